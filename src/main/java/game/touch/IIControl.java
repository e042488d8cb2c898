/*
 * Touch-screen control that turns pointer events inside a rectangle around a fixed center into
 * calls to four abstract hooks. onTouch maps down, move and up (0, 2, 1) to onPressLogic, to
 * onMoveLogic or onLongPressLogic, and to onTouchUpLogic. Each hook gets the offset from the
 * center, which calOffest clamps to half the background width, and a tracked pointer that leaves
 * the rectangle is handled as an up. An optional background thread repeats onLongPressLogic every
 * 50 ms while isLongPress is set, sharing the volatile offsets with the event path. draw renders
 * the background, a pre image moved by the offset, a pressed overlay and an optional blinking
 * image, and releaseImage frees the images and stops the thread.
 */
package game.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cl.libgdxjar.LibgdxImage;

import game.Tools;
import game.XObj.XHero;

/**
 * #Tools#<br>
 * IIControl<br>
 * 持有一个静态图片和预图片，管理触屏操作的触屏控制器
 */
public abstract class IIControl extends XHero {

	/** 长按事件的触发时间 */
	public static final int LONGPRESS_TIME = 0;

	/**
	 * 长按检测线程，处于长按状态时每50毫秒调用一次onLongPressLogic
	 */
	public void newLongPressThread() {
		// The thread reads offsets and isLongPress written by onTouch on another thread, which is
		// why those fields are volatile; longPress is assigned before start, so the identity check
		// in the loop holds from its first pass.
		longPress = new Thread() {
			@Override
			public void run() {
				try {
					// The loop ends once releaseImage, or another call to newLongPressThread, has
					// let go of this thread.
					while (longPress == this) {
						// Both branches sleep 50 ms, so the flag is polled about twenty times a
						// second, and onLongPressLogic then runs on this thread, not on the one
						// delivering touch events.
						if (isLongPress) {
							onLongPressLogic(offest_dx, offest_dy, offest_ds);
							sleep(50);
						} else {
							sleep(50);
						}
					}
				} catch (InterruptedException e) {
					// An interrupt ends the loop for good; only another newLongPressThread call
					// starts polling again.
					e.printStackTrace();
				}
			}
		};
		longPress.start();
	}

	static final int[][] eventaction = {{0, 2, 1}, {0, 2, 1}, {0, 2, 1}};
	/** 当前IIControl距屏幕坐标系原点的横纵坐标，也许可以用于绘制 */
	protected int abso_x, abso_y;
	/** IIControl中心的横纵坐标 */
	protected int rela_x, rela_y;
	/** IIControlUp图片w,h */
	protected int bgimgr, bgimgh;
	/** preImg图片w */
	protected int preimgr;
	private int touchdown_x = 0, touchdown_y = 0;
	/**
	 * Position of the previous move, or of the down point, used as the reference for the 10-pixel
	 * stillness test in isLongPressed.
	 */
	private int lastMove_x = 0, lastMove_y = 0;
	/**
	 * Current touch point that calOffest measures from the center.
	 */
	private int relamove_x, relamove_y;
	private int touchup_x = 0, touchup_y = 0;
	/**
	 * Offsets of the current touch from the center, with x and y clamped by calOffest; volatile
	 * because the long-press thread reads them.
	 */
	private volatile int offest_dx, offest_dy, offest_ds;
	/**
	 * Time of the last down event; isLongPressed measures elapsed time from here, not from the
	 * previous move.
	 */
	private long pretime = 0;
	/**
	 * Recomputed on each move inside the rectangle and cleared on up, on resetControl and when the
	 * pointer leaves; the long-press thread polls it.
	 */
	private volatile boolean isLongPress = false;
	/** 长按检测线程，releaseImage时结束 */
	private volatile Thread longPress;
	protected boolean ishavePreImage = true;
	private boolean isDrawbgImg = false;
	protected Paint pen = new Paint();
	/** touch_UpImg */
	protected LibgdxImage touchBgUp;
	/** touch_preImg */
	protected LibgdxImage touchpre;
	/**
	 * Optional effect image behind the control, loaded once by loadbgImg and drawn on about every
	 * third frame while isDrawbgImg is set.
	 */
	private LibgdxImage drawbgImg;
	private LibgdxImage pressimg = null;
	/**
	 * Image that alternates with the background in draw while isDrawFlashimg is set; it is
	 * assigned only by the four-argument loadImage.
	 */
	private LibgdxImage flashimg;
	/** IIcontrol嵌入的游戏对象 */
	protected XHero gameObject;
	/** IIControl的矩形触屏区域，0,1为矩形左上角(x,y)，2,3为右下角(x,y) */
	protected int[] bgTouchBlock = new int[4];
	/** 0=按，1=抬起，-1=无动作 */
	protected int pressState = -1;
	/** 触屏点的point */
	private int point = -1;
	protected Context context;

