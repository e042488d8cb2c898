package com.drariVan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Images of a Spriter animation by folder/file id. load() only records the files, so it needs no GL;
 * textures are made by generatePackedSprites() or, failing that, on first use (both on the GL thread).
 */
public class SpriterLoader {
	private static final int MAX_SIZE = 2048, PAD = 2;
	/** Textures of all loaders still alive, freed by onDestroy. */
	private static final ArrayList<Texture> allTextures = new ArrayList<Texture>();

	private final boolean pack;
	private final LinkedHashMap<Integer, FileHandle> files = new LinkedHashMap<Integer, FileHandle>();
	private final HashMap<Integer, TextureRegion> regions = new HashMap<Integer, TextureRegion>();
	private final ArrayList<Texture> textures = new ArrayList<Texture>();

	/** @param pack true to put all images in one texture */
	public SpriterLoader(boolean pack) {
		this.pack = pack;
	}

	private static Integer key(int folder, int file) {
		return (folder << 16) | file;
	}

	public void load(int folder, int file, FileHandle handle) {
		files.put(key(folder, file), handle);
	}

	/** Makes the textures of the loaded images: one sheet when packing and they fit in 2048x2048, else one each. */
	public void generatePackedSprites() {
		if (pack && regions.isEmpty() && files.size() > 1)
			packSheet();
		for (Map.Entry<Integer, FileHandle> e : files.entrySet())
			if (!regions.containsKey(e.getKey()))
				single(e.getKey(), e.getValue());
	}

	/** Row packer: images left to right, a new row when the width passes the widest image or 1024. */
	private void packSheet() {
		ArrayList<Integer> keys = new ArrayList<Integer>();
		ArrayList<Pixmap> pixmaps = new ArrayList<Pixmap>();
		for (Map.Entry<Integer, FileHandle> e : files.entrySet()) {
			try {
				pixmaps.add(new Pixmap(e.getValue()));
				keys.add(e.getKey());
			} catch (RuntimeException ex) {
				Gdx.app.error("SpriterLoader", "cannot read " + e.getValue().path(), ex);
			}
		}
		int rowWidth = 1024;
		for (Pixmap p : pixmaps)
			rowWidth = Math.max(rowWidth, p.getWidth() + PAD);
		int[] xs = new int[pixmaps.size()], ys = new int[pixmaps.size()];
		int x = 0, y = 0, rowH = 0, w = 0;
		for (int i = 0; i < pixmaps.size(); i++) {
			Pixmap p = pixmaps.get(i);
			if (x + p.getWidth() > rowWidth) {
				x = 0;
				y += rowH;
				rowH = 0;
			}
			xs[i] = x;
			ys[i] = y;
			x += p.getWidth() + PAD;
			rowH = Math.max(rowH, p.getHeight() + PAD);
			w = Math.max(w, x);
		}
		int sheetW = potOf(w), sheetH = potOf(y + rowH);
		if (sheetW <= MAX_SIZE && sheetH <= MAX_SIZE && !pixmaps.isEmpty()) {
			Pixmap sheet = new Pixmap(sheetW, sheetH, Pixmap.Format.RGBA8888);
			Pixmap.setBlending(Pixmap.Blending.None);
			for (int i = 0; i < pixmaps.size(); i++)
				sheet.drawPixmap(pixmaps.get(i), xs[i], ys[i]);
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			Texture texture = add(new Texture(sheet));
			sheet.dispose();
			for (int i = 0; i < pixmaps.size(); i++)
				regions.put(keys.get(i), new TextureRegion(texture, xs[i], ys[i], pixmaps.get(i).getWidth(), pixmaps.get(i).getHeight()));
		}
		for (Pixmap p : pixmaps)
			p.dispose();
	}

	private static int potOf(int n) {
		int p = 1;
		while (p < n)
			p <<= 1;
		return p;
	}

	private TextureRegion single(Integer key, FileHandle handle) {
		try {
			TextureRegion region = new TextureRegion(add(new Texture(handle)));
			regions.put(key, region);
			return region;
		} catch (RuntimeException e) {
			files.remove(key);// not tried again
			Gdx.app.error("SpriterLoader", "cannot load " + handle.path(), e);
			return null;
		}
	}

	private Texture add(Texture t) {
		textures.add(t);
		synchronized (allTextures) {
			allTextures.add(t);
		}
		return t;
	}

	/** The image's region, its texture made now if needed (GL thread); null if unknown or unreadable. */
	public TextureRegion getRegion(int folder, int file) {
		Integer key = key(folder, file);
		TextureRegion region = regions.get(key);
		if (region == null && files.containsKey(key))
			region = single(key, files.get(key));
		return region;
	}

	/** Frees the textures; the files stay known, so a later use makes them again. */
	public void dispose() {
		for (Texture t : textures)
			t.dispose();
		synchronized (allTextures) {
			allTextures.removeAll(textures);
		}
		textures.clear();
		regions.clear();
	}

	/** Frees the textures every loader still holds (at exit). */
	public static void onDestroy() {
		synchronized (allTextures) {
			for (Texture t : allTextures)
				t.dispose();
			allTextures.clear();
		}
	}
}
