/*
 * Adds shadow sensors before launching MainActivity, because NativeApplication picks and registers
 * its rotation sensors during onCreate. Readings are then fed through ShadowSensorManager, and the
 * forwarded degrees are read from NativeSide.calls. The tests cover the sensor order reported by
 * getOrientationSensorTypeUsed and throttling by the update interval. They also cover switching
 * away from a sensor that gives NaN, and unregistering and registering again across pause, stop
 * and resume.
 */
package com.elredor.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.elredor.core.framework.NativeApplication;
import com.elredor.stubs.NativeSide;
import com.elredor.sumon.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RotationManagerChromiumTest {

	private ShadowSensorManager sensorManager;
	private ActivityController<MainActivity> controller;

	@Before
	public void reset() {
		NativeSide.reset();
		// Taken from the application context so that the sensors added here are the ones the
		// launched activity finds.
		sensorManager = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
	}

	private Sensor addSensor(int type) {
		Sensor sensor = ShadowSensor.newInstance(type);
		sensorManager.addSensor(sensor);
		return sensor;
	}

	private RotationManagerChromium launch() {
		// The controller is kept so tests can drive the real lifecycle, which reaches the rotation
		// manager through NativeApplication.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return NativeApplication.getInstance().getRotationManager();
	}

	/** Sends a reading once the update interval has passed. */
	private void send(Sensor sensor, float... values) {
		// The clock moves 40 ms before each reading, so readings are always 40 ms apart.
		ShadowSystemClock.advanceBy(Duration.ofMillis(40));
		sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
	}

	private static void assertLastRotation(double pitch, double roll, double heading) {
		// Only the last call is parsed, and each angle is compared within 1e-3 degrees.
		String[] call = NativeSide.calls.get(NativeSide.calls.size() - 1).split(" ");
		assertEquals("nativeRotationChanged", call[0]);
		assertEquals(pitch, Double.parseDouble(call[1]), 1e-3);
		assertEquals(roll, Double.parseDouble(call[2]), 1e-3);
		assertEquals(heading, Double.parseDouble(call[3]), 1e-3);
	}

	@Test
	public void aRotationVectorReadingReachesTheNativeSideInDegrees() {
		Sensor rotationVector = addSensor(Sensor.TYPE_ROTATION_VECTOR);
		RotationManagerChromium rotationManager = launch();
		// With only a rotation vector sensor present, type 2 is reported.
		assertEquals(2, rotationManager.getOrientationSensorTypeUsed());

		// A quarter turn about the z axis, as a unit quaternion (x, y, z, w).
		send(rotationVector, 0f, 0f, (float) Math.sin(Math.PI / 4), (float) Math.cos(Math.PI / 4));

		// One reading gives one call, with heading 90 and no pitch or roll.
		assertEquals(1, NativeSide.calls.size());
		assertLastRotation(0, 0, 90);
	}

	@Test
	public void readingsAreThrottledToTheUpdateInterval() {
		Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
		// With a 0.1 s interval and 40 ms between readings, the first reading after the 1 s
		// advance passes. The readings 40 and 80 ms later are dropped, and the one at 120 ms
		// passes.
		launch().setUpdateIntervalInSeconds(0.1);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		send(orientation, 10f, 0f, 0f);
		assertEquals(1, NativeSide.calls.size());

		send(orientation, 20f, 0f, 0f);
		send(orientation, 30f, 0f, 0f);
		assertEquals(1, NativeSide.calls.size());
		send(orientation, 40f, 0f, 0f);
		assertEquals(2, NativeSide.calls.size());
		// The orientation sensor's azimuth of 40 becomes a heading of 360 minus 40, that is 320.
		assertLastRotation(0, 0, 320);
	}

	@Test
	public void withoutARotationVectorTheNextSensorSetIsUsed() {
		Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor magneticField = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
		RotationManagerChromium rotationManager = launch();
		// An accelerometer and a magnetic field sensor without a rotation vector give type 3.
		assertEquals(3, rotationManager.getOrientationSensorTypeUsed());

		// Lying flat with magnetic north along the device's x axis: the top points west.
		send(accelerometer, 0f, 0f, 9.81f);
		// An accelerometer reading alone forwards nothing. After a magnetic reading and another
		// accelerometer reading, exactly one call has been made.
		assertTrue(NativeSide.calls.isEmpty());
		send(magneticField, 30f, 0f, -40f);
		send(accelerometer, 0f, 0f, 9.81f);
		assertEquals(1, NativeSide.calls.size());
		assertLastRotation(0, 0, 90);
	}

	@Test
	public void theOrientationSensorIsTheLastFallbackAndNoneMeansNoRotation() {
		RotationManagerChromium none = launch();
		// No sensors at all gives type 0 and no registered listener.
		assertEquals(0, none.getOrientationSensorTypeUsed());
		assertTrue(sensorManager.getListeners().isEmpty());

		Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
		// A second launch builds a new NativeApplication, which now finds the orientation sensor
		// added after the first launch.
		RotationManagerChromium rotationManager = launch();
		assertEquals(4, rotationManager.getOrientationSensorTypeUsed());
		send(orientation, 90f, 10f, -20f);
		// Orientation values (90, 10, -20) become pitch -10, roll 20 and heading 360 minus 90,
		// that is 270.
		assertEquals(Collections.singletonList("nativeRotationChanged -10.0 20.0 270.0"), NativeSide.calls);
	}

	@Test
	public void aNaNAngleFallsBackToTheOrientationSensor() {
		Sensor rotationVector = addSensor(Sensor.TYPE_ROTATION_VECTOR);
		Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
		RotationManagerChromium rotationManager = launch();
		assertEquals(2, rotationManager.getOrientationSensorTypeUsed());

		// A NaN reading forwards nothing and makes the manager switch to the next sensor
		// available.
		send(rotationVector, Float.NaN, Float.NaN, Float.NaN, Float.NaN);
		assertTrue(NativeSide.calls.isEmpty());

		// After the switch, the rotation vector listener is gone and the orientation listener is
		// registered.
		assertEquals(4, rotationManager.getOrientationSensorTypeUsed());
		assertFalse(sensorManager.hasListener(rotationManager, rotationVector));
		assertTrue(sensorManager.hasListener(rotationManager, orientation));
		send(orientation, 90f, 0f, 0f);
		assertLastRotation(0, 0, 270);
	}

	@Test
	public void pauseAndStopUnregisterAndResumeRegistersAgain() {
		Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
		RotationManagerChromium rotationManager = launch();
		assertTrue(sensorManager.hasListener(rotationManager, orientation));

		// Pausing unregisters the listener, so the 90 degree reading sent below is lost and never
		// appears in the calls.
		controller.pause();
		assertFalse(sensorManager.hasListener(rotationManager, orientation));
		send(orientation, 90f, 0f, 0f);
		controller.resume();
		assertTrue(sensorManager.hasListener(rotationManager, orientation));

		// Stop unregisters as well, and restart followed by resume registers again.
		controller.pause().stop();
		assertFalse(sensorManager.hasListener(rotationManager, orientation));
		controller.restart().resume();
		assertTrue(sensorManager.hasListener(rotationManager, orientation));
		send(orientation, 180f, 0f, 0f);
		// Only the 180 reading arrives. Negating a zero pitch and roll prints -0.0, and 360 minus
		// 180 gives 180.
		assertEquals(Arrays.asList("nativeRotationChanged -0.0 -0.0 180.0"), NativeSide.calls);
	}
}
