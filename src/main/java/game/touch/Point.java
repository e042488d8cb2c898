package game.touch;

/** A touch point kept by ScreenTouch. */
public class Point {
	public int x;
	public int y;
}
