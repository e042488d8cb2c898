package com.braratro.ui;

/** A point with float coordinates, as Bezier computes them. */
public class MyPoint {
	public float x;
	public float y;

	public MyPoint() {
	}
}
