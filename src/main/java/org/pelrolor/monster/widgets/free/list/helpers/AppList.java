/*
 * Asks the package manager for every activity that answers a MAIN intent with the LAUNCHER
 * category. It passes each one's icon, label, package and class name to the caller, which must be
 * both a Context and an item collector.
 */
package org.pelrolor.monster.widgets.free.list.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.pelrolor.monster.widgets.free.interfaces.IListApplicationItem;

/**
 * Finds the installed applications that the launcher can start
 * 
 */
public class AppList {

	/**
	 * Hands every activity that answers MAIN / LAUNCHER to the caller's list
	 * 
	 * @param list
	 *            - the calling context, which collects the items
	 */
	public static <T extends Context & IListApplicationItem> void getInstalledApps(T list) {
		PackageManager pm = list.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// With no matching activity the loop adds nothing, and the caller's list stays as it was.
		for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
			ActivityInfo activity = info.activityInfo;
			list.addItem(info.loadIcon(pm), info.loadLabel(pm).toString(),
					activity.packageName, activity.name);
		}
	}
}
