/*
 * Every method holds the scheduler's lock while events run, so events handed in from different
 * threads never run at the same time.
 */
package com.elredor.core.framework;

import com.elredor.core.util.ActivityAdapter;

import java.util.ArrayList;

/**
 * The engine's event queue. Events run in the order they are given, on the thread that hands them
 * in or resumes the scheduler. While paused, events are held, and they run on the next resume.
 */
public class Scheduler extends ActivityAdapter {

	private final ArrayList<Runnable>	events	= new ArrayList<Runnable>();
	private boolean						paused	= false;

	public synchronized void processEvent(Runnable event) {
		this.events.add(event);
		runEvents();
	}

	@Override
	public synchronized void onPause() {
		this.paused = true;
	}

	@Override
	public synchronized void onResume() {
		this.paused = false;
		runEvents();
	}

	/**
	 * Called only with the lock held. Each event is removed before it runs, and the flag is
	 * checked before every event, so an event that pauses the scheduler leaves the rest queued.
	 */
	private void runEvents() {
		while (!this.paused && !this.events.isEmpty()) {
			this.events.remove(0).run();
		}
	}
}
