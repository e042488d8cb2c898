package com.bellebex.gameInterface;

import android.view.View;

/** A screen that ViewManager loads, shows, leaves and releases. */
public interface IViewForm {
	void loadForm();

	void initForm();

	void exitForm();

	void releaseForm();

	View getForm();
}
