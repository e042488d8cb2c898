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
 * assets/bin/mlg/<id>.png + <id>.bin   image bank: short moduleCount; per module short x, y, w, h
 *     (the module's rectangle in the png; drawn with its top-left at the sprite position).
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
        final List<int[]> mods = new ArrayList<>(); // {w, h, rgb, shape: 0 rect, 1 oval, 2 rounded}
        Bank(int id) { this.id = id; }
        int add(int w, int h, int rgb, int shape) { mods.add(new int[]{w, h, rgb, shape}); return mods.size() - 1; }

        void write() throws IOException {
            int W = 0, H = 1;
            for (int[] m : mods) { W += m[0] + 2; H = Math.max(H, m[1]); }
            BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            DataOutputStream out = new DataOutputStream(new FileOutputStream("assets/bin/mlg/" + id + ".bin"));
            out.writeShort(mods.size());
            int x = 0;
            for (int[] m : mods) {
                g.setColor(new Color(m[2]));
                if (m[3] == 1) g.fillOval(x, 0, m[0], m[1]);
                else if (m[3] == 2) g.fillRoundRect(x, 0, m[0], m[1], 16, 16);
                else g.fillRect(x, 0, m[0], m[1]);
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
        writeAnimations();
        for (Bank b : banks.values()) b.write();
        uiImages();
        sounds();
        adConfig();
        System.out.println("assets written");
    }
}
