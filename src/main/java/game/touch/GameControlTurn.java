/*
 * Starts the hero's transformation on a press, after checking the level, whether a turn is already
 * active and the hero's baseInfo[7], and after possibly pausing for a purchase prompt. A
 * successful press spends one TurnNum use if any remain, deducts TURN_CONSUME_MP, sets the turn
 * timer and switches the hero to ST_OBJ_TRANSFIGURATION.
 */
package game.touch;

import android.content.Context;
import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;

import game.CGame;
import game.XObj.XHero;

public class GameControlTurn extends IIIControl
{

	public static byte isClickDown = -1;

	public GameControlTurn(Context context, int x, int y, XHero baseHero,
			boolean readimage, String pressImage, String bgImageUp,
			String enterDraw, String Cover) 
	{
		super(context, x, y, baseHero, readimage, pressImage, bgImageUp,
				enterDraw, Cover);
		gameObject = baseHero;
		ishavePreImage = false;
	}
	
	@Override
	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {

		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
		
		if(CGame.curLevelID == 32)
		return;

		// isheroTurn is set on success below, so repeated presses do nothing while a turn is
		// active.
		if (XHero.isheroTurn
				|| CGame.curHero.baseInfo[7] == 43
				|| CGame.curHero.baseInfo[7] == 54
				|| CGame.curHero.baseInfo[7] == 55
				|| CGame.curHero.baseInfo[7] == 56
				)
			return;

		// 技能未解锁且没有次数时弹框购买
		// curLevelID 不大于3且不为2时不弹框
		if ((CGame.curLevelID > 3 ||
				CGame.curLevelID == 2) 
				&&
				!CGame.UnLockSkill
				&&
				!MyDialog.isshowdialogtip
				&&
				CGame.TurnNum <= 0
				&&
				MyDialog.MessageDialogIndex != 1)
		{
				MyDialog.MessageDialogIndex = 1;
				CGame.m_gamePause = true;
				
				// 弹框购买技能
				Message msg = Message.obtain();
				msg.obj =  MainActivity.getResString(R.string.gamebuytip1);
				msg.what = MainActivity.SHOWMESSAGETITLE;
				MainActivity.handler.sendMessage(msg);
				
				return;
		}
		else if (CGame.curLevelID > 3 ||
				CGame.curLevelID == 2) 
				{
						// Checked only when the first prompt was skipped. For example, an unlocked
						// skill with TurnNum 0, MP below cost and two bottles passes both checks
						// and still turns.
						if(CGame.curHero.property[6] < XHero.TURN_CONSUME_MP
								&& 
								CGame.HpbottleNum <= 0 && !MyDialog.isshowdialogtip
								&&
								CGame.TurnNum <= 0
								&&
								MyDialog.MessageDialogIndex != 1)
						{
							MyDialog.MessageDialogIndex = 1;
							CGame.m_gamePause = true;
							
							// 弹框购买技能
							Message msg = Message.obtain();
							msg.obj =  MainActivity.getResString(R.string.gamebuytip2);
							msg.what = MainActivity.SHOWMESSAGETITLE;
							MainActivity.handler.sendMessage(msg);
							
							return;
						}
				}
		
		// TurnNum never drops below 0, and the MP cost below is deducted even when a use is spent
		// here.
		if(CGame.TurnNum > 0)
		{
		    CGame.TurnNum--;
		}
		
		CGame.turnControl.setChange(false, 1);
		XHero.isheroTurn = true;
		XHero.heroTurntime = CGame.TurnTime;
		CGame.curHero.addMP(-XHero.TURN_CONSUME_MP);
		
		CGame.curHero.setState(XHero.ST_OBJ_TRANSFIGURATION);	
	}

	@Override
	public void onMoveLogic(int offest_x, int offest_y, int offest_ds) {
	    XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
		return;

	}

	@Override
	public void onLongPressLogic(int offest_x, int offest_y, int offest_ds) {
	    XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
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
