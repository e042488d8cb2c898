/*
 * Counts a number up toward a target and draws it with a digit bitmap. setNum gives the start
 * value and layout, and setMaxNum gives the target and the step. While beginrefresh holds, each
 * onDraw adds the step, clamps at MaxNum and draws the padded digits centred in the view. When
 * refurbish is true it then invalidates itself, so the count animates.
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

import game.CGame;
import game.Tools;

public class MyImageNumView extends ImageView{
	public MyImageNumView(Context context) {
		super(context);
	}
	public MyImageNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyImageNumView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private Bitmap NumImage = null;
	private boolean IsPlay = false;
	private int Num = 0;
	private int MaxNum = 0;
	private int addNum = 1;
	private int NumCount = 2;
	private int AllNumCount = 5;
	private int x = 0;
	private int y = 0;
	private Graphics g = new Graphics();
	private boolean refurbish = true;
	private boolean beginrefresh = true;
	private int PicWidth;
	
	/**
	 * The second bitmap is not stored.
	 */
	public void setNumImage(Bitmap NumImage,Bitmap PointImage){
		this.NumImage = NumImage;
	}
	
	public void setNumImage(Bitmap NumImage){
		this.NumImage = NumImage;
	}
	
	public void setNum(int Num,int NumCount,int AllNumberCount,int PicWidth){
		this.Num = Num;
		this.NumCount = NumCount;
		this.AllNumCount = AllNumberCount;
		this.PicWidth = PicWidth;
	}
	public void addNum(int AddNum){
		this.addNum = AddNum;
	}
	public boolean is_TopNum(){
		return Num >= MaxNum;
	}
	/**
	 * True when Num equals setNode/MaxNode of MaxNum. MaxNode 0 falls back to 10, and setNode is
	 * capped at MaxNode. Example: MaxNum 200 with node 3 of 10 gives 60.
	 */
	public boolean is_NodeNum(int setNode,int MaxNode){
	    if(MaxNode == 0)MaxNode = 10;
		if(setNode > MaxNode)setNode = MaxNode;
		return Num == MaxNum * setNode / MaxNode;
	}
	public void setMaxNum(int MaxNum){
		this.MaxNum = MaxNum;
		// The step aims to reach the target in about 15 draws: counting from 0 to 300 uses a step
		// of 20, and gaps under 15 use a step of 1.
		addNum = (this.MaxNum - Num) / 15;
		if(addNum < 1)addNum = 1;
	}
	public int getMaxNum(){
		return MaxNum;
	}
	
	public void setPlayMusic(boolean IsPlay){
		this.IsPlay = IsPlay;
	}
	
	public void setXY(int x,int y){
		this.x = x;
		this.y = y;
	}
	
	public void Isrefurbish(boolean refurbish,boolean isrefresh){
		this.refurbish = refurbish;
		this.beginrefresh = isrefresh;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(NumImage == null)return;
		if(beginrefresh){
		g.setGraphics(canvas, new Paint());
		canvas.save();
		float scaleX = MainActivity.ScreenW * 1000 / 800;
		float scaleY = MainActivity.ScreenH * 1000 / 480;
		canvas.scale(scaleX / 1000, scaleY / 1000);
		// PicWidth is divided into ten digit cells; the half-width of AllNumCount cells is
		// converted to screen pixels and subtracted from the view's centre.
		int num_start_x = (getWidth() >> 1) - ((((PicWidth/10) * AllNumCount)>>1)) * MainActivity.ScreenW / 800;
		int num_start_y = (getHeight() >> 1) - (((NumImage.getHeight() >>1))) * MainActivity.ScreenH / 480;
		g.setColor(0xffffffff);
		if(Num >= MaxNum){
			Num = MaxNum;
			Tools.drawImageNumber(g, NumImage, CGame.getNumString(String.valueOf(MaxNum), NumCount), num_start_x, num_start_y);
		}else{
			Num = Math.min(Num + addNum, MaxNum);
			Tools.drawImageNumber(g, NumImage, CGame.getNumString(String.valueOf(Num), NumCount), num_start_x, num_start_y);
		}
		// IsPlay clears when Num lands on an even multiple of the step below the target. Example:
		// with step 20, Num 40 clears it, but reaching MaxNum leaves it set.
		if(IsPlay){
			if(Num % (addNum * 2) == 0){
				if(Num != MaxNum){
					IsPlay = false;
				}
			}
		}
		canvas.restore();
		// With refurbish false, the view draws only when something else invalidates it.
		if(refurbish)
		    invalidate();
		}
	}
}
