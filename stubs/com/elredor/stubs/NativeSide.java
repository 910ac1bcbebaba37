/*
 * Every shadow here writes to the same static calls list, log and reminder flag, so that state
 * lasts across tests until reset runs. Setting and reading the reminder flag act on that one
 * value. nativeRequestLog hands the current log to DebugView.setLogEntries before it returns.
 */
package com.elredor.stubs;

import com.elredor.core.framework.NativeLocationListener;
import com.elredor.core.framework.NativeProgressDialogManager;
import com.elredor.core.framework.NativeRotationListener;
import com.elredor.core.framework.NativeTextDialogManager;
import com.elredor.service.debug.DebugView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native engine, which can't be had here. Robolectric shadows of the classes that
 * declare native methods (named in robolectric.properties) receive the native calls. Each call is
 * recorded in {@link #calls}; the engine's debug log is kept in {@link #log}, and the DebugView's
 * error and warning message and its "don't remind me again" flag are kept here.
 */
public class NativeSide {

	/** Each native call, as its name and arguments joined by single spaces, in order. */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	/** The engine's debug log: each entry is its type digit followed by its text. */
	public static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	/** The message the engine gives for the reminder on the Warnings and Errors tabs. */
	private static final String ERROR_AND_WARNING_MESSAGE = "Warnings or errors were logged: see the Warnings and Errors tabs.";

	private static boolean doNotShowErrorWarningMessageAgain = false;

	/** Forgets the calls, the log and the flag, as a new start of the engine would. */
	public static void reset() {
		calls.clear();
		log.clear();
		doNotShowErrorWarningMessageAgain = false;
	}

	private static void record(Object... nameAndArguments) {
		StringBuilder call = new StringBuilder();
		for (Object part : nameAndArguments) {
			if (call.length() > 0) {
				call.append(' ');
			}
			call.append(part);
		}
		calls.add(call.toString());
	}

	@Implements(NativeTextDialogManager.class)
	public static class TextDialogs {

		@Implementation
		protected static void nativeTextDialogCancelClicked(long jniPointer) {
			record("nativeTextDialogCancelClicked", jniPointer);
		}

		@Implementation
		protected static void nativeTextDialogOkClicked(long jniPointer, String text) {
			record("nativeTextDialogOkClicked", jniPointer, text);
		}
	}

	@Implements(NativeProgressDialogManager.class)
	public static class ProgressDialogs {

		@Implementation
		protected void nativeCancelCallback(long callbackPtr) {
			record("nativeCancelCallback", callbackPtr);
		}
	}

	@Implements(NativeLocationListener.class)
	public static class Location {

		@Implementation
		protected void nativeLocationFailed(int errorCode, String errorMessage) {
			record("nativeLocationFailed", errorCode, errorMessage);
		}

		@Implementation
		protected void nativeLocationUpdated(double longitude, double latitude, double altitude, long time, double velocity, double accuracy) {
			record("nativeLocationUpdated", longitude, latitude, altitude, time, velocity, accuracy);
		}
	}

	@Implements(NativeRotationListener.class)
	public static class Rotation {

		@Implementation
		protected void nativeRotationChanged(float pitch, float roll, float heading) {
			record("nativeRotationChanged", pitch, roll, heading);
		}
	}

	@Implements(DebugView.class)
	public static class Debug {

		@Implementation
		protected void nativeDoNotShowDebugServiceViewErrorWarningMessageAgain() {
			record("nativeDoNotShowDebugServiceViewErrorWarningMessageAgain");
			doNotShowErrorWarningMessageAgain = true;
		}

		@Implementation
		protected boolean nativeGetDoNotShowDebugServiceViewErrorWarningMessageAgain() {
			record("nativeGetDoNotShowDebugServiceViewErrorWarningMessageAgain");
			return doNotShowErrorWarningMessageAgain;
		}

		@Implementation
		protected String nativeGetErrorAndWarningMessage() {
			record("nativeGetErrorAndWarningMessage");
			return ERROR_AND_WARNING_MESSAGE;
		}

		@Implementation
		protected static void nativeButtonCallback(String buttonName) {
			record("nativeButtonCallback", buttonName);
		}

		@Implementation
		protected static void nativeClearLog() {
			record("nativeClearLog");
			log.clear();
		}

		@Implementation
		protected static void nativeRequestLog() {
			record("nativeRequestLog");
			DebugView.setLogEntries(log.toArray(new String[0]));
		}
	}
}
