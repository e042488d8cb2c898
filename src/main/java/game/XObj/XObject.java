/*
 * Abstract base for every game object, whose live state sits in two short arrays: baseInfo,
 * indexed by the INFO_OBJ_* constants (class, flags, state, layer, action, position, activation
 * box, direction, face), and property, indexed by PRO_OBJ_* (speed, HP, MP, attack). init must run
 * first: it attaches baseInfo, picks the start state, lets CGame set up scripts and then calls the
 * subclass initProperty. Each tick the game drives action (state dispatch to the do* hooks),
 * updateAnimation and paint, while movement goes through moveAStepTowards and its map and
 * exact-box collision tests. UpdateTrailer instead plays keyframes from CGame.m_trailers, and all
 * objects share the CGame tables classAIIDs, classFlags, animations and objList.
 */
package game.XObj;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.ui.Graphics;
import com.valvotia.mdl.ani.Animation;
import com.valvotia.mdl.ani.CartoonControl;
import com.valvotia.mdl.ani.MySpriterPlayer;

import game.CGame;
import game.Tools;
import game.config.dConfig;

import java.util.Vector;

public abstract class XObject {
    /**
     * Offsets inside one 9-byte trailer keyframe as UpdateTrailer reads it: a two-byte timer at 0,
     * action id at 2, text id at 3, two-byte x at 4, two-byte y at 6 and the flag byte at 8.
     */
    static final int ACTION_ID_POSITION = 2;
    /**
     * Bits of the keyframe flag byte: FLAG_FLIP_X picks facing left, FLAG_HIDE and FLAG_DEACTIVATE
     * hide the object (deactivate also stops its logic), and FLAG_KICKOFF_TRAILER detaches the
     * object from the trailer.
     */
    static final int FLAG_DEACTIVATE = 4;
    static final int FLAG_FLIP_X = 1;
    static final int FLAG_HIDE = 2;
    static final int FLAG_KICKOFF_TRAILER = 8;
    /**
     * FL_* values are bits of baseInfo[INFO_OBJ_FLAG] and are handled by setFlag, clearFlag and
     * checkFlag, which keep only the low 16 bits when writing.
     */
    public static final int FL_ACTION_NOT_CYCLE = 65536;
    public static final int FL_AUTOMOVE_IN_SCRIPT = 2048;
    /**
     * FL_CLASS_* bits are tested against CGame.classFlags for this object's class index, not
     * against the per-object flag word.
     */
    public static final byte FL_CLASS_IS_ACCURATECOLLISION = 32;
    public static final byte FL_CLASS_IS_BOSS = 16;
    public static final byte FL_CLASS_IS_ENEMY = 8;
    public static final byte FL_CLASS_IS_HERO = 4;
    public static final byte FL_CLASS_IS_ISBONEANI = 64;
    public static final byte FL_CLASS_IS_SYSTEM_OBJECT = 1;
    public static final byte FL_CLASS_NEED_EXACT_COLLISION = 2;
    public static final int FL_CREATE = 2;
    public static final int FL_DEAD = 8192;
    public static final int FL_DO_LOGIC = 8;
    public static final int FL_ENEMY_KEY_TEAM = 512;
    public static final int FL_ENEMY_TEAM = 256;
    public static final int FL_FREEZE_SQUENCE = 4096;
    public static final int FL_GLOBAL_LOGIC = 4;
    public static final int FL_INTO_DIE = 16384;
    public static final int FL_INVINCIBILITY = 32768;
    public static final int FL_MID_TEAM = 1024;
    public static final int FL_MY_KEY_TEAM = 128;
    public static final int FL_MY_TEAM = 64;
    public static final int FL_NEED_SAVE = 32;
    public static final byte FL_OBJ_LEGTH = 16;
    public static final int FL_VISIBLE = 16;
    public static final int FL_flipX = 1;
    static final int FRAME_FLAG_POSITION = 8;
    static final int FRAME_INDEX_POSITION = 0;
    public static final int FRAME_LENGTH = 9;
    /**
     * INFO_OBJ_* are indices into baseInfo; the methods below mostly use the raw numbers, e.g. 3
     * for state, 8 and 9 for x and y, 15 for direction and 16 for face.
     */
    public static final byte INFO_OBJ_ACITVE_X0 = 10;
    public static final byte INFO_OBJ_ACTION_ID = 7;
    public static final byte INFO_OBJ_ACTIVE_PARAM0 = 18;
    public static final byte INFO_OBJ_ACTIVE_PARAM1 = 19;
    public static final byte INFO_OBJ_ACTIVE_TYPE = 17;
    public static final byte INFO_OBJ_ACTIVE_X1 = 12;
    public static final byte INFO_OBJ_ACTIVE_Y0 = 11;
    public static final byte INFO_OBJ_ACTIVE_Y1 = 13;
    public static final byte INFO_OBJ_ACTOR_ID = 1;
    public static final byte INFO_OBJ_ANIMATION_ID = 6;
    public static final byte INFO_OBJ_BASE_LENGTH = 15;
    public static final byte INFO_OBJ_BELONG = 20;
    public static final byte INFO_OBJ_CLASS_IDX = 0;
    public static final byte INFO_OBJ_DATA_ID = 14;
    public static final byte INFO_OBJ_DIR = 15;
    public static final byte INFO_OBJ_FACE = 16;
    public static final byte INFO_OBJ_FLAG = 2;
    public static final byte INFO_OBJ_LAYER = 4;
    public static final byte INFO_OBJ_LENGTH = 21;
    public static final byte INFO_OBJ_SCRIPT_ID = 5;
    public static final byte INFO_OBJ_SPECIAL_STATE = 21;
    public static final byte INFO_OBJ_STATE = 3;
    public static final byte INFO_OBJ_X = 8;
    public static final byte INFO_OBJ_Y = 9;
    /**
     * Values of baseInfo[INFO_OBJ_LAYER]; an object on layer 100 skips the map and exact-box tests
     * in moveAStepTowards.
     */
    public static final short LAYER_BACK_GROUND = 0;
    public static final short LAYER_MIDDLE = 50;
    public static final short LAYER_SKY = 100;
    public static final byte NORMAL_ATT = 0;
    static final int POS_X_POSTIION = 4;
    static final int POS_Y_POSITION = 6;
    /**
     * PRO_OBJ_* index the property array; adjustHPMP keeps HP within 0..MAXHP and MP within
     * 0..MAXMP.
     */
    public static final byte PRO_OBJ_HP = 4;
    public static final byte PRO_OBJ_INITX = 14;
    public static final byte PRO_OBJ_INITY = 15;
    public static final byte PRO_OBJ_LENGTH = 19;
    public static final byte PRO_OBJ_MAXHP = 5;
    public static final byte PRO_OBJ_MAXMP = 7;
    public static final byte PRO_OBJ_MONEY = 13;
    public static final byte PRO_OBJ_MOVE_SPEED = 2;
    public static final byte PRO_OBJ_MP = 6;
    public static final byte PRO_OBJ_PHYSICS_ATTACK = 8;
    public static final byte PRO_OBJ_RECOVERY_PROBABILITY = 18;
    /**
     * Equals the lifetime limit that showHintInfo applies to its rising HP texts.
     */
    public static final int SHOW_DEC_HP_TIME = 30;
    /**
     * Values of baseInfo[INFO_OBJ_STATE] that action() dispatches; subclasses and HeroMoveWithS
     * also use other state numbers that have no case here.
     */
    public static final byte ST_OBJ_ATTACK = 5;
    public static final byte ST_OBJ_AUTOMOVE = 100;
    public static final byte ST_OBJ_DEFENCE = 7;
    public static final byte ST_OBJ_DIALOG = 3;
    public static final byte ST_OBJ_DIE = 8;
    public static final byte ST_OBJ_HURT = 6;
    public static final byte ST_OBJ_LENGHT = 9;
    public static final byte ST_OBJ_MOVE = 1;
    public static final byte ST_OBJ_STOP = 0;
    public static final byte ST_OBJ_WAIT = 2;
    /**
     * Same value as the literal colour that cObj_showBonusInfo passes to Tools.afficheSmall.
     */
    public static final int TEXTCOLOR_1 = 15979870;
    public static final int TEXTCOLOR_2 = 0;
    static final int TEXT_ID_POSITION = 3;
    /**
     * Values of baseInfo[INFO_OBJ_DIR]; the turning helpers (getLeftDirection, getRightDirection,
     * getCounterDirection) only map 0..3 and return -1 for the diagonals.
     */
    public static final byte DIR_LEFT = 0;
    public static final byte DIR_RIGHT = 1;
    public static final byte DIR_UP = 2;
    public static final byte DIR_DOWN = 3;
    public static final byte DIR_UP_LEFT = 4;
    public static final byte DIR_UP_RIGHT = 5;
    public static final byte DIR_DOWN_LEFT = 6;
    public static final byte DIR_DOWN_RIGHT = 7;
    public static final byte ACT_MOVE_LEFT = 0;
	public static final byte ACT_MOVE_RIGHT = 1;
	public static final byte ACT_MOVE_UP = 2;
	public static final byte ACT_MOVE_DOWN = 3;
	public static final byte ACT_MOVE_UP_LEFT = 4;
	public static final byte ACT_MOVE_UP_RIGHT = 5;
	public static final byte ACT_MOVE_DOWN_LEFT = 6;
	public static final byte ACT_MOVE_DOWN_RIGHT = 7;
	public static final byte ACT_ATTACK = 10;
	public static final byte ACT_EAT = 12;
	public static final byte ACT_RIDE = 13;
	public static final byte ACT_NONE = 100;
    public static final byte DOUBLE_ATT = 1;
    /**
     * These match the colType cases in checkAdtnCollsion: 0 compares two exact boxes, 1 tests this
     * object's position point against the other box.
     */
    private static final byte COL_TYPE_IS_EA_TO_EA = 0;
    private static final byte COL_TYPE_IS_POINT_TO_EA = 1;
    /**
     * cObj_showBonusInfo drops an entry once its counter reaches this same count of 10.
     */
    public static final int showBonuscounter = 10;
    static final byte DISPLAYTIME_BONUS = 10;
	public static final byte AT_FOLLOW_FIELD = 0;
	public static final byte AT_ACTIVE_ZONE = 1;
	public static final byte AT_LINK_OBJ_DIE = 2;
	public static final byte AT_TIME = 3;
	public static final byte AT_OTHER = 4;
    /**
     * Both arrays are filled in the static block at the end of the class.
     */
    public static final short[] DEFAULT_EXACT_COLLISION;
    public static final byte[] SAVED_INFO_DEFAULT;
    /**
     * Count of objects whose auto move was started from a script; setAutoMove raises it and
     * autoMove lowers it on finishing, and the count is shared by every object.
     */
    public static byte autoMoveNumInScript;
    /**
     * When non-null, paint, setAnimationAction, isActionOver and updateAnimation go through this
     * skeletal player instead of the frame animation.
     */
    public MySpriterPlayer SpriterPlayer;
    public byte attackID;
    /**
     * Animation cursor of the current action: [0] is the sequence frame and [1] the delay tick
     * within it; 0,0 is both the start and what isActionOver reads as finished.
     */
    public short[] asc;
    /**
     * Separate cursor for the efficacy overlay drawn by showEfficacyInfo.
     */
    public short[] asc_effeicy;
    /**
     * Shared per-object record indexed by INFO_OBJ_*; it is handed in by init rather than
     * allocated here.
     */
    public short[] baseInfo;
    public byte[] curScriptConditions;
    public byte[][] currentConditions;
    public byte[][] currentConducts;
    public int cutInState;
    public int cutOutState;
    /**
     * Last target computed by moveAStepTowards, kept even when the move was blocked; autoMove
     * reads it to detect overshoot.
     */
    public short dstX;
    public short dstY;
    /**
     * Staged direction that setDri copies into baseInfo[15]; nextFace is staged the same way for
     * setFace.
     */
    public short for_dir;
    public boolean hasWord;
    /**
     * Angle from the attacker to this object, stored by setHurt and used by
     * moveHurtDistance_AnyDirect.
     */
    private int hurtAngle;
    public byte hurtID;
    public short hurtMoveDirection;
    public boolean isEfficacy;
    public boolean isInScriptRunning;
    public short logicRunTime;
    /**
     * Track index within the current trailer; UpdateTrailer sets it to -1 when a keyframe kicks
     * the object off.
     */
    public int m_timelineIndex;
    String name;
    public short nextFace;
    public short objRunTime;
    /**
     * Position recorded by init after the object script has been set up.
     */
    public short pointerFirstBornX;
    public short pointerFirstBornY;
    public short preState;
    /**
     * Stats indexed by PRO_OBJ_*, filled by the subclass initProperty.
     */
    public short[] property;
    public short scanStartSubScriptID;
    public byte showEffectAction;
    public byte showEfficacyAnim;
    public short[] suitInfo;
    public short[] tempBox;
    /**
     * Rising damage texts, each a String[]{text, counter} advanced by showHintInfo.
     */
    public Vector vSubHP;
    /**
     * Index of a face frame to show above the object; -1 means none.
     */
    public int faceIndex;
    /**
     * Exact collision box, shifted by translateExactCollisionBox while checkAdtnCollsion tests a
     * move.
     */
    public short[] moveECBox;
    public short conditionIndex;
    /**
     * Task ids stored as decimal strings and used as indices into CGame.systemTasks by
     * showTaskInfo.
     */
    public Vector vTaskList;
    boolean isWater;
    boolean isShowWater;
    /**
     * Keyframe cursor into the trailer track, kept between UpdateTrailer calls so the search
     * starts where it last stopped.
     */
    public int m_currentKeyFrameIndex;
    /**
     * Fixed-size slot table with one slot; addCartoonControl never grows it.
     */
    public CartoonControl[] cartoonControl;
    /**
     * Bonus texts, each a String[]{text, counter, type} advanced by cObj_showBonusInfo.
     */
    Vector cObj_m_bonus;
    public short autoMoveEndX;
    public short autoMoveEndY;
    public short autoEndMoveDir;
    /**
     * Number of blocked steps during an auto move; autoMove ends the move when it reaches 4.
     */
    public int autoMoveDirChangeCounter;

