/*
 * Robolectric tests for the widget configuration screen. Helpers start it as the home screen
 * would, mark the first-start prompts as dismissed, and read back started activities. The tests
 * cover the prompts and EULA on a first start, the icon radio buttons, the warning when no app is
 * chosen, and the whole path from picking an app to a drawn widget that launches it. They also
 * cover the back-key confirmation and the main screen's links. Preferences saved earlier in a test
 * decide which screens configure opens, so each test sets its flags first.
 */
package org.pelrolor.monster.widgets.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.pelrolor.monster.widgets.free.preference.options.WidgetOptions;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcConfigure2x2Test {

	/** Starts the configuration as the home screen does: the configure action and a widget id. */
	static AcConfigure2x2 configure(int widgetId) {
		// The intent carries the configure action and the widget id; the assertion fails early if
		// it does not resolve to this class.
		Intent host = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(RuntimeEnvironment.getApplication(), AcConfigure2x2.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		assertEquals(AcConfigure2x2.class.getName(), RuntimeEnvironment.getApplication()
				.getPackageManager().resolveActivity(host, 0).activityInfo.name);
		// setup runs create, start, post-create, resume and visible, so everything the screen
		// starts on opening is already queued when this returns.
		return Robolectric.buildActivity(AcConfigure2x2.class, host).setup().get();
	}

	/** The prompts that the first start shows, each dismissed for good. */
	static void dismissPrompts() {
		// Each key saved as true marks one prompt the user declined to see again; with all four
		// set, a start opens none of them.
		for (String key : new String[] { "EXTRA_DONT_SHOW_APPS", "EXTRA_RATE_ME_DONT_SHOW",
				"KEY_NEWSPAPER", "KEY_EULA" }) {
			SharedOptions.savePreferences(RuntimeEnvironment.getApplication(), key, true);
		}
	}

	static String next(Activity activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Returns the class name of the next started activity not yet read, or null when none is
		// left; the intent must name a component.
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void firstStartShowsAdsAndPromptsAndEulaExitCloses() {
		// Built for Android 7 or later, the first start reads the preferences all the same.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		AcConfigure2x2 config = configure(7);
		assertEquals(7, config.mAppWidgetId);
		// A single log under the ad library's tag shows that the ad constructor ran exactly once.
		assertEquals(1, ShadowLog.getLogsForTag("Airpush").size());
		// Most recent first.
		IntentForResult eulaStart = shadowOf(config).getNextStartedActivityForResult();
		// Request code 8 marks the EULA request; the plain queue then yields the four screens in
		// reverse of their start order.
		assertEquals(8, eulaStart.requestCode);
		assertEquals(AcEULA.class.getName(), next(config));
		assertEquals(AcNewspaper.class.getName(), next(config));
		assertEquals(AcRateMeWith5Stars.class.getName(), next(config));
		assertEquals(AcMyApps.class.getName(), next(config));

		Activity eula = Robolectric.buildActivity(AcEULA.class, eulaStart.intent).setup().get();
		eula.findViewById(R.id.btn_exit).performClick();
		assertTrue(eula.isFinishing());
		// The EULA's exit result is fed back by hand; the configuration then closes itself and
		// KEY_EULA stays false.
		shadowOf(config).receiveResult(eulaStart.intent, shadowOf(eula).getResultCode(), null);
		assertTrue(config.isFinishing());
		assertFalse(SharedOptions.readPreferencesBool(config, "KEY_EULA"));
	}

	@Test
	public void agreedEulaAndNoAdsAreNotShownAgain() {
		Activity eula = Robolectric.buildActivity(AcEULA.class).setup().get();
		eula.findViewById(R.id.btn_agree).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(eula).getResultCode());
		assertTrue(SharedOptions.readPreferencesBool(eula, "KEY_EULA"));

		dismissPrompts();
		// KEY_NO_ADS set to true suppresses the ad start, so no log appears; with the prompts
		// dismissed nothing is started and the screen stays open.
		SharedOptions.savePreferences(eula, "KEY_NO_ADS", true);
		AcConfigure2x2 config = configure(7);
		assertNull(next(config));
		assertTrue(ShadowLog.getLogsForTag("Airpush").isEmpty());
		assertFalse(config.isFinishing());
	}

	@Test
	public void clickedIconIsTheOnlyOneChecked() {
		dismissPrompts();
		AcConfigure2x2 config = configure(7);
		int[] ids = { R.id.rb_monster_01, R.id.rb_monster_02, R.id.rb_monster_03,
				R.id.rb_monster_04, R.id.rb_monster_05 };
		// Each click is checked against all five buttons, so a click that left an earlier choice
		// checked would fail.
		for (int clicked : ids) {
			config.findViewById(clicked).performClick();
			for (int id : ids) {
				assertEquals(id == clicked, ((RadioButton) config.findViewById(id)).isChecked());
			}
		}
	}

	@Test
	public void showWidgetWithoutAppOnlyWarns() {
		dismissPrompts();
		AcConfigure2x2 config = configure(7);
		config.findViewById(R.id.ib_show_widget).performClick();
		assertEquals(config.getString(R.string.message_error_app), ShadowToast.getTextOfLatestToast());
		assertFalse(config.isFinishing());
		// No app was chosen, so nothing is stored for widget 7, and its package reads back as the
		// empty default.
		assertEquals("", WidgetOptions.loadPackagePref(config, 7));
	}

	@Test
	public void showWidgetDrawsChosenIconThatLaunchesChosenApp() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		// The widget id comes from the shadow manager so that the configuration's update can be
		// rendered and read back with getViewFor.
		int widgetId = widgets.createWidget(Widget2x2.class, R.layout.widget_2x2);
		dismissPrompts();
		AcConfigure2x2 config = configure(widgetId);

		config.findViewById(R.id.ib_applications_list).performClick();
		IntentForResult pick = shadowOf(config).getNextStartedActivityForResult();
		assertEquals(AcApplicationLunchers.class.getName(), pick.intent.getComponent().getClassName());
		Intent chosen = new Intent().putExtra("PACKAGE", "com.example.notes")
				.putExtra("ACTIVITY", "com.example.notes.Main");
		// Result code 4 with PACKAGE and ACTIVITY extras imitates what the picker returns.
		shadowOf(config).receiveResult(pick.intent, 4, chosen);
		config.findViewById(R.id.rb_monster_04).performClick();
		config.findViewById(R.id.ib_show_widget).performClick();

		ShadowActivity shadow = shadowOf(config);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(widgetId, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(config.isFinishing());
		assertEquals("com.example.notes", WidgetOptions.loadPackagePref(config, widgetId));

		ImageView icon = widgets.getViewFor(widgetId).findViewById(R.id.ib_icon);
		// The widget shows the drawable of the fourth radio button, and a click launches the
		// stored component through the application context.
		assertEquals(R.drawable.widget_monster_04, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.example.notes.Main", launched.getComponent().getClassName());
		assertEquals("com.example.notes", launched.getComponent().getPackageName());
	}

	@Test
	public void backAsksAndOnlyYesCloses() {
		dismissPrompts();
		AcConfigure2x2 config = configure(7);
		// No comes first, so the screen must still be open for the second round; each back press
		// starts the exit question with request code 5.
		for (int button : new int[] { R.id.b_exit_no, R.id.b_exit_yes }) {
			config.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			IntentForResult ask = shadowOf(config).getNextStartedActivityForResult();
			assertEquals(5, ask.requestCode);
			Activity exit = Robolectric.buildActivity(AcExitMessage.class, ask.intent).setup().get();
			exit.findViewById(button).performClick();
			shadowOf(config).receiveResult(ask.intent, shadowOf(exit).getResultCode(), null);
			assertEquals(button == R.id.b_exit_yes, config.isFinishing());
		}
	}

	@Test
	public void mainScreenLinksOpenTheirPages() {
		dismissPrompts();
		AcConfigure2x2 config = configure(7);
		int[] links = { R.id.ib_square_facebook, R.id.ib_square_twitter, R.id.ib_square_web };
		// Each link must start a VIEW intent whose host matches the host at the same index.
		String[] hosts = { "m.facebook.com", "mobile.twitter.com", "www.sample-dev.example" };
		for (int i = 0; i < links.length; i++) {
			config.findViewById(links[i]).performClick();
			Intent view = shadowOf(config).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(hosts[i], view.getData().getHost());
		}

		config.findViewById(R.id.ib_square_apps).performClick();
		Intent myApps = shadowOf(config).getNextStartedActivity();
		assertEquals(AcMyApps.class.getName(), myApps.getComponent().getClassName());
		// The other-apps button also starts a market intent before the screen, so that intent
		// comes off the queue second.
		assertEquals("market", shadowOf(config).getNextStartedActivity().getData().getScheme());
		Activity apps = Robolectric.buildActivity(AcMyApps.class, myApps).setup().get();
		// Opened this way, the other-apps screen hides its don't-show option, while a plain start
		// in ScreensTest shows it.
		assertEquals(android.view.View.GONE, apps.findViewById(R.id.tv_ads_dont_show).getVisibility());

		config.findViewById(R.id.layout_more_widgets).performClick();
		assertEquals(AcFullVersion.class.getName(), next(config));
		config.findViewById(R.id.ib_no_ads).performClick();
		assertEquals(AcNoAdsMessage.class.getName(), next(config));
		config.findViewById(R.id.ib_square_about).performClick();
		assertEquals(AcAbout.class.getName(), next(config));
		config.findViewById(R.id.ib_square_newspaper).performClick();
		assertEquals(AcNewspaper.class.getName(), next(config));
	}
}
