/*
 * Negative-button listener for DateTimePickerDialog. onClick takes no action itself, so the button
 * just closes the dialog.
 */
package com.fenvatix.newframe.common;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
	 {
			final DateTimePickerDialog owner;
			
			 DialogCancelListener( DateTimePickerDialog dateTimePickerDialog )
			{
				owner = dateTimePickerDialog;
			}
			
			public void onClick( DialogInterface dialog, int which )
			{
			}
		}
