/*
 * Runs the per-tick behaviour of enemy objects. Each tick, action() picks one ai_ routine by
 * CGame.classAIIDs[baseInfo[0]]. That routine either steps the object along a CFlyerData path or,
 * once the path is done and scanScript() returns false, runs a handler chosen by the state in
 * baseInfo[3]. Most routines first call getActionType or a variant, which writes the field order
 * from countdown counters and hero-overlap boxes; the do* handlers read order and move on through
 * setState. setState zeroes logicRunTime, sets the action from the class's table and takes the
 * speed from that action, so per-state timers count from the last change. Damage enters through
 * hurtBy and leaves through hurtHero and hurtObjS, and some routines spawn helpers from templates
 * in baseInfo[48] and baseInfo[49], sharing static counters with them.
 */
package game.XObj;

import com.Garbeno.GhostGun.en.MainActivity;
import com.braratro.ui.Graphics;
import com.valvotia.mdl.ani.Animation;

import game.CGame;
import game.Tools;
import game.config.dConfig;

/**
 * Each instance keeps its state in baseInfo[3], which setState writes and every handler switches
 * on. Its point is in baseInfo[8] and baseInfo[9], the direction handed to moveAStepTowards in
 * baseInfo[15], and its face in baseInfo[16]. CGame.classAIIDs[baseInfo[0]] picks both the routine
 * in action() and the table in setAction(). A new class therefore needs a case in both switches,
 * and usually in canBeRecovery and canBeHurtEx too.
 */
public class XEnemy extends XObject {
    /**
     * State codes kept in baseInfo[3]. Each also indexes a row of the action tables below, so a
     * table needs a row for every state its class can enter. No constant uses 11 or 25, and 28 has
     * a row only in the two 29-row boss tables. State 100, which the routines send to doAutoMove,
     * skips the tables because setAction maps it straight to action 1.
     */
    public static final byte ST_OBJ_SIT = 0,
            ST_OBJ_STAND = 1,
            ST_OBJ_MOVE = 2,
            ST_OBJ_RUN = 3,
            ST_OBJ_STAND_ATTACK1 = 4,
            ST_OBJ_STAND_ATTACK2 = 5,
            ST_OBJ_STAND_ATTACK3 = 6,
            ST_OBJ_RUN_ATTACK = 7,
            ST_OBJ_JUMP_ATTACK = 8,
            ST_OBJ_RECOVERY = 9,
            ST_OBJ_GRASPED = 10,
            ST_OBJ_DIE = 12,
            ST_OBJ_STAND_HURT1 = 13,
            ST_OBJ_STAND_HURT2 = 14,
            ST_OBJ_ARI_HURT1 = 15,
            ST_OBJ_GRASPED_HURT1 = 16,
            ST_OBJ_GRASPED_HURT2 = 17,
            ST_OBJ_FIRE_HURT = 18,
            ST_OBJ_ICE_HURT = 19,
            ST_OBJ_CHUCKED = 20,
            ST_OBJ_FALL_HURT = 21,
            ST_OBJ_RISE = 22,
            ST_OBJ_REST = 23,
            ST_OBJ_SHOOT = 24,
            ST_OBJ_DIE2 = 26,
            ST_OBJ_DIS = 27,
            ST_OBJ_Chongfeng = 28;
    /**
     * Position in doStandAttack's chain of stand attacks. setState zeroes it whenever the state
     * being left is ST_OBJ_STAND, and the decision routines set it to 0 or 1 by a 50% draw when
     * they order an attack.
     */
    private int attackId = 0;
    /**
     * Countdown counters for the decision branches of getActionType and its variants. A value of
     * -1 means inactive. A branch loads its own counter when it starts, decrements it while it
     * stays chosen, and sets all the others back to -1, so at most one is live. Loading 15 keeps a
     * branch for 17 ticks: the loading tick, then counter values 15 down to 0, after which -1 lets
     * the next tick choose afresh. hurtTime counts ticks since the last hurtBy call.
     */
    public int isAfoul = -1, isChase = -1, isRun = -1,
            isJump = -1, isAttack = -1, isShoot = -1, isStand = -1,
            hurtTime = 0;
    /**
     * Tick count used only by ai_EnemyShield while changeAttack is true; it returns to 0 when the
     * delayed ST_OBJ_STAND_ATTACK2 fires.
     */
    public int recoveryTime;

    /**
     * Values of the field order. updataFaceAndForDir turns each move and run pair into a for_dir
     * code: up 2, down 3, left 0, right 1, up-left 4, up-right 5, down-left 6, down-right 7. The
     * same codes are used by getDirectionTo, getCounterDirection and autoMove2.
     */
    public static final int ORDER_STAND = 0, ORDER_MOVE_UP = 1,
            ORDER_MOVE_DOWN = 2, ORDER_MOVE_LEFT = 3, ORDER_MOVE_RIGHT = 4,
            ORDER_MOVE_UP_LEFT = 5, ORDER_MOVE_UP_RIGHT = 6,
            ORDER_MOVE_DOWN_LEFT = 7, ORDER_MOVE_DOWN_RIGHT = 8,
            ORDER_RUN_UP = 9, ORDER_RUN_DOWN = 10, ORDER_RUN_LEFT = 11,
            ORDER_RUN_RIGHT = 12, ORDER_RUN_UP_LEFT = 13,
            ORDER_RUN_UP_RIGHT = 14, ORDER_RUN_DOWN_LEFT = 15,
            ORDER_RUN_DOWN_RIGHT = 16, ORDER_JUMP_ATTACK = 17,
            ORDER_ATTACK = 18, ORDER_SHOOT = 19;

    /**
     * Indexes into baseInfo used here: the object doDie drops (INFO_DROP_GOODS), the drop rate it
     * draws against (INFO_DROP_RATE), and the path group initPath reads (INFO_PATH_ID, -1 for
     * none).
     */
    public static final byte INFO_LENGTH = 25,
            INFO_DROP_GOODS = 21, INFO_DROP_RATE = 22,
            INFO_PATH_ID = 23, INFO_BULLET_ID = 24;

    /**
     * Indexes into property, which is PRO_LENGTH long. Each WIDTH/HEIGHT pair is a box centred on
     * the enemy's point, tested against the hero's probe box in the decision routines, and each
     * PROBABILITY goes to Tools.isHappened. PRO_NOW_PATH, PRO_PATH_AGAIN and PRO_PATH_END are not
     * copied from baseInfo; they start at the new array's 0 and are driven by initPath and
     * doPathMove.
     */
    public static final int PRO_LENGTH = 46,
            PRO_OBJ_SEE_WIDTH = 21, PRO_OBJ_SEE_HEIGHT = 22,
            PRO_OBJ_MAX_FALL_HP = 19, PRO_OBJ_FALL_HP = 20,
            PRO_OBJ_AFOUL_WIDTH = 23, PRO_OBJ_AFOUL_HEIGHT = 24,
            PRO_OBJ_ATTACK_WIDTH = 25, PRO_OBJ_ATTACK_HEIGHT = 26,
            PRO_OBJ_JUMP_WIDTH = 27, PRO_OBJ_JUMP_HEIGHT = 28,
            PRO_OBJ_RUN_WIDTH = 29, PRO_OBJ_RUN_HEIGHT = 30,
            PRO_OBJ_SHOOT_WIDTH = 31, PRO_OBJ_SHOOT_HEIGHT = 32,
            PRO_OBJ_CHASE_PROBABILITY = 33, PRO_OBJ_JUMP_PROBABILITY = 34,
            PRO_OBJ_RUN_PROBABILITY = 35, PRO_OBJ_AFOUL_PROBABILITY = 36,
            PRO_OBJ_ATTACK_PROBABILITY = 37, PRO_OBJ_SHOOT_PROBABILITY = 38,
            PRO_OBJ_MOVE_SPECIALLY = 39,
            PRO_NOW_PATH = 40, PRO_PATH_AGAIN = 41, PRO_PATH_END = 42,
            PRO_PATH_INIT_STATE = 43, PRO_GOODS_LINKED = 44,
            PRO_GOODS_RATE = 45;
    /**
     * Default state-to-action table: row n is for state n, and setAction plays element 0. Its 28
     * rows cover states 0 to 27. Rows 11, 21 and 27 are empty, and the default branch of setAction
     * reads element 0 without a length check. Classes using this table must therefore stay out of
     * ST_OBJ_FALL_HURT and ST_OBJ_DIS.
     */
    public final static short[][] ACTION_ID_MAP = new short[][]{
            {27,},
            new short[]{0,},
            {2,},
            {2,},
            {3,},
            {4,},
            {5,},
            {6,},
            {7,},
            {8,},
            {9,},
            {},
            {11,},
            {12,},
            {13,},
            {14,},
            {15,},
            {16,},
            {17,},
            {20,},
            {18,},
            {},
            {21,},
            {22,},
            {23,},
            {25,},
            {25,},
            {},
    };

    /**
     * Matches ACTION_ID_MAP except that row 0 carries a second entry, 28. setAction reads only
     * element 0, so class 16 plays the same actions as the default table.
     */
    public final static short[][] Shoot_ACTION_ID_MAP = new short[][]{
            {27, 28,},
            new short[]{0,},
            {2,},
            {2,},
            {3,},
            {4,},
            {5,},
            {6,},
            {7,},
            {8,},
            {9,},
            {},
            {11,},
            {12,},
            {13,},
            {14,},
            {15,},
            {16,},
            {17,},
            {20,},
            {18,},
            {},
            {21,},
            {22,},
            {23,},
            {25,},
            {25,},
            {},
    };

    /**
     * Class 60 table. It departs from the default from row 10 on: states 12 to 18 map to actions 9
     * to 15, ST_OBJ_DIE2 reuses the die action 9, and ST_OBJ_DIS has action 25, whose end
     * doBossDisappear waits for. Rows 10, 11, 19 and 25 are empty, and the class-60 branch of
     * setAction reads element 0 unchecked.
     */
    public final static short[][] Boss1_ACTION_ID_MAP = new short[][]{
            {24,},
            new short[]{0,},
            {2,},
            {2,},
            {3,},
            {4,},
            {5,},
            {6,},
            {7,},
            {8,},
            {},
            {},
            {9,},
            {10,},
            {11,},
            {12,},
            {13,},
            {14,},
            {15,},
            {},
            {16,},
            {17,},
            {18,},
            {19,},
            {20,},
            {},
            {9,},
            {25,},
    };

    /**
     * Class 72 table with four actions: 0 for sit and stand, 1 for move and run, 2 for the attack
     * states and shoot, and 4 for both deaths and state 26. setAction checks the row length for
     * this class, so entering a state with an empty row sets no new action. ai_shadow also calls
     * setAction with 2 and 3 directly during its attack.
     */
    public final static short[][] Shoadow_ACTION_ID_MAP = new short[][]{
            new short[]{0,},
            new short[]{0,},
            {1,},
            {1,},
            {2,},
            {2,},
            {2,},
            {2,},
            {2,},
            {},
            {},
            {},
            {4,},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {2,},
            {},
            {4,},
            {},
    };
    /**
     * Class 74 table: 0 sit and stand, 1 move and run, 2 the attack states and shoot, 3 the stand
     * hurts, air hurt and fire hurt, and 4 death and states 25 and 26. The grasped hurts and ice
     * hurt have empty rows; ai_Mechine still waits for isActionOver() in those states before
     * attacking.
     */
    public final static short[][] Mechine_ACTION_ID_MAP = new short[][]{
            new short[]{0,},
            new short[]{0,},
            {1,},
            {1,},
            {2,},
            {2,},
            {2,},
            {2,},
            {2,},
            {},
            {},
            {},
            {4,},
            {3,},
            {3,},
            {3,},
            {},
            {},
            {3,},
            {},
            {},
            {},
            {},
            {},
            {2,},
            {4,},
            {4,},
            {},
    };
    /**
     * Class 73 table: sit plays 3, stand, move and run play 0, the attack states and shoot play 1,
     * and death, the stand and air hurts, fire hurt and states 25 and 26 play 2. Rows 9 to 11, 16,
     * 17, 19 to 23 and 27 are empty and are skipped by setAction's length check.
     */
    public final static short[][] Bomb_ACTION_ID_MAP = new short[][]{
            new short[]{3,},
            new short[]{0,},
            new short[]{0,},
            new short[]{0,},
            {1,},
            {1,},
            {1,},
            {1,},
            {1,},
            {},
            {},
            {},
            {2,},
            {2,},
            {2,},
            {2,},
            {},
            {},
            {2,},
            {},
            {},
            {},
            {},
            {},
            {1,},
            {2,},
            {2,},
            {},
    };
    /**
     * Class 20 table. Sit and stand play 0, the attack states and ST_OBJ_RECOVERY play 1, and
     * death plays 2. Move, run and every hurt row are empty, so a hurt bomb keeps the action it
     * already had while ai_bomb waits for it to end.
     */
    public final static short[][] bomb_ACTION_ID_MAP = new short[][]{
            new short[]{0,},
            new short[]{0,},
            new short[]{},
            new short[]{},
            {1,},
            {1,},
            {1,},
            {1,},
            {1,},
            {1,},
            {},
            {},
            {2,},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {1,},
            {2,},
            {2,},
            {},
    };
    /**
     * Class 69 table: states 0 to 3 play 0, the attack states and shoot play 1, and death, the
     * stand and air hurts, fire hurt and states 25 and 26 play 2. ai_GhostEye itself only enters
     * stand, attack 2 and die.
     */
    public final static short[][] Ghostsys_ACTION_ID_MAP = new short[][]{
            new short[]{0,},
            new short[]{0,},
            new short[]{0,},
            new short[]{0,},
            {1,},
            {1,},
            {1,},
            {1,},
            {1,},
            {},
            {},
            {},
            {2,},
            {2,},
            {2,},
            {2,},
            {},
            {},
            {2,},
            {},
            {},
            {},
            {},
            {},
            {1,},
            {2,},
            {2,},
            {},
    };
    /**
     * Table for class 2. It has a 29th row, so state 28 (the charge) maps to an action. States 13-15,
     * which the hero's skill 2 and revive shock force on every enemy in sight, show the stand
     * (ai_Bosshero has no case for them; the next periodic charge ends them).
     */
    public final static short[][] BossHero_ACTION_ID_MAP = new short[][]{
            new short[]{0,},
            new short[]{0,},
            {1,},
            {1,},
            {2,},
            {3,},
            {4,},
            {5,},
            {6,},
            {},
            {},
            {},
            {10,},
            {0,},
            {0,},
            {0,},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {21,},
            {},
            {10,},
            {10,},
            {},
            {5,},
    };
    /**
     * Table for class 68. Like the BossHero table it has 29 rows. Row 22, the rise
     * that doAriHurt1 enters and doBoss2Rist ends with the ghost eyes, plays action 18.
     */
    public final static short[][] Boss2_ACTION_ID_MAP = new short[][]{
            new short[]{0,},
            new short[]{0,},
            {1,},
            {2,},
            {3,},
            {4,},
            {5,},
            {6,},
            {7,},
            {8,},
            {},
            {},
            {11,},
            {12,},
            {13,},
            {14,},
            {},
            {},
            {},
            {17,},
            {20,},
            {},
            {18,},
            {21,},
            {22,},
            {23,},
            {24,},
            {25,},
            {26,},
    };

    /**
     * Class 65 table. Sit plays 26, stand 0, and from attack 1 on the actions run one below the
     * state number. ST_OBJ_ICE_HURT plays 20, and the last two rows (26, 27) both play 25. Rows
     * 10, 11, 20 and 21 are empty, and the class-65 branch of setAction reads element 0 without a
     * check.
     */
    public final static short[][] Shield_ACTION_ID_MAP = new short[][]{
            {26,},
            new short[]{0,},
            {2,},
            {2,},
            {3,},
            {4,},
            {5,},
            {6,},
            {7,},
            {8,},
            {},
            {},
            {11,},
            {12,},
            {13,},
            {14,},
            {15,},
            {16,},
            {17,},
            {20,},
            {},
            {},
            {21,},
            {22,},
            {23,},
            {24,},
            {25,},
            {25,},
    };

    /**
     * afoulCount is zeroed when an afoul run loads its counter and incremented on each tick the
     * main afoul branch of getActionType or getBossHeroActionType is taken.
     */
    int attackCount = 0, afoulCount = 0;
    /**
     * Run direction kept between ticks. The run branches of getActionType and
     * getBossHeroActionType write it only while isRun is above 10 and read it on every run tick.
     * The other branches declare a local dir that hides this field.
     */
    int dir = -1;
    /**
     * Outcome of the last hurtHero test on a key attack frame: set to false there and to true when
     * the hero was hit. The routines skip advancing asc[1] on key frames while it is true, and it
     * keeps its value until the next attack frame is tested.
     */
    boolean ishurt = false;
    /**
     * While true, ai_EnemyShield counts recoveryTime up and, once the wait is over, has a 50%
     * chance each tick of forcing ST_OBJ_STAND_ATTACK2 and clearing this flag. Nothing in this
     * class sets it to true.
     */
    public boolean changeAttack;
    /**
     * Damage summed by hurtBy for class 60 only. ai_Boss1, doBossStandHurt1 and doBossStandHurt2
     * compare bossHp * 100 / property[5] with 10, so accumulated damage of a tenth of the starting
     * HP resets it and sends the boss to ST_OBJ_DIS. With property[5] = 400, a bossHp of 40 gives
     * 4000 / 400 = 10 and triggers, while 39 gives 9. A property[5] of 0 would make that division
     * throw.
     */
    public short bossHp;
    /**
     * Static, so every XEnemy shares one value. ai_Bosshero sets it when a charge ends without
     * contact. The following stand then idles until logicRunTime reaches 3000 / dConfig.FPS_RATE,
     * and only after that is the flag cleared.
     */
    public static boolean havearest;
    /**
     * Set on the first tick ai_Bomb gets past its path and script checks. updataFaceAndForDir
     * therefore runs once, and the bomb keeps the heading and face toward where the hero stood at
     * that tick.
     */
    boolean nomoreChangeFace;
    /**
     * Decision for the current tick. getActionType and its variants reset it to ORDER_STAND and
     * then overwrite it. ai_Boss2, ai_shadow and several handlers also write it directly before or
     * after the state switch reads it.
     */
    private int order;
    /**
     * Set by updataFaceAndForDir when the ordered direction is exactly opposite baseInfo[15].
     * doMove, doRun, doBossMove and doBossRun then drop to ST_OBJ_STAND instead of stepping, so a
     * reversal always passes through a stand. updataFaceAndForDir clears it at the start of each
     * call.
     */
    private boolean haveAthwart = false;

    /**
     * Static count of bombs from doBossShoot still running: each spawn adds 1, and ai_Bomb
     * subtracts 1 when a bomb's die action ends.
     */
    public static int createbombnum;
    /**
     * Static wave counters shared by the class-68 boss and its eyes. ghostEyeNum counts eyes
     * spawned in the current wave: doBoss2Rist sets it to 1, and each eye adds one as it attacks
     * while the count is below 10. ghostEyeDieNum counts eyes that reached ST_OBJ_DIE. ai_GhostEye
     * zeroes both at the tenth death, and doBoss2Shoot stays in ST_OBJ_SHOOT while the death count
     * is below the spawn count.
     */
    public static int ghostEyeNum;
    public static int ghostEyeDieNum;
    /**
     * Set by doBossDisappear when it spawns the clone, so the clone is made once per
     * disappearance. ai_shadow clears it on the boss when the clone dies, which allows a clone on
     * the next ST_OBJ_DIS.
     */
    public boolean iscreateClone = false;

