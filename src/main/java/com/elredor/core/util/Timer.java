/*
 * Adds up monotonic time across update calls; elapsedRealtimeNanos keeps counting through deep
 * sleep.
 */
package com.elredor.core.util;

import android.os.SystemClock;

/**
 * Accumulates the time that passes between updates. Each update adds the time since the last
 * update, the creation or the last reset.
 */
public class Timer {

	private long lastNanos = SystemClock.elapsedRealtimeNanos();
	private long accumNanos = 0;

	public void update() {
		long now = SystemClock.elapsedRealtimeNanos();
		this.accumNanos += now - this.lastNanos;
		this.lastNanos = now;
	}

	public Time getAccumTime() {
		// Nanoseconds divided by 1e9 as a double: 1,500,000,000 accumulated gives 1.5 seconds.
		return new Time(this.accumNanos / 1e9);
	}

	public void reset() {
		this.accumNanos = 0;
		this.lastNanos = SystemClock.elapsedRealtimeNanos();
	}
}
