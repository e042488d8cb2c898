/*
 * Tracks a simple pressed flag: a press sets isClickDown to 1 unless it is already 2, touch-up
 * resets it to -1, and getClickState exposes it.
 */
package game.touch;

import android.content.Context;

import game.XObj.XHero;

public class GameControlTop extends IIIIIControl
{

	public static byte isClickDown = -1;

	public GameControlTop(Context context, int x, int y, XHero baseHero,
			boolean readimage, String pressImage, String bgImageUp,
			String enterDraw, String Cover) {
		super(context, x, y, baseHero, readimage, pressImage, bgImageUp,
				enterDraw, Cover);
		gameObject = baseHero;
		ishavePreImage = false;
	}

	@Override
	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {

		// Unlike the other controls, this press leaves XHero's charge state untouched.
		if(isClickDown != 2)
		isClickDown = 1;
	}
	

	@Override
	public void onMoveLogic(int offest_x, int offest_y, int offest_ds) {
		return;

	}


	@Override
	public void onLongPressLogic(int offest_x, int offest_y, int offest_ds) {
		return;

	}
	
	@Override
	public void onTouchUpLogic(int touchup_x, int touchup_y) 
	{
		isClickDown = -1;
	}
	
	public int getClickState()
	{
	return isClickDown;
    }
}