    @Override
    public void initProperty() {
        // Unnamed property slots: [2] is the speed setState takes from getActionVX, [4] the HP
        // that hurtBy lowers, and [5] its starting value. [8] is the attack value hurtBy reads
        // from an attacker, [18] the percentage canBeRecovery draws against, and [14] and [15] are
        // copies of baseInfo[8] and baseInfo[9] as they are at this call.
        property = new short[PRO_LENGTH];
        for_dir = baseInfo[15];
        nextFace = this.baseInfo[16];
        property[8] = baseInfo[25];
        // With CGame.bDifOn set, HP and fall HP start at twice the stored values: a baseInfo[24]
        // of 150 gives property[4] = property[5] = 300. The doubled value is cast to short, so
        // stored values above 16383 wrap negative.
        if (CGame.bDifOn) {
            property[4] = property[5] = (short) (baseInfo[24] * 2);
            property[PRO_OBJ_FALL_HP] = property[PRO_OBJ_MAX_FALL_HP] = (short) (baseInfo[27] * 2);
        } else {
            property[4] = property[5] = baseInfo[24];
            property[PRO_OBJ_FALL_HP] = property[PRO_OBJ_MAX_FALL_HP] = baseInfo[27];
        }
        property[PRO_OBJ_SEE_WIDTH] = baseInfo[28];
        property[PRO_OBJ_SEE_HEIGHT] = baseInfo[29];

        property[PRO_OBJ_AFOUL_WIDTH] = baseInfo[30];
        property[PRO_OBJ_AFOUL_HEIGHT] = baseInfo[31];

        property[PRO_OBJ_ATTACK_WIDTH] = baseInfo[32];
        property[PRO_OBJ_ATTACK_HEIGHT] = baseInfo[33];

        property[PRO_OBJ_JUMP_WIDTH] = baseInfo[34];
        property[PRO_OBJ_JUMP_HEIGHT] = baseInfo[35];

        property[PRO_OBJ_RUN_WIDTH] = baseInfo[36];
        property[PRO_OBJ_RUN_HEIGHT] = baseInfo[37];

        property[PRO_OBJ_SHOOT_WIDTH] = baseInfo[38];
        property[PRO_OBJ_SHOOT_HEIGHT] = baseInfo[39];

        property[PRO_OBJ_CHASE_PROBABILITY] = baseInfo[40];

        property[PRO_OBJ_AFOUL_PROBABILITY] = baseInfo[43];
        property[PRO_OBJ_ATTACK_PROBABILITY] = baseInfo[44];

        property[PRO_OBJ_JUMP_PROBABILITY] = baseInfo[41];
        property[PRO_OBJ_RUN_PROBABILITY] = baseInfo[42];

        property[18] = baseInfo[26];

        property[PRO_OBJ_SHOOT_PROBABILITY] = baseInfo[45];
        property[PRO_OBJ_MOVE_SPECIALLY] = baseInfo[46];
        property[PRO_PATH_INIT_STATE] = baseInfo[47];
        property[PRO_GOODS_LINKED] = baseInfo[INFO_DROP_GOODS];
        property[PRO_GOODS_RATE] = baseInfo[INFO_DROP_RATE];
        // All seven decision counters start inactive, so the first getActionType call picks a
        // branch from the overlap boxes instead of continuing one.
        isAfoul = isChase = isRun = isJump = isAttack = isStand = isShoot = -1;
        property[14] = baseInfo[8];
        property[15] = baseInfo[9];

    }

    @Override
    public void init(short[] data) {
        // After the base init, initPath either starts path following (PRO_PATH_END 0, first
        // segment's action) or marks the path done and enters the state from PRO_PATH_INIT_STATE.
        super.init(data);
        initPath();
    }

    @Override
    public void setAction() {
        // State 100 has no table row; every class plays action 1 while in it.
        if (baseInfo[3] == 100) {
            super.setAnimationAction((short) 1);
        } else {
            // Each branch reads row baseInfo[3] of its class's table and plays element 0. The
            // branches for classes 72, 69, 20, 73 and 74 check the row's length and set nothing
            // for an empty row. Those for 2, 16, 60, 68, 65 and the default index element 0
            // directly, so an empty row there, or any state at or past the table's row count,
            // raises ArrayIndexOutOfBoundsException.
            switch (CGame.classAIIDs[baseInfo[0]]) {
                case 2:
                    super.setAnimationAction(BossHero_ACTION_ID_MAP[baseInfo[3]][0]);
                    break;

                case 72:
                    if (Shoadow_ACTION_ID_MAP[baseInfo[3]].length > 0) {
                        super.setAnimationAction(Shoadow_ACTION_ID_MAP[baseInfo[3]][0]);
                    }
                    break;

                case 16:
                    super.setAnimationAction(Shoot_ACTION_ID_MAP[baseInfo[3]][0]);
                    break;

                case 60:
                    super.setAnimationAction(Boss1_ACTION_ID_MAP[baseInfo[3]][0]);
                    break;

                case 69:
                    if (Ghostsys_ACTION_ID_MAP[baseInfo[3]].length > 0) {
                        super.setAnimationAction(Ghostsys_ACTION_ID_MAP[baseInfo[3]][0]);
                    }
                    break;

                case 68:
                    super.setAnimationAction(Boss2_ACTION_ID_MAP[baseInfo[3]][0]);
                    break;

                case 20:
                    if (bomb_ACTION_ID_MAP[baseInfo[3]].length > 0) {
                        super.setAnimationAction(bomb_ACTION_ID_MAP[baseInfo[3]][0]);
                    }
                    break;

                case 73:
                    if (Bomb_ACTION_ID_MAP[baseInfo[3]].length > 0) {
                        super.setAnimationAction(Bomb_ACTION_ID_MAP[baseInfo[3]][0]);
                    }
                    break;

                case 65:
                    super.setAnimationAction(Shield_ACTION_ID_MAP[baseInfo[3]][0]);
                    break;

                case 74:
                    if (Mechine_ACTION_ID_MAP[baseInfo[3]].length > 0) {
                        super.setAnimationAction(Mechine_ACTION_ID_MAP[baseInfo[3]][0]);
                    }
                    break;

                // Classes 1, 15, 17 and 22, and any class without a case, use ACTION_ID_MAP.
                default:
                    super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
                    break;
            }
        }

    }

    /**
     * Plays the given action directly, bypassing the state tables. ai_shadow and doBoss2StandHurt1
     * use it to play an action other than the one the state's row gives.
     */
    public void setAction(short actionid) {
        if (baseInfo[3] == 100) {
            super.setAnimationAction(actionid);
        } else {
            super.setAnimationAction(actionid);
        }

    }

    @Override
    public boolean action() {
        // Every ai_ routine here returns false, so action() returns false for every class. A class
        // with no case does nothing per tick.
        boolean isActionOver = false;
        int index = CGame.classAIIDs[baseInfo[0]];
        switch (index) {
            case 1:
                isActionOver = ai_EnemyFat();
                break;
            case 22:
                isActionOver = ai_EnemyLink();
                break;
            case 65:
                isActionOver = ai_EnemyShield();
                break;
            case 20:
                isActionOver = ai_bomb();
                break;
            case 16:
                isActionOver = ai_Shoot();
                break;
            case 15:
                isActionOver = ai_EnemySpeed();
                break;
            case 17:
                isActionOver = ai_Enemy2();
                break;
            case 73:
                isActionOver = ai_Bomb();
                break;
            case 74:
                isActionOver = ai_Mechine();
                break;
            case 72:
                isActionOver = ai_shadow();
                break;
            case 69:
                isActionOver = ai_GhostEye();
                break;
            case 2:
                isActionOver = ai_Bosshero();
                break;
            case 68:
                isActionOver = ai_Boss2();
                break;
            case 60:
                isActionOver = ai_Boss1();
                break;
            default:
                break;
        }
        return isActionOver;
    }


