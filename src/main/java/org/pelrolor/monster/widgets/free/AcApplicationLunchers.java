package org.pelrolor.monster.widgets.free;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrolor.monster.widgets.free.interfaces.IListApplicationItem;
import org.pelrolor.monster.widgets.free.interfaces.IListInitialize;
import org.pelrolor.monster.widgets.free.list.helpers.AppList;
import org.pelrolor.monster.widgets.free.list.helpers.ListViewBinder;
import org.pelrolor.monster.widgets.free.values.Extras;

/**
 * Picker for an installed application. The list fills on a background thread behind a blocking
 * progress dialog. A tap returns the chosen package and activity to the caller with result code
 * RESULT_APP_INFO.
 */
public class AcApplicationLunchers extends ListActivity implements IListInitialize, IListApplicationItem, Runnable {

	public static final String ICON = "ICON";
	public static final String NAME = "NAME";
	public static final String PACKAGE = "PACKAGE";
	public static final String ACTIVITY = "ACTIVITY";

	private List<Map<String, Object>> mListItems = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> mLoadedItems = new ArrayList<Map<String, Object>>();
	private ProgressDialog mProcessDialog;
	private SimpleAdapter mAdapter;

	/**
	 * This handler is created with the activity on the UI thread, so handleMessage runs there. It
	 * moves the loaded items into the list, closes the dialog and redraws the list once run() has
	 * finished.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mListItems.addAll(mLoadedItems);
			mProcessDialog.dismiss();
			mAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.application_lunchers);
		// The adapter must exist before loading starts, because the handler calls
		// mAdapter.notifyDataSetChanged when loading completes.
		initList();
		loadingApps();
	}	

	@Override
	protected void onDestroy() {
		// The picker can be destroyed (a rotation) while it still loads: its dialog closes with it.
		mProcessDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void addItem(Drawable iconDefault, String name, String pack, String activity){
		Map<String, Object> current = new HashMap<String, Object>();
		current.put(ICON, iconDefault);
		current.put(NAME, name);
		current.put(PACKAGE, pack);
		current.put(ACTIVITY, activity);
		mLoadedItems.add(current);
	}  



	@Override
	public void initList() {
		// ICON holds a Drawable. SimpleAdapter's default binding does not put a Drawable into an
		// ImageView, so ListViewBinder is installed for these rows.
		String[] from = {ICON, NAME};
		mAdapter = new SimpleAdapter(this, mListItems, R.layout.application_luncher_item, from , 
				new int[] { R.id.iv_luncher_icon, R.id.tv_luncher_name });
		mAdapter.setViewBinder(new ListViewBinder());
		getListView().setAdapter(mAdapter);		
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// String.valueOf turns a missing entry into the text "null" rather than throwing.
		String pack = String.valueOf(mListItems.get(position).get(PACKAGE));
		String activity = String.valueOf(mListItems.get(position).get(ACTIVITY));
		Intent intent = new Intent();
		intent.putExtra(PACKAGE, pack);
		intent.putExtra(ACTIVITY, activity);
		// RESULT_APP_INFO, with extras keyed by PACKAGE and ACTIVITY, is what the caller receives
		// for a chosen application.
		setResult(Extras.RESULT_APP_INFO, intent);
		Toast.makeText(this, R.string.messages_app_ok, 
				Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	public void run() {
		// This runs off the UI thread. The empty message afterwards hands control back to
		// mHandler.
		AppList.getInstalledApps(this);
		mHandler.sendEmptyMessage(0); 
	}
	
	private void loadingApps(){
		// Indeterminate (true) and not cancelable (false): only the handler's dismiss removes this
		// dialog.
		mProcessDialog = ProgressDialog.show(
				this, 
				getString(R.string.loading_header), 
				getString(R.string.loading_text), 
				true, 
				false);
		Thread thread = new Thread(this);
		thread.start();	
	}

}
