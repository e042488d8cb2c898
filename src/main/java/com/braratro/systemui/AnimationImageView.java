/*
 * Plays one XObject's animation inside an ImageView. setAni attaches the object and its draw
 * position, setAnimAction chooses the action, and nothing draws until setPlay(true) is called.
 * Each onDraw scales the canvas from an 800x480 layout to the screen, draws the current frame from
 * the shared CGame.animations table and advances the object's sequence controller in its asc
 * array. It then invalidates itself so the animation keeps stepping.
 */
package com.braratro.systemui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.braratro.ui.Graphics;
import com.valvotia.mdl.ani.Animation;

import game.CGame;
import game.XObj.XObject;

public class AnimationImageView extends ImageView{
	/**
	 * Also returned by getCobjAniPlayer; setAnimAction and the flag methods dereference it without
	 * a check, so setAni must run first.
	 */
	private XObject Cobj_aniPlayer = null;
	private Graphics g;
	
	public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		g = new Graphics();
		
		
	}
	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		g = new Graphics();
	}
	public AnimationImageView(Context context) {
		super(context);
		g = new Graphics();
	}
	
	
	private boolean IsPlay = false;
	/**
	 * x and y are stored as shorts in baseInfo slots 8 and 9, which onDraw passes as the draw
	 * coordinates.
	 */
	public void setAni(XObject Cobj_aniPlayer,int x,int y){
		this.Cobj_aniPlayer = Cobj_aniPlayer;
		this.Cobj_aniPlayer.baseInfo[8] = (short)x;
		this.Cobj_aniPlayer.baseInfo[9] = (short)y;
	}
	public XObject getCobjAniPlayer(){
		return Cobj_aniPlayer;
	}
	/**
	 * Sets asc[1] to 1 and resets asc[0], the value passed with the action to drawFrameWithNoSuit,
	 * to 0; the two-argument overload stores the caller's nextAction in asc[1] instead.
	 */
	public void setAnimAction(int actionID){
		Cobj_aniPlayer.baseInfo[7] = (short)actionID;
		Cobj_aniPlayer.asc[1] = 1;
		Cobj_aniPlayer.asc[0] = 0;
	}
	public void setAnimAction(int actionID,int nextAction){
		Cobj_aniPlayer.baseInfo[7] = (short)actionID;
		Cobj_aniPlayer.asc[1] = (short)nextAction;
		Cobj_aniPlayer.asc[0] = 0;
	}
	public int getAnimAction(){
		return Cobj_aniPlayer.baseInfo[7];
	}
	public void clearAniPlayFlag(int flag){
		Cobj_aniPlayer.baseInfo[2] &= ~flag;
	}
	public void setAniPlayFlag(int flag){
		Cobj_aniPlayer.baseInfo[2] |= flag;
	}
	public void setPlay(boolean isplay,int LimitMax){
		this.IsPlay = isplay;
		this.LimitMax = LimitMax;
	}
	/**
	 * True only when an object is attached and both asc[0] and asc[1] are 0.
	 */
	public boolean testAniPlayFlag(){
		return (Cobj_aniPlayer != null) && (Cobj_aniPlayer.asc[0] == 0) && (Cobj_aniPlayer.asc[1] == 0);
	}
	
	private int time;
	/**
	 * Divisor for throttled updates: with isLimit true and LimitMax 2, the controller advances on
	 * every second onDraw.
	 */
	private int LimitMax = 2;
	private boolean isLimit;
	public void setlimitPlay(boolean isLimit){
		this.isLimit = isLimit;
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		time++;
		g.setGraphics(canvas, new Paint());
		canvas.save();
		// Multiplying by 1000 before the integer divide keeps three decimals: ScreenW 1280 gives
		// 1600, so the canvas scales by 1.6.
		float scaleX = MainActivity.ScreenW * 1000 / 800;
		float scaleY = MainActivity.ScreenH * 1000 / 480;
		canvas.scale(scaleX / 1000, scaleY / 1000);
		
		if (Cobj_aniPlayer != null) {
			if(IsPlay){
				if(CGame.animations != null){
					// baseInfo[6] selects which shared animation draws this object.
					Animation anim = CGame.animations[Cobj_aniPlayer.baseInfo[6]];
					if(anim != null){
						CGame.animations[Cobj_aniPlayer.baseInfo[6]].drawFrameWithNoSuit(g, Cobj_aniPlayer.baseInfo[7],Cobj_aniPlayer.asc[0], 
								Cobj_aniPlayer.baseInfo[8],Cobj_aniPlayer.baseInfo[9], false);
						if(isLimit){
							// time restarts at 0 after each update, so the controller advances
							// once per LimitMax draws.
							if(time % LimitMax == 0){
								time = 0;
								CGame.animations[Cobj_aniPlayer.baseInfo[6]].updateActionSquenceController(Cobj_aniPlayer.baseInfo[7], Cobj_aniPlayer.asc);
							}
						}else{
							time = 0;
							CGame.animations[Cobj_aniPlayer.baseInfo[6]].updateActionSquenceController(Cobj_aniPlayer.baseInfo[7], Cobj_aniPlayer.asc);
						}
					}
				}
			}
		}
		canvas.restore();
		// Invalidating from onDraw schedules the next draw, so the view keeps redrawing even while
		// nothing plays.
		invalidate();
	}
}
