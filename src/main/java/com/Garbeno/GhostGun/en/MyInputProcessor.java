/*
 * Turns libGDX touch events into calls on the game's on-screen controls held in CGame. Each
 * handler first scales the device position to the 800x480 logical screen and stores it in
 * CGame.pointerX and pointerY. It then acts only in gameState 4, except that a touch down in state
 * 12 goes to screenControl. States 8 and 9 pass the first check but do nothing. drawcontrolorNot
 * turns each control on or off by index, and keys, mouse moves and scrolls are left unhandled by
 * returning false.
 */
package com.Garbeno.GhostGun.en;

import com.badlogic.gdx.InputProcessor;

import game.CGame;

public class MyInputProcessor implements InputProcessor {

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	// touch modes passed to onTouch: 0 down, 1 up, 2 drag
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Multiplying before dividing keeps integer precision: with ScreenW 1280 and screenX 640,
		// 640*800/1280 gives 400, and with ScreenH 720 and screenY 360, 360*480/720 gives 240.
		CGame.pointerX = screenX * 800 / MainActivity.ScreenW;
		CGame.pointerY = screenY * 480 / MainActivity.ScreenH;
		if (CGame.gameState == 4 || CGame.gameState == 8 || CGame.gameState == 9) {
			if (CGame.gameState == 4) {
				CGame.doAds(CGame.pointerX, CGame.pointerY); // 处理广告

				// gameState is read again after doAds, so if it is no longer 4, no control gets
				// this touch.
				if (CGame.gameState == 4 && !CGame.GameRunNoUI) {
					// The five-argument call with true is used only for its result, which picks
					// the one control that then gets the real mode-0 call: heroupControl first,
					// then weaponControl, and pauseControl only when both return false.
					if (CGame.heroupControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0, true)) {
						CGame.heroupControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					} else if (CGame.weaponControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0, true)) {
						CGame.weaponControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					} else {
						// 控制暂停
						CGame.pauseControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					}

					CGame.screenControl.onTouch(CGame.pointerX, CGame.pointerY, 0);
					// The indexes used here are 0 left, 1 close attack, 2 fire, 3 turn, 4 assault,
					// 5 skill and 6 change weapon. circledraw is true only while leftControl
					// handles the touch.
					if (CGame.drawcontrolorNot[0]) {
						CGame.circledraw = true;
						CGame.leftControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
						CGame.circledraw = false;
					}
					if (CGame.drawcontrolorNot[5]) {
						CGame.skillControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					}
					if (CGame.drawcontrolorNot[3]) {
						CGame.turnControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					}
					if (CGame.drawcontrolorNot[4]) {
						CGame.assaultControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					}
					// Fire, close attack and change weapon are tried in that order, and at most
					// one of them takes the touch. changeweaponControl gets it only when the other
					// two are off or return false.
					if (CGame.drawcontrolorNot[2] && CGame.fireControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0, true)) {
						CGame.fireControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					} else if (CGame.drawcontrolorNot[1] && CGame.closeAttackControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0, true)) {
						CGame.closeAttackControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					} else if (CGame.drawcontrolorNot[6]) {
						CGame.changeweaponControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 0);
					}
				}
			}
		} else if (CGame.gameState == 12) {
			CGame.screenControl.onTouch(CGame.pointerX, CGame.pointerY, 0);
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		CGame.pointerX = screenX * 800 / MainActivity.ScreenW;
		CGame.pointerY = screenY * 480 / MainActivity.ScreenH;
		// A release ignores GameRunNoUI and the hit results. In state 4, screen, pause, weapon and
		// heroup always receive mode 1, as does every control turned on in drawcontrolorNot.
		if (CGame.gameState == 4 || CGame.gameState == 8 || CGame.gameState == 9) {
			if (CGame.gameState == 4) {
				CGame.screenControl.onTouch(CGame.pointerX, CGame.pointerY, 1);
				CGame.pauseControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				CGame.weaponControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				CGame.heroupControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				if (CGame.drawcontrolorNot[0]) {
					CGame.leftControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				}
				if (CGame.drawcontrolorNot[1]) {
					CGame.closeAttackControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				}
				if (CGame.drawcontrolorNot[2]) {
					CGame.fireControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				}
				if (CGame.drawcontrolorNot[3]) {
					CGame.turnControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				}
				if (CGame.drawcontrolorNot[4]) {
					CGame.assaultControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				}
				if (CGame.drawcontrolorNot[5]) {
					CGame.skillControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				}
				if (CGame.drawcontrolorNot[6]) {
					CGame.changeweaponControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 1);
				}
			}
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		CGame.pointerX = screenX * 800 / MainActivity.ScreenW;
		CGame.pointerY = screenY * 480 / MainActivity.ScreenH;
		if (CGame.gameState == 4 || CGame.gameState == 8 || CGame.gameState == 9) {
			// A drag follows the touch-down path with mode 2, except that screenControl is called
			// before the buttons rather than after them.
			if (CGame.gameState == 4 && !CGame.GameRunNoUI) {
				CGame.screenControl.onTouch(CGame.pointerX, CGame.pointerY, 2);
				if (CGame.heroupControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2, true)) {
					CGame.heroupControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				} else if (CGame.weaponControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2, true)) {
					CGame.weaponControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				} else {
					// 控制暂停
					CGame.pauseControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				}
				if (CGame.drawcontrolorNot[0]) {
					CGame.circledraw = true;
					CGame.leftControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
					CGame.circledraw = false;
				}
				if (CGame.drawcontrolorNot[2] && CGame.fireControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2, true)) {
					CGame.fireControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				} else if (CGame.drawcontrolorNot[1] && CGame.closeAttackControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2, true)) {
					CGame.closeAttackControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				} else if (CGame.drawcontrolorNot[6]) {
					CGame.changeweaponControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				}
				if (CGame.drawcontrolorNot[5]) {
					CGame.skillControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				}
				if (CGame.drawcontrolorNot[3]) {
					CGame.turnControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				}
				if (CGame.drawcontrolorNot[4]) {
					CGame.assaultControl.onTouch(CGame.pointerX, CGame.pointerY, pointer, 2);
				}
			}
		}
		// Unlike touch down and touch up, a drag is reported as not handled.
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
