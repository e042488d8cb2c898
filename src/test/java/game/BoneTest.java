package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import game.XObj.XHero;
import game.XObj.XObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J16: level 12's coins are of a class with flag 64, so the level loads spriter/20.scml and each
 * coin plays it in a MySpriterPlayer; their logic reads its key and its end (XObject.updateAnimation,
 * isActionOver), while the Animation record 20 still gives their boxes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BoneTest {

	@After
	public void process() {
		WorldTest.reset();
	}

	@Test
	public void aBoneCoinPlaysItsSpriterAndItsLogicWaitsForIt() {
		WorldTest.reset();
		StartTest.start();
		WorldTest.load(12);
		CGame.NowFps = 20; // frames as fast as logic ticks: each update plays 50 ms
		XObject coin = WorldTest.all(33, true).get(0);
		assertTrue(coin.checkClassFlag(XObject.FL_CLASS_IS_ISBONEANI));
		assertNotNull(CGame.SpriterPlayer[20]);
		assertNotNull(coin.SpriterPlayer);
		assertNull(WorldTest.first(40).SpriterPlayer);

		int money = XHero.getMoney();
		WorldTest.hero(coin.baseInfo[8], coin.baseInfo[9]);
		assertEquals(money + 20, XHero.getMoney());
		assertEquals(1, coin.baseInfo[7]);
		assertEquals(1, coin.SpriterPlayer.getAnimation());

		// No frame drawn: the player stays on key 0 and is not over, so the sequence stays on
		// entry 0 and the coin waits, where the Animation alone would have ended in 9 ticks.
		WorldTest.tick(30);
		assertEquals(0, coin.asc[0]);
		assertFalse(WorldTest.dead(coin));

		// Frames as paint plays them: the sequence follows the player's key, and the coin dies
		// once the player is over.
		int maxEntry = 0;
		for (int i = 0; i < 30 && !WorldTest.dead(coin); i++) {
			coin.SpriterPlayer.update(coin.baseInfo[8] - CGame.cameraTX, coin.baseInfo[9] - CGame.cameraTY);
			boolean over = coin.SpriterPlayer.isplayover();
			WorldTest.tick(1);
			assertTrue(coin.asc[0] <= coin.SpriterPlayer.getcurrentKey());
			maxEntry = Math.max(maxEntry, coin.asc[0]);
			assertEquals(over, WorldTest.dead(coin));
		}
		assertEquals(2, maxEntry);
		assertTrue(WorldTest.dead(coin));
	}
}
