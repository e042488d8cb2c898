/*
 * Implements an abstract on-screen touch control. Its hit box is the background image's rectangle,
 * centred on (rela_x, rela_y). onTouch takes press (0), move (2) and release (1) events and tracks
 * which pointer holds the control. It turns the touch point into an offset from the centre,
 * clamped to half the background width, and passes it to the subclass's onPressLogic, onMoveLogic,
 * onLongPressLogic or onTouchUpLogic. draw renders the background, the foreground shifted by that
 * same offset, and optional pressed, red and blinking overlays. An optional thread repeats
 * onLongPressLogic every 50 ms while the last move counted as a long press, and releaseImage both
 * ends that thread and recycles the images.
 */
package game.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cl.libgdxjar.LibgdxImage;

import game.Tools;
import game.XObj.XHero;

/**
 * 
 * 屏幕上的触屏控件，paint用于内部绘图，记录发生触屏的点的坐标，传到onPressLogic等方法中，做边界检测的int[] bgTouchBlock
 * 触屏时可绘制多种图
 * 
 */
public abstract class IIIIControl extends XHero {
	/**
	 * With a threshold of 0, the time test in isLongPressed passes whenever the clock has not gone
	 * backwards, so long press is decided by movement alone.
	 */
	public static final int LONGPRESS_TIME = 0;
	static final int[][] eventaction = { { 0, 2, 1 }, { 0, 2, 1 }, { 0, 2, 1 } };
	protected int abso_x;// 组件的绝对x值
	protected int abso_y;
	protected int rela_x;// 组件中心的x坐标
	protected int rela_y;
	/**
	 * Half of this width is also the radius that calOffest clamps the foreground offset to.
	 */
	protected int bgimgr;// 常态图片的宽度
	protected int bgimgh;// 常态图片的高度
	/**
	 * Used for both axes when centring the foreground, so the foreground is placed as if it were
	 * square.
	 */
	protected int preimgr;// 触屏后显示图片的宽度

	private int touchdown_x = 0;
	private int touchdown_y = 0;
	private int lastMove_x = 0;
	private int lastMove_y = 0;
	private int touchup_x = 0;
	private int touchup_y = 0;
	/**
	 * Stamped on each press; move events measure the long-press interval from it.
	 */
	private long pretime = 0;
	/**
	 * Written by move and release events and read by the long-press thread every 50 ms.
	 */
	private volatile boolean isLongPress = false;
	/**
	 * The thread loops only while this field still refers to it, so nulling or replacing it makes
	 * the old loop exit after its current sleep.
	 */
	private volatile Thread longPress;// 长按检测线程，releaseImage时结束

	protected boolean ishavePreImage = true;

	protected Paint pen = new Paint();// 用于绘图的笔

	private LibgdxImage drawbgImg = null;
	private boolean isDrawbgImg = false;

	public boolean isDrawRedimg; 
	private LibgdxImage redimg = null; 
	protected LibgdxImage touchBgUp;//当前触屏背景图界面
	protected LibgdxImage touchpre;//当前触屏前景图界面
	private LibgdxImage pressimg = null;
	protected Context context; 
	protected XHero gameObject;
	/**
	 * Hit box as {left, top, right, bottom}, rebuilt by each loadImage; for a 100x80 background
	 * centred at (200,300) it is {150,260,250,340}.
	 */
	protected int[] bgTouchBlock = new int[4]; 
	/**
	 * Stays -1 until the first press and returns to -1 after resetControl.
	 */
	protected int pressState=-1;//0为按下，1为抬起
	/**
	 * -1 when no pointer holds the control; a pointer that leaves the box only triggers a release
	 * if its id matches this.
	 */
	private int point=-1;//用于判断是否为同一组触点

	private int relamove_x; //relamove前景移动的绝对位置
	private int relamove_y; 
	/**
	 * Foreground offset from the centre, clamped by calOffest; volatile because the long-press
	 * thread reads it too.
	 */
	private volatile int offest_dx; // 前景移动，用于绘制的增量
	private volatile int offest_dy; 
	/**
	 * Unclamped distance from the centre to the touch point.
	 */
	private volatile int offest_ds; 

