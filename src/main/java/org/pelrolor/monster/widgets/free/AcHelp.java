/*
 * Static help page. Its text and icon animate on open, and tapping the header plays the header
 * animation and then closes the screen.
 */
package org.pelrolor.monster.widgets.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrolor.monster.widgets.free.anim.Anim;
import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;

public class AcHelp extends Activity implements IComponentsInitialize, OnClickListener {
	
	private TextView mTextHeader;
	private TextView mTextInfo;
	private ImageView mImage;
	
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.help);
	initComponents();
}	
	
	@Override
	public void initComponents() {
		mTextHeader = (TextView) findViewById(R.id.tv_help_header);
		mTextInfo = (TextView) findViewById(R.id.tv_help_info);
		mImage = (ImageView) findViewById(R.id.iv_help_icon);
		
		// Only the header takes clicks. It is the one exit this class codes, besides the default
		// Back handling.
		mTextHeader.setOnClickListener(this);
		
		Anim.animate(this, mTextInfo);
		Anim.animate(this, mImage);
		
	}

	@Override
	public void onClick(View v) {
		if(v == mTextHeader){
			// finish is called right after the animation is started, without waiting for it to
			// end.
			Anim.animate(this, mTextHeader);
			finish();
		}
	}
}
