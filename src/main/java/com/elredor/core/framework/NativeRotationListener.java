/*
 * Wraps each rotation reading in an event for the current NativeApplication's scheduler, so the
 * native call runs in order with other engine events and is held while paused.
 */
package com.elredor.core.framework;

import com.elredor.core.util.RotationListener;

/**
 * This implementation of a {@link RotationListener} forwards the rotation
 * events it receives to the native side.
 */
public class NativeRotationListener implements RotationListener {

	public void rotationChanged(final float pitch, final float roll, final float heading) {
		NativeApplication.getInstance().processEvent(new Runnable() {
			@Override
			public void run() {
				nativeRotationChanged(pitch, roll, heading);
			}
		});
	}

	private native void nativeRotationChanged(float pitch, float roll, float heading);
}
