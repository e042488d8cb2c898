/*
 * Each test runs between PlayTest's process and quit. Most start a level with PlayTest.play, then
 * step CGame.logic or an object's own method and read CGame's static state. The tests cover
 * collision on a CMap built from bytes, the hero's pad step, camera clamping and lock boxes, and
 * the team and in-sight lists. They also cover XLevel's win and fail rules, the paid revive,
 * chapter ends, and the touch controls' coordinates and threads.
 */
package game;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;

import game.XObj.*;
import game.touch.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

/** The rules a level rests on: map physics, camera, team lists, win and fail, revive, chapters, touch controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayRulesTest {

	@Before
	public void process() {
		new PlayTest().process();
	}

	@After
	public void quit() {
		new PlayTest().quit();
	}

	@Test
	public void theMapBlocksWallsDoorsAndItsOutsideButNotWater() throws Exception {
		// 3 x 2 cells of 40: physics 0 floor, 1 wall, 3 water, 100 door
		byte[] map = { 0, 3, 0, 2, 0, 40, 0, 40, 0, 0, 0, 0, 0, 0, 0, 1, 3, 100, 0, 0 };
		// The header holds the four shorts 3, 2, 40, 40, followed by 6 tile bytes and 6 physics
		// bytes: row 0 is {0, 1, 3} and row 1 is {100, 0, 0}. A null image is enough because paint
		// is never called.
		CMap m = new CMap(new DataInputStream(new ByteArrayInputStream(map)), null);
		assertFalse(m.isCollision(10, 10));
		// x 50 is column 50/40 = 1, the wall.
		assertTrue(m.isCollision(50, 10));
		assertFalse(m.isCollision(90, 10));
		assertEquals(3, m.getLayerData((byte) 2, 90, 10));
		// (10, 79) is row 1, column 0, so cell 3, the door.
		assertTrue(m.isCollision(10, 79));
		// The map is 120 x 80, so x 120 and y 80 are already outside and read as wall.
		assertTrue(m.isCollision(-1, 10) && m.isCollision(120, 10) && m.isCollision(10, 80)); // outside
		m.setLayerData((byte) 1, 50, 50, (byte) 7); // the cell a mover stands on, apart from physics
		// (79, 79) shares cell 4 with (50, 50), so it reads the 7 written there.
		assertEquals(7, m.getLayerData((byte) 1, 79, 79));
		assertFalse(m.isCollision(50, 50));
		m.setLayerData((byte) 2, 500, 10, (byte) 0); // outside: nothing to write
		assertEquals(0, m.getLayerData((byte) 1, 500, 10));
	}

	@Test
	public void aTiltedPadStepsTheHeroByTheTiltsShareOnEachAxisButAFullSpeedStateOnlySideways() {
		PlayTest.play(2);
		XHero h = CGame.curHero;
		h.setXY((short) 700, (short) 340);
		CGame.logic();
		h.setState(XHero.ST_OBJ_MOVE);
		h.property[2] = 10; // the speed
		// The tilt (-40, 30) has length 50. The expected step splits speed 10 into -8 and 6,
		// taking (700, 340) to (692, 346).
		CGame.circleWidth = -40; // the pad 4 left and 3 down
		CGame.circleHeight = 30;
		h.moveAStepTowards(0, 10, 10);
		assertArrayEquals(new int[] { 692, 346 }, new int[] { h.baseInfo[8], h.baseInfo[9] });
		CGame.circleWidth = 40;
		h.moveAStepTowards(1, 10, 10);
		assertArrayEquals(new int[] { 700, 352 }, new int[] { h.baseInfo[8], h.baseInfo[9] });
		h.setState(XHero.ST_OBJ_STAND_ATTACK1);
		h.property[2] = 10;
		CGame.circleWidth = -40;
		// In the attack state the same tilt moves x by the full speed 10, and y stays at 352.
		h.moveAStepTowards(0, 10, 10);
		assertArrayEquals(new int[] { 690, 352 }, new int[] { h.baseInfo[8], h.baseInfo[9] });

		// Level 1 keeps the hero inside its move range, and the cell it stands on as it was.
		PlayTest.play(1);
		h = CGame.curHero;
		int x = h.baseInfo[8], y = h.baseInfo[9], cell = CGame.curMap.getLayerData((byte) 1, x, y);
		// With both range bounds at the hero's x there is no room left, so the step left returns
		// false and changes neither x nor the occupancy cell.
		XHero.heromoveX1 = XHero.heromoveX2 = x;
		assertFalse(h.moveAStepTowards(-1, 10, 0));
		assertEquals(x, h.baseInfo[8]);
		assertEquals(cell, CGame.curMap.getLayerData((byte) 1, x, y));
	}

	@Test
	public void theCameraFollowsTheHeroInsideTheMapAndTheLockBox() {
		PlayTest.play(2);
		XHero h = CGame.curHero;
		int w = CGame.curMap.getMapWidth();
		assertEquals(0, CGame.cameraTX); // the hero near the left edge
		h.setXY((short) 700, h.baseInfo[9]);
		CGame.logic();
		// Centred: the camera's left edge is the hero's x minus half of the 800 screen.
		assertEquals(h.baseInfo[8] - 400, CGame.cameraTX); // centred
		h.setXY((short) (w - 60), h.baseInfo[9]);
		CGame.logic();
		// Near the right edge the camera clamps to map width - 800.
		assertEquals(w - 800, CGame.cameraTX);
		assertEquals(800, CGame.cameraBox[2] - CGame.cameraBox[0]);

		// A battle field's lock box holds the camera, and the hero inside the camera.
		CGame.setLockBox(new short[] { 400, 0, 900, 480 }, 0);
		h.setXY((short) 500, h.baseInfo[9]);
		CGame.logic();
		// Centring on x 500 would give 100, but the lock box keeps the camera's left edge at 400.
		assertEquals(400, CGame.cameraTX);
		// With the pad held left for 60 taps, the hero stops within 40 px of the box's left edge
		// while the camera stays put.
		for (int i = 0; i < 60; i++) {
			PlayTest.tap(new int[] { 50, 370 }, true); // the pad held left
		}
		assertEquals(400, CGame.cameraTX);
		assertTrue(h.baseInfo[8] >= 400 && h.baseInfo[8] < 440);
		CGame.setLockBox(null, 0);
		h.setXY((short) 1000, h.baseInfo[9]);
		CGame.logic();
		assertEquals(h.baseInfo[8] - 400, CGame.cameraTX);
	}

	@Test
	public void teamListsHoldTheLivingByTheirFlagsAndTheScreenWhatIsInSight() {
		PlayTest.play(2);
		// The player's team holds only the hero, listed by its id in baseInfo[1].
		assertEquals(1, CGame.pActorMyTeam);
		assertEquals(CGame.curHero.baseInfo[1], CGame.actorMyTeam[0]);
		short[] enemies = new short[CGame.objList.length];
		int n = 0, far = -1;
		for (XObject o : CGame.objList) {
			if (o instanceof XEnemy) {
				enemies[n++] = o.baseInfo[1];
				// far keeps the id of the last enemy standing more than 100 px past the camera's
				// right edge.
				far = o.baseInfo[8] > CGame.cameraBox[2] + 100 ? o.baseInfo[1] : far;
			}
		}
		assertArrayEquals(Arrays.copyOf(enemies, n), Arrays.copyOf(CGame.actorEnemyTeam, CGame.pActorEnemyTeam));
		short[] inSight = Arrays.copyOf(CGame.actorInScreen, CGame.pActorInScreen);
		// binarySearch needs the in-sight ids sorted ascending, so this also checks that order.
		assertTrue(far >= 0 && Arrays.binarySearch(inSight, (short) far) < 0);
		assertTrue(Arrays.binarySearch(inSight, CGame.curHero.baseInfo[1]) >= 0);

		// The first enemy, once flagged dead, leaves the list at the next tick, and the others
		// keep their order.
		CGame.objList[enemies[0]].setFlag(XObject.FL_DEAD);
		CGame.logic();
		assertEquals(n - 1, CGame.pActorEnemyTeam);
		assertArrayEquals(Arrays.copyOfRange(enemies, 1, n), Arrays.copyOf(CGame.actorEnemyTeam, CGame.pActorEnemyTeam));
	}

	@Test
	public void aLevelIsWonWhenEveryWinRuleInUseHoldsAndLostOnAnyFailRule() {
		// The middle argument runs through the codes 0 to 5, each checked once on a small pair.
		assertArrayEquals(new boolean[] { true, true, false, false, false, true },
				new boolean[] { CGame.compare(2, 0, 1), CGame.compare(1, 1, 1), CGame.compare(1, 2, 2), CGame.compare(2, 3, 1),
						CGame.compare(1, 4, 1), CGame.compare(1, 5, 2) });
		PlayTest.play(2);
		XLevel level = (XLevel) CGame.objList[1];
		short[] p = level.property;
		level.action();
		assertEquals(XLevel.LR_NONE, XLevel.levelResult); // enemies live: "live enemies == 0" fails

		p[XLevel.PRO_OBJ_WIN_ENEMY_OPRAND] = XLevel.List_ID_no_use;
		level.action();
		assertEquals(XLevel.LR_NONE, XLevel.levelResult); // no win rule in use: never won
		p[XLevel.PRO_OBJ_WIN_TIME_OPRAND] = XLevel.List_ID_larger_equal_than;
		// A limit equal to the current levelTime makes time >= limit hold at once.
		p[XLevel.PRO_OBJ_WIN_TIME] = (short) CGame.levelTime;
		level.action();
		assertEquals(XLevel.LR_WIN, XLevel.levelResult); // time >= limit
		p[XLevel.PRO_OBJ_WIN_ENEMY_OPRAND] = XLevel.List_ID_equal_than;
		level.action();
		assertEquals(XLevel.LR_NONE, XLevel.levelResult); // and every rule in use must hold

		p[XLevel.PRO_OBJ_FAIL_TIME_OPRAND] = XLevel.List_ID_larger_than;
		// A fail limit one below levelTime makes the larger-than rule hold at once.
		p[XLevel.PRO_OBJ_FAIL_TIME] = (short) (CGame.levelTime - 1);
		level.action();
		assertEquals(XLevel.LR_FAIL, XLevel.levelResult); // out of time
		p[XLevel.PRO_OBJ_FAIL_TIME_OPRAND] = XLevel.List_ID_no_use;
		p[XLevel.PRO_OBJ_WIN_ENEMY_OPRAND] = XLevel.List_ID_no_use;
		// The win-time rule still holds here, yet a dead hero gives LR_FAIL.
		CGame.curHero.setFlag(XObject.FL_DEAD);
		level.action();
		assertEquals(XLevel.LR_FAIL, XLevel.levelResult); // a dead hero never wins
	}

	@Test
	public void aDeathWithoutALifeOrTheCoinsToBuyOneOffersThePaidRevive() {
		PlayTest.play(2);
		XHero h = CGame.curHero;
		// With no spare life and one coin short of fuhuoCost, the death must pause the game and
		// offer dialog 5.
		CGame.addLife = 0;
		XHero.money = XHero.fuhuoCost - 1;
		h.property[XObject.PRO_OBJ_HP] = -1;
		h.setState((short) XHero.ST_OBJ_DIE1);
		assertTrue(PlayTest.until(() -> CGame.m_gamePause, 200));
		assertEquals(0, CGame.addLife);
		assertEquals(5, MyDialog.MessageDialogIndex); // the shop's revive, with the text to buy a life
		// After the UI idles, the dialog is still up and the hero stays in its die state, so
		// nothing revives him until the player acts.
		ScreensTest.idle();
		assertTrue(MyDialog.isshowMessageDialog);
		assertEquals(XHero.ST_OBJ_DIE1, h.baseInfo[3]);
	}

	@Test
	public void aChapterEndsOneLevelBeforeTheFirstLevelTheEquipFormStartsForTheNextChapter() {
		int[] first = new int[9];
		// For each chapter 0 to 7, the equip form's start is clicked with myBigLevelID set, and
		// run loads that chapter's first level.
		for (int c = 0; c < 8; c++) {
			MainActivity.viewManager.changeGameView(4, false);
			CGame.cGame.myBigLevelID = c;
			ScreensTest.click(MainActivity.instance, R.id.equipstart);
			CGame.cGame.run();
			first[c] = CGame.curLevelID;
		}
		first[8] = 33; // levels 0..32
		assertEquals(0, first[0]);
		for (int c = 0; c < 8; c++) {
			for (int l = first[c]; l < first[c + 1]; l++) {
				// isChapterEnd must be true only for the level just before the next chapter's
				// first.
				assertEquals("level " + l, l == first[c + 1] - 1, CGame.isChapterEnd(l));
			}
		}
	}

	/** The screen touch gets its points in the game's 800x480 space, as MyInputProcessor hands them, whatever the screen's size. */
	@Test
	public void theScreenTouchMovesAndLiftsInTheGamesSpaceOnAnyScreen() {
		int[] got = new int[4];
		// got records the move's dx and dy, then the release point.
		ITouchControl c = new ITouchControl(null, new int[] { 0, 0, 800, 480 }) {
			protected void onPressLogic(int x, int y) {}
			protected void onMoveLogic(int dx, int dy, int ds) { got[0] = dx; got[1] = dy; }
			protected void onMoveLogicXY(int x, int y) {}
			protected void onLongPressLogic(int x, int y) {}
			protected void onTouchUpLogic(int x, int y) { got[2] = x; got[3] = y; }
		};
		// The screen is twice the game's size, yet the points come back unscaled: the move is
		// (460-400, 200-240) = (60, -40) and the release is (470, 210).
		MainActivity.ScreenW = 1600; // a screen twice the game's
		MainActivity.ScreenH = 960;
		c.onTouch(400, 240, MotionEvent.ACTION_DOWN);
		c.onTouch(460, 200, MotionEvent.ACTION_MOVE);
		c.onTouch(470, 210, MotionEvent.ACTION_UP);
		assertArrayEquals(new int[] { 60, -40, 470, 210 }, got);
	}

	/** A control made with a long-press thread ends it when released. */
	@Test
	public void releasedControlsEndTheirLongPressThreads() throws InterruptedException {
		// The count is taken before and after, so threads left by earlier tests cancel out.
		long before = longPressThreads();
		String ui = "bin/ui/";
		GameControlLeft pad = new GameControlLeft(CGame.context, 110, 370, null, true, ui + "pad_press.png", ui + "pad.png", ui + "pad_knob.png");
		GameControlHeroUp up = new GameControlHeroUp(CGame.context, 540, 40, null, true, null, ui + "heroup_press.png", ui + "heroup.png", ui + "heroup_cover.png");
		assertEquals(before + 2, longPressThreads());
		pad.releaseImage();
		up.releaseImage();
		// Threads end on their own time, so the count is polled up to 20 times at 50 ms each, one
		// second in all.
		for (int i = 0; i < 20 && longPressThreads() > before; i++) {
			Thread.sleep(50);
		}
		assertEquals(before, longPressThreads());
	}

	/**
	 * Counted by enclosing class, so any thread class nested in IIControl or IIIControl counts.
	 */
	static long longPressThreads() {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getClass().getEnclosingClass() == IIControl.class || t.getClass().getEnclosingClass() == IIIControl.class).count();
	}
}
