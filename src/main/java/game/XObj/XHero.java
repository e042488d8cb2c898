/*
 * Drives the player character one logic tick at a time. action() turns the touch controls into an
 * order, updates direction, runs the per-tick timers (potions, combo timeout, transformation
 * countdown, invulnerability) and dispatches on the state in baseInfo[3] to a do* handler, which
 * picks the next state through setState. setState resets the per-state tick counter, adjusts combo
 * and grab bookkeeping, and chooses the animation from ACTION_ID_MAP or TURNACTION_ID_MAP by
 * state, weapon kind and transformed form. While a weapon object is set, the animation overrides
 * answer from the weapon's animation instead of the hero's. Outgoing damage goes through
 * hurtEnemyS and hurtMidObject on key attack frames, and incoming damage goes through hurtBy and
 * hurt; much of the state (money, weapon slots, combo counters, skill flags) is static and shared
 * with CGame and the touch controls.
 */
package game.XObj;

import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;
import com.braratro.ui.Graphics;
import com.valvotia.mdl.ani.Animation;

import game.CGame;
import game.Tools;
import game.config.dConfig;
import game.touch.GameControlAssault;
import game.touch.GameControlChangeWeapon;
import game.touch.GameControlCloseAttack;
import game.touch.GameControlFire;
import game.touch.GameControlSkill;
import game.touch.GameControlTurn;

import java.util.Vector;

/**
 * Static fields are shared by every XHero, so money, weaponKind, the weapon slots and the combo
 * counters carry over between instances unless some code resets them. Of these, initProperty
 * resets only meedIndex, point and wudiTime.
 */
public class XHero extends XObject {

    /**
     * Money that doDie checks through getMoney() when no lives are left: with at least this much
     * it posts message what 17, otherwise message what 23. doDie itself does not deduct it.
     */
    public static final int fuhuoCost = 200;

    /**
     * Order codes written by getActionType each tick and read by the do* handlers through the
     * order field. The MOVE group 1..8 and the RUN group 9..16 follow the same pattern (up, down,
     * left, right, then up-left, up-right, down-left, down-right), which updataFaceAndForDir turns
     * into for_dir 2, 3, 0, 1, 4, 5, 6, 7.
     */
    public static final int ORDER_STAND = 0;
    public static final int ORDER_MOVE_UP = 1;
    public static final int ORDER_MOVE_DOWN = 2;
    public static final int ORDER_MOVE_LEFT = 3;
    public static final int ORDER_MOVE_RIGHT = 4;
    public static final int ORDER_MOVE_UP_LEFT = 5;
    public static final int ORDER_MOVE_UP_RIGHT = 6;
    public static final int ORDER_MOVE_DOWN_LEFT = 7;
    public static final int ORDER_MOVE_DOWN_RIGHT = 8;

    public static final int ORDER_RUN_UP = 9;
    public static final int ORDER_RUN_DOWN = 10;
    public static final int ORDER_RUN_LEFT = 11;
    public static final int ORDER_RUN_RIGHT = 12;
    public static final int ORDER_RUN_UP_LEFT = 13;
    public static final int ORDER_RUN_UP_RIGHT = 14;
    public static final int ORDER_RUN_DOWN_LEFT = 15;
    public static final int ORDER_RUN_DOWN_RIGHT = 16;

    public static final int ORDER_JUMP = 17;
    public static final int ORDER_ATTACK = 18;
    public static final int ORDER_SKILL1 = 19;
    public static final int ORDER_SKILL2 = 20;
    public static final int ORDER_SKILL3 = 21;

    /**
     * ORDER_UP_ATTACK and ORDER_DOWN_ATTACK (declared further down as 24) are read together with
     * ORDER_RUN_UP and ORDER_RUN_DOWN in doStandFire and doStandAttack to start a throw; the left
     * and right attack orders are read in doJump and doGrasp.
     */
    public static final int ORDER_UP_ATTACK = 23;
    public static final int ORDER_LEFT_ATTACK = 25;
    public static final int ORDER_RIGHT_ATTACK = 26;
    public static final int ORDER_TURN = 27;
    public static final int ORDER_LESSGUN = 28;
    public static final int ORDER_PULLOUTGUN = 29;
    public static final int ORDER_FIRE_ATTACK = 30;
    public static final int ORDER_CHONGFENG_ATTACK = 31;
    public static final int ORDER_RUN_ATTACK = 32;

    /**
     * State codes stored in baseInfo[3] by setState and switched on in action(). Each value is
     * also the row index into ACTION_ID_MAP and TURNACTION_ID_MAP, so a new state needs a row at
     * that index in both tables. action() also handles state 100, which the setAction overloads
     * map straight to animation action 6.
     */
    public static final byte ST_OBJ_STAND = 0;
    public static final byte ST_OBJ_MOVE = 1;

    public static final byte ST_OBJ_CHONGFENG = 2;
    public static final byte ST_OBJ_JUMP = 3;
    public static final byte ST_OBJ_RUN_JUMP = 4;

    /**
     * The three melee combo steps. The code computes them as attackId + ST_OBJ_STAND_ATTACK1, so
     * attackId 0, 1 and 2 must keep mapping to 5, 6 and 7.
     */
    public static final byte ST_OBJ_STAND_ATTACK1 = 5;
    public static final byte ST_OBJ_STAND_ATTACK2 = 6;
    public static final byte ST_OBJ_STAND_ATTACK3 = 7;

    /**
     * Entered for ORDER_FIRE_ATTACK and handled in action() by doStandFire. setState picks its
     * animation from the weapon column of ACTION_ID_MAP.
     */
    public static final byte ST_OBJ_STAND_JUMP_ATTACK = 8;

    public static final byte ST_OBJ_RUN_STAND_ATTACK = 9;//冲刺攻击

    public static final byte ST_OBJ_RUN_JUMP_ATTACK = 10;

    public static final byte ST_OBJ_SKILL1 = 11;
    public static final byte ST_OBJ_SKILL2 = 12;
    public static final byte ST_OBJ_SKILL3 = 13;

    /**
     * Grab sequence: doMove enters GRASP when a key frame finds a target, doGrasp throws through
     * CHUCK, and doGraspAttack loops back to GRASP through attackId until the third hit.
     */
    public static final byte ST_OBJ_GRASP = 14;
    public static final byte ST_OBJ_GRASP_ATTACK1 = 15;
    public static final byte ST_OBJ_GRASP_ATTACK2 = 16;
    public static final byte ST_OBJ_GRASP_ATTACK3 = 17;
    public static final byte ST_OBJ_CHUCK = 18;
    public static final byte ST_OBJ_COLLECT = 19;
    public static final byte ST_OBJ_WIN = 20;
    public static final byte ST_OBJ_REST = 21;
    public static final byte ST_OBJ_RISE = 22;

    /**
     * Hit reaction states. setState zeroes attackNumber on entry to each of them, and canBeHurt
     * returns false during STAND_HURT1 and ARI_HURT2. The handlers return to STAND, or to RISE for
     * ARI_HURT2 and FIRE_HURT, when the action ends.
     */
    public static final byte ST_OBJ_STAND_HURT1 = 23;
    public static final byte ST_OBJ_STAND_HURT2 = 24;
    public static final byte ST_OBJ_STAND_HURT3 = 26;

    public static final byte ST_OBJ_ARI_HURT1 = 27;
    public static final byte ST_OBJ_ARI_HURT2 = 25;

    public static final byte ST_OBJ_FIRE_HURT = 29;
    public static final byte ST_OBJ_GRASPED = 28;

    /**
     * hurtBy and hurt set DIE1 when HP reaches zero. doDie then either moves on to FUHUO with full
     * HP or pauses the game for a purchase message.
     */
    public static final byte ST_OBJ_DIE1 = 33;
    public static final byte ST_OBJ_DIE2 = 34;
    public static final byte ST_OBJ_MIJI = 36;
    public static final byte ST_OBJ_DRIVE = 37;
    public static final byte ST_OBJ_FUHUO = 38;

    /**
     * Holster and draw states. Their ACTION_ID_MAP rows, {33, 33, 34, ...} and {38, 38, 39, ...},
     * line up with the setAction(weaponKindEx + 33) and setAction(weaponKind + 38) calls: weapon
     * kind 2 gives 35 and 40, the same values as column 3 of each row.
     */
    public static final byte ST_OBJ_LESSGUN = 39;
    public static final byte ST_OBJ_PULLOUTGUN = 40;

    /**
     * While in this state, action() hands control to doTurning, which switches on the action index
     * in baseInfo[7] (43 to 57) rather than on the order alone.
     */
    public static final byte ST_OBJ_TRANSFIGURATION = 41;
    public static final byte ST_OBJ_RUNATTACK = 42;//奔跑攻击

    /**
     * Values compared against the static isChongfeng. getActionType acts only on ChongfengTouch2:
     * it turns it into ORDER_CHONGFENG_ATTACK and resets isChongfeng to -1.
     */
    public static final int ChongfengTouchNone = -1;

    public static final int ChongfengTouch1 = 0;
    public static final int ChongfengTouchup = 1;
    public static final int ChongfengTouch2 = 2;


    /**
     * Position saved before a skill-2 sequence moves the hero to a point 50 below the camera
     * centre. doSkill2 (end of action 56) and doTurning (end of action 57) copy it back and then
     * zero it.
     */
    public static short beforeskill_x;
    public static short beforeskill_y;

    /**
     * When non-null, each animation query overridden below (key frame, attack frame, boxes,
     * speeds, hurt id) is answered from the weapon's animation at weapon.baseInfo[6], with the
     * action index shifted by weapon.getActionIDBase(). When null, the XObject versions answer,
     * and paint draws the hero sprite.
     */
    public Goods weapon;

    /**
     * Raised by action() when heroTurntime counts down to 0 outside level 1. doTurning checks it
     * at each action boundary; when it is set, doTurning clears it and isheroTurn and returns to
     * STAND.
     */
    public static boolean heroTurnback = false;

    /**
     * Ticks left before heroTurnback is raised. action() decrements it once per call while it is
     * positive; zero means no countdown is running.
     */
    public static int heroTurntime = 0;

    /**
     * While true it selects TURNACTION_ID_MAP over ACTION_ID_MAP, makes canBeHurt and canBeHurtEx
     * return false, halves incoming damage in hurtBy, stops doStand from entering REST, and makes
     * setState skip the SKILL2 position save.
     */
    public static boolean isheroTurn;
    /**
     * herohurtcount and hurttimeRecord count the hits hurtBy takes inside one HURTTIMEOUT window.
     * When the count passes 5, both reset and assaultControl.setChange(true, 10) is called.
     */
    public static int herohurtcount;
    public static int heromoveX1;
    public static int heromoveX2;
    public static final int hurtGapNumber = 10;

    /**
     * Animation action per state. The row index is the ST_OBJ_ value; column 0 is the bare-handed
     * action and column weaponKind + 1 is the action for that weapon. For example,
     * STAND_JUMP_ATTACK (8) with weaponKind 2 reads row {14, 17, 18, 19, 20, 21} at column 3 and
     * plays 19. The states setState animates through the weapon column (STAND, MOVE,
     * STAND_JUMP_ATTACK, RUNATTACK, LESSGUN, PULLOUTGUN) all have six-entry rows. An empty row
     * leaves the action unchanged in the three-argument setAction.
     */
    public static final short[][] ACTION_ID_MAP = {
            {0, 1, 2, 3, 4, 5},

            {6, 7, 8, 9, 10, 11},

            {12},

            {},
            {},

            {14, 17, 18, 19, 20, 21},
            {15, 17, 18, 19, 20, 21},
            {16, 17, 18, 19, 20, 21},

            {14, 17, 18, 19, 20, 21},

            {17, 18, 19, 20, 21},
            {},

            {22},

            {54},

            {22},

            {28},
            {29},
            {29},
            {29},

            {29},

            {31},
            {},
            {13},

            {27},

            {23},//ST_OBJ_STAND_HURT1
            {24},//ST_OBJ_STAND_HURT2
            {25},//ST_OBJ_ARI_HURT2
            {26},

            {},
            {},
            {26},

            {},
            {},

            {},

            {30},
            {30},
            {},
            {},
            {},
            {32},

            {33, 33, 34, 35, 36, 37},
            {38, 38, 39, 40, 41, 42},
            {43},
            {58, 58, 59, 60, 61, 62},
    };


    public static final int DrawPerLineTime = 4;

    /**
     * Belongs with the ORDER_ constants above. doStandFire and doStandAttack read it with
     * ORDER_RUN_DOWN to start a throw after flipping the facing.
     */
    public static final int ORDER_DOWN_ATTACK = 24;


    /**
     * Same row indexing as ACTION_ID_MAP, used while isheroTurn is true. Only column 0 is read, so
     * the longer row for state 8 contributes just 48. Row 41 gives 43, the opening action in
     * doTurning, and row 2 gives 46, the transformed charge handled in doChongfeng.
     */
    public static final short[][] TURNACTION_ID_MAP = {
            {44},
            {45},
            {46},

            {},
            {},

            {47},
            {48},
            {48},

            {48, 17, 18, 19, 20, 21},

            {48},
            {48},

            {22},

            {22},

            {22},

            {28},
            {28},
            {28},

            {28},

            {29},

            {31},
            {},
            {13},

            {27},

            {23},//ST_OBJ_STAND_HURT1
            {24},//ST_OBJ_STAND_HURT2
            {25},//ST_OBJ_ARI_HURT2
            {25},
            {},
            {},
            {26},

            {},
            {},

            {},

            {49},
            {49},
            {},
            {},
            {},
            {32},

            {},
            {},
            {43},
            {14},
    };


    /**
     * Combo timeout in action() ticks. action() increments hurttime on each call while begintime
     * is set and ends the combo once hurttime exceeds this value. With a dConfig.FPS_RATE of 50
     * this is 40, so the combo ends on the 41st tick without a new hit.
     */
    public static final int hurtGAPtime = 2000 / dConfig.FPS_RATE;

    /**
     * Hits in the current combo, counted by hurtEnemyS and doSkill2 and cleared when the combo
     * times out. Crossing each multiple of ten can trigger the combo effect described in doSkill2.
     */
    public static int hurtEnemyNumber = 0;

    /**
     * 连击结束计时
     */
    public static int hurttime = 0;

    /**
     * True while a combo is running. Each hit sets it and resets hurttime to 0; the timeout in
     * action() clears it.
     */
    public static boolean begintime = false;

    /**
     * addMoney keeps money within 0..Maxmoney. point is the score that addPoint adds to and
     * initProperty resets to 0.
     */
    public static int Maxmoney = 999999;
    public static int money = 1000;
    public static int point = 0;
    public static int meedIndex = 0;

    /**
     * 当前武器
     */
    public static int weaponKind = -1;
    /**
     * Previous weapon kind, written whenever weaponKind changes, so that the holster state
     * (LESSGUN) can animate the weapon being put away; -1 when there was none.
     */
    public static int weaponKindEx = -1;

    /**
     * Two carried weapon slots holding weapon kinds, with -1 for an empty slot. getActionType
     * cycles to the next filled slot after the current one and wraps back to slot 0; doStand and
     * doMove take the first filled slot when no weapon is out.
     */
    public static short[] weaponInpacket = {-1, -1};


    /**
     * 无敌时间，小于0时不处于无敌状态
     */
    public static int wudiTime = -1;

    /**
     * Task ids stored as decimal strings by addTask. Vector.contains compares with String.equals,
     * so duplicates are found by their text.
     */
    public static Vector vTask = new Vector();

    public static boolean isbuyBullet = false;

    /**
     * setState sets it, together with XNpc.isshowskillTime, when the hero enters SKILL2
     * untransformed. It is cleared on any return to STAND and at the end of doSkill2.
     */
    public static boolean isheroskillTime = false;

    /**
     * Double-tap state for the charge, compared against the Chongfeng constants. getActionType
     * resets it and Click2Click2time to -1 once it consumes ChongfengTouch2.
     */
    public static int isChongfeng = -1;

    public static int Click2Click2time = -1;
    public static int Click2Click2GAP = 8;


    /**
     * 是否绘制轨迹线
     */
    public static boolean beginDrawLine = false;
    public static int DrawLineTime = -1;

    public static int INDEX = 0;
    public static int LEVEL = 1;
    public static int TIME = 2;
    public static int IS_CONT = 3;
    public static int ORDER_ID = 4;
    public static int KEY_DELAY = 5;

    public final int SHOW_HURTNUMBER_BASE = 2;

    public final int MEEDBASE = 60000;

    /**
     * Extra indexes into property, which initProperty sizes to PRO_LENGTH (26). initProperty fills
     * LIFT and ISDRIVE (20, 21) from baseInfo[23] and baseInfo[24], and setState writes 1 to
     * STARTSKILL (24) of the current hero when it enters SKILL2.
     */
    public static final byte PRO_CARTRIDGE_CLIP = 19;//枪里子弹弹夹
    public static final byte PRO_OBJ_LIFT = 20;
    public static final byte PRO_OBJ_ISDRIVE = 21;
    public static final byte PRO_OBJ_RedSl = 22;
    public static final byte PRO_OBJ_GreenSl = 23;
    public static final byte PRO_OBJ_STARTSKILL = 24;
    public static final byte PRO_OBJ_NEARHERO = 25;
    public static final byte PRO_LENGTH = 26;

    public static final int SKILL2_POWER = 1000;

    /**
     * 变身消耗的MP值
     */
    public static final short TURN_CONSUME_MP = 100;
    /**
     * 技能1消耗的MP值
     */
    public static final short SKILL1_CONSUME_MP = 30;
    /**
     * 技能2消耗的MP值
     */
    public static final short SKILL2_CONSUME_MP = 70;

    /**
     * 冲锋消耗的MP值
     */
    public static final short CHONGFENG_CONSUME_MP = 10;

    /**
     * Whether the last attack key frame landed. hurtEnemyS and doFH set it false before scanning;
     * hurtEnemyS and hurtMidObject set it true on a hit. It decides whether a combo step advances
     * and whether action() adds the skip count to asc[1].
     */
    boolean ishurt = false;


    /**
     * Extra attack presses buffered during a combo step. doStandAttack and doStandFire add one per
     * tick while an attack order is held, and an action end spends one to move to the next step.
     * setState zeroes it on attack steps, hurt, revive, transformation and death.
     */
    int attackNumber = 0;

    public int[][] ACTION_ORDER = new int[0][];

