/*
 * Keeps per-widget settings in a private preference file separate from SharedOptions. Each key is
 * a fixed prefix plus the widget id, so widget 7 uses icon_7, package_7 and activity_7.
 * saveWidgetPref writes all three keys in one commit. The load methods read each key back,
 * returning -1 or an empty string when it is absent. deleteWidgetPref removes the keys again, one
 * commit per key.
 */
package org.pelrolor.monster.widgets.free.preference.options;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class WidgetOptions {
	/** Preference file name */
	private static final String PREF_FILE_NAME = "preference_monster_widgets_options";

	/** Prefix for preference name for the widget title */
	 private static final String PREF_PREFIX_TITLE = "text_";
	
	/** Prefix for preference name for pressing the icon */
	 private static final String PREF_PREFIX_ICON = "icon_";

	/** Prefix for preference name for package name */
	 private static final String PREF_PREFIX_PACKAGE = "package_";

	/** Prefix for preference name for activity name */
	 private static final String PREF_PREFIX_ACTIVITY = "activity_";

	 /**
	  * Saves persistent widget preferences
	  *
	  * @param context - context of the application
	  * @param appWidgetId - id of appWidgetId
	  * @param pack - package name
	  * @param activity - activity name
	  * @param icon - icon id
	  */
	 public static void saveWidgetPref(Context context, Integer appWidgetId, String pack, 
	   String activity, int icon) {
	  // The three puts go into one editor and are written by a single commit, so a load never sees
	  // only part of a widget's settings.
	  SharedPreferences.Editor prefs = context.getSharedPreferences(
		PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
	  // appWidgetId is an Integer, so a null id throws NullPointerException at toString before
	  // anything is written.
	  prefs.putInt(PREF_PREFIX_ICON.concat((appWidgetId).toString()), icon);
	  prefs.putString(PREF_PREFIX_PACKAGE.concat((appWidgetId).toString()), pack);
	  prefs.putString(PREF_PREFIX_ACTIVITY.concat((appWidgetId).toString()), activity);
	  prefs.commit();
	 }
	 
	 /**
	  * Loads image ID preferences
	  *
	  * @param context - context of the application
	  * @param appWidgetId - id of appWidgetId
	  *
	  * @return icon id or -1 if not exists 
	  */
	 public static int loadIconPref(Context context, Integer appWidgetId) {
	  SharedPreferences prefs = context.getSharedPreferences(
		PREF_FILE_NAME, Context.MODE_PRIVATE);
	     // -1 is returned for an id with no saved icon, which lets callers tell an unconfigured
	     // widget from a stored one.
	     return prefs.getInt(PREF_PREFIX_ICON.concat((appWidgetId).toString()), -1);
	  }
	 

	 /**
	  * Loads package preferences
	  *
	  * @param context - context of the application
	  * @param appWidgetId - id of appWidgetId
	  *
	  * @return String with the package or empty string if not exists 
	  */
	 public static String loadPackagePref(Context context, Integer appWidgetId) {
	  SharedPreferences prefs = context.getSharedPreferences(
		PREF_FILE_NAME, Context.MODE_PRIVATE);
	     // The empty string means no package was saved for this id; the same holds for
	     // loadActivityPref.
	     return prefs.getString(PREF_PREFIX_PACKAGE.concat((appWidgetId).toString()), "");
	  }
	 

	 /**
	  * Loads activity preferences
	  *
	  * @param context - context of the application
	  * @param appWidgetId - id of appWidgetId
	  *
	  * @return String with the activity or empty string if not exists 
	  */
	 public static String loadActivityPref(Context context, Integer appWidgetId) {
	  SharedPreferences prefs = context.getSharedPreferences(
		PREF_FILE_NAME, Context.MODE_PRIVATE);
	     return prefs.getString(PREF_PREFIX_ACTIVITY.concat((appWidgetId).toString()), "");
	  }
	 

	 /**
	  * Deletes the widget preferences
	  *
	  * @param context - context of the application
	  * @param appWidgetId - id of appWidgetId
	  */
	 public static void deleteWidgetPref(Context context, Integer appWidgetId) {
	  SharedPreferences.Editor prefs = context.getSharedPreferences(
		PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
	  // The text_ key is removed as well, though saveWidgetPref never writes it, and removing an
	  // absent key changes nothing. Each remove is committed on its own, so the four keys go out
	  // in four separate writes.
	  prefs.remove(PREF_PREFIX_TITLE.concat((appWidgetId).toString())).commit();
	  prefs.remove(PREF_PREFIX_ICON.concat((appWidgetId).toString())).commit();
	  prefs.remove(PREF_PREFIX_PACKAGE.concat((appWidgetId).toString())).commit();
	  prefs.remove(PREF_PREFIX_ACTIVITY.concat((appWidgetId).toString())).commit();
	 }
	 
	 /**
	  * Prints the number of stored preferences
	  * @param context
	  */
	 public static void loadAllTitlePrefs(Context context) {
	  SharedPreferences prefs = context.getSharedPreferences(
		PREF_FILE_NAME, Context.MODE_PRIVATE);
	         // getAll returns every key in the file, for all widgets, not just titles. With one
	         // widget saved through saveWidgetPref this prints 3; with two widgets it prints 6.
	         Map<?,?> map = prefs.getAll();
	         System.out.println("Map size: "+ map.size()); 
	 }
	 
	
}
