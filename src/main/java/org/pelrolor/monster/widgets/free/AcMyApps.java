/*
 * Shows a grid of image buttons, each tied to one store-page address constant. A tap passes that
 * address to Values.applicationSearch and leaves the screen open. Two text links close the screen:
 * one only closes it, and the other first saves a preference under EXTRA_DONT_SHOW_MY_APPS.
 * initComponents looks up every view field, makes this activity their click listener, and hides
 * the don't-show link and its separator unless the launching extras set that flag to true. Back
 * key presses are kept from the default handling.
 */
package org.pelrolor.monster.widgets.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.pelrolor.monster.widgets.free.values.Extras;
import org.pelrolor.monster.widgets.free.values.Values;

public class AcMyApps extends Activity implements IComponentsInitialize, OnClickListener {

	

	/**
	 * Image buttons for the promoted apps. Each one matches exactly one URL_ constant in onClick,
	 * so adding an app takes a field, a findViewById lookup, a listener call and a branch.
	 */
	private ImageView mButtonBrowser;
	private ImageView mButtonMedia;
	private ImageView mButton7Home;
	private ImageView mButton7Media;
	private ImageView mButton7Organize;
	private ImageView mButtonFashionLadies;
	private ImageView mButtonMessages;
	private ImageView mButtonOMGFunnyPics;
	private ImageView mButtonMakeYourHome;
	private ImageView mButtonFlyingWidgets;
	private ImageView mButtonThermo;
	private ImageView mButtonNoteMeUp;
	private ImageView mButtonBottleWidgets;
	private ImageView mButtonArtOfTattoo;
	private ImageView mButtonSmiling;
	private ImageView mButtonAwesomeClocks;
	private ImageView mButtonFastCall;
	private ImageView mButtonMotorbikes;
	private ImageView mButtonTuningCars;
	private ImageView mButtonFutureCars;
	private ImageView mButtonCuteAnimals;
	private ImageView mButtonFruitsMeter;
	private ImageView mButtonWardrobeApplications;
	private ImageView mButtonMassage;
	/**
	 * Text views for the closing links. mTextSeparator1 is hidden in the same step as
	 * mTextDontShow, so the two disappear together.
	 */
	private TextView mTextSeparator1;
	private TextView mTextSkipAd;
	private TextView mTextDontShow;

	
	/**
	 * Store-page addresses, one per image button, passed unchanged to Values.applicationSearch.
	 * They are fixed strings, so changing a target means editing the constant, not the layout.
	 */
	private static final String URL_MEDIA = "http://market.android.com/details?id=com.sampledev.media2.plus.widget";
	private static final String URL_BROWSER = "http://market.android.com/details?id=com.sampledev.browser2.plus.widget";
	private static final String URL_7HOME = "http://market.android.com/details?id=com.sampledev.widgets7.home.plus";
	private static final String URL_7MEDIA = "http://market.android.com/details?id=com.sampledev.widgets7.media.plus";
	private static final String URL_7ORGANIZE = "http://market.android.com/details?id=com.sampledev.widgets7.organize.plus";
	private static final String URL_MAKE_YOUR_HOME = "http://market.android.com/details?id=com.sampledev.home";
	private static final String URL_SMILING = "http://market.android.com/details?id=com.sampledev.smiley.plus";
	private static final String URL_FLYING_WIDGETS = "http://market.android.com/details?id=org.pelrolor.fly.widgets";
	private static final String URL_NOTE_ME_UP = "http://market.android.com/details?id=com.sampledev.notes.plus";
	private static final String URL_BOTTLE_WIDGETS = "http://market.android.com/details?id=org.pelrolor.bottle";
	private static final String URL_MESSAGES = "http://market.android.com/details?id=com.sampledev.messages.plus.widget";
	private static final String URL_THERMO = "http://market.android.com/details?id=com.sampledev.thermo2.activity";
	private static final String URL_OMGFUNNY = "http://market.android.com/details?id=com.sampledev.funny";
	private static final String URL_FASHION_LADIES = "http://market.android.com/details?id=com.sampledev.fashion";
	private static final String URL_ART_OF_TATTOO = "http://market.android.com/details?id=com.sampledev.tattoo";
	private static final String URL_AWESOME_CLOCK = "http://market.android.com/details?id=org.pelrolor.clock";
	private static final String URL_FAST_CALL = "http://market.android.com/details?id=org.pelrolor.contact.widget";
	private static final String URL_FUTURE_CARS = "http://market.android.com/details?id=com.sampledev.futurecars";
	private static final String URL_MOTORBIKES = "http://market.android.com/details?id=org.pelrolor.motorbikes";
	private static final String URL_TUNING_CARS = "http://market.android.com/details?id=org.pelrolor.tuningcars";
	private static final String URL_CUTE_ANIMALS = "http://market.android.com/details?id=org.pelrolor.cuteanimals";
	private static final String URL_FRUITS_METER = "http://market.android.com/details?id=com.sampledev.fruits.plus";
	private static final String URL_WARDROBE_APPS = "http://market.android.com/details?id=com.sampledev.wardrobe.apps";
	private static final String URL_MASSAGE_BODY_SPOTS = "http://market.android.com/details?id=com.sampledev.bodydots";

	
	
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.my_apps);
	// initComponents needs the my_apps layout in place, since every lookup goes through
	// findViewById. requestWindowFeature has to come before setContentView.
	initComponents();
}	
	
	@Override
	public void initComponents() {
		// The lookups cast straight to ImageView or TextView, so each id must name a view of that
		// type in the my_apps layout or the cast fails when the screen is created.
		mButtonMedia = (ImageView) findViewById(R.id.b_media_widget);
		mButtonBrowser = (ImageView) findViewById(R.id.b_browser);
		mButtonMessages = (ImageView) findViewById(R.id.b_messages_widget);
		mButtonBottleWidgets = (ImageView) findViewById(R.id.b_bottle_widgets);
		mButton7Home = (ImageView) findViewById(R.id.b_7_home_widget);
		mButton7Media = (ImageView) findViewById(R.id.b_7_media_widget);
		mButton7Organize = (ImageView) findViewById(R.id.b_7_organize_widget);
		mButtonMakeYourHome = (ImageView) findViewById(R.id.b_make_your_home);
		mButtonOMGFunnyPics = (ImageView) findViewById(R.id.b_omg_funny);
		mButtonArtOfTattoo = (ImageView) findViewById(R.id.b_art_of_tatto);
		mButtonThermo = (ImageView) findViewById(R.id.b_thermo);
		mButtonFashionLadies = (ImageView) findViewById(R.id.b_fashion_ladies);
		mButtonSmiling = (ImageView) findViewById(R.id.b_smiling_widgets);
		mButtonFlyingWidgets = (ImageView) findViewById(R.id.b_flying_widgets);
		mButtonNoteMeUp = (ImageView) findViewById(R.id.b_notes);
		mButtonWardrobeApplications = (ImageView) findViewById(R.id.b_wardrobe_applications);
		mButtonAwesomeClocks = (ImageView) findViewById(R.id.b_awesome_clock);
		mButtonFastCall = (ImageView) findViewById(R.id.b_fast_call_widget);
		mButtonFutureCars = (ImageView) findViewById(R.id.b_future_cars);
		mButtonMassage = (ImageView) findViewById(R.id.b_massage_body_spots);
		mButtonCuteAnimals = (ImageView) findViewById(R.id.b_cute_animals);
		mButtonTuningCars = (ImageView) findViewById(R.id.b_tuning_cars);
		mButtonMotorbikes = (ImageView) findViewById(R.id.b_motorbikes);
		mButtonFruitsMeter = (ImageView) findViewById(R.id.b_fruits_meter);
		mTextDontShow = (TextView) findViewById(R.id.tv_ads_dont_show);
		mTextSkipAd = (TextView) findViewById(R.id.tv_ads_skip);
		mTextSeparator1 = (TextView) findViewById(R.id.tv_apps_separator1);
		
		// One listener serves all views, and onClick tells them apart by reference comparison.
		mButtonMedia.setOnClickListener(this);
		mButtonBrowser.setOnClickListener(this);
		mButtonMessages.setOnClickListener(this);
		mButtonBottleWidgets.setOnClickListener(this);
		mButton7Home.setOnClickListener(this);
		mButton7Media.setOnClickListener(this);
		mButton7Organize.setOnClickListener(this);
		mButtonMakeYourHome.setOnClickListener(this);
		mButtonOMGFunnyPics.setOnClickListener(this);
		mButtonArtOfTattoo.setOnClickListener(this);
		mButtonThermo.setOnClickListener(this);
		mButtonFashionLadies.setOnClickListener(this);
		mButtonSmiling.setOnClickListener(this);
		mButtonFlyingWidgets.setOnClickListener(this);
		mButtonNoteMeUp.setOnClickListener(this);
		mButtonWardrobeApplications.setOnClickListener(this);
		mButtonAwesomeClocks.setOnClickListener(this);
		mButtonFastCall.setOnClickListener(this);
		mButtonFutureCars.setOnClickListener(this);
		mButtonMassage.setOnClickListener(this);
		mButtonCuteAnimals.setOnClickListener(this);
		mButtonTuningCars.setOnClickListener(this);
		mButtonMotorbikes.setOnClickListener(this);
		mButtonFruitsMeter.setOnClickListener(this);
		mTextDontShow.setOnClickListener(this);
		mTextSkipAd.setOnClickListener(this);
		mTextSeparator1.setOnClickListener(this);
		
		// Extras may be absent. With no extras bundle at all, both the don't-show link and its
		// separator stay visible.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getBoolean yields false when the key is missing, so a bundle without this extra also
			// hides the link. Only an explicit true keeps it.
			boolean show = extras.getBoolean(Extras.EXTRA_DONT_SHOW_MY_APPS);
			if(!show){
				// GONE rather than INVISIBLE, so the two views also give up their space in the
				// layout.
				mTextDontShow.setVisibility(View.GONE);
				mTextSeparator1.setVisibility(View.GONE);
			}
		}
	
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			// Returning false for Back skips super.onKeyDown, so the activity's default Back
			// handling does not run from here. The text links are the exits this class codes.
			case KeyEvent.KEYCODE_BACK:
				return false;
			}
		}
		// All other keys get the default handling, and so does any event that is not ACTION_DOWN.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		// Each image button maps to its own address, and the chain stops at the first match. For
		// example, a tap on mButtonThermo fails the first ten comparisons and calls
		// Values.applicationSearch with URL_THERMO. A view with no branch does nothing.
		if (v == mButtonMedia)
			Values.applicationSearch(this, URL_MEDIA);
		else if (v == mButtonBrowser)
			Values.applicationSearch(this, URL_BROWSER);
		else if (v == mButtonMessages)
			Values.applicationSearch(this, URL_MESSAGES);
		else if (v == mButtonBottleWidgets)
			Values.applicationSearch(this, URL_BOTTLE_WIDGETS);	
		else if (v == mButton7Home)
			Values.applicationSearch(this, URL_7HOME);
		else if (v == mButton7Media)
			Values.applicationSearch(this, URL_7MEDIA);
		else if (v == mButton7Organize)
			Values.applicationSearch(this, URL_7ORGANIZE);
		else if (v == mButtonFashionLadies)
			Values.applicationSearch(this, URL_FASHION_LADIES);
		else if (v == mButtonOMGFunnyPics)
			Values.applicationSearch(this, URL_OMGFUNNY);
		else if (v == mButtonArtOfTattoo)
			Values.applicationSearch(this, URL_ART_OF_TATTOO);
		else if (v == mButtonThermo)
			Values.applicationSearch(this, URL_THERMO);
		else if (v == mButtonMakeYourHome)
			Values.applicationSearch(this, URL_MAKE_YOUR_HOME);
		else if (v == mButtonSmiling)
			Values.applicationSearch(this, URL_SMILING);
		else if (v == mButtonFlyingWidgets)
			Values.applicationSearch(this, URL_FLYING_WIDGETS);
		else if (v == mButtonNoteMeUp)
			Values.applicationSearch(this, URL_NOTE_ME_UP);
		else if (v == mButtonWardrobeApplications)
			Values.applicationSearch(this, URL_WARDROBE_APPS);
		else if (v == mButtonAwesomeClocks)
			Values.applicationSearch(this, URL_AWESOME_CLOCK);
		else if (v == mButtonFastCall)
			Values.applicationSearch(this, URL_FAST_CALL);
		else if (v == mButtonFutureCars)
			Values.applicationSearch(this, URL_FUTURE_CARS);
		else if (v == mButtonMassage)
			Values.applicationSearch(this, URL_MASSAGE_BODY_SPOTS);
		else if (v == mButtonCuteAnimals)
			Values.applicationSearch(this, URL_CUTE_ANIMALS);
		else if (v == mButtonTuningCars)
			Values.applicationSearch(this, URL_TUNING_CARS);
		else if (v == mButtonMotorbikes)
			Values.applicationSearch(this, URL_MOTORBIKES);
		else if (v == mButtonFruitsMeter)
			Values.applicationSearch(this, URL_FRUITS_METER);
		
		else if (v == mTextDontShow){
			// The same key that arrives as an intent extra is used here as the preference key.
			// Unlike the skip link, this path stores true before the screen closes.
			SharedOptions.savePreferences(this, Extras.EXTRA_DONT_SHOW_MY_APPS, true);
			finish();
		}
		else if (v == mTextSkipAd)
			finish();

		
	}
}
