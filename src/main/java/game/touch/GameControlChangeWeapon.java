/*
 * Touch control for switching weapons. A press is refused while the hero's action code,
 * baseInfo[7], is in a fixed set. When both weapon slots are -1, the press instead shows tip type
 * 1 for CGame.StandardTipsshowTime. Otherwise the static isClickDown becomes 1 unless it is
 * already 2. No handler in this class returns it to -1, so it keeps 1 or 2 after release.
 */
package game.touch;

import android.content.Context;

import game.CGame;
import game.XObj.XHero;

public class GameControlChangeWeapon extends IIIControl {
	public GameControlChangeWeapon(Context context, int x, int y, XHero gameobject,
			boolean IsToAll, String preimage, String pressimage,
			String psChongfeng) {
		super(context, x, y, gameobject, IsToAll, preimage, pressimage,
				psChongfeng,null);
		this.gameObject = gameobject;
		ishavePreImage = false;
	}

	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;

		// no weapon switch while the hero is in one of these actions
		int heroAction = CGame.curHero.baseInfo[7];
		if (heroAction == 54 || heroAction == 55 || heroAction == 56
				|| heroAction == 22 || heroAction == 52 || heroAction == 57
				|| heroAction == 44 || heroAction == 45 || heroAction == 46
				|| heroAction == 47 || heroAction == 48 || heroAction == 43||heroAction==49) {
			return;
		}

		// The tip is shown only when both slots are -1; if just one slot is -1, the press still
		// goes through.
		if (XHero.weaponInpacket[1] == -1 && XHero.weaponInpacket[0] == -1) {
			CGame.TipsIsshow = true;
			CGame.TipsshowTime = CGame.StandardTipsshowTime;
			CGame.TipsType = 1;
			return;
		}

		if (isClickDown != 2) {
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
		
	}

	public void onTouchUpLogic(int touchup_x, int touchup_y) {

	}

	public int getClickState() {
		return isClickDown;
	}

	public static byte isClickDown = -1;
}
