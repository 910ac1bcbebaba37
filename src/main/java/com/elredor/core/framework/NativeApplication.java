/*
 * Builds the engine's Android side each time the activity is created: init replaces the single
 * instance, then start makes a fresh root layout and reads the screen size. It then gives the
 * activity to the dialog managers, the vibrator and the rotation manager, and registers for
 * location updates. Engine code reaches all of these through getInstance() and the getters, and
 * queues work with processEvent into the scheduler. Lifecycle calls go only to the scheduler and
 * the rotation manager, so the dialog managers, vibrator and location listener never hear of
 * pause, resume or stop.
 */
package com.elredor.core.framework;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.elredor.core.util.ActivityAdapter;
import com.elredor.core.util.RotationManagerChromium;
import com.elredor.core.util.Vibrator;

/**
 * Joins the activity to the services that the engine calls. The activity hands itself in with
 * {@link #init(Activity)}, which makes a new instance for it, and forwards its lifecycle.
 */
public class NativeApplication {

	/**
	 * Null until the first init, and each init replaces it, so getInstance() returns null until
	 * onCreate has run.
	 */
	private static NativeApplication				instance				= null;

	private Activity								activity				= null;
	private RelativeLayout							layout					= null;
	/**
	 * Set only in start, so width and height keep the display size seen at init.
	 */
	private int										width					= 0;
	private int										height					= 0;

	private final Scheduler							scheduler				= new Scheduler();
	private final NativeTextDialogManager			textDialogManager		= new NativeTextDialogManager();
	private final NativeProgressDialogManager		progressDialogManager	= new NativeProgressDialogManager();
	private final Vibrator							vibrator				= new Vibrator();
	private final RotationManagerChromium			rotationManager			= new RotationManagerChromium();
	private final NativeLocationListener			locationListener		= new NativeLocationListener();
	/**
	 * Every lifecycle call goes to these listeners in array order, so the scheduler always pauses
	 * and resumes before the rotation manager.
	 */
	private final ActivityAdapter[]					lifecycleListeners		= { scheduler, rotationManager };

	public static NativeApplication getInstance() {
		return instance;
	}

	/**
	 * Sets a new root layout as the activity's content view and initializes the services with the
	 * activity.
	 */
	public static void init(Activity activity) {
		// Set first: the services reach the application through getInstance() as they start.
		instance = new NativeApplication();
		instance.start(activity);
	}

	private void start(Activity activity) {
		this.activity = activity;
		this.layout = new RelativeLayout(activity);
		activity.setContentView(this.layout);

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		this.width = metrics.widthPixels;
		this.height = metrics.heightPixels;

		this.textDialogManager.init(activity);
		this.progressDialogManager.init(activity);
		this.vibrator.init(activity);
		// The listener is added before startListening, so it is in place when readings begin.
		this.rotationManager.init(activity);
		this.rotationManager.addRotationListener(new NativeRotationListener());
		this.rotationManager.startListening();
		// Called last: a SecurityException here goes to the location listener as an error and is
		// never thrown out of init.
		requestLocationUpdates();
	}

	private void requestLocationUpdates() {
		LocationManager locationManager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
		try {
			// A minimum time and distance of zero ask for every update. If the GPS request throws,
			// the network request below is skipped, so the listener gets one error, not two.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this.locationListener);
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this.locationListener);
		}
		catch (SecurityException se) {
			// 1 is the code the listener gives a refusal by the user.
			this.locationListener.onError(1, se.getMessage());
		}
	}

	public void onPause() {
		for (ActivityAdapter listener : this.lifecycleListeners) {
			listener.onPause();
		}
	}

	public void onResume() {
		for (ActivityAdapter listener : this.lifecycleListeners) {
			listener.onResume();
		}
	}

	public void onStop() {
		for (ActivityAdapter listener : this.lifecycleListeners) {
			listener.onStop();
		}
	}

	/**
	 * The scheduler runs the event at once on the calling thread, unless it is paused, in which
	 * case the event waits for onResume.
	 */
	public void processEvent(Runnable event) {
		this.scheduler.processEvent(event);
	}

	public Activity getActivity() {
		return this.activity;
	}

	public RelativeLayout getLayout() {
		return this.layout;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public Scheduler getScheduler() {
		return this.scheduler;
	}

	public NativeTextDialogManager getTextDialogManager() {
		return this.textDialogManager;
	}

	public NativeProgressDialogManager getProgressDialogManager() {
		return this.progressDialogManager;
	}

	public Vibrator getVibrator() {
		return this.vibrator;
	}

	public RotationManagerChromium getRotationManager() {
		return this.rotationManager;
	}
}
