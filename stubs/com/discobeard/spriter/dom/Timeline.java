// Small stand-in for the old Spriter runtime, written from this project's callers, with the called members only.
package com.discobeard.spriter.dom;

import java.util.ArrayList;
import java.util.List;

/** The keys of one object, by time. */
public class Timeline {
	public int id;
	public String name;
	public final List<Key> key = new ArrayList<Key>();
}
