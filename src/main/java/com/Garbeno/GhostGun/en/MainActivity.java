/*
 * Bootstraps the game as a fullscreen landscape activity and holds the state the rest of the game
 * reaches through static fields: the activity instance, the view manager, a main-thread handler,
 * screen size and a baseline free-memory figure. Other code posts message codes to the static
 * handler, which switches views through the view manager or opens dialogs through CGame.myDialog.
 * onPause records whether a pause dialog must reappear and onResume shows it. onDestroy tears down
 * the shared static graphics, dialog and sprite state so a later activity in the same process
 * starts fresh. paymentResult applies a purchase outcome to game state by paycode, and
 * ShowBannerAd maps a screen-position constant to a banner slot.
 */
package com.Garbeno.GhostGun.en;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Clipboard;
import com.braratro.systemui.GameShowDialog;
import com.braratro.systemui.MyDialog;
import com.cl.base.GameMusicPlayer;
import com.bellebex.gameEngine.Form.GameUpdateEquipForm;
import com.bellebex.gameEngine.Form.GameUpdateHeroForm;
import com.bellebex.gameEngine.ViewManager;
import com.ltad.core.Adunion;
import com.drariVan.SpriterLoader;
import com.surprise.pluginSdk.utils.Util_PostLog;

import game.CGame;
import game.XObj.XAds;
import game.XObj.XHero;

import java.util.Iterator;
import java.util.Map;

/**
 * Runs on the libGDX Android backend. It implements the sensor listener with empty callbacks, so
 * sensor events have no effect here.
 */
