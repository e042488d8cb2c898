package com.valvotia.mdl;

import android.graphics.Bitmap;

import com.badlogic.gdx.Gdx;
import com.braratro.ui.Graphics;
import com.cl.libgdxjar.LibgdxImage;

import game.Tools;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * An image bank of modules: bin/mlg/ID.png and, in bin/mlg/ID.bin, {short count; per module short
 * x, y, w, h}. It draws on an Android canvas (the menu's views) or, when made for the game view,
 * through libGDX.
 */
public class ContractionMLG {
	private short[] rects;
	private Bitmap bitmap;
	private LibgdxImage image;

	public ContractionMLG(int id, boolean gdx) throws IOException {
		String name = "bin/mlg/" + id;
		DataInputStream in = new DataInputStream(Gdx.files.internal(name + ".bin").read());
		rects = new short[in.readShort() * 4];
		for (int i = 0; i < rects.length; i++) {
			rects[i] = in.readShort();
		}
		in.close();
		if (gdx) {
			image = new LibgdxImage(name + ".png");
		} else {
			bitmap = Tools.loadImage(name + ".png");
		}
	}

	/** True when it draws through libGDX. */
	public boolean isGdx() {
		return image != null;
	}

	public int getModuleWidth(int module) {
		return rects[module * 4 + 2];
	}

	public int getModuleHeight(int module) {
		return rects[module * 4 + 3];
	}

	public void drawModule(Graphics g, int module, int x, int y, int anchor, int flip) {
		int i = module * 4;
		if (image != null) {
			image.draw(rects[i], rects[i + 1], rects[i + 2], rects[i + 3], flip, x, y, anchor);
		} else if (bitmap != null) {
			g.drawRegion(bitmap, rects[i], rects[i + 1], rects[i + 2], rects[i + 3], flip, x, y, anchor);
		}
	}

	public void recycle() {
		if (image != null) {
			image.recycle();
		}
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
}
