/*
 * Default no-op lifecycle hooks, so a subclass overrides only the calls it needs.
 */
package com.elredor.core.util;

/**
 * Base class for the listeners of the activity's lifecycle. Each method does nothing until a
 * subclass overrides it.
 */
public abstract class ActivityAdapter {

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStop() {
	}
}
