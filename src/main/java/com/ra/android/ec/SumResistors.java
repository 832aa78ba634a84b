/*
 * Totals resistor values in two separate tables, one for series and one for parallel, each made of
 * inflated rows that hold a label and an input field. onCreate shows or hides the ad block from
 * the stored upgrade flag, wires the six buttons and then seeds each table with two rows. Each row
 * gets a view id from the shared counter presentLayoutId, and seriesId and parallelId keep those
 * ids in display order so the calculate methods can find each row's field again. The calculate
 * listeners catch any exception, clear the stale result and show an error dialog.
 */
package com.ra.android.ec;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SumResistors extends ActionBarActivity{
	Button seriesAddButton;
	Button seriesRemoveButton;
	Button parallelAddButton;
	Button parallelRemoveButton;
	Button seriesCalculateButton;
	Button parallelCalculateButton;
	
	InputMethodManager inputMethodManager;
	
	Context context;
	TableLayout seriesTable;
	TableLayout parallelTable;
	
	TextView seriesResultTextView;
	TextView parallelResultTextView;
	
	/**
	 * Next row id to hand out. Both tables draw from this one counter, and clearing a table does
	 * not reset it, so every row inflated during the activity's life gets a distinct id.
	 */
	int presentLayoutId = 0;
	
	/**
	 * Row ids in the order they were added, so index i belongs to the row labelled R(i+1); this
	 * list must be cleared whenever the table's views are removed.
	 */
	ArrayList<Integer> seriesId = new ArrayList<Integer>();
	ArrayList<Integer> parallelId = new ArrayList<Integer>();
	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.sum_resistors);
	//if the user dont buy the no advertisement item then show advertisment
			RelativeLayout adLayout=(RelativeLayout)findViewById(R.id.ad_layout);
			// The stored upgrade flag decides whether the ad container is hidden or filled with an
			// inflated ad view.
			boolean isUpgradeds = Preferences.getIsUpgraded(getBaseContext());
			if(isUpgradeds){
				adLayout.setVisibility(View.GONE);
			}
			else{
				adLayout.setVisibility(View.VISIBLE);
				LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v=layoutInflater.inflate(R.layout.ad_layout, null);
				adLayout.addView(v);
				//find ad view
				final AdView mAdView=(AdView)v.findViewById(R.id.adView);
				// The ad stays hidden until onAdLoaded makes it visible, and a failed load hides
				// it again, so an empty banner never takes space.
				mAdView.setVisibility(View.GONE);
				mAdView.setAdListener(new AdListener(){
					@Override
					public void onAdLoaded() {
						mAdView.setVisibility(View.VISIBLE);
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						mAdView.setVisibility(View.GONE);
					}
				});
				//load the ad
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				
			}
	ActionBar mActionBar = getSupportActionBar();
	mActionBar.setElevation(0);
	mActionBar.setDisplayHomeAsUpEnabled(true);		
	setTitle(R.string.sum_resistors);
	context=this;
	// Kept so both calculate methods can close the soft keyboard before showing a result.
	inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	//reference for the table
		seriesTable=(TableLayout)findViewById(R.id.seriesTableLayout);
		parallelTable=(TableLayout)findViewById(R.id.parallelTableLayout);
		//reference for the resultvalue textview
		seriesResultTextView=(TextView)findViewById(R.id.series_result);
		parallelResultTextView=(TextView)findViewById(R.id.parallel_result);
		//reference for the buttons
		seriesAddButton=(Button)findViewById(R.id.add_series);
		parallelAddButton=(Button)findViewById(R.id.add_parallel);
		seriesRemoveButton=(Button)findViewById(R.id.remove_series);
		parallelRemoveButton=(Button)findViewById(R.id.remove_parallel);
		seriesCalculateButton=(Button)findViewById(R.id.series_calculate);
		parallelCalculateButton=(Button)findViewById(R.id.parallel_calculate);
		//set on click listener for the buttons 
		seriesAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addSeriesResistors(true);
			}
		});
		
		seriesRemoveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				removeAllSeriesResistor();
			}
		});
		
		parallelAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addParallelResistors(true);
			}
		});
		parallelRemoveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeAllParallelResistor();
			}
		});
		
		seriesCalculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Double.parseDouble throws on text that is not a number, for example "10k", and
				// the catch then blanks the old total so it is not shown next to bad input.
				try{
					calculateSeriesResult();
				}
				catch(Exception e){
					e.printStackTrace();
					//clear the result textview
					seriesResultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
		
		parallelCalculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					calculateParallelResult();
				}
				catch(Exception e){
					e.printStackTrace();
					//clear the result textview
					parallelResultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
		
		
		// Each table starts with two empty rows, labelled R1 and R2; the remove-all methods
		// rebuild the same state.
		addSeriesResistors(false);
		addSeriesResistors(false);
		addParallelResistors(false);
		addParallelResistors(false);
	}

