/*
 * Drives the 2x2 widget provider through real broadcasts. Two widgets with saved options must each
 * show their own icon after an update, and deleting one must clear only that widget's stored
 * package and icon.
 */
package org.pelrolor.monster.widgets.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.monster.widgets.free.preference.options.WidgetOptions;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class Widget2x2Test {

	@Test
	public void updateRedrawsEachWidgetAndDeleteDropsItsOptions() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int[] ids = widgets.createWidgets(Widget2x2.class, R.layout.widget_2x2, 2);
		WidgetOptions.saveWidgetPref(app, ids[0], "com.example.a", "com.example.a.Main", R.drawable.widget_monster_02);
		WidgetOptions.saveWidgetPref(app, ids[1], "com.example.b", "com.example.b.Main", R.drawable.widget_monster_05);

		// The update names both ids, so the provider redraws each one from its saved options once
		// the main looper is idled.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setPackage(app.getPackageName()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		shadowOf(app.getMainLooper()).idle();
		int[] icons = { R.drawable.widget_monster_02, R.drawable.widget_monster_05 };
		for (int i = 0; i < ids.length; i++) {
			ImageView icon = widgets.getViewFor(ids[i]).findViewById(R.id.ib_icon);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		// The delete broadcast names the provider component explicitly and carries one id in the
		// single-id extra.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setComponent(new ComponentName(app, Widget2x2.class))
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]));
		shadowOf(app.getMainLooper()).idle();
		assertEquals("", WidgetOptions.loadPackagePref(app, ids[0]));
		// Cleared options read back as the defaults, an empty package and icon -1, while the other
		// widget's options remain.
		assertEquals(-1, WidgetOptions.loadIconPref(app, ids[0]));
		assertEquals("com.example.b", WidgetOptions.loadPackagePref(app, ids[1]));
	}
}
