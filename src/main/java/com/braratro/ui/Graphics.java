/*
 * Wraps an Android Canvas and Paint behind a drawing API of anchor bit flags and transform codes,
 * so callers place text and bitmaps by an anchor point instead of the top-left corner. Most
 * instance methods dereference the stored canvas or pen, so setGraphics must come first. The
 * static drawRegion copies a w by h part of a bitmap, rotating or mirroring about the destination
 * point and shifting that point by the anchor before clipping. drawImage places a whole bitmap by
 * anchor.
 */
package com.braratro.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import game.CGame;

public class Graphics {

	/**
	 * Transform codes for drawRegion; a code its switch does not list gets no rotation and no
	 * anchor shift.
	 */
	public static final int TRANS_NONE = 0;
	public static final int TRANS_ROT270 = 1;
	public static final int TRANS_ROT180 = 2;
	public static final int TRANS_ROT90 = 3;
	public static final int TRANS_MIRROR = 4;
	public static final int TRANS_MIRROR_ROT270 = 7;
	public static final int TRANS_MIRROR_ROT180 = 5;
	public static final int TRANS_MIRROR_ROT90 = 6;

	/**
	 * Anchor flags are combined with |; drawImage and drawString test them in a fixed order, so
	 * HCENTER wins over RIGHT and TOP over VCENTER or BOTTOM when both are set.
	 */
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int VCENTER = 2;
	public static final int HCENTER = 1;
	public static final int RIGHT = 8;
	public static final int LEFT = 4;
	public static final int NONE = 0;

	private Canvas canvas;
	private Paint pen;
	private int[] drawblock = new int[4];
	private Matrix mMatrix = new Matrix();

	public void setGraphics(Canvas canvas, Paint paint) {
		this.canvas = canvas;
		this.pen = paint;
		// Each setGraphics call resets the text size to 22, replacing any earlier setText.
		this.pen.setTextSize(22);
	}

	public Canvas getCanvas() {
		return this.canvas;
	}

	public Paint getPen() {
		return this.pen;
	}

	public void setColor(int color) {
		pen.setColor(C565to24(color));
	}

	public void fillRect(int x, int y, int width, int height) {
		Style g;
		g = pen.getStyle();
		pen.setStyle(Style.FILL);
		pen.setStyle(g);
	}

	public void drawRect(int x, int y, int width, int height) {
		Style g;
		g = pen.getStyle();
		pen.setStyle(Style.STROKE);
		pen.setStyle(g);
	}

	public void drawLine(int x, int y, int x2, int y2) {
	}
	
	//保存画图板状态
	public void clipsave(){
		canvas.save();
	}
	
	// 设置画布大小
	public void setClip(int x, int y, int width, int height) {
		// Canvas.clipRect intersects with the current clip, so it can only shrink; wrap it in
		// clipsave and cliprestore to undo it.
		canvas.clipRect(x, y, x + width, y + height);
	}
	
	public void setDrawRegion(int a, int b, int c, int d) {
		this.drawblock = new int[] { a, b, c, d };
	}
	// 设置文字大小
	public void setText(int textsize) {
		pen.setTextSize(textsize);
	}

	// 恢复画布大小
	public void cliprestore() {
		canvas.restore();
	}

	public void drawString(String str, int x, int y, int mode) {
		int strx; // 文字的x坐标
		int stry; // 基线的坐标

		pen.setTextAlign(Align.LEFT); // 设置文字的左对齐
		if ((mode & HCENTER) != 0) { // 如果是居中对齐
			// HCENTER moves the start left by half the measured width, so a width of 80 at x 200
			// gives 160; RIGHT moves it by the full width.
			strx = x - (getFontWidth(str) >> 1);
		} else if ((mode & RIGHT) != 0) {
			strx = x - getFontWidth(str);
		} else {
			strx = x;
		}
		if ((mode & TOP) != 0) { // 如果是文字顶头对齐
			stry = y;
		} else if ((mode & VCENTER) != 0) {
			stry = y + (getFontHeight(pen) >> 1);
		} else if ((mode & BOTTOM) != 0) {
			stry = y + getFontHeight(pen);
		} else {
			stry = y;
		}
	}

	public int getColor() {
		return pen.getColor();
	}

	public int getFontHeight(Paint g) {
		FontMetrics fm;
		fm = g.getFontMetrics();
		// Runs from the top of the tallest glyph to the lowest descent, rounded up, plus 2; top is
		// negative, so top -20 and descent 5 give ceil(25) + 2 = 27.
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}

	public int getFontHeight() {
		return getFontHeight(pen);
	}

	public int getFontWidth(String str) {
		return (int) (pen.measureText(str));
	}

	public void drawRegion(Bitmap src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor) {
		drawRegion(canvas, pen, src, x_src, y_src, width, height, transform,
				x_dest, y_dest, anchor);
	}

