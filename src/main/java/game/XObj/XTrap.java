/*
 * Runs trap and pickup actors, choosing their behaviour by AI id. AI 24 and 61 are damaging traps,
 * 32 is a weapon or gift pickup, and 77 plays its effect animation with no further logic. Other
 * ids only update facing and speed. initProperty picks the starting state. setState records the
 * old state, resets logicRunTime, and reselects facing, animation and speed. The static buyweapon
 * is shared and returns to -1 after a weapon is granted as a gift.
 */
package game.XObj;

import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;
import com.braratro.ui.Graphics;
import com.bellebex.gameEngine.Form.GameUpdateEquipForm;
import com.valvotia.mdl.ani.Animation;

import game.CGame;
import game.Tools;
import game.config.dConfig;

public class XTrap extends XObject {
	public static final byte PRO_LENGTH = 19;
	public static final byte ST_OBJ_1 = 0;
	public static final byte ST_OBJ_2 = 1;
	public static final byte ST_OBJ_3 = 2;
	public static final byte ST_OBJ_4 = 3;

	public static final short[][] ACTION_ID_MAP = { new short[] { 0 },// ST_OBJ_1
														// 各种站立
			new short[] { 1 },// ST_OBJ_2
			new short[] { 2 },// ST_OBJ_3
			new short[] { 3 },// ST_OBJ_4 各种跳
			};
	/**
	 * Used in place of ACTION_ID_MAP for AI 77, so every state of such an actor plays animation 9.
	 */
	public static final short[][] ANIMATIONEFFACTION_ID_MAP = {{9},{9},{9},{9}};
	/**
	 * Holds the pickup's animation id. The weapon slot it refers to in CGame.weaponstate is this
	 * value plus one.
	 */
	public static byte buyweapon=-1;//0为刀 1 刺2 电锯3 大枪
	public XTrap() {
		super();
	}

	@Override
	public void initProperty() {
		property = new short[PRO_LENGTH];
		property[2] = (short) getActionVX();
		property[14] = baseInfo[8];
		property[15] = baseInfo[9];
		// For AI 24 and 61, baseInfo[25] is copied into property[8].
		int ai = CGame.classAIIDs[baseInfo[0]];// 获取Actor的AIID
		switch (ai) {
		case 24:
			property[8] = baseInfo[25];
			break;
		case 61:
			property[8] = baseInfo[25];
			break;

		}
		// Read before setState, which selects a new animation. This keeps the animation id placed
		// with the actor so the AI 32 branch below can restore it.
		int actionID = baseInfo[7];
		// For AI 24 the start state comes from baseInfo[47], with anything above 1 clamped to 1.
		// For example, 3 starts in ST_OBJ_2. Every other AI starts in ST_OBJ_1.
		if(ai != 24){
			setState((short) 0);
		}else{
			if(baseInfo[47] > 1){
				setState((short)1);
			}else
			{
				setState(baseInfo[47]);
			}
		}
		if (CGame.classAIIDs[baseInfo[0]] == 32)
		{
			setAction(actionID);
		}
	}

