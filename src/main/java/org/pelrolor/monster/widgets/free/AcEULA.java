/*
 * Asks the user to accept the license. Agreeing stores the acceptance flag and returns RESULT_OK,
 * Exit returns RESULT_CANCELED, and both close the screen.
 */
package org.pelrolor.monster.widgets.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.pelrolor.monster.widgets.free.values.Extras;

public class AcEULA extends Activity implements IComponentsInitialize, OnClickListener{
	private Button mButtonIAgree;
	private Button mButtonExit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eula);
		// Leaving by Back without pressing either button keeps the default result,
		// RESULT_CANCELED, which is the same as Exit.
		initComponents();
	}
	@Override
	public void initComponents() {
		mButtonIAgree = (Button)findViewById(R.id.btn_agree);
		mButtonExit = (Button)findViewById(R.id.btn_exit);
		mButtonIAgree.setOnClickListener(this);
		mButtonExit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// These are two separate if blocks rather than an else-if. A view can match only one
		// button, so at most one branch runs.
		if(v == mButtonIAgree){
			// Acceptance is stored under KEY_EULA before RESULT_OK is returned.
			SharedOptions.savePreferences(this, Extras.KEY_EULA, true);
			setResult(Activity.RESULT_OK);
			finish();
		}
		if(v == mButtonExit){
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
}
