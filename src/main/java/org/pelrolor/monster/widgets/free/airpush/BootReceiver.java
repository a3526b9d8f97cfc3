package org.pelrolor.monster.widgets.free.airpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

/**
 * Starts the Service required by Airpush
 * 
 */
public class BootReceiver extends BroadcastReceiver {

	public static final String AD_AIRPUSH = "airpush";
	public static final String AD_ID = "16433";

	/**
	 * Building the Airpush object is the whole action. The instance is not kept.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		new Airpush(context, AD_ID, AD_AIRPUSH, false);
	}
}
