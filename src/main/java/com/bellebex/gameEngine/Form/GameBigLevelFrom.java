package com.bellebex.gameEngine.Form;

import android.content.Context;
import android.view.LayoutInflater;

import com.Garbeno.GhostGun.en.R;
import com.bellebex.gameInterface.AbstractViewForm;

/**
 * Form 3, the chapter map: the layout holds only BigLevelView, which draws and takes the taps
 * itself.
 */
public class GameBigLevelFrom extends AbstractViewForm {

	public GameBigLevelFrom(Context context) {
		super(context);
	}

	@Override
	public void loadForm() {
		view = LayoutInflater.from(context).inflate(R.layout.biglevel, null);
	}

	@Override
	public void initForm() {
	}

	@Override
	public void exitForm() {
	}

	@Override
	public void releaseForm() {
		BigLevelView.destroyBtm();
		view = null;
	}
}
