/*
 * Runs the screen that sets up one home-screen widget. On creation it starts Airpush unless the
 * no-ads preference is set, reads the widget id from the launching intent, wires all fifteen views
 * to one onClick dispatcher, and runs the SharedOptions checks. The user picks an application
 * through AcApplicationLunchers, whose result onActivityResult stores in mApp, and an icon with
 * the five radio buttons. showWidget then saves these through WidgetOptions, calls the subclass's
 * updateAPPWidget and returns the id with RESULT_OK. The Back key is routed through an exit
 * confirmation instead of closing the screen.
 */
package org.pelrolor.monster.widgets.free.interfaces;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.airpush.android.Airpush;

import org.pelrolor.monster.widgets.free.AcAbout;
import org.pelrolor.monster.widgets.free.AcApplicationLunchers;
import org.pelrolor.monster.widgets.free.AcExitMessage;
import org.pelrolor.monster.widgets.free.AcFullVersion;
import org.pelrolor.monster.widgets.free.AcMyApps;
import org.pelrolor.monster.widgets.free.AcNewspaper;
import org.pelrolor.monster.widgets.free.AcNoAdsMessage;
import org.pelrolor.monster.widgets.free.R;
import org.pelrolor.monster.widgets.free.airpush.BootReceiver;
import org.pelrolor.monster.widgets.free.anim.Anim;
import org.pelrolor.monster.widgets.free.objects.AppWidget;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.pelrolor.monster.widgets.free.preference.options.WidgetOptions;
import org.pelrolor.monster.widgets.free.values.Extras;
import org.pelrolor.monster.widgets.free.values.Values;

/**
 * getWidgetID and showWidget come from IWidget, and initComponents from IComponentsInitialize.
 * Subclasses only have to supply updateAPPWidget.
 */
