/*
 * Builds the game's modal screens as full-screen Android dialogs, each an inner subclass of
 * GameShowDialog: pause, level result, help, guide steps, hero upgrade, weapon shop, confirmations
 * and about. initDialogList creates one instance per entry of the parallel arrays dialogid and
 * dialogClass by reflection and stores it in DialogList. After that, showDialog(id, param) and
 * closeDialog(id) route to that instance; where param is used it is a String array whose first
 * entry is the text to show. The dialogs talk to the game loop only through shared static state:
 * the isshow* flags, MyDialogIndex and MessageDialogIndex, CGame's pause flag, state codes and
 * systemVariates, and the hero's weapon slots.
 */
package com.braratro.systemui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.bellebex.gameEngine.Form.GameMainMenuFrom;
import com.bellebex.gameEngine.Form.GameUpdateEquipForm;
import com.bellebex.gameEngine.Form.GameUpdateHeroForm;
import com.ltad.core.Adunion;

import game.CGame;
import game.Tools;
import game.XObj.XHero;
import game.XObj.XTrap;
import game.config.dConfig;
import game.touch.GameControlAttack;
import game.touch.GameControlChangeWeapon;
import game.touch.GameControlLeft;
import game.touch.GameControlSkill;
import game.touch.GameControlTurn;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyDialog {
	/**
	 * Activity that every dialog is created on and inflated from; the constructor sets it and
	 * nothing reassigns it.
	 */
	private Activity mActivity;
	/**
	 * Registry from dialog id to its single reusable instance. A dialog object is kept across
	 * shows, and each show builds a new Android Dialog inside it.
	 */
	private HashMap<Integer, GameShowDialog> DialogList = new HashMap<Integer, GameShowDialog>();

	// 全局
	public static int[] honorlocation = new int[2];

	/**
	 * Dialog ids used as DialogList keys. SHOWTITLEDIALOG and SHOWFIRSTPAUSEDIALOG do not appear
	 * in dialogid, so no dialog is registered under them.
	 */
	static public final int SHOWTITLEDIALOG = 0;
	static public final int SHOWPAUSEDIALOG = 1;// 暂停界面
	static public final int TIMEUP_DIALOG = 2;// 游戏结束2
	static public final int SHOWFIRSTPAUSEDIALOG = 3;
	static public final int PASSCIRCLE_DIALOG = 4;
	static public final int SHOWHELP_DIALOG = 5;
	static public final int QUIT_DIALOG = 6;
	/**
	 * True while ShowMessageDialog is on screen; cleared by its dismiss listener and by its
	 * closeDialog.
	 */
	public static boolean isshowMessageDialog = false;
	/**
	 * Chooses what the buttons of ShowTitletipsDialog do (cases -1 to 13), and also gates
	 * ShowBuyBottleSkillDialog's back button and the refresh in ShowHeroDialog. Callers set it
	 * before showing the tip, and that dialog's dismiss listener puts it back to -1.
	 */
	public static int MyDialogIndex = -1;

	static public final int SHOWHELPDIALOG = 7;
	static public final int SHOWCOMMONDIALOG = 8;
	static public final int SHOWWEAPONDIALOG = 9;
	static public final int SHOWHERODIALOG = 10;
	static public final int SHOWBUYWEAPONDIALOG = 12;
	static public final int SHOWTITLETIPSDIALOG = 13;
	static public final int SHOWBOTTLESKILLDIALOG = 17;
	static public final int SHOWMESSAGEDIALOG = 18;// 商店信息确认
	static public final int SHOWABOUTDIALOG = 19;
	/**
	 * Chooses text size, visible buttons and actions in ShowMessageDialog. The weapon shop sets it
	 * to 1 before posting the no-money message and skips posting while it is still 1, so repeated
	 * taps raise only one message until the dismiss resets it to -1.
	 */
	public static int MessageDialogIndex = -1;// 确认菜单索引

	public static boolean isshowPauseCircle = false;// 显示暂停
	public static boolean isshowExitDialog = false;// 显示退出
	public static boolean isshowPauseDialog = false;// 显示暂停
	public static boolean isshowOverdialog = false;// 结束的对话框
	public static boolean isshowHelpdialog = false;// 帮助对话框显示
	public static boolean isshowAboutdialog = false;// 关于对话框显示

	public static boolean isshowtipdialog = false;// 显示提示对话框
	public static boolean isshowherodialog = false;// 显示英雄升级对话框
	public static boolean isshowweapondialog = false;// 显示购买武器对话框
	public static boolean isshowweapondialogex = false;// 显示武器使用对话框
	public static boolean isshowdialogtip = false;// 显示对话框提示对话框

	/**
	 * Progress inside weapon-shop guide step 6 (systemVariates[11] == 6): 0 on open, 1 after
	 * acting on the fourth weapon, 2 after acting on the third, and only at 2 may the back button
	 * leave.
	 */
	public static int helpstep = -1;// 新手引导步骤
	/**
	 * Static flag that shares its name with the closeDialog(int) method; Java keeps fields and
	 * methods apart, so inner classes that say closeDialog mean this boolean. The first tap on a
	 * guide tip sets it, and the step buttons act only once it is true.
	 */
	public static boolean closeDialog = false;// 是否能进行下一步操作
	/**
	 * Views of the hero-upgrade dialog while it is open. Its dismiss listener and closeDialog set
	 * them back to null, which other code uses as the sign that the dialog is gone.
	 */
	public TextView skill = null;
	public TextView money = null;
	public TextView life = null;
	public int showhelptip = -1;
	/**
	 * Cover image of the hero-upgrade dialog; setCoverLength(CGame.Lineage[0], 4) redraws it after
	 * each purchase.
	 */
	public MyCoverImageView herowolf;
	private int flashing = 0;// 闪烁
	/**
	 * Stays false until every result counter of TimeUpDialog has finished, so the exit button
	 * cannot leave the level screen early.
	 */
	private boolean isclickOk = false;// 结束的时候是否能够点击
	/**
	 * Frame counter that drives the blinking hand hints. The guide tip dialog and the hero dialog
	 * share it, and each resets it to 0 when it opens.
	 */
	private int tipsindex = 0;
	/**
	 * Rows for the ListView filled by setListData: one map per message, with keys messagetitle and
	 * messagesum.
	 */
	public ArrayList<HashMap<String, Object>> mData;
	/**
	 * Price labels of the hero dialog for life, turn, mana and attack; a label is hidden once that
	 * attribute's level reaches 5.
	 */
	public TextView lifecost;
	public TextView turncost;
	public TextView mpcost;
	public TextView attackcost;

	// dialog 对话框index
	private int dialogid[] = { SHOWPAUSEDIALOG, QUIT_DIALOG, PASSCIRCLE_DIALOG,
			SHOWHELP_DIALOG,TIMEUP_DIALOG, SHOWHELPDIALOG, SHOWCOMMONDIALOG,
			SHOWWEAPONDIALOG, SHOWHERODIALOG, SHOWBUYWEAPONDIALOG,
			SHOWTITLETIPSDIALOG, SHOWBOTTLESKILLDIALOG, SHOWMESSAGEDIALOG,
			SHOWABOUTDIALOG };
	
	/**
	 * Dialog classes paired by position with dialogid; for example SHOWHELPDIALOG maps to
	 * ShowDialogTipDialog and SHOWCOMMONDIALOG to ShowDialogDialog. Each class needs a public
	 * constructor reachable as (MyDialog) for getInstanceDialog.
	 */
	private Class dialogClass[] = { ShowPauseDialog.class,
			ShowExitDialog.class, PauseCircleDialog.class,
			ShowHelpDialog.class,TimeUpDialog.class, ShowDialogTipDialog.class,
			ShowDialogDialog.class, ShowWeaponDialog.class,
			ShowHeroDialog.class, ShowBuyWeaponDialog.class,
			ShowTitletipsDialog.class, ShowBuyBottleSkillDialog.class,
			ShowMessageDialog.class,ShowAboutDialog.class };

	/**
	 * Buy/equip/unequip buttons of the weapon shop; weaponN stands for weaponstate[N-1].
	 * dialogchangeHeroWeapon updates them, and they are null whenever the shop is closed.
	 */
	public ImageView weapon1;
	public ImageView weapon2;
	public ImageView weapon3;
	public ImageView weapon4;
	public ImageView weapon5;

	/**
	 * Equipped markers of the five shop slots, redrawn through GameUpdateEquipForm.setequipedImage
	 * at the end of each dialogchangeHeroWeapon call.
	 */
	public ImageView weaponeEuip1;
	public ImageView weaponeEuip2;
	public ImageView weaponeEuip3;
	public ImageView weaponeEuip4;
	public ImageView weaponeEuip5;

	/**
	 * Attribute icons of the open hero dialog. ShowTitletipsDialog cases 4 to 7 refresh them only
	 * while they are not null.
	 */
	public ImageView Itemhp;
	public ImageView Itemturn;
	public ImageView Itemmp;
	public ImageView Itemattack;

	/**
	 * Attribute value labels of the hero dialog, paired with Itemhp, Itemturn, Itemmp and
	 * Itemattack.
	 */
	public TextView text1;
	public TextView text2;
	public TextView text3;
	public TextView text4;

	/**
	 * The Context must be an Activity, because the cast here fails otherwise and Dialog creation
	 * needs an Activity window.
	 */
	public MyDialog(Context mActivity) {
		this.mActivity = (Activity) mActivity;
	}

	/**
	 * Returns the live registry itself, so changes a caller makes to it affect showDialog and
	 * closeDialog.
	 */
	public HashMap getDialogList() {
		return DialogList;
	}

	/**
	 * 初始化游戏所有的对话框列表
	 */
	public void initDialogList() {
		// Must run before any showDialog or closeDialog call. Each pass creates the dialog for
		// position i, hands it the Activity through setContent and registers it under dialogid[i].
		GameShowDialog GSdialog = null;
		for (int i = 0; i < dialogid.length; i++) {
			GSdialog = getInstanceDialog(dialogClass[i]);
			GSdialog.setContent(mActivity);
			regDialog(dialogid[i], GSdialog);
		}
	}

	/**
	 * 获取Dialog实例
	 * 
	 * @param Dialogclass
	 */
	public GameShowDialog getInstanceDialog(Class<?> Dialogclass) {
		// Creates a dialog from its class through the constructor that takes a MyDialog. Every
		// reflection exception is printed and the method then returns null.
		GameShowDialog dialog = null;
		try {

			// The dialog classes are non-static inner classes, so Java adds the enclosing MyDialog
			// as the first constructor parameter; that is why the lookup asks for a constructor
			// taking MyDialog.class.
			Constructor<?> con = Dialogclass
					.getConstructor(new Class[] { MyDialog.class });
			// The enclosing instance passed is CGame.myDialog, not this, so the fields each dialog
			// writes (weapon1, herowolf, text1 and so on) live on CGame.myDialog.
			dialog = (GameShowDialog) con.newInstance(CGame.myDialog);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * 注册Dialog
	 * 
	 * @param id
	 * @param dialog
	 */
	public void regDialog(int id, GameShowDialog dialog) {
		// HashMap.put replaces any dialog already stored under the same id.
		DialogList.put(id, dialog);
	}

	/**
	 * 释放Dialog 包括dialog的缓存引用
	 * 
	 * @param id
	 */
	public void realseDialog(int id) {
		// Drops the registry entry; a later showDialog or closeDialog with this id finds nothing.
		DialogList.remove(id);
	}

	/**
	 * 显示Dialog
	 * 
	 * @param id
	 */
	public void showDialog(int id,Object param) {
		 // The id must be registered; param goes through unchanged, and most dialogs cast it to
		 // String[] and read entry 0 as their message.
		 DialogList.get(id).showDialog(param);
	}

	public void closeDialog(int id) {
		// Asks the registered dialog to dismiss itself; each subclass clears its own flags.
		DialogList.get(id).closeDialog();
	}
	
	// *******************************************信息（显示列表的数据）******************************************//

	public void setListData(ListView listview, Context context) {
		// Rebuilds mData before the adapter is attached, because MyAdapter reads mData on every
		// getCount and getView call.
		mData = getData(context);
		MyAdapter adapter = new MyAdapter(context);
		listview.setAdapter(adapter);
	}

	/**
	 * Counts shown after each title in the message list, paired with messagetitle by index; both
	 * arrays hold eight entries.
	 */
	String messagesum[] = new String[] { "2", "3", "4", "5", "2", "3", "4", "5" };
	String messagetitle[] = new String[] { "\ufffd\ufffd\ufffd\ufffd\ufffd", "\u0421\ufffd\ufffd\ufffd\ufffd",
			"\u0421\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
			"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\u0421\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
			"\u0421\ufffd\ufffd\ufffd\ufffd\ufffd",
			"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" };

	/**
	 * Builds one map per title. The loop runs over messagetitle.length and indexes messagesum with
	 * the same i, so messagesum must be at least as long.
	 */
	private ArrayList<HashMap<String, Object>> getData(Context context) {

		int i = 0;

		HashMap<String, Object> map;
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (i = 0; i < messagetitle.length; i++) {
			map = new HashMap<String, Object>();
			map.put("messagesum", messagesum[i]);
			map.put("messagetitle", messagetitle[i]);
			list.add(map);
		}
		return list;
	}

	/**************************************** * list库存中的物品 ****************************************/
	/**
	 * 装备或卸下武器
	 * 
	 * @param index
	 * @param isload
	 * @param isgiftchange
	 */
	public void dialogchangeHeroWeapon(int index, boolean isload,
			boolean isgiftchange) {
		// Loading: the weapon goes into the first free slot (-1). When every slot is taken, the
		// oldest weapon in slot 0 is dropped and the new one is appended at the end.
		if (isload) {
			boolean hadEquiped = false;
			// hadEquiped turns true as soon as a free slot takes the weapon; the loop then stops,
			// so only one slot is filled.
			for (int i = 0; i < XHero.weaponInpacket.length; i++) {
				if (XHero.weaponInpacket[i] == -1) {
					hadEquiped = true;
					XHero.weaponInpacket[i] = (short) index;
					break;
				}
			}
			// All slots are full. Slot 0's weapon goes back to the owned-but-unequipped state
			// (weaponstate 0), and its shop button, if the shop is open, shows the equip image
			// again.
			if (!hadEquiped) {
				// Only weapons 0 to 4 have shop buttons and weaponstate entries touched here; any
				// other value in slot 0 skips this reset but is still shifted out below.
				if (XHero.weaponInpacket[0] >= 0
						&& XHero.weaponInpacket[0] <= 4)
				{
					int weapon = XHero.weaponInpacket[0];
					CGame.weaponstate[weapon] = 0;
					switch (XHero.weaponInpacket[0]) {
					case 0:
						if (weapon1 != null) {
							weapon1.setBackgroundResource(R.drawable.equip);
							weapon1.postInvalidate();
						}
						break;
					case 1:
						if (weapon2 != null) {
							weapon2.setBackgroundResource(R.drawable.equip);
							weapon2.postInvalidate();
						}
						break;
					case 2:
						if (weapon3 != null) {
							weapon3.setBackgroundResource(R.drawable.equip);
							weapon3.postInvalidate();
						}
						break;
					case 3:
						if (weapon4 != null) {
							weapon4.setBackgroundResource(R.drawable.equip);
							weapon4.postInvalidate();
						}
						break;
					case 4:
						if (weapon5 != null) {
							weapon5.setBackgroundResource(R.drawable.equip);
							weapon5.postInvalidate();
						}
						break;
					}
					// If the dropped weapon was the one in hand, the hand switches to the new
					// weapon for a gift change, or else to slot 1.
					if (weapon == XHero.weaponKind) {
						XHero.weaponKindEx = -1;
						if (isgiftchange) {
							XHero.weaponKind = index;
						} else {
							XHero.weaponKind = XHero.weaponInpacket[1];
						}
					}
				}
				// 首先每一次当前只能有两把枪装备
				dialogchangeHeroWeapon(XHero.weaponInpacket[0], false, false);
				// 优先插入数组中
				for (int i = 0; i < XHero.weaponInpacket.length - 1; i++) {
					// Worked case with two slots {0, 2} and index 3: the recursive unload cleared
					// slot 0, the shift gives {2, 2}, and the last slot becomes 3, leaving {2, 3}.
					// The hand then takes slot 0, which is weapon 2, unless this is a gift change.
					XHero.weaponInpacket[i] = XHero.weaponInpacket[i + 1];
				}
				// The new weapon always takes the last slot after the shift.
				XHero.weaponInpacket[XHero.weaponInpacket.length - 1] = (short) index;
				// 然后将第二把设置成默认
				if (isgiftchange) {
					XHero.weaponKind = index;
				} else {
					XHero.weaponKind = XHero.weaponInpacket[0];
				}
			}
		} else {
			// Unloading: the first slot holding index becomes -1. If that was slot 0 or 1, the
			// hand switches to the other of those two slots, or to -1 when that slot is empty too.
			for (int i = 0; i < XHero.weaponInpacket.length; i++) {
				if (index == XHero.weaponInpacket[i]) {
					XHero.weaponInpacket[i] = -1;
					// Only slots 0 and 1 move the hand; clearing a later slot leaves weaponKind
					// and weaponKindEx as they are.
					if (i == 0) {
						if (XHero.weaponInpacket[i + 1] != -1) {
							XHero.weaponKindEx = -1;
							XHero.weaponKind = XHero.weaponInpacket[i + 1];// 设置成另外一把
						} else {
							XHero.weaponKindEx = -1;
							XHero.weaponKind = -1;
						}
					} else if (i == 1) {
						if (XHero.weaponInpacket[0] != -1) {
							XHero.weaponKindEx = -1;
							XHero.weaponKind = XHero.weaponInpacket[0];
						} else {
							XHero.weaponKindEx = -1;
							XHero.weaponKind = -1;
						}
					}
					break;
				}
			}
		}
		// Redraws all five equipped markers after either branch. The views are read from
		// CGame.myDialog because they are null when the shop is closed.
		GameUpdateEquipForm.setequipedImage(CGame.myDialog.weaponeEuip1, 0);
		GameUpdateEquipForm.setequipedImage(CGame.myDialog.weaponeEuip2, 1);
		GameUpdateEquipForm.setequipedImage(CGame.myDialog.weaponeEuip3, 2);
		GameUpdateEquipForm.setequipedImage(CGame.myDialog.weaponeEuip4, 3);
		GameUpdateEquipForm.setequipedImage(CGame.myDialog.weaponeEuip5, 4);
	}

	/**************************************** * 背包中的物品 ****************************************/
	public int ImgresID[] = new int[] { R.drawable.buy, R.drawable.equip,
			R.drawable.uninstall };

	/**
	 * type 0购买 1装备 2卸下
	 */
	public void setImageViewBg(ImageView ImgView, int type) {
		// type 0, 1 and 2 choose buy, equip and uninstall from ImgresID; a null view or any other
		// type leaves the background unchanged.
		if (ImgView != null) {
			switch (type) {
			case 0:
				ImgView.setBackgroundResource(ImgresID[type]);
				break;
			case 1:
				ImgView.setBackgroundResource(ImgresID[type]);
				break;
			case 2:
				ImgView.setBackgroundResource(ImgresID[type]);
				break;
			}
		}
	}

	// ************************************暂停界面******************************//
	public class ShowPauseDialog extends GameShowDialog {
		/**
		 * Created anew on every show. closeDialog tests isShowing, so a dialog that is already
		 * dismissed is not dismissed twice.
		 */
		Dialog dialog = null;

		@Override
		public void showDialog(Object param) {
			// Full-screen style, full-screen window flag and a transparent background, so only the
			// inflated layout is visible over the game.
			dialog = new Dialog(mActivity, com.Garbeno.GhostGun.en.R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			// requestFeature has to come before setContentView, as Android requires;
			// setContentView is called further down for that reason.
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.gamepause, null);
			// Raised before any button can act, so game code sees the pause screen as open from
			// the start.
			MyDialog.isshowPauseDialog = true;
			// 继续
			Button Continue = (Button) layout.findViewById(R.id.gamecontinue);
			Continue.setBackgroundResource(R.drawable.continuebtn);
			Continue.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Continue only unpauses and dismisses; the dismiss listener clears the
					// remaining flags.
					CGame.m_gamePause = false;
					dialog.dismiss();
				}
			});
			// 帮助
			Button help = (Button) layout.findViewById(R.id.pausehelp);
			help.setBackgroundResource(R.drawable.helpbtn);
			help.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Help opens on top while this pause dialog stays open, and the game stays
					// paused.
					CGame.m_gamePause = true;
					CGame.myDialog.showDialog(SHOWHELP_DIALOG,null);
				}});
			// 重新开始
			Button RestartLevel = (Button) layout.findViewById(R.id.pauseretry);
			RestartLevel.setBackgroundResource(R.drawable.restartbtn);
			RestartLevel.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// While another confirmation tip is open (isshowdialogtip), the tap is
					// ignored, so only one confirmation is shown at a time.
					if (!isshowdialogtip) {
						// Index 12 makes the confirmation's OK button restart the current level;
						// the same index also goes to the tip as a string in param[1].
						MyDialogIndex = 12;
						String param[] = { MainActivity
								.getResString(R.string.sure_exit_game2),
								Integer.toString(MyDialogIndex) };
						CGame.myDialog.showDialog(SHOWTITLETIPSDIALOG,param);
					}
				}
			});
			// 返回游戏选择level的界面
			Button Mainmenu = (Button) layout.findViewById(R.id.backmenu);
			Mainmenu.setBackgroundResource(R.drawable.backmenubtn);
			Mainmenu.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!isshowdialogtip) {
						// Index 11 makes the confirmation's OK button leave for the menu (state
						// 19).
						MyDialogIndex = 11;
						String param[] = { MainActivity
								.getResString(R.string.sure_exit_game2menu),
								Integer.toString(MyDialogIndex) };
						CGame.myDialog.showDialog(SHOWTITLETIPSDIALOG,param);
					}
				}
			});
			TextView money = (TextView) layout.findViewById(R.id.heromoney);
			// Money is split across two digit views: tens and above in heromoney, units in
			// heromoney1. For 347 they read "34" and "7"; below 10, for example 7, the first view
			// is hidden and the second reads "7".
			if (XHero.getMoney() < 10) {
				money.setVisibility(View.GONE);
			} else {
				money.setText(Integer.toString(XHero.getMoney() / 10));
			}
			TextView money1 = (TextView) layout.findViewById(R.id.heromoney1);
			money1.setText(Integer.toString(XHero.getMoney() % 10));
			final Button pausemusic = (Button) layout
					.findViewById(R.id.pausemusic);
			if (CGame.m_isMusicOn)
				pausemusic.setBackgroundResource(R.drawable.gamemusicbtn);
			else pausemusic.setBackgroundResource(R.drawable.gamemusicbtn1);
			pausemusic.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Turning music off pauses the current track; turning it on pauses it, then
					// restarts background music through playbgMusicLogic(true).
					if (CGame.m_isMusicOn) {
						CGame.m_isMusicOn = false;
						pausemusic
								.setBackgroundResource(R.drawable.gamemusicbtn1);
						MainActivity.GameMusic.pauseBgMusic(CGame.curplaybgMusic);
					} else {
						CGame.m_isMusicOn = true;
						MainActivity.GameMusic.pauseBgMusic(CGame.curplaybgMusic);
						CGame.playbgMusicLogic(true);
						pausemusic
								.setBackgroundResource(R.drawable.gamemusicbtn);
					}
				}
			});

			final Button effectmusic = (Button) layout
					.findViewById(R.id.pauseeffect);
			if (CGame.m_isEffectOn)
				effectmusic
						.setBackgroundResource(R.drawable.musiceffectbtn);
			else
				effectmusic
						.setBackgroundResource(R.drawable.musiceffectbtn1);
			effectmusic.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (CGame.m_isEffectOn) {
						CGame.m_isEffectOn = false;
						effectmusic
								.setBackgroundResource(R.drawable.musiceffectbtn1);
					} else {
						CGame.m_isEffectOn = true;
						effectmusic
								.setBackgroundResource(R.drawable.musiceffectbtn);
					}
				}
			});
			// Runs however the dialog closes: it unpauses, leaves the no-UI run mode and clears
			// the pause flag.
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							CGame.m_gamePause = false;
							if (CGame.GameRunNoUI) {
								CGame.GameRunNoUI = false;
							}
							MyDialog.isshowPauseDialog = false;
						}
					});
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			// An interstitial ad is requested after the dialog is up, but only when none is
			// already showing and the ad config enables the game_pause slot.
			if (!MainActivity.instance.isOnAds && CGame.ad.getad("game_pause")) {
				Adunion.getInstance(MainActivity.instance).showInterstitialAd(
						"gamepause");
			}
		}
		@Override
		public void closeDialog() {
			// Clears the flags here as well as in the dismiss listener, so they are false as soon
			// as this call returns.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				CGame.m_gamePause = false;
				MyDialog.isshowPauseDialog = false;
			}
		}
	}
	//************************************开始界面的关于界面******************************//
		public class ShowAboutDialog extends GameShowDialog {
			/**
			 * Set to null on dismiss; the exit handler and closeDialog check for null before
			 * dismissing.
			 */
			Dialog dialog = null;
			@Override
			public void showDialog(Object param) {
				dialog = new Dialog(mActivity,
						R.style.Dialog_Fullscreen);
				dialog.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(0));
				dialog.getWindow().requestFeature(
						Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = LayoutInflater.from(mActivity);
				View layout = inflater.inflate(R.layout.abouttip, null);
				MyDialog.isshowAboutdialog = true;
				//对话框显示
				TextView abouttext = (TextView) layout.findViewById(R.id.gameabout);
				// ScrollingMovementMethod lets the text scroll inside the TextView when it is
				// longer than the view.
				abouttext.setMovementMethod(new ScrollingMovementMethod());
				abouttext.setTextSize(17);
				// The text is built from resource strings plus the app name and the installed
				// version name, with each part on its own line.
				abouttext.setText(MainActivity
						.getResString(R.string.gameabout1)
						+ MainActivity.getResString(R.string.app_name)
						+ "\n"
						+ MainActivity.getResString(R.string.gameabout2)
						+ MainActivity.instance.info.versionName
						+ "\n"
						+ MainActivity.getResString(R.string.gameabout3));
				//退出
				LinearLayout exitabout = (LinearLayout) layout.findViewById(R.id.exitabout);
				exitabout.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
				dialog.setContentView(layout);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				// Registered after show, which still works because the listener is only called
				// when the dialog is dismissed.
				dialog
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface arg0) {
								MyDialog.isshowAboutdialog = false;
								dialog = null;
							}
						});
			}
			@Override
			public void closeDialog() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					MyDialog.isshowAboutdialog = false;
					dialog  = null ;
				}
			}
		}
	/**
	 * 购买药瓶或技能的对话框
	 * 
	 */
	public class ShowBuyBottleSkillDialog extends GameShowDialog {
		/**
		 * Shows the message in param[0]; its back button acts only while MyDialogIndex is 1 or 2.
		 */
		Dialog dialog = null;
		@Override
		public void showDialog(Object param) {
			// param must be a String array with at least one entry; entry 0 is the message text.
			final String[] data = (String[])param;
			dialog = new Dialog(mActivity,
					R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.buyweapontitle, null);
			MyDialog.isshowweapondialogex = true;

			// circleWidth and circleHeight are zeroed on opening, the same as in the other tip
			// dialogs.
			CGame.circleHeight = 0;
			CGame.circleWidth = 0;
			TextView dialogtext = (TextView) layout.findViewById(R.id.buyweapon);
			dialogtext.setText(data[0]);
			LinearLayout layout1 = (LinearLayout)layout.findViewById(R.id.weaponIcon);
			if (MyDialogIndex == 1) {
			} else {
			}

			LinearLayout back = (LinearLayout) layout.findViewById(R.id.buyweaponback);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Any other MyDialogIndex makes the back tap do nothing, and the dialog cannot
					// be cancelled, so it stays open.
					if (MyDialogIndex >= 1 && MyDialogIndex <= 2) {
						MyDialogIndex = -1;
						CGame.m_gamePause = false;
						CGame.setState((byte) 4);
						dialog.dismiss();
					}
				}
			});
			// Resumes the game in state 4 and leaves no-UI mode whenever this dialog closes.
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							MyDialog.isshowweapondialogex = false;
							CGame.m_gamePause = false;
							dialog = null;
							CGame.GameRunNoUI = false;
							CGame.setState((byte) 4);
						}
					});
			dialog.setContentView(layout);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		@Override
		public void closeDialog() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				MyDialog.isshowweapondialogex = false;
				// closeDialog also asks for state 8.
				CGame.setState((byte) 8);
			}
		}
	}

	/**
	 * 购买试用武器的对话框
	 * 
	 */
	public class ShowBuyWeaponDialog extends GameShowDialog {
		/**
		 * Shop tip for a trial weapon. systemVariates[15] holds the weapon shown (1 to 4) and is
		 * cleared to 0 when the player taps back.
		 */
		Dialog dialog = null;
		@Override
		public void showDialog(Object param) {
			// Entry 0 is the message. It is also compared with the buytips string to find out
			// whether the demo weapon's time has run out.
			final String[] data = (String[])param;
			dialog = new Dialog(mActivity,
					R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.buyweapontitle, null);
			MyDialog.isshowweapondialogex = true;

			CGame.circleHeight = 0;
			CGame.circleWidth = 0;
			TextView dialogtext = (TextView) layout.findViewById(R.id.buyweapon);
			dialogtext.setTextSize(15);
			dialogtext.setText(data[0]);
			// 武器图标
			LinearLayout drawIcon = (LinearLayout)layout.findViewById(R.id.weaponIcon);
			// Values 1 to 4 choose the icons weapon2 to weapon5; any other value keeps the
			// layout's own background.
			if(CGame.systemVariates[15] == 1){
				drawIcon.setBackgroundResource(R.drawable.weapon2);
			}
			else if(CGame.systemVariates[15] == 2){
				drawIcon.setBackgroundResource(R.drawable.weapon3);
			}
			else if(CGame.systemVariates[15] == 3){
				drawIcon.setBackgroundResource(R.drawable.weapon4);
			}
			else if(CGame.systemVariates[15] == 4){
				drawIcon.setBackgroundResource(R.drawable.weapon5);
			}

			LinearLayout back = (LinearLayout) layout.findViewById(R.id.buyweaponback);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// A value of 0 means the tip was already handled, so further taps do nothing.
					if (CGame.systemVariates[15] >= 1) {
						CGame.systemVariates[15] = 0;
						if (dialog != null) {
							dialog.dismiss();
						}
						CGame.m_gamePause = false;
						// When the message is the buytips text, the demo ends: the timer is
						// zeroed, the demo weapon is taken back if there is one, and the hero
						// returns to state 0.
						if(data[0].equals(MainActivity.getResString(R.string.buytips))){
							CGame.DemoTime = 0;
							if(CGame.DemoWeapon != -1){
								CGame.clearGiftWeapon(CGame.DemoWeapon, false);
								CGame.DemoWeapon = -1;
							}
							CGame.curHero.setState((short) 0);
						}
						CGame.GameRunNoUI = false;
						CGame.setState((byte) 4);
					}
				}
			});
			dialog.setContentView(layout);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							MyDialog.isshowweapondialogex = false;
							dialog = null;
						}
					});
		}

		@Override
		public void closeDialog() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				MyDialog.isshowweapondialogex = false;
				CGame.setState((byte) 8);
			}
		}
	}


	// ************************************结束界面******************************//
	public class TimeUpDialog extends GameShowDialog {
		/**
		 * Level result screen. Counters animate one after another, and the exit button leaves the
		 * level once all of them have finished.
		 */
		Dialog timeUpDialog = null;

		@Override
		public void showDialog(Object param) {
			timeUpDialog = new Dialog(mActivity, com.Garbeno.GhostGun.en.R.style.Dialog_Fullscreen);
			timeUpDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			timeUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			timeUpDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.levelpass, null);
			// The flag is raised before any counter starts, so game code treats the result screen
			// as open at once.
			MyDialog.isshowOverdialog = true;
			// Reset on each show; the onPreDraw listener below sets it once all counters have
			// finished.
			isclickOk = false;
			// 退出
			Button exitdialog = (Button) layout.findViewById(R.id.exitdialog);
			exitdialog.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Cleared at once, so a second tap cannot run the leave steps a second time.
					if (isclickOk) {
						isclickOk = false;
						// Progress is unlocked only if the hero has life left, holds HP bottles or
						// has extra lives. Finishing level 3, 7, 11, 14, 18, 23, 27 or 32 opens
						// GameLock entries 0 to 7 in that order.
						if (CGame.curHero.property[4] > 0|| CGame.HpbottleNum > 0||CGame.addLife>0) {
							switch (CGame.curLevelID) {
							case 3:
								CGame.GameLock[0]  = 1;
								break;
							case 7:
								CGame.GameLock[1] = 1;
								break;
							case 11:
								CGame.GameLock[2] = 1;
								break;
							case 14:
								CGame.GameLock[3] = 1;
								break;
							case 18:
								CGame.GameLock[4] = 1;
								break;
							case 23:
								CGame.GameLock[5] = 1;
								break;
							case 27:
								CGame.GameLock[6] = 1;
								break;
							case 32:
								CGame.GameLock[7] = 1;
								break;
							}
						}
						// Every gift weapon is taken back before saving, so trial weapons do not
						// carry over to the menu.
						for(int i=0;i<CGame.weapongift.length;i++){
							CGame.clearGiftWeapon(i, false);
						}
						CGame.saveLevel();
						CGame.GameRunNoUI = false;
						// Switches to state 15 and view 3; music is then restarted through
						// playbgMusicLogic(false) while it is enabled.
						CGame.setState((byte) 15);
						MainActivity.viewManager
								.changeGameView(3, false);
						// 如果音乐打开
						if (CGame.m_isMusicOn) {
							CGame.pausebgMusicLogic();
							CGame.playbgMusicLogic(false);
						}
						if (timeUpDialog != null) {
							timeUpDialog.dismiss();
						}
					}
				}
			});
			// 第一块过关信息
			ImageView passscore = (ImageView) layout
					.findViewById(R.id.passscore);
			// Kept hidden until the onPreDraw listener picks a grade image and shows it.
			passscore.setVisibility(View.GONE);
			final MyImageTextView pass12num = (MyImageTextView) layout.findViewById(R.id.pass12num);
			pass12num.setNum(1, 3, 3,5);
			// Remaining life as a whole percent: property[4] 45 of property[5] 60 gives 45*100/60
			// = 75. A negative result is clamped to 0.
			int hp = CGame.curHero.property[4]*100/CGame.curHero.property[5];
			hp = hp < 0 ? 0 : hp;
			pass12num.setMaxNum(hp);
			pass12num.addNum(20);
			pass12num.Isrefurbish(true, true);
			final MyImageTextView pass21num = (MyImageTextView) layout.findViewById(R.id.pass21num);
			pass21num.setNum(1, 3, 3,5);
			pass21num.setMaxNum(CGame.useKillerskill);
			pass21num.addNum(2);
			pass21num.setVisibility(View.GONE);
			final MyImageTextView pass22num = (MyImageTextView) layout.findViewById(R.id.pass22num);
			pass22num.setNum(1, 3, 3,5);
			pass22num.setMaxNum(CGame.superKillernum);
			pass22num.addNum(2);
			pass22num.setVisibility(View.GONE);
			final MyImageNumView passrewardnum = (MyImageNumView) layout.findViewById(R.id.passrewardnum);
			passrewardnum.setNumImage(CGame.uipassnumber);
			passrewardnum.setNum(1, 3, 3,150);
			// Reward tiers: at least 80 percent with more than 10 killer skills gives 1500; at
			// least 50 percent gives 800. Otherwise life above 0 or property[20] above 0 gives
			// 500, and flag 8192 gives 0; for 75 percent the reward is 800.
			if(CGame.curHero.property[4]*100/CGame.curHero.property[5] >= 80&&CGame.useKillerskill>10){
				passrewardnum.setMaxNum(1500);
			}
			else if(CGame.curHero.property[4]*100/CGame.curHero.property[5] >= 50){
				passrewardnum.setMaxNum(800);
			}
			else{
				//生命值大于0 或者有辅助药品
				if(CGame.curHero.property[4] > 0||CGame.curHero.property[20] > 0){
					passrewardnum.setMaxNum(500);
				}
				else if(CGame.curHero.checkFlag(8192))
					passrewardnum.setMaxNum(0);
			}
			// The reward is added to money and saved now, before its counter runs, so leaving
			// early does not lose it.
			XHero.addMoney(passrewardnum.getMaxNum());
			CGame.saveLevel();
			passrewardnum.addNum(50);
			passrewardnum.setVisibility(View.GONE);
			final TextView pass11num = (TextView) layout.findViewById(R.id.passcombonum);
			// Converts the frame count to time, with FPS_RATE taken as milliseconds per frame:
			// 125000 ms gives 125 s, so minute 2 and second 5, shown as 2'5''.
			int second = CGame.gameTimer * dConfig.FPS_RATE / 1000 % 60; 
			int minute = CGame.gameTimer * dConfig.FPS_RATE / 1000 / 60; 

			pass11num.setText(minute+"'"+second+"''");
			// The listener runs before every draw and never removes itself, so it checks the
			// counters again on each frame.
			pass11num
					.getViewTreeObserver()
					.addOnPreDrawListener(
							new ViewTreeObserver.OnPreDrawListener() {
								public boolean onPreDraw() {
									// Each counter is shown and started only once the one before
									// it has reached its top: life percent, then killer skills,
									// then super kills, then the reward.
									if (pass12num.is_TopNum()) {
										pass21num.setVisibility(View.VISIBLE);
										pass21num.Isrefurbish(true, true);
									}
									if (pass21num.is_TopNum()) {
										pass22num.setVisibility(View.VISIBLE);
										pass22num.Isrefurbish(true, true);
									}
									if (pass22num.is_TopNum()) {
										passrewardnum.setVisibility(View.VISIBLE);
										passrewardnum.Isrefurbish(true, true);
									}
									// While the reward counter passes nodes 1 to 4 of 5, effect
									// sound 42 plays.
									if (passrewardnum.is_NodeNum(1, 5)||
											passrewardnum.is_NodeNum(2, 5)||
											passrewardnum.is_NodeNum(3, 5)||
											passrewardnum.is_NodeNum(4, 5)) {
										MainActivity.GameMusic
												.playEffectMusic(42);
									}
									// 显示游戏通关信息
									if (pass12num.is_TopNum()
											&& pass12num.getVisibility() == View.VISIBLE
											&& pass21num.is_TopNum()
											&& pass21num.getVisibility() == View.VISIBLE
											&& pass22num.is_TopNum()
											&& pass22num.getVisibility() == View.VISIBLE&&passrewardnum.is_TopNum()) {
										// Exit opens up here. The grade image follows tiers like
										// the reward's, except that the third grade checks extra
										// lives, HP bottles or life above 0.
										isclickOk = true;
										if(CGame.curHero.property[4]*100/CGame.curHero.property[5] >= 80&&CGame.useKillerskill>10){
											passscore.setBackgroundResource(R.drawable.level1);
										}
										else if(CGame.curHero.property[4]*100/CGame.curHero.property[5] >= 50){
											passscore.setBackgroundResource(R.drawable.level2);
										}
										else{
											//生命值大于0 或者有辅助药品
											if(CGame.addLife >0||CGame.HpbottleNum > 0 ||CGame.curHero.property[4] > 0){
												passscore.setBackgroundResource(R.drawable.level3);
											}
											else if(CGame.curHero.checkFlag(8192))
												passscore.setBackgroundResource(R.drawable.level4);
										}
										passscore.setVisibility(View.VISIBLE);
									}
									// Returning true lets each frame draw.
									return true;
								}
							});

			timeUpDialog.setContentView(layout);
			timeUpDialog.setCancelable(false);
			timeUpDialog.setCanceledOnTouchOutside(false);
			timeUpDialog.show();
			// The ad slot key uses the 1-based big level, so myBigLevelID 0 checks game_level_1.
			if (!MainActivity.instance.isOnAds
					&& CGame.ad.getad("game_level_" + (CGame.cGame.myBigLevelID+1))) {
				Adunion.getInstance(MainActivity.instance)
						.showInterstitialAd("gamegift");
			}
			timeUpDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							MyDialog.isshowOverdialog = false;
							timeUpDialog = null;
						}
					});
		
		}


		@Override
		public void closeDialog() {
			if (timeUpDialog != null && timeUpDialog.isShowing()) {
				timeUpDialog.dismiss();
				MyDialog.isshowOverdialog = false;
			}
		}
	}

	// ************************************游戏暂停界面******************************//
	public class PauseCircleDialog extends GameShowDialog {
		Dialog CircleDialog = null;
		
	
		@Override
		public void showDialog(Object param) {

			// Uses the default dialog theme and has no buttons, so only
			// closeDialog(PASSCIRCLE_DIALOG) can close it.
			CircleDialog = new Dialog(mActivity);
			CircleDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			CircleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			CircleDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.pause, null);
			MyDialog.isshowPauseCircle = true;
			CircleDialog.setContentView(layout);
			CircleDialog.setCancelable(false);
			CircleDialog.setCanceledOnTouchOutside(false);
			CircleDialog.show();
			CircleDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							// Closing this dialog also ends the pause.
							CircleDialog = null;
							MyDialog.isshowPauseCircle = false;
							CGame.m_gamePause = false;
						}
					});
		}

		@Override
		public void closeDialog() {
			if (CircleDialog != null && CircleDialog.isShowing()) {
				CircleDialog.dismiss();
				MyDialog.isshowPauseCircle = false;
				CGame.m_gamePause = false;
			}
		}
	}
	//***********************************游戏指导界面*******************************//
	public class ShowHelpDialog extends GameShowDialog {
		/**
		 * In-game help; it pauses the game when shown, and the pause dialog's help button opens
		 * it.
		 */
		Dialog dialog = null;

		@Override
		public void showDialog(Object param) {
			dialog = new Dialog(mActivity,
					R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.helptip, null);
			MyDialog.isshowHelpdialog = true;
			// The close button's dismiss leaves the pause set, and only closeDialog clears it.
			CGame.m_gamePause = true;
			// 关闭
			LinearLayout exithelp = (LinearLayout) layout.findViewById(R.id.exithelp);
			exithelp.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							MyDialog.isshowHelpdialog = false;
							dialog = null;
						}
					});
			dialog.setContentView(layout);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		@Override
		public void closeDialog() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				CGame.m_gamePause = false;
				MyDialog.isshowHelpdialog = false;
				dialog = null;
			}
		}
	}
	
	/**
	 * 退出对话框
	 * 
	 */
	public class ShowExitDialog extends GameShowDialog {
		/**
		 * Registered under QUIT_DIALOG; both methods are empty, so showing or closing that id has
		 * no visible effect.
		 */
		Dialog dialog = null;

		@Override
		public void showDialog(Object param) {
		}
		@Override
		public void closeDialog() {
		}
	
	}
	// *********************************新手引导提示*******************************//
	public class ShowDialogTipDialog extends GameShowDialog{

		/**
		 * Guide step dialog. systemVariates[11] is the current step: 1 move, 2 close attack, 3
		 * turn, 4 shoot, 5 change weapon, 7 skill, 8 hero upgrade, 9 weapon shop.
		 */
		Dialog dialog = null;
		@Override
		public void showDialog(Object param) {
			// param[0] is the guide text shown at the top.
			final String[] data = (String[])param;
			dialog = new Dialog(mActivity,
					R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			final View layout = inflater.inflate(R.layout.helpdialogtitle, null);
			// Reset on each show, so the first tap only hides the text before a step button can
			// act.
			MyDialog.closeDialog = false;
			MyDialog.isshowtipdialog = true;
			// Restarts the blink cycle, so the hand hint starts visible.
			tipsindex = 0;
			CGame.circleHeight = 0;
			CGame.circleWidth = 0;
			final TextView dialogtext = (TextView) layout.findViewById(R.id.dialogtext);
			dialogtext.setText(data[0]);
			//提示
			final LinearLayout helpclose = (LinearLayout) layout.findViewById(R.id.helpclose);
			helpclose.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// First tap: the text and the tip's backdrop disappear, and the step buttons
					// start to respond.
					if(!closeDialog){
						closeDialog = true;
						dialogtext.setVisibility(View.GONE);
						helpclose.setBackgroundResource(R.drawable.transpartent);
					}
				}
			});
			//移动
			if(CGame.systemVariates[11] >0){
				// Each step button acts only when the tip has been dismissed and the step matches.
				// It clears the step and sets the matching control flag, so the game carries out
				// the move that was taught.
				Button move = (Button)layout.findViewById(R.id.dialogmove);
				move.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if(closeDialog&&CGame.systemVariates[11] == 1){
							CGame.systemVariates[11] = 0;
							GameControlLeft.iskeypress = 1;
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}
				});
				final LinearLayout movetip = (LinearLayout)layout.findViewById(R.id.movetip);
				//关闭普通攻击
				Button closeattack = (Button)layout.findViewById(R.id.dialogattack);
				closeattack.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Steps 2, 3, 4 and 5 also write systemVariates[19] as 2, 4, 3 and 5.
						if(closeDialog&&CGame.systemVariates[11] == 2){
							CGame.systemVariates[11] = 0;
							CGame.systemVariates[19] = 2;
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}
				});
				final LinearLayout closeattacktip = (LinearLayout)layout.findViewById(R.id.closeattacktip);
				//转身
				Button turn = (Button)layout.findViewById(R.id.dialogturn);
				turn.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if(closeDialog&&CGame.systemVariates[11] == 3){
							CGame.systemVariates[11] = 0;
							CGame.systemVariates[19] = 4;
							GameControlTurn.isClickDown = 1;
							if (dialog != null) {
								dialog.dismiss();
							}
							// The turn is started here, with the turn timer set from
							// CGame.TurnTime and the hero in state 41.
							XHero.isheroTurn = true;
							XHero.heroTurntime = CGame.TurnTime;
							CGame.curHero.setState((short) 41);
						}
					}
				});
				final LinearLayout turntip = (LinearLayout)layout.findViewById(R.id.turntip);
				//普通攻击
				Button shoot = (Button)layout.findViewById(R.id.dialogshoot);
				shoot.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if(closeDialog&&CGame.systemVariates[11] == 4){
							CGame.systemVariates[11] = 0;
							CGame.systemVariates[19] = 3;
							GameControlAttack.isClickDown = 1;
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}
				});
				final LinearLayout shoottip = (LinearLayout)layout.findViewById(R.id.fireattacktip);
				//换枪
				Button changeweapon = (Button)layout.findViewById(R.id.dialogchangeweapon);
				changeweapon.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if(closeDialog&&CGame.systemVariates[11] == 5){
							CGame.systemVariates[11] = 0;
							CGame.systemVariates[19] = 5;
							GameControlChangeWeapon.isClickDown = 1;
							// Every empty slot is filled with weapon 3, and weapon 3 is given as a
							// gift while weaponstate[3] is -1, so the change-weapon lesson has
							// something to switch to.
							for(int i=0;i<XHero.weaponInpacket.length;i++){
								if(XHero.weaponInpacket[i] == -1){
									XHero.weaponInpacket[i] = 3;
									if(CGame.weaponstate[3] == -1)
										CGame.addGiftWeapon(3);
								}
							}
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}
				});
				final LinearLayout changetip = (LinearLayout)layout.findViewById(R.id.changetip);
				//大招
				Button skillbtn = (Button)layout.findViewById(R.id.dialogskill);
				skillbtn.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// The skill step dismisses first, then clears the step and presses the
						// skill control.
						if(closeDialog&&CGame.systemVariates[11] == 7){
							if (dialog != null) {
								dialog.dismiss();
							}
							CGame.systemVariates[11] = 0;
							GameControlSkill.isClickDown  = 1;
						}
					}
				});
				final LinearLayout skilltip = (LinearLayout)layout.findViewById(R.id.skilltip);
				//英雄升级
				final LinearLayout herobtn = (LinearLayout)layout.findViewById(R.id.herobtn);
				herobtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(closeDialog&&CGame.systemVariates[11] == 8){
							if (dialog != null) {
								dialog.dismiss();
							}
							// Tops money up to 200 so the upgrade lesson can be paid for; 150 gets
							// 50 added, and 200 or more is left unchanged.
							if(XHero.getMoney() <200)
								XHero.addMoney(200 - XHero.getMoney());
							CGame.setState((byte) 18);
							CGame.m_gamePause = true;
							// The hero screen is opened by the Activity's handler with SHOWHEROUP,
							// while the game stays paused in state 18; the step value stays 8 for
							// that screen.
							Message msg = new Message();
							msg.what = MainActivity.SHOWHEROUP;
							msg.obj = "true";
							MainActivity.handler.sendMessage(msg);
						}

					}
				});
				final LinearLayout herotip = (LinearLayout)layout.findViewById(R.id.herotip);
				//武器购买
				final LinearLayout weaponbtn = (LinearLayout)layout.findViewById(R.id.weaponbtn);
				weaponbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Step 9 opens the weapon shop the same way, through SHOWWEAPON.
						if(closeDialog&&CGame.systemVariates[11] == 9){
							if (dialog != null) {
								dialog.dismiss();
							}
							CGame.setState((byte) 18);
							CGame.m_gamePause = true;
							Message msg = new Message();
							msg.what = MainActivity.SHOWWEAPON;
							msg.obj = "true";
							MainActivity.handler.sendMessage(msg);
						}

					}
				});
				final LinearLayout weapontip = (LinearLayout)layout.findViewById(R.id.weapontip);
				// 闪烁当前步骤的手势提示
				layout.getViewTreeObserver().addOnPreDrawListener(
						new ViewTreeObserver.OnPreDrawListener() {
							public boolean onPreDraw() {
					// Runs before each frame while the tip is dismissed and a step is active, and
					// blinks only that step's hint.
					if(closeDialog){
					if(CGame.systemVariates[11] >0){
						tipsindex ++;
						switch(CGame.systemVariates[11]){
						case 1:
							if(movetip!=null){
								// tipsindex % 30 of 15 or more shows the transparent image,
								// otherwise the hand: 15 frames on and 15 off.
								if(tipsindex%30>=15){
									movetip.setBackgroundResource(R.drawable.transpartent);
								}
								else 
									movetip.setBackgroundResource(R.drawable.handtouch5);
								movetip.postInvalidate();
							}
							break;
						case 2:
							if(closeattacktip!=null){
								if(tipsindex%30>=15){
									closeattacktip.setBackgroundResource(R.drawable.transpartent);
								}
								else closeattacktip.setBackgroundResource(R.drawable.handtouch5);
								closeattacktip.postInvalidate();
							}
							break;
						case 3:
							if(turntip!=null){
								if(tipsindex%30>=15){
									turntip.setBackgroundResource(R.drawable.transpartent);
								}
								else turntip.setBackgroundResource(R.drawable.handtouch5);
								turntip.postInvalidate();
							}
							break;
						case 4:
							if(shoottip!=null){
								if(tipsindex%30>=15){
									shoottip.setBackgroundResource(R.drawable.transpartent);
								}
								else shoottip.setBackgroundResource(R.drawable.handtouch6);
								shoottip.postInvalidate();
							}
							break;
						case 5:
							if(changetip!=null){
								if(tipsindex%30>=15){
									changetip.setBackgroundResource(R.drawable.transpartent);
								}
								else changetip.setBackgroundResource(R.drawable.handtouch5);
								changetip.postInvalidate();
							}
							break;
						case 7:
							if(skilltip!=null){
								if(tipsindex%30>=15){
									skilltip.setBackgroundResource(R.drawable.transpartent);
								}
								else skilltip.setBackgroundResource(R.drawable.handtouch5);
								skilltip.postInvalidate();
							}
							break;
						case 8:
							if(herotip!=null){
								if(tipsindex%30>=15){
									herotip.setBackgroundResource(R.drawable.transpartent);
								}
								else herotip.setBackgroundResource(R.drawable.handtouch2);
								herotip.postInvalidate();
							}
							break;
						case 9:
							if(weapontip!=null){
								if(tipsindex%30>=15) weapontip.setBackgroundResource(R.drawable.transpartent);
								else weapontip.setBackgroundResource(R.drawable.handtouch1);
								weapontip.postInvalidate();
							}
						// Step 9 has no break and falls into default, which only breaks, so the
						// fall-through has no effect.
						default:
							break;
						}
					}
					}
					return true;
					}
					});
			}
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							// The field goes back to false, so the next tip again needs its first
							// tap.
							closeDialog =false;
							MyDialog.isshowtipdialog = false;
							// Steps 8 and 9 opened another screen from their buttons, and step 6
							// opens the weapon shop's guide (state 17) below, so the pause and the
							// step value are left for that screen. Every other step resumes the
							// game, clears the step value and returns to state 8.
							if(CGame.systemVariates[11] !=6&&CGame.systemVariates[11] !=8&&CGame.systemVariates[11] !=9){
								CGame.m_gamePause = false;
								CGame.systemVariates[11] = 0;
							}
							dialog = null;
							if(CGame.systemVariates[11] == 6){
								CGame.m_gamePause = true;
								CGame.setState((byte) 17);
							}
							else if(CGame.systemVariates[11] !=8&&CGame.systemVariates[11] !=9)
								CGame.setState((byte) 8);
						}
					});
			dialog.setContentView(layout);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		
			
		}
		@Override
		public void closeDialog() {
			if (dialog != null && dialog.isShowing()) {
				// Clears the field before dismissing, then also clears the step and unpauses.
				closeDialog =false;
				dialog.dismiss();
				CGame.systemVariates[11] = 0;
				CGame.m_gamePause = false;
				MyDialog.isshowtipdialog = false;
			}
		}
	}
	//************************************通用提示对话框******************************//
	public class ShowDialogDialog extends GameShowDialog {

		/**
		 * Common message dialog whose only button closes it; closing always returns the game to
		 * state 8.
		 */
		Dialog dialog = null;

		@Override
		public void showDialog(Object param) {
			final String[] data = (String[])param;
			dialog = new Dialog(mActivity,
					R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.commondialogtitle, null);
			MyDialog.isshowtipdialog = true;

			CGame.circleHeight = 0;
			CGame.circleWidth = 0;
			TextView dialogtext1 = (TextView) layout
					.findViewById(R.id.dialogtext1);
			// A smaller text size, 16, is used for any language other than zh-CN.
			if(!CGame.getLanguageEnv().equals("zh-CN"))
				dialogtext1.setTextSize(16);
			dialogtext1.setMovementMethod(new ScrollingMovementMethod());
			dialogtext1.setText(data[0]);
			LinearLayout drawIcon = (LinearLayout)layout.findViewById(R.id.drawicon);
			// systemVariates[17] chooses the icon: 1 shows the hero icon and 2 hides the icon
			// area; other values keep the layout's own image.
			if(CGame.systemVariates[17] == 1){
				drawIcon.setBackgroundResource(R.drawable.heroicon1);
			}
			else if(CGame.systemVariates[17] == 2){
				drawIcon.setVisibility(View.GONE);
				
			}
			LinearLayout back = (LinearLayout) layout
					.findViewById(R.id.dialogbutton1);

			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
						// The button also ends the current guide step.
						CGame.systemVariates[11] = 0;
						if (dialog != null) {
							dialog.dismiss();
						}
					} 
			});
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							MyDialog.isshowtipdialog = false;
							dialog = null;
							CGame.setState((byte) 8);
						}
					});
			dialog.setContentView(layout);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			
		}
		@Override
		public void closeDialog() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				MyDialog.isshowtipdialog = false;
				CGame.setState((byte) 8);
				
			}
		}
	
	}
	//***********************************英雄对话框*******************************//

	public class ShowHeroDialog extends GameShowDialog {
		Dialog dialog = null;
		/**
		 * false while the attack-upgrade lesson is running. Only the attack buttons respond then,
		 * and tapping one ends the lesson by setting this to true.
		 */
		public boolean toother = false;
		
		@Override
		public void showDialog(Object param) {
			dialog = new Dialog(mActivity,
					R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			final View layout = inflater.inflate(R.layout.heroupdialog, null);
			MyDialog.isshowherodialog = true;
			// The hero cover bitmap is loaded once and kept in CGame for later shows.
			if (CGame.herowolf == null)
				CGame.herowolf = Tools.loaduiImage("herocolor");
			final FrameLayout coverbg = (FrameLayout)layout.findViewById(R.id.herohelpcover);
			final FrameLayout coverbg1 = (FrameLayout)layout.findViewById(R.id.herohelpcover1);
			final LinearLayout Item4 = (LinearLayout)layout.findViewById(R.id.item4);
			// The lesson covers stay only when guide step 8 is active and Lineage[0] is below 4;
			// otherwise they are hidden and every button works right away.
			if(CGame.systemVariates[11] != 8||CGame.Lineage[0] >=4){
				coverbg.setVisibility(View.GONE);
				coverbg1.setVisibility(View.GONE);
				Item4.setVisibility(View.GONE);
				tipsindex = 0;
				toother = true;
			}
			// One coin drawable with 24 by 24 bounds is shared by all four price labels and sits
			// to the right of the text.
			Drawable jinb = CGame.context.getResources().getDrawable(R.drawable.jinb);
			jinb.setBounds(0, 0, 24, 24);// 第一0是距左边距离，第二0是距上边距离，24分别是长宽
			lifecost = (TextView) layout.findViewById(R.id.lifecost);
			lifecost.setCompoundDrawables(null, null, jinb, null);
			turncost = (TextView) layout.findViewById(R.id.turncost);
			turncost.setCompoundDrawables(null, null, jinb, null);
			mpcost = (TextView) layout.findViewById(R.id.mpcost);
			mpcost.setCompoundDrawables(null, null, jinb, null);
			attackcost = (TextView) layout.findViewById(R.id.attackcost);
			attackcost.setCompoundDrawables(null, null, jinb, null);
			// Lineage[1] to [4] are the attribute levels. At 5 or more the price is hidden;
			// otherwise the label shows heropropertycost at that level, so level 2 shows
			// heropropertycost[2].
			if (CGame.Lineage[1] >= 5)
				lifecost.setVisibility(View.GONE);
			else
				lifecost.setText(""
						+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[1]]);
			if (CGame.Lineage[2] >= 5)
				turncost.setVisibility(View.GONE);
			else
				turncost.setText(""
						+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[2]]);
			if (CGame.Lineage[3] >= 5)
				mpcost.setVisibility(View.GONE);
			else
				mpcost.setText(""
						+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[3]]);
			if (CGame.Lineage[4] >= 5)
				attackcost.setVisibility(View.GONE);
			else
				attackcost.setText(""
						+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[4]]);

			final LinearLayout attTip = (LinearLayout) layout.findViewById(R.id.heroatttip);
			Item4.setBackgroundResource(R.drawable.shopmoneybuybtn);
			Item4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Tapping the overlay during the lesson ends it: step -1 tells the back button
					// to return to state 8.
					if(!toother){
						toother =true;
						CGame.systemVariates[11] = -1;
						attTip.setVisibility(View.GONE);
						attTip.postInvalidate();
					}
					// Buys the attack upgrade. When MyDialogIndex is not 0 or 4 afterwards, the
					// cover, price, value and money are refreshed and saved; when it is 0, only
					// the price label is hidden.
					GameUpdateHeroForm.buyItemlogic(Itemattack, 4);
					if (MyDialogIndex != 0 && MyDialogIndex != 4) {
						herowolf.setCoverLength(CGame.Lineage[0], 4);
						herowolf.postInvalidate();
						if (CGame.Lineage[4] < 5)
							attackcost
									.setText(""
											+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[4]]);
						else
							attackcost.setVisibility(View.GONE);
						text4.setText(""
								+ GameUpdateHeroForm.heroproperty[3][CGame.Lineage[4]]);
						if (money != null)
							money.setText(Integer.toString(XHero.money));
						CGame.saveLevel();
					}else{
						if(MyDialogIndex == 0&&attackcost.getVisibility() !=View.GONE)
							attackcost.setVisibility(View.GONE);
					}
					// The overlay and both covers go away after the first purchase through the
					// overlay.
					Item4.setVisibility(View.GONE);
					coverbg.setVisibility(View.GONE);
					coverbg1.setVisibility(View.GONE);
				}
			});
			money = (TextView) layout.findViewById(R.id.heromoney);
			money.setText(""+XHero.getMoney());
			money.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
				public boolean onPreDraw() {
					// Blinks the hint during the lesson: tipsindex % 14 of 7 or more shows the
					// hand and the add image, and below 7 shows neither, for 7 frames each.
					if(!toother){
						if(!toother&&isshowherodialog&&CGame.systemVariates[11] == 8){
							tipsindex ++;
							if (tipsindex % 14 >= 7) {
								attTip.setBackgroundResource(R.drawable.handtouch2);
								Item4.setBackgroundResource(R.drawable.heroadd1);
							}
							else {
								attTip.setBackgroundResource(R.drawable.transpartent);
								Item4.setBackgroundResource(R.drawable.transpartent);
							}
							Item4.postInvalidate();
							attTip.postInvalidate();
						}
						else return false;
					}
					// Once toother is true the listener keeps returning true and draws nothing
					// itself. While the lesson is pending but step 8 has ended, the inner branch
					// returns false instead, and Android then cancels that frame's drawing.
					return true;
					}
					});

			herowolf = (MyCoverImageView) layout.findViewById(R.id.heropic);
			herowolf.setCoverImage(CGame.herowolf, false);
			// The cover length follows Lineage[0] over four parts.
			herowolf.setCoverLength(CGame.Lineage[0], 4);

			text1 = (TextView) layout.findViewById(R.id.texthp);
			text1.setText(""
					+ GameUpdateHeroForm.heroproperty[0][CGame.Lineage[1]]);
			Itemhp = (ImageView) layout.findViewById(R.id.heroupItem1);
			// Each attribute row shows its value and icon for the current level from
			// GameUpdateHeroForm tables indexed by Lineage.
			Itemhp.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[1]]);
			Button Itembuy1 = (Button) layout.findViewById(R.id.heroup1add);
			Itembuy1.setBackgroundResource(R.drawable.shopmoneybuybtn);
			Itembuy1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Life, turn and mana upgrades are ignored until the attack lesson is over.
					if(toother){
							GameUpdateHeroForm.buyItemlogic(Itemhp, 1);
							if (MyDialogIndex != 0 && MyDialogIndex != 4) {
								herowolf.setCoverLength(CGame.Lineage[0], 4);
								herowolf.postInvalidate();
								if (CGame.Lineage[1] < 5)
									lifecost.setText(""
											+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[1]]);
								else
									lifecost.setVisibility(View.GONE);
								text1.setText(""
										+ GameUpdateHeroForm.heroproperty[0][CGame.Lineage[1]]);
								if (money != null)
									money.setText(Integer.toString(XHero.money));
								CGame.saveLevel();
							}else{
								if(MyDialogIndex == 0&&lifecost.getVisibility() !=View.GONE)
									lifecost.setVisibility(View.GONE);
							}
						}
				}
			});
			text2 = (TextView) layout.findViewById(R.id.textturn);
			text2.setText(""
					+ GameUpdateHeroForm.heroproperty[1][CGame.Lineage[2]]);
			Itemturn = (ImageView) layout.findViewById(R.id.heroupItem2);
			Itemturn.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[2]]);
			Button Itembuy2 = (Button) layout.findViewById(R.id.heroup2add);
			Itembuy2.setBackgroundResource(R.drawable.shopmoneybuybtn);
			Itembuy2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(toother){
							GameUpdateHeroForm.buyItemlogic(Itemturn, 2);
							if (MyDialogIndex != 0 && MyDialogIndex != 4) {
								herowolf.setCoverLength(CGame.Lineage[0], 4);
								herowolf.postInvalidate();
								if (CGame.Lineage[2] < 5)
									turncost.setText(""
											+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[2]]);
								else
									turncost.setVisibility(View.GONE);
								text2.setText(""
										+ GameUpdateHeroForm.heroproperty[1][CGame.Lineage[2]]);
								if (money != null)
									money.setText(Integer.toString(XHero.money));
								CGame.saveLevel();
							}else{
								if(MyDialogIndex == 0&&turncost.getVisibility() !=View.GONE)
									turncost.setVisibility(View.GONE);
							}
						}
				}
			});
			text3 = (TextView) layout.findViewById(R.id.textmp);
			text3.setText(""
					+ GameUpdateHeroForm.heroproperty[2][CGame.Lineage[3]]);
			Itemmp = (ImageView) layout.findViewById(R.id.heroupItem3);
			Itemmp.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[3]]);
			Button Itembuy3 = (Button) layout.findViewById(R.id.heroup3add);
			Itembuy3.setBackgroundResource(R.drawable.shopmoneybuybtn);
			Itembuy3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(toother){
							GameUpdateHeroForm.buyItemlogic(Itemmp, 3);
							if (MyDialogIndex != 0 && MyDialogIndex != 4) {
								herowolf.setCoverLength(CGame.Lineage[0], 4);
								herowolf.postInvalidate();
								if (CGame.Lineage[3] < 5)
									mpcost.setText(""
											+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[3]]);
								else
									mpcost.setVisibility(View.GONE);
								text3.setText(""
										+ GameUpdateHeroForm.heroproperty[2][CGame.Lineage[3]]);
								if (money != null)
									money.setText(Integer.toString(XHero.money));
								CGame.saveLevel();
							}else{
								if(MyDialogIndex == 0&&mpcost.getVisibility() !=View.GONE)
									mpcost.setVisibility(View.GONE);
							}
						}
				}
			});
			text4 = (TextView) layout.findViewById(R.id.textattack);
			text4.setText(""
					+ GameUpdateHeroForm.heroproperty[3][CGame.Lineage[4]]);
			Itemattack = (ImageView) layout.findViewById(R.id.heroupItem4);
			Itemattack.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[4]]);
			Button Itembuy4 = (Button) layout.findViewById(R.id.heroup4add);
			Itembuy4.setBackgroundResource(R.drawable.shopmoneybuybtn);
			Itembuy4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The attack button both ends the lesson when it is running and buys, so it
					// works in either mode.
					if(!toother){
						toother =true;
						CGame.systemVariates[11] = -1;
						attTip.setVisibility(View.GONE);
						attTip.postInvalidate();
						attTip.setBackgroundResource(R.drawable.transpartent);
					}
					GameUpdateHeroForm.buyItemlogic(Itemattack, 4);
					if (MyDialogIndex != 0 && MyDialogIndex != 4) {
						herowolf.setCoverLength(CGame.Lineage[0], 4);
						herowolf.postInvalidate();
						if (CGame.Lineage[4] < 5)
							attackcost
									.setText(""
											+ GameUpdateHeroForm.heropropertycost[CGame.Lineage[4]]);
						else
							attackcost.setVisibility(View.GONE);
						text4.setText(""
								+ GameUpdateHeroForm.heroproperty[3][CGame.Lineage[4]]);
						if (money != null)
							money.setText(Integer.toString(XHero.money));
						CGame.saveLevel();
					}else{
						if(MyDialogIndex == 0&&attackcost.getVisibility() !=View.GONE)
							attackcost.setVisibility(View.GONE);
					}
				}
			});
			Button back = (Button) layout.findViewById(R.id.heroback);
			back.setBackgroundResource(R.drawable.shopbackbtn);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Back works only after the lesson and while no confirmation index is pending
					// (-1).
					if(toother&&MyDialogIndex == -1){
						dialog.dismiss();
						CGame.m_gamePause = false;
						// Step -1 means the lesson has just ended, so the game goes to state 8;
						// otherwise it resumes in state 4. Either way the step is cleared
						// afterwards.
						if(CGame.systemVariates[11] == -1)
							CGame.setState((byte) 8);
						else CGame.setState((byte) 4);
						CGame.systemVariates[11] = 0;
					}
				}
			});
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							// Clears every view field on the outer MyDialog, so code holding
							// CGame.myDialog, for example ShowTitletipsDialog, sees that the hero
							// dialog is gone.
							toother =false;
							skill = null;
							money = null;
							life = null;
							herowolf = null;
							lifecost = null;
							turncost = null;
							mpcost = null;
							attackcost = null;
							text1 = null;
							text2 = null;
							text3 = null;
							text4 = null;
							Itemhp = null;
							Itemturn = null;
							Itemmp = null;
							Itemattack = null;
							MyDialog.isshowherodialog = false;
							dialog = null;
						}
					});
			dialog.setContentView(layout);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			
		}
		@Override
		public void closeDialog() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				// Same clearing as the dismiss listener, but done before this call returns, and it
				// also unpauses.
				skill = null;
				money = null;
				life = null;
				herowolf = null;
				lifecost = null;
				turncost = null;
				mpcost = null;
				attackcost = null;
				text1 = null;
				text2 = null;
				text3 = null;
				text4 = null;
				Itemhp = null;
				Itemturn = null;
				Itemmp = null;
				Itemattack = null;
				CGame.m_gamePause = false;
				MyDialog.isshowherodialog = false;
				dialog = null;
			}
		}
	}

	/**
	 * 游戏商店提示对话框
	 * 
	 */
	public class ShowTitletipsDialog extends GameShowDialog {
		/**
		 * Confirmation dialog whose OK, back and outer area act according to MyDialogIndex;
		 * param[0] is the question text.
		 */
		Dialog dialog = null;
		@Override
		public void showDialog(Object param) {
			final String[] data = (String[])param;
			dialog = new Dialog(mActivity,
					R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.dialogtitle, null);
			MyDialog.isshowdialogtip = true;
			TextView dialogtext = (TextView) layout.findViewById(R.id.dialogtext);
			dialogtext.setText(data[0]);
			dialogtext.setTextSize(20);
			Button back = (Button) layout.findViewById(R.id.dialogback);
			Button Sure = (Button) layout.findViewById(R.id.dialogok);
			LinearLayout closedialog = (LinearLayout)layout.findViewById(R.id.closedialog);
			// Index 1 (demo weapon offer) hides both buttons, so only the outer area responds.
			switch (MyDialogIndex) {
			case 1:
				back.setVisibility(View.GONE);
				Sure.setVisibility(View.GONE);
				break;
			}
			closedialog.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starts the 30-second trial of weapon XTrap.buyweapon + 1. DemoWeaponex is
					// updated only when the current weapon is not already the demo one, or when no
					// demo is running.
					if(MyDialogIndex == 1){
						dialog.dismiss();
						CGame.m_gamePause = false;
						XHero.weaponKindEx = XHero.weaponKind;
						if(XHero.weaponKind !=CGame.DemoWeapon||CGame.DemoWeapon == -1)
							CGame.DemoWeaponex = CGame.weaponstate[0];
						CGame.addGiftWeapon(XTrap.buyweapon + 1);
						XHero.weaponKind = XTrap.buyweapon + 1;
					// Trial length in frames: 30 000 ms divided by ms per frame; at 50 ms per
					// frame that is 600 frames.
					CGame.DemoTime = 30 * 1000 / dConfig.FPS_RATE;
					CGame.DemoWeapon = XTrap.buyweapon + 1;
					XTrap.buyweapon = -1;
					CGame.setState((byte) 4);
					}
				}
			});
			Sure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed first; the dismiss listener runs later and resets MyDialogIndex
					// and the tip flag whichever case runs.
					dialog.dismiss();
					switch (MyDialogIndex) {
					case -1:
					case 0:
						CGame.m_gamePause = false;
						break;
					case 1:
						XHero.weaponKindEx = XHero.weaponKind;
						if(XHero.weaponKind !=CGame.DemoWeapon||CGame.DemoWeapon == -1)
							CGame.DemoWeaponex = CGame.weaponstate[0];
						CGame.addGiftWeapon(XTrap.buyweapon + 1);
						XHero.weaponKind = XTrap.buyweapon + 1;
						CGame.DemoTime = 30 * 1000 / dConfig.FPS_RATE;
						CGame.DemoWeapon = XTrap.buyweapon + 1;
						XTrap.buyweapon = -1;
						CGame.setState((byte) 4);
						CGame.m_gamePause = false;
						break;
					// Revive for 200 coins: life and mana go back to their maxima, Lineage[0] is
					// capped at 4, the hero enters state 38, and the game saves and resumes.
					case 2:
						CGame.m_gamePause = false;
						XHero.addMoney(-200);
						if (dialog != null) {
							dialog.dismiss();
						}
						XHero.isheroTurn = false;
						if (CGame.Lineage[0] > 4)
							CGame.Lineage[0] = 4;
						CGame.curHero.property[4] =CGame.curHero.property[5];
						CGame.curHero.property[6] =CGame.curHero.property[7];
						CGame.curHero.setState((short) 38);
						CGame.saveLevel();
						CGame.setState((byte) 4);
						break;
					case 3:
						CGame.m_gamePause = false;
						CGame.GameRunNoUI = false;
						CGame.UnLockSkill = true;
						CGame.saveLevel();
						CGame.setState((byte) 4);
						break;
					case 4:
					case 5:
					case 6:
					case 7:
						CGame.m_gamePause = false;
						// Cases 4 to 7 raise hero lineage by addHeroLineage(true, 0, 5) and save.
						// The attribute views of both hero screens are then refreshed where they
						// are open, which the null checks detect.
						CGame.addHeroLineage(true, 0, 5);
						CGame.saveLevel();
						if (GameUpdateHeroForm.Itemhp != null) {
							GameUpdateHeroForm.text1
									.setText(""
											+ GameUpdateHeroForm.heroproperty[0][CGame.Lineage[1]]);
							GameUpdateHeroForm.Itemhp
									.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[1]]);
							GameUpdateHeroForm.herowolf.setCoverLength(
									CGame.Lineage[0], 4);
							GameUpdateHeroForm.herowolf.postInvalidate();
						}
						if (Itemhp != null) {
							text1.setText(""
									+ GameUpdateHeroForm.heroproperty[0][CGame.Lineage[1]]);
							Itemhp.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[1]]);
							herowolf.setCoverLength(CGame.Lineage[0], 4);
							herowolf.postInvalidate();
						}
						if (GameUpdateHeroForm.Itemturn != null) {
							GameUpdateHeroForm.text2
									.setText(""
											+ GameUpdateHeroForm.heroproperty[1][CGame.Lineage[2]]);
							GameUpdateHeroForm.Itemturn
									.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[2]]);
						}
						if (Itemturn != null) {
							text2.setText(""
									+ GameUpdateHeroForm.heroproperty[1][CGame.Lineage[2]]);
							Itemturn.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[2]]);
						}
						if (GameUpdateHeroForm.Itemmp != null) {
							GameUpdateHeroForm.text3
									.setText(""
											+ GameUpdateHeroForm.heroproperty[2][CGame.Lineage[3]]);
							GameUpdateHeroForm.Itemmp
									.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[3]]);
						}
						if (Itemmp != null) {
							text3.setText(""
									+ GameUpdateHeroForm.heroproperty[2][CGame.Lineage[3]]);
							Itemmp.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[3]]);
						}
						if (GameUpdateHeroForm.Itemattack != null) {
							GameUpdateHeroForm.text4
									.setText(""
											+ GameUpdateHeroForm.heroproperty[3][CGame.Lineage[4]]);
							GameUpdateHeroForm.Itemattack
									.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[4]]);
						}
						if (Itemattack != null) {
							text4.setText(""
									+ GameUpdateHeroForm.heroproperty[3][CGame.Lineage[4]]);
							Itemattack
									.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[4]]);
						}
						break;
					case 8:
						CGame.m_gamePause = false;
						CGame.systemVariates[20] = 2;
						CGame.setState((byte) 4);
						// Lottery costs 300 coins. The bucket is Tools.random(0,100) / 30: buckets
						// 0 and 3 pay 200, 1 pays 999 and 2 pays 1500, so a roll of 45 gives
						// bucket 1 and a net gain of 699.
						if(XHero.getMoney() >=300){
							XHero.addMoney(-300);
							switch(Tools.random(0,100)/30){
							case 0:
							case 3:
												MainActivity.GameMusic
														.playEffectMusic(42);
												XHero.addMoney(200);
								
								CGame.curHero.cObj_addBonusShow(0, 
										MainActivity.getResString(R.string.buy2),
												(byte) 1);
												CGame.saveLevel();
								break;
							case 1:
								MainActivity.GameMusic.playEffectMusic(42);
								XHero.addMoney(999);
								CGame.curHero.cObj_addBonusShow(0, 
										MainActivity.getResString(R.string.buy2),
										(byte) 1);
												CGame.saveLevel();
								break;
							case 2:
								MainActivity.GameMusic.playEffectMusic(42);
								XHero.addMoney(1500);
								CGame.curHero.cObj_addBonusShow(0, 
										MainActivity.getResString(R.string.buy2),
										(byte) 1);
												CGame.saveLevel();
								break;
							}
						}
						else
							CGame.curHero.cObj_addBonusShow(0, MainActivity
									.getResString(R.string.nomoremoney1),
									(byte) 1);
						break;
					case 9:
						CGame.m_gamePause = false;
						// Exit confirmed: the process ends here, and isRunning is cleared only if
						// the call returns.
						android.os.Process.killProcess(android.os.Process.myPid());
						CGame.isRunning =false;
						break;
					case 11:
						CGame.m_gamePause = false;
						if (CGame.GameRunNoUI)
							CGame.GameRunNoUI = false;
						MyDialog.isshowPauseDialog = false;
						dialog.dismiss();
						// While systemVariates[10] is below 2, a gift weapon in hand (not 0 or -1)
						// is taken back from state and pocket, and the hand returns to weapon 0
						// before saving.
						if(CGame.systemVariates[10] <2){
							if(XHero.weaponKind !=0&&XHero.weaponKind != -1&&CGame.isGotgiftweapon(XHero.weaponKind)){
								CGame.weaponstate[XHero.weaponKind] = -1;
								int pocketIndex = CGame.isGotgiftweaponInpocket(XHero.weaponKind);
								if(pocketIndex >-1)
									XHero.weaponInpacket[pocketIndex] = -1;
								XHero.weaponKind = 0;
								CGame.saveLevel();
							}
						}
						// The pause dialog under this tip is closed as well, then music restarts
						// and the game goes to state 19.
						CGame.myDialog.closeDialog(SHOWPAUSEDIALOG);
						// 如果音乐打开
						if (CGame.m_isMusicOn) {
							CGame.pausebgMusicLogic();
							CGame.playbgMusicLogic(false);
						}
						CGame.setState((byte) 19);
						break;
					case 12:
						MyDialog.isshowPauseDialog = false;
						if(CGame.systemVariates[10] <2){
							if(XHero.weaponKind !=0&&XHero.weaponKind != -1&&CGame.isGotgiftweapon(XHero.weaponKind)){
								CGame.weaponstate[XHero.weaponKind] = -1;
								int pocketIndex = CGame.isGotgiftweaponInpocket(XHero.weaponKind);
								if(pocketIndex >-1)
									XHero.weaponInpacket[pocketIndex] = -1;
								XHero.weaponKind = 0;
								CGame.saveLevel();
							}
						}
						CGame.m_gamePause = false;
						dialog.dismiss();
						CGame.myDialog.closeDialog(SHOWPAUSEDIALOG);
						// Index 12 reloads the current level with loadType 0 after the same
						// gift-weapon cleanup.
						CGame.loadType =0;
						CGame.setLoadInfo(CGame.curLevelID);
						break;
					case 13://引导的跳过
						CGame.m_gamePause = false;
						// The guide skip grants unlimited bullets and saves.
						CGame.UnlimitBullet = true;
						CGame.saveLevel();
						CGame.setState((byte) 4);
						break;
					}
					// Index 2 (revive) is kept so it survives this handler; the dismiss listener
					// still sets -1 afterwards.
					if (MyDialogIndex != 2) {
						MyDialogIndex = -1;
					}
				}
			});
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					switch (MyDialogIndex) {
					case -1:
					case 0:
						CGame.m_gamePause = false;
						break;
					// Back on the demo offer still starts the trial, the same as OK and the outer
					// area.
					case 1:
						CGame.m_gamePause = false;
						XHero.weaponKindEx = XHero.weaponKind;
						if(XHero.weaponKind !=CGame.DemoWeapon||CGame.DemoWeapon == -1)
							CGame.DemoWeaponex = CGame.weaponstate[0];
						CGame.addGiftWeapon(XTrap.buyweapon + 1);
						XHero.weaponKind = XTrap.buyweapon + 1;
						CGame.DemoTime = 30 * 1000 / dConfig.FPS_RATE;
						CGame.DemoWeapon = XTrap.buyweapon + 1;
						XTrap.buyweapon = -1;
						CGame.setState((byte) 4);
						break;
					case 2:
						CGame.m_gamePause = false;
						// Declining the revive sets flag 8192 and clears flags 16 and 8 on the
						// hero, but only when the text is the buylife message.
						if(data[0].equals(MainActivity.getResString(R.string.buylife))){
						CGame.curHero.setFlag(8192);
						CGame.curHero.clearFlag(16);
						CGame.curHero.clearFlag(8);
						CGame.setState((byte) 4);
						}
						break;
					case 3:
						CGame.m_gamePause = false;
						CGame.GameRunNoUI = false;
						CGame.setState((byte) 4);
						break;
					case 4:
					case 5:
					case 6:
					case 7:
						CGame.m_gamePause = false;
						break;
					case 8:
						CGame.m_gamePause = false;
						CGame.systemVariates[20] = 2;
						CGame.setState((byte) 4);
						break;
					case 9:
						CGame.m_gamePause = false;
						// Declining exit clears the menu's exit request.
						GameMainMenuFrom.exitGame = false;
						break;
					case 10:
					case 13:
						CGame.m_gamePause = false;
						CGame.setState((byte) 4);
						break;
					case 11:
						// Indexes 11 and 12 came from the pause dialog, which is still open, so
						// the game stays paused.
						CGame.m_gamePause = true;
						break;
					case 12:
						CGame.m_gamePause = true;
						break ;
					}
				}
			});
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							// Every way of closing clears the tip flag and MyDialogIndex, so the
							// pause dialog's buttons can open a new tip.
							MyDialog.isshowdialogtip = false;
							MyDialogIndex = -1;
						}
					});
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			
		}
		@Override
		public void closeDialog() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				MyDialog.isshowdialogtip = false;
				CGame.m_gamePause = false;
			}
		}
	}
	//***********************************武器购买与装备界面*******************************//
	public class ShowWeaponDialog extends GameShowDialog{
		/**
		 * Weapon shop. weaponstate[k] is -1 when not owned (buy), 0 when owned (equip) and any
		 * other value when equipped (uninstall). The button images follow that state.
		 */
		Dialog dialog = null;
		/**
		 * Money label of this dialog; it shadows the outer money field and is updated after each
		 * purchase.
		 */
		public TextView money = null;
		/**
		 * Slot selected by the first tap, from 1 to 5; a second tap on the same slot buys, equips
		 * or unequips. Back resets it to -1.
		 */
		public int selectIndex = -1;
		@Override
		public void showDialog(Object param) {
				dialog = new Dialog(mActivity,
						R.style.Dialog_Fullscreen);
				dialog.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(0));
				dialog.getWindow().requestFeature(
						Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = LayoutInflater.from(mActivity);
				View layout = inflater.inflate(R.layout.weapondialog, null);
				MyDialog.isshowweapondialog = true;
				// Entering during guide step 6 starts the scripted sequence at helpstep 0.
				if(CGame.systemVariates[11] == 6)
					helpstep = 0;
				// The selection frame bitmap is loaded once and kept in CGame.
				if (CGame.EquipImg == null)
					CGame.EquipImg = Tools.loaduiImage("weaponframe");
				money = (TextView) layout.findViewById(R.id.weaponmoney);
				money.setText(Integer.toString(XHero.getMoney()));
				final TextView weaponInstruc = (TextView) layout.findViewById(R.id.weaponinstru);
				weaponInstruc.setMovementMethod(new ScrollingMovementMethod());
				weaponInstruc.setText(MainActivity.getResString(R.string.equipstring1));
				weapon1 = (ImageView) layout.findViewById(R.id.weaponItembutton);
				if (CGame.weaponstate[0] == -1) {
					weapon1.setBackgroundResource(R.drawable.buy);
				}
				else if (CGame.weaponstate[0] == 0)
					weapon1.setBackgroundResource(R.drawable.equip);
				else weapon1.setBackgroundResource(R.drawable.uninstall);
				weaponeEuip1 = (ImageView) layout
						.findViewById(R.id.equip1);
				GameUpdateEquipForm.setequipedImage(weaponeEuip1, 0);
				// Slot 1 starts with the frame drawn, but selectIndex is still -1, so the first
				// tap on it only selects.
				final ImageView weaponview1 = (ImageView) layout.findViewById(R.id.weaponItemImage);
				weaponview1.setImageBitmap(CGame.EquipImg);
				final ImageView weaponview2 = (ImageView) layout.findViewById(R.id.weaponItemImage1);
				final ImageView weaponview3 = (ImageView) layout.findViewById(R.id.weaponItemImage2);
				final ImageView weaponview4 = (ImageView) layout.findViewById(R.id.weaponItemImage3);
				final ImageView weaponview5 = (ImageView) layout.findViewById(R.id.weaponItemImage4);
				weaponview1.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						// 第一次点击选中，再次点击购买或装备
						if(selectIndex !=1){
							// Moves the frame to this slot and shows this weapon's description.
							selectIndex = 1;
							weaponview1.setImageBitmap(CGame.EquipImg);
							weaponview2.setImageBitmap(null);
							weaponview3.setImageBitmap(null);
							weaponview4.setImageBitmap(null);
							weaponview5.setImageBitmap(null);
							weaponInstruc.setText(R.string.equipstring1);
						}
						else if(CGame.systemVariates[11] != 6){
						// Buying succeeds only with enough money: the price is subtracted, the
						// weapon becomes owned, its gift copy is cleared and the game saves. Slot
						// 1 shows no message when money is short.
						if (CGame.weaponstate[0] == -1) {
							if (XHero.getMoney() >= CGame.weaponprice[0]) {
								XHero.addMoney(-CGame.weaponprice[0]);
								money.setText(Integer.toString(XHero.getMoney()));
								CGame.weaponstate[0] = 0;
								weapon1.setBackgroundResource(R.drawable.equip);
								// Any gift copy of this weapon is cleared once it is bought.
								CGame.clearGiftWeapon(0, true);
								CGame.saveLevel();
								}
						}
						// 武器状态使用和变为普通状态
						else if (CGame.weaponstate[0] == 0) {
							CGame.weaponstate[0] = 1;
							dialogchangeHeroWeapon(0, true,false);
							weapon1.setBackgroundResource(R.drawable.uninstall);
							CGame.saveLevel();
						}
						else{
							CGame.weaponstate[0] = 0;
							dialogchangeHeroWeapon(0, false,false);
							weapon1.setBackgroundResource(R.drawable.equip);
							CGame.saveLevel();
						}
						}
					}});
				weapon2 = (ImageView) layout.findViewById(R.id.weaponItembutton1);
				if (CGame.weaponstate[1] == -1) {
					weapon2.setBackgroundResource(R.drawable.buy);
				}
				else if (CGame.weaponstate[1] == 0)
					weapon2.setBackgroundResource(R.drawable.equip);
				else weapon2.setBackgroundResource(R.drawable.uninstall);
				weaponeEuip2 = (ImageView) layout
						.findViewById(R.id.equip2);
				GameUpdateEquipForm.setequipedImage(weaponeEuip2, 1);
				weaponview2.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						if(selectIndex !=2){
							selectIndex = 2;
							weaponview1.setImageBitmap(null);
							weaponview2.setImageBitmap(CGame.EquipImg);
							weaponview3.setImageBitmap(null);
							weaponview4.setImageBitmap(null);
							weaponview5.setImageBitmap(null);
							weaponInstruc.setText(R.string.equipstring2);
						}
						else if(CGame.systemVariates[11] != 6){
						if (CGame.weaponstate[1] == -1) {
							if (XHero.getMoney() >= CGame.weaponprice[1]) {
								XHero.addMoney(-CGame.weaponprice[1]);
								money.setText(Integer.toString(XHero.getMoney()));
								CGame.weaponstate[1] = 0;
								weapon2.setBackgroundResource(R.drawable.equip);
								CGame.clearGiftWeapon(1, true);
								CGame.saveLevel();
							}  
						else if (MessageDialogIndex != 1) {
							// Sets MessageDialogIndex to 1 before posting, so further taps skip
							// the message until it is dismissed.
							MessageDialogIndex = 1;
							Message msg = Message.obtain();
							msg.obj = MainActivity
									.getResString(R.string.nomoremoney1);
							msg.what = MainActivity.SHOWMESSAGETITLE;
							MainActivity.handler.sendMessage(msg);
						}
							}
						// 武器状态使用和变为普通状态
						else if (CGame.weaponstate[1] == 0) {
							CGame.weaponstate[1] = 1;
							dialogchangeHeroWeapon(1, true,false);
							CGame.saveLevel();
							weapon2.setBackgroundResource(R.drawable.uninstall);
						}else
						{
							CGame.weaponstate[1] = 0;
							dialogchangeHeroWeapon(1, false,false);
							CGame.saveLevel();
							weapon2.setBackgroundResource(R.drawable.equip);
						}
					}}});
				weapon3 = (ImageView) layout.findViewById(R.id.weaponItembutton2);
				if (CGame.weaponstate[2] == -1) {
					weapon3.setBackgroundResource(R.drawable.buy);
				}
				else if (CGame.weaponstate[2] == 0)
					weapon3.setBackgroundResource(R.drawable.equip);
				else
					weapon3.setBackgroundResource(R.drawable.uninstall);
				weaponeEuip3 = (ImageView) layout
						.findViewById(R.id.equip3);
				GameUpdateEquipForm.setequipedImage(weaponeEuip3, 2);
				weaponview3.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						if(selectIndex !=3){
							selectIndex = 3;
							weaponview1.setImageBitmap(null);
							weaponview2.setImageBitmap(null);
							weaponview3.setImageBitmap(CGame.EquipImg);
							weaponview4.setImageBitmap(null);
							weaponview5.setImageBitmap(null);
							weaponInstruc.setText(R.string.equipstring3);
						}
						else if(CGame.systemVariates[11] != 6||helpstep ==1){
							// Guide order: the fourth weapon moves helpstep 0 to 1, then this
							// third weapon moves it to 2; during step 6 the other slots do
							// nothing.
							if(CGame.systemVariates[11] == 6&&helpstep ==1)
								helpstep = 2;
						if (CGame.weaponstate[2] == -1) {
							if (XHero.getMoney() >= CGame.weaponprice[2]) {
								XHero.addMoney(-CGame.weaponprice[2]);
								money.setText(Integer.toString(XHero.getMoney()));
								CGame.weaponstate[2] = 0;
								weapon3.setBackgroundResource(R.drawable.equip);
								CGame.clearGiftWeapon(2, true);
								CGame.saveLevel();
							}
						else if (MessageDialogIndex != 1) {
							MessageDialogIndex = 1;
							Message msg = Message.obtain();
							msg.obj = MainActivity
									.getResString(R.string.nomoremoney1);
							msg.what = MainActivity.SHOWMESSAGETITLE;
							MainActivity.handler.sendMessage(msg);
						}
							}
						else if (CGame.weaponstate[2] == 0) {
							CGame.weaponstate[2] =1;
							dialogchangeHeroWeapon(2, true,false);
							CGame.saveLevel();
							weapon3.setBackgroundResource(R.drawable.uninstall);
						}else {
							CGame.weaponstate[2] = 0;
							dialogchangeHeroWeapon(2, false,false);
							CGame.saveLevel();
							weapon3.setBackgroundResource(R.drawable.equip);
						}
					}}});
				weapon4 = (ImageView) layout.findViewById(R.id.weaponItembutton3);
				if (CGame.weaponstate[3] == -1) {
					weapon4.setBackgroundResource(R.drawable.buy);
				}
				else if (CGame.weaponstate[3] == 0)
					weapon4.setBackgroundResource(R.drawable.equip);
				else
					weapon4.setBackgroundResource(R.drawable.uninstall);
				weaponeEuip4 = (ImageView) layout
						.findViewById(R.id.equip4);
				GameUpdateEquipForm.setequipedImage(weaponeEuip4, 3);
				weaponview4.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						if(selectIndex !=4){
							selectIndex = 4;
							weaponview1.setImageBitmap(null);
							weaponview2.setImageBitmap(null);
							weaponview3.setImageBitmap(null);
							weaponview4.setImageBitmap(CGame.EquipImg);
							weaponview5.setImageBitmap(null);
							weaponInstruc.setText(R.string.equipstring4);
						}
						else if(CGame.systemVariates[11] != 6||helpstep ==0){
							if(CGame.systemVariates[11] == 6&&helpstep ==0)
								helpstep = 1;
						if (CGame.weaponstate[3] == -1) {
							if (XHero.getMoney() >= CGame.weaponprice[3]) {
								XHero.addMoney(-CGame.weaponprice[3]);
								money.setText(Integer.toString(XHero.getMoney()));
								CGame.weaponstate[3] = 0;
								weapon4.setBackgroundResource(R.drawable.equip);
								CGame.clearGiftWeapon(3, true);
								CGame.saveLevel();
							}
						else if (MessageDialogIndex != 1) {
							MessageDialogIndex = 1;
							Message msg = Message.obtain();
							msg.obj = MainActivity
									.getResString(R.string.nomoremoney1);
							msg.what = MainActivity.SHOWMESSAGETITLE;
							MainActivity.handler.sendMessage(msg);
						}
						}
						else if (CGame.weaponstate[3] == 0) {
							CGame.weaponstate[3] = 1;
							dialogchangeHeroWeapon(3, true,false);
							CGame.saveLevel();
							weapon4.setBackgroundResource(R.drawable.uninstall);
						}else {
							CGame.weaponstate[3] = 0;
							dialogchangeHeroWeapon(3, false,false);
							CGame.saveLevel();
							weapon4.setBackgroundResource(R.drawable.equip);
						}
					}}});
				weapon5 = (ImageView) layout.findViewById(R.id.weaponItembutton4);
				if (CGame.weaponstate[4] == -1) {
					weapon5.setBackgroundResource(R.drawable.buy);
				}
				else if (CGame.weaponstate[4] == 0)
					weapon5.setBackgroundResource(R.drawable.equip);
				else
					weapon5.setBackgroundResource(R.drawable.uninstall);
				weaponeEuip5 = (ImageView) layout
						.findViewById(R.id.equip5);
				GameUpdateEquipForm.setequipedImage(weaponeEuip5, 4);
				weaponview5.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						if(selectIndex !=5){
							selectIndex = 5;
							weaponview1.setImageBitmap(null);
							weaponview2.setImageBitmap(null);
							weaponview3.setImageBitmap(null);
							weaponview4.setImageBitmap(null);
							weaponview5.setImageBitmap(CGame.EquipImg);
							weaponInstruc.setText(R.string.equipstring5);
						}
						else if(CGame.systemVariates[11] != 6){
						if (CGame.weaponstate[4] == -1) {
							if (XHero.getMoney() >= CGame.weaponprice[4]) {
								XHero.addMoney(-CGame.weaponprice[4]);
								money.setText(Integer.toString(XHero.getMoney()));
								CGame.weaponstate[4] = 0;
								weapon5.setBackgroundResource(R.drawable.equip);
								CGame.clearGiftWeapon(4, true);
								CGame.saveLevel();
							}
						else if (MessageDialogIndex != 1) {
							MessageDialogIndex = 1;
							Message msg = Message.obtain();
							msg.obj = MainActivity
									.getResString(R.string.nomoremoney1);
							msg.what = MainActivity.SHOWMESSAGETITLE;
							MainActivity.handler.sendMessage(msg);
						}
							}
						else if (CGame.weaponstate[4] == 0) {
							CGame.weaponstate[4] = 1;
							dialogchangeHeroWeapon(4, true,false);
							CGame.saveLevel();
							weapon5.setBackgroundResource(R.drawable.uninstall);
						}else {
							CGame.weaponstate[4] = 0;
							dialogchangeHeroWeapon(4, false,false);
							CGame.saveLevel();
							weapon5.setBackgroundResource(R.drawable.equip);
						}
					}}});
				Button back = (Button) layout.findViewById(R.id.equipback);
				back.setBackgroundResource(R.drawable.shopbackbtn);
				back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// During step 6, back works only after both scripted purchases (helpstep
						// 2).
						if(CGame.systemVariates[11] != 6||helpstep ==2){
							selectIndex = -1;
							weaponview1.setImageBitmap(null);
							weaponview2.setImageBitmap(null);
							weaponview3.setImageBitmap(null);
							weaponview4.setImageBitmap(null);
							weaponview5.setImageBitmap(null);
							if(CGame.systemVariates[11] == 6&&helpstep ==2){
								helpstep = -1;
								CGame.systemVariates[11] = -1;
							}
							dialog.dismiss();
							// The step is cleared whatever happened above, and the game resumes in
							// state 4.
							CGame.systemVariates[11] = 0;
							CGame.m_gamePause = false;
							CGame.setState((byte) 4);
						}
					}
				});
				dialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
						  // Drops the shop's views from the outer fields, so
						  // dialogchangeHeroWeapon skips button updates once the shop is closed.
						  money = null;
							 skill = null;
							 life = null;
						 weaponeEuip1 = null;
						 weaponeEuip2 = null;
						 weaponeEuip3 = null;
						 weaponeEuip4 = null;
						 weaponeEuip5 = null;
						 weapon1 = null;
						 weapon2 = null;
						 weapon3 = null;
						 weapon4 = null;
						 weapon5 = null;
						 
							MyDialog.isshowweapondialog = false;
							dialog = null;
							// Asks the runtime for a garbage collection after the views are
							// released.
							System.gc();
						}
					});
				dialog.setContentView(layout);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			
		}

		@Override
		public void closeDialog() {
			// Unlike the other dialogs, this checks only for null, not isShowing, before
			// dismissing and clearing.
			if (dialog != null) {
				dialog.dismiss();
				weaponeEuip1 = null;
				 weaponeEuip2 = null;
				 weaponeEuip3 = null;
				 weaponeEuip4 = null;
				 weaponeEuip5 = null;
				 weapon1 = null;
				 weapon2 = null;
				 weapon3 = null;
				 weapon4 = null;
				 weapon5 = null;
				money = null;
				 skill = null;
				 life = null;
				CGame.m_gamePause = false;
				MyDialog.isshowweapondialog = false;
				dialog = null;
			}
		}
	
	}
	
	/**
	 * 商店信息确认对话框
	 * 
	 */
	public class ShowMessageDialog extends GameShowDialog {
		/**
		 * Shop message dialog driven by MessageDialogIndex; param[0] is the text.
		 */
		Dialog dialog = null;

		@Override
		public void showDialog(Object param) {
			dialog = new Dialog(mActivity,
					R.style.Dialog_Fullscreen);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			dialog.getWindow().requestFeature(
					Window.FEATURE_NO_TITLE);
			LayoutInflater inflater;
			final String[] data = (String[])param;
			MyDialog.isshowMessageDialog = true;
			inflater = LayoutInflater.from(mActivity);
			View layout = inflater.inflate(R.layout.dialogtitle, null);
			Button messgaedialogok = (Button) layout
					.findViewById(R.id.dialogok);
			Button messgaedialogexit = (Button) layout
					.findViewById(R.id.dialogback);
			TextView as_messagetext = (TextView) layout
					.findViewById(R.id.dialogtext);
			as_messagetext.setText(data[0]);
			// Indexes 1, 3 and 5 are notices: larger text, no buttons, closed by the outer area.
			// Indexes 2 and 4 keep both buttons.
			switch (MessageDialogIndex) {
			case 1:
			case 3:
			case 5:
				as_messagetext.setTextSize(18);
				messgaedialogok.setVisibility(View.GONE);
				messgaedialogexit.setVisibility(View.GONE);
				break;
			case 2:
			case 4:
				as_messagetext.setTextSize(16);
				break;
			}

			messgaedialogok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// OK: 1 and 3 close and unpause, 2 only closes, and 4 is the 200-coin revive,
					// the same as the title tip's case 2.
					switch (MessageDialogIndex) {
					case 1:
					case 3:
						dialog.dismiss();
						if (CGame.m_gamePause)
							CGame.m_gamePause = false;
						break;
					case 2:
						dialog.dismiss();
						break;
					case 4:
						CGame.m_gamePause = false;
						XHero.addMoney(-200);
						if (dialog != null) {
							dialog.dismiss();
						}
						XHero.isheroTurn = false;
						if (CGame.Lineage[0] > 4)
							CGame.Lineage[0]= 4;
						CGame.curHero.property[4] =CGame.curHero.property[5];
						CGame.curHero.property[6] =CGame.curHero.property[7];
						CGame.curHero.setState((short) 38);
						CGame.saveLevel();
						CGame.setState((byte) 4);
						break;
					}
				}
			});
			messgaedialogexit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					switch (MessageDialogIndex) {
					case 1:
					case 3:
						dialog.dismiss();
						if (CGame.m_gamePause)
							CGame.m_gamePause = false;
						break;
					case 2:
						if (CGame.m_gamePause)
							CGame.m_gamePause = false;
						dialog.dismiss();
						break;
					// Declining the revive sets flag 8192, clears flags 16 and 8 and resumes in
					// state 4.
					case 4:
						CGame.m_gamePause = false;
						CGame.curHero.setFlag(8192);
						CGame.curHero.clearFlag(16);
						CGame.curHero.clearFlag(8);
						CGame.setState((byte) 4);
						dialog.dismiss();
						break;
					}
				}
			});
			LinearLayout messgaedialogcloseall = (LinearLayout)layout.findViewById(R.id.closedialog);
			messgaedialogcloseall.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Index 3 sets state 8 and then falls through into case 1, which closes and
					// unpauses.
					switch (MessageDialogIndex) {
					case 3:
						CGame.setState((byte) 8);
					case 1:
							dialog.dismiss();
							if (CGame.m_gamePause)
								CGame.m_gamePause = false;
						break;
					// Index 5 closes the notice and applies the same decline-revive flags.
					case 5:
						dialog.dismiss();
						if (CGame.m_gamePause)
							CGame.m_gamePause = false;
						CGame.curHero.setFlag(8192);
						CGame.curHero.clearFlag(16);
						CGame.curHero.clearFlag(8);
						CGame.setState((byte) 4);
						break;
					}
				}
			});
			dialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							// Resetting MessageDialogIndex to -1 lets the weapon shop post its
							// no-money message again.
							MyDialog.isshowMessageDialog = false;
							MessageDialogIndex = -1;
						}
					});
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		public void closeDialog() {
			if (dialog != null && dialog.isShowing()) {
				MyDialog.isshowMessageDialog = false;
				MessageDialogIndex = -1;
				dialog.dismiss();
			}
		}
	}



	
	/** Rows of mData: the title and the count of each message. */
	public class MyAdapter extends BaseAdapter {
		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			// Reads the outer mData on each call, so setListData must have built it first.
			return mData.size();
		}

		public Object getItem(int position) {
			return mData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled view only when it is a TextView, and otherwise creates one. Each
			// row reads title, a space, then count.
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			row.setText(mData.get(position).get("messagetitle") + " " + mData.get(position).get("messagesum"));
			return row;
		}
	}
}
