// Small stand-in for the old Spriter runtime, written from this project's callers, with the called members only.
package com.discobeard.spriter.dom;

import java.util.ArrayList;
import java.util.List;

/** One character: its animations, by index. */
public class Entity {
	public int id;
	public String name;
	public final List<Animation> animation = new ArrayList<Animation>();
}
