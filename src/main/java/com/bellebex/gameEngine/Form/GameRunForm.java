/*
 * Game-play screen form whose loadForm only inflates the gamerun layout; the init, exit and
 * release hooks do nothing.
 */
package com.bellebex.gameEngine.Form;

import android.content.Context;
import android.view.LayoutInflater;

import com.Garbeno.GhostGun.en.R;
import com.bellebex.gameInterface.AbstractViewForm;

public class GameRunForm extends AbstractViewForm {
	public static boolean is_longClick=false; 
public GameRunForm(Context context) {
	super(context);
}

	@Override
	public void loadForm() {
		view=LayoutInflater.from(context).inflate(R.layout.gamerun, null);
	}

	@Override
	public void initForm() {
		
	}

	@Override
	public void exitForm() {
		
	}

	@Override
	public void releaseForm() {
		
	}

}
