/*
 * Stores an icon number, package and activity for one widget entry, with fields starting at 0 and
 * empty strings so that print works on a fresh instance before any setter is called.
 */
package org.pelrolor.monster.widgets.free.objects;

import android.util.Log;

import org.pelrolor.monster.widgets.free.values.Values;

/**
 * Helper class to store information about installed application widgets
 * 
 */
public class AppWidget
{
	private static final String TAG = "AppWidget";
	private Integer mIcon = 0;
	private String mPackage = "";
	private String mActivity = "";

	public Integer getIcon()
	{
		return mIcon;
	}

	public void setIcon(Integer pIcon)
	{
		this.mIcon = pIcon;
	}

	public String getPackage()
	{
		return mPackage;
	}

	public void setPackage(String pPackage)
	{
		this.mPackage = pPackage;
	}

	public String getActivity()
	{
		return mActivity;
	}

	public void setActivity(String pActivity)
	{
		this.mActivity = pActivity;
	}

	public void print()
	{
		// The icon number becomes the first line, followed by package and activity; setting any of
		// the three to null makes this chain throw NullPointerException.
		Log.i(TAG, this
				.getIcon()
				.toString()
				.concat(Values.NEW_LINE)
				.concat(this.getPackage()).concat(Values.NEW_LINE)
				.concat(this.getActivity()));
	}
}
