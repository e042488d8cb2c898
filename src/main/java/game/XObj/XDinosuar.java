/*
 * Drives a dinosaur actor as a state machine keyed by baseInfo[3]. Each action() tick advances
 * logicRunTime and dispatches to one do* handler, and handlers move to the next state through
 * setState, which also reloads the animation and the step speed in property[2]. A dinosaur starts
 * sitting or moving according to property[19]. A hit while sitting goes through CHANGE_RED into
 * MOVE, and later hits go to a hurt or recovery state and then back to MOVE. Dropping property[4]
 * to zero or below goes through CHANGE_GREEN into RUN, which leaves the screen and kills the
 * object. While moving or attacking, hurtObject damages the hero and any on-screen enemies and
 * destructibles that its attack box touches.
 */
package game.XObj;

import com.braratro.ui.Graphics;
import com.valvotia.mdl.ani.Animation;

import game.CGame;
import game.Tools;

public class XDinosuar extends XObject {

	public static final byte INFO_LENGTH = 21;
	public static final int PRO_LENGTH = 20;

	/**
	 * Last slot of the PRO_LENGTH-sized property array; zero starts the object in ST_OBJ_MOVE and
	 * any other value starts it in ST_OBJ_SIT.
	 */
	public static final int PRO_OBJ_REDROGREEN = 19;

	private int order;

	public static final byte ST_OBJ_SIT = 0;
	public static final byte ST_OBJ_CHANGE_RED = 1;
	public static final byte ST_OBJ_MOVE = 2;
	public static final byte ST_OBJ_STAND_ATTACK = 3;
	public static final byte ST_OBJ_STAND_HURT1 = 4;
	public static final byte ST_OBJ_STAND_HURT2 = 5;
	public static final byte ST_OBJ_CHANGE_GREEN = 6;
	public static final byte ST_OBJ_RUN = 7;
	public static final byte ST_OBJ_RECOVERY = 8;

	/**
	 * Animation action per state, indexed by the state value; CHANGE_RED and CHANGE_GREEN share
	 * action 1, and the auto-move state 100 is handled separately in setAction because it has no
	 * row here.
	 */
	public static final short[][] ACTION_ID_MAP = {
			new short[] { 0 },
			new short[] { 1 },
			new short[] { 2 },
			new short[] { 3 },
			new short[] { 4 },
			new short[] { 5 },
			new short[] { 1 },
			new short[] { 6 },
			new short[] { 7 } };

	/**
	 * Set by hurtObject to whether its latest sweep hit anything; only hurtObject resets it, so
	 * after a hit action() stops adding the attack-frame skip until a later sweep hits nothing.
	 */
	boolean ishurt = false;

	/**
	 * Copies spawn data from baseInfo: property[4] and property[5] get the starting value of the
	 * pool that hurtBy drains, and property[18] gets the percent chance of RECOVERY. setState must
	 * come last because it writes property[2] into the array created here.
	 */
	@Override
	public void initProperty() {
		property = new short[PRO_LENGTH];
		this.for_dir = baseInfo[15];
		this.nextFace = baseInfo[16];
		property[8] = baseInfo[22];
		property[4] = baseInfo[21];
		property[5] = property[4];
		property[18] = baseInfo[23];
		property[PRO_OBJ_REDROGREEN] = baseInfo[24];

		property[14] = baseInfo[8];
		property[15] = baseInfo[9];
		if (property[PRO_OBJ_REDROGREEN] == 0) {
			this.setState(ST_OBJ_MOVE);
		} else {
			this.setState(ST_OBJ_SIT);
		}
	}

	@Override
	public void init(short[] b) {
		super.init(b);
	}

	@Override
	public void setAction() {
		// 100 is the auto-move state
		if (baseInfo[3] == 100) {
			super.setAnimationAction((short) 1);
		} else {
			super.setAnimationAction(
					ACTION_ID_MAP[this.baseInfo[3]][0]);

		}
	}

