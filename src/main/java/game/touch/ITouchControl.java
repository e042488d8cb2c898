/*
 * Turns raw touch events inside a rectangular area into press, move, long-press and release
 * callbacks for a subclass. onTouch starts a gesture only on a down event inside the box; later
 * move and up events are handled while the press state is 0, wherever they land. Each move
 * measures its step from the previous move position. A step of at most 10 pixels on both axes, at
 * least 500 ms after the down, counts as a long press and replaces the move callbacks. A polling
 * thread started through ToucnLongPress repeats the long-press callback every 50 ms while that
 * flag holds, sharing the volatile position and flag fields with the event thread.
 */
package game.touch;

import android.view.MotionEvent;

import game.Tools;
import game.XObj.XObject;

public abstract class ITouchControl {

	/**
	 * Stored as left, top, right, bottom; e.g. a touchblock of {10, 20, 100, 50} as x, y, width,
	 * height becomes {10, 20, 110, 70}.
	 */
	protected int[] block = new int[4];

	private int touchdown_x=0;
	private int touchdown_y=0;

	private int lastMove_x=0;
	private int lastMove_y=0;

	private int touchup_x=0;
	private int touchup_y=0;

	private volatile int relamove_x;
	private volatile int relamove_y;

	private int offest_dx;
	private int offest_dy;
	private int offest_ds;

	private long pretime=0;

	public static final int LONGPRESS_TIME=500;

	protected XObject gameobject;

	private int pressState=-1;//按压状态0：按压；1：释放；-1：起始状态

	private volatile boolean isLongPress=false;

	private volatile Thread longPress;
	public ITouchControl(XObject gameobject, int[] touchblock) {
		this.gameobject = gameobject;
		block[0]=touchblock[0];
		block[1]=touchblock[1];
		block[2]=touchblock[0]+touchblock[2];
		block[3]=touchblock[1]+touchblock[3];
	}

	/**
	 * Each call starts a polling thread that takes the place of the last one, which then ends.
	 */
	public void ToucnLongPress(){
		newLongPressThread();
	}

	public boolean onTouch(int x, int y, int event) {
		//按压
		if(Tools.isPointerInBox(x, y, block)&&event==MotionEvent.ACTION_DOWN){
			pressState=0;
			touchdown_x=relamove_x=lastMove_x=x;
			touchdown_y=relamove_y=lastMove_y=y;
			// Since the current and last positions were just set equal, all offsets are zero for
			// the down event.
			calOffest();
			onPressLogic(relamove_x, relamove_y);
			pretime=System.currentTimeMillis();
		}
		//移动
		if(pressState==0&&event==MotionEvent.ACTION_MOVE){
			// x and y are already in the 800x480 space, as on press.
			relamove_x=x;
			relamove_y=y;
			calOffest();
			isLongPress=isLongPressed(lastMove_x, lastMove_y, relamove_x, relamove_y, pretime, System.currentTimeMillis(), LONGPRESS_TIME);
			lastMove_x=relamove_x;
			lastMove_y=relamove_y;
			if(!isLongPress){//优先级：长按优先
				onMoveLogic(offest_dx, offest_dy, offest_ds);
				onMoveLogicXY(relamove_x, relamove_y);
			}else{
				onLongPressLogic(relamove_x, relamove_y);
			}
		}
		//释放
		if(pressState==0&&event==MotionEvent.ACTION_UP){
			pressState=1;
			// Clearing the flag stops the polling thread from making further long-press callbacks.
			isLongPress=false;
			relamove_x=touchup_x=x;
			relamove_y=touchup_y=y;
			onTouchUpLogic(touchup_x, touchup_y);
			offest_dx=0;
			offest_dy=0;
		}
		return false;
	}

	//___逻辑
	protected abstract void onPressLogic(int press_x, int press_y);
	protected abstract void onMoveLogic(int offest_x, int offest_y, int offest_ds);
	protected abstract void onMoveLogicXY(int move_x, int move_y);
	protected abstract void onLongPressLogic(int longpress_x, int longpress_y);
	protected abstract void onTouchUpLogic(int touchup_x, int touchup_y);
	private void calOffest(){
		offest_dx=relamove_x-lastMove_x;
		offest_dy=relamove_y-lastMove_y;
		// Step length, e.g. dx 3 and dy 4 give 5.
		offest_ds=(int) Math.sqrt(Math.abs(offest_dx*offest_dx+offest_dy*offest_dy));
	}
	/**
	 * @Description: 长按线程，每50毫秒检查一次长按状态
	 */
	private void newLongPressThread(){
		longPress=new Thread(){
			public void run(){
				try{
					while(longPress==this){
						if(isLongPress){
							// Passes the held position, as the move path does.
							onLongPressLogic(relamove_x, relamove_y);
							sleep(50);
						}else{
							sleep(50);
						}
					}
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		};
		longPress.start();
	}
	private boolean isLongPressed(float lastX, float lastY, float thisX, float thisY,long lastDownTime, long thisEventTime, long longPressTime) {
		float offsetX = Math.abs(thisX - lastX);
		float offsetY = Math.abs(thisY - lastY);
		long intervalTime = thisEventTime - lastDownTime;
		if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
			return true;
		}
		return false;
	}
}
