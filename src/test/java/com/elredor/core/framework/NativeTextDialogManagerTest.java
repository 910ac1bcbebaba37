/*
 * Checks the text input dialogs of the manager that NativeApplication owns. It tests the fields a
 * new dialog is built with, and that the edited text or a cancel reaches the native side tagged
 * with the jniPointer given at creation. It also checks that hide, show, release and end act only
 * on the dialogs they name.
 */
package com.elredor.core.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elredor.stubs.NativeSide;
import com.elredor.sumon.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeTextDialogManagerTest {

	private MainActivity activity;
	private NativeTextDialogManager manager;

	@Before
	public void launch() {
		NativeSide.reset();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		manager = NativeApplication.getInstance().getTextDialogManager();
	}

	/**
	 * Every dialog here has the same title, message and button labels; only the pointer, starting
	 * text and secure flag change. The latest alert dialog is the one just shown.
	 */
	private AlertDialog showNew(long jniPointer, String text, boolean secureText) {
		int id = manager.newTextDialog(jniPointer, "Player", "Your name?", "Done", "Back", text, InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE, secureText);
		manager.show(id);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theEditedTextReachesTheNativeSideOnOk() {
		AlertDialog dialog = showNew(5, "hello", false);
		ShadowAlertDialog shown = shadowOf(dialog);
		// The dialog's custom view is the EditText itself.
		EditText editText = (EditText) shown.getView();

		assertTrue(dialog.isShowing());
		assertEquals("Player", shown.getTitle());
		assertEquals("Your name?", shown.getMessage());
		assertEquals("Done", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Back", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("hello", editText.getText().toString());
		assertEquals(InputType.TYPE_CLASS_TEXT, editText.getInputType());

		// What is sent is the field's text at the moment of the click, not the starting text.
		editText.setText("hello world");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		assertFalse(dialog.isShowing());
		// The pointer 5 given at creation comes back with the text.
		assertEquals(Arrays.asList("nativeTextDialogOkClicked 5 hello world"), NativeSide.calls);
	}

	@Test
	public void theNegativeButtonAndBackEachCancelOnce() {
		AlertDialog secret = showNew(7, "", true);
		// Secure text adds the password variation to the given input type.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) shadowOf(secret).getView()).getInputType());
		secret.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();

		// Back cancels the same way as the negative button. Each sends one call, in the order they
		// happen.
		showNew(8, "", false).onBackPressed();
		idle();

		assertEquals(Arrays.asList("nativeTextDialogCancelClicked 7", "nativeTextDialogCancelClicked 8"), NativeSide.calls);
	}

	@Test
	public void hideShowReleaseAndEndActOnTheGivenDialogs() {
		int id = manager.newTextDialog(1, "A", "", "Ok", "Cancel", "", InputType.TYPE_CLASS_TEXT, 0, false);
		manager.show(id);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		AlertDialog second = showNew(2, "", false);
		assertNotSame(first, second);

		manager.hide(id);
		assertFalse(first.isShowing());
		manager.show(id);
		assertTrue(first.isShowing());

		manager.releaseTextDialog(id);
		// An unknown id is ignored.
		manager.releaseTextDialog(999);
		assertFalse(first.isShowing());
		// A released dialog cannot be shown again, while the other dialog stays up.
		manager.show(id);
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());

		manager.end();
		assertFalse(second.isShowing());
		assertFalse(manager.isInitialized());
		manager.init(activity);
		assertTrue(manager.isInitialized());
		// None of hide, show, release or end reports anything to the native side.
		assertTrue(NativeSide.calls.isEmpty());
	}
}
