/*
 * Checks that the Vibrator owned by NativeApplication drives the shadow device vibrator, and that
 * a Vibrator never given an activity throws IllegalStateException on every call.
 */
package com.elredor.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.elredor.core.framework.NativeApplication;
import com.elredor.sumon.MainActivity;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class VibratorTest {

	@Test
	public void theEngineVibratesForATimeOrAPatternPlayedOnceAndCancels() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Vibrator vibrator = NativeApplication.getInstance().getVibrator();
		ShadowVibrator device = shadowOf((android.os.Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

		// setup() has already called init through NativeApplication.start, so the wrapper works
		// here.
		assertTrue(vibrator.canVibrate());
		vibrator.vibrate(300);
		assertTrue(device.isVibrating());
		assertEquals(300, device.getMilliseconds());

		// A pattern gains a leading 0 so it starts at once: {200, 100} becomes {0, 200, 100}, and
		// repeat -1 plays it a single time.
		vibrator.vibrate(new long[] { 200, 100 });
		assertArrayEquals(new long[] { 0, 200, 100 }, device.getPattern());
		assertEquals(-1, device.getRepeat());

		vibrator.cancel();
		assertTrue(device.isCancelled());
	}

	@Test
	public void callsBeforeInitThrow() {
		// Built directly instead of taken from NativeApplication, so init was never called.
		final Vibrator vibrator = new Vibrator();
		assertThrows(IllegalStateException.class, new ThrowingRunnable() { public void run() { vibrator.vibrate(100); } });
		assertThrows(IllegalStateException.class, new ThrowingRunnable() { public void run() { vibrator.vibrate(new long[] { 100 }); } });
		assertThrows(IllegalStateException.class, new ThrowingRunnable() { public void run() { vibrator.cancel(); } });
		assertThrows(IllegalStateException.class, new ThrowingRunnable() { public void run() { vibrator.canVibrate(); } });
	}
}