	/**
	 * @param context
	 *            上下文，用于IO
	 * @param x
	 *            中心横坐标
	 * @param y
	 *            中心纵坐标
	 * @param gameobj
	 *            嵌入的Xobj的子类对象
	 * @param isLongPress
	 *            是否要创建长按事件线程
	 * @param pressimgName
	 *            控制器被按时的图片
	 * @param bgimgUpPath
	 *            触屏控制器底图
	 * @param preImgPath
	 *            预图片
	 * @param redimgName
	 *            被点取后闪烁的图片
	 * */
	public IIControl(Context context, int x, int y, XHero gameobj,
	                 boolean isLongPress, String pressimgName, String bgimgUpPath,
	                 String preImgPath, String redimgName) {
		// The center must be set before loadImage, which derives the touch rectangle from rela_x
		// and rela_y.
		this.context = context;
		rela_x = x;
		rela_y = y;
		gameObject = gameobj;
		loadImage(bgimgUpPath, preImgPath, pressimgName, redimgName);
		// The thread starts here, so it keeps polling until releaseImage even if the control is
		// never touched.
		if (isLongPress) {
			newLongPressThread();
		}
	}

	/**
	 * 返回绝对横坐标
	 * */
	public int getAbsox() {
		return abso_x;
	}

	/**
	 * 返回绝对纵坐标
	 * */
	public int getAbsoy() {
		return abso_y;
	}

	/**
	 * 获取横坐标
	 *
	 * @return
	 */
	public int getRelax() {
		return rela_x;
	}

	/**
	 * 获取纵坐标
	 *
	 * @return
	 */
	public int getRelay() {
		return rela_y;
	}

	/**
	 * 动态修改显示图片，current for touchBg，touchpre
	 *
	 * @param touchBgUpPath
	 *            底图
	 * @param touchprePath
	 *            预移动图
	 * @param pressimgName
	 *            控制器被按时的图片
	 */
	public void setTouchImage(String touchBgUpPath, String touchprePath,
	                          String pressimgName) {
		loadImage(touchBgUpPath, touchprePath, pressimgName);
	}

	/**
	 * 是否绘制上方的预图片
	 *
	 * @param isDrawPreimg
	 */
	public void setIsDrawPreImg(boolean isDrawPreimg) {
		ishavePreImage = isDrawPreimg;
	}

	/**
	 * 载入图片，计算触屏范围<br>
	 *
	 * @param bgimgUpPath
	 *            底图
	 * @param preImgPath
	 *            预图片
	 * @param pressimgName
	 *            控制器被按时的图片
	 * */
	public void loadImage(String bgimgUpPath, String preImgPath,
	                      String pressimgName) {
		// A null path keeps the current image and its size, so the rectangle below is rebuilt from
		// the old dimensions.
		if (bgimgUpPath != null) {
			if (touchBgUp != null) touchBgUp.recycle();// 换图时释放旧图
			touchBgUp = new LibgdxImage(bgimgUpPath);
			bgimgr = touchBgUp.getWidth();
			bgimgh = touchBgUp.getHeight();
		}
		if (preImgPath != null) {
			if (touchpre != null) touchpre.recycle();
			touchpre = new LibgdxImage(preImgPath);
			preimgr = touchpre.getWidth();
		}
		if (pressimgName != null) {
			if (pressimg != null) pressimg.recycle();
			pressimg = new LibgdxImage(pressimgName);
		}
		// Example: center (200,300) with a 120x80 background gives left 140, top 260, right 260,
		// bottom 340. The rectangle is fixed at load time; changing rela_x or rela_y later moves
		// the drawing and offsets but not the rectangle until loadImage runs again.
		bgTouchBlock[0] = rela_x - (bgimgr >> 1);
		bgTouchBlock[1] = rela_y - (bgimgh >> 1);
		bgTouchBlock[2] = bgimgr + bgTouchBlock[0];
		bgTouchBlock[3] = bgimgh + bgTouchBlock[1];
	}

