/*
 * Implements an abstract on-screen touch control whose hit box is its background image's
 * rectangle, centred on (rela_x, rela_y). onTouch maps press (0), move (2) and release (1) events
 * to an offset from the centre, clamped to half the background width, and passes it to the
 * subclass callbacks. When CGame.circledraw is set, it also writes a second offset into the shared
 * static CGame.circleWidth and circleHeight. draw renders the background, or after setChange the
 * change image in its place for a set number of frames, then the foreground shifted by the offset
 * and a pressed overlay. An optional thread repeats onLongPressLogic every 50 ms while the last
 * move counted as a long press; releaseImage stops it and recycles every image.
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

/**
 * 屏幕上的触屏控件，paint用于内部绘图，记录发生触屏的点的坐标，传到onPressLogic等方法中，做边界检测的int[] bgTouchBlock
 * 触屏时可绘制多种图，如果不传changename，就绘制一般图，取用bgimgUp，如果传递进来了，
 * 当控制按钮处于启动状态时，则调用changeimg，默认描绘一次图像
 */
public abstract class IIIIIControl extends XHero {
	protected int abso_x;// 组件的绝对x值
	protected int abso_y;
	protected int rela_x;// 组件中心的x坐标
	protected int rela_y;
	protected int bgimgr;// 常态图片的宽度
	protected int bgimgh;// 常态图片的高度
	protected int preimgr;// 触屏后显示图片的宽度
	/**
	 * Last coordinates seen for pointer 0 and for any higher pointer, written and read back only
	 * by the five-argument onTouch.
	 */
	int x0, y0, x1, y1;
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

	private LibgdxImage changeImg = null;
	private LibgdxImage pressimg = null;
	protected Context context;
	protected XHero gameObject;
	/**
	 * Hit box as {left, top, right, bottom}; a 100x80 background centred at (200,300) gives
	 * {150,260,250,340}.
	 */
	protected int[] bgTouchBlock = new int[4];
	protected int pressState = -1;// 0为按下，1为抬起
	/**
	 * -1 when no pointer holds the control; a pointer that leaves the box only triggers a release
	 * if its id matches this.
	 */
	private int point = -1;// 用于判断是否为同一组触点
	/**
	 * With 0, the time test in isLongPressed passes whenever the clock has not gone backwards, so
	 * movement alone decides.
	 */
	public static final int LONGPRESS_TIME = 0;
	protected LibgdxImage touchBgUp;// 当前触屏背景图界面
	protected LibgdxImage touchpre;// 当前触屏前景图界面
	private int relamove_x; // relamove前景移动的绝对位置
	private int relamove_y;
	/**
	 * Clamped foreground offset; volatile because the long-press thread reads it too.
	 */
	private volatile int offest_dx; // 前景移动，用于绘制的增量
	private volatile int offest_dy;
	private volatile int offest_ds;

	/**
	 * True while draw shows changeImg instead of touchBgUp; draw clears it once the frame count
	 * passes DrawDiffStandard.
	 */
	public boolean ischangePic = false;
	int drawDiffTimes;
	/**
	 * Frame limit for the change display, starting as 1000 divided by dConfig.FPS_RATE in integer
	 * arithmetic.
	 */
	public int DrawDiffStandard = 1000 / dConfig.FPS_RATE;

