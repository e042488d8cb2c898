package game;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.MyInputProcessor;
import com.Garbeno.GhostGun.en.R;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.bellebex.gameEngine.Form.GameUpdateHeroForm;
import com.braratro.systemui.MyDialog;
import com.cl.libgdxjar.LibgdxGraphics;

import game.XObj.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * A level played as a user plays it (J6, J9, J10, J11): loaded as setLoadInfo asks, then logic
 * ticks with touches handed to the controls as MyInputProcessor hands them, at the controls' places
 * in CGame.createControls. Enemies move at random, so the fights run until what they wait for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayTest {
	static final MyInputProcessor touch = new MyInputProcessor();
	static final int[] PAD = { 110, 370 }, ATTACK = { 720, 400 }, FIRE = { 620, 420 }, TURN = { 740, 300 },
			SKILL1 = { 640, 320 }, SKILL2 = { 540, 400 }, CHANGE = { 740, 200 }, SHOP = { 640, 40 }, HEROUP = { 540, 40 },
			PAUSE = { 750, 40 };

	/** A new process's statics (Robolectric keeps them), then the app started. */
	@Before
	public void process() {
		new ScreensTest().process();
		XHero.isheroTurn = XHero.heroTurnback = false;
		ScreensTest.start();
	}

	@After
	public void quit() {
		new ScreensTest().quit();
		XHero.isheroTurn = XHero.heroTurnback = false;
	}

	/** Level n on the game view, as the map and the equip form start one. */
	static void play(int n) {
		MainActivity.viewManager.changeGameView(0, false);
		CGame.loadType = 0;
		CGame.setLoadInfo(n);
		CGame.cGame.run();
		assertEquals(4, CGame.gameState);
		assertEquals(n, CGame.curLevelID);
	}

	/** A finger on a point for a logic tick, moved by one first if drag (a held pad), then the UI looper. */
	static void tap(int[] at, boolean drag) {
		touch.touchDown(at[0], at[1], 0, 0);
		if (drag) {
			touch.touchDragged(at[0] + 1, at[1], 0);
		}
		CGame.logic();
		touch.touchUp(at[0] + 1, at[1], 0, 0);
		ScreensTest.idle();
	}

	/** Logic ticks until done holds, at most max; true if it held. */
	static boolean until(BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			CGame.logic();
		}
		return done.getAsBoolean();
	}

	/** Plays until done holds (at most max ticks): the pad towards the nearest enemy, and at it the attack button if attack. */
	static boolean fight(BooleanSupplier done, int max, boolean attack) {
		for (int t = 0; t < max && !done.getAsBoolean(); t++) {
			XHero h = CGame.curHero;
			XObject e = Arrays.stream(CGame.objList).filter(o -> o instanceof XEnemy && o.property[XObject.PRO_OBJ_HP] > 0)
					.min(Comparator.comparingInt(o -> Math.abs(o.baseInfo[8] - h.baseInfo[8]))).orElse(null);
			int dx = e == null ? 0 : e.baseInfo[8] - h.baseInfo[8], dy = e == null ? 0 : e.baseInfo[9] - h.baseInfo[9];
			int[] pad = { PAD[0] + Integer.signum(dx) * 60, PAD[1] + (Math.abs(dy) > 30 ? Integer.signum(dy) * 60 : 0) };
			if (!attack || Math.abs(dx) > 120 || Math.abs(dy) > 30) {
				tap(pad, true);
			} else {
				if (dx > 0 != (h.baseInfo[15] == 1)) {
					tap(new int[] { pad[0], PAD[1] }, false); // turn to face it
				}
				tap(ATTACK, false);
			}
		}
		return done.getAsBoolean();
	}

	static boolean anyEnemy(Predicate<XObject> p) {
		return Arrays.stream(CGame.objList).anyMatch(o -> o instanceof XEnemy && p.test(o));
	}

	static Dialog shown() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	@Test
	public void theHeroDashesFightsFiresChangesWeaponTransformsAndUsesSkills() {
		play(2); // counters count on level 2
		XHero.wudiTime = 30000; // unhurt, as after a revive: no blow cuts into the checks
		tap(PAD, false);
		int mp = CGame.curHero.property[XObject.PRO_OBJ_MP];
		tap(new int[] { PAD[0] + 60, PAD[1] }, false); // a second tap within the double-tap time: a dash
		assertEquals(XHero.ST_OBJ_CHONGFENG, CGame.curHero.baseInfo[3]);
		assertEquals(mp - XHero.CHONGFENG_CONSUME_MP, CGame.curHero.property[XObject.PRO_OBJ_MP]);

		// The melee combo runs to its third blow only on hits.
		assertTrue(fight(() -> CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND_ATTACK3, 600, true));
		assertTrue(anyEnemy(o -> o.property[XObject.PRO_OBJ_HP] < o.property[XObject.PRO_OBJ_MAXHP]));
		BooleanSupplier standing = () -> CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND
				|| CGame.curHero.baseInfo[3] == XHero.ST_OBJ_REST;
		// The enemies wait while the other moves are checked, so no blow of theirs cuts in.
		XObject[] enemies = Arrays.stream(CGame.objList).filter(o -> o instanceof XEnemy && o.checkFlag(XObject.FL_DO_LOGIC)).toArray(XObject[]::new);
		for (XObject e : enemies) {
			e.suspend();
		}
		assertTrue(until(standing, 600)); // queued blows played out
		tap(FIRE, false);
		assertEquals(XHero.ST_OBJ_STAND_JUMP_ATTACK, CGame.curHero.baseInfo[3]);

		CGame.weaponstate[1] = 1; // the hunting gun bought and in the pocket
		XHero.weaponInpacket[1] = 1;
		assertTrue(until(standing, 600));
		tap(CHANGE, false);
		assertEquals(1, XHero.weaponKind);

		assertTrue(until(standing, 600));
		tap(TURN, false);
		assertTrue(XHero.isheroTurn);
		assertEquals(XHero.ST_OBJ_TRANSFIGURATION, CGame.curHero.baseInfo[3]);
		assertEquals(2, CGame.TurnNum);
		BooleanSupplier turned = () -> CGame.curHero.baseInfo[7] == 44; // the transformed hero waiting for orders
		assertTrue(until(turned, 100));
		boolean potion = CGame.curHero.property[XObject.PRO_OBJ_MP] < XHero.SKILL1_CONSUME_MP; // the transform took the MP
		tap(SKILL1, false);
		assertEquals(52, CGame.curHero.baseInfo[7]);
		assertEquals(2, CGame.Skill1Num);
		assertEquals(potion ? 2 : 3, CGame.HpbottleNum); // a potion pays for MP short
		assertTrue(until(turned, 100));
		tap(SKILL2, false);
		assertEquals(57, CGame.curHero.baseInfo[7]);
		assertEquals(2, CGame.Skill2Num);
		for (XObject e : enemies) {
			e.activeMyself();
		}
		assertTrue(fight(() -> anyEnemy(o -> o.checkFlag(XObject.FL_DEAD)), 600, true));
	}

	/** After up or down, the pad's way to the side the hero faces is its way too: on a move, a long press and a press. */
	@Test
	public void thePadTurnsTheHeroSidewaysToTheSideItFaces() {
		play(2);
		XHero h = CGame.curHero;
		touch.touchDown(PAD[0] + 10, PAD[1] + 60, 0, 0); // down, facing right
		assertEquals(3, h.for_dir);
		assertEquals(1, h.nextFace);
		touch.touchDragged(PAD[0] + 60, PAD[1] + 5, 0); // a move to the right
		assertEquals(1, h.for_dir);
		touch.touchDragged(PAD[0] + 25, PAD[1] + 30, 0); // down
		touch.touchDragged(PAD[0] + 32, PAD[1] + 28, 0); // a long press: to the right, within 10 of the last move
		assertEquals(1, h.for_dir);
		touch.touchDragged(PAD[0] + 10, PAD[1] + 60, 0); // down
		touch.touchUp(PAD[0] + 10, PAD[1] + 60, 0, 0);
		touch.touchDown(PAD[0] + 60, PAD[1], 0, 0); // a press to the right
		assertEquals(1, h.for_dir);
	}

	@Test
	public void theAssaultCostsTheHero100Hp() {
		play(2);
		XHero h = CGame.curHero;
		XHero.wudiTime = 30000; // unhurt
		h.property[XObject.PRO_OBJ_HP] = 3000;
		tap(SKILL1, false);
		assertEquals(XHero.ST_OBJ_SKILL1, h.baseInfo[3]);
		CGame.logic(); // its first frame
		assertEquals(2900, h.property[XObject.PRO_OBJ_HP]);
	}

	@Test
	public void pauseMenuContinuesHelpsRetriesTheLevelAndGoesBackToTheMap() {
		play(2);
		tap(PAUSE, false);
		Dialog pause = shown();
		assertTrue(MyDialog.isshowPauseDialog && CGame.m_gamePause && CGame.GameRunNoUI);
		int time = CGame.levelTime;
		CGame.logic();
		assertEquals(time, CGame.levelTime);
		ScreensTest.tap(pause, R.id.gamecontinue);
		assertFalse(pause.isShowing() || CGame.m_gamePause || CGame.GameRunNoUI);
		CGame.logic();
		assertEquals(time + 1, CGame.levelTime);

		tap(PAUSE, false);
		pause = shown();
		ScreensTest.tap(pause, R.id.pausehelp);
		ScreensTest.tap(shown(), R.id.exithelp);
		assertTrue(pause.isShowing() && CGame.m_gamePause);
		ScreensTest.tap(pause, R.id.pausemusic);
		assertFalse(CGame.m_isMusicOn || MainActivity.GameMusic.bgMusicisplay(CGame.curplaybgMusic));
		ScreensTest.tap(pause, R.id.pauseeffect);
		assertFalse(CGame.m_isEffectOn);

		XHero before = CGame.curHero;
		ScreensTest.tap(pause, R.id.pauseretry);
		ScreensTest.tap(shown(), R.id.dialogok);
		assertFalse(pause.isShowing());
		assertEquals(0, MainActivity.viewManager.getCurFormID());
		CGame.cGame.run();
		assertEquals(4, CGame.gameState);
		assertEquals(2, CGame.curLevelID);
		assertNotSame(before, CGame.curHero);

		tap(PAUSE, false);
		ScreensTest.tap(shown(), R.id.backmenu);
		ScreensTest.tap(shown(), R.id.dialogok);
		assertEquals(3, MainActivity.viewManager.getCurFormID());
		assertEquals(15, CGame.gameState);
		assertFalse(MyDialog.isshowPauseDialog || CGame.m_gamePause);
	}

	@Test
	public void heroUpAndWeaponControlsOpenTheirShopsAndBackReturnsToPlay() {
		play(2);
		tap(HEROUP, false);
		assertEquals(18, CGame.gameState);
		assertTrue(CGame.m_gamePause && MyDialog.isshowherodialog);
		Dialog shop = shown();
		int money = XHero.money;
		ScreensTest.tap(shop, R.id.heroup1add);
		assertEquals(1, CGame.Lineage[1]);
		assertEquals(money + GameUpdateHeroForm.heropropertycost[0], XHero.money);
		ScreensTest.tap(shop, R.id.heroback);
		assertEquals(4, CGame.gameState);
		assertFalse(CGame.m_gamePause || shop.isShowing());

		tap(SHOP, false);
		assertEquals(18, CGame.gameState);
		assertTrue(CGame.m_gamePause && MyDialog.isshowweapondialog);
		shop = shown();
		XHero.money = 5000;
		ScreensTest.tap(shop, R.id.weaponItemImage1); // select the hunting gun
		ScreensTest.tap(shop, R.id.weaponItemImage1); // buy it
		assertEquals(0, CGame.weaponstate[1]);
		assertEquals(5000 - CGame.weaponprice[1], XHero.money);
		ScreensTest.tap(shop, R.id.equipback);
		assertEquals(4, CGame.gameState);
		assertFalse(CGame.m_gamePause || shop.isShowing());
	}

	@Test
	public void theShopsCloseWithTheActivity() {
		play(2);
		tap(HEROUP, false);
		Dialog hero = shown();
		new ScreensTest().quit();
		assertFalse(hero.isShowing());

		ScreensTest.start();
		play(2);
		tap(SHOP, false);
		Dialog weapons = shown();
		new ScreensTest().quit();
		assertFalse(weapons.isShowing());
	}

	@Test
	public void theTutorialsTipOfStepSixLeadsToTheWeaponShopsGuide() {
		play(0);
		CGame.systemVariates[11] = 6;
		CGame.myDialog.showDialog(MyDialog.SHOWHELPDIALOG, new String[] { "tip" });
		shown().dismiss();
		ScreensTest.idle();
		assertEquals(17, CGame.gameState);
		assertEquals(6, CGame.systemVariates[11]);
		assertTrue(CGame.m_gamePause && MyDialog.isshowweapondialog);
	}

	@Test
	public void killingEveryEnemyOfLevelOneLoadsLevelTwo() {
		play(1);
		XHero.wudiTime = 30000; // unhurt
		int sub = CGame.cGame.myLittleLevelID;
		assertTrue(fight(() -> CGame.gameState == 3, 3000, true));
		assertEquals(XLevel.LR_WIN, XLevel.levelResult);
		assertEquals(sub + 1, CGame.cGame.myLittleLevelID);
		CGame.cGame.run();
		assertEquals(4, CGame.gameState);
		assertEquals(2, CGame.curLevelID);
	}

	@Test
	public void winningAChaptersLastLevelShowsTheResultWhoseExitOpensTheNextChapter() {
		play(3);
		XHero.wudiTime = 30000;
		int money = XHero.money;
		assertTrue(fight(() -> CGame.m_gamePause, 3000, true));
		ScreensTest.idle();
		assertEquals(XLevel.LR_WIN, XLevel.levelResult);
		Dialog result = shown();
		assertTrue(MyDialog.isshowOverdialog);
		int s = CGame.gameTimer * game.config.dConfig.FPS_RATE / 1000;
		assertEquals(s / 60 + "'" + s % 60 + "''", ((TextView) result.findViewById(R.id.passcombonum)).getText().toString());
		assertTrue(XHero.money > money); // the reward
		View passed = result.findViewById(R.id.passscore);
		ScreensTest.tap(result, R.id.exitdialog); // taken only once the counters are up
		assertTrue(result.isShowing());

		// Screen frames count the figures up, then the grade shows and the exit is taken.
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 500 && passed.getVisibility() != View.VISIBLE; i++) {
			result.getWindow().getDecorView().draw(c);
			passed.getViewTreeObserver().dispatchOnPreDraw();
		}
		assertEquals(View.VISIBLE, passed.getVisibility());
		ScreensTest.tap(result, R.id.exitdialog);
		assertFalse(result.isShowing());
		assertEquals(1, CGame.GameLock[0]); // chapter 0 cleared: chapter 1 opens on the map
		assertEquals(15, CGame.gameState);
		assertEquals(3, MainActivity.viewManager.getCurFormID());
	}

	@Test
	public void deathUsesALifeThenAsksToBuyOneAndGivingUpFailsTheLevel() {
		play(5);
		// Enemies that outlive the revives' blasts.
		Arrays.stream(CGame.objList).filter(o -> o instanceof XEnemy).forEach(o -> o.property[XObject.PRO_OBJ_HP] = 30000);
		CGame.addLife = 1;
		CGame.HpbottleNum = 0;
		CGame.curHero.property[XObject.PRO_OBJ_HP] = 1;
		assertTrue(fight(() -> CGame.curHero.baseInfo[3] == XHero.ST_OBJ_FUHUO, 3000, false)); // walks into the enemies
		assertEquals(0, CGame.addLife);
		assertEquals(CGame.curHero.property[XObject.PRO_OBJ_MAXHP], CGame.curHero.property[XObject.PRO_OBJ_HP]);

		int money = XHero.money;
		CGame.curHero.property[XObject.PRO_OBJ_HP] = 1;
		assertTrue(fight(() -> CGame.m_gamePause, 3000, false));
		ScreensTest.idle();
		Dialog ask = shown();
		assertEquals(MainActivity.getResString(R.string.buylife), ((TextView) ask.findViewById(R.id.dialogtext)).getText().toString());
		ScreensTest.tap(ask, R.id.dialogok);
		assertEquals(money - XHero.fuhuoCost, XHero.money);
		assertEquals(XHero.ST_OBJ_FUHUO, CGame.curHero.baseInfo[3]);
		assertFalse(CGame.m_gamePause);

		CGame.curHero.property[XObject.PRO_OBJ_HP] = 1;
		assertTrue(fight(() -> CGame.m_gamePause, 3000, false));
		ScreensTest.idle();
		ScreensTest.tap(shown(), R.id.dialogback); // no: the hero stays dead
		assertTrue(until(() -> CGame.m_gamePause, 5));
		assertEquals(XLevel.LR_FAIL, XLevel.levelResult);
		ScreensTest.idle();
		shown(); // the result
		assertTrue(MyDialog.isshowOverdialog);
	}

	@Test
	public void rectanglesScaleEachSideByItsOwnRatioAndLinesLieFlat() throws Exception {
		final List<float[]> shapes = new ArrayList<float[]>();
		GLCommon gl = Gdx.gl;
		Gdx.gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> null);
		LibgdxGraphics g = new LibgdxGraphics(null);
		Field renderer = LibgdxGraphics.class.getDeclaredField("shapeRenderer");
		renderer.setAccessible(true);
		renderer.set(g, new ShapeRenderer() { // records the shapes; begin and end would need GL
			public void begin(ShapeType type) {}
			public void end() {}
			public void rect(float x, float y, float w, float h) {
				shapes.add(new float[] { x, y, w, h });
			}
			public void line(float x, float y, float z, float x2, float y2, float z2, Color c1, Color c2) {
				shapes.add(new float[] { x, y, z, x2, y2, z2 });
			}
		});
		g.setScreenSize(800, 480, 1600, 480); // a screen twice as wide as the game, as high
		g.fillRect(100, 40, 200, 100);
		g.drawRect(100, 40, 200, 100);
		g.drawLine(0, 0, 800, 480);
		g.setScreenSize(800, 480, 800, 480);
		Gdx.gl = gl;
		assertArrayEquals(new float[] { 200, 340, 400, 100 }, shapes.get(0), 0);
		assertArrayEquals(new float[] { 200, 340, 400, 100 }, shapes.get(1), 0);
		assertArrayEquals(new float[] { 0, 480, 0, 1600, 0, 0 }, shapes.get(2), 0); // z 0: inside the 2D projection
	}
}