public class MainActivity extends AndroidApplication implements SensorEventListener {
    /**
     * Codes carried in Message.what to the handler built by newHandler; a code with no case in its
     * switch is silently ignored.
     */
    public static final int SHOW_GAMERUNUI = 0;//游戏
    public static final int SHOWLEVELCHOOSE = 1;
    public static final int SHOWBUYITEM = 2;//显示购买
    public static final int SHOWOPITION = 3;
    public static final int SHOWGAMEPAUSE = 4;//游戏暂停
    public static final int SHOWTITLE = 5;//主菜单
    public static final int SHOWPAUSE = 6;//游戏暂停
    public static final int SHOWMAINMENU = 7;//显示主菜单
    public static final int SHOWGAMEHELP = 8;//帮助界面
    public static final int SHOWGAMEOVER = 9;//游戏结束
    public static final int SHOWTIMEUP = 10;//游戏限定回合数到
    public static final int CLOSEPAUSECIRCLEDIALOG = 11;//关闭暂停dialog
    public static final int SHOWQUITDIALOG = 12;//退出游戏
    public static final int SHOWGAMEEQUIP = 13;//装备武器
    public static final int SHOWBIGLEVEL = 14;//大的关卡按钮菜单
    public static final int CHECCKOUT_PAY = 3;//付费
    public static final int MODIFY_VIEWDATA = 100;
    public static final int SHOWSHOPWEAPON = 16;
    public static final int SHOWDIALOGTIP = 17;
    public static final int SHOWBUYUSEWEAPON = 18;
    public static final int SHOW_GAMEEXIT = 19;
    public static final int SHOWHEROUP = 21;
    public static final int SHOWWEAPON = 22;
    public static final int SHOWMESSAGETITLE = 23;
    public static final int SHOWGAMERUNMESSAGE = 24;
    public static final int SHOWGAMEABOUT = 25;
    /**
     * Created in onCreate and set to null in onDestroy, so code that runs after destruction must
     * check for null.
     */
    public static ViewManager viewManager = null;
    /**
     * Pixel size of the default display, read once in onCreate and not updated afterwards.
     */
    public static int ScreenW = 0;
    public static int ScreenH = 0;
    public static MainActivity instance;
    /**
     * Replaced on every onCreate by newHandler; senders always reach the newest activity's
     * handler.
     */
    public static Handler handler;
    public static boolean isuishow = false;
    public static SensorManager mSM;
    public static GameMusicPlayer GameMusic = null;
    private static ActivityManager mActivityManager = null;
    /**
     * Available system memory in bytes captured in onCreate, the baseline that getMemoryUsed
     * subtracts from.
     */
    public static long getfreeMem = 0;
    /**
     * False between onPause and onResume.
     */
    public static boolean isResume = true;
    /**
     * Must be true for onResume to restart background music.
     */
    public static boolean isload = true;
    public static boolean IsOnlyTopJoy = true;
    public static int[] PaymentResultOK = new int[6];
    public static int isMessage = 0;
    /**
     * Each pay value pairs with an ID string holding the same number padded to three digits, for
     * example PAY_VALUE_HUOJIAN 5 with PAY_ID_HUOJIAN "005"; paymentResult matches on the ID
     * strings only.
     */
    public static final byte PAY_VALUE_WEAPONGIFT = (byte) 3;
    public static final byte PAY_VALUE_LIEQIANG = (byte) 4;
    public static final byte PAY_VALUE_HUOJIAN = (byte) 5;
    public static final byte PAY_VALUE_JIATELIN = (byte) 6;
    public static final byte PAY_VALUE_BING = (byte) 7;
    public static final byte PAY_VALUE_UNLOCKDKILL = (byte) 8;
    public static final byte PAY_VALUE_HEROUP = (byte) 9;
    public static final String PAY_ID_WEAPONGIFT = "003";
    public static final String PAY_ID_LIEQIANG = "004";
    public static final String PAY_ID_HUOJIAN = "005";
    public static final String PAY_ID_JIATELIN = "006";
    public static final String PAY_ID_BING = "007";
    public static final String PAY_ID_UNLOCKDKILL = "008";
    public static final String PAY_ID_HEROUP = "009";
    public static boolean isin_game_evaluate = false;
    public static boolean IsPayment = false;
    public static final byte PAY_VALUE_FUHUO = (byte) 11;
    public static final String PAY_ID_FUHUO = "011";
    public static final byte PAY_VALUE_HUIFUYAOJI = (byte) 10;
    public static final String PAY_ID_HUIFUYAOJI = "010";
    public static final byte PAY_VALUE_REGISTER = (byte) 1;
    public static final String PAY_ID_REGISTER = "001";
    public static final byte PAY_VALUE_SUPERGIFT = (byte) 2;
    public static final String PAY_ID_SUPERGIFT = "002";
    /**
     * Banner positions accepted by ShowBannerAd, which maps each one to an ad slot number in a
     * different order.
     */
    public static final int POS_LEFT_TOP = 0;
    public static final int POS_LEFT_MID = 1;
    public static final int POS_LEFT_BOTTOM = 2;
    public static final int POS_MID_TOP = 3;
    public static final int POS_MID_RIGHT = 4;
    public static final int POS_MID_MID = 5;
    public static final int POS_MID_BOTTOM = 6;
    public static final int POS_RIGHT_TOP = 7;
    public static final int POS_RIGHT_BOTTOM = 8;
    /** TapJoy 面板 */
    public static final int TAPJOY_PAY = 1;
    private static int[] mBannerPosition = new int[]{
            0, // 0
            1, // 1
            2, // 2
            3, // 3
            4, // 4
            5, // 5
            6, // 6
            7, // 7
            8, // 8
    };
    public int PaymentResultIndex;
    /**
     * This app's own package info; dialog() reads its packageName to build the store link. It
     * stays null if the lookup in onCreate fails.
     */
    public PackageInfo info;
    public MyGame myGame;
    /**
     * While true, ShowBannerAd does nothing at all, not even closing the current banner.
     */
    public boolean isOnAds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, so this comes right
        // after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Looks up this package; a lookup failure is only logged, and onCreate goes on.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mSM = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        ScreenW = getWindowManager().getDefaultDisplay().getWidth();
        ScreenH = getWindowManager().getDefaultDisplay().getHeight();
        myGame = new MyGame();
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Must follow the assignment of mActivityManager, because getSystemAvaialbeMemorySize
        // reads it.
        getfreeMem = getSystemAvaialbeMemorySize();
        // getResString and ShowBannerAd go through this static, so they work only once this line
        // has run.
        instance = this;
        // The player is static and only built when absent, so it outlives an activity and is
        // reused by the next one.
        if (GameMusic == null) {
            GameMusic = new GameMusicPlayer(this);
        }
        // A CGame left by an earlier activity of this process is bound to that activity, so the
        // view manager builds a new one for this activity.
        CGame.cGame = null;
        viewManager = new ViewManager(this);
        // Starts on view 0, the same view the SHOW_GAMERUNUI message switches to.
        viewManager.changeGameView(0, false);
        // Built here on the main thread, so the handler is bound to the main looper and its
        // handleMessage runs on the UI thread.
        newHandler();
        getMemoryUsed();
        CGame.globelDataisLoad = false;
        Util_PostLog.postBaseLog(this);
    }

    /**
     * 检测屏幕是否锁定状态
     *
     * @param context
     * @return true-锁定； false-未锁定
     */
    public static final boolean isScreenLocked(Context context) {
        // inKeyguardRestrictedInputMode is true while the lock screen is up; onResume uses this to
        // keep music silent behind it.
        KeyguardManager mKeyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Returns availMem in bytes; requires onCreate to have set mActivityManager first.
     */
    private static long getSystemAvaialbeMemorySize() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Drop in available memory since onCreate, in KB: a baseline of 500,000,000 bytes and
     * 480,000,000 now gives 20,000,000 / 1024 = 19531. The result is negative when more memory is
     * free than at startup.
     */
    public static long getMemoryUsed() {
        long memused = getfreeMem - getSystemAvaialbeMemorySize();
        return memused / 1024;
    }

    /**
     * Listeners passed here are discarded, so none of them get pause, resume or dispose callbacks
     * through this activity.
     */
    @Override
    public void addLifecycleListener(LifecycleListener ll) {
    }

    @Override
    public void removeLifecycleListener(LifecycleListener ll) {
    }

    /**
     * Both this and getNet return null, so callers of the backend's clipboard or network access
     * get nothing from this activity.
     */
    @Override
    public Clipboard getClipboard() {
        return null;
    }

    @Override
    public Net getNet() {
        return null;
    }

    /**
     * Built on CGame.context rather than on this activity and must be called on the UI thread.
     */
    public void dialog() {
        // OK opens the store page for this package through start and sets isin_game_evaluate.
        // Cancel just dismisses, and touches outside the dialog do not close it.
        AlertDialog evaluateDialog = new AlertDialog.Builder(CGame.context)
                .setTitle(getResString(R.string.title))
                .setMessage(getResString(R.string.game_evaluate))
                .setPositiveButton(getResString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String url = "market://details?id=" + info.packageName;
                        start(url);
                        isin_game_evaluate = true;
                    }
                })
                .setNegativeButton(getResString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        evaluateDialog.setCanceledOnTouchOutside(false);
        evaluateDialog.show();
    }

    /**
     * Opens any URI with a VIEW intent.
     */
    public void start(String marker_cmd) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setAction("android.intent.action.VIEW");
            Uri data = Uri.parse(marker_cmd);
            intent.setData(data);
            CGame.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void newHandler() {
        handler = new Handler() {
            @SuppressWarnings("deprecation")
            @Override
            public void handleMessage(Message msg) {
                // Cases that read oj call toString on it, so those codes must be posted with a
                // non-null obj.
                int what = msg.what;
                Object oj = msg.obj;
                switch (what) {
                    case SHOW_GAMERUNUI:
                        viewManager.changeGameView(0, false);
                        break;
                    case SHOWBUYITEM:
                        String s8 = oj.toString();
                        // Only the first of the two slots is filled; the second stays null.
                        String[] param8 = new String[2];
                        param8[0] = s8;
                        CGame.myDialog.showDialog(MyDialog.SHOWBOTTLESKILLDIALOG, param8);
                        break;
                    case SHOWGAMEPAUSE:
                        CGame.myDialog.showDialog(MyDialog.SHOWPAUSEDIALOG, null);
                        break;
                    case SHOWTITLE:
                        String s9 = oj.toString();
                        String[] param9 = {s9};
                        // The checks run in order: a positive value at index 11 wins even when
                        // index 17 equals 3.
                        if (CGame.systemVariates[11] > 0) {
                            CGame.myDialog.showDialog(MyDialog.SHOWHELPDIALOG, param9);
                        } else if (CGame.systemVariates[17] == 3) {
                            // Set before showDialog so this show uses message index 3, replacing
                            // whatever a sender had set.
                            MyDialog.MessageDialogIndex = 3;
                            CGame.myDialog.showDialog(MyDialog.SHOWMESSAGEDIALOG, param9);
                        } else {
                            CGame.myDialog.showDialog(MyDialog.SHOWCOMMONDIALOG, param9);
                        }
                        // falls through: the pause dialog is closed afterwards as well
                    case CLOSEPAUSECIRCLEDIALOG:
                        CGame.myDialog.closeDialog(MyDialog.PASSCIRCLE_DIALOG);
                        break;
                    case SHOWMAINMENU:
                        // Only the exact string "true" switches to view 2; any other obj leaves
                        // the current view in place.
                        if (oj.toString().equals("true")) {
                            viewManager.changeGameView(2, false);
                        }
                        break;
                    case SHOWGAMEHELP:
                        CGame.myDialog.showDialog(MyDialog.SHOWHELP_DIALOG, null);
                        break;
                    case SHOWTIMEUP:
                        CGame.myDialog.showDialog(MyDialog.TIMEUP_DIALOG, null);
                        break;
                    case SHOWGAMEEQUIP:
                        viewManager.changeGameView(4, false);
                        break;
                    case SHOWBIGLEVEL:
                        if (oj.toString().equals("true")) {
                            viewManager.changeGameView(3, false);
                        }
                        break;
                    case SHOWSHOPWEAPON:
                        String s6 = oj.toString();
                        // The dialog gets the text plus a fixed "0" as its second argument.
                        String[] param6 = {s6, Integer.toString(0)};
                        CGame.myDialog.showDialog(MyDialog.SHOWWEAPONDIALOG, param6);
                        break;
                    case SHOWDIALOGTIP:
                        String s = oj.toString();
                        // MyDialogIndex is read when the message is handled, not when it was
                        // posted, so a change in between is what the dialog sees.
                        String[] param1 = {s, Integer.toString(MyDialog.MyDialogIndex)};
                        CGame.myDialog.showDialog(MyDialog.SHOWTITLETIPSDIALOG, param1);
                        break;
                    case SHOWBUYUSEWEAPON:
                        String s4 = oj.toString();
                        // Passes the current value of systemVariates[15] as a decimal string.
                        String[] param4 = {s4, Integer.toString(CGame.systemVariates[15])};
                        CGame.myDialog.showDialog(MyDialog.SHOWBUYWEAPONDIALOG, param4);
                        break;
                    case SHOW_GAMEEXIT:
                        String s2 = oj.toString();
                        String[] param2 = {s2, Integer.toString(0)};
                        CGame.myDialog.showDialog(MyDialog.QUIT_DIALOG, param2);
                        break;
                    case SHOWHEROUP:
                        CGame.myDialog.showDialog(MyDialog.SHOWHERODIALOG, null);
                        break;
                    case SHOWWEAPON:
                        // Opens the same dialog as SHOWSHOPWEAPON, but with no parameters.
                        CGame.myDialog.showDialog(MyDialog.SHOWWEAPONDIALOG, null);
                        break;
                    case SHOWMESSAGETITLE:
                        String s5 = oj.toString();
                        String[] param5 = {s5, Integer.toString(MyDialog.MessageDialogIndex)};
                        CGame.myDialog.showDialog(MyDialog.SHOWMESSAGEDIALOG, param5);
                        break;
                    case SHOWGAMEABOUT:
                        CGame.myDialog.showDialog(MyDialog.SHOWABOUTDIALOG, null);
                        break;
                }
            }
        };
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Set first, so code polling isResume sees the pause even if a later step throws.
        isResume = false;
        // If any tracked dialog is open, or the game state is 3 or 4, MyGame.showDialog is set so
        // onResume opens the pass-circle dialog.
        if (MyDialog.isshowPauseDialog || MyDialog.isshowOverdialog
                || MyDialog.isshowHelpdialog || MyDialog.isshowtipdialog
                || MyDialog.isshowherodialog || MyDialog.isshowweapondialog
                || MyDialog.isshowweapondialogex || MyDialog.isshowdialogtip
                || CGame.gameState == 4
                || CGame.gameState == 3) {
            MyGame.showDialog = true;
        }
        // The game is marked paused on every pause, whatever the dialog check decided.
        CGame.isGamePause = true;
        if (CGame.m_isMusicOn) {
            CGame.pausebgMusicLogic();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the default handling so system volume still changes, but this method
        // still returns false for them.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            super.onKeyDown(keyCode, event);
        }
        // Consumes the key only for the first, non-repeated BACK press while CGame.gameState is 2;
        // every other key returns false.
        return (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && CGame.gameState == 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the pass-circle dialog at most once per pause: the flag is cleared here, and
        // nothing happens if that dialog is already showing.
        if (MyGame.showDialog && !MyDialog.isshowPauseCircle) {
            MyGame.showDialog = false;
            CGame.myDialog.showDialog(MyDialog.PASSCIRCLE_DIALOG, null);
            CGame.m_gamePauseEx = true;
        }
        isResume = true;
        // Music restarts only when the lock screen is not up, music is on and isload is set;
        // onResume can run while the device is still locked.
        if (!isScreenLocked(this) && CGame.m_isMusicOn && isload) {
            CGame.playbgMusicLogic(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These statics outlive the activity within the process, so they are reset here to keep a
        // later onCreate from inheriting them.
        CGame.StartNewGame = false;
        if (viewManager != null) {
            viewManager.onDestroy();
            viewManager = null;
        }
        CGame.curLevelID = -1;
        if (MyGame.batch != null) {
            // A batch still between begin and end is ended before dispose.
            if (MyGame.batchbegin) {
                MyGame.batchbegin = false;
                MyGame.batch.end();
            }
            MyGame.batch.dispose();
            MyGame.batch = null;
        }
        if (CGame.myFont != null) {
            CGame.myFont.dispose();
            CGame.myFont = null;
        }

        // Dialog flags are static; without this reset, the first onPause of a new activity could
        // see a stale flag and force the pass-circle dialog.
        MyDialog.isshowPauseDialog = false;
        MyDialog.isshowOverdialog = false;
        MyDialog.isshowHelpdialog = false;
        MyDialog.isshowtipdialog = false;
        MyDialog.isshowherodialog = false;
        MyDialog.isshowweapondialog = false;
        MyDialog.isshowweapondialogex = false;
        MyDialog.isshowdialogtip = false;
        MyGame.showDialog = false;

        // Closes every dialog still in the manager's map; null entries are skipped.
        Iterator iter = CGame.myDialog.getDialogList().entrySet().iterator();
        while (iter.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = (Map.Entry) iter.next();
            GameShowDialog val = (GameShowDialog) entry.getValue();
            if (val != null) {
                val.closeDialog();
            }
        }
        CGame.releaseUIControl();
        CGame.destroyBitmap(CGame.uipassnumber);
        CGame.destoryGameRun();

        if (CGame.shopcircleimg != null) {
            CGame.shopcircleimg.recycle();
            CGame.shopcircleimg = null;
        }

        if (CGame.curplaybgMusic != 0) {
            CGame.curplaybgMusic = 0;
        }
        if (CGame.SpriterPlayer != null) {
            // Disposes each non-null player but keeps the array itself.
            for (int i = 0; i < CGame.SpriterPlayer.length; i++) {
                if (CGame.SpriterPlayer[i] != null) {
                    CGame.SpriterPlayer[i].dispose();
                }
            }
        }
        SpriterLoader.onDestroy();
        // Game state -1 is set last, after all resources above are released.
        CGame.setState((byte) -1);
    }

    public static String getResString(int id) {
        // Depends on instance, so calling it before onCreate runs throws a NullPointerException.
        return instance.getResources().getString(id);
    }

    /**
     * Result 1 grants the content for the paycode, and results 0 and 2 only handle the register
     * and revive codes. Any other result changes nothing except the buy-from-run reset at the end.
     */
    public void paymentResult(int result, String paycode) {
        switch (result) {
            case 0:
            case 2: {
                // Register resumes play, restarts music by pausing and then starting it again when
                // music is on, and sets game state 19.
                if (paycode.equals(MainActivity.PAY_ID_REGISTER)) {
                    CGame.m_gamePause = false;
                    if (CGame.m_isMusicOn) {
                        CGame.pausebgMusicLogic();
                        CGame.playbgMusicLogic(false);
                    }
                    CGame.setState((byte) 19);
                } else if (paycode.equals(MainActivity.PAY_ID_FUHUO)) {
                    // Revive changes the hero's flags and puts the game in state 4, without the
                    // refill that a result of 1 gives.
                    CGame.curHero.setFlag(8192);
                    CGame.curHero.clearFlag(16);
                    CGame.curHero.clearFlag(8);
                    CGame.setState((byte) 4);
                }
            }
            break;
            case 1: {
                // Unlocks with fixed grants: 10 of each skill, 5 turns, 2000 money and 3 more
                // lives. It saves here and again at the end of this case.
                if (paycode.equals(MainActivity.PAY_ID_REGISTER)) {
                    CGame.m_gamePause = false;
                    CGame.systemVariates[10] = 2;
                    CGame.Skill1Num = 10;
                    CGame.Skill2Num = 10;
                    CGame.TurnNum = 5;
                    XHero.addMoney(2000);
                    CGame.addLife += 3;
                    CGame.saveLevel();
                    CGame.setState((byte) 8);
                } else if (paycode.equals(MainActivity.PAY_ID_LIEQIANG)) {
                    if (GameUpdateEquipForm.weapon2 != null) {
                        GameUpdateEquipForm.weapon2.setBackgroundResource(R.drawable.equip);
                    }
                    if (CGame.myDialog.weapon2 != null) {
                        CGame.myDialog.weapon2.setBackgroundResource(R.drawable.equip);
                    }
                    if (CGame.weaponstate[1] < 0) {
                        CGame.weaponstate[1] = 0;
                    }
                    CGame.clearGiftWeapon(1, true);
                    // Bought during a run, the weapon is equipped at once: its state becomes 1,
                    // the old kind is kept in weaponKindEx, and the hero goes back to state 0.
                    if (CGame.m_buyFromGameRun) {
                        CGame.myDialog.dialogchangeHeroWeapon(1, true, false);
                        CGame.weaponstate[1] = 1;
                        XHero.weaponKindEx = XHero.weaponKind;
                        XHero.weaponKind = 1;
                        CGame.curHero.setState((short) 0);
                    }
                } else if (paycode.equals(MainActivity.PAY_ID_HUOJIAN)) {
                    if (GameUpdateEquipForm.weapon3 != null) {
                        GameUpdateEquipForm.weapon3.setBackgroundResource(R.drawable.equip);
                    }
                    if (CGame.myDialog.weapon3 != null) {
                        CGame.myDialog.weapon3.setBackgroundResource(R.drawable.equip);
                    }
                    if (CGame.weaponstate[2] < 0) {
                        CGame.weaponstate[2] = 0;
                    }
                    CGame.clearGiftWeapon(2, true);
                    if (CGame.m_buyFromGameRun) {
                        CGame.myDialog.dialogchangeHeroWeapon(2, true, false);
                        CGame.weaponstate[2] = 1;
                        XHero.weaponKindEx = XHero.weaponKind;
                        XHero.weaponKind = 2;
                        CGame.curHero.setState((short) 0);
                    }
                } else if (paycode.equals(MainActivity.PAY_ID_JIATELIN)) {
                    if (GameUpdateEquipForm.weapon4 != null) {
                        GameUpdateEquipForm.weapon4.setBackgroundResource(R.drawable.equip);
                    }
                    if (CGame.myDialog.weapon4 != null) {
                        CGame.myDialog.weapon4.setBackgroundResource(R.drawable.equip);
                    }
                    if (CGame.weaponstate[3] < 0) {
                        CGame.weaponstate[3] = 0;
                    }
                    CGame.clearGiftWeapon(3, true);
                    // This weapon and BING also close a showing ad, but only for specific ad ids:
                    // 0 or 1 here, 2 or 3 for BING.
                    if (CGame.isAdsShow && (XAds.ads_id == 1 || XAds.ads_id == 0)) {
                        CGame.exitAds();
                    }
                    if (CGame.m_buyFromGameRun) {
                        CGame.myDialog.dialogchangeHeroWeapon(3, true, false);
                        CGame.weaponstate[3] = 1;
                        XHero.weaponKindEx = XHero.weaponKind;
                        XHero.weaponKind = 3;
                        CGame.curHero.setState((short) 0);
                    }
                } else if (paycode.equals(MainActivity.PAY_ID_BING)) {
                    if (GameUpdateEquipForm.weapon5 != null) {
                        GameUpdateEquipForm.weapon5.setBackgroundResource(R.drawable.equip);
                    }
                    if (CGame.myDialog.weapon5 != null) {
                        CGame.myDialog.weapon5.setBackgroundResource(R.drawable.equip);
                    }
                    if (CGame.weaponstate[4] < 0) {
                        CGame.weaponstate[4] = 0;
                    }
                    CGame.clearGiftWeapon(4, true);
                    if (CGame.isAdsShow && (XAds.ads_id == 3 || XAds.ads_id == 2)) {
                        CGame.exitAds();
                    }
                    if (CGame.m_buyFromGameRun) {
                        CGame.myDialog.dialogchangeHeroWeapon(4, true, false);
                        CGame.weaponstate[4] = 1;
                        XHero.weaponKindEx = XHero.weaponKind;
                        XHero.weaponKind = 4;
                        CGame.curHero.setState((short) 0);
                    }
                } else if (paycode.equals(MainActivity.PAY_ID_HEROUP)) {
                    // After the lineage is raised, both hero forms are refreshed if built.
                    // Lineage[0] sets the bar length out of 4, and Lineage[1..4] index rows 0..3
                    // of heroproperty and ButtonItembg.
                    CGame.addHeroLineage(true, 0, 0);
                    if (GameUpdateHeroForm.herowolf != null) {
                        GameUpdateHeroForm.herowolf.setCoverLength(CGame.Lineage[0], 4);
                        GameUpdateHeroForm.herowolf.postInvalidate();
                        GameUpdateHeroForm.money.setText("" + XHero.getMoney());
                        GameUpdateHeroForm.text1.setText("" + GameUpdateHeroForm.heroproperty[0][CGame.Lineage[1]]);
                        GameUpdateHeroForm.text2.setText("" + GameUpdateHeroForm.heroproperty[1][CGame.Lineage[2]]);
                        GameUpdateHeroForm.text3.setText("" + GameUpdateHeroForm.heroproperty[2][CGame.Lineage[3]]);
                        GameUpdateHeroForm.text4.setText("" + GameUpdateHeroForm.heroproperty[3][CGame.Lineage[4]]);
                        GameUpdateHeroForm.lifecost.setVisibility(View.GONE);
                        GameUpdateHeroForm.turncost.setVisibility(View.GONE);
                        GameUpdateHeroForm.mpcost.setVisibility(View.GONE);
                        GameUpdateHeroForm.attackcost.setVisibility(View.GONE);
                        GameUpdateHeroForm.Itemhp.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[1]]);
                        GameUpdateHeroForm.Itemturn.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[2]]);
                        GameUpdateHeroForm.Itemmp.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[3]]);
                        GameUpdateHeroForm.Itemattack.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[4]]);
                    }
                    if (CGame.myDialog.herowolf != null) {
                        CGame.myDialog.herowolf.setCoverLength(CGame.Lineage[0], 4);
                        CGame.myDialog.herowolf.postInvalidate();
                        CGame.myDialog.money.setText("" + XHero.getMoney());
                        CGame.myDialog.text1.setText("" + GameUpdateHeroForm.heroproperty[0][CGame.Lineage[1]]);
                        CGame.myDialog.text2.setText("" + GameUpdateHeroForm.heroproperty[1][CGame.Lineage[2]]);
                        CGame.myDialog.text3.setText("" + GameUpdateHeroForm.heroproperty[2][CGame.Lineage[3]]);
                        CGame.myDialog.text4.setText("" + GameUpdateHeroForm.heroproperty[3][CGame.Lineage[4]]);
                        CGame.myDialog.lifecost.setVisibility(View.GONE);
                        CGame.myDialog.turncost.setVisibility(View.GONE);
                        CGame.myDialog.mpcost.setVisibility(View.GONE);
                        CGame.myDialog.attackcost.setVisibility(View.GONE);
                        CGame.myDialog.Itemhp.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[1]]);
                        CGame.myDialog.Itemturn.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[2]]);
                        CGame.myDialog.Itemmp.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[3]]);
                        CGame.myDialog.Itemattack.setBackgroundResource(GameUpdateHeroForm.ButtonItembg[CGame.Lineage[4]]);
                    }
                } else if (paycode.equals(MainActivity.PAY_ID_WEAPONGIFT)) {
                    // Only weapons at exactly -1 are unlocked to 0; any other state is kept.
                    for (int i = 0; i < CGame.weaponstate.length; i++) {
                        if (CGame.weaponstate[i] == -1) {
                            CGame.weaponstate[i] = 0;
                        }
                    }

                    CGame.clearGiftWeapon(0, true);
                    CGame.clearGiftWeapon(1, true);
                    CGame.clearGiftWeapon(2, true);
                    CGame.clearGiftWeapon(3, true);
                    CGame.clearGiftWeapon(4, true);
                    // Only unpauses when the purchase came from a running game.
                    if (CGame.m_buyFromGameRun) {
                        if (CGame.m_gamePause) {
                            CGame.m_gamePause = false;
                        }
                    }
                } else if (paycode.equals(MainActivity.PAY_ID_UNLOCKDKILL)) {
                    GameMusic.playEffectMusic(42);
                    CGame.UnLockSkill = true;
                } else if (paycode.equals(MainActivity.PAY_ID_FUHUO)) {
                    // Revive resets lives to 5 rather than adding, caps Lineage[0] at 4, and
                    // copies property 5 into 4 and property 7 into 6 before resuming in state 4.
                    CGame.addLife = 5;
                    XHero.isheroTurn = false;
                    if (CGame.Lineage[0] > 4) {
                        CGame.Lineage[0] = 4;
                    }
                    CGame.curHero.property[4] = CGame.curHero.property[5];
                    CGame.curHero.property[6] = CGame.curHero.property[7];
                    CGame.curHero.setState((short) 38);
                    CGame.setState((byte) 4);
                    CGame.m_gamePause = false;
                } else if (paycode.equals(MainActivity.PAY_ID_SUPERGIFT)) {
                    // Super gift applies everything the weapon gift does, plus a lineage raise, 10
                    // more lives and 5000 money.
                    GameMusic.playEffectMusic(42);
                    CGame.buyGift = true;
                    for (int i = 0; i < CGame.weaponstate.length; i++) {
                        if (CGame.weaponstate[i] == -1) {
                            CGame.weaponstate[i] = 0;
                        }
                    }
                    CGame.clearGiftWeapon(0, true);
                    CGame.clearGiftWeapon(1, true);
                    CGame.clearGiftWeapon(2, true);
                    CGame.clearGiftWeapon(3, true);
                    CGame.clearGiftWeapon(4, true);
                    CGame.addHeroLineage(true, 0, 0);
                    CGame.addLife += 10;
                    XHero.addMoney(5000);
                    boolean isBackRun = CGame.m_buyFromGameRun;
                }
                // Runs for every result-1 call whatever the paycode, including codes no branch
                // matched, so the grants above are persisted.
                CGame.saveLevel();
            }
            break;
        }
        // Runs for every result. A purchase started from a running game always ends unpaused with
        // the flag cleared.
        if (CGame.m_buyFromGameRun) {
            CGame.m_buyFromGameRun = false;
            CGame.m_gamePause = false;
        }
    }


    /**
     * Static and reached through instance, so onCreate must have run.
     */
    public static void ShowBannerAd(int index) {
        if (!instance.isOnAds) {
            // The current banner is closed before a new one is shown. An index outside 0..8 closes
            // it and shows nothing.
            Adunion.getInstance(instance).closeBannerAd();
            switch (index) {
                // The position constants map to different slot numbers; for example POS_MID_RIGHT
                // (4) shows slot 5, and POS_LEFT_MID (1) shows slot 3.
                case POS_LEFT_TOP:
                    Adunion.getInstance(instance).showBannerAd(0);
                    break;
                case POS_LEFT_MID:
                    Adunion.getInstance(instance).showBannerAd(3);
                    break;
                case POS_LEFT_BOTTOM:
                    Adunion.getInstance(instance).showBannerAd(6);
                    break;
                case POS_MID_TOP:
                    Adunion.getInstance(instance).showBannerAd(1);
                    break;
                case POS_MID_RIGHT:
                    Adunion.getInstance(instance).showBannerAd(5);
                    break;
                case POS_MID_MID:
                    Adunion.getInstance(instance).showBannerAd(4);
                    break;
                case POS_MID_BOTTOM:
                    Adunion.getInstance(instance).showBannerAd(7);
                    break;
                case POS_RIGHT_TOP:
                    Adunion.getInstance(instance).showBannerAd(2);
                    break;
                case POS_RIGHT_BOTTOM:
                    Adunion.getInstance(instance).showBannerAd(8);
                    break;
            }
        }
    }

}
