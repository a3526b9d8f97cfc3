/*
 * Home-screen widget provider that turns each widget into an icon which launches an app. For every
 * widget id, updateAppWidget loads the icon, package and activity saved under that id in
 * WidgetOptions and builds the click intent from them. Deleting widgets removes the saved
 * preferences for each deleted id.
 */
package org.pelrolor.monster.widgets.free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import org.pelrolor.monster.widgets.free.preference.options.WidgetOptions;

/**
 * 
 * 
 * Provider for widget 2x2
 *
 */
public class Widget2x2 extends AppWidgetProvider {

	// log
	private static final String TAG = "Widget2x2";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		// Each id is updated on its own, because every id has its own saved icon and target
		// activity.
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.d(TAG, "onDeleted");

		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			// Only the entries of the deleted ids are removed. Widgets that remain keep their
			// settings.
			WidgetOptions.deleteWidgetPref(context, appWidgetIds[i]);
		}
	}

	/**
	 * The id is boxed to Integer here, so it must not be null, since toString is called on it for
	 * the log line.
	 */
	public static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, Integer appWidgetId) {
		Log.d(TAG, "updateAppWidget appWidgetId=" + appWidgetId.toString());
		
		int icon = WidgetOptions.loadIconPref(context, appWidgetId);
		CharSequence packageName = WidgetOptions.loadPackagePref(context, appWidgetId);
		CharSequence className = WidgetOptions.loadActivityPref(context, appWidgetId);

		// run app when click on icon
		Intent luncherApp = new Intent();
		luncherApp.setAction("android.intent.action.MAIN");
		luncherApp.addCategory("android.intent.category.LAUNCHER");
		// The saved package and activity must both be present, because toString is called on each
		// of them.
		luncherApp.setClassName(packageName.toString(), className.toString());
		// The new-task flag is needed because the launch starts from the widget host, not from an
		// activity of this app.
		luncherApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// Request code 0 is used for all widgets. Intents that differ in their target component
		// still get separate PendingIntents, so two widgets that launch the same activity share
		// one.
		PendingIntent piLuncher = PendingIntent.getActivity(context, 0, luncherApp, 0);
		
		// set image on widget
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_2x2);
		views.setImageViewResource(R.id.ib_icon, icon);

		// run launcher when icon is clicked
		views.setOnClickPendingIntent(R.id.ib_icon, piLuncher);

		// update widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}