	/**
	 * x and y are the centre of the control, and imgname is the pressed overlay. Passing longpress
	 * starts a polling thread that runs until releaseImage.
	 */
	public  IIIIControl(Context context, int x, int y, XHero gameobject, boolean longpress,String imgname,String touchBgname,String touchprename,String redname) { 
		this.context = context;
		rela_x = x;
		rela_y = y;
		gameObject = gameobject; 
		loadImage(touchBgname, touchprename, imgname,redname); 

		if (longpress) {
			// The thread starts at once but only calls back after a move event sets isLongPress.
			newLongPressThread();
		}

	}
	public int getAbsox() {
		return abso_x;
	}

	public int getAbsoy() {
		return abso_y;
	}
	public int getRelax() {
		return rela_x;
	}

	public int getRelay() {
		return rela_y;
	}
	/**
	 * Uses the three-argument loadImage, so the red overlay stays as loaded.
	 */
	public void setTouchImage(String touchBgname,String touchprename,String imgname){//换控制面板图片
		loadImage(touchBgname, touchprename, imgname);
	}
	public void setIsDrawPreImg(boolean isdraw){//是否绘制前景图
		ishavePreImage = isdraw;
	}

	/**
	 * A null name keeps the current image and its size; the hit box is still recomputed from the
	 * last known size.
	 */
	public void loadImage(String touchBgName,String touchpreName ,String pressed) {
		if (touchBgName != null) {
			if (touchBgUp != null) touchBgUp.recycle();// 换图时释放旧图
			touchBgUp = new LibgdxImage(touchBgName);//绘制底层的图片
			bgimgr = touchBgUp.getWidth();
			bgimgh = touchBgUp.getHeight();
		}
		if (touchpreName != null) {//绘制前景图标 可控制
			if (touchpre != null) touchpre.recycle();
			touchpre = new LibgdxImage(touchpreName);
			preimgr = touchpre.getWidth();
		} 
		if (pressed!=null) {
			if (pressimg != null) pressimg.recycle();
			pressimg = new LibgdxImage(pressed);
		}
		bgTouchBlock[0] = rela_x - (bgimgr>>1);
		bgTouchBlock[1] = rela_y - (bgimgh>>1);
		bgTouchBlock[2] = bgTouchBlock[0] + bgimgr;
		bgTouchBlock[3] = bgTouchBlock[1] + bgimgh;
	}
	/**
	 * Also loads the red overlay, and unlike the three-argument form it does not recycle images it
	 * replaces; the constructor calls it.
	 */
	public void loadImage(String touchBgName,String touchpreName ,String pressed,String red) {
		if (touchBgName != null) {
			touchBgUp = new LibgdxImage(touchBgName);//绘制底层的图片
			bgimgr = touchBgUp.getWidth();
			bgimgh = touchBgUp.getHeight();
		}
		if (touchpreName != null) {//绘制前景图标 可控制
			touchpre = new LibgdxImage(touchpreName);
			preimgr = touchpre.getWidth();
		} 
		if (pressed!=null) {
			pressimg = new LibgdxImage(pressed);
		}
		if (red != null) {
			redimg = new LibgdxImage(red);
		}
		bgTouchBlock[0] = rela_x - (bgimgr>>1);
		bgTouchBlock[1] = rela_y - (bgimgh>>1);
		bgTouchBlock[2] = bgTouchBlock[0] + bgimgr;
		bgTouchBlock[3] = bgTouchBlock[1] + bgimgh;
	}

	public void releaseImage() {
		longPress = null;// 结束长按线程
		if (touchBgUp != null) {
			touchBgUp.recycle();
			touchBgUp = null;
		}
		if (touchpre != null) {
			touchpre.recycle();
			touchpre = null;
		}
		if (drawbgImg != null) {
			drawbgImg.recycle();
			drawbgImg = null;
		}
		if (pressimg != null) {
			pressimg.recycle();
			pressimg = null;
		}
		if (redimg != null) {
			redimg.recycle();
			redimg = null;
		}
	}

