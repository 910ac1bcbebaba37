/*
 * Builds an alert dialog but does not show it.
 */
package com.elredor.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GUIUtils {

	/**
	 * An alert dialog with the first buttonCount of the positive, negative and neutral buttons, in
	 * that order, each reporting to the given listener.
	 */
	public static AlertDialog createAlertDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener, int buttonCount, String positiveText, String negativeText, String neutralText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		// One listener gets every button, telling them apart by its which argument. A count of 0
		// or less gives no buttons, 2 gives positive and negative, and any count above 3 acts like
		// 3.
		if (buttonCount > 0) {
			builder.setPositiveButton(positiveText, listener);
		}
		if (buttonCount > 1) {
			builder.setNegativeButton(negativeText, listener);
		}
		if (buttonCount > 2) {
			builder.setNeutralButton(neutralText, listener);
		}
		return builder.create();
	}
}
