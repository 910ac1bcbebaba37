/*
 * Adds an error callback with a numeric code to Android's LocationListener, so one object gets
 * both locations and failures.
 */
package com.elredor.core.util;

import android.location.LocationListener;

/**
 * A {@link LocationListener} that Android's LocationManager feeds, which also hears of the errors
 * met while the location updates are requested.
 */
public interface LocationManagerListener extends LocationListener {

	public void onError(int errorCode, String errorMessage);
}
