package com.cl.libgdxjar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A PNG asset drawn on LibgdxGraphics.Batch in the virtual y-down space. The size is read from
 * the PNG header; the texture is made on the first draw, on the GL thread.
 */
public class LibgdxImage {
	private String path;
	private Texture texture;
	private int width;
	private int height;

	public LibgdxImage(String path) {
		this.path = path;
		try {
			DataInputStream in = new DataInputStream(Gdx.files.internal(path).read());
			in.skipBytes(16);
			width = in.readInt();
			height = in.readInt();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		LibgdxGraphics.LoadImages.put(path, this);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void draw(int x, int y, int anchor) {
		draw(0, 0, width, height, LibgdxGraphics.TRANS_NONE, x, y, anchor);
	}

	/** A w x h region at (xSrc, ySrc), with a J2ME transform, placed by its anchor. */
	public void draw(int xSrc, int ySrc, int w, int h, int transform, int xDst, int yDst, int anchor) {
		if (texture == null) {
			// GL ES 1 takes only power-of-two textures: the image sits at the top left of one.
			Pixmap p = new Pixmap(Gdx.files.internal(path));
			Pixmap pot = new Pixmap(MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), p.getFormat());
			Pixmap.setBlending(Pixmap.Blending.None);
			pot.drawPixmap(p, 0, 0);
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			p.dispose();
			texture = new Texture(pot);
			pot.dispose();
		}
		boolean turned = transform == LibgdxGraphics.TRANS_ROT270 || transform == LibgdxGraphics.TRANS_ROT90
				|| transform == LibgdxGraphics.TRANS_MIRROR_ROT90 || transform == LibgdxGraphics.TRANS_MIRROR_ROT270;
		int dw = turned ? h : w;
		int dh = turned ? w : h;
		if ((anchor & LibgdxGraphics.HCENTER) != 0) {
			xDst -= dw / 2;
		} else if ((anchor & LibgdxGraphics.RIGHT) != 0) {
			xDst -= dw;
		}
		if ((anchor & LibgdxGraphics.VCENTER) != 0) {
			yDst -= dh / 2;
		} else if ((anchor & LibgdxGraphics.BOTTOM) != 0) {
			yDst -= dh;
		}
		float kx = (float) LibgdxGraphics.Libgdx_ScreenW / LibgdxGraphics.Libgdx_S_WIDTH;
		float ky = (float) LibgdxGraphics.Libgdx_ScreenH / LibgdxGraphics.Libgdx_S_HEIGHT;
		float cx = (xDst + dw / 2f) * kx;
		float cy = (LibgdxGraphics.Libgdx_S_HEIGHT - yDst - dh / 2f) * ky;
		float rw = w * kx;
		float rh = h * ky;
		LibgdxGraphics.Batch.draw(texture, cx - rw / 2, cy - rh / 2, rw / 2, rh / 2, rw, rh, 1, 1,
				DEGREES[transform], xSrc, ySrc, w, h, transform >= LibgdxGraphics.TRANS_MIRROR, false);
	}

	/** By J2ME transform: J2ME turns clockwise on a y-down screen; libGDX turns counter-clockwise. */
	private static final float[] DEGREES = { 0, 90, 180, -90, 0, 180, -90, 90 };

	public void recycle() {
		if (texture != null) {
			texture.dispose();
			texture = null;
		}
		LibgdxGraphics.LoadImages.remove(path);
	}
}