    public abstract boolean canBeRecovery();

    public abstract boolean canBeHurtEx();

    public abstract byte[][] getSaveInfo();

    public abstract void initProperty();

    /**
     * getMyAim only picks objects for which this returns true.
     */
    public abstract boolean canBeHurt();

    public abstract boolean canBeChucked();

    /**
     * Called by setState and setDirection after they write the new value and on each trailer
     * keyframe, so the subclass chooses the animation action here.
     */
    public abstract void setAction();

    /**
     * Allocates only per-object buffers; baseInfo and property stay null until init and
     * initProperty run, so nothing that reads them may be called before init.
     */
    public XObject() {
        asc = new short[]{0, 0};
        asc_effeicy = new short[]{0, 0};
        tempBox = new short[4];
        vSubHP = new Vector();
        faceIndex = -1;
        moveECBox = new short[]{0, 0, 0, 0};
        conditionIndex = 0;
        vTaskList = new Vector();
        isWater = false;
        isShowWater = false;
        m_currentKeyFrameIndex = 0;
        cartoonControl = new CartoonControl[1];
        cObj_m_bonus = new Vector();
    }

    /**
     * Objects of class AI id 65 start in state 1 (move), all others in state 0 (stop); the state
     * is written directly, so setAction is not called and cutInState is untouched. The skeletal
     * player is created only for bone-animated classes that have an animation id and no player
     * yet, and it reuses the spriter and drawer of the CGame template at the same index.
     * initProperty comes last so subclasses see a fully set baseInfo.
     */
    public void init(short[] baseInfo) {
        this.baseInfo = baseInfo;
        if (CGame.classAIIDs[this.baseInfo[0]] == (short) 65) {
            this.baseInfo[3] = (short) 1;
        } else {
            this.baseInfo[3] = (short) 0;
        }
        CGame.initObjectScript(this);
        this.pointerFirstBornX = this.baseInfo[8];
        this.pointerFirstBornY = this.baseInfo[9];
        if (checkClassFlag(FL_CLASS_IS_ISBONEANI) && this.SpriterPlayer == null && this.baseInfo[6] != (short) -1) {
            this.SpriterPlayer = new MySpriterPlayer(CGame.SpriterPlayer[this.baseInfo[6]].getSpriter(), CGame.SpriterPlayer[this.baseInfo[6]].getSpriterDrawer());
        }
        initProperty();
    }

    /**
     * Packs image index into the high byte and palette into the low 8 bits, e.g. image 3, palette
     * 5 gives (3 << 8) | 5 = 773. The default suit table is loaded lazily from the animation; with
     * no suit table and animation id -1 the call does nothing.
     */
    private void setSuit(int part, int imageIndex, int paletteIndex) {
        if (this.suitInfo == null && this.baseInfo[6] != (short) -1) {
            this.suitInfo = CGame.animations[this.baseInfo[6]].getDefaultMLGInfo();
        }
        if (this.suitInfo != null) {
            this.suitInfo[part] = (short) ((imageIndex << 8) | (paletteIndex & 255));
        }
    }

    /**
     * suit holds {part, image, palette}; a negative part applies nothing.
     */
    public void putOnAPiece(short[] suit) {
        if (suit[0] >= (short) 0) {
            for (int i = 0; i < suit.length; i++) {
                setSuit(suit[0], suit[1], suit[2]);
            }
        }
    }

    /**
     * Each row of suit is {part, image, palette} and is applied in order, so a later row for the
     * same part wins.
     */
    public void putOnASuit(short[][] suit) {
        int i = 0;
        while (i < suit.length) {
            setSuit(suit[i][0], suit[i][1], suit[i][2]);
            i++;
        }
    }

    /**
     * Resets the script-related display state: the word hint and all pending task ids.
     */
    public void initScriptInfo() {
        this.hasWord = false;
        this.vTaskList.removeAllElements();
    }

    public final void setFlag(int flage) {
        this.baseInfo[2] = (short) (this.baseInfo[2] | flage);
    }

    public final void clearFlag(int flage) {
        // flage ^ -1 is the bitwise complement, so only the given bits are cleared.
        this.baseInfo[2] = (short) (this.baseInfo[2] & (flage ^ -1));
    }

    public final boolean checkFlag(int flage) {
        return (this.baseInfo[2] & flage) != 0;
    }

    /**
     * Looks up the flag set of this object's class through its class index baseInfo[0].
     */
    public final boolean checkClassFlag(int flag) {
        return checkClassFlag(CGame.classFlags[this.baseInfo[0]], flag);
    }

