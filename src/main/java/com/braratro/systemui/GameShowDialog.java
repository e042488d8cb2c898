/*
 * Base for dialogs: setContent stores the Activity that subclasses use when showDialog and
 * closeDialog are called.
 */
package com.braratro.systemui;

import android.app.Activity;

public abstract class GameShowDialog {
	protected Activity mActivity;
	
	public void setContent(Activity mActivity){
		this.mActivity = mActivity;
	}
	
	public abstract void showDialog(Object o);
	public abstract void closeDialog();
}
