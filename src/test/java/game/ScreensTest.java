/*
 * Robolectric tests drive the app's Android screens by taps and then check the rules beneath them:
 * saves, gift weapons, hero levels, ad odds and drawing. The static helpers build on each other.
 * start() launches the activity and runs one game frame. menu() adds the intro drawn up to its
 * ready state, and equip() adds the chapter map tapped to reach the equip form. click and tap
 * perform a click and then drain the UI looper. Every test shares the static activity controller
 * and the CGame and XHero statics, which process() resets before each test and quit() resets again
 * after tearing the activity down. PlayTest calls these same helpers to start its levels.
 */
package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.bellebex.gameEngine.Form.BigLevelView;
import com.bellebex.gameEngine.Form.GameMainMenuFrom;
import com.bellebex.gameEngine.Form.GameUpdateEquipForm;
import com.bellebex.gameEngine.Form.GameUpdateHeroForm;
import com.braratro.systemui.AnimationImageView;
import com.braratro.systemui.MyDialog;
import com.braratro.ui.Graphics;
import com.cl.ad.adconfig;
import com.ltad.core.Adunion;
import com.surprise.pluginSdk.utils.Util_PostLog;
import com.valvotia.mdl.ContractionMLG;
import com.valvotia.mdl.ani.Animation;

import game.XObj.XAds;
import game.XObj.XHero;
import game.config.dConfig;
import game.rms.Record;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

