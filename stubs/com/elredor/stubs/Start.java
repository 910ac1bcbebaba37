/*
 * Prints the launched app's screen size, the state of its services and the native calls NativeSide
 * recorded, without clearing that record first.
 */
package com.elredor.stubs;

import com.elredor.core.framework.NativeApplication;
import com.elredor.sumon.BuildConfig;
import com.elredor.sumon.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: launches MainActivity under Robolectric, which hosts Android here, with the
 * native engine's stand-in (NativeSide), and prints what started. Run by mvn -B test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		NativeApplication application = NativeApplication.getInstance();

		System.out.println("Started " + activity.getClass().getSimpleName() + " as " + activity.getPackageName()
				+ " " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
		System.out.println("Screen: " + application.getWidth() + "x" + application.getHeight());
		System.out.println("Text dialog manager initialized: " + application.getTextDialogManager().isInitialized());
		System.out.println("Progress dialog manager initialized: " + application.getProgressDialogManager().isInitialized());
		System.out.println("Vibrator initialized: " + application.getVibrator().isInitialized());
		System.out.println("Rotation manager initialized: " + application.getRotationManager().isInitialized()
				+ ", sensor set " + application.getRotationManager().getOrientationSensorTypeUsed());
		System.out.println("Native calls: " + NativeSide.calls);
	}
}
