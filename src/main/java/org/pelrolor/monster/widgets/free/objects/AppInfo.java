/*
 * Holds one app's display name, package, activity and icon as plain mutable fields with no
 * defaults, and logs the three text fields at info level, one per line.
 */
package org.pelrolor.monster.widgets.free.objects;

import android.graphics.drawable.Drawable;
import android.util.Log;

import org.pelrolor.monster.widgets.free.values.Values;

public class AppInfo
{
	private static final String TAG = "AppInfo";
	private String mName;
	private String mPackage;
	private String mActivity;
	private Drawable mIcon;

	public String getName()
	{
		return mName;
	}

	public void setName(String pName)
	{
		this.mName = pName;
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

	public Drawable getIcon()
	{
		return mIcon;
	}

	public void setIcon(Drawable pIcon)
	{
		this.mIcon = pIcon;
	}

	public void print()
	{
		// concat is called on each returned value, so a null name throws NullPointerException, and
		// so does a null package or activity passed in; the icon is never logged.
		Log.i(TAG, this
				.getName()
				.concat(Values.NEW_LINE)
				.concat(this.getPackage()).concat(Values.NEW_LINE)
				.concat(this.getActivity()));
	}
}
