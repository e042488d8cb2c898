/*
 * Starts the app and loads level 1 with loadType 0, expecting game state 4 with a hero and at
 * least one enemy. It then drags the pad 80 px right from (110, 370) and runs 20 logic ticks with
 * the touch held. The hero should end further right, and the camera box should stay 800 wide.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.Garbeno.GhostGun.en.MyInputProcessor;

import game.XObj.XObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J6: a level loads as setLoadInfo asks, and the hero walks by the joystick as MyInputProcessor hands it touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelTest {

	@Test
	public void aLevelLoadsAndTheHeroWalksRight() {
		StartTest.start();
		CGame.loadType = 0;
		CGame.setLoadInfo(1);
		CGame.cGame.run();
		assertEquals(4, CGame.gameState);
		assertEquals(1, CGame.curLevelID);
		assertNotNull(CGame.curHero);
		assertTrue(CGame.pActorEnemyTeam > 0);

		int x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
		MyInputProcessor touch = new MyInputProcessor();
		touch.touchDown(110, 370, 0, 0);
		touch.touchDragged(190, 370, 0);
		for (int i = 0; i < 20; i++) {
			CGame.logic();
		}
		// The touch is released only after the ticks, so the drag holds the pad for all 20.
		touch.touchUp(190, 370, 0, 0);
		assertTrue(CGame.curHero.baseInfo[XObject.INFO_OBJ_X] > x);
		assertTrue(CGame.cameraBox[2] - CGame.cameraBox[0] == 800);
	}
}
