package game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braratro.ui.Graphics;
import com.cl.libgdxjar.LibgdxImage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Static helpers of the engine: random numbers, box tests, integer trigonometry in 256 steps,
 * image loading from the assets and the length-prefixed arrays of the save file.
 */
public class Tools {
	private static final Random rnd = new Random();

	/** Both ends are inclusive. */
	public static int random(int min, int max) {
		return min + rnd.nextInt(max - min + 1);
	}

	/** True with a chance of percent/100; 100 or more is always true. */
	public static boolean isHappened(int percent) {
		return isHappened(percent, 100);
	}

	public static boolean isHappened(int num, int den) {
		return rnd.nextInt(den) < num;
	}

	/** Boxes are corners {x1, y1, x2, y2}. */
	public static boolean isRectIntersect(short[] a, short[] b) {
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	public static boolean isPointInRect(int x, int y, short[] box) {
		return isPointInRect(x, y, box[0], box[1], box[2], box[3]);
	}

	public static boolean isPointInRect(int x, int y, int x1, int y1, int x2, int y2) {
		return x >= x1 && x <= x2 && y >= y1 && y <= y2;
	}

	public static boolean isPointerInBox(int x, int y, int[] box) {
		return isPointInRect(x, y, box[0], box[1], box[2], box[3]);
	}

	public static boolean isPointerInBox(int x, int y, short[] box) {
		return isPointInRect(x, y, box);
	}

	/** Moves a box relative to an object into map coordinates, in place. */
	public static void translate2MapCoordinate(short[] box, int x, int y) {
		box[0] += x;
		box[2] += x;
		box[1] += y;
		box[3] += y;
	}

	/** Angle of (dx, dy) in 256 steps with y down: 0 right, 64 down, 128 left, 192 up. */
	public static int arcTan(int dx, int dy) {
		int a = (int) Math.round(Math.atan2(dy, dx) * 128 / Math.PI);
		return a & 0xff;
	}

	public static int lenCos(int len, int angle) {
		return (int) Math.round(len * Math.cos(angle * Math.PI / 128));
	}

	public static int lenSin(int len, int angle) {
		return (int) Math.round(len * Math.sin(angle * Math.PI / 128));
	}

	public static int sqrt(int v) {
		return v <= 0 ? 0 : (int) Math.sqrt(v);
	}

	/** A UI bitmap from assets/ui/NAME.png. */
	public static Bitmap loaduiImage(String name) {
		return loadImage("ui/" + name + ".png");
	}

	public static Bitmap loadjpgImage(String name) {
		return loadImage("ui/" + name + ".jpg");
	}

	/** A bitmap from an asset path; null when it cannot be read. */
	public static Bitmap loadImage(String name) {
		try {
			InputStream in = CGame.context.getAssets().open(name);
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Translucent fill through the libGDX graphics, outside the sprite batch. */
	public static void fillPolygon(Graphics g, int x, int y, int w, int h, int argb) {
		CGame.gl.setColor(argb);
		CGame.gl.fillRect(x, y, w, h);
	}

	/**
	 * Digits from the top-left w x h strip of img (ten glyphs), one glyph after another from
	 * block {tag, x, y, w, h}; characters other than digits keep their place empty.
	 */
	public static void drawImageNumber(Graphics g, LibgdxImage img, String digits, int[] block, int w, int h) {
		if (img == null) {
			return;
		}
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0';
			if (d >= 0 && d <= 9) {
				img.draw(d * w / 10, 0, w / 10, h, 0, block[1] + i * w / 10, block[2], 20);
			}
		}
	}

	/** The digits on an Android canvas, glyph width img.getWidth()/10. */
	public static void drawImageNumber(Graphics g, Bitmap img, String digits, int x, int y) {
		int gw = img.getWidth() / 10;
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0';
			if (d >= 0 && d <= 9) {
				g.drawRegion(img, d * gw, 0, gw, img.getHeight(), 0, x + i * gw, y, 20);
			}
		}
	}

	public static void drawArtFont(Graphics g, String s, int x, int y, int anchor, int color, int color2) {
		CGame.myFont.drawString(s, x, y, anchor);
	}

	public static void afficheSmall(Graphics g, String s, int x, int y, int anchor, int color, int color2) {
		CGame.myFont.drawString(s, x, y, anchor);
	}

	public static void saveArrayShort1(short[] a, DataOutputStream dos) throws IOException {
		dos.writeShort(a.length);
		for (short v : a) {
			dos.writeShort(v);
		}
	}

	public static short[] readArrayShort1(DataInputStream dis) throws IOException {
		short[] a = new short[dis.readShort()];
		for (int i = 0; i < a.length; i++) {
			a[i] = dis.readShort();
		}
		return a;
	}

	public static void saveArrayInt1(int[] a, DataOutputStream dos) throws IOException {
		dos.writeShort(a.length);
		for (int v : a) {
			dos.writeInt(v);
		}
	}

	public static int[] readArrayInt1(DataInputStream dis) throws IOException {
		int[] a = new int[dis.readShort()];
		for (int i = 0; i < a.length; i++) {
			a[i] = dis.readInt();
		}
		return a;
	}

	public static void saveArrayBoolean1(boolean[] a, DataOutputStream dos) throws IOException {
		dos.writeShort(a.length);
		for (boolean v : a) {
			dos.writeBoolean(v);
		}
	}

	public static boolean[] readArrayBoolean1(DataInputStream dis) throws IOException {
		boolean[] a = new boolean[dis.readShort()];
		for (int i = 0; i < a.length; i++) {
			a[i] = dis.readBoolean();
		}
		return a;
	}
}
