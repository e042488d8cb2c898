/*
 * Plays the game's world through its real loop in a Robolectric session, so that each actor kind
 * is checked as the levels load and run it. Before each test, reset puts the game's statics back
 * and StartTest.start runs; a test then loads a level through setLoadInfo and the game thread's
 * run, and advances it by calling CGame.logic one tick at a time. MyInputProcessor feeds screen
 * touches for the joystick and buttons. Actors are found in CGame.objList by the class AI id their
 * class index maps to, and checked through their baseInfo slots, flags and properties.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Garbeno.GhostGun.en.MyInputProcessor;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;

import game.XObj.XAds;
import game.XObj.XBattleField;
import game.XObj.XEnemy;
import game.XObj.XHero;
import game.XObj.XNpc;
import game.XObj.XObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * J7: every actor kind the code handles, in the levels (bin/levelN.bin) as setLoadInfo loads them,
 * run by CGame.logic ticks and the hero's touches; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WorldTest {
	/**
	 * JUnit makes a new test instance for each test, so each test gets its own input processor,
	 * shared by walk, hit and the direct taps.
	 */
	private final MyInputProcessor touch = new MyInputProcessor();

	@Before
	public void host() {
		// Runs before StartTest.start, so the start sees the statics a fresh process would have.
		reset();
		StartTest.start();
	}

	@After
	public void process() {
		// Runs again after the test, so a failed test leaves no paused game or pending ad for the
		// next one.
		reset();
	}

	/** The statics a new process starts with, for the tests that follow (Robolectric keeps them). */
	static void reset() {
		CGame.destoryGameRun();
		CGame.setState((byte) 2);
		CGame.StartNewGame = CGame.m_gamePause = CGame.m_buyFromGameRun = CGame.bDifOn = CGame.buybottle = false;
		CGame.isAdsShow = CGame.showEffiAni = CGame.TipsIsshow = XNpc.isshowskillTime = false;
		CGame.showEffiActionID = -1;
		CGame.weaponCountDown = 0;
		XAds.ads_id = -1;
		// Tick counts below are derived from FPS_RATE (for example 30000 / FPS_RATE for a 30 s
		// timer), so NowFps must match it; with an FPS_RATE of 50 this is 20.
		CGame.NowFps = 1000 / CGame.FPS_RATE;
		CGame.drawNumEx = XHero.hurtEnemyNumber = XEnemy.createbombnum = XEnemy.ghostEyeNum = XEnemy.ghostEyeDieNum = 0;
		XHero.isheroTurn = MyDialog.isshowweapondialogex = false;
	}

	static void load(int level) {
		CGame.loadType = 0;
		CGame.setLoadInfo(level);
		// run is called on the test thread, not started as a thread, so the load has finished when
		// the assertion reads curLevelID.
		CGame.cGame.run();
		assertEquals(level, CGame.curLevelID);
	}

	static void tick(int n) {
		for (int i = 0; i < n; i++) {
			CGame.logic();
		}
	}

	static int ai(XObject o) {
		// The object's class index goes through classAIIDs to give the AI id that all, first and
		// the kinds list use.
		return CGame.classAIIDs[o.baseInfo[XObject.INFO_OBJ_CLASS_IDX]];
	}

	/** The objects of class AI id ai; live: only those shown (flag 16), which leaves dormant templates out. */
	static List<XObject> all(int id, boolean live) {
		List<XObject> l = new ArrayList<XObject>();
		for (XObject o : CGame.objList) {
			// Empty slots of objList are null and skipped.
			if (o != null && ai(o) == id && (!live || o.checkFlag(XObject.FL_VISIBLE))) {
				l.add(o);
			}
		}
		return l;
	}

	static XObject first(int id) {
		// Counts dormant objects too and takes the first in objList order; with no object of that
		// id, get(0) throws.
		return all(id, false).get(0);
	}

	static XHero hero(int x, int y) {
		CGame.curHero.setXY((short) x, (short) y);
		// One tick lets the game take in the new position before callers read coordinates from the
		// hero.
		tick(1);
		return CGame.curHero;
	}

	/** The joystick held dx to the side for n ticks. */
	void walk(int dx, int n) {
		// Pointer 0 goes down on the joystick at (110, 370) and is dragged dx along x; walk(80,
		// 8), for example, holds it at (190, 370) for 8 ticks.
		touch.touchDown(110, 370, 0, 0);
		touch.touchDragged(110 + dx, 370, 0);
		tick(n);
		touch.touchUp(110 + dx, 370, 0, 0);
		// The tick after release lets the hero stop, so the next step starts from rest.
		tick(1);
	}

	/** One tap of the attack button and the blow played out. */
	void hit() {
		// Pointer 1 on the attack button; the 10 ticks after release give the blow time to land.
		touch.touchDown(720, 400, 1, 0);
		tick(1);
		touch.touchUp(720, 400, 1, 0);
		tick(10);
	}

	static boolean dead(XObject o) {
		return o.checkFlag(XObject.FL_DEAD);
	}

	static void until(XObject o, int ticks, java.util.function.Predicate<XObject> done) {
		// The condition is tested before each tick, so one that already holds costs no tick; the
		// assertion fails if it still does not hold after the budget.
		for (int i = 0; i < ticks && !done.test(o); i++) {
			tick(1);
		}
		assertTrue(done.test(o));
	}

	@Test
	public void everyKindIsInTheLevelsAndRuns() {
		// A TreeSet of "aiId ClassName" pairs, gathered over all levels, so a kind only has to
		// appear in one level.
		TreeSet<String> seen = new TreeSet<String>();
		// Levels 0 to 32, each run 100 ticks so that objects made at run time are counted too.
		for (int n = 0; n < 33; n++) {
			load(n);
			tick(100);
			for (XObject o : CGame.objList) {
				if (o != null) {
					seen.add(ai(o) + " " + o.getClass().getSimpleName());
				}
			}
		}
		String[] kinds = { "1 XEnemy", "2 XEnemy", "15 XEnemy", "16 XEnemy", "17 XEnemy", "20 XEnemy", "22 XEnemy", "60 XEnemy",
				"65 XEnemy", "68 XEnemy", "69 XEnemy", "72 XEnemy", "73 XEnemy", "74 XEnemy", "24 XTrap", "32 XTrap", "61 XTrap",
				"77 XTrap", "25 XDestructible", "27 XDestructible", "31 Goods", "33 Goods", "23 XNpc", "36 XNpc", "38 XNpc", "39 XNpc",
				"40 XNpc", "43 XNpc", "52 XDinosuar", "12 XBattleField", "42 XAds" };
		for (String k : kinds) {
			assertTrue(k, seen.contains(k));
		}
	}

	@Test
	public void coinsAndMedicAreTakenByTheHero() {
		load(2);
		XObject coin = all(33, true).get(0), medic = all(31, true).get(0);
		int money = XHero.getMoney();
		// The hero starts 60 px left of the item and walks right over it.
		hero(coin.baseInfo[8] - 60, coin.baseInfo[9]);
		walk(80, 8);
		// A coin in this level is worth 20.
		assertEquals(money + 20, XHero.getMoney());
		until(coin, 30, WorldTest::dead);
		XHero h = hero(medic.baseInfo[8] - 60, medic.baseInfo[9]);
		// With HP set to 3000, the 3200 below shows the medic adds 200.
		h.property[XObject.PRO_OBJ_HP] = 3000;
		walk(80, 8);
		assertEquals(3200, h.property[XObject.PRO_OBJ_HP]);
		until(medic, 30, WorldTest::dead);
	}

	@Test
	public void aDropOnAWallMovesToTheFirstFreeCellAroundIt() throws Exception {
		load(2);
		XObject coin = all(33, false).get(0);
		// 3 x 3 cells of 40: the middle row walls but its right cell, the bottom row walls
		byte[] map = { 0, 3, 0, 3, 0, 40, 0, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 1, 1, 1 };
		// The stream replaces the level's map, so the coin's next move is checked against this
		// small map alone.
		CGame.curMap = new CMap(new java.io.DataInputStream(new java.io.ByteArrayInputStream(map)), null);
		// The point (60, 60) lies in the middle cell, which is a wall; the first free cell is the
		// right one of the middle row, whose centre is (100, 60).
		coin.setXY((short) 60, (short) 60);
		assertArrayEquals(new int[] { 100, 60 }, new int[] { coin.baseInfo[8], coin.baseInfo[9] });
	}

	@Test
	public void aFinishedTaskLeavesAnActorsTaskList() {
		load(2);
		XObject npc = first(43);
		// The task list entry "1" is set up together with this system task state, so showTaskInfo
		// finds the task finished and removes it; null is passed for the graphics.
		CGame.systemTasks = new short[] { 0, 100 };
		npc.vTaskList.addElement("1");
		npc.showTaskInfo(null, 0, 0);
		assertTrue(npc.vTaskList.isEmpty());
	}

	@Test
	public void aBoxHoldsTheWayUntilItBreaksAndDropsItsGoods() {
		load(2);
		XObject box = first(25);
		tick(1);
		// After one tick the box has written 100 into layer 2 of the map 40 px above its point, so
		// that the way is held.
		assertEquals(100, CGame.curMap.getLayerData((byte) 2, box.baseInfo[8], box.baseInfo[9] - 40));
		int medics = all(31, true).size();
		hero(box.baseInfo[8] - 60, box.baseInfo[9] + 40);
		// Up to eight blows, stopping once the box is dead; until then gives it time to finish
		// dying.
		for (int i = 0; i < 8 && !dead(box); i++) {
			hit();
		}
		until(box, 40, WorldTest::dead);
		tick(100);
		assertEquals(medics + 1, all(31, true).size()); // it lies there until taken (live time -1)
	}

	@Test
	public void aFighterIsHurtByTheHerosBlowAndDies() {
		load(2);
		// Slot 2 of objList holds a fighter in level 2.
		XEnemy foe = (XEnemy) CGame.objList[2];
		hero(foe.baseInfo[8] - 50, foe.baseInfo[9]);
		int hp = foe.property[XObject.PRO_OBJ_HP], enemies = CGame.pActorEnemyTeam;
		// A guarded blow leaves HP unchanged, so the loop goes on until one blow lands or ten have
		// been tried.
		for (int i = 0; i < 10 && foe.property[XObject.PRO_OBJ_HP] == hp; i++) {
			hit(); // the foe may guard a blow at random
		}
		assertTrue(foe.property[XObject.PRO_OBJ_HP] < hp);
		assertEquals(1, XHero.hurtEnemyNumber); // the combo count
		// 5000 damage is far above the fighter's HP, so it must enter its die state at once.
		foe.hurtBy(CGame.curHero, 5000);
		assertEquals(XEnemy.ST_OBJ_DIE, foe.baseInfo[3]);
		until(foe, 60, WorldTest::dead);
		// A dead enemy leaves the enemy team count.
		assertEquals(enemies - 1, CGame.pActorEnemyTeam);
	}

	@Test
	public void hardModeDoublesAnEnemysLife() {
		// The flag must be set before the load, as the life is set when the level builds its
		// enemies.
		CGame.bDifOn = true;
		load(3);
		XObject boss = first(2);
		assertEquals(2 * boss.baseInfo[24], boss.property[XObject.PRO_OBJ_MAXHP]);
	}

	@Test
	public void dropsFollowTheirRate() {
		load(2);
		XObject template = all(33, false).get(0); // dormant: what fighters and boxes drop
		assertFalse(template.checkFlag(XObject.FL_VISIBLE));
		int[] rates = { 0, 100, 200 }; // fighter 2 drops two coins (200) in the level's data
		int coins = all(33, true).size();
		for (int i = 0; i < 3; i++) {
			// Slots 4, 3 and 2 get drop rates 0, 100 and 200 in turn.
			XObject foe = CGame.objList[4 - i];
			// The drop is the coin template's id (baseInfo[1]), so a kill makes live copies of it.
			foe.baseInfo[XEnemy.INFO_DROP_GOODS] = template.baseInfo[1];
			foe.baseInfo[XEnemy.INFO_DROP_RATE] = (short) rates[i];
			foe.hurtBy(CGame.curHero, 5000);
			until(foe, 60, WorldTest::dead);
			// The live coin count grows by rate / 100: by 0, then 1, then 2.
			assertEquals(coins += i, all(33, true).size());
		}
		List<XObject> drop = all(33, true);
		assertEquals(20, drop.get(drop.size() - 3).baseInfo[8] - drop.get(drop.size() - 2).baseInfo[8]); // 20 px apart
	}

	@Test
	public void bossesCallShadowsMinesAndEyesThroughCreateObject() {
		load(11);
		XEnemy boss = (XEnemy) first(60);
		// The first state change and a low bossHp are set so the boss calls its shadow.
		boss.setState((short) 1);
		boss.bossHp = (short) (boss.property[5] / 10);
		until(boss, 60, o -> all(72, true).size() == 1);
		XObject shadow = all(72, true).get(0);
		assertFalse(boss.checkFlag(XObject.FL_VISIBLE));
		// Slot 48 of the shadow holds the boss's id, linking the called actor to its caller.
		assertEquals(boss.baseInfo[1], shadow.baseInfo[48]);
		shadow.setState(XEnemy.ST_OBJ_DIE);
		// Once the shadow dies the boss is shown again.
		until(boss, 40, o -> o.checkFlag(XObject.FL_VISIBLE));
		assertFalse(boss.iscreateClone);
		boss.setState(XEnemy.ST_OBJ_SHOOT);
		// The boss lays 5 mines; the TreeSet keeps their distinct x offsets from the hero, which
		// must be -50, 0 and 50.
		until(boss, 60, o -> all(73, true).size() == 5);
		TreeSet<Integer> xs = new TreeSet<Integer>();
		for (XObject mine : all(73, true)) {
			xs.add(mine.baseInfo[8] - CGame.curHero.baseInfo[8]);
		}
		assertEquals("[-50, 0, 50]", xs.toString());
		assertEquals(5, XEnemy.createbombnum);
		until(boss, 200, o -> all(73, true).isEmpty()); // each mine goes off once and is gone
		// createbombnum counts live mines, so it goes back to 0 once all have gone off.
		assertEquals(0, XEnemy.createbombnum);

		load(14);
		XEnemy boss2 = (XEnemy) first(68);
		// This state makes the second boss call an eye at the hero's x and go to its shoot state,
		// where it cannot be hurt.
		boss2.setState(XEnemy.ST_OBJ_ARI_HURT1);
		until(boss2, 80, o -> all(69, true).size() == 1);
		assertEquals(XEnemy.ST_OBJ_SHOOT, boss2.baseInfo[3]);
		assertFalse(boss2.canBeHurt());
		XObject eye = all(69, true).get(0);
		assertEquals(CGame.curHero.baseInfo[8], eye.baseInfo[8]);
		// The eye then calls a second eye and goes to its own attack state.
		until(eye, 40, o -> all(69, true).size() == 2);
		assertEquals(XEnemy.ST_OBJ_STAND_ATTACK2, eye.baseInfo[3]);
		for (XObject e : all(69, true)) {
			assertEquals(boss2.baseInfo[1], e.baseInfo[48]); // an eye's eye answers to the boss too
		}
		assertEquals(7, boss2.getBackDirection(4)); // away from the hero up-left: down-right

		load(9);
		// The last bomber of class 15 in level 9 throws a bomb that starts at the hero's x.
		XEnemy bomber = (XEnemy) all(15, true).get(all(15, true).size() - 1);
		bomber.setState(XEnemy.ST_OBJ_SHOOT);
		until(bomber, 40, o -> all(20, true).size() == 1);
		XObject bomb = all(20, true).get(0);
		assertEquals(CGame.curHero.baseInfo[8], bomb.baseInfo[8]);
		until(bomb, 80, WorldTest::dead);
	}

	@Test
	public void skill2HoldsTheBossHeroLikeEveryEnemyInSightUntilItsNextCharge() {
		load(3);
		XEnemy boss = (XEnemy) first(2);
		hero(boss.baseInfo[8] - 60, boss.baseInfo[9]);
		// A tap of pointer 1 at (540, 400) triggers the skill, with no ticks in between.
		touch.touchDown(540, 400, 1, 0);
		touch.touchUp(540, 400, 1, 0);
		until(boss, 30, o -> o.baseInfo[3] == XEnemy.ST_OBJ_STAND_HURT1);
		assertEquals(0, boss.baseInfo[7]);
		// The hold lasts until the skill's next charge: 8000 ms in ticks plus one, 161 ticks when
		// FPS_RATE is 50.
		until(boss, 8000 / CGame.FPS_RATE + 1, o -> o.baseInfo[3] != XEnemy.ST_OBJ_STAND_HURT1);
	}

	@Test
	public void aFlyerFollowsItsPathThenFights() {
		load(10);
		List<XObject> fighters = all(17, true);
		XEnemy flyer = (XEnemy) fighters.get(fighters.size() - 1);
		assertEquals(0, flyer.baseInfo[XEnemy.INFO_PATH_ID]);
		int x = flyer.baseInfo[8], y = flyer.baseInfo[9];
		tick(1);
		// The flyer moves 4 px left and 5 px up in its first tick.
		assertEquals(x - 4, flyer.baseInfo[8]);
		assertEquals(y - 5, flyer.baseInfo[9]);
		tick(15);
		// After 16 ticks it is 64 px left (4 px a tick) and back at its starting y; its path is
		// not over.
		assertEquals(x - 64, flyer.baseInfo[8]);
		assertEquals(y, flyer.baseInfo[9]);
		assertEquals(0, flyer.property[XEnemy.PRO_PATH_END]);
		tick(16);
		// After 32 ticks it is 128 px left; the path-end property is set and the flyer stands,
		// ready to fight.
		assertEquals(x - 128, flyer.baseInfo[8]);
		assertEquals(1, flyer.property[XEnemy.PRO_PATH_END]);
		assertEquals(XEnemy.ST_OBJ_STAND, flyer.baseInfo[3]);
	}

	@Test
	public void theTrialWeaponWaitsInState40ThenLendsItsWeaponUntilTheBuyDialog() {
		load(4);
		XObject box = first(32);
		CGame.curHero.setXY(box.baseInfo[8], box.baseInfo[9]);
		// While gameState is 40 the box's action lends nothing; only the tick in state 4 hands
		// over weapon 1.
		CGame.gameState = 40;
		box.action();
		assertEquals(-1, CGame.DemoWeapon);
		CGame.gameState = 4;
		tick(1);
		assertTrue(dead(box));
		assertEquals(1, XHero.weaponKind);
		assertTrue(CGame.isGotgiftweapon(1));
		assertEquals(1, CGame.DemoWeapon);
		assertTrue(CGame.TipsIsshow);
		assertEquals(0, CGame.TipsType);
		// The loan runs 30 s counted in ticks; when that many ticks have passed, the game pauses
		// and systemVariates[15] is set.
		assertEquals(30000 / CGame.FPS_RATE, CGame.DemoTime);
		tick(30000 / CGame.FPS_RATE);
		assertTrue(CGame.m_gamePause);
		assertEquals(1, CGame.systemVariates[15]);
		// The buy dialog is posted to the main looper, so the looper has to be idled before the
		// dialog is shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MyDialog.isshowweapondialogex);
		// Clicking the dialog's back button takes the lent weapon away and resumes the game.
		ShadowDialog.getLatestDialog().findViewById(R.id.buyweaponback).performClick();
		assertFalse(CGame.m_gamePause);
		assertEquals(-1, CGame.weaponstate[1]);
		assertEquals(0, XHero.weaponKind);
		assertEquals(-1, CGame.DemoWeapon);
	}

	@Test
	public void spikesAndTheLurkerHurtTheHero() {
		load(4);
		XObject spikes = first(24);
		// The hero is placed 5 px above the spikes so that they strike.
		XHero h = hero(spikes.baseInfo[8], spikes.baseInfo[9] - 5);
		until(spikes, 40, o -> o.asc[0] == 1);
		assertEquals(23, h.baseInfo[3]);
		assertTrue(h.property[XObject.PRO_OBJ_HP] < h.property[XObject.PRO_OBJ_MAXHP]);
		load(12);
		XObject lurker = first(61);
		int x = lurker.baseInfo[8];
		until(lurker, 40, o -> o.baseInfo[8] != x);
		assertTrue(Tools.isPointInRect(lurker.baseInfo[8] + 20, lurker.baseInfo[9], CGame.cameraBox));
		// The lurker has come out at least 300 px below the camera box's top.
		assertTrue(lurker.baseInfo[9] >= CGame.cameraBox[1] + 300);
	}

	@Test
	public void npcsAnswerTheCameraTheComboAndTheHero() {
		load(2);
		XObject click = first(43);
		tick(1);
		// While hidden, the click NPC sits 433 px left of the camera box, with slot 7 at 1.
		assertEquals(CGame.cameraBox[0] - 433, click.baseInfo[8]);
		assertEquals(1, click.baseInfo[7]);
		int y = CGame.curHero.baseInfo[9];
		hero(500, y); // its script makes it clickable at answer 0
		tick(1);
		assertEquals(0, click.baseInfo[7]);
		assertEquals(CGame.cameraBox[0] + 507, click.baseInfo[8]);
		assertEquals(CGame.cameraBox[1] + 405, click.baseInfo[9]);
		// Half the map's width in pixels plus 20 takes the hero to where the script hides the NPC
		// again.
		hero(CGame.curMap.widthByTile * CGame.curMap.cellWidth / 2 + 20, y); // and hides it again
		tick(1);
		assertEquals(1, click.baseInfo[7]);
		assertEquals(CGame.cameraBox[0] - 433, click.baseInfo[8]);

		load(8);
		XObject blood = first(38);
		XObject foe = CGame.objList[2];
		hero(foe.baseInfo[8] - 50, foe.baseInfo[9]);
		// With the combo preset to 9, one landing blow makes it 10, which shows the blood NPC and
		// the effect, with drawNumEx at 10.
		XHero.hurtEnemyNumber = 9;
		assertFalse(blood.checkFlag(XObject.FL_VISIBLE));
		for (int i = 0; i < 10 && XHero.hurtEnemyNumber < 10; i++) {
			hit(); // the foe may guard a blow at random
		}
		assertEquals(10, XHero.hurtEnemyNumber);
		assertTrue(CGame.showEffiAni);
		assertEquals(0, CGame.showEffiActionID);
		assertEquals(10, CGame.drawNumEx);
		assertTrue(blood.checkFlag(XObject.FL_VISIBLE));
		assertEquals(CGame.cameraBox[1], blood.baseInfo[9]);
		until(blood, 30, o -> !o.checkFlag(XObject.FL_VISIBLE));

		load(9);
		XObject warning = first(39), banner = first(36);
		touch.touchDown(540, 400, 1, 0);
		touch.touchUp(540, 400, 1, 0);
		until(banner, 10, o -> o.checkFlag(XObject.FL_VISIBLE));
		// The banner comes in from the right; the delta of 24 allows for it still moving.
		assertEquals(CGame.cameraBox[2] - 80, banner.baseInfo[8], 24);
		until(banner, 40, o -> !XNpc.isshowskillTime && !o.checkFlag(XObject.FL_VISIBLE));
		// The hero must be back in state 0 before the second button, at (740, 300), is tapped.
		until(CGame.curHero, 60, o -> o.baseInfo[3] == 0);
		touch.touchDown(740, 300, 1, 0);
		touch.touchUp(740, 300, 1, 0);
		until(warning, 10, o -> o.checkFlag(XObject.FL_VISIBLE));
		assertEquals(CGame.cameraBox[0] + 400, warning.baseInfo[8]);
	}

	@Test
	public void theDinosaurWakesWhenHitStampsAndRunsOffWhenBeaten() {
		load(8);
		XObject dino = first(52);
		// The hero stands 90 px left of the dinosaur, close enough for one blow to wake it.
		hero(dino.baseInfo[8] - 90, dino.baseInfo[9]);
		hit();
		assertTrue(dino.baseInfo[3] == 1 || dino.baseInfo[3] == 2);
		until(dino, 30, o -> o.baseInfo[3] == 2);
		XHero h = hero(dino.baseInfo[8] - 40, dino.baseInfo[9]);
		dino.setState((short) 3);
		// The stamp state puts the hero in state 25 within 20 ticks.
		until(h, 20, o -> o.baseInfo[3] == 25);
		dino.hurtBy(h, 5000);
		assertEquals(6, dino.baseInfo[3]);
		until(dino, 200, WorldTest::dead);
		// Beaten, the dinosaur runs off more than 40 px past the camera's left edge before it is
		// dead.
		assertTrue(dino.baseInfo[8] < CGame.cameraBox[0] - 40);
	}

	@Test
	public void battleFieldsLockTheCameraUntilOverThenTheNextStarts() {
		load(5);
		XBattleField f1 = (XBattleField) CGame.objList[6], f2 = (XBattleField) CGame.objList[7];
		assertSame(f1, CGame.curBF);
		// Slots 2 and 3 are the first field's fighters; killing them lets its over time run, while
		// the next field's fighter stays alive.
		CGame.objList[2].hurtBy(CGame.curHero, 5000); // the first field's fighters; the next field's stays
		CGame.objList[3].hurtBy(CGame.curHero, 5000);
		hero(1000, 340);
		walk(80, 30);
		// The camera box's right edge stays at 1100 and the hero cannot pass it while the first
		// field holds.
		assertEquals(1100, CGame.cameraBox[2]);
		assertTrue(CGame.curHero.baseInfo[8] <= 1100);
		// The budget covers the field's 40 s live time in ticks plus 30: 830 ticks when FPS_RATE
		// is 50.
		until(f1, 40 * 1000 / CGame.FPS_RATE + 30, WorldTest::dead); // its live time, then its pickup time
		assertSame(f2, CGame.curBF);
		walk(80, 30);
		assertTrue(CGame.curHero.baseInfo[8] > 1100);
	}

	@Test
	public void aFieldWakesItsWavesAndPassesWhenItsKeyEnemiesDie() {
		load(5);
		XBattleField f1 = (XBattleField) CGame.objList[6];
		XObject first = CGame.objList[2], wave = CGame.objList[3];
		wave.suspend();
		// The wave is woken by time with parameter 1: one second after suspend.
		wave.baseInfo[XObject.INFO_OBJ_ACTIVE_TYPE] = XObject.AT_TIME;
		wave.baseInfo[XObject.INFO_OBJ_ACTIVE_PARAM0] = 1;
		tick(1000 / CGame.FPS_RATE - 2);
		// One second less two ticks leaves it asleep; three more ticks pass the second and wake
		// it.
		assertFalse(wave.checkFlag(XObject.FL_DO_LOGIC));
		tick(3);
		assertTrue(wave.checkFlag(XObject.FL_DO_LOGIC));
		first.hurtBy(CGame.curHero, 5000);
		wave.hurtBy(CGame.curHero, 5000);
		until(f1, 60, WorldTest::dead);
		// Both key enemies dying ends the field as passed and makes the next field current.
		assertEquals(XBattleField.FOT_PASS, f1.fieldOverType);
		assertSame(CGame.objList[7], CGame.curBF);
	}

	@Test
	public void theAdShowsAtTheTopRightAndATapRequestsItsOffer() {
		load(9);
		XObject ad = first(42);
		// With weaponCountDown at 2, the ad is shown within 3 ticks.
		CGame.weaponCountDown = 2;
		tick(3);
		assertTrue(CGame.isAdsShow);
		assertEquals(0, ad.baseInfo[7]);
		assertEquals(CGame.cameraBox[2], ad.baseInfo[8]);
		assertEquals(CGame.cameraBox[1], ad.baseInfo[9]);
		touch.touchDown(700, 120, 1, 0);
		touch.touchUp(700, 120, 1, 0);
		// A tap at (700, 120) on the shown ad sets ads_id to 1 at once, before any tick.
		assertEquals(1, XAds.ads_id);
		until(ad, 60, o -> o.baseInfo[7] == 8);
		assertEquals(-1, XAds.ads_id);
		// When the ad's slot 7 reaches 8, ads_id is back to -1 and the game is paused for a buy.
		assertTrue(CGame.m_gamePause && CGame.m_buyFromGameRun);
	}

	@Test
	public void adIds() {
		load(9);
		CGame.HpbottleNum = 0;
		// With no HP bottles, two ticks choose ad id 6, which the ad object copies into slot 7.
		tick(2);
		assertEquals(6, XAds.ads_id);
		assertEquals(6, first(42).baseInfo[7]);
		CGame.weaponstate[3] = 0;
		// setadsbegin picks the id from weaponstate[3]: 2 when it is 0, 0 when it is -1.
		CGame.setadsbegin(true, 0);
		assertEquals(2, XAds.ads_id);
		CGame.weaponstate[3] = -1;
		CGame.setadsbegin(true, 0);
		assertEquals(0, XAds.ads_id);
		CGame.exitAds();
		assertEquals(-1, XAds.ads_id);
		tick(1);
		// After exitAds, one tick moves the ad object's slot 7 to 8.
		assertEquals(8, first(42).baseInfo[7]);
	}
}
