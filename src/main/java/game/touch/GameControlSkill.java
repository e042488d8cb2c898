/*
 * Handles the skill button. A press first cancels any pending charge. On levels 2 and above 3,
 * with no skill uses left, it may pause the game and ask the player to buy the skill or MP bottles
 * instead. When no prompt is shown, it marks isClickDown as 1 for whatever polls getClickState.
 */
package game.touch;

import android.content.Context;
import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;

import game.CGame;
import game.XObj.XHero;

public class GameControlSkill extends IIIControl
{

	public static byte isClickDown = -1;

	public GameControlSkill(Context context, int x, int y, XHero baseHero,
			boolean readimage, String pressImage, String bgImageUp,
			String enterDraw, String Cover) 
	{
		super(context, x, y, baseHero, readimage, pressImage, bgImageUp,
				enterDraw, Cover);
		gameObject = baseHero;
		ishavePreImage = false;
	}
    
	public int getClickState()
	{
	return isClickDown;
    }
    
	@Override
	public void onPressLogic(int offest_x, int offest_y, int offest_ds) {

		XHero.isChongfeng = XHero.ChongfengTouchNone;
		XHero.Click2Click2time = -1;
    
        if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_SKILL2 || CGame.curHero.baseInfo[7] == 57)
            return;
        
        /*curLevelID 不大于3且不为2时不弹框
         * 
         * 如果没有解锁技能则
         * 先弹框询问是否购买
         * */
        if(!MyDialog.isshowdialogtip &&  
        								(CGame.curLevelID > 3 || 
        										CGame.curLevelID == 2) 
        								 && 
        								 CGame.Skill2Num <= 0)
        {
        	// MessageDialogIndex is set to 1 before posting, which blocks both prompts on later
        	// presses while it stays 1. If the index is already 1, the press falls through and
        	// still sets isClickDown.
        	if(!CGame.UnLockSkill && MyDialog.MessageDialogIndex != 1)
        	{
        		CGame.m_gamePause = true;
        		
        		MyDialog.MessageDialogIndex = 1;
        		
    			//弹框购买技能
    			Message msg = Message.obtain();
    			msg.obj =  MainActivity.getResString(R.string.gamebuytip1);
    			msg.what = MainActivity.SHOWMESSAGETITLE;
    			MainActivity.handler.sendMessage(msg);
    			
    			return;
        	}
        	else if ((CGame.curHero.property[6] < XHero.SKILL2_CONSUME_MP
					&& CGame.HpbottleNum <= 0 && MyDialog.MessageDialogIndex != 1))
        	{
        		/*蓝量不足且没有药水时
        		 * 弹框询问是否购买
        		 * */
        		MyDialog.MessageDialogIndex = 1;
        		CGame.m_gamePause = true;
        		
    			//弹框购买水
    			Message msg = Message.obtain();
    			msg.obj =  MainActivity.getResString(R.string.gamebuytip2);
    			msg.what = MainActivity.SHOWMESSAGETITLE;
    			MainActivity.handler.sendMessage(msg);
    			
    			return;
        	}
        	
        	
        }
        
        // A value of 2 is kept as it is, and this class's touch-up does not reset isClickDown.
        if(isClickDown != 2)
        isClickDown = 1;
        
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
	public void onTouchUpLogic(int touchup_x, int touchup_y) {
		return;

	}

}