	/**
	 * Does nothing while scanScript() returns true. logicRunTime is incremented before dispatch,
	 * so on the first tick after setState zeroes it the handlers see 1; that is why the screen
	 * shake for class AI id 52 fires once per entry into MOVE.
	 */
	@Override
	public boolean action() {

		if (!this.scanScript()) {
			this.logicRunTime++;

			if (isKeyFrame()) {
				this.moveAttackDistance();
			}

			switch (this.baseInfo[3]) {
			case ST_OBJ_MOVE:
				if (CGame.classAIIDs[baseInfo[0]] == 52) {
					if (this.logicRunTime == 1) {
						CGame.setSysShakeScreen(2, 1200);
					}
				}
				break;
			}

			switch (this.baseInfo[3]) {
			case ST_OBJ_SIT:
				this.doSit();
				break;
			case ST_OBJ_CHANGE_RED:
				this.doChangeRed();
				break;
			case ST_OBJ_MOVE:
				this.doMove();
				break;
			case ST_OBJ_STAND_ATTACK:
				this.doStandAttack();
				break;
			case ST_OBJ_STAND_HURT1:
				this.doStandHurt();
				break;
			case ST_OBJ_STAND_HURT2:
				this.doStandHurt();
				break;
			case ST_OBJ_CHANGE_GREEN:
				this.doChangeGreen();
				break;
			case ST_OBJ_RUN:
				this.doRun();
				break;
			case ST_OBJ_RECOVERY:
				this.doRecovery();
				break;

			case 100:
				this.doAutoMove();
				break;
			}

			// Skips ahead in the attack animation only on key frames where the latest hurtObject
			// sweep found no target.
			if (this.isKeyFrame() && ishurt == false) {
				this.asc[1] += this
						.getAttackFrameSkipNum();
			}
		}
		// Returns false on every path.
		return false;

	}

	public void doSit() {

	}

	/**
	 * Moves only from logicRunTime 4 onward, which is after the first three ticks in the state,
	 * stepping along baseInfo[15] at the action's speed.
	 */
	@Override
	public void doMove() {

		if (this.isKeyFrame() && this.isAttackFrame()) {
			this.hurtObject();
		}

		if (this.logicRunTime > 3) {
			this.moveAStepTowards(this.baseInfo[15],
					this.property[2],
					this.property[2]);
		}

		// The hero box is 10 wide and 20 tall above its anchor, and the dinosaur box is 30 by 20
		// centred on its own. Precedence groups the test as (overlap && isHappened(10, 100)) ||
		// isHappened(1, 100), so the second roll can start an attack even with no overlap.
		if (Tools.isRectIntersect(
				new short[] {
						(short) (CGame.curHero.baseInfo[8] - 5),
						(short) (CGame.curHero.baseInfo[9] - 20),
						(short) (CGame.curHero.baseInfo[8] + 5),
						(short) (CGame.curHero.baseInfo[9] + 0) },
				new short[] {
						(short) (this.baseInfo[8] - 15),
						(short) (this.baseInfo[9] - 10),
						(short) (this.baseInfo[8] + 15),
						(short) (this.baseInfo[9] + 10) })
				&& Tools.isHappened(10, 100) || Tools.isHappened(1, 100)) {
			this.setState(ST_OBJ_STAND_ATTACK);
		}

		// More than 20 pixels past either camera edge, the dinosaur turns back inward and jumps to
		// the hero's row, so it keeps crossing the screen. As autoMove2 shows, 1 steps toward
		// larger x and 0 toward smaller x.
		if (this.baseInfo[8] < CGame.cameraBox[0] - 20) {
			this.nextFace = 1;
			this.for_dir = 1;
			setFace();
			setDri();
			baseInfo[9] = CGame.curHero.baseInfo[9];
		} else if (this.baseInfo[8] > CGame.cameraBox[2] + 20) {
			this.nextFace = 0;
			this.for_dir = 0;
			setFace();
			setDri();
			baseInfo[9] = CGame.curHero.baseInfo[9];
		}
	}

