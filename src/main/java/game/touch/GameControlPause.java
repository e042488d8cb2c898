/*
 * Pauses the game when its button is pressed by setting the pause flags and posting SHOWGAMEPAUSE
 * to MainActivity's handler. Drags, long presses and touch-up do nothing.
 */
package game.touch;

import android.content.Context;
import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;

import game.CGame;
import game.XObj.XHero;

public class GameControlPause extends IIIControl
{

	public static byte isClickDown = -1;

	public GameControlPause(Context context, int x, int y, XHero baseHero,
			boolean readimage, String pressImage, String bgImageUp,
			String enterDraw) {
		super(context, x, y, baseHero, readimage, pressImage, bgImageUp,
				enterDraw, null);
		gameObject = baseHero;
		ishavePreImage = false;
	}

	@Override
	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {

		// A press here always cancels any pending double-tap charge, even when the pause is then
		// refused.
		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
	
		if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_SKILL2 || CGame.curHero.baseInfo[7] == 57)
		return;

		// 暂停游戏
		CGame.m_gamePause = true;
		CGame.GameRunNoUI = true;
		Message msg = new Message();
		msg.what = MainActivity.SHOWGAMEPAUSE;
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

	/**
	 * Nothing in this class writes isClickDown, so this returns -1 unless other code changes it.
	 */
	public int getClickState()
	{
	return isClickDown;
    }
	
	@Override
	public void onTouchUpLogic(int touchup_x, int touchup_y) {
		return;

	}

}
