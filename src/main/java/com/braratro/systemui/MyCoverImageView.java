/*
 * Draws a cover bitmap on a canvas scaled from an 800x480 layout, either whole or as a bottom
 * strip whose height is drawLength out of MaxdrawLength of the image. Callers set the image with
 * setCoverImage, the fill ratio with setCoverLength and the position with setXY. Nothing is drawn
 * until an image is set.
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

public class MyCoverImageView extends ImageView{
	private Bitmap CoverImage = null;
	/**
	 * Anchor passed unchanged to every Graphics draw call in this view.
	 */
	private int draw_anchor = 0x14;
	private boolean drawAll = false;
	private int x = 0;
	private int y = 0;
	private int drawLength,MaxdrawLength;
	
	public MyCoverImageView(Context context) {
		super(context);
	}
	public MyCoverImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyCoverImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private Graphics g = new Graphics();
	public void setCoverImage(Bitmap CoverImage,boolean isall){
		this.CoverImage = CoverImage;
		this.drawAll = isall;
	}
	public void setCoverLength(int currentlength,int MaxLength){
		this.drawLength = currentlength;
		this.MaxdrawLength = MaxLength;
	}
	public void setXY(int x,int y){
		this.x = x;
		this.y = y;
	}
	
	public void setGraphics(Graphics g)
	{
		this.g = g;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(CoverImage == null)return;
		g.setGraphics(canvas, new Paint());
		canvas.save();
		float scaleX = MainActivity.ScreenW * 1000 / 800;
		float scaleY = MainActivity.ScreenH * 1000 / 480;
		canvas.scale(scaleX / 1000, scaleY / 1000);
		if(drawAll){
			g.drawImage(CoverImage, x, y, draw_anchor);
		}else{
			// Example: drawLength 30, MaxdrawLength 100 and an image height of 200 give 60 pixels.
			// MaxdrawLength must be nonzero whenever drawAll is false.
			int dstHeigth = drawLength * CoverImage.getHeight() / MaxdrawLength;
			int dstY = CoverImage.getHeight() - dstHeigth;
			// The source strip starts at dstY and the destination is shifted down by the same
			// amount, so the visible part stays anchored to the image's bottom and grows upward.
			g.drawRegion(CoverImage, 0, dstY, CoverImage.getWidth(), dstHeigth, 0, x, y + dstY, draw_anchor);
		}
		canvas.restore();
    }
}
