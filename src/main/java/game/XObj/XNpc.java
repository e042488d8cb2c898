/*
 * Runs one frame of an NPC-style actor whose behaviour is picked by the AI id that
 * CGame.classAIIDs gives for its class id baseInfo[0]. The AI branches drive screen overlays: a
 * hero skill banner, a blood flash, a turn warning, and a clickable answer marker. One more branch
 * runs a scripted walker. The static fields canbeclick, clickINdex and isshowskillTime are shared
 * state: ai_click and paint read clickINdex, and XSysScript reads isshowskillTime. The actor can
 * never be hurt and saves nothing. paint draws through SpriterPlayer when one exists, or else
 * through a frame animation.
 */
package game.XObj;

import com.Garbeno.GhostGun.en.MainActivity;
import com.braratro.ui.Graphics;
import com.valvotia.mdl.ani.Animation;

import game.CGame;
import game.config.dConfig;

public class XNpc extends XObject {
	public static final byte PRO_LENGTH = 19;
	public static final byte ST_OBJ_1 = 0;
	public static final byte ST_OBJ_2 = 1;
	public static final byte ST_OBJ_3 = 2;
	public static final byte ST_OBJ_4 = 3;
	public static final byte ST_OBJ_5 = 4;
	public static final byte ST_OBJ_6 = 5;
	public static final byte ST_OBJ_7 = 6;
	public static final byte ST_OBJ_8 = 7;
	public static final byte ST_OBJ_9 = 8;
	public static final byte ST_OBJ_10 = 9;
	public static final byte ST_OBJ_11 = 10;
	public static final byte ST_OBJ_12 = 11;
	public static final byte ST_OBJ_13 = 12;
	public static final byte ST_OBJ_14 = 13;
	public static final byte ST_OBJ_15 = 14;
	/**
	 * Indexed by state baseInfo[3] to get the animation id. States 0 to 8 map to animations 0 to
	 * 8, and states 9 to 14 map to 10 to 15, so no state plays animation 9.
	 */
	public static final short[][] ACTION_ID_MAP = {
		new short[]{0},//ST_OBJ_1     各种站立
		new short[]{1},//ST_OBJ_2
		new short[]{2},//ST_OBJ_3
		new short[]{3},//ST_OBJ_4
		new short[]{4},//ST_OBJ_5
		new short[]{5},//ST_OBJ_6
		new short[]{6},//ST_OBJ_7
		new short[]{7},//ST_OBJ_8
		new short[]{8},//ST_OBJ_9         各种跳
		new short[]{10},//ST_OBJ_10      跑
		new short[]{11},//ST_OBJ_11      走
		new short[]{12},//ST_OBJ_12      匍匐
		new short[]{13},//ST_OBJ_13      被打
		new short[]{14},//ST_OBJ_14      匍匐被打
		new short[]{15},//ST_OBJ_15      倒地
	};
	/**
	 * ai_click reads this flag: false keeps the marker on action 1, and true switches it to action
	 * 0.
	 */
	public static boolean canbeclick = false;//是否可以点击
	/**
	 * Any value other than 0, 1 or 2, including the default -1, makes ai_click park the marker at
	 * camera left minus 433, which is outside the camera box.
	 */
	public static byte clickINdex = -1;//0是回答方式1  1是回答方式2 2是回答方式3 
	/**
	 * ai_heroskill2 clears this when its second animation ends. While it is set, XSysScript
	 * rewinds its script each frame.
	 */
	public static boolean isshowskillTime = false;
	public XNpc() {
		super();
	}
	@Override
	public void initProperty() {
		// property[2] holds the step speed that doStop uses. property[14] and property[15] keep
		// copies of the starting baseInfo[8] and baseInfo[9], which are the position values.
		property = new short[PRO_LENGTH];
		property[2] = (short) getActionVX();
		property[14] = baseInfo[8];
		property[15] = baseInfo[9];
	}

