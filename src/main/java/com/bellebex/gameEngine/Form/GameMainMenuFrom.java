/*
 * Builds and drives the main menu screen: loadForm inflates the layout, loads the title image for
 * the locale, wires each menu button, and adds two pre-draw listeners that advance a state machine
 * held in the static iscontinueok. The screen starts at -1 with a blinking prompt. Tapping the
 * continue button moves it to 0 and plays the menu animation, the listener moves it to 1 and
 * reveals the buttons, and once the title image reports is_TopNum the state becomes 3, the only
 * value in which menu clicks act. While the current form ID is 2, a background thread invalidates
 * the view every 500 ms until releaseForm interrupts it.
 */
package com.bellebex.gameEngine.Form;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.AnimationImageView;
import com.braratro.systemui.MyDialog;
import com.braratro.systemui.MyImageView;
import com.bellebex.gameInterface.AbstractViewForm;
import com.ltad.core.Adunion;
import com.valvotia.mdl.ani.Animation;

import game.CGame;
import game.Tools;
import game.XObj.XTrap;
import game.rms.Record;

public class GameMainMenuFrom extends AbstractViewForm {
	private AnimationImageView menuAni;
	private TextView menutext;
	private Button menucontinue;
	private Bitmap gamename = null;
	private LinearLayout mainabout; // 关于
	private LinearLayout mainhelp; // 帮助
	private LinearLayout maineffeic; // 效果
	private LinearLayout mainmusic; // 音乐
	private LinearLayout mainrate; // 评价
	private MyImageView menugameName;
	private LinearLayout mainstart; // 开始
	private LinearLayout mainexit; // 退出
	private LinearLayout mainmore; // 更多游戏
	/**
	 * Menu state shared by listeners and click handlers: -1 shows the blinking prompt, 0 plays the
	 * opening animation, 1 shows the buttons, 2 replays entry without the prompt, and 3 lets menu
	 * clicks act.
	 */
	public static int iscontinueok = -1; // 开始动画状态
	public static final int UI_MENU_ANIID = 34;
	/**
	 * Frame counter for the prompt fade, cycling 0 to 31 in state -1; in state 2 it delays the
	 * replay by one pre-draw.
	 */
	public byte timetip = -1;
	/**
	 * Set by the exit button and not cleared here; while true, the start, more, about, help, rate
	 * and exit buttons ignore clicks, but music and effect still work.
	 */
	public static boolean exitGame = false;
	public static boolean repainting = false;
	/**
	 * Marks that the repaint thread was requested for this showing; repainting is set by that
	 * thread when it runs, and cleared when it finds view null.
	 */
	public static boolean refash = false;

	public ViewTreeObserver.OnPreDrawListener listener1;
	public ViewTreeObserver.OnPreDrawListener listener2;
	GameThread gt;

	public GameMainMenuFrom(final Context context) {
		super(context);
	}

	@Override
	public void initForm() {
		// Skipped until loadForm has bound the views; it hides the menu and brings back the
		// continue button and prompt.
		if (mainabout != null) {
			maineffeic.setVisibility(View.GONE);
			mainmusic.setVisibility(View.GONE);
			mainabout.setVisibility(View.GONE);
			mainexit.setVisibility(View.GONE);
			mainhelp.setVisibility(View.GONE);
			mainrate.setVisibility(View.GONE);
			menugameName.setVisibility(View.GONE);
			mainstart.setVisibility(View.GONE);
			mainmore.setVisibility(View.GONE);

			menucontinue.setVisibility(View.VISIBLE);
			menutext.setVisibility(View.VISIBLE);
			menuAni.setVisibility(View.GONE);
			menuAni.setPlay(false, 3);
		}
		// State 2 survives re-entry and hides the prompt again, so the listener can replay entry
		// without a tap; any other state restarts at -1.
		if (iscontinueok != 2) {
			iscontinueok = -1;
		} else {
			menutext.setVisibility(View.GONE);
			menucontinue.setVisibility(View.GONE);
		}
		timetip = -1;
	}

	@Override
	public void exitForm() {
		refash = false;
		// Unlike releaseForm, this keeps state 2 so the next initForm can take the replay path.
		if (iscontinueok != 2) {
			iscontinueok = -1;
		}
		timetip = -1;
		System.gc();
	}

