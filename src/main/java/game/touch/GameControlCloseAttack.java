/*
 * Touch control that selects close attack: press, move and long press all set
 * CGame.curHero.closeAttack to true. GameControlFire sets the same flag back to false, so
 * whichever of the two buttons was touched last decides it. A press sets the static isClickDown to
 * 1 unless it is already 2, a long press sets 2, and release resets it to -1.
 */
package game.touch;

import android.content.Context;

import game.CGame;
import game.XObj.XHero;

public class GameControlCloseAttack extends IIIIControl {
	public GameControlCloseAttack(Context context, int x, int y,
			XHero gameobject, boolean IsToAll, String preimage,
			String pressimage, String psChongfeng, String Imagecover) {
		super(context, x, y, gameobject, IsToAll, preimage, pressimage,
				psChongfeng, Imagecover);
		this.gameObject = gameobject;
		ishavePreImage = false;
	}

	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
		CGame.curHero.closeAttack = true;
		if (isClickDown != 2) {
			isClickDown = 1;
		}
	}

	public void onMoveLogic(int offest_x, int offest_y, int offest_ds) {
		CGame.curHero.closeAttack = true;
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
	}

	public void onLongPressLogic(int offest_x, int offest_y, int offest_ds) {
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;//关闭连招
		// A long press sets 2 unconditionally, whereas a press only raises the state to 1.
		isClickDown = 2;
		CGame.curHero.closeAttack = true;
	}

	public void onTouchUpLogic(int touchup_x, int touchup_y) {
		isClickDown = -1;
	}

	public int getClickState() {
		return isClickDown;
	}

	public static byte isClickDown = -1;

	public static boolean is_weaponpicCool = false;
	public static boolean is_weaponCooled = false;
	
}
