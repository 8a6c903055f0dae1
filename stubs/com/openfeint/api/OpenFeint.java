/*
 * Stand-in for the OpenFeint SDK (not served), a leaderboard and sign-in service that is not
 * rebuilt here: initialize only keeps the settings that it is given.
 */
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {

	private static OpenFeintSettings settings;

	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		OpenFeint.settings = settings;
	}

	public static OpenFeintSettings getSettings() {
		return settings;
	}
}
