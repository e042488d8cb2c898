/*
 * MakeAssets: writes the plain placeholder assets under assets/. Run from the repo root:
 *     java tools/MakeAssets.java
 * Everything is generated here (solid shapes, DejaVu text, sine tones); nothing is drawn by hand.
 * Binary files are big-endian (java.io.DataOutputStream), as the engine reads them.
 *
 * assets/bin/animation.bin   animation container:
 *     short count;                 id slots 0..count-1
 *     int   offsets[count + 1];    offset of each record from the end of this header;
 *                                  id i spans offsets[i]..offsets[i+1], equal offsets = no animation
 *     records back to back, each exactly what com.valvotia.mdl.ani.Animation.read reads:
 *     short mlgCount; short mlgs[]; per mlg {short n; short moduleIDs[n]}; per mlg {byte 0};
 *     short moduleCount; int modules[] = mlgId << 16 | module index in that mlg;
 *     short frameCount; byte boxIdx[2 * frameCount] (collide, attack); byte spriteCounts[];
 *     short spriteOffsets[frameCount + 1]; short spriteCount;
 *     long sprites[] = flip << 56 | module (index into modules[]) << 36 | dx << 18 | dy (18-bit signed);
 *     short actionCount; byte mech[]; byte entryCounts[]; short entryOffsets[actionCount + 1] (in shorts);
 *     short entryCount; short entries[2 * entryCount] = {frame | duration << 10, keyinfo};
 *     short colBoxCount; short attBoxCount; short colBoxes[4 * n]; short attBoxes[4 * n] (x1, y1, x2, y2);
 *     short mechCount; byte mechs[5 * mechCount] (vx, vy, ax, ay, reserve).
 *     Box 0 of each kind and mech 0 are all zeros, so box index 0 means "no box".
 *     Ids: 0 hero, 2 E_2, 3 E_1, 5 Z_1, 6 E_3 (the ids dActorClass names), 7 public/system
 *     (CGame.systemFaceAniID), 17 hit sparks + level 1's platform, 34 menu intro; the other kinds
 *     (worldAnimations): 4 E_6 shield bearer, 8 BossHero, 9 Boss 2, 10 ghost eye, 11 Boss 1,
 *     12 machine, 13 shadow, 14 bomb (AI 20), 16 E_4 shooter, 19 crate, 20 coin, 21 car, 23
 *     spikes, 24 lurker, 25 trial-weapon boxes, 26 torch, 30 medic, 32 mine (AI 73), 35 skill-2
 *     banner, 36 villager, 38 screen blood, 39 transform warning, 42 'click me', 45 dinosaur,
 *     47 in-level ad. Frames are drawn
 *     facing right with the feet at (0, 0); boxes are in the same space (face 0 mirrors them).
 *     Key info of an entry: hurt id | skip << 4 | move << 8 | reserve << 12 (see key()).
 * assets/bin/mlg/<id>.png + <id>.bin   image bank: short moduleCount; per module short x, y, w, h
 *     (the module's rectangle in the png; drawn with its top-left at the sprite position).
 *     Banks 0, 1 menu; 2 hero; 3 E_1; 4 E_2; 5 E_3; 6 Z_1; 8 public; 9 hit sparks; 10 goods;
 *     11 crate and car; 12 traps; 13 NPCs; 14 dinosaur; 15 ad; 16 E_4; 17 E_6; 18 machine;
 *     19 BossHero; 20 Boss 1; 21 Boss 2; 22 shadow; 23 bombs; 24 ghost eye.
 * assets/bin/level<N>.bin, N = 0..32, read by CGame.loadLevel:
 *     short classCount; per class {short aiId (dActorClass CLASS_ID); byte classFlags (FL_CLASS_*)};
 *     short widthByTile, heightByTile, cellWidth, cellHeight; byte tiles[w * h] (index into
 *     bin/map/tiles.png, row-major); byte phyData[w * h] (0 free, 1 wall, 3 water, 100 door);
 *     short actorCount; per actor {short length; short baseInfo[length]}, baseInfo[1] = index,
 *     actor 0 the hero. Layouts: see hero(), enemy(), levelObject(), platform(), and for the
 *     other kinds, appended after the fighters, extras() (goods(), destructible(), trap(), npc(),
 *     dinosaur(), field(), ads(), foe(), template()). Class flag 64 (level 12's coins) makes
 *     CGame load assets/spriter/<animation id>.scml, here 20.scml (tools/MakeSpriter.java).
 *     Then {short trailerCount; per trailer short cameraActorId, short timelineCount, per timeline
 *     short actorId, short length, byte keyFrames[length] (9 bytes each)} and {short scriptCount;
 *     per script short subCount, per sub-script short n, byte conditions[n], short m, byte
 *     conducts[m]}, empty but in levels 0 (the tutorial), 2 and STORY_LEVEL: see story(); STORY_LEVEL
 *     ends with its trailer's captions {short n; per caption short length, UTF-8 text}.
 * assets/bin/map/tiles.png   40x40 tiles, 8 a row: 2c and 2c + 1 the floor of chapter c, 16 wall,
 *     17 back wall, 18 water, 19 door, 20 wall edge.
 * assets/bin/ui/pad.png, pad_press.png, pad_knob.png and <button>.png, <button>_press.png,
 *     <button>_cover.png for attack, fire, turn, skill1, skill2, weapon, shop, heroup, pause.
 * assets/bin/ui/number.png   damage digits 0-9 in one row, 10 glyphs of 25x32.
 * assets/bin/adconfig.xml    <adconfig><adfile name=".." values="percent"/>..</adconfig>
 * assets/ui/*.png, *.jpg     Android UI bitmaps (Tools.loaduiImage / loadjpgImage).
 * assets/sound/effect0..43.wav, music0.wav (menu/map), music1.wav (level):
 *     RIFF WAVE, PCM, mono, 8-bit unsigned, 11025 Hz.
 */

import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;

public class MakeAssets {

    // ---------------------------------------------------------------- image banks (MLG)

    /** One MLG: solid shapes laid left to right in one png. */
    static class Bank {
        final int id;
        final List<int[]> mods = new ArrayList<>(); // {w, h, rgb, shape: 0 rect, 1 oval, 2 rounded, 3 ring}
        final List<String> words = new ArrayList<>(); // a word centred on the shape, or null
        Bank(int id) { this.id = id; }
        /** rgb with a zero top byte is opaque; a non-zero top byte is its alpha. */
        int add(int w, int h, int rgb, int shape) { return add(w, h, rgb, shape, null); }
        /** The shape with a word in black (white on dark shapes) centred on it. */
        int add(int w, int h, int rgb, int shape, String word) {
            mods.add(new int[]{w, h, rgb, shape});
            words.add(word);
            return mods.size() - 1;
        }

        void write() throws IOException {
            int W = 0, H = 1;
            for (int[] m : mods) { W += m[0] + 2; H = Math.max(H, m[1]); }
            BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            DataOutputStream out = new DataOutputStream(new FileOutputStream("assets/bin/mlg/" + id + ".bin"));
            out.writeShort(mods.size());
            int x = 0;
            for (int k = 0; k < mods.size(); k++) {
                int[] m = mods.get(k);
                g.setColor(new Color(m[2], (m[2] >>> 24) != 0));
                if (m[3] == 1) g.fillOval(x, 0, m[0], m[1]);
                else if (m[3] == 2) g.fillRoundRect(x, 0, m[0], m[1], 16, 16);
                else if (m[3] == 3) {
                    g.setStroke(new BasicStroke(Math.max(2, Math.min(m[0], m[1]) / 6)));
                    int t = Math.max(1, Math.min(m[0], m[1]) / 12);
                    g.drawOval(x + t, t, m[0] - 2 * t - 1, m[1] - 2 * t - 1);
                }
                else g.fillRect(x, 0, m[0], m[1]);
                if (words.get(k) != null) {
                    Graphics2D tg = gfx(img);
                    tg.setClip(x, 0, m[0], m[1]);
                    Color c = new Color(m[2]);
                    boolean dark = c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114 < 128000;
                    text(tg, words.get(k), x, 0, m[0], m[1], Math.min(m[1] * 0.6f, m[0] * 1.0f / Math.max(1, words.get(k).length())),
                            dark ? 0xffffffff : 0xff000000);
                    tg.dispose();
                }
                out.writeShort(x); out.writeShort(0); out.writeShort(m[0]); out.writeShort(m[1]);
                x += m[0] + 2;
            }
            out.close();
            g.dispose();
            ImageIO.write(img, "png", new File("assets/bin/mlg/" + id + ".png"));
        }
    }

    static final Map<Integer, Bank> banks = new TreeMap<>();
    static Bank bank(int id) { return banks.computeIfAbsent(id, Bank::new); }

    // ---------------------------------------------------------------- animation records

    /** A sprite: module m of MLG mlg with its top-left at (dx, dy), flip 0..7. */
    static int[] s(int mlg, int m, int dx, int dy) { return new int[]{mlg, m, dx, dy, 0}; }
    static int[] s(int mlg, int m, int dx, int dy, int flip) { return new int[]{mlg, m, dx, dy, flip}; }
    /** A sequence entry: frame, duration (ticks, 0..31), key-frame info (0 = none). */
    static int[] e(int frame, int duration, int key) { return new int[]{frame, duration, key}; }
    static int[] e(int frame, int duration) { return e(frame, duration, 0); }

    static class Anim {
        final List<int[][]> frames = new ArrayList<>(); // sprites
        final List<int[]> frameBoxes = new ArrayList<>(); // {collide, attack}
        final List<int[][]> actions = new ArrayList<>(); // entries
        final List<Integer> actionMech = new ArrayList<>();
        final List<int[]> colBoxes = new ArrayList<>(List.of(new int[4]));
        final List<int[]> attBoxes = new ArrayList<>(List.of(new int[4]));
        final List<int[]> mechs = new ArrayList<>(List.of(new int[5]));

        int colBox(int x1, int y1, int x2, int y2) { colBoxes.add(new int[]{x1, y1, x2, y2}); return colBoxes.size() - 1; }
        int attBox(int x1, int y1, int x2, int y2) { attBoxes.add(new int[]{x1, y1, x2, y2}); return attBoxes.size() - 1; }
        int mech(int vx, int vy, int ax, int ay) { mechs.add(new int[]{vx, vy, ax, ay, 0}); return mechs.size() - 1; }
        /** Adds a frame and returns its id; box indexes 0 = none. */
        int frame(int colBox, int attBox, int[]... sprites) { frames.add(sprites); frameBoxes.add(new int[]{colBox, attBox}); return frames.size() - 1; }
        /** Adds an action (ids in call order) with mech model index mech. */
        int action(int mech, int[]... entries) { actions.add(entries); actionMech.add(mech); return actions.size() - 1; }
        /** Puts an action at a given id; every id below the highest must be set before writing. */
        void set(int id, int mech, int[]... entries) {
            while (actions.size() <= id) { actions.add(null); actionMech.add(0); }
            actions.set(id, entries);
            actionMech.set(id, mech);
        }

        byte[] bytes() throws IOException {
            // MLGs, and the modules of each, in order of first use.
            List<Integer> mlgs = new ArrayList<>();
            Map<Integer, List<Integer>> used = new HashMap<>();
            List<Integer> modules = new ArrayList<>();
            for (int[][] f : frames) for (int[] sp : f) {
                int key = sp[0] << 16 | sp[1];
                if (modules.contains(key)) continue;
                if (sp[1] >= bank(sp[0]).mods.size()) throw new IllegalStateException("no module " + sp[1] + " in mlg " + sp[0]);
                modules.add(key);
                if (!mlgs.contains(sp[0])) { mlgs.add(sp[0]); used.put(sp[0], new ArrayList<>()); }
                used.get(sp[0]).add(sp[1]);
            }
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(bo);
            o.writeShort(mlgs.size());
            for (int m : mlgs) o.writeShort(m);
            for (int m : mlgs) { o.writeShort(used.get(m).size()); for (int i : used.get(m)) o.writeShort(i); }
            for (int m : mlgs) o.writeByte(0); // no mapping (suits)
            o.writeShort(modules.size());
            for (int k : modules) o.writeInt(k);
            o.writeShort(frames.size());
            for (int[] b : frameBoxes) { o.writeByte(b[0]); o.writeByte(b[1]); }
            for (int[][] f : frames) o.writeByte(f.length);
            int n = 0;
            for (int[][] f : frames) { o.writeShort(n); n += f.length; }
            o.writeShort(n); // offsets[frameCount]
            o.writeShort(n); // spriteCount
            for (int[][] f : frames) for (int[] sp : f) {
                long idx = modules.indexOf(sp[0] << 16 | sp[1]);
                o.writeLong((long) (sp[4] & 0x3f) << 56 | idx << 36 | (long) (sp[2] & 0x3ffff) << 18 | (sp[3] & 0x3ffff));
            }
            for (int i = 0; i < actions.size(); i++) if (actions.get(i) == null) throw new IllegalStateException("no action " + i);
            o.writeShort(actions.size());
            for (int m : actionMech) o.writeByte(m);
            for (int[][] a : actions) o.writeByte(a.length);
            n = 0;
            for (int[][] a : actions) { o.writeShort(2 * n); n += a.length; }
            o.writeShort(2 * n); // offsets[actionCount]
            o.writeShort(n);     // entryCount
            for (int[][] a : actions) for (int[] en : a) {
                if (en[0] >= frames.size() || en[1] > 31) throw new IllegalStateException("bad entry");
                o.writeShort(en[0] | en[1] << 10);
                o.writeShort(en[2]);
            }
            o.writeShort(colBoxes.size());
            o.writeShort(attBoxes.size());
            for (int[] b : colBoxes) for (int v : b) o.writeShort(v);
            for (int[] b : attBoxes) for (int v : b) o.writeShort(v);
            o.writeShort(mechs.size());
            for (int[] m : mechs) for (int v : m) o.writeByte(v);
            return bo.toByteArray();
        }
    }

    static final Map<Integer, Anim> anims = new TreeMap<>();

    static void writeAnimations() throws IOException {
        int count = anims.isEmpty() ? 0 : Collections.max(anims.keySet()) + 1;
        byte[][] rec = new byte[count][];
        for (int i = 0; i < count; i++) rec[i] = anims.containsKey(i) ? anims.get(i).bytes() : new byte[0];
        DataOutputStream o = new DataOutputStream(new FileOutputStream("assets/bin/animation.bin"));
        o.writeShort(count);
        int off = 0;
        for (int i = 0; i < count; i++) { o.writeInt(off); off += rec[i].length; }
        o.writeInt(off);
        for (byte[] r : rec) o.write(r);
        o.close();
    }

    // ---------------------------------------------------------------- animations

    static final int MLG_HERO = 0, MLG_FX = 1;

    /** 34: main-menu intro. Action 0 slides the hero in once, action 1 stands and blinks. */
    static void menuAnimation() {
        Bank hero = bank(MLG_HERO), fx = bank(MLG_FX);
        int head = hero.add(44, 44, 0x8a8f99, 1);
        int body = hero.add(64, 96, 0x8c1f24, 2);
        int legs = hero.add(56, 80, 0x2e3138, 0);
        int gun = hero.add(90, 16, 0x5d6675, 0);
        int lit = fx.add(30, 8, 0x3ff0ff, 0);
        int dark = fx.add(30, 8, 0x1b5560, 0);

        Anim a = new Anim();
        int y = 112, endX = 120, startX = -150; // ends at x 120..250, y 112..324: under the title, clear of the buttons
        int[] slide = new int[12];
        for (int k = 0; k < 12; k++) {
            double t = (k + 1) / 12.0;
            int x = startX + (int) Math.round((endX - startX) * (1 - (1 - t) * (1 - t)));
            slide[k] = a.frame(0, 0, s(MLG_HERO, legs, x + 4, y + 132), s(MLG_HERO, body, x, y + 40),
                    s(MLG_HERO, head, x + 10, y), s(MLG_FX, lit, x + 18, y + 14), s(MLG_HERO, gun, x + 40, y + 70));
        }
        int x = endX;
        int blink = a.frame(0, 0, s(MLG_HERO, legs, x + 4, y + 132), s(MLG_HERO, body, x, y + 40),
                s(MLG_HERO, head, x + 10, y), s(MLG_FX, dark, x + 18, y + 14), s(MLG_HERO, gun, x + 40, y + 70));
        int[][] intro = new int[12][];
        for (int k = 0; k < 12; k++) intro[k] = e(slide[k], 2);
        a.action(0, intro);                              // 0: one-shot intro
        a.action(0, e(slide[11], 24), e(blink, 3));      // 1: loop, stand and blink
        anims.put(34, a);
    }

    // ---------------------------------------------------------------- level animations