	/**
	 * 按键逻辑由子类去实现，先用Tools检测触点是否进入button触屏范围
	 * 
	 */
	public boolean onTouch(int x, int y, int point,int event) {
		// The three event branches act only while the point is inside the box.
		boolean isinTouch = Tools.isPointerInBox(x, y, bgTouchBlock);
		// 触摸在按钮范围内
		if (isinTouch) {
			// 按下
			if (event == 0) {
				pressState =0;
				this.point = point;
				// 记录按下时的坐标
				touchdown_x = x;
				lastMove_x = x;
				relamove_x = x;
				touchdown_y = y;
				lastMove_y = y;
				relamove_y = y;
				calOffest();//初始化设计偏移量以及移动中心
				// The press callback gets the clamped offset, while ds is the raw distance.
				onPressLogic(offest_dx, offest_dy , offest_ds);  
				pretime = System.currentTimeMillis();
			}
			// 移动
			if (event == 2) {  
				pressState =0;
				this.point = point;
				relamove_x = x;
				relamove_y = y;
				calOffest(); 
				// Compares against the previous move, not the press point: a move from (100,100)
				// to (105,108) counts as a long press, and one to (112,100) counts as a move.
				isLongPress = isLongPressed(lastMove_x, lastMove_y, relamove_x, relamove_y, pretime, System.currentTimeMillis(),LONGPRESS_TIME);
				lastMove_x = relamove_x;
				lastMove_y = relamove_y; 
				if (!isLongPress) {//未长按
					onMoveLogic(offest_dx, offest_dy, offest_ds);
				}else{//长按
					onLongPressLogic(offest_dx,offest_dy,offest_ds);
				}
			}
			// 离开
			if (event == 1) {  
				pressState =1;
				this.point = -1;
				// Clearing this stops the background thread's repeated long-press callbacks.
				isLongPress = false;
				// 记录离开时的位置
				touchup_x = x;
				relamove_x = x;
				touchup_y = y;
				relamove_y = y;
				onTouchUpLogic(touchup_x, touchup_y);

				// Zeroing the offsets recentres the foreground in draw; offest_ds keeps its last
				// value.
				offest_dx = offest_dy = 0;//初始化数值
			}
		}
 
		// A pointer that slides out of the box while holding the control is treated as a release,
		// with the outside position passed to onTouchUpLogic; after an in-box release, pressState
		// is already 1, so this does not fire a second time.
		if(!Tools.isPointerInBox(x, y, bgTouchBlock)&&(this.point==point)&&pressState==0){
			pressState =1;
			this.point = -1;
			isLongPress = false;
			// 记录离开时的位置
			touchup_x = x;
			relamove_x = x;
			touchup_y = y;
			relamove_y = y;
			onTouchUpLogic(touchup_x, touchup_y);

			offest_dx = offest_dy = 0;//初始化数值
		}
		// Returns false in every case, so callers cannot tell from it whether the control took the
		// event.
		return false;
	}//onTouch方法结束

	int x0,y0,x1,y1;
	/**
	 * Changes no press state: it only stores the coordinates under slot 0 or, for any higher
	 * pointer, slot 1, and reports whether this point lies in the box.
	 */
	public boolean onTouch(int x, int y, int point,int event, boolean isdelay) {
		//多点触控，记录各触点坐标
		if (point==0) { 
			x0 = x;
			y0 = y;
		}
		if (point>=1) { 
			x1 = x;
			y1 = y;
		}
		boolean isinTouch = Tools.isPointerInBox(x, y, bgTouchBlock); 
		return isinTouch;
	}

