/*
 * Touch control that opens the hero dialog: a press switches CGame to state 18, pauses the game
 * and posts SHOWHEROUP with obj "true" to MainActivity.handler. The press is ignored while the
 * hero is in state ST_OBJ_SKILL2 or action 57, and while the weapon or hero dialog is marked as
 * showing. Move, long press and release do nothing, and this class never changes the static
 * isClickDown from -1.
 */
package game.touch;

import android.content.Context;
import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.braratro.systemui.MyDialog;

import game.CGame;
import game.XObj.XHero;

public class GameControlHeroUp extends IIControl {
	public GameControlHeroUp(Context context, int x, int y, XHero gameobject,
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
		// These checks run before any state change, so a refused press neither pauses the game nor
		// switches state.
		if (CGame.curHero.baseInfo[3] == XHero.ST_OBJ_SKILL2
				|| CGame.curHero.baseInfo[7] == 57) {
			return;
		}
		if( MyDialog.isshowweapondialog||MyDialog.isshowherodialog){
			return;
		}
		// pause the game and ask the UI thread to show the hero dialog
		CGame.setState((byte) 18);
		CGame.m_gamePause = true;
		Message msg = new Message();
		msg.what = MainActivity.SHOWHEROUP;
		msg.obj = "true";
		MainActivity.handler.sendMessage(msg);

	}

	public void onMoveLogic(int offest_x, int offest_y, int offest_ds) {
	}

	public void onLongPressLogic(int offest_x, int offest_y, int offest_ds) {
	}

	public void onTouchUpLogic(int touchup_x, int touchup_y) {

	}

	public int getClickState() {
		return isClickDown;
	}

	public static byte isClickDown = -1;
}
