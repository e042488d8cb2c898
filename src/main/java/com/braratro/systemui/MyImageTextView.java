/*
 * Text version of MyImageNumView: counts Num up to MaxNum by setting the TextView's text instead
 * of drawing digit images. onDraw works only while beginrefresh is true and advances Num only on
 * every draw2drawFlag-th draw. It then invalidates itself when refurbish holds, so the counter
 * animates until it reaches MaxNum.
 */
package com.braratro.systemui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.braratro.ui.Graphics;

public class MyImageTextView extends TextView{
	public MyImageTextView(Context context) {
		super(context);
	}
	public MyImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyImageTextView(Context context, AttributeSet attrs, int defStyle) {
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
	 * The fourth argument sets draw2drawFlag, the draw interval, not a picture width. It must be
	 * nonzero because onDraw takes a modulus by it.
	 */
	public void setNum(int Num,int NumCount,int AllNumberCount,int draw2drawFlag){
		this.Num = Num;
		this.NumCount = NumCount;
		this.AllNumCount = AllNumberCount;
		this.draw2drawFlag = draw2drawFlag;
	}
	public void addNum(int AddNum){
		this.addNum = AddNum;
	}
	public boolean is_TopNum(){
		return Num >= MaxNum;
	}
	public void setMaxNum(int MaxNum){
		this.MaxNum = MaxNum;
		// Same 15-draw rule as in MyImageNumView: a gap of 150 gives a step of 10.
		addNum = (this.MaxNum - Num) / 15;
		if(addNum < 1)addNum = 1;
	}
	public int getMaxNum(){
		return MaxNum;
	}
	
	public void setPlayMusic(boolean IsPlay){
		this.IsPlay = IsPlay;
	}
	
	public void Isrefurbish(boolean refurbish,boolean isrefresh){
		this.refurbish = refurbish;
		this.beginrefresh = isrefresh;
	}
	
	private Paint paint = new Paint();
	private int drawFlag = 0;
	private int draw2drawFlag = 5;//该值越小刷新的越快

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(beginrefresh){
	    	drawFlag++;
			if(Num >= MaxNum){
				Num = MaxNum;
				this.setText(String.valueOf(MaxNum));
			}else{
				// drawFlag counts every draw, so with draw2drawFlag 5 Num grows on draws 5, 10, 15
				// and so on.
				if(drawFlag % draw2drawFlag == 0)
					Num = Math.min(Num + addNum, MaxNum);
				this.setText(String.valueOf(Num));
			}
			
			if(IsPlay){
				// Same stop rule as the image counter: landing on an even multiple of addNum below
				// MaxNum clears IsPlay.
				if(Num % (addNum * 2) == 0){
					if(Num != MaxNum){
						IsPlay = false;
					}
				}
			}
			if(refurbish){
			    invalidate();
			}
		}
	}
}
