package org.pelrolor.monster.widgets.free.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Interface to make (Application)ListItem
 * with image view and text view
 * 
 */
public interface IListApplicationItem {

	/**
	 * 
	 * @param icon
	 *            - The icon drawable for the application item
	 * @param label
	 *            - The application item label
	 * @param packageName
	 *            - The application package name
	 * @param activityName
	 *            - The application activity name
	 */
	void addItem(Drawable icon, String label, String packageName, String activityName);
}
