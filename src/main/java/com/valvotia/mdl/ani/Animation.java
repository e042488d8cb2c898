/*
 * Holds one parsed animation resource and draws and times its actions. read fills packed arrays
 * from a stream in a fixed order. An action is a run of two-short sequence entries, each naming a
 * frame and how many ticks it lasts. A frame is a run of packed sprites that point at modules held
 * by ContractionMLG objects. Drawing goes through drawFrame, which picks substitute MLGs into
 * curMlgs, then drawFrameWithNoSuit, which resolves each sprite against the static aniMLGs table
 * set by setMlgs. Callers keep playback position in a two-short controller array that
 * updateActionSquenceController advances once per tick.
 */
package com.valvotia.mdl.ani;

import com.braratro.ui.Graphics;
import com.valvotia.mdl.ContractionMLG;

import java.io.DataInputStream;

public class Animation {
    /**
     * Indexes into the caller-owned controller array (asc): slot 0 is the current sequence entry
     * of the action, and slot 1 counts the ticks spent on it.
     */
    public static final short ASC_FRAME_DELAY = 1;// 动作时间在动作帧列表中的偏移
    public static final short ASC_SQUENCE_INDEX = 0;

    public static final byte BOX_COLLIDE = 1;// 碰撞框
    public static final byte BOX_ATTACK = 2;// 攻击框
    /**
     * Bit positions: in a sprite long, module index from bit 36, dx from bit 18, dy from bit 0 and
     * flip code from bit 56; in a module int, MLG ID at bit 16 and offset at bit 0; in a sequence
     * short, frame ID at bit 0 and duration at bit 10.
     */
    public static final byte MOVE_BIT_MODULEID = 0x24;// 模块ID偏移
    public static final byte MOVE_BIT_MLGID = 0x10;// MLG ID偏移
    public static final byte MOVE_BIT_OFFSETID = 0x00;// 模块偏移ID
    public static final byte MOVE_BIT_FRAMEID = 0x00;// 帧偏移ID
    public static final byte MOVE_BIT_DX = 0x12;// DX偏移
    public static final byte MOVE_BIT_DY = 0x00;// DY偏移
    public static final byte MOVE_BIT_FLIP = 0x38;// 翻转标志偏移
    public static final byte MOVE_BIT_FLAG = 0x0f;// 翻转标志偏移
    public static final byte MOVE_BIT_DURATION = 0x0a;// 持续时间偏移
    public static final byte MINUS_TEST_DX = 0x11;// dx的符号位
    public static final byte MINUS_TEST_DY = 0x11;// dy的符号位
    /**
     * Field widths matching the shifts: module index 20 bits, dx and dy 18 bits each with bit 17
     * as sign, flip 6 bits, frame ID 10 bits, and duration 5 bits, so one sequence entry lasts at
     * most 31 ticks.
     */
    public static final long MASK_MODULEID = 0xfffffL;// 模块ID掩码
    public static final int MASK_MLGID = 0xffff;// mlg ID掩码
    public static final int MASK_OFFSETID = 0xffff;// 模块偏移ID掩码
    public static final int MASK_FRAMEID = 0x3ff;// 帧偏移ID掩码
    public static final long MASK_DX = 0x3ffffL;// dx掩码
    public static final long MASK_DY = 0x3ffffL;// dy掩码
    public static final long MASK_FLIP = 0x3fL;// 翻转标志掩码
    public static final int MASK_FLAG = 0x01;// 翻转标志掩码
    public static final int MASK_DURATION = 0x1f;// 持续时间掩码

    /**
     * Number of MLG slots; it sizes mlgs, curMlgs, moduleIDs, mappingInfo and every mlgInfo array
     * handed to drawFrame.
     */
    public short mlgCount;// 使用MLG的数量
    public short actionCount;

