/*
 * Creates a loader and a drawer bound to the given SpriteBatch. It loads a Spriter from an SCML
 * file once, then loads and packs its textures. load must run before loadTexture, because spriter
 * is null until then.
 */
package com.drariVan;

import android.app.Activity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brashmonkey.spriter.Spriter;

import java.io.IOException;

public class SpriterAnimation {
	private Spriter spriter;
	private SpriterLoader loader;
	private SpriterDrawer drawer;

	public SpriterAnimation(SpriteBatch batch) {
		this.loader = new SpriterLoader(true);
		drawer = new SpriterDrawer(this.loader, batch);
	}

	/**
	 * 
	 * @param SCMLName "spriter/demo.scml"
	 */
	public void load(Activity context, String SCMLName) throws IOException {
		// Only the first successful load has an effect, and later calls with another name are
		// ignored.
		if (spriter == null)
			spriter = GdxSpriter.getSpriter(context, SCMLName, loader);
	}

	public void loadTexture(){
		spriter.loadResources();
		// Runs after loadResources, so the sprites it packs have already been loaded.
		loader.generatePackedSprites();//用于合并纹理
	}

	public Spriter getSpriter() {
		return spriter;
	}

	public SpriterDrawer getSpriterDrawer() {
		return drawer;
	}

	public void dispose(){
		loader.dispose();
	}
}