	@Override
	public boolean action() {
		int ai = CGame.classAIIDs[baseInfo[0]];// 获取Actor的AIID
		switch (ai) {
		default:
			updataFaceAndForDir();
			if (isKeyFrame()) {
				if (getAttackFrameMoveDistance() != 0)
					property[2] = (short) getAttackFrameMoveDistance();
			}
			break;
		case 77:
			break;
		case 24:
			ai_trap2();
			break;
		case 61:
			ai_trap1();
			break;
		case 32:
			ai_buyweapon();
			
			break;
		}
		return false;
	}
	private void ai_buyweapon() 
	{
		// Does nothing while the hero plays any of the listed animation ids, or while the game is
		// in state 40.
		int action_id = CGame.curHero.baseInfo[7];
		switch (action_id) {
		case 54:
		case 55:
		case 56:
		case 22:
		case 52:
		case 57:
			return;
		}
		if (CGame.gameState == 40)
		{return;}
		logicRunTime++;
		int actionID = baseInfo[7];
		short[] activebox = getActivateBox();
		// Only the first four values of the activation box are used as the rectangle tested
		// against the hero's collision box.
		short[] box={activebox[0],activebox[1],activebox[2],activebox[3]};
		if(Tools.isRectIntersect(box, CGame.curHero.getCollisionBox())) 	
		{
			// The pickup's own animation id picks the item. Ids 0 to 3 are weapons and 4 is a
			// gift. Any other id does nothing, even on overlap.
			switch (actionID) {
			case 0:
			case 1:
			case 2:
			case 3:
			buyweapon=(byte) actionID;
			if(buyweapon>=4)
			{buyweapon=4;}
			
			// A negative weaponstate entry means the weapon in that slot is not owned.
			if(CGame.weaponstate[buyweapon+1]<0 )
			{
				// When a gift is available for this weapon, the weapon is handed over as a timed
				// demo. The previous weapon kind is kept in weaponKindEx.
				if(CGame.useGiftWeapon[actionID])
				{
					CGame.TipsIsshow=true;
					CGame.TipsshowTime=CGame.StandardTipsshowTime;
					CGame.TipsType=0;
					XHero.weaponKindEx=XHero.weaponKind;
					if(XHero.weaponKind!=CGame.DemoWeapon||CGame.DemoWeapon==-1)
		    		{
						CGame.DemoWeaponex=CGame.weaponstate[0];
		    		}
		    		CGame.addGiftWeapon((byte) (buyweapon+1));
		    		XHero.weaponKind = (byte) (buyweapon+1);
		    		// The demo length is 30000 divided by dConfig.FPS_RATE. For example, an
		    		// FPS_RATE of 50 gives 600.
		    		CGame.DemoTime = 30000/dConfig.FPS_RATE;
		    		CGame.DemoWeapon=(byte) (buyweapon+1);
					buyweapon=-1;
					this.clearFlag(FL_DO_LOGIC);
		    		this.clearFlag(FL_VISIBLE);
		    		this.setFlag(FL_DEAD);
				}
				else{//显示触发界面
					// Pauses the game and posts message 18 with the buy text. The item number,
					// actionID + 1, goes into systemVariates[15]. The pickup is removed only when
					// this dialog is posted. If the dialog is already open, the pickup stays and
					// tries again on a later frame.
					if(!MyDialog.isshowweapondialogex)
					{
						CGame.systemVariates[15] = (short) (actionID+1);
						CGame.m_gamePause = true;
						Message msg = Message.obtain();
						msg.obj=MainActivity.getResString(R.string.buytips);
						msg.what = 18;
						MainActivity.handler.sendMessage(msg);
						this.clearFlag(FL_DO_LOGIC);
				        this.clearFlag(FL_VISIBLE);
				        this.setFlag(FL_DEAD);
					}
				}
				// Leaves the switch here, so the shared removal lines after the weapon branches do
				// not run a second time.
				break;
			}
			else if(CGame.weaponstate[buyweapon+1]<0)//如果没有这把武器就拿出一把 不过需要提示
			{
				CGame.TipsIsshow=true;
				CGame.TipsshowTime=CGame.StandardTipsshowTime;
				XHero.weaponKindEx=XHero.weaponKind;
				if(XHero.weaponKind!=CGame.DemoWeapon||CGame.DemoWeapon==-1)
	    		{
					CGame.DemoWeaponex=CGame.weaponstate[0];
	    		}
	    		CGame.addGiftWeapon((byte) (buyweapon+1));
	    		XHero.weaponKind = (byte) (buyweapon+1);
	    		CGame.DemoTime = 30000/dConfig.FPS_RATE;
	    		CGame.DemoWeapon=(byte) (buyweapon+1);
				buyweapon=-1;
			}
			else if(XHero.weaponKind!=(buyweapon+1))//否则就是换装
			{
				// An owned weapon that is not in hand gets its slot marked as 1 and is equipped,
				// and the hero returns to ST_OBJ_1. If the hero already holds it, nothing changes,
				// but the pickup is still removed.
				CGame.weaponstate[buyweapon+1]=1;
				XHero.weaponKindEx=XHero.weaponKind;
				XHero.weaponKind=(byte) (buyweapon+1);
				GameUpdateEquipForm.changeHeroWeapon((byte)(buyweapon+1),true,true);
				CGame.curHero.setState(ST_OBJ_1);
			}		
			this.clearFlag(FL_DO_LOGIC);
			this.clearFlag(FL_VISIBLE);
			this.setFlag(FL_DEAD);
			break;
			
			case 4:
			{
				// The gift dialog, index 10 with message 17, is posted only if no tip dialog is
				// showing. The pickup is removed either way.
				if(!MyDialog.isshowdialogtip)
				{
					MyDialog.MyDialogIndex=10;
					CGame.m_gamePause = true;
					Message msg = Message.obtain();
					msg.what = 17;
					msg.obj=MainActivity.getResString(R.string.giftget);
					MainActivity.handler.sendMessage(msg);
				}
				this.clearFlag(FL_DO_LOGIC);
				this.clearFlag(FL_VISIBLE);
				this.setFlag(FL_DEAD);
			}
			break;
			}
		}
	}

