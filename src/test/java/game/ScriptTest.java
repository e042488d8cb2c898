package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static game.ScreensTest.tap;

import android.app.Dialog;

import com.Garbeno.GhostGun.en.MyInputProcessor;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;

import game.XObj.XHero;
import game.XObj.XObject;
import game.touch.GameControlCloseAttack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * J8: the scripted text and the trailer of level 6 and the tutorial of level 0 as the levels hold
 * them, run by CGame.logic ticks, touches and dialog taps; then the script rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScriptTest {
	private final MyInputProcessor touch = new MyInputProcessor();

	@Before
	public void host() {
		process();
		StartTest.start();
	}

	/** A new process's statics (Robolectric keeps them, dialog flags too, from test to test). */
	@After
	public void process() {
		WorldTest.reset();
		XHero.isheroskillTime = XHero.heroTurnback = false;
		XHero.heroTurntime = 0;
		MyDialog.isshowtipdialog = MyDialog.isshowMessageDialog = MyDialog.isshowdialogtip = false;
	}

	/** n logic ticks, each followed by the UI looper (the messages that show dialogs). */
	static void tick(int n) {
		for (int i = 0; i < n; i++) {
			CGame.logic();
			ScreensTest.idle();
		}
	}

	static Dialog shown() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	static String text(Dialog d, int id) {
		return ScreensTest.text(d.findViewById(id));
	}

	/** Ticks while going holds, n at most. */
	static void tickWhile(int n, BooleanSupplier going) {
		for (int i = 0; i < n && going.getAsBoolean(); i++) {
			tick(1);
		}
	}

	static Dialog nextDialog() {
		tickWhile(200, () -> shown() == null);
		return shown();
	}

	/** The indices of the controls switched on, e.g. "013". */
	static String on() {
		return IntStream.range(0, 7).filter(i -> CGame.drawcontrolorNot[i]).mapToObj(String::valueOf).collect(Collectors.joining());
	}

	/** The joystick held right until the state leaves 4 (a script starts) or n ticks pass. */
	void walkRight(int n) {
		touch.touchDown(110, 370, 0, 0);
		touch.touchDragged(190, 370, 0);
		tickWhile(n, () -> CGame.gameState == 4);
	}

	@Test
	public void aScriptedTextShowsWhenTheHeroWalksInAndTheScriptEnds() {
		WorldTest.load(6);
		CGame.curHero.setXY((short) 260, (short) 340);
		walkRight(60);
		assertEquals(8, CGame.gameState);
		Dialog d = shown();
		assertEquals("Shots ahead! A gunman holds the far side: close in fast or shoot back.", text(d, R.id.dialogtext1));
		tick(5);
		assertEquals(8, CGame.gameState); // it waits for its dialog
		tap(d, R.id.dialogbutton1);
		tick(1);
		assertEquals(4, CGame.gameState);
		touch.touchUp(190, 370, 0, 0);
		CGame.curHero.setXY((short) 360, (short) 340); // in its box again: it ran once
		tick(5);
		assertEquals(null, shown());
	}

	@Test
	public void aTrailerPlaysInState9AndReturnsToPlay() {
		WorldTest.load(6);
		XObject cam = WorldTest.first(11), shooter = WorldTest.first(16), hero = CGame.curHero;
		hero.setXY((short) 600, (short) 340); // the camera's box, x 560..640
		tick(1);
		assertEquals(9, CGame.gameState);
		assertSame(cam, CGame.m_currentTrailerCamera);
		int levelTime = CGame.levelTime;
		tick(1); // time 0: the first key frames
		assertEquals(0, CGame.trailerShowStrID);
		assertEquals(1500, shooter.baseInfo[8]);
		assertEquals(1, shooter.baseInfo[7]); // walking
		assertEquals(0, shooter.baseInfo[15]); // facing left
		tick(30); // time 10, half way between key frames: the camera leads the view
		assertEquals(900, cam.baseInfo[8]);
		assertEquals(1340, shooter.baseInfo[8]);
		assertEquals(500, CGame.cameraTX);
		tick(30); // time 20
		assertEquals(1, CGame.trailerShowStrID);
		assertEquals(1, CGame.stsCounter); // a new caption types from 0
		assertEquals(1180, shooter.baseInfo[8]);
		assertEquals(levelTime, CGame.levelTime); // play stands still
		tick(29);
		assertEquals(9, CGame.gameState);
		tick(1); // time 30: the camera's last key frame (flag 8)
		assertEquals(4, CGame.gameState);
		assertEquals(-1, CGame.trailerShowStrID);
		assertEquals(200, CGame.cameraTX); // back on the hero
		tick(2);
		assertEquals(4, CGame.gameState); // played once
	}

	/** Dialog 7 of step n: the step button acts only after a first tap on helpclose. */
	static void step(int n, int button, String controls) {
		Dialog d = nextDialog();
		assertEquals(8, CGame.gameState);
		assertEquals(n, CGame.systemVariates[11]);
		assertEquals(controls, on());
		tap(d, button);
		assertTrue(d.isShowing());
		tap(d, R.id.helpclose);
		tap(d, button);
		assertFalse(d.isShowing());
	}

	@Test
	public void theTutorialGoesFromItsFirstStepToItsLast() {
		WorldTest.load(0);
		assertEquals("", on());
		step(1, R.id.dialogmove, "0");
		tick(1);
		walkRight(200); // into the box of step 2
		touch.touchUp(190, 370, 0, 0);
		step(2, R.id.dialogattack, "01");
		tick(1);

		XObject foe = CGame.objList[2]; // walked up to and felled with the melee button
		for (int i = 0; i < 100 && CGame.gameState == 4; i++) {
			int dx = foe.baseInfo[8] - CGame.curHero.baseInfo[8], dy = foe.baseInfo[9] - CGame.curHero.baseInfo[9];
			boolean far = Math.abs(dx) > 80 || Math.abs(dy) > 20;
			int x = far ? 110 + (Math.abs(dx) > 80 ? Integer.signum(dx) * 60 : 0) : 720, y = far ? 370 + (Math.abs(dy) > 20 ? Integer.signum(dy) * 60 : 0) : 400;
			touch.touchDown(far ? 110 : 720, far ? 370 : 400, 0, 0);
			touch.touchDragged(x, y, 0);
			tick(far ? 3 : 1);
			touch.touchUp(x, y, 0, 0);
			tick(far ? 0 : 8);
		}
		assertTrue(WorldTest.dead(foe));
		step(3, R.id.dialogturn, "013");
		assertEquals(41, CGame.curHero.baseInfo[3]); // the beast form
		step(4, R.id.dialogshoot, "0123");
		step(5, R.id.dialogchangeweapon, "01236");
		assertEquals(3, XHero.weaponInpacket[1]);

		Dialog d = nextDialog(); // step 6: its text, then the weapon shop's guide (state 17)
		assertTrue(text(d, R.id.dialogtext1).startsWith("The weapon shop"));
		tap(d, R.id.dialogbutton1);
		tick(1);
		assertEquals(17, CGame.gameState);
		assertEquals(6, CGame.systemVariates[11]);
		Dialog shop = shown();
		tap(shop, R.id.equipback);
		assertTrue(shop.isShowing()); // not before the guide's taps
		for (int id : new int[] { R.id.weaponItemImage3, R.id.weaponItemImage3, R.id.weaponItemImage2, R.id.weaponItemImage2 }) {
			tap(shop, id);
			if (shown() != shop) {
				tap(shown(), R.id.closedialog); // no money for it
			}
		}
		tap(shop, R.id.equipback);
		assertEquals(4, CGame.gameState);

		step(7, R.id.dialogskill, "0123456");
		tick(1);
		assertEquals(57, CGame.curHero.baseInfo[7]); // the skill, in the beast form, plays while the step waits
		step(8, R.id.herobtn, "0123456");
		assertEquals(18, CGame.gameState);
		Dialog hero = shown();
		int attack = CGame.Lineage[4];
		tap(hero, R.id.item4);
		assertEquals(attack + 1, CGame.Lineage[4]);
		tap(hero, R.id.heroback);
		assertEquals(8, CGame.gameState);
		step(9, R.id.weaponbtn, "0123456");
		assertEquals(18, CGame.gameState);
		tap(shown(), R.id.equipback);

		d = nextDialog();
		assertEquals("Training complete! Defeat the last enemy to finish.", text(d, R.id.dialogtext1));
		tap(d, R.id.dialogbutton1);
		tick(1);
		assertEquals(4, CGame.gameState);
		assertEquals(2, CGame.systemVariates[10]); // the chapter map now opens the equip form
		XObject last = CGame.objList[5];
		assertTrue(last.checkFlag(XObject.FL_DO_LOGIC)); // its field started
		assertSame(CGame.objList[4], CGame.curBF);
		last.hurtBy(CGame.curHero, 5000);
		tickWhile(100, () -> CGame.gameState == 4);
		assertEquals(3, CGame.gameState); // won: the chapter's next level loads
		CGame.cGame.run();
		assertEquals(1, CGame.curLevelID);

		Arrays.fill(CGame.drawcontrolorNot, false); // as a new process's menu leaves them
		WorldTest.load(0); // played again: a plain level with every control
		tick(2);
		assertEquals(4, CGame.gameState);
		assertEquals("0123456", on());
		assertEquals(null, shown());
	}

	// ---------------------------------------------------------------- the rules

	static byte[] b(int... v) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		Arrays.stream(v).forEach(o::write);
		return o.toByteArray();
	}

	/** Conduct op (1 text, 9 tip after its index) with its text. */
	static byte[] say(byte[] op, String t) {
		return cat(op, b(0, t.length()), t.getBytes());
	}

	static byte[] cat(byte[]... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (byte[] p : parts) {
			o.write(p, 0, p.length);
		}
		return o.toByteArray();
	}

	static final byte[] NONE = {};

	/** o's script becomes the sub-scripts {conditions, conducts, ...}, none run yet. */
	static XObject script(XObject o, byte[]... parts) {
		o.currentConditions = new byte[parts.length / 2][];
		o.currentConducts = new byte[parts.length / 2][];
		for (int i = 0; i < parts.length; i++) {
			(i % 2 == 0 ? o.currentConditions : o.currentConducts)[i / 2] = parts[i];
		}
		o.curScriptConditions = new byte[parts.length / 2];
		return o;
	}

	/** Level 0 after the tutorial (its replay run): the hero at 120, 340, fighter 2 awake, the last one dormant. */
	static XObject level0() {
		CGame.systemVariates[10] = 2;
		WorldTest.load(0);
		tick(1);
		return CGame.objList[3];
	}

	@Test
	public void conditionsHoldAsTheyReadAndEachSubScriptRunsOnceInOrder() {
		XObject o = script(level0(),
				b(0, 0, 0, 0, 0, 1, 144, 1, 224), NONE, // hero in 0..400 x 0..480
				b(0, 1, 244, 0, 0, 3, 32, 1, 224), NONE, // hero in 500..800
				b(1, 19, 2, 0, 7), NONE, // systemVariates[19] == 7
				b(2, 2, 0, 2), NONE, // live enemies (the dormant one too) == 2
				b(3, 1, 0, 100), NONE, // levelTime >= 100
				b(4, 0, 2), NONE, // actor 2 dead
				b(5, 1, 19, 0, 0, 7), NONE); // always, and systemVariates[19] > 7
		for (int i = 0; i < 8; i++) {
			CGame.scanScript(o);
		}
		assertEquals("[1, 0, 0, 1, 0, 0, 0]", Arrays.toString(o.curScriptConditions));
		CGame.systemVariates[19] = 7;
		CGame.scanScript(o);
		CGame.scanScript(o);
		assertEquals("[1, 0, 1, 1, 0, 0, 0]", Arrays.toString(o.curScriptConditions));
		CGame.systemVariates[19] = 8;
		CGame.levelTime = 100;
		CGame.scanScript(o);
		CGame.scanScript(o);
		assertEquals("[1, 0, 1, 1, 1, 0, 1]", Arrays.toString(o.curScriptConditions));
		CGame.objList[2].hurtBy(CGame.curHero, 5000);
		WorldTest.until(CGame.objList[2], 60, WorldTest::dead); // its ticks scan too
		CGame.curHero.setXY((short) 600, (short) 340);
		CGame.scanScript(o);
		assertEquals("[1, 1, 1, 1, 1, 1, 1]", Arrays.toString(o.curScriptConditions));
		assertTrue(CGame.compare(3, 0, 2) && CGame.compare(2, 1, 2) && CGame.compare(2, 2, 2) && CGame.compare(2, 3, 2)
				&& CGame.compare(1, 4, 2) && CGame.compare(1, 5, 2) && !CGame.compare(2, 5, 2));
	}

	@Test
	public void conductsDoWhatTheySayAndAnAutoMoveIsWaitedFor() {
		XObject o = script(level0(), b(5), b(
				2, 19, 0, 9, // systemVariates[19] = 9
				3, 0, 4, 0, 1, // task 4 = 1
				5, 0, 2, 3, // face 3 over actor 2
				8, 1, 0, // the melee control off
				7, 0, 4, // battle field 4 starts
				4, 0, 0, 0, 200, 1, 84, 0, // the hero walks to 200, 340 and faces left
				2, 20, 0, 1, // systemVariates[20] = 1
				0, // end
				2, 21, 0, 1));
		XObject hero = CGame.curHero;
		tick(1);
		assertEquals(8, CGame.gameState);
		assertEquals(9, CGame.systemVariates[19]);
		assertEquals(1, CGame.systemTasks[4]);
		assertTrue(XHero.vTask.contains("4"));
		assertEquals(3, CGame.objList[2].faceIndex);
		assertEquals("023456", on());
		assertTrue(CGame.objList[5].checkFlag(XObject.FL_DO_LOGIC));
		assertSame(CGame.objList[4], CGame.curBF);
		assertEquals(1, XObject.autoMoveNumInScript);
		assertEquals(0, CGame.systemVariates[20]);
		tickWhile(60, () -> CGame.gameState == 8);
		assertEquals(4, CGame.gameState);
		assertEquals(200, hero.baseInfo[8]);
		assertEquals(0, hero.baseInfo[15]);
		assertEquals(1, CGame.systemVariates[20]);
		assertEquals(0, CGame.systemVariates[21]);
		assertFalse(o.isInScriptRunning);
	}

	@Test
	public void aScriptWaitsForItsTextTicksTipAndTrailerThenResumes() {
		WorldTest.load(6);
		int cam = WorldTest.first(11).baseInfo[1];
		XObject o = script(WorldTest.first(10), b(4, 0, 2), NONE, b(5), cat(
				say(b(1), "Hello"), // dialog 18 while systemVariates[17] is 3
				b(10, 0, 5), // 5 ticks
				say(b(9, 13), "Skip the guide?"), // the yes/no tip 13, paused
				b(6, 0, cam), // the trailer, played to its end
				b(2, 19, 0, 1)));
		CGame.systemVariates[17] = 3;
		tick(1);
		assertEquals(8, CGame.gameState);
		Dialog d = shown();
		assertTrue(MyDialog.isshowMessageDialog);
		assertEquals("Hello", text(d, R.id.dialogtext));
		XHero.isheroskillTime = true; // XSysScript rescans from sub-script 0 every tick while a skill plays
		tick(3);
		assertEquals(0, o.conditionIndex);
		tap(d, R.id.closedialog);
		tick(5);
		assertFalse(MyDialog.isshowdialogtip);
		tick(1);
		assertTrue(MyDialog.isshowdialogtip && CGame.m_gamePause);
		assertEquals(13, MyDialog.MyDialogIndex);
		int levelTime = CGame.levelTime;
		tick(3);
		assertEquals(levelTime, CGame.levelTime);
		tap(shown(), R.id.dialogback);
		tick(1);
		assertEquals(9, CGame.gameState);
		tickWhile(100, () -> CGame.gameState == 9);
		assertEquals(0, CGame.systemVariates[19]);
		tick(1);
		assertEquals(1, CGame.systemVariates[19]); // the running sub-script's last conduct
		assertFalse(o.isInScriptRunning);
		assertEquals(4, CGame.gameState);
	}

	@Test
	public void state12HoldsTheWorldUntilATapOnTheScreen() {
		script(level0(), b(5), b(11, 2, 19, 0, 3));
		tick(1);
		assertEquals(12, CGame.gameState);
		int levelTime = CGame.levelTime, x = CGame.objList[2].baseInfo[8];
		tick(5);
		assertEquals(levelTime, CGame.levelTime);
		assertEquals(x, CGame.objList[2].baseInfo[8]);
		GameControlCloseAttack.isClickDown = -1;
		touch.touchDown(720, 400, 0, 0); // on the melee button: only the screen takes it
		assertEquals(-1, GameControlCloseAttack.isClickDown);
		assertEquals(0, CGame.systemVariates[19]);
		tick(1);
		assertEquals(3, CGame.systemVariates[19]);
		assertEquals(4, CGame.gameState);
		touch.touchUp(720, 400, 0, 0);
	}
}
