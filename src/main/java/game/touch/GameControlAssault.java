/*
 * Touch control whose press can be diverted into one of two purchase prompts instead of
 * registering. Every handler that has a body first sets XHero.isChongfeng to ChongfengTouchNone
 * and Click2Click2time to -1. Unless a tip dialog is already showing, a press checks the level and
 * CGame.Skill1Num, and may pause the game and post a buy-tip message to MainActivity.handler. The
 * click state lives in the static isClickDown, which all instances share and getClickState reads.
 */
package game.touch;

import android.content.Context;
import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;

import game.CGame;
import game.XObj.XHero;

public class GameControlAssault extends IIIControl {
	public GameControlAssault(Context context, int x, int y, XHero gameobject,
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

		if(!MyDialog.isshowdialogtip){
			// The prompts apply only on level 2 or levels above 3, and only once Skill1Num is 0 or
			// below. Levels 1 and 3 and non-positive ids skip them.
			if((CGame.curLevelID>3||CGame.curLevelID==2)&&CGame.Skill1Num<=0){
			// A MessageDialogIndex of 1 marks a tip as already posted, so further presses queue no
			// more messages. While it is 1, a press falls through both branches and sets
			// isClickDown below.
			if(!CGame.UnLockSkill&&MyDialog.MessageDialogIndex!=1 ){
					CGame.m_gamePause=true;
					MyDialog.MessageDialogIndex=1;
					Message msg=Message.obtain();
					msg.obj=MainActivity.getResString(R.string.gamebuytip1);
					msg.what=MainActivity.SHOWMESSAGETITLE;
					MainActivity.handler.sendMessage(msg);
				return ;
			}else if(CGame.curHero.property[6]<XHero.SKILL1_CONSUME_MP&&CGame.HpbottleNum<=0){
				if(MyDialog.MessageDialogIndex!=1){
						MyDialog.MessageDialogIndex=1;
						CGame.m_gamePause=true;
						Message msg=Message.obtain();
						msg.obj=MainActivity.getResString(R.string.gamebuytip2);
						msg.what=MainActivity.SHOWMESSAGETITLE;
						MainActivity.handler.sendMessage(msg);
					return ;
				}
			}
		
			}
		}
		
		// A state of 2 is not lowered to 1. Nothing in this class returns the state to -1, because
		// onTouchUpLogic is empty.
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
