/*
 * Drives the progress dialog manager that NativeApplication owns through the integer ids it hands
 * out, and checks the Android dialogs through Robolectric's ShadowDialog. It covers the defaults
 * and setters, and a back press cancelling a dialog and reporting the caller's code. It also
 * covers release and end, the IllegalStateException every call throws before init, and calls made
 * from a thread other than the main one. The last test checks that the scheduler resumes when a
 * dialog gets focus back.
 */
package com.elredor.core.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.elredor.stubs.NativeSide;
import com.elredor.sumon.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeProgressDialogManagerTest {

	private MainActivity activity;
	private NativeProgressDialogManager manager;

	/**
	 * A new activity brings a new NativeApplication, so every test starts with a fresh manager
	 * whose ids begin at 1.
	 */
	@Before
	public void launch() {
		NativeSide.reset();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		manager = NativeApplication.getInstance().getProgressDialogManager();
	}

	@Test
	public void theEngineDrivesAProgressDialogAndBackCancelsIt() {
		int id = manager.newProgressDialog();
		assertEquals(1, id);
		manager.show(id);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A new dialog starts not cancelable, with a maximum of 100 and progress 0.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(100, dialog.getMax());
		assertEquals(0, dialog.getProgress());

		manager.setMax(id, 200);
		manager.setProgress(id, 50);
		// Increment adds to the current progress: 50 plus 25 gives the 75 checked below.
		manager.incrementProgress(id, 25);
		manager.setMessage(id, "Loading");
		assertEquals(200, dialog.getMax());
		assertEquals(75, dialog.getProgress());
		assertEquals("Loading", shadowOf(dialog).getMessage());
		manager.setIndeterminate(id, true);
		assertTrue(dialog.isIndeterminate());

		manager.hide(id);
		assertFalse(dialog.isShowing());
		manager.show(id);
		// The 42 comes back unchanged in the cancel callback when back cancels the dialog.
		manager.setCancelable(id, true, 42);
		dialog.onBackPressed();
		// Idled so that anything the cancel posted runs before the calls are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("nativeCancelCallback 42"), NativeSide.calls);

		// Ids are not reused: with 1 still live, the next id is 2.
		assertEquals(2, manager.newProgressDialog());
		manager.releaseProgressDialog(id);
		assertTrue(shadowOf(dialog).hasBeenDismissed());
		// A second release of the same id, and a setter on a released id, are both ignored without
		// an exception.
		manager.releaseProgressDialog(id);
		manager.setMax(id, 10);
	}

	@Test
	public void callsBeforeInitThrowAndEndReleasesEveryDialog() {
		final NativeProgressDialogManager fresh = new NativeProgressDialogManager();
		// Every call on a manager that was never given an activity throws, end included.
		List<ThrowingRunnable> calls = Arrays.<ThrowingRunnable>asList(
				new ThrowingRunnable() { public void run() { fresh.newProgressDialog(); } },
				new ThrowingRunnable() { public void run() { fresh.show(1); } },
				new ThrowingRunnable() { public void run() { fresh.hide(1); } },
				new ThrowingRunnable() { public void run() { fresh.setMax(1, 10); } },
				new ThrowingRunnable() { public void run() { fresh.setProgress(1, 1); } },
				new ThrowingRunnable() { public void run() { fresh.incrementProgress(1, 1); } },
				new ThrowingRunnable() { public void run() { fresh.setMessage(1, ""); } },
				new ThrowingRunnable() { public void run() { fresh.setIndeterminate(1, true); } },
				new ThrowingRunnable() { public void run() { fresh.setCancelable(1, true, 0); } },
				new ThrowingRunnable() { public void run() { fresh.releaseProgressDialog(1); } },
				new ThrowingRunnable() { public void run() { fresh.end(); } });
		for (ThrowingRunnable call : calls) {
			assertThrows(IllegalStateException.class, call);
		}

		int first = manager.newProgressDialog();
		int second = manager.newProgressDialog();
		manager.show(first);
		manager.show(second);
		// end dismisses every dialog, including shown ones, and leaves the manager uninitialized
		// until init is called again.
		manager.end();
		assertFalse(manager.isInitialized());
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertTrue(shadowOf(dialog).hasBeenDismissed());
		}
		manager.init(activity);
		// The id counter carries on through end and init: after 1 and 2, the next id is 3.
		assertEquals(3, manager.newProgressDialog());
	}

	@Test
	public void endFromTheEngineThreadReleasesADialogNotYetCreated() throws InterruptedException {
		// show and end both run on this thread. The dialog work reaches the UI only when the main
		// looper is idled after join.
		Thread engine = new Thread() {
			public void run() {
				manager.show(manager.newProgressDialog());
				manager.end();
			}
		};
		engine.start();
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one dialog was shown and it ends up dismissed, so end took effect after the
		// posted creation even though it was called before the dialog existed.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
	}

	@Test
	public void theDialogRegainingFocusResumesTheHeldEvents() {
		final List<String> ran = new ArrayList<String>();
		manager.show(manager.newProgressDialog());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Pausing the scheduler directly makes processEvent hold the event instead of running it.
		NativeApplication.getInstance().getScheduler().onPause();
		NativeApplication.getInstance().processEvent(new Runnable() {
			public void run() {
				ran.add("held");
			}
		});

		// Losing focus leaves the event held. Getting focus back resumes the scheduler, which runs
		// the event on this thread before the check.
		dialog.onWindowFocusChanged(false);
		assertTrue(ran.isEmpty());
		dialog.onWindowFocusChanged(true);
		assertEquals(Arrays.asList("held"), ran);
	}
}
