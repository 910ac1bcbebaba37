/*
 * Each level carries an android.util.Log priority, and every message goes out under one fixed tag.
 */
package com.elredor.core.util;

/**
 * Writes to Android's log at the priority of the given level.
 */
public class Log {

	public enum LogLevel {
		IDTK_LOG_DEBUG(android.util.Log.DEBUG),
		IDTK_LOG_ERROR(android.util.Log.ERROR);

		private final int priority;

		private LogLevel(int priority) {
			this.priority = priority;
		}
	}

	private static final String TAG = "elredor";

	public static void log(LogLevel level, String message) {
		// println takes the priority directly, so a new level needs only a new constant.
		android.util.Log.println(level.priority, TAG, message);
	}
}