    static final int MLG_GAME_HERO = 2, MLG_E1 = 3, MLG_E2 = 4, MLG_E3 = 5, MLG_Z1 = 6, MLG_SYS = 8, MLG_HIT = 9;
    /** Animation ids named by dActorClass: ROLE 0, E_2 2, E_1 3, Z_1 5, E_3 6, PUBLICANIMATION 7, Efficacy/NPC 17. */
    static final int ANI_HERO = 0, ANI_E2 = 2, ANI_E1 = 3, ANI_Z1 = 5, ANI_E3 = 6, ANI_SYS = 7, ANI_HIT = 17;

    /**
     * Key-frame info of a sequence entry (Animation.getAttackFrame*): hurt id, the victim's hurt
     * state minus 13 (enemy) or 23 (hero); skip, extra ticks jumped after a miss; move, a lunge of
     * 3 px per unit along the direction; reserve, the hit power (damage + 50 each, must be non-zero
     * on a hitting frame; 8/9 shake, 11-13 tint, 14 the hero's screen-wide skill sweep).
     */
    static int key(int hurt, int skip, int move, int reserve) { return hurt | skip << 4 | move << 8 | reserve << 12; }

    /** Every sprite moved by dy. */
    static int[][] up(int[][] sprites, int dy) {
        int[][] r = new int[sprites.length][];
        for (int i = 0; i < r.length; i++) { r[i] = sprites[i].clone(); r[i][3] += dy; }
        return r;
    }

    /** A figure of solid parts in one bank, drawn facing right with its feet at (0, 0). */
    static class Figure {
        final int mlg, head, body, leg, arm, lying, prop;
        final double k;
        Figure(int mlg, double k, int headRgb, int bodyRgb, int legRgb, int armRgb, int propRgb) {
            this(mlg, k, headRgb, bodyRgb, legRgb, armRgb, propRgb, null);
        }
        /** word: a label on the body and the lying body (null none), telling the kind apart. */
        Figure(int mlg, double k, int headRgb, int bodyRgb, int legRgb, int armRgb, int propRgb, String word) {
            this.mlg = mlg;
            this.k = k;
            Bank b = bank(mlg);
            head = b.add(r(30), r(30), headRgb, 1);
            body = b.add(r(44), r(46), bodyRgb, 2, word);
            leg = b.add(r(12), r(38), legRgb, 0);
            arm = b.add(r(34), r(12), armRgb, 2);
            lying = b.add(r(96), r(30), bodyRgb, 2, word);
            prop = propRgb != 0 ? b.add(r(36), r(10), propRgb, 0) : -1;
        }
        int r(double v) { return (int) Math.round(v * k); }
        int handX(int lean, int reach) { return r(26) + lean + reach; }
        int handY(int crouch) { return r(-76) + crouch; }
        /** Standing: lean moves the upper body, reach the arm, step spreads the legs, crouch lowers the body. */
        int[][] pose(int lean, int reach, int step, int crouch, int[]... extra) {
            List<int[]> l = new ArrayList<>();
            l.add(s(mlg, leg, r(-14) - step, -r(38)));
            l.add(s(mlg, leg, r(2) + step, -r(38)));
            l.add(s(mlg, body, r(-22) + lean, r(-80) + crouch));
            l.add(s(mlg, head, r(-15) + lean * 3 / 2, r(-110) + crouch));
            l.add(s(mlg, arm, r(-4) + lean + reach, r(-72) + crouch));
            if (prop >= 0) l.add(s(mlg, prop, handX(lean, reach) - 4, handY(crouch) + 2));
            l.addAll(Arrays.asList(extra));
            return l.toArray(new int[0][]);
        }
        /** Knocked down on the floor, head forward. */
        int[][] lie(int[]... extra) {
            List<int[]> l = new ArrayList<>();
            l.add(s(mlg, lying, r(-48), -r(30)));
            l.add(s(mlg, head, r(36), -r(34)));
            l.addAll(Arrays.asList(extra));
            return l.toArray(new int[0][]);
        }
    }

    /** Per weapon kind 0..4: gun w, h, rgb; tracer rgb; fire range (px); reserve (power); hurt id. */
    static final int[][] WEAPONS = {
            {24, 8, 0x7a7f88, 0xfff27a, 300, 1, 0},  // 0 pistol
            {40, 10, 0x8a5a2b, 0xffb347, 220, 2, 1}, // 1 shotgun
            {56, 8, 0x3d5a3a, 0xb8ff7a, 440, 2, 0},  // 2 rifle
            {50, 12, 0x33363d, 0xff7a7a, 380, 1, 0}, // 3 machine gun, two shots
            {60, 16, 0x6b6b2e, 0xff5a1f, 460, 3, 2}, // 4 rocket
    };

    /**
     * 0: the hero (XHero, class AI 0), blue, in MLG 2; 63 actions, as XHero.ACTION_ID_MAP and
     * TURNACTION_ID_MAP and its setAction(n) calls pick them:
     * 0-5 stand (unarmed, weapon 0-4), 6-11 walk, 12 dash (CHONGFENG), 13 rest, 14-16 melee combo
     * 1-3, 17-21 fire with weapon 0-4, 22 skill 1, 23/24 hurt, 25 knocked down, 26 hurt 3, 27 rise,
     * 28 grasp, 29 grasp hit / throw, 30 die, 31 collect, 32 revive, 33-37 put weapon 0-4 away,
     * 38-42 draw weapon 0-4, 43 transform, 44-49 transformed stand, walk, dash, attack, fire, die,
     * 50/51/53 spare (transformed stand), 52 transformed skill 1, 54-56 skill 2 (gather, hold,
     * blast), 57 transformed skill 2, 58-62 run and fire with weapon 0-4. Walk speeds are the
     * actions' mech vx (property[2] = getActionVX()).
     */
    static void heroAnimation() {
        int m = MLG_GAME_HERO;
        Bank b = bank(m);
        Figure hero = new Figure(m, 1.0, 0x9cc8ff, 0x2f6fd6, 0x1c3f7a, 0x5a9bf0, 0);
        Figure beast = new Figure(m, 1.3, 0x7fe0ff, 0x1a3fb0, 0x0f2560, 0x3fb8ff, 0);
        int[] gun = new int[5], tracer = new int[5];
        for (int w = 0; w < 5; w++) {
            gun[w] = b.add(WEAPONS[w][0], WEAPONS[w][1], WEAPONS[w][2], 0);
            tracer[w] = b.add(WEAPONS[w][4] - 70, 4, WEAPONS[w][3], 0);
        }
        int flash = b.add(22, 22, 0xfff27a, 1);
        int slash = b.add(70, 10, 0xe8ffff, 2);
        int trail = b.add(44, 6, 0x9cc8ff, 2);
        int ring = b.add(230, 80, 0xfff27a, 3);
        int glow = b.add(90, 130, 0x808fffff, 1);
        int beam = b.add(440, 14, 0x7fe0ff, 2);
        int aura = b.add(200, 200, 0x60fff27a, 1);

        Anim a = new Anim();
        int cb = a.colBox(-20, -40, 20, 0), cbLie = a.colBox(-48, -30, 48, 0), cbBig = a.colBox(-26, -44, 26, 0);
        int ab1 = a.attBox(10, -50, 80, -5), ab2 = a.attBox(10, -50, 90, -5), ab3 = a.attBox(0, -55, 100, 0);
        int abDash = a.attBox(0, -50, 70, 0), abSpin = a.attBox(-115, -60, 115, 10), abRevive = a.attBox(-400, -240, 400, 240);
        int abBig = a.attBox(10, -60, 115, 0), abBeam = a.attBox(30, -55, 480, -10), abBurst = a.attBox(-125, -70, 125, 10);
        int abBigDash = a.attBox(0, -60, 95, 0), abBigSpin = a.attBox(-150, -70, 150, 10), abFull = a.attBox(-400, -240, 400, 240);
        int[] abFire = new int[5];
        for (int w = 0; w < 5; w++) abFire[w] = a.attBox(30, -45, WEAPONS[w][4], -10);
        int walk = a.mech(8, 0, 0, 0), dash = a.mech(16, 0, 0, 0), run = a.mech(10, 0, 0, 0);
        int bigWalk = a.mech(10, 0, 0, 0), bigDash = a.mech(18, 0, 0, 0);

        for (int w = -1; w < 5; w++) {
            int f1 = a.frame(cb, 0, hero.pose(0, 0, 0, 0, held(hero, gun, w, 0, 0, 0)));
            int f2 = a.frame(cb, 0, hero.pose(0, 0, 0, 2, held(hero, gun, w, 0, 0, 2)));
            a.set(w + 1, 0, e(f1, 8), e(f2, 8));
            int[][] en = new int[4][];
            int[] step = {-6, 0, 6, 0}, bob = {0, 2, 0, 2};
            for (int p = 0; p < 4; p++)
                en[p] = e(a.frame(cb, 0, hero.pose(1, 0, step[p], bob[p], held(hero, gun, w, 1, 0, bob[p]))), 2);
            a.set(6 + w + 1, walk, en);
        }
        // 12 dash: two hits on the way, each knocks down (hurt id 2).
        int d0 = a.frame(cb, 0, hero.pose(6, 10, 6, 4, s(m, trail, -70, -64), s(m, trail, -60, -40)));
        int d1 = a.frame(cb, abDash, hero.pose(8, 18, 8, 4, s(m, trail, -80, -60), s(m, slash, 30, -60)));
        int d2 = a.frame(cb, 0, hero.pose(2, 4, 2, 0));
        a.set(12, dash, e(d0, 2), e(d1, 2, key(2, 0, 0, 2)), e(d0, 2), e(d1, 2, key(2, 0, 0, 2)), e(d2, 2));
        a.set(13, 0, e(a.frame(cb, 0, hero.pose(0, -10, 4, 12)), 10), e(a.frame(cb, 0, hero.pose(0, -10, 4, 14)), 10));
        // 14-16 melee combo: windup, strike (attack box, key frame), recover.
        int[][] melee = {{-4, -8, 0, 2, 4, 20, 4, 0, 0, 1, 1, 2, 3, 3}, {-6, -10, 2, 2, 6, 26, 6, 0, 1, 1, 2, 2, 3, 3},
                {-8, -12, 2, 6, 10, 30, 8, 0, 2, 2, 3, 3, 4, 4}};
        int[] meleeBox = {ab1, ab2, ab3};
        for (int i = 0; i < 3; i++) {
            int[] p = melee[i];
            int wind = a.frame(cb, 0, hero.pose(p[0], p[1], p[2], p[3]));
            int[][] fx = i < 2 ? new int[][]{s(m, slash, 30 + 4 * i, -70 + 10 * i)} : new int[][]{s(m, slash, 30, -80), s(m, slash, 36, -50)};
            int hit = a.frame(cb, meleeBox[i], hero.pose(p[4], p[5], p[6], p[7], fx));
            int rec = a.frame(cb, 0, hero.pose(2, 6, 2, 0));
            a.set(14 + i, 0, e(wind, p[11]), e(hit, p[12], key(p[8], 0, p[9], p[10])), e(rec, p[13]));
        }
        // 17-21 fire and 58-62 run and fire, per weapon: the shot frame carries the long attack box.
        for (int w = 0; w < 5; w++) {
            int[] W = WEAPONS[w];
            int mx = hero.handX(-2, 8) - 4 + W[0];
            int aim = a.frame(cb, 0, hero.pose(0, 10, 2, 0, held(hero, gun, w, 0, 10, 0)));
            int shot = a.frame(cb, abFire[w], hero.pose(-2, 8, 2, 0, concat(held(hero, gun, w, -2, 8, 0),
                    s(m, flash, mx, hero.handY(0) - 8), s(m, tracer[w], mx + 14, hero.handY(0) - 1))));
            int rec = a.frame(cb, 0, hero.pose(-4, 4, 2, 0, held(hero, gun, w, -4, 4, 0)));
            int k = key(W[6], 0, 0, W[5]);
            if (w == 3) a.set(17 + w, 0, e(aim, 2), e(shot, 2, k), e(rec, 1), e(shot, 2, k), e(rec, 3));
            else a.set(17 + w, 0, e(aim, 2), e(shot, 2, k), e(rec, 3));
            int[] step = {-6, 0, 6, 0};
            int[][] en = new int[4][];
            for (int p = 0; p < 4; p++) {
                int[][] extra = p % 2 == 1 ? concat(held(hero, gun, w, 2, 8, 0), s(m, flash, mx + 4, hero.handY(0) - 8),
                        s(m, tracer[w], mx + 18, hero.handY(0) - 1)) : held(hero, gun, w, 2, 8, 0);
                en[p] = e(a.frame(cb, p % 2 == 1 ? abFire[w] : 0, hero.pose(2, 8, step[p], p % 2 * 2, extra)), 2, p % 2 == 1 ? k : 0);
            }
            a.set(58 + w, run, en);
        }
        // 22 skill 1: a spin that hits all round twice.
        int[] spin = new int[4];
        for (int i = 0; i < 4; i++)
            spin[i] = a.frame(cb, i % 2 == 1 ? abSpin : 0, hero.pose(i % 2 == 0 ? 6 : -6, i % 2 == 0 ? 20 : -30, 4, 2, s(m, ring, -115, -90)));
        a.set(22, 0, e(spin[0], 2), e(spin[1], 2, key(2, 0, 0, 4)), e(spin[2], 2), e(spin[3], 2, key(2, 0, 0, 4)), e(spin[0], 2));
        // 23-27 hurt, knocked down and rise.
        int h1 = a.frame(cb, 0, hero.pose(-8, -6, 2, 4)), h1b = a.frame(cb, 0, hero.pose(-4, -2, 2, 2));
        int h2 = a.frame(cb, 0, hero.pose(-10, -8, 4, 6)), h2b = a.frame(cb, 0, hero.pose(-5, -4, 2, 2));
        int fly = a.frame(cbLie, 0, up(hero.lie(), -20)), lie = a.frame(cbLie, 0, hero.lie());
        int crouch = a.frame(cb, 0, hero.pose(0, 0, 4, 16)), half = a.frame(cb, 0, hero.pose(0, 0, 2, 6));
        a.set(23, 0, e(h1, 3), e(h1b, 3));
        a.set(24, 0, e(h2, 3), e(h2b, 3));
        a.set(25, 0, e(fly, 4), e(lie, 8), e(lie, 4));
        a.set(26, 0, e(h2, 4), e(h2b, 4));
        a.set(27, 0, e(lie, 4), e(crouch, 4), e(half, 3));
        int grab = a.frame(cb, 0, hero.pose(4, 18, 4, 2));
        a.set(28, 0, e(grab, 6), e(grab, 6));
        a.set(29, 0, e(a.frame(cb, 0, hero.pose(2, 10, 4, 2)), 2), e(a.frame(cb, ab1, hero.pose(8, 28, 6, 0, s(m, slash, 30, -66))), 3, key(0, 0, 0, 2)),
                e(a.frame(cb, 0, hero.pose(2, 6, 2, 0)), 3));
        a.set(30, 0, e(fly, 4), e(lie, 20), e(lie, 10));
        a.set(31, 0, e(a.frame(cb, 0, hero.pose(0, 0, 4, 14)), 4), e(half, 4));
        // 32 revive: a glow and one shock that knocks the enemies on screen down.
        int g1 = a.frame(cb, 0, hero.pose(0, 0, 0, 0, s(m, glow, -45, -125))), g2 = a.frame(cb, abRevive, hero.pose(0, 0, 0, 0, s(m, aura, -100, -150)));
        int stand0 = a.frame(cb, 0, hero.pose(0, 0, 0, 0));
        a.set(32, 0, e(g1, 4), e(g2, 4, key(2, 0, 0, 2)), e(g1, 4), e(stand0, 4));
        for (int w = 0; w < 5; w++) {
            int out = a.frame(cb, 0, hero.pose(0, 10, 0, 0, held(hero, gun, w, 0, 10, 0)));
            int in = a.frame(cb, 0, hero.pose(-2, -6, 0, 2));
            a.set(33 + w, 0, e(out, 2), e(in, 3));
            a.set(38 + w, 0, e(in, 2), e(out, 3));
        }
        // 43-53, 57: the transformed hero, bigger and lighter.
        int bs1 = a.frame(cbBig, 0, beast.pose(0, 0, 0, 0)), bs2 = a.frame(cbBig, 0, beast.pose(0, 0, 0, 3));
        a.set(43, 0, e(stand0, 2), e(g1, 3), e(a.frame(cbBig, abBurst, beast.pose(0, 0, 0, 0, s(m, glow, -45, -150), s(m, ring, -115, -100))), 3, key(2, 0, 0, 3)),
                e(bs1, 4));
        a.set(44, 0, e(bs1, 8), e(bs2, 8));
        int[][] bw = new int[4][];
        int[] bstep = {-8, 0, 8, 0};
        for (int p = 0; p < 4; p++) bw[p] = e(a.frame(cbBig, 0, beast.pose(1, 0, bstep[p], p % 2 * 3)), 2);
        a.set(45, bigWalk, bw);
        int bd0 = a.frame(cbBig, 0, beast.pose(8, 12, 8, 4, s(m, trail, -90, -80), s(m, trail, -80, -50)));
        int bd1 = a.frame(cbBig, abBigDash, beast.pose(10, 22, 10, 4, s(m, trail, -100, -70), s(m, slash, 40, -80)));
        a.set(46, bigDash, e(bd0, 2), e(bd1, 2, key(2, 0, 0, 3)), e(bd0, 2), e(bd1, 2, key(2, 0, 0, 3)), e(bs1, 2));
        a.set(47, 0, e(a.frame(cbBig, 0, beast.pose(-6, -12, 2, 4)), 2), e(a.frame(cbBig, abBig, beast.pose(8, 30, 8, 0, s(m, slash, 40, -90), s(m, slash, 46, -60))), 3, key(1, 0, 1, 3)),
                e(a.frame(cbBig, 0, beast.pose(2, 6, 2, 0)), 3));
        a.set(48, 0, e(a.frame(cbBig, 0, beast.pose(0, 12, 2, 0)), 2), e(a.frame(cbBig, abBeam, beast.pose(-2, 10, 2, 0, s(m, beam, 50, -98))), 3, key(0, 0, 0, 3)),
                e(a.frame(cbBig, 0, beast.pose(-4, 4, 2, 0)), 3));
        int blie = a.frame(cbLie, 0, beast.lie());
        a.set(49, 0, e(blie, 10), e(blie, 10));
        a.set(50, 0, e(bs1, 8), e(bs2, 8));
        a.set(51, 0, e(bs1, 8), e(bs2, 8));
        int[] bspin = new int[4];
        for (int i = 0; i < 4; i++)
            bspin[i] = a.frame(cbBig, i % 2 == 1 ? abBigSpin : 0, beast.pose(i % 2 == 0 ? 8 : -8, i % 2 == 0 ? 24 : -36, 4, 2, s(m, ring, -115, -110), s(m, aura, -100, -170)));
        a.set(52, 0, e(bspin[0], 2), e(bspin[1], 2, key(2, 0, 0, 4)), e(bspin[2], 2), e(bspin[3], 2, key(2, 0, 0, 4)), e(bspin[0], 2));
        a.set(53, 0, e(bs1, 8), e(bs2, 8));
        // 54-56 skill 2: gather, hold (enemies held in state 13), blast: the reserve-14 key frame
        // hits every enemy on screen (XHero.hurtEnemyS); 57 the same blast transformed.
        int k1 = a.frame(cb, 0, hero.pose(0, -10, 4, 8, s(m, glow, -45, -120)));
        int k2 = a.frame(cb, 0, hero.pose(0, -10, 4, 10, s(m, aura, -100, -160)));
        int k3 = a.frame(cb, 0, hero.pose(0, -10, 4, 12, s(m, aura, -100, -162), s(m, ring, -115, -80)));
        a.set(54, 0, e(k1, 3), e(k2, 3), e(k3, 3));
        a.set(55, 0, e(k2, 3), e(k3, 3), e(k2, 3));
        int blast = a.frame(cb, abFull, hero.pose(4, 30, 6, 0, s(m, ring, -115, -80), s(m, aura, -100, -170)));
        a.set(56, 0, e(k3, 2), e(blast, 3, key(2, 0, 0, 14)), e(a.frame(cb, 0, hero.pose(2, 10, 4, 0, s(m, ring, -115, -80))), 4), e(stand0, 3));
        int bblast = a.frame(cbBig, abFull, beast.pose(6, 36, 8, 0, s(m, ring, -115, -90), s(m, aura, -100, -180)));
        a.set(57, 0, e(bs1, 3), e(bblast, 3, key(2, 0, 0, 14)), e(a.frame(cbBig, 0, beast.pose(2, 10, 4, 0, s(m, aura, -100, -170))), 4), e(bs1, 3));
        anims.put(ANI_HERO, a);
    }

