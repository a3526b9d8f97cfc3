/*
 * Shows a fixed, read-only list of label and value pairs about the app, built from string
 * resources, under a header that closes the screen when tapped. onCreate sets the layout, then
 * initList fills the shared mListItems through addItem and binds it to the list, then
 * initComponents wires up the header.
 */
package org.pelrolor.monster.widgets.free;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrolor.monster.widgets.free.interfaces.IAboutItem;
import org.pelrolor.monster.widgets.free.interfaces.IComponentsInitialize;
import org.pelrolor.monster.widgets.free.interfaces.IListInitialize;

public class AcAbout extends ListActivity implements IAboutItem, IListInitialize, 
IComponentsInitialize, OnClickListener {

	private static final String NAME = "NAME";
	private static final String DESCRIPTION = "DESCRIPTION";

	/**
	 * Backing rows for the adapter. Each map holds one NAME and one DESCRIPTION entry, kept in the
	 * order addItem was called, so calling initList a second time would append a second copy of
	 * every row.
	 */
	private List<Map<String, Object>> mListItems = new ArrayList<Map<String, Object>>();
	private SimpleAdapter mAdapter;

	private TextView mTextHeader;
	
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.about);
	// Both steps look up views, so they must run after setContentView. requestWindowFeature has to
	// come before setContentView.
	initList();
	initComponents();
}	
	
	@Override
	public void initComponents() {
		mTextHeader = (TextView) findViewById(R.id.tv_about_header);
		mTextHeader.setOnClickListener(this);		
	}

	@Override
	public void addItem(String label, String text) {
		Map<String, Object> current = new HashMap<String, Object>();
		current.put(NAME, label);
		current.put(DESCRIPTION, text);
		mListItems.add(current);	
	}

	@Override
	public void initList() {
		// Keys pair with the view ids below by position: NAME fills tv_about_descr and DESCRIPTION
		// fills tv_about_value.
		String[] from = {NAME, DESCRIPTION};
		addItem(getResources().getString(R.string.about_program), 
				getResources().getString(R.string.app_name));
		addItem(getResources().getString(R.string.app_version_descr), 
				getResources().getString(R.string.app_ver));	    
		addItem(getResources().getString(R.string.app_author_descr), 
				getResources().getString(R.string.app_author));
		addItem(getResources().getString(R.string.about_create_on), 
				getResources().getString(R.string.about_create_descr));

		mAdapter = new SimpleAdapter(this, mListItems, R.layout.about_item, from , 
				new int[] { R.id.tv_about_descr, R.id.tv_about_value });
		getListView().setAdapter(mAdapter);	
	}

	@Override
	public void onClick(View v) {
		if (v == mTextHeader){
			finish();
		}
	}
}
