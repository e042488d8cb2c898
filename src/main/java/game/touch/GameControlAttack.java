/*
 * Touch control that reports a press-and-hold state through the static isClickDown: 1 after a
 * press, 2 after a long press and -1 after release. On level 1, press and long press leave the
 * state as it was. Every handler except release first sets XHero.isChongfeng to ChongfengTouchNone
 * and Click2Click2time to -1.
 */
package game.touch;

import android.content.Context;

import game.CGame;
import game.XObj.XHero;

public class GameControlAttack extends IIIControl {
	public GameControlAttack(Context context, int x, int y, XHero gameobject,
			boolean IsToAll, String preimage, String pressimage,
			String psChongfeng, String Imagecover) {
		super(context, x, y, gameobject, IsToAll, preimage, pressimage,
				psChongfeng, Imagecover);
		this.gameObject = gameobject;
		ishavePreImage = false;
	}

	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {

		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;

		if (CGame.curLevelID!=1) {
			isClickDown = 1;
		}
	}

	public void onMoveLogic(int offest_x, int offest_y, int offest_ds) {
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;

	}

	public void onLongPressLogic(int offest_x, int offest_y, int offest_ds) {
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
		
			if(CGame.curLevelID!=1)
				isClickDown = 2;
	}

	public void onTouchUpLogic(int touchup_x, int touchup_y) {
		// Release resets the state on every level, including level 1.
		isClickDown = -1;
	}

	public int getClickState() {
		return isClickDown;
	}

	public static byte isClickDown = -1;
	public static boolean is_weaponpicCool = false;
	public static boolean is_weaponCooled = false;
}
