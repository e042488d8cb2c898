// Small stand-in for the old Spriter runtime, written from this project's callers, with the called members only.
package com.discobeard.spriter.dom;

/**
 * A timeline key with its object: time in ms, x/y in pixels (y up), angle in degrees (counter-clockwise),
 * spin 1 turns counter-clockwise to the next key, -1 clockwise, 0 not at all. The pivot is in fractions
 * of the image size (0,0 = bottom left), the file's when the object names none.
 */
public class Key {
	public int id, time, spin = 1, folder, file;
	public float x, y, angle, scaleX = 1, scaleY = 1, pivotX, pivotY = 1;
}