	@Override
	public boolean action() {
		// Nothing ever sets this, so action always returns false.
		boolean over = false;
		int ai = CGame.classAIIDs[baseInfo[0]];//获取Npc的AIID
		switch(ai) {
		case 36:
			ai_heroskill2();
			break;
		case 38:
			ai_screenblood();
			break;
		case 43:
			// ai_click runs only on frames where scanScript reports that no script step ran.
			if(!scanScript())
			{ai_click();}
			break;
		case 39:
			ai_Turnwarning();
			break;
		case 40:
			if(!scanScript())
			{} break;
		case 23:
			updataFaceAndForDir();
			// On a key frame with a nonzero attack move distance, that distance replaces the step
			// speed that doStop uses.
			if(isKeyFrame()) {
				if(getAttackFrameMoveDistance() != 0)
					property[2] = (short) getAttackFrameMoveDistance();
			}
			// Class 22 publishes the left and right edges of its collision box, box[0] and box[2],
			// to XHero each frame.
			if(baseInfo[0] == 22)
			{
				short[] box = getCollisionBox();
				XHero.heromoveX1 = box[0];
				XHero.heromoveX2 = box[2];
			}
			if(!scanScript()) {
				// Every state from 0 to 14 just steps with doStop. Any other state value does
				// nothing here.
				switch(baseInfo[3]) {
				case ST_OBJ_1:
				case ST_OBJ_2:
				case ST_OBJ_3:
				case ST_OBJ_4:
				case ST_OBJ_5:
				case ST_OBJ_6:
				case ST_OBJ_7:
				case ST_OBJ_8:
				case ST_OBJ_9:
				case ST_OBJ_10:
				case ST_OBJ_11:
				case ST_OBJ_12:
				case ST_OBJ_13:
				case ST_OBJ_14:
				case ST_OBJ_15:
					doStop();
					break;
				}
			}
			break;
		}
		return over;
	}
	private void ai_click() {
		// Runs only on levels 2 to 10. On any other level the marker is neither moved nor
		// re-animated.
		if (CGame.curLevelID > 1 && CGame.curLevelID < 11) {
			int actionID = baseInfo[7];// 当前动画ID
			// When SpriterPlayer exists, the animation it is playing is used in place of
			// baseInfo[7].
			if (SpriterPlayer != null) {
				actionID = SpriterPlayer.getAnimation();
			}
			// 判断是否被点击
			switch (clickINdex) {
			case 0:
				// Positions are camera-relative. For example, with clickINdex 0 and a camera at
				// (100, 0), the marker goes to (607, 405). The 405 matches the fixed y that paint
				// uses for this class.
				setXY((short) (CGame.cameraBox[0] + 507),
						(short) (CGame.cameraBox[1] + 480 - 75));
				break;
			case 1:
				setXY((short) (CGame.cameraBox[0] + 356),
						(short) (CGame.cameraBox[1] + 480 - 75));
				break;
			case 2:
				setXY((short) (CGame.cameraBox[0] + 433),
						(short) (CGame.cameraBox[1] + 480 - 75));
				break;
			default:
				setXY((short) (CGame.cameraBox[0] - 433),
						(short) (CGame.cameraBox[1] - 75));
				break;
			}
			// The action is set only when it differs from the current one, so a running animation
			// is not restarted every frame.
			if (!canbeclick && actionID != 1) {
				setAction(1);
			} else if (canbeclick && actionID != 0) {
				setAction(0);
			}
		}
	}

	private void ai_screenblood() {
		// Fires once the hero has hurt at least 10 enemies and at least 5 more than at the last
		// flash. For example, with drawNumEx at 10 and a count of 15, 10 + 5 <= 15 holds, so
		// drawNumEx becomes 15 and the next flash needs 20.
		if (CGame.drawNumEx + 5 <= XHero.hurtEnemyNumber && XHero.hurtEnemyNumber >= 10) {
			CGame.drawNumEx = XHero.hurtEnemyNumber;
			setXY(CGame.cameraBox[0], CGame.cameraBox[1]);
			this.setAnimationAction((short) 0);
			this.updateAnimation();
			setFlag(FL_VISIBLE);

		}
		// The overlay hides itself once its animation ends. This check runs every frame, whether
		// or not the flash was just started.
		if (this.isActionOver()) {
			clearFlag(FL_VISIBLE);
		}
	}
	private void ai_Turnwarning() {
		// Triggers only while the hero plays animation 43 and its logicRunTime equals 1. It then
		// centres the overlay on the camera view.
		if(CGame.curHero.baseInfo[7] == 43 && CGame.curHero.logicRunTime==1)
		{
			setXY((short)(CGame.cameraBox[0]+dConfig.S_WIDTH_HALF),(short)(CGame.cameraBox[1]+dConfig.S_HEIGHT_HALF));
			this.setAnimationAction((short) 0);
			this.updateAnimation();
			setFlag(FL_VISIBLE);
		}
		if (this.isActionOver()) {
			clearFlag(FL_VISIBLE);
		}
	}
	private void ai_heroskill2() {
		// Runs while the hero's skill 2 shows (XHero.setState sets isshowskillTime and property[24]).
		if(isshowskillTime)
		{
			// property[24] acts as a one-shot start request. Clearing it at once means the banner
			// is placed and restarted only once per request.
			if(CGame.curHero.property[24]==1)
			{
				CGame.curHero.property[24]=0;
				// The start point is stored in baseInfo[8] and baseInfo[9]: 80 pixels left of the
				// camera's right edge, at the camera's top.
				baseInfo[8]=(short)(CGame.cameraBox[2]-80);
				baseInfo[9]=(short)(CGame.cameraBox[1]);
				this.setAnimationAction((short) 0);
				this.updateAnimation();
				setFlag(FL_VISIBLE);
			}
			else
			{
				switch(baseInfo[7]){
				case 0:
					// While animation 0 plays, the position is baseInfo[8] offset by
					// getActionVX(). When that animation ends, animation 1 starts.
					setXY((short)(baseInfo[8]+getActionVX()),baseInfo[9]);
					if(this.isActionOver()){		
						this.setAnimationAction((short) 1);
						this.updateAnimation();
					}
					break;
				case 1:{
					// When animation 1 ends, the banner hides, the shared skill flag clears, and
					// sound effect 38 plays.
					if (this.isActionOver()) {
						clearFlag(FL_VISIBLE);
						isshowskillTime=false;
						MainActivity.GameMusic.playEffectMusic(38);
					}
				}break;
				}
			}
		}
	}

