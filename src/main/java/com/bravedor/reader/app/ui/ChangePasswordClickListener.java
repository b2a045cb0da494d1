/*
 * Click handler that submits the password change through ChangePasswordActivity only when
 * validateInput returns true; otherwise the click does nothing.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class ChangePasswordClickListener
		implements android.view.View.OnClickListener
{

	final ChangePasswordActivity activity;

	ChangePasswordClickListener(ChangePasswordActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view)
	{
		if (activity.validateInput())
		{
			activity.submitChange();
		}
	}
}
