/*
 * Touch-screen control with the same event path as IIControl: down, move and up events inside a
 * rectangle around the center feed clamped offsets to abstract press, move, long-press and up
 * hooks. A long-press thread repeats the long-press hook every 50 ms, and a pointer leaving the
 * rectangle counts as an up. In addition, when CGame.circledraw is set, each down and move writes
 * a second offset into the static CGame.circleWidth and circleHeight, which is zero within 30
 * pixels and scaled to length 85 beyond 85. setChange starts a timed swap during which draw shows
 * changeImg on one frame in four until a frame limit derived from dConfig.FPS_RATE is passed.
 */
package game.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cl.libgdxjar.LibgdxImage;

import game.CGame;
import game.Tools;
import game.XObj.XHero;
import game.config.dConfig;

public abstract class IIIControl extends XHero {

	/** 长按事件的触发时间 */
	public static final int LONGPRESS_TIME = 0;

	/**
	 * 长按检测线程，处于长按状态时每50毫秒调用一次onLongPressLogic
	 */
	public void newLongPressThread() {
		// Starts a polling thread that runs until releaseImage, or another call to
		// newLongPressThread, lets go of it. While isLongPress is set, it calls onLongPressLogic
		// every 50 ms.
		longPress = new Thread() {
			@Override
			public void run() {
				try {
					while (longPress == this) {
						// onLongPressLogic runs on this thread, not on the one delivering touch
						// events, and reads offsets that onTouch may be changing at the same time.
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
	/** 当前IIIControl距屏幕坐标系原点的横纵坐标，也许可以用于绘制 */
	protected int abso_x, abso_y;
	/** IIIControl中心的横纵坐标 */
	protected int rela_x, rela_y;
	/** IIControlUp图片w,h */
	protected int bgimgr, bgimgh;
	/** preImg图片w */
	protected int preimgr;
	private int touchdown_x = 0, touchdown_y = 0;
	private int lastMove_x = 0, lastMove_y = 0;
	private int relamove_x, relamove_y;
	private int touchup_x = 0, touchup_y = 0;
	/**
	 * Clamped offsets of the touch from the center; volatile because the long-press thread reads
	 * them.
	 */
	private volatile int offest_dx, offest_dy, offest_ds;
	/**
	 * Time of the last down event; the long-press test measures from here, not from the previous
	 * move.
	 */
	private long pretime = 0;
	/**
	 * Recomputed on each move inside the rectangle and cleared on up, reset and leaving; polled by
	 * the long-press thread.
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
	private LibgdxImage drawbgImg;
	/** IIIcontrol嵌入的游戏对象 */
	protected XHero gameObject;
	/** IIIControl的矩形触屏区域，0,1为矩形左上角(x,y)，2,3为右下角(x,y) */
	protected int[] bgTouchBlock = new int[4];
	/** 0=按，1=抬起，-1=无动作 */
	protected int pressState = -1;
	/** 触屏点的point */
	private int point = -1;
	protected Context context;

	/**
	 * Alternate background shown during a setChange swap; draw uses it while ischangePic is set,
	 * so it must be loaded first.
	 */
	private LibgdxImage changeImg = null;
	private LibgdxImage pressimg = null;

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
	 * @param changeName
	 *            切换显示时的图片
	 * */
	public IIIControl(Context context, int x, int y, XHero gameobj,
	                  boolean isLongPress, String pressimgName, String bgimgUpPath,
	                  String preImgPath, String changeName) {
		// The center must be set before loadImage, which derives the touch rectangle from it.
		this.context = context;
		rela_x = x;
		rela_y = y;
		gameObject = gameobj;
		loadImage(bgimgUpPath, preImgPath, pressimgName, changeName);
		// The thread starts here and keeps polling until releaseImage, even if the control is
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
	 * @param changeName
	 *            切换显示时的图片
	 */
	public void setTouchImage(String touchBgUpPath, String touchprePath,
	                          String pressimgName, String changeName) {
		loadImage(touchBgUpPath, touchprePath, pressimgName, changeName);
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
	 * @param imageCover
	 *            切换显示时的图片
	 * */
	public void loadImage(String bgimgUpPath, String preImgPath,
	                      String pressimgName, String imageCover) {
		// Each non-null path recycles the image it replaces; a null path keeps the image and its
		// size, and the rectangle below uses them.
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
		if (imageCover != null) {
			if (changeImg != null) changeImg.recycle();
			changeImg = new LibgdxImage(imageCover);
		}
		// Example: center (100,400) with a 150x150 background gives left 25, top 325, right 175,
		// bottom 475; moving the center later does not move this rectangle until loadImage runs
		// again.
		bgTouchBlock[0] = rela_x - (bgimgr >> 1);
		bgTouchBlock[1] = rela_y - (bgimgh >> 1);
		bgTouchBlock[2] = bgimgr + bgTouchBlock[0];
		bgTouchBlock[3] = bgimgh + bgTouchBlock[1];
	}

	/**
	 * 释放IIIControl对象占用的图片资源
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
		if (changeImg != null) {
			changeImg.recycle();

			changeImg = null;
		}
	}

	/**
	 * IIIControl的触屏事件方法，需要在嵌套体的方法中调用这个<br>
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
	 * <p/>
	 * CGame.circledraw为真时同时更新CGame.circleWidth，circleHeight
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
				// The circle offset uses the already clamped dx and dy: at length 30 or less it is
				// 0, up to 85 it is copied, and beyond 85 it is scaled to length 85. Example: dx
				// 120, dy 160 (length 200) gives 51 and 68; dx 30, dy 40 (length 50) is copied as
				// it is.
				if (CGame.circledraw) {
					if (Math.sqrt(Math.pow(offest_dx, 2) + Math.pow(offest_dy, 2)) > 30) {
						if (Math.sqrt(Math.pow(offest_dx, 2)
							+ Math.pow(offest_dy, 2)) > 85) {
							CGame.circleWidth = (int) (offest_dx * 85 / Math
								.sqrt(Math.pow(offest_dx, 2)
									+ Math.pow(offest_dy, 2)));
							CGame.circleHeight = (int) (offest_dy * 85 / Math
								.sqrt(Math.pow(offest_dx, 2)
									+ Math.pow(offest_dy, 2)));
						} else {
							CGame.circleWidth = offest_dx;
							CGame.circleHeight = offest_dy;
						}
					} else {
						CGame.circleWidth = 0;
						CGame.circleHeight = 0;
					}
				}
				onPressLogic(offest_dx, offest_dy, offest_ds);
				// The long-press timer starts after onPressLogic returns.
				pretime = System.currentTimeMillis();
			}
			if (event == 2) {
				pressState = 0;
				this.point = point;
				// froce to update current Point
				relamove_x = event_x;
				relamove_y = event_y;
				calOffest();
				// Same circle update as on down, so the CGame values follow the finger during a
				// drag.
				if (CGame.circledraw) {
					if (Math.sqrt(Math.pow(offest_dx, 2) + Math.pow(offest_dy, 2)) > 30) {
						if (Math.sqrt(Math.pow(offest_dx, 2)
							+ Math.pow(offest_dy, 2)) > 85) {
							CGame.circleWidth = (int) (offest_dx * 85 / Math
								.sqrt(Math.pow(offest_dx, 2)
									+ Math.pow(offest_dy, 2)));
							CGame.circleHeight = (int) (offest_dy * 85 / Math
								.sqrt(Math.pow(offest_dx, 2)
									+ Math.pow(offest_dy, 2)));
						} else {
							CGame.circleWidth = offest_dx;
							CGame.circleHeight = offest_dy;
						}
					} else {
						CGame.circleWidth = 0;
						CGame.circleHeight = 0;
					}
				}
				// Compared with the previous move: staying within 10 pixels on both axes counts as
				// a long press, and with LONGPRESS_TIME 0 the time condition adds no wait.
				isLongPress = isLongPressed(lastMove_x, lastMove_y, relamove_x,
					relamove_y, pretime, System.currentTimeMillis(),
					LONGPRESS_TIME);
				// Updated after the test so that the next move is compared against this one.
				lastMove_x = relamove_x;
				lastMove_y = relamove_y;
				if (!isLongPress) {
					onMoveLogic(offest_dx, offest_dy, offest_ds);
				} else {
					onLongPressLogic(offest_dx, offest_dy, offest_ds);
				}
			}
			// The CGame circle values are not cleared on up; resetControl clears them.
			if (event == 1) {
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
		// 按下的触点移出控制区时按抬起处理
		if (!Tools.isPointerInBox(event_x, event_y, bgTouchBlock)) {
			// Only the pointer that pressed counts; other pointers outside the rectangle are
			// ignored.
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
		// The result is false on every path, so it cannot show whether the event was handled.
		return false;
	}

	/** 记录触点0和触点1的坐标 */
	int x0, y0, x1, y1;

	/**
	 * Pointer 0 updates x0, y0 and any higher pointer updates x1, y1; the point tested is x1, y1
	 * only when a higher pointer lands inside, otherwise x0, y0. So a higher pointer outside the
	 * rectangle returns true if pointer 0's last stored position is inside it.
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
		}
		if (point >= 1) {
			x1 = event_x;
			y1 = event_y;
			if (Tools.isPointerInBox(x1, y1, bgTouchBlock)) {
				index = 1;
			}
		}
		if (index == 1) {
			event_x = x1;
			event_y = y1;
		} else {
			event_x = x0;
			event_y = y0;
		}

		if (!Tools.isPointerInBox(event_x, event_y, bgTouchBlock)) {
			return false;
		}
		return true;
	}

	/**
	 * 复原触屏控制器<br>
	 * <p/>
	 * 实质是将偏移和CGame.circleWidth，circleHeight 设为 0，pressstate 设为 -1 ，isLongPress设为false，point 设为-1<br>
	 */
	public void resetControl() {
		// Zeroing the offsets puts the pre image back at the center on the next draw, and the
		// shared circle values go back to 0 along with them.
		offest_dx = 0;
		offest_dy = 0;
		CGame.circleHeight = 0;
		CGame.circleWidth = 0;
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

	/** 是否绘制背景特效图片 */
	public void setDrawBgImg(boolean isdraw) {
		isDrawbgImg = isdraw;
	}

	int drawTimes;

	/**
	 * Set by setChange and cleared either by draw when the swap ends or by setChange(false).
	 */
	public boolean ischangePic = false;

	public boolean getChange() {
		return ischangePic;
	}

	int drawDiffTimes;
	/**
	 * Frame limit for a swap; this default equals the value setChange computes for a drawTime of
	 * 1.
	 */
	public int DrawDiffStandard = 1000 / dConfig.FPS_RATE;

	/**
	 * 当前帧是否绘制切换图片
	 *
	 * @return
	 */
	public boolean getDrawTime() {
		boolean isdrawFlash = false;
		// Uses the same test as draw, so it reports whether the most recent draw showed changeImg;
		// only draw advances the counter.
		if (drawDiffTimes % 4 > 2) {
			isdrawFlash = true;
		}
		return isdrawFlash;

	}

	public void setChange(boolean ischange, int drawTime) {
		// A swap already running is not restarted: the flag and counter change only when none is
		// active, but the frame limit is always recomputed, for example 3000 / FPS_RATE in integer
		// division for drawTime 3. Passing false ends any swap and restores the default limit.
		if (!ischangePic) {
			this.ischangePic = ischange;
			drawDiffTimes = 0;
		}
		DrawDiffStandard = (1000 * drawTime / dConfig.FPS_RATE);
		if (!ischange) {
			this.ischangePic = false;
			drawDiffTimes = 0;
			DrawDiffStandard = 1000 / dConfig.FPS_RATE;
		}
	}

	/**
	 * 显示触屏控制器方法<br>
	 */
	public void draw(Canvas canvas) {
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

		// The counter is incremented before the test, so frames 3, 7, 11 and so on show changeImg
		// and the rest the normal background; once the counter passes DrawDiffStandard the swap
		// ends and the counter restarts at 0.
		if (ischangePic) {
			drawDiffTimes++;
			if (drawDiffTimes % 4 > 2) {
				changeImg.draw(rela_x - (bgimgr >> 1), rela_y - (bgimgh >> 1), 0);
			} else {
				touchBgUp.draw(rela_x - (bgimgr >> 1), rela_y - (bgimgh >> 1), 0);
			}
			if (drawDiffTimes > DrawDiffStandard) {
				drawDiffTimes = 0;
				ischangePic = false;
			}
		} else {
			touchBgUp.draw(rela_x - (bgimgr >> 1), rela_y - (bgimgh >> 1), 0);
		}

		// The pre image is centered using its width for both axes and shifted by the clamped
		// offset, so it follows the finger within the background radius.
		if (ishavePreImage) {
			touchpre.draw(rela_x - (preimgr >> 1) + offest_dx, rela_y
				- (preimgr >> 1) + offest_dy, 0);
		}
		// The pressed overlay uses the background's top-left corner, so it covers the background
		// exactly while a pointer is held.
		if (pressState == 0 && pressimg != null) {
			pressimg.draw(rela_x - (bgimgr >> 1),
				rela_y - (bgimgh >> 1), 0);
		}

	}
}
