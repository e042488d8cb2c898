/*
 * Checks the Spriter player against bone.scml without a GL context. setUp parses the file through
 * a loader that only records file handles, builds a player on entity 0 and sets frame speed 250.
 * Each test then drives the player through frame(), which updates at (100, 50), draws, and returns
 * what the RecordingDrawer kept. The tests assert the current key, the end flag, and interpolated
 * positions, angles and scales at 100 ms steps. They cover the one-shot attack, the looping idle,
 * flip, scale, rotation and the MySpriterPlayer wrapper.
 */
package com.drariVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.brashmonkey.spriter.Spriter;
import com.brashmonkey.spriter.player.SpriterPlayer;
import com.cl.libgdxjar.LibgdxGraphics;
import com.discobeard.spriter.dom.Entity;
import com.valvotia.mdl.ani.MySpriterPlayer;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Plays assets/spriter/bone.scml without GL: 0 idle (800 ms, loops), 1 attack (600 ms, keys at 0/200/400). */
public class SpriterPlayerTest {
	/** Records the draw calls as {folder, file, x, y, angle, scaleX, scaleY}. */
	static class RecordingDrawer extends SpriterDrawer {
		/**
		 * One array per draw call, kept in call order, so index 0 is the first object drawn;
		 * values 2 to 6 are x, y, angle and the two scales.
		 */
		final List<float[]> calls = new ArrayList<float[]>();

		RecordingDrawer() {
			super(new SpriterLoader(true), null);
		}

		@Override
		public void draw(int folder, int file, float x, float y, float angle, float scaleX, float scaleY, float pivotX, float pivotY) {
			// The pivots are dropped because the tests check only position, angle and scale.
			calls.add(new float[] { folder, file, x, y, angle, scaleX, scaleY });
		}
	}

	/**
	 * Filled by the loader's load override; the resources test expects exactly two handles here.
	 */
	private final List<FileHandle> loaded = new ArrayList<FileHandle>();
	private Spriter spriter;
	private RecordingDrawer drawer = new RecordingDrawer();
	private SpriterPlayer player;

	@Before
	public void setUp() throws Exception {
		// Overriding load keeps image decoding out of the test, so each requested file is only
		// recorded.
		SpriterLoader loader = new SpriterLoader(true) {
			@Override
			public void load(int folder, int file, FileHandle handle) {
				loaded.add(handle);
			}
		};
		spriter = GdxSpriter.getSpriter(new FileHandle(new File("assets/spriter/bone.scml")), loader);
		// Each test gets a fresh player, so the animation, flip, scale and angle set by one test
		// do not carry into another.
		player = new SpriterPlayer((Entity) spriter.getSpriterData().getEntity().get(0), drawer);
		player.setFrameSpeed(250);// 100 ms a frame
	}

	/** Updates at (100, 50) and returns the objects drawn, back to front. */
	private List<float[]> frame() {
		// Clearing first leaves only this frame's calls. The list returned is the drawer's own, so
		// a later frame() rewrites a list a test still holds.
		drawer.calls.clear();
		player.update(100, 50);
		player.draw();
		return drawer.calls;
	}

	@Test
	public void loadResourcesNamesTheImagesBesideTheScml() {
		spriter.loadResources();
		// Each handle must also resolve to an existing file, relative to the working directory.
		assertEquals(2, loaded.size());
		for (FileHandle f : loaded)
			assertTrue(f.path(), f.exists());
	}

	@Test
	public void oneShotStepsThroughKeysAndStopsOnTheLastFrame() {
		player.setAnimatioIndex(1, 0, 0);
		// The first frame plays 0 ms, so frame i shows i*100 ms. With keys at 0, 200 and 400 ms
		// this gives keys 0,0,1,1,2,2, and key 2 again at 600 ms, the end.
		int[] keys = { 0, 0, 1, 1, 2, 2, 2 };
		for (int i = 0; i < keys.length; i++) {
			// The flag is read before each frame, so it must stay false through the 500 ms frame
			// and turn true only with the 600 ms one.
			assertFalse("over before 600 ms, frame " + i, player.isplayover());
			List<float[]> drawn = frame();
			assertEquals("frame " + i, keys[i], player.getcurrentKey());
			if (i == 1) {// 100 ms: halfway between keys 0 and 1
				assertEquals(104, drawn.get(0)[2], 1e-3);// body x 0 -> 8
				assertEquals(108, drawn.get(1)[2], 1e-3);// arm x 4 -> 12
				// This is the entity's y 50 plus the arm's 48. Since 48 is also the arm's y at key
				// 1, its y does not change between keys 0 and 1.
				assertEquals(98, drawn.get(1)[3], 1e-3);
				assertEquals(45, drawn.get(1)[4], 1e-3);// angle 0 -> 90
			}
			// Halfway from 90 to 45 is 67.5.
			if (i == 3) // 300 ms: 90 -> 45 clockwise, scale 1 -> 1.5
				assertEquals(67.5f, drawn.get(1)[4], 1e-3);
		}
		assertTrue(player.isplayover());
		// A frame past 600 ms neither restarts nor advances the animation, so key 2's pose (angle
		// 45, scale x 1.5) stays.
		List<float[]> drawn = frame();// stays on the last frame
		assertEquals(2, player.getcurrentKey());
		assertEquals(45, drawn.get(1)[4], 1e-3);
		assertEquals(1.5f, drawn.get(1)[5], 1e-3);
		// clearPlayFlag resets only the end flag. Restarting animation 1 then plays from key 0,
		// and one frame at 0 ms is not yet over.
		player.clearPlayFlag();
		assertFalse(player.isplayover());
		player.setAnimatioIndex(1, 0, 0);
		frame();
		assertFalse(player.isplayover());
		assertEquals(0, player.getcurrentKey());
	}