    // 动画播放标志
    public int aniPlayFlag;// 动画播放标志
    /**
     * Bits in aniPlayFlag; the flag word belongs to the Animation, so every controller advanced
     * through this instance sees the same setting.
     */
    public static final int FLAG_ACTION_HOLD = 0x01;// 动画播放保持状态标志(为1则保持)
    public static final int FLAG_ACTION_REVERSE = 0x02;// 动画播放反转标志(为1则反转)
    public static final int FLAG_ACTION_OVER = 0x04;// 动画已播放完成(为1则)
    public static final int FLAG_ACTION_NOT_CYCLE = 0x08;// 动画是否不循环
    public static final int FLAG_ACTION_ALL = 0x0f;
    // 全局变量
    private short mechCount;
    /**
     * Per action, how many sequence entries it has; stored as bytes, so at most 127 entries per
     * action.
     */
    public byte[] actionSequenceCounts;
    /**
     * Per action, the short index in sequenceDatas where its entries start; entry n of action a is
     * at actionSequenceOffset[a] + 2n, and the array holds actionCount + 1 values.
     */
    public short[] actionSequenceOffset;
    /**
     * Two shorts per sequence entry: the first packs frame ID and duration, and the second is
     * key-frame info whose four nibbles the getAttackFrame methods read.
     */
    public short[] sequenceDatas;
    private byte[] mechModels;
    private byte[] actionMechModelIndexs;
    /**
     * Original MLG ID of each slot, which getMLG searches to find the slot of a module's MLG ID.
     */
    private short[] mlgs;// MLG ID
    /**
     * Per slot, the MLG actually drawn, as an index into aniMLGs; read starts it equal to mlgs,
     * drawFrame rewrites it, and it persists between calls.
     */
    private short[] curMlgs;// MLG ID
    private short frameCount;// 动画帧数
    /**
     * One int per module: MLG ID in the high 16 bits and the module offset inside that MLG in the
     * low 16.
     */
    private int[] modules;// 图元数据
    private short moduleCount;// 图元数量
    /**
     * One long per sprite placement, laid out as the MOVE_BIT constants describe.
     */
    private long[] spritesDatas;
    private short spritesCount;// 元素数量
    private byte[] frameSpriteCounts;// 图元数
    /**
     * Start index in spritesDatas of each frame's sprites, with frameCount + 1 values.
     */
    private short[] frameSpriteOffset;// 图元偏移
    /**
     * Two unsigned bytes per frame: the even index selects the collide box and the odd index the
     * attack box.
     */
    private byte[] frameBoxIndexs;// 帧碰撞盒子索引
    private short sequenceCount;// 帧列表数
    private short attBoxCount;// 攻击框数
    private short colBoxCount;// 碰撞框数
    /**
     * Four shorts per box; both box arrays are indexed by box number times 4.
     */
    private short[] colBoxs;// 碰撞框数据
    private short[] attBoxs;// 攻击框数据
    private short[] defaultMLGInfo;// 默认mlg信息

    /**
     * Shared result buffers returned by getBoxesInfo; because they are static, every call on any
     * Animation overwrites them, so callers that keep a box use getBoxesInfo_Clone.
     */
    private static short[] attBox = new short[4];// 返回的box
    private static short[] colBox = new short[4];// 返回的box

    private short[][] moduleIDs;
    /**
     * Per slot, alternative MLG IDs; a mapping index n in an mlgInfo entry selects element n - 1.
     */
    private short[][] mappingInfo;
    /**
     * Static table of loaded MLGs, indexed by the IDs in curMlgs; it must be set with setMlgs
     * before any frame is drawn.
     */
    private static ContractionMLG[] aniMLGs;// 签缩优化的MLG

    public static void setMlgs(ContractionMLG[] mlgs) {
        aniMLGs = mlgs;
    }

    public static ContractionMLG[] getMlgs() {
        return aniMLGs;
    }

    // 绘制动画中的一个动作
    public void drawAction(Graphics g, int actionID, short[] asc, int x, int y, boolean flipX, short[] mlgInfo) {
        // Draws the current entry with the given MLG choices but leaves the controller untouched,
        // so the caller must advance it.
        drawFrame(g, actionID, asc[ASC_SQUENCE_INDEX], x, y, flipX, mlgInfo);
    }

    // 绘制动画中的一个动作
    public void drawAction(Graphics g, int actionID, short[] asc, int x, int y, boolean flipX) {
        // Draws with the default MLG choices and then advances the controller by one tick, so
        // calling this once per tick plays the action.
        drawFrame(g, actionID, asc[ASC_SQUENCE_INDEX], x, y, flipX, defaultMLGInfo);
        updateActionSquenceController((short) actionID, asc);
    }