    static int[][] concat(int[][] a, int[]... b) {
        int[][] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** The gun of weapon w (none for -1) in the figure's hand. */
    static int[][] held(Figure f, int[] gun, int w, int lean, int reach, int crouch) {
        if (w < 0) return new int[0][];
        return new int[][]{s(f.mlg, gun[w], f.handX(lean, reach) - 4, f.handY(crouch) - 2)};
    }

    /**
     * An enemy (XEnemy; class AI 1, 15, 17 and 22 share XEnemy.ACTION_ID_MAP) in its own MLG; 28
     * actions: 0 stand, 1 walk (scripted auto-move), 2 walk/run, 3-5 stand attacks 1-3, 6 run attack,
     * 7 jump attack, 8 guard (recovery), 9 grasped, 10 spare, 11 die, 12/13 hurt, 14 knocked down
     * (air hurt), 15/16 grasped hurt, 17 fire hurt, 18 thrown, 19 spare, 20 frozen, 21 rise,
     * 22 rest, 23 shoot (no hit), 24 spare, 25 die 2, 26 spare, 27 sit. Attack frames hurt the
     * hero into state 23 (hurt id 0) or 24 (hurt id 1).
     */
    static void enemyAnimation(int id, Figure f, int walkVx) {
        Anim a = new Anim();
        int cb = a.colBox(f.r(-20), -40, f.r(20), 0), cbLie = a.colBox(f.r(-48), -30, f.r(48), 0);
        int ab = a.attBox(10, -50, 10 + f.r(72), -5), abThrown = a.attBox(-50, -40, 60, 0);
        int walk = a.mech(walkVx, 0, 0, 0), run = a.mech(walkVx * 2, 0, 0, 0), jump = a.mech(6, 0, 0, 0);
        int hurt1 = a.mech(2, 0, 0, 0), hurt2 = a.mech(3, 0, 0, 0), fly = a.mech(4, 0, 0, 0), thrown = a.mech(8, 0, 0, 0);

        int st1 = a.frame(cb, 0, f.pose(0, 0, 0, 0)), st2 = a.frame(cb, 0, f.pose(0, 0, 0, 2));
        int[] step = {-6, 0, 6, 0};
        int[][] wk = new int[4][];
        for (int p = 0; p < 4; p++) wk[p] = e(a.frame(cb, 0, f.pose(1, 0, step[p], p % 2 * 2)), 3);
        int[][] rn = new int[4][];
        for (int p = 0; p < 4; p++) rn[p] = e(a.frame(cb, p == 2 ? ab : 0, f.pose(6, p == 2 ? 24 : 4, step[p], 2)), 2, p == 2 ? key(1, 0, 0, 1) : 0);
        int lie = a.frame(cbLie, 0, f.lie()), fly1 = a.frame(cbLie, 0, up(f.lie(), -24)), fly2 = a.frame(cbLie, 0, up(f.lie(), -8));
        int crouch = a.frame(cb, 0, f.pose(0, 0, 4, 16)), half = a.frame(cb, 0, f.pose(0, 0, 2, 6));

        a.set(0, 0, e(st1, 8), e(st2, 8));
        a.set(1, walk, wk);
        a.set(2, walk, wk);
        a.set(3, 0, e(a.frame(cb, 0, f.pose(-4, -8, 0, 2)), 4), e(a.frame(cb, ab, f.pose(6, 22, 4, 0)), 3, key(0, 0, 1, 1)), e(a.frame(cb, 0, f.pose(2, 6, 2, 0)), 4));
        a.set(4, 0, e(a.frame(cb, 0, f.pose(-6, -10, 2, 2)), 3), e(a.frame(cb, ab, f.pose(6, 26, 6, 0)), 3, key(1, 0, 1, 1)), e(a.frame(cb, 0, f.pose(2, 4, 2, 0)), 4));
        a.set(5, 0, e(a.frame(cb, 0, f.pose(-8, -12, 2, 6)), 4), e(a.frame(cb, ab, f.pose(10, 30, 8, 0)), 3, key(1, 0, 2, 1)), e(a.frame(cb, 0, f.pose(2, 6, 2, 0)), 5));
        a.set(6, run, rn);
        a.set(7, jump, e(a.frame(cb, 0, f.pose(0, 0, 4, 10)), 3), e(a.frame(cb, 0, up(f.pose(4, 10, 6, 0), -30)), 4),
                e(a.frame(cb, ab, up(f.pose(6, 24, 6, 0), -10)), 3, key(1, 0, 0, 1)), e(a.frame(cb, 0, f.pose(2, 6, 2, 4)), 4));
        int guard = a.frame(cb, 0, f.pose(-2, -10, 2, 4));
        a.set(8, 0, e(guard, 8), e(guard, 8));
        int grabbed = a.frame(cb, 0, f.pose(-4, -10, 0, 4));
        a.set(9, 0, e(grabbed, 4));
        a.set(10, 0, e(st1, 8), e(st2, 8));
        a.set(11, fly, e(fly1, 4), e(lie, 12), e(lie, 8));
        a.set(12, hurt1, e(a.frame(cb, 0, f.pose(-8, -8, 2, 4)), 3), e(a.frame(cb, 0, f.pose(-4, -4, 2, 2)), 3));
        a.set(13, hurt2, e(a.frame(cb, 0, f.pose(-10, -10, 4, 6)), 3), e(a.frame(cb, 0, f.pose(-5, -5, 2, 3)), 3));
        a.set(14, fly, e(fly1, 4), e(fly2, 3), e(lie, 6));
        a.set(15, 0, e(a.frame(cb, 0, f.pose(-8, -10, 0, 6)), 4));
        a.set(16, 0, e(a.frame(cb, 0, f.pose(-10, -12, 0, 8)), 4));
        a.set(17, hurt1, e(a.frame(cb, 0, f.pose(-8, -8, 2, 4)), 4), e(a.frame(cb, 0, f.pose(-6, -6, 2, 4)), 4));
        a.set(18, thrown, e(a.frame(cbLie, 0, up(f.lie(), -30)), 3), e(a.frame(cbLie, abThrown, up(f.lie(), -14)), 3, key(2, 0, 0, 1)), e(lie, 6));
        a.set(19, 0, e(st1, 8), e(st2, 8));
        a.set(20, 0, e(st1, 10));
        a.set(21, 0, e(lie, 4), e(crouch, 4), e(half, 3));
        a.set(22, 0, e(a.frame(cb, 0, f.pose(0, -6, 4, 10)), 10), e(a.frame(cb, 0, f.pose(0, -6, 4, 12)), 10));
        a.set(23, 0, e(a.frame(cb, 0, f.pose(0, 14, 2, 0)), 3), e(a.frame(cb, 0, f.pose(-2, 12, 2, 0)), 3), e(a.frame(cb, 0, f.pose(0, 4, 0, 0)), 3));
        a.set(24, 0, e(st1, 8), e(st2, 8));
        a.set(25, fly, e(fly1, 4), e(lie, 12), e(lie, 8));
        a.set(26, 0, e(st1, 8), e(st2, 8));
        a.set(27, 0, e(a.frame(cb, 0, f.pose(0, 0, 4, 14)), 6), e(half, 4));
        anims.put(id, a);
    }

    static void enemyAnimations() {
        enemyAnimation(ANI_E1, new Figure(MLG_E1, 1.1, 0xffb0a0, 0xc0282a, 0x6a1414, 0xe05050, 0x7a6a5a), 4);
        enemyAnimation(ANI_E2, new Figure(MLG_E2, 1.0, 0xffd0a0, 0xe07818, 0x7a3c0a, 0xf0a050, 0x8a7a6a), 5);
        enemyAnimation(ANI_E3, new Figure(MLG_E3, 0.9, 0xffa0c0, 0xa01850, 0x500a28, 0xd04880, 0), 7);
        enemyAnimation(ANI_Z1, new Figure(MLG_Z1, 1.2, 0xd8b890, 0x8a4a1a, 0x4a2408, 0xb06a30, 0x5a5048), 3);
    }

    // ---------------------------------------------------------------- the world's other kinds

    static final int MLG_GOODS = 10, MLG_DEST = 11, MLG_TRAP = 12, MLG_NPC = 13, MLG_DINO = 14, MLG_ADS = 15,
            MLG_E4 = 16, MLG_E6 = 17, MLG_MACHINE = 18, MLG_BOSSHERO = 19, MLG_BOSS1 = 20, MLG_BOSS2 = 21,
            MLG_SHADOW = 22, MLG_BOMB = 23, MLG_EYE = 24;
    /**
     * Animation ids of the kinds below, dActorClass's where it names one that is free (E_6 4,
     * BossHero 8, Boss2 9, Ghostsys 10, Boss1 11, Shadow 13, B_3 14, DESTRUCTIBLE_6 19, MONEY 20,
     * DESTRUCTIBLE_8 21, TRAP_2 23, REDMED 30, Bomb 32, HEROSKILL2 35, ROLE1 36, ClickME 42,
     * DINOSUAR02 45); E_4's 7 is the public animation's, so the shooter takes 16.
     */
    static final int ANI_E6 = 4, ANI_BOSSHERO = 8, ANI_BOSS2 = 9, ANI_EYE = 10, ANI_BOSS1 = 11, ANI_MACHINE = 12,
            ANI_SHADOW = 13, ANI_BOMB20 = 14, ANI_E4 = 16, ANI_CRATE = 19, ANI_COIN = 20, ANI_CAR = 21, ANI_SPIKES = 23,
            ANI_TRAP1 = 24, ANI_PICKUP = 25, ANI_EFFECT = 26, ANI_MEDIC = 30, ANI_BOMB73 = 32, ANI_BANNER = 35,
            ANI_VILLAGER = 36, ANI_BLOOD = 38, ANI_WARNING = 39, ANI_CLICK = 42, ANI_DINO = 45, ANI_ADS = 47;

    /**
     * A figure's animation whose action i looks like roles[i], for the classes with their own
     * state-to-action table (XEnemy.*_ACTION_ID_MAP): stand, sit, walk, run, attack, attack2,
     * attack3 (a ":n" suffix sets the key frame's reserve, 8/9 shake, 11-13 tint), runattack, jump,
     * charge (a long lunge that hits twice), guard, grasped, die, hurt, hurt2, fall, fire, thrown,
     * frozen, rise, rest, shoot (arms up, no hit), vanish (sinks into smoke).
     */
    static void roleAnimation(int id, Figure f, int walkVx, String... roles) {
        Anim a = new Anim();
        int m = f.mlg;
        int smoke = bank(m).add(f.r(90), f.r(40), 0x404048, 3);
        int cb = a.colBox(f.r(-20), -40, f.r(20), 0), cbLie = a.colBox(f.r(-48), -30, f.r(48), 0);
        int ab = a.attBox(10, -50, 10 + f.r(72), -5), abLong = a.attBox(0, -50, 20 + f.r(90), 0);
        int walk = a.mech(walkVx, 0, 0, 0), run = a.mech(walkVx * 2, 0, 0, 0), jump = a.mech(6, 0, 0, 0);
        int hurt = a.mech(2, 0, 0, 0), fly = a.mech(4, 0, 0, 0), thrown = a.mech(8, 0, 0, 0), dash = a.mech(walkVx * 3, 0, 0, 0);
        int st1 = a.frame(cb, 0, f.pose(0, 0, 0, 0)), st2 = a.frame(cb, 0, f.pose(0, 0, 0, 2));
        int[] step = {-6, 0, 6, 0};
        int[][] wk = new int[4][], rn = new int[4][];
        for (int p = 0; p < 4; p++) {
            wk[p] = e(a.frame(cb, 0, f.pose(1, 0, step[p], p % 2 * 2)), 3);
            rn[p] = e(a.frame(cb, 0, f.pose(6, 4, step[p], 2)), 2);
        }
        int lie = a.frame(cbLie, 0, f.lie()), fly1 = a.frame(cbLie, 0, up(f.lie(), -24)), fly2 = a.frame(cbLie, 0, up(f.lie(), -8));
        int crouch = a.frame(cb, 0, f.pose(0, 0, 4, 16)), half = a.frame(cb, 0, f.pose(0, 0, 2, 6));
        for (int i = 0; i < roles.length; i++) {
            String[] r = roles[i].split(":");
            int res = r.length > 1 ? Integer.parseInt(r[1]) : 1;
            switch (r[0]) {
                case "sit" -> a.set(i, 0, e(crouch, 6), e(half, 4));
                case "walk" -> a.set(i, walk, wk);
                case "run" -> a.set(i, run, rn);
                case "attack" -> a.set(i, 0, e(a.frame(cb, 0, f.pose(-4, -8, 0, 2)), 4), e(a.frame(cb, ab, f.pose(6, 22, 4, 0)), 3, key(0, 0, 1, res)),
                        e(a.frame(cb, 0, f.pose(2, 6, 2, 0)), 4));
                case "attack2" -> a.set(i, 0, e(a.frame(cb, 0, f.pose(-6, -10, 2, 2)), 3), e(a.frame(cb, ab, f.pose(6, 26, 6, 0)), 3, key(1, 0, 1, res)),
                        e(a.frame(cb, 0, f.pose(2, 4, 2, 0)), 4));
                case "attack3" -> a.set(i, 0, e(a.frame(cb, 0, f.pose(-8, -12, 2, 6)), 4), e(a.frame(cb, abLong, f.pose(10, 30, 8, 0)), 3, key(1, 0, 2, res)),
                        e(a.frame(cb, 0, f.pose(2, 6, 2, 0)), 5));
                case "runattack" -> a.set(i, run, rn[0], rn[1], e(a.frame(cb, ab, f.pose(6, 24, 6, 2)), 2, key(1, 0, 0, res)), rn[3]);
                case "jump" -> a.set(i, jump, e(crouch, 3), e(a.frame(cb, 0, up(f.pose(4, 10, 6, 0), -30)), 4),
                        e(a.frame(cb, ab, up(f.pose(6, 24, 6, 0), -10)), 3, key(1, 0, 0, res)), e(a.frame(cb, 0, f.pose(2, 6, 2, 4)), 4));
                case "charge" -> {
                    int c1 = a.frame(cb, 0, f.pose(8, 10, 8, 4)), c2 = a.frame(cb, abLong, f.pose(10, 24, 8, 4));
                    a.set(i, dash, e(c1, 3), e(c2, 2, key(1, 0, 0, res)), e(c1, 3), e(c2, 2, key(1, 0, 0, res)), e(st1, 3));
                }
                case "guard" -> a.set(i, 0, e(a.frame(cb, 0, f.pose(-2, -10, 2, 4)), 8), e(a.frame(cb, 0, f.pose(-2, -10, 2, 5)), 8));
                case "grasped" -> a.set(i, 0, e(a.frame(cb, 0, f.pose(-4, -10, 0, 4)), 4));
                case "die" -> a.set(i, fly, e(fly1, 4), e(lie, 12), e(lie, 8));
                case "hurt" -> a.set(i, hurt, e(a.frame(cb, 0, f.pose(-8, -8, 2, 4)), 3), e(a.frame(cb, 0, f.pose(-4, -4, 2, 2)), 3));
                case "hurt2" -> a.set(i, hurt, e(a.frame(cb, 0, f.pose(-10, -10, 4, 6)), 3), e(a.frame(cb, 0, f.pose(-5, -5, 2, 3)), 3));
                case "fall" -> a.set(i, fly, e(fly1, 4), e(fly2, 3), e(lie, 6));
                case "fire" -> a.set(i, hurt, e(a.frame(cb, 0, f.pose(-8, -8, 2, 4)), 4), e(a.frame(cb, 0, f.pose(-6, -6, 2, 4)), 4));
                case "thrown" -> a.set(i, thrown, e(a.frame(cbLie, 0, up(f.lie(), -30)), 3), e(lie, 6));
                case "frozen" -> a.set(i, 0, e(st1, 10));
                case "rise" -> a.set(i, 0, e(lie, 4), e(crouch, 4), e(half, 3));
                case "rest" -> a.set(i, 0, e(a.frame(cb, 0, f.pose(0, -6, 4, 10)), 10), e(a.frame(cb, 0, f.pose(0, -6, 4, 12)), 10));
                case "shoot" -> a.set(i, 0, e(a.frame(cb, 0, f.pose(0, 14, 2, 0)), 4), e(a.frame(cb, 0, f.pose(-2, 18, 2, -6)), 6), e(st1, 3));
                case "vanish" -> a.set(i, 0, e(crouch, 4), e(a.frame(0, 0, f.pose(0, 0, 4, 16, s(m, smoke, -f.r(45), -f.r(40)))), 4),
                        e(a.frame(0, 0, s(m, smoke, -f.r(45), -f.r(40))), 6));
                default -> a.set(i, 0, e(st1, 8), e(st2, 8));
            }
        }
        anims.put(id, a);
    }

    static void worldAnimations() {
        // Fighters: the shooter (AI 16, XEnemy.Shoot_ACTION_ID_MAP) and the shield bearer (AI 65,
        // Shield_ACTION_ID_MAP) share the 28-action layout of the plain enemies.
        enemyAnimation(ANI_E4, new Figure(MLG_E4, 1.0, 0xc8e6c9, 0x2e8b57, 0x1b4d32, 0x4caf50, 0x263238, "E4"), 4);
        enemyAnimation(ANI_E6, new Figure(MLG_E6, 1.1, 0xcfd8dc, 0x4f6d8f, 0x27384a, 0x7f9cbf, 0xc0c0c0, "E6"), 3);
        // Bosses, by their own tables.
        String[] bossHero = new String[22];
        Arrays.fill(bossHero, "stand");
        bossHero[1] = "walk"; bossHero[2] = "attack"; bossHero[3] = "attack2"; bossHero[4] = "attack3";
        bossHero[5] = "charge:9"; bossHero[6] = "jump"; bossHero[10] = "die"; bossHero[21] = "rest";
        roleAnimation(ANI_BOSSHERO, new Figure(MLG_BOSSHERO, 1.4, 0xe1bee7, 0x6a1b9a, 0x38006b, 0x9c4dcc, 0xffd21e, "BH"), 5, bossHero);
        roleAnimation(ANI_BOSS1, new Figure(MLG_BOSS1, 1.5, 0xffcdd2, 0x7b0d0d, 0x3e0606, 0xb71c1c, 0x9e9e9e, "B1"), 4,
                "stand", "walk", "walk", "attack", "attack2", "attack3:11", "runattack", "jump", "guard", "die", "hurt", "hurt2",
                "fall", "grasped", "grasped", "fire", "thrown", "stand", "rise", "rest", "shoot", "stand", "stand", "stand", "sit", "vanish");
        roleAnimation(ANI_BOSS2, new Figure(MLG_BOSS2, 1.6, 0xb2dfdb, 0x00564f, 0x002b27, 0x26a69a, 0x795548, "B2"), 3,
                "stand", "walk", "run", "attack", "attack2", "attack3", "runattack", "jump:12", "guard", "stand", "stand", "die",
                "hurt", "hurt2", "fall", "stand", "stand", "frozen", "rise", "stand", "thrown", "rest", "shoot", "die", "die", "vanish", "stand");
        roleAnimation(ANI_SHADOW, new Figure(MLG_SHADOW, 1.2, 0x505060, 0x202028, 0x101018, 0x383848, 0, "SH"), 5,
                "stand", "run", "attack", "attack2", "die");
        roleAnimation(ANI_VILLAGER, new Figure(MLG_NPC, 1.0, 0xffe0b2, 0x8d6e63, 0x4e342e, 0xa1887f, 0, "NPC"), 3, "stand");
        machineAnimation();
        bombAnimations();
        eyeAnimation();
        goodsAnimations();
        destructibleAnimations();
        trapAnimations();
        npcAnimations();
        dinosaurAnimation();
        adsAnimation();
    }

    /** 12 (AI 74, Mechine_ACTION_ID_MAP): 0 stand, 1 walk, 2 cannon shot, 3 hurt, 4 broken. */
    static void machineAnimation() {
        Bank b = bank(MLG_MACHINE);
        int tread = b.add(90, 18, 0x37474f, 2), hull = b.add(70, 44, 0x78909c, 0, "MCH"), dome = b.add(36, 24, 0x546e7a, 1);
        int cannon = b.add(50, 10, 0x263238, 0), flash = b.add(26, 26, 0xffab40, 1), wreck = b.add(80, 30, 0x455a64, 2), fire = b.add(30, 30, 0xff7043, 1);
        Anim a = new Anim();
        int cb = a.colBox(-40, -60, 40, 0), ab = a.attBox(20, -60, 260, -20);
        int walk = a.mech(3, 0, 0, 0), back = a.mech(2, 0, 0, 0);
        int st1 = a.frame(cb, 0, s(MLG_MACHINE, tread, -45, -18), s(MLG_MACHINE, hull, -35, -60), s(MLG_MACHINE, dome, -18, -78), s(MLG_MACHINE, cannon, 10, -72));
        int st2 = a.frame(cb, 0, s(MLG_MACHINE, tread, -45, -18), s(MLG_MACHINE, hull, -35, -61), s(MLG_MACHINE, dome, -18, -79), s(MLG_MACHINE, cannon, 10, -73));
        int shot = a.frame(cb, ab, s(MLG_MACHINE, tread, -45, -18), s(MLG_MACHINE, hull, -37, -60), s(MLG_MACHINE, dome, -20, -78),
                s(MLG_MACHINE, cannon, 6, -72), s(MLG_MACHINE, flash, 56, -80));
        int hurt = a.frame(cb, 0, s(MLG_MACHINE, tread, -45, -18), s(MLG_MACHINE, hull, -33, -58), s(MLG_MACHINE, dome, -14, -74), s(MLG_MACHINE, fire, -10, -90));
        int broken = a.frame(0, 0, s(MLG_MACHINE, wreck, -40, -30), s(MLG_MACHINE, fire, -15, -55));
        a.set(0, 0, e(st1, 10), e(st2, 10));
        a.set(1, walk, e(st1, 3), e(st2, 3), e(st1, 3), e(st2, 3));
        a.set(2, 0, e(st2, 6), e(shot, 3, key(0, 0, 0, 1)), e(st1, 6));
        a.set(3, back, e(hurt, 4), e(st1, 3));
        a.set(4, 0, e(hurt, 4), e(broken, 10), e(broken, 6));
        anims.put(ANI_MACHINE, a);
    }

    /**
     * 14 (AI 20, bomb_ACTION_ID_MAP, the bomb AI 15 throws): 0 fuse, 1 blast (reserve 8 shakes the
     * screen), 2 smoke. 32 (AI 73, Bomb_ACTION_ID_MAP, Boss 1's mines): 0 waiting, 1 burst, 2
     * smoke, 3 appearing.
     */
    static void bombAnimations() {
        Bank b = bank(MLG_BOMB);
        int ball = b.add(28, 28, 0x212121, 1), fuse = b.add(8, 8, 0xffeb3b, 1), blast = b.add(150, 70, 0xff6f00, 3), core = b.add(60, 40, 0xffca28, 1);
        int smoke = b.add(50, 24, 0x616161, 3);
        int mine = b.add(30, 30, 0x7b1fa2, 1, "*"), burst = b.add(110, 54, 0xce93d8, 3), small = b.add(14, 14, 0x7b1fa2, 1);
        Anim a = new Anim();
        int cb = a.colBox(-14, -28, 14, 0), ab = a.attBox(-75, -60, 75, 10);
        int f1 = a.frame(cb, 0, s(MLG_BOMB, ball, -14, -28), s(MLG_BOMB, fuse, 2, -34)), f2 = a.frame(cb, 0, s(MLG_BOMB, ball, -14, -28));
        a.set(0, 0, e(f1, 4), e(f2, 4), e(f1, 4), e(f2, 4));
        a.set(1, 0, e(a.frame(0, ab, s(MLG_BOMB, core, -30, -40), s(MLG_BOMB, blast, -75, -55)), 3, key(1, 0, 0, 8)),
                e(a.frame(0, 0, s(MLG_BOMB, blast, -75, -55)), 4));
        a.set(2, 0, e(a.frame(0, 0, s(MLG_BOMB, smoke, -25, -24)), 6));
        anims.put(ANI_BOMB20, a);
        a = new Anim();
        cb = a.colBox(-15, -30, 15, 0);
        ab = a.attBox(-55, -50, 55, 8);
        int m1 = a.frame(cb, 0, s(MLG_BOMB, mine, -15, -30)), m2 = a.frame(cb, 0, s(MLG_BOMB, mine, -15, -32));
        a.set(0, 0, e(m1, 6), e(m2, 6));
        a.set(1, 0, e(m2, 4), e(a.frame(cb, ab, s(MLG_BOMB, burst, -55, -45), s(MLG_BOMB, mine, -15, -30)), 3, key(0, 0, 0, 1)), e(m1, 4));
        a.set(2, 0, e(a.frame(0, 0, s(MLG_BOMB, smoke, -25, -24)), 6));
        a.set(3, 0, e(a.frame(0, 0, s(MLG_BOMB, small, -7, -14)), 4), e(m1, 4));
        anims.put(ANI_BOMB73, a);
    }

    /** 10 (AI 69, Ghostsys_ACTION_ID_MAP): 0 hovering eye, 1 stare (hits), 2 popping. */
    static void eyeAnimation() {
        Bank b = bank(MLG_EYE);
        int white = b.add(44, 30, 0xf5f5f5, 1), pupil = b.add(14, 14, 0x6a1b9a, 1), beam = b.add(40, 40, 0xea80fc, 3), pop = b.add(50, 34, 0xe1bee7, 3);
        Anim a = new Anim();
        int cb = a.colBox(-22, -90, 22, -60), ab = a.attBox(-30, -60, 30, 10);
        int f1 = a.frame(cb, 0, s(MLG_EYE, white, -22, -90), s(MLG_EYE, pupil, -7, -82));
        int f2 = a.frame(cb, 0, s(MLG_EYE, white, -22, -86), s(MLG_EYE, pupil, -7, -78));
        a.set(0, 0, e(f1, 6), e(f2, 6));
        a.set(1, 0, e(f1, 4), e(a.frame(cb, ab, s(MLG_EYE, white, -22, -90), s(MLG_EYE, pupil, -7, -82), s(MLG_EYE, beam, -20, -40)), 4, key(0, 0, 0, 1)), e(f2, 4));
        a.set(2, 0, e(a.frame(0, 0, s(MLG_EYE, pop, -25, -92)), 4));
        anims.put(ANI_EYE, a);
    }

    /**
     * 20 coin and 30 medic (Goods AI 33, 31): 0 lying (its box is what the hero touches), 1 taken.
     * The coin's entries match the keys of its bone animation, spriter/20.scml (2 and 3), which
     * drives them when its class has flag 64 (XObject.updateAnimation).
     */
    static void goodsAnimations() {
        Bank b = bank(MLG_GOODS);
        int coin = b.add(26, 26, 0xffc107, 1, "$"), edge = b.add(10, 26, 0xffa000, 2), shine = b.add(6, 10, 0xffffff, 0);
        int medic = b.add(30, 30, 0xffffff, 2), cross = b.add(20, 6, 0xe53935, 0), crossV = b.add(6, 20, 0xe53935, 0), spark = b.add(20, 20, 0xfff59d, 3);
        Anim a = new Anim();
        int cb = a.colBox(-16, -32, 16, 0);
        a.set(0, 0, e(a.frame(cb, 0, s(MLG_GOODS, coin, -13, -30), s(MLG_GOODS, shine, -6, -26)), 6), e(a.frame(cb, 0, s(MLG_GOODS, edge, -5, -30)), 4));
        a.set(1, 0, e(a.frame(0, 0, s(MLG_GOODS, coin, -13, -44)), 3), e(a.frame(0, 0, s(MLG_GOODS, edge, -5, -58)), 3),
                e(a.frame(0, 0, s(MLG_GOODS, spark, -10, -70)), 3));
        anims.put(ANI_COIN, a);
        a = new Anim();
        cb = a.colBox(-18, -32, 18, 0);
        int m = a.frame(cb, 0, s(MLG_GOODS, medic, -15, -30), s(MLG_GOODS, cross, -10, -18), s(MLG_GOODS, crossV, -3, -25));
        a.set(0, 0, e(m, 10), e(m, 10));
        a.set(1, 0, e(a.frame(0, 0, s(MLG_GOODS, spark, -10, -50)), 3), e(a.frame(0, 0, s(MLG_GOODS, spark, -10, -62)), 3));
        anims.put(ANI_MEDIC, a);
    }

    /**
     * XDestructible (ACTION_ID_MAP 0 whole, 1 hit, 2 broken; cars CAR_ACTION_ID_MAP 3 hit): 19 the
     * crate (AI 25), 21 the car (AI 27) whose wreck blasts round it (reserve 1, attack box). The
     * first broken entry has move 1, the key frame on which XDestructible.doDie drops its goods.
     */
    static void destructibleAnimations() {
        Bank b = bank(MLG_DEST);
        int crate = b.add(60, 50, 0xa1887f, 0, "BOX"), plank = b.add(30, 10, 0x8d6e63, 0);
        int car = b.add(110, 40, 0x1565c0, 2, "CAR"), roof = b.add(60, 24, 0x0d47a1, 2), wheel = b.add(24, 24, 0x212121, 1);
        int fire = b.add(180, 90, 0xff5722, 3), wreck = b.add(100, 26, 0x424242, 2);
        Anim a = new Anim();
        int cb = a.colBox(-30, -50, 30, 0);
        int whole = a.frame(cb, 0, s(MLG_DEST, crate, -30, -50));
        a.set(0, 0, e(whole, 20));
        a.set(1, 0, e(a.frame(cb, 0, s(MLG_DEST, crate, -27, -50)), 2), e(a.frame(cb, 0, s(MLG_DEST, crate, -33, -50)), 2), e(whole, 2));
        a.set(2, 0, e(a.frame(0, 0, s(MLG_DEST, plank, -30, -30), s(MLG_DEST, plank, 0, -40), s(MLG_DEST, plank, -20, -14)), 3, key(0, 0, 1, 0)),
                e(a.frame(0, 0, s(MLG_DEST, plank, -44, -12), s(MLG_DEST, plank, 14, -10)), 6));
        anims.put(ANI_CRATE, a);
        a = new Anim();
        cb = a.colBox(-55, -52, 55, 0);
        int ab = a.attBox(-90, -90, 90, 20);
        int body = a.frame(cb, 0, s(MLG_DEST, wheel, -45, -24), s(MLG_DEST, wheel, 21, -24), s(MLG_DEST, car, -55, -52), s(MLG_DEST, roof, -30, -70));
        a.set(0, 0, e(body, 20));
        a.set(1, 0, e(body, 20));
        a.set(2, 0, e(a.frame(0, ab, s(MLG_DEST, fire, -90, -90), s(MLG_DEST, wreck, -50, -26)), 3, key(0, 0, 1, 1)),
                e(a.frame(0, 0, s(MLG_DEST, wreck, -50, -26), s(MLG_DEST, fire, -90, -100)), 6), e(a.frame(0, 0, s(MLG_DEST, wreck, -50, -26)), 6));
        a.set(3, 0, e(a.frame(cb, 0, s(MLG_DEST, wheel, -45, -24), s(MLG_DEST, wheel, 21, -24), s(MLG_DEST, car, -52, -54), s(MLG_DEST, roof, -27, -72)), 2), e(body, 2));
        anims.put(ANI_CAR, a);
    }

    /**
     * XTrap: 23 spikes (AI 24: 0-3 down, then up with an attack frame), 24 the lurker (AI 61: 0
     * lurking shadow, 1/2 strikes, 3 a slide), 25 the trial-weapon boxes (AI 32, action = weapon
     * 1..4 minus 1, 4 a gift), 26 a torch (AI 77 plays action 9).
     */
    static void trapAnimations() {
        Bank b = bank(MLG_TRAP);
        int base = b.add(64, 10, 0x616161, 0), spikes = b.add(60, 26, 0xbdbdbd, 0, "^^^");
        Anim a = new Anim();
        int ab = a.attBox(-32, -30, 32, 4);
        int down = a.frame(0, 0, s(MLG_TRAP, base, -32, -10)), upf = a.frame(0, ab, s(MLG_TRAP, spikes, -30, -34), s(MLG_TRAP, base, -32, -10));
        for (int i = 0; i < 4; i++) a.set(i, 0, e(down, 24), e(upf, 6, key(0, 0, 0, 1)), e(upf, 6));
        anims.put(ANI_SPIKES, a);

        int shade = b.add(70, 16, 0x40202020, 1), claw = b.add(20, 60, 0x4a148c, 2, "!"), claw2 = b.add(60, 20, 0x4a148c, 2);
        a = new Anim();
        ab = a.attBox(-35, -64, 35, 6);
        int ab2 = a.attBox(-40, -30, 40, 6);
        int lurk = a.frame(0, 0, s(MLG_TRAP, shade, -35, -8));
        a.set(0, 0, e(lurk, 20));
        a.set(1, 0, e(lurk, 4), e(a.frame(0, ab, s(MLG_TRAP, shade, -35, -8), s(MLG_TRAP, claw, -10, -64)), 5, key(0, 0, 0, 1)), e(lurk, 4));
        a.set(2, 0, e(lurk, 4), e(a.frame(0, ab2, s(MLG_TRAP, shade, -35, -8), s(MLG_TRAP, claw2, -30, -26)), 5, key(1, 0, 0, 1)), e(lurk, 4));
        a.set(3, a.mech(6, 0, 0, 0), e(lurk, 10));
        anims.put(ANI_TRAP1, a);

        String[][] boxes = {{"W2", "8a5a2b"}, {"W3", "3d5a3a"}, {"W4", "33363d"}, {"W5", "6b6b2e"}, {"GIFT", "c2185b"}};
        int glow = b.add(56, 56, 0x60fff27a, 1);
        a = new Anim();
        for (String[] bx : boxes) {
            int mod = b.add(44, 34, Integer.parseInt(bx[1], 16), 2, bx[0]);
            a.action(0, e(a.frame(0, 0, s(MLG_TRAP, glow, -28, -48), s(MLG_TRAP, mod, -22, -36)), 8), e(a.frame(0, 0, s(MLG_TRAP, mod, -22, -38)), 8));
        }
        anims.put(ANI_PICKUP, a);

        int pole = b.add(8, 50, 0x5d4037, 0), flame = b.add(22, 30, 0xff9800, 1), flame2 = b.add(18, 36, 0xffc107, 1);
        a = new Anim();
        int t1 = a.frame(0, 0, s(MLG_TRAP, pole, -4, -50), s(MLG_TRAP, flame, -11, -78)), t2 = a.frame(0, 0, s(MLG_TRAP, pole, -4, -50), s(MLG_TRAP, flame2, -9, -84));
        for (int i = 0; i < 10; i++) a.set(i, 0, e(t1, 4), e(t2, 4));
        anims.put(ANI_EFFECT, a);
    }

    /**
     * XNpc overlays, drawn unmirrored (face 1): 42 the 'click me' bubble (AI 43: 0 clickable, 1
     * idle), 38 screen blood at the camera's top left (AI 38), 39 the transform warning at the
     * camera's centre (AI 39), 35 the skill-2 banner that slides in from the top right (AI 36: 0
     * slide, 1 hold).
     */
    static void npcAnimations() {
        Bank b = bank(MLG_NPC);
        Anim a = new Anim();
        int on = b.add(120, 40, 0xffd21e, 2, "CLICK ME"), off = b.add(120, 40, 0x9e9e9e, 2, "...");
        a.set(0, 0, e(a.frame(0, 0, s(MLG_NPC, on, -60, -40)), 6), e(a.frame(0, 0, s(MLG_NPC, on, -60, -44)), 6));
        a.set(1, 0, e(a.frame(0, 0, s(MLG_NPC, off, -60, -40)), 12));
        anims.put(ANI_CLICK, a);

        int big = b.add(180, 120, 0xa0b71c1c, 1), small = b.add(90, 60, 0xa0c62828, 1);
        a = new Anim();
        int[][] corners = {{-40, -30}, {660, -20}, {-30, 390}, {680, 400}};
        int[][] fb = new int[4][], fs = new int[4][];
        for (int i = 0; i < 4; i++) {
            fb[i] = s(MLG_NPC, big, corners[i][0], corners[i][1]);
            fs[i] = s(MLG_NPC, small, corners[i][0] + 45, corners[i][1] + 30);
        }
        a.set(0, 0, e(a.frame(0, 0, fb), 6), e(a.frame(0, 0, fs), 6));
        anims.put(ANI_BLOOD, a);

        int warn = b.add(300, 70, 0xe65100, 2, "TRANSFORM!");
        a = new Anim();
        a.set(0, 0, e(a.frame(0, 0, s(MLG_NPC, warn, -150, -35)), 8), e(a.frame(0, 0, s(MLG_NPC, warn, -150, -40)), 8));
        anims.put(ANI_WARNING, a);

        int banner = b.add(170, 50, 0x16a085, 2, "SKILL 2!");
        a = new Anim();
        int bf = a.frame(0, 0, s(MLG_NPC, banner, -170, 60));
        a.set(0, a.mech(-12, 0, 0, 0), e(bf, 8));
        a.set(1, 0, e(bf, 6));
        anims.put(ANI_BANNER, a);
    }

    /**
     * 45 (XDinosuar AI 52, its ACTION_ID_MAP): 0 sitting, 1 changing colour (woken or beaten), 2
     * walking, 3 the stamp (knocks the hero down, hurts enemies and boxes in reach), 4/5 hurt, 6
     * running off, 7 recovering.
     */
    static void dinosaurAnimation() {
        Bank b = bank(MLG_DINO);
        int body = b.add(130, 64, 0x558b2f, 1, "DINO"), head = b.add(54, 40, 0x689f38, 1), leg = b.add(20, 34, 0x33691e, 0);
        int tail = b.add(70, 18, 0x558b2f, 2), flash = b.add(160, 100, 0xffeb3b, 3), dust = b.add(140, 30, 0xbcaaa4, 3);
        Anim a = new Anim();
        int cb = a.colBox(-65, -60, 65, 0), ab = a.attBox(-80, -40, 110, 10);
        int walk = a.mech(4, 0, 0, 0), run = a.mech(10, 0, 0, 0), hurt = a.mech(2, 0, 0, 0);
        java.util.function.IntFunction<int[][]> pose = lift -> new int[][]{s(MLG_DINO, tail, -120, -70 - lift), s(MLG_DINO, leg, -45, -34), s(MLG_DINO, leg, 25, -34),
                s(MLG_DINO, body, -65, -90 - lift), s(MLG_DINO, head, 50, -120 - lift)};
        int stand = a.frame(cb, 0, pose.apply(0)), high = a.frame(cb, 0, pose.apply(8));
        int sit = a.frame(cb, 0, s(MLG_DINO, tail, -120, -40), s(MLG_DINO, body, -65, -64), s(MLG_DINO, head, 50, -80));
        int step1 = a.frame(cb, 0, concat(pose.apply(2), s(MLG_DINO, leg, -35, -34))), step2 = a.frame(cb, 0, concat(pose.apply(0), s(MLG_DINO, leg, 15, -34)));
        a.set(0, 0, e(sit, 20));
        a.set(1, 0, e(a.frame(cb, 0, concat(pose.apply(0), s(MLG_DINO, flash, -80, -130))), 4), e(stand, 4), e(a.frame(cb, 0, concat(pose.apply(0), s(MLG_DINO, flash, -80, -130))), 4));
        a.set(2, walk, e(step1, 4), e(step2, 4));
        a.set(3, 0, e(high, 6), e(a.frame(cb, ab, concat(pose.apply(0), s(MLG_DINO, dust, -70, -20))), 4, key(2, 0, 0, 1)), e(stand, 6));
        a.set(4, hurt, e(high, 3), e(stand, 3));
        a.set(5, hurt, e(high, 4), e(stand, 4));
        a.set(6, run, e(step1, 2), e(step2, 2));
        a.set(7, 0, e(sit, 6), e(stand, 4));
        anims.put(ANI_DINO, a);
    }

    /**
     * 47 (XAds AI 42), drawn from the camera's top right: even actions play an offer (0 weapon 3,
     * 2 weapon 4, 4 the gift, 6 potions), the odd one after each waits for its tap; 8 hidden. The
     * collision box is where CGame.doAds takes the tap.
     */
    static void adsAnimation() {
        Bank b = bank(MLG_ADS);
        String[][] offers = {{"MACHINE GUN", "33363d"}, {"ROCKET", "6b6b2e"}, {"GIFT", "c2185b"}, {"POTIONS", "c62828"}};
        Anim a = new Anim();
        int cb = a.colBox(-170, 80, -10, 160);
        int ring = b.add(164, 84, 0xffd21e, 3);
        for (int k = 0; k < 4; k++) {
            int mod = b.add(156, 76, Integer.parseInt(offers[k][1], 16), 2, offers[k][0]);
            int f = a.frame(cb, 0, s(MLG_ADS, mod, -166, 82)), lit = a.frame(cb, 0, s(MLG_ADS, ring, -170, 78), s(MLG_ADS, mod, -166, 82));
            a.set(2 * k, 0, e(lit, 6), e(f, 6), e(lit, 6), e(f, 6), e(lit, 6));
            a.set(2 * k + 1, 0, e(f, 20));
        }
        a.set(8, 0, e(a.frame(0, 0), 20));
        anims.put(ANI_ADS, a);
    }

    /** Face emotes of the public animation: actions 0..9 by face id. */
    static final String[] FACES = {"!", "?", "...", ":)", ":(", "<3", "#", "Zz", "!!", "$"};

    /**
     * 7 (CGame.systemFaceAniID, dActorClass PUBLICANIMATION), MLG 8, drawn at an object's feet or
     * at a given point: 0-9 face emotes above a head (drawn at the feet minus 50), 10 water splash
     * and 11 the big splash at the feet, 12 the task/speech marker, 13-15 dialog portraits (hero,
     * friend, foe) around the given point.
     */
    static void systemAnimation() {
        Bank b = bank(MLG_SYS);
        Anim a = new Anim();
        for (String face : FACES) {
            int mod = b.add(40, 32, 0xfafafa, 2, face);
            int f1 = a.frame(0, 0, s(MLG_SYS, mod, -20, -100)), f2 = a.frame(0, 0, s(MLG_SYS, mod, -20, -104));
            a.action(0, e(f1, 6), e(f2, 6), e(f1, 6), e(f2, 6));
        }
        int ring = b.add(56, 18, 0xbfe8ff, 3), drop = b.add(8, 8, 0xe8f6ff, 1), big = b.add(84, 26, 0xbfe8ff, 3);
        a.action(0, e(a.frame(0, 0, s(MLG_SYS, ring, -28, -9)), 3),
                e(a.frame(0, 0, s(MLG_SYS, ring, -28, -9), s(MLG_SYS, drop, -20, -16), s(MLG_SYS, drop, 12, -18)), 3),
                e(a.frame(0, 0, s(MLG_SYS, ring, -28, -9), s(MLG_SYS, drop, -24, -26), s(MLG_SYS, drop, 16, -28)), 3));
        a.action(0, e(a.frame(0, 0, s(MLG_SYS, big, -42, -13)), 3),
                e(a.frame(0, 0, s(MLG_SYS, big, -42, -13), s(MLG_SYS, drop, -30, -30), s(MLG_SYS, drop, 0, -40), s(MLG_SYS, drop, 24, -32)), 3),
                e(a.frame(0, 0, s(MLG_SYS, big, -42, -13), s(MLG_SYS, drop, -34, -46), s(MLG_SYS, drop, 0, -58), s(MLG_SYS, drop, 28, -48)), 3));
        int mark = b.add(36, 32, 0xffd21e, 2, "!");
        a.action(0, e(a.frame(0, 0, s(MLG_SYS, mark, -18, -100)), 6), e(a.frame(0, 0, s(MLG_SYS, mark, -18, -106)), 6));
        String[][] heads = {{"HERO", "3c8dde"}, {"NPC", "3aa05a"}, {"FOE", "c0392b"}};
        for (String[] h : heads) {
            int mod = b.add(64, 64, Integer.parseInt(h[1], 16), 1, h[0]);
            a.action(0, e(a.frame(0, 0, s(MLG_SYS, mod, -32, -64)), 10));
        }
        anims.put(ANI_SYS, a);
    }

    /**
     * 17 (dActorClass Efficacy and NPC), MLG 9: 0-8 hit sparks at a victim's body as XHero sets
     * showEffectAction (0-2 melee 1-3, 3-7 weapon 0-4, 8 skill 2); 9-15 the invisible platform of
     * level 1 (XNpc class AI 23 at class index 22: its collision box, 4000 px wide, bounds the
     * hero's x there, XHero.heromoveX1/2).
     */
    static void hitAnimation() {
        Bank b = bank(MLG_HIT);
        Anim a = new Anim();
        int[] rgb = {0xffffff, 0x9ff0ff, 0xfff27a, WEAPONS[0][3], WEAPONS[1][3], WEAPONS[2][3], WEAPONS[3][3], WEAPONS[4][3], 0xd08cff};
        for (int c : rgb) {
            int small = b.add(24, 24, c, 1), big = b.add(48, 48, c, 3);
            int f1 = a.frame(0, 0, s(MLG_HIT, small, -12, -72)), f2 = a.frame(0, 0, s(MLG_HIT, big, -24, -84), s(MLG_HIT, small, -12, -72));
            a.action(0, e(f1, 2), e(f2, 2), e(f1, 2));
        }
        int platform = a.frame(a.colBox(-2000, -20, 2000, 20), 0);
        for (int i = 9; i <= 15; i++) a.action(0, e(platform, 10));
        anims.put(ANI_HIT, a);
    }

    // ---------------------------------------------------------------- images

    static Font base;

    static Font font(float size) {
        if (base == null) {
            try {
                base = Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"));
            } catch (Exception ex) {
                base = new Font(Font.SANS_SERIF, Font.BOLD, 12);
            }
        }
        return base.deriveFont(size);
    }

    static BufferedImage img(int w, int h, boolean alpha) {
        return new BufferedImage(w, h, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    }

    static Graphics2D gfx(BufferedImage im) {
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g;
    }

    /** Centred text in the box (x, y, w, h). */
    static void text(Graphics2D g, String s, int x, int y, int w, int h, float size, int rgb) {
        g.setFont(font(size));
        FontMetrics fm = g.getFontMetrics();
        g.setColor(new Color(rgb, true));
        g.drawString(s, x + (w - fm.stringWidth(s)) / 2, y + (h - fm.getHeight()) / 2 + fm.getAscent());
    }

    static void save(BufferedImage im, String path) throws IOException {
        ImageIO.write(im, path.endsWith(".jpg") ? "jpg" : "png", new File("assets/" + path));
    }

    /** A solid rounded panel with a centred word. */
    static BufferedImage panel(int w, int h, int rgb, String word, float size, int textRgb) {
        BufferedImage im = img(w, h, true);
        Graphics2D g = gfx(im);
        g.setColor(new Color(rgb));
        g.fillRoundRect(0, 0, w, h, 18, 18);
        if (word != null) text(g, word, 0, 0, w, h, size, textRgb);
        g.dispose();
        return im;
    }

    /** 10 equal glyphs "0".."9" in one row, transparent background. */
    static BufferedImage digits(int gw, int gh, int rgb) {
        BufferedImage im = img(gw * 10, gh, true);
        Graphics2D g = gfx(im);
        for (int d = 0; d < 10; d++) text(g, String.valueOf(d), d * gw, 0, gw, gh, gh * 0.85f, 0xff000000 | rgb);
        g.dispose();
        return im;
    }

    static void uiImages() throws IOException {
        save(panel(360, 90, 0x7a1010, "GHOST GUN", 50, 0xfff2f2f2), "ui/menuname.png");
        save(panel(360, 90, 0x7a1010, "GHOST GUN", 50, 0xfff2f2f2), "ui/menunameeng.png");

        BufferedImage im = img(100, 100, true); // selection frame over a weapon tile
        Graphics2D g = gfx(im);
        g.setColor(new Color(0xffd21e));
        g.setStroke(new BasicStroke(8));
        g.drawRoundRect(4, 4, 92, 92, 16, 16);
        g.dispose();
        save(im, "ui/weaponframe.png");

        im = img(200, 280, true); // hero picture, revealed from the bottom by lineage level
        g = gfx(im);
        g.setColor(new Color(0x3c8dde));
        g.fillOval(70, 10, 60, 60);
        g.fillRoundRect(45, 75, 110, 120, 30, 30);
        g.fillRect(60, 190, 35, 85);
        g.fillRect(105, 190, 35, 85);
        g.dispose();
        save(im, "ui/herocolor.png");

        im = img(36, 40, true); // "this way" arrow at (760, 220) on the chapter map
        g = gfx(im);
        g.setColor(new Color(0xffd21e));
        g.fillPolygon(new int[]{0, 36, 0}, new int[]{0, 20, 40}, 3);
        g.dispose();
        save(im, "ui/zhixiang.png");

        im = img(92, 480, true); // left edge shade; drawn again mirrored at x 708
        g = gfx(im);
        g.setPaint(new GradientPaint(0, 0, new Color(0, 0, 0, 230), 92, 0, new Color(0, 0, 0, 0)));
        g.fillRect(0, 0, 92, 480);
        g.dispose();
        save(im, "ui/shelter.png");

        im = img(800, 480, false); // fixed backdrop behind the scrolling map
        g = gfx(im);
        g.setColor(new Color(0x16324f));
        g.fillRect(0, 0, 800, 480);
        g.dispose();
        save(im, "ui/bigmapbg.jpg");

        // The scrolling map: x_offSet runs -10..535, so 800 + 535 = 1335 px are shown at most.
        int[][] btn = {{85, 100}, {73, 240}, {403, 100}, {375, 280}, {680, 78}, {600, 225}, {1000, 45}, {890, 215}};
        im = img(1340, 480, true);
        g = gfx(im);
        g.setColor(new Color(0x5b6b3a));
        g.fillRoundRect(20, 20, 1300, 440, 120, 120);
        g.setColor(new Color(0xc9b27a));
        g.setStroke(new BasicStroke(6, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1, new float[]{14, 12}, 0));
        int[] order = {0, 1, 3, 2, 5, 4, 7, 6};
        for (int i = 1; i < 8; i++) {
            int[] p = btn[order[i - 1]], q = btn[order[i]];
            g.drawLine(p[0] + 55, p[1] + 45, q[0] + 55, q[1] + 45);
        }
        g.dispose();
        save(im, "ui/bigmap.png");

        // Chapter buttons (N_biglevel: zh-CN set, N_biglevel-1: other locales), 110x90; the lock
        // covers are drawn over a locked or flashing button at the same place and size.
        for (int n = 1; n <= 8; n++) {
            save(panel(110, 90, 0xb3541e, String.valueOf(n), 44, 0xffffffff), "ui/" + n + "_biglevel.png");
            im = panel(110, 90, 0xb3541e, "CHAPTER", 15, 0xffffffff);
            g = gfx(im);
            text(g, String.valueOf(n), 0, 34, 110, 56, 36, 0xffffffff);
            g.dispose();
            save(im, "ui/" + n + "_biglevel-1.png");
        }
        for (String name : new String[]{"up_lock", "down_lock"}) {
            im = img(110, 90, true);
            g = gfx(im);
            g.setColor(new Color(20, 20, 20, 235));
            g.fillRoundRect(0, 0, 110, 90, 18, 18);
            g.setColor(new Color(0xbbbbbb));
            g.setStroke(new BasicStroke(5));
            g.drawArc(41, 14, 28, 30, 0, 180);
            g.fillRect(35, 29, 40, 30);
            boolean up = name.startsWith("up");
            g.fillPolygon(new int[]{45, 55, 65}, up ? new int[]{10, 2, 10} : new int[]{80, 88, 80}, 3);
            text(g, "LOCKED", 0, 58, 110, 22, 14, 0xffbbbbbb);
            g.dispose();
            save(im, "ui/" + name + ".png");
        }
        // Red backgrounds at redPos under an opened chapter (4 is a png, the others jpg).
        for (int n = 1; n <= 8; n++) {
            if (n == 4) {
                im = img(120, 70, true);
                g = gfx(im);
                g.setColor(new Color(0xa01818));
                g.fillOval(0, 0, 120, 70);
                g.dispose();
                save(im, "ui/4_redbg.png");
            } else {
                im = img(120, 70, false);
                g = gfx(im);
                g.setColor(new Color(0xa01818));
                g.fillRect(0, 0, 120, 70);
                g.dispose();
                save(im, "ui/" + n + "_redbg.jpg");
            }
        }
        save(digits(15, 22, 0xffd21e), "ui/uipassnumber.png"); // result reward, PicWidth 150
        save(digits(25, 32, 0xff3030), "bin/ui/number.png");    // damage numbers, read as 25x32 glyphs
    }

    // ---------------------------------------------------------------- map tiles and levels

    static final int TILE = 40, MAP_H = 12, TILES_PER_ROW = 8;
    /** Tiles in bin/map/tiles.png: 2c and 2c + 1 the floor of chapter c, then these. */
    static final int T_WALL = 16, T_BACK = 17, T_WATER = 18, T_DOOR = 19, T_EDGE = 20;
    static final int[][] FLOORS = {{0x5d7a3a, 0x56713a}, {0x9c8a5a, 0x948254}, {0x6e7075, 0x67696e}, {0x5a4632, 0x54412f},
            {0x8ea2b0, 0x879ba9}, {0x8a4e3a, 0x824936}, {0x4a5e4a, 0x455845}, {0x4e4a52, 0x48444c}};

    static void tiles() throws IOException {
        BufferedImage im = img(TILES_PER_ROW * TILE, 3 * TILE, false);
        Graphics2D g = gfx(im);
        for (int t = 0; t <= T_EDGE; t++) {
            int x = t % TILES_PER_ROW * TILE, y = t / TILES_PER_ROW * TILE;
            if (t < 16) {
                g.setColor(new Color(FLOORS[t / 2][t % 2]));
                g.fillRect(x, y, TILE, TILE);
                g.setColor(new Color(FLOORS[t / 2][1 - t % 2]).darker());
                g.fillRect(x + 8 + 16 * (t % 2), y + 10, 4, 4);
                g.fillRect(x + 26 - 16 * (t % 2), y + 28, 4, 4);
                continue;
            }
            switch (t) {
                case T_WALL:
                    g.setColor(new Color(0x6b3f2a));
                    g.fillRect(x, y, TILE, TILE);
                    g.setColor(new Color(0x3e2418));
                    for (int r = 0; r < 4; r++) {
                        g.drawLine(x, y + r * 10, x + TILE - 1, y + r * 10);
                        int o = r % 2 * 10;
                        g.drawLine(x + o, y + r * 10, x + o, y + r * 10 + 9);
                        g.drawLine(x + o + 20, y + r * 10, x + o + 20, y + r * 10 + 9);
                    }
                    break;
                case T_BACK:
                    g.setColor(new Color(0x2a3140));
                    g.fillRect(x, y, TILE, TILE);
                    g.setColor(new Color(0x343c4e));
                    g.fillRect(x + 6, y + 6, 12, 16);
                    break;
                case T_WATER:
                    g.setColor(new Color(0x2e6fb5));
                    g.fillRect(x, y, TILE, TILE);
                    g.setColor(new Color(0x8cc4f0));
                    g.drawArc(x + 2, y + 8, 16, 8, 0, 180);
                    g.drawArc(x + 20, y + 24, 16, 8, 0, 180);
                    break;
                case T_DOOR:
                    g.setColor(new Color(0x3e2418));
                    g.fillRect(x, y, TILE, TILE);
                    g.setColor(new Color(0xb3641e));
                    g.fillRect(x + 4, y + 2, TILE - 8, TILE - 2);
                    g.setColor(new Color(0xffd21e));
                    g.fillOval(x + 26, y + 20, 6, 6);
                    break;
                case T_EDGE:
                    g.setColor(new Color(0x2a3140));
                    g.fillRect(x, y, TILE, TILE);
                    g.setColor(new Color(0x8a8f99));
                    g.fillRect(x, y + TILE - 10, TILE, 10);
                    break;
            }
        }
        g.dispose();
        Files.createDirectories(Path.of("assets/bin/map"));
        save(im, "bin/map/tiles.png");
    }

    /** First level of chapters 0..7, and the end (33). */
    static final int[] CHAPTER_FIRST = {0, 4, 8, 12, 15, 19, 24, 28, 33};

    /**
     * Enemy kinds: class AI, animation id, max HP, attack, guard chance (%), run and jump chance
     * (% a tick, 0 for AI 15, whose shot after a run or jump attack would spawn from the template
     * in baseInfo[48]), chase chance (% a tick).
     */
    static final int[][] KINDS = {
            {1, ANI_E1, 500, 110, 5, 4, 2, 40},   // E_1
            {17, ANI_E2, 420, 100, 10, 6, 0, 50}, // E_2
            {15, ANI_E3, 350, 90, 0, 0, 0, 60},   // E_3, fast walker
            {22, ANI_Z1, 900, 150, 0, 3, 0, 35},  // Z_1, takes damage without flinching
    };
    static final int[][] CHAPTER_KINDS = {{0}, {0, 1}, {1, 2}, {0, 2}, {1, 3}, {0, 2, 3}, {1, 2, 3}, {0, 1, 2, 3}};

    static final int HERO_X = 120, HERO_Y = 340;

    static short[] hero(int x, int y) {
        short[] b = new short[25];
        b[0] = 0; b[1] = 0;
        b[2] = 8 | 16 | 64;                   // logic, visible, my team
        b[4] = 50; b[5] = -1; b[6] = ANI_HERO;
        b[8] = (short) x; b[9] = (short) y;
        b[10] = (short) (x - 40); b[11] = (short) (y - 110); b[12] = (short) (x + 40); b[13] = (short) y;
        b[15] = 1; b[16] = 1;                 // facing right
        b[20] = -1;
        b[21] = 3500; b[22] = 100; b[23] = 1; b[24] = 0;
        return b;
    }

    static short[] enemy(int cls, int id, int[] kind, int chapter, int x, int y) {
        short[] b = new short[50];
        b[0] = (short) cls; b[1] = (short) id;
        b[2] = 8 | 16 | 256;                  // logic, visible, enemy team
        b[4] = 50; b[5] = -1; b[6] = (short) kind[1];
        b[8] = (short) x; b[9] = (short) y;
        b[10] = (short) (x - 200); b[11] = (short) (y - 200); b[12] = (short) (x + 200); b[13] = (short) (y + 40);
        b[15] = 0; b[16] = 0;                 // facing left, towards the hero
        b[20] = -1;
        b[21] = -1; b[22] = 0;                // no drop
        b[23] = -1;                           // no path: starts in INITSTATE
        b[24] = (short) (kind[2] + chapter * 120);
        b[25] = (short) (kind[3] + chapter * 15);
        b[26] = (short) kind[4];
        b[27] = 300;
        b[28] = 900; b[29] = 360;             // sight: about a screen
        b[30] = 0; b[31] = 0;                 // back off (rate 0: only after an attack)
        b[32] = 150; b[33] = 50;              // attack reach
        b[34] = 260; b[35] = 80;              // jump
        b[36] = 420; b[37] = 120;             // run
        b[38] = 0; b[39] = 0;                 // shoot
        b[40] = (short) kind[7];
        b[41] = (short) kind[6]; b[42] = (short) kind[5];
        b[43] = 0; b[44] = 0; b[45] = 0;      // back off, attack branch, shoot
        b[46] = 30;                           // counter after a guard
        b[47] = 1;                            // INITSTATE: stand
        b[48] = -1; b[49] = -1;               // no linked objects
        return b;
    }

    /** The level object: win when no enemy-team actor lives (W_ENEMY == 0); hero death fails. */
    static short[] levelObject(int cls, int id) {
        short[] b = new short[37];
        b[0] = (short) cls; b[1] = (short) id;
        b[2] = 8;                             // logic only; XLevel clears visible itself
        b[5] = -1;
        b[6] = ANI_HIT;                       // not drawn; it makes the loader load the hit sparks
        b[16] = -1; b[17] = -1;               // no start or end battlefield
        for (int i = 19; i <= 33; i += 2) b[i] = -1;
        b[25] = 2; b[26] = 0;                 // win: live enemies == 0
        return b;
    }

    /** Level 1's platform: an invisible XNpc (AI 23) at class index 22 that bounds the hero's x. */
    static short[] platform(int cls, int id, int x, int y) {
        short[] b = new short[21];
        b[0] = (short) cls; b[1] = (short) id;
        b[2] = 8;
        b[5] = -1; b[6] = ANI_HIT; b[7] = 9;
        b[8] = (short) x; b[9] = (short) y;
        b[15] = 1; b[16] = 0;
        b[20] = -1;
        return b;
    }

    // ---------------------------------------------------------------- the other kinds in the levels

    /** Class flags (XObject.FL_CLASS_*): 1 system, 8 enemy, 16 boss, 32 writes door value 100 into the map, 64 bone animation. */
    static final int CF_SYSTEM = 1, CF_ENEMY = 8, CF_BOSS = 16, CF_DOOR = 32, CF_BONE = 64;
    /** Object flags (XObject.FL_*): 8 logic, 16 visible, 256 enemy team, 512 enemy key, 1024 middle team. */
    static final int F_LIVE = 8 | 16, F_ENEMY = 256, F_KEY = 512, F_MID = 1024;

    /** The class index of AI ai with these flags, added after the level's classes when new. */
    static int cls(List<int[]> classes, int ai, int flags) {
        for (int i = 2; i < classes.size(); i++) if (classes.get(i)[0] == ai && classes.get(i)[1] == flags) return i;
        classes.add(new int[]{ai, flags});
        return classes.size() - 1;
    }

    /** Appends b as the next actor (its id is its index) and returns the id. */
    static int put(List<short[]> actors, short[] b) {
        b[1] = (short) actors.size();
        actors.add(b);
        return b[1];
    }

    /** Shared layout (baseInfo 0-20): facing face (0 left, 1 right), active from the start when flags has 8 | 16. */
    static short[] base(int len, int cls, int flags, int ani, int x, int y, int face) {
        short[] b = new short[len];
        b[0] = (short) cls; b[2] = (short) flags; b[4] = 50; b[5] = -1; b[6] = (short) ani;
        b[8] = (short) x; b[9] = (short) y;
        b[10] = (short) (x - 200); b[11] = (short) (y - 200); b[12] = (short) (x + 200); b[13] = (short) (y + 40);
        b[15] = (short) face; b[16] = (short) face;
        b[20] = -1;
        return b;
    }

    /**
     * Goods (goods layout 21-34): expendable (type 0), no live time, picked up once. A template
     * (what enemies and boxes drop through CGame.createObject) lies dormant: no flags, active type
     * 4 (only others wake it).
     */
    static short[] goods(int cls, int ani, int x, int y, boolean template) {
        short[] b = base(35, cls, template ? 0 : F_LIVE, ani, x, y, 1);
        if (template) b[17] = 4;
        b[21] = 0; b[22] = -1; b[23] = 1; b[24] = 0; b[32] = -1;
        return b;
    }

    /** XDestructible (21 drop actor, 22 drop rate %, 23 HP), in the middle team that the hero hits. */
    static short[] destructible(int cls, int ani, int x, int y, int hp, int drop, int rate) {
        short[] b = base(24, cls, F_LIVE | F_MID, ani, x, y, 1);
        b[21] = (short) drop; b[22] = (short) rate; b[23] = (short) hp;
        return b;
    }

    /** XTrap (7 action, 25 attack, 47 AI 24's first state); its activate box is the pickup zone of AI 32. */
    static short[] trap(int cls, int ani, int x, int y, int action, int attack) {
        short[] b = base(48, cls, F_LIVE, ani, x, y, 1);
        b[7] = (short) action; b[25] = (short) attack;
        b[10] = (short) (x - 30); b[11] = (short) (y - 70); b[12] = (short) (x + 30); b[13] = (short) y;
        return b;
    }

    /** XNpc, unmirrored; overlays sit on the sky layer. */
    static short[] npc(int cls, int ani, int x, int y, int flags, int layer) {
        short[] b = base(21, cls, flags, ani, x, y, 1);
        b[4] = (short) layer;
        return b;
    }

    /** XDinosuar (21 HP, 22 attack, 23 recovery %, 24 non-zero: sits until hit), facing left, in the middle team. */
    static short[] dinosaur(int cls, int x, int y) {
        short[] b = base(25, cls, F_LIVE | F_MID, ANI_DINO, x, y, 0);
        b[21] = 600; b[22] = 60; b[23] = 10; b[24] = 1;
        return b;
    }

    /**
     * XBattleField (15 type, 16 can go back, 17 its enemies die with it, 18 hero time s, 19 live
     * time s, 20 next field, 21 pickup time s); its activate box is the camera's lock box.
     */
    static short[] field(int cls, int x1, int x2, int liveTime, int next) {
        short[] b = base(22, cls, 0, ANI_HIT, (x1 + x2) / 2, 300, 1);
        b[10] = (short) x1; b[11] = 0; b[12] = (short) x2; b[13] = MAP_H * TILE;
        b[15] = 0; b[16] = 0; b[17] = 0; b[18] = 0; b[19] = (short) liveTime; b[20] = (short) next; b[21] = 1;
        return b;
    }

    /** XAds: pinned to the camera's top right by its own logic, hidden (action 8) until an ad shows. */
    static short[] ads(int cls) {
        short[] b = base(21, cls, F_LIVE, ANI_ADS, 800, 0, 1);
        b[4] = 100; b[7] = 8;
        return b;
    }

    /** An enemy of class AI ai: {ai, animation, max HP, attack, guard %, run %, jump %, chase %} as in KINDS. */
    static short[] foe(int cls, int chapter, int x, int y, int... kind) {
        return enemy(cls, 0, kind, chapter, x, y);
    }

    /** A dormant XEnemy template that a boss or an enemy copies through CGame.createObject; middle team, so not in the win count. */
    static short[] template(int cls, int chapter, int... kind) {
        short[] b = enemy(cls, 0, kind, chapter, 40, 300);
        b[2] = F_MID; b[17] = 4; b[47] = 0;
        return b;
    }

    /**
     * The kinds beyond the plain fighters, appended after them so that the earlier actor ids stay:
     * goods lying about and as drops, boxes and cars, traps and the trial-weapon boxes, NPCs, the
     * dinosaur, the battle fields of level 5, the in-level ad (every level from 2 but 3, where
     * XHero closes it), the shooter, the shield bearer, the machine, the bomber and its bombs, the
     * flyer on CFlyerData path 0, and the three bosses with the actors they call.
     */
    static void extras(int n, int ch, int mapW, List<int[]> classes, List<short[]> actors) {
        if (n < 2) return;
        if (n != 3) put(actors, ads(cls(classes, 42, 0)));
        int coin = cls(classes, 33, 0), medic = cls(classes, 31, 0);
        switch (n) {
            case 2, 13 -> {
                int coinT = put(actors, goods(coin, ANI_COIN, 40, 300, true));
                int medicT = put(actors, goods(medic, ANI_MEDIC, 40, 300, true));
                put(actors, goods(coin, ANI_COIN, 400, 260, false));
                put(actors, goods(coin, ANI_COIN, 520, 420, false));
                put(actors, goods(medic, ANI_MEDIC, 300, 420, false));
                put(actors, destructible(cls(classes, 25, CF_DOOR), ANI_CRATE, 620, 250, 200, medicT, 100));
                actors.get(2)[21] = (short) coinT; actors.get(2)[22] = 200;    // the first fighter drops two coins
                if (n == 2) put(actors, npc(cls(classes, 43, 0), ANI_CLICK, 0, 0, F_LIVE, 100));
            }
            case 3, 32 -> {
                put(actors, foe(cls(classes, 2, CF_ENEMY | CF_BOSS), ch, mapW - 260, 300, 2, ANI_BOSSHERO, 2500, 150, 0, 0, 0, 60));
                if (n == 32) put(actors, foe(cls(classes, 74, CF_ENEMY), ch, mapW - 600, 340, 74, ANI_MACHINE, 1200, 120, 0, 0, 0, 0));
            }
            case 4, 16, 22, 26, 28 -> {
                int weapon = n == 4 ? 0 : n == 16 ? 1 : n == 26 ? 2 : n == 22 ? 3 : 4;
                put(actors, trap(cls(classes, 32, 0), ANI_PICKUP, 400, 250, weapon, 0));
                if (n != 26 && n != 28) put(actors, trap(cls(classes, 24, 0), ANI_SPIKES, 300, 420, 0, 60));
                if (n == 22) put(actors, trap(cls(classes, 61, 0), ANI_TRAP1, 600, 300, 0, 40));
            }
            case 5 -> {
                // Two fields: the first, started by the level, locks the camera to x 0..1100 round
                // fighters 0 and 1 (40 s at most); the next holds fighter 2 and locks nothing. Their
                // fighters are key enemies and active from the start.
                int bf = cls(classes, 12, CF_SYSTEM);
                int f2 = actors.size() + 1;
                int f1 = put(actors, field(bf, 0, 1100, 40, f2));
                put(actors, field(bf, 0, mapW, 0, -1));
                actors.get(1)[16] = (short) f1;
                for (int i = 2; i < 5; i++) {
                    actors.get(i)[20] = (short) (i < 4 ? f1 : f2);
                    actors.get(i)[2] |= F_KEY;
                }
            }
            case 6, 17, 25 -> {
                put(actors, shooter(cls(classes, 16, CF_ENEMY), ch, mapW - 420, 300));
                if (n == 25) put(actors, foe(cls(classes, 65, CF_ENEMY), ch, mapW - 700, 380, 65, ANI_E6, 700, 110, 30, 0, 0, 50));
            }
            case 7, 18 -> {
                put(actors, foe(cls(classes, 74, CF_ENEMY), ch, mapW - 360, 340, 74, ANI_MACHINE, 1200, 120, 0, 0, 0, 0));
                put(actors, foe(cls(classes, 65, CF_ENEMY), ch, mapW - 640, 300, 65, ANI_E6, 700, 110, 30, 0, 0, 50));
            }
            case 8, 15, 24, 29 -> {
                put(actors, dinosaur(cls(classes, 52, 0), 700, 260));
                if (n == 8 || n == 29) {
                    int medicT = put(actors, goods(medic, ANI_MEDIC, 40, 300, true));
                    put(actors, destructible(cls(classes, 27, 0), ANI_CAR, 1000, 420, 300, medicT, 100));
                    put(actors, npc(cls(classes, 38, 0), ANI_BLOOD, 0, 0, 8, 100));
                }
            }
            case 9, 21, 30 -> {
                int bomb = put(actors, template(cls(classes, 20, CF_ENEMY), ch, 20, ANI_BOMB20, 100, 150, 0, 0, 0, 0));
                short[] b = foe(cls(classes, 15, CF_ENEMY), ch, mapW - 380, 300, 15, ANI_E3, 350, 90, 0, 0, 0, 60);
                b[21] = (short) bomb; b[22] = 100;                         // hatches a bomb when it dies
                b[38] = 700; b[39] = 200; b[45] = 30;                      // throws bombs from afar
                b[48] = (short) bomb;
                put(actors, b);
                if (n == 9) {
                    put(actors, npc(cls(classes, 39, 0), ANI_WARNING, 0, 0, 8, 100));
                    put(actors, npc(cls(classes, 36, 0), ANI_BANNER, 0, 0, 8, 100));
                }
                if (n == 30) put(actors, flyer(cls(classes, 17, CF_ENEMY), ch, mapW - 200, 300));
            }
            case 10, 20, 31 -> {
                put(actors, flyer(cls(classes, 17, CF_ENEMY), ch, mapW - 300, 300));
                put(actors, trap(cls(classes, 77, 0), ANI_EFFECT, 300, 215, 9, 0));
                if (n == 31) put(actors, npc(cls(classes, 40, 0), ANI_VILLAGER, 250, 230, F_LIVE, 50));
            }
            case 11, 23 -> {
                int bossCls = cls(classes, 60, CF_ENEMY | CF_BOSS);
                int mine = put(actors, template(cls(classes, 73, CF_ENEMY), ch, 73, ANI_BOMB73, 120, 120, 0, 0, 0, 0));
                int shadow = put(actors, template(cls(classes, 72, CF_ENEMY), ch, 72, ANI_SHADOW, 300, 130, 0, 0, 0, 80));
                short[] b = Arrays.copyOf(foe(bossCls, ch, mapW - 300, 320, 60, ANI_BOSS1, 2000, 140, 10, 2, 0, 50), 51);
                b[48] = (short) mine; b[49] = (short) shadow;
                int boss = put(actors, b);
                actors.get(shadow)[48] = (short) boss;
                actors.get(mine)[48] = (short) boss;
            }
            case 12 -> {
                int boneCoin = cls(classes, 33, CF_BONE);
                put(actors, goods(boneCoin, ANI_COIN, 400, 260, false));
                put(actors, goods(boneCoin, ANI_COIN, 500, 420, false));
                put(actors, trap(cls(classes, 61, 0), ANI_TRAP1, 600, 300, 0, 40));
                put(actors, npc(cls(classes, 40, 0), ANI_VILLAGER, 250, 230, F_LIVE, 50));
            }
            case 14, 27 -> {
                int eye = put(actors, template(cls(classes, 69, CF_ENEMY), ch, 69, ANI_EYE, 60, 80, 0, 0, 0, 0));
                short[] b = foe(cls(classes, 68, CF_ENEMY | CF_BOSS), ch, mapW - 300, 320, 68, ANI_BOSS2, 2400, 160, 0, 0, 0, 50);
                b[48] = (short) eye;
                int boss = put(actors, b);
                actors.get(eye)[48] = (short) boss;
            }
            case 19 -> {
                int coinT = put(actors, goods(coin, ANI_COIN, 40, 300, true));
                put(actors, destructible(cls(classes, 25, CF_DOOR), ANI_CRATE, 620, 250, 200, coinT, 100));
                put(actors, destructible(cls(classes, 27, 0), ANI_CAR, 1000, 420, 300, coinT, 50));
            }
            default -> { }
        }
    }

    /** The shooter (AI 16): shoots from up to 600 px away (its shot, action 23, hurts nobody). */
    static short[] shooter(int cls, int ch, int x, int y) {
        short[] b = foe(cls, ch, x, y, 16, ANI_E4, 400, 90, 5, 3, 0, 40);
        b[38] = 600; b[39] = 160; b[45] = 20;
        return b;
    }

    /** A fighter (AI 17) that first follows CFlyerData path 0, then stands (INITSTATE 1). */
    static short[] flyer(int cls, int ch, int x, int y) {
        short[] b = foe(cls, ch, x, y, 17, ANI_E2, 420, 100, 10, 6, 0, 50);
        b[23] = 0;
        return b;
    }

    // ---------------------------------------------------------------- trailers and scripts

    /**
     * Bytes in CGame's order (big-endian): conditions and conducts of a sub-script (see
     * CGame.scanScript and runScript) and trailer key frames (see XObject.UpdateTrailer).
     */
    static class Bytes {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bytes b(int... v) { for (int x : v) out.write(x); return this; }
        Bytes s(int... v) { for (int x : v) { out.write(x >> 8); out.write(x); } return this; }
        Bytes text(String t) { byte[] u = t.getBytes(java.nio.charset.StandardCharsets.UTF_8); s(u.length); out.write(u, 0, u.length); return this; }
        Bytes add(Bytes o) { byte[] a = o.out.toByteArray(); out.write(a, 0, a.length); return this; }
        int size() { return out.size(); }

        // conditions, all of which must hold; operators 0 >, 1 >=, 2 ==, 3 <=, 4 <, 5 !=
        Bytes heroIn(int x1, int y1, int x2, int y2) { return b(0).s(x1, y1, x2, y2); }
        Bytes var(int i, int op, int v) { return b(1, i, op).s(v); }
        Bytes time(int op, int ticks) { return b(3, op).s(ticks); }
        Bytes dead(int actor) { return b(4).s(actor); }
        // conducts
        Bytes say(String t) { return b(1).text(t); }
        Bytes set(int i, int v) { return b(2, i).s(v); }
        Bytes field(int actor) { return b(7).s(actor); }
        Bytes control(int i) { return b(8, i, 1); }
        Bytes pause(int ticks) { return b(10).s(ticks); }
        Bytes shop() { return b(12); }
        Bytes click(int clickable, int answer) { return b(13, clickable, answer); }
        /** A trailer key frame: time (a unit is 3 ticks), action, caption text id (-1 none), x, y, flags (1 face left, 8 end). */
        Bytes key(int t, int action, int text, int x, int y, int flags) { return s(t).b(action, text).s(x, y).b(flags); }
    }

    static Bytes bytes() { return new Bytes(); }
    static final int GT = 0, GE = 1, EQ = 2, LE = 3, LT = 4;

    /** A script: pairs of {conditions, conducts}, one pair a sub-script. */
    static Bytes script(Bytes... subs) {
        Bytes b = bytes().s(subs.length / 2);
        for (Bytes sub : subs) b.s(sub.size()).add(sub);
        return b;
    }

    /** An actor with the script of that id (XSysScript, AI 10): logic only, never drawn. */
    static short[] scriptActor(int cls, int script) {
        short[] b = base(21, cls, 8, -1, 0, 0, 1);
        b[5] = (short) script;
        return b;
    }

    /** A trailer camera (XSysTrailer, AI 11): logic only; the hero entering x1..x2 starts its trailer. */
    static short[] camera(int cls, int x1, int x2) {
        short[] b = base(21, cls, 8, -1, (x1 + x2) / 2, 300, 1);
        b[10] = (short) x1; b[11] = 0; b[12] = (short) x2; b[13] = MAP_H * TILE;
        return b;
    }

    /** systemVariates: 10 tutorial done (2), 11 tutorial step (dialog 7), 19 the step's user action. */
    static final int SV_DONE = 10, SV_STEP = 11, SV_ACT = 19;
    /** CGame.drawcontrolorNot: 0 pad, 1 melee, 2 fire, 3 turn, 4 skill 1 (assault), 5 skill 2, 6 change weapon. */
    static final int C_PAD = 0, C_MELEE = 1, C_FIRE = 2, C_TURN = 3, C_SKILL1 = 4, C_SKILL2 = 5, C_WEAPON = 6;
    /** The level with a scripted text and a trailer besides the tutorial. */
    static final int STORY_LEVEL = 6;

    /**
     * A level's {trailers}{scripts} (CGame.readScripts), with the actors that run them appended.
     * Level 0, the tutorial: one XSysScript whose sub-scripts are, in order, a replay (tutorial
     * done: every control on at the start) and the steps 1 move, 2 melee, 3 turn, 4 shoot, 5
     * change weapon, 6 weapon-shop guide, 7 skill, 8 hero-up, 9 weapon button. A step sets
     * systemVariates[11] (dialog 7 shows its buttons), switches its control on and shows its text;
     * the dialog's step button sets systemVariates[19] (or the step sets it once its screen is
     * left), which with the hero's own deed (walking right, felling the first enemy) lets the next
     * step start. The last step sets systemVariates[10] = 2 and starts the battle field of the last
     * enemy, whose death wins the level. STORY_LEVEL: a text when the hero walks in at x 300..420,
     * and at x 560..640 a trailer: the camera pans right while the shooter walks in, with captions
     * 0 and 1, whose texts follow the scripts. Every other level: none ({0}{0}).
     */
    static byte[] story(int n, int mapW, List<int[]> classes, List<short[]> actors) {
        int H = MAP_H * TILE;
        if (n == 0) {
            int bf = cls(classes, 12, CF_SYSTEM);
            int first = 2;
            int field = actors.size() + 1;
            put(actors, scriptActor(cls(classes, 10, CF_SYSTEM), 0));
            put(actors, field(bf, 0, mapW, 0, -1));
            short[] last = enemy(2, 0, KINDS[0], 0, mapW - 200, 300);
            last[2] = F_ENEMY | F_KEY;        // dormant until its field starts
            last[20] = (short) field;
            put(actors, last);
            Bytes allOn = bytes();
            for (int c = 0; c < 7; c++) allOn.control(c);
            Bytes tutorial = script(
                    bytes().var(SV_DONE, GE, 2).time(LE, 1), allOn,
                    bytes().var(SV_DONE, LT, 2),
                    bytes().set(SV_ACT, 1).set(SV_STEP, 1).control(C_PAD)
                            .say("Welcome to training! Drag the pad at the bottom left to move, and walk to the right."),
                    bytes().heroIn(300, 0, mapW, H),
                    bytes().set(SV_STEP, 2).control(C_MELEE).say("An enemy! Tap the melee button again and again until it falls."),
                    bytes().var(SV_ACT, EQ, 2).dead(first),
                    bytes().set(SV_STEP, 3).control(C_TURN).say("Tap the turn button to take your beast form for a while.").pause(40),
                    bytes().var(SV_ACT, EQ, 4),
                    bytes().set(SV_STEP, 4).control(C_FIRE).say("Tap the fire button to shoot from afar."),
                    bytes().var(SV_ACT, EQ, 3),
                    bytes().set(SV_STEP, 5).control(C_WEAPON).say("Tap the change-weapon button to switch to the other gun in your pocket."),
                    bytes().var(SV_ACT, EQ, 5),
                    bytes().say("The weapon shop: tap the Gatling gun twice, then the rocket launcher twice, then Back.")
                            .set(SV_STEP, 6).shop().set(SV_ACT, 6),
                    bytes().var(SV_ACT, EQ, 6),
                    bytes().set(SV_STEP, 7).control(C_SKILL1).control(C_SKILL2).say("Tap the skill button to unleash your special attack.")
                            .set(SV_ACT, 7).pause(40),
                    bytes().var(SV_ACT, EQ, 7),
                    bytes().set(SV_STEP, 8).say("Tap the hero button to make your hero stronger.").set(SV_ACT, 8),
                    bytes().var(SV_ACT, EQ, 8),
                    bytes().set(SV_STEP, 9).say("Tap the weapon button to open the weapon shop at any time.")
                            .set(SV_DONE, 2).set(SV_ACT, 0).say("Training complete! Defeat the last enemy to finish.").field(field));
            return bytes().s(0).s(1).add(tutorial).out.toByteArray();
        }
        if (n == STORY_LEVEL) {
            int shooter = 0;
            for (short[] b : actors) if (classes.get(b[0])[0] == 16) shooter = b[1];
            put(actors, scriptActor(cls(classes, 10, CF_SYSTEM), 0));
            int cam = put(actors, camera(cls(classes, 11, CF_SYSTEM), 560, 640));
            Bytes camKeys = bytes().key(0, 0, 0, 600, 300, 0).key(20, 0, 1, mapW - 400, 300, 0).key(30, 0, -1, mapW - 400, 300, 8);
            Bytes shooterKeys = bytes().key(0, 1, -1, mapW - 100, 300, 1).key(20, 0, -1, mapW - 420, 300, 1).key(21, 0, -1, mapW - 420, 300, 1 | 8);
            Bytes trailer = bytes().s(1).s(cam, 2).s(cam, camKeys.size()).add(camKeys).s(shooter, shooterKeys.size()).add(shooterKeys);
            Bytes scripts = bytes().s(1).add(script(bytes().heroIn(300, 0, 420, H),
                    bytes().say("Shots ahead! A gunman holds the far side: close in fast or shoot back.")));
            Bytes captions = bytes().s(2).text("The gunman's hideout").text("Here he comes!");
            return trailer.add(scripts).add(captions).out.toByteArray();
        }
        if (n == 2) {
            for (short[] b : actors) if (classes.get(b[0])[0] == 43) b[5] = 0;
            return bytes().s(0).s(1).add(script(bytes().heroIn(400, 0, mapW, H), bytes().click(1, 0),
                    bytes().heroIn(mapW / 2, 0, mapW, H), bytes().click(0, -1))).out.toByteArray();
        }
        return bytes().s(0).s(0).out.toByteArray();
    }

    static void writeLevel(int n) throws IOException {
        int ch = 0;
        while (CHAPTER_FIRST[ch + 1] <= n) ch++;
        int sub = n - CHAPTER_FIRST[ch];
        int w = n == 0 ? 30 : 36 + 2 * ch + sub;
        int count = n == 0 ? 1 : Math.min(4, 2 + sub);
        int[] kinds = CHAPTER_KINDS[ch];

        // classes: 0 hero, 1 level, then one per enemy kind; level 1 adds its platform at 22
        List<int[]> classes = new ArrayList<>();
        classes.add(new int[]{0, 4});
        classes.add(new int[]{13, 1});
        for (int k : kinds) classes.add(new int[]{KINDS[k][0], 8});
        if (n == 1) {
            while (classes.size() < 22) classes.add(new int[]{13, 1});
            classes.add(new int[]{23, 1});
        }

        byte[] tiles = new byte[w * MAP_H], phy = new byte[w * MAP_H];
        int pool = 10 + n * 7 % (w - 20);
        for (int r = 0; r < MAP_H; r++)
            for (int c = 0; c < w; c++) {
                int t, p;
                if (r < 4) { t = T_BACK; p = 1; }
                else if (r == 4) { t = T_EDGE; p = 1; }
                else if (r == MAP_H - 1 || c == 0 || c == w - 1) { t = T_WALL; p = 1; }
                else if (r >= 9 && c >= pool && c < pool + 3) { t = T_WATER; p = 3; }
                else { t = 2 * ch + (r + c) % 2; p = 0; }
                if (c == w - 1 && r == 7) { t = T_DOOR; p = 100; }
                tiles[r * w + c] = (byte) t;
                phy[r * w + c] = (byte) p;
            }

        List<short[]> actors = new ArrayList<>();
        actors.add(hero(HERO_X, HERO_Y));
        actors.add(levelObject(1, 1));
        for (int i = 0; i < count; i++) {
            int kind = kinds[i % kinds.length];
            int x = 520 + (i + 1) * (w * TILE - 640) / (count + 1);
            int y = n == 1 ? HERO_Y : 260 + (i * 3 + n) % 5 * 40;
            actors.add(enemy(2 + i % kinds.length, actors.size(), KINDS[kind], ch, x, y));
        }
        if (n == 1) actors.add(platform(22, actors.size(), w * TILE / 2, HERO_Y));
        extras(n, ch, w * TILE, classes, actors);
        byte[] story = story(n, w * TILE, classes, actors);

        DataOutputStream o = new DataOutputStream(new FileOutputStream("assets/bin/level" + n + ".bin"));
        o.writeShort(classes.size());
        for (int[] c : classes) { o.writeShort(c[0]); o.writeByte(c[1]); }
        o.writeShort(w); o.writeShort(MAP_H); o.writeShort(TILE); o.writeShort(TILE);
        o.write(tiles);
        o.write(phy);
        o.writeShort(actors.size());
        for (short[] b : actors) {
            o.writeShort(b.length);
            for (short v : b) o.writeShort(v);
        }
        o.write(story);
        o.close();
    }

    static void levels() throws IOException {
        for (int n = 0; n < 33; n++) writeLevel(n);
    }

    // ---------------------------------------------------------------- touch controls

    /** A round button: disc, ring and word; state 0 up, 1 pressed (light), 2 cover (dark, yellow ring: ready/blink). */
    static BufferedImage button(int size, int rgb, String word, int state) {
        BufferedImage im = img(size, size, true);
        Graphics2D g = gfx(im);
        Color c = new Color(rgb);
        Color disc = state == 1 ? blend(c, Color.WHITE, 0.55) : state == 2 ? new Color(0x26282c) : c;
        Color ring = state == 1 ? c.darker() : state == 2 ? new Color(0xffd21e) : Color.WHITE;
        g.setColor(disc);
        g.fillOval(2, 2, size - 4, size - 4);
        g.setColor(ring);
        g.setStroke(new BasicStroke(state == 2 ? 6 : 4));
        g.drawOval(4, 4, size - 8, size - 8);
        int textRgb = state == 1 ? 0xff000000 : state == 2 ? 0xffffd21e : 0xffffffff;
        float fs = size * 0.26f;
        while (fs > 8 && g.getFontMetrics(font(fs)).stringWidth(word) > size * 0.74f) fs -= 0.5f;
        text(g, word, 0, 0, size, size, fs, textRgb);
        g.dispose();
        return im;
    }

    static Color blend(Color a, Color b, double t) {
        return new Color((int) (a.getRed() * (1 - t) + b.getRed() * t), (int) (a.getGreen() * (1 - t) + b.getGreen() * t),
                (int) (a.getBlue() * (1 - t) + b.getBlue() * t));
    }

    /**
     * bin/ui/pad.png (170, the stick's touch area), pad_press.png, pad_knob.png (70) and, per
     * button, name.png, name_press.png and name_cover.png.
     */
    static void controlImages() throws IOException {
        BufferedImage im = img(170, 170, true);
        Graphics2D g = gfx(im);
        g.setColor(new Color(20, 24, 32, 120));
        g.fillOval(2, 2, 166, 166);
        g.setColor(new Color(230, 230, 230, 200));
        g.setStroke(new BasicStroke(5));
        g.drawOval(5, 5, 160, 160);
        g.dispose();
        save(im, "bin/ui/pad.png");
        im = img(170, 170, true);
        g = gfx(im);
        g.setColor(new Color(60, 140, 220, 110));
        g.fillOval(2, 2, 166, 166);
        g.setColor(new Color(0xffd21e));
        g.setStroke(new BasicStroke(6));
        g.drawOval(5, 5, 160, 160);
        g.dispose();
        save(im, "bin/ui/pad_press.png");
        im = img(70, 70, true);
        g = gfx(im);
        g.setColor(new Color(0xd8dde6));
        g.fillOval(2, 2, 66, 66);
        g.setColor(new Color(0x5d6675));
        g.setStroke(new BasicStroke(3));
        g.drawOval(3, 3, 63, 63);
        g.dispose();
        save(im, "bin/ui/pad_knob.png");
        String[][] buttons = {{"attack", "ATTACK", "c0392b", "84"}, {"fire", "FIRE", "e67e22", "84"}, {"turn", "TURN", "8e44ad", "76"},
                {"skill1", "SKILL 1", "27ae60", "76"}, {"skill2", "SKILL 2", "16a085", "76"}, {"weapon", "WEAPON", "2c6fbb", "76"},
                {"shop", "SHOP", "b8860b", "64"}, {"heroup", "HERO UP", "2e86de", "64"}, {"pause", "PAUSE", "7f8c8d", "64"}};
        for (String[] bt : buttons) {
            int size = Integer.parseInt(bt[3]), rgb = Integer.parseInt(bt[2], 16);
            save(button(size, rgb, bt[1], 0), "bin/ui/" + bt[0] + ".png");
            save(button(size, rgb, bt[1], 1), "bin/ui/" + bt[0] + "_press.png");
            save(button(size, rgb, bt[1], 2), "bin/ui/" + bt[0] + "_cover.png");
        }
    }

    // ---------------------------------------------------------------- sounds

    static final int RATE = 11025;

    static void wav(String path, byte[] pcm) throws IOException {
        DataOutputStream o = new DataOutputStream(new FileOutputStream("assets/" + path));
        o.writeBytes("RIFF"); o.writeInt(Integer.reverseBytes(36 + pcm.length));
        o.writeBytes("WAVEfmt "); o.writeInt(Integer.reverseBytes(16));
        o.writeShort(Short.reverseBytes((short) 1)); o.writeShort(Short.reverseBytes((short) 1)); // PCM, mono
        o.writeInt(Integer.reverseBytes(RATE)); o.writeInt(Integer.reverseBytes(RATE)); // byte rate (8-bit)
        o.writeShort(Short.reverseBytes((short) 1)); o.writeShort(Short.reverseBytes((short) 8));
        o.writeBytes("data"); o.writeInt(Integer.reverseBytes(pcm.length));
        o.write(pcm);
        o.close();
    }

    /** Adds a tone of freq Hz into buf from sample start, n samples, fading in and out to silence. */
    static void tone(double[] buf, int start, int n, double freq, double vol) {
        for (int i = 0; i < n && start + i < buf.length; i++) {
            double env = Math.min(1, Math.min(i / 40.0, (n - i) / (n * 0.6)));
            buf[start + i] += vol * env * Math.sin(2 * Math.PI * freq * i / RATE);
        }
    }

    static byte[] pcm8(double[] buf) {
        byte[] b = new byte[buf.length];
        for (int i = 0; i < buf.length; i++) b[i] = (byte) (128 + Math.round(Math.max(-1, Math.min(1, buf[i])) * 120));
        return b;
    }

    static double note(int semitonesFromA4) { return 440 * Math.pow(2, semitonesFromA4 / 12.0); }

    static void sounds() throws IOException {
        int n = (int) (RATE * 0.15);
        for (int id = 0; id < 44; id++) {
            double[] buf = new double[n];
            tone(buf, 0, n, 220 * Math.pow(2, id / 12.0), 0.8);
            wav("sound/effect" + id + ".wav", pcm8(buf));
        }
        // music0: slow A-minor arpeggio, 8 notes of 0.25 s; music1: 16 notes of 0.125 s over a bass.
        int[] tune0 = {0, 3, 7, 12, 7, 3, -2, -5};
        int[] tune1 = {0, 0, 7, 3, 0, 0, 8, 7, -2, -2, 5, 3, -2, -2, 7, 5};
        double[] m0 = new double[RATE * 2], m1 = new double[RATE * 2];
        int step0 = m0.length / tune0.length, step1 = m1.length / tune1.length;
        for (int i = 0; i < tune0.length; i++) tone(m0, i * step0, step0, note(tune0[i] - 12), 0.6);
        for (int i = 0; i < tune1.length; i++) tone(m1, i * step1, step1, note(tune1[i]), 0.45);
        for (int i = 0; i < 4; i++) tone(m1, i * m1.length / 4, m1.length / 4, note(new int[]{-24, -24, -26, -26}[i]), 0.35);
        wav("sound/music0.wav", pcm8(m0));
        wav("sound/music1.wav", pcm8(m1));
    }

    // ---------------------------------------------------------------- ad config

    static void adConfig() throws IOException {
        StringBuilder sb = new StringBuilder("<adconfig>\n");
        sb.append("  <adfile name=\"game_exit\" values=\"30\"/>\n");
        sb.append("  <adfile name=\"game_pause\" values=\"20\"/>\n");
        for (int i = 1; i <= 8; i++) sb.append("  <adfile name=\"game_level_" + i + "\" values=\"25\"/>\n");
        sb.append("</adconfig>\n");
        Files.writeString(Path.of("assets/bin/adconfig.xml"), sb);
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        for (String d : new String[]{"assets/bin/mlg", "assets/bin/ui", "assets/ui", "assets/sound"}) Files.createDirectories(Path.of(d));
        menuAnimation();
        heroAnimation();
        enemyAnimations();
        worldAnimations();
        systemAnimation();
        hitAnimation();
        writeAnimations();
        for (Bank b : banks.values()) b.write();
        uiImages();
        controlImages();
        tiles();
        levels();
        sounds();
        adConfig();
        System.out.println("assets written");
    }
}
