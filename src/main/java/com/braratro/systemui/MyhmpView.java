/*
 * Draws a coloured bar whose right edge, preLength, moves one pixel per frame toward the target
 * set by setDrawLeng, posting a redraw each frame until the two meet.
 */
package com.braratro.systemui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.Garbeno.GhostGun.en.MainActivity;

import game.Tools;

public class MyhmpView extends TextView {
	int drawTimes = 0;
	public static int HPLENG = 120;// hp连接长度
	public static int PROGRESSLENG = 120 + 83;// hp或者mp连接全长度
	private int x = 1;
	private int y = 2;
	/**
	 * Scales 23 by ScreenH/480 once at construction, so ScreenH 960 gives 46.
	 */
	private int height = 23 * MainActivity.ScreenH / 480;// 填充高度
	private int length = 20;
	private int preLength = length;
	private int rotate = 0;
	private int color = Color.RED;
	private Bitmap hpmp = null;

	public MyhmpView(Context context) {
		super(context);
	}

	public MyhmpView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyhmpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadBgImg(String zip) {
		if (hpmp == null) {
			hpmp = Tools.loadImage(zip);
		}
	}

	public void setColor(int co) {
		this.color = co;
	}

	public void setDrawWidth(int hei) {
		this.height = hei;
	}

	public void setRotate(int rotate) {
		this.rotate = rotate;
	}

	public void setDrawLeng(int length) {
		this.length = length;
	}

	/**
	 * Setting preLength equal to the target makes the bar jump there with no animation.
	 */
	public void setPreLeng(int length) {
		this.preLength = length;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		getPaint().setColor(color);
		// preLength and height are the right and bottom coordinates here, not sizes.
		canvas.drawRect(x, y, preLength, height, getPaint());
		if (preLength != length) {
			drawTimes += 4;
		}
		canvas.restore();
		// Once the edge matches the target no redraw is posted and drawTimes goes back to 0.
		if (preLength < length) {
			postInvalidate();
			preLength++;
		} else if (preLength > length) {
			postInvalidate();
			preLength--;
		}else {
			drawTimes = 0;
		}

	}

}