    public int[][] ACTION_INFO = {
            {-2, -1, 0, 1, 0, 1}
            , {0, 1, 0, 0, 9, 6}
            , {0, 1, 0, 0, 10, 6}
            , {0, 1, 0, 0, 11, 6}
            , {0, 1, 0, 0, 12, 6}
            , {0, 1, 0, 0, 13, 6}
            , {0, 1, 0, 0, 14, 6}
            , {0, 1, 0, 0, 15, 6}
            , {0, 1, 0, 0, 16, 6}

            , {0, 2, 0, 0, 17, 1}
            , {0, 2, 0, 0, 18, 1}
            , {0, 5, 0, 0, 19, 5}
            , {0, 5, 0, 0, 20, 5}
            , {0, 5, 0, 0, 20, 5}
            , {0, 5, 0, 0, 21, 5}

    };

    /**
     * True when the last attack order came from the close-attack control, false for fire or run
     * attack. doStandFire uses it to choose the next combo state, and hurtEnemyS skips an AI-65
     * enemy in state 9 during a close attack.
     */
    public boolean closeAttack;
    /**
     * Set when a melee combo starts while a gun is drawn, and by the holster-to-attack path in
     * action(). doStandAttack clears it and redraws the gun (PULLOUTGUN) once no presses are
     * buffered, the order is no longer attack and the action has ended.
     */
    private boolean closeAttack2Attack;
    /**
     * When true at the end of the holster action, action() goes straight into a melee step instead
     * of drawing. setState's LESSGUN branch also reads it to animate with weaponKind instead of
     * weaponKindEx.
     */
    private boolean lessgun2Attack;
    /**
     * Set when ORDER_FIRE_ATTACK finds no weapon out and draws one from weaponInpacket. When the
     * draw action ends, action() goes to STAND_JUMP_ATTACK to fire instead of going to STAND.
     */
    private boolean pullout2Attack;
    /**
     * This tick's input order. getActionType rewrites it at the start of each action() call, first
     * to ORDER_STAND and then to whatever the controls request.
     */
    public int order;
    /**
     * Current combo step, 0 to 2. setState sets it to match STAND_ATTACK1..3, and leaving STAND
     * resets it to 0.
     */
    private int attackId = 0;

    /**
     * Index into CGame.objList of the enemy the grab and throw logic holds or targets, -1 when
     * there is none. getCanHurtOneEnemy sets it; entering MOVE or an attack step clears it; hurtBy
     * releases the held enemy into state 1.
     */
    int seleEnemyId = -1;

    /**
     * Window for herohurtcount in CGame.gameTimer units, 5000 / dConfig.FPS_RATE; a rate of 50
     * gives 100.
     */
    private final int HURTTIMEOUT = 5000 / dConfig.FPS_RATE;
    /**
     * Recomputed each tick by updataFaceAndForDir: true when the requested direction is the exact
     * opposite of the current one in baseInfo[15]. doMove then drops to STAND for a tick, and
     * doStand's move case turns the hero with setFace and setDri before walking again.
     */
    private boolean haveAthwart = false;

    /**
     * The gameTimer value of the first hit in the current window, or -1 when no window is open.
     */
    public static int hurttimeRecord = -1;


    /**
     * Calling addTask(7) twice leaves a single "7" in vTask, because the id is stored as a String
     * and contains finds the earlier copy.
     */
    public static final void addTask(int mid) {
        if (!vTask.contains(String.valueOf(mid))) {
            vTask.addElement(String.valueOf(mid));
        }
    }

    /**
     * 取得当前皮肤的关键帧信息
     *
     * @return boolean 如果逻辑帧是关键帧的话，就返回true
     */
    @Override
    public boolean isKeyFrame() {
        // With a weapon, a key frame is the weapon animation's attack frame at frame asc[0],
        // counted only while asc[1] is 0. The action index is baseInfo[7] shifted by
        // weapon.getActionIDBase(), the same offset every weapon branch below uses.
        if (weapon == null) {
            return super.isKeyFrame();
        } else {
            boolean isAF = CGame.animations[weapon.baseInfo[6]].isAttackFrame(baseInfo[7] + weapon.getActionIDBase(), asc[0]);
            if (asc[1] == 0 && isAF) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 帧攻击帧信息
     *
     * @return boolean
     */
    @Override
    public boolean isAttackFrame() {
        if (weapon == null) {
            return super.isAttackFrame();
        } else {
            // With a weapon, the frame counts as an attack frame when its reserve value from
            // getAttackFrameReserve is nonzero and asc[1] is 0. The same reserve value later sets
            // the damage in hurtEnemyS (res * 50).
            int asc_reverse = CGame.animations[weapon.baseInfo[6]].getAttackFrameReserve(baseInfo[7] + weapon.getActionIDBase(), asc[0]);
            return (asc[1] == 0 && asc_reverse != 0) ? true : false;
        }
    }

    /**
     * 取得当前皮肤的 动作帧附加攻击移动速度
     *
     * @return int
     */
    @Override
    public int getAttackFrameMoveDistance() {
        if (weapon == null) {
            return super.getAttackFrameMoveDistance();
        } else {
            // Read from the weapon animation for the shifted action index, without the facing flip
            // that getActionAX applies.
            return CGame.animations[weapon.baseInfo[6]].getAttackFrameMoveDistance(baseInfo[7] + weapon.getActionIDBase(), asc[0]);
        }
    }

    /**
     * 得到Box对象的方法
     *
     * @return short[]
     */
    @Override
    public short[] getAttackBox() {
        short[] box = null;
        if (weapon == null) {
            return super.getAttackBox();
        } else {
            // Box type 2 from the weapon animation for the current frame. When facing 0
            // (baseInfo[16] == 0), box[0] and box[2] both shift by |box[0] + box[2]|: with box[0]
            // = -40 and box[2] = 10, cdis is 30 and they become -10 and 40. The box is then moved
            // into map coordinates at the hero's position (baseInfo[8], baseInfo[9]).
            byte type = 2;
            box = CGame.animations[weapon.baseInfo[6]].getBoxesInfo(type, baseInfo[7] + weapon.getActionIDBase(), asc[0]);
            if (box[0] != 0 || box[0] != box[2]) {
                if (baseInfo[16] == 0) {
                    short cdis = (short) (box[0] + box[2]);
                    if (cdis < 0) {
                        cdis = (short) (-(cdis));
                    }
                    box[0] += cdis;
                    box[2] += cdis;
                }
            }
            Tools.translate2MapCoordinate(box, baseInfo[8], baseInfo[9]);
        }
        return box;
    }

    @Override
    public void updateAnimation() {
        if (weapon == null) {
            super.updateAnimation();
        } else {
            // Advances the weapon animation's sequence controller asc. Nothing happens when the
            // animation id is 0 or less, the shifted action index is negative, or the animation
            // slot is null.
            short animationID = weapon.baseInfo[6];
            short actionID = (short) (baseInfo[7] + weapon.getActionIDBase());
            if (animationID > 0 && actionID >= 0) {
                Animation anim = CGame.animations[animationID];
                if (anim != null) {
                    anim.updateActionSquenceController(actionID, asc);
                }
            }
        }
    }

    /**
     * 取得当前皮肤的 动作帧伤害流程
     *
     * @return int
     */
    @Override
    public final int getAttackFrameHurtID() {
        // Unlike the other overrides, the bare-handed case reads CGame.animations[baseInfo[6]]
        // directly instead of calling the XObject version. Callers add 13 to the result to get the
        // state they put the victim into: hurt id 2 gives state 15.
        int id;
        if (weapon == null) {
            id = CGame.animations[baseInfo[6]].getAttackFrameHurtID(baseInfo[7], asc[0]);
        } else {
            id = CGame.animations[weapon.baseInfo[6]].getAttackFrameHurtID(baseInfo[7] + weapon.getActionIDBase(), asc[0]);
        }
        return id;
    }

    /**
     * 动画动作速度
     *
     * @return int
     */
    @Override
    public int getActionVX() {
        // Horizontal action speed. setState copies it into property[2], the step size that the
        // moveAStepTowards calls use.
        int actionVX;
        if (weapon == null) {
            actionVX = super.getActionVX();
        } else {
            Animation anim = CGame.animations[weapon.baseInfo[6]];
            actionVX = anim.getActionVX(baseInfo[7] + weapon.getActionIDBase());

        }
        return actionVX;
    }

    @Override
    public int getActionVY() {
        int actionVY;
        if (weapon == null) {
            actionVY = super.getActionVY();
        } else {
            Animation anim = CGame.animations[weapon.baseInfo[6]];
            actionVY = anim.getActionVY(baseInfo[7] + weapon.getActionIDBase());
        }
        return actionVY;
    }

    /**
     * 动画X轴加速度
     *
     * @return int
     */
    @Override
    public int getActionAX() {
        // With a weapon, the X acceleration is negated when baseInfo[15] is 0. The bare-handed
        // value comes from XObject without that flip here.
        int vx;
        if (weapon == null) {
            vx = super.getActionAX();
        } else {
            Animation anim = CGame.animations[weapon.baseInfo[6]];
            vx = anim.getActionAX(baseInfo[7] + weapon.getActionIDBase());
            if (baseInfo[15] == 0) {
                vx = -vx;
            }
        }
        return vx;
    }

    /**
     * 动画Y轴加速度
     *
     * @return int
     */
    @Override
    public int getActionAY() {
        int actionAY;
        if (weapon == null) {
            actionAY = super.getActionAY();
        } else {
            Animation anim = CGame.animations[weapon.baseInfo[6]];
            actionAY = anim.getActionAY(baseInfo[7] + weapon.getActionIDBase());
        }
        return actionAY;
    }


    @Override
    public void initProperty() {
        // Builds a fresh property array and derives stats from CGame.Lineage: attack property[8] =
        // Lineage[4] * 30 + 100; HP property[4] and its cap property[5] = Lineage[1] * 500 + 3500;
        // MP cap property[7] = Lineage[3] * 20 + 100, with property[6] filled to the cap. With
        // Lineage[1] = 2, HP starts at 4500.
        meedIndex = 0;
        property = new short[XHero.PRO_LENGTH];
        // for_dir and nextFace start from the placed direction and facing in baseInfo[15] and
        // baseInfo[16].
        for_dir = baseInfo[15];
        nextFace = baseInfo[16];
        property[8] = (short) (CGame.Lineage[4] * 30 + 100);
        property[4] = property[5] = (short) (CGame.Lineage[1] * 500 + 3500);
        property[7] = (short) (CGame.Lineage[3] * 20 + 100);
        property[6] = property[7];
        property[20] = baseInfo[23];
        property[21] = baseInfo[24];
        point = 0;
        wudiTime = -1;
        // property[14] and property[15] keep the starting map position from baseInfo[8] and
        // baseInfo[9].
        property[14] = baseInfo[8];
        property[15] = baseInfo[9];
    }

    /**
     * Picks the animation action for the current state. isturn reads TURNACTION_ID_MAP column 0;
     * otherwise isWeapon reads ACTION_ID_MAP column weaponkind + 1, and the remaining case reads
     * column 0. With isWeapon, weaponkind must be -1..4 to stay inside the six-entry rows; -1
     * gives column 0, the bare-handed action. setState calls it after baseInfo[3] has been
     * updated.
     */
    public void setAction(boolean isturn, boolean isWeapon, int weaponkind) {

        if (baseInfo[3] == 100) {
            super.setAnimationAction((short) 6);
        } else {

            if (isturn) {
                if (TURNACTION_ID_MAP[baseInfo[3]].length > 0) {
                    super.setAnimationAction(TURNACTION_ID_MAP[baseInfo[3]][0]);
                }
            } else if (isWeapon) {
                if (ACTION_ID_MAP[baseInfo[3]].length > 0) {
                    super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][weaponkind + 1]);
                }
            } else {
                if (ACTION_ID_MAP[baseInfo[3]].length > 0) {
                    super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
                }
            }

        }

    }

    /**
     * Same choice with isheroTurn in place of isturn, always reading column 0. Unlike the
     * three-argument form it has no empty-row check, so it expects the current state's row to have
     * an entry.
     */
    @Override
    public void setAction() {

        if (baseInfo[3] == 100) {
            super.setAnimationAction((short) 6);
        } else {

            if (isheroTurn) {
                super.setAnimationAction(TURNACTION_ID_MAP[baseInfo[3]][0]);
            } else {
                super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
            }

        }

    }

    /**
     * Plays an explicit action index. Actions 54 (the SKILL2 row entry) and 57 (the transformed
     * skill 2) first save the position in beforeskill_x/y and move the hero to the camera centre,
     * 50 below; the end of action 56 or 57 restores it.
     */
    public void setAction(int actionID) {
        if (baseInfo[3] == 100) {
            super.setAnimationAction((short) 6);
        } else {
            if (actionID == 57 || actionID == 54) {
                beforeskill_x = baseInfo[8];
                beforeskill_y = baseInfo[9];
                setXY((short) (CGame.cameraBox[0] + dConfig.S_WIDTH_HALF), (short) (CGame.cameraBox[1] + dConfig.S_HEIGHT_HALF + 50));
            }
            super.setAnimationAction((short) actionID);
        }

    }

    @Override
    public boolean action() {

        // Input becomes an order first, and facing and direction are updated, so every handler
        // below sees this tick's order. logicRunTime is then incremented, so a state set on the
        // previous tick reads 1 here and the logicRunTime == 1 checks fire once per state entry.
        getActionType();
        updataFaceAndForDir();

        logicRunTime++;
        // Automatic potion: below half HP, with a bottle left, one bottle restores 1000 HP and
        // refills MP. The ratio uses int arithmetic: 1700 of 3500 gives 170000 / 3500 = 48, which
        // triggers; 1750 gives exactly 50, which does not.
        if (property[4] * 100 / property[5] < 50 && CGame.HpbottleNum > 0) {
            MainActivity.GameMusic.playEffectMusic(43);
            CGame.HpbottleNum--;
            property[4] += 1000;
            property[6] = property[7];
        }
        // Once the bottles run out and buybottle is still false, levels up to 3 other than level 2
        // call CGame.exitAds on each such tick. Other levels set buybottle, so their setadsbegin
        // call happens once.
        if (CGame.HpbottleNum <= 0 && !CGame.buybottle) {
            if (CGame.curLevelID <= 3 && CGame.curLevelID != 2) {
                CGame.exitAds();
            } else {
                CGame.buybottle = true;
                CGame.setadsbegin(true, 1);
            }
        }
        if (begintime) {//连击超时
            // Ends the combo after hurtGAPtime ticks without a hit. The effect animation, the hit
            // count and the CGame combo counters all return to zero, and hurttime goes to -1 until
            // the next hit sets it to 0.
            hurttime++;
            if (hurttime > hurtGAPtime) {
                begintime = false;
                asc_effeicy[1] = 0;
                asc_effeicy[0] = 0;
                CGame.showEffiAni = false;
                hurtEnemyNumber = 0;
                CGame.showEffiActionID = -1;
                hurttime = -1;
                CGame.drawNumEx = 0;
                CGame.comboNumEx = 0;
                CGame.combotime = 0;
                CGame.combotime1 = 0;
                CGame.comboLevel = 0;
                CGame.iscombotime = false;
            }
        }

        // On the tick the timer reaches 0, heroTurnback is raised; on level 1 this timer raises
        // nothing.
        if (heroTurntime > 0) {
            heroTurntime--;
            if (heroTurntime == 0 &&
                    CGame.curLevelID != 1) {
                heroTurnback = true;
            }
        }

        // Applies the frame's attack movement before the state handler runs. doChongfeng and
        // doTurning's action 52 call moveAttackDistance again on their own key frames.
        if (isKeyFrame()) {
            moveAttackDistance();
        }

        systemEffectset(baseInfo[6], baseInfo[7]);

        // Invulnerability counts down to -1 and stops there. paint blinks the sprite, and
        // canBeHurt returns false while the value is above 0.
        if (wudiTime >= 0) {
            wudiTime--;
        }
        // Dispatch on the state in baseInfo[3]. Each handler reads order and moves to the next
        // state through setState; states without a case, such as GRASPED and ARI_HURT1, do nothing
        // here.
        switch (baseInfo[3]) {
            case ST_OBJ_STAND:
                doStand();
                break;
            case ST_OBJ_MOVE:
                doMove();
                break;
            case ST_OBJ_CHONGFENG:
                doChongfeng();
                break;
            case ST_OBJ_JUMP:
                doJump();
                break;
            case ST_OBJ_RUN_JUMP:
                doRunJump();
                break;

            case ST_OBJ_STAND_ATTACK1:
            case ST_OBJ_STAND_ATTACK2:
            case ST_OBJ_STAND_ATTACK3:
                doStandAttack();
                break;
            case ST_OBJ_STAND_JUMP_ATTACK:
                doStandFire();
                break;
            case ST_OBJ_RUN_STAND_ATTACK:
                doRunStandAttack();
                break;
            case ST_OBJ_RUN_JUMP_ATTACK:
                doRunJumpAttack();
                break;

            case ST_OBJ_SKILL1:
                // logicRunTime is 1 only on the first tick after setState, so setChange(false, 1)
                // runs once per skill use; the SKILL2 case below works the same way.
                if (logicRunTime == 1) {
                    CGame.assaultControl.setChange(false, 1);
                }
                doSkill1();
                break;
            case ST_OBJ_SKILL2:
                if (logicRunTime == 1) {
                    CGame.skillControl.setChange(false, 1);
                }
                doSkill2();
                break;
            case ST_OBJ_SKILL3:
                doSkill3();
                break;
            case ST_OBJ_GRASP:
                doGrasp();
                break;
            case ST_OBJ_GRASP_ATTACK1:
            case ST_OBJ_GRASP_ATTACK2:
            case ST_OBJ_GRASP_ATTACK3:
                doGraspAttack();
                break;
            case ST_OBJ_CHUCK:
                doChuck();
                break;
            case ST_OBJ_COLLECT:
                doCollect();
                break;
            case ST_OBJ_WIN:
                doWin();
                break;
            case ST_OBJ_RISE:
                doRise();
                break;
            case ST_OBJ_REST:
                doRest();
                break;
            case ST_OBJ_STAND_HURT1:
            case ST_OBJ_STAND_HURT2:
            case ST_OBJ_STAND_HURT3:
                doStandHurt();
                break;
            case ST_OBJ_ARI_HURT2:
                doAriHurt();
                break;
            case ST_OBJ_FIRE_HURT:
                doFireHurt();
                break;
            case ST_OBJ_DIE1:
            case ST_OBJ_DIE2:
                doDie();
                break;
            case ST_OBJ_MIJI:
                doMiji();
                break;
            case ST_OBJ_DRIVE:
                doDrive();
                break;
            case ST_OBJ_FUHUO:
                // One-shot sound on the first revive tick; doFH handles the revive itself.
                if (logicRunTime == 1) {
                    MainActivity.GameMusic.playEffectMusic(15);
                }
                doFH();
                break;
            case 100:
                doAutoMove();
                break;
            case XHero.ST_OBJ_LESSGUN:
                if (isActionOver()) {
                    // At the end of the holster action with lessgun2Attack set, the hero goes
                    // straight into the next melee step. attackId advances only if the last swing
                    // hit and presses are buffered, and it wraps to step 0 past 2.
                    if (lessgun2Attack) {
                        lessgun2Attack = false;
                        if (ishurt && (attackNumber > 0)) {
                            attackNumber--;
                            attackId += 1;
                        } else {
                            attackNumber--;
                            attackId = 0;
                        }
                        if (attackId > 2) {
                            attackId = 0;
                            setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                            MainActivity.GameMusic.playEffectMusic(attackId + 1);
                        } else {
                            MainActivity.GameMusic.playEffectMusic(attackId + 1);
                            setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                        }
                        closeAttack2Attack = true;
                        break;
                    }
                    if (weaponKind > -1) {
                        // Without lessgun2Attack, the newly selected weapon (weaponKind) is drawn,
                        // or the hero stands if there is none. The setAction call repeats the
                        // weapon-column pick with isturn false, so the draw uses ACTION_ID_MAP
                        // even while transformed.
                        setState(ST_OBJ_PULLOUTGUN);
                        setAction(false, true, weaponKind);

                    } else {
                        setState(ST_OBJ_STAND);
                    }
                }
                break;
            case XHero.ST_OBJ_PULLOUTGUN:
                if (isActionOver()) {
                    // Fires at once when the draw came from a fire order (pullout2Attack), playing
                    // effect weaponKind + 4 like the other fire paths.
                    if (pullout2Attack) {
                        pullout2Attack = false;
                        setState(ST_OBJ_STAND_JUMP_ATTACK);
                        MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                    } else {
                        setState(ST_OBJ_STAND);
                    }
                }
                break;
            case XHero.ST_OBJ_TRANSFIGURATION:
                // The sound plays once, on the first tick of the opening action 43.
                if (logicRunTime == 1 && (baseInfo[7] == 43)) {
                    MainActivity.GameMusic.playEffectMusic(11);
                }
                doTurning();
                break;
            case ST_OBJ_RUNATTACK:
                if (logicRunTime == 1) {
                    MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                }
                doRunAttack();
                break;
        }
        // After a key frame that hit nothing, asc[1] grows by the frame's skip count. The weapon
        // versions of isKeyFrame and isAttackFrame test asc[1] == 0, so a nonzero asc[1] makes
        // them report false.
        if (isKeyFrame() && (!ishurt)) {
            asc[1] += getAttackFrameSkipNum();
        }

        // Layer 2 of the map at the hero's position decides the overlay. A value of 3 starts
        // system face animation action 10 once, with isShowWater guarding against repeats; any
        // other value clears both flags and removes overlay 0. setState switches the overlay
        // between actions 10 and 11.
        if (CGame.curMap.getLayerData((byte) 2, baseInfo[8], baseInfo[9]) == 3) {
            if (!isShowWater) {
                isWater = true;
                isShowWater = true;
                addCartoonControl(CGame.systemFaceAniID, (short) 10, baseInfo[8], baseInfo[9], 0, 0, false, (byte) -1, 100);
            }
        } else {
            isWater = false;
            isShowWater = false;
            delCartoonControl(0);
        }

        // Every path returns false.
        return false;
    }

