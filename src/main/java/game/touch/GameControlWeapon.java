/*
 * Opens the weapon screen on a press. It cancels any pending charge, then refuses while the hero
 * is in ST_OBJ_SKILL2, while baseInfo[7] is 57, or while the weapon or hero dialog is showing.
 * Otherwise it sets game state 18, pauses and posts SHOWWEAPON to MainActivity's handler.
 */
package game.touch;

import android.content.Context;
import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.braratro.systemui.MyDialog;

import game.CGame;
import game.XObj.XHero;

public class GameControlWeapon extends IIIControl {

	public static byte isClickDown = -1;

	public GameControlWeapon(Context context, int x, int y, XHero baseHero,
			boolean readimage, String pressImage, String bgImageUp,
			String enterDraw) {
		super(context, x, y, baseHero, readimage, pressImage, bgImageUp,
				enterDraw, null);
		gameObject = baseHero;
		ishavePreImage = false;
	}

	@Override
	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {
	    XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
		
        if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_SKILL2 || CGame.curHero.baseInfo[7] == 57)
            return;
        
        // These dialog flags make a press return early, so the screen is not opened again while
        // either dialog is shown.
        if(MyDialog.isshowweapondialog)return;
        
        if(MyDialog.isshowherodialog)return;
        
        CGame.setState((byte) 18);
        CGame.m_gamePause = true;
        //打开武器界面
		Message msg =  new Message();
        msg.what = MainActivity.SHOWWEAPON;
        msg.obj = "true";
        MainActivity.handler.sendMessage(msg);
		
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
	public void onTouchUpLogic(int touchup_x, int touchup_y) {
		return;

	}

	/**
	 * Nothing here writes isClickDown, so this returns its initial -1 unless other code changes
	 * it.
	 */
	public int getClickState() {
		return isClickDown;
	}
}
