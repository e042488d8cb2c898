// Writes the placeholder PNGs in res/drawable. Run from the repo root: java tools/MakeDrawables.java
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

public class MakeDrawables {
    /**
     * Relative path, so it resolves against the working directory; every image from write lands
     * here as name plus ".png".
     */
    static final File DIR = new File("res/drawable");
    /**
     * Set once in main before any drawing; text only derives sized copies from it, so the base
     * size never matters.
     */
    static Font font;

    public static void main(String[] args) throws Exception {
        // Set before any AWT object is created, so the images can be drawn on a machine without a
        // display.
        System.setProperty("java.awt.headless", "true");
        DIR.mkdirs();
        File ttf = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf");
        // If the font file is absent, falls back to the built-in bold sans-serif; either way text
        // later picks its own size.
        font = ttf.exists() ? Font.createFont(Font.TRUETYPE_FONT, ttf) : new Font(Font.SANS_SERIF, Font.BOLD, 12);

        Color white = Color.WHITE, black = Color.BLACK;
        Color green = new Color(0x2E7D32), grey = new Color(0x616161);

        button("continuebtn", 96, 48, green, white, "Continue");
        button("helpbtn", 96, 48, new Color(0x1565C0), white, "Help");
        button("restartbtn", 96, 48, new Color(0xE65100), white, "Retry");
        button("backmenubtn", 96, 48, new Color(0x6A1B9A), white, "Menu");
        button("gamemusicbtn", 96, 48, green, white, "Music");
        button("gamemusicbtn1", 96, 48, grey, white, "Music off");
        button("musiceffectbtn", 96, 48, green, white, "Sound");
        button("musiceffectbtn1", 96, 48, grey, white, "Sound off");
        // A null word draws the rounded body and border with no label.
        button("mainmusic", 96, 48, green, white, null);
        button("unmainmusic", 96, 48, grey, white, null);
        button("maineffic", 96, 48, green, white, null);
        button("unmaineffic", 96, 48, grey, white, null);

        button("buy", 96, 48, new Color(0xEF6C00), white, "Buy");
        button("equip", 96, 48, green, white, "Equip");
        button("uninstall", 96, 48, new Color(0xC62828), white, "Remove");
        button("shopbackbtn", 96, 48, new Color(0x455A64), white, "Back");
        button("startbtn", 96, 48, new Color(0x00897B), white, "Start");
        button("shopmoneybuybtn", 96, 48, new Color(0xF9A825), black, "Upgrade");
        button("heroadd1", 96, 48, new Color(0xFFEB3B), new Color(0xB71C1C), "Upgrade");
        button("equiped1", 48, 24, new Color(0x1565C0), white, "Slot 1");
        button("equiped2", 48, 24, new Color(0x6A1B9A), white, "Slot 2");

        button("weapon2", 96, 48, new Color(0x5D4037), white, "Hunting");
        button("weapon3", 96, 48, new Color(0xB71C1C), white, "Rocket");
        button("weapon4", 96, 48, new Color(0x37474F), white, "Gatling");
        button("weapon5", 96, 48, new Color(0x0277BD), white, "Ice gun");

        circle("jinb", 24, new Color(0xFFC107), black, null);
        circle("heroicon1", 48, new Color(0x7B1FA2), white, "Hero");
        circle("handtouch1", 48, new Color(0xAED581), black, "Tap");
        circle("handtouch2", 48, new Color(0x80DEEA), black, "Tap");
        circle("handtouch5", 48, new Color(0xFFEB3B), black, "Tap");
        circle("handtouch6", 48, new Color(0xFFB74D), black, "Tap");
        circle("level1", 64, new Color(0xFFC107), black, "S");
        circle("level2", 64, new Color(0xB0BEC5), black, "A");
        circle("level3", 64, new Color(0x8D6E63), white, "B");
        circle("level4", 64, grey, white, "C");

        // Writes six bars, heroitembg0 to heroitembg5, with 0 to 5 of their five segments lit.
        for (int i = 0; i <= 5; i++) bar("heroitembg" + i, i);

        // A new ARGB image starts with every pixel zero, which is fully transparent.
        write("transpartent", new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
    }

    /**
     * Turns on antialiasing for both shapes and glyphs, so the rounded edges and labels of every
     * image are smoothed.
     */
    static Graphics2D start(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g;
    }

    static void button(String name, int w, int h, Color bg, Color fg, String word) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = start(img);
        g.setColor(bg);
        // Corner arc is a third of the height: 16 for the 48-high buttons, 8 for the 24-high slot
        // buttons.
        g.fillRoundRect(0, 0, w, h, h / 3, h / 3);
        g.setColor(bg.darker());
        g.setStroke(new BasicStroke(2));
        // Inset by 1 with size w-3 so the 2-pixel stroke, centred on the outline, stays inside the
        // image edges.
        g.drawRoundRect(1, 1, w - 3, h - 3, h / 3, h / 3);
        if (word != null) text(g, word, fg, w, h);
        write(name, img);
    }

    static void circle(String name, int d, Color bg, Color fg, String word) throws Exception {
        BufferedImage img = new BufferedImage(d, d, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = start(img);
        g.setColor(bg);
        // Inset by 1 on each side so the darker outline drawn next has room at the image edge.
        g.fillOval(1, 1, d - 2, d - 2);
        g.setColor(bg.darker().darker());
        // Outline width scales with the diameter but is at least 1: 4 for d=64, 3 for d=48, 1.5
        // for d=24.
        g.setStroke(new BasicStroke(Math.max(1, d / 16f)));
        g.drawOval(1, 1, d - 3, d - 3);
        if (word != null) text(g, word, fg, d, d);
        write(name, img);
    }

    static void bar(String name, int filled) throws Exception {
        // Five equal segments of 24 pixels; each box below is 20 pixels wide, leaving a 4-pixel
        // gap between neighbours.
        int w = 120, h = 24, seg = w / 5;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = start(img);
        for (int i = 0; i < 5; i++) {
            // Segments light from the left: filled=3 colours segments 0, 1 and 2 and leaves 3 and
            // 4 dark.
            g.setColor(i < filled ? new Color(0xFFC107) : new Color(0x424242));
            g.fillRect(i * seg + 2, 2, seg - 4, h - 4);
            g.setColor(Color.BLACK);
            // drawRect covers width+1 pixels, so seg-5 and h-5 outline exactly the 20-pixel filled
            // box.
            g.drawRect(i * seg + 2, 2, seg - 5, h - 5);
        }
        write(name, img);
    }

    static void text(Graphics2D g, String word, Color fg, int w, int h) {
        // Starts at 45% of the height (21.6 for h=48), then shrinks by 0.5 until the word fits
        // with 4 pixels spare each side or the size reaches 6.
        float size = h * 0.45f;
        FontMetrics fm;
        do {
            g.setFont(font.deriveFont(size));
            fm = g.getFontMetrics();
            size -= 0.5f;
        } while (fm.stringWidth(word) > w - 8 && size > 6);
        g.setColor(fg);
        // x centres the measured width; y puts the line box in the vertical middle and adds the
        // ascent to get the baseline, e.g. h=48, height 25, ascent 20 gives 11+20=31.
        g.drawString(word, (w - fm.stringWidth(word)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
    }

    static void write(String name, BufferedImage img) throws Exception {
        // Overwrites any existing file of that name.
        ImageIO.write(img, "png", new File(DIR, name + ".png"));
    }
}