	@Override
	public void releaseForm() {
		refash = false;
		iscontinueok = -1;
		if (gamename != null) {
			gamename.recycle();
			gamename = null;
		}
		timetip = -1;

		
		mainmusic = null;
		maineffeic = null;
		mainabout = null;
		mainexit = null;
		mainhelp = null;
		mainrate = null;
		menugameName = null;
		mainstart = null;
		mainmore = null;
		mainhelp = null;
		menucontinue = null;

		// Dereferences menuAni and view, so loadForm must have run before this.
		menuAni.getViewTreeObserver().removeOnPreDrawListener(listener1);
		menuAni = null;

		view.getViewTreeObserver().removeOnPreDrawListener(listener2);
		listener1=null;
		listener2=null;
		// The interrupt ends GameThread's loop, and the null lets a later showing start a new one.
		if (gt != null) {
			gt.interrupt();
			gt = null;
		}
		view = null;
	}

	@Override
	public void loadForm() {
		view = LayoutInflater.from(context).inflate(R.layout.mainmenu, null);
		iscontinueok = -1;
		timetip = -1;
		
		// The bitmap is kept until releaseForm recycles it; the Chinese title is chosen only for
		// the exact zh-CN string.
		if (gamename==null) {
			if (CGame.getLanguageEnv().equals("zh-CN")) {
				gamename = Tools.loaduiImage("menuname");
			} else {
				gamename = Tools.loaduiImage("menunameeng");
			}
		}

		mainmore = (LinearLayout) view.findViewById(R.id.mainmore);
		mainmore.setVisibility(View.GONE);
		mainmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each menu button checks state 3, so clicks during the opening animation do
				// nothing.
				if (iscontinueok == 3 && !exitGame) {
					MainActivity.instance
							.start("http://list.mobappbox.com/android?language=en&tag=clmobicross");
				}
			}
		});

		mainmusic = (LinearLayout) view.findViewById(R.id.mainmusic);
		if (CGame.m_isMusicOn) {
			mainmusic.setBackgroundResource(R.drawable.mainmusic);
		} else {
			mainmusic.setBackgroundResource(R.drawable.unmainmusic);
		}
		mainmusic.setVisibility(View.GONE);
		mainmusic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning music back on goes through CGame.playbgMusicLogic rather than resuming
				// the paused track directly.
				if (iscontinueok == 3) {
					if (CGame.m_isMusicOn) {
						CGame.m_isMusicOn = false;
						MainActivity.GameMusic
								.pauseBgMusic(CGame.curplaybgMusic);
						mainmusic.setBackgroundResource(R.drawable.unmainmusic);
						mainmusic.postInvalidate();
					} else {
						CGame.m_isMusicOn = true;
						CGame.playbgMusicLogic(false);
						mainmusic.setBackgroundResource(R.drawable.mainmusic);
						mainmusic.postInvalidate();
					}
				}
			}
		});

		maineffeic = (LinearLayout) view.findViewById(R.id.maineffeic);
		if (CGame.m_isEffectOn) {
			maineffeic.setBackgroundResource(R.drawable.maineffic);
		} else {
			maineffeic.setBackgroundResource(R.drawable.unmaineffic);
		}
		maineffeic.setVisibility(View.GONE);
		maineffeic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the flag and the icon change here; no sound is started or stopped.
				if (iscontinueok == 3) {
					if (CGame.m_isEffectOn) {
						CGame.m_isEffectOn = false;
						maineffeic.setBackgroundResource(R.drawable.unmaineffic);
						maineffeic.postInvalidate();
					} else {
						CGame.m_isEffectOn = true;
						maineffeic.setBackgroundResource(R.drawable.maineffic);
						maineffeic.postInvalidate();
					}
				}
			}
		});

		mainabout = (LinearLayout) view.findViewById(R.id.mainabout);
		mainabout.setVisibility(View.GONE);
		mainabout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iscontinueok == 3 && !exitGame && !MyDialog.isshowAboutdialog) {
					// The flag is set before posting, so repeated taps queue only one about
					// message until it is cleared.
					MyDialog.isshowAboutdialog = true;
					Message msg = Message.obtain();
					msg.obj = "false";
					msg.what = MainActivity.SHOWGAMEABOUT;
					MainActivity.handler.sendMessage(msg);
				}
			}
		});

		mainexit = (LinearLayout) view.findViewById(R.id.mainexit);
		mainexit.setVisibility(View.GONE);
		mainexit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iscontinueok == 3 && !exitGame) {
					// exitGame is set first so that the other buttons, and a second exit tap, are
					// blocked while the exit dialog runs.
					exitGame = true;
					CGame.cGame.dialogexit();
					// The interstitial shows only when no ad is already on screen and the ad
					// setting for game_exit allows it.
					if (!MainActivity.instance.isOnAds
							&& CGame.ad.getad("game_exit")) {
						Adunion.getInstance(MainActivity.instance)
								.showInterstitialAd("gameexit");
					}
				}
			}
		});

		mainhelp = (LinearLayout) view.findViewById(R.id.mainhelp);
		mainhelp.setVisibility(View.GONE);
		mainhelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iscontinueok == 3 && !exitGame && !MyDialog.isshowHelpdialog) {
					MyDialog.isshowHelpdialog = true;
					Message msg = Message.obtain();
					msg.obj = "false";
					msg.what = MainActivity.SHOWGAMEHELP;
					MainActivity.handler.sendMessage(msg);
				}
			}
		});

		mainrate = (LinearLayout) view.findViewById(R.id.mainrate);
		mainrate.setVisibility(View.GONE);
		mainrate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iscontinueok == 3 && !exitGame) {
					MainActivity.instance.dialog();
				}
			}
		});

		menugameName = (MyImageView) view.findViewById(R.id.GameName);
		menugameName.setNumImage(gamename);
		menugameName.setVisibility(View.VISIBLE);

		mainstart = (LinearLayout) view.findViewById(R.id.mainstart);
		mainstart.setVisibility(View.GONE);
		mainstart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iscontinueok == 3 && !exitGame) {
					// GameUIindex 12 keeps a second tap from starting the game twice before the
					// view changes.
					if (CGame.GameUIindex != 12) {
						CGame.GameUIindex = 12;
						MainActivity.GameMusic.playEffectMusic(5);
						Record.readFromRMS("RMS_GAMEgg", 1);
						CGame.setState((byte) 15);
						MainActivity.viewManager.changeGameView(3, false);
						
					}
				}
			}
		});

		menutext = (TextView) view.findViewById(R.id.menutext);
		menutext.setText(R.string.menustart);

		menuAni = (AnimationImageView) view.findViewById(R.id.menuAnimation);
		// Runs before each draw of menuAni, so the prompt fade and the state changes advance once
		// per frame.
		menuAni.getViewTreeObserver().addOnPreDrawListener(listener1 = new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (menugameName != null) {
					// Promotes any state except -1 to 3 once the title image is visible and
					// reports is_TopNum.
					if (menugameName.getVisibility() == View.VISIBLE
							&& menugameName.is_TopNum()
							&& iscontinueok != -1) {
						iscontinueok = 3;
					}
				}
				if (iscontinueok == -1) {
					// 提示文字淡入淡出
					timetip++;
					if (timetip >= 32) {
						timetip = 0;
					}
					// Alpha rises, then falls, in steps of 17 while the colour stays red: timetip
					// 8 gives 136, 15 and 16 both give 255, and 31 gives 0.
					if (timetip % 32 < 16) {
						int color = ((timetip % 32) * 17) << 24 | 0xFF0000;
						menutext.setTextColor(color);
					} else {
						int color = (((31 - timetip % 32) * 17)) << 24 | 0xFF0000;
						menutext.setTextColor(color);
					}
					menutext.postInvalidate();
				} else if (menuAni != null) {
					// Moves state 0 to 1 when the flag set by the continue tap tests true while
					// action 0 is current, then switches to action 1 and shows every button.
					if ((iscontinueok == 0) && (menuAni.testAniPlayFlag())
							&& (menuAni.getAnimAction() == 0)) {
						iscontinueok = 1;
						menuAni.setAnimAction(1);
						mainexit.setVisibility(View.VISIBLE);
						mainmore.setVisibility(View.VISIBLE);
						mainabout.setVisibility(View.VISIBLE);
						maineffeic.setVisibility(View.VISIBLE);
						mainmusic.setVisibility(View.VISIBLE);
						mainhelp.setVisibility(View.VISIBLE);
						mainstart.setVisibility(View.VISIBLE);
						mainrate.setVisibility(View.VISIBLE);
						menugameName.setVisibility(View.VISIBLE);
						menugameName.Isrefurbish(true, true);
					} else if (iscontinueok == 2) {
						// Entered with timetip at -1: the first pre-draw only raises it to 0 and
						// shows the paused animation, and the second reaches 1 and starts action 1
						// with the buttons.
						timetip++;
						menuAni.setVisibility(View.VISIBLE);
						menuAni.setPlay(false, 3);
						if (timetip > 0) {
							timetip = -1;
							iscontinueok = 1;
							menuAni.setAni(CGame.Menu_aniPlayer, 0, 0);
							menuAni.setPlay(true, 3);
							menuAni.setlimitPlay(true);
							menuAni.setAnimAction(1, 0);
							mainexit.setVisibility(View.VISIBLE);
							mainmore.setVisibility(View.VISIBLE);
							mainabout.setVisibility(View.VISIBLE);
							menucontinue.setVisibility(View.GONE);
							maineffeic.setVisibility(View.VISIBLE);
							mainmusic.setVisibility(View.VISIBLE);
							mainhelp.setVisibility(View.VISIBLE);
							mainstart.setVisibility(View.VISIBLE);
							mainrate.setVisibility(View.VISIBLE);
							menugameName.setVisibility(View.VISIBLE);
							menugameName.Isrefurbish(true, true);
						}
					}
				}
				return true;
			}
		});

		menucontinue = (Button) view.findViewById(R.id.menucontinuebtn);
		menucontinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the prompt state accepts the tap, so repeated taps cannot restart the
				// animation.
				if (iscontinueok == -1) {
					iscontinueok = 0;
					menucontinue.setVisibility(View.GONE);
					menutext.setVisibility(View.GONE);
					menuAni.setVisibility(View.VISIBLE);
					menuAni.setAni(CGame.Menu_aniPlayer, 0, 0);
					menuAni.setAnimAction(0);
					menuAni.setPlay(true, 3);
					menuAni.setlimitPlay(true);
					menuAni.setAniPlayFlag(0x10000);
					MainActivity.GameMusic.playEffectMusic(37);
				}
			}
		});
		view.getViewTreeObserver().addOnPreDrawListener(listener2 = new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// Only acts on form ID 2; each pre-draw starts a short thread that calls
						// checkScreenLock five times about 50 ms apart by busy-yielding, besides
						// the direct call below.
						if (MainActivity.viewManager.getCurFormID() == 2) {
							
							  new Thread(){
								 public void run() {
								  for (int i=0;i<5;i++) {
								   long endTime=System.currentTimeMillis()+50;
								   CGame.cGame.checkScreenLock();
								   while(endTime>System.currentTimeMillis()){
								    Thread.yield();
								   }
								  }
								 };
								}.start(); 
							 
							// refash starts the repaint thread once per showing, and gt is created
							// only while it is null.
							if (!refash) {
								refash=true;
								repainting=false;
								if (gt==null) {
									gt=new GameThread();
									gt.start();
								}
							}
							CGame.cGame.checkScreenLock();
						}
						return true;
					}
				});
	}

	/**
	 * Loads animation 34 into CGame's shared tables and creates CGame.Menu_aniPlayer once; the
	 * continue tap and the state 2 path pass that player to menuAni.setAni.
	 */
	public static void loadAnimationSource() {
		int[] tmp = { UI_MENU_ANIID };
		CGame.loadAnimation("bin/animation.bin", tmp,
				CGame.animations, CGame.aniMlgs, false);

		if (CGame.Menu_aniPlayer == null) {
			CGame.Menu_aniPlayer = new XTrap();
			CGame.Menu_aniPlayer.baseInfo = new short[10];
			CGame.Menu_aniPlayer.baseInfo[6] = UI_MENU_ANIID;
			CGame.Menu_aniPlayer.asc[0] = 0;
			CGame.Menu_aniPlayer.asc[1] = 0;
		}
		Animation.setMlgs(CGame.aniMlgs);
	}

	/**
	 * Repaints the menu every 500 ms; it checks form ID 2 and refash only at start, so after that
	 * only an interrupt ends it.
	 */
	class GameThread extends Thread {
		public void run() {
			if (MainActivity.viewManager.getCurFormID() == 2 && refash) {
				if (!repainting) {
					repainting = true;
				}
				while (!Thread.currentThread().isInterrupted()) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						// Restores the interrupt flag that sleep cleared, so the loop condition
						// sees it and stops after this pass.
						Thread.currentThread().interrupt();
					}
					if (view != null) {
						view.postInvalidate();
					}else {
						// Once the view is released, the loop keeps running but reports that it is
						// no longer repainting.
						repainting=false;
					}
				}
			}
		}
	}

}