    private boolean ai_bomb() {
        // Class 20 has no path or scanScript gate and runs its chain from the first tick: sit,
        // stand, attack, die, each step waiting for isActionOver(). It hits the hero only on key
        // attack frames.
        logicRunTime += 1;
        if (isKeyFrame()) {
            moveAttackDistance();
        }
        systemEffectset(baseInfo[6], baseInfo[7]);
        switch (baseInfo[3]) {
            case ST_OBJ_SIT:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND);
                }
                break;
            case ST_OBJ_STAND:
                if (isActionOver()) {
                    setState(ST_OBJ_STAND_ATTACK2);
                }
                break;
            case ST_OBJ_STAND_ATTACK2:
            // ST_OBJ_RECOVERY is handled like the attack: the bomb still hits on attack frames and
            // moves to ST_OBJ_DIE when that action ends.
            case ST_OBJ_RECOVERY:
                if (isKeyFrame() && isAttackFrame()) {
                    hurtHero();
                }
                if (isActionOver()) {
                    setState(ST_OBJ_DIE);
                }
                break;
            // Death and every hurt state end the same way once the action finishes: flag 8192 is
            // set and flags 16 and 8 cleared, the same sequence doDie and the other routines' die
            // states use.
            case ST_OBJ_DIE:
            case ST_OBJ_STAND_HURT1:
            case ST_OBJ_STAND_HURT2:
            case ST_OBJ_ARI_HURT1:
            case ST_OBJ_FIRE_HURT:
            case ST_OBJ_ICE_HURT:
                if (isActionOver()) {
                    setFlag(8192);
                    clearFlag(16);
                    clearFlag(8);
                }
                break;
        }

        return false;
    }

    private boolean ai_EnemyFat() {
        // While PRO_PATH_END is 0 the object only follows its path. hurtBy and
        // setState(ST_OBJ_GRASPED) both set it to 1, so a hit or a grab ends path following. After
        // the path, a true result from scanScript() skips the whole tick.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            // logicRunTime counts ticks since the last setState, so it is 1 on the first tick of a
            // new state. hurtTime counts ticks since the last hurtBy and keeps counting across
            // state changes.
            logicRunTime++;
            hurtTime++;
            // The decision must come first: getActionType writes order, and updataFaceAndForDir
            // turns it into for_dir and haveAthwart before the handlers read them.
            this.getActionType();
            updataFaceAndForDir();

            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);
            // Screen shakes fire on fixed ticks: tick 18 of ST_OBJ_JUMP_ATTACK for class 1, and
            // tick 6 of ST_OBJ_CHUCKED for everyone. Counts start at 1 on a state's first tick, so
            // tick 18 is the jump's eighteenth tick.
            switch (baseInfo[3]) {
                case ST_OBJ_JUMP_ATTACK:
                    if (CGame.classAIIDs[baseInfo[0]] == 1 && logicRunTime == 18) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
                case ST_OBJ_CHUCKED:
                    if (logicRunTime == 6) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
            }

            // One handler per state, and each handler decides its own exit through setState.
            // ST_OBJ_DIE2 shares doDie with ST_OBJ_DIE, and state 100 runs doAutoMove.
            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    doSit();
                    break;
                case ST_OBJ_STAND:
                    doStand();
                    break;
                case ST_OBJ_MOVE:
                    doMove();
                    break;
                case ST_OBJ_RUN:
                    doRun();
                    break;
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                case ST_OBJ_STAND_ATTACK3:
                    doStandAttack();
                    break;
                case ST_OBJ_RUN_ATTACK:
                    doRunAttack();
                    break;
                case ST_OBJ_JUMP_ATTACK:
                    doJumpAttack();
                    break;
                case ST_OBJ_RECOVERY:
                    doRecovery();
                    break;
                case ST_OBJ_GRASPED:
                    doGrasped();
                    break;
                case ST_OBJ_DIE:
                case ST_OBJ_DIE2:
                    doDie();
                    break;
                case ST_OBJ_STAND_HURT1:
                    doStandHurt1();
                    break;
                case ST_OBJ_STAND_HURT2:
                    doStandHurt2();
                    break;
                case ST_OBJ_ARI_HURT1:
                    doAriHurt1();
                    break;
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                    doGraspedHurt();
                    break;
                case ST_OBJ_FIRE_HURT:
                    doFireHurt1();
                    break;
                case ST_OBJ_ICE_HURT:
                    doIceHurt();
                    break;
                case ST_OBJ_CHUCKED:
                    doChucked();
                    break;
                case ST_OBJ_RISE:
                    doRist();
                    break;
                case ST_OBJ_REST:
                    doRest();
                    break;
                case ST_OBJ_SHOOT:
                    doShoot();
                    break;
                case 100:
                    doAutoMove();
                    break;
            }

            // On key frames where the last hurtHero test did not hit, asc[1] is advanced by
            // getAttackFrameSkipNum().
            if (isKeyFrame() && !ishurt) {
                asc[1] += getAttackFrameSkipNum();
            }
            // A tile value of 3 on layer 2 at the enemy's point sets isWater and isShowWater and
            // adds one cartoon (action 10 of CGame.systemFaceAniID) at that point. isShowWater
            // stops it being added again each tick. Any other value clears both and deletes
            // cartoon 0, and setState swaps that cartoon's action while isShowWater is set.
            if (CGame.curMap.getLayerData((byte) 2,
                    baseInfo[8], baseInfo[9]) == 3) {
                if (isShowWater == false) {
                    isWater = true;
                    isShowWater = true;
                    addCartoonControl(CGame.systemFaceAniID, (short) 10,
                            baseInfo[8],
                            baseInfo[9], 0, 0, false, (byte) -1, 100);
                }
            } else {
                isWater = false;
                isShowWater = false;
                delCartoonControl(0);
            }
        }
        return false;
    }

    private boolean ai_Enemy2() {
        // Same steps as ai_EnemyFat, for class 17. action() sends only class 17 here, so the
        // class-1 test on the jump-attack shake is false and only the chucked shake can fire.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            this.getActionType();
            updataFaceAndForDir();

            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);
            switch (baseInfo[3]) {
                case ST_OBJ_JUMP_ATTACK:
                    if (CGame.classAIIDs[baseInfo[0]] == 1 && logicRunTime == 18) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
                case ST_OBJ_CHUCKED:
                    if (logicRunTime == 6) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
            }

            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    doSit();
                    break;
                case ST_OBJ_STAND:
                    doStand();
                    break;
                case ST_OBJ_MOVE:
                    doMove();
                    break;
                case ST_OBJ_RUN:
                    doRun();
                    break;
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                case ST_OBJ_STAND_ATTACK3:
                    doStandAttack();
                    break;
                case ST_OBJ_RUN_ATTACK:
                    doRunAttack();
                    break;
                case ST_OBJ_JUMP_ATTACK:
                    doJumpAttack();
                    break;
                case ST_OBJ_RECOVERY:
                    doRecovery();
                    break;
                case ST_OBJ_GRASPED:
                    doGrasped();
                    break;
                case ST_OBJ_DIE:
                case ST_OBJ_DIE2:
                    doDie();
                    break;
                case ST_OBJ_STAND_HURT1:
                    doStandHurt1();
                    break;
                case ST_OBJ_STAND_HURT2:
                    doStandHurt2();
                    break;
                case ST_OBJ_ARI_HURT1:
                    doAriHurt1();
                    break;
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                    doGraspedHurt();
                    break;
                case ST_OBJ_FIRE_HURT:
                    doFireHurt1();
                    break;
                case ST_OBJ_ICE_HURT:
                    doIceHurt();
                    break;
                case ST_OBJ_CHUCKED:
                    doChucked();
                    break;
                case ST_OBJ_RISE:
                    doRist();
                    break;
                case ST_OBJ_REST:
                    doRest();
                    break;
                case ST_OBJ_SHOOT:
                    doShoot();
                    break;
                case 100:
                    doAutoMove();
                    break;
            }

            if (isKeyFrame() && !ishurt) {
                asc[1] += getAttackFrameSkipNum();
            }
            if (CGame.curMap.getLayerData((byte) 2,
                    baseInfo[8], baseInfo[9]) == 3) {
                if (isShowWater == false) {
                    isWater = true;
                    isShowWater = true;
                    addCartoonControl(CGame.systemFaceAniID, (short) 10,
                            baseInfo[8],
                            baseInfo[9], 0, 0, false, (byte) -1, 100);
                }
            } else {
                isWater = false;
                isShowWater = false;
                delCartoonControl(0);
            }
        }
        return false;
    }

    private boolean ai_EnemySpeed() {
        // Same steps as ai_EnemyFat, for class 15. What sets this class apart lives in shared
        // handlers: doShoot hands class 15 to doSpeedShoot, and doDie can drop an XEnemy for it
        // instead of goods.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            this.getActionType();
            updataFaceAndForDir();

            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);
            switch (baseInfo[3]) {
                case ST_OBJ_JUMP_ATTACK:
                    if (CGame.classAIIDs[baseInfo[0]] == 1 && logicRunTime == 18) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
                case ST_OBJ_CHUCKED:
                    if (logicRunTime == 6) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
            }

            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    doSit();
                    break;
                case ST_OBJ_STAND:
                    doStand();
                    break;
                case ST_OBJ_MOVE:
                    doMove();
                    break;
                case ST_OBJ_RUN:
                    doRun();
                    break;
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                case ST_OBJ_STAND_ATTACK3:
                    doStandAttack();
                    break;
                case ST_OBJ_RUN_ATTACK:
                    doRunAttack();
                    break;
                case ST_OBJ_JUMP_ATTACK:
                    doJumpAttack();
                    break;
                case ST_OBJ_RECOVERY:
                    doRecovery();
                    break;
                case ST_OBJ_GRASPED:
                    doGrasped();
                    break;
                case ST_OBJ_DIE:
                case ST_OBJ_DIE2:
                    doDie();
                    break;

                case ST_OBJ_STAND_HURT1:
                    doStandHurt1();
                    break;
                case ST_OBJ_STAND_HURT2:
                    doStandHurt2();
                    break;
                case ST_OBJ_ARI_HURT1:
                    doAriHurt1();
                    break;
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                    doGraspedHurt();
                    break;
                case ST_OBJ_FIRE_HURT:
                    doFireHurt1();
                    break;
                case ST_OBJ_ICE_HURT:
                    doIceHurt();
                    break;
                case ST_OBJ_CHUCKED:
                    doChucked();
                    break;

                case ST_OBJ_RISE:
                    doRist();
                    break;
                case ST_OBJ_REST:
                    doRest();
                    break;
                case ST_OBJ_SHOOT:
                    doShoot();
                    break;
                case 100:
                    doAutoMove();
                    break;
            }

            if (isKeyFrame() && !ishurt) {
                asc[1] += getAttackFrameSkipNum();
            }
            if (CGame.curMap.getLayerData((byte) 2,
                    baseInfo[8], baseInfo[9]) == 3) {
                if (isShowWater == false) {
                    isWater = true;
                    isShowWater = true;
                    addCartoonControl(CGame.systemFaceAniID, (short) 10,
                            baseInfo[8],
                            baseInfo[9], 0, 0, false, (byte) -1, 100);
                }
            } else {
                isWater = false;
                isShowWater = false;
                delCartoonControl(0);
            }
        }
        return false;
    }

    private boolean ai_EnemyLink() {
        // Class 22. Same flow as ai_EnemyFat without the screen shakes, plus sound effects by
        // state: 33 whenever a move or run action ends and on a rise's first tick, 32 on the first
        // tick of dying, and 31 on the first tick of each hurt state.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;

            this.getActionType();
            updataFaceAndForDir();

            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);
            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    doSit();
                    break;
                case ST_OBJ_STAND:
                    doStand();
                    break;
                case ST_OBJ_MOVE:
                    if (isActionOver()) {
                        MainActivity.GameMusic.playEffectMusic(33);
                    }
                    doMove();
                    break;
                case ST_OBJ_RUN:
                    if (isActionOver()) {
                        MainActivity.GameMusic.playEffectMusic(33);
                    }
                    doRun();
                    break;
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                case ST_OBJ_STAND_ATTACK3:
                    doStandAttack();
                    break;
                case ST_OBJ_RUN_ATTACK:
                    doRunAttack();
                    break;
                case ST_OBJ_JUMP_ATTACK:
                    doJumpAttack();
                    break;
                case ST_OBJ_RECOVERY:
                    doRecovery();
                    break;
                case ST_OBJ_GRASPED:
                    doGrasped();
                    break;
                case ST_OBJ_DIE:
                case ST_OBJ_DIE2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(32);
                    }
                    doDie();
                    break;
                case ST_OBJ_STAND_HURT1:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doStandHurt1();
                    break;
                case ST_OBJ_STAND_HURT2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doStandHurt2();
                    break;
                case ST_OBJ_ARI_HURT1:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doAriHurt1();
                    break;
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doGraspedHurt();
                    break;
                case ST_OBJ_FIRE_HURT:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doFireHurt1();
                    break;
                case ST_OBJ_ICE_HURT:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doIceHurt();
                    break;
                case ST_OBJ_CHUCKED:
                    doChucked();
                    break;
                case ST_OBJ_RISE:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(33);
                    }
                    doRist();
                    break;
                case ST_OBJ_REST:
                    doRest();
                    break;
                case ST_OBJ_SHOOT:
                    doShoot();
                    break;
                case 100:
                    doAutoMove();
                    break;
            }

            if (isKeyFrame() && !ishurt) {
                asc[1] += getAttackFrameSkipNum();
            }
            if (CGame.curMap.getLayerData((byte) 2,
                    baseInfo[8], baseInfo[9]) == 3) {
                if (isShowWater == false) {
                    isWater = true;
                    isShowWater = true;
                    addCartoonControl(CGame.systemFaceAniID, (short) 10,
                            baseInfo[8],
                            baseInfo[9], 0, 0, false, (byte) -1, 100);
                }
            } else {
                isWater = false;
                isShowWater = false;
                delCartoonControl(0);
            }
        }
        return false;
    }

    private boolean ai_Shoot() {
        // Class 16. Same flow as ai_EnemyFat; the only addition is sound 36 on the first tick of
        // ST_OBJ_REST.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            this.getActionType();
            updataFaceAndForDir();

            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);
            switch (baseInfo[3]) {
                case ST_OBJ_JUMP_ATTACK:
                    if (CGame.classAIIDs[baseInfo[0]] == 1 && logicRunTime == 18) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
                case ST_OBJ_CHUCKED:
                    if (logicRunTime == 6) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
            }

            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    doSit();
                    break;
                case ST_OBJ_STAND:
                    doStand();
                    break;
                case ST_OBJ_MOVE:
                    doMove();
                    break;
                case ST_OBJ_RUN:
                    doRun();
                    break;
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                case ST_OBJ_STAND_ATTACK3:
                    doStandAttack();
                    break;
                case ST_OBJ_RUN_ATTACK:
                    doRunAttack();
                    break;
                case ST_OBJ_JUMP_ATTACK:
                    doJumpAttack();
                    break;
                case ST_OBJ_RECOVERY:
                    doRecovery();
                    break;
                case ST_OBJ_GRASPED:
                    doGrasped();
                    break;
                case ST_OBJ_DIE:
                case ST_OBJ_DIE2:
                    doDie();
                    break;
                case ST_OBJ_STAND_HURT1:
                    doStandHurt1();
                    break;
                case ST_OBJ_STAND_HURT2:
                    doStandHurt2();
                    break;
                case ST_OBJ_ARI_HURT1:
                    doAriHurt1();
                    break;
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                    doGraspedHurt();
                    break;
                case ST_OBJ_FIRE_HURT:
                    doFireHurt1();
                    break;
                case ST_OBJ_ICE_HURT:
                    doIceHurt();
                    break;
                case ST_OBJ_CHUCKED:
                    doChucked();
                    break;
                case ST_OBJ_RISE:
                    doRist();
                    break;
                case ST_OBJ_REST:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(36);
                    }
                    doRest();
                    break;
                case ST_OBJ_SHOOT:
                    doShoot();
                    break;
                case 100:
                    doAutoMove();
                    break;
            }

            if (isKeyFrame() && !ishurt) {
                asc[1] += getAttackFrameSkipNum();
            }
            if (CGame.curMap.getLayerData((byte) 2,
                    baseInfo[8], baseInfo[9]) == 3) {
                if (isShowWater == false) {
                    isWater = true;
                    isShowWater = true;
                    addCartoonControl(CGame.systemFaceAniID, (short) 10,
                            baseInfo[8],
                            baseInfo[9], 0, 0, false, (byte) -1, 100);
                }
            } else {
                isWater = false;
                isShowWater = false;
                delCartoonControl(0);
            }
        }
        return false;
    }

    private boolean ai_GhostEye() {
        // Class 69. Eyes ignore getActionType: each stands for 1000 / dConfig.FPS_RATE ticks,
        // attacks once and dies. Trace: doBoss2Rist spawns eye 1 (ghostEyeNum 1), eyes 1 to 9 each
        // spawn one more as they start attacking, and eye 10 spawns none because the count is no
        // longer below 10.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            switch (baseInfo[3]) {
                case ST_OBJ_STAND:
                    if (logicRunTime > 1000 / dConfig.FPS_RATE) {
                        setState(ST_OBJ_STAND_ATTACK2);
                        if (ghostEyeNum < 10) {
                            // The next eye is a copy of the object CGame.getObject(baseInfo[1])
                            // returns, placed on the hero's current point.
                            XObject obj = CGame.getObject(baseInfo[1]);
                            XObject GhostEye = CGame.createObject(obj, false);
                            // The new eye's baseInfo[48] names the boss, as this eye's does.
                            GhostEye.baseInfo[48] = baseInfo[48];
                            GhostEye.setXY(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9]);
                            GhostEye.setState(ST_OBJ_STAND);
                            GhostEye.setFlag(8);
                            GhostEye.setFlag(16);
                            ghostEyeNum++;
                        }
                    }
                    break;
                case ST_OBJ_STAND_ATTACK2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(35);
                    }
                    if (isKeyFrame() && isAttackFrame()) {
                        hurtHero();
                    }
                    if (isActionOver()) {
                        setState(ST_OBJ_DIE);
                    }
                    break;
                // Unlike most die states here, this one does not wait for isActionOver() before
                // setting flag 8192. At the tenth death both wave counters return to 0, and flag
                // 4096 is cleared on the boss named in baseInfo[48]. That is the flag doBoss2Shoot
                // sets while eyes remain.
                case ST_OBJ_DIE:
                    ghostEyeDieNum++;
                    if (ghostEyeDieNum >= 10) {
                        ghostEyeDieNum = 0;
                        ghostEyeNum = 0;
                        CGame.getObject(baseInfo[48]).clearFlag(4096);
                    }
                    setFlag(8192);
                    clearFlag(16);
                    clearFlag(8);
                    break;
            }
        }
        return false;
    }

    private boolean ai_Bosshero() {
        // Class 2, steered by getBossHeroActionType instead of getActionType.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            // objRunTime is not reset by setState, so it times the periodic charge across state
            // changes, including attacks.
            objRunTime++;
            hurtTime++;
            this.getBossHeroActionType();
            updataFaceAndForDir();

            // periodic charge attack
            if ((objRunTime % (8000 / dConfig.FPS_RATE)) == 0) {
                setState(ST_OBJ_Chongfeng);
                MainActivity.GameMusic.playEffectMusic(18);
            }
            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);

            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND);
                    }
                    break;
                case ST_OBJ_STAND: {
                    // After a charge that missed, the stand idles until logicRunTime reaches 3000
                    // / dConfig.FPS_RATE and then clears havearest. Orders are read only once
                    // logicRunTime also reaches 2000 / dConfig.FPS_RATE, which after a miss is
                    // already true at the 3000 mark.
                    if (havearest && logicRunTime < 3000 / dConfig.FPS_RATE) {
                        break;
                    } else {
                        havearest = false;
                    }

                    if (logicRunTime >= 2000 / dConfig.FPS_RATE) {
                        switch (order) {
                            case ORDER_STAND:

                                // ORDER_STAND moves on only after more than 40 ticks, on top of
                                // the wait above: 70% move, otherwise rest with sound 19. Orders
                                // this switch has no case for, such as ORDER_JUMP_ATTACK and
                                // ORDER_SHOOT, leave the boss standing.
                                if (logicRunTime > 40) {
                                    if (Tools.isHappened(70, 100)) {
                                        setState(ST_OBJ_MOVE);
                                    } else {
                                        setState(ST_OBJ_REST);
                                        MainActivity.GameMusic.playEffectMusic(19);
                                    }
                                }

                                break;
                            case ORDER_MOVE_UP:
                            case ORDER_MOVE_DOWN:
                            case ORDER_MOVE_LEFT:
                            case ORDER_MOVE_RIGHT:
                            case ORDER_MOVE_UP_LEFT:
                            case ORDER_MOVE_UP_RIGHT:
                            case ORDER_MOVE_DOWN_LEFT:
                            case ORDER_MOVE_DOWN_RIGHT:
                                // A move order turns the boss first; the state changes to
                                // ST_OBJ_MOVE only on a tick when baseInfo[15] already equals
                                // for_dir.
                                if (baseInfo[15] != for_dir) {
                                    setFace();
                                    setDri();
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
                                setState(ST_OBJ_RUN);
                                break;
                            case ORDER_ATTACK:
                                // One draw picks both the attack and its sound: state
                                // ST_OBJ_STAND_ATTACK1 + attackid plays sound 16 + attackid.
                                int attackid = Tools.random(0, 1);
                                setState((short) (attackid + ST_OBJ_STAND_ATTACK1));
                                MainActivity.GameMusic.playEffectMusic(attackid + 16);
                                break;
                        }
                    }
                }
                break;

                case ST_OBJ_MOVE:
                case ST_OBJ_RUN: {
                    // Moving and running both step at property[2], the speed setState took from
                    // the new action.
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    this.moveAStepTowards(baseInfo[15], property[2], property[2]);
                    // The reach box is the collision box stretched 10 to the left and 50 to the
                    // right, whatever the facing. When it meets the hero's collision box, the boss
                    // switches straight to one of the two stand attacks.
                    short[] cb = getCollisionBox();
                    short[] mb = new short[]{
                            (short) (cb[0] - 10),
                            cb[1],
                            (short) (cb[2] + 50),
                            cb[3]
                    };
                    if (Tools.isRectIntersect(mb, CGame.curHero.getCollisionBox())) {
                        int attackid = Tools.random(0, 1);

                        setState((short) (attackid + ST_OBJ_STAND_ATTACK1));
                        MainActivity.GameMusic.playEffectMusic(attackid + 16);
                    }
                    break;
                }
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                    // hurtHero tests the key and attack frame itself, so calling it every tick
                    // still hits only on attack frames. The attack ends in a stand, which then
                    // waits the usual stand time.
                    hurtHero();
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND);
                    }
                    break;
                case ST_OBJ_DIE:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(20);
                    }
                    doDie();
                    break;
                case ST_OBJ_Chongfeng:

                    // During the charge the hero is hit on attack frames. When the charge ends, an
                    // attack box still touching the hero chains into attack 1 with sound 16.
                    // Otherwise the boss stands, and havearest stretches that stand to at least
                    // 3000 / dConfig.FPS_RATE ticks.
                    if (isKeyFrame() && isAttackFrame())
                        hurtHero();
                    if (isActionOver()) {

                        if (Tools.isRectIntersect(
                                getAttackBox(),
                                CGame.curHero.getCollisionBox())) {
                            setState(ST_OBJ_STAND_ATTACK1);
                            MainActivity.GameMusic.playEffectMusic(16);
                        } else {
                            setState(ST_OBJ_STAND);
                            havearest = true;
                        }
                    }
                    break;
                case ST_OBJ_REST:
                    // After a rest this boss runs rather than stands.
                    if (isActionOver())
                        setState(ST_OBJ_RUN);
                    break;
            }
        }
        return false;
    }

    private boolean ai_Boss2() {
        // Class 68. It makes no updataFaceAndForDir or moveAttackDistance call, so for_dir and
        // haveAthwart keep whatever earlier code left in them.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            this.getActionType();
            // Both timers use logicRunTime, which setState zeroes, so they count from the last
            // state change. A state must last 3000 / dConfig.FPS_RATE ticks before the attack
            // order is forced, and 10000 / dConfig.FPS_RATE before the jump. When both divide
            // evenly, the later jump assignment wins unless the boss is in attack 2 or one of the
            // three listed hurts.
            if (logicRunTime % (3000 / dConfig.FPS_RATE) == 0) {
                order = ORDER_ATTACK;
            }
            if (logicRunTime % (10000 / dConfig.FPS_RATE) == 0 &&
                    baseInfo[3] != ST_OBJ_STAND_ATTACK2 &&
                    baseInfo[3] != ST_OBJ_STAND_HURT1 &&
                    baseInfo[3] != ST_OBJ_STAND_HURT2 &&
                    baseInfo[3] != ST_OBJ_ARI_HURT1
                    ) {
                order = ORDER_JUMP_ATTACK;
            }
            systemEffectset(baseInfo[6], baseInfo[7]);
            switch (baseInfo[3]) {
                case ST_OBJ_JUMP_ATTACK:
                    // action() sends only class 68 here, so the class-1 jump shake never fires;
                    // only the chucked shake can.
                    if (CGame.classAIIDs[baseInfo[0]] == 1 && logicRunTime == 18) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
                case ST_OBJ_CHUCKED:
                    if (logicRunTime == 6) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
            }

            // Boss2 handlers replace the shared ones for stand, both stand hurts, ice hurt, rise
            // and shoot. ST_OBJ_DIS runs doBossDisappear, which spawns from the template in
            // baseInfo[49].
            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    doSit();
                    break;
                case ST_OBJ_STAND:
                    doBoss2Stand();
                    break;
                case ST_OBJ_MOVE:
                    doMove();
                    break;
                case ST_OBJ_RUN:
                    doRun();
                    break;
                case ST_OBJ_STAND_ATTACK3:
                    // No break: attack 3 plays sound 22 on its first tick and then runs
                    // doStandAttack like attacks 1 and 2.
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(22);
                    }
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                    doStandAttack();
                    break;
                case ST_OBJ_RUN_ATTACK:
                    doRunAttack();
                    break;
                case ST_OBJ_JUMP_ATTACK:
                    doJumpAttack();
                    break;
                case ST_OBJ_RECOVERY:
                    doRecovery();
                    break;
                case ST_OBJ_GRASPED:
                    doGrasped();
                    break;
                case ST_OBJ_DIE:
                case ST_OBJ_DIE2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(25);
                    }
                    doDie();
                    break;
                case ST_OBJ_STAND_HURT1:
                    // Both stand hurts use doBoss2StandHurt1, which can divert to the air hurt at
                    // fixed HP marks.
                    doBoss2StandHurt1();
                    break;
                case ST_OBJ_STAND_HURT2:
                    doBoss2StandHurt1();
                    break;
                case ST_OBJ_ARI_HURT1:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(24);
                    }
                    doAriHurt1();
                    break;
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                    doGraspedHurt();
                    break;
                case ST_OBJ_FIRE_HURT:
                    doFireHurt1();
                    break;
                case ST_OBJ_ICE_HURT:
                    doBossIceHurt();
                    break;
                case ST_OBJ_CHUCKED:
                    doChucked();
                    break;
                case ST_OBJ_RISE:
                    doBoss2Rist();
                    break;
                case ST_OBJ_REST:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(21);
                    }
                    doRest();
                    break;
                case ST_OBJ_SHOOT:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(23);
                    }
                    doBoss2Shoot();
                    break;
                case 100:
                    doAutoMove();
                    break;
                case ST_OBJ_DIS:
                    doBossDisappear();
                    break;
            }

            if (isKeyFrame() && !ishurt) {
                asc[1] += getAttackFrameSkipNum();
            }
            if (CGame.curMap.getLayerData((byte) 2,
                    baseInfo[8], baseInfo[9]) == 3) {
                if (isShowWater == false) {
                    isWater = true;
                    isShowWater = true;
                    addCartoonControl(CGame.systemFaceAniID, (short) 10,
                            baseInfo[8],
                            baseInfo[9], 0, 0, false, (byte) -1, 100);
                }
            } else {
                isWater = false;
                isShowWater = false;
                delCartoonControl(0);
            }
        }
        return false;
    }

    private boolean ai_Mechine() {
        // Class 74. Its state changes ignore order: it stands, then either moves (30%, only when
        // the hero's collision box meets getActivateBox()) or attacks. Moves and hurts always lead
        // back to an attack. getActionType still runs, and the turns use the for_dir that
        // updataFaceAndForDir sets.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            this.getActionType();
            updataFaceAndForDir();

            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);

            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND);
                    }
                    break;
                case ST_OBJ_STAND:
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    // Checked only when the stand action ends, so each stand lasts one full
                    // action.
                    if (isActionOver()) {
                        if (Tools.isRectIntersect(
                                CGame.curHero.getCollisionBox(),
                                getActivateBox())
                                && Tools.isHappened(30, 100)) {
                            setState(ST_OBJ_MOVE);
                        } else {
                            setState(ST_OBJ_STAND_ATTACK1);
                        }
                    }
                    break;
                case ST_OBJ_MOVE:
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    this.moveAStepTowards(baseInfo[15], property[2], property[2]);
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND_ATTACK1);
                    }
                    break;
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_RECOVERY:
                    if (isKeyFrame() && isAttackFrame()) {
                        hurtHero();
                    }
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND);
                    }
                    break;
                case ST_OBJ_DIE:
                    if (isActionOver()) {
                        setFlag(8192);
                        clearFlag(16);
                        clearFlag(8);
                    }
                    break;
                case ST_OBJ_STAND_HURT1:
                case ST_OBJ_STAND_HURT2:
                case ST_OBJ_ARI_HURT1:
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                case ST_OBJ_FIRE_HURT:
                case ST_OBJ_ICE_HURT:
                    // Every hurt state ends in attack 1 once the hurt action finishes.
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND_ATTACK1);
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Class 73. It faces the hero once, waits, attacks once, and dies when the attack ends.
     */
    private boolean ai_Bomb() {
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            this.getActionType();
            // The first pass sets nomoreChangeFace, so the heading and face come once from the
            // hero's position on that tick and are never updated again.
            if (!nomoreChangeFace) {
                nomoreChangeFace = true;
                updataFaceAndForDir();
            }
            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);

            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    if (isActionOver()) {
                        setState(ST_OBJ_STAND);
                    }
                    break;
                case ST_OBJ_STAND:
                    // The stand needs both a finished action and more than 2000 / dConfig.FPS_RATE
                    // ticks; the bomb stays in ST_OBJ_STAND until both hold.
                    if (isActionOver() && logicRunTime > 2000 / dConfig.FPS_RATE) {
                        setState(ST_OBJ_STAND_ATTACK2);
                    }
                    break;
                case ST_OBJ_STAND_ATTACK2:
                    if (isKeyFrame() && isAttackFrame()) {
                        hurtHero();
                    }
                    if (isActionOver()) {
                        setState(ST_OBJ_DIE);
                    }
                    break;
                case ST_OBJ_STAND_HURT1:
                case ST_OBJ_STAND_HURT2:
                case ST_OBJ_ARI_HURT1:
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                case ST_OBJ_FIRE_HURT:
                case ST_OBJ_ICE_HURT:
                    // Any hurt state is left on its first tick for the attack, without waiting for
                    // the hurt action, so a hit starts the attack immediately.
                    setState(ST_OBJ_STAND_ATTACK2);
                    break;
                case ST_OBJ_DIE:
                    if (isActionOver()) {
                        // Pairs with the increment in doBossShoot, so createbombnum counts the
                        // bombs whose die action has not yet ended.
                        createbombnum--;
                        setFlag(8192);
                        clearFlag(16);
                        clearFlag(8);
                    }
                    break;
            }
        }
        return false;
    }

    private boolean ai_shadow() {
        // Class 72. It chases with getShoadowActionType, attacks when close or ordered, and on
        // death restores the object named in baseInfo[48] through the reverse of doBossDisappear's
        // steps.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            this.getShoadowActionType();
            updataFaceAndForDir();
            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);

            // The hero's collision box grown by 10 on every side: if the shadow's own point is
            // inside it, the order becomes ORDER_ATTACK whatever getShoadowActionType chose.
            short[] view = CGame.curHero.getCollisionBox();
            view = new short[]{(short) (view[0] - 10), (short) (view[1] - 10), (short) (view[2] + 10), (short) (view[3] + 10)};
            if (Tools.isPointInRect(baseInfo[8], baseInfo[9], view)) {
                order = ORDER_ATTACK;
            }
            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                case ST_OBJ_STAND:
                    if (isActionOver()) {
                        setState(ST_OBJ_RUN);
                    }
                    break;
                case ST_OBJ_RUN:
                case ST_OBJ_RECOVERY:
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    // It keeps stepping only while it has no attack order and the hero's probe box
                    // (10 wide, 20 tall, above the hero's point) is outside its attack zone. Any
                    // other case falls through to the attack at the end of the case.
                    if (order != ORDER_ATTACK && !Tools.isRectIntersect(
                            new short[]{(short) (CGame.curHero.baseInfo[8] - 5), (short) (CGame.curHero.baseInfo[9] - 20),
                                    (short) (CGame.curHero.baseInfo[8] + 5), CGame.curHero.baseInfo[9]},
                            new short[]{(short) (baseInfo[8] - property[PRO_OBJ_ATTACK_WIDTH] / 2),
                                    (short) (baseInfo[9] - property[PRO_OBJ_ATTACK_HEIGHT] / 2),
                                    (short) (baseInfo[8] + property[PRO_OBJ_ATTACK_WIDTH] / 2),
                                    (short) (baseInfo[9] + property[PRO_OBJ_ATTACK_HEIGHT] / 2)})) {
                        short oldX = baseInfo[8];
                        short oldY = baseInfo[9];
                        this.moveAStepTowards(baseInfo[15], property[2], property[2]);

                        // keep the shadow inside the camera view
                        if (!Tools.isPointerInBox(oldX, oldY, CGame.cameraBox)) {
                            // The test uses the point from before the step. If that point was
                            // outside CGame.cameraBox, the step is undone: x is set 10 inside the
                            // vertical edge it was beyond, and y returns to its old value.
                            // Example: an old x of 5 with cameraBox[0] at 20 puts the shadow at x
                            // 30 and its old y.
                            if (oldX < CGame.cameraBox[0]) {
                                oldX = (short) (CGame.cameraBox[0] + 10);
                            } else if (oldX > CGame.cameraBox[2]) {
                                oldX = (short) (CGame.cameraBox[2] - 10);
                            }
                            baseInfo[8] = oldX;
                            baseInfo[9] = oldY;
                        }
                        // For the first 8000 / dConfig.FPS_RATE ticks of this state, it attacks
                        // only when the hero's point is inside getAttackBox(). After that it
                        // attacks after its next step whatever the distance.
                        if (logicRunTime < 8000 / dConfig.FPS_RATE) {
                            if (!Tools.isPointInRect(CGame.curHero.baseInfo[8],
                                    CGame.curHero.baseInfo[9],
                                    getAttackBox()))
                                break;
                        }
                        setState(ST_OBJ_STAND_ATTACK2);
                        setAction((short) 2);
                        break;
                    }
                    setState(ST_OBJ_STAND_ATTACK2);
                    setAction((short) 2);
                    break;
                case ST_OBJ_STAND_ATTACK2:
                    if (isActionOver()) {
                        // The attack is two actions in sequence: when action 2 ends it plays
                        // action 3, and when that ends the shadow dies. baseInfo[7] is compared
                        // here with the numbers 2 and 3 passed to setAction.
                        switch (baseInfo[7]) {
                            case 2:
                                setAction((short) 3);
                                break;
                            case 3:
                                setState(ST_OBJ_DIE);
                                break;
                        }
                    }
                    // Called every tick of the attack; hurtHero hits only on key attack frames.
                    hurtHero();
                    break;
                case ST_OBJ_DIE:
                    // Only a shadow still holding flag 16 hands back. The object from baseInfo[48]
                    // is cast to XEnemy, so that slot must name one. The boss is put into
                    // ST_OBJ_SIT, its iscreateClone cleared and its flags 16 and 8 set again, and
                    // then the shadow removes itself.
                    if (checkFlag(16) && isActionOver()) {
                        XEnemy obj = (XEnemy) CGame.getObject(baseInfo[48]);
                        obj.setState(ST_OBJ_SIT);
                        obj.iscreateClone = false;
                        obj.setFlag(16);
                        obj.setFlag(8);
                        setFlag(8192);
                        clearFlag(16);
                        clearFlag(8);
                    }
                    break;
                case ST_OBJ_STAND_HURT1:
                case ST_OBJ_STAND_HURT2:
                case ST_OBJ_ARI_HURT1:
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                case ST_OBJ_FIRE_HURT:
                case ST_OBJ_ICE_HURT:
                    // A hit with HP left sends it back to running. At 0 HP or below it goes into
                    // the two-action attack, which ends in ST_OBJ_DIE.
                    if (property[4] <= 0) {
                        setState(ST_OBJ_STAND_ATTACK2);
                        setAction((short) 2);
                    } else {
                        setState(ST_OBJ_RUN);
                    }
                    break;
            }
        }
        return false;
    }

    private boolean ai_Boss1() {
        // Class 60. It uses the shared getActionType with boss variants of most handlers. hurtBy
        // adds each hit to bossHp, and the split check below runs in stand, move and run.
        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            objRunTime++;
            hurtTime++;
            this.getActionType();
            updataFaceAndForDir();

            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);

            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    doBossSit();
                    break;
                case ST_OBJ_STAND:
                    // The early return skips the rest of the tick, including the asc[1] advance
                    // and tile check, on the tick the boss enters ST_OBJ_DIS. With property[5] =
                    // 500, a bossHp of 50 gives 5000 / 500 = 10 and triggers.
                    if (bossHp * 100 / property[5] >= 10) {
                        bossHp = 0;
                        setState(ST_OBJ_DIS);
                        return false;
                    }
                    doBossStand();
                    break;
                case ST_OBJ_MOVE:
                    if (bossHp * 100 / property[5] >= 10) {
                        bossHp = 0;
                        setState(ST_OBJ_DIS);
                        return false;
                    }
                    doBossMove();
                    break;
                case ST_OBJ_RUN:
                    if (bossHp * 100 / property[5] >= 10) {
                        bossHp = 0;
                        setState(ST_OBJ_DIS);
                        return false;
                    }
                    doBossRun();
                    break;
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                case ST_OBJ_STAND_ATTACK3:
                    // Attacks 1 and 3 play sound 27 on their first tick, and attack 2 plays 26.
                    if (logicRunTime == 1) {
                        if (baseInfo[3] != ST_OBJ_STAND_ATTACK2) {
                            MainActivity.GameMusic.playEffectMusic(27);
                        } else {
                            MainActivity.GameMusic.playEffectMusic(26);
                        }
                    }
                    doStandAttack();
                    break;
                case ST_OBJ_RUN_ATTACK:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(27);
                    }
                    doRunAttack();
                    break;
                case ST_OBJ_JUMP_ATTACK:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(26);
                    }
                    doJumpAttack();
                    break;
                case ST_OBJ_RECOVERY:
                    doRecovery();
                    break;
                case ST_OBJ_GRASPED:
                    doGrasped();
                    break;
                case ST_OBJ_DIE:
                case ST_OBJ_DIE2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(30);
                    }
                    doDie();
                    break;

                case ST_OBJ_STAND_HURT1:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(29);
                    }
                    doBossStandHurt1();
                    break;
                case ST_OBJ_STAND_HURT2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(29);
                    }
                    doBossStandHurt2();
                    break;
                case ST_OBJ_ARI_HURT1:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(29);
                    }
                    doAriHurt1();
                    break;
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(29);
                    }
                    doGraspedHurt();
                    break;
                case ST_OBJ_FIRE_HURT:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(29);
                    }
                    doFireHurt1();
                    break;
                case ST_OBJ_ICE_HURT:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(29);
                    }
                    doBossIceHurt();
                    break;
                case ST_OBJ_CHUCKED:
                    doChucked();
                    break;
                case ST_OBJ_RISE:
                    doBossRist();
                    break;
                case ST_OBJ_REST:
                    doBossRest();
                    break;
                case ST_OBJ_SHOOT:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(28);
                    }
                    doBossShoot();
                    break;
                case ST_OBJ_DIS:
                    doBossDisappear();
                    break;
                case 100:
                    doAutoMove();
                    break;
            }

            if (isKeyFrame() && !ishurt) {
                asc[1] += getAttackFrameSkipNum();
            }

            if (CGame.curMap.getLayerData((byte) 2,
                    baseInfo[8], baseInfo[9]) == 3) {
                if (isShowWater == false) {
                    isWater = true;
                    isShowWater = true;
                    addCartoonControl(CGame.systemFaceAniID, (short) 10,
                            baseInfo[8],
                            baseInfo[9], 0, 0, false, (byte) -1, 100);
                }
            } else {
                isWater = false;
                isShowWater = false;
                delCartoonControl(0);
            }
        }
        return false;
    }

    private void doBossRun() {
        // objRunTime, which only ai_Boss1 and ai_Bosshero advance in this class, gives a 30% shoot
        // chance on every thirtieth tick.
        if (objRunTime % 30 == 0 && Tools.isHappened(30, 100)) {
            order = ORDER_SHOOT;
        }
        // The near box is the collision box with its left and right coordinates each grown by half
        // of themselves in integer math, so 200 becomes 300 and 241 becomes 361. A hero point
        // inside it turns the order into ORDER_ATTACK.
        short[] rt = getCollisionBox();
        rt[0] += rt[0] / 2;
        rt[2] += rt[2] / 2;
        if (Tools.isPointerInBox(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], rt)) {
            order = ORDER_ATTACK;
        }
        // A reversal drops to stand first. Move and run orders both keep stepping in this state,
        // and ORDER_ATTACK picks one of the three stand attacks with Tools.random(0, 2).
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
                case ORDER_MOVE_UP_LEFT:
                case ORDER_MOVE_UP_RIGHT:
                case ORDER_MOVE_DOWN_LEFT:
                case ORDER_MOVE_DOWN_RIGHT:
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    this.moveAStepTowards(baseInfo[15], property[2], property[2]);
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
                    this.moveAStepTowards(baseInfo[15], property[2], property[2]);
                    break;
                case ORDER_JUMP_ATTACK:
                    setState(ST_OBJ_JUMP_ATTACK);
                    break;
                case ORDER_ATTACK:
                    setState((short) (Tools.random(0, 2) + ST_OBJ_STAND_ATTACK1));
                    break;

                case ORDER_SHOOT:
                    setState(ST_OBJ_SHOOT);
                    break;
            }
        }
    }

    private void doBoss2Stand() {

        // Move and run orders are ignored, so the class-68 boss stays put while standing. It
        // leaves only for the timed rest chance, a jump, an attack or a shoot order. The rest
        // check runs on ticks where logicRunTime is a multiple of 10000 / dConfig.FPS_RATE and
        // succeeds 30% of the time.
        switch (order) {
            case ORDER_STAND:
                if (logicRunTime % (10000 / dConfig.FPS_RATE) == 0) {
                    if (Tools.isHappened(30, 100)) {
                        setState(ST_OBJ_REST);
                    }
                }
                break;
            case ORDER_JUMP_ATTACK:
                setState(ST_OBJ_JUMP_ATTACK);
                break;
            case ORDER_ATTACK:
                int attackid = Tools.random(0, 2);
                setState((short) (attackid + ST_OBJ_STAND_ATTACK1));
                break;
            case ORDER_SHOOT:
                setState(ST_OBJ_SHOOT);
                break;
        }
    }

    private void doBossStand() {
        // Same order overrides as doBossRun: first the 30% shoot chance on every thirtieth
        // objRunTime tick, then ORDER_ATTACK when the hero's point is in the widened box. The
        // second check wins when both apply.
        if (objRunTime % 30 == 0 && Tools.isHappened(30, 100)) {
            order = ORDER_SHOOT;
        }

        short[] rt = getCollisionBox();
        rt[0] += rt[0] / 2;
        rt[2] += rt[2] / 2;
        if (Tools.isPointerInBox(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], rt)) {
            order = ORDER_ATTACK;
        }
        switch (order) {
            case ORDER_STAND:
                // With ORDER_STAND, a boss whose baseInfo[6] is 24 runs as soon as the stand
                // action ends. Otherwise, after 20 ticks it moves with 70% chance and rests the
                // rest of the time.
                if (baseInfo[6] == 24 && isActionOver()) {
                    setState(ST_OBJ_RUN);
                } else {
                    if (logicRunTime > 20) {
                        if (Tools.isHappened(70, 100)) {
                            setState(ST_OBJ_MOVE);
                        } else {
                            setState(ST_OBJ_REST);
                        }
                    }
                }
                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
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

                setState(ST_OBJ_RUN);

                break;
            case ORDER_JUMP_ATTACK:
                setState(ST_OBJ_JUMP_ATTACK);
                break;
            case ORDER_ATTACK:
                setState((short) (Tools.random(0, 2) + ST_OBJ_STAND_ATTACK1));
                break;
            case ORDER_SHOOT:
                setState(ST_OBJ_SHOOT);
                break;
        }
    }

    private boolean ai_EnemyShield() {
        // This runs before the path gate, so the delayed attack can fire while a path is still
        // being followed. The wait 1000 / dConfig.FPS_RATE * 5 is integer math and can differ from
        // 5000 / dConfig.FPS_RATE: with a rate of 30 it is 33 * 5 = 165, not 166. Past the wait
        // each tick has a 50% chance.
        if (changeAttack) {
            recoveryTime++;
            if (recoveryTime >= 1000 / dConfig.FPS_RATE * 5) {
                if (Tools.isHappened(50, 100)) {
                    recoveryTime = 0;
                    changeAttack = false;
                    setState(ST_OBJ_STAND_ATTACK2);
                }
            }
        }

        if (property[PRO_PATH_END] == 0) {
            doPathMove();
        } else if (!scanScript()) {
            logicRunTime++;
            hurtTime++;
            this.getActionType();
            updataFaceAndForDir();

            if (isKeyFrame()) {
                moveAttackDistance();
            }
            systemEffectset(baseInfo[6], baseInfo[7]);
            switch (baseInfo[3]) {
                case ST_OBJ_JUMP_ATTACK:
                    if (CGame.classAIIDs[baseInfo[0]] == 1 && logicRunTime == 18) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
                case ST_OBJ_CHUCKED:
                    if (logicRunTime == 6) {
                        CGame.setSysShakeScreen(1, 400);
                    }
                    break;
            }

            switch (baseInfo[3]) {
                case ST_OBJ_SIT:
                    doSit();
                    break;
                case ST_OBJ_STAND:
                    doStand();
                    break;
                case ST_OBJ_MOVE:
                    doMove();
                    break;
                case ST_OBJ_RUN:
                    doRun();
                    break;
                case ST_OBJ_STAND_ATTACK1:
                case ST_OBJ_STAND_ATTACK2:
                case ST_OBJ_STAND_ATTACK3:
                    doStandAttack();
                    break;
                case ST_OBJ_RUN_ATTACK:
                    doRunAttack();
                    break;
                case ST_OBJ_JUMP_ATTACK:
                    doJumpAttack();
                    break;
                case ST_OBJ_RECOVERY:
                    doRecovery();
                    break;
                case ST_OBJ_GRASPED:
                    doGrasped();
                    break;
                case ST_OBJ_DIE:
                case ST_OBJ_DIE2:
                    // Sounds for class 65: 32 on the first tick of dying, 31 on the first tick of
                    // each hurt state, and 34 on the first tick of a rest.
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(32);
                    }
                    doDie();
                    break;

                case ST_OBJ_STAND_HURT1:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doStandHurt1();
                    break;
                case ST_OBJ_STAND_HURT2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doStandHurt2();
                    break;
                case ST_OBJ_ARI_HURT1:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doAriHurt1();
                    break;
                case ST_OBJ_GRASPED_HURT1:
                case ST_OBJ_GRASPED_HURT2:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doGraspedHurt();
                    break;
                case ST_OBJ_FIRE_HURT:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doFireHurt1();
                    break;
                case ST_OBJ_ICE_HURT:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(31);
                    }
                    doIceHurt();
                    break;
                case ST_OBJ_CHUCKED:
                    doChucked();
                    break;

                case ST_OBJ_RISE:
                    doRist();
                    break;
                case ST_OBJ_REST:
                    if (logicRunTime == 1) {
                        MainActivity.GameMusic.playEffectMusic(34);
                    }
                    doRest();
                    break;
                case ST_OBJ_SHOOT:
                    doShoot();
                    break;
                case 100:
                    doAutoMove();
                    break;
            }

            if (isKeyFrame() && !ishurt) {
                asc[1] += getAttackFrameSkipNum();
            }
            if (CGame.curMap.getLayerData((byte) 2,
                    baseInfo[8], baseInfo[9]) == 3) {
                if (isShowWater == false) {
                    isWater = true;
                    isShowWater = true;
                    addCartoonControl(CGame.systemFaceAniID, (short) 10,
                            baseInfo[8],
                            baseInfo[9], 0, 0, false, (byte) -1, 100);
                }
            } else {
                isWater = false;
                isShowWater = false;
                delCartoonControl(0);
            }
        }
        return false;
    }

    /**
     * The shared sit ends in a stand once its action finishes.
     */
    public void doSit() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Class 60's sit, which is also the state a dying shadow puts the boss back into, so the boss
     * re-enters play through this stand.
     */
    public void doBossSit() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doStand() {
        // Called by the shared routines (classes 1, 15, 16, 17, 22 and 65). With ORDER_STAND it
        // waits more than 2000 / dConfig.FPS_RATE ticks, then moves with 70% chance and otherwise
        // rests. Class 65 runs instead of moving, after setting its order to ORDER_RUN_RIGHT.
        switch (order) {
            case ORDER_STAND:
                if (logicRunTime > 2000 / dConfig.FPS_RATE) {
                    if (CGame.classAIIDs[baseInfo[0]] != 68 && Tools.isHappened(70, 100)) {
                        if (CGame.classAIIDs[baseInfo[0]] == 65) {
                            order = ORDER_RUN_RIGHT;
                            setState(ST_OBJ_RUN);
                        } else {
                            setState(ST_OBJ_MOVE);
                        }
                    } else {
                        setState(ST_OBJ_REST);
                    }
                }
                break;

            case ORDER_MOVE_UP:
            case ORDER_MOVE_DOWN:
            case ORDER_MOVE_LEFT:
            case ORDER_MOVE_RIGHT:
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
                // A move order first turns; the state becomes ST_OBJ_MOVE only on a tick when
                // baseInfo[15] already equals for_dir.
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
                } else {
                    if (CGame.classAIIDs[baseInfo[0]] != 68) {
                        setState(ST_OBJ_MOVE);
                    }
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
                if (CGame.classAIIDs[baseInfo[0]] != 68)
                    setState(ST_OBJ_RUN);
                break;
            case ORDER_ATTACK:
                // Always starts with attack 1; doStandAttack then chains attacks 2 and 3 while the
                // order stays ORDER_ATTACK.
                setState(ST_OBJ_STAND_ATTACK1);
                break;

            case ORDER_SHOOT:
                setState(ST_OBJ_SHOOT);
                break;
            case ORDER_JUMP_ATTACK:
                setState(ST_OBJ_JUMP_ATTACK);
                break;
        }
    }

    public void initPath() {
        // Copies each segment of path group baseInfo[INFO_PATH_ID] into objPath as five shorts.
        // [0] is the atom id in CFlyerData.pathAtom, [1] the number of repeats, [2] the repeat
        // counter (0), [3] the next pair index (1, so each atom's first pair is skipped), and [4]
        // the action to play. The first segment's action starts at once, and PRO_PATH_END 0 sends
        // each tick to doPathMove.
        if (baseInfo[INFO_PATH_ID] != -1) {
            short[][][] obj_path_data;
            obj_path_data = CFlyerData.pathGroupData;
            objPath = new short[obj_path_data[baseInfo[INFO_PATH_ID]].length][5];
            for (int i = 0; i < objPath.length; i++) {
                for (int j = 0; j < objPath[0].length; j++) {
                    objPath[i][0] = obj_path_data[baseInfo[INFO_PATH_ID]][i][0];
                    objPath[i][1] = obj_path_data[baseInfo[INFO_PATH_ID]][i][1];
                    objPath[i][2] = 0;
                    objPath[i][3] = 1;
                    objPath[i][4] = obj_path_data[baseInfo[INFO_PATH_ID]][i][2];
                }
            }
            setAnimationAction(objPath[0][4]);
            property[PRO_PATH_END] = 0;

        } else {
            // With no path (-1), path following is marked done and the object enters
            // PRO_PATH_INIT_STATE, copied from baseInfo[47].
            property[PRO_PATH_END] = 1;
            setState(property[PRO_PATH_INIT_STATE]);
        }
    }
    /**
     * Per-segment path cursor built by initPath and advanced by doPathMove. It stays null without
     * a path, and then PRO_PATH_END is already 1.
     */
    private short objPath[][];

    public void doPathMove() {
        // Takes one step per tick by adding the current atom's next (dx, dy) pair to the point.
        // The result is clamped half a cell inside the map: x at or below 0 becomes cellWidth / 2,
        // x at or past the map width becomes the width minus half a cell, and y is treated the
        // same way.
        if (property[PRO_PATH_END] != 1) {
            short[][] path_base_data;
            int x;
            int y;
            path_base_data = CFlyerData.pathAtom;
            int pathID = objPath[property[PRO_NOW_PATH]][0];
            int currentPathPosition = objPath[property[PRO_NOW_PATH]][3];
            x = (baseInfo[8] + path_base_data[pathID][currentPathPosition << 1]);
            y = (baseInfo[9] + path_base_data[pathID][(currentPathPosition << 1) + 1]);
            if (x <= 0) {
                x = CGame.curMap.getCellWidth() >> 1;
            } else if (x >= CGame.curMap.getMapWidth()) {
                x = CGame.curMap.getMapWidth() - (CGame.curMap.getCellWidth() >> 1);
            }
            if (y <= 0) {
                y = CGame.curMap.getCellHeight() >> 1;
            } else if (y >= CGame.curMap.getMapHeight()) {
                y = CGame.curMap.getMapHeight() - (CGame.curMap.getCellHeight() >> 1);
            }

            // When baseInfo[20] names an existing object, a step is taken only while (dstX, dstY)
            // lies in CGame.cameraBox. Otherwise path following ends and the object enters its
            // initial state. Without such an object the step is always taken.
            if (CGame.getObject(baseInfo[20]) != null) {
                if (Tools.isPointInRect(dstX, dstY, CGame.cameraBox)) {
                    setXY((short) x, (short) y);
                } else {
                    property[PRO_PATH_END] = 1;
                    setState(property[PRO_PATH_INIT_STATE]);
                }
            } else {
                setXY((short) x, (short) y);
            }

            // When the pair index reaches the atom's pair count (length / 2), the repeat counter
            // rises. Below the segment's repeat count the index returns to 1; otherwise the next
            // segment starts with its counter at 0 and its own action. Example: an atom of 8
            // shorts (4 pairs) with 2 repeats steps through pairs 1, 2, 3 twice, six steps in all.
            objPath[property[PRO_NOW_PATH]][3]++;
            if (objPath[property[PRO_NOW_PATH]][3] >= path_base_data[objPath[property[PRO_NOW_PATH]][0]].length / 2) {
                objPath[property[PRO_NOW_PATH]][2]++;
                if (objPath[property[PRO_NOW_PATH]][2] < objPath[property[PRO_NOW_PATH]][1]) {
                    objPath[property[PRO_NOW_PATH]][3] = 1;
                } else {
                    property[PRO_NOW_PATH]++;
                    if (property[PRO_NOW_PATH] < objPath.length) {
                        objPath[property[PRO_NOW_PATH]][2] = 0;
                        setAnimationAction(objPath[property[PRO_NOW_PATH]][4]);
                    } else if (property[PRO_PATH_AGAIN] == -1) {
                        property[PRO_NOW_PATH] = 0;
                        for (int i = 0; i < objPath.length; i++) {
                            for (int j = 0; j < objPath[0].length; j++) {
                                objPath[i][2] = 0;
                                objPath[i][3] = 1;
                            }
                        }
                    } else {
                        // Otherwise PRO_PATH_AGAIN is the total number of passes. With 3, the
                        // first two completions restart (3 > 1, then 3 > 2) and the third ends the
                        // path. initProperty leaves this slot at the array default 0, which ends
                        // after one pass.
                        if (property[PRO_PATH_AGAIN] > PathAgainNum + 1) {
                            property[PRO_NOW_PATH] = 0;
                            for (int i = 0; i < objPath.length; i++) {
                                for (int j = 0; j < objPath[0].length; j++) {
                                    objPath[i][2] = 0;
                                    objPath[i][3] = 1;
                                }
                            }
                            PathAgainNum++;
                            return;
                        }
                        property[PRO_PATH_END] = 1;
                        setState(property[PRO_PATH_INIT_STATE]);
                    }
                }
            }

        }
    }
    /**
     * Restarts already made by doPathMove for a finite PRO_PATH_AGAIN; nothing in this class
     * resets it.
     */
    int PathAgainNum = 0;

    /**
     * Move state for the shared routines. A reversal drops to stand. On ticks where logicRunTime
     * is a multiple of 30, a 30% draw sets ORDER_SHOOT and skips the order switch for that tick.
     * Otherwise move orders turn if needed and step at property[2], run orders switch to
     * ST_OBJ_RUN, and ORDER_ATTACK starts attack 1.
     */
    @Override
    public void doMove() {
        if (haveAthwart) {
            setState(ST_OBJ_STAND);
        } else {
            if (logicRunTime % 30 == 0 && Tools.isHappened(30, 100)) {
                order = ORDER_SHOOT;
            } else {
                switch (order) {
                    case ORDER_STAND:
                        setState(ST_OBJ_STAND);
                        break;
                    case ORDER_MOVE_UP:
                    case ORDER_MOVE_DOWN:
                    case ORDER_MOVE_LEFT:
                    case ORDER_MOVE_RIGHT:
                    case ORDER_MOVE_UP_LEFT:
                    case ORDER_MOVE_UP_RIGHT:
                    case ORDER_MOVE_DOWN_LEFT:
                    case ORDER_MOVE_DOWN_RIGHT:
                        if (baseInfo[15] != for_dir) {
                            setFace();
                            setDri();
                        }
                        this.moveAStepTowards(baseInfo[15], property[2], property[2]);
                        break;
                    case ORDER_RUN_UP:
                    case ORDER_RUN_DOWN:
                    case ORDER_RUN_LEFT:
                    case ORDER_RUN_RIGHT:
                    case ORDER_RUN_UP_LEFT:
                    case ORDER_RUN_UP_RIGHT:
                    case ORDER_RUN_DOWN_LEFT:
                    case ORDER_RUN_DOWN_RIGHT:
                        setState(ST_OBJ_RUN);
                        break;
                    case ORDER_JUMP_ATTACK:
                        setState(ST_OBJ_JUMP_ATTACK);
                        break;
                    case ORDER_ATTACK:
                        setState(ST_OBJ_STAND_ATTACK1);
                        break;
                    case ORDER_SHOOT:
                        setState(ST_OBJ_SHOOT);
                        break;
                }
            }
        }
    }


    /**
     * Class 60 variant of doMove. It uses objRunTime for the thirty-tick shoot chance, forces
     * ORDER_ATTACK when the hero's point is in the widened collision box, and picks any of the
     * three stand attacks at random.
     */
    public void doBossMove() {
        if (haveAthwart) {
            setState(ST_OBJ_STAND);
        } else {
            if (objRunTime % 30 == 0 && Tools.isHappened(30, 100)) {
                order = ORDER_SHOOT;
            } else {
                short[] rt = getCollisionBox();
                rt[0] += rt[0] / 2;
                rt[2] += rt[2] / 2;
                if (Tools.isPointerInBox(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], rt)) {
                    order = ORDER_ATTACK;
                }
                switch (order) {
                    case ORDER_STAND:
                        setState(ST_OBJ_STAND);
                        break;
                    case ORDER_MOVE_UP:
                    case ORDER_MOVE_DOWN:
                    case ORDER_MOVE_LEFT:
                    case ORDER_MOVE_RIGHT:
                    case ORDER_MOVE_UP_LEFT:
                    case ORDER_MOVE_UP_RIGHT:
                    case ORDER_MOVE_DOWN_LEFT:
                    case ORDER_MOVE_DOWN_RIGHT:
                        if (baseInfo[15] != for_dir) {
                            setFace();
                            setDri();
                        }
                        this.moveAStepTowards(baseInfo[15], property[2], property[2]);

                        break;
                    case ORDER_RUN_UP:
                    case ORDER_RUN_DOWN:
                    case ORDER_RUN_LEFT:
                    case ORDER_RUN_RIGHT:
                    case ORDER_RUN_UP_LEFT:
                    case ORDER_RUN_UP_RIGHT:
                    case ORDER_RUN_DOWN_LEFT:
                    case ORDER_RUN_DOWN_RIGHT:
                        setState(ST_OBJ_RUN);
                        break;
                    case ORDER_JUMP_ATTACK:
                        setState(ST_OBJ_JUMP_ATTACK);
                        break;
                    case ORDER_ATTACK:
                        setState((short) (Tools.random(0, 2) + ST_OBJ_STAND_ATTACK1));
                        break;
                    case ORDER_SHOOT:
                        setState(ST_OBJ_SHOOT);
                        break;
                }
            }
        }
    }


    /**
     * Unlike doMove, move and run orders both keep stepping without a state change, and
     * ORDER_ATTACK leads to the run attack instead of a stand attack.
     */
    public void doRun() {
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
                case ORDER_MOVE_UP_LEFT:
                case ORDER_MOVE_UP_RIGHT:
                case ORDER_MOVE_DOWN_LEFT:
                case ORDER_MOVE_DOWN_RIGHT:
                    if (baseInfo[15] != for_dir) {
                        setFace();
                        setDri();
                    }
                    this.moveAStepTowards(baseInfo[15], property[2], property[2]);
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
                    this.moveAStepTowards(baseInfo[15], property[2], property[2]);
                    break;
                case ORDER_JUMP_ATTACK:
                    setState(ST_OBJ_JUMP_ATTACK);
                    break;
                case ORDER_ATTACK:
                    setState(ST_OBJ_RUN_ATTACK);
                    break;
                case ORDER_SHOOT:
                    setState(ST_OBJ_SHOOT);
                    break;
            }
        }
    }

    /**
     * When the hurt action ends, a bossHp of a tenth of property[5] or more resets bossHp and
     * sends the boss to ST_OBJ_DIS; otherwise it stands. It keeps stepping at property[2] during
     * the hurt, except on the tick it switches to ST_OBJ_DIS.
     */
    public void doBossStandHurt1() {
        if (isActionOver()) {
            if (bossHp * 100 / property[5] >= 10) {
                bossHp = 0;
                setState(ST_OBJ_DIS);
                return;
            } else
                setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    public void doStandAttack() {

        // The heading comes from the face on every tick, so the attack moves (at the attack
        // action's property[2]) the way the enemy faces rather than along the ordered direction.
        for_dir = getDirWithFace(baseInfo[16]);
        setDri();

        moveAStepTowards(baseInfo[15], property[2], property[2]);

        // hurtHero repeats the key-frame test and adds its own attack-frame test.
        if (isKeyFrame()) {
            hurtHero();
        }
        // Under ORDER_ATTACK the attacks chain 1, 2, 3, 1 and so on. attackId is 0 after leaving a
        // stand, so finishing attack 1 makes it 1 and starts attack 2, then 2 starts attack 3, and
        // 3 wraps to 0 and attack 1. Other orders wait for the action to end, except
        // ORDER_JUMP_ATTACK, which cuts the attack short at once.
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
            case ORDER_MOVE_UP_LEFT:
            case ORDER_MOVE_UP_RIGHT:
            case ORDER_MOVE_DOWN_LEFT:
            case ORDER_MOVE_DOWN_RIGHT:
                if (isActionOver()) {
                    // An object whose baseInfo[6] is 11 resumes with a run instead of a move.
                    if (baseInfo[6] != 11)
                        setState(ST_OBJ_MOVE);
                    else
                        setState(ST_OBJ_RUN);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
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
                    setState(ST_OBJ_RUN);
                }
                if (baseInfo[15] != for_dir) {
                    setFace();
                    setDri();
                }
                break;
            case ORDER_JUMP_ATTACK:
                setState(ST_OBJ_JUMP_ATTACK);
                break;
            case ORDER_ATTACK:
                if (isActionOver()) {
                    attackId++;
                    if (attackId > 2) {
                        attackId = 0;
                        setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                    } else {
                        setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
                    }
                }
                break;
            case ORDER_SHOOT:
                if (isActionOver()) {
                    setState(ST_OBJ_SHOOT);
                }
                break;
        }
    }

    public void doRunAttack() {
        // Steps and hits on key frames until the action ends. Then, on a thirtieth objRunTime
        // tick, a 30% draw leads to a shoot; otherwise the enemy stands. The return skips that
        // tick's step.
        if (isActionOver()) {
            if (objRunTime % 30 == 0 && Tools.isHappened(30, 100)) {
                order = ORDER_SHOOT;
                setState(ST_OBJ_SHOOT);
                return;
            } else
                setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
        if (isKeyFrame()) {
            hurtHero();
        }

    }

    public void doJumpAttack() {
        // Same exit as doRunAttack. On key frames moveAttackDistance runs here as well as in the
        // routine's own key-frame call.
        if (isActionOver()) {
            if (objRunTime % 30 == 0 && Tools.isHappened(30, 100)) {
                order = ORDER_SHOOT;
                setState(ST_OBJ_SHOOT);
                return;
            } else
                setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
        if (isKeyFrame()) {
            moveAttackDistance();

            hurtHero();
        }
    }


    public void doRecovery() {
        // The heading is recomputed every tick from the hero's direction through getFaceWithDir
        // and getOppositeDirWithFace.
        for_dir = getOppositeDirWithFace(getFaceWithDir(getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8)));
        setDri();
        // When the action ends, a draw against PRO_OBJ_MOVE_SPECIALLY chooses between a counter
        // and a plain stand. The counter tries attack 1, attack 2 and the jump in turn, each on a
        // 30% draw and only if the matching probability is non-zero. If all three fail no state is
        // set, and the draws are tried again on the next tick whose isActionOver() holds.
        if (isActionOver()) {
            if (Tools.isHappened(property[PRO_OBJ_MOVE_SPECIALLY])) {
                if (Tools.isHappened(30, 100) && property[PRO_OBJ_ATTACK_PROBABILITY] != 0) {
                    setState(ST_OBJ_STAND_ATTACK1);
                } else if (Tools.isHappened(30, 100) && property[PRO_OBJ_ATTACK_PROBABILITY] != 0) {
                    setState(ST_OBJ_STAND_ATTACK2);
                } else if (Tools.isHappened(30, 100) && property[PRO_OBJ_JUMP_PROBABILITY] != 0) {
                    setState(ST_OBJ_JUMP_ATTACK);
                }
            } else {
                setState(ST_OBJ_STAND);
            }
        }

        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    public void doGrasped() {
        // Holds the grab for up to 30 ticks. When that runs out, or the hero's seleEnemyId is -1,
        // both this enemy and the hero return to stand.
        if (logicRunTime > 30
                || CGame.curHero.seleEnemyId == -1) {
            setState(ST_OBJ_STAND);
            setHeroState(XHero.ST_OBJ_STAND);
        }
    }

    public void setHeroState(short state) {
        CGame.curHero.setState(state);
    }

    public void doGiddy() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    @Override
    public void doDie() {
        logicRunTime++;
        if (logicRunTime == 2) {
            // A draw against INFO_DROP_RATE decides the drop. For a Goods template, rates under
            // 100 drop one copy at the enemy's point, and rates of 100 or more drop rate / 100
            // copies in a row 20 apart and 3 lower. Example: rate 250 gives two copies, at x and x
            // + 20. For class 15 an XEnemy template is created standing at the point, 3 lower.
            if (Tools.isHappened(this.baseInfo[INFO_DROP_RATE])) {
                XObject obj = CGame.getObject(this.baseInfo[INFO_DROP_GOODS]);

                if (obj instanceof Goods) {
                    if (this.baseInfo[INFO_DROP_RATE] < 100) {
                        Goods goods = (Goods) CGame.createObject(obj, false);
                        goods.setFlag(8);
                        goods.setFlag(16);
                        goods.setXY(this.baseInfo[8], this.baseInfo[9]);
                    } else {
                        for (int i = 0; i < this.baseInfo[INFO_DROP_RATE] / 100; i++) {
                            Goods goods = (Goods) CGame.createObject(obj, false);
                            goods.setFlag(8);
                            goods.setFlag(16);
                            goods.setXY((short) (this.baseInfo[8] + i * 20), (short) (this.baseInfo[9] + 3));
                        }
                    }
                } else if (CGame.classAIIDs[baseInfo[0]] == 15) {
                    if (obj instanceof XEnemy) {
                        XEnemy Bomb = (XEnemy) CGame.createObject(obj, false);
                        Bomb.setState(ST_OBJ_STAND);
                        Bomb.setFlag(16);
                        Bomb.setFlag(8);
                        Bomb.setXY(this.baseInfo[8], (short) (this.baseInfo[9] + 3));
                    }
                }
            }
        }
        // When the die action ends, the objects named in baseInfo[49] and baseInfo[48] (if
        // baseInfo is long enough) are also sent to ST_OBJ_DIE, and this object is removed with
        // the usual flag changes. The step at property[2] runs on every tick, including the
        // removal tick.
        if (isActionOver()) {
            XObject bomb;
            if (baseInfo.length > 50) {
                bomb = CGame.getObject(baseInfo[49]);
            } else {
                bomb = null;
            }
            XObject obj;
            if (baseInfo.length > 49) {
                obj = CGame.getObject(baseInfo[48]);
            } else {
                obj = null;
            }

            if (bomb != null) {
                bomb.setState(ST_OBJ_DIE);
            }
            if (obj != null) {
                obj.setState(ST_OBJ_DIE);
            }
            setFlag(8192);
            clearFlag(16);
            clearFlag(8);


        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }


    public void doBoss2StandHurt1() {
        if (isActionOver()) {
            // The HP checks use exact equality against 70%, 50% and 30% of property[5] in integer
            // math, so a hit must leave HP exactly on a mark. With property[5] = 1000 the marks
            // are 700, 500 and 300, and a hit taking HP from 720 to 690 skips the first. A match
            // sends the boss into the air hurt with action 14, whose rise in doBoss2Rist starts
            // the eye wave.
            if (property[4] == (property[5] * 70 / 100) || property[4] == (property[5] * 50 / 100) || property[4] == (property[5] * 30 / 100)) {

                setState(ST_OBJ_ARI_HURT1);
                setAction((short) 14);
            } else
                setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    /**
     * Shared stand hurt: the enemy stands again when the hurt action ends, and keeps stepping at
     * the hurt action's speed meanwhile.
     */
    public void doStandHurt1() {
        if (isActionOver()) {

            setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    /**
     * Class 60 variant, with the same ST_OBJ_DIS test as doBossStandHurt1.
     */
    public void doBossStandHurt2() {
        if (isActionOver()) {
            if (bossHp * 100 / property[5] >= 10) {
                bossHp = 0;
                setState(ST_OBJ_DIS);
                return;
            } else
                setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    public void doStandHurt2() {
        if (isActionOver()) {

            setState(ST_OBJ_STAND);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    /**
     * Air hurt ends in ST_OBJ_RISE. While it lasts, hurtObjS lets this enemy hit other objects on
     * its key attack frames, at a base of 5 damage each.
     */
    public void doAriHurt1() {
        if (isActionOver()) {

            setState(ST_OBJ_RISE);
        }
        hurtObjS();
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    /**
     * Same steps as doAriHurt1.
     */
    public void doAriHurt2() {
        if (isActionOver()) {

            setState(ST_OBJ_RISE);
        }
        hurtObjS();
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    /**
     * The hurt returns to ST_OBJ_GRASPED, and doGrasped's 30-tick limit starts over because
     * setState zeroes logicRunTime.
     */
    public void doGraspedHurt() {
        if (isActionOver()) {
            setState(ST_OBJ_GRASPED);
        }
    }

    public void doFireHurt1() {
        if (isActionOver()) {
            setState(ST_OBJ_RISE);
        }
        moveAStepTowards(baseInfo[15], property[2], property[2]);

        if (isKeyFrame()) {
            getAttackFrameMoveDistance();
        }
    }

    /**
     * Ice hurt lasts 10000 / dConfig.FPS_RATE ticks, however long the action is. Flag 4096 is set
     * once the sequence count minus the index equals 1. HP drops by 10 on every fifth tick, so
     * ticks 5, 10 and 15 take 30 in all. Death switches to ST_OBJ_DIE; running out of time clears
     * flag 4096 and isEfficacy and stands.
     */
    public void doIceHurt() {
        if (getAllSquenceCount() - getAllSquenceIndex() == 1) {
            setFlag(4096);
        }
        if ((logicRunTime % 5) == 0) {
            addHP(-10);
            cObj_addBonusShow(-10, null, (byte) 1);
            if (isDead()) {
                setState(ST_OBJ_DIE);
            }
        }
        if (logicRunTime > 10000 / dConfig.FPS_RATE) {
            clearFlag(4096);
            isEfficacy = false;
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Bosses leave ice hurt when the action ends, with no damage ticks.
     */
    public void doBossIceHurt() {
        if (isActionOver()) {
            isEfficacy = false;
            setState(ST_OBJ_STAND);
        }
    }


    /**
     * A thrown enemy settles its death on landing. hurtBy does not enter ST_OBJ_DIE while the
     * state is ST_OBJ_CHUCKED, so when this action ends, HP at or below 0 gives ST_OBJ_DIE2 and
     * flag 16384, and anything else a rise. During the throw, hurtObjS lets it hit others.
     */
    public void doChucked() {
        if (isActionOver()) {
            if (property[4] <= 0) {
                setState(ST_OBJ_DIE2);
                this.setFlag(16384);
            } else
                setState(ST_OBJ_RISE);
        }
        hurtObjS();
        moveAStepTowards(baseInfo[15], property[2], property[2]);
    }

    public void doRist() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doBossRist() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doBoss2Rist() {
        // When the rise ends, the class-68 boss enters ST_OBJ_SHOOT and starts a new eye wave. The
        // counters are zeroed and one eye is made from the template in baseInfo[48] at the hero's
        // point. Its baseInfo[48] is set to this boss's baseInfo[1], which ai_GhostEye later uses
        // to clear flag 4096 on the boss.
        if (isActionOver()) {

            setState(ST_OBJ_SHOOT);
            ghostEyeNum = 0;
            ghostEyeDieNum = 0;
            XObject obj = CGame.getObject(baseInfo[48]);
            XObject GhostEye = CGame.createObject(obj, false);
            GhostEye.baseInfo[48] = baseInfo[1];
            GhostEye.setXY(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9]);
            GhostEye.setState(ST_OBJ_STAND);
            GhostEye.setFlag(8);
            GhostEye.setFlag(16);
            ghostEyeNum = 1;
        }
    }

    public void doRest() {
        if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    /**
     * Class 60 rest. On every thirtieth logicRunTime tick a 30% draw cuts the rest short with a
     * shoot; otherwise the boss stands when the rest action ends.
     */
    public void doBossRest() {
        if (logicRunTime % 30 == 0 && Tools.isHappened(30, 100)) {
            order = ORDER_SHOOT;
            setState(ST_OBJ_SHOOT);
        } else if (isActionOver()) {
            setState(ST_OBJ_STAND);
        }
    }

    public void doBossDisappear() {
        // Runs while class 60 or 68 is in ST_OBJ_DIS. When the action ends, it spawns one object
        // from the template in baseInfo[49] at its own point, standing and with flags 8 and 16,
        // linked back through baseInfo[48]. iscreateClone keeps later ticks from spawning again.
        // Flags 16 and 8 are cleared on every later tick and stay cleared until the clone's death
        // sets them back.
        if (isActionOver()) {
            if (!iscreateClone) {
                iscreateClone = true;
                XObject obj = CGame.getObject(baseInfo[49]);
                XObject ShadowWarriors = CGame.createObject(obj, false);
                ShadowWarriors.baseInfo[48] = baseInfo[1];
                ShadowWarriors.setXY(baseInfo[8], baseInfo[9]);
                ShadowWarriors.setState(ST_OBJ_STAND);
                ShadowWarriors.setFlag(8);
                ShadowWarriors.setFlag(16);
            }
            clearFlag(16);
            clearFlag(8);
        }
    }

    public void doBossShoot() {
        // When the shoot action ends, five copies of the template in baseInfo[48] go around the
        // hero's point: the point itself (i = 0), 50 left (1), 50 up (2), 50 right (3) and 50 down
        // (4). Each starts in ST_OBJ_SIT, records this boss in its baseInfo[48], and adds one to
        // createbombnum.
        if (isActionOver()) {
            for (int i = 0; i < 5; i++) {
                XObject obj = CGame.getObject(baseInfo[48]);
                XObject bomb = CGame.createObject(obj, false);
                bomb.baseInfo[48] = baseInfo[1];
                short x;
                if (i == 1) x = (short) (CGame.curHero.baseInfo[8] - 50);
                else if (i == 3) x = (short) (CGame.curHero.baseInfo[8] + 50);
                else x = CGame.curHero.baseInfo[8];
                bomb.setXY(x, i == 2 ? (short) (CGame.curHero.baseInfo[9] - 50) : i == 4 ? (short) (CGame.curHero.baseInfo[9] + 50) : CGame.curHero.baseInfo[9]);
                bomb.setState(ST_OBJ_SIT);
                bomb.setFlag(8);
                bomb.setFlag(16);
                createbombnum++;
            }
            setState(ST_OBJ_STAND);
        }
    }

    public void doBoss2Shoot() {
        // Keeps the boss in ST_OBJ_SHOOT after its action ends. While fewer eyes have died than
        // were spawned, flag 4096 is set each tick. The stand comes only once the counts match,
        // which after a full wave is when ai_GhostEye has reset both to 0.
        if (isActionOver()) {
            if (ghostEyeDieNum < ghostEyeNum) {
                setFlag(4096);
            } else {
                setState(ST_OBJ_STAND);
            }
        }
    }

    public void doShoot() {
        // Class 15 shoots through doSpeedShoot; every other class just stands when the shoot
        // action ends.
        if (CGame.classAIIDs[baseInfo[0]] == 15)
            doSpeedShoot();
        else if (isActionOver()) {

            setState(ST_OBJ_STAND);
        }
    }

    public void doSpeedShoot() {
        // When the action ends, a copy of the template in baseInfo[48] is placed standing at the
        // hero's x and this enemy's y plus 3, with flags 16 and 8. The copy is cast to XEnemy, so
        // the template must produce one.
        if (isActionOver()) {
            XEnemy Bomb = (XEnemy) CGame.createObject(CGame.getObject(baseInfo[48]), false);
            Bomb.setState(ST_OBJ_STAND);
            Bomb.setFlag(16);
            Bomb.setFlag(8);
            Bomb.setXY(CGame.curHero.baseInfo[8], (short) (this.baseInfo[9] + 3));
            setState(ST_OBJ_STAND);
        }
    }

    @Override
    public void doAutoMove() {
        autoMove2();
    }

    public final void autoMove2() {
        // Heads for (autoMoveEndX, autoMoveEndY) one axis at a time, x first: right (1) while x is
        // smaller, left (0) while larger, then down (3) or up (2) by y. If the point already
        // matches, d stays 1.
        byte d = 1;
        if (baseInfo[8] < autoMoveEndX) {
            d = 1;
        } else if (baseInfo[8] > autoMoveEndX) {
            d = 0;
        } else if (baseInfo[9] < autoMoveEndY) {
            d = 3;
        } else if (baseInfo[9] > autoMoveEndY) {
            d = 2;
        }
        if (d != baseInfo[15]) {
            setDirection(d);
        }
        // A step that moveAStepTowards reports as failed counts toward the limit of four below.
        if (moveAStepTowards(baseInfo[15], 0, 0) == false) {
            autoMoveDirChangeCounter++;
        }
        // Overshoot clamp: when dstX or dstY has passed the target in the direction of travel, the
        // point is set to the target coordinate. Example: moving right with a target of 120, a
        // dstX of 124 puts x at 120.
        switch (baseInfo[15]) {
            case 0:
                if (dstX < autoMoveEndX) {
                    baseInfo[8] = autoMoveEndX;
                }
                break;
            case 1:
                if (dstX > autoMoveEndX) {
                    baseInfo[8] = autoMoveEndX;
                }
                break;
            case 2:
                if (dstY < autoMoveEndY) {
                    baseInfo[9] = autoMoveEndY;
                }
                break;
            case 3:
                if (dstY > autoMoveEndY) {
                    baseInfo[9] = autoMoveEndY;
                }
                break;
        }
        // Ends on arrival or after four failed steps. The object stands and faces autoEndMoveDir,
        // and if flag 2048 was set it is cleared and autoMoveNumInScript is decremented.
        if (autoMoveDirChangeCounter >= 4 || (baseInfo[8] == autoMoveEndX && baseInfo[9] == autoMoveEndY)) {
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
        // With a SpriterPlayer, the sprite is advanced only while the game is unpaused in
        // gameState 4, or in gameState 8 or 9, and is drawn on every call. The overlays below are
        // drawn only on the Animation path.
        if (SpriterPlayer != null) {

            if ((CGame.m_gamePause == false && CGame.gameState == 4) || CGame.gameState == 8 || CGame.gameState == 9) {
                SpriterPlayer.update(x, y);
            }
            SpriterPlayer.draw();
        } else {
            Animation anim = this.getAnimation();
            if (anim != null) {
                // Draws frame asc[0] of action baseInfo[7], passing baseInfo[16] == 0 as the last
                // argument.
                anim.drawFrameWithNoSuit(g, baseInfo[7],
                        asc[0],
                        x, y,
                        baseInfo[16] == 0);

                if (isEfficacy) {
                    showEfficacyInfo(g, x, y);
                }

                // Hint, HP/MP, face and task overlays are skipped once flag 8192 is set. HP/MP
                // also needs class flag 8 or 16 and a state other than ST_OBJ_DIE. Bonus numbers
                // are drawn at the point minus the camera offset, not at x, y.
                if (!checkFlag(8192)) {
                    showHintInfo(g, x, y);
                    if (baseInfo[3] != ST_OBJ_DIE && (checkClassFlag(8) || checkClassFlag(16)))
                        showHPMPInfo(g, x, y);
                    showFaceInfo(g, x, y - 50);
                    showTaskInfo(g, x, y - 55);

                }
                cObj_showBonusInfo(g, baseInfo[8] - CGame.cameraTX, baseInfo[9] - CGame.cameraTY);
                paintCartoonControl(g, x, y, 100);

            }
        }
    }


    /**
     * Enemies supply no save record.
     */
    @Override
    public byte[][] getSaveInfo() {
        return null;
    }

    @Override
    public boolean canBeHurt() {
        // True only while HP is not -1 (or property is unset), flags 16 and 8 are set, 8192 is
        // not, and the state is not a protected one. Stand hurts are protected until fewer than 3
        // frames of the sequence remain. Class-specific guards depend on baseInfo[6]: 9 in shoot,
        // 11 in ST_OBJ_DIS, and 13 in stand or attack 2.
        return ((property == null || property[4] != -1)
                && this.checkFlag(16)
                && this.checkFlag(8)
                && !this.checkFlag(8192)
                && this.baseInfo[3] != ST_OBJ_DIE
                && this.baseInfo[3] != ST_OBJ_RECOVERY
                && !(this.baseInfo[6] == 9 && this.baseInfo[3] == ST_OBJ_SHOOT)
                && !(this.baseInfo[6] == 11 && this.baseInfo[3] == ST_OBJ_DIS)
                && !(this.baseInfo[6] == 13 && (this.baseInfo[3] == ST_OBJ_STAND_ATTACK2 || this.baseInfo[3] == ST_OBJ_STAND))
                && !(this.baseInfo[3] == ST_OBJ_STAND_HURT1 && this.getAllSquenceCount() - this.getAllSquenceIndex() >= 3)
                && !(this.baseInfo[3] == ST_OBJ_STAND_HURT2 && this.getAllSquenceCount() - this.getAllSquenceIndex() >= 3)
                && !(this.baseInfo[3] == ST_OBJ_ARI_HURT1 && this.getAllSquenceCount() - this.getAllSquenceIndex() >= 0)
                && this.baseInfo[3] != ST_OBJ_RISE
                && this.baseInfo[3] != ST_OBJ_DIE2
                && this.baseInfo[3] != ST_OBJ_CHUCKED);
    }

    @Override
    public boolean canBeRecovery() {
        // Whether a hero's hit may send this enemy into recovery. Nothing qualifies while the hero
        // is in ST_OBJ_TRANSFIGURATION, has one of the listed baseInfo[7] values, or uses
        // weaponKind 4 without closeAttack. Classes 2, 20, 60, 68, 69, 72, 73 and 74 never
        // qualify. Classes 22 and 65 qualify at property[18] percent unless in attack 2, recovery
        // or ice hurt; other classes at property[18], or a third of it while attacking (45 gives
        // 15%).
        boolean canRecover = false;
        if ((CGame.curHero.baseInfo[3] != XHero.ST_OBJ_TRANSFIGURATION
                && CGame.curHero.baseInfo[7] != 48
                && CGame.curHero.baseInfo[7] != 46
                && CGame.curHero.baseInfo[7] != 47
                && CGame.curHero.baseInfo[7] != 43
                && CGame.curHero.baseInfo[7] != 43
                && CGame.curHero.baseInfo[7] != 52
                && CGame.curHero.baseInfo[7] != 57)) {
            int index = CGame.classAIIDs[baseInfo[0]];
            if (CGame.curHero.closeAttack || XHero.weaponKind != 4) {
                switch (index) {

                    case 2:
                    case 20:
                    case 60:
                    case 68:
                    case 69:
                    case 72:
                    case 73:
                    case 74:
                        break;
                    case 22:
                    case 65:
                        if (this.baseInfo[3] != ST_OBJ_STAND_ATTACK2
                                && this.baseInfo[3] != ST_OBJ_RECOVERY
                                && this.baseInfo[3] != ST_OBJ_ICE_HURT
                                && Tools.isHappened(property[18], 100)) {
                            canRecover = true;
                        }
                        break;
                    default: {
                        if (this.baseInfo[3] == ST_OBJ_STAND_ATTACK1
                                || this.baseInfo[3] == ST_OBJ_STAND_ATTACK2
                                || this.baseInfo[3] == ST_OBJ_STAND_ATTACK3
                                || this.baseInfo[3] == ST_OBJ_RUN_ATTACK
                                || this.baseInfo[3] == ST_OBJ_JUMP_ATTACK) {
                            // attacking enemies recover less often
                            if (Tools.isHappened(property[18] / 3, 100)) {
                                canRecover = true;
                            }
                        } else {
                            if (Tools.isHappened(property[18], 100)) {
                                canRecover = true;
                            }
                        }
                    }
                    break;
                }
            }
        }
        return canRecover;
    }

    @Override
    public boolean canBeHurtEx() {
        // Second hurt test. HP -1 gives false for every class, and classes 2, 60, 68, 72 and 73
        // always give false. Classes 22 and 65 give true only against the hero's
        // ST_OBJ_STAND_JUMP_ATTACK with weaponKind 2 or 4. All others give true unless in ice
        // hurt.
        boolean result = false;
        boolean canbeHurt = false;
        if (property == null || property[4] != -1) {
            int index = CGame.classAIIDs[baseInfo[0]];
            switch (index) {
                case 2:
                case 60:
                case 68:
                case 72:
                case 73:
                    canbeHurt = false;
                    break;
                case 22:
                case 65:
                    if (baseInfo[3] != ST_OBJ_ICE_HURT && CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND_JUMP_ATTACK
                            && (XHero.weaponKind == 2 || XHero.weaponKind == 4)) {
                        canbeHurt = true;
                    }
                    break;
                default:
                    if (baseInfo[3] != ST_OBJ_ICE_HURT) {
                        canbeHurt = true;
                    }
                    break;
            }
            result = canbeHurt;
        }
        return result;
    }

    @Override
    public boolean canBeChucked() {
        // Uses the same HP and flag tests as canBeHurt, but excludes only death, air hurt and
        // rising.
        return ((property == null || property[4] != -1)
                && this.checkFlag(16)
                && this.checkFlag(8)
                && !this.checkFlag(8192)
                && this.baseInfo[3] != ST_OBJ_DIE
                && this.baseInfo[3] != ST_OBJ_ARI_HURT1
                && this.baseInfo[3] != ST_OBJ_RISE);
    }

    public void updataFaceAndForDir() {
        // nextFace always follows the hero, while for_dir changes only for move and run orders, so
        // other orders keep the previous heading.
        haveAthwart = false;
        short f = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
        nextFace = getFaceWithDir(f);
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
        // the wanted direction is opposite to the current one
        if (for_dir == 2 && baseInfo[15] == 3) {
            haveAthwart = true;
        } else if (for_dir == 3 && baseInfo[15] == 2) {
            haveAthwart = true;
        } else if (for_dir == 0 && baseInfo[15] == 1) {
            haveAthwart = true;
        } else if (for_dir == 1 && baseInfo[15] == 0) {
            haveAthwart = true;
        } else if (for_dir == 4 && baseInfo[15] == 7) {
            haveAthwart = true;
        } else if (for_dir == 7 && baseInfo[15] == 4) {
            haveAthwart = true;
        } else if (for_dir == 5 && baseInfo[15] == 6) {
            haveAthwart = true;
        } else if (for_dir == 6 && baseInfo[15] == 5) {
            haveAthwart = true;
        }
    }

    public void getBossHeroActionType() {
        // Same layered decision as getActionType, with three differences. dis is the rounded
        // straight-line distance from Tools.sqrt, and "close" means dis 16 or less with disY 4 or
        // less. The chase and afoul zones are fixed boxes: 800 by 480 at an 80% draw, and 50 by 40
        // at 100. A boss outside the camera box widened 10 on each side always chases first.
        order = ORDER_STAND;
        int dis = Tools.sqrt(Math.abs((baseInfo[8] - CGame.curHero.baseInfo[8]) * (baseInfo[8] - CGame.curHero.baseInfo[8]) + (baseInfo[9] - CGame.curHero.baseInfo[9]) * (baseInfo[9] - CGame.curHero.baseInfo[9])));
        int disY = Math.abs(baseInfo[9] - CGame.curHero.baseInfo[9]);
        if (!Tools.isPointInRect(baseInfo[8], baseInfo[9],
                new short[]{(short) (CGame.cameraBox[0] - 10),
                        CGame.cameraBox[1],
                        (short) (CGame.cameraBox[2] + 10),
                        CGame.cameraBox[3]})) {
            isAfoul = -1;
            isRun = -1;
            isJump = -1;
            isAttack = -1;
            isShoot = -1;
            isStand = -1;
            if (isChase <= -1) {
                isChase = 15;
            } else if (isChase > -1) {
                isChase--;
            }
            int dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
            // Off camera, an 80% draw runs toward the hero. Failing that, a second 80% draw walks
            // toward it, and the remaining case orders an attack. getDirectionTo with type 8
            // returns a code from 0 to 7, so the direction switch always sets the order.
            if (Tools.isHappened(80, 100)) {
                if (CGame.curMap.isCollision((baseInfo[8] + 16), baseInfo[9])
                        || CGame.curMap.isCollision((baseInfo[8] - 16), baseInfo[9])) {
                    order = ORDER_MOVE_DOWN;
                }
                switch (dir) {
                    case 0:
                        order = ORDER_RUN_LEFT;
                        break;
                    case 1:
                        order = ORDER_RUN_RIGHT;
                        break;
                    case 2:
                        order = ORDER_RUN_UP;
                        break;
                    case 3:
                        order = ORDER_RUN_DOWN;
                        break;
                    case 4:
                        order = ORDER_RUN_UP_LEFT;
                        break;
                    case 5:
                        order = ORDER_RUN_UP_RIGHT;
                        break;
                    case 6:
                        order = ORDER_RUN_DOWN_LEFT;
                        break;
                    case 7:
                        order = ORDER_RUN_DOWN_RIGHT;
                        break;
                }
            } else {
                if (Tools.isHappened(80, 100)) {
                    switch (dir) {
                        case 0:
                            order = ORDER_MOVE_LEFT;
                            break;
                        case 1:
                            order = ORDER_MOVE_RIGHT;
                            break;
                        case 2:
                            order = ORDER_MOVE_UP;
                            break;
                        case 3:
                            order = ORDER_MOVE_DOWN;
                            break;
                        case 4:
                            order = ORDER_MOVE_UP_LEFT;
                            break;
                        case 5:
                            order = ORDER_MOVE_UP_RIGHT;
                            break;
                        case 6:
                            order = ORDER_MOVE_DOWN_LEFT;
                            break;
                        case 7:
                            order = ORDER_MOVE_DOWN_RIGHT;
                            break;
                    }
                } else {
                    order = ORDER_ATTACK;
                }
            }
        } else if (
                isChase > -1 &&
                        isAfoul <= -1 && isRun <= -1 && isJump <= -1
                        && isAttack <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - 400),
                                (short) (baseInfo[9] - 240),
                                (short) (baseInfo[8] + 400),
                                (short) (baseInfo[9] + 240)
                        })
                        && Tools.isHappened(80)
                        && isAfoul <= -1 && isRun <= -1 && isJump <= -1
                        && isAttack <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            // Close enough to strike: a one-count attack counter, with the first attack drawn
            // 50/50.
            if (dis <= 16 && disY <= 4) {
                isChase = -1;
                isAfoul = -1;
                isRun = -1;
                isJump = -1;
                isStand = -1;
                isShoot = -1;
                if (isAttack <= -1) {
                    isAttack = 1;
                } else if (isAttack > -1) {
                    isAttack--;
                }
                order = ORDER_ATTACK;
                attackId = (Tools.isHappened(50) ? 0 : 1);
            } else {
                isAfoul = -1;
                isRun = -1;
                isJump = -1;
                isAttack = -1;
                isShoot = -1;
                isStand = -1;
                if (isChase <= -1) {
                    isChase = 15;
                } else if (isChase > -1) {
                    isChase--;
                }
                int dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
                switch (dir) {
                    case 0:
                        order = ORDER_MOVE_LEFT;
                        break;
                    case 1:
                        order = ORDER_MOVE_RIGHT;
                        break;
                    case 2:
                        order = ORDER_MOVE_UP;
                        break;
                    case 3:
                        order = ORDER_MOVE_DOWN;
                        break;
                    case 4:
                        order = ORDER_MOVE_UP_LEFT;
                        break;
                    case 5:
                        order = ORDER_MOVE_UP_RIGHT;
                        break;
                    case 6:
                        order = ORDER_MOVE_DOWN_LEFT;
                        break;
                    case 7:
                        order = ORDER_MOVE_DOWN_RIGHT;
                        break;
                }
            }
        } else if (
                isAfoul > -1
                        && isChase <= -1 && isRun <= -1 && isJump <= -1
                        && isAttack <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - 25),
                                (short) (baseInfo[9] - 20),
                                (short) (baseInfo[8] + 25),
                                (short) (baseInfo[9] + 20)
                        })
                        && Tools.isHappened(100)
                        && isChase <= -1 && isRun <= -1 && isJump <= -1
                        && isAttack <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            // Afoul walks straight away from the hero. getBackDirection flips the direction toward
            // it, so a hero to the right (1) gives a walk left (0).
            isChase = -1;
            isRun = -1;
            isJump = -1;
            isAttack = -1;
            isStand = -1;
            isShoot = -1;
            if (isAfoul <= -1) {
                afoulCount = 0;
                isAfoul = 15;
            } else if (isAfoul > -1) {
                isAfoul--;
            }
            int dir = getBackDirection(getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8));
            switch (dir) {
                case 0:
                    order = ORDER_MOVE_LEFT;
                    break;
                case 1:
                    order = ORDER_MOVE_RIGHT;
                    break;
                case 2:
                    order = ORDER_MOVE_UP;
                    break;
                case 3:
                    order = ORDER_MOVE_DOWN;
                    break;
                case 4:
                    order = ORDER_MOVE_UP_LEFT;
                    break;
                case 5:
                    order = ORDER_MOVE_UP_RIGHT;
                    break;
                case 6:
                    order = ORDER_MOVE_DOWN_LEFT;
                    break;
                case 7:
                    order = ORDER_MOVE_DOWN_RIGHT;
                    break;
            }
            afoulCount++;
        } else if (
                isAttack > -1
                        && isAfoul <= -1
                        && isRun <= -1 && isJump <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_ATTACK_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_ATTACK_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_ATTACK_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_ATTACK_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_ATTACK_PROBABILITY])
                        && isAfoul <= -1
                        && isRun <= -1 && isJump <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            // Inside the attack zone but already close, the boss backs off instead, loading the
            // afoul counter and leaving order at ORDER_STAND for this tick. Further away it
            // attacks with a 5-count counter.
            if (dis <= 16 && disY <= 4) {
                isChase = -1;
                isRun = -1;
                isJump = -1;
                isAttack = -1;
                isStand = -1;
                isShoot = -1;
                if (isAfoul <= -1) {
                    afoulCount = 0;
                    isAfoul = 15;
                } else if (isAfoul > -1) {
                    isAfoul--;
                }
            } else {
                isChase = -1;
                isAfoul = -1;
                isRun = -1;
                isJump = -1;
                isStand = -1;
                isShoot = -1;
                if (isAttack <= -1) {
                    isAttack = 5;
                } else if (isAttack > -1) {
                    isAttack--;
                }
                order = ORDER_ATTACK;
                attackId = (Tools.isHappened(50) ? 0 : 1);
            }
        } else if (
                isJump > -1
                        && isAfoul <= -1
                        && isRun <= -1 && isAttack <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_JUMP_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_JUMP_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_JUMP_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_JUMP_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_JUMP_PROBABILITY])
                        && isAfoul <= -1
                        && isRun <= -1 && isAttack <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            isChase = -1;
            isAfoul = -1;
            isRun = -1;
            isAttack = -1;
            isStand = -1;
            isShoot = -1;
            // The jump heading is aimed at the hero when the counter loads and then kept for the
            // ticks that follow.
            if (isJump <= -1) {
                for_dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
                isJump = 5;
            } else if (isJump > -1) {
                isJump--;

            }
            order = ORDER_JUMP_ATTACK;
        } else if (
                isRun > -1 && isAfoul <= -1
                        && isJump <= -1 && isAttack <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_RUN_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_RUN_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_RUN_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_RUN_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_RUN_PROBABILITY])
                        && isAfoul <= -1
                        && isJump <= -1 && isAttack <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            if (dis <= 16 && disY <= 4) {
                isChase = -1;
                isAfoul = -1;
                isRun = -1;
                isJump = -1;
                isStand = -1;
                isShoot = -1;
                if (isAttack <= -1) {
                    isAttack = 1;
                } else if (isAttack > -1) {
                    isAttack--;
                }
                order = ORDER_ATTACK;
                attackId = (Tools.isHappened(50) ? 0 : 1);
            } else {
                isChase = -1;
                isAfoul = -1;
                isAttack = -1;
                isJump = -1;
                isStand = -1;
                isShoot = -1;
                if (isRun <= -1) {
                    isRun = 15;
                } else if (isRun > -1) {
                    isRun--;
                }
                // The run direction is refreshed only while isRun is above 10 and is kept in the
                // field dir afterwards. The last 11 ticks of a 15-count run (counter values 10 to
                // 0) keep the heading from value 11.
                if (isRun > 10) {
                    dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
                }
                switch (dir) {
                    case 0:
                        order = ORDER_RUN_LEFT;
                        break;
                    case 1:
                        order = ORDER_RUN_RIGHT;
                        break;
                    case 2:
                        order = ORDER_RUN_UP;
                        break;
                    case 3:
                        order = ORDER_RUN_DOWN;
                        break;
                    case 4:
                        order = ORDER_RUN_UP_LEFT;
                        break;
                    case 5:
                        order = ORDER_RUN_UP_RIGHT;
                        break;
                    case 6:
                        order = ORDER_RUN_DOWN_LEFT;
                        break;
                    case 7:
                        order = ORDER_RUN_DOWN_RIGHT;
                        break;
                }
            }
        } else if (
                isShoot > -1
                        && isAfoul <= -1
                        && isRun <= -1 && isAttack <= -1
                        && isChase <= -1 && isJump <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_SHOOT_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_SHOOT_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_SHOOT_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_SHOOT_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_SHOOT_PROBABILITY])
                        && isAfoul <= -1
                        && isRun <= -1 && isAttack <= -1
                        && isChase <= -1 && isJump <= -1 && isStand <= -1
        ) {
            isChase = -1;
            isAfoul = -1;
            isRun = -1;
            isAttack = -1;
            isStand = -1;
            isJump = -1;
            if (isShoot <= -1) {
                isShoot = 5;
            } else if (isShoot > -1) {
                isShoot--;
            }
            // Shooting turns the heading toward the hero on every tick of the branch.
            for_dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
            order = ORDER_SHOOT;
        } else {
            // Fallback: a close hero starts an afoul run. Otherwise a 2-count stand counter holds
            // ORDER_STAND for 4 ticks in all (the loading tick plus values 2, 1 and 0), since
            // every branch above needs isStand at -1.
            if (dis <= 16 && disY <= 4) {
                isChase = -1;
                isRun = -1;
                isJump = -1;
                isAttack = -1;
                isStand = -1;
                isShoot = -1;
                if (isAfoul <= -1) {
                    afoulCount = 0;
                    isAfoul = 15;
                } else if (isAfoul > -1) {
                    isAfoul--;
                }

            } else {
                isChase = -1;
                isAfoul = -1;
                isRun = -1;
                isAttack = -1;
                isShoot = -1;
                isJump = -1;
                if (isStand <= -1) {
                    isStand = 2;
                } else if (isStand > -1) {
                    isStand--;
                }
                order = ORDER_STAND;
            }
        }
    }

    public void getActionType() {
        // Chooses order for one tick from branches tried in a fixed sequence: chase, afoul,
        // attack, jump, run, shoot, then a close-range check and a stand fallback. A branch is
        // taken while its own counter is live and every other counter is -1. It is also taken when
        // the hero's probe box (x - 5 to x + 5, y - 20 to y around the hero's point) meets the
        // branch's zone, the draw succeeds, and every other counter is -1. Since && binds tighter
        // than ||, each condition groups that way.
        order = ORDER_STAND;
        int disX = Math.abs(baseInfo[8] - CGame.curHero.baseInfo[8]);
        int disY = Math.abs(baseInfo[9] - CGame.curHero.baseInfo[9]);
        if (
                isChase > -1 &&
                        isAfoul <= -1 && isRun <= -1 && isJump <= -1
                        && isAttack <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_SEE_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_SEE_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_SEE_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_SEE_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_CHASE_PROBABILITY])
                        && isAfoul <= -1 && isRun <= -1 && isJump <= -1
                        && isAttack <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            // "Close" here means within half the attack zone on both axes. A close hero during
            // chase loads a one-count attack counter with the first attack drawn 50/50.
            if (disX <= property[PRO_OBJ_ATTACK_WIDTH] / 2 && disY <= property[PRO_OBJ_ATTACK_HEIGHT] / 2) {
                isChase = -1;
                isAfoul = -1;
                isRun = -1;
                isJump = -1;
                isStand = -1;
                isShoot = -1;
                if (isAttack <= -1) {
                    isAttack = 1;
                } else if (isAttack > -1) {
                    isAttack--;
                }
                order = ORDER_ATTACK;
                attackId = (Tools.isHappened(50) ? 0 : 1);
            } else {
                // Otherwise the enemy chases, walking toward the hero's direction and re-aiming
                // every tick. Loading 15 holds the chase for 17 ticks unless the hero comes close.
                isAfoul = -1;
                isRun = -1;
                isJump = -1;
                isAttack = -1;
                isShoot = -1;
                isStand = -1;
                if (isChase <= -1) {
                    isChase = 15;
                } else if (isChase > -1) {
                    isChase--;
                }
                int dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
                switch (dir) {
                    case 0:
                        order = ORDER_MOVE_LEFT;
                        break;
                    case 1:
                        order = ORDER_MOVE_RIGHT;
                        break;
                    case 2:
                        order = ORDER_MOVE_UP;
                        break;
                    case 3:
                        order = ORDER_MOVE_DOWN;
                        break;
                    case 4:
                        order = ORDER_MOVE_UP_LEFT;
                        break;
                    case 5:
                        order = ORDER_MOVE_UP_RIGHT;
                        break;
                    case 6:
                        order = ORDER_MOVE_DOWN_LEFT;
                        break;
                    case 7:
                        order = ORDER_MOVE_DOWN_RIGHT;
                        break;
                }
            }
        } else if (
                isAfoul > -1
                        && isChase <= -1 && isRun <= -1 && isJump <= -1
                        && isAttack <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_AFOUL_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_AFOUL_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_AFOUL_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_AFOUL_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_AFOUL_PROBABILITY])
                        && isChase <= -1 && isRun <= -1 && isJump <= -1
                        && isAttack <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            isChase = -1;
            isRun = -1;
            isJump = -1;
            isAttack = -1;
            isStand = -1;
            isShoot = -1;
            // afoulCount restarts at 0 when the afoul counter loads, and counts this branch's
            // ticks from then on.
            if (isAfoul <= -1) {
                afoulCount = 0;
                isAfoul = 15;
            } else if (isAfoul > -1) {
                isAfoul--;
            }
            // Afoul walks straight away from the hero, using the reverse of the direction toward
            // it.
            int dir = getBackDirection(getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8));
            switch (dir) {
                case 0:
                    order = ORDER_MOVE_LEFT;
                    break;
                case 1:
                    order = ORDER_MOVE_RIGHT;
                    break;
                case 2:
                    order = ORDER_MOVE_UP;
                    break;
                case 3:
                    order = ORDER_MOVE_DOWN;
                    break;
                case 4:
                    order = ORDER_MOVE_UP_LEFT;
                    break;
                case 5:
                    order = ORDER_MOVE_UP_RIGHT;
                    break;
                case 6:
                    order = ORDER_MOVE_DOWN_LEFT;
                    break;
                case 7:
                    order = ORDER_MOVE_DOWN_RIGHT;
                    break;
            }
            afoulCount++;
        } else if (
                isAttack > -1
                        && isAfoul <= -1
                        && isRun <= -1 && isJump <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_ATTACK_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_ATTACK_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_ATTACK_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_ATTACK_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_ATTACK_PROBABILITY])
                        && isAfoul <= -1
                        && isRun <= -1 && isJump <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            // Already close inside the attack zone, the enemy backs off: it loads the afoul
            // counter and leaves order at ORDER_STAND for this tick. Further away it attacks on a
            // 5-count counter.
            if (disX <= property[PRO_OBJ_ATTACK_WIDTH] / 2 && disY <= property[PRO_OBJ_ATTACK_HEIGHT] / 2) {
                isChase = -1;
                isRun = -1;
                isJump = -1;
                isAttack = -1;
                isStand = -1;
                isShoot = -1;
                if (isAfoul <= -1) {
                    afoulCount = 0;
                    isAfoul = 15;
                } else if (isAfoul > -1) {
                    isAfoul--;
                }
            } else {
                isChase = -1;
                isAfoul = -1;
                isRun = -1;
                isJump = -1;
                isStand = -1;
                isShoot = -1;
                if (isAttack <= -1) {
                    isAttack = 5;
                } else if (isAttack > -1) {
                    isAttack--;
                }
                order = ORDER_ATTACK;
                attackId = (Tools.isHappened(50) ? 0 : 1);
            }
        } else if (
                isJump > -1
                        && isAfoul <= -1
                        && isRun <= -1 && isAttack <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_JUMP_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_JUMP_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_JUMP_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_JUMP_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_JUMP_PROBABILITY])
                        && isAfoul <= -1
                        && isRun <= -1 && isAttack <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            isChase = -1;
            isAfoul = -1;
            isRun = -1;
            isAttack = -1;
            isStand = -1;
            isShoot = -1;
            // The jump heading is aimed at the hero only when the counter loads; the later jump
            // ticks keep it.
            if (isJump <= -1) {
                for_dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
                isJump = 5;
            } else if (isJump > -1) {
                isJump--;
            }
            order = ORDER_JUMP_ATTACK;
        } else if (
                isRun > -1 && isAfoul <= -1
                        && isJump <= -1 && isAttack <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_RUN_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_RUN_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_RUN_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_RUN_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_RUN_PROBABILITY])
                        && isAfoul <= -1
                        && isJump <= -1 && isAttack <= -1
                        && isChase <= -1 && isShoot <= -1 && isStand <= -1
        ) {
            if (disX <= property[PRO_OBJ_ATTACK_WIDTH] / 2 && disY <= property[PRO_OBJ_ATTACK_HEIGHT] / 2) {
                isChase = -1;
                isAfoul = -1;
                isRun = -1;
                isJump = -1;
                isStand = -1;
                isShoot = -1;
                if (isAttack <= -1) {
                    isAttack = 1;
                } else if (isAttack > -1) {
                    isAttack--;
                }
                order = ORDER_ATTACK;
                attackId = (Tools.isHappened(50) ? 0 : 1);
            } else {
                isChase = -1;
                isAfoul = -1;
                isAttack = -1;
                isJump = -1;
                isStand = -1;
                isShoot = -1;
                if (isRun <= -1) {
                    isRun = 15;
                } else if (isRun > -1) {
                    isRun--;
                }
                // The heading is refreshed only while isRun is above 10, then held in the field
                // dir, so a 15-count run keeps the heading it had at value 11 for its last 11
                // ticks.
                if (isRun > 10) {
                    dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
                }
                switch (dir) {
                    case 0:
                        order = ORDER_RUN_LEFT;
                        break;
                    case 1:
                        order = ORDER_RUN_RIGHT;
                        break;
                    case 2:
                        order = ORDER_RUN_UP;
                        break;
                    case 3:
                        order = ORDER_RUN_DOWN;
                        break;
                    case 4:
                        order = ORDER_RUN_UP_LEFT;
                        break;
                    case 5:
                        order = ORDER_RUN_UP_RIGHT;
                        break;
                    case 6:
                        order = ORDER_RUN_DOWN_LEFT;
                        break;
                    case 7:
                        order = ORDER_RUN_DOWN_RIGHT;
                        break;
                }
            }
        } else if (
                isShoot > -1
                        && isAfoul <= -1
                        && isRun <= -1 && isAttack <= -1
                        && isChase <= -1 && isJump <= -1 && isStand <= -1
                        || Tools.isRectIntersect(
                        new short[]{
                                (short) (CGame.curHero.baseInfo[8] - 5),
                                (short) (CGame.curHero.baseInfo[9] - 20),
                                (short) (CGame.curHero.baseInfo[8] + 5),
                                CGame.curHero.baseInfo[9]
                        },
                        new short[]{
                                (short) (baseInfo[8] - property[PRO_OBJ_SHOOT_WIDTH] / 2),
                                (short) (baseInfo[9] - property[PRO_OBJ_SHOOT_HEIGHT] / 2),
                                (short) (baseInfo[8] + property[PRO_OBJ_SHOOT_WIDTH] / 2),
                                (short) (baseInfo[9] + property[PRO_OBJ_SHOOT_HEIGHT] / 2)
                        })
                        && Tools.isHappened(property[PRO_OBJ_SHOOT_PROBABILITY])
                        && isAfoul <= -1
                        && isRun <= -1 && isAttack <= -1
                        && isChase <= -1 && isJump <= -1 && isStand <= -1
        ) {
            isChase = -1;
            isAfoul = -1;
            isRun = -1;
            isAttack = -1;
            isStand = -1;
            isJump = -1;
            if (isShoot <= -1) {
                isShoot = 5;
            } else if (isShoot > -1) {
                isShoot--;
            }
            // Shooting re-aims the heading at the hero on every tick of the branch.
            for_dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
            order = ORDER_SHOOT;
        } else if (disX <= property[PRO_OBJ_ATTACK_WIDTH] / 2 && disY <= property[PRO_OBJ_ATTACK_HEIGHT] / 2) {
            // A close hero that no branch claimed can still start an afoul run, if it is in the
            // afoul zone and the draw succeeds. Otherwise order stays ORDER_STAND and no counter
            // changes. This check has no counter guard, so it can also run while another counter
            // is live.
            if (Tools.isRectIntersect(
                    new short[]{
                            (short) (CGame.curHero.baseInfo[8] - 5),
                            (short) (CGame.curHero.baseInfo[9] - 20),
                            (short) (CGame.curHero.baseInfo[8] + 5),
                            CGame.curHero.baseInfo[9]
                    },
                    new short[]{
                            (short) (baseInfo[8] - property[PRO_OBJ_AFOUL_WIDTH] / 2),
                            (short) (baseInfo[9] - property[PRO_OBJ_AFOUL_HEIGHT] / 2),
                            (short) (baseInfo[8] + property[PRO_OBJ_AFOUL_WIDTH] / 2),
                            (short) (baseInfo[9] + property[PRO_OBJ_AFOUL_HEIGHT] / 2)
                    })
                    && Tools.isHappened(property[PRO_OBJ_AFOUL_PROBABILITY])) {
                isChase = -1;
                isRun = -1;
                isJump = -1;
                isAttack = -1;
                isStand = -1;
                isShoot = -1;
                if (isAfoul <= -1) {
                    afoulCount = 0;
                    isAfoul = 15;
                } else if (isAfoul > -1) {
                    isAfoul--;
                }
            }
        } else {
            // Stand fallback: a 2-count stand counter holds ORDER_STAND for 4 ticks in all. Every
            // branch except the close-range check needs isStand at -1.
            isChase = -1;
            isAfoul = -1;
            isRun = -1;
            isAttack = -1;
            isShoot = -1;
            isJump = -1;
            if (isStand <= -1) {
                isStand = 2;
            } else if (isStand > -1) {
                isStand--;
            }
            order = ORDER_STAND;
        }
    }

    public void getShoadowActionType() {

        // Shadow decision with nothing holding a branch. Within half the attack zone on both axes
        // the order is ORDER_ATTACK. Otherwise the chase counter is loaded or decremented, and the
        // same 80/80/20 draws as the off-camera boss case pick a run toward the hero, a walk
        // toward it, or an attack.
        order = ORDER_STAND;
        int disX = Math.abs(baseInfo[8] - CGame.curHero.baseInfo[8]);
        int disY = Math.abs(baseInfo[9] - CGame.curHero.baseInfo[9]);
        if (disX <= property[PRO_OBJ_ATTACK_WIDTH] / 2 && disY <= property[PRO_OBJ_ATTACK_HEIGHT] / 2) {
            order = ORDER_ATTACK;
        } else {
            isAfoul = -1;
            isRun = -1;
            isJump = -1;
            isAttack = -1;
            isShoot = -1;
            isStand = -1;
            if (isChase <= -1) {
                isChase = 15;
            } else if (isChase > -1) {
                isChase--;
            }
            int dir = getDirFaceWith(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], 8);
            if (Tools.isHappened(80, 100)) {
                if (CGame.curMap.isCollision((baseInfo[8] + 16), baseInfo[9])
                        || CGame.curMap.isCollision((baseInfo[8] - 16), baseInfo[9])) {
                    order = ORDER_MOVE_DOWN;
                }
                switch (dir) {
                    case 0:
                        order = ORDER_RUN_LEFT;
                        break;
                    case 1:
                        order = ORDER_RUN_RIGHT;
                        break;
                    case 2:
                        order = ORDER_RUN_UP;
                        break;
                    case 3:
                        order = ORDER_RUN_DOWN;
                        break;
                    case 4:
                        order = ORDER_RUN_UP_LEFT;
                        break;
                    case 5:
                        order = ORDER_RUN_UP_RIGHT;
                        break;
                    case 6:
                        order = ORDER_RUN_DOWN_LEFT;
                        break;
                    case 7:
                        order = ORDER_RUN_DOWN_RIGHT;
                        break;
                }
            } else {
                if (Tools.isHappened(80, 100)) {
                    switch (dir) {
                        case 0:
                            order = ORDER_MOVE_LEFT;
                            break;
                        case 1:
                            order = ORDER_MOVE_RIGHT;
                            break;
                        case 2:
                            order = ORDER_MOVE_UP;
                            break;
                        case 3:
                            order = ORDER_MOVE_DOWN;
                            break;
                        case 4:
                            order = ORDER_MOVE_UP_LEFT;
                            break;
                        case 5:
                            order = ORDER_MOVE_UP_RIGHT;
                            break;
                        case 6:
                            order = ORDER_MOVE_DOWN_LEFT;
                            break;
                        case 7:
                            order = ORDER_MOVE_DOWN_RIGHT;
                            break;
                    }
                } else {
                    order = ORDER_ATTACK;
                }
            }
        }
    }

    @Override
    public void setState(short state) {
        if (state == 34)
            preState = baseInfo[3];
        // preState and cutOutState both record the state being left, and cutInState the one
        // entered.
        preState = baseInfo[3];
        cutInState = state;
        cutOutState = baseInfo[3];
        baseInfo[3] = state;
        // Zeroing logicRunTime makes every per-state timer and every first-tick check count from
        // this call.
        logicRunTime = 0;
        setFace();
        setDri();
        // Leaving ST_OBJ_STAND resets the attack chain, so doStandAttack's chain after a stand
        // starts from attack 1.
        switch (preState) {
            case ST_OBJ_STAND:
                attackId = 0;
                break;
        }
        switch (baseInfo[3]) {
            // A grab ends path following.
            case ST_OBJ_GRASPED:
                property[PRO_PATH_END] = 1;
                break;
        }
        // The action is set before property[2] is read, so the speed belongs to the new action.
        setAction();
        property[2] = (short) this.getActionVX();
        // While the tile cartoon is shown, its action follows the state: 11 for jump attack, both
        // deaths, air hurt and being thrown, and 10 for every other state.
        if (isShowWater) {
            switch (this.baseInfo[3]) {
                case ST_OBJ_JUMP_ATTACK:
                case ST_OBJ_DIE:
                case ST_OBJ_ARI_HURT1:
                case ST_OBJ_CHUCKED:
                case ST_OBJ_DIE2:
                    updataCartoonControl(0, CGame.systemFaceAniID,
                            (short) 11, baseInfo[8],
                            baseInfo[9], false, (byte) -1);
                    break;
                default:
                    updataCartoonControl(0, CGame.systemFaceAniID,
                            (short) 10, baseInfo[8],
                            baseInfo[9], false, (byte) -1);
                    break;
            }
        }
    }

    public void hurtObjS() {
        // On key attack frames, hits other objects while this enemy is airborne or thrown. Each
        // on-screen object other than this one that is on the same line, on the enemy team,
        // hurtable and touching this attack box gets for_dir from getLeftOrRight, this object's
        // face, hurt state getAttackFrameHurtID() + 13, and a hit. The extra -(property[8] - 5)
        // cancels this object's own attack in XEnemy.hurtBy's sum, so each hit's base damage is 5.
        if (this.isKeyFrame() && this.isAttackFrame()) {
            for (int i = 0; i < CGame.pActorInScreen; i++) {
                XObject com = CGame.objList[CGame.actorInScreen[i]];
                if (com != null && com != this && isSameLine(com)) {
                    if (com.isEnemyTeam() && com.canBeHurt()) {
                        if (Tools.isRectIntersect(this.getAttackBox(), com.getCollisionBox())) {
                            com.for_dir = getLeftOrRight(com.baseInfo[8], baseInfo[8]);
                            com.nextFace = this.baseInfo[16];
                            com.setState((short) (this.getAttackFrameHurtID() + 13));
                            com.hurtBy(this, -(this.property[8] - 5));

                        }

                    }
                }
            }
            hurtMidObject();
        }

    }

    private void hurtMidObject() {
        // Hits every object in CGame.actorMidTeam that is on the same line, hurtable and touching
        // this attack box, with no extra attack.
        for (int i = 0; i < CGame.pActorMidTeam; i++) {
            XObject com = CGame.objList[CGame.actorMidTeam[i]];
            if (com != null && isSameLine(com) && com.canBeHurt()) {
                if (Tools.isRectIntersect(this.getAttackBox(),
                        com.getCollisionBox())) {
                    com.hurtBy(this, 0);
                }
            }
        }
    }

    public void hurtHero() {

        // Acts only on key attack frames, so callers may call it every tick. The hero is hit when
        // it can be hurt and this attack box meets its collision box. Its state becomes
        // getAttackFrameHurtID() + 23 only if canBeHurtEx also allows it, and the damage gets a
        // random extra from Tools.random(-20, +20). Mid-team objects are tested on the same frames
        // whether or not the hero was hit.
        if (isKeyFrame() && isAttackFrame()) {
            ishurt = false;
            if (CGame.curHero != null && CGame.curHero.canBeHurt() && Tools.isRectIntersect(this.getAttackBox(), CGame.curHero.getCollisionBox())) {
                if (CGame.curHero.canBeHurtEx()) {
                    CGame.curHero.setState((short) (this.getAttackFrameHurtID() + 23));
                }
                CGame.curHero.hurtBy(this, Tools.random(-20, +20));
                ishurt = true;
            }
            hurtMidObject();
        }
    }


    @Override
    public boolean hurtBy(XObject attacker, int addAtt) {
        boolean hurt = false;
        // Once flag 8192 is set, hits are ignored and false is returned. Any accepted hit ends
        // path following.
        if (!this.checkFlag(8192)) {
            if (property[PRO_PATH_END] == 0)
                property[PRO_PATH_END] = 1;
            // The damage is the attacker's property[8] plus addAtt, cast to short. Attacker actions 17
            // and 58 halve it, and then hero state 41 or XHero.isheroTurn adds half again. With
            // attack 30 and addAtt 0: 30 halves to 15, then 15 + 7 = 22.
            int damage = (short) (attacker.property[8] + addAtt);
            if (attacker.baseInfo[7] == 17 || attacker.baseInfo[7] == 58) {
                damage = damage / 2;
            }
            if (CGame.curHero.baseInfo[3] == XHero.ST_OBJ_TRANSFIGURATION || XHero.isheroTurn) {
                damage += damage >> 1;
            }
            // accumulated damage decides when boss 1 splits
            if (CGame.classAIIDs[baseInfo[0]] == 60) {
                bossHp += damage;
            }
            property[4] -= damage;
            cObj_addBonusShow(-damage, null, (byte) 1);
            // A fatal hit while thrown leaves the state alone, and doChucked turns it into
            // ST_OBJ_DIE2 on landing. Otherwise the object dies at once and gets flag 16384.
            if (property[4] <= 0 && baseInfo[3] != ST_OBJ_CHUCKED) {
                setState(ST_OBJ_DIE);
                setFlag(16384);
            }
            // If more than 5 ticks have passed since the previous hit, fall HP is refilled before
            // this hit is taken off. Rapid hits keep draining it. The attacker's raw property[8]
            // is subtracted here, not the adjusted damage.
            if (hurtTime > 5) {
                property[PRO_OBJ_FALL_HP] = property[PRO_OBJ_MAX_FALL_HP];
            }
            hurtTime = 0;

            property[PRO_OBJ_FALL_HP] -= attacker.property[8];
            hurt = true;
        }
        return hurt;
    }

    public final short getDirFaceWith(XObject obj, int type) {
        // Direction from this object toward obj, through getDirectionTo.
        int x = obj.baseInfo[8] - baseInfo[8];
        int y = obj.baseInfo[9] - baseInfo[9];
        return getDirectionTo(x, y, type);
    }

    public final short getDirFaceWith(int x, int y, int type) {
        // Direction from this object toward the point (x, y).
        x = x - baseInfo[8];
        y = y - baseInfo[9];
        return getDirectionTo(x, y, type);
    }

    public final byte getBackDirection(int dir) {
        return getCounterDirection((byte) dir);
    }

    public static final short getDirectionTo(int x, int y, int type) {
        // Only type 8 is handled; any other type gives -1. The angle from Tools.arcTan falls into
        // 32-wide sectors: (16, 48] gives 7, (48, 80] gives 3 (down), (80, 112] gives 6, (112,
        // 144] gives 0 (left), (144, 176] gives 4, (176, 208] gives 2 (up), (208, 240] gives 5,
        // and any other value 1 (right). Example: 100 falls in (80, 112] and gives 6, down-left.
        int angle = Tools.arcTan(x, y);
        int d;
        switch (type) {
            case 8:
                d = 16 < angle && angle <= 48 ? 7
                        : 48 < angle && angle <= 80 ? 3
                        : 80 < angle && angle <= 112 ? 6
                        : 112 < angle && angle <= 144 ? 0
                        : 144 < angle && angle <= 176 ? 4
                        : 176 < angle && angle <= 208 ? 2
                        : 208 < angle && angle <= 240 ? 5 : 1;
                break;
            default:
                d = -1;
                break;
        }
        return (short) d;
    }

    public static final byte getCounterDirection(byte dir) {
        // Opposite of a direction code, matching the pairs updataFaceAndForDir treats as
        // reversals: 0 and 1, 2 and 3, 4 and 7, 5 and 6. Any other value gives -1.
        int d;
        switch (dir) {
            case 0:
                d = 1;
                break;
            case 1:
                d = 0;
                break;
            case 2:
                d = 3;
                break;
            case 3:
                d = 2;
                break;
            case 4:
                d = 7;
                break;
            case 5:
                d = 6;
                break;
            case 6:
                d = 5;
                break;
            case 7:
                d = 4;
                break;
            default:
                d = -1;
                break;
        }
        return (byte) d;
    }

}