	/**
	 * 载入图片，计算触屏范围<br>
	 *
	 * @param bgimgUpPath
	 *            底图
	 * @param preImgPath
	 *            预图片
	 * @param pressimgName
	 *            控制器被按时的图片
	 * @param redimgName
	 *            被点取后闪烁的图片
	 * */
	public void loadImage(String bgimgUpPath, String preImgPath,
	                      String pressimgName, String redimgName) {
		// Called from the constructor; it is the only place flashimg is loaded.
		if (bgimgUpPath != null) {
			touchBgUp = new LibgdxImage(bgimgUpPath);
			bgimgr = touchBgUp.getWidth();
			bgimgh = touchBgUp.getHeight();
		}
		if (preImgPath != null) {
			touchpre = new LibgdxImage(preImgPath);
			preimgr = touchpre.getWidth();
		}
		if (pressimgName != null) {
			pressimg = new LibgdxImage(pressimgName);
		}
		if (redimgName != null) {
			flashimg = new LibgdxImage(redimgName);
		}
		bgTouchBlock[0] = rela_x - (bgimgr >> 1);
		bgTouchBlock[1] = rela_y - (bgimgh >> 1);
		bgTouchBlock[2] = bgimgr + bgTouchBlock[0];
		bgTouchBlock[3] = bgimgh + bgTouchBlock[1];
	}

	/**
	 * 释放IIControl对象占用的图片资源
	 */
	public void releaseImage() {
		// The thread notices this only at its next check, up to 50 ms later, so one more
		// onLongPressLogic call can still follow.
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
		if (flashimg != null) {
			flashimg.recycle();

			flashimg = null;
		}
	}

	/**
	 * IIControl的触屏事件方法，需要在嵌套体的方法中调用这个<br>
	 * <p/>
	 * event = 0:<br>
	 * 执行onPressLogic
	 * <p/>
	 * event = 2:<br>
	 * 执行onMoveLogic或onLongPressLogic
	 * <p/>
	 * event = 1<br>
	 * 执行onTouchUpLogic，赋予offest_dx，offest_dy 为0<br>
	 * <p/>
	 * (not in IIcontrolBox)&&last point = point<br>
	 * 执行onTouchUpLogic，赋予offest_dx，offest_dy 为0<br>
	 */
	public boolean onTouch(int event_x,// 事件发生的x坐标
	                       int event_y,// 事件发生的y坐标
	                       int point,// 区分多个触点
	                       int event// 接受触屏事件的类型，0 = down，2 = move, 1 = up
	) {
		// Events inside the rectangle are dispatched by type; any other event code has no effect
		// here.
		if (Tools.isPointerInBox(event_x, event_y, bgTouchBlock)) {
			if (event == 0) {
				pressState = 0;
				this.point = point;
				touchdown_x = event_x;
				lastMove_x = touchdown_x;
				relamove_x = touchdown_x;
				touchdown_y = event_y;
				lastMove_y = touchdown_y;
				relamove_y = touchdown_y;
				calOffest();
				onPressLogic(offest_dx, offest_dy, offest_ds);
				// The long-press timer starts after onPressLogic returns, so time spent in that
				// hook is not counted.
				pretime = System.currentTimeMillis();
			}
			if (event == 2) {
				pressState = 0;
				this.point = point;
				// froce to update current Point
				relamove_x = event_x;
				relamove_y = event_y;
				calOffest();
				// The test compares with the previous move, not the down point. Example: last
				// (100,100), now (105,92) gives differences 5 and 8, so onLongPressLogic runs
				// instead of onMoveLogic. Because LONGPRESS_TIME is 0, the time condition passes
				// whenever the clock has not gone back since the down.
				isLongPress = isLongPressed(lastMove_x, lastMove_y, relamove_x,
					relamove_y, pretime, System.currentTimeMillis(), LONGPRESS_TIME);
				// Updated after the test so that the next move is compared against this one.
				lastMove_x = relamove_x;
				lastMove_y = relamove_y;
				if (!isLongPress) {
					onMoveLogic(offest_dx, offest_dy, offest_ds);
				} else {
					onLongPressLogic(offest_dx, offest_dy, offest_ds);
				}
			}
			if (event == 1) {
				pressState = 1;
				this.point = -1;
				isLongPress = false;
				touchup_x = event_x;
				relamove_x = touchup_x;
				touchup_y = event_y;
				relamove_y = touchup_y;
				onTouchUpLogic(touchup_x, touchup_y);
				// Offsets are zeroed after onTouchUpLogic, which puts the pre image back at the
				// center on the next draw; offest_ds keeps its last value.
				offest_dx = 0;
				offest_dy = 0;
			}
		}
		// 按下的触点移出控制区时按抬起处理
		if (!Tools.isPointerInBox(event_x, event_y, bgTouchBlock)) {
			// Only the pointer that pressed counts: another pointer outside the rectangle, or one
			// already released, is ignored.
			if (this.point == point && pressState == 0) {
				pressState = 1;
				this.point = -1;
				isLongPress = false;
				touchup_x = event_x;
				relamove_x = touchup_x;
				touchup_y = event_y;
				relamove_y = touchup_y;
				onTouchUpLogic(touchup_x, touchup_y);
				offest_dx = 0;
				offest_dy = 0;
			}
		}
		// The result is false on every path, so callers cannot learn from it whether the event was
		// handled.
		return false;
	}

