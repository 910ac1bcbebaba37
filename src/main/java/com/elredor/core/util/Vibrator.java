/*
 * Wraps the platform vibration service behind an explicit lifecycle: init looks the service up
 * once, end clears it, and the other calls, apart from isInitialized, throw IllegalStateException
 * until init has run.
 */
package com.elredor.core.util;

import android.content.Context;

public class Vibrator {

	private boolean initialized;
	
	private Context context = null;
	private android.os.Vibrator vibrator = null;

	/**
	 * Rejects a null context, and rejects a second init unless end has run in between.
	 */
	public void init(Context appContext) {
		if (appContext == null) {
			throw new NullPointerException("The given context cannot be null.");
		}
		if (this.initialized) {
			throw new IllegalStateException("Trying to initialize an already initialized vibrator.");
		}

		this.context = appContext;
		// canVibrate reports whether this lookup returned a vibrator.
		this.vibrator = (android.os.Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

		this.initialized = true;
	}
	
	public void end() {
		if (!this.initialized) {
			throw new IllegalStateException("Trying to end a non initialized vibrator.");
		}

		this.vibrator = null;
		this.context = null;

		this.initialized = false;
	}
	
	public boolean isInitialized() {
		return this.initialized;
	}

	public void setContext(Context appContext) {
		if (appContext == null) {
			throw new NullPointerException("The given context cannot be null.");
		}
		if (!this.initialized) {
			throw new IllegalStateException("The vibrator has not been initialized yet.");
		}

		// Only the stored context changes; the vibrator looked up in init is kept.
		this.context = appContext;
	}

	public void vibrate(long milliseconds) {
		if (!this.initialized) {
			throw new IllegalStateException("The vibrator has not been initialized yet.");
		}

		this.vibrator.vibrate(milliseconds);
	}

	public void vibrate(long[] pattern) {
		if (!this.initialized) {
			throw new IllegalStateException("The vibrator has not been initialized yet.");
		}

		// So that we always start on the silence.
		long[] newPattern = new long[pattern.length + 1];
		// Platform patterns alternate off and on durations, starting with off, so {200, 100}
		// becomes {0, 200, 100}: vibrate 200 ms at once, then pause 100 ms.
		newPattern[0] = 0;
		System.arraycopy(pattern, 0, newPattern, 1, pattern.length);

		try {
			// A repeat index of -1 plays the pattern once.
			this.vibrator.vibrate(newPattern, -1);
		}
		catch (SecurityException se) {
			Log.log(Log.LogLevel.IDTK_LOG_ERROR, "ERROR: Trying to vibrate but a security exception was thrown: " + se.toString());
		}
	}

	public boolean canVibrate() {
		if (!this.initialized) {
			throw new IllegalStateException("The vibrator has not been initialized yet.");
		}

		return (this.vibrator != null);
	}

	public void cancel() {
		if (!this.initialized) {
			throw new IllegalStateException("The vibrator has not been initialized yet.");
		}

		this.vibrator.cancel();
	}
}
