/*
 * Evaluates a cubic Bezier curve over four control points in polynomial form.
 */
package com.braratro.ui;

public class Bezier {
	private MyPoint[] point = new MyPoint[4];
	MyPoint result = new MyPoint();

	public Bezier(MyPoint[] point) {
		for (int i = 0; i < 4; i++) {
			this.point[i] = new MyPoint();
		}
		this.point = point;
	}

	/**
	 * The coefficients make t=0 give point[0] and t=1 give point[3]; the same result object is
	 * reused, so the next call overwrites it.
	 */
	public MyPoint PointOnCubicBezier(float t) {
		float cx = 3.0f * (point[1].x - point[0].x);
		float bx = 3.0f * (point[2].x - point[1].x) - cx;
		float ax = point[3].x - point[0].x - cx - bx;

		float cy = 3.0f * (point[1].y - point[0].y);
		float by = 3.0f * (point[2].y - point[1].y) - cy;
		float ay = point[3].y - point[0].y - cy - by;

		float tSquared = t * t;
		float tCubed = tSquared * t;

		result.x = (ax * tCubed) + (bx * tSquared) + (cx * t) + point[0].x;
		result.y = (ay * tCubed) + (by * tSquared) + (cy * t) + point[0].y;
		return result;
	}
}
