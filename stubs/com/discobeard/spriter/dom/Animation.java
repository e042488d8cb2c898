// Small stand-in for the old Spriter runtime, written from this project's callers, with the called members only.
package com.discobeard.spriter.dom;

import java.util.ArrayList;
import java.util.List;

/** One animation; times are in ms. The mainline keys say which timeline keys are shown from their time on. */
public class Animation {
	public int id, length;
	public String name;
	public boolean looping = true;
	public final List<MainlineKey> mainline = new ArrayList<MainlineKey>();
	public final List<Timeline> timeline = new ArrayList<Timeline>();

	public static class MainlineKey {
		public int id, time;
		/** Sorted by z_index, back to front. */
		public final List<ObjectRef> objectRef = new ArrayList<ObjectRef>();
	}

	public static class ObjectRef {
		public int timeline, key, zIndex;
	}
}