	public IIIIIControl(Context context, int x, int y, XHero gameobject,
			boolean longpress, String imgName, String touchBgname,
			String touchprename, String changename) {
		this.context = context;
		rela_x = x;
		rela_y = y;
		gameObject = gameobject;
		loadImage(touchBgname, touchprename, imgName, changename);

		if (longpress) {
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

	public void setTouchImage(String touchBgname, String touchprename,
			String imgname, String changeName) {// 换控制面板图片
		loadImage(touchBgname, touchprename, imgname, changeName);
	}

	public void setIsDrawPreImg(boolean isdraw) {// 是否绘制前景图
		ishavePreImage = isdraw;
	}

	/**
	 * A null name keeps the current image and size; a replaced image is recycled first, and the
	 * hit box is always recomputed.
	 */
	public void loadImage(String touchBgName, String touchpreName,
			String pressed, String changeName) {
		if (touchBgName != null) {
			if (touchBgUp != null) touchBgUp.recycle();// 换图时释放旧图
			touchBgUp = new LibgdxImage(touchBgName);// 绘制底层的图片
			bgimgr = touchBgUp.getWidth();
			bgimgh = touchBgUp.getHeight();
		}
		if (touchpreName != null) {// 绘制前景图标 可控制
			if (touchpre != null) touchpre.recycle();
			touchpre = new LibgdxImage(touchpreName);
			preimgr = touchpre.getWidth();
		}
		if (pressed != null) {
			if (pressimg != null) pressimg.recycle();
			pressimg = new LibgdxImage(pressed);
		}
		// changeImg is drawn in place of the background but positioned by the background's size.
		if (changeName != null) {
			if (changeImg != null) changeImg.recycle();
			changeImg = new LibgdxImage(changeName);
		}
		bgTouchBlock[0] = rela_x - (bgimgr >> 1);
		bgTouchBlock[1] = rela_y - (bgimgh >> 1);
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
		if (changeImg != null) {
			changeImg.recycle();
			changeImg = null;
		}
	}

	static final int eventaction[][] = { { 0, 2, 1 },
			{ 0, 2, 1 },
			{ 0, 2, 1 } };

	/**
	 * 按键逻辑由子类去实现，先用Tools检测触点是否进入button触屏范围
	 */
	public boolean onTouch(int x, int y, int point, int event) {
		// The three event branches act only while the point is inside the box.
		boolean isinTouch = Tools.isPointerInBox(x, y, bgTouchBlock);
		// 触摸在按钮范围内
		if (isinTouch) {
			// 按下
			if (event == 0) {
				pressState = 0;
				this.point = point;
				// 记录按下时的坐标
				touchdown_x = x;
				lastMove_x = x;
				relamove_x = x;
				touchdown_y = y;
				lastMove_y = y;
				relamove_y = y;
				calOffest();// 初始化设计偏移量以及移动中心
				// 计算圆圈绘制的偏移
				if (CGame.circledraw == true) {
					if (Math.sqrt(Math.pow(offest_dx, 2)
							+ Math.pow(offest_dy, 2)) > 30) {
						if (Math.sqrt(Math.pow(offest_dx, 2)
								+ Math.pow(offest_dy, 2)) > 85) {
							CGame.circleWidth = (int) (offest_dx
									* 85
									/ (Math.sqrt(Math.pow(offest_dx, 2)
											+ Math.pow(offest_dy, 2))));
							CGame.circleHeight = (int) (offest_dy
									* 85
									/ (Math.sqrt(Math.pow(offest_dx, 2)
											+ Math.pow(offest_dy, 2))));
						} else {
							CGame.circleWidth = offest_dx;
							CGame.circleHeight = offest_dy;
						}
					} else {
						CGame.circleHeight = 0;
						CGame.circleWidth = 0;
					}
				}
				onPressLogic(offest_dx, offest_dy, offest_ds);
				// Stamped after the press callback; move events measure from here.
				pretime = System.currentTimeMillis();
			}
			// 移动
			if (event == 2) {
				pressState = 0;
				this.point = point;
				relamove_x = x;
				relamove_y = y;
				calOffest();
				// 计算圆圈绘制的偏移
				if (CGame.circledraw == true) {
					if (Math.sqrt(Math.pow(offest_dx, 2)
							+ Math.pow(offest_dy, 2)) > 30) {
						if (Math.sqrt(Math.pow(offest_dx, 2)
								+ Math.pow(offest_dy, 2)) > 85) {
							CGame.circleWidth = (int) (offest_dx
									* 85
									/ (Math.sqrt(Math.pow(offest_dx, 2)
											+ Math.pow(offest_dy, 2))));
							CGame.circleHeight = (int) (offest_dy
									* 85
									/ (Math.sqrt(Math.pow(offest_dx, 2)
											+ Math.pow(offest_dy, 2))));
						} else {
							CGame.circleWidth = offest_dx;
							CGame.circleHeight = offest_dy;
						}
					} else {
						CGame.circleHeight = 0;
						CGame.circleWidth = 0;
					}
				}
				// Compares with the previous move, not the press point: a move from (100,100) to
				// (105,108) is a long press, and one to (112,100) is a move.
				isLongPress = isLongPressed(lastMove_x, lastMove_y, relamove_x,
						relamove_y, pretime, System.currentTimeMillis(),
						LONGPRESS_TIME);
				lastMove_x = relamove_x;
				lastMove_y = relamove_y;
				if (!isLongPress) {// 未长按
					onMoveLogic(offest_dx, offest_dy, offest_ds);
				} else {// 长按
					onLongPressLogic(offest_dx, offest_dy, offest_ds);
				}
			}
			// 离开
			if (event == 1) {
				pressState = 1;
				this.point = -1;
				// Clearing this stops the background thread's repeated callbacks.
				isLongPress = false;
				// 记录离开时的位置
				touchup_x = x;
				relamove_x = x;
				touchup_y = y;
				relamove_y = y;
				onTouchUpLogic(touchup_x, touchup_y);

				// The foreground recentres, but CGame.circleWidth and circleHeight keep their
				// values; only resetControl zeroes them.
				offest_dx = offest_dy = 0;// 初始化数值
			}
		}

		// A holding pointer that slides out of the box counts as a release at its outside
		// position; after an in-box release, pressState is already 1, so this does not fire twice.
		if (!Tools.isPointerInBox(x, y, bgTouchBlock)
				&& (this.point == point && pressState == 0)) {
			pressState = 1;
			this.point = -1;
			isLongPress = false;
			// 记录离开时的位置
			touchup_x = x;
			relamove_x = x;
			touchup_y = y;
			relamove_y = y;
			onTouchUpLogic(touchup_x, touchup_y);

			offest_dx = offest_dy = 0;// 初始化数值
		}
		// Returns false in every case, so callers cannot tell from it whether the control took the
		// event.
		return false;
	}// onTouch方法结束

	/**
	 * Picks the stored point to test: the higher pointer's when it is inside the box, otherwise
	 * pointer 0's last point, so a pointer-1 event outside the box returns whether pointer 0 was
	 * last seen inside; press state is not touched.
	 */
	public boolean onTouch(int x, int y, int point, int event, boolean isdelay) {
		// 多点触控，记录各触点坐标并选出落在按钮内的触点
		int touchindex = 0;
		boolean isinTouch;

		if (point == 0) {
			x0 = x;
			y0 = y;
			isinTouch = Tools.isPointerInBox(x0, y0, bgTouchBlock);
			if (isinTouch == true) {
				touchindex = 0;
			}
		}
		if (point >= 1) {
			x1 = x;
			y1 = y;
			isinTouch = Tools.isPointerInBox(x1, y1, bgTouchBlock);
			if (isinTouch == true) {
				touchindex = 1;
			}
		}
		int x_dex;
		int y_dex;
		if (touchindex == 1) {
			x_dex = x1;
			y_dex = y1;
		} else {
			x_dex = x0;
			y_dex = y0;
		}
		isinTouch = Tools.isPointerInBox(x_dex, y_dex, bgTouchBlock);
		return isinTouch;
	}

	/**
	 * Unlike a release, it also zeroes the shared CGame ring offset, and it calls no callback.
	 */
	public void resetControl() {
		offest_dx = 0;
		offest_dy = 0;
		CGame.circleHeight = 0;
		CGame.circleWidth = 0;
		pressState = -1;
		isLongPress = false;
		point = -1;
	}

	/**
	 * Clamps to radius bgimgr/2: with bgimgr 100 and a touch 60 right and 80 down, ds is 100 and
	 * param 0.5, giving (30,40); at the centre ds is 0, param is infinite and nothing is scaled.
	 */
	private void calOffest() {
		offest_dx = relamove_x - rela_x;// 记录绘图时，前景点的偏移量
		offest_dy = relamove_y - rela_y;
		offest_ds = (int) Math.sqrt(Math.abs(offest_dx * offest_dx + offest_dy
				* offest_dy));// 按下的点到起始点的距离
		float param = (float) (bgimgr >> 1) / offest_ds;
		if (param < 1) {
			offest_dx = (int) (offest_dx * param);
			offest_dy = (int) (offest_dy * param);
		}
	}

	/**
	 * Loads only once; later names are ignored while an image is held.
	 */
	public void loadbgImg(String s) {
		if (drawbgImg == null) {
			drawbgImg = new LibgdxImage(s);
		}
	}

	public void setDrawBgImg(boolean val) {
		isDrawbgImg = val;
	}
/**
 * 获取当前绘制的是哪张图片 一般取前景图为false 变影图为true
 * @return
 */
	public boolean getChange() {
		return ischangePic;
	}
/**
 * 变影图绘制计数是否处于闪烁帧
 * @return
 */
	public boolean getDrawTime() {
		// True on one frame in four, when drawDiffTimes is 3, 7, 11 and so on.
		boolean isdrawFlash = false;
		if(drawDiffTimes % 4>2){
			isdrawFlash = true;
		}
		return isdrawFlash;
	}
/**
 * 设置变影图的绘制
 * @param ischange 是否绘制变影图
 * @param drawTime 绘制时长参数
 */
	public void setChange(boolean ischange, int drawTime) {
		// A call while the change image is already showing only replaces the limit, without
		// restarting the count; the limit is drawTime*1000/FPS_RATE in integer arithmetic, so
		// drawTime 3 with an FPS_RATE of 20 gives 150. Passing false ends the display at once and
		// restores the default limit.
		if (ischangePic == false) {
			ischangePic = ischange;
			drawDiffTimes = 0;
		}
		DrawDiffStandard = drawTime * 1000 / dConfig.FPS_RATE;
		if(ischange == false){
			ischangePic = false;
			drawDiffTimes = 0;
			DrawDiffStandard = 1000 / dConfig.FPS_RATE;
		}
	}
	int drawTimes = 0;

	// 绘图逻辑
	public void draw(Canvas canvas) {
		// 绘制背景图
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
		// 绘制变影图或底层控件图片
		if (ischangePic) {
			// The count rises before the check, so a limit of 150 shows changeImg on 151 draws
			// before the background returns.
			drawDiffTimes++;
			changeImg.draw(rela_x - (bgimgr >> 1), rela_y - (bgimgh >> 1), 0);
			if (drawDiffTimes > DrawDiffStandard) {
				drawDiffTimes = 0;
				ischangePic = false;
			}
		} else {
			touchBgUp.draw(rela_x - (bgimgr >> 1), rela_y - (bgimgh >> 1), 0);
		}

		// 绘制控件触线移动的部分
		if (ishavePreImage) {// 绘制移动图片
			// The foreground follows the clamped offset, centred using preimgr on both axes.
			touchpre.draw(rela_x - (preimgr >> 1) + offest_dx, rela_y
					- (preimgr >> 1) + offest_dy, 0);
		}
		// The pressed overlay shows only from a press or move until the next release.
		if (pressState == 0 && pressimg != null) {
			pressimg.draw(rela_x - (bgimgr >> 1), rela_y - (bgimgh >> 1), 0);
		}
	}

	public abstract void onPressLogic(int dx, int dy, int ds);// 触屏处理

	public abstract void onMoveLogic(int dx, int dy, int ds);// 移动处理

	public abstract void onLongPressLogic(int dx, int dy, int ds);// 长按处理

	public abstract void onTouchUpLogic(int x, int y);// 抬起处理

	/**
	 * Runs on its own thread and calls onLongPressLogic every 50 ms while isLongPress holds. The
	 * loop ends once releaseImage, or another call to this method, lets go of the thread.
	 */
	public void newLongPressThread() {
		// 检测按键是否一直按着进行长按检测
		longPress = new Thread() {// 新建一个线程
			public void run() {
				try {
					while (longPress == this) {
						if (isLongPress) {
							onLongPressLogic(offest_dx, offest_dy, offest_ds);
							this.sleep(50);// 保持手指长按状态
						} else {
							this.sleep(50);// 重新等待手指的按下操作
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
