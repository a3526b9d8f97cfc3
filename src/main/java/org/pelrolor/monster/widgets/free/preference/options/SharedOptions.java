/*
 * Wraps one private SharedPreferences file with typed save and read helpers, and uses boolean
 * flags in it to decide whether to open the newspaper, EULA, rating and my-apps screens. Each save
 * opens an editor, writes one key and commits before returning. The readers fall back to fixed
 * defaults: an empty string, false, or 1. The check methods launch their screen only while the
 * flag reads false, and no method in this class sets those flags, so every call shows the screen
 * until something stores true under that key.
 */
package org.pelrolor.monster.widgets.free.preference.options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.pelrolor.monster.widgets.free.AcEULA;
import org.pelrolor.monster.widgets.free.AcMyApps;
import org.pelrolor.monster.widgets.free.AcNewspaper;
import org.pelrolor.monster.widgets.free.AcRateMeWith5Stars;
import org.pelrolor.monster.widgets.free.values.Extras;

/**
 * Class for memorizing and reading some Shared Preferences
 * */
public class SharedOptions
{
	/** Preference file name */
	public static final String PREFERENCE_FILE = "preference_monster_widgets_full";

	/**
	 * Saves some text String to shared preferences
	 * 
	 * @param c
	 *            Context of the application
	 * @param key
	 *            Key name to refer the value
	 * @param value
	 *            String to be saved
	 */
	public static void savePreferences(Context c, String key, String value)
	{
		// All three save overloads must use the same file as the readers below, or the check
		// methods would never see the saved flags.
		SharedPreferences.Editor prefs = c.getSharedPreferences(
				PREFERENCE_FILE, Context.MODE_PRIVATE)
				.edit();
		prefs.putString(key, value);
		// commit writes to disk on the calling thread and blocks until the write finishes.
		prefs.commit();
	}

	/**
	 * Saves some integer value to shared preferences
	 * 
	 * @param c
	 *            Context of the application
	 * @param key
	 *            Key name to refer the value
	 * @param value
	 *            Integer value to be saved
	 */
	public static void savePreferences(Context c, String key, int value)
	{
		SharedPreferences.Editor prefs = c.getSharedPreferences(
				PREFERENCE_FILE, Context.MODE_PRIVATE)
				.edit();
		prefs.putInt(key, value);
		prefs.commit();
	}

	/**
	 * Saves some Boolean value to preferences
	 * 
	 * @param c
	 *            Context of the application
	 * @param key
	 *            Key name to refer the value
	 * @param value
	 *            Boolean value to be saved
	 */
	public static void savePreferences(Context c, String key, boolean value)
	{
		SharedPreferences.Editor prefs = c.getSharedPreferences(
				PREFERENCE_FILE, Context.MODE_PRIVATE)
				.edit();
		prefs.putBoolean(key, value);
		prefs.commit();
	}

	/**
	 * Reads a String issued by a key from the preferences
	 * 
	 * @param c
	 *            Context of the application
	 * @param key
	 *            Key name of the value to be read
	 * @return String referred by the Key name
	 */
	public static String readPreferences(Context c, String key)
	{
		// A key that was never saved reads as the empty string, not null.
		return c.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
				.getString(key, "");
	}

	/**
	 * Reads a Boolean issued by a key from the preferences
	 * 
	 * @param c
	 *            Context of the application
	 * @param key
	 *            Key name of the value to be read
	 * @return Boolean referred by the Key name
	 */
	public static boolean readPreferencesBool(Context c, String key)
	{
		// An unset flag reads as false, which is why each check method below shows its screen on a
		// first run.
		return c
				.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
				.getBoolean(key, false);
	}

	/**
	 * Reads an Integer issued by a key from the preferences
	 * 
	 * @param c
	 *            Context of the application
	 * @param key
	 *            Key name of the value to be read
	 * @return Integer referred by the Key name
	 */
	public static int readPreferencesInt(Context c, String key)
	{
		// A key that was never saved reads as 1, not 0.
		return c.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
				.getInt(key, 1);
	}

	/**
	 * Shows the newspaper Activity if it has not been marked as shown yet
	 * 
	 * @param c
	 */
	public static void checkNewspaper(Context c)
	{
		// While KEY_NEWSPAPER is unset or false, every call opens the newspaper screen again.
		boolean not_show = readPreferencesBool(c, Extras.KEY_NEWSPAPER);
		if (!not_show) {
			Intent i = new Intent(c, AcNewspaper.class);
			c.startActivity(i);
		}
	}

	/**
	 * Shows the EULA Activity if the agreement is not accepted yet
	 * 
	 * @param activity
	 *            Activity that starts the EULA Activity for result
	 */
	public static void checkEULA(Activity activity)
	{
		// The Activity is itself a Context, so the flag comes from the same preference file as the
		// other checks.
		boolean eula = readPreferencesBool(activity, Extras.KEY_EULA);
		// If EULA is not already accepted
		if (!eula) {
			// Show the EULA Activity
			Intent in = new Intent(activity, AcEULA.class);
			// Started for result with REQUEST_EULA, so the caller's onActivityResult can tell this
			// reply apart from its other request codes, such as REQUEST_APP_INFO (3) or
			// REQUEST_EXIT (5).
			activity.startActivityForResult(in, Extras.REQUEST_EULA);
		}
	}

	/**
	 * Shows the Rate dialog Activity unless the user chose not to see it again
	 * 
	 * @param c
	 */
	public static void checkRating(Context c)
	{
		// Get shared preferences
		boolean dont_show_again = readPreferencesBool(c, Extras.EXTRA_RATE_ME_DONT_SHOW);
		// Opens the rating screen on every call while EXTRA_RATE_ME_DONT_SHOW is false or unset.
		if (!dont_show_again) {
			// Start the dialog Activity
			Intent i = new Intent(c, AcRateMeWith5Stars.class);
			c.startActivity(i);
		}

	}

	/**
	 * Shows the My Apps Activity unless the user chose not to see it again
	 * 
	 * @param c
	 */
	public static void checkMyApps(Context c)
	{
		// Get shared preferences
		boolean dont_show_again = readPreferencesBool(c, Extras.EXTRA_DONT_SHOW_MY_APPS);
		// Same pattern as checkRating, gated by the EXTRA_DONT_SHOW_MY_APPS key.
		if (!dont_show_again) {
			// Start the dialog Activity
			Intent i = new Intent(c, AcMyApps.class);
			c.startActivity(i);
		}

	}
}
