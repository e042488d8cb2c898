package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.bellebex.gameEngine.Form.GameMainMenuFrom;
import com.braratro.systemui.AnimationImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J1: the app starts as a user starts it, boots, shows the main menu, and continue plays the intro. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	/**
	 * The activity started (libGDX's natives off, media known to the host) and its GL thread's
	 * first frame run, as MyGame.create and render do.
	 */
	static MainActivity start() {
		GdxNativesLoader.disableNativesLoading = true;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (!CGame.StartNewGame) {
			CGame.StartNewGame = true;
			CGame.setState((byte) 0);
		}
		CGame.cGame.run();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void bootsToTheMainMenuAndContinuePlaysTheIntro() {
		MainActivity a = start();
		assertEquals(2, CGame.gameState);
		assertEquals(2, MainActivity.viewManager.getCurFormID());
		assertNotNull(CGame.animations[GameMainMenuFrom.UI_MENU_ANIID]);

		View menu = a.findViewById(R.id.menucontinuebtn).getRootView();
		AnimationImageView intro = (AnimationImageView) a.findViewById(R.id.menuAnimation);
		assertEquals(View.GONE, a.findViewById(R.id.mainstart).getVisibility());
		a.findViewById(R.id.menucontinuebtn).performClick();
		assertEquals(View.VISIBLE, intro.getVisibility());
		assertEquals(0, intro.getAnimAction());

		// Screen frames: the intro plays to its end, then the menu buttons show.
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 400 && a.findViewById(R.id.mainstart).getVisibility() != View.VISIBLE; i++) {
			intro.onDraw(c);
			menu.getViewTreeObserver().dispatchOnPreDraw();
		}
		assertEquals(View.VISIBLE, a.findViewById(R.id.mainstart).getVisibility());
		assertEquals(1, intro.getAnimAction());
		assertTrue(CGame.globelDataisLoad);
	}
}
