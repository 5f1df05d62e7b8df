/*
 * Wraps a Runnable in an AlertDialog's positive button so callers need not write a listener. The
 * dialog is only created here; the caller must show it.
 */
package com.dravanex.pocketdoctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Builds dialogs whose buttons run a command.
 */
public class DialogCommandWrapper {

	/**
	 * A confirmation dialog: yes runs onYes, no just closes it.
	 */
	public static Dialog createConfirmationDialog(Activity activity, String message, String yes,
			String no, final Runnable onYes) {
		return new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// onYes runs later, on the click, which is why it must be final to be
						// captured.
						onYes.run();
					}
				}).setNegativeButton(no, null).create();
	}
}
