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
	private Button mTextStartRateMe;
	private Button mTextDontShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_me_5_stars);
		
		initComponents();
	}

	@Override
	public void initComponents() {
		mTextDontShow = (Button) findViewById(R.id.b_vote_dont_show);
		mTextStartRateMe = (Button) findViewById(R.id.b_vote_rate);

		mTextDontShow.setOnClickListener(this);
		mTextStartRateMe.setOnClickListener(this);

		Anim.animate(this, mTextStartRateMe);
		Anim.animate(this, mTextDontShow);
	}

	/**
	 * Returning false without calling super keeps Back from closing this screen on key down; every
	 * other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		// Both buttons store EXTRA_RATE_ME_DONT_SHOW as true, so the prompt is shown only until
		// one of them is pressed.
		if (v == mTextStartRateMe) {
			Anim.animate(this, mTextStartRateMe);
			// do not show rate me anymore
			SharedOptions.savePreferences(this, Extras.EXTRA_RATE_ME_DONT_SHOW, true);
			
			// start application in google market 
			Values.applicationSearch(this, Values.RATING.concat(getPackageName()));
			finish();
		} else if (v == mTextDontShow) {
			Anim.animate(this, mTextDontShow);
			// do not show rate me anymore
			SharedOptions.savePreferences(this, Extras.EXTRA_RATE_ME_DONT_SHOW, true);
			
			finish();
		}
	}

}