	/**
	 * save is matched by restore on the normal path and in the catch, so the transform and clip
	 * stay local to this call.
	 */
	public static void drawRegion(Canvas canvas, Paint g, Bitmap img,
			int x_src, int y_src, int w, int h, int transform, int x, int y,
			int anchor) {
		try {
			canvas.save();
			// Each case rotates or mirrors about (x, y), then shifts x and y by w or h per that
			// case's anchor bits; in the cases turning by 90 or 270 degrees the horizontal flags
			// move y and the vertical flags move x.
			switch (transform) {
			case TRANS_ROT180:
				canvas.rotate(180, x, y);
				if ((anchor & HCENTER) != 0) {
					x -= w >> 1;
				} else if ((anchor & LEFT) != 0) {
					x -= w;
				}

				if ((anchor & VCENTER) != 0) {
					y -= h >> 1;
				} else if ((anchor & TOP) != 0) {
					y -= h;
				}
				break;
			case TRANS_ROT270:
				canvas.rotate(270, x, y);
				if ((anchor & HCENTER) != 0) {
					y -= h >> 1;
				} else if ((anchor & RIGHT) != 0) {
					y -= h;
				}

				if ((anchor & VCENTER) != 0) {
					x -= w >> 1;
				} else if ((anchor & TOP) != 0) {
					x -= w;
				}
				break;
			case TRANS_ROT90:
				canvas.rotate(90, x, y);

				if ((anchor & HCENTER) != 0) {
					y -= h >> 1;
				} else if ((anchor & LEFT) != 0) {
					y -= h;
				}

				if ((anchor & VCENTER) != 0) {
					x -= w >> 1;
				} else if ((anchor & BOTTOM) != 0) {
					x -= w;
				}
				break;
			case TRANS_MIRROR:
				canvas.scale(-1, 1, x, y);

				if ((anchor & HCENTER) != 0) {
					x -= w >> 1;
				} else if ((anchor & LEFT) != 0) {
					x -= w;
				}

				if ((anchor & VCENTER) != 0) {
					y -= h >> 1;
				} else if ((anchor & BOTTOM) != 0) {
					y -= h;
				}
				break;
			case TRANS_MIRROR_ROT180:
				canvas.scale(-1, 1, x, y);
				canvas.rotate(180, x, y);

				if ((anchor & HCENTER) != 0) {
					x -= w >> 1;
				} else if ((anchor & RIGHT) != 0) {
					x -= w;
				}

				if ((anchor & VCENTER) != 0) {
					y -= h >> 1;
				} else if ((anchor & TOP) != 0) {
					y -= h;
				}
				break;
			case TRANS_MIRROR_ROT270:
				canvas.scale(-1, 1, x, y);
				canvas.rotate(90, x, y);

				if ((anchor & HCENTER) != 0) {
					y -= h >> 1;
				} else if ((anchor & RIGHT) != 0) {
					y -= h;
				}

				if ((anchor & VCENTER) != 0) {
					x -= w >> 1;
				} else if ((anchor & BOTTOM) != 0) {
					x -= w;
				}
				break;
			case TRANS_MIRROR_ROT90:
				canvas.scale(-1, 1, x, y);
				canvas.rotate(270, x, y);

				if ((anchor & HCENTER) != 0) {
					y -= h >> 1;
				} else if ((anchor & LEFT) != 0) {
					y -= h;
				}

				if ((anchor & VCENTER) != 0) {
					x -= w >> 1;
				} else if ((anchor & TOP) != 0) {
					x -= w;
				}
				break;
			case TRANS_NONE:
				if ((anchor & HCENTER) != 0) {
					x -= w >> 1;
				} else if ((anchor & RIGHT) != 0) {
					x -= w;
				}

				if ((anchor & VCENTER) != 0) {
					y -= h >> 1;
				} else if ((anchor & BOTTOM) != 0) {
					y -= h;
				}
				break;
			}
			g.setAntiAlias(true);
			// The clip keeps output to a w by h window at the adjusted point, and the bitmap is
			// offset so that its pixel (x_src, y_src) lands on that window's corner: x 100 with
			// x_src 32 draws the bitmap from x 68, showing columns 32 to 32 + w.
			canvas.clipRect(x, y, x + w, y + h);
			canvas.drawBitmap(img, x - x_src, y - y_src, g);
			canvas.restore();
		} catch (Exception e) {
			e.printStackTrace();
			canvas.restore();
		}
	}

	/**
	 * ORs in a full alpha byte, so 0xFF0000 becomes opaque 0xFFFF0000 and any alpha the caller
	 * passed is lost.
	 */
	private int C565to24(int color) {
		return 0xff000000 | color;
	}
	// 画图片
	public void drawImage(Bitmap Image, int x, int y, int mode) {
		int strwidth; // 图片的x坐标
		int strhigh; // 图片的y坐标

		pen.setTextAlign(Align.LEFT); // 设置文字的左对齐
		if (Image == null)
			return;

		if ((mode & HCENTER) != 0) { // 如果是居中对齐
			// HCENTER subtracts half the bitmap width, so width 64 at x 200 gives 168; RIGHT
			// subtracts the full width, and otherwise x is the left edge.
			strwidth = x - Image.getWidth() / 2;
		} else if ((mode & RIGHT) != 0) {
			strwidth = x - Image.getWidth();
		} else {
			strwidth = x;
		}

		// TOP or no vertical flag keeps y as the top edge, while VCENTER and BOTTOM raise it by
		// half or all of the height.
		if ((mode & TOP) != 0) { // 如果是顶头对齐
			strhigh = y;
		} else if ((mode & VCENTER) != 0) {
			strhigh = y - Image.getHeight() / 2;
		} else if ((mode & BOTTOM) != 0) {
			strhigh = y - Image.getHeight();
		} else {
			strhigh = y;
		}
		if (Image != null)
			canvas.drawBitmap(Image, strwidth, strhigh, pen);
	}

	public int getClipX() {
		Rect rect = canvas.getClipBounds();
		return 0;
	}

	public int getClipY() {
		return 0;
	}

	public int getClipWidth() {
		return 0;
	}

	public int getClipHeight() {
		return 0;
	}

	public void drawARGB(int a, int r, int g, int b) {
	}

	public void drawColor(int color) {
	}

	public void drawText(String text, float left, float top, Paint pen) {
	}
	
	/**
	 * Hands the text and anchor straight to the font held statically in CGame.
	 */
	public void drawChar(String c,int x,int y,int anchor){
		CGame.myFont.drawString(c, x, y, anchor);
	}

}
