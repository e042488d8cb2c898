/*
 * Stand-in for the phone, which is not to be had here. The Android host is Robolectric: the
 * launcher starts MainActivity in a Robolectric session (SDK 35, landscape 800x480 mdpi screen,
 * native graphics) and is driven by lines on standard input. On x86 it also plays libGDX's GL
 * thread: it loads the desktop natives of libGDX 0.9.9 itself and calls AndroidGraphics' setupGL,
 * onSurfaceChanged and onDrawFrame with a GL10/GL11 proxy that draws nothing. libGDX 0.9.9 has no
 * Arm natives, so on Arm frames cannot run: there only the main looper runs.
 *
 * As on a phone, frames run only while the libGDX view is shown and the activity is resumed; other
 * SurfaceViews (the chapter map) get a bitmap surface while shown; touches go to the window on top
 * (a dialog or the activity) and reach the game through libGDX's input queue at the next frame;
 * the back key goes through Android's key dispatch; pause and destroy are handed to the GL thread.
 *
 * Commands, one per line (a line starting with # is skipped):
 *   frames N        run N frames: onDrawFrame, then the main looper (on Arm only the looper)
 *   down X Y        touch down at a point of the 800x480 screen; drag X Y moves it, up X Y lifts it
 *   click NAME      click the shown view with id NAME in the window on top (a shown dialog is
 *                   modal; "positive" and "negative" are an AlertDialog's buttons), then the looper
 *   back            the back key to the window on top, then the looper
 *   predraw [N]     N times (once by default) a pre-draw and draw of every window, then the
 *                   looper, as Android does on each screen frame
 *   png FILE        save the Android screen (activity and dialogs) as an 800x480 PNG; the libGDX
 *                   view is a GL surface and shows black
 *   state           form, game state, level, coins, hero, frames, last touch, dialogs and the
 *                   clickable views of the window on top
 *   wait MS         sleep MS (the game has timer threads), then run the looper MS ahead
 *   pause, resume   the activity goes to the background (home key) and comes back
 *   start           a new activity, after the last one finished
 *   quit            finish and destroy the activity and exit 0; end of input is quit too
 */
package phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import game.CGame;
import game.XObj.XHero;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSurfaceView;

public class Phone {
	static final int W = 800, H = 480;

