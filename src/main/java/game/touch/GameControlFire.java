/*
 * Touch control for ranged fire: press, move and long press all set CGame.curHero.closeAttack to
 * false, undoing GameControlCloseAttack's setting. A press sets the static isClickDown to 1 unless
 * it is already 2, and a long press sets 2. fireclicktime holds six ints that this class never
 * reads or writes.
 */
package game.touch;

import android.content.Context;

import game.CGame;
import game.XObj.XHero;

public class GameControlFire extends IIIIControl {
	public GameControlFire(Context context, int x, int y, XHero gameobject,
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
		// The transfiguration-or-isheroTurn branch ends in the same state as the code after it; it
		// only returns earlier.
		if (CGame.curHero.baseInfo[3] == XHero.ST_OBJ_TRANSFIGURATION || isheroTurn) {
			CGame.curHero.closeAttack = false;
			if (isClickDown != 2) {
				isClickDown = 1;
			}
			return;
		}

		CGame.curHero.closeAttack = false;
		if (isClickDown != 2) {
			isClickDown = 1;
		}
	}

	public void onMoveLogic(int offest_x, int offest_y, int offest_ds) {
		CGame.curHero.closeAttack = false;
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
	}

	public void onLongPressLogic(int offest_x, int offest_y, int offest_ds) {
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
		// Both branches set closeAttack to false and the state to 2, so the outcome does not
		// depend on transfiguration or isheroTurn.
		if (CGame.curHero.baseInfo[3] == XHero.ST_OBJ_TRANSFIGURATION || isheroTurn) {
			CGame.curHero.closeAttack = false;
			isClickDown = 2;
			return;
		} else {
			CGame.curHero.closeAttack = false;
			isClickDown = 2;
		}
	}

	/**
	 * Release leaves the state unchanged, so it stays at 1 or 2 after the finger lifts.
	 */
	public void onTouchUpLogic(int touchup_x, int touchup_y) {
		

	}


	public int getClickState() {
		return isClickDown;
	}

	public static byte isClickDown = -1;
	
	public static int[] fireclicktime = new int[6];

	
}
