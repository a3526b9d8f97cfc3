/*
 * Shows a form for a name and an email address, checks both through Validator, and sends valid
 * values with MyServer. Either button closes the screen and stores the newspaper preference as
 * true, so both sending and cancelling mark the form as handled.
 */
package org.pelrolor.monster.widgets.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.pelrolor.monster.widgets.free.server.MyServer;
import org.pelrolor.monster.widgets.free.values.Extras;
import org.pelrolor.monster.widgets.free.values.Validator;

/**
 * 
 * 
 * Activity prepared for send subscription of application
 *
 */
public class AcNewspaper extends Activity implements IComponentsInitialize, View.OnClickListener {
	
	private Button mButtonSend;
	private Button mButtonCancel;

	private EditText mEditName;
	private EditText mEditEmail;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newspapper);
		initComponents();
	}
	
	@Override
	public void initComponents() {
		mButtonSend = (Button) findViewById(R.id.b_send);
		mButtonCancel = (Button) findViewById(R.id.b_cancel);
		mEditName = (EditText) findViewById(R.id.et_name);
		mEditEmail = (EditText) findViewById(R.id.et_email);
		
		mButtonSend.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);
	}

	/**
	 * The name is checked before the email, so when both are invalid the user sees only the name
	 * message and must fix that first.
	 */
	private void validateAndSend() {
		boolean isValidName = Validator.validateName(mEditName.getText().toString());
		boolean isValidEmail = Validator.validateEmail(mEditEmail.getText().toString());
		
		if(!isValidName){
			Toast.makeText(this, getString(R.string.newspaper_message_name), Toast.LENGTH_LONG).show();
		} else if(!isValidEmail){
			Toast.makeText(this, getString(R.string.newspaper_message_email), Toast.LENGTH_LONG).show();
		} else if(isValidName && isValidEmail){
			// The text is read again from the fields here rather than reused from the checks, and
			// the activity closes only after a successful validation.
			MyServer.sendUserData(this, mEditName.getText().toString(),
					mEditEmail.getText().toString());
			
			// do not show newspaper again
			SharedOptions.savePreferences(this, Extras.KEY_NEWSPAPER, true);
			
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the stored button fields, so initComponents must
		// run before any click arrives.
		if(v == mButtonSend){
			validateAndSend();
		} else if(v == mButtonCancel){
			// save option that user don't want newspaper
			SharedOptions.savePreferences(this, Extras.KEY_NEWSPAPER, true);
			finish();
		}
	}
}
