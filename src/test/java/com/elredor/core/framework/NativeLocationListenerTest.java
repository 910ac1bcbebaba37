/*
 * Launches MainActivity under Robolectric, so NativeApplication registers its location listener
 * with the shadow LocationManager. It then checks what reaches the native side, as recorded in
 * NativeSide.calls. A location is passed on with longitude, latitude, altitude, time, speed and
 * accuracy. Provider and status changes become failure codes, and a refused registration is
 * reported as code 1.
 */
package com.elredor.core.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Looper;

import com.elredor.stubs.NativeSide;
import com.elredor.sumon.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeLocationListenerTest {

	/**
	 * NativeSide records calls across tests, so it is reset before each one.
	 */
	@Before
	public void reset() {
		NativeSide.reset();
	}

	/**
	 * setup() runs onCreate and onResume, so by the time the shadow is returned the listener is
	 * registered and the scheduler is running.
	 */
	private static ShadowLocationManager launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
	}

	@Test
	public void aFixReachesTheNativeSide() {
		ShadowLocationManager locationManager = launch();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(2.5);
		location.setLatitude(41.25);
		location.setAltitude(120);
		location.setTime(1234567L);
		location.setSpeed(3.5f);
		location.setAccuracy(8);

		locationManager.simulateLocation(location);
		// Idling the main looper runs anything the delivery posted there before the recorded calls
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		// The expected string fixes the argument order: longitude before latitude, time as a long,
		// then speed and accuracy as floats.
		assertEquals(Arrays.asList("nativeLocationUpdated 2.5 41.25 120.0 1234567 3.5 8.0"), NativeSide.calls);
	}

	@Test
	public void failuresReachTheNativeSideWithTheirCodes() {
		ShadowLocationManager locationManager = launch();
		// The same listener is registered once for each provider.
		assertEquals(1, locationManager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		assertEquals(1, locationManager.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
		// Robolectric's network provider starts disabled, which the listener hears of at registration.
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

		// Losing one provider while the other is still enabled reports nothing. Only when the
		// second one goes too does code 1 appear.
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.emptyList(), NativeSide.calls);
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("nativeLocationFailed 1 Provider disabled by the user."), NativeSide.calls);

		// Cleared so that the check below sees only the status and error calls.
		NativeSide.calls.clear();
		LocationListener listener = locationManager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).get(0);
		// AVAILABLE reports nothing, while OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE both report
		// code 2, each with its own message.
		listener.onStatusChanged(LocationManager.GPS_PROVIDER, LocationProvider.AVAILABLE, null);
		listener.onStatusChanged(LocationManager.GPS_PROVIDER, LocationProvider.OUT_OF_SERVICE, null);
		listener.onStatusChanged(LocationManager.GPS_PROVIDER, LocationProvider.TEMPORARILY_UNAVAILABLE, null);
		((NativeLocationListener) listener).onError(7, "No fix.");
		((NativeLocationListener) listener).onLocationChanged((Location) null);
		// onError passes its code and message through unchanged, and a null location adds no
		// entry.
		assertEquals(Arrays.asList("nativeLocationFailed 2 Out of service.",
				"nativeLocationFailed 2 Temporarily unavailable.",
				"nativeLocationFailed 7 No fix."), NativeSide.calls);
	}

	/** A LocationManager that refuses the registration, as Android does without the permission. */
	@Implements(LocationManager.class)
	public static class RefusingLocationManager {

		@Implementation
		protected void requestLocationUpdates(String provider, long minTimeMs, float minDistanceM, LocationListener listener) {
			// Every request throws, yet only one failure is expected, because the GPS request's
			// exception skips the network request inside the same try.
			throw new SecurityException("Location permission refused.");
		}
	}

	@Test
	@Config(shadows = RefusingLocationManager.class)
	public void aRefusedRegistrationIsReportedAsCodeOne() {
		// setup() is enough on its own, since the failure is reported during onCreate.
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals(Collections.singletonList("nativeLocationFailed 1 Location permission refused."), NativeSide.calls);
	}
}
