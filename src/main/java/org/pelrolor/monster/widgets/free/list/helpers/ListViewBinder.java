package org.pelrolor.monster.widgets.free.list.helpers;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/**
 * Binder for the ListView<br>
 * Setting the image of the list item as drawable of them
 * 
 */
public class ListViewBinder implements SimpleAdapter.ViewBinder {
	private static final String TAG = "ListViewBinder";

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {

		boolean result = false;

		// Handles only ImageView views with Drawable data. Returning false lets SimpleAdapter bind
		// every other pair itself.
		if ((view instanceof ImageView) & (data instanceof Drawable)) {

			try {
				((ImageView) view).setImageDrawable((Drawable) data);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}

			// Reports the view as bound even when setting the drawable threw, so the adapter skips
			// its default binding.
			result = true;
		}

		return result;
	}

}
