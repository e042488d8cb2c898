/*
 * Keeps up to eight screen forms in slots indexed by form id and switches the activity's content
 * between them. changeGameView exits the current form, builds one for ids 2, 0, 3, 4 or 5 when its
 * slot is empty or a new instance is asked for, then initializes it and sets it as the content
 * view. Id 0 shows the view from MainActivity.instance.initializeForView instead of the form's
 * own. Entering id 0 and onDestroy release cached forms.
 */
package com.bellebex.gameEngine;

import android.app.Activity;
import android.view.View;

import com.Garbeno.GhostGun.en.MainActivity;
import com.bellebex.gameEngine.Form.GameBigLevelFrom;
import com.bellebex.gameEngine.Form.GameMainMenuFrom;
import com.bellebex.gameEngine.Form.GameRunForm;
import com.bellebex.gameEngine.Form.GameUpdateEquipForm;
import com.bellebex.gameEngine.Form.GameUpdateHeroForm;
import com.bellebex.gameInterface.IViewForm;

import game.CGame;

import java.util.Vector;

public class ViewManager {
	private IViewForm iviewFrom;
	private int preFormId = -1;
	private int curFormId = -1;
	private Activity activity;
	private Vector<IViewForm> IViewFormList;
	
	  View libgdxView;
	public ViewManager(Activity activity){ 
		this.activity = activity;
		IViewFormList = new Vector<IViewForm>(); 
		// setSize fills the vector with eight null slots so get and set by form id work before any
		// form exists.
		IViewFormList.setSize(8);
	}
	
	// Switches to the given form, creating it when needed
	public void changeGameView(int gameUIID,boolean newInstance) {
		
		if (iviewFrom != null) {
			// preFormId changes only when a form was already shown.
			preFormId = curFormId;
			iviewFrom.exitForm();

			// entering the game loop releases every other cached form
			if ((gameUIID == 0)) {
				// removeElementAt shifts later entries down and shrinks the vector, so setSize
				// pads it back to eight slots after each removal.
				int Conut = IViewFormList.size();
				for (int i = 0; i < Conut; i++) {
					iviewFrom = IViewFormList.get(i);
					if (iviewFrom != null && !iviewFrom.getClass().getSimpleName().equals("GameRunForm")) {
						iviewFrom.releaseForm();
						IViewFormList.removeElementAt(i);
						IViewFormList.setSize(8);
						i = 0;
					}
				}
				IViewFormList.setSize(8);
				System.gc();
			}
		} 

		// The form shown has just exited when it is asked for again, so it is entered again too.
		if (curFormId != gameUIID || preFormId == gameUIID)  {
			curFormId = gameUIID;
			iviewFrom = IViewFormList.get(gameUIID);
			if (newInstance || iviewFrom == null) {
				if(iviewFrom != null)
					iviewFrom.releaseForm();
				switch (gameUIID) {
				case 2:
					iviewFrom = new GameMainMenuFrom(activity);
					break;
				case 0:
					iviewFrom = new GameRunForm(activity);
					  libgdxView = MainActivity.instance.initializeForView(MainActivity.instance.myGame,false);
					  break;
				case 3:
					iviewFrom = new GameBigLevelFrom(activity);
					break;
				case 4:
					iviewFrom = new GameUpdateEquipForm(activity);
					break;
				case 5:
					iviewFrom = new GameUpdateHeroForm(activity);
					break;
				default:
					break;
				}
				IViewFormList.set(gameUIID, iviewFrom);
				iviewFrom.loadForm();
			}		
				if (gameUIID == 0) {
	                // The game run form needs CGame.cGame, so it is created here if absent before
	                // initForm.
	                if ( CGame.cGame == null) {
	                	CGame.cGame = new CGame(activity);
	                }
	                iviewFrom.initForm();
	                activity.setContentView(libgdxView);
				  } else {
					     iviewFrom.initForm();
	                   	activity.setContentView(iviewFrom.getForm());
				  }
		      
			}
		
	}
	/**
	 * Returns -1 until the first form is shown.
	 */
	public int getCurFormID(){
		
		return curFormId;
		
	}
	public void onDestroy() {

		int Conut = IViewFormList.size();
		for (int i = 0; i < Conut; i++) {
			iviewFrom = IViewFormList.get(i);
			if (iviewFrom != null) {
				iviewFrom.releaseForm();
				IViewFormList.removeElementAt(i);
				IViewFormList.setSize(8);
				i = 0;
			}

		}
		IViewFormList.setSize(8);
		System.gc();
	}
}