    /**
     * Runs the transformed form, switching on the action index rather than the state: 43 opening,
     * 44 idle that dispatches orders, 45 walk, 46 charge, 47 melee, 48 fire, 49, 52 skill 1 and 57
     * skill 2. Most actions return to 44 when they end, unless heroTurnback is set, in which case
     * the form ends (isheroTurn false) and the hero stands.
     */
    private void doTurning() {
        switch (baseInfo[7]) {
            case 43:
                // The opening action damages whatever it touches; when it ends, the idle action 44
                // takes over.
                hurtEnemyS();
                if (isActionOver()) {
                    setAction(44);
                }
                break;
            case 44:
                if (heroTurnback) {//打断变身
                    heroTurnback = false;
                    isheroTurn = false;
                    setState(ST_OBJ_STAND);
                    break;
                }
                // A charge from the idle action switches to CHONGFENG, whose setState picks action
                // 46 while isheroTurn holds, and pays CHONGFENG_CONSUME_MP. If MP is short, a
                // bottle pays instead: +1000 HP and addMP(max - cost), so a cap of 100 and a cost
                // of 10 add 90. Every later MP payment in this class follows the same pattern.
                if (order == ORDER_CHONGFENG_ATTACK) {
                    setState(ST_OBJ_CHONGFENG);
                    if (property[6] >= CHONGFENG_CONSUME_MP) {
                        addMP(-CHONGFENG_CONSUME_MP);//consume mp
                    } else {
                        CGame.HpbottleNum--;
                        MainActivity.GameMusic.playEffectMusic(43);
                        property[4] += 1000;
                        addMP(property[7] - CHONGFENG_CONSUME_MP);
                    }
                    MainActivity.GameMusic.playEffectMusic(0);
                    break;
                }
                // Other orders start the matching transformed action: move orders walk (45) at
                // that action's speed, attack gives 47, fire gives 48, and the skills give 52 and
                // 57 after paying MP. Skill1Num and Skill2Num drop by one but not below zero.
                // Orders without a case keep the idle action playing.
                switch (order) {
                    case ORDER_MOVE_UP:
                    case ORDER_MOVE_DOWN:
                    case ORDER_MOVE_LEFT:
                    case ORDER_MOVE_RIGHT:
                    case ORDER_RUN_DOWN:
                    case ORDER_RUN_UP:
                    case ORDER_RUN_LEFT:
                    case ORDER_RUN_RIGHT:
                        setAction(45);
                        // setState is what normally copies getActionVX into property[2]; after a
                        // bare setAction call, this line does the same for the walk.
                        property[2] = (short) getActionVX();
                        break;
                    case ORDER_ATTACK:
                        setAction(47);
                        MainActivity.GameMusic.playEffectMusic(12);
                        break;
                    case ORDER_SKILL1:
                        if (CGame.Skill1Num > 0) {
                            CGame.Skill1Num--;
                        }
                        if (property[6] >= SKILL1_CONSUME_MP) {
                            addMP(-SKILL1_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - SKILL1_CONSUME_MP);
                        }
                        setAction(52);
                        break;
                    case ORDER_SKILL2:
                        MainActivity.GameMusic.playEffectMusic(40);
                        if (CGame.Skill2Num > 0) {
                            CGame.Skill2Num--;
                        }
                        if (property[6] >= SKILL2_CONSUME_MP) {
                            addMP(-SKILL2_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - SKILL2_CONSUME_MP);
                        }
                        setAction(57);
                        break;
                    case ORDER_FIRE_ATTACK:
                        setAction(48);
                        MainActivity.GameMusic.playEffectMusic(13);
                        break;
                }
                break;
            // Transformed walk. Attack, fire and charge return before the step below, so those
            // actions start in place. The skill orders leave the switch, so this tick still takes
            // a step and checks whether the newly set action has ended.
            case 45:
                if (heroTurnback) {//打断变身
                    heroTurnback = false;
                    isheroTurn = false;
                    setState(ST_OBJ_STAND);
                    break;
                }
                if (order == ORDER_CHONGFENG_ATTACK) {
                    setState(ST_OBJ_CHONGFENG);
                    if (property[6] >= CHONGFENG_CONSUME_MP) {
                        addMP(-CHONGFENG_CONSUME_MP);//consume mp
                    } else {
                        CGame.HpbottleNum--;
                        MainActivity.GameMusic.playEffectMusic(43);
                        property[4] += 1000;
                        addMP(property[7] - CHONGFENG_CONSUME_MP);
                    }
                    MainActivity.GameMusic.playEffectMusic(0);
                    break;
                }
                switch (order) {
                    case ORDER_ATTACK:
                        setAction(47);
                        MainActivity.GameMusic.playEffectMusic(12);
                        // 攻击动作不再移动
                        return;
                    case ORDER_SKILL1:
                        if (CGame.Skill1Num > 0) {
                            CGame.Skill1Num--;
                        }
                        if (property[6] >= SKILL1_CONSUME_MP) {
                            addMP(-SKILL1_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - SKILL1_CONSUME_MP);
                        }
                        setAction(52);
                        break;
                    case ORDER_SKILL2:

                        MainActivity.GameMusic.playEffectMusic(40);
                        setAction(57);
                        if (CGame.Skill2Num > 0) {
                            CGame.Skill2Num--;
                        }
                        if (property[6] >= SKILL2_CONSUME_MP) {
                            addMP(-SKILL2_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - SKILL2_CONSUME_MP);
                        }
                        break;
                    case ORDER_FIRE_ATTACK:
                        setAction(48);
                        MainActivity.GameMusic.playEffectMusic(13);
                        return;
                    case ORDER_CHONGFENG_ATTACK:
                        if (property[6] >= CHONGFENG_CONSUME_MP) {
                            addMP(-CHONGFENG_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - CHONGFENG_CONSUME_MP);
                        }
                        setAction(46);
                        return;
                }
                // The sprite turns only when the requested direction differs; then the hero steps
                // property[2] in the current direction, and the walk goes back to idle 44 each
                // time its action ends.
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);
                if (isActionOver()) {
                    setAction(44);
                }
                break;
            case 46:
                // Transformed charge. On key frames, a weapon whose property[13] is 0 or more
                // fires through weapon.attack on attack frames; without such a weapon, hurtEnemyS
                // applies melee damage. The direction is then realigned to the facing, the hero
                // keeps stepping, and at the end it returns to 44 or leaves the form.
                if (isKeyFrame()) {
                    if (weapon != null && weapon.property[13] >= 0) {
                        if (weapon != null) {
                            if (isAttackFrame()) {
                                int x = getAttackBox()[0];
                                int y = getAttackBox()[1];
                                weapon.attack(baseInfo[16] == 0, x, baseInfo[9], Math.abs(y - baseInfo[9]));
                            }
                        }
                    } else {
                        hurtEnemyS();
                    }
                    for_dir = getDirWithFace(baseInfo[16]);
                    setDri();
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);
                if (isActionOver()) {
                    if (heroTurnback) {//打断变身
                        heroTurnback = false;
                        isheroTurn = false;
                        setState(ST_OBJ_STAND);
                        break;
                    }
                    setAction(44);
                }
                break;
            case 47:
                // Transformed melee: the same hit handling as 46 without movement. At its end the
                // order picks the next transformed action directly, falling back to idle 44.
                if (isKeyFrame()) {
                    if (weapon != null && weapon.property[13] >= 0) {
                        if (weapon != null) {
                            if (isAttackFrame()) {
                                int x = getAttackBox()[0];
                                int y = getAttackBox()[1];
                                weapon.attack(baseInfo[16] == 0, x, baseInfo[9], Math.abs(y - baseInfo[9]));
                            }
                        }
                    } else {
                        hurtEnemyS();
                    }
                    for_dir = getDirWithFace(baseInfo[16]);
                    setDri();
                }
                if (isActionOver()) {
                    if (heroTurnback) {//打断变身
                        heroTurnback = false;
                        isheroTurn = false;
                        setState(ST_OBJ_STAND);
                        break;
                    }
                    if (order == ORDER_CHONGFENG_ATTACK) {
                        setState(ST_OBJ_CHONGFENG);
                        if (property[6] >= CHONGFENG_CONSUME_MP) {
                            addMP(-CHONGFENG_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - CHONGFENG_CONSUME_MP);
                        }
                        MainActivity.GameMusic.playEffectMusic(0);
                        break;
                    }
                    switch (order) {
                        case ORDER_ATTACK:
                            setAction(47);
                            MainActivity.GameMusic.playEffectMusic(12);
                            break;
                        case ORDER_SKILL1:
                            setAction(52);
                            if (CGame.Skill1Num > 0) {
                                CGame.Skill1Num--;
                            }
                            if (property[6] >= SKILL1_CONSUME_MP) {
                                addMP(-SKILL1_CONSUME_MP);//consume mp
                            } else {
                                CGame.HpbottleNum--;
                                MainActivity.GameMusic.playEffectMusic(43);
                                property[4] += 1000;
                                addMP(property[7] - SKILL1_CONSUME_MP);
                            }
                            break;
                        case ORDER_SKILL2:

                            MainActivity.GameMusic.playEffectMusic(40);
                            setAction(57);
                            if (CGame.Skill2Num > 0) {
                                CGame.Skill2Num--;
                            }
                            if (property[6] >= SKILL2_CONSUME_MP) {
                                addMP(-SKILL2_CONSUME_MP);//consume mp
                            } else {
                                CGame.HpbottleNum--;
                                MainActivity.GameMusic.playEffectMusic(43);
                                property[4] += 1000;
                                addMP(property[7] - SKILL2_CONSUME_MP);
                            }
                            break;
                        case ORDER_FIRE_ATTACK:
                            setAction(48);
                            MainActivity.GameMusic.playEffectMusic(13);
                            break;
                        default:
                            setAction(44);
                            break;
                    }
                }
                break;
            case 48:
                // Transformed fire, with the same structure as 47.
                if (isKeyFrame()) {
                    if (weapon != null && weapon.property[13] >= 0) {
                        if (weapon != null) {
                            if (isAttackFrame()) {
                                int x = getAttackBox()[0];
                                int y = getAttackBox()[1];
                                weapon.attack(baseInfo[16] == 0, x, baseInfo[9], Math.abs(y - baseInfo[9]));
                            }
                        }
                    } else {
                        hurtEnemyS();
                    }
                    for_dir = getDirWithFace(baseInfo[16]);
                    setDri();
                }
                if (isActionOver()) {
                    if (heroTurnback) {//打断变身
                        heroTurnback = false;
                        isheroTurn = false;
                        setState(ST_OBJ_STAND);
                        break;
                    }
                    if (order == ORDER_CHONGFENG_ATTACK) {
                        setState(ST_OBJ_CHONGFENG);
                        if (property[6] >= CHONGFENG_CONSUME_MP) {
                            addMP(-CHONGFENG_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - CHONGFENG_CONSUME_MP);
                        }
                        MainActivity.GameMusic.playEffectMusic(0);
                        break;
                    }
                    switch (order) {
                        case ORDER_ATTACK:
                            setAction(47);
                            MainActivity.GameMusic.playEffectMusic(12);
                            break;
                        case ORDER_SKILL1:
                            if (CGame.Skill1Num > 0) {
                                CGame.Skill1Num--;
                            }
                            if (property[6] >= SKILL1_CONSUME_MP) {
                                addMP(-SKILL1_CONSUME_MP);//consume mp
                            } else {
                                CGame.HpbottleNum--;
                                MainActivity.GameMusic.playEffectMusic(43);
                                property[4] += 1000;
                                addMP(property[7] - SKILL1_CONSUME_MP);
                            }
                            setAction(52);
                            break;
                        case ORDER_SKILL2:
                            MainActivity.GameMusic.playEffectMusic(40);
                            setAction(57);
                            if (CGame.Skill2Num > 0) {
                                CGame.Skill2Num--;
                            }
                            if (property[6] >= SKILL2_CONSUME_MP) {
                                addMP(-SKILL2_CONSUME_MP);//consume mp
                            } else {
                                CGame.HpbottleNum--;
                                MainActivity.GameMusic.playEffectMusic(43);
                                property[4] += 1000;
                                addMP(property[7] - SKILL2_CONSUME_MP);
                            }
                            break;
                        case ORDER_FIRE_ATTACK:
                            setAction(48);
                            MainActivity.GameMusic.playEffectMusic(13);
                            break;
                        default:
                            setAction(44);
                            break;
                    }
                }
                break;
            case 49:
                // When action 49 ends the hero stands, whether or not heroTurnback was set; the
                // flag is only cleared in the first case.
                if (isActionOver()) {
                    if (heroTurnback) {//打断变身
                        heroTurnback = false;
                        isheroTurn = false;
                        setState(ST_OBJ_STAND);
                        break;
                    }
                    setState(ST_OBJ_STAND);
                }
                break;
            // Case 57 has no break of its own, so on each tick it also runs case 52's code: damage
            // through hurtEnemyS, attack movement and the return to 44. When the action ends, it
            // first restores the position saved by setAction(57), and if heroTurnback is set it
            // ends the form instead.
            case 57:
                if (isActionOver()) {
                    setXY(beforeskill_x, beforeskill_y);
                    beforeskill_x = 0;
                    beforeskill_y = 0;
                    if (heroTurnback) {//打断变身
                        heroTurnback = false;
                        isheroTurn = false;
                        setState(ST_OBJ_STAND);
                        break;
                    }
                }
            case 52:
                // Transformed skill 1. hurtEnemyS runs every tick, and its own key-frame checks
                // decide when a hit lands.
                hurtEnemyS();
                if (isKeyFrame())
                    moveAttackDistance();
                if (isActionOver()) {
                    if (heroTurnback) {//打断变身
                        heroTurnback = false;
                        isheroTurn = false;
                        setState(ST_OBJ_STAND);
                        break;
                    }
                    setAction(44);
                }
                break;
        }
    }

    private void doRunAttack() {
        {
            // Attack while moving: damage is checked and a step taken on every tick, and the order
            // matters only once the action ends, choosing STAND, MOVE, a melee step or a shot.
            // SKILL1 and SKILL2 cut in at once, paying MP or a bottle. A held ORDER_RUN_ATTACK
            // only replays effect weaponKind + 4 at each action end, without a state change.
            hurtEnemyS();
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
        switch (order) {
            case ORDER_STAND:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                break;
            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_LEFT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                break;
            case ORDER_JUMP:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_ATTACK:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND_ATTACK1);
                    MainActivity.GameMusic.playEffectMusic(1);
                }
                break;
            case ORDER_SKILL1:
                setState(ST_OBJ_SKILL1);
                if (CGame.Skill1Num > 0) {
                    CGame.Skill1Num--;
                }
                if (property[6] >= SKILL1_CONSUME_MP) {
                    addMP(-SKILL1_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - SKILL1_CONSUME_MP);
                }

                MainActivity.GameMusic.playEffectMusic(9);
                break;
            case ORDER_SKILL2:
                if (CGame.Skill2Num > 0) {
                    CGame.Skill2Num--;
                }
                if (property[6] >= SKILL2_CONSUME_MP) {
                    addMP(-SKILL2_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - SKILL2_CONSUME_MP);
                }
                setState(ST_OBJ_SKILL2);
                break;
            case ORDER_SKILL3:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_FIRE_ATTACK:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND_JUMP_ATTACK);
                    MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                }
                break;
            case ORDER_RUN_ATTACK:
                if (isActionOver()) {
                    MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                }
                break;
            default:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
        }
    }

    private void doChongfeng() {
        // Charge, dispatched on the action setState chose: 12 in the normal form, 46 when
        // transformed. Both attack on key frames like the fire handlers, keep stepping at
        // property[2], and reset CGame.circleWidthEx and circleHeightEx at the end; 12 returns to
        // STAND and 46 to the transformed idle.
        if (isKeyFrame()) {
            moveAttackDistance();
        }
        {
            switch (baseInfo[7]) {
                case 12:
                    if (isKeyFrame()) {
                        if (weapon != null && weapon.property[13] >= 0) {
                            if (weapon != null) {
                                if (isAttackFrame()) {
                                    int x = getAttackBox()[0];
                                    int y = getAttackBox()[1];
                                    weapon.attack(baseInfo[16] == 0, x, baseInfo[9], Math.abs(y - baseInfo[9]));
                                }
                            }
                        } else {
                            hurtEnemyS();
                        }
                        for_dir = getDirWithFace(baseInfo[16]);
                        setDri();
                    }
                    moveAStepTowards(baseInfo[15], property[2], property[2]);
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND);
                        CGame.circleWidthEx = 0;
                        CGame.circleHeightEx = 0;
                    }
                    break;
                case 46:
                    if (isKeyFrame()) {
                        if (weapon != null && weapon.property[13] >= 0) {
                            if (weapon != null) {
                                if (isAttackFrame()) {
                                    int x = getAttackBox()[0];
                                    int y = getAttackBox()[1];
                                    weapon.attack(baseInfo[16] == 0, x, baseInfo[9], Math.abs(y - baseInfo[9]));
                                }
                            }
                        } else {
                            hurtEnemyS();
                        }
                        for_dir = getDirWithFace(baseInfo[16]);
                        setDri();
                    }
                    moveAStepTowards(baseInfo[15], property[2], property[2]);
                    if (isActionOver()) {
                        CGame.circleWidthEx = 0;
                        CGame.circleHeightEx = 0;
                        // setState(TRANSFIGURATION) would start the opening action 43, so
                        // setAction(44) follows to resume the idle without replaying it, and
                        // property[2] is refreshed for the new action.
                        setState(ST_OBJ_TRANSFIGURATION);
                        setAction(44);
                        property[2] = (short) getActionVX();
                    }
                    break;
            }
        }
    }

    public void doStand() {

        // Idle state: translates order into the next state, paying MP for skills, charge and
        // transformation. ORDER_STAND drives an idle timer instead.
        switch (order) {

            case ORDER_STAND:

                // Second increment this tick, after the one in action(), so the count rises by 2
                // per tick. The combo resets on the 10th tick (count 20), and REST starts on the
                // 21st (count 42) unless the hero is transformed.
                logicRunTime++;

                if (logicRunTime == 20) {
                    attackId = 0;
                    attackNumber = 0;
                }

                if (logicRunTime > 40 &&
                        !isheroTurn) {

                    setState(ST_OBJ_REST);
                }

                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
                // Both branches enter MOVE; only a changed direction calls setFace and setDri
                // first. This is also how the hero turns after doMove dropped to STAND on a
                // reversed direction.
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
                    setState(ST_OBJ_MOVE);
                } else {
                    setState(ST_OBJ_MOVE);
                }
                break;

            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_LEFT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                setState(ST_OBJ_MOVE);

                break;

            case ORDER_JUMP:
                setState(ST_OBJ_JUMP);
                break;
            case ORDER_ATTACK: {
                // With a gun drawn (weaponKind above -1), the melee step also sets
                // closeAttack2Attack, so doStandAttack redraws the gun afterwards.
                if (weaponKind > -1) {
                    setState(ST_OBJ_STAND_ATTACK1);
                    MainActivity.GameMusic.playEffectMusic(1);
                    closeAttack2Attack = true;
                    return;
                }
                boolean haveGoods = false;
                if (!haveGoods) {
                    setState(ST_OBJ_STAND_ATTACK1);
                    MainActivity.GameMusic.playEffectMusic(1);

                } else {
                    setState(ST_OBJ_COLLECT);

                }
                break;
            }
            case ORDER_SKILL1:
                if (CGame.Skill1Num > 0) {
                    CGame.Skill1Num--;
                }
                if (property[6] >= SKILL1_CONSUME_MP) {
                    addMP(-SKILL1_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - SKILL1_CONSUME_MP);
                }
                setState(ST_OBJ_SKILL1);
                MainActivity.GameMusic.playEffectMusic(9);
                break;
            case ORDER_SKILL2:
                if (CGame.Skill2Num > 0) {
                    CGame.Skill2Num--;
                }
                if (property[6] >= SKILL2_CONSUME_MP) {
                    addMP(-SKILL2_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - SKILL2_CONSUME_MP);
                }
                setState(ST_OBJ_SKILL2);
                break;
            case ORDER_TURN:
                // TurnNum drops by one but not below zero, and TURN_CONSUME_MP or a bottle pays
                // for the form.
                if (CGame.TurnNum > 0) {
                    CGame.TurnNum--;
                }
                if (property[6] >= TURN_CONSUME_MP) {
                    addMP(-TURN_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - TURN_CONSUME_MP);
                }
                setState(ST_OBJ_TRANSFIGURATION);
                break;
            case ORDER_LESSGUN:
                // Holsters only when a previous weapon is recorded; setAction(weaponKindEx + 33)
                // then selects the holster action, so kind 1 gives 34.
                if (weaponKindEx > -1) {
                    setState(ST_OBJ_LESSGUN);
                    setAction(weaponKindEx + 33);
                }
                break;
            case ORDER_PULLOUTGUN:
                if (weaponKind > -1) {
                    setState(ST_OBJ_PULLOUTGUN);
                    setAction(weaponKind + 38);
                }
                break;
            case ORDER_FIRE_ATTACK: {
                // With a weapon out, it fires at once. With none, the first filled slot of
                // weaponInpacket becomes weaponKind (the old -1 goes to weaponKindEx) and the hero
                // draws it with pullout2Attack set, so the shot follows the draw. With both slots
                // at -1, nothing happens.
                if (weaponKind > -1) {
                    boolean haveGoods = false;
                    if (!haveGoods) {
                        setState(ST_OBJ_STAND_JUMP_ATTACK);
                        MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                    }
                } else {
                    boolean getweapon = false;
                    for (int i = 0; i < weaponInpacket.length; i++) {
                        if (weaponInpacket[i] != -1) {
                            weaponKindEx = weaponKind;
                            weaponKind = weaponInpacket[i];
                            getweapon = true;
                            break;
                        }
                    }
                    if (getweapon) {
                        setState(ST_OBJ_PULLOUTGUN);
                        pullout2Attack = true;
                    }
                }
                break;
            }
            case ORDER_CHONGFENG_ATTACK:
                if (property[6] >= CHONGFENG_CONSUME_MP) {
                    addMP(-CHONGFENG_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - CHONGFENG_CONSUME_MP);
                }
                setState(ST_OBJ_CHONGFENG);
                MainActivity.GameMusic.playEffectMusic(0);
                break;
            case ORDER_RUN_ATTACK:
                // The run attack starts from idle without any MP cost.
                setState(ST_OBJ_RUNATTACK);
                break;
        }
    }

    @Override
    public void doMove() {
        // Walking. A key frame with no held enemy first tries a grab: getCanHurtOneEnemy(0) picks
        // the first overlapping enemy on the same line, which is turned to face the hero, put in
        // state 10 and placed 1 unit beside and 1 above the hero, while the hero enters GRASP.
        if (isKeyFrame() && seleEnemyId == -1
                && getCanHurtOneEnemy(0)) {

            CGame.objList[seleEnemyId].nextFace = getOppositeFace(baseInfo[16]);

            CGame.objList[seleEnemyId].setState((short) 10);

            if (baseInfo[16] == 0) {

                CGame.objList[seleEnemyId].baseInfo[8] = (short) (baseInfo[8] - 1);

            } else {
                CGame.objList[seleEnemyId].baseInfo[8] = (short) (baseInfo[8] + 1);

            }
            CGame.objList[seleEnemyId].baseInfo[9] = (short) (baseInfo[9] - 1);

            setState(ST_OBJ_GRASP);

        } else {
            // A reversed direction stops the walk for one tick; doStand then turns the hero and
            // walks again.
            if (haveAthwart) {
                setState(ST_OBJ_STAND);

            } else {
                switch (order) {

                    case ORDER_STAND:

                        setState(ST_OBJ_STAND);

                        break;

                    case ORDER_MOVE_UP:
                    case ORDER_MOVE_DOWN:
                    case ORDER_MOVE_LEFT:
                    case ORDER_MOVE_RIGHT:
                    case ORDER_MOVE_DOWN_LEFT:
                    case ORDER_MOVE_DOWN_RIGHT:
                    case ORDER_MOVE_UP_LEFT:
                    case ORDER_MOVE_UP_RIGHT:

                        if (baseInfo[15] != for_dir) {
                            setFace();
                            setDri();
                        }

                        // moveAStepTowards receives property[2] for both of its speed arguments;
                        // setState set that value from the action's X speed.
                        moveAStepTowards(baseInfo[15], property[2], property[2]);

                        break;

                    case ORDER_JUMP:
                        setState(ST_OBJ_JUMP);
                        break;
                    case ORDER_ATTACK:
                        setState(ST_OBJ_STAND_ATTACK1);
                        MainActivity.GameMusic.playEffectMusic(1);
                        break;
                    case ORDER_SKILL1:
                        setState(ST_OBJ_SKILL1);
                        if (CGame.Skill1Num > 0) {
                            CGame.Skill1Num--;
                        }
                        if (property[6] >= SKILL1_CONSUME_MP) {
                            addMP(-SKILL1_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - SKILL1_CONSUME_MP);
                        }
                        MainActivity.GameMusic.playEffectMusic(9);
                        break;

                    case ORDER_SKILL2:
                        if (CGame.Skill2Num > 0) {
                            CGame.Skill2Num--;
                        }
                        if (property[6] >= SKILL2_CONSUME_MP) {
                            addMP(-SKILL2_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - SKILL2_CONSUME_MP);
                        }
                        setState(ST_OBJ_SKILL2);
                        break;
                    case ORDER_TURN:
                        if (CGame.TurnNum > 0) {
                            CGame.TurnNum--;
                        }
                        if (property[6] >= TURN_CONSUME_MP) {
                            addMP(-TURN_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - TURN_CONSUME_MP);
                        }
                        setState(ST_OBJ_TRANSFIGURATION);
                        break;
                    case ORDER_LESSGUN:
                        if (weaponKindEx > -1) {
                            setState(ST_OBJ_LESSGUN);
                            setAction(weaponKindEx + 33);
                        }
                        break;
                    case ORDER_PULLOUTGUN:
                        if (weaponKind > -1) {
                            setState(ST_OBJ_PULLOUTGUN);
                            setAction(weaponKind + 38);
                        }
                        break;
                    case ORDER_FIRE_ATTACK:
                        // Same fire and draw logic as in doStand: the first filled slot is drawn
                        // with pullout2Attack when no weapon is out.
                        if (weaponKind > -1) {
                            boolean haveGoods = false;
                            if (!haveGoods) {
                                setState(ST_OBJ_STAND_JUMP_ATTACK);
                                MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                            }
                        } else {
                            boolean getweapon = false;
                            for (int i = 0; i < weaponInpacket.length; i++) {
                                if (weaponInpacket[i] != -1) {
                                    weaponKindEx = weaponKind;
                                    weaponKind = weaponInpacket[i];
                                    getweapon = true;
                                    break;
                                }
                            }
                            if (getweapon) {
                                setState(ST_OBJ_PULLOUTGUN);
                                pullout2Attack = true;
                            }
                        }
                        break;
                    case ORDER_CHONGFENG_ATTACK:
                        setState(ST_OBJ_CHONGFENG);
                        if (property[6] >= CHONGFENG_CONSUME_MP) {
                            addMP(-CHONGFENG_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - CHONGFENG_CONSUME_MP);
                        }
                        MainActivity.GameMusic.playEffectMusic(0);
                        break;
                    case ORDER_RUN_ATTACK:
                        setState(ST_OBJ_RUNATTACK);
                        break;
                }
            }

        }
    }

    public void doRun() {
        // Running variant of doMove. Releasing the stick sets logicRunTime to -1 and counts it
        // down while the hero keeps stepping, and the hero stands once it passes -5. Attack faces
        // the hero and enters RUN_STAND_ATTACK; jump enters RUN_JUMP.
        if (haveAthwart) {
            setState(ST_OBJ_STAND);

        } else {
            switch (order) {
                case ORDER_STAND:

                    if (logicRunTime > 0) {
                        logicRunTime = -1;
                    } else {
                        logicRunTime--;
                    }

                    if (logicRunTime < -5) {

                        setState(ST_OBJ_STAND);

                    }
                    moveAStepTowards(baseInfo[15], property[2], property[2]);
                    break;

                case ORDER_MOVE_UP:
                case ORDER_MOVE_DOWN:
                case ORDER_MOVE_LEFT:
                case ORDER_MOVE_RIGHT:
                case ORDER_MOVE_DOWN_LEFT:
                case ORDER_MOVE_DOWN_RIGHT:
                case ORDER_MOVE_UP_LEFT:
                case ORDER_MOVE_UP_RIGHT:

                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    moveAStepTowards(baseInfo[15], property[2], property[2]);

                    break;

                case ORDER_RUN_UP:
                case ORDER_RUN_DOWN:
                case ORDER_RUN_LEFT:
                case ORDER_RUN_RIGHT:
                case ORDER_RUN_UP_LEFT:
                case ORDER_RUN_UP_RIGHT:
                case ORDER_RUN_DOWN_LEFT:
                case ORDER_RUN_DOWN_RIGHT:
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    moveAStepTowards(baseInfo[15], property[2], property[2]);
                    break;

                case ORDER_JUMP:

                    setState(ST_OBJ_RUN_JUMP);

                    break;

                case ORDER_ATTACK:

                    for_dir = getDirWithFace(baseInfo[16]);
                    setDri();

                    setState(ST_OBJ_RUN_STAND_ATTACK);

                    break;

                case ORDER_SKILL1:
                    setState(ST_OBJ_SKILL1);
                    if (CGame.Skill1Num > 0) {
                        CGame.Skill1Num--;
                    }
                    if (property[6] >= SKILL1_CONSUME_MP) {
                        addMP(-SKILL1_CONSUME_MP);//consume mp
                    } else {
                        CGame.HpbottleNum--;
                        MainActivity.GameMusic.playEffectMusic(43);
                        property[4] += 1000;
                        addMP(property[7] - SKILL1_CONSUME_MP);
                    }
                    MainActivity.GameMusic.playEffectMusic(9);
                    break;

                case ORDER_SKILL2:

                    if (CGame.Skill2Num > 0) {
                        CGame.Skill2Num--;
                    }
                    if (property[6] >= SKILL2_CONSUME_MP) {
                        addMP(-SKILL2_CONSUME_MP);//consume mp
                    } else {
                        CGame.HpbottleNum--;
                        MainActivity.GameMusic.playEffectMusic(43);
                        property[4] += 1000;
                        addMP(property[7] - SKILL2_CONSUME_MP);
                    }
                    setState(ST_OBJ_SKILL2);
                    break;
            }
        }
    }

    public void doJump() {

        // Jump state: most orders wait for the action to end, and move orders keep stepping in the
        // meantime. Left and right orders and the side attack orders, on a key frame, face that
        // side and switch to SKILL3; attack on a key frame turns into STAND_JUMP_ATTACK with
        // effect weaponKind + 4.
        switch (order) {

            case ORDER_STAND:

                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }

                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
                }

                moveAStepTowards(baseInfo[15], property[2], property[2]);
                break;

            case ORDER_MOVE_LEFT:
            case ORDER_RUN_LEFT:
            case ORDER_LEFT_ATTACK:
                if (isKeyFrame()) {
                    nextFace = 0;
                    for_dir = 0;
                    setFace();
                    setDri();
                    setState(ST_OBJ_SKILL3);
                }
                break;

            case ORDER_MOVE_RIGHT:
            case ORDER_RUN_RIGHT:
            case ORDER_RIGHT_ATTACK:
                if (isKeyFrame()) {
                    nextFace = 1;
                    for_dir = 1;
                    setFace();
                    setDri();
                    setState(ST_OBJ_SKILL3);
                }
                break;

            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
                }

                moveAStepTowards(baseInfo[15], property[2], property[2]);
                break;

            case ORDER_JUMP:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;

            case ORDER_ATTACK:
                if (isKeyFrame()) {
                    for_dir = getDirWithFace(baseInfo[16]);
                    setDri();
                    setState(ST_OBJ_STAND_JUMP_ATTACK);
                    MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                }
                break;

            case ORDER_SKILL1:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL2:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL3:
                setState(ST_OBJ_SKILL3);
                break;
        }

    }

    public void doRunJump() {

        // Running jump: the hero keeps stepping on stand and move orders until the action ends;
        // attack on a key frame faces the hero and enters RUN_JUMP_ATTACK.
        switch (order) {

            case ORDER_STAND:

                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);
                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);

                break;

            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_LEFT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);
                break;

            case ORDER_JUMP:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;

            case ORDER_ATTACK:
                if (isKeyFrame()) {
                    for_dir = getDirWithFace(baseInfo[16]);
                    setDri();
                    setState(ST_OBJ_RUN_JUMP_ATTACK);
                }
                break;

            case ORDER_SKILL1:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL2:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ORDER_SKILL3:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
        }
    }

    public void doStandFire() {
        // Gun attack. On a key frame, a weapon with property[13] of 0 or more fires through
        // weapon.attack, but only on attack frames. It receives whether the hero faces side 0, the
        // attack box x, the hero's y and |box[1] - y|. Without such a weapon, the frame is
        // resolved as melee by hurtEnemyS. for_dir is then realigned to the facing.
        if (isKeyFrame()) {
            if (weapon != null && weapon.property[13] >= 0) {
                if (weapon != null) {
                    if (isAttackFrame()) {
                        int x = getAttackBox()[0];
                        int y = getAttackBox()[1];
                        weapon.attack(baseInfo[16] == 0, x, baseInfo[9], Math.abs(y - baseInfo[9]));
                    }
                }
            } else {
                hurtEnemyS();
            }
            for_dir = getDirWithFace(baseInfo[16]);
            setDri();
        }
        // Standing still continues the combo only if the last key frame hit (ishurt) and presses
        // are buffered. closeAttack then chooses a melee or a fire step, and attackId past 2 ends
        // in STAND. Move orders wait for the action to end.
        switch (order) {
            case ORDER_STAND:
                if (isActionOver()) {
                    if (ishurt && (attackNumber > 0)) {
                        attackNumber--;
                        attackId += 1;
                        if (attackId > 2) {
                            attackId = 0;
                            setState(ST_OBJ_STAND);
                        } else {
                            if (closeAttack) {
                                setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                                MainActivity.GameMusic.playEffectMusic(attackId + 1);
                            } else {
                                setState(ST_OBJ_STAND_JUMP_ATTACK);
                                MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                            }
                        }
                    } else {
                        setState(ST_OBJ_STAND);
                    }
                }
                break;
            case ORDER_MOVE_UP:
                if (isActionOver()) {
                    if (isActionOver()) {
                        setState(ST_OBJ_MOVE);
                    }
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                }
                break;
            case ORDER_MOVE_DOWN:
                if (isActionOver()) {
                    if (isActionOver()) {
                        setState(ST_OBJ_MOVE);
                    }
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                }
                break;
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
                }
                break;

            case ORDER_RUN_UP:
            case ORDER_UP_ATTACK:
                // Up orders look for a throwable enemy with getCanHurtOneEnemy(1). On success the
                // direction follows the current facing and the hero enters CHUCK; the down variant
                // below flips the facing first, so that throw goes the other way.
                if ((seleEnemyId == -1) && getCanHurtOneEnemy(1)) {
                    if (nextFace == 0) {
                        for_dir = 0;
                    } else {
                        for_dir = 1;
                    }

                    setFace();

                    setDri();
                    setState(ST_OBJ_CHUCK);
                }
                break;

            case ORDER_RUN_DOWN:
            case ORDER_DOWN_ATTACK:
                if ((seleEnemyId == -1) && getCanHurtOneEnemy(1)) {
                    if (nextFace == 0) {
                        nextFace = 1;
                        for_dir = 1;
                    } else {
                        nextFace = 0;
                        for_dir = 0;
                    }

                    setFace();

                    setDri();
                    setState(ST_OBJ_CHUCK);
                }
                break;

            case ORDER_RUN_LEFT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
                }
                break;

            case ORDER_JUMP:

                setState(ST_OBJ_JUMP);

                break;

            case ORDER_ATTACK:
                // Each tick with the attack order buffers one press. At the action end the step
                // advances when the last frame hit, otherwise it restarts at step 0. For example,
                // attackId 1 with a hit gives state 7 (STAND_ATTACK3) with effect 3.
                attackNumber++;
                if (isActionOver()) {
                    if (ishurt && (attackNumber > 0)) {
                        attackNumber--;
                        attackId += 1;
                    } else {
                        attackId = 0;
                    }
                    if (attackId > 2) {
                        attackId = 0;
                        setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                        MainActivity.GameMusic.playEffectMusic(attackId + 1);
                    } else {
                        setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                        MainActivity.GameMusic.playEffectMusic(attackId + 1);
                    }
                }
                break;

            case ORDER_SKILL1:
                setState(ST_OBJ_SKILL1);
                if (CGame.Skill1Num > 0) {
                    CGame.Skill1Num--;
                }
                if (property[6] >= SKILL1_CONSUME_MP) {
                    addMP(-SKILL1_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - SKILL1_CONSUME_MP);
                }
                MainActivity.GameMusic.playEffectMusic(9);
                break;
            case ORDER_SKILL2:
                if (CGame.Skill2Num > 0) {
                    CGame.Skill2Num--;
                }
                if (property[6] >= SKILL2_CONSUME_MP) {
                    addMP(-SKILL2_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - SKILL2_CONSUME_MP);
                }
                setState(ST_OBJ_SKILL2);
                break;
            case ORDER_SKILL3:
                break;

            case ORDER_TURN:
                // Transformation from a fire step waits for the action to end before paying and
                // switching.
                if (isActionOver()) {
                    if (CGame.TurnNum > 0) {
                        CGame.TurnNum--;
                    }
                    if (property[6] >= TURN_CONSUME_MP) {
                        addMP(-TURN_CONSUME_MP);//consume mp
                    } else {
                        CGame.HpbottleNum--;
                        MainActivity.GameMusic.playEffectMusic(43);
                        property[4] += 1000;
                        addMP(property[7] - TURN_CONSUME_MP);
                    }
                    setState(ST_OBJ_TRANSFIGURATION);
                }
                break;

            case ORDER_FIRE_ATTACK:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND_JUMP_ATTACK);
                    MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                }
                break;

            case ORDER_CHONGFENG_ATTACK:
                setState(ST_OBJ_CHONGFENG);
                if (property[6] >= CHONGFENG_CONSUME_MP) {
                    addMP(-CHONGFENG_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - CHONGFENG_CONSUME_MP);
                }
                MainActivity.GameMusic.playEffectMusic(0);
                break;
            case ORDER_RUN_ATTACK:
                setState(ST_OBJ_RUNATTACK);
                break;
            default:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
        }

    }

    public int PlayEffMusicId() {
        return getAttackFrameSkipNum();
    }

    private void playeffmusic() {
        int equipID = 0;

        if (isAttackFrame() && PlayEffMusicId() == 1) {
            MainActivity.GameMusic.playEffectMusic(equipID);
        }
    }


    public void doStandAttack() {

        // Melee combo step (STAND_ATTACK1..3). Key frames deal damage as in doStandFire. Then, if
        // no presses are buffered, the order is not attack, a gun was out when the combo began
        // (closeAttack2Attack) and the action has ended, the hero redraws the gun instead of
        // reading the order.
        if (isKeyFrame()) {
            if (weapon != null && weapon.property[13] >= 0) {
                if (weapon != null) {
                    if (isAttackFrame()) {
                        int x = getAttackBox()[0];
                        int y = getAttackBox()[1];
                        weapon.attack(baseInfo[16] == 0, x, baseInfo[9], Math.abs(y - baseInfo[9]));
                    }
                }
            } else {
                hurtEnemyS();
            }
            for_dir = getDirWithFace(baseInfo[16]);
            setDri();
        }
        if (attackNumber <= 0 && order != ORDER_ATTACK && closeAttack2Attack && isActionOver()) {
            closeAttack2Attack = false;
            setState(ST_OBJ_PULLOUTGUN);
        } else {
            switch (order) {
                case ORDER_STAND:
                    // Continues the combo while the last key frame hit and presses remain. After
                    // the third step (attackId past 2), or without a hit, it returns to STAND.
                    if (isActionOver()) {
                        if (ishurt && (attackNumber > 0)) {
                            attackNumber--;
                            attackId += 1;
                            if (attackId > 2) {
                                attackId = 0;
                                setState(ST_OBJ_STAND);
                            } else {
                                setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                                MainActivity.GameMusic.playEffectMusic(attackId + 1);
                            }
                        } else {
                            setState(ST_OBJ_STAND);
                        }
                    }
                    break;
                case ORDER_MOVE_UP:
                    if (isActionOver()) {
                        if (isActionOver()) {
                            setState(ST_OBJ_MOVE);
                        }
                        if (baseInfo[15] != for_dir) {
                            setFace();
                            setDri();
                        }
                    }
                    break;
                case ORDER_MOVE_DOWN:
                    if (isActionOver()) {
                        if (isActionOver()) {
                            setState(ST_OBJ_MOVE);
                        }
                        if (baseInfo[15] != for_dir) {
                            setFace();
                            setDri();
                        }
                    }
                    break;
                case ORDER_MOVE_LEFT:
                case ORDER_MOVE_RIGHT:
                case ORDER_MOVE_DOWN_LEFT:
                case ORDER_MOVE_DOWN_RIGHT:
                case ORDER_MOVE_UP_LEFT:
                case ORDER_MOVE_UP_RIGHT:
                    if (isActionOver()) {
                        setState(ST_OBJ_MOVE);
                    }
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    break;

                case ORDER_RUN_UP:
                case ORDER_UP_ATTACK:
                    if ((seleEnemyId == -1) && getCanHurtOneEnemy(1)) {
                        if (nextFace == 0) {
                            for_dir = 0;
                        } else {
                            for_dir = 1;
                        }

                        setFace();

                        setDri();
                        setState(ST_OBJ_CHUCK);
                    }
                    break;

                case ORDER_RUN_DOWN:
                case ORDER_DOWN_ATTACK:
                    if ((seleEnemyId == -1) && getCanHurtOneEnemy(1)) {
                        if (nextFace == 0) {
                            nextFace = 1;
                            for_dir = 1;
                        } else {
                            nextFace = 0;
                            for_dir = 0;
                        }

                        setFace();

                        setDri();
                        setState(ST_OBJ_CHUCK);
                    }
                    break;

                case ORDER_RUN_LEFT:
                case ORDER_RUN_RIGHT:
                case ORDER_RUN_UP_LEFT:
                case ORDER_RUN_UP_RIGHT:
                case ORDER_RUN_DOWN_LEFT:
                case ORDER_RUN_DOWN_RIGHT:
                    if (isActionOver()) {
                        setState(ST_OBJ_MOVE);
                    }
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    break;

                case ORDER_JUMP:

                    setState(ST_OBJ_JUMP);

                    break;

                case ORDER_ATTACK:
                    // Unlike doStandFire, a miss also spends a buffered press before restarting at
                    // step 0. A hit after step 2 wraps attackId back to 0 and restarts at
                    // STAND_ATTACK1.
                    attackNumber++;
                    if (isActionOver()) {
                        if (ishurt && (attackNumber > 0)) {
                            attackNumber--;
                            attackId += 1;
                        } else {
                            attackNumber--;
                            attackId = 0;
                        }
                        if (attackId > 2) {
                            attackId = 0;
                            setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                            MainActivity.GameMusic.playEffectMusic(attackId + 1);
                        } else {
                            setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                            MainActivity.GameMusic.playEffectMusic(attackId + 1);
                        }
                    }
                    break;

                case ORDER_SKILL1:
                    setState(ST_OBJ_SKILL1);
                    if (CGame.Skill1Num > 0) {
                        CGame.Skill1Num--;
                    }
                    if (property[6] >= SKILL1_CONSUME_MP) {
                        addMP(-SKILL1_CONSUME_MP);//consume mp
                    } else {
                        CGame.HpbottleNum--;
                        MainActivity.GameMusic.playEffectMusic(43);
                        property[4] += 1000;
                        addMP(property[7] - SKILL1_CONSUME_MP);
                    }
                    MainActivity.GameMusic.playEffectMusic(9);
                    break;
                case ORDER_SKILL2:
                    if (CGame.Skill2Num > 0) {
                        CGame.Skill2Num--;
                    }
                    if (property[6] >= SKILL2_CONSUME_MP) {
                        addMP(-SKILL2_CONSUME_MP);//consume mp
                    } else {
                        CGame.HpbottleNum--;
                        MainActivity.GameMusic.playEffectMusic(43);
                        property[4] += 1000;
                        addMP(property[7] - SKILL2_CONSUME_MP);
                    }
                    setState(ST_OBJ_SKILL2);
                    break;
                case ORDER_TURN:
                    if (isActionOver()) {
                        if (CGame.TurnNum > 0) {
                            CGame.TurnNum--;
                        }
                        if (property[6] >= TURN_CONSUME_MP) {
                            addMP(-TURN_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - TURN_CONSUME_MP);
                        }
                        setState(ST_OBJ_TRANSFIGURATION);
                    }
                    break;
                case ORDER_FIRE_ATTACK:
                    // A fire order during a melee step counts presses the same way, but both
                    // branches end in STAND_JUMP_ATTACK with effect weaponKind + 4; attackId only
                    // records the step.
                    attackNumber++;
                    if (isActionOver()) {
                        if (ishurt && (attackNumber > 0)) {
                            attackNumber--;
                            attackId += 1;
                        } else {
                            attackNumber--;
                            attackId = 0;
                        }
                        if (attackId > 2) {
                            attackId = 0;
                            setState(ST_OBJ_STAND_JUMP_ATTACK);
                            MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                        } else {
                            setState(ST_OBJ_STAND_JUMP_ATTACK);
                            MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                        }
                    }
                    break;
                case ORDER_CHONGFENG_ATTACK:
                    if (isActionOver()) {
                        setState(ST_OBJ_CHONGFENG);
                        if (property[6] >= CHONGFENG_CONSUME_MP) {
                            addMP(-CHONGFENG_CONSUME_MP);//consume mp
                        } else {
                            CGame.HpbottleNum--;
                            MainActivity.GameMusic.playEffectMusic(43);
                            property[4] += 1000;
                            addMP(property[7] - CHONGFENG_CONSUME_MP);
                        }
                        MainActivity.GameMusic.playEffectMusic(0);
                    }
                    break;
                case ORDER_RUN_ATTACK:
                    setState(ST_OBJ_RUNATTACK);
                    break;
                default:
                    break;
            }
        }
    }

    public void doStandJumpAttack() {
        // Damage runs on every tick through hurtEnemyS; once the action ends, the order chooses
        // STAND or MOVE.
        hurtEnemyS();
        switch (order) {

            case ORDER_STAND:

                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }

                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }

                break;

            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_LEFT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }

                break;

            case ORDER_JUMP:
            case ORDER_ATTACK:
            case ORDER_SKILL1:
            case ORDER_SKILL2:
            case ORDER_SKILL3:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
        }
    }

    public void doRunStandAttack() {
        // Attack out of a run: damage is checked on every tick, the hero keeps stepping on stand
        // and move orders, and the state ends in STAND or MOVE when the action does.
        hurtEnemyS();
        switch (order) {

            case ORDER_STAND:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);
                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);

                break;

            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_LEFT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);
                break;

            case ORDER_JUMP:
            case ORDER_ATTACK:
            case ORDER_SKILL1:
            case ORDER_SKILL2:
            case ORDER_SKILL3:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
        }
    }

    public void doRunJumpAttack() {
        // Same pattern as doRunStandAttack for the running jump attack.
        hurtEnemyS();
        switch (order) {

            case ORDER_STAND:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);
                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);

                break;

            case ORDER_RUN_UP:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_LEFT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_LEFT:
            case ORDER_RUN_DOWN_RIGHT:
                if (isActionOver()) {
                    setState(ST_OBJ_MOVE);
                }
                moveAStepTowards(baseInfo[15], property[2], property[2]);
                break;

            case ORDER_JUMP:
            case ORDER_ATTACK:
            case ORDER_SKILL1:
            case ORDER_SKILL2:
            case ORDER_SKILL3:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
        }
    }

    public void doSkill2() {

        // As in doStand, this second increment makes the count rise by 2 per tick in this state.
        logicRunTime++;
        // Skill 2 in the normal form runs three actions. 54 leads into 55, during which each
        // eligible on-screen enemy is put into state 13 and counted as a combo hit; 56 follows,
        // and at its end the saved position is restored and the skill flag cleared. hurtEnemyS
        // also runs on every tick; during action 56, on a key frame whose reserve value is 14, it
        // strikes every eligible enemy for 1000 plus Tools.random(-20, 20).
        switch (baseInfo[7]) {
            case 54:
                if (isActionOver()) {
                    setAction(55);
                }
                break;
            case 55:
                for (int i = 0; i < CGame.pActorInScreen; i++) {
                    XObject obj = CGame.objList[CGame.actorInScreen[i]];
                    // Eligible targets are enemies not in state 12 or 26 that have flags 16 and 8
                    // set. CGame.actorInScreen holds objList indexes in its first pActorInScreen
                    // entries.
                    if (obj != null && obj.isEnemyTeam()
                            && obj.baseInfo[3] != 12
                            && obj.baseInfo[3] != 26
                            && obj.checkFlag(16)
                            && obj.checkFlag(8)
                    ) {
                        hurtEnemyNumber++;
                        CGame.combotime = 0;
                        hurttime = 0;
                        begintime = true;
                        // The trigger fires only while the count's last digit is 0 to 4. At 10, 10
                        // / 10 = 1 > 5 / 10 = 0, so actionid 0 is shown; at 15, 1 > 1 fails.
                        // actionid is capped at 4 (50 hits and beyond), and reaching 4 adds one
                        // superKillernum. A level already shown, or an effect still playing, is
                        // skipped.
                        if ((hurtEnemyNumber / 10) > 0 && !CGame.showEffiAni) {//每10击进行一次变化
                            int actionid = (hurtEnemyNumber / 10) - 1;
                            if (actionid != CGame.showEffiActionID
                                    && hurtEnemyNumber / 10 > (hurtEnemyNumber - 5) / 10) {
                                CGame.showEffiAni = true;
                                if (actionid > 4) {
                                    actionid = 4;
                                }
                                CGame.showEffiActionID = (short) actionid;
                                if (CGame.showEffiActionID == 4) {
                                    CGame.superKillernum++;
                                }
                            }
                        }

                        // An enemy already in state 13 is left alone rather than set again on each
                        // tick.
                        if (obj.baseInfo[3] != 13) {
                            obj.setState((short) 13);
                        }
                    }
                }
                if (isActionOver()) {
                    MainActivity.GameMusic.playEffectMusic(39);
                    setAction(56);
                }
                break;
            case 56:
                if (isActionOver()) {
                    setXY(beforeskill_x, beforeskill_y);
                    beforeskill_x = 0;
                    beforeskill_y = 0;
                    isheroskillTime = false;
                    setState(ST_OBJ_STAND);
                }
                break;
        }
        hurtEnemyS();
    }

    public void doSkill1() {

        // Second increment for this frame; action() already added one, so the count rises by two
        // per frame and is 2 on the first frame in SKILL1.
        logicRunTime++;
        // On the first tick (count 2) the skill costs 100 HP on top of the MP the caller paid.
        // With less than 100 HP it is cancelled to STAND; otherwise 100 is taken and the weapon's
        // hurt() is called. 250 HP becomes 150, and 80 HP cancels.
        if (logicRunTime == 2) {
            if (property[4] - 100 < 0) {

                setState(ST_OBJ_STAND);
                return;
            }

        }
        if (logicRunTime == 2) {
            property[4] -= 100;
            if (weapon != null) {
                weapon.hurt();

            }
        }
        hurtEnemyS();
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doSkill3() {

        // Damage and a step run on every tick; the state ends in STAND with its action.
        hurtEnemyS();

        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }

        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    public void doGrasp() {

        // Holding an enemy. logicRunTime rises twice per tick here, so the side throws wait until
        // the second tick (count 4 > 3). Left throws to side 0; right and ORDER_LEFT_ATTACK throw
        // to side 1. Attack or fire throws at once in the current direction with effect 10.
        logicRunTime++;
        switch (order) {

            case ORDER_STAND:

                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }

                break;

            case ORDER_MOVE_LEFT:
            case ORDER_RUN_LEFT:
                if (logicRunTime > 3) {
                    nextFace = 0;
                    for_dir = 0;
                    setFace();
                    setDri();
                    setState(ST_OBJ_CHUCK);
                }
                break;

            case ORDER_MOVE_RIGHT:
            case ORDER_RUN_RIGHT:
            case ORDER_LEFT_ATTACK:
                if (logicRunTime > 3) {
                    nextFace = 1;
                    for_dir = 1;
                    setFace();
                    setDri();
                    setState(ST_OBJ_CHUCK);
                }
                break;

            case ORDER_ATTACK:
            case ORDER_FIRE_ATTACK:
                setState(ST_OBJ_CHUCK);
                MainActivity.GameMusic.playEffectMusic(10);
                break;

            case ORDER_SKILL1:
                setState(ST_OBJ_SKILL1);
                if (CGame.Skill1Num > 0) {
                    CGame.Skill1Num--;
                }
                if (property[6] >= SKILL1_CONSUME_MP) {
                    addMP(-SKILL1_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - SKILL1_CONSUME_MP);
                }
                MainActivity.GameMusic.playEffectMusic(9);
                break;
            case ORDER_SKILL2:
                if (CGame.Skill2Num > 0) {
                    CGame.Skill2Num--;
                }
                if (property[6] >= SKILL2_CONSUME_MP) {
                    addMP(-SKILL2_CONSUME_MP);//consume mp
                } else {
                    CGame.HpbottleNum--;
                    MainActivity.GameMusic.playEffectMusic(43);
                    property[4] += 1000;
                    addMP(property[7] - SKILL2_CONSUME_MP);
                }
                setState(ST_OBJ_SKILL2);
                break;
        }
    }

    public void doGraspAttack() {

        // for_dir and nextFace are copied from baseInfo[15] and baseInfo[16] on every tick,
        // discarding what updataFaceAndForDir derived from the order.
        for_dir = baseInfo[15];
        nextFace = baseInfo[16];
        // Each key frame turns the held enemy to face the hero and puts it in hurt state
        // getAttackFrameHurtID() + 13, with Tools.random(-20, 20) as extra damage. Each action end
        // advances attackId: the third hit ends in STAND, earlier ones go back to GRASP, and an
        // enemy found in state 12 is released.
        if (isKeyFrame() && seleEnemyId != -1) {
            CGame.objList[seleEnemyId].for_dir = getDirWithFace(baseInfo[16]);
            CGame.objList[seleEnemyId].nextFace = getOppositeFace(baseInfo[16]);
            CGame.objList[seleEnemyId].setState((byte) (getAttackFrameHurtID() + 13));
            CGame.objList[seleEnemyId].hurtBy(this, Tools.random(-20, 20));
        }
        if (isActionOver()) {
            attackId++;
            if (attackId > 2) {
                attackId = 0;
                setState(ST_OBJ_STAND);
            } else {
                setState(ST_OBJ_GRASP);
            }
            if (seleEnemyId != -1 && CGame.objList[seleEnemyId].baseInfo[3] == 12) {
                seleEnemyId = -1;
                setState(ST_OBJ_STAND);
            }
        }
    }

    public void doCollect() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }


    public void doChuck() {
        // Throw. On a key frame the held enemy is placed 1 unit beside and 1 above the hero, takes
        // the hero's facing, enters state 20, and is hurt with addAtt (res - 1) * 50, where res is
        // the frame's reserve value; res 3 gives 100. A SKILL2 order interrupts the throw on any
        // tick.
        if (isKeyFrame() && seleEnemyId != -1) {
            CGame.objList[seleEnemyId].for_dir = getDirWithFace(baseInfo[16]);
            CGame.objList[seleEnemyId].nextFace = baseInfo[16];
            if (baseInfo[16] == 0) {

                CGame.objList[seleEnemyId].baseInfo[8] = (short) (baseInfo[8] - 1);

            } else {
                CGame.objList[seleEnemyId].baseInfo[8] = (short) (baseInfo[8] + 1);

            }
            CGame.objList[seleEnemyId].baseInfo[9] = (short) (baseInfo[9] - 1);
            CGame.objList[seleEnemyId].setState((short) 20);

            int res;
            if (weapon == null) {
                res = CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7], asc[0]);

            } else {
                res = CGame.animations[weapon.baseInfo[6]].getAttackFrameReserve(baseInfo[7] + weapon.getActionIDBase(), asc[0]);
            }
            CGame.objList[seleEnemyId].hurtBy(this, (res - 1) * 50);
        }
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
        switch (order) {
            case ORDER_SKILL2:
                setState(ST_OBJ_SKILL2);
                addSkill(-1);
                break;
        }
    }

    public void doWin() {
        // Damage runs on every tick during the win action, which ends in STAND.
        hurtEnemyS();
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doRise() {
        // Getting up. On an attack key frame, on-screen enemies are knocked into state 15 unless
        // they are in state 12, 26 or 19, lack flag 16, or have AI id 60, 68 or 2; no damage is
        // dealt. The hero keeps stepping at property[2] throughout.
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }

        if (isKeyFrame() && isAttackFrame()) {
            XObject obj;
            for (int i = 0; i < CGame.pActorInScreen; i++) {
                obj = CGame.objList[CGame.actorInScreen[i]];
                if (obj != null && obj.isEnemyTeam()
                        && obj.baseInfo[3] != 12
                        && obj.baseInfo[3] != 26
                        && obj.baseInfo[3] != 19
                        && obj.checkFlag(16)
                        && CGame.classAIIDs[obj.baseInfo[0]] != 60
                        && CGame.classAIIDs[obj.baseInfo[0]] != 68
                        && CGame.classAIIDs[obj.baseInfo[0]] != 2
                ) {
                    obj.setState((short) 15);
                }
            }
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);

    }

    public void doRest() {

        // The idle animation ends back in STAND, and any order other than ORDER_STAND breaks it at
        // once, with a run attack going straight to RUNATTACK.
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
        if (order > 0) {
            if ((XHero.ORDER_RUN_ATTACK == order)) {
                setState(ST_OBJ_RUNATTACK);
            } else {
                setState(ST_OBJ_STAND);
            }

        }

    }

    public void doStandHurt() {

        // When the hit reaction ends, a held attack, fire or run-attack order resumes directly
        // instead of passing through STAND. The hero keeps stepping at property[2] meanwhile.
        if (isActionOver()) {
            if (order != XHero.ORDER_ATTACK && order != XHero.ORDER_FIRE_ATTACK && order != XHero.ORDER_RUN_ATTACK) {
                setState(ST_OBJ_STAND);
            } else {
                if (order == XHero.ORDER_FIRE_ATTACK) {
                    setState(ST_OBJ_STAND_JUMP_ATTACK);
                    MainActivity.GameMusic.playEffectMusic(weaponKind + 4);
                } else if ((XHero.ORDER_RUN_ATTACK == order)) {
                    setState(ST_OBJ_RUNATTACK);
                } else {
                    setState(ST_OBJ_STAND_ATTACK1);
                    MainActivity.GameMusic.playEffectMusic(1);
                }

            }
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    public void doAriHurt() {
        // Air hits end in RISE, which can knock nearby enemies back before the hero stands.
        if (isActionOver()) {
            setState(ST_OBJ_RISE);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    public void doFireHurt() {
        if (isActionOver()) {
            setState(ST_OBJ_RISE);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    @Override
    public void doDie() {

        // At the end of the death action a life is spent from CGame.addLife: addLife 1 becomes 0
        // and the hero revives with full HP in FUHUO. addLife 0 becomes -1, is clamped to 0, and
        // the hero is not revived.
        if (isActionOver()) {
            CGame.addLife--;
            if (CGame.addLife < 0) {
                CGame.addLife = 0;
                //可以使用元宝来复活
                if (getMoney() >= fuhuoCost) {
                    if(MyDialog.MyDialogIndex != 2)
                    {
                        MyDialog.MyDialogIndex = 2;
                        CGame.m_gamePause = true;
                        Message msg = Message.obtain();
                        msg.obj = MainActivity.getResString(R.string.buylife);
                        msg.what = 17;
                        MainActivity.handler.sendMessage(msg);
                    }
                    return ;
                }
                else{
                    if(MyDialog.MessageDialogIndex != 5)
                    {
                        MyDialog.MessageDialogIndex = 5;
                        CGame.m_gamePause = true;
                        Message msg = Message.obtain();
                        msg.obj = MainActivity.getResString(R.string.buylife);
                        msg.what = 23;
                        MainActivity.handler.sendMessage(msg);
                    }
                   return ;
                }
            }
            property[4] = property[5];
            setState(ST_OBJ_FUHUO);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    public void doMiji() {
        // Each tick overwrites attack property[8] with baseInfo[22] + 5000 and property[20] with
        // 10, hits through hurtEnemyS, and stands when the action ends.
        property[8] = (short) (baseInfo[22] + 5000);
        property[20] = 10;

        hurtEnemyS();

        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doDrive() {
        // Fixed speed 12. Up orders give for_dir 5, down orders give 7, and stand and every
        // horizontal order, left included, give 1. Damage and the step run on every tick.
        switch (order) {

            case ORDER_STAND:

                property[2] = 12;
                for_dir = 1;
                setDri();
                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_RUN_UP:
            case ORDER_RUN_UP_RIGHT:

                property[2] = 12;
                for_dir = 5;
                setDri();
                break;

            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_RUN_DOWN:
            case ORDER_RUN_DOWN_RIGHT:

                property[2] = 12;
                for_dir = 7;
                setDri();
                break;

            case ORDER_MOVE_LEFT:
            case ORDER_RUN_LEFT:
                property[2] = 12;
                for_dir = 1;
                setDri();
                break;

            case ORDER_MOVE_RIGHT:
            case ORDER_RUN_RIGHT:
                property[2] = 12;
                for_dir = 1;
                setDri();
                break;

            case ORDER_MOVE_UP_LEFT:
            case ORDER_RUN_UP_LEFT:

                property[2] = 12;
                for_dir = 5;
                setDri();
                break;

            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_RUN_DOWN_LEFT:

                property[2] = 12;
                for_dir = 7;
                setDri();
                break;
        }

        hurtEnemyS();
        moveAStepTowards(baseInfo[15], property[2], property[2]);

    }

    public void doFH() {

        // Each tick the hero is pulled to the camera's horizontal centre, unless layer 2 at that
        // point and the hero's y reads 1 or 100.
        if ((CGame.curMap.getLayerData((byte) 2,
                CGame.cameraTX + dConfig.S_WIDTH_HALF, baseInfo[9]) != 1) && (CGame.curMap.getLayerData((byte) 2,
                CGame.cameraTX + dConfig.S_WIDTH_HALF, baseInfo[9]) != 100)) {
            baseInfo[8] = (short) (CGame.cameraTX + dConfig.S_WIDTH_HALF);
        }
        if (isActionOver()) {
            isheroTurn = false;
            setState(ST_OBJ_STAND);
        }
        // On an attack key frame the screen shakes, and every on-screen enemy that canBeHurt gets
        // a direction from getLeftOrRight of its x and the hero's, the frame's hurt state, and
        // (res - 1) * 50 plus Tools.random(-20, 20).
        if (isKeyFrame() && isAttackFrame()) {
            CGame.setSysShakeScreen(1, 400);
            ishurt = false;
            for (int i = 0; i < CGame.pActorInScreen; i++) {
                XObject obj = CGame.objList[CGame.actorInScreen[i]];
                if (obj != null && obj.isEnemyTeam() && obj.canBeHurt()) {
                    obj.for_dir = getLeftOrRight(obj.baseInfo[8], baseInfo[8]);

                    obj.setState((short) (getAttackFrameHurtID() + 13));
                    int res;
                    if (weapon == null) {
                        res = CGame.animations[baseInfo[6]].getAttackFrameReserve(
                                baseInfo[7], asc[0]);
                    } else {
                        res = CGame.animations[weapon.baseInfo[6]].getAttackFrameReserve(
                                baseInfo[7] + weapon.getActionIDBase(), asc[0]);
                    }
                    obj.hurtBy(this, (res - 1) * 50 + Tools.random(-20, 20));
                }

            }
            return;
        }

    }

    @Override
    public void doAutoMove() {
        autoMove2();
    }

    public final void autoMove2() {
        // Scripted walk to (autoMoveEndX, autoMoveEndY). X is closed first (dir 1 when the end is
        // to the right, 0 when it is to the left), then Y (3 when the end is larger, 2 when
        // smaller). From x 100, y 80 toward (140, 60), the hero moves with dir 1 until x is 140,
        // then with dir 2.
        byte dir = 1;
        if (baseInfo[8] < autoMoveEndX) {
            dir = 1;
        } else if (baseInfo[8] > autoMoveEndX) {
            dir = 0;
        } else if (baseInfo[9] < autoMoveEndY) {
            dir = 3;
        } else if (baseInfo[9] > autoMoveEndY) {
            dir = 2;
        }
        if (dir != baseInfo[15]) {
            setDirection(dir);
        }

        // A failed step counts toward autoMoveDirChangeCounter, which ends the walk after four
        // failures.
        if (!moveAStepTowards(baseInfo[15], property[2], property[2])) {
            autoMoveDirChangeCounter++;
        }

        // 越过终点时直接对齐到终点
        switch (baseInfo[15]) {
            case 0:
                if (dstX < autoMoveEndX) baseInfo[8] = autoMoveEndX;
                break;
            case 1:
                if (dstX > autoMoveEndX) baseInfo[8] = autoMoveEndX;
                break;
            case 2:
                if (dstY < autoMoveEndY) baseInfo[9] = autoMoveEndY;
                break;
            case 3:
                if (dstY > autoMoveEndY) baseInfo[9] = autoMoveEndY;
                break;
            default:
                break;
        }
        // 多次移动失败或已到达目标时停止自动移动
        if ((autoMoveDirChangeCounter >= 4) || (baseInfo[8] == autoMoveEndX && baseInfo[9] == autoMoveEndY)) {
            // Stopping restores the final facing from autoEndMoveDir. Flag 2048, when present, is
            // cleared and one is taken off autoMoveNumInScript, so each walk is counted off once.
            setState(ST_OBJ_STAND);
            setDirection(autoEndMoveDir);
            if (checkFlag(2048)) {
                clearFlag(2048);
                autoMoveNumInScript--;
            }
        }

    }


    @Override
    public void paint(Graphics g, int x, int y) {

        // The hero sprite is drawn only when no weapon is set. During invulnerability it blinks:
        // wudiTime 6 draws, 5 does not and 0 does not, while any negative value draws. Class flag
        // 4 chooses drawFrame with suitInfo over drawFrameWithNoSuit, and facing 0 passes true as
        // the flip flag.
        if (weapon == null) {
            Animation anim = getAnimation();
            if (anim == null)
                return;
            boolean normal = true;
            if (checkClassFlag(4)) {
                if (wudiTime < 0 || wudiTime > 0 && wudiTime % 2 == 0)
                    anim.drawFrame(g, baseInfo[7], asc[0], x, y, baseInfo[16] == 0 ? normal : false,
                            suitInfo);
            } else {
                if (wudiTime < 0 || wudiTime > 0 && wudiTime % 2 == 0)
                    anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, baseInfo[16] == 0 ? normal : false);
            }
        }

        // Unless flag 8192 is set, overlays are drawn around the hero: hints; HP/MP for class flag
        // 8 or 16, hidden during STAND_JUMP_ATTACK; face and task info 50 and 55 above; and bonus
        // text at the screen position taken from the camera. Cartoon overlays are drawn last.
        if (!checkFlag(8192)) {
            showHintInfo(g, x, y);
            if (baseInfo[3] != ST_OBJ_STAND_JUMP_ATTACK && (checkClassFlag(8) || checkClassFlag(16)))
                showHPMPInfo(g, x, y);
            showFaceInfo(g, x, y - (50));
            showTaskInfo(g, x, y - (55));
            cObj_showBonusInfo(g, baseInfo[8] - CGame.cameraTX, baseInfo[9] - CGame.cameraTY);
        }

        paintCartoonControl(g, x, y, 100);

    }

    @Override
    public byte[][] getSaveInfo() {
        return null;
    }

    @Override
    public boolean canBeRecovery() {
        return false;
    }

    @Override
    public boolean canBeHurtEx() {
        // Whether a hit may put the hero into a reaction state. It is refused during the second
        // and third combo steps, while transformed, and while the current hero's action is in
        // 43..49.
        return baseInfo[3] != XHero.ST_OBJ_STAND_ATTACK2 && baseInfo[3] != XHero.ST_OBJ_STAND_ATTACK3
                && !isheroTurn
                && (CGame.curHero.baseInfo[7] < 43 || CGame.curHero.baseInfo[7] > 49);
    }

    @Override
    public boolean canBeHurt() {
        // Full hit test. The hero must have HP other than -1 (or no property array yet), flags 16
        // and 8 set and no flag 8192, no running invulnerability (wudiTime 0 or less), and must
        // not be transformed. The state must not be death, win, a listed hurt state, a skill,
        // rising, driving or transformation.
        return (property == null || property[4] != -1)
                && checkFlag(16)
                && checkFlag(8)
                && !checkFlag(8192)
                && baseInfo[3] != ST_OBJ_DIE1
                && baseInfo[3] != ST_OBJ_WIN
                && baseInfo[3] != ST_OBJ_DIE2
                && baseInfo[3] != ST_OBJ_STAND_HURT1
                && baseInfo[3] != ST_OBJ_ARI_HURT2
                && baseInfo[3] != ST_OBJ_SKILL1
                && baseInfo[3] != ST_OBJ_SKILL2
                && baseInfo[3] != ST_OBJ_RISE
                && baseInfo[3] != ST_OBJ_DRIVE
                && baseInfo[3] != ST_OBJ_TRANSFIGURATION
                && wudiTime <= 0 && !isheroTurn;
    }

    @Override
    public boolean canBeChucked() {
        // The hero can be thrown when the flags allow it and the state is below RISE (22) or above
        // DIE2 (34), which excludes the hurt, grasped and death states between them.
        return (property == null || property[4] != -1)
                && checkFlag(16)
                && checkFlag(8)
                && !checkFlag(8192)
                && (baseInfo[3] < ST_OBJ_RISE || baseInfo[3] > ST_OBJ_DIE2);
    }


    public void updataFaceAndForDir() {
        // Derives the requested facing and direction from order. Left-leaning orders face 0 and
        // right-leaning ones face 1; direction uses the same 0..7 code as baseInfo[15]. Orders
        // without a direction leave for_dir and nextFace as they were.
        haveAthwart = false;
        switch (order) {
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_RUN_LEFT:
            case ORDER_RUN_UP_LEFT:
            case ORDER_RUN_DOWN_LEFT:

                nextFace = 0;

                break;

            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_RUN_RIGHT:
            case ORDER_RUN_UP_RIGHT:
            case ORDER_RUN_DOWN_RIGHT:

                nextFace = 1;

                break;

        }

        switch (order) {
            case ORDER_MOVE_UP:
            case ORDER_RUN_UP:
                for_dir = 2;
                break;

            case ORDER_MOVE_DOWN:
            case ORDER_RUN_DOWN:
                for_dir = 3;
                break;

            case ORDER_MOVE_LEFT:
            case ORDER_RUN_LEFT:
                for_dir = 0;
                break;

            case ORDER_MOVE_RIGHT:
            case ORDER_RUN_RIGHT:
                for_dir = 1;
                break;

            case ORDER_MOVE_UP_LEFT:
            case ORDER_RUN_UP_LEFT:
                for_dir = 4;
                break;

            case ORDER_MOVE_UP_RIGHT:
            case ORDER_RUN_UP_RIGHT:
                for_dir = 5;
                break;

            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_RUN_DOWN_LEFT:
                for_dir = 6;
                break;

            case ORDER_MOVE_DOWN_RIGHT:
            case ORDER_RUN_DOWN_RIGHT:
                for_dir = 7;
                break;

        }
        // haveAthwart marks a request exactly opposite the current direction: 2 against 3, 0
        // against 1, 4 against 7 and 5 against 6. Walking right (1) and then pushing left gives
        // for_dir 0 against 1, so doMove stops for a tick.
        if (for_dir == 2 && baseInfo[15] == 3) {
            haveAthwart = true;
        }
        if (for_dir == 3 && baseInfo[15] == 2) {
            haveAthwart = true;
        }
        if (for_dir == 0 && baseInfo[15] == 1) {
            haveAthwart = true;
        }
        if (for_dir == 1 && baseInfo[15] == 0) {
            haveAthwart = true;
        }
        if (for_dir == 4 && baseInfo[15] == 7) {
            haveAthwart = true;
        }
        if (for_dir == 7 && baseInfo[15] == 4) {
            haveAthwart = true;
        }
        if (for_dir == 5 && baseInfo[15] == 6) {
            haveAthwart = true;
        }
        if (for_dir == 6 && baseInfo[15] == 5) {
            haveAthwart = true;
        }
    }


    public void commonfunc() {
    }

    public void getActionType() {

        // Reads the touch controls into order, starting from ORDER_STAND. The stick sets a move
        // order, and later checks overwrite earlier ones in this sequence: charge double-tap,
        // fire, close attack, skill 2, transformation, then skill 1 or weapon change. Several
        // branches return early and skip the rest.
        order = XHero.ORDER_STAND;

        // Diagonals come from the pre-state alone, while the four straight directions also need a
        // nonzero stick offset (|circleHeight| + |circleWidth| > 0). With a weapon out and fire
        // pressed while moving straight, the order becomes ORDER_RUN_ATTACK at once. Each button
        // read here has its static isClickDown reset to -1.
        if (CGame.leftControl.getPreState() == 4) {
            order = ORDER_MOVE_UP_LEFT;
        } else if (CGame.leftControl.getPreState() == 5) {
            order = ORDER_MOVE_UP_RIGHT;
        } else if (CGame.leftControl.getPreState() == 6) {
            order = ORDER_MOVE_DOWN_LEFT;
        } else if (CGame.leftControl.getPreState() == 7) {
            order = ORDER_MOVE_DOWN_RIGHT;
        } else if (CGame.leftControl.getPreState() == 2) {
            if (Math.abs(CGame.circleHeight) + Math.abs(CGame.circleWidth) > 0) {
                order = XHero.ORDER_MOVE_UP;
                if (weaponKind != -1 && CGame.fireControl.getClickState() != -1) {
                    GameControlFire.isClickDown = -1;
                    order = XHero.ORDER_RUN_ATTACK;
                    closeAttack = false;
                    return;
                }
            }
        } else if (CGame.leftControl.getPreState() == 3) {
            if (Math.abs(CGame.circleHeight) + Math.abs(CGame.circleWidth) > 0) {
                order = XHero.ORDER_MOVE_DOWN;
                if (weaponKind != -1 && CGame.fireControl.getClickState() != -1) {
                    GameControlFire.isClickDown = -1;
                    order = XHero.ORDER_RUN_ATTACK;
                    closeAttack = false;
                    return;
                }
            }
        } else if (CGame.leftControl.getPreState() == 0) {
            if (Math.abs(CGame.circleHeight) + Math.abs(CGame.circleWidth) > 0) {
                order = XHero.ORDER_MOVE_LEFT;
                if (weaponKind != -1 && CGame.fireControl.getClickState() != -1) {
                    GameControlFire.isClickDown = -1;
                    order = XHero.ORDER_RUN_ATTACK;
                    closeAttack = false;
                    return;
                }
            }
        } else if (CGame.leftControl.getPreState() == 1) {
            if (Math.abs(CGame.circleHeight) + Math.abs(CGame.circleWidth) > 0) {
                order = XHero.ORDER_MOVE_RIGHT;
                if (weaponKind != -1 && CGame.fireControl.getClickState() != -1) {
                    GameControlFire.isClickDown = -1;
                    order = XHero.ORDER_RUN_ATTACK;
                    closeAttack = false;
                    return;
                }
            }
        }

        // A completed double-tap (ChongfengTouch2) while the stick is held becomes a charge if MP
        // covers CHONGFENG_CONSUME_MP or a bottle is left. Otherwise only the R.string.nomoremp
        // bonus text shows, and the tap is still consumed.
        if (CGame.leftControl.getPreState() != -1) {
            if (isChongfeng == ChongfengTouch2) {
                isChongfeng = -1;
                Click2Click2time = -1;
                if (property[6] >= CHONGFENG_CONSUME_MP
                        || CGame.HpbottleNum > 0) {
                    order = ORDER_CHONGFENG_ATTACK;
                    return;
                } else {
                    cObj_addBonusShow(0, MainActivity.getResString(R.string.nomoremp),
                            (byte) 1);
                }
            }
        }
        if (CGame.fireControl.getClickState() != -1) {
            GameControlFire.isClickDown = -1;
            order = XHero.ORDER_FIRE_ATTACK;
            closeAttack = false;
        }

        if (CGame.closeAttackControl.getClickState() != -1) {
            GameControlCloseAttack.isClickDown = -1;
            order = XHero.ORDER_ATTACK;
            closeAttack = true;
        }
        // Skill 2 is gated twice. On levels above 3 and on level 2, without UnLockSkill and with
        // no Skill2Num left, the game pauses, message what 23 with gamebuytip1 is posted, and the
        // method returns. Then, with too little MP and no bottle, gamebuytip2 is posted.
        // MessageDialogIndex 1 stops either message from being posted twice.
        if (CGame.skillControl.getClickState() != -1) {
            GameControlSkill.isClickDown = -1;
            if (!CGame.UnLockSkill && CGame.Skill2Num <= 0 && (CGame.curLevelID > 3 || CGame.curLevelID == 2)) {
                if(MyDialog.MessageDialogIndex != 1)
                {
                    MyDialog.MessageDialogIndex = 1;
                    CGame.m_gamePause = true;
                    Message msg = Message.obtain();
                    msg.obj = MainActivity.getResString(R.string.gamebuytip1);
                    msg.what = 23;
                    MainActivity.handler.sendMessage(msg);
                }
                return;
            }
            if (property[6] < SKILL2_CONSUME_MP && CGame.HpbottleNum <= 0) {
                if(MyDialog.MessageDialogIndex != 1)
                {
                    MyDialog.MessageDialogIndex = 1;
                    CGame.m_gamePause = true;
                    Message msg = Message.obtain();
                    msg.obj = MainActivity.getResString(R.string.gamebuytip2);
                    msg.what = 23;
                    MainActivity.handler.sendMessage(msg);
                }
            } else {
                order = XHero.ORDER_SKILL2;
            }
        }
        // Transformation uses the same two gates with TurnNum and TURN_CONSUME_MP; both of them
        // return.
        if (CGame.turnControl.getClickState() != -1) {
            GameControlTurn.isClickDown = -1;
            if (!CGame.UnLockSkill && CGame.TurnNum <= 0 && (CGame.curLevelID > 3 || CGame.curLevelID == 2)) {
                if(MyDialog.MessageDialogIndex != 1)
                {
                    MyDialog.MessageDialogIndex = 1;
                    CGame.m_gamePause = true;
                    Message msg = Message.obtain();
                    msg.obj = MainActivity.getResString(R.string.gamebuytip1);
                    msg.what = 23;
                    MainActivity.handler.sendMessage(msg);
                }
                return;
            }
            if (property[6] < TURN_CONSUME_MP && CGame.HpbottleNum <= 0) {
                if(MyDialog.MessageDialogIndex != 1)
                {
                    MyDialog.MessageDialogIndex = 1;
                    CGame.m_gamePause = true;
                    Message msg = Message.obtain();
                    msg.obj = MainActivity.getResString(R.string.gamebuytip2);
                    msg.what = 23;
                    MainActivity.handler.sendMessage(msg);
                }
                return;
            }
            order = XHero.ORDER_TURN;
        }

        // Skill 1 uses the same gates without returning. The change-weapon control is read only
        // when no skill-1 press is pending.
        if (CGame.assaultControl.getClickState() != -1) {
            GameControlAssault.isClickDown = -1;
            if (!CGame.UnLockSkill && CGame.Skill1Num <= 0 && (CGame.curLevelID > 3 || CGame.curLevelID == 2)) {
                if(MyDialog.MessageDialogIndex != 1)
                {
                    MyDialog.MessageDialogIndex = 1;
                    CGame.m_gamePause = true;
                    Message msg = Message.obtain();
                    msg.obj = MainActivity.getResString(R.string.gamebuytip1);
                    msg.what = 23;
                    MainActivity.handler.sendMessage(msg);
                }
            } else if (property[6] < SKILL1_CONSUME_MP && CGame.HpbottleNum <= 0) {
                if(MyDialog.MessageDialogIndex != 1)
                {
                    MyDialog.MessageDialogIndex = 1;
                    CGame.m_gamePause = true;
                    Message msg = Message.obtain();
                    msg.obj = MainActivity.getResString(R.string.gamebuytip2);
                    msg.what = 23;
                    MainActivity.handler.sendMessage(msg);
                }
            } else {
                order = XHero.ORDER_SKILL1;
            }
        } else if (CGame.changeweaponControl.getClickState() != -1) {
            GameControlChangeWeapon.isClickDown = -1;
            // With a weapon out, the search starts after the current slot and wraps to slot 0.
            // With slots {2, 5}, kind 2 moves to 5 and kind 5 moves back to 2, each giving
            // ORDER_LESSGUN with the old kind in weaponKindEx. With no weapon out, the first
            // filled slot is drawn with ORDER_PULLOUTGUN. Finding nothing shows tip type 1 for
            // StandardTipsshowTime.
            CGame.DemoTime = 0;
            CGame.DemoWeapon = -1;
            if (weaponKind > -1) {
                boolean getweapon = false;
                int skip = 0;
                if (weaponKind != weaponInpacket[0]) {
                    skip = 1;
                }
                for (int i = skip + 1; i < weaponInpacket.length; i++) {
                    if (weaponInpacket[i] != -1) {
                        weaponKindEx = weaponKind;
                        weaponKind = weaponInpacket[i];
                        getweapon = true;
                        break;
                    }
                }
                if (!getweapon) {
                    for (int i = 0; i < skip; i++) {
                        if (weaponInpacket[i] != -1) {
                            weaponKindEx = weaponKind;
                            weaponKind = weaponInpacket[i];
                            getweapon = true;
                            break;
                        }
                    }
                }
                if (getweapon) {
                    order = XHero.ORDER_LESSGUN;
                } else {
                    CGame.TipsIsshow = true;
                    CGame.TipsshowTime = CGame.StandardTipsshowTime;
                    CGame.TipsType = 1;
                }
            } else {
                boolean getweapon = false;
                for (int i = 0; i < weaponInpacket.length; i++) {
                    if (weaponInpacket[i] != -1) {
                        weaponKindEx = weaponKind;
                        weaponKind = weaponInpacket[i];
                        getweapon = true;
                        break;
                    }
                }
                if (getweapon) {
                    order = XHero.ORDER_PULLOUTGUN;
                } else {
                    CGame.TipsIsshow = true;
                    CGame.TipsshowTime = CGame.StandardTipsshowTime;
                    CGame.TipsType = 1;
                }
            }
        }
    }

    public void initActionOreder(int type) {
        return;
    }

    public void updataActionOreder() {
    }

    @Override
    public void setState(short state) {
        // Every handler changes state through this method. It records preState, stores the state
        // in baseInfo[3] and zeroes logicRunTime, so the increment in action() makes the next tick
        // read 1.
        preState = baseInfo[3];
        baseInfo[3] = state;
        cutInState = state;
        cutOutState = baseInfo[3];
        logicRunTime = 0;
        // Returning to STAND ends skill time for both the hero and XNpc.isshowskillTime.
        if (state == ST_OBJ_STAND) {
            isheroskillTime = false;
            XNpc.isshowskillTime = false;
        }
        // Entering SKILL2 untransformed marks the current hero's property[24], raises the skill
        // flags and moves the hero to the camera centre, 50 below, saving the old spot for
        // doSkill2 to restore.
        if (!isheroTurn && (state == ST_OBJ_SKILL2)) {
            {
                CGame.curHero.property[24] = 1;
                isheroskillTime = true;
                XNpc.isshowskillTime = true;
                beforeskill_x = baseInfo[8];
                beforeskill_y = baseInfo[9];
                setXY((short) (CGame.cameraBox[0] + dConfig.S_WIDTH_HALF), (short) (CGame.cameraBox[1] + dConfig.S_HEIGHT_HALF + 50));
            }
        }
        // Hurt, revive and transformation states drop any buffered attack presses.
        switch (state) {
            case ST_OBJ_STAND_HURT1:
            case ST_OBJ_STAND_HURT2:
            case ST_OBJ_ARI_HURT2:
            case ST_OBJ_STAND_HURT3:
            case ST_OBJ_ARI_HURT1:
            case ST_OBJ_FUHUO:
            case ST_OBJ_TRANSFIGURATION:
                attackNumber = 0;
                break;

        }
        setFace();
        setDri();
        // Leaving STAND restarts the combo at step 0.
        switch (preState) {
            case ST_OBJ_STAND:
                attackId = 0;
                break;
        }
        // Attack steps fix attackId to their own step and clear buffered presses and the grab
        // target. Win and death grant 40 ticks of invulnerability.
        switch (baseInfo[3]) {
            case ST_OBJ_MOVE:
                seleEnemyId = -1;
                break;
            case ST_OBJ_STAND_ATTACK1:
                attackNumber = 0;
                attackId = 0;
                seleEnemyId = -1;
                break;
            case ST_OBJ_STAND_ATTACK2:
                attackNumber = 0;
                attackId = 1;
                seleEnemyId = -1;
                break;
            case ST_OBJ_STAND_ATTACK3:
                attackNumber = 0;
                attackId = 2;
                seleEnemyId = -1;
                break;
            case ST_OBJ_WIN:
                wudiTime = 40;
                break;
            case ST_OBJ_DIE1:
                attackNumber = 0;
                wudiTime = 40;
                break;
            case ST_OBJ_DIE2:
                attackNumber = 0;
                wudiTime = 40;
                break;
        }


        // Animation choice: the weapon column (weaponKind + 1) for stand, move, fire and run
        // attack; 46 for the charge when transformed, else 12; the holster uses the weapon being
        // put away (weaponKindEx) unless lessgun2Attack is set; the draw uses the current weapon;
        // everything else uses column 0. While transformed, each setAction call here reads
        // TURNACTION_ID_MAP instead.
        switch (baseInfo[3]) {
            case ST_OBJ_STAND:
            case ST_OBJ_MOVE:
            case ST_OBJ_STAND_JUMP_ATTACK:
            case ST_OBJ_RUNATTACK:
                setAction(isheroTurn, true, weaponKind);
                break;
            case ST_OBJ_CHONGFENG:
                if (isheroTurn) {
                    setAction(46);
                } else {
                    setAction(12);
                }
                break;
            case ST_OBJ_LESSGUN:
                if (weaponKindEx > -1 || lessgun2Attack) {
                    if (lessgun2Attack) {
                        setAction(isheroTurn, true, weaponKind);
                        break;
                    } else {
                        setAction(isheroTurn, true, weaponKindEx);
                    }
                }
                break;
            case ST_OBJ_PULLOUTGUN:
                if (weaponKind > -1) {
                    setAction(isheroTurn, true, weaponKind);
                }
                break;
            default:
                setAction(isheroTurn, false, weaponKind);
                break;
        }
        // The step size for each moveAStepTowards call follows the new action's X speed.
        property[2] = (short) getActionVX();
        // While an overlay is showing, jump, fire, run attacks, skill 1, air hurt and death switch
        // overlay 0 to action 11, and every other state switches it to action 10.
        if (isShowWater) {
            boolean isWaterAction = false;
            switch (baseInfo[3]) {
                case ST_OBJ_JUMP:
                case ST_OBJ_RUN_JUMP:
                case ST_OBJ_STAND_JUMP_ATTACK:
                case ST_OBJ_RUN_STAND_ATTACK:
                case ST_OBJ_RUN_JUMP_ATTACK:
                case ST_OBJ_SKILL1:
                case ST_OBJ_ARI_HURT2:
                case ST_OBJ_DIE1:
                case ST_OBJ_DIE2:
                    isWaterAction = true;
                    break;
            }
            if (isWaterAction) {
                updataCartoonControl(0, CGame.systemFaceAniID, (short) 11, baseInfo[8], baseInfo[9], false, (byte) -1);
            } else {
                updataCartoonControl(0, CGame.systemFaceAniID, (short) 10, baseInfo[8], baseInfo[9], false, (byte) -1);
            }
        }

    }

    public boolean getCanHurtOneEnemy(int type) {
        // Finds the first on-screen enemy on the same line whose collision box meets the hero's
        // attack box, stores its objList index in seleEnemyId and returns true. Otherwise
        // seleEnemyId stays -1 and the method returns false. Type 0 (grab from doMove) needs
        // canBeHurt and excludes AI ids 20, 61, 2, 68, 65 and 16; type 1 (throw) needs
        // canBeChucked; any other type finds nothing.
        boolean found = true;
        seleEnemyId = -1;
        switch (type) {
            case 0:
                for (int i = 0; i < CGame.pActorInScreen; i++) {
                    if (CGame.objList[CGame.actorInScreen[i]] != null
                            && isSameLine(CGame.objList[CGame.actorInScreen[i]])
                            && CGame.objList[CGame.actorInScreen[i]].isEnemyTeam()
                            && CGame.objList[CGame.actorInScreen[i]].canBeHurt()
                            && CGame.classAIIDs[CGame.objList[CGame.actorInScreen[i]].baseInfo[0]] != 20
                            && CGame.classAIIDs[CGame.objList[CGame.actorInScreen[i]].baseInfo[0]] != 61
                            && CGame.classAIIDs[CGame.objList[CGame.actorInScreen[i]].baseInfo[0]] != 2
                            && CGame.classAIIDs[CGame.objList[CGame.actorInScreen[i]].baseInfo[0]] != 68
                            && CGame.classAIIDs[CGame.objList[CGame.actorInScreen[i]].baseInfo[0]] != 65
                            && CGame.classAIIDs[CGame.objList[CGame.actorInScreen[i]].baseInfo[0]] != 16
                            && Tools.isRectIntersect(getAttackBox(), CGame.objList[CGame.actorInScreen[i]].getCollisionBox())
                            ) {
                        seleEnemyId = CGame.actorInScreen[i];
                        return found;
                    }
                }
                break;
            case 1:
                for (int i = 0; i < CGame.pActorInScreen; i++) {
                    if (CGame.objList[CGame.actorInScreen[i]] != null
                            && isSameLine(CGame.objList[CGame.actorInScreen[i]])
                            && CGame.objList[CGame.actorInScreen[i]].isEnemyTeam()
                            && CGame.objList[CGame.actorInScreen[i]].canBeChucked()
                            && Tools.isRectIntersect(getAttackBox(), CGame.objList[CGame.actorInScreen[i]].getCollisionBox())) {
                        seleEnemyId = CGame.actorInScreen[i];
                        return found;
                    }
                }
                break;
        }
        return false;
    }

    public void hurtEnemyS() {
        // A special strike comes first: in SKILL2 with action 56, or with action 57 in any state,
        // on a key frame whose reserve value is 14. Every eligible on-screen enemy, overlapping or
        // not, takes 1000 plus Tools.random(-20, 20), and all but AI id 2 are put in state 15.
        // Enemies left in state 12 or 26 add to CGame.useKillerskill.
        if ((baseInfo[3] == XHero.ST_OBJ_SKILL2 && baseInfo[7] == 56 || baseInfo[7] == 57)
                && isKeyFrame()
                && (CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7], asc[0]) == 14)) {
            ishurt = false;
            for (int i = 0; i < CGame.pActorInScreen; i++) {
                XObject obj = CGame.objList[CGame.actorInScreen[i]];
                if (obj != null && obj.isEnemyTeam()
                        && obj.baseInfo[3] != 12
                        && obj.baseInfo[3] != 26
                        && !obj.checkFlag(16384)
                        && obj.checkFlag(16)
                        && obj.checkFlag(8)
                        ) {
                    CGame.combotime = 0;
                    hurttime = 0;
                    begintime = true;
                    obj.showEffectAction = 8;
                    obj.showEfficacyAnim = 17;
                    obj.isEfficacy = true;
                    switch (CGame.classAIIDs[obj.baseInfo[0]]) {
                        case 2: {
                            obj.hurtBy(this, Tools.random(-20, 20) + 1000);
                        }
                        break;
                        case 22:
                        case 65: {
                            obj.setState((short) 15);
                            obj.hurtBy(this, Tools.random(-20, 20) + 1000);
                        }
                        break;
                        case 60:
                        case 68: {
                            obj.setState((short) 15);
                            obj.hurtBy(this, Tools.random(-20, 20) + 1000);
                        }
                        break;
                        default: {
                            obj.setState((short) 15);
                            obj.hurtBy(this, Tools.random(-20, 20) + 1000);
                        }
                        break;
                    }
                    if (obj.baseInfo[3] == 12 || obj.baseInfo[3] == 26) {
                        CGame.useKillerskill++;
                    }
                }
            }

            return;
        }
        int res;
        // Normal hits happen only on key attack frames. ishurt starts false and ends true if
        // anything was hit. It also turns true for an enemy that cannot be hurt but is in states
        // 13 to 19 or 21, so a combo can continue on an enemy that is still reacting.
        if (isKeyFrame() && isAttackFrame()) {
            ishurt = false;
            for (int i = 0; i < CGame.pActorInScreen; i++) {
                XObject obj = CGame.objList[CGame.actorInScreen[i]];
                if ((obj != null && obj.isEnemyTeam())
                        && obj.checkFlag(16)
                        && obj.checkFlag(8)
                        && Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox())) {
                    if (!obj.canBeHurt()) {
                        if (obj.baseInfo[3] == 13
                                || obj.baseInfo[3] == 14
                                || obj.baseInfo[3] == 15
                                || obj.baseInfo[3] == 16
                                || obj.baseInfo[3] == 17
                                || obj.baseInfo[3] == 18
                                || obj.baseInfo[3] == 19
                                || obj.baseInfo[3] == 21
                                ) {
                            ishurt = true;
                        }
                        continue;
                    }
                    // An AI-65 enemy in state 9 is skipped during a close attack or with weapon
                    // kind 0 or 3.
                    if (CGame.classAIIDs[obj.baseInfo[0]] == 65
                            && obj.baseInfo[3] == 9
                            && (CGame.curHero.closeAttack ||
                            weaponKind == 0
                                    || weaponKind == 3)) {
                        continue;
                    }

                    // Enemies whose canBeRecovery is true block instead: they enter state 9 and
                    // show the R.string.fangyu text, taking no damage, and AI 65 also gets
                    // changeAttack set.
                    if (obj.canBeRecovery()) {
                        if (CGame.classAIIDs[obj.baseInfo[0]] == 65) {
                            ((XEnemy) obj).changeAttack = true;
                        }
                        obj.setState((short) 9);
                        obj.cObj_addBonusShow(20, MainActivity.getResString(R.string.fangyu), (byte) -1);
                    } else {
                        // Other enemies, except AI 72, get a direction from getLeftOrRight of the
                        // two x positions. Except AI 72, 2 and 73, they also get a hit effect
                        // chosen by the hero's state: 2 for STAND_ATTACK3 and weaponKind + 3 for
                        // the gun states. On level 0 an AI-69 enemy gets the effect but no damage.
                        if (CGame.classAIIDs[obj.baseInfo[0]] != 72) {
                            obj.for_dir = getLeftOrRight(obj.baseInfo[8], baseInfo[8]);
                        }
                        if (!(CGame.classAIIDs[obj.baseInfo[0]] == 72
                                || CGame.classAIIDs[obj.baseInfo[0]] == 2
                                || CGame.classAIIDs[obj.baseInfo[0]] == 73)) {
                            switch (baseInfo[3]) {
                                case XHero.ST_OBJ_CHONGFENG:
                                    obj.showEffectAction = (byte) (Tools.random(0, 1) + 1);
                                    break;
                                case XHero.ST_OBJ_STAND_ATTACK1:
                                    obj.showEffectAction = 0;
                                    break;
                                case XHero.ST_OBJ_STAND_ATTACK2:
                                    obj.showEffectAction = 1;
                                    break;
                                case XHero.ST_OBJ_STAND_ATTACK3:
                                case XHero.ST_OBJ_SKILL1:
                                case XHero.ST_OBJ_SKILL3:
                                    obj.showEffectAction = 2;
                                    break;
                                case XHero.ST_OBJ_STAND_JUMP_ATTACK:
                                case XHero.ST_OBJ_RUNATTACK:
                                    if (weaponKind > -1) {
                                        obj.showEffectAction = (byte) (weaponKind + 3);
                                    }
                                    break;
                                case XHero.ST_OBJ_SKILL2:
                                    obj.showEffectAction = 8;
                                    break;
                                case XHero.ST_OBJ_TRANSFIGURATION:
                                    if (order == ORDER_ATTACK) {
                                        obj.showEffectAction = 1;
                                    } else if (order == ORDER_FIRE_ATTACK) {
                                        obj.showEffectAction = 7;
                                    }
                                    break;
                            }
                            obj.showEfficacyAnim = 17;
                            obj.isEfficacy = true;
                            if (CGame.curLevelID == 0 && CGame.classAIIDs[obj.baseInfo[0]] == 69) {
                                continue;
                            }
                        }

                        // canBeHurtEx lets the enemy refuse the reaction state while still taking
                        // the damage below.
                        if (obj.canBeHurtEx()) {
                            obj.setState((short) (getAttackFrameHurtID() + 13));
                        }


                        // Damage is res * 50 plus Tools.random(-20, 20), from the frame's reserve
                        // value; res 4 gives 200 plus that. In actions 18 and 59, when
                        // Tools.random(0, 100) exceeds 70, the damage is 3000 plus
                        // Tools.random(-20, 20) instead.
                        if (weapon == null) {
                            res = CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7], asc[0]);
                        } else {
                            res = CGame.animations[weapon.baseInfo[6]].getAttackFrameReserve(baseInfo[7] + weapon.getActionIDBase(), asc[0]);
                        }
                        if (!(baseInfo[7] == 18 || baseInfo[7] == 59) || Tools.random(0, 100) <= 70) {
                            obj.hurtBy(this, res * 50 + Tools.random(-20, 20));
                        } else {
                            obj.hurtBy(this, Tools.random(-20, 20) + 3000);
                        }
                        // Each damaging hit counts for the combo and for the effect trigger
                        // described in doSkill2, and gives the hero 3 MP.
                        ishurt = true;
                        hurtEnemyNumber++;
                        CGame.combotime = 0;
                        hurttime = 0;
                        begintime = true;

                        if ((hurtEnemyNumber / 10) > 0 && !CGame.showEffiAni) {//每10击进行一次变化
                            int actionid = (hurtEnemyNumber / 10) - 1;
                            if (actionid != CGame.showEffiActionID
                                    && hurtEnemyNumber / 10 > (hurtEnemyNumber - 5) / 10) {
                                CGame.showEffiAni = true;
                                if (actionid > 4) {
                                    actionid = 4;
                                }
                                CGame.showEffiActionID = (short) actionid;
                                if (CGame.showEffiActionID == 4) {
                                    CGame.superKillernum++;
                                }
                            }
                        }

                        addMP(3);//add mp
                    }
                }
            }
            // On the same key frame, objects in the middle team are checked after the enemies.
            hurtMidObject();
            return;
        }
    }

    private void hurtMidObject() {
        XObject obj;
        int res;
        // Hits objects in CGame.actorMidTeam whose collision box meets the attack box. It skips AI
        // id 26, AI 27 or 28 on action 1, and anything that cannot be hurt. Damage is (res - 1) *
        // 50 plus Tools.random(-20, 20), one step lower than against enemies, and any hit sets
        // ishurt. Guns of kind 1 or 3 pick effect 0 or 1 at random.
        for (int i = 0; i < CGame.pActorMidTeam; i++) {
            obj = CGame.objList[CGame.actorMidTeam[i]];
            if (obj == null
                    || CGame.classAIIDs[obj.baseInfo[0]] == 26
                    || ((CGame.classAIIDs[obj.baseInfo[0]] == 27
                    || CGame.classAIIDs[obj.baseInfo[0]] == 28)
                    && obj.baseInfo[7] == 1)
                    || (!obj.canBeHurt())
                    || !Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox())) {
                continue;
            }
            if (weapon == null) {
                res = CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7], asc[0]);

            } else {
                res = CGame.animations[weapon.baseInfo[6]].getAttackFrameReserve(baseInfo[7] + weapon.getActionIDBase(), asc[0]);
            }
            switch (baseInfo[3]) {
                case XHero.ST_OBJ_CHONGFENG:
                    obj.showEffectAction = (byte) (Tools.random(0, 1) + 1);
                    break;
                case XHero.ST_OBJ_STAND_ATTACK1:
                    obj.showEffectAction = 0;
                    break;
                case XHero.ST_OBJ_STAND_ATTACK2:
                    obj.showEffectAction = 1;
                    break;
                case XHero.ST_OBJ_STAND_ATTACK3:
                case XHero.ST_OBJ_SKILL1:
                case XHero.ST_OBJ_SKILL3:
                    obj.showEffectAction = 2;
                    break;
                case XHero.ST_OBJ_STAND_JUMP_ATTACK:
                case XHero.ST_OBJ_RUNATTACK:
                    if (weaponKind > -1) {
                        if (weaponKind == 1 || weaponKind == 3) {
                            obj.showEffectAction = (byte) (Tools.random(0, 1) + 0);
                        } else {
                            obj.showEffectAction = (byte) (weaponKind + 3);
                        }
                    }
                    break;
                case XHero.ST_OBJ_TRANSFIGURATION:
                    if (order == ORDER_ATTACK) {

                        obj.showEffectAction = 1;
                    } else if (order == ORDER_FIRE_ATTACK) {
                        obj.showEffectAction = 7;
                    }
                    break;
            }

            obj.showEfficacyAnim = 17;
            obj.isEfficacy = true;
            obj.hurtBy(this, (res - 1) * 50 + Tools.random(-20, 20));
            ishurt = true;
        }
    }

    /**
     * hurt目标参数
     *
     * @param attacker 伤害来源类
     * @param addAtt   附加伤害值
     * @return 是否有效伤害
     */
    @Override
    public boolean hurtBy(XObject attacker, int addAtt) {
        boolean hurt = false;
        // Damage taken; nothing happens while flag 8192 is set. The amount is the attacker's
        // property[8] plus addAtt, halved while transforming or transformed: 310 becomes 155. It
        // is subtracted before the half-HP potion check, shown as negative bonus text, and at 0 HP
        // or less the hero dies and gets flag 16384. Returns true whenever the damage was applied.
        if (!checkFlag(8192)) {
            int indecreaseHp = attacker.property[8] + addAtt;
            // 变身状态下伤害减半
            if (CGame.curHero.baseInfo[3] == XHero.ST_OBJ_TRANSFIGURATION || isheroTurn) {
                indecreaseHp >>= 1;
            }
            property[4] -= indecreaseHp;

            if (property[4] * 100 / property[5] < 50 && CGame.HpbottleNum > 0) {
                MainActivity.GameMusic.playEffectMusic(43);
                CGame.HpbottleNum--;
                property[4] += 1000;
                property[6] = property[7];
            }
            // From level 2 up, hits are counted per window. The first hit only opens the window; a
            // hit after HURTTIMEOUT closes it without counting; each other hit adds one. When the
            // count passes 5, on the seventh hit of a window, both reset and
            // assaultControl.setChange(true, 10) is called.
            if (CGame.curLevelID > 1) {
                if (hurttimeRecord == -1) {
                    hurttimeRecord = CGame.gameTimer;
                } else if (CGame.gameTimer - hurttimeRecord > HURTTIMEOUT) {
                    herohurtcount = 0;
                    hurttimeRecord = -1;
                } else {
                    herohurtcount++;
                    if (herohurtcount > 5) {
                        herohurtcount = 0;
                        hurttimeRecord = -1;
                        CGame.assaultControl.setChange(true, 10);
                    }
                }
            }
            cObj_addBonusShow(-indecreaseHp, null, (byte) 1);
            if (property[4] <= 0) {
                setState(XHero.ST_OBJ_DIE1);
                setFlag(16384);
            }
            // Being hit drops any held enemy, which is put back in state 1.
            if (seleEnemyId != -1) {
                CGame.objList[seleEnemyId].setState((short) 1);
                seleEnemyId = -1;
            }
            hurt = true;
        }


        return hurt;
    }

    public void hurt(int attack) {
        // Direct damage with no attacker, halving, potion or bonus text. The weapon takes its own
        // hurt(), HP drops by attack, and the hero dies at 0 or below; nothing happens while flag
        // 8192 is set.
        if (checkFlag(8192)) return;
        if (weapon != null) {
            weapon.hurt();
        }

        property[4] -= attack;
        if (property[4] <= 0) {
            setState(ST_OBJ_DIE1);
            setFlag(16384);
        }
    }


    public void setSpeed(short speed) {
        property[2] = speed;
    }

    public void addPoint(int points) {
        point += points;
    }

    public static void addMoney(int moneys) {
        // Adds a signed amount and clamps the result to 0..Maxmoney: 999900 + 500 gives 999999,
        // and 100 - 300 gives 0.
        money += moneys;
        if (money < 0) {
            money = 0;
        } else if (money > Maxmoney) {
            money = Maxmoney;
        }
    }

    public static void addSkill(int skill) {
    }

    public static int getMoney() {
        return money;
    }

}