	@Test
	public void idleLoopsWithSpinAndZOrder() {
		// Three frames reach 200 ms; idle draws three objects in z order.
		player.setAnimatioIndex(0, 0, 0);
		frame();
		frame();
		List<float[]> drawn = frame();// 200 ms
		assertEquals(3, drawn.size());
		assertEquals(48 + 50 + 2, drawn.get(0)[3], 1e-3);// arm_back first (z 0), y 48 -> 52
		assertEquals(1, (int) drawn.get(0)[1]);
		assertEquals(0, drawn.get(0)[4], 1e-3);// 350 -> 10 counter-clockwise passes 0
		assertEquals(0, (int) drawn.get(1)[1]);// body
		assertEquals(180, drawn.get(2)[4], 1e-3);// 190 -> 170 clockwise
		// Five more frames reach 700 ms. drawn is the drawer's list, so from here on it holds the
		// latest frame's calls.
		for (int i = 3; i < 8; i++)
			frame();
		// Key 1 sits at 400 ms: at 200 ms the arm is halfway from 350 to 10. At 700 ms it has
		// moved 3/4 of the -20 degrees from 10 back to 350, so 10 - 15 = -5, shown as 355.
		assertEquals(1, player.getcurrentKey());
		assertEquals(355, drawn.get(0)[4], 1e-3);// 700 ms: 10 -> 350 clockwise through 0, at 3/4
		assertFalse(player.isplayover());
		// The wrap at 800 ms brings the key back to 0 and sets the end flag, though the loop goes
		// on.
		frame();// 800 ms wraps to 0
		assertTrue(player.isplayover());
		assertEquals(0, player.getcurrentKey());
		assertEquals(350, drawn.get(0)[4], 1e-3);
	}

	@Test
	public void flipScaleAndAngleMoveTheObjects() {
		player.setAnimatioIndex(1, 0, 0);
		// With flip -1 and scale 2, the body's 4 px offset at 100 ms becomes -8, giving x 92. Its
		// scale x becomes -2, and the arm's 45 degrees mirror to 315.
		player.flipX(-1);
		player.setScale(2, 2);
		frame();
		List<float[]> drawn = frame();// 100 ms
		assertEquals(-1, player.getFlipX());
		assertEquals(100 - 8, drawn.get(0)[2], 1e-3);
		assertEquals(-2, drawn.get(0)[5], 1e-3);
		assertEquals(315, drawn.get(1)[4], 1e-3);// mirrored 45
		// Called with no argument, flipX here brings the flip from -1 back to 1.
		player.flipX();
		player.setScale(1, 1);
		// Rotating by 90 turns the arm's offset (12, 48) into (-48, 12), and the arm's own 90
		// degrees plus 90 gives 180.
		player.setAngle(90);
		drawn = frame();// 200 ms: arm at (12, 48) turned by 90
		assertEquals(1, player.getFlipX());
		assertEquals(100 - 48, drawn.get(1)[2], 1e-3);
		assertEquals(50 + 12, drawn.get(1)[3], 1e-3);
		assertEquals(180, drawn.get(1)[4], 1e-3);
	}

	@Test
	public void xObjectUseThroughMySpriterPlayer() {
		// The wrapper is built from the whole Spriter rather than an entity, and it draws through
		// the same recording drawer.
		MySpriterPlayer my = new MySpriterPlayer(spriter, drawer);
		my.setAnimation(1);
		assertEquals(1, my.getAnimation());
		my.setFrameSpeed(50 * 50 / 10);// as XObject: FPS_RATE * 50 / NowFps, at 10 fps 100 ms a frame
		assertEquals(250, my.getFrameSpeed());
		my.update(100, 50);// logical y down, flipped to screen y up
		// As with SpriterPlayer, the first update plays 0 ms, so the third update, at 200 ms,
		// reaches key 1.
		assertEquals(0, my.getcurrentKey());
		my.update(100, 50);
		my.update(100, 50);// 200 ms
		assertEquals(1, my.getcurrentKey());
		for (int i = 0; i < 3; i++)
			my.update(100, 50);
		// Six updates make 500 ms, so the 600 ms attack is not over until the seventh.
		assertFalse(my.isplayover());// 500 ms
		drawer.calls.clear();
		my.update(100, 50);
		my.draw();
		assertTrue(my.isplayover());
		assertEquals(2, my.getcurrentKey());
		// The logical y 50 is counted from the bottom and scaled from the game height to the
		// screen height.
		float screenY = (float) LibgdxGraphics.Libgdx_ScreenH * (LibgdxGraphics.Libgdx_S_HEIGHT - 50) / LibgdxGraphics.Libgdx_S_HEIGHT;
		assertEquals(screenY, drawer.calls.get(0)[3], 1e-2);
		my.setAnimation(5);// no such animation: nothing drawn, counts as over
		drawer.calls.clear();
		my.update(100, 50);
		my.draw();
		assertTrue(my.isplayover());
		assertEquals(0, drawer.calls.size());
		// The clone is a new object that keeps the selected index, 5 here, even though no such
		// animation exists.
		MySpriterPlayer copy = (MySpriterPlayer) my.clone();
		assertNotSame(my, copy);
		assertEquals(5, copy.getAnimation());
	}
}
