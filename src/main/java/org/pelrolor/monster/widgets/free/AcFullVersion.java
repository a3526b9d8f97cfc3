/*
 * Promotional screen for a fuller edition. The header image and text animate on open. The
 * more-icons button hands PLUS_VERSION to Values.applicationSearch, and Cancel closes the screen.
 */
package org.pelrolor.monster.widgets.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrolor.monster.widgets.free.anim.Anim;
import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;
import org.pelrolor.monster.widgets.free.values.Values;

public class AcFullVersion extends Activity implements IComponentsInitialize, OnClickListener {

	private ImageView mImage;
	private TextView mText;
	private Button mButtonMoreIcons;
	private Button mButtonCancel;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.full_version);
		initComponents();
	}

	@Override
	public void initComponents() {
		mImage = (ImageView) findViewById(R.id.iv_more_icons_header);
		mText= (TextView) findViewById(R.id.tv_more_icons_info);
		mButtonMoreIcons = (Button) findViewById(R.id.b_more_icons);
		mButtonCancel = (Button) findViewById(R.id.b_more_icons_cancel);

		mButtonMoreIcons.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);

		// Only the image and text are animated; the two buttons appear without animation.
		Anim.animate(this, mImage);
		Anim.animate(this, mText);
		
	}

	/**
	 * Clicks from any view other than the two buttons do nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == mButtonMoreIcons){
			// This branch does not call finish, so the screen stays open after the search call;
			// only Cancel closes it here.
			Values.applicationSearch(this, Values.PLUS_VERSION);
		} else if (v == mButtonCancel){
			finish();
		}
	}
}
