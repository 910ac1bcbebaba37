/*
 * Forwards Android location callbacks to native code, always by wrapping the native call in a
 * Runnable handed to NativeApplication.processEvent rather than calling it directly from the
 * callback. Location fixes go to nativeLocationUpdated, and failures go to nativeLocationFailed.
 * Failure code 1 means every counted provider is disabled, and code 2 means a provider status
 * problem.
 */
package com.elredor.core.framework;

import android.location.Location;
import android.location.LocationProvider;
import android.os.Bundle;

import com.elredor.core.util.LocationManagerListener;

/**
 * This implementation of a {@link LocationManagerListener} forwards the
 * location events it receives to the native side.
 */
public class NativeLocationListener implements LocationManagerListener {
	
	/**
	 * Starts at 2. Each disable decrements it and each enable increments it. Example: two disables
	 * take it from 2 to 0 and send one failure; a further disable reaches -1 and sends nothing.
	 */
	private int	enabledProviders = 2;	
	
	private void notifyNativeLocationUpdate(final Location location) {		
		NativeApplication.getInstance().processEvent(new Runnable() {
			@Override
			public void run() {			
				// A null location is dropped inside the queued event, so no native call happens.
				if(location != null) {					
					// Longitude is passed before latitude. The float speed and accuracy are
					// widened to double.
					nativeLocationUpdated(location.getLongitude(), location.getLatitude(), location.getAltitude(), location.getTime(), location.getSpeed(), location.getAccuracy());				
				}      
			}
		});	
	}
	
	
    public void onLocationChanged(Location location) {   
			notifyNativeLocationUpdate(location);	
    }

    public void onProviderDisabled (String provider) {    
    	--this.enabledProviders;
    	
    	if(this.enabledProviders==0) {
    		NativeApplication.getInstance().processEvent(new Runnable() {
    			@Override
    			public void run() {			
    				nativeLocationFailed(1, "Provider disabled by the user.");   
    			}
    		});  
    	}
    }

    private native void nativeLocationFailed(int errorCode, String errorMessage);

    public void onProviderEnabled (String provider) {
    	++this.enabledProviders;
    }
    
    public void onStatusChanged (String provider, int status, Bundle extras) {
    	// Any other status, such as AVAILABLE, sends nothing. Both failing statuses share code 2
    	// and differ only in the message.
    	if (status==LocationProvider.OUT_OF_SERVICE) {
    		
    		NativeApplication.getInstance().processEvent(new Runnable() {
    			@Override
    			public void run() {		    				
    				nativeLocationFailed(2, "Out of service.");   
    			}
    		});  
       	}
    	else if (status==LocationProvider.TEMPORARILY_UNAVAILABLE) {
    		
    		NativeApplication.getInstance().processEvent(new Runnable() {
    			@Override
    			public void run() {		    				
    				nativeLocationFailed(2, "Temporarily unavailable.");   
    			}
    		});  
    	}
    }
    
    /**
     * The code and message are passed through unchanged.
     */
    public void onError(final int errorCode, final String errorMessage) {
    	NativeApplication.getInstance().processEvent(new Runnable() {
			@Override
			public void run() {			
				nativeLocationFailed(errorCode, errorMessage); 
			}
		});     	
    }

    private native void nativeLocationUpdated(double longitude, double latitude, double altitude, long time, double velocity, double accuracy);
}
