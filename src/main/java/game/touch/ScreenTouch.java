/*
 * Reduces the touch callbacks to a single press flag: press, move and long press set it to 1,
 * release sets it to -1, and getPressState reports it.
 */
package game.touch;

import game.XObj.XObject;

import java.util.ArrayList;

public class ScreenTouch extends ITouchControl{
	
	private int actionSequenceID;
	/**
	 * Stays 0 until the first callback.
	 */
	private int ispress;
	
	public ArrayList<Point> pointlist=new ArrayList<Point>();
	
	public ScreenTouch(XObject gameobject, int[] touchblock) {
		super(gameobject, touchblock);
	}

	@Override
	protected void onPressLogic(int press_x, int press_y) {
		ispress=1;
	}
	@Override
	protected void onMoveLogic(int offest_x, int offest_y, int offest_ds) {
		ispress=1;
	}
	@Override
	protected void onLongPressLogic(int longpress_x, int longpress_y) {
		ispress=1;
	}
	@Override
	protected void onTouchUpLogic(int touchup_x, int touchup_y) {
		ispress=-1;
	}

	@Override
	protected void onMoveLogicXY(int move_x, int move_y) {
		
	}
	
	public int getPressState(){
		return ispress;
	}
}
