package com.drariVan;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Draws the objects a SpriterPlayer poses, on a batch that is between begin() and end(), in screen pixels. */
public class SpriterDrawer {
	protected final SpriterLoader loader;
	protected final SpriteBatch batch;

	public SpriterDrawer(SpriterLoader loader, SpriteBatch batch) {
		this.loader = loader;
		this.batch = batch;
	}

	/**
	 * Draws image folder/file with its pivot at (x, y), y up; angle in degrees counter-clockwise, pivot in
	 * fractions of the image size (0,0 = bottom left); a negative scaleX mirrors it around the pivot.
	 */
	public void draw(int folder, int file, float x, float y, float angle, float scaleX, float scaleY, float pivotX, float pivotY) {
		TextureRegion r = loader.getRegion(folder, file);
		if (r == null)
			return;
		float w = r.getRegionWidth(), h = r.getRegionHeight();
		batch.draw(r, x - pivotX * w, y - pivotY * h, pivotX * w, pivotY * h, w, h, scaleX, scaleY, angle);
	}
}