	/** 记录触点0和触点1的坐标 */
	int x0, y0, x1, y1;

	/**
	 * Stores the latest position of pointer 0 in x0, y0 and of any higher pointer in x1, y1, then
	 * returns whether this event's point lies in the rectangle; event and mul do not change the
	 * result.
	 */
	public boolean onTouch(int event_x, int event_y, int point, int event,
	                       boolean mul) {
		int index = 0;
		if (point == 0) {
			x0 = event_x;
			y0 = event_y;
			if (Tools.isPointerInBox(x0, y0, bgTouchBlock)) {
				index = 0;
			}
			index++;
		}
		if (point >= 1) {
			x1 = event_x;
			y1 = event_y;
			if (Tools.isPointerInBox(x1, y1, bgTouchBlock)) {
				index = 1;
			}
			index++;
		}

		if (!Tools.isPointerInBox(event_x, event_y, bgTouchBlock)) {
			return false;
		}
		return true;
	}

	/**
	 * 复原触屏控制器<br>
	 * <p/>
	 * 实质是将pressstate 设为 -1 ，isLongPress设为false，point 设为-1<br>
	 */
	public void resetControl() {
		// Offsets are left as they were, so draw keeps the pre image at its last position.
		pressState = -1;
		isLongPress = false;
		point = -1;
	}

	/**
	 * down，move时调用，<br>
	 * 根据relamove_x，relamove_y 赋予 offest_dx,offest_dy,offest_ds，偏移不超出底图半径
	 */
	private void calOffest() {
		// Example: a 100-wide background gives a radius of 50; a touch at dx 60, dy 80 gives ds
		// 100 and arg 0.5, so dx and dy become 30 and 40 while offest_ds stays 100.
		offest_dx = relamove_x - rela_x;
		offest_dy = relamove_y - rela_y;
		offest_ds = (int) Math.sqrt(Math.abs(offest_dx * offest_dx + offest_dy
			* offest_dy));
		// At the exact center ds is 0 and the float division yields infinity or NaN, neither below
		// 1, so no scaling happens and no exception is thrown.
		float arg = (float) (bgimgr >> 1) / offest_ds;
		if (arg < 1) {
			offest_dx = (int) (offest_dx * arg);
			offest_dy = (int) (offest_dy * arg);
		}
	}

	/**
	 * 点取时的触屏逻辑，将会被调用于：<br>
	 * <p/>
	 * onTouchDown<br>
	 *
	 * @param offest_dx ,down点与底图中心的横坐标差值
	 * @param offest_dy ,down点与底图中心的纵坐标差值
	 * @param offest_ds ,down点到底图中心的距离
	 */
	public abstract void onPressLogic(int offest_dx, int offest_dy,
	                                  int offest_ds);

	/**
	 * 点触屏控制器移动时逻辑，如果控制器isLongPressed值为假，<br>
	 * 将会被调用于:onTouchMove<br>
	 *
	 * @param offest_dx ,与底图中心的横坐标差值
	 * @param offest_dy ,与底图中心的纵坐标差值
	 * @param offest_ds ，与底图中心的距离
	 */
	public abstract void onMoveLogic(int offest_dx, int offest_dy, int offest_ds);