public abstract class AbstractWidget extends Activity implements IWidget, IComponentsInitialize,
	View.OnClickListener
{

    /**
     * Stays null until showWidget assigns it just before calling updateAPPWidget, so subclasses
     * should use it only inside that method.
     */
    public AppWidgetManager mAppWidgetManager;
    /**
     * Holds the chosen package and activity from onActivityResult and the icon id set in
     * showWidget. showWidget refuses to proceed while either name is empty.
     */
    public AppWidget mApp = new AppWidget();
    /**
     * Remains INVALID_APPWIDGET_ID when the launching intent has no extras or lacks
     * EXTRA_APPWIDGET_ID. showWidget saves and returns whatever value it holds.
     */
    public int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Only one of the five stays checked, because onClick passes every radio tap to
     * unCheckRadioButtons.
     */
    private RadioButton mRadioMonster01;
    private RadioButton mRadioMonster02;
    private RadioButton mRadioMonster03;
    private RadioButton mRadioMonster04;
    private RadioButton mRadioMonster05;
    private LinearLayout mLayoutMoreWidgets;
    private ImageButton mButtonSelectApplication;
    private ImageButton mButtonShowWidget;
    private ImageButton mButtonAbout;
    private ImageButton mButtonNewspaper;
    private ImageButton mButtonFacebook;
    private ImageButton mButtonTwitter;
    private ImageButton mButtonApps;
    private ImageButton mButtonWebSite;
    private ImageButton mButtonNoAds;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);

	// Airpush is only constructed when this stored flag is false.
	boolean isNoAd = SharedOptions.readPreferencesBool(this,
		Extras.KEY_NO_ADS);

	if (!isNoAd) {
	    // Enable AirPush
	    new Airpush(getApplicationContext(),
		    BootReceiver.AD_ID, BootReceiver.AD_AIRPUSH, false);
	}

	// Hide the title bar
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	// Set the content view for the Widget Chooser to the main.xml
	// layout file
	setContentView(R.layout.main);

	getWidgetID();
	// findViewById only finds the views after setContentView has inflated the main layout, so this
	// call has to come after it.
	initComponents();

	SharedOptions.checkMyApps(this);
	SharedOptions.checkRating(this);
	SharedOptions.checkNewspaper(this);
	SharedOptions.checkEULA(this);

    }

    @Override
    public void initComponents() {

	// The casts expect the main layout to define each id with this widget type. A missing id gives
	// null and fails at setOnClickListener below.
	mRadioMonster01 = (RadioButton) findViewById(R.id.rb_monster_01);
	mRadioMonster02 = (RadioButton) findViewById(R.id.rb_monster_02);
	mRadioMonster03 = (RadioButton) findViewById(R.id.rb_monster_03);
	mRadioMonster04 = (RadioButton) findViewById(R.id.rb_monster_04);
	mRadioMonster05 = (RadioButton) findViewById(R.id.rb_monster_05);

	mLayoutMoreWidgets = (LinearLayout) findViewById(R.id.layout_more_widgets);

	mButtonSelectApplication = (ImageButton) findViewById(R.id.ib_applications_list);
	mButtonShowWidget = (ImageButton) findViewById(R.id.ib_show_widget);

	mButtonAbout = (ImageButton) findViewById(R.id.ib_square_about);
	mButtonNewspaper = (ImageButton) findViewById(R.id.ib_square_newspaper);
	mButtonFacebook = (ImageButton) findViewById(R.id.ib_square_facebook);
	mButtonTwitter = (ImageButton) findViewById(R.id.ib_square_twitter);
	mButtonApps = (ImageButton) findViewById(R.id.ib_square_apps);
	mButtonWebSite = (ImageButton) findViewById(R.id.ib_square_web);
	mButtonNoAds = (ImageButton) findViewById(R.id.ib_no_ads);

	// Every view shares this activity as its listener, and onClick tells them apart by comparing
	// references.
	mRadioMonster01.setOnClickListener(this);
	mRadioMonster02.setOnClickListener(this);
	mRadioMonster03.setOnClickListener(this);
	mRadioMonster04.setOnClickListener(this);
	mRadioMonster05.setOnClickListener(this);
	mLayoutMoreWidgets.setOnClickListener(this);
	mButtonSelectApplication.setOnClickListener(this);
	mButtonShowWidget.setOnClickListener(this);
	mButtonAbout.setOnClickListener(this);
	mButtonNewspaper.setOnClickListener(this);
	mButtonFacebook.setOnClickListener(this);
	mButtonTwitter.setOnClickListener(this);
	mButtonApps.setOnClickListener(this);
	mButtonWebSite.setOnClickListener(this);
	mButtonNoAds.setOnClickListener(this);

    }

    /**
     * Request codes: REQUEST_APP_INFO is the application list and REQUEST_EXIT is the exit
     * message. REQUEST_EULA finishes the activity when canceled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
	switch (requestCode) {
	// Return from application list activity
	case Extras.REQUEST_APP_INFO:
	    // RESULT_APP_INFO carries the chosen PACKAGE and ACTIVITY. A missing bundle leaves the
	    // earlier selection unchanged.
	    if (resultCode == Extras.RESULT_APP_INFO) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
		    // getString returns null for a missing key, so a result bundle without these keys
		    // overwrites the earlier selection with null.
		    mApp.setPackage(bundle.getString(AcApplicationLunchers.PACKAGE));
		    mApp.setActivity(bundle.getString(AcApplicationLunchers.ACTIVITY));
		}
	    }
	    break;
	// Return from show message to exit the program
	case Extras.REQUEST_EXIT:
	    // RESULT_EXIT_YES from AcExitMessage confirms leaving.
	    if (resultCode == Extras.RESULT_EXIT_YES) {
		finish();
	    }
	    break;
	case Extras.REQUEST_EULA:
	    // Canceling the EULA screen closes configuration without calling setResult. The result
	    // therefore stays at the Activity default, RESULT_CANCELED.
	    if (resultCode == RESULT_CANCELED) {
		finish();
	    }
	    break;

	default:
	    break;
	}
    }

    /**
     * Back does not close the activity directly. It asks through AcExitMessage, and the answer
     * arrives as REQUEST_EXIT.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	// Only the key press opens the exit screen. Returning true consumes the event, so the default
	// Back handling does not finish the activity.
	if (event.getAction() == KeyEvent.ACTION_DOWN) {
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK:
		Intent iExit = new Intent(this, AcExitMessage.class);
		startActivityForResult(iExit, Extras.REQUEST_EXIT);
		return true;
	    default:
		break;
	    }

	}

	// Other keys, and Back events that are not ACTION_DOWN, get the default Activity handling.
	return super.onKeyDown(keyCode, event);

    }

    @Override
    public void getWidgetID() {
	// Save the widget id from the intent
	Intent intent = getIntent();
	Bundle extras = intent.getExtras();
	if (extras != null) {
	    // If the key is absent, the default keeps mAppWidgetId at INVALID_APPWIDGET_ID.
	    mAppWidgetId = extras.getInt(
		    AppWidgetManager.EXTRA_APPWIDGET_ID,
		    AppWidgetManager.INVALID_APPWIDGET_ID);
	}
    }

    /**
     * Package and activity must be set first, otherwise only a toast is shown and the screen stays
     * open. On success, the icon choice, the saved preferences, the subclass update and the result
     * intent happen in that order, and then the activity finishes.
     */
    @Override
    public void showWidget() {

	// Check if application is already selected
	if (mApp.getPackage().equals("") || mApp.getActivity().equals("")) {

	    Toast.makeText(this, R.string.message_error_app, Toast.LENGTH_LONG)
		    .show();

	} else {

	    // Set the view
	    mApp.setIcon(getIconId());

	    // Save the values on the preferences manager
	    WidgetOptions.saveWidgetPref(this, mAppWidgetId, mApp.getPackage(),
		    mApp.getActivity(), mApp.getIcon());

	    // Get the widget manager
	    mAppWidgetManager = AppWidgetManager.getInstance(this);

	    // Update the widget
	    updateAPPWidget();

	    // Return the ID of the selected widget
	    Intent resultValue = new Intent();
	    // The widget host keeps the new widget only when RESULT_OK comes back with this id.
	    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
		    mAppWidgetId);
	    setResult(RESULT_OK, resultValue);

	    // Close the Activity
	    finish();
	}

    }

    /**
     * Checks the buttons in order 01 to 05 and returns the first checked one's drawable. For
     * example, with only 03 checked it returns R.drawable.widget_monster_03. It returns 0 when
     * none is checked, and that 0 is what showWidget saves as the icon.
     */
    private int getIconId() {
	// No icon when nothing is checked
	int iconID = 0;
	if (mRadioMonster01.isChecked()) {
	    iconID = R.drawable.widget_monster_01;
	} else if (mRadioMonster02.isChecked()) {
	    iconID = R.drawable.widget_monster_02;
	} else if (mRadioMonster03.isChecked()) {
	    iconID = R.drawable.widget_monster_03;
	} else if (mRadioMonster04.isChecked()) {
	    iconID = R.drawable.widget_monster_04;
	} else if (mRadioMonster05.isChecked()) {
	    iconID = R.drawable.widget_monster_05;
	}

	return iconID;
    }

    /**
     * Clears all five buttons before checking the tapped one, so the order of clearing does not
     * matter. Tapping the button that is already checked leaves it checked.
     */
    private void unCheckRadioButtons(RadioButton radioChecked) {
	mRadioMonster01.setChecked(false);
	mRadioMonster02.setChecked(false);
	mRadioMonster04.setChecked(false);
	mRadioMonster05.setChecked(false);
	mRadioMonster03.setChecked(false);
	radioChecked.setChecked(true);
    }

    /**
     * Radio taps only move the check. Every other branch first plays the fade animation on the
     * tapped view and then acts.
     */
    @Override
    public void onClick(View v) {
	if (v == mRadioMonster01) {
	    unCheckRadioButtons((RadioButton) v);
	} else if (v == mRadioMonster02) {
	    unCheckRadioButtons((RadioButton) v);
	} else if (v == mRadioMonster04) {
	    unCheckRadioButtons((RadioButton) v);
	} else if (v == mRadioMonster05) {
	    unCheckRadioButtons((RadioButton) v);
	} else if (v == mRadioMonster03) {
	    unCheckRadioButtons((RadioButton) v);
	} else if (v == mLayoutMoreWidgets) {
	    Anim.animate(this, mLayoutMoreWidgets);
	    Intent iFullVersion = new Intent(this, AcFullVersion.class);
	    startActivity(iFullVersion);
	} else if (v == mButtonSelectApplication) {
	    Anim.animate(this, mButtonSelectApplication);
	    Intent iAppList = new Intent(this, AcApplicationLunchers.class);
	    startActivityForResult(iAppList, Extras.REQUEST_APP_INFO);
	} else if (v == mButtonShowWidget) {
	    Anim.animate(this, mButtonShowWidget);
	    // On success this finishes the activity, so the fade started just before may not be seen.
	    showWidget();
	} else if (v == mButtonAbout) {
	    Anim.animate(this, mButtonAbout);
	    Intent iAbout = new Intent(this, AcAbout.class);
	    startActivity(iAbout);
	} else if (v == mButtonNewspaper) {
	    Anim.animate(this, mButtonNewspaper);
	    Intent intent = new Intent(this, AcNewspaper.class);
	    startActivity(intent);
	} else if (v == mButtonFacebook) {
	    Anim.animate(this, mButtonFacebook);
	    Values.webSite(this, "http://m.facebook.com/sample.dev");
	} else if (v == mButtonTwitter) {
	    Anim.animate(this, mButtonTwitter);
	    Values.webSite(this, "http://mobile.twitter.com/sampledev");
	} else if (v == mButtonApps) {
	    Anim.animate(this, mButtonApps);
	    // This button does two things: it opens a market search and also starts AcMyApps with
	    // EXTRA_DONT_SHOW_MY_APPS set to false.
	    Values.applicationSearch(this, "market://search?q=pub:\"Sample%20Developer\"");
	    Intent iMyApps = new Intent(this, AcMyApps.class);
	    iMyApps.putExtra(Extras.EXTRA_DONT_SHOW_MY_APPS, false);
	    startActivity(iMyApps);
	} else if (v == mButtonWebSite) {
	    Anim.animate(this, mButtonWebSite);
	    Values.webSite(this, "http://www.sample-dev.example");
	} else if (v == mButtonNoAds) {
	    Anim.animate(this, mButtonNoAds);
	    Intent iNoAds = new Intent(this, AcNoAdsMessage.class);
	    startActivity(iNoAds);
	}
    }

    /**
     * Here should be implemented the specific widget update logic
     */
    public abstract void updateAPPWidget();
}
