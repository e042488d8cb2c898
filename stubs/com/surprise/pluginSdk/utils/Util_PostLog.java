/*
 * Stand-in for the analytics SDK, which is not to be had here: it sends nothing, it counts and
 * prints the start-up log that the game posts.
 */
package com.surprise.pluginSdk.utils;

import android.content.Context;

public class Util_PostLog {
	public static int posted;

	public static void postBaseLog(Context context) {
		posted++;
		System.out.println("Util_PostLog: base log of " + context.getPackageName());
	}
}
