/*
 * Stand-in for the OpenFeint SDK (not served): no leaderboard server can be reached here, so the
 * dashboard only logs that the leaderboards were asked for, naming the app that OpenFeint was set
 * up for.
 */
package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.OpenFeint;

public class Dashboard {

	public static void openLeaderboards() {
		Log.i("OpenFeint", "Leaderboards asked for by " + OpenFeint.getSettings().name);
	}
}
