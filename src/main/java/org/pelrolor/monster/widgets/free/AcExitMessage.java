package org.pelrolor.monster.widgets.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.pelrolor.monster.widgets.free.anim.Anim;
import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;
import org.pelrolor.monster.widgets.free.values.Extras;

/**
 * Exit confirmation. The result code RESULT_EXIT_YES means yes and RESULT_EXIT_NO means no.
 */
public class AcExitMessage extends Activity implements IComponentsInitialize, 
OnClickListener {

	private TextView mTextInfo;
	private Button mButtonYes;
	private Button mButtonNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit);
		initComponents();
		// The result is preset to RESULT_EXIT_NO, so leaving without a button (for example by Back)
		// reports the same as No.
		setResult(Extras.RESULT_EXIT_NO);
	}




	@Override
	public void initComponents() {
		mTextInfo = (TextView) findViewById(R.id.tv_exit_info);
		mButtonYes = (Button) findViewById(R.id.b_exit_yes);
		mButtonNo = (Button) findViewById(R.id.b_exit_no);

		mButtonYes.setOnClickListener(this);
		mButtonNo.setOnClickListener(this);

		Anim.animate(this, mTextInfo);
		Anim.animate(this, mButtonYes);
		Anim.animate(this, mButtonNo);

	}

	@Override
	public void onClick(View v) {
		if (v == mButtonYes){
			Anim.animate(this, mButtonYes);
			// Callers compare against RESULT_EXIT_YES for Yes. Keep these codes in step with them.
			setResult(Extras.RESULT_EXIT_YES);
			finish();
		} else if (v == mButtonNo){
			Anim.animate(this, mButtonNo);
			setResult(Extras.RESULT_EXIT_NO);
			finish();
		}
	}	

}