	private void ai_trap2() {
		// This trap is forced visible every frame and moves its attack distance on key frames.
		logicRunTime ++;
		setFlag(FL_VISIBLE);
		if(isKeyFrame()) {
			moveAttackDistance();
		}
		// On a key attack frame that overlaps a hurtable hero, the hero is put in hurt state 23
		// plus the frame's hurt id, unless XHero.isheroTurn is set. hurtBy is called in both
		// cases, with a random extra attack from -20 to 20.
		if(isKeyFrame() && isAttackFrame()) {
			if(CGame.curHero != null && CGame.curHero.canBeHurt()) {
				if(Tools.isRectIntersect(getAttackBox(), CGame.curHero.getCollisionBox()))
				{
					if(!XHero.isheroTurn)//无敌无伤害
					{
						CGame.curHero.setState((short)(23 + getAttackFrameHurtID()));
					}
					CGame.curHero.hurtBy(this, Tools.random(-20, 20));
				}
			}
		}
		moveAStepTowards(baseInfo[15], property[2], property[2]);
		isActionOver();
	}

	private void ai_trap1() {
		if(CGame.gameState == 40)
		{return;}
		logicRunTime++;
		setFlag(FL_VISIBLE);
		if (isKeyFrame()) {
			moveAttackDistance();
		}
		switch (baseInfo[3]) {
		case ST_OBJ_1:
			if (isActionOver()) {
				// When the idle animation ends, the trap jumps to a random spot inside the camera
				// box. x runs from 20 left of the camera's left edge to 20 left of its right edge.
				// y runs from 300 below the top to 20 above the bottom. It then picks a random
				// state between ST_OBJ_2 and ST_OBJ_4.
				short x = (short) Tools.random(CGame.cameraBox[0] - 20,
						CGame.cameraBox[2] - 20);
				short y = (short) Tools.random(CGame.cameraBox[1] + 300,
						CGame.cameraBox[3] - 20);
				setXY(x, y);
				setState((short) Tools.random(ST_OBJ_2, ST_OBJ_4));
			}
			break;
		case ST_OBJ_2:
		case ST_OBJ_3:
			// ST_OBJ_2 and ST_OBJ_3 can hurt the hero, using the same rule as ai_trap2.
			if (isKeyFrame() && isAttackFrame()) {
				if(CGame.curHero != null && CGame.curHero.canBeHurt()) {
					if(Tools.isRectIntersect(getAttackBox(), CGame.curHero.getCollisionBox()))
					{
						if(!XHero.isheroTurn)//无敌无伤害
						{
							CGame.curHero.setState((short)(23 + getAttackFrameHurtID()));
						}
							CGame.curHero.hurtBy(this, Tools.random(-20, 20));
						
					}
				}
			}
			moveAStepTowards(baseInfo[15], property[2], 
					property[2]);
			if (isActionOver()) {
				setState(ST_OBJ_1);
			}
			break;
		case ST_OBJ_4:
			// ST_OBJ_4 only moves and never checks for hits. Every non-idle state returns to
			// ST_OBJ_1 when its animation ends.
			moveAStepTowards(baseInfo[15], property[2], 
					property[2]);
			if (isActionOver()) {
				setState(ST_OBJ_1);
			}
			break;
		}
	}

