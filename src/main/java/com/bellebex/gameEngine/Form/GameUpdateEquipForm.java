/*
 * Runs the weapon shop screen: it inflates the weapon layout, shows the hero's money, and gives
 * each of five weapons a buy, equip or uninstall button picked from CGame.weaponstate (-1, 0, or
 * any other value). A first tap on a weapon image selects it and shows its description. A second
 * tap on the selected image buys, equips or unequips that weapon, then saves through
 * CGame.saveLevel. Equipping and unequipping go through changeHeroWeapon, which edits the hero's
 * carried slots XHero.weaponInpacket and current weapon XHero.weaponKind, then redraws the
 * equipped badges through setequipedImage. Views live in static fields so the static methods can
 * refresh the screen, and those methods check for null views.
 */
package com.bellebex.gameEngine.Form;

import android.content.Context;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;
import com.bellebex.gameInterface.AbstractViewForm;

import game.CGame;
import game.Tools;
import game.XObj.XHero;

public class GameUpdateEquipForm extends AbstractViewForm {
	/**
	 * Money label, rewritten after every purchase and by initEquipForm. It is static like the
	 * views below so the static methods can reach them, and releaseForm sets all of them to null.
	 */
	public static TextView money;
	/**
	 * weapon1..weapon5 are the per-weapon action buttons whose background shows buy, equip or
	 * uninstall, and weaponequip1..weaponequip5 are the badges drawn by setequipedImage for
	 * weapons 0..4.
	 */
	public static ImageView weapon1, weapon2, weapon3, weapon4, weapon5,
			weaponequip1, weaponequip2, weaponequip3, weaponequip4,
			weaponequip5;
	public static ImageView weaponview1, weaponview2, weaponview3,
			weaponview4, weaponview5;// 武器类型图片
	/**
	 * One-based number of the highlighted weapon image (1 to 5), or -1 when none is selected; a
	 * tap on the image whose number matches acts on that weapon instead of selecting it.
	 */
	public static int selectIndex = -1;
	/**
	 * Only listener2 is assigned in this class; releaseForm removes both listeners from the view's
	 * tree observer before dropping the view.
	 */
	public ViewTreeObserver.OnPreDrawListener listener1;
	public ViewTreeObserver.OnPreDrawListener listener2;
	
	public GameUpdateEquipForm(Context context) {
		super(context);
	}

	/**
	 * Resets the screen on entry: it loads the shared frame bitmap if needed, selects the first
	 * weapon, syncs buttons and badges through initEquipForm, and puts the frame on the first
	 * image only.
	 */
	@Override
	public void initForm() {
		if (CGame.EquipImg == null) {
			CGame.EquipImg = Tools.loaduiImage("weaponframe");
		}
		selectIndex = 1;
		initEquipForm();
		weaponview1.setImageBitmap(CGame.EquipImg);
		weaponview2.setImageBitmap(null);
		weaponview3.setImageBitmap(null);
		weaponview4.setImageBitmap(null);
		weaponview5.setImageBitmap(null);
	}

	/**
	 * Only asks for a garbage collection; the views stay attached until releaseForm.
	 */
	@Override
	public void exitForm() {
		System.gc();
	}

	/**
	 * Drops every static view reference so a later loadForm starts fresh and the static helpers
	 * see null views.
	 */
	@Override
	public void releaseForm() {
		money = null;
		weapon1 = null;
		weapon2 = null;
		weapon3 = null;
		weapon4 = null;
		weapon5 = null;
		weaponequip1 = null;
		weaponequip2 = null;
		weaponequip3 = null;
		weaponequip4 = null;
		weaponequip5 = null;
		selectIndex = -1;
		weaponview1 = null;
		weaponview2 = null;
		weaponview3 = null;
		weaponview4 = null;
		weaponview5 = null;
		// Listeners are removed while view is still set, since view is cleared only at the end.
		view.getViewTreeObserver().removeOnPreDrawListener(listener1);
		view.getViewTreeObserver().removeOnPreDrawListener(listener2);
		listener1 = null;
		listener2 = null;
		view = null;
	}

