/*
 * Touch control whose press, move, long-press and release handlers are all empty. It passes a null
 * cover image to IIIControl and reports the static isClickDown, which this class leaves at -1.
 */
package game.touch;

import android.content.Context;

import game.XObj.XHero;

public class GameControlHp extends IIIControl {
	public GameControlHp(Context context, int x, int y, XHero gameobject, boolean IsToAll, String preimage, String pressimage, String psChongfeng) {
		super(context, x, y, gameobject, IsToAll, preimage, pressimage, psChongfeng, null);
		this.gameObject = gameobject;
		ishavePreImage=false;
	}

	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {
	}

	public void onMoveLogic(int offest_x, int offest_y, int offest_ds) {
	}

	public void onLongPressLogic(int offest_x, int offest_y, int offest_ds) {
	}

	public void onTouchUpLogic(int touchup_x, int touchup_y) {
	}
	
	public int getClickState(){
		return isClickDown;
	}
	
	public static byte isClickDown = -1;
}