    // 绘制动画中的一帧
    public void drawFrame(Graphics g, int actionID, int actionSquenceIndex, int x, int y, boolean flipX, short[] mlgInfo) {
        // 修改mlg
        short[] info;
        // A null mlgInfo falls back to defaultMLGInfo, whose zero entries select the original MLG
        // in each slot.
        if (mlgInfo == null) {
            info = defaultMLGInfo;
        } else {
            info = mlgInfo;
        }
        for (int i = 0; i < mlgCount; i++) {
            // The high byte picks the mapping: 0 keeps the slot's own MLG, and n uses
            // mappingInfo[i][n - 1]. For example, info[i] = 0x0200 draws slot i with
            // mappingInfo[i][1].
            int mappingIdx = (info[i] >> 8) & 0xff;
            int adjustIdx = info[i] & 0xff;
            if (mappingIdx == 0) {
                curMlgs[i] = mlgs[i];
            } else {
                curMlgs[i] = mappingInfo[i][mappingIdx - 1];
            }
        }
        // drawFrameWithNoSuit reads curMlgs as the last drawFrame left it, so calling it directly
        // reuses the previous selection.
        drawFrameWithNoSuit(g, actionID, actionSquenceIndex, x, y, flipX);
    }

    // 绘制动画中的一帧
    public void drawFrame(Graphics g, int actionID, int actionSquenceIndex, int x, int y, boolean flipX) {
        drawFrame(g, actionID, actionSquenceIndex, x, y, flipX, defaultMLGInfo);
    }

    // 不使用套装绘制
    public void drawFrameWithNoSuit(Graphics g, int actionID, int actionSquenceIndex, int x, int y, boolean flipX) {
        int i = 0;
        // Reads the first short of the controller's entry: entry n of the action sits at the
        // action's offset plus 2n.
        int frameID = (sequenceDatas[actionSequenceOffset[actionID] + (actionSquenceIndex << 1)] >> MOVE_BIT_FRAMEID)
                & MASK_FRAMEID;
        // The frame's sprites are the frameSpriteCounts[frameID] longs starting at
        // frameSpriteOffset[frameID].
        for (int frameIdx = 0; frameIdx < frameSpriteCounts[frameID]; frameIdx++) {
            i = frameSpriteOffset[frameID] + frameIdx;
            int s_index = (int) ((spritesDatas[i] >> MOVE_BIT_MODULEID) & MASK_MODULEID);
            int s_dx = (int) ((spritesDatas[i] >> MOVE_BIT_DX) & MASK_DX);
            int s_dy = (int) ((spritesDatas[i] >> MOVE_BIT_DY) & MASK_DY);
            int s_flip = (int) ((spritesDatas[i] >> MOVE_BIT_FLIP) & MASK_FLIP);
            // Sign-extends the 18-bit field: a raw dx of 0x3FFFF has bit 17 set, gains the upper
            // bits and becomes -1, while 0x1FFFF stays 131071.
            if ((s_dx & 0x20000) != 0) {// 符号位置1
                s_dx |= 0xfffffffffffc0000L;
            }
            if ((s_dy & 0x20000) != 0) {// 符号位置1
                s_dy |= 0xfffffffffffc0000L;
            }

            // The module word tells which MLG holds the image and at which offset inside it.
            int s_MLGID = (modules[s_index] >> MOVE_BIT_MLGID) & MASK_MLGID;
            int s_offsetID = (modules[s_index] >> MOVE_BIT_OFFSETID) & MASK_OFFSETID;
            // getMLG maps the stored MLG ID to its slot and returns the MLG currently chosen for
            // that slot.
            ContractionMLG s_mlg = getMLG(s_MLGID);
            // Mirroring swaps each flip code with its horizontal counterpart (1 and 6, 3 and 7 too).
            // For the turned codes 1, 3, 6 and 7 the module's height spans the x axis, so it is used
            // instead of the width.
            if (flipX) {
                if (s_flip == Graphics.TRANS_NONE) {
                    s_flip = Graphics.TRANS_MIRROR;
                } else if (s_flip == Graphics.TRANS_MIRROR) {
                    s_flip = Graphics.TRANS_NONE;
                } else if (s_flip == Graphics.TRANS_ROT180) {
                    s_flip = Graphics.TRANS_MIRROR_ROT180;
                } else if (s_flip == Graphics.TRANS_MIRROR_ROT180) {
                    s_flip = Graphics.TRANS_ROT180;
                } else if (s_flip == Graphics.TRANS_ROT270) {
                    s_flip = Graphics.TRANS_MIRROR_ROT90;
                } else if (s_flip == Graphics.TRANS_ROT90) {
                    s_flip = Graphics.TRANS_MIRROR_ROT270;
                } else if (s_flip == Graphics.TRANS_MIRROR_ROT90) {
                    s_flip = Graphics.TRANS_ROT270;
                } else if (s_flip == Graphics.TRANS_MIRROR_ROT270) {
                    s_flip = Graphics.TRANS_ROT90;
                }
                if (s_flip == Graphics.TRANS_ROT270 || s_flip == Graphics.TRANS_ROT90 || s_flip == Graphics.TRANS_MIRROR_ROT90 || s_flip == Graphics.TRANS_MIRROR_ROT270) {
                    s_dx = -s_dx - s_mlg.getModuleHeight(s_offsetID);
                } else {
                    // Mirrors the placement about x: a module 20 wide at dx 5 covers 5..25, and
                    // mirrored it must cover -25..-5, so dx becomes -5 - 20 = -25.
                    s_dx = -s_dx - s_mlg.getModuleWidth(s_offsetID);
                }
            }
            s_mlg.drawModule(g, s_offsetID, x + s_dx, y + s_dy, 20, s_flip);
        }
    }