	@Override
	public void setAction() {
		// baseInfo[3] must be in 0 to 14. Any other value indexes past ACTION_ID_MAP and throws.
		super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
	}

	@Override
	public boolean hurtBy(XObject hero, int addAtt) {
		return false;
	}
	@Override
	public void doStop() {
		// Moves one step in the direction baseInfo[15], using property[2] for both step arguments.
		logicRunTime ++;
		moveAStepTowards(baseInfo[15], property[2], property[2]);
	}
	private boolean hurtObject() {
		return false;
	}
	/**
	 * None of the damage, recovery or chuck checks ever succeed for this class.
	 */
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
		// Directions 0, 4 and 6 set baseInfo[16] to 1, and 1, 5 and 7 set it to 0. Any other
		// direction keeps the old value. The frame-animation path of paint flips the sprite when
		// the value is 0.
		switch(baseInfo[15]) {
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
		default:
			break;
		}
	}

	@Override
	public void paint(Graphics g, int x, int y) {
		if(SpriterPlayer != null){
			// SpriterPlayer advances only in game state 4 while not paused, or in game state 8. In
			// other states it redraws its last pose.
			if ((!CGame.m_gamePause && CGame.gameState == 4) || (CGame.gameState==8))
			{
				// Class 42 is the click marker. It ignores the passed position and uses fixed
				// screen coordinates taken from clickINdex. Index 1 returns at once, so it skips
				// both the draw and every info overlay below.
				if(baseInfo[6]==42)
				{
					switch(clickINdex)
					{
					case 0:x=507;y=405;break;
					case 1:return;
					case 2:x=433;y=405;break;
					default :
						x=-103;y=555;
						break;
					}
				}
				SpriterPlayer.update(x, y); 
			}
			if(baseInfo[6]==42)
			{
				// The marker draws only when the UI is shown and the level is between 2 and 10,
				// the same level range ai_click checks.
				if(!CGame.GameRunNoUI && CGame.curLevelID > 1 && CGame.curLevelID < 11)		
					{
						SpriterPlayer.draw();
					}
			}
			else 
			{
				SpriterPlayer.draw();
			}
		}
		else 
		{
			int actionID = baseInfo[7];//当前动画ID
		
			Animation anim= getAnimation();
			if(anim == null) {
				return;
			}
			// The flip argument is true when baseInfo[16] is 0.
			anim.drawFrameWithNoSuit(g ,actionID, asc[0],
					x, y,
					(baseInfo[16]==0)?true:false);
		}
		if(isEfficacy) {
			showEfficacyInfo(g, x, y);
		}
		// Dead actors skip the info overlays. The HP/MP bar shows only for enemy or boss classes
		// that are not in state ST_OBJ_9.
		if(!checkFlag(FL_DEAD)) {
			showHintInfo(g, x, y);
			if(baseInfo[3] != XNpc.ST_OBJ_9) {
				if(checkClassFlag(FL_CLASS_IS_ENEMY) || 
						checkClassFlag(FL_CLASS_IS_BOSS)) {
					showHPMPInfo(g, x , y);
				}
			}
			showFaceInfo(g, x, y - 50);
			showTaskInfo(g, x, y - 55);
		}
	}
	/**
	 * Plays a raw animation id directly, without going through ACTION_ID_MAP. ai_click uses this
	 * for actions 0 and 1.
	 */
	public void setAction(int actionID) {
		super.setAnimationAction((short) actionID);
	}
}
