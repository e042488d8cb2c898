// Small stand-in for the old Spriter runtime, written from this project's callers, with the called members only.
package com.discobeard.spriter.dom;

import java.util.ArrayList;
import java.util.List;

/** The parsed .scml: image folders and entities. */
public class SpriterData {
	public final List<Folder> folder = new ArrayList<Folder>();
	public final List<Entity> entity = new ArrayList<Entity>();

	public List<Entity> getEntity() {
		return entity;
	}

	/** The image with these ids, or null. */
	public File getFile(int folderId, int fileId) {
		for (Folder f : folder)
			if (f.id == folderId)
				for (File file : f.file)
					if (file.id == fileId)
						return file;
		return null;
	}

	public static class Folder {
		public int id;
		public final List<File> file = new ArrayList<File>();
	}

	/** One image; name is relative to the .scml, pivot in fractions of the size (0,0 = bottom left). */
	public static class File {
		public int id, width, height;
		public String name;
		public float pivotX, pivotY = 1;
	}
}
