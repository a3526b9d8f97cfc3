/*
 * Lets the user switch the stored no-ads flag on or off. The flag is read once in initComponents
 * into mIsNoAd, and that value sets the header image and message and decides what the Yes button
 * does. Yes stores the opposite value and closes the screen. No closes it without any change.
 */
package org.pelrolor.monster.widgets.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airpush.android.Airpush;

import org.pelrolor.monster.widgets.free.anim.Anim;
import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.pelrolor.monster.widgets.free.values.Extras;

/**
 * 
 * 
 * Activity that change state of no ads value
 * 
 */
public class AcNoAdsMessage extends Activity implements IComponentsInitialize, View.OnClickListener {
	/**
	 * Holds the flag as it was when the screen opened, so a Yes click always flips that value
	 * rather than whatever might be stored later.
	 */
	boolean mIsNoAd = false;

	// widgets
	private ImageView mImageHeader;
	private TextView mTextInfo;
	private Button mButtonYes;
	private Button mButtonNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.no_ads);
		initComponents();
	}

	@Override
	public void initComponents() {
		mImageHeader = (ImageView) findViewById(R.id.iv_no_ads_header);
		mTextInfo = (TextView) findViewById(R.id.tv_no_ads_info);
		mButtonYes = (Button) findViewById(R.id.b_no_ads_yes);
		mButtonNo = (Button) findViewById(R.id.b_no_ads_no);
		
		mButtonYes.setOnClickListener(this);
		mButtonNo.setOnClickListener(this);
		
		// The info text and both buttons are animated on open, and each button is animated again
		// when it is clicked.
		Anim.animate(this, mTextInfo);
		Anim.animate(this, mButtonYes);
		Anim.animate(this, mButtonNo);
		
		// check state of no ads
		mIsNoAd = SharedOptions.readPreferencesBool(this, Extras.KEY_NO_ADS);
		
		if(mIsNoAd){
			mImageHeader.setImageResource(R.drawable.header_no_ads_enable);
			mTextInfo.setText(R.string.messages_no_ads_enable);
		} else {
			mImageHeader.setImageResource(R.drawable.header_no_ads_disable);
			mTextInfo.setText(R.string.messages_no_ads_disable);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mButtonYes) {
			Anim.animate(this, mButtonYes);
			// For example, if the flag was false, Yes stores true. If it was true, Yes stores
			// false and also creates an Airpush instance with the application context.
			if(!mIsNoAd){
				// start no ads
				SharedOptions.savePreferences(this, Extras.KEY_NO_ADS, true);
			} else {
				// start ads on this application
				SharedOptions.savePreferences(this, Extras.KEY_NO_ADS, false);
				
				new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "airpush", false);
			}

			finish();
		} else if (v == mButtonNo) {
			// No leaves the stored flag as it is.
			Anim.animate(this, mButtonNo);
			finish();
		}
	}
}
