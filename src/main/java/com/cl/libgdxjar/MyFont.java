package com.cl.libgdxjar;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Text on the GL path, in the virtual 800x480 y-down space with J2ME anchors. It uses libGDX's
 * own font, made on the first draw, on the GL thread.
 */
public class MyFont {
	private BitmapFont font;

	public void drawString(String s, int x, int y, int anchor) {
		if (font == null) {
			font = new BitmapFont();
		}
		float kx = (float) LibgdxGraphics.Libgdx_ScreenW / LibgdxGraphics.Libgdx_S_WIDTH;
		float ky = (float) LibgdxGraphics.Libgdx_ScreenH / LibgdxGraphics.Libgdx_S_HEIGHT;
		font.setScale(kx, ky);
		BitmapFont.TextBounds b = font.getBounds(s);
		float sx = x * kx;
		float sy = (LibgdxGraphics.Libgdx_S_HEIGHT - y) * ky;
		if ((anchor & LibgdxGraphics.HCENTER) != 0) {
			sx -= b.width / 2;
		} else if ((anchor & LibgdxGraphics.RIGHT) != 0) {
			sx -= b.width;
		}
		if ((anchor & LibgdxGraphics.BOTTOM) != 0) {
			sy += b.height;
		} else if ((anchor & LibgdxGraphics.VCENTER) != 0) {
			sy += b.height / 2;
		}
		font.draw(LibgdxGraphics.Batch, s, sx, sy);
	}

	public void dispose() {
		if (font != null) {
			font.dispose();
			font = null;
		}
	}
}
