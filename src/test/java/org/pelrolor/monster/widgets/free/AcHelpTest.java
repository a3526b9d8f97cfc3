/*
 * Finds the app's single launcher activity through the package manager instead of naming it. It
 * starts that activity with the launcher intent, checks that it opens on the first instruction
 * step, and checks that tapping the header closes it.
 */
package org.pelrolor.monster.widgets.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AcHelpTest {

	@Test
	public void launcherOpensInstructionsAndHeaderClosesThem() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		// Exactly one launcher entry must exist in the package; its class is loaded by name, so
		// the test follows whatever activity the package declares.
		assertEquals(1, found.size());
		// Making the launcher intent explicit lets buildActivity start the found activity with the
		// same intent the launcher would send.
		launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

		Activity help = Robolectric.buildActivity(
				Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher)
				.setup().get();
		TextView info = help.findViewById(R.id.tv_help_info);
		assertEquals(help.getString(R.string.step_01), info.getText().toString());

		TextView header = help.findViewById(R.id.tv_help_header);
		assertEquals(help.getString(R.string.header_instructions), header.getText().toString());
		assertFalse(help.isFinishing());
		header.performClick();
		assertTrue(help.isFinishing());
	}
}
