/*
 * Robolectric tests for the application picker. The first test registers one launcher activity,
 * opens the picker from the configuration screen and waits for the loading dialog to close. It
 * then taps that row and checks that the package and class reach the configuration. The second
 * checks that the ListView and its adapter agree on the count while loading, and that destroying
 * the picker mid-load dismisses its dialog.
 */
package org.pelrolor.monster.widgets.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcApplicationLunchersTest {

	@Test
	public void listsLauncherAppsAndReturnsTheTappedOne() throws Exception {
		// With every prompt marked as dismissed, the configuration starts no other screens, so the
		// next activity started for result is the picker.
		AcConfigure2x2Test.dismissPrompts();
		AcConfigure2x2 config = AcConfigure2x2Test.configure(7);
		ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
		ShadowPackageManager packages = shadowOf(config.getPackageManager());
		packages.addActivityIfNotPresent(notes);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The component and a MAIN/LAUNCHER filter are both needed for the activity to appear in
		// queryIntentActivities.
		packages.addIntentFilterForActivity(notes, launcher);

		config.findViewById(R.id.ib_applications_list).performClick();
		IntentForResult pick = shadowOf(config).getNextStartedActivityForResult();
		assertEquals(3, pick.requestCode);
		AcApplicationLunchers picker = Robolectric.buildActivity(AcApplicationLunchers.class, pick.intent)
				.setup().get();
		AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(picker.getString(R.string.loading_header), shadowOf(progress).getTitle());
		// Polls up to 400 times at 25 ms, about 10 s, and drains the main looper on each pass so
		// that posted results can close the dialog.
		for (int i = 0; i < 400 && progress.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());

		ListView list = picker.getListView();
		int row = -1;
		// The test expects the added activity's row to show its class name, since it was
		// registered without a label of its own.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View item = list.getAdapter().getView(i, null, list);
			assertNotNull(((ImageView) item.findViewById(R.id.iv_luncher_icon)).getDrawable());
			String name = ((TextView) item.findViewById(R.id.tv_luncher_name)).getText().toString();
			if (name.equals("com.example.notes.Main")) {
				row = i;
			}
		}
		// Two rows: the added activity plus the app's own launcher activity, which is the single
		// row the second test sees.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(row >= 0);

		shadowOf(list).performItemClick(row);
		assertTrue(picker.isFinishing());
		// Result code 4 is what the configuration accepts for its request 3; feeding the result
		// back stores the choice in mApp.
		assertEquals(4, shadowOf(picker).getResultCode());
		assertEquals(picker.getString(R.string.messages_app_ok), ShadowToast.getTextOfLatestToast());
		shadowOf(config).receiveResult(pick.intent, 4, shadowOf(picker).getResultIntent());
		assertEquals("com.example.notes", config.mApp.getPackage());
		assertEquals("com.example.notes.Main", config.mApp.getActivity());
	}

	@Test
	public void listChangesOnlyWithNoticeAndClosingWhileLoadingClosesTheDialog() throws Exception {
		AcApplicationLunchers picker = Robolectric.buildActivity(AcApplicationLunchers.class).create().get();
		ListView list = picker.getListView();
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 400 && progress.isShowing(); i++) {
			Thread.sleep(5);
			// Checking on every pass catches an adapter whose count changed before the ListView
			// was notified, since the ListView keeps its own count until notified.
			assertEquals(list.getCount(), list.getAdapter().getCount());
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, list.getCount());

		// A rotation destroys the picker while it loads.
		ActivityController<AcApplicationLunchers> rotated = Robolectric.buildActivity(AcApplicationLunchers.class).create();
		progress = ShadowDialog.getLatestDialog();
		// The dialog is still showing when destroy runs, so the assertion below needs the picker
		// to dismiss it during teardown.
		rotated.destroy();
		assertFalse(progress.isShowing());
	}
}