    /**
     * Linear search over the slots; MLGID is expected to be one of the IDs in mlgs.
     */
    private ContractionMLG getMLG(int MLGID) {
        int iIdx;
        for (iIdx = 0; iIdx < mlgCount; iIdx++)
            if (mlgs[iIdx] == MLGID)
                break;
        return aniMLGs[curMlgs[iIdx]];
    }

    public short[] getDefaultMLGInfo() {
        // Created lazily as all zeros, meaning mapping 0 (the original MLG) in every slot; read
        // calls this once so the drawing overloads have a default.
        if (defaultMLGInfo == null) {
            defaultMLGInfo = new short[mlgCount];
        }
        // Returns a copy, so callers may edit their mlgInfo without changing the default.
        short[] v = new short[mlgCount];
        System.arraycopy(defaultMLGInfo, 0, v, 0, mlgCount);
        return v;
    }

    // 获取碰撞盒/攻击盒信息(type取值BOX_COLLIDE/BOX_ATTACK)
    public short[] getBoxesInfo(byte type, int actionID, int asc) {
        // Same lookup as in drawing: the frame of entry asc of the action.
        int frame = (sequenceDatas[actionSequenceOffset[actionID] + (asc << 1)] >> MOVE_BIT_FRAMEID) & MASK_FRAMEID;
        int offset = 0;
        switch (type) {
            case BOX_COLLIDE:
                // The byte is masked to 0..255 and multiplied by 4; for example, box index 3 reads
                // colBoxs[12..15].
                offset = (((int) frameBoxIndexs[frame << 1]) & 0xff) << 2;
                System.arraycopy(colBoxs, offset, colBox, 0, 4);
                return colBox;
            case BOX_ATTACK:
                offset = (((int) frameBoxIndexs[(frame << 1) + 1]) & 0xff) << 2;
                System.arraycopy(attBoxs, offset, attBox, 0, 4);
                return attBox;
        }
        // Any type other than BOX_COLLIDE or BOX_ATTACK returns null.
        return null;
    }

    // 获取碰撞盒/攻击盒信息(type取值BOX_COLLIDE/BOX_ATTACK)
    public short[] getBoxesInfo_Clone(byte type, int actionID, int asc) {
        // Copies the shared static buffer into a new array so the result survives later
        // getBoxesInfo calls.
        short[] sb = getBoxesInfo(type, actionID, asc);
        short[] b = new short[4];
        System.arraycopy(sb, 0, b, 0, 4);
        return b;
    }

