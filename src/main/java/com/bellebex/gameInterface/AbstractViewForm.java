package com.bellebex.gameInterface;

import android.content.Context;
import android.view.View;

/** A form built on an inflated layout: loadForm sets view, releaseForm clears it. */
public abstract class AbstractViewForm implements IViewForm {
	protected Context context;
	protected View view;

	public AbstractViewForm(Context context) {
		this.context = context;
	}

	public View getForm() {
		return view;
	}
}
