/*
 * Slides a bitmap in from the left. onDraw scales the canvas to the screen, shifts the image by
 * scollTime out of MaxScoll widths, and steps scollTime every fourth frame up to MaxScoll. It
 * draws only while an image is set and beginrefresh is true, and asks for the next frame while
 * refurbish is true.
 */
package com.braratro.systemui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.braratro.ui.Graphics;

public class MyImageView extends ImageView {
	int drawTimes = 0;
	private Bitmap ScollImage = null;
	private int scollTime = 0;
	private int MaxScoll = 5;
	private int addNum = 1;
	private boolean refurbish = true;// 刷新的时候为false直接不更新
	private boolean beginrefresh = true;
	private Graphics g = new Graphics();

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setNumImage(Bitmap image) {
		this.ScollImage = image;
	}

	public void setNum(int num) {
		this.scollTime = num;
	}

	public void addNum(int num) {
		this.addNum = num;
	}

	public boolean is_TopNum() {
		return scollTime >= MaxScoll;
	}

	/**
	 * True when scollTime equals MaxScoll*num/total in integer math; total 0 becomes 10 and num is
	 * capped at total, so MaxScoll 5, num 1, total 2 matches scollTime 2.
	 */
	public boolean is_NodeNum(int num, int total) {
		if (total == 0) {
			total = 10;
		}

		if (num > total) {
			num = total;
		}

		return scollTime == MaxScoll * num / total;
	}

	public void setMaxNum(int num) {
		this.MaxScoll = num;
		// Spreads the remaining distance over 15 steps, at least 1: MaxScoll 100 and scollTime 10
		// give 90/15 = 6.
		addNum = (MaxScoll - scollTime) / 15;
		if (addNum < 1) {
			addNum = 1;
		}
	}

	public int getMaxNum() {
		return MaxScoll;
	}

	public void setXY(int x, int y) {

	}

	public void Isrefurbish(boolean refurbish, boolean isrefresh) {
		this.refurbish = refurbish;
		beginrefresh = isrefresh;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (ScollImage != null && beginrefresh) {
			g.setGraphics(canvas, new Paint());
			canvas.save();
			// Both factors reduce to ScreenW/800 and ScreenH/480, so ScreenW 1600 gives sx 2000
			// and a scale of 2.0.
			float sx = MainActivity.ScreenW * 1000 / 800;
			float sy = MainActivity.ScreenH * 1000 / 480;
			canvas.scale(sx / 1000, sy / 1000);
			// Uses scollTime from before this frame's step: width 300, MaxScoll 5, scollTime 2
			// gives -300 + 120 = -180, and at MaxScoll the image rests at 0.
			int x = -getWidth() + scollTime * getWidth() / MaxScoll;
			int y = 0;
			if (scollTime >= MaxScoll) {
				scollTime = MaxScoll;
			} else {
				if ((drawTimes % 4) == 0) {
					scollTime = scollTime + 1;
					if (scollTime >= MaxScoll) {
						scollTime = MaxScoll;
					}
				}
				drawTimes++;
			}
			g.drawImage(ScollImage, x, y, Graphics.TOP | Graphics.LEFT);
			canvas.restore();
			if (refurbish) {
				invalidate();
			}
		}
	}
}
