/*
 * Immutable span in seconds, held as a double so fractions are kept.
 */
package com.elredor.core.util;

/**
 * A span of time.
 */
public class Time {

	private final double timeInSeconds;

	public Time(double timeInSeconds) {
		this.timeInSeconds = timeInSeconds;
	}

	public double getTimeInSeconds() {
		return this.timeInSeconds;
	}
}