    public static final boolean checkClassFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Returns null when the animation id is negative or the slot in CGame.animations is empty; an
     * exception from the lookup is printed and also yields null.
     */
    public final Animation getAnimation() {
        Animation animation = null;
        try {
            int id = this.baseInfo[6];
            if (id < 0) {
                return null;
            }
            Animation aniu = CGame.animations[id];
            if (aniu == null) {
                return null;
            }
            animation = aniu;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animation;
    }

    /**
     * Same lookup as getAnimation but keyed by showEfficacyAnim.
     */
    public final Animation getEfficacyAnimation() {
        Animation animation = null;
        try {
            int id = this.showEfficacyAnim;
            if (id < 0) {
                return null;
            }
            Animation aniu = CGame.animations[id];
            if (aniu == null) {
                return null;
            }
            animation = aniu;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animation;
    }

    /**
     * Copies baseInfo[10..13] into the shared tempBox, so the returned array is overwritten by the
     * next call and must be copied to be kept.
     */
    public final short[] getActivateBox() {
        this.tempBox[0] = this.baseInfo[10];
        this.tempBox[1] = this.baseInfo[11];
        this.tempBox[2] = this.baseInfo[12];
        this.tempBox[3] = this.baseInfo[13];
        return this.tempBox;
    }

    /**
     * The box is stored as two corners, so both x values take dx and both y values take dy.
     */
    public final void translateActivateBox(int dx, int dy) {
        this.baseInfo[10] = (short) (this.baseInfo[10] + dx);
        this.baseInfo[11] = (short) (this.baseInfo[11] + dy);
        this.baseInfo[12] = (short) (this.baseInfo[12] + dx);
        this.baseInfo[13] = (short) (this.baseInfo[13] + dy);
    }

    /**
     * Shifts moveECBox the same way; checkAdtnCollsion uses a forward shift to test a move and a
     * backward shift to undo it.
     */
    public final void translateExactCollisionBox(int dx, int dy) {
        this.moveECBox[0] = (short) (this.moveECBox[0] + dx);
        this.moveECBox[1] = (short) (this.moveECBox[1] + dy);
        this.moveECBox[2] = (short) (this.moveECBox[2] + dx);
        this.moveECBox[3] = (short) (this.moveECBox[3] + dy);
    }

    /**
     * Only objects with a script id of 0 or more and no script already running ask CGame to scan;
     * the result is true only when that scan set isInScriptRunning.
     */
    public final boolean scanScript() {
        if (this.baseInfo[5] > (short) -1 && !this.isInScriptRunning) {
            CGame.scanScript(this);
            if (this.isInScriptRunning) {
                return true;
            }
        }
        return false;
    }

    /**
     * -1 in both fields means no state transition is pending.
     */
    public void clearCutInOutState() {
        this.cutInState = -1;
        this.cutOutState = -1;
    }

    public void setLayer(short layer) {
        this.baseInfo[4] = layer;
    }

    /**
     * Hides the object and stops its logic; activeMyself sets both flags again.
     */
    public void suspend() {
        clearFlag(FL_VISIBLE);
        clearFlag(FL_DO_LOGIC);
    }

    /**
     * Objects of class AI id 60 are treated as XEnemy and are reactivated only when their
     * iscreateClone field is false.
     */
    public void activeMyself() {
        if (CGame.classAIIDs[this.baseInfo[0]] != (short) 60) {
            setFlag(FL_DO_LOGIC);
            setFlag(FL_VISIBLE);
            return;
        }
        XEnemy idleHeroClone = (XEnemy) this;
        if (!idleHeroClone.iscreateClone) {
            setFlag(FL_DO_LOGIC);
            setFlag(FL_VISIBLE);
        }
    }

    /**
     * Calls the hook for the current state in baseInfo[3]; states with no case do nothing here,
     * and the result is always false.
     */
    public boolean action() {
        switch (this.baseInfo[3]) {
            case ST_OBJ_STOP:
                doStop();
                break;
            case ST_OBJ_MOVE:
                doMove();
                break;
            case ST_OBJ_WAIT:
                doWait();
                break;
            case ST_OBJ_DIALOG:
                doDialog();
                break;
            case ST_OBJ_ATTACK:
                doAttack();
                break;
            case ST_OBJ_HURT:
                doHurt();
                break;
            case ST_OBJ_DEFENCE:
                doDefence();
                break;
            case ST_OBJ_DIE:
                doDie();
                break;
            case ST_OBJ_AUTOMOVE:
                doAutoMove();
                break;
        }
        return false;
    }

    /**
     * The per-state hooks have empty bodies here; subclasses override the states they use.
     */
    public void doStop() {
    }

    public void doWait() {
    }

    public void doDialog() {
    }

    public void doMove() {
    }

    public void doAutoMove() {
    }

    public void doAttack() {
    }

    public void doHurt() {
    }

    public void doDefence() {
    }

    public void doDie() {
    }

    /**
     * Plays one track of the current trailer by moving m_currentKeyFrameIndex until it brackets
     * CGame.m_currentTrailerTimer, applying a keyframe when the timer equals its time, and then
     * interpolating the position toward the next keyframe. m_timelineIndex must point at a valid
     * track when this is called.
     */
    public void UpdateTrailer() {
        byte[] timeline = CGame.m_trailers[CGame.m_currentTrailerID][this.m_timelineIndex];
        int keyFrameCount = timeline.length / FRAME_LENGTH;
        int frameOffset;
        while (true) {
            frameOffset = this.m_currentKeyFrameIndex * FRAME_LENGTH;
            int flags = timeline[FRAME_FLAG_POSITION + frameOffset];
            short timer = CGame.CombineShort(timeline[0 + frameOffset], timeline[1 + frameOffset]);
            // A keyframe is applied only when m_currentTrailerTimerX3 is a multiple of 3, so it
            // fires once per timer value rather than on every sub-tick.
            if (CGame.m_currentTrailerTimer == timer) {
                if (CGame.m_currentTrailerTimerX3 % 3 == 0) {
                    // XSysTrailer objects skip visibility and facing but still get kickoff,
                    // position, text and action handling.
                    if (!(this instanceof XSysTrailer)) {
                        if ((flags & FLAG_HIDE) == FLAG_HIDE || (flags & FLAG_DEACTIVATE) == FLAG_DEACTIVATE) {
                            clearFlag(FL_VISIBLE);
                            if ((flags & FLAG_DEACTIVATE) == FLAG_DEACTIVATE) {
                                clearFlag(FL_DO_LOGIC);
                            }
                        } else {
                            setFlag(FL_VISIBLE);
                        }
                        // Flip means facing left: direction and face both become 0; otherwise both
                        // become 1, and setAction runs after either.
                        if ((flags & FLAG_FLIP_X) == FLAG_FLIP_X) {
                            this.for_dir = (short) 0;
                            setDri();
                            this.nextFace = (short) 0;
                            setFace();
                            setAction();
                        } else {
                            this.for_dir = (short) 1;
                            setDri();
                            this.nextFace = (short) 1;
                            setFace();
                            setAction();
                        }
                    }
                    // Kickoff returns before position or action are read, leaving the object where
                    // it was.
                    if ((flags & FLAG_KICKOFF_TRAILER) == FLAG_KICKOFF_TRAILER) {
                        this.m_timelineIndex = -1;
                        return;
                    }
                    int action = timeline[frameOffset + ACTION_ID_POSITION] & 255;
                    this.baseInfo[8] = CGame.CombineShort(timeline[POS_X_POSTIION + frameOffset], timeline[POS_X_POSTIION + 1 + frameOffset]);
                    this.baseInfo[9] = CGame.CombineShort(timeline[POS_Y_POSITION + frameOffset], timeline[POS_Y_POSITION + 1 + frameOffset]);
                    short textId = timeline[TEXT_ID_POSITION + frameOffset];
                    // The text id byte is sign-extended, so a negative byte means the keyframe
                    // carries no text.
                    boolean has_word = textId >= (short) 0;
                    // Only class AI id 11 controls the shared trailer caption; a keyframe without
                    // text clears it to -1, and one with text restarts stsCounter.
                    if (CGame.classAIIDs[this.baseInfo[0]] == (short) 11) {
                        if (has_word) {
                            CGame.trailerShowStrID = textId;
                            CGame.stsCounter = 0;
                        } else {
                            CGame.trailerShowStrID = -1;
                        }
                    }
                    // Chooses a sound effect index from the pair of class AI id and action id; for
                    // class 0, actions 14..16 give effects 1..3 and actions 17..21 give effects
                    // 4..8 through the offsets below.
                    switch (CGame.classAIIDs[this.baseInfo[0]]) {
                        case (short) 0:
                            switch (action) {
                                case (short) 12:
                                case (short) 46:
                                    MainActivity.GameMusic.playEffectMusic(0);
                                    break;
                                case (short) 14:
                                case (short) 15:
                                case (short) 16:
                                    MainActivity.GameMusic.playEffectMusic(action + 1 - 14);
                                    break;
                                case (short) 17:
                                case (short) 18:
                                case (short) 19:
                                case (short) 20:
                                case (short) 21:
                                    MainActivity.GameMusic.playEffectMusic(action + 4 - 17);
                                    break;
                                case (short) 22:
                                    MainActivity.GameMusic.playEffectMusic(9);
                                    break;
                                case (short) 32:
                                    MainActivity.GameMusic.playEffectMusic(15);
                                    break;
                                case (short) 43:
                                    MainActivity.GameMusic.playEffectMusic(11);
                                    break;
                                case (short) 47:
                                    MainActivity.GameMusic.playEffectMusic(12);
                                    break;
                                case (short) 48:
                                    MainActivity.GameMusic.playEffectMusic(13);
                                    break;
                                case (short) 54:
                                    MainActivity.GameMusic.playEffectMusic(38);
                                    break;
                                case (short) 56:
                                    MainActivity.GameMusic.playEffectMusic(39);
                                    break;
                                case (short) 57:
                                    MainActivity.GameMusic.playEffectMusic(40);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case (short) 16:
                            if (action == (short) 22) {
                                MainActivity.GameMusic.playEffectMusic(36);
                                break;
                            }
                            break;
                        case (short) 22:
                            switch (action) {
                                case (short) 11:
                                    MainActivity.GameMusic.playEffectMusic(32);
                                    break;
                                case (short) 12:
                                case (short) 13:
                                case (short) 14:
                                case (short) 17:
                                case (short) 20:
                                    MainActivity.GameMusic.playEffectMusic(31);
                                    break;
                                case (short) 22:
                                    MainActivity.GameMusic.playEffectMusic(33);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case (short) 65:
                            switch (action) {
                                case (short) 11:
                                    MainActivity.GameMusic.playEffectMusic(32);
                                    break;
                                case (short) 12:
                                case (short) 13:
                                case (short) 14:
                                case (short) 17:
                                case (short) 20:
                                    MainActivity.GameMusic.playEffectMusic(31);
                                    break;
                                case (short) 22:
                                    MainActivity.GameMusic.playEffectMusic(34);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case (short) 68:
                            switch (action) {
                                case (short) 5:
                                    MainActivity.GameMusic.playEffectMusic(22);
                                    break;
                                case (short) 11:
                                    MainActivity.GameMusic.playEffectMusic(25);
                                    break;
                                case (short) 14:
                                    MainActivity.GameMusic.playEffectMusic(24);
                                    break;
                                case (short) 22:
                                    MainActivity.GameMusic.playEffectMusic(21);
                                    break;
                                case (short) 23:
                                    MainActivity.GameMusic.playEffectMusic(23);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case (short) 69:
                            if (action == (short) 1) {
                                MainActivity.GameMusic.playEffectMusic(35);
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                    // The action is set after the sound so setAnimationAction restarts the cursor
                    // for the keyframe's action.
                    setAnimationAction((short) action);
                }
                // This break ends the search whenever the timer matches, whether or not the
                // sub-tick allowed the keyframe to be applied.
                break;
            }
            // Stops searching when the timer is past the last keyframe, or lies strictly between
            // this keyframe and the next one.
            if (CGame.m_currentTrailerTimer > CGame.CombineShort(timeline[(timeline.length - 9) + 0], timeline[(timeline.length - 9) + 1]) || (CGame.m_currentTrailerTimer > timer && CGame.m_currentTrailerTimer < CGame.CombineShort(timeline[frameOffset + 9], timeline[frameOffset + 9 + 1]))) {
                break;
            }
            // A timer earlier than this keyframe steps back; before the first keyframe the object
            // is hidden and the cursor stays at 0.
            if (CGame.m_currentTrailerTimer < timer) {
                this.m_currentKeyFrameIndex--;
                if (this.m_currentKeyFrameIndex < 0) {
                    clearFlag(FL_VISIBLE);
                    this.m_currentKeyFrameIndex = 0;
                    return;
                }
                continue;
            }
            // A timer at or past the next keyframe advances the cursor, and the loop re-checks the
            // new keyframe.
            if (CGame.m_currentTrailerTimer >= CGame.CombineShort(timeline[frameOffset + 9], timeline[frameOffset + 9 + 1])) {
                this.m_currentKeyFrameIndex++;
            }
        }
        // interpolate the position between this key frame and the next one
        if (this.m_currentKeyFrameIndex < keyFrameCount - 1) {
            int x = CGame.CombineShort(timeline[4 + frameOffset], timeline[5 + frameOffset]);
            int y = CGame.CombineShort(timeline[6 + frameOffset], timeline[7 + frameOffset]);
            int nextX = CGame.CombineShort(timeline[4 + 9 + frameOffset], timeline[5 + 9 + frameOffset]);
            int nextY = CGame.CombineShort(timeline[6 + 9 + frameOffset], timeline[7 + 9 + frameOffset]);
            // Both counts are in thirds of a timer unit; e.g. keyframes at 10 and 20 with x 100
            // and 160 and m_currentTrailerTimerX3 = 45 give total 30, passed 15 and x = 60 * 15 /
            // 30 + 100 = 130.
            int totalFrames = (CGame.CombineShort(timeline[frameOffset + 9], timeline[frameOffset + 9 + 1]) - CGame.CombineShort(timeline[0 + frameOffset], timeline[1 + frameOffset])) * 3;
            int passedFrames = CGame.m_currentTrailerTimerX3 - CGame.CombineShort(timeline[0 + frameOffset], timeline[1 + frameOffset]) * 3;
            this.baseInfo[8] = (short) ((nextX - x) * passedFrames / totalFrames + x);
            this.baseInfo[9] = (short) ((nextY - y) * passedFrames / totalFrames + y);
        }
    }

    /**
     * Skeletal objects advance only while the game is unpaused in state 4 or in states 8 or 9, are
     * drawn in every state, and return early without the hint, HP, face and task overlays.
     */
    public void paint(Graphics g, int toX, int toY) {
        boolean flipX;
        if (this.SpriterPlayer != null) {
            if ((!CGame.m_gamePause && CGame.gameState == 4) || CGame.gameState == 8 || CGame.gameState == 9) {
                this.SpriterPlayer.update(toX, toY);
            }
            this.SpriterPlayer.draw();
            return;
        }
        Animation animation = getAnimation();
        if (animation != null) {
            if (checkClassFlag(FL_CLASS_IS_HERO)) {
                short frame = this.asc[0];
                // Frame animations are mirrored when the direction is 0 (left); heroes are drawn
                // with their suit table, others without.
                if (this.baseInfo[15] != (short)0) {
                    flipX = false;
                } else {
                    flipX = true;
                }
                animation.drawFrame(g, this.baseInfo[7], frame, toX, toY, flipX, this.suitInfo);
            } else {
				short frame = this.asc[0];
				if (this.baseInfo[15] != (short)0) {
					flipX = false;
				} else {
					flipX = true;
				}
				animation.drawFrameWithNoSuit(g, this.baseInfo[7], frame, toX, toY, flipX);
            }
            if (!checkFlag(FL_DEAD)) {
                showHintInfo(g, toX, toY);
                // HP and MP are shown only for enemies or bosses that are not in state 8 (die).
                if (!(this.baseInfo[3] == (short) 8 || !(checkClassFlag(FL_CLASS_IS_ENEMY) || checkClassFlag(FL_CLASS_IS_BOSS)))) {
                    showHPMPInfo(g, toX, toY);
                }
                showFaceInfo(g, toX, toY - 50);
                showTaskInfo(g, toX, toY - 55);
            }
        }
    }

    public final void showHPMPInfo(Graphics g, int drawX, int drawY) {
    }

    /**
     * The inequality test only skips a write of the same value.
     */
    public final void setFaceInfo(int faceIndex) {
        if (this.faceIndex != faceIndex) {
            this.faceIndex = faceIndex;
        }
    }

    /**
     * The face keeps being drawn each frame until drawPublicFrame returns true, which clears it to
     * -1.
     */
    public final void showFaceInfo(Graphics g, int drawX, int drawY) {
        if (this.faceIndex != -1 && CGame.drawPublicFrame(g, (byte) 0, this.faceIndex, drawX, drawY)) {
            setFaceInfo(-1);
        }
    }

    public final void showWordInfo(Graphics g, int drawX, int drawY) {
        // Shown only while the object has a word and its Manhattan distance to CGame.curHero is
        // under 104.
        if (this.hasWord && Math.abs(CGame.curHero.baseInfo[8] - this.baseInfo[8]) + Math.abs(CGame.curHero.baseInfo[9] - this.baseInfo[9]) < 104) {
            CGame.drawPublicFrame(g, (byte) 0, -1, drawX, drawY);
        }
    }

    /**
     * Scans task ids from the end so removals do not shift unvisited entries; tasks whose state is
     * 100 are dropped and the highest remaining state decides the marker. E.g. states {100, 3, 99}
     * drop the first and pick 99. Any state other than -1 suppresses the word hint, even one above
     * 99 that draws nothing, and the word hint is drawn 5 pixels lower only when no task is shown.
     */
    public final void showTaskInfo(Graphics g, int drawX, int drawY) {
        boolean isShow = false;
        if (this.vTaskList.size() > 0) {
            int takState = -1;
            int i = this.vTaskList.size();
            while (true) {
                i--;
                if (i < 0) {
                    break;
                }
                int temPrew = CGame.systemTasks[Integer.parseInt((String) this.vTaskList.elementAt(i))];
                if (temPrew == 100) {
                    this.vTaskList.removeElementAt(i);
                } else if (temPrew > takState) {
                    takState = temPrew;
                }
            }
            if (takState != -1) {
                isShow = true;
                if (takState == 0) {
                    CGame.drawPublicFrame(g, (byte) 0, -1, drawX, drawY);
                } else if (takState < 1 || takState >= 99) {
                    if (takState == 99) {
                        CGame.drawPublicFrame(g, (byte) 0, -1, drawX, drawY);
                    }
                } else {
                    CGame.drawPublicFrame(g, (byte) 0, -1, drawX, drawY);
                }
            }
        }
        if (!isShow) {
            showWordInfo(g, drawX, drawY + 5);
        }
    }

    /**
     * Texts starting with "-" advance their counter by 2 and are not drawn here; others advance by
     * 1 and, once positive, are drawn rising 5 pixels per tick from 100 above drawY. Each entry is
     * removed and put back at the same index only while its counter stays under 30.
     */
    public final void showHintInfo(Graphics g, int drawX, int drawY) {
        for (int i = 0; i < this.vSubHP.size(); i++) {
            String[] subHP = (String[]) this.vSubHP.elementAt(i);
            int width = 0;
            int counter = Integer.parseInt(subHP[1]);
            if (subHP[0].startsWith("-")) {
                counter += 2;
				width = String.valueOf(subHP[0]).length() << 2;
            } else {
                counter++;
                if (counter > 0) {
                    Tools.drawArtFont(g, subHP[0], drawX, (drawY - 100) - (counter * 5), 33, 15776265, 0);
                }
            }
            this.vSubHP.removeElementAt(i);
            if (counter < 30) {
                subHP[1] = String.valueOf(counter);
                this.vSubHP.insertElementAt(subHP, i);
            }
        }
    }

    /**
     * Default accepts every hit; subclasses override it to apply damage.
     */
    public boolean hurtBy(XObject obj, int attack) {
        return true;
    }

    /**
     * Computes a target in dstX/dstY from either a direction (0..7) with property[2] as speed or,
     * for direction -1, the raw speedX/speedY, then tests x and y separately so a blocked axis
     * does not stop the other. The result is true when at least one axis was not locked.
     */
    public final boolean moveAStepTowards(int toDirection, int speedX, int speedY) {
        short lastX = this.baseInfo[8];
        this.dstX = lastX;
        short lastY = this.baseInfo[9];
        this.dstY = lastY;
        boolean isHero = false;
        int dblY;
        int dblX;
        // (dblX, dblY) is a vector from CGame; a hero in state 2 uses the Ex variant. For the hero
        // it splits the speed between the two axes in the straight-direction cases.
        if (this instanceof XHero && this.baseInfo[3] == (short) 2) {
            dblY = CGame.circleHeightEx;
            dblX = CGame.circleWidthEx;
        } else {
            dblY = CGame.circleHeight;
            dblX = CGame.circleWidth;
        }
        // Layer 1 at the start cell is set to -1 while the step is tested, and written back from
        // isTile4 before each return.
        int isTile4 = CGame.curMap.getLayerData((byte) 1, lastX, lastY);
        CGame.curMap.setLayerData((byte) 1, lastX, lastY, (byte) -1);
        if (toDirection != -1) {
            int p_sp = this.property[2];
            if (this instanceof XHero) {
                isHero = true;
            }
            switch (toDirection) {
                // A minor component below half the vector length (under 30 degrees off the axis)
                // is zeroed. E.g. speed 6, dblX -40, dblY 30: length 50, 60 is not below 50, so
                // stepX = 4 and stepY = 3 (from 4.8 and 3.6), and y grows by 3. With a zero vector
                // the division gives NaN and the int cast makes the step 0.
                case DIR_LEFT: {
                    if (Math.abs(dblY) * 2 < Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d))) {
                        dblY = 0;
                    }
                    int stepX = (int) Math.abs(p_sp * dblX / Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d)));
                    // Non-heroes, auto-moving objects (state 100) and heroes for which
                    // HeroMoveWithS is true move the full speed along the main axis only.
                    if (!isHero || this.baseInfo[3] == (short) 100 || HeroMoveWithS()) {
                        stepX = p_sp;
                    }
                    // Near an edge the axis does not move at all rather than taking a partial
                    // step, so x stays above 0 and below the map width.
                    if (this.dstX > stepX) {
                        this.dstX = (short) (this.dstX - stepX);
                    }
                    if (isHero && dblY != 0 && this.baseInfo[3] != (short) 100 && !HeroMoveWithS()) {
                        int stepY = (int) Math.abs(p_sp * dblY / Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d)));
                        if (dblY > 0) {
                            if (this.dstY < CGame.curMap.getMapHeight() - stepY) {
                                this.dstY = (short) (this.dstY + stepY);
                            }
                        } else if (this.dstY > stepY) {
                            this.dstY = (short) (this.dstY - stepY);
                        }
                    }
                    break;
                }
                case DIR_RIGHT: {
                    if (Math.abs(dblY) * 2 < Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d))) {
                        dblY = 0;
                    }
                    int stepX = (int) Math.abs(p_sp * dblX / Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d)));
                    if (!isHero || this.baseInfo[3] == (short) 100 || HeroMoveWithS()) {
                        stepX = p_sp;
                    }
                    if (this.dstX < CGame.curMap.getMapWidth() - stepX) {
                        this.dstX = (short) (this.dstX + stepX);
                    }
                    if (isHero && dblY != 0 && this.baseInfo[3] != (short) 100 && !HeroMoveWithS()) {
                        int stepY = (int) Math.abs(p_sp * dblY / Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d)));
                        if (dblY > 0) {
                            if (this.dstY < CGame.curMap.getMapHeight() - stepY) {
                                this.dstY = (short) (this.dstY + stepY);
                            }
                        } else if (this.dstY > stepY) {
                            this.dstY = (short) (this.dstY - stepY);
                        }
                    }
                    break;
                }
                case DIR_UP: {
                    if (Math.abs(dblX) * 2 < Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d))) {
                        dblX = 0;
                    }
                    int stepY = (int) Math.abs(p_sp * dblY / Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d)));
                    if (!isHero || this.baseInfo[3] == (short) 100 || HeroMoveWithS()) {
                        stepY = p_sp;
                    }
                    if (this.dstY > stepY) {
                        this.dstY = (short) (this.dstY - stepY);
                    }
                    // Moving vertically with a sideways component also turns the hero's direction
                    // and face toward the sign of dblX.
                    if (isHero && dblX != 0 && this.baseInfo[3] != (short) 100 && !HeroMoveWithS()) {
                        int stepX = (int) Math.abs(p_sp * dblX / Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d)));
                        if (dblX > 0) {
                            if (this.baseInfo[15] != (short) 1) {
                                this.for_dir = (short) 1;
                                this.nextFace = (short) 1;
                                setFace();
                                setDri();
                            }
                            if (this.dstX < CGame.curMap.getMapWidth() - stepX) {
                                this.dstX = (short) (this.dstX + stepX);
                            }
                        } else {
                            if (this.baseInfo[15] != (short) 0) {
                                this.for_dir = (short) 0;
                                this.nextFace = (short) 0;
                                setFace();
                                setDri();
                            }
                            if (this.dstX > stepX) {
                                this.dstX = (short) (this.dstX - stepX);
                            }
                        }
                    }
                    break;
                }
                case DIR_DOWN: {
                    if (Math.abs(dblX) * 2 < Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d))) {
                        dblX = 0;
                    }
                    int stepY = (int) Math.abs(p_sp * dblY / Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d)));
                    if (!isHero || this.baseInfo[3] == (short) 100 || HeroMoveWithS()) {
                        stepY = p_sp;
                    }
                    if (this.dstY < CGame.curMap.getMapHeight() - stepY) {
                        this.dstY = (short) (this.dstY + stepY);
                    }
                    if (isHero && dblX != 0 && this.baseInfo[3] != (short) 100 && !HeroMoveWithS()) {
                        int stepX = (int) Math.abs(p_sp * dblX / Math.sqrt(Math.pow(dblX, 2.0d) + Math.pow(dblY, 2.0d)));
                        if (dblX > 0) {
                            if (this.baseInfo[15] != (short) 1) {
                                this.for_dir = (short) 1;
                                this.nextFace = (short) 1;
                                setFace();
                                setDri();
                            }
                            if (this.dstX < CGame.curMap.getMapWidth() - stepX) {
                                this.dstX = (short) (this.dstX + stepX);
                            }
                        } else {
                            if (this.baseInfo[15] != (short) 0) {
                                this.for_dir = (short) 0;
                                this.nextFace = (short) 0;
                                setFace();
                                setDri();
                            }
                            if (this.dstX > stepX) {
                                this.dstX = (short) (this.dstX - stepX);
                            }
                        }
                    }
                    break;
                }
                // Diagonals move the full speed on both axes, each axis subject to the same edge
                // rule.
                case DIR_UP_LEFT:
                    if (this.dstY > p_sp) {
                        this.dstY = (short) (this.dstY - p_sp);
                    }
                    if (this.dstX > p_sp) {
                        this.dstX = (short) (this.dstX - p_sp);
                        break;
                    }
                    break;
                case DIR_UP_RIGHT:
                    if (this.dstY > p_sp) {
                        this.dstY = (short) (this.dstY - p_sp);
                    }
                    if (this.dstX < CGame.curMap.getMapWidth() - p_sp) {
                        this.dstX = (short) (this.dstX + p_sp);
                        break;
                    }
                    break;
                case DIR_DOWN_LEFT:
                    if (this.dstY < CGame.curMap.getMapHeight() - p_sp) {
                        this.dstY = (short) (this.dstY + p_sp);
                    }
                    if (this.dstX > p_sp) {
                        this.dstX = (short) (this.dstX - p_sp);
                        break;
                    }
                    break;
                case DIR_DOWN_RIGHT:
                    if (this.dstY < CGame.curMap.getMapHeight() - p_sp) {
                        this.dstY = (short) (this.dstY + p_sp);
                    }
                    if (this.dstX < CGame.curMap.getMapWidth() - p_sp) {
                        this.dstX = (short) (this.dstX + p_sp);
                        break;
                    }
                    break;
            }
        } else {
            // Raw offsets are clamped 8 pixels inside the map when they reach or pass an edge.
            this.dstX = (short) (this.dstX + speedX);
            this.dstY = (short) (this.dstY + speedY);
            if (this.dstX <= (short) 0) {
                this.dstX = (short) 8;
            } else if (this.dstX >= CGame.curMap.getMapWidth()) {
                this.dstX = (short) (CGame.curMap.getMapWidth() - 8);
            }
            if (this.dstY <= (short) 0) {
                this.dstY = (short) 8;
            } else if (this.dstY >= CGame.curMap.getMapHeight()) {
                this.dstY = (short) (CGame.curMap.getMapHeight() - 8);
            }
        }
        boolean xLock = false;
        boolean yLock = false;
        // Map collision is tested at the new x with the old y and at the old x with the new y,
        // followed by the exact-box test for that axis.
        if (this.baseInfo[4] != (short) 100) {
            if (lastX != this.dstX) {
                xLock = CGame.curMap.isCollision(this.dstX, lastY);
                if (!xLock) {
                    xLock = checkAdtnCollsion(true, this.dstX - lastX);
                }
            }
            if (lastY != this.dstY) {
                yLock = CGame.curMap.isCollision(lastX, this.dstY);
                if (!yLock) {
                    yLock = checkAdtnCollsion(false, this.dstY - lastY);
                }
            }
        }
        // A hero not in state 100, or an object whose baseInfo[20] names an existing object,
        // cannot leave CGame.cameraBox; both axes lock.
        if (this instanceof XHero) {
            if (this.baseInfo[3] != (short) 100 && !Tools.isPointInRect(this.dstX, this.dstY, CGame.cameraBox)) {
                xLock = true;
                yLock = true;
            }
        } else if (CGame.getObject(this.baseInfo[20]) != null && !Tools.isPointInRect(this.dstX, this.dstY, CGame.cameraBox)) {
            xLock = true;
            yLock = true;
        }
        if (!xLock) {
            // On level 1, an x outside XHero.heromoveX1..heromoveX2 restores the tile and returns
            // false without moving, and y is never applied on that level.
            if (CGame.curLevelID == 1 && (this.dstX < XHero.heromoveX1 || this.dstX > XHero.heromoveX2)) {
                CGame.curMap.setLayerData((byte) 1, lastX, lastY, (byte) isTile4);
                return false;
            }
            setXY(this.dstX, this.baseInfo[9]);
        }
        if (!yLock && CGame.curLevelID != 1) {
            setXY(this.baseInfo[8], this.dstY);
        }
        CGame.curMap.setLayerData((byte) 1, lastX, lastY, (byte) isTile4);
        // The result reflects the locks, not whether setXY ran, so on level 1 an unlocked y still
        // counts as movement.
        return !xLock || !yLock;
    }

    /**
     * Shifts moveECBox by the move along one axis and tests it against the hero and then objList
     * indices from the last down to 1. A hit undoes the shift and returns true; otherwise the
     * shifted box is kept. Classes without FL_CLASS_NEED_EXACT_COLLISION never collide here.
     */
    private boolean checkAdtnCollsion(boolean isVX, int move) {
        if (!checkClassFlag(FL_CLASS_NEED_EXACT_COLLISION)) {
            return false;
        }
        byte colType = (byte) 0;
        boolean isCol = false;
        if (colType == (byte) 0) {
            translateExactCollisionBox(isVX ? move : 0, isVX ? 0 : move);
        }
        XObject obj = CGame.curHero;
        if (obj != null && obj != this && obj.checkFlag(FL_VISIBLE) && obj.checkClassFlag(FL_CLASS_NEED_EXACT_COLLISION)) {
            switch (colType) {
                case (byte) 0:
                    if (Tools.isRectIntersect(this.moveECBox, obj.moveECBox)) {
                        isCol = true;
                        break;
                    }
                    break;
                case (byte) 1:
                    if (Tools.isPointInRect(this.baseInfo[8], this.baseInfo[9], obj.moveECBox)) {
                        isCol = true;
                        break;
                    }
                    break;
            }
        }
        if (!isCol) {
            int i = CGame.objList.length;
            while (true) {
                i--;
                if (i <= 0) {
                    break;
                }
                obj = CGame.objList[i];
                if (obj != null && obj != this && obj.checkFlag(FL_VISIBLE) && obj.checkClassFlag(FL_CLASS_NEED_EXACT_COLLISION)) {
                    switch (colType) {
                        case (byte) 0:
                            if (Tools.isRectIntersect(this.moveECBox, obj.moveECBox)) {
                                isCol = true;
                                break;
                            }
                            break;
                        case (byte) 1:
                            if (Tools.isPointInRect(this.baseInfo[8], this.baseInfo[9], obj.moveECBox)) {
                                isCol = true;
                                break;
                            }
                            break;
                    }
                    if (isCol) {
                        break;
                    }
                }
            }
        }
        if (!isCol) {
            return false;
        }
        if (colType == (byte) 0) {
            translateExactCollisionBox(isVX ? -move : 0, isVX ? 0 : -move);
        }
        return true;
    }

    /**
     * The default text is the negated injury, e.g. 25 becomes "-25". A new entry starts at counter
     * 0 when the list is empty and at -25 otherwise, so its display starts later than one added to
     * an empty list.
     */
    public final void addSubHPShow(int iInjury, String show) {
        if (show == null) {
            show = String.valueOf(-iInjury);
        }
        int y = 0;
        if (this.vSubHP.size() > 0) {
            Integer.parseInt(((String[]) this.vSubHP.elementAt(this.vSubHP.size() - 1))[1]);
            y -= 25;
        }
        this.vSubHP.addElement(new String[]{show, String.valueOf(y)});
    }

    /**
     * Below level 4, an object of class AI id 0 whose HP falls under half its maximum is refilled
     * to the maximum, e.g. max 100, HP 60, add -20 gives 40 < 50 and HP becomes 100; the result is
     * then clamped.
     */
    public final void addHP(int hp) {
        this.property[4] = (short) (this.property[4] + hp);
        if (CGame.curLevelID < 4 && CGame.classAIIDs[this.baseInfo[0]] == (short) 0 && this.property[4] < this.property[5] / 2) {
            this.property[4] = this.property[5];
        }
        adjustHPMP();
    }

    /**
     * MP changes only on level 2 or on levels above 3, but the clamp runs on every level.
     */
    public final void addMP(int mp) {
        if (CGame.curLevelID > 3 || CGame.curLevelID == 2) {
            this.property[6] = (short) (this.property[6] + mp);
        }
        adjustHPMP();
    }

    public final void adjustHPMP() {
        if (this.property[4] < (short) 0) {
            this.property[4] = (short) 0;
        } else if (this.property[4] > this.property[5]) {
            this.property[4] = this.property[5];
        }
        if (this.property[6] < (short) 0) {
            this.property[6] = (short) 0;
        } else if (this.property[6] > this.property[7]) {
            this.property[6] = this.property[7];
        }
    }

    /**
     * Either the dead flag or HP of 0 or less counts as dead.
     */
    public boolean isDead() {
        return checkFlag(FL_DEAD) || this.property[4] <= (short) 0;
    }

    /**
     * Records the old state in cutOutState and preState and the new one in cutInState, resets
     * logicRunTime and calls setAction; setting the current state again still resets all of these.
     */
    public void setState(short state) {
        this.cutInState = state;
        this.cutOutState = this.baseInfo[3];
        this.preState = this.baseInfo[3];
        this.baseInfo[3] = state;
        this.logicRunTime = (short) 0;
        setAction();
    }

    /**
     * Only direction changes here; the face in baseInfo[16] is left as it was.
     */
    public final void setDirection(short direction) {
        this.baseInfo[15] = direction;
        setAction();
    }

    /**
     * The action restarts when it differs from the current one, or always when baseInfo[1] is
     * nonzero; a restart clears the freeze flag, rewinds the cursor to 0,0 and forwards the action
     * to the skeletal player.
     */
    public final void setAnimationAction(short action) {
        if (this.baseInfo[1] != (short) 0 || this.baseInfo[7] != action) {
            if (checkFlag(FL_FREEZE_SQUENCE)) {
				clearFlag(FL_FREEZE_SQUENCE);
            }
            this.baseInfo[7] = action;
            this.asc[1] = (short) 0;
            this.asc[0] = (short) 0;
            if (this.SpriterPlayer != null) {
                this.SpriterPlayer.setAnimation(action);
            }
        }
    }

    /**
     * Because a restart also leaves the cursor at 0,0, the frame-based check reads true right
     * after setAnimationAction until the controller first advances.
     */
    public final boolean isActionOver() {
        if (this.SpriterPlayer != null) {
            return this.SpriterPlayer.isplayover();
        }
        return this.asc[0] == (short) 0 && this.asc[1] == (short) 0;
    }

    /**
     * moveAStepTowards applies each axis through this method, so an override sees x and y updates
     * as separate calls.
     */
    public void setXY(short x, short y) {
        this.baseInfo[8] = x;
        this.baseInfo[9] = y;
    }

    /**
     * Jumps to the last delay tick of the last sequence frame of the current action; freezing
     * stops updateAnimation from advancing it. The object must have an animation.
     */
    public final void setASC2End(boolean isFreezeAction) {
        Animation animation = getAnimation();
        int mCount = animation.getSquenceCount(this.baseInfo[7]);
        setASC((short) (mCount - 1), (short) (animation.getDelayCount(this.baseInfo[7], mCount - 1) - 1));
        if (isFreezeAction) {
            setFlag(FL_FREEZE_SQUENCE);
        }
    }

    public final void setASC2Start() {
        setASC((short) 0, (short) 0);
    }

    public final void setASC(short toASCIndex, short delay) {
        this.asc[0] = toASCIndex;
        this.asc[1] = delay;
    }

    /**
     * System objects and frozen sequences are not advanced. For skeletal objects the frame speed
     * is (dConfig.FPS_RATE * 50) / CGame.NowFps, so a lower measured frame rate plays faster, and
     * the frame cursor follows the skeletal player's current key.
     */
    public void updateAnimation() {
        if (!checkClassFlag(FL_CLASS_IS_SYSTEM_OBJECT) && !checkFlag(FL_FREEZE_SQUENCE)) {
            short animationID = this.baseInfo[6];
            short action = this.baseInfo[7];
            if (animationID >= (short) 0 && action >= (short) 0) {
                Animation animation = CGame.animations[animationID];
                if (animation != null) {
                    if (this.SpriterPlayer != null) {
                        this.SpriterPlayer.setFrameSpeed((dConfig.FPS_RATE * 50) / CGame.NowFps);
                        animation.updateActionSquenceController(action, this.asc, (short) this.SpriterPlayer.getcurrentKey());
                        return;
                    }
                    animation.updateActionSquenceController(action, this.asc);
                }
            }
        }
    }

    /**
     * Returns the 4-way direction from this object toward the other one.
     */
    public final short getDirFaceWith(XObject obj) {
        return getDirectionTo(obj.baseInfo[8] - this.baseInfo[8], obj.baseInfo[9] - this.baseInfo[9]);
    }

    public final short getDirFaceWith(int toX, int toY) {
        return getDirectionTo(toX - this.baseInfo[8], toY - this.baseInfo[9]);
    }

    public final byte getBackDirection() {
        return getCounterDirection(this.baseInfo[15]);
    }

    /**
     * Maps the current direction to its left-hand direction: left to down, right to up, up to
     * left, down to right; any other value gives -1.
     */
    public final byte getLeftDirection() {
        int i = -1;
        switch (this.baseInfo[15]) {
            case (byte) 0:
                i = 3;
                break;
            case (byte) 1:
                i = 2;
                break;
            case (byte) 2:
                i = 0;
                break;
            case (byte) 3:
                i = 1;
                break;
        }
        return (byte) i;
    }

    /**
     * Right-hand mapping: left to up, right to down, up to right, down to left; any other value
     * gives -1.
     */
    public final byte getRightDirection() {
        int i = -1;
        switch (this.baseInfo[15]) {
            case (byte) 0:
                i = 2;
                break;
            case (byte) 1:
                i = 3;
                break;
            case (byte) 2:
                i = 1;
                break;
            case (byte) 3:
                i = 0;
                break;
        }
        return (byte) i;
    }

    public static final short getDirectionTo(int dx, int dy) {
        return (short) getDirection(Tools.arcTan(dx, dy));
    }

    /**
     * Angle ranges: 32..96 gives down (3), 97..160 gives left (0), 161..223 gives up (2), and
     * everything below 32 or from 224 gives right (1).
     */
    private static final byte getDirection(int angle) {
        if (32 <= angle && angle <= 96) {
            return (byte) 3;
        }
        if (96 < angle && angle <= 160) {
            return (byte) 0;
        }
        if (160 >= angle || angle >= 224) {
            return (byte) 1;
        }
        return (byte) 2;
    }

    /**
     * Swaps left with right and up with down; diagonals and other values give -1.
     */
    public static final byte getCounterDirection(int direction) {
        int i = -1;
        switch (direction) {
            case (byte) 0:
                i = 1;
                break;
            case (byte) 1:
                i = 0;
                break;
            case (byte) 2:
                i = 3;
                break;
            case (byte) 3:
                i = 2;
                break;
        }
        return (byte) i;
    }

    /**
     * Returns degrees with 0 to the right, 90 down, 180 left and 270 up; other directions give 0.
     */
    public static final short getDirectionAngle(int direction) {
        int i = 0;
        switch (direction) {
            case (byte) 0:
                i = 180;
                break;
            case (byte) 1:
                i = 0;
                break;
            case (byte) 2:
                i = 270;
                break;
            case (byte) 3:
                i = 90;
                break;
        }
        return (short) i;
    }

    /**
     * Reads the attack box (kind 2) of the current action and sequence frame, mirrors its x
     * extents when the face is 0 unless both are 0, and moves it to map coordinates. E.g. x
     * extents 5 and 20 become -20 and -5.
     */
    public short[] getAttackBox() {
        short[] box = CGame.animations[this.baseInfo[6]].getBoxesInfo((byte) 2, this.baseInfo[7], this.asc[0]);
        if ((box[0] != (short) 0 || box[0] != box[2]) && this.baseInfo[16] == (short) 0) {
            int x = box[0];
            box[0] = (short) (-box[2]);
            box[2] = (short) (-x);
        }
        Tools.translate2MapCoordinate(box, this.baseInfo[8], this.baseInfo[9]);
        return box;
    }

    /**
     * Same as getAttackBox but reads box kind 1.
     */
    public final short[] getCollisionBox() {
        short[] box = CGame.animations[this.baseInfo[6]].getBoxesInfo((byte) 1, this.baseInfo[7], this.asc[0]);
        if ((box[0] != (short) 0 || box[0] != box[2]) && this.baseInfo[16] == (short) 0) {
            int x = box[0];
            box[0] = (short) (-box[2]);
            box[2] = (short) (-x);
        }
        Tools.translate2MapCoordinate(box, this.baseInfo[8], this.baseInfo[9]);
        return box;
    }

    public int getActionVX() {
        return CGame.animations[this.baseInfo[6]].getActionVX(this.baseInfo[7]);
    }

    public int getActionVY() {
        return CGame.animations[this.baseInfo[6]].getActionVY(this.baseInfo[7]);
    }

    public int getActionAX() {
        return CGame.animations[this.baseInfo[6]].getActionAX(this.baseInfo[7]);
    }

    public int getActionAY() {
        return CGame.animations[this.baseInfo[6]].getActionAY(this.baseInfo[7]);
    }

    /**
     * Builds a new box on each call and moves it to map coordinates at the object's position.
     */
    public short[] getDefaultAttackBox() {
        short[] box = new short[]{(short) -10, (short) -10, (short) 20, (short) 20};
        Tools.translate2MapCoordinate(box, this.baseInfo[8], this.baseInfo[9]);
        return box;
    }

    public short[] getDefaultCollisionBox() {
        short[] box = new short[]{(short) -10, (short) -10, (short) 20, (short) 20};
        Tools.translate2MapCoordinate(box, this.baseInfo[8], this.baseInfo[9]);
        return box;
    }

    /**
     * True only on the first delay tick of an attack frame, so the hit fires once per sequence
     * frame.
     */
    public boolean isKeyFrame() {
        boolean isAttackFrame = CGame.animations[this.baseInfo[6]].isAttackFrame(this.baseInfo[7], this.asc[0]);
        return this.asc[1] == (short) 0 && isAttackFrame;
    }

    public int getAttackFrameHurtID() {
        return CGame.animations[this.baseInfo[6]].getAttackFrameHurtID(this.baseInfo[7], this.asc[0]);
    }

    public final int getAttackFrameSkipNum() {
        return CGame.animations[this.baseInfo[6]].getAttackFrameSkipNum(this.baseInfo[7], this.asc[0]);
    }

    public int getAttackFrameMoveDistance() {
        return CGame.animations[this.baseInfo[6]].getAttackFrameMoveDistance(this.baseInfo[7], this.asc[0]);
    }

    public int getAllSquenceCount() {
        return CGame.animations[this.baseInfo[6]].getAllSquenceCount(this.baseInfo[7]);
    }

    public int getAllSquenceIndex() {
        return CGame.animations[this.baseInfo[6]].getAllSquenceIndex(this.baseInfo[7], this.asc);
    }

    /**
     * Like isKeyFrame but takes any nonzero reserve value of the frame as the marker.
     */
    public boolean isAttackFrame() {
        boolean isAttackFrame = CGame.animations[this.baseInfo[6]].getAttackFrameReserve(this.baseInfo[7], this.asc[0]) != 0;
        return this.asc[1] == (short) 0 && isAttackFrame;
    }

    /**
     * The angle points from the attack point toward this object, and the object enters state 6
     * (hurt), which calls setAction.
     */
    public final void setHurt(int atX, int atY, int hurtID, short direction) {
        this.hurtAngle = Tools.arcTan(this.baseInfo[8] - atX, this.baseInfo[9] - atY);
        this.hurtID = (byte) hurtID;
        this.hurtMoveDirection = direction;
        setState((short) 6);
    }

    /**
     * Borrows the speed slot: the frame's move distance times 3 (e.g. 4 becomes 12) is used as the
     * step in the current direction, and the old speed is restored afterward.
     */
    public final void moveAttackDistance() {
        short moveDistance = (short) getAttackFrameMoveDistance();
        moveDistance = (short) (moveDistance * 3);
        if (moveDistance != (short) 0) {
            short tempSP = this.property[2];
            this.property[2] = moveDistance;
            moveAStepTowards(this.baseInfo[15], this.property[2], this.property[2]);
            this.property[2] = tempSP;
        }
    }

    /**
     * Same borrowing as moveAttackDistance, without the factor of 3 and toward hurtMoveDirection.
     */
    public final void moveHurtDistance() {
        short moveDistance = (short) getAttackFrameMoveDistance();
        if (moveDistance != (short) 0) {
            short tempSP = this.property[2];
            this.property[2] = moveDistance;
            moveAStepTowards(this.hurtMoveDirection, 0, 0);
            this.property[2] = tempSP;
        }
    }

    /**
     * Direction -1 makes moveAStepTowards use raw offsets, here the frame distance split along
     * hurtAngle, clamped 8 pixels inside the map.
     */
    public final void moveHurtDistance_AnyDirect() {
        short moveDistance = (short) getAttackFrameMoveDistance();
        if (moveDistance != (short) 0) {
			moveAStepTowards(-1, Tools.lenCos(moveDistance, this.hurtAngle), Tools.lenSin(moveDistance, this.hurtAngle));
        }
    }

    /**
     * Stores the target and the direction to take on arrival and enters state 100 through
     * setState; a script-started move also sets FL_AUTOMOVE_IN_SCRIPT and raises the shared
     * counter.
     */
    public final void setAutoMove(int vEndX, int vEndY, int endDir, boolean isInScript) {
        autoMoveEndX = (short) vEndX;
        autoMoveEndY = (short) vEndY;
        autoEndMoveDir = (short) endDir;
        autoMoveDirChangeCounter = 0;
        setState(ST_OBJ_AUTOMOVE);
        if (isInScript) {
            setFlag(FL_AUTOMOVE_IN_SCRIPT);
            autoMoveNumInScript++;
        }
    }

    /**
     * Moves along x first and only then along y, turning through setDirection when needed; when
     * already at the target the direction defaults to right and the stop check below ends the
     * move.
     */
    public final void autoMove() {
        byte toDir = DIR_RIGHT;
        if (this.baseInfo[8] < autoMoveEndX) {
            toDir = DIR_RIGHT;
        } else if (this.baseInfo[8] > autoMoveEndX) {
            toDir = DIR_LEFT;
        } else if (this.baseInfo[9] < autoMoveEndY) {
            toDir = DIR_DOWN;
        } else if (this.baseInfo[9] > autoMoveEndY) {
            toDir = DIR_UP;
        }
        if (toDir != this.baseInfo[15]) {
            setDirection((short) toDir);
        }
        // The counter is reset only by setAutoMove, so four blocked steps in total end the move
        // even if some steps between them succeeded.
        if (!moveAStepTowards(this.baseInfo[15], 0, 0)) {
            this.autoMoveDirChangeCounter++;
        }
        // A step that passes the target is snapped back onto it, e.g. x 100, target 103, speed 6
        // gives dstX 106 and x becomes 103.
        switch (this.baseInfo[15]) {
            case DIR_LEFT:
                if (this.dstX < autoMoveEndX) {
                    this.baseInfo[8] = autoMoveEndX;
                    break;
                }
                break;
            case DIR_RIGHT:
                if (this.dstX > autoMoveEndX) {
                    this.baseInfo[8] = autoMoveEndX;
                    break;
                }
                break;
            case DIR_UP:
                if (this.dstY < autoMoveEndY) {
                    this.baseInfo[9] = autoMoveEndY;
                    break;
                }
                break;
            case DIR_DOWN:
                if (this.dstY > autoMoveEndY) {
                    this.baseInfo[9] = autoMoveEndY;
                    break;
                }
                break;
        }
        // On arrival or after four blocked steps the object stops, takes the stored end direction,
        // and a script-started move clears FL_AUTOMOVE_IN_SCRIPT (-2049 is its complement) and
        // lowers the shared counter.
        if (this.autoMoveDirChangeCounter >= 4 || (this.baseInfo[8] == autoMoveEndX && this.baseInfo[9] == autoMoveEndY)) {
            setState(ST_OBJ_STOP);
            setDirection(this.autoEndMoveDir);
            if (checkFlag(FL_AUTOMOVE_IN_SCRIPT)) {
                this.baseInfo[2] = (short) (this.baseInfo[2] & -2049);
                autoMoveNumInScript--;
            }
        }
    }

    public boolean isEnemyTeam() {
        return checkFlag(FL_ENEMY_TEAM) || checkFlag(FL_ENEMY_KEY_TEAM);
    }

    public boolean isMyTeam() {
        return checkFlag(FL_MY_TEAM) || checkFlag(FL_MY_KEY_TEAM);
    }

    public boolean isMidTeam() {
        return checkFlag(FL_MID_TEAM);
    }

    /**
     * Picks the nearest target by Manhattan distance under 10000 among objects for which canBeHurt
     * is true: enemy-team objects search CGame.heros and the my-team actor list, my-team objects
     * search the enemy-team list, and others get null. Ties keep the first one found, so among
     * equal distances the higher index wins.
     */
    public XObject getMyAim() {
        int id;
        XObject obj;
        short min_d = (short) 10000;
        XObject nearObj = null;
        int dx;
        int dy;
        int len;
        if (isEnemyTeam()) {
            id = CGame.heros.length;
            while (true) {
                id--;
                if (id < 0) {
                    break;
                }
                obj = CGame.heros[id];
                if (obj != null && obj.canBeHurt()) {
                    dx = this.baseInfo[8] - obj.baseInfo[8];
                    dy = this.baseInfo[9] - obj.baseInfo[9];
                    if (dx < 0) {
                        dx = -dx;
                    }
                    if (dy < 0) {
                        dy = -dy;
                    }
                    len = dx + dy;
                    if (len < min_d) {
                        min_d = (short) len;
                        nearObj = obj;
                    }
                }
            }
            id = CGame.pActorMyTeam;
            while (true) {
                id--;
                if (id < 0) {
                    break;
                }
                obj = CGame.objList[CGame.actorMyTeam[id]];
                if (obj != null && obj.canBeHurt()) {
                    dx = this.baseInfo[8] - obj.baseInfo[8];
                    dy = this.baseInfo[9] - obj.baseInfo[9];
                    if (dx < 0) {
                        dx = -dx;
                    }
                    if (dy < 0) {
                        dy = -dy;
                    }
                    len = dx + dy;
                    if (len < min_d) {
                        nearObj = obj;
                        min_d = (short) len;
                    }
                }
            }
            return nearObj;
        } else if (!isMyTeam()) {
            return null;
        } else {
            id = CGame.pActorEnemyTeam;
            while (true) {
                id--;
                if (id < 0) {
                    return nearObj;
                }
                obj = CGame.objList[CGame.actorEnemyTeam[id]];
                if (!(obj == null || !obj.canBeHurt())) {
                    dx = this.baseInfo[8] - obj.baseInfo[8];
                    dy = this.baseInfo[9] - obj.baseInfo[9];
                    if (dx < 0) {
                        dx = -dx;
                    }
                    if (dy < 0) {
                        dy = -dy;
                    }
                    len = dx + dy;
                    if (len < min_d) {
                        nearObj = obj;
                        min_d = (short) len;
                    }
                }
            }
        }
    }

    public short getOppositeFace(short face) {
        return (short) (face == (short) 0 ? 1 : 0);
    }

    public short getOppositeDirWithFace(short dstFace) {
        return (short) (dstFace == (short) 0 ? 1 : 0);
    }

    public short getDirWithFace(short dstFace) {
        return (short) (dstFace == (short) 1 ? 1 : 0);
    }

    /**
     * Left-leaning directions (0, 4, 6) give face 0 and right-leaning ones (1, 5, 7) give face 1;
     * up and down fall back to 0.
     */
    public short getFaceWithDir(short dur) {
        short face = (short) 0;
        switch (dur) {
            case (short) 0:
            case (short) 4:
            case (short) 6:
                face = (short) 0;
                break;
            case (short) 1:
            case (short) 5:
            case (short) 7:
                face = (short) 1;
                break;
        }
        return face;
    }

    /**
     * Objects count as on the same line when their y values differ by less than 10.
     */
    public boolean isSameLine(XObject obj) {
        return Math.abs(obj.baseInfo[9] - this.baseInfo[9]) < 10;
    }

    /**
     * Callers set nextFace first; this only copies it into baseInfo[16].
     */
    public void setFace() {
        this.baseInfo[16] = this.nextFace;
    }

    public void setDri() {
        this.baseInfo[15] = this.for_dir;
    }

    public short getAttackPower() {
        return this.property[8];
    }

    public static short getLeftOrRight(int dstX, int srcX) {
        return dstX > srcX ? (short) 1 : (short) 0;
    }

    /**
     * Fills the first empty slot and returns its index, or -1 when every slot is taken.
     */
    public int addCartoonControl(short animation, short action, int x, int y, int offsetx, int offsety, boolean whichSet, byte attachType, int layer) {
        int i = 0;
        while (i < this.cartoonControl.length) {
            if (this.cartoonControl[i] == null) {
                this.cartoonControl[i] = new CartoonControl(animation, action, x, y, offsetx, offsety, whichSet, attachType, layer);
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * The loop stops before index 0, and the method leaves the field null; the other cartoon
     * methods read cartoonControl.length, so it must be reassigned before they run again.
     */
    public void delAllCartoonControl() {
        int i = this.cartoonControl.length;
        while (true) {
            i--;
            if (i <= 0) {
                break;
            }
            delCartoonControl(i);
        }
        this.cartoonControl = null;
    }

    public void delCartoonControl(int index) {
        if (this.cartoonControl[index] != null) {
            this.cartoonControl[index] = null;
        }
    }

    /**
     * A slot whose paint call returns true is freed right away.
     */
    public void paintCartoonControl(Graphics g, int objx, int objy, int layer) {
        int i = 0;
        while (i < this.cartoonControl.length) {
            if (this.cartoonControl[i] != null && this.cartoonControl[i].paint(g, objx, objy, layer)) {
                delCartoonControl(i);
            }
            i++;
        }
    }

    /**
     * Index -1, as returned by a full addCartoonControl, is ignored.
     */
    public void updataCartoonControl(int index, short animation, short action, int x, int y, boolean w, byte attachType) {
        if (index != -1 && this.cartoonControl[index] != null) {
            this.cartoonControl[index].updataCartoonControl(animation, action, x, y, w, attachType);
        }
    }

    /**
     * Unlike addSubHPShow the injury is used unnegated; each entry starts with counter 0 and
     * stores isBiff as its type.
     */
    public final void cObj_addBonusShow(int iInjury, String show, byte isBiff) {
        String str;
        if (show == null) {
            str = String.valueOf(iInjury);
        } else {
            str = show;
        }
        this.cObj_m_bonus.addElement(new String[]{str, String.valueOf(0), String.valueOf(isBiff)});
    }

    /**
     * Texts starting with "-" are drawn as digit images centred on drawX, rising 10 pixels per
     * tick from 150 above drawY, with type 0 using the glyph height and other types a height of
     * 10. Other texts are drawn in the font once their counter is positive, and every entry is put
     * back only while its counter stays under 10.
     */
    public final void cObj_showBonusInfo(Graphics g, int drawX, int drawY) {
        if (this.cObj_m_bonus.size() != 0) {
            int offsetY = 150;
            int n_w = 0;
            int n_h = 0;
            int nb_w = 0;
            int nb_h = 0;
            // Glyph width and height are taken as one tenth of the number image's width and
            // height; with no image both stay 0.
            if (CGame.number_Image != null) {
                n_w = CGame.number_Image.getWidth() / 10;
                n_h = CGame.number_Image.getHeight() / 10;
                nb_w = CGame.number_Image.getWidth() / 10;
                nb_h = CGame.number_Image.getHeight() / 10;
            }
            for (int i = 0; i < this.cObj_m_bonus.size(); i++) {
                String[] sb = (String[]) this.cObj_m_bonus.elementAt(i);
                int counter = Integer.parseInt(sb[1]);
                int type = Integer.parseInt(sb[2]);
                if (sb[0].startsWith("-")) {
                    counter++;
                    if (type == 0) {
                        int halfW = String.valueOf(sb[0]).length() * n_w >> 1;
                        int[] rect = new int[5];
                        rect[1] = drawX - halfW;
                        rect[2] = (drawY - offsetY) - (counter * 10) - n_h;
                        rect[3] = halfW << 1;
                        rect[4] = n_h;
                        Tools.drawImageNumber(g, CGame.number_Image, String.valueOf(sb[0]), rect, 180, 28);
                    } else {
                        int halfW = String.valueOf(sb[0]).length() * nb_w >> 1;
                        int[] rect = new int[5];
                        rect[1] = drawX - halfW;
                        rect[2] = (drawY - offsetY) - (counter * 10) - nb_h;
                        rect[3] = halfW << 1;
                        rect[4] = 10;
                        Tools.drawImageNumber(g, CGame.number_Image, String.valueOf(sb[0]), rect, 250, 32);
                    }
                } else {
                    counter++;
                    if (counter > 0) {
                        // drawX is clamped into an 800-pixel width with a 10-pixel margin, and the
                        // clamped value carries over to later entries in the same call.
                        if (drawX < g.getFontWidth(sb[0]) >> 1) {
                            drawX = (g.getFontWidth(sb[0]) >> 1) + 10;
                        } else if (drawX > 800 - g.getFontWidth(sb[0])) {
                            drawX = 800 - g.getFontWidth(sb[0]) - 10;
                        }
                        // On objects with animation id 0, texts ending in one of the four resource
                        // strings rise 2 pixels per tick instead of 5.
                        if (this.baseInfo[6] == 0 && (sb[0].endsWith(MainActivity.getResString(R.string.buy2)) || sb[0].endsWith(MainActivity.getResString(R.string.buy3)) || sb[0].endsWith(MainActivity.getResString(R.string.buy4)) || sb[0].endsWith(MainActivity.getResString(R.string.nomoremoney1)))) {
                            Tools.afficheSmall(g, sb[0], drawX, (drawY - offsetY) - (counter * 2), 33, 15979870, 0);
                        } else {
                            Tools.afficheSmall(g, sb[0], drawX, (drawY - offsetY) - (counter * 5), 33, 15979870, 0);
                        }
                    }
                }
                this.cObj_m_bonus.removeElementAt(i);
                if (counter < 10) {
                    sb[1] = String.valueOf(counter);
                    sb[2] = String.valueOf(type);
                    this.cObj_m_bonus.insertElementAt(sb, i);
                }
            }
        }
    }

    /**
     * A cursor at 0,0 clears isEfficacy, both at the start and after a loop back. Action 6 is
     * mirrored when the face is 1, every other action when the face is 0, and the cursor advances
     * after each draw.
     */
    public final void showEfficacyInfo(Graphics g, int x, int y) {
        boolean flipX;
        Animation animation = getEfficacyAnimation();
        if (animation != null) {
        	short action;
            if (this.asc_effeicy[0] == (short) 0 && this.asc_effeicy[1] == (short) 0) {
                this.isEfficacy = false;
                this.asc_effeicy[1] = (short) 0;
                this.asc_effeicy[0] = (short) 0;
            }
            action = this.showEffectAction;
            short frame = this.asc_effeicy[0];
            if (this.showEffectAction == (byte) 6) {
                if (this.baseInfo[16] != (short) 1) {
                    flipX = false;
                } else {
                    flipX = true;
                }
            } else if (this.baseInfo[16] != (short) 0) {
                flipX = false;
            } else {
                flipX = true;
            }
            animation.drawFrameWithNoSuit(g, action, frame, x, y, flipX);
            animation.updateActionSquenceController((short) this.showEffectAction, this.asc_effeicy);
        }
    }

    public void systemEffectset(int animation, int actiondef) {
        // The reserve value of the given action at the object's current frame selects the effect:
        // 8 and 9 shake the screen with strength 4 or 2 for 400, 11..13 call setBlackWhiteRed with
        // mode 0..2, 14 clears effects, and anything else does nothing.
        int effectid = CGame.animations[animation].getAttackFrameReserve(actiondef, this.asc[0]);
        switch (effectid) {
            case (short) 8:
                CGame.setSysShakeScreen(4, 400);
                return;
            case (short) 9:
                CGame.setSysShakeScreen(2, 400);
                return;
            case (byte) 11:
                CGame.setBlackWhiteRed(10, 0);
                return;
            case (byte) 12:
                CGame.setBlackWhiteRed(10, 1);
                return;
            case (byte) 13:
                CGame.setBlackWhiteRed(10, 2);
                return;
            case (byte) 14:
                CGame.clearEfficecy();
                return;
            default:
                return;
        }
    }

    /**
     * True for any class AI id other than 0, or in states 5..8, 11..13 or 23..26, or in state 41
     * with action 46; when true, moveAStepTowards ignores the vector split and moves at full
     * speed.
     */
    public boolean HeroMoveWithS() {
        return CGame.classAIIDs[this.baseInfo[0]] != (short) 0 || this.baseInfo[3] == (short) 5 || this.baseInfo[3] == (short) 6 || this.baseInfo[3] == (short) 7 || this.baseInfo[3] == (short) 8 || this.baseInfo[3] == (short) 11 || this.baseInfo[3] == (short) 12 || this.baseInfo[3] == (short) 13 || this.baseInfo[3] == (short) 23 || this.baseInfo[3] == (short) 24 || this.baseInfo[3] == (short) 25 || this.baseInfo[3] == (short) 26 || (this.baseInfo[3] == (short) 41 && this.baseInfo[7] == (short) 46);
    }

    /**
     * After disposal the field is null, so paint and the animation methods fall back to the frame
     * animation.
     */
    public void dispose() {
        if (this.SpriterPlayer != null) {
            this.SpriterPlayer.dispose();
            this.SpriterPlayer = null;
        }
    }

    static {
        DEFAULT_EXACT_COLLISION = new short[]{-10, -10, 4, 4};
        // Lists the baseInfo indices for flag, state, layer, action, x, y and direction.
        SAVED_INFO_DEFAULT = new byte[]{INFO_OBJ_FLAG, INFO_OBJ_STATE, INFO_OBJ_LAYER, INFO_OBJ_ACTION_ID, INFO_OBJ_X, INFO_OBJ_Y, INFO_OBJ_DIR};
        autoMoveNumInScript = 0;
    }
}
