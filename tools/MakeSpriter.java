import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/** Writes the solid-colour placeholder images of assets/spriter/bone.scml. Run from the repo root: java tools/MakeSpriter.java */
public class MakeSpriter {
	public static void main(String[] args) throws Exception {
		write("bone_body.png", 32, 64, 0xFF8A8F99);
		write("bone_arm.png", 64, 16, 0xFFD9C9A3);
	}

	static void write(String name, int w, int h, int argb) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				img.setRGB(x, y, argb);
		File out = new File("assets/spriter", name);
		out.getParentFile().mkdirs();
		ImageIO.write(img, "png", out);
	}
}
