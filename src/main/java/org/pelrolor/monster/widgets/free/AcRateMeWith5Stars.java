/*
 * Asks the user to rate the app. Both buttons store the rate-me "don't show" flag as true and
 * close the screen, and the rate button also opens a search built from Values.RATING and this
 * app's package name. The back key is blocked, so the screen can only be left through one of the
 * buttons.
 */
package org.pelrolor.monster.widgets.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import org.pelrolor.monster.widgets.free.anim.Anim;
import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.pelrolor.monster.widgets.free.values.Extras;
import org.pelrolor.monster.widgets.free.values.Values;

/**
 * 
 * 
 * Activity that gives ability to rate application
 * 
 */
public class AcRateMeWith5Stars extends Activity implements IComponentsInitialize,
		View.OnClickListener {

	// widgets
	private Button mButtonStartRateMe;
	private Button mButtonDontShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_me_5_stars);
		
		initComponents();
	}

	@Override
	public void initComponents() {
		mButtonDontShow = (Button) findViewById(R.id.b_vote_dont_show);
		mButtonStartRateMe = (Button) findViewById(R.id.b_vote_rate);

		mButtonDontShow.setOnClickListener(this);
		mButtonStartRateMe.setOnClickListener(this);

		Anim.animate(this, mButtonStartRateMe);
		Anim.animate(this, mButtonDontShow);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key's down event this returns false without calling super, so the default
		// back handling never starts and the activity stays open. Every other key goes to the
		// normal handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			switch (keyCode){
				case KeyEvent.KEYCODE_BACK:
					return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v == mButtonStartRateMe) {
			Anim.animate(this, mButtonStartRateMe);
			// do not show rate me anymore
			SharedOptions.savePreferences(this, Extras.EXTRA_RATE_ME_DONT_SHOW, true);
			
			// start application in google market 
			Values.applicationSearch(this, Values.RATING.concat(getPackageName()));
			finish();
		} else if (v == mButtonDontShow) {
			// Choosing this button does the same as rating in terms of preferences, so the prompt
			// is never shown again either way.
			Anim.animate(this, mButtonDontShow);
			// do not show rate me anymore
			SharedOptions.savePreferences(this, Extras.EXTRA_RATE_ME_DONT_SHOW, true);
			
			finish();
		}
	}

}