	public static void main(String[] args) throws Exception {
		// Robolectric moves FileDescriptor.fd when an asset's descriptor is closed (libGDX does so
		// to learn a file's length): the JVM must open java.io to it, so the phone restarts itself
		// with that option when it is missing.
		if (!Object.class.getModule().isOpen("java.io", Phone.class.getModule())) {
			List<String> cmd = new ArrayList<String>();
			cmd.add(System.getProperty("java.home") + "/bin/java");
			cmd.add("--add-opens=java.base/java.io=ALL-UNNAMED");
			cmd.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
			cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), Phone.class.getName()));
			cmd.addAll(Arrays.asList(args));
			System.exit(new ProcessBuilder(cmd).inheritIO().start().waitFor());
		}
		Result result = new JUnitCore().run(Session.class);
		for (Failure f : result.getFailures()) {
			System.out.println("phone failed: " + f.getTrace());
		}
		System.out.flush();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The Robolectric session: its one test holds the command loop. */
	@RunWith(RobolectricTestRunner.class)
	@Config(sdk = 35, qualifiers = "w800dp-h480dp-land-mdpi", shadows = {Phone.SurfaceShadow.class, Phone.GLSurfaceShadow.class})
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Session {
		@Test
		public void phone() throws Exception {
			// AndroidApplication's static initialiser loads the natives unless this is set first;
			// Host is the first class that names MainActivity.
			GdxNativesLoader.disableNativesLoading = true;
			new Host().run();
		}
	}

	/**
	 * The phone's surface for a plain SurfaceView (Robolectric's gives a null canvas): a bitmap that
	 * lockCanvas hands out at most once per 16 ms display refresh. The host creates it while the
	 * view is shown and the activity resumed, and destroys it otherwise, calling the callbacks.
	 */
	@Implements(SurfaceView.class)
	public static class SurfaceShadow extends ShadowSurfaceView {
		final Holder holder = new Holder();

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	/**
	 * GLSurfaceView needs a SurfaceShadow too, as SurfaceView's methods go to that shadow. It keeps
	 * what Robolectric's own shadow does: onPause and onResume do nothing. It never gets a surface,
	 * as its GL thread would need EGL: the host plays that thread.
	 */
	@Implements(GLSurfaceView.class)
	public static class GLSurfaceShadow extends SurfaceShadow {
		@Implementation
		protected void onPause() {
		}

		@Implementation
		protected void onResume() {
		}
	}

	static class Holder implements SurfaceHolder {
		final Set<Callback> callbacks = new CopyOnWriteArraySet<Callback>();
		final ReentrantLock lock = new ReentrantLock();
		volatile Bitmap bitmap;
		volatile long posted;

		void create(int w, int h) {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			for (Callback c : callbacks) {
				c.surfaceCreated(this);
				c.surfaceChanged(this, PixelFormat.RGBA_8888, w, h);
			}
		}

		void destroy() {
			for (Callback c : callbacks) {
				c.surfaceDestroyed(this);
			}
			lock.lock();
			bitmap = null;
			lock.unlock();
		}

		public Canvas lockCanvas(Rect dirty) {
			long wait = posted + 16 - System.currentTimeMillis();
			if (wait > 0) {
				SystemClock.sleep(wait);
			}
			lock.lock();
			if (bitmap == null) {
				lock.unlock();
				return null;
			}
			return new Canvas(bitmap);
		}

		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			posted = System.currentTimeMillis();
			if (lock.isHeldByCurrentThread()) {
				lock.unlock();
			}
		}

		public void addCallback(Callback c) {
			callbacks.add(c);
		}

		public void removeCallback(Callback c) {
			callbacks.remove(c);
		}

		public Rect getSurfaceFrame() {
			Bitmap b = bitmap;
			return b == null ? new Rect() : new Rect(0, 0, b.getWidth(), b.getHeight());
		}

		public boolean isCreating() {
			return false;
		}

		public android.view.Surface getSurface() {
			return null;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}
	}

	static class Host {
		final String arch = System.getProperty("os.arch");
		final boolean x86 = arch.equals("amd64") || arch.equals("x86_64");
		ActivityController<MainActivity> controller;
		MainActivity activity;
		boolean resumed;
		/** The GL surface is live: onSurfaceChanged ran since the libGDX view was last shown. */
		boolean surface;
		volatile boolean lifecycleDone;
		GL10 gl;
		int glIds;
		long frames;
		long downTime;

		void run() throws Exception {
			if (x86) {
				new SharedLibraryLoader().load("gdx");
			} else {
				say("phone: libGDX 0.9.9 has no natives for " + arch + ": frames cannot run here, only the main looper");
			}
			// GameMusicPlayer prepares its asset WAVs: give every data source a playable length. An
			// hour, as Robolectric's looping player schedules each next round twice, so its events
			// double with every round and a looping track of a second soon stalls the looper.
			ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
			start();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				try {
					if (!command(line.split("\\s+"))) {
						return;
					}
				} catch (Throwable t) {
					say("error in '" + line + "':");
					t.printStackTrace(System.out);
				}
				if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
					say("the app killed its process: the phone stops");
					return;
				}
				if (activity != null && activity.isFinishing()) {
					end();
					say("the activity finished and was destroyed: start or quit");
				}
			}
			quit();
		}

		boolean command(String[] c) throws Exception {
			String cmd = c[0];
			if (cmd.equals("quit")) {
				quit();
				return false;
			} else if (cmd.equals("start")) {
				if (activity != null) {
					say("start: an activity is running");
				} else {
					start();
				}
			} else if (activity == null) {
				say("no activity (it finished): start or quit");
			} else if (cmd.equals("frames") && c.length == 2) {
				int n = Integer.parseInt(c[1]), ran = 0;
				for (int i = 0; i < n; i++) {
					if (frame()) {
						ran++;
					}
					idle();
				}
				say("frames " + ran + "/" + n + " (" + frames + " in all)" + (ran < n ? ": " + whyNoFrame() : ""));
			} else if ((cmd.equals("down") || cmd.equals("drag") || cmd.equals("up")) && c.length == 3) {
				touch(cmd, Integer.parseInt(c[1]), Integer.parseInt(c[2]));
			} else if (cmd.equals("click") && c.length == 2) {
				click(c[1]);
			} else if (cmd.equals("back")) {
				back();
			} else if (cmd.equals("predraw") && c.length <= 2) {
				int n = c.length == 2 ? Integer.parseInt(c[1]) : 1;
				for (int i = 0; i < n && activity != null; i++) {
					for (Window w : windows()) {
						View root = layout(w);
						root.getViewTreeObserver().dispatchOnPreDraw();
						root.draw(new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)));
					}
					idle();
				}
				say("predraw " + n);
			} else if (cmd.equals("png") && c.length == 2) {
				png(c[1]);
			} else if (cmd.equals("state")) {
				state();
			} else if (cmd.equals("wait") && c.length == 2) {
				long ms = Long.parseLong(c[1]);
				Thread.sleep(ms);
				ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
				idle();
				say("waited " + ms + " ms");
			} else if (cmd.equals("pause") && resumed) {
				resumed = false;
				surfaces();
				lifecycle(() -> controller.pause().stop());
				surface = false;
				idle();
				say("paused");
			} else if (cmd.equals("resume") && !resumed) {
				lifecycle(() -> controller.restart().resume());
				resumed = true;
				idle();
				say("resumed");
			} else {
				say("usage: frames N | down X Y | drag X Y | up X Y | click NAME | back | predraw [N] | png FILE | state | wait MS | pause | resume | start | quit");
			}
			return true;
		}

		void start() {
			controller = Robolectric.buildActivity(MainActivity.class).setup();
			activity = controller.get();
			resumed = true;
			surface = false;
			idle();
			say("started: screen " + MainActivity.ScreenW + "x" + MainActivity.ScreenH + ", form " + form());
		}

		void quit() {
			if (activity != null) {
				activity.finish();
				end();
			}
			say("bye");
		}

		/** Android's steps after finish(): pause (when resumed), stop and destroy. */
		void end() {
			boolean wasResumed = resumed;
			resumed = false;
			surfaces();
			lifecycle(() -> {
				if (wasResumed) {
					controller.pause();
				}
				controller.stop().destroy();
			});
			gone.addAll(dialogs());
			activity = null;
			controller = null;
			surface = false;
			idle();
		}

		static void say(String s) {
			System.out.println(s);
			System.out.flush();
		}

		/** Runs the main looper, then gives surfaces to the SurfaceViews that are shown. */
		void idle() {
			ShadowLooper.idleMainLooper();
			surfaces();
		}

		List<SurfaceView> live = new ArrayList<SurfaceView>();

		void surfaces() {
			List<SurfaceView> shown = new ArrayList<SurfaceView>();
			if (activity != null && resumed) {
				List<View> all = new ArrayList<View>();
				collect(activity.getWindow().getDecorView(), all);
				for (View v : all) {
					if (v instanceof SurfaceView && !(v instanceof GLSurfaceView) && v.isShown() && v.getWidth() > 0) {
						shown.add((SurfaceView) v);
					}
				}
			}
			for (SurfaceView v : live) {
				if (!shown.contains(v)) {
					holder(v).destroy();
				}
			}
			for (SurfaceView v : shown) {
				if (!live.contains(v)) {
					holder(v).create(v.getWidth(), v.getHeight());
				}
			}
			live = shown;
		}

		static Holder holder(SurfaceView v) {
			return ((SurfaceShadow) Shadow.extract(v)).holder;
		}

		String form() {
			return MainActivity.viewManager == null ? "none" : "" + MainActivity.viewManager.getCurFormID();
		}

		// ---- the GL thread ----

		AndroidGraphics graphics() {
			return activity == null ? null : (AndroidGraphics) activity.getGraphics();
		}

		boolean glViewShown() {
			AndroidGraphics g = graphics();
			return g != null && g.getView() != null && g.getView().isShown();
		}

		String whyNoFrame() {
			return !x86 ? "no libGDX natives on " + arch : !resumed ? "the activity is paused" : "the libGDX view is not shown";
		}

		/** One frame of the GL thread, when a phone would draw one. */
		boolean frame() throws Exception {
			if (!x86 || !resumed || !glViewShown()) {
				surface = false;
				return false;
			}
			AndroidGraphics g = graphics();
			if (!surface) {
				if (gl == null) {
					gl = (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] {GL11.class},
							(proxy, m, a) -> glCall(proxy, m, a));
				}
				// onSurfaceCreated needs EGL; setupGL is the part of it that the game needs.
				Method setup = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
				setup.setAccessible(true);
				setup.invoke(g, gl);
				// The first call runs MyGame.create.
				g.onSurfaceChanged(gl, MainActivity.ScreenW, MainActivity.ScreenH);
				surface = true;
			}
			// A phone draws about 60 frames a second; the game's logic runs by the clock.
			long next = lastFrame + 16;
			while (System.currentTimeMillis() < next) {
				Thread.sleep(1);
			}
			lastFrame = System.currentTimeMillis();
			g.onDrawFrame(gl);
			frames++;
			return true;
		}

		long lastFrame;

		Object glCall(Object proxy, Method m, Object[] a) {
			String n = m.getName();
			if (n.equals("glGetString")) {
				int name = (Integer) a[0];
				return name == GL10.GL_VERSION ? "OpenGL ES-CM 1.1" : name == GL10.GL_EXTENSIONS ? "" : "phone GL proxy";
			}
			if (n.equals("glGenTextures") || n.equals("glGenBuffers")) {
				for (int i = 0; i < (Integer) a[0]; i++) {
					if (a[1] instanceof int[]) {
						((int[]) a[1])[(Integer) a[2] + i] = ++glIds;
					} else {
						IntBuffer b = (IntBuffer) a[1];
						b.put(b.position() + i, ++glIds);
					}
				}
				return null;
			}
			if (n.equals("glGetIntegerv") && (Integer) a[0] == GL10.GL_MAX_TEXTURE_SIZE) {
				if (a[1] instanceof int[]) {
					((int[]) a[1])[(Integer) a[2]] = 2048;
				} else {
					((IntBuffer) a[1]).put(((IntBuffer) a[1]).position(), 2048);
				}
				return null;
			}
			if (n.equals("equals")) {
				return proxy == a[0];
			}
			if (n.equals("hashCode")) {
				return System.identityHashCode(proxy);
			}
			if (n.equals("toString")) {
				return "phone GL proxy";
			}
			Class<?> r = m.getReturnType();
			return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f
					: r == long.class ? (Object) 0L : r == short.class ? (Object) (short) 0 : r == byte.class ? (Object) (byte) 0
					: r == double.class ? (Object) 0d : r == char.class ? (Object) (char) 0 : null;
		}

		/**
		 * Runs a lifecycle step while a helper plays the GL thread: AndroidGraphics.pause() and
		 * destroy() wait until the GL thread's next onDrawFrame has handled them (listener pause or
		 * dispose). With no live surface no GL thread would run; the helper then just releases the
		 * wait.
		 */
		void lifecycle(Runnable step) {
			AndroidGraphics g = graphics();
			Thread helper = null;
			if (g != null) {
				lifecycleDone = false;
				helper = new Thread(() -> glThread(g), "GLThread (phone)");
				helper.setDaemon(true);
				helper.start();
			}
			try {
				step.run();
			} finally {
				lifecycleDone = true;
				if (helper != null) {
					try {
						helper.join();
					} catch (InterruptedException e) {
					}
				}
			}
		}

		void glThread(AndroidGraphics g) {
			try {
				Field pause = field("pause"), destroy = field("destroy");
				Object synch = field("synch").get(g);
				boolean drawing = surface;
				while (!lifecycleDone) {
					boolean wanted;
					synchronized (synch) {
						wanted = pause.getBoolean(g) || destroy.getBoolean(g);
						if (wanted && !drawing) {
							pause.setBoolean(g, false);
							destroy.setBoolean(g, false);
							synch.notifyAll();
						}
					}
					if (wanted && drawing) {
						try {
							g.onDrawFrame(gl);
						} catch (Throwable t) {
							say("error in the GL thread:");
							t.printStackTrace(System.out);
						}
					}
					Thread.sleep(1);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		static Field field(String name) throws NoSuchFieldException {
			Field f = AndroidGraphics.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		}

		// ---- windows, touches, keys ----

		/** Dialogs of destroyed activities: Android removes their windows. */
		final Set<Dialog> gone = new HashSet<Dialog>();

		/** Shown dialogs, oldest first. */
		List<Dialog> dialogs() {
			List<Dialog> shown = new ArrayList<Dialog>();
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && !shown.contains(d) && !gone.contains(d)) {
					shown.add(d);
				}
			}
			return shown;
		}

		/** The activity's window and the shown dialogs' windows, bottom to top. */
		List<Window> windows() {
			List<Window> w = new ArrayList<Window>();
			w.add(activity.getWindow());
			for (Dialog d : dialogs()) {
				w.add(d.getWindow());
			}
			return w;
		}

		/** The decor view, laid out if it waits for a layout; its place on the screen in r. */
		View layout(Window w, Rect r) {
			View root = w.getDecorView();
			WindowManager.LayoutParams lp = w.getAttributes();
			if (root.getWidth() == 0 || root.isLayoutRequested()) {
				root.measure(spec(lp.width, W), spec(lp.height, H));
				root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
			}
			Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.LEFT : lp.gravity, root.getWidth(), root.getHeight(),
					new Rect(0, 0, W, H), lp.x, lp.y, r);
			return root;
		}

		View layout(Window w) {
			return layout(w, new Rect());
		}

		static int spec(int size, int max) {
			return size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
					: size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
					: View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
		}

		void touch(String cmd, int x, int y) {
			int sx = x * MainActivity.ScreenW / W, sy = y * MainActivity.ScreenH / H;
			long now = SystemClock.uptimeMillis();
			if (cmd.equals("down")) {
				downTime = now;
			}
			int action = cmd.equals("down") ? MotionEvent.ACTION_DOWN : cmd.equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			List<Dialog> ds = dialogs();
			boolean taken;
			String where;
			if (ds.isEmpty()) {
				MotionEvent e = MotionEvent.obtain(downTime, now, action, sx, sy, 0);
				taken = activity.dispatchTouchEvent(e);
				e.recycle();
				where = glViewShown() ? "libGDX view (the game gets it at the next frame)" : "activity";
			} else {
				Dialog d = ds.get(ds.size() - 1);
				Rect r = new Rect();
				layout(d.getWindow(), r);
				MotionEvent e = MotionEvent.obtain(downTime, now, action, sx - r.left, sy - r.top, 0);
				taken = d.dispatchTouchEvent(e);
				e.recycle();
				where = "dialog" + (d.isShowing() ? "" : " (closed)");
			}
			idle();
			say(cmd + " " + x + " " + y + ": " + where + (taken ? "" : ", not taken"));
		}

		/** Clicks a view of the window on top: a shown dialog is modal, the views under it get no touch. */
		void click(String name) {
			int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
			if (id == 0) {
				id = activity.getResources().getIdentifier(name, "id", "android");
			}
			List<Dialog> ds = dialogs();
			Dialog top = ds.isEmpty() ? null : ds.get(ds.size() - 1);
			View v = null;
			if (top instanceof AlertDialog && (name.equals("positive") || name.equals("negative"))) {
				v = ((AlertDialog) top).getButton(name.equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
			} else if (id != 0) {
				v = find((top != null ? top.getWindow() : activity.getWindow()).getDecorView(), id);
			}
			if (v == null || !v.isShown()) {
				boolean under = false;
				for (Window w : windows()) {
					View u = id == 0 ? null : find(w.getDecorView(), id);
					under |= u != null && u.isShown();
				}
				say("click " + name + ": " + (under ? "under a dialog" : v != null ? "not shown" : id == 0 ? "no such id" : "not on the screen"));
				return;
			}
			boolean handled = v.performClick();
			idle();
			say("click " + name + (handled ? "" : ": no click listener"));
		}

		/** The first shown view with the id, else the first one at all. */
		static View find(View root, int id) {
			List<View> all = new ArrayList<View>();
			collect(root, all);
			View first = null;
			for (View v : all) {
				if (v.getId() == id) {
					if (v.isShown()) {
						return v;
					}
					if (first == null) {
						first = v;
					}
				}
			}
			return first;
		}

		static void collect(View v, List<View> out) {
			out.add(v);
			if (v instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) v;
				for (int i = 0; i < g.getChildCount(); i++) {
					collect(g.getChildAt(i), out);
				}
			}
		}

		void back() {
			List<Dialog> ds = dialogs();
			Dialog d = ds.isEmpty() ? null : ds.get(ds.size() - 1);
			long now = SystemClock.uptimeMillis();
			KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
			KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
			boolean taken = d != null ? d.dispatchKeyEvent(down) : activity.dispatchKeyEvent(down);
			boolean takenUp = d != null ? d.dispatchKeyEvent(up) : activity.dispatchKeyEvent(up);
			idle();
			String what = d != null ? "dialog" + (d.isShowing() ? " still shown" : " closed") : "activity";
			say("back: " + what + ", key down " + (taken ? "taken" : "not taken") + ", up " + (takenUp ? "taken" : "not taken"));
		}

		// ---- what is on the screen ----

		void png(String file) throws Exception {
			Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			c.drawColor(Color.BLACK);
			for (Window w : windows()) {
				Rect r = new Rect();
				View root = layout(w, r);
				if (w != activity.getWindow() && (w.getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
					c.drawColor(Color.argb((int) (255 * w.getAttributes().dimAmount), 0, 0, 0));
				}
				c.save();
				c.translate(r.left, r.top);
				root.draw(c);
				c.restore();
				if (w == activity.getWindow()) {
					// A surface shows through its SurfaceView's place in the window; the GL one stays
					// black, as the proxy draws nothing.
					List<SurfaceView> views = new ArrayList<SurfaceView>(live);
					if (glViewShown()) {
						views.add((SurfaceView) graphics().getView());
					}
					for (SurfaceView v : views) {
						int[] at = new int[2];
						v.getLocationInWindow(at);
						c.save();
						c.translate(r.left + at[0], r.top + at[1]);
						c.clipRect(0, 0, v.getWidth(), v.getHeight());
						c.drawColor(Color.BLACK);
						if (!(v instanceof GLSurfaceView)) {
							Holder h = holder(v);
							h.lock.lock();
							if (h.bitmap != null) {
								c.drawBitmap(h.bitmap, 0, 0, null);
							}
							h.lock.unlock();
						}
						c.restore();
					}
				}
			}
			FileOutputStream out = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			say("png " + file + " " + W + "x" + H + (glViewShown() ? " (the libGDX view is a GL surface: black)" : ""));
		}

		void state() {
			StringBuilder s = new StringBuilder();
			s.append("form ").append(form()).append(", gameState ").append(CGame.gameState)
					.append(", level ").append(CGame.curLevelID).append(", coins ").append(XHero.money);
			if (CGame.curHero != null && CGame.curHero.baseInfo != null) {
				s.append(", hero at ").append(CGame.curHero.baseInfo[8]).append(",").append(CGame.curHero.baseInfo[9]);
				if (CGame.curHero.property != null) {
					s.append(" hp ").append(CGame.curHero.property[4]);
				}
			} else {
				s.append(", no hero");
			}
			s.append(", frames ").append(frames).append(", touch ").append(CGame.pointerX).append(",").append(CGame.pointerY);
			say(s.toString());
			List<Dialog> ds = dialogs();
			for (Dialog d : ds) {
				say("dialog: " + d.getClass().getSimpleName() + " \"" + firstText(d.getWindow().getDecorView()) + "\"");
			}
			if (ds.isEmpty()) {
				say("dialogs: none");
			}
			// Only the window on top takes touches.
			List<Window> ws = windows();
			Set<String> ids = new LinkedHashSet<String>();
			List<View> all = new ArrayList<View>();
			collect(ws.get(ws.size() - 1).getDecorView(), all);
			for (View v : all) {
				if (v.isShown() && v.isClickable() && v.getId() != View.NO_ID) {
					try {
						ids.add(activity.getResources().getResourceEntryName(v.getId()));
					} catch (RuntimeException e) {
						ids.add("#" + Integer.toHexString(v.getId()));
					}
				}
			}
			say("clickable: " + (ids.isEmpty() ? "none" : String.join(" ", ids)));
		}

		static String firstText(View root) {
			List<View> all = new ArrayList<View>();
			collect(root, all);
			for (View v : all) {
				if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
					String t = ((TextView) v).getText().toString().replace('\n', ' ');
					return t.length() > 60 ? t.substring(0, 60) + "..." : t;
				}
			}
			return "";
		}
	}
}