	/**
	 * Always heads toward smaller x. Once the object is 40 pixels outside either camera edge it is
	 * marked dead, hidden and taken out of logic, which ends its life.
	 */
	public void doRun() {
		this.nextFace = 0;
		this.for_dir = 0;
		setFace();
		setDri();
		this.moveAStepTowards(this.baseInfo[15], this.property[2],
				this.property[2]);
		if (this.baseInfo[8] < CGame.cameraBox[0] - 40
				|| this.baseInfo[8] > CGame.cameraBox[2] + 40) {
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);
		}
	}

	/**
	 * Waits for the transform animation to finish before walking.
	 */
	public void doChangeRed() {
		if (this.isActionOver()) {
			this.setState(ST_OBJ_MOVE);
		}
	}

	public void doRecovery() {
		if (this.isActionOver()) {
			this.setState(ST_OBJ_MOVE);
		}
	}

	/**
	 * Defeat path: after this animation, RUN takes the object off screen.
	 */
	public void doChangeGreen() {
		if (this.isActionOver()) {
			this.setState(ST_OBJ_RUN);
		}
	}

	/**
	 * Keeps stepping at property[2], the speed setState took from the hurt action, while the
	 * animation plays.
	 */
	public void doStandHurt() {
		if (this.isActionOver()) {
			this.setState(ST_OBJ_MOVE);
		}
		this.moveAStepTowards(this.baseInfo[15], this.property[2], this.property[2]);
	}

	/**
	 * Uses the same hit sweep as doMove but stays in this state until the animation ends, stepping
	 * meanwhile, and then resumes MOVE.
	 */
	public void doStandAttack() {
		if (this.isKeyFrame() && this.isAttackFrame()) {
			this.hurtObject();
		}
		if (this.isActionOver()) {
			this.setState(ST_OBJ_MOVE);
		}
		this.moveAStepTowards(this.baseInfo[15], this.property[2],
				this.property[2]);
	}

	@Override
	public void doAutoMove() {
		autoMove2();
	}

	/**
	 * Walks toward (autoMoveEndX, autoMoveEndY), settling x before y. 1 and 0 step toward larger
	 * and smaller x, and 3 and 2 toward larger and smaller y. Example: at (50, 80) with end (50,
	 * 20), x already matches, so dir becomes 2.
	 */
	public final void autoMove2() {
		// Stays 1 when the object is already at the end point.
		byte dir = 1;
		if (this.baseInfo[8] < this.autoMoveEndX) {
			dir = 1;
		} else if (this.baseInfo[8] > this.autoMoveEndX) {
			dir = 0;
		} else if (this.baseInfo[9] < this.autoMoveEndY) {
			dir = 3;
		} else if (this.baseInfo[9] > this.autoMoveEndY) {
			dir = 2;
		}

		if (dir != this.baseInfo[15]) {
			this.setDirection(dir);
		}

		// Counts steps that moveAStepTowards reports as not made; four of them end the auto move
		// below even short of the target.
		if (!this.moveAStepTowards(this.baseInfo[15],
				0, 0)) {
			this.autoMoveDirChangeCounter++;
		}

		// snap to the end point when the step overshoots it
		switch (this.baseInfo[15]) {
		case 0:
			if (this.dstX < this.autoMoveEndX) {
				this.baseInfo[8] = this.autoMoveEndX;
			}
			break;

		case 1:
			if (this.dstX > this.autoMoveEndX) {
				this.baseInfo[8] = this.autoMoveEndX;
			}
			break;

		case 2:
			if (this.dstY < this.autoMoveEndY) {
				this.baseInfo[9] = this.autoMoveEndY;
			}
			break;

		case 3:
			if (this.dstY > this.autoMoveEndY) {
				this.baseInfo[9] = this.autoMoveEndY;
			}
			break;
		}

		// On finish the object sits facing autoEndMoveDir. If the move came from a script, the
		// flag is cleared and autoMoveNumInScript drops by one.
		if ((this.autoMoveDirChangeCounter >= 4)
				|| ((this.baseInfo[8] == this.autoMoveEndX) && (this.baseInfo[9] == this.autoMoveEndY))) {
			this.setState(
					ST_OBJ_SIT);
			this.setDirection(this.autoEndMoveDir);
			if (this.checkFlag(FL_AUTOMOVE_IN_SCRIPT)) {
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript -= 1;
			}

		}

	}

	/**
	 * By precedence, the Spriter player updates only when (not paused and gameState 4) or
	 * gameState is 8 or 9, but it draws on every call. Otherwise the frame animation is drawn,
	 * mirrored when baseInfo[16] is 0, with overlays only while not dead; the HP/MP bar is hidden
	 * during RECOVERY.
	 */
	@Override
	public void paint(Graphics g, int drawX, int drawY) {
		if (this.SpriterPlayer != null) {
			if (!CGame.m_gamePause && CGame.gameState == 4
					|| CGame.gameState == 8
					|| CGame.gameState == 9) {
				SpriterPlayer.update(drawX, drawY);
			}
			SpriterPlayer.draw();
		} else {
			Animation animation = this.getAnimation();
			if (animation != null) {
				animation.drawFrameWithNoSuit(g,
						this.baseInfo[7], this.asc[0],
						drawX, drawY,
						this.baseInfo[16] == 0);
				if (!checkFlag(FL_DEAD)) {
					this.showHintInfo(g, drawX, drawY);
					if (baseInfo[3] != XDinosuar.ST_OBJ_RECOVERY) {
						if (this.checkClassFlag(FL_CLASS_IS_ENEMY)
								|| this.checkClassFlag(FL_CLASS_IS_BOSS)) {
							this.showHPMPInfo(g, drawX, drawY);
						}
					}
					showFaceInfo(g, drawX, drawY - 50);
					showTaskInfo(g, drawX, drawY - 55);
				}
				if (this.baseInfo[3] != XDinosuar.ST_OBJ_STAND_HURT1
						&& this.baseInfo[3] != XDinosuar.ST_OBJ_STAND_HURT2
						&& this.baseInfo[3] != XDinosuar.ST_OBJ_RECOVERY) {
				}
			}
		}
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	/**
	 * Hits are refused while the object is dead, hidden, out of logic, changing colour or running.
	 * In either hurt state only the last two frames of the sequence accept a hit. Example: a count
	 * of 8 and an index of 6 leave 2, so the hit lands; an index of 5 leaves 3, so it is refused.
	 * A null property array skips the property[4] != -1 test.
	 */
	@Override
	public boolean canBeHurt() {
		return ((this.property == null)
				|| (this.property[4] != -1))
				&& this.checkFlag(FL_VISIBLE)
				&& this.checkFlag(FL_DO_LOGIC)
				&& (!this.checkFlag(FL_DEAD))
				&& (this.baseInfo[3] != ST_OBJ_CHANGE_RED)
				&& (this.baseInfo[3] != ST_OBJ_CHANGE_GREEN)
				&& (this.baseInfo[3] != ST_OBJ_RUN)
				&& (!((this.baseInfo[3] == ST_OBJ_STAND_HURT1)
						&& ((this.getAllSquenceCount()
								- this.getAllSquenceIndex()) >= 3)))
				&& (!((this.baseInfo[3] == ST_OBJ_STAND_HURT2)
						&& ((this.getAllSquenceCount()
								- this.getAllSquenceIndex()) >= 3)));
	}

	@Override
	public boolean canBeHurtEx() {
		return true;
	}

	@Override
	public boolean canBeRecovery() {
		return false;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	/**
	 * Order matters: logicRunTime is zeroed so handler timing restarts, and property[2] is read
	 * from getActionVX only after setAction has loaded the new action.
	 */
	@Override
	public void setState(short toState) {
		this.preState = this.baseInfo[3];
		this.baseInfo[3] = toState;
		this.logicRunTime = 0;
		this.setFace();
		this.setDri();
		this.setAction();

		this.property[2] = (short) this.getActionVX();
	}

	public void setHeroState(short state) {
		CGame.curHero.setState(state);
	}

	/**
	 * Tests the attack box against the hero first, then against each actor in CGame.actorInScreen
	 * on the same line. The hero is put in state 25, while enemies are turned with getLeftOrRight
	 * and put in state 15; destructibles are only hurt. Each hit passes 200 to hurtBy, and the
	 * result is left in ishurt for action().
	 */
	private boolean hurtObject() {
		ishurt = false;
		// get attack box
		short[] ab = this.getAttackBox();

		if ((CGame.curHero != null && !CGame.curHero.checkFlag(FL_DEAD))
				&& (CGame.curHero.canBeHurt() == true)
				&& (this.isSameLine(CGame.curHero) == true)) {
			if (Tools.isRectIntersect(ab, CGame.curHero.getCollisionBox())) {
				CGame.curHero.setState((short) 25);
				CGame.curHero.hurtBy(this, 200);
				ishurt = true;
			}// if rect
		}
		for (int i = 0; i < CGame.pActorInScreen; ++i) {
			XObject obj = CGame.getObject(CGame.actorInScreen[i]);
			if (obj != null && ((obj.checkFlag(FL_DEAD) == false))
					&& (obj.canBeHurt() == true)
					&& (this.isSameLine(obj) == true)) {
				if (Tools.isRectIntersect(ab, obj.getCollisionBox())) {
					if (obj instanceof XEnemy) {
						obj.for_dir = XObject.getLeftOrRight(
								obj.baseInfo[8],
								this.baseInfo[8]);
						obj.setState((short) 15);
						obj.hurtBy(this, 200);
						ishurt = true;
					}
					if (obj instanceof XDestructible) {
						obj.for_dir = XObject.getLeftOrRight(
								obj.baseInfo[8],
								this.baseInfo[8]);
						obj.hurtBy(this, 200);
						ishurt = true;
					}
				}
			}
		} // for

		return ishurt;
	}

	/**
	 * Damage is the attacker's property[8] plus param, and it is taken only while property[4] is
	 * not negative. A dead object returns false; otherwise the result is true even when no damage
	 * is taken. Example: with property[4] at 300, an attacker value of 50 and a param of 200, 50
	 * remains and the object enters hurt or recovery. A second such hit leaves -200 and starts
	 * CHANGE_GREEN, and later calls take no damage.
	 */
	@Override
	public boolean hurtBy(XObject obj, int param) {
		boolean ret = true;
		if (checkFlag(FL_DEAD)) {
			return false;
		}

		if (this.property[4] >= 0) {
			this.property[4] -= obj.property[8]
					+ param;
			this.cObj_addBonusShow(
					-(obj.property[8] + param), null, (byte) 1);
			if (this.property[4] <= 0) {
				this.setState(ST_OBJ_CHANGE_GREEN);
			} else if (this.baseInfo[3] == ST_OBJ_SIT) {
				this.setState(ST_OBJ_CHANGE_RED);
			} else {
				// Turns to face the attacker and then rolls property[18] percent for RECOVERY.
				// Otherwise an attacker hurt ID below 2 gives HURT1 and any higher ID gives HURT2.
				this.for_dir = XObject.getLeftOrRight(
						this.baseInfo[8],
						obj.baseInfo[8]);
				setDri();
				if (Tools.isHappened(this.property[18],
						100)) {
					this.setState(ST_OBJ_RECOVERY);
				} else {
					if (obj.getAttackFrameHurtID() < 2) {
						this.setState(ST_OBJ_STAND_HURT1);
					} else {
						this.setState(ST_OBJ_STAND_HURT2);
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Offset from this object's position to (x, y), passed on to getDirectionTo.
	 */
	public final short getDirFaceWith(int x, int y, int type) {
		int dx, dy;
		dx = x - this.baseInfo[8];
		dy = y - this.baseInfo[9];
		return XDinosuar.getDirectionTo(dx, dy, type);
	}

	public final byte getBackDirection(int objDir) {
		return XObject.getCounterDirection(objDir);
	}

	/**
	 * Only type 8 is mapped. The Tools.arcTan result falls into 32-wide buckets: (16,48] gives 7,
	 * (48,80] 3, (80,112] 6, (112,144] 0, (144,176] 4, (176,208] 2, (208,240] 5, and any other
	 * angle 1. Example: an angle of 100 gives 6. Any other type returns -1.
	 */
	public static final short getDirectionTo(int dx, int dy, int type) {
		int angle = Tools.arcTan(dx, dy);
		int ret = -1;
		switch (type) {
		case 8:
			if (16 < angle && angle <= 48) {
				ret = 7;
			} else if (48 < angle && angle <= 80) {
				ret = 3;
			} else if (80 < angle && angle <= 112) {
				ret = 6;
			} else if (112 < angle && angle <= 144) {
				ret = 0;
			} else if (144 < angle && angle <= 176) {
				ret = 4;
			} else if (176 < angle && angle <= 208) {
				ret = 2;
			} else if (208 < angle && angle <= 240) {
				ret = 5;
			} else {
				ret = 1;
			}
			break;

		default:
			break;
		}
		return (short) ret;
	}
}