    public boolean isAttackFrame(int actionID, int actionSquenceIndex) {
        // Key-frame info is the second short of the entry; any nonzero value marks an attack
        // frame.
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return keyFrameInfo != 0;
    }

    /**
     * This and the next three getters split the key-frame short into nibbles; for 0x1234, hurt ID
     * is 4, skip number 3, move distance 2 and reserve 1.
     */
    public int getAttackFrameHurtID(int actionID, int actionSquenceIndex) {
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return keyFrameInfo & 0x0f;
    }

    public int getAttackFrameSkipNum(int actionID, int actionSquenceIndex) {
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return (keyFrameInfo & 0xf0) >> 4;
    }

    public int getAttackFrameMoveDistance(int actionID, int actionSquenceIndex) {
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return (keyFrameInfo & 0xf00) >> 8;
    }

    public int getAttackFrameReserve(int actionID, int actionSquenceIndex) {
        int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID] + ((actionSquenceIndex << 1) + 1)];
        return (keyFrameInfo & 0xf000) >> 12;
    }

    // 获取本动作动帧总数
    public int getSquenceframeCount(int actionID) {
        // Sums the durations of all entries: durations 3, 2 and 4 give 9 ticks.
        int count = 0;
        for (int i = 0; i < actionSequenceCounts[actionID]; i++) {
            count += (sequenceDatas[actionSequenceOffset[actionID] + (i << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION;
        }
        return count;
    }

    // 动态获取本动作当前帧在该动作所有帧中的位置
    public int getSquenceframeIndex(int actionID, short[] asc) {
        int count = 0;
        // Adds the durations of the entries before the current one, then the ticks spent on it:
        // with durations 3, 2, 4 and asc {2, 1}, the result is 3 + 2 + 1 = 6.
        for (int i = 0; i < asc[0]; i++) {
            count += (sequenceDatas[actionSequenceOffset[actionID] + (i << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION;
        }
        return count + asc[1];
    }

    // 本动作是否为最后动帧
    public boolean isOnLastSquenceframe(int actionID, short[] asc) {
        int count = getSquenceframeCount(actionID);
        int idx = getSquenceframeIndex(actionID, asc);
        // True only on the final tick of the final entry, which is index 8 in the 3, 2, 4 example.
        return idx == count - 1;
    }

    // 获得本动作的序列数
    public int getSquenceCount(int actionID) {
        return actionSequenceCounts[actionID];
    }

    // 获取指定序列的持续时间
    public int getDelayCount(int actionID, int squIdx) {
        return (sequenceDatas[actionSequenceOffset[actionID] + (squIdx << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION;
    }

    // 添加动画播放特定标志
    public void setAniPlayFlag(int flag) {
        aniPlayFlag |= flag;
    }

    // 检测动画播放特定标志
    public boolean testAniPlayFlag(int flag) {
        // True only when every bit of flag is set, so a combined mask such as FLAG_ACTION_ALL
        // needs all four bits.
        return (aniPlayFlag & flag) == flag;
    }

    // 删除动画播放特定标志
    public void clearAniPlayFlag(int flag) {
        aniPlayFlag &= ~flag;
    }

    // 更新动作的帧数
    public void updateActionSquenceController(short actionID, short[] c) {
        // Each call is one tick. When the tick count reaches the entry's duration, it resets to 0
        // and the entry index moves on; with a duration of 3, that happens on the third call.
        c[Animation.ASC_FRAME_DELAY]++;
        if (c[Animation.ASC_FRAME_DELAY] >= ((sequenceDatas[actionSequenceOffset[actionID] + (c[Animation.ASC_SQUENCE_INDEX] << 1)] >> MOVE_BIT_DURATION) & Animation.MASK_DURATION)) {
            c[Animation.ASC_FRAME_DELAY] = 0;
            c[Animation.ASC_SQUENCE_INDEX]++;
            // Past the last entry, FLAG_ACTION_NOT_CYCLE keeps the index on the last entry;
            // otherwise it wraps to 0, leaving the controller at {0, 0}.
            if (c[Animation.ASC_SQUENCE_INDEX] >= actionSequenceCounts[actionID]) {
                if (testAniPlayFlag(Animation.FLAG_ACTION_NOT_CYCLE)) {
                    c[Animation.ASC_SQUENCE_INDEX]--;
                } else {
                    c[Animation.ASC_SQUENCE_INDEX] = 0;
                }
            }
        }
    }

    // 更新动作的帧数
    public void updateActionSquenceController(short actionID, short[] c, short frameIndex) {
        c[Animation.ASC_FRAME_DELAY]++;
        if (c[Animation.ASC_FRAME_DELAY] >= ((sequenceDatas[actionSequenceOffset[actionID] + (c[Animation.ASC_SQUENCE_INDEX] << 1)] >> MOVE_BIT_DURATION) & Animation.MASK_DURATION)) {
            c[Animation.ASC_FRAME_DELAY] = 0;
            c[Animation.ASC_SQUENCE_INDEX] = frameIndex;
            if (c[Animation.ASC_SQUENCE_INDEX] >= actionSequenceCounts[actionID]) {
                if (testAniPlayFlag(Animation.FLAG_ACTION_NOT_CYCLE)) {
                    c[Animation.ASC_SQUENCE_INDEX]--;
                } else {
                    c[Animation.ASC_SQUENCE_INDEX] = 0;
                }
            }
        }
    }

    public static Animation read(DataInputStream dis) throws Exception {
        Animation anim = new Animation();

        int i, j;
        int mc;
        // Fields are read in the exact order the resource stores them, big-endian as
        // DataInputStream defines, so reordering any read shifts every later field.
        anim.mlgCount = dis.readShort();
        anim.mlgs = new short[anim.mlgCount];
        anim.curMlgs = new short[anim.mlgCount];
        anim.moduleIDs = new short[anim.mlgCount][];
        anim.mappingInfo = new short[anim.mlgCount][];
        // 读取mlg
        for (i = 0; i < anim.mlgCount; i++) {
            anim.mlgs[i] = dis.readShort();
            anim.curMlgs[i] = anim.mlgs[i];
        }
        for (i = 0; i < anim.mlgCount; i++) {
            mc = dis.readShort();
            anim.moduleIDs[i] = new short[mc];
            for (j = 0; j < mc; j++) {
                anim.moduleIDs[i][j] = dis.readShort();
            }
        }
        // 读取mLG映射数据
        for (i = 0; i < anim.mlgCount; i++) {
            // Each mapping list is prefixed by a single signed byte, so a slot holds at most 127
            // alternatives.
            mc = dis.readByte();
            anim.mappingInfo[i] = new short[mc];
            for (j = 0; j < mc; j++) {
                anim.mappingInfo[i][j] = dis.readShort();
            }
        }

        // 读取图元数据
        anim.moduleCount = dis.readShort();
        anim.modules = new int[anim.moduleCount];
        for (i = 0; i < anim.moduleCount; i++) {
            anim.modules[i] = dis.readInt();
        }
        // 读取帧数据
        anim.frameCount = dis.readShort();
        // Box indexes come first, two bytes per frame, followed by one sprite-count byte per
        // frame.
        anim.frameBoxIndexs = new byte[anim.frameCount << 1];
        dis.readFully(anim.frameBoxIndexs);
        anim.frameSpriteCounts = new byte[anim.frameCount];
        dis.readFully(anim.frameSpriteCounts);
        // Offsets have one more entry than there are frames.
        anim.frameSpriteOffset = new short[anim.frameCount + 1];
        for (i = 0; i < anim.frameSpriteOffset.length; i++) {
            anim.frameSpriteOffset[i] = dis.readShort();
        }
        // 读取图元帧数据
        anim.spritesCount = dis.readShort();
        anim.spritesDatas = new long[anim.spritesCount];
        for (i = 0; i < anim.spritesCount; i++) {
            anim.spritesDatas[i] = dis.readLong();
        }

        // 动作数据
        anim.actionCount = dis.readShort();
        anim.actionMechModelIndexs = new byte[anim.actionCount];
        dis.readFully(anim.actionMechModelIndexs);
        anim.actionSequenceCounts = new byte[anim.actionCount];
        dis.readFully(anim.actionSequenceCounts);
        // As with frames, the action offsets have actionCount + 1 entries.
        anim.actionSequenceOffset = new short[anim.actionCount + 1];
        for (i = 0; i < anim.actionSequenceOffset.length; i++) {
            anim.actionSequenceOffset[i] = dis.readShort();
        }

        // 动画列表
        anim.sequenceCount = dis.readShort();
        // sequenceCount counts entries, and each entry is two shorts.
        anim.sequenceDatas = new short[anim.sequenceCount << 1];
        for (i = 0; i < anim.sequenceDatas.length; i++) {
            anim.sequenceDatas[i] = dis.readShort();
        }
        // 碰撞框
        anim.colBoxCount = dis.readShort();
        anim.attBoxCount = dis.readShort();
        // The collide and attack counts are both read before either box list.
        anim.colBoxs = new short[anim.colBoxCount << 2];
        anim.attBoxs = new short[anim.attBoxCount << 2];
        for (i = 0; i < anim.colBoxs.length; i++) {
            anim.colBoxs[i] = dis.readShort();
        }
        for (i = 0; i < anim.attBoxs.length; i++) {
            anim.attBoxs[i] = dis.readShort();
        }
        anim.mechCount = dis.readShort();
        // Five bytes per mech record; actionMechModelIndexs picks a record for each action.
        anim.mechModels = new byte[anim.mechCount * 5];
        dis.readFully(anim.mechModels);

        // Allocates defaultMLGInfo so the drawing overloads that pass it have an array to read.
        anim.getDefaultMLGInfo();
        return anim;
    }

    /**
     * Sets one bit for each MLG ID this animation can draw, original or mapped, in a caller-sized
     * long bitset: ID 70 sets bit 6 of flag[1]. Bits are only ORed in, so one array can collect
     * IDs from several animations.
     */
    public void getMLGFlag(long[] flag) {
        for (int i = 0; i < mlgs.length; i++) {
            flag[mlgs[i] / 64] |= 1L << (mlgs[i] % 64);
            for (int j = 0; j < mappingInfo[i].length; j++) {
                flag[mappingInfo[i][j] / 64] |= 1L << (mappingInfo[i][j] % 64);
            }
        }
    }

    /**
     * Drops the bulk data; the drawing, box and timing methods read these arrays and can't be used
     * afterwards, while mlgs and mappingInfo stay so getMLGFlag still works.
     */
    public void destroy() {
        modules = null;
        frameBoxIndexs = null;
        frameSpriteCounts = null;
        spritesDatas = null;
        actionMechModelIndexs = null;
        actionSequenceCounts = null;
        sequenceDatas = null;
        colBoxs = null;
        attBoxs = null;
        mechModels = null;
    }

    // 获取动作帧的VX
    public int getActionVX(int actionID) {
        // The fields of a record are signed bytes: offset 0 is VX, 1 is VY, 2 is AX and 3 is AY.
        return mechModels[actionMechModelIndexs[actionID] * 5 + 0];
    }

    //获取动作帧的VY
    public int getActionVY(int actionID) {
        return mechModels[actionMechModelIndexs[actionID] * 5 + 1];
    }

    // 获取动作帧的AX
    public int getActionAX(int actionID) {
        return mechModels[actionMechModelIndexs[actionID] * 5 + 2];
    }

    // 获取动作帧的AY
    public int getActionAY(int actionID) {
        return mechModels[actionMechModelIndexs[actionID] * 5 + 3];
    }

    // 动态获取本动作总帧数
    public int getAllSquenceCount(int actionID) {
        // Same sum as getSquenceframeCount.
        int len = 0;
        for (int i = 0; i < actionSequenceCounts[actionID]; i++) {
            len += (sequenceDatas[actionSequenceOffset[actionID] + (i << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION;
        }
        return len;
    }

    // 动态获取本动作当前帧在该动作所有帧中的位置
    public int getAllSquenceIndex(int actionID, short[] asc) {
        // Same result as getSquenceframeIndex.
        int len = 0;
        for (int i = 0; i < asc[0]; i++) {
            len += (sequenceDatas[actionSequenceOffset[actionID] + (i << 1)] >> MOVE_BIT_DURATION) & MASK_DURATION;
        }
        return asc[1] + len;
    }
}