/**
 * The Android screens as a user reaches them with taps (J2-J5, J12-J15), then the rules they rest
 * on. Robolectric keeps statics from test to test, so each test starts from a new process's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScreensTest {
	/**
	 * The controller of the running activity, or null when none runs. quit() destroys it only
	 * while it is set, so a test that destroys it itself and nulls it is not torn down twice.
	 */
	static ActivityController<MainActivity> activity;

	/** The statics a new process starts with (Robolectric keeps them from test to test). */
	@Before
	public void process() {
		// libGDX classes are loaded on the plain JVM here, so loading their native libraries is
		// turned off.
		GdxNativesLoader.disableNativesLoading = true;
		// Robolectric's media player needs media info for each data source it is given. One empty
		// MediaInfo for every source lets the game's music players be created and started.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// With StartNewGame false, start() sets state 0 again. With m_gamePause false, no pause is
		// left over from a test that stopped in a dialog.
		CGame.StartNewGame = CGame.m_gamePause = false;
		// The exit test's OK sets isRunning false and the menu tests switch music and effects off,
		// so all three go back to true.
		CGame.isRunning = CGame.m_isMusicOn = CGame.m_isEffectOn = true;
		// Money checks compare against the value read before each action. A fixed start keeps
		// those deltas, such as the first run's 200 coins, apart from earlier tests.
		XHero.money = 1000;
		// A new array each time, since tests assign into it or replace it. -1 in both slots means
		// neither pocket holds a weapon.
		XHero.weaponInpacket = new short[] { -1, -1 };
		XHero.weaponKind = -1;
		// The exit dialog sets exitGame while it shows, so a test that ends with it open would
		// leave it set.
		GameMainMenuFrom.exitGame = false;
		// The map-scroll test leaves the offset at 120, so it goes back to 0.
		CGame.bigMap_offset = 0;
		// asked records each ad request in order. Clearing it lets the exit and banner tests count
		// only their own requests.
		Adunion.getInstance(null).asked.clear();
	}

	@After
	public void quit() {
		if (activity != null) {
			activity.pause().stop().destroy();
			activity = null;
		}
		// Destroying the activity changes statics too (gameState becomes -1 and StartNewGame
		// false, as the back-key test shows), so they are reset after teardown as well as before
		// the next test.
		process();
	}

	static void idle() {
		// Runs every task queued on the main looper. Dialogs, form changes and click results
		// posted to the UI thread only take effect once this has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The app launched: the activity, the GL thread's create and first frame, the UI looper. */
	static MainActivity start() {
		// setup() takes the activity through create, start, resume and visible, as a launch does.
		activity = Robolectric.buildActivity(MainActivity.class).setup();
		// The flag makes state 0 be set at most once per process. If the activity's own setup
		// already set it, the state it reached is left alone.
		if (!CGame.StartNewGame) {
			CGame.StartNewGame = true;
			CGame.setState((byte) 0);
		}
		// One frame of the game loop, run on the test thread. PlayTest.play calls run() the same
		// way to load a level.
		CGame.cGame.run();
		idle();
		return activity.get();
	}

	/** Started, "continue" tapped and the intro drawn until the menu buttons take taps. */
	static MainActivity menu() {
		MainActivity a = start();
		a.findViewById(R.id.menucontinuebtn).performClick();
		AnimationImageView intro = a.findViewById(R.id.menuAnimation);
		View name = a.findViewById(R.id.GameName);
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// Draws at most 2000 frames and stops as soon as iscontinueok reaches 3. Pre-draw
		// listeners on the name view get a dispatch only on every tenth frame.
		for (int i = 0; i < 2000 && GameMainMenuFrom.iscontinueok != 3; i++) {
			intro.onDraw(c);
			name.draw(c);
			if (i % 10 == 0) {
				name.getViewTreeObserver().dispatchOnPreDraw();
			}
		}
		// If the intro never reached 3, the test fails here instead of going on with menu buttons
		// that ignore taps.
		assertEquals(3, GameMainMenuFrom.iscontinueok);
		return a;
	}

	/** A finger down and up at (x, y) of the 800x480 map, then the render thread's next frame. */
	static void tapMap(MainActivity a, int x, int y) throws Exception {
		BigLevelView map = a.findViewById(R.id.biglevelview);
		long t = SystemClock.uptimeMillis();
		// Down and up at one point, 80 ms apart with no move between them, make a tap. The scroll
		// check further on moves the finger 120 px instead.
		map.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.onTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
		// doGameRun is private and runs the frame in which the map acts on the tap, so it is
		// called through reflection.
		Method frame = BigLevelView.class.getDeclaredMethod("doGameRun");
		frame.setAccessible(true);
		frame.invoke(map);
		idle();
	}

	/** The menu's Start, then chapter 0 on the map: form 4 once the tutorial is done. */
	static MainActivity equip() throws Exception {
		MainActivity a = menu();
		// With index 10 at 2, the chapter tap opens the equip form. The chapter-map test shows
		// that without it the same tap starts the tutorial level (form 0, state 3).
		CGame.systemVariates[10] = 2;
		click(a, R.id.mainstart);
		// (130, 140) is chapter 0 on the map, as the other tests tap it.
		tapMap(a, 130, 140);
		assertEquals(4, MainActivity.viewManager.getCurFormID());
		return a;
	}

	static void click(MainActivity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	static int background(MainActivity a, int id) {
		// The resource id the background drawable was created from, so tests can compare it with
		// R.drawable ids.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** A tap on a view of a dialog, then the UI looper. */
	static void tap(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	@Test
	public void mainMenuSwitchesHelpAboutRateAndScreenLock() {
		MainActivity a = menu();
		// One tap on the music button clears the flag, stops the current track and swaps the
		// button to its off drawable. A second tap restores all three.
		click(a, R.id.mainmusic);
		assertFalse(CGame.m_isMusicOn);
		assertFalse(MainActivity.GameMusic.bgMusicisplay(CGame.curplaybgMusic));
		assertEquals(R.drawable.unmainmusic, background(a, R.id.mainmusic));
		click(a, R.id.mainmusic);
		assertEquals(0, CGame.curplaybgMusic); // the menu's track
		assertTrue(MainActivity.GameMusic.bgMusicisplay(0));
		assertEquals(R.drawable.mainmusic, background(a, R.id.mainmusic));
		click(a, R.id.maineffeic);
		assertFalse(CGame.m_isEffectOn);
		click(a, R.id.maineffeic);
		assertTrue(CGame.m_isEffectOn);

		// Music stopped behind the lock screen comes back on the menu's next frame.
		MainActivity.GameMusic.pauseBgMusic(CGame.curplaybgMusic);
		a.findViewById(R.id.mainmusic).getViewTreeObserver().dispatchOnPreDraw();
		assertTrue(MainActivity.GameMusic.bgMusicisplay(CGame.curplaybgMusic));

		click(a, R.id.mainhelp);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing() && MyDialog.isshowHelpdialog);
		tap(help, R.id.exithelp);
		assertFalse(help.isShowing() || MyDialog.isshowHelpdialog);

		click(a, R.id.mainabout);
		Dialog about = ShadowDialog.getLatestDialog();
		// The about text holds both the app name and the package's version name.
		assertTrue(text(about.findViewById(R.id.gameabout)).contains(a.getString(R.string.app_name)));
		assertTrue(text(about.findViewById(R.id.gameabout)).contains(a.info.versionName));
		tap(about, R.id.exitabout);
		assertFalse(about.isShowing() || MyDialog.isshowAboutdialog);

		click(a, R.id.mainrate);
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button starts an activity whose data is the app's store page, and it sets
		// isin_game_evaluate.
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=com.Garbeno.GhostGun.en",
				shadowOf(a).getNextStartedActivity().getData().toString());
		assertTrue(MainActivity.isin_game_evaluate);
	}

	@Test
	public void theMenuAskedForAgainOpensAgainAndItsDialogsCloseWithTheActivity() {
		MainActivity a = menu();
		click(a, R.id.mainabout);
		Dialog about = ShadowDialog.getLatestDialog();
		click(a, R.id.mainhelp);
		Dialog help = ShadowDialog.getLatestDialog();
		// Form 2 is the menu. Asked for again, it goes back to showing only the tap-to-start
		// button.
		MainActivity.viewManager.changeGameView(2, false); // back to its tap-to-start screen
		assertEquals(View.VISIBLE, a.findViewById(R.id.menucontinuebtn).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.mainstart).getVisibility());
		// Both dialogs were opened from this activity, and destroying it leaves neither showing.
		activity.pause().stop().destroy();
		activity = null;
		assertFalse(about.isShowing() || help.isShowing());
	}

	@Test
	public void exitAsksBackKeepsTheMenuOkQuitsAndInterstitialsFollowTheOdds() {
		MainActivity a = menu();
		// Each round opens the exit tip, which is dialog index 9 and sets exitGame, then backs out
		// of it. That gives 40 chances for the exit interstitial.
		for (int i = 0; i < 40; i++) {
			click(a, R.id.mainexit);
			Dialog tip = ShadowDialog.getLatestDialog();
			assertTrue(tip.isShowing() && GameMainMenuFrom.exitGame);
			assertEquals(9, MyDialog.MyDialogIndex);
			tap(tip, R.id.dialogback);
			assertFalse(tip.isShowing() || GameMainMenuFrom.exitGame);
		}
		// adconfig's "game_exit" is 30: random(0, 100) <= 30, 31 draws in 101 (about 12 of 40).
		long shown = Adunion.getInstance(a).asked.stream().filter("interstitial gameexit"::equals).count();
		// Around 12 of 40 are expected. The wide 2 to 25 bounds let a random run pass nearly
		// always while still catching a count of none or of every time.
		assertTrue("interstitials " + shown, shown >= 2 && shown <= 25);

		click(a, R.id.mainexit);
		// OK marks the process as killed in Robolectric's ShadowProcess and clears isRunning,
		// which is why process() sets isRunning again.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogok).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(CGame.isRunning);
	}

	@Test
	public void chapterMapStartsTheTutorialThenOpensTheEquipFormAndScrolls() throws Exception {
		MainActivity a = menu();
		click(a, R.id.mainstart);
		// Start opens form 3, the chapter map, in state 15, with both map bitmaps loaded.
		assertEquals(3, MainActivity.viewManager.getCurFormID());
		assertEquals(15, CGame.gameState);
		assertTrue(BigLevelView.mapBtm[0] != null && BigLevelView.mapBtm[1] != null);
		// A locked chapter ignores the tap and the form stays 3.
		tapMap(a, 450, 140); // chapter 2, locked on a first run
		assertEquals(3, MainActivity.viewManager.getCurFormID());
		// Before the tutorial, a lent gift gun is taken back: its state returns to -1 and the
		// hero's hand goes back to weapon 0.
		CGame.addGiftWeapon(2); // a gift gun in hand is taken back before the tutorial
		XHero.weaponKind = 2;
		tapMap(a, 130, 140); // chapter 0 before the tutorial is done
		assertEquals(-1, CGame.weaponstate[2]);
		assertEquals(0, XHero.weaponKind);
		assertTrue(a.getFileStreamPath("RMS_GAMEgg").exists());
		assertEquals(0, MainActivity.viewManager.getCurFormID());
		assertEquals(3, CGame.gameState);
		// Leaving form 3 releases its bitmaps, and mapBtm becomes null.
		assertNull(BigLevelView.mapBtm); // form 3 released

		// Back to the map as the pause menu does; chapter 0 cleared, so chapter 1 flashes.
		CGame.systemVariates[10] = 2;
		CGame.GameLock[0] = 1;
		CGame.setState((byte) 19);
		idle();
		assertEquals(3, MainActivity.viewManager.getCurFormID());
		// (120, 280) is chapter 1. Tapping it opens the chapter (GameLock[1] becomes 0) and goes
		// to the equip form with myBigLevelID 1.
		tapMap(a, 120, 280);
		assertEquals(0, CGame.GameLock[1]);
		assertEquals(4, MainActivity.viewManager.getCurFormID());
		assertEquals(1, CGame.cGame.myBigLevelID);
		// 21000 ms divided by FPS_RATE, the frame length in ms, gives the countdown in frames.
		assertEquals(21000 / dConfig.FPS_RATE, CGame.weaponCountDown);

		click(a, R.id.equipback);
		BigLevelView map = a.findViewById(R.id.biglevelview);
		long t = SystemClock.uptimeMillis();
		// A drag from x 500 to 380 moves the map 120 px, and the offset follows it within half a
		// pixel.
		map.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
		map.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 380, 300, 0));
		assertEquals(120f, CGame.bigMap_offset, 0.5f);
	}

	@Test
	public void equipFormBuysEquipsSaysNotEnoughMoneyAndStarts() throws Exception {
		MainActivity a = equip();
		int money = XHero.money;
		// The first tap on an unbought weapon only selects it and shows its instruction. The
		// second tap buys it.
		click(a, R.id.weaponItemImage1); // select the hunting gun
		assertEquals(a.getString(R.string.equipstring2), text(a.findViewById(R.id.weaponInstruction)));
		click(a, R.id.weaponItemImage1); // buy it
		// Bought but not carried is state 0. The price comes off the money, the money label
		// updates, the button shows the equip drawable and the save file is written.
		assertEquals(0, CGame.weaponstate[1]);
		assertEquals(money - CGame.weaponprice[1], XHero.money);
		assertEquals("" + XHero.money, text(a.findViewById(R.id.weaponmoney)));
		assertEquals(R.drawable.equip, background(a, R.id.weaponItembutton1));
		assertTrue(a.getFileStreamPath("RMS_GAMEgg").exists());
		// A third tap pockets the weapon (state 1) and the button turns to uninstall. A fourth tap
		// takes it out again (state 0, no pocket slot).
		click(a, R.id.weaponItemImage1); // into the pocket
		assertEquals(1, CGame.weaponstate[1]);
		assertTrue(CGame.isGotgiftweaponInpocket(1) >= 0);
		assertEquals(R.drawable.uninstall, background(a, R.id.weaponItembutton1));
		assertNotEquals(R.drawable.transpartent, background(a, R.id.equip2)); // its pocket mark
		click(a, R.id.weaponItemImage1); // out of it
		assertEquals(0, CGame.weaponstate[1]);
		assertEquals(-1, CGame.isGotgiftweaponInpocket(1));

		// One coin short of weapon 4's price, the buy tap shows the not-enough-money tip and the
		// weapon stays -1.
		XHero.money = CGame.weaponprice[4] - 1;
		click(a, R.id.weaponItemImage4);
		click(a, R.id.weaponItemImage4);
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.nomoremoney1), text(tip.findViewById(R.id.dialogtext)));
		assertEquals(-1, CGame.weaponstate[4]);
		tap(tip, R.id.closedialog);
		assertFalse(tip.isShowing());

		// herobtn1 opens the hero form (5), weaponbtn2 returns to the equip form, and equipback
		// returns to the map (3).
		click(a, R.id.herobtn1);
		assertEquals(5, MainActivity.viewManager.getCurFormID());
		click(a, R.id.weaponbtn2);
		click(a, R.id.equipback);
		assertEquals(3, MainActivity.viewManager.getCurFormID());
		tapMap(a, 130, 140);
		// The save is deleted first, so its presence after equipstart shows that starting the
		// level writes it.
		a.deleteFile("RMS_GAMEgg");
		click(a, R.id.equipstart);
		assertEquals(0, MainActivity.viewManager.getCurFormID());
		assertEquals(3, CGame.gameState);
		assertTrue(a.getFileStreamPath("RMS_GAMEgg").exists());
	}

	@Test
	public void heroFormBuysLevelsToTheCapTellsWhyNotAndStarts() throws Exception {
		MainActivity a = equip();
		click(a, R.id.herobtn1);
		XHero.money = 10000;
		// Five buys take attribute 1 from 0 to the cap of 5. The costs double each level: 200,
		// 400, 800, 1600 and 3200, 6200 in all.
		for (int i = 0; i < 5; i++) {
			click(a, R.id.heroup1add);
		}
		assertEquals(5, CGame.Lineage[1]);
		assertEquals(10000 - 200 - 400 - 800 - 1600 - 3200, XHero.money);
		// At the cap the cost label is hidden and the HP text shows the level-5 value.
		assertEquals(View.GONE, a.findViewById(R.id.lifecost).getVisibility());
		assertEquals(GameUpdateHeroForm.heroproperty[0][5], text(a.findViewById(R.id.texthp)));
		click(a, R.id.heroup2add);
		// One level of attribute 2 sets TurnTime to heroproperty[1] in ms over FPS_RATE. The next
		// level's cost, -400, is shown.
		assertEquals(CGame.heroproperty[1] * 1000 / dConfig.FPS_RATE, CGame.TurnTime);
		assertEquals("-400", text(a.findViewById(R.id.turncost)));

		// A buy at the cap shows the totop tip. With no money, the not-enough-money tip shows
		// instead. Neither changes the game state.
		click(a, R.id.heroup1add); // at the cap
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.totop), text(tip.findViewById(R.id.dialogtext)));
		tap(tip, R.id.dialogok);
		XHero.money = 0;
		click(a, R.id.heroup3add);
		tip = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.nomoremoney1), text(tip.findViewById(R.id.dialogtext)));
		tap(tip, R.id.dialogok);
		assertFalse(tip.isShowing());
		assertEquals(15, CGame.gameState);
		assertFalse(CGame.weapongift[0]);

		click(a, R.id.weaponbtn2);
		assertEquals(4, MainActivity.viewManager.getCurFormID());
		// Going to the equip form and back rebuilds the hero form while one attribute sits at the
		// cap.
		click(a, R.id.herobtn1); // the hero form refreshed with one attribute at the cap
		assertEquals(5, MainActivity.viewManager.getCurFormID());
		click(a, R.id.heroback);
		assertEquals(3, MainActivity.viewManager.getCurFormID());
		tapMap(a, 130, 140);
		click(a, R.id.herobtn1);
		// herostart starts the level just as equipstart does: form 0, state 3.
		click(a, R.id.herostart);
		assertEquals(0, MainActivity.viewManager.getCurFormID());
		assertEquals(3, CGame.gameState);
	}

	@Test
	public void progressIsSavedAndReadOnStartInANewActivity() {
		MainActivity a = menu();
		int money = XHero.money;
		click(a, R.id.mainstart); // a first run: no save, the defaults and 200 coins
		// A first Start finds no save, so it gives 200 coins and the default locks: chapter 0 open
		// (0) and the rest locked (-1).
		assertEquals(money + 200, XHero.money);
		assertArrayEquals(new int[] { 0, -1, -1, -1, -1, -1, -1, -1 }, CGame.GameLock);
		CGame.GameLock[0] = 1;
		CGame.Lineage[4] = 2;
		XHero.money = 4321;
		CGame.saveLevel();

		// The controller is destroyed but not nulled. menu() then builds a new one in its place.
		activity.pause().stop().destroy();
		a = menu();
		// The values set before the save are gone in the new activity, which holds the defaults
		// until Start reads the file.
		assertEquals(0, CGame.GameLock[0]); // the defaults until Start reads the save
		click(a, R.id.mainstart);
		assertEquals(1, CGame.GameLock[0]);
		assertEquals(2, CGame.Lineage[4]);
		assertEquals(4321, XHero.money);
	}

	@Test
	public void startupLogAndBannerPositions() {
		int posted = Util_PostLog.posted;
		MainActivity a = start();
		// One startup log post is made per launch.
		assertEquals(posted + 1, Util_PostLog.posted);
		Adunion ads = Adunion.getInstance(a);
		int[] grid = { 0, 3, 6, 1, 5, 4, 7, 2, 8 }; // POS_* on the SDK's row-major 3x3 grid
		for (int pos = 0; pos < grid.length; pos++) {
			ads.asked.clear();
			MainActivity.ShowBannerAd(pos);
			// Each call first closes the current banner and then asks for one at the grid cell of
			// that position.
			assertEquals(Arrays.asList("banner closed", "banner " + grid[pos]), ads.asked);
		}
		ads.asked.clear();
		// While isOnAds is set, ShowBannerAd asks for nothing.
		a.isOnAds = true;
		MainActivity.ShowBannerAd(4);
		assertTrue(ads.asked.isEmpty());
	}

	@Test
	public void paymentResultsGrantWhatEachPayCodeSells() throws Exception {
		MainActivity a = equip();
		click(a, R.id.herobtn1); // the equip and the hero form both loaded
		int money = XHero.money, lives = CGame.addLife;
		for (String gun : new String[] { MainActivity.PAY_ID_LIEQIANG, MainActivity.PAY_ID_HUOJIAN, MainActivity.PAY_ID_BING }) {
			// Result code 1 for each gun's pay code buys the gun without pocketing it.
			a.paymentResult(1, gun);
		}
		assertEquals(0, CGame.weaponstate[1] + CGame.weaponstate[2] + CGame.weaponstate[4]);
		assertEquals(R.drawable.equip, shadowOf(GameUpdateEquipForm.weapon2.getBackground()).getCreatedFromResId());

		// Bought in a level: in the pocket and in hand, the ad closed, the game going on.
		CGame.curHero = new XHero() { // the level's hero, as far as a payment touches it
			@Override
			public void setState(short state) {
				baseInfo[3] = state;
			}
		};
		CGame.curHero.baseInfo = new short[64];
		CGame.curHero.property = new short[64];
		// Index 5 is set so the revive can be seen copying 4000 into index 4.
		CGame.curHero.property[5] = 4000;
		CGame.m_buyFromGameRun = CGame.m_gamePause = CGame.isAdsShow = true;
		XAds.ads_id = 0;
		// Paid during a level, the Gatling gun goes into a pocket and into the hand, and the ad,
		// the buy-from-game flag and the pause are all cleared.
		a.paymentResult(1, MainActivity.PAY_ID_JIATELIN);
		assertEquals(1, CGame.weaponstate[3]);
		assertEquals(3, XHero.weaponKind);
		assertTrue(CGame.isGotgiftweaponInpocket(3) >= 0);
		assertFalse(CGame.isAdsShow || CGame.m_buyFromGameRun || CGame.m_gamePause);

		a.paymentResult(1, MainActivity.PAY_ID_HEROUP);
		// The hero upgrade code raises every attribute to 5 and leaves index 0 at 4. The attack
		// cost label is hidden.
		assertArrayEquals(new short[] { 4, 5, 5, 5, 5 }, CGame.Lineage);
		assertEquals(View.GONE, a.findViewById(R.id.attackcost).getVisibility());
		a.paymentResult(1, MainActivity.PAY_ID_UNLOCKDKILL);
		assertTrue(CGame.UnLockSkill);
		CGame.weaponstate[0] = -1;
		a.paymentResult(1, MainActivity.PAY_ID_WEAPONGIFT);
		assertEquals(0, CGame.weaponstate[0]);
		a.paymentResult(1, MainActivity.PAY_ID_SUPERGIFT);
		assertTrue(CGame.buyGift);
		assertEquals(lives + 10, CGame.addLife);
		// Register sets index 10 to 2 (tutorial done), gives 10/10/5 skill and transform uses and
		// 5000 coins, and moves to state 8. The super gift earlier gave 2000 coins and 10 lives.
		a.paymentResult(1, MainActivity.PAY_ID_REGISTER);
		assertEquals(2, CGame.systemVariates[10]);
		assertArrayEquals(new int[] { 10, 10, 5 }, new int[] { CGame.Skill1Num, CGame.Skill2Num, CGame.TurnNum });
		assertEquals(money + 5000 + 2000, XHero.money);
		assertEquals(8, CGame.gameState);
		a.deleteFile("RMS_GAMEgg");
		a.paymentResult(1, MainActivity.PAY_ID_HUIFUYAOJI); // no branch: only the save
		assertTrue(a.getFileStreamPath("RMS_GAMEgg").exists());

		// Result 1 for a revive costs one life, sets state 38 and resumes play in state 4. Result
		// 2 sets flag 8192 on the hero.
		a.paymentResult(1, MainActivity.PAY_ID_FUHUO);
		assertEquals(5, CGame.addLife);
		assertEquals(4000, CGame.curHero.property[4]);
		assertEquals(38, CGame.curHero.baseInfo[3]);
		assertEquals(4, CGame.gameState);
		a.paymentResult(2, MainActivity.PAY_ID_FUHUO);
		assertTrue(CGame.curHero.checkFlag(8192));
		// Result 0 for register posts a return to the map, which only shows once the looper has
		// run.
		a.paymentResult(0, MainActivity.PAY_ID_REGISTER);
		idle();
		assertEquals(3, MainActivity.viewManager.getCurFormID());
		// process() does not reset curHero, so the fake hero must not reach the next test.
		CGame.curHero = null;
	}

	@Test
	public void backIsTakenOnlyInTheMenuAndDestroyReleasesForANewActivity() throws Exception {
		MainActivity a = menu();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// In the menu, back is taken (onKeyDown is true) and the activity does not finish. On the
		// map, onKeyDown returns false.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		a.dispatchKeyEvent(back);
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		click(a, R.id.mainstart);
		assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		tapMap(a, 130, 140); // the tutorial: to the game view

		// Destroy stops the game (state -1), clears StartNewGame, recycles the bitmaps and nulls
		// the view manager, font, map bitmaps and both forms' images.
		activity.pause().stop().destroy();
		assertEquals(-1, CGame.gameState);
		assertTrue(!CGame.StartNewGame && CGame.uipassnumber.isRecycled());
		assertTrue(MainActivity.viewManager == null && CGame.myFont == null && BigLevelView.mapBtm == null);
		assertTrue(GameUpdateEquipForm.weapon1 == null && GameUpdateHeroForm.herowolf == null); // forms released

		// The new activity gets the menu again, becomes CGame.context, and builds its dialogs on
		// itself rather than on the destroyed one.
		MainActivity b = menu();
		assertEquals(2, MainActivity.viewManager.getCurFormID());
		assertEquals(b, CGame.context);
		click(b, R.id.mainhelp);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(b, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void heroLevelsStopAtFiveAndTheTransformTimeFollowsItsLevel() {
		// Starts from all levels at 0. Adding 3 and then 4 to attribute 2 stops at 5, and TurnTime
		// follows level 5.
		CGame.Lineage = new short[5];
		CGame.addHeroLineage(false, 2, 3);
		CGame.addHeroLineage(false, 2, 4);
		assertEquals(5, CGame.Lineage[2]);
		assertEquals(CGame.heroproperty[5] * 1000 / dConfig.FPS_RATE, CGame.TurnTime);
		CGame.addHeroLineage(false, 1, 5);
		CGame.addHeroLineage(false, 3, 5);
		CGame.addHeroLineage(false, 4, 4);
		assertTrue(CGame.Lineage[0] < 4); // overall level 4 hides every cost: one is still to buy
	}

	@Test
	public void giftWeaponsAreLentThenTakenBackUnlessBought() {
		// Weapon 0 is carried and the rest are unbought. A gift marks weapon 2 as gifted and lends
		// it in state 1.
		CGame.weaponstate = new short[] { 1, -1, -1, -1, -1 };
		CGame.weapongift = new boolean[5];
		CGame.addGiftWeapon(2);
		assertTrue(CGame.isGotgiftweapon(2));
		assertEquals(1, CGame.weaponstate[2]);
		XHero.weaponInpacket = new short[] { 0, 2 };
		XHero.weaponKind = 2;
		assertEquals(1, CGame.isGotgiftweaponInpocket(2));
		// Taking back an unbought gift returns it to -1, frees its pocket slot, clears the gift
		// mark and puts weapon 0 back in hand.
		CGame.clearGiftWeapon(2, false);
		assertEquals(-1, CGame.weaponstate[2]);
		assertEquals(-1, CGame.isGotgiftweaponInpocket(2));
		assertFalse(CGame.isGotgiftweapon(2));
		assertEquals(0, XHero.weaponKind);
		CGame.addGiftWeapon(4);
		// Taking back a gift that was bought in the meantime keeps the bought state 0.
		CGame.weaponstate[4] = 0; // bought while lent: the gift mark only goes
		CGame.clearGiftWeapon(4, true);
		CGame.clearGiftWeapon(4, false);
		assertEquals(0, CGame.weaponstate[4]);
	}

	@Test
	public void equippingACarriedWeaponMakesItTheOneInHand() {
		CGame.weaponstate = new short[] { 1, -1, -1, -1, 1 };
		XHero.weaponInpacket = new short[] { 0, 4 };
		XHero.weaponKind = 4;
		// Equipping weapon 0 makes it the one in hand, keeps weapon 4 as weaponKindEx, and drops
		// weapon 4 from carried (1) to bought (0).
		GameUpdateEquipForm.changeHeroWeapon(0, true, false);
		assertArrayEquals(new short[] { 1, -1, -1, -1, 0 }, CGame.weaponstate);
		assertEquals(0, XHero.weaponKind);
		assertEquals(4, XHero.weaponKindEx);
	}

	/** The saved fields but those that reading derives. */
	static String saved() {
		// One string of every saved field except systemVariates, addLife, TurnTime and
		// drawcontrolorNot. Reading changes or derives those four, so they are checked on their
		// own.
		return CGame.HpbottleNum + Arrays.toString(CGame.systemTasks) + Arrays.toString(CGame.systemTasksActorIDs)
				+ Arrays.toString(CGame.GameLock) + Arrays.toString(CGame.weaponstate) + Arrays.toString(XHero.weaponInpacket)
				+ XHero.weaponKind + XHero.weaponKindEx + CGame.DemoWeaponex + Arrays.toString(CGame.Lineage) + XHero.money
				+ CGame.UnLockSkill + Arrays.toString(CGame.useGiftWeapon) + CGame.buyGift + CGame.Skill1Num + CGame.Skill2Num + CGame.TurnNum;
	}

	@Test
	public void theSaveKeepsEveryFieldAndReadingDerivesTheRest() {
		start();
		// Index 10 is 1 so the test can see saving write 1 to the file while setting 2 in memory.
		CGame.systemVariates = new short[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1, 12 };
		CGame.systemTasks = new short[] { 99, 3 };
		CGame.GameLock = new int[] { 1, 1, 0, -1, -1, -1, -1, -1 };
		CGame.weaponstate = new short[] { 1, 0, -1, 1, -1 };
		XHero.weaponInpacket = new short[] { 3, 0 };
		XHero.weaponKind = 3;
		CGame.addLife = -2;
		CGame.Lineage = new short[] { 1, 2, 3, 4, 5 };
		CGame.drawcontrolorNot = new boolean[] { true, false, true, false, true, false, true };
		CGame.useGiftWeapon = new boolean[] { false, true, false, true, false };
		CGame.UnLockSkill = CGame.buyGift = true;
		CGame.Skill1Num = 4;
		assertTrue(Record.saveToRMS("RMS_GAMEgg", 1));
		String saved = saved();
		assertEquals(2, CGame.systemVariates[10]); // in memory; the file keeps 1

		// Nulls and zeros make sure every value seen after the read comes from the file.
		CGame.systemVariates = CGame.systemTasks = CGame.weaponstate = CGame.Lineage = null;
		XHero.money = CGame.HpbottleNum = CGame.TurnTime = 0;
		// Level 5 is not the tutorial, so reading turns on every control.
		CGame.curLevelID = 5;
		assertTrue(Record.readFromRMS("RMS_GAMEgg", 1));
		assertEquals(saved, saved());
		assertArrayEquals(new short[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1, 12 }, CGame.systemVariates);
		assertEquals(0, CGame.addLife); // never saved below 0
		// TurnTime is derived again from Lineage[2] = 3, that is heroproperty[3] × 1000 /
		// FPS_RATE.
		assertEquals(CGame.heroproperty[3] * 1000 / dConfig.FPS_RATE, CGame.TurnTime);
		assertArrayEquals(new boolean[] { true, true, true, true, true, true, true }, CGame.drawcontrolorNot);
		CGame.curLevelID = 0; // the tutorial: the move pad only
		assertTrue(Record.readFromRMS("RMS_GAMEgg", 1));
		assertArrayEquals(new boolean[] { true, false, false, false, false, false, false }, CGame.drawcontrolorNot);
		// process() does not reset curLevelID, so it goes back to -1 here.
		CGame.curLevelID = -1;
	}

	@Test
	public void aSaveIsFoundAndDeletedWhereItIsWrittenAlsoWithExternalStorage() {
		MainActivity a = start();
		// Even with external storage mounted, haveRecord and DelRecord find the save where
		// saveToRMS wrote it, and deleting it removes the app's internal file.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		assertTrue(Record.saveToRMS("RMS_GAMEgg", 1));
		assertTrue(Record.haveRecord("RMS_GAMEgg"));
		assertTrue(Record.DelRecord("RMS_GAMEgg"));
		assertFalse(a.getFileStreamPath("RMS_GAMEgg").exists());
		assertFalse(Record.haveRecord("RMS_GAMEgg"));
	}

	@Test
	public void interstitialsComeAtTheConfiguredOdds() {
		start();
		// The odds are read from the built ad config file.
		adconfig ad = new adconfig("bin/adconfig.xml");
		for (String[] odds : new String[][] { { "game_exit", "30" }, { "game_pause", "20" }, { "game_level_3", "25" }, { "none", "-1" } }) {
			int shown = 0;
			// Over 20000 draws, the odds for 30 come to 31/101, about 0.307, within 0.015. The -1
			// odds of a name that is not configured come to 0.
			for (int i = 0; i < 20000; i++) {
				shown += ad.getad(odds[0]) ? 1 : 0;
			}
			// random(0, 100) <= value: value + 1 draws in 101; a name not configured never shows
			assertEquals(odds[0], (Integer.parseInt(odds[1]) + 1) / 101.0, shown / 20000.0, 0.015);
		}
	}

	@Test
	public void imagesSitByTheirAnchorAndMirroredFramesTurnTheirModulesBack() throws Exception {
		start();
		final List<int[]> drawn = new ArrayList<int[]>();
		// This canvas records only the top-left corner of each drawBitmap call.
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap b, float left, float top, Paint paint) {
				drawn.add(new int[] { (int) left, (int) top });
			}
		};
		Graphics g = new Graphics();
		g.setGraphics(canvas, new Paint());
		// A 30 × 20 image anchored bottom-right at (100, 100) has its top-left at (100 - 30, 100 -
		// 20) = (70, 80).
		g.drawImage(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), 100, 100, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawImage(null, 100, 100, Graphics.HCENTER | Graphics.VCENTER); // an image that failed to load: nothing
		assertEquals(1, drawn.size());
		assertArrayEquals(new int[] { 70, 80 }, drawn.get(0));

		// One frame of two sprites at dx 10 on module 1 of MLG 0 (64 x 96): turned by flip 6 and 1.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeShort(1); o.writeShort(0); o.writeShort(0); o.writeByte(0); // MLG 0, no ids, no mapping
		o.writeShort(1); o.writeInt(1); // module 0 is MLG 0's module 1
		o.writeShort(1); o.writeShort(0); o.writeByte(2); o.writeShort(0); o.writeShort(2); // frame 0
		o.writeShort(2); o.writeLong(6L << 56 | 10L << 18); o.writeLong(1L << 56 | 10L << 18);
		o.writeShort(1); o.writeByte(0); o.writeByte(1); o.writeShort(0); o.writeShort(2); // action 0
		o.writeShort(1); o.writeInt(0); o.writeShort(0); o.writeShort(0); o.writeShort(0); // sequence, boxes, mechs
		// The stream is parsed into one frame of two sprites and one action. The MLG table is set
		// after the read, before drawing.
		Animation anim = Animation.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		Animation.setMlgs(new ContractionMLG[] { new ContractionMLG(0, false) });
		drawn.clear();
		// This Graphics records each region's transform and position and draws nothing.
		g = new Graphics() {
			@Override
			public void drawRegion(Bitmap src, int xs, int ys, int w, int h, int transform, int x, int y, int anchor) {
				drawn.add(new int[] { transform, x, y });
			}
		};
		// Drawn mirrored at (100, 200), both sprites land at the same x, and only their transforms
		// trade places: 6 becomes 1 and 1 becomes 6.
		anim.drawFrame(g, 0, 0, 100, 200, true);
		assertArrayEquals(new int[] { 1, 100 - 10 - 96, 200 }, drawn.get(0)); // mirrored 6 is 1
		assertArrayEquals(new int[] { 6, 100 - 10 - 96, 200 }, drawn.get(1));
	}
}
