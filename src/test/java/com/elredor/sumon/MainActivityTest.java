/*
 * Checks that launching MainActivity under Robolectric registers the activity, its content layout,
 * the screen size and four initialized services with the NativeApplication singleton. It also
 * checks that events given to processEvent run in order and are held while the activity is paused.
 * Before each test the static NativeSide record is cleared and a new activity is driven through
 * its start-up.
 */
package com.elredor.sumon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.elredor.core.framework.NativeApplication;
import com.elredor.stubs.NativeSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;

	@Before
	public void launch() {
		// NativeSide keeps its calls, log and flag in static fields, so without this reset one
		// test's native calls would show up in the next.
		NativeSide.reset();
		// setup() takes the activity through create, start and resume and makes it visible, so
		// every test begins with a resumed activity.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void startHandsTheActivityAndItsLayoutToNativeApplicationWithItsServicesInitialized() {
		MainActivity activity = controller.get();
		NativeApplication application = NativeApplication.getInstance();

		assertEquals("com.elredor.sumon", activity.getPackageName());
		assertSame(activity, application.getActivity());
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The application's layout must be the view the activity placed first in its content
		// frame.
		assertSame(application.getLayout(), content.getChildAt(0));
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, application.getWidth());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, application.getHeight());
		assertTrue(application.getTextDialogManager().isInitialized());
		assertTrue(application.getProgressDialogManager().isInitialized());
		assertTrue(application.getVibrator().isInitialized());
		assertTrue(application.getRotationManager().isInitialized());
	}

	@Test
	public void eventsRunInOrderAndArePausedWithTheActivityUntilItResumes() {
		final List<String> ran = new ArrayList<String>();
		NativeApplication application = NativeApplication.getInstance();

		// While the activity is resumed, this event runs before processEvent returns, so "first"
		// is already recorded when the activity pauses.
		application.processEvent(new Runnable() {
			public void run() {
				ran.add("first");
			}
		});
		// After the pause, "second" and "third" are only queued, so the list still holds just
		// "first" until resume.
		controller.pause();
		application.processEvent(new Runnable() {
			public void run() {
				ran.add("second");
			}
		});
		application.processEvent(new Runnable() {
			public void run() {
				ran.add("third");
			}
		});
		assertEquals(Arrays.asList("first"), ran);

		controller.resume();
		// Resuming runs the held events in the order they were queued.
		assertEquals(Arrays.asList("first", "second", "third"), ran);
	}
}