protected void calculateParallelResult( ) {
	//hide the keyboards
	try {
		// getCurrentFocus() returns null when no view has focus, and the resulting exception is
		// swallowed so the calculation still runs.
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			catch(Exception e){}
	
	double val = 0;
	
	// Sums conductances and inverts once at the end, for example 100 and 100 give 0.01 + 0.01 =
	// 0.02, then 1/0.02 = 50.
	for(int i=0; i< parallelId.size();i++){
		TableRow parallelRow = (TableRow)parallelTable.findViewById(parallelId.get(i));
		EditText resistorVal = (EditText)parallelRow.findViewById(R.id.resistor);
		
		if(resistorVal.getText().toString().trim().length()!=0){
			//empty fields are skipped
			double resVal = Double.parseDouble(resistorVal.getText().toString().trim());
			
			// An entry of 0 gives 1/0.0 = Infinity in double arithmetic, so the final 1/Infinity
			// shows a result of 0.
			val += 1/resVal;
		}
	}//for
	// If every field is empty, val stays 0 and the inversion is skipped, so 0 is shown instead of
	// Infinity.
	if(val>0)	
		val = 1/val;
	//show the result
	parallelResultTextView.setText(Utils.getFormattedResult(val, getResources().getString(R.string.ohm)));
	
	ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
	//scroll to show the result
	scrollView.scrollTo(0, parallelResultTextView.getTop());
}


protected void calculateSeriesResult( ) {
	//hide the keyboards
	try {
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			catch(Exception e){}
	
	double val = 0;
	
	// Plain sum of the non-empty fields, for example 100 and 220 give 320.
	for(int i=0; i< seriesId.size();i++){
		TableRow seriesRow = (TableRow)seriesTable.findViewById(seriesId.get(i));
		EditText resistorVal = (EditText)seriesRow.findViewById(R.id.resistor);
		
		if(resistorVal.getText().toString().trim().length()!=0){
			//empty fields are skipped
			double resVal = Double.parseDouble(resistorVal.getText().toString().trim());
			
			val += resVal;
		}
	}//for
	
	//show the result
	seriesResultTextView.setText(Utils.getFormattedResult(val, getResources().getString(R.string.ohm)));
	
	ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
	//scroll to show the result
	scrollView.scrollTo(0, seriesResultTextView.getTop());
}


private void addParallelResistors(boolean isFocus) {
	//generate layout id
			int newLayoutId=presentLayoutId++;		
			TableRow tableRow=(TableRow)TableRow.inflate(context, R.layout.sum_resistors_item, null);
			
			//set the id for the layout
			tableRow.setId(newLayoutId);
			TextView label=(TextView)tableRow.findViewById(R.id.label);
			//set the text label
			label.setText(("R"+(parallelId.size()+1)));
			
			//add newLayoutId in to the array list
			parallelId.add(newLayoutId);
			//add row to the table
			parallelTable.addView(tableRow);
			// Focus is requested only for rows the user adds, so the keyboard does not jump to a
			// field when the screen first opens.
			if(isFocus){
				EditText e=(EditText)tableRow.findViewById(R.id.resistor);
				e.requestFocus();
			}
}


private void addSeriesResistors(boolean isFocus) {
	//generate layout id
	int newLayoutId=presentLayoutId++;		
	TableRow tableRow=(TableRow)TableRow.inflate(context, R.layout.sum_resistors_item, null);

	//set the id for the layout
	tableRow.setId(newLayoutId);
	
	TextView label=(TextView)tableRow.findViewById(R.id.label);
	//set the text label
	label.setText(("R"+(seriesId.size()+1)));
	
	seriesId.add(newLayoutId);
	seriesTable.addView(tableRow);
	
	if(isFocus){
		EditText e=(EditText)tableRow.findViewById(R.id.resistor);
		e.requestFocus();
	}
	}

void removeAllSeriesResistor(){
	// Labels restart at R1 because they come from the list size, while new rows keep taking ids
	// from presentLayoutId.
	seriesId.clear(); //clear the id references
	seriesTable.removeAllViews();
	addSeriesResistors(false);
	addSeriesResistors(false);
}
void removeAllParallelResistor(){
	parallelId.clear(); //clear the id references
	parallelTable.removeAllViews();
	addParallelResistors(false);
	addParallelResistors(false);
			}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;

    // The action bar's up arrow closes this screen; every other item goes to the superclass.
    switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
            break;

        default:
            result = super.onOptionsItemSelected(item);
    }

    return result;
}
		
}
