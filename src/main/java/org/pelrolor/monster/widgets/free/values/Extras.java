/*
 * Collects request and result codes for Activity results and the preference key strings read
 * through SharedOptions. Codes 3 to 8 are all distinct, so a single onActivityResult switch can
 * tell them apart.
 */
package org.pelrolor.monster.widgets.free.values;

/**
 * Class for keeping values needed for so called Extras (used by Activities)
 * */
public class Extras
{

	// Extras
	public static final	int			RESULT_APP_INFO						= 4;
	public static final	int			REQUEST_APP_INFO					= 3;
	public static final	int			RESULT_EXIT_YES						= 6;
	public static final	int			RESULT_EXIT_NO						= 7;
	public static final	int			REQUEST_EXIT						= 5;

	// Preferences
	public static final	String		EXTRA_RATE_ME_DONT_SHOW				= "EXTRA_RATE_ME_DONT_SHOW";
	/**
	 * The constant's name differs from the text it holds; EXTRA_DONT_SHOW_APPS is the key actually
	 * stored in the preference file.
	 */
	public static final	String		EXTRA_DONT_SHOW_MY_APPS				= "EXTRA_DONT_SHOW_APPS";
	public static final	String		KEY_NEWSPAPER						= "KEY_NEWSPAPER";
	public static final	String		KEY_NO_ADS							= "KEY_NO_ADS";
	
	// EULA agreement
	public static final	int			REQUEST_EULA						= 8;
	public static final	String		KEY_EULA							= "KEY_EULA";
}