	@Override
	public void setState(short state) {
		// preState and cutOutState must be taken before baseInfo[3] is overwritten.
		preState = baseInfo[3];
		cutInState = state;
		cutOutState = baseInfo[3];
		baseInfo[3] = state;
		logicRunTime = 0;
		setFace();
		setDri();
		setAction();
		// The speed is refreshed last, after the new animation is chosen. property must already
		// exist, which is why initProperty allocates it before calling setState.
		property[2] = (short) getActionVX();
	}

	@Override
	public void setAction() {
		// baseInfo[3] must be in 0 to 3 for either map. Any other value throws.
		if (CGame.classAIIDs[baseInfo[0]] == 77) {
			super.setAnimationAction(ANIMATIONEFFACTION_ID_MAP[baseInfo[3]][0]);
		} else {
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
		}
	}

	public void setAction(int actionID) {
		super.setAnimationAction((short) actionID);
	}
	@Override
	public boolean hurtBy(XObject hero, int addAtt) {
		return false;
	}

	@Override
	public void doStop() {
		logicRunTime++;
		// Moves one step in the direction baseInfo[15], using property[2] for both step arguments.
		moveAStepTowards(baseInfo[15], property[2],
				property[2]);
	}

	private boolean hurtObject() {
		return false;
	}

	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public boolean canBeHurtEx() {
		return false;
	}

	@Override
	public boolean canBeRecovery() {
		return false;
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	public void updataFaceAndForDir() {
		// Same mapping as in XNpc: directions 0, 4 and 6 set baseInfo[16] to 1, and 1, 5 and 7 set
		// it to 0. Any other direction leaves it unchanged.
		switch (baseInfo[15]) {
		case 0:
		case 4:
		case 6:
			baseInfo[16] = 1;
			break;
		case 1:
		case 5:
		case 7:
			baseInfo[16] = 0;
			break;
		}
	}

	@Override
	public void paint(Graphics g, int x, int y) {
		if(SpriterPlayer != null){
			// SpriterPlayer advances only in game state 4 while not paused, or in states 8 or 9,
			// but it draws every frame.
			if ((!CGame.m_gamePause && CGame.gameState == 4) || (CGame.gameState==8) || (CGame.gameState==9))
			SpriterPlayer.update(x, y); 
			SpriterPlayer.draw();
		}
		else 
		{
			int actionID = baseInfo[7];//当前动画ID
		
			Animation anim= getAnimation();
			if(anim == null) {
				return;
			}
			// Hero-class actors are drawn with their suit info. Every other class draws without
			// one.
			if(checkClassFlag(FL_CLASS_IS_HERO)) {
				anim.drawFrame(g ,actionID, asc[0],
						x, y,
						(baseInfo[16]==0)?true:false,
						suitInfo);
			} else {
				anim.drawFrameWithNoSuit(g ,actionID, asc[0],
						x, y,
						(baseInfo[16]==0)?true:false);
			}
		// These overlays sit inside the frame-animation branch, so actors drawn through
		// SpriterPlayer never show them.
		if(isEfficacy) {
			showEfficacyInfo(g, x, y);
		}
		if(!checkFlag(FL_DEAD)) {
			showHintInfo(g, x, y);
			if(baseInfo[3] != 8) {
				if(checkClassFlag(FL_CLASS_IS_ENEMY) || 
						checkClassFlag(FL_CLASS_IS_BOSS)) {
					showHPMPInfo(g, x , y);
				}
			}
			showFaceInfo(g, x, y - 50);
			showTaskInfo(g, x, y - 55);
		}
		}
	}
}