	/**
	 * Builds the view tree once and wires all handlers; the five weapon blocks follow the same
	 * pattern with indices 0..4 and images 1..5.
	 */
	@Override
	public void loadForm() {
		view = LayoutInflater.from(context).inflate(R.layout.weapon, null);
		if (CGame.EquipImg == null) {
			CGame.EquipImg = Tools.loaduiImage("weaponframe");
		}
		// Saves progress, refreshes the hero form, then switches to view 5.
		Button hero = (Button) view.findViewById(R.id.herobtn1);
		hero.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CGame.saveLevel();
				GameUpdateHeroForm.initHeroForm();
				MainActivity.viewManager.changeGameView(5, false);
			}
		});
		money = (TextView) view.findViewById(R.id.weaponmoney);
		money.setText(Integer.toString(XHero.getMoney()));
		weapon1 = (ImageView) view.findViewById(R.id.weaponItembutton);
		// -1 means not bought, 0 means bought but not equipped, and any other value (1 in
		// practice) means equipped.
		if (CGame.weaponstate[0] == -1) {
			weapon1.setBackgroundResource(R.drawable.buy);
		} else if (CGame.weaponstate[0] == 0) {
			weapon1.setBackgroundResource(R.drawable.equip);
		} else {
			weapon1.setBackgroundResource(R.drawable.uninstall);
		}
		weaponequip1 = (ImageView) view.findViewById(R.id.equip1);
		setequipedImage(weaponequip1, 0);
		selectIndex = 1;
		final TextView weaponInstruction = (TextView) view
				.findViewById(R.id.weaponInstruction);
		weaponInstruction.setMovementMethod(new ScrollingMovementMethod());
		weaponInstruction.setText(R.string.equipstring1);
		weaponview1 = (ImageView) view.findViewById(R.id.weaponItemImage);
		weaponview1.setImageBitmap(CGame.EquipImg);
		weaponview2 = (ImageView) view.findViewById(R.id.weaponItemImage1);
		weaponview3 = (ImageView) view.findViewById(R.id.weaponItemImage2);
		weaponview4 = (ImageView) view.findViewById(R.id.weaponItemImage3);
		weaponview5 = (ImageView) view.findViewById(R.id.weaponItemImage4);
		// The handler reads selectIndex at tap time, so the first tap on an image only moves the
		// frame and the text, and only a repeat tap changes the weapon.
		weaponview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectIndex != 1) {
					selectIndex = 1;
					weaponview1.setImageBitmap(CGame.EquipImg);
					weaponview2.setImageBitmap(null);
					weaponview3.setImageBitmap(null);
					weaponview4.setImageBitmap(null);
					weaponview5.setImageBitmap(null);
					weaponInstruction.setText(R.string.equipstring1);
				} else {
					// A purchase needs money at least equal to the price; for example, with 500
					// money and a price of 300 the hero is left with 300 less (200) and the weapon
					// moves to state 0. With too little money this block does nothing.
					if (CGame.weaponstate[0] == -1) {
						if (XHero.getMoney() >= CGame.weaponprice[0]) {
							XHero.addMoney(-CGame.weaponprice[0]);
							money.setText(Integer.toString(XHero.getMoney()));
							CGame.weaponstate[0] = 0;
							weapon1.setBackgroundResource(R.drawable.equip);
							// The paid weapon is passed to CGame.clearGiftWeapon before the state
							// is saved.
							CGame.clearGiftWeapon(0, true);
							CGame.saveLevel();
						}
					} else if (CGame.weaponstate[0] == 0) {
						// The state is set to 1 before changeHeroWeapon runs, and that call may
						// then reset another weapon's state to 0 if it displaces one.
						CGame.weaponstate[0] = 1;
						changeHeroWeapon(0, true,false);
						weapon1.setBackgroundResource(R.drawable.uninstall);
						CGame.saveLevel();
					} else {
						CGame.weaponstate[0] = 0;
						changeHeroWeapon(0, false,false);
						weapon1.setBackgroundResource(R.drawable.equip);
						CGame.saveLevel();
					}
				}
			}
		});

		weapon2 = (ImageView) view.findViewById(R.id.weaponItembutton1);
		if (CGame.weaponstate[1] == -1) {
			weapon2.setBackgroundResource(R.drawable.buy);
		} else if (CGame.weaponstate[1] == 0) {
			weapon2.setBackgroundResource(R.drawable.equip);
		} else {
			weapon2.setBackgroundResource(R.drawable.uninstall);
		}
		weaponequip2 = (ImageView) view.findViewById(R.id.equip2);
		setequipedImage(weaponequip2, 1);
		weaponview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectIndex != 2) {
					selectIndex = 2;
					weaponview1.setImageBitmap(null);
					weaponview2.setImageBitmap(CGame.EquipImg);
					weaponview3.setImageBitmap(null);
					weaponview4.setImageBitmap(null);
					weaponview5.setImageBitmap(null);
					weaponInstruction.setText(R.string.equipstring2);
				} else {
					if (CGame.weaponstate[1] == -1) {
						if (XHero.getMoney() >= CGame.weaponprice[1]) {
							XHero.addMoney(-CGame.weaponprice[1]);
							money.setText(Integer.toString(XHero.getMoney()));
							CGame.weaponstate[1] = 0;
							weapon2.setBackgroundResource(R.drawable.equip);
							CGame.clearGiftWeapon(1, true);
							CGame.saveLevel();
						} else {
							// MessageDialogIndex set to 1 stops repeated taps from queuing more
							// no-money messages; the message is posted to MainActivity.handler
							// with SHOWMESSAGETITLE and the nomoremoney1 text.
							if (MyDialog.MessageDialogIndex != 1) {
								MyDialog.MessageDialogIndex = 1;
								Message msg = Message.obtain();
								msg.obj = MainActivity
										.getResString(R.string.nomoremoney1);
								msg.what = MainActivity.SHOWMESSAGETITLE;
								MainActivity.handler.sendMessage(msg);
							}
						}
					} else if (CGame.weaponstate[1] == 0) {
						CGame.weaponstate[1] = 1;
						changeHeroWeapon(1, true,false);
						weapon2.setBackgroundResource(R.drawable.uninstall);
						CGame.saveLevel();
					} else {
						CGame.weaponstate[1] = 0;
						changeHeroWeapon(1, false,false);
						weapon2.setBackgroundResource(R.drawable.equip);
						CGame.saveLevel();
					}
				}
			}
		});

		weapon3 = (ImageView) view.findViewById(R.id.weaponItembutton2);
		if (CGame.weaponstate[2] == -1) {
			weapon3.setBackgroundResource(R.drawable.buy);
		} else if (CGame.weaponstate[2] == 0) {
			weapon3.setBackgroundResource(R.drawable.equip);
		} else {
			weapon3.setBackgroundResource(R.drawable.uninstall);
		}
		weaponequip3 = (ImageView) view.findViewById(R.id.equip3);
		setequipedImage(weaponequip3, 2);
		weaponview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectIndex != 3) {
					selectIndex = 3;
					weaponview1.setImageBitmap(null);
					weaponview2.setImageBitmap(null);
					weaponview3.setImageBitmap(CGame.EquipImg);
					weaponview4.setImageBitmap(null);
					weaponview5.setImageBitmap(null);
					weaponInstruction.setText(R.string.equipstring3);
				} else {
					if (CGame.weaponstate[2] == -1) {
						if (XHero.getMoney() >= CGame.weaponprice[2]) {
							XHero.addMoney(-CGame.weaponprice[2]);
							money.setText(Integer.toString(XHero.getMoney()));
							CGame.weaponstate[2] = 0;
							weapon3.setBackgroundResource(R.drawable.equip);

							CGame.clearGiftWeapon(2, true);
							CGame.saveLevel();
						} else {
							if (MyDialog.MessageDialogIndex != 1) {
								MyDialog.MessageDialogIndex = 1;
								Message msg = Message.obtain();
								msg.obj = MainActivity
										.getResString(R.string.nomoremoney1);
								msg.what = MainActivity.SHOWMESSAGETITLE;
								MainActivity.handler.sendMessage(msg);
							}
						}
					} else if (CGame.weaponstate[2] == 0) {
						CGame.weaponstate[2] = 1;
						changeHeroWeapon(2, true,false);
						weapon3.setBackgroundResource(R.drawable.uninstall);
						CGame.saveLevel();
					} else {
						CGame.weaponstate[2] = 0;
						changeHeroWeapon(2, false,false);
						weapon3.setBackgroundResource(R.drawable.equip);
						CGame.saveLevel();
					}
				}
			}
		});

		weapon4 = (ImageView) view.findViewById(R.id.weaponItembutton3);
		if (CGame.weaponstate[3] == -1) {
			weapon4.setBackgroundResource(R.drawable.buy);
		} else if (CGame.weaponstate[3] == 0) {
			weapon4.setBackgroundResource(R.drawable.equip);
		} else {
			weapon4.setBackgroundResource(R.drawable.uninstall);
		}
		weaponequip4 = (ImageView) view.findViewById(R.id.equip4);
		setequipedImage(weaponequip4, 3);
		weaponview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectIndex != 4) {
					selectIndex = 4;
					weaponview1.setImageBitmap(null);
					weaponview2.setImageBitmap(null);
					weaponview3.setImageBitmap(null);
					weaponview4.setImageBitmap(CGame.EquipImg);
					weaponview5.setImageBitmap(null);
					weaponInstruction.setText(R.string.equipstring4);
				} else {
					if (CGame.weaponstate[3] == -1) {
						if (XHero.getMoney() >= CGame.weaponprice[3]) {
							XHero.addMoney(-CGame.weaponprice[3]);
							money.setText(Integer.toString(XHero.getMoney()));
							CGame.weaponstate[3] = 0;
							weapon4.setBackgroundResource(R.drawable.equip);
							CGame.clearGiftWeapon(3, true);
							CGame.saveLevel();
						} else {
							if (MyDialog.MessageDialogIndex != 1) {
								MyDialog.MessageDialogIndex = 1;
								Message msg = Message.obtain();
								msg.obj = MainActivity
										.getResString(R.string.nomoremoney1);
								msg.what = MainActivity.SHOWMESSAGETITLE;
								MainActivity.handler.sendMessage(msg);
							}
						}
					} else if (CGame.weaponstate[3] == 0) {
						CGame.weaponstate[3] = 1;
						changeHeroWeapon(3, true,false);
						weapon4.setBackgroundResource(R.drawable.uninstall);
						CGame.saveLevel();
					} else {
						CGame.weaponstate[3] = 0;
						changeHeroWeapon(3, false,false);
						weapon4.setBackgroundResource(R.drawable.equip);
						CGame.saveLevel();
					}
				}
			}
		});

		weapon5 = (ImageView) view.findViewById(R.id.weaponItembutton4);
		if (CGame.weaponstate[4] == -1) {
			weapon5.setBackgroundResource(R.drawable.buy);
		} else if (CGame.weaponstate[4] == 0) {
			weapon5.setBackgroundResource(R.drawable.equip);
		} else {
			weapon5.setBackgroundResource(R.drawable.uninstall);
		}
		weaponequip5 = (ImageView) view.findViewById(R.id.equip5);
		setequipedImage(weaponequip5, 4);
		weaponview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectIndex != 5) {
					selectIndex = 5;
					weaponview1.setImageBitmap(null);
					weaponview2.setImageBitmap(null);
					weaponview3.setImageBitmap(null);
					weaponview4.setImageBitmap(null);
					weaponview5.setImageBitmap(CGame.EquipImg);
					weaponInstruction.setText(R.string.equipstring5);
				} else {
					if (CGame.weaponstate[4] == -1) {
						if (XHero.getMoney() >= CGame.weaponprice[4]) {
							XHero.addMoney(-CGame.weaponprice[4]);
							money.setText(Integer.toString(XHero.getMoney()));
							CGame.weaponstate[4] = 0;
							weapon5.setBackgroundResource(R.drawable.equip);
							CGame.clearGiftWeapon(4, true);
							CGame.saveLevel();
						} else {
							if (MyDialog.MessageDialogIndex != 1) {
								MyDialog.MessageDialogIndex = 1;
								Message msg = Message.obtain();
								msg.obj = MainActivity
										.getResString(R.string.nomoremoney1);
								msg.what = MainActivity.SHOWMESSAGETITLE;
								MainActivity.handler.sendMessage(msg);
							}
						}
					} else if (CGame.weaponstate[4] == 0) {
						CGame.weaponstate[4] = 1;
						changeHeroWeapon(4, true,false);
						weapon5.setBackgroundResource(R.drawable.uninstall);
						CGame.saveLevel();
					} else {
						CGame.weaponstate[4] = 0;
						changeHeroWeapon(4, false,false);
						weapon5.setBackgroundResource(R.drawable.equip);

						CGame.saveLevel();
					}
				}
			}
		});
		// Clears the selection frame, switches to view 3, then saves.
		Button back = (Button) view.findViewById(R.id.equipback);
		back.setBackgroundResource(R.drawable.shopbackbtn);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectIndex = -1;
				weaponview1.setImageBitmap(null);
				weaponview2.setImageBitmap(null);
				weaponview3.setImageBitmap(null);
				weaponview4.setImageBitmap(null);
				weaponview5.setImageBitmap(null);
				MainActivity.viewManager.changeGameView(3, false);
				CGame.saveLevel();
			}
		});
		// Saves, sets loadType to 0, and loads a level computed from the chapter, then switches to
		// view 0.
		Button start = (Button) view.findViewById(R.id.equipstart);
		start.setBackgroundResource(R.drawable.startbtn);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectIndex = -1;
				CGame.saveLevel();
				CGame.loadType = 0;
				// The level index is chapter times four, minus one for chapters 4 and 5; for
				// example chapter 2 gives 8, and chapter 4 gives 16 - 1 = 15.
				int level = (CGame.cGame.myBigLevelID) * 4;
				if ((CGame.cGame.myBigLevelID) == 4
						|| (CGame.cGame.myBigLevelID) == 5) {
					level -= 1;
				}
				CGame.setLoadInfo(level);
				MainActivity.viewManager.changeGameView(0, false);
			}
		});
		// Runs before each frame of this view, but acts only while view manager form 4 is current.
		view.getViewTreeObserver().addOnPreDrawListener(listener2=new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (MainActivity.viewManager.getCurFormID() == 4) {
                    // A background thread calls checkScreenLock five times, spinning with yield
                    // until about 50 ms have passed after each call, so the check repeats for
                    // roughly a quarter second after the draw.
                    new Thread(){
                        @Override
                        public void run()
                        {
                            for (int k = 0; k < 5; k++)
                            {
                                long time = System.currentTimeMillis() + 50;
                                CGame.cGame.checkScreenLock();
                                while (time > System.currentTimeMillis())
                                {
                                    Thread.yield();
                                }
                            }
                        }
                    }.start();
                    // One immediate call on the drawing thread, besides the delayed ones.
                    CGame.cGame.checkScreenLock();
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
		});
	}

	/**
	 * Refreshes money, badges and action buttons from hero and CGame data, and does nothing unless
	 * loadForm has set weapon1.
	 */
	public static void initEquipForm() {
		if (weapon1 != null) {
			money.setText("" + XHero.getMoney());
			setequipedImage(weaponequip1, 0);
			setequipedImage(weaponequip2, 1);
			setequipedImage(weaponequip3, 2);
			setequipedImage(weaponequip4, 3);
			setequipedImage(weaponequip5, 4);
			// Any weapon id 0..4 held in a carried slot is forced to state 1, so the buttons match
			// the packet even if weaponstate was stale; -1 slots and other ids are skipped.
			for (int i = XHero.weaponInpacket.length - 1; i >= 0; i--) {
				if (XHero.weaponInpacket[i] != -1) {
					int j = XHero.weaponInpacket[i];
					switch (j) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						CGame.weaponstate[j] = 1;
						break;
					}
				}
			}

			// Each state maps to one background: -1 buy, 0 equip, 1 uninstall. Indices above 4 or
			// states outside these three leave the button as it was.
			for (int i = 0; i < CGame.weaponstate.length; i++) {
				if (CGame.weaponstate[i] == -1) {
					switch (i) {
					case 0:
						weapon1.setBackgroundResource(R.drawable.buy);
						break;
					case 1:
						weapon2.setBackgroundResource(R.drawable.buy);
						break;
					case 2:
						weapon3.setBackgroundResource(R.drawable.buy);
						break;
					case 3:
						weapon4.setBackgroundResource(R.drawable.buy);
						break;
					case 4:
						weapon5.setBackgroundResource(R.drawable.buy);
						break;
					}
				} else if (CGame.weaponstate[i] == 0) {
					switch (i) {
					case 0:
						weapon1.setBackgroundResource(R.drawable.equip);
						break;
					case 1:
						weapon2.setBackgroundResource(R.drawable.equip);
						break;
					case 2:
						weapon3.setBackgroundResource(R.drawable.equip);
						break;
					case 3:
						weapon4.setBackgroundResource(R.drawable.equip);
						break;
					case 4:
						weapon5.setBackgroundResource(R.drawable.equip);
						break;
					}
				} else if (CGame.weaponstate[i] == 1) {
					switch (i) {
					case 0:
						weapon1.setBackgroundResource(R.drawable.uninstall);
						break;
					case 1:
						weapon2.setBackgroundResource(R.drawable.uninstall);
						break;
					case 2:
						weapon3.setBackgroundResource(R.drawable.uninstall);
						break;
					case 3:
						weapon4.setBackgroundResource(R.drawable.uninstall);
						break;
					case 4:
						weapon5.setBackgroundResource(R.drawable.uninstall);
						break;
					}
				}
			}
		}
	}

	/**
	 * Shows which carried slot holds weapon equipIndex: equiped1 for slot 0, equiped2 for slot 1,
	 * otherwise transparent. A null view only computes and draws nothing.
	 */
	public static void setequipedImage(ImageView equiped, int equipIndex) {
		boolean hasequiped = false;
		// Only slots 0 and 1 have badges. For a weapon in slot 1 the badge is first set
		// transparent at i = 0 and then replaced by equiped2 at i = 1.
		for (int i = 0; i < XHero.weaponInpacket.length; i++) {
			switch (i) {
			case 0:
				if (XHero.weaponInpacket[0] == equipIndex) {
					hasequiped = true;
					if (equiped != null) {
						equiped.setBackgroundResource(R.drawable.equiped1);
					}
				}
				break;
			case 1:
				if (XHero.weaponInpacket[1] == equipIndex) {
					hasequiped = true;
					if (equiped != null) {
						equiped.setBackgroundResource(R.drawable.equiped2);
					}
				}
				break;
			}
			// Once a match is found, later iterations leave the badge alone.
			if (hasequiped == false) {
				if (equiped != null) {
					equiped.setBackgroundResource(R.drawable.transpartent);
				}
			}
		}
	}

	/**
	 * Equips (isload true) or unequips (isload false) weapon index in the hero's carried slots and
	 * picks XHero.weaponKind, then redraws all five badges. When isgiftchange is true, the newly
	 * equipped weapon always becomes current.
	 */
	public static void changeHeroWeapon(int index, boolean isload,boolean isgiftchange) {
		if (isload) {
			// 先判断要装备的武器有否在背包，
			boolean hadEquiped = false;
			// A weapon already carried is only made current: the old current weapon goes back to
			// state 0 and is remembered in weaponKindEx. This path returns before the badge
			// redraw.
			for (int i = 0; i < XHero.weaponInpacket.length; i++) {
				if (XHero.weaponInpacket[i] == index) { // 在背包就切换武器索引
					CGame.weaponstate[XHero.weaponKind] = 0;
					CGame.weaponstate[index] = 1;
					XHero.weaponKindEx = XHero.weaponKind;
					XHero.weaponKind = index;

					return;
				}
			}
			// The first empty slot takes the weapon; in this case weaponKind is left unchanged.
			for (int i = 0; i < XHero.weaponInpacket.length; i++) {
				if (XHero.weaponInpacket[i] == -1) {
					hadEquiped = true;
					XHero.weaponInpacket[i] = (short) index;
					break;
				}
			}
			// With all slots full, the weapon in slot 0 is pushed out: its state drops to 0 and
			// its button shows equip again. If it was the current weapon, the gift weapon or the
			// one in slot 1 takes over.
			if (!hadEquiped) {
				if (XHero.weaponInpacket[0] >= 0&&XHero.weaponInpacket[0]<=4) {
					int weapon=XHero.weaponInpacket[0];
					CGame.weaponstate[weapon] = 0;
					if(weapon == XHero.weaponKind)
					{
						XHero.weaponKindEx = -1;
						if(isgiftchange)//如果是礼包界面装备，则主角的武器为装备的礼包中的武器
						{
							XHero.weaponKind=index;
						}
						else
							XHero.weaponKind=XHero.weaponInpacket[1];
					}
				}
				// The views are null-checked because this method is static and may run while the
				// form is not loaded; postInvalidate requests a redraw.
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
				default:
					break;
				}
				// 移除第一件装备
				changeHeroWeapon(XHero.weaponInpacket[0], false,false);
				// The recursive unequip above has already set slot 0 to -1, so shifting every slot
				// left drops the evicted weapon and frees the last slot for the new one. For
				// example, a two-slot packet {2, 3} equipping 4 becomes {3, 4}, and weaponKind
				// becomes 3, or 4 for a gift change.
				for (int i = 0; i < XHero.weaponInpacket.length - 1; i++) {
					XHero.weaponInpacket[i] = XHero.weaponInpacket[i + 1];
				}
				XHero.weaponInpacket[XHero.weaponInpacket.length - 1] = (short) index;
				if( isgiftchange)
				{
					XHero.weaponKind=index;
				}
				else	
					XHero.weaponKind = XHero.weaponInpacket[0];
			}
		} else {
			// Clears the first slot holding index, if any. Removing slot 0 makes slot 1's weapon
			// current, removing slot 1 makes slot 0's weapon current, and either becomes -1 when
			// that other slot is empty. Clearing a later slot leaves weaponKind as it is.
			for (int i = 0; i < XHero.weaponInpacket.length; i++) {
				if (index == XHero.weaponInpacket[i]) {
					XHero.weaponInpacket[i] = -1;
					if (i == 0) {
						if (XHero.weaponInpacket[i + 1] != -1) {
							XHero.weaponKindEx = -1;
							XHero.weaponKind = XHero.weaponInpacket[i + 1];
						}
						else{
							XHero.weaponKindEx = -1;
							XHero.weaponKind=-1;
						}
						break;
					} else if (i == 1) {
						if (XHero.weaponInpacket[0] != -1) {
							XHero.weaponKindEx = -1;
							XHero.weaponKind = XHero.weaponInpacket[0];
						}
						else{
							XHero.weaponKindEx = -1;
							XHero.weaponKind=-1;
						}
						
					}
					break;
				}
			}
		}

		// Badges are redrawn from the updated slots, so a weapon that was moved or removed loses
		// or changes its badge.
		setequipedImage(weaponequip1, 0);
		setequipedImage(weaponequip2, 1);
		setequipedImage(weaponequip3, 2);
		setequipedImage(weaponequip4, 3);
		setequipedImage(weaponequip5, 4);
	}
}
