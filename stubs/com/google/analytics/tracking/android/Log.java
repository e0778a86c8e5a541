package com.google.analytics.tracking.android;

/**
 * Stand-in for the analytics SDK's Log, which no package registry serves: it writes to the
 * device log through android.util.Log.
 */
public class Log {

	public static void v(String message) {
		android.util.Log.v("Analytics", message);
	}
}
