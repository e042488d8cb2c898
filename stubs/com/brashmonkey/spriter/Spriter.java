// Small stand-in for the old Spriter runtime, written from this project's callers, with the called members only.
package com.brashmonkey.spriter;

import com.badlogic.gdx.files.FileHandle;
import com.discobeard.spriter.dom.SpriterData;
import com.drariVan.SpriterLoader;

/** Parsed Spriter data bound to the loader that gets its images. */
public class Spriter {
	private final SpriterData data;
	private final SpriterLoader loader;
	private final FileHandle root;

	/** root: the folder the image names are relative to (the one holding the .scml). */
	public Spriter(SpriterData data, SpriterLoader loader, FileHandle root) {
		this.data = data;
		this.loader = loader;
		this.root = root;
	}

	public SpriterData getSpriterData() {
		return data;
	}

	/** Hands every image the data names to the loader. */
	public void loadResources() {
		for (SpriterData.Folder folder : data.folder)
			for (SpriterData.File file : folder.file)
				loader.load(folder.id, file.id, root.child(file.name));
	}
}