	/**
	 * Drops the pointer and press state without calling onTouchUpLogic, and leaves the offsets as
	 * they are.
	 */
	public void resetControl(){ 
		pressState =-1;
		isLongPress = false;
		point = -1;
	}
	/**
	 * Clamps the offset to a circle of radius bgimgr/2: with bgimgr 100 and a touch 60 right and
	 * 80 down, ds is 100 and param 0.5, so the offset becomes (30,40); at the exact centre ds is
	 * 0, param is infinite and no scaling happens.
	 */
	private void calOffest(){
		offest_dx = relamove_x - rela_x;//记录绘图时，前景点的偏移量
		offest_dy = relamove_y - rela_y; 
		offest_ds = (int) Math.sqrt(Math.abs(offest_dx * offest_dx + offest_dy * offest_dy));//按下的点到起始点的距离
		float param = (float)(bgimgr>>1)/offest_ds;
		if(param<1){
			offest_dx = (int) (offest_dx * param);
			offest_dy = (int) (offest_dy * param);
		} 
	}

	/**
	 * Loads only once; later calls with another name keep the first image.
	 */
	public void loadbgImg(String s) {
		if (drawbgImg == null) {
			drawbgImg = new LibgdxImage(s);
		}
	}
	public void setDrawred(boolean isdraw) {
		isDrawRedimg = isdraw;
	}
	public void setDrawBgImg(boolean val) {
		isDrawbgImg = val;
	}
	int drawTimes = 0;
	
	//绘图逻辑
	public void draw(Canvas canvas) {
		//绘制背景图
		if (drawbgImg != null && isDrawbgImg) {
			// drawTimes cycles through 0 to 100, and the image shows when it is 1 mod 3, so it
			// blinks on roughly one draw in three.
			drawTimes++;
			if (drawTimes > 100) {
				drawTimes = 0;
			}
			if (drawTimes % 3 == 1) {
				drawbgImg.draw((rela_x - (drawbgImg.getWidth() >> 1)),
						(rela_y - (drawbgImg.getHeight() >> 1)), 0);
			}
		}
		//绘制底层控件图片
		touchBgUp.draw(rela_x - (bgimgr>>1), rela_y - (bgimgh>>1),0);
		//绘制控件触线移动的部分
		if (ishavePreImage) {
			// The foreground follows the clamped offset, centred using preimgr on both axes.
			touchpre.draw(rela_x - (preimgr>>1)+offest_dx, rela_y - (preimgr>>1)+offest_dy,0);//绘制移动的图片
		}
		// The pressed overlay shows only from a press or move until the next release.
		if (pressState == 0 && pressimg != null) {
			 pressimg.draw(rela_x - (bgimgr>>1), rela_y - (bgimgh>>1),0);
		}
		if ((redimg != null) && (isDrawRedimg)) {
			redimg.draw(rela_x - (bgimgr>>1), rela_y - (bgimgh>>1),0);
		}
	}

	public abstract void onPressLogic(int dx, int dy , int ds);

	public abstract void onMoveLogic(int dx, int dy, int ds);

	public abstract void onLongPressLogic(int dx,int dy, int ds);

	public abstract void onTouchUpLogic(int x, int y);

	/**
	 * Runs on its own thread and calls onLongPressLogic every 50 ms while isLongPress holds.
	 * Subclasses therefore get that callback from outside the touch thread as well. The loop ends
	 * once releaseImage, or another call to this method, lets go of the thread.
	 */
	public void newLongPressThread() {
		// 检测按键是否一直按着进行长按检测
		longPress = new Thread() {// 新建一个线程
			public void run() {
				try {
					while (longPress == this) {
						if (isLongPress) {
							onLongPressLogic(offest_dx, offest_dy , offest_ds);
							this.sleep(50);//保持手指长按状态
						}else{
							this.sleep(50);//重新等待手指的按下操作
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		longPress.start();
	}

	/**
	 * True when the point moved at most 10 pixels on each axis and at least longPressTime has
	 * passed since the press.
	 */
	private boolean isLongPressed(float lastX, float lastY, float thisX,
			float thisY, long lastDownTime, long thisEventTime,
			long longPressTime) {

		float offsetX = Math.abs(thisX - lastX);
		float offsetY = Math.abs(thisY - lastY);
		long intervalTime = thisEventTime - lastDownTime;
		if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
			return true;
		}
		return false;
	}
}