	/**
	 * 触屏控制器中，长时间按压事件。
	 * <p/>
	 * 在onTouchMove判定为长按时调用，长按线程也会在isLongPress为真时反复调用。
	 *
	 * @param offest_dx ,触点与底图中心的横坐标差值
	 * @param offest_dy ,触点与底图中心的纵坐标差值
	 * @param offest_ds ,触点到底图中心的距离
	 */
	public abstract void onLongPressLogic(int offest_dx, int offest_dy,
	                                      int offest_ds);

	/**
	 * 控制器触屏抬起的逻辑，在onTouchUp时被调用。
	 *
	 * @param touchX 抬起点的x坐标
	 * @param touchY 抬起点的y坐标
	 */
	public abstract void onTouchUpLogic(int touchX, int touchY);

	/**
	 * 点停留判断，坐标差不超过10并达到判断时间差，判断停留
	 *
	 * @param offestLastX   上一次立足坐标x
	 * @param offestLastY   上一次立足坐标y
	 * @param offestX       当前立足坐标x
	 * @param offestY       当前立足坐标y
	 * @param lastTime      上一次立足时间
	 * @param curTime       当前立足时间
	 * @param longPress_Off 判断时间差
	 * @return 是否达到长按停留标准
	 */
	private boolean isLongPressed(float offestLastX, float offestLastY,
	                              float offestX, float offestY, long lastTime, long curTime,
	                              long longPress_Off) {
		float xDiff = Math.abs(offestX - offestLastX);
		float yDiff = Math.abs(offestY - offestLastY);
		long timeDiff = curTime - lastTime;
		// Both bounds are inclusive: a shift of exactly 10 pixels on each axis still counts as
		// staying still.
		if (xDiff <= 10 && yDiff <= 10 && timeDiff >= longPress_Off) {
			return true;
		}
		return false;
	}

	/**
	 * 载入背景特效图片
	 *
	 * @param imgPath
	 */
	public void loadbgImg(String imgPath) {
		// Loads only once; a later call with another path keeps the first image until releaseImage
		// clears it.
		if (drawbgImg == null) {
			drawbgImg = new LibgdxImage(imgPath);
		}
	}

	public void setDrawflash(boolean isdraw) {
		isDrawFlashimg = isdraw;
	}

	/** 是否绘制背景特效图片 */
	public void setDrawBgImg(boolean isdraw) {
		isDrawbgImg = isdraw;
	}

	public boolean isDrawFlashimg = false;
	int drawTimes;
	private int flashtime = 0;

	/**
	 * 显示触屏控制器方法<br>
	 */
	public void draw(Canvas canvas) {
		// drawTimes runs 1 to 100 and then wraps to 0, and the effect is drawn when it is 1 mod 3,
		// so on about every third frame.
		if (drawbgImg != null && isDrawbgImg) {
			drawTimes++;
			if (drawTimes > 100) {
				drawTimes = 0;
			}
			if (drawTimes % 3 == 1) {
				drawbgImg.draw(rela_x - (drawbgImg.getWidth() >> 1), rela_y
					- (drawbgImg.getHeight() >> 1), 0);
			}
		}
		// While flashing, the plain background is skipped here because the branch below draws
		// either it or flashimg; if isDrawFlashimg is set without a flash image, no background is
		// drawn at all.
		if (!isDrawFlashimg) {
			touchBgUp.draw(rela_x - (bgimgr >> 1), rela_y - (bgimgh >> 1), 0);
		}
		if (ishavePreImage) {
			// The pre image is centered using its width for both axes and shifted by the clamped
			// offset, so it follows the finger within the background radius.
			touchpre.draw(rela_x - (preimgr >> 1) + offest_dx, rela_y
				- (preimgr >> 1) + offest_dy, 0);
		}
		// The pressed overlay uses the background's top-left corner, so it covers the background
		// exactly while a pointer is held.
		if (pressState == 0 && pressimg != null) {
			pressimg.draw(rela_x - (bgimgr >> 1),
				rela_y - (bgimgh >> 1), 0);
		}
		if (flashimg != null && isDrawFlashimg) {
			// flashtime advances on every flashing frame: values 0 to 5 of each 12 show the
			// background and 6 to 11 the flash image, giving six frames of each.
			if ((flashtime++) % 12 >= 6) {
				flashimg.draw(rela_x - (bgimgr >> 1), rela_y
					- (bgimgh >> 1), 0);
			} else {
				touchBgUp.draw(rela_x - (bgimgr >> 1), rela_y
					- (bgimgh >> 1), 0);
			}
		}
	}
}
