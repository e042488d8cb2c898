import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Writes the solid-colour placeholder images of the bone animations in assets/spriter. Run from the
 * repo root: java tools/MakeSpriter.java
 * bone.scml (bone_body.png, bone_arm.png): a figure, 0 idle (loops), 1 attack (once).
 * 20.scml (coin.png, coin_shine.png): the coin of animation 20 (MONEY) when its class has flag 64,
 * 0 lying (loops, keys at 0/400 ms), 1 taken (once, keys at 0/200/400 ms); Goods.setAction plays 1
 * in the dying state. The .scml files are written by hand.
 */
public class MakeSpriter {
	public static void main(String[] args) throws Exception {
		write("bone_body.png", 32, 64, 0xFF8A8F99);
		write("bone_arm.png", 64, 16, 0xFFD9C9A3);
		writeDisc("coin.png", 26, 0xFFFFC107);
		write("coin_shine.png", 6, 12, 0xFFFFFFFF);
	}

	static void write(String name, int w, int h, int argb) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				img.setRGB(x, y, argb);
		save(name, img);
	}

	/** A filled circle of diameter d, transparent round it. */
	static void writeDisc(String name, int d, int argb) throws Exception {
		BufferedImage img = new BufferedImage(d, d, BufferedImage.TYPE_INT_ARGB);
		double r = d / 2.0;
		for (int y = 0; y < d; y++)
			for (int x = 0; x < d; x++)
				if ((x + 0.5 - r) * (x + 0.5 - r) + (y + 0.5 - r) * (y + 0.5 - r) <= r * r)
					img.setRGB(x, y, argb);
		save(name, img);
	}

	static void save(String name, BufferedImage img) throws Exception {
		File out = new File("assets/spriter", name);
		out.getParentFile().mkdirs();
		ImageIO.write(img, "png", out);
	}
}
