/*
 * Stand-in for the Airpush ad SDK, which is not rebuilt here. It has only the constructor the
 * app calls and shows no ads: it logs that ads would start for the given app id.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {

	private static final String TAG = "Airpush";

	public Airpush(Context context, String appId, String apiKey, boolean test) {
		Log.i(TAG, "ads would start for app id " + appId + " (" + apiKey + ") in "
				+ context.getPackageName());
	}
}
