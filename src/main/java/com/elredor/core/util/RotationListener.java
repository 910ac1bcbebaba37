/*
 * Callback taking the pitch, roll and heading of each rotation reading.
 */
package com.elredor.core.util;

/**
 * Hears of the device's rotation, in degrees.
 */
public interface RotationListener {

	public void rotationChanged(float pitch, float roll, float heading);
}
