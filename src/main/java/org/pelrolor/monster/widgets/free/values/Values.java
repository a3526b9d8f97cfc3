/*
 * Holds shared string constants and two helpers that open a URI with an ACTION_VIEW Intent.
 * webSite lets any failure reach the caller, for example when no app can handle the URI.
 * applicationSearch catches every exception and shows the market_not_available toast instead, so a
 * store link does nothing more than show a message when no store app is installed.
 */
package org.pelrolor.monster.widgets.free.values;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.pelrolor.monster.widgets.free.R;

public class Values {
	public static final	String		EMPTY								= "";
	public static final	String		NEW_LINE							= "\n";
	
	public static final String 		WEB_PAGE_URL						= "http://www.developer.example";
	public static final String 		TWITTER_URL						= "http://mobile.twitter.com/example_developer";
	public static final String 		FACEBOOK_URL						= "http://m.facebook.com/example_developer";
	/**
	 * Ends with id= so that a package name can be appended to form a store details link.
	 */
	public static final	String		RATING								= "http://market.android.com/details?id=";
	public static final	String		MORE_APPS							= "market://search?q=pub:\"Example%20Developer\"";
	public static final	String		PLUS_VERSION						= "market://search?q=pname:org.pelrolor.monster.widgets";
	
	
	
	public static void webSite(Context context, String url)
	{
		Uri uri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(i);
	}
	
	public static void applicationSearch(Context context, String url)
	{
		try
		{
			Uri uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(i);
		}
		catch (Exception e)
		{
			// Every Exception is caught, not only a missing handler, and each one ends in this
			// same toast.
			Toast.makeText(context,context.getResources().getString(R.string.market_not_available), Toast.LENGTH_LONG).show();
		}
	}
}
