/*
 * Runs the game's render loop on libGDX. create builds one shared SpriteBatch, wraps it in
 * LibgdxGraphics scaled from an 800x480 logical screen to the device size, and installs
 * MyInputProcessor. Each frame clears the screen and calls CGame.cGame.run between batch.begin and
 * batch.end, and batchbegin is true only in that span. pause and resume stop and restart the
 * background music, and render also starts a timer thread while the pause circle dialog is shown.
 */
package com.Garbeno.GhostGun.en;

import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.braratro.systemui.MyDialog;
import com.cl.libgdxjar.LibgdxGraphics;

import game.CGame;

public class MyGame implements ApplicationListener {
	public static SpriteBatch batch;
	public static boolean batchbegin = false;
	public static boolean showDialog = false;
	/** The pause circle's timer thread is running; it ends by sending message 11. */
	private static volatile boolean circleTimer = false;

	@Override
	public void create() {
		MyInputProcessor inputProcessor = new MyInputProcessor();
		Gdx.input.setInputProcessor(inputProcessor);
		batch = new SpriteBatch();

		CGame.gl = new LibgdxGraphics(batch);
		CGame.gl.setScreenSize(800, 480, MainActivity.ScreenW, MainActivity.ScreenH);
		// StartNewGame stays true once it is set, so a later create does not reset the game to
		// state 0.
		if (!CGame.StartNewGame) {
			CGame.StartNewGame = true;
			CGame.setState((byte) 0);
		}
	}

	@Override
	public void dispose() {
		batch.dispose();
		batch = null;
	}

	@Override
	public void pause() {
		if (CGame.m_isMusicOn) {
			CGame.pausebgMusicLogic();
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batchbegin = true;
		// wait 140 x 50 ms, then send message 11 to the activity
		if (MyDialog.isshowPauseCircle && !circleTimer) {
			// One thread per pause circle, started on the first frame that shows it; it waits
			// about 7000 ms in total.
			circleTimer = true;
			Thread thread = new Thread() {
				public void run() {
					for (int i = 0; i < 140; i++) {
						long nowTime = System.currentTimeMillis();
						long nextTime = nowTime + 50;
						while (nextTime > System.currentTimeMillis()) {
							Thread.yield();
						}
					}
					Message msg = new Message();
					msg.what = MainActivity.CLOSEPAUSECIRCLEDIALOG;
					msg.obj = "true";
					MainActivity.handler.sendMessage(msg);
					// The flag is cleared only after the message is sent, so if the dialog still
					// shows, a new timer can start on the next frame.
					circleTimer = false;
				}
			};
			thread.start();
		}
		CGame.cGame.run();
		batch.end();
		batchbegin = false;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
		if (!MainActivity.isScreenLocked(MainActivity.instance) && CGame.m_isMusicOn) {
			if (MainActivity.isload) {
				CGame.playbgMusicLogic(true);
			}
		}
	}
}
