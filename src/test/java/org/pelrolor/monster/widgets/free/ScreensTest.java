/*
 * Tests the small standalone screens, each opened through open with an explicit intent and no
 * extras: about, the no-ads toggle, rate-me, the other-apps list, the full-version prompt, and the
 * boot receiver that starts the ad library. Helpers press back as a full down and up pair and read
 * the next started activity.
 */
package org.pelrolor.monster.widgets.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static <T extends Activity> T open(Class<T> screen) {
		// The intent has no extras, so each screen shows its default state.
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
	}

	static void pressBack(Activity activity) {
		// Both events are sent because back handling can act on either the down or the up event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aboutListsFourRowsAndHeaderCloses() {
		AcAbout about = open(AcAbout.class);
		ListView list = about.getListView();
		ListAdapter rows = list.getAdapter();
		assertEquals(4, rows.getCount());
		// Row 1 is the version row; its description and value come straight from string resources.
		View version = rows.getView(1, null, list);
		assertEquals(about.getString(R.string.app_version_descr),
				((TextView) version.findViewById(R.id.tv_about_descr)).getText().toString());
		assertEquals(about.getString(R.string.app_ver),
				((TextView) version.findViewById(R.id.tv_about_value)).getText().toString());
		about.findViewById(R.id.tv_about_header).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void noAdsYesFlipsTheStateBothWays() {
		Application app = RuntimeEnvironment.getApplication();
		AcNoAdsMessage noAds = open(AcNoAdsMessage.class);
		assertEquals(app.getString(R.string.messages_no_ads_disable),
				((TextView) noAds.findViewById(R.id.tv_no_ads_info)).getText().toString());
		// Yes flips KEY_NO_ADS from false to true and starts no ads; on reopening, the text offers
		// to enable ads again.
		noAds.findViewById(R.id.b_no_ads_yes).performClick();
		assertTrue(noAds.isFinishing());
		assertTrue(SharedOptions.readPreferencesBool(app, "KEY_NO_ADS"));
		assertTrue(ShadowLog.getLogsForTag("Airpush").isEmpty());

		noAds = open(AcNoAdsMessage.class);
		assertEquals(app.getString(R.string.messages_no_ads_enable),
				((TextView) noAds.findViewById(R.id.tv_no_ads_info)).getText().toString());
		noAds.findViewById(R.id.b_no_ads_no).performClick();
		// No leaves the flag as it is; the next yes flips it back to false and starts the ad
		// library, logged once.
		assertTrue(SharedOptions.readPreferencesBool(app, "KEY_NO_ADS"));
		noAds = open(AcNoAdsMessage.class);
		noAds.findViewById(R.id.b_no_ads_yes).performClick();
		assertFalse(SharedOptions.readPreferencesBool(app, "KEY_NO_ADS"));
		assertEquals(1, ShadowLog.getLogsForTag("Airpush").size());
	}

	@Test
	public void rateMeOpensMarketPageSavesFlagAndIgnoresBack() {
		AcRateMeWith5Stars rate = open(AcRateMeWith5Stars.class);
		// Back is ignored here; only the vote button closes the screen.
		pressBack(rate);
		assertFalse(rate.isFinishing());
		rate.findViewById(R.id.b_vote_rate).performClick();
		assertEquals("http://market.android.com/details?id=org.pelrolor.monster.widgets.free",
				started(rate).getDataString());
		assertTrue(rate.isFinishing());
		assertTrue(SharedOptions.readPreferencesBool(rate, "EXTRA_RATE_ME_DONT_SHOW"));
	}

	@Test
	public void myAppsOpensEachListingAndClosesByItsTexts() throws Exception {
		AcMyApps apps = open(AcMyApps.class);
		pressBack(apps);
		assertFalse(apps.isFinishing());
		assertEquals(View.VISIBLE, apps.findViewById(R.id.tv_ads_dont_show).getVisibility());
		Set<String> listings = new HashSet<String>();
		// Every id field whose name starts with b_ and exists in this layout is clicked; ids from
		// other layouts find no view and are skipped.
		for (java.lang.reflect.Field id : R.id.class.getFields()) {
			View button = apps.findViewById(id.getInt(null));
			if (id.getName().startsWith("b_") && button != null) {
				button.performClick();
				String url = started(apps).getDataString();
				assertTrue(url, url.startsWith("http://market.android.com/details?id="));
				listings.add(url);
			}
		}
		// The set counts distinct URLs, so two buttons pointing to the same listing would leave
		// fewer than 24.
		assertEquals(24, listings.size());

		// Skip closes without saving the flag; don't-show closes and saves it as true.
		apps.findViewById(R.id.tv_ads_skip).performClick();
		assertTrue(apps.isFinishing());
		assertFalse(SharedOptions.readPreferencesBool(apps, "EXTRA_DONT_SHOW_APPS"));
		apps = open(AcMyApps.class);
		apps.findViewById(R.id.tv_ads_dont_show).performClick();
		assertTrue(apps.isFinishing());
		assertTrue(SharedOptions.readPreferencesBool(apps, "EXTRA_DONT_SHOW_APPS"));
	}

	@Test
	public void fullVersionSearchesTheMarketAndCancelCloses() {
		AcFullVersion full = open(AcFullVersion.class);
		full.findViewById(R.id.b_more_icons).performClick();
		// The more-icons button opens a market search and leaves the screen open; only cancel
		// closes it.
		assertEquals("market://search?q=pname:org.pelrolor.monster.widgets", started(full).getDataString());
		assertFalse(full.isFinishing());
		full.findViewById(R.id.b_more_icons_cancel).performClick();
		assertTrue(full.isFinishing());
	}

	@Test
	public void bootStartsTheAdStandIn() {
		Application app = RuntimeEnvironment.getApplication();
		// The broadcast is limited to this package so that only the app's own receiver gets it;
		// idling the main looper delivers it.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		shadowOf(app.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("Airpush").size());
	}
}
