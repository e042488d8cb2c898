/*
 * Draws a bitmap button on a Canvas and turns raw touch events into clicks. onTouchEvent tracks a
 * pressed or released state, and onDraw picks the matching bitmap for that state, then may lay a
 * cover bitmap on top, drawn steadily while the button is closed or blinking while it flashes.
 */
package com.bellebex.gameEngine.Form;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class GameViewButton_Bitmap {

	public static final int BUTTON_STATE_RELEASED = 0;
	public static final int BUTTON_STATE_PRESSED = 1;

	private int state = BUTTON_STATE_RELEASED;
	private Bitmap releasedBtm;
	private Bitmap pressedBtm;
	private Bitmap coverBtm;
	private boolean isOpen;
	private boolean isFlash;
	private int flashTime = 0;

	private int x, y, width, height;

	/**
	 * Width and height come from releasedBtm, so it must be non-null; the cover is kept only when
	 * the button starts closed or flashing, so a button built open and not flashing never draws a
	 * cover, even after setOpen.
	 */
	public GameViewButton_Bitmap(Bitmap releasedBtm, Bitmap pressedBtm , Bitmap coverBtm, int x, int y, boolean isOpen , boolean isFlash) {
		this.releasedBtm = releasedBtm;
		this.pressedBtm = pressedBtm;
		this.isOpen = isOpen;
		this.isFlash = isFlash;
		if(!isOpen || isFlash){
			this.coverBtm = coverBtm;
		}
	   
		this.x = x;
		this.y = y;
		width = releasedBtm.getWidth();
		height = releasedBtm.getHeight();

	}
            
	/**
	 * After this, onDraw skips each null bitmap and draws nothing, while hit tests still use the
	 * stored size.
	 */
	public void clearButton(){
		if(releasedBtm != null)
         releasedBtm = null;
		
		if(pressedBtm != null)
			pressedBtm = null;
		
		if(coverBtm != null)
			coverBtm = null;
		
	}
	public void setOpen(boolean isopenBiglevel , boolean isFlash){
		isOpen = isopenBiglevel;
		this.isFlash = isFlash;
	}

	/**
	 * A click is ACTION_DOWN inside followed by ACTION_UP inside with no move outside in between;
	 * only then does it return true. Moving out resets the state, and moving back in does not
	 * press it again.
	 */
	public boolean onTouchEvent(int eventType, float pointerX, float pointerY) {
		switch (eventType) {

		case MotionEvent.ACTION_DOWN:
			if (isInThis(pointerX, pointerY)) {
				state = BUTTON_STATE_PRESSED;
			} else {
				state = BUTTON_STATE_RELEASED;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (isInThis(pointerX, pointerY)) {
				if (state == BUTTON_STATE_PRESSED) {
					state = BUTTON_STATE_RELEASED;
					return true;
				}
			} else {
				state = BUTTON_STATE_RELEASED;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (!isInThis(pointerX, pointerY)) {
				state = BUTTON_STATE_RELEASED;
			}
			break;

		}
		return false;
	}

	public boolean isInThis(float pointerX, float pointerY) {
		// Strict comparisons leave the exact edge pixels outside; the x offset used by onDraw is
		// not applied here.
		return pointerX > x && pointerX < x + width && pointerY > y
				&& pointerY < y + height;
	}

	public void onDraw(Canvas canvas, Paint paint , float x_offSet) {
		switch (state) {

		case BUTTON_STATE_RELEASED:

			if(releasedBtm!=null)
		     canvas.drawBitmap(releasedBtm, x - x_offSet, y, paint);
			
			 if(isFlash){
				   // flashTime rises once per drawn frame and the cover shows while flashTime % 8
				   // is below 4, e.g. frames 1 to 3 and 8 to 11 show it, frames 4 to 7 do not.
				   flashTime ++;
				   int tHalf = flashTime % 8;
				   if(tHalf < 4){
					   if(coverBtm!=null)
						canvas.drawBitmap(coverBtm, x - x_offSet, y, paint);
				   }
				  
			   }else 
				 if(!isOpen){
				 if(coverBtm!=null)
				canvas.drawBitmap(coverBtm, x - x_offSet, y, paint);
			   }

			break;

		case BUTTON_STATE_PRESSED:
			
			if(pressedBtm!=null)
		 
			canvas.drawBitmap(pressedBtm, x - x_offSet, y, paint);
			
			if(isFlash){
				   flashTime ++;
				   int tHalf = flashTime % 8;
				   if(tHalf < 4){
					   if(coverBtm!=null)
						canvas.drawBitmap(coverBtm, x - x_offSet, y, paint);
				   }
				  
			   }else 
				 if(!isOpen){
				 if(coverBtm!=null)
				canvas.drawBitmap(coverBtm, x - x_offSet, y, paint);
			   }

			break;
		}
	}

	public void setState(int new_state) {
		state = new_state;
	}

	public int getState() {
		return state;
	}
}
