package com.ra.android.ec.conversion;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

import java.util.ArrayList;

/**
 * Converts three resistances between delta form (Rab, Rbc, Rac) and Y form (Ra, Rb, Rc). The same
 * three input fields serve both directions, and only their labels change.
 */
public class ConversionDeltaAndY extends ActionBarActivity {
	InputMethodManager inputMethodManager;
	Context context;
	Resources resources;
	Spinner conversionType;
	EditText rab, rbc, rac;
	TextView rabLabel, rbcLabel, racLabel;
	Button calculate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// removing shadow under the action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		
		// displaying back button in action bar
		actionBar.setDisplayHomeAsUpEnabled(true);

		// setting title of action bar
		setTitle(R.string.conversion_delta_y);
		
		setContentView(R.layout.conversion_delta_y);

		// getting ad layout from Xml layout
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		// checking if application is already upgraded to full version.If yes then not displaying ad.
		if(Preferences.getIsUpgraded(getBaseContext())){
			adLayout.setVisibility(View.GONE);
		}else{
			// if not upgraded then adapting ad and displaying it
			adLayout.setVisibility(View.VISIBLE);
			
			// inflating ad_layout to display ad layout
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			final View view = inflater.inflate(R.layout.ad_layout, null); 

			// adding ad Layout view to adLayout parent layout
			adLayout.addView(view);
			
			// The banner stays hidden until onAdLoaded fires, so a slow or failed request leaves
			// no blank space.
			final AdView mAdView = (AdView) view.findViewById(R.id.adView);
			
			// by default ad is set to visibility gone
			mAdView.setVisibility(View.GONE);
			
			// AdListener to track ad loading task
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// if ad is successfully loaded then this method will be called
					mAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Code to be executed when an ad request fails.
					mAdView.setVisibility(View.GONE);
				}
			});
			
			// Create an ad request.
		    AdRequest adRequest = new AdRequest.Builder().build();

		    // Start loading the ad in the background.
		    mAdView.loadAd(adRequest);
		}
		
		///////////////////////////// Ad related code ends here //////////////////////////////////////

		resources = getResources();
		// Kept as a field because inside the click listener, this refers to the listener, not the
		// activity.
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


		// getting reference to the ui components
		calculate = (Button) findViewById(R.id.calculate);
		rabLabel = (TextView) findViewById(R.id.rab_label);
		rbcLabel = (TextView) findViewById(R.id.rbc_label);
		racLabel = (TextView) findViewById(R.id.rac_label);
		rab = (EditText) findViewById(R.id.rab);
		rbc = (EditText) findViewById(R.id.rbc);
		rac = (EditText) findViewById(R.id.rac);

		conversionType = (Spinner) findViewById(R.id.conversion_type_spinner);

		// Item order fixes the spinner positions: 0 is delta-to-Y and 1 is Y-to-delta.
		// onItemSelected and the calculate handler both test for position 0, so reordering this
		// list means changing both.
		ArrayList<String> typeArray = new ArrayList<String>();
		typeArray.add(resources.getString(R.string.delta_to_y));
		typeArray.add(resources.getString(R.string.y_to_delta));

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeArray);
		typeAdapter.setDropDownViewResource(R.layout.spinner_item);

		conversionType.setAdapter(typeAdapter);

		conversionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) {

				// Only the labels change. Values already typed stay in the fields when the mode is
				// switched.
				if(position == 0){
					rabLabel.setText(R.string.r_ab);
					rbcLabel.setText(R.string.r_bc);
					racLabel.setText(R.string.r_ac);
				}else{
					rabLabel.setText(R.string.r_a);
					rbcLabel.setText(R.string.r_b);
					racLabel.setText(R.string.r_c_str);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// setting by default DELTA to Y conversion type
		conversionType.setSelection(0);

		// setting click listener for calculate button
		calculate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A parse failure from either conversion ends in the catch below.
				try{

					// getting selected item index
					int index = conversionType.getSelectedItemPosition();

					// calling appropriate method
					if(index == 0){
						conversionDeltaToY();
					}else{
						conversionYToDelta();
					}

				}catch(Exception e){
					e.printStackTrace();
					// Hides the previous result so it is not read as the answer for the new,
					// invalid input.
					LinearLayout resultParentLayout = (LinearLayout) findViewById(R.id.result_layout);
					resultParentLayout.setVisibility(View.GONE);

					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	/**
	 * Each Y arm is the product of the two delta sides meeting at that node, divided by the sum of
	 * all three. If any field is blank, the result panel is hidden and enter_all_parameters is
	 * shown. Example: Rab = Rbc = Rac = 30 Ω gives 900 / 90 = 10 Ω per arm.
	 */
	void conversionDeltaToY(){
		LinearLayout resultParentLayout = (LinearLayout) findViewById(R.id.result_layout);
		// hiding keyboard if opened up
		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception ex){}

		// checking all parameters are entered or not
		if(rab.getText().toString().trim().length() == 0 || rbc.getText().toString().trim().length() == 0 || rac.getText().toString().trim().length() == 0 ){
			resultParentLayout.setVisibility(View.GONE);

			// displaying the alert dialog with error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{

			// all parameters are enterd by the user hence calculating the Y resistances
			double ra,rb,rc,rabValue,rbcValue,racValue;
			rabValue = Double.parseDouble(rab.getText().toString().trim());
			rbcValue = Double.parseDouble(rbc.getText().toString().trim());
			racValue = Double.parseDouble(rac.getText().toString().trim());

			// Ra uses Rac and Rab, the two sides at node A, and Rb and Rc follow the same pattern.
			// Double division never throws, so a zero sum yields NaN or Infinity, which is passed
			// on to the formatter.
			ra = (racValue * rabValue)/(rabValue + rbcValue + racValue);
			rb = (rabValue * rbcValue)/(rabValue + rbcValue + racValue);
			rc = (rbcValue * racValue)/(rabValue + rbcValue + racValue);
			
			
			// setting parent result layout to visible
			resultParentLayout.setVisibility(View.VISIBLE);
			
			// displaying the result to the screen
			TableLayout resultTableLayout = (TableLayout) findViewById(R.id.result_table);
			
			// removing previous views (if any)
			resultTableLayout.removeAllViews();
			
			// Rows appear in the order added: Ra, Rb, Rc.
			addResultTableRow(resultTableLayout, resources.getString(R.string.r_a), Utils.getFormattedResult(ra, resources.getString(R.string.ohm)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.r_b), Utils.getFormattedResult(rb, resources.getString(R.string.ohm)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.r_c_str), Utils.getFormattedResult(rc, resources.getString(R.string.ohm)));

			

			ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	/**
	 * Each delta side is the sum of the pairwise arm products divided by the arm opposite that
	 * side. Blank fields are handled as in conversionDeltaToY. Example: Ra = Rb = Rc = 10 Ω gives
	 * 300 / 10 = 30 Ω per side.
	 */
	void conversionYToDelta(){
		LinearLayout resultParentLayout = (LinearLayout) findViewById(R.id.result_layout);
		// hiding keyboard if opened up
		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception ex){}

		// checking all parameters are entered or not
		if(rab.getText().toString().trim().length() == 0 || rbc.getText().toString().trim().length() == 0 || rac.getText().toString().trim().length() == 0 ){
			resultParentLayout.setVisibility(View.GONE);

			// displaying the alert dialog with error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{

			// all parameters are enterd by the user hence calculating the delta resistances
			double ra,rb,rc,rabValue,rbcValue,racValue;
			// In this mode the rab, rbc and rac fields hold Ra, Rb and Rc respectively.
			ra = Double.parseDouble(rab.getText().toString().trim());
			rb = Double.parseDouble(rbc.getText().toString().trim());
			rc = Double.parseDouble(rac.getText().toString().trim());


			// Rab divides by Rc, the arm touching neither A nor B. A zero arm gives Infinity or
			// NaN rather than an exception, so it never reaches the invalid_parameters dialog.
			rabValue = (ra * rb + rb * rc + rc * ra)/rc;
			rbcValue = (ra * rb + rb * rc + rc * ra)/ra;
			racValue = (ra * rb + rb * rc + rc * ra)/rb;
			
			// setting parent result layout to visible
			resultParentLayout.setVisibility(View.VISIBLE);
			
			// displaying the result to the screen
			TableLayout resultTableLayout = (TableLayout) findViewById(R.id.result_table);
			
			// removing previous views (if any)
			resultTableLayout.removeAllViews();
			
			addResultTableRow(resultTableLayout, resources.getString(R.string.r_ab), Utils.getFormattedResult(rabValue, resources.getString(R.string.ohm)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.r_bc), Utils.getFormattedResult(rbcValue, resources.getString(R.string.ohm)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.r_ac), Utils.getFormattedResult(racValue, resources.getString(R.string.ohm)));

			ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	
	

	
	
	/**
	 * Appends one label/value row. Callers clear the table first, so each calculation shows
	 * exactly three rows.
	 */
	void addResultTableRow(TableLayout tableLayout,String label,String value){
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

		View view = inflater.inflate(R.layout.result_table_row, null);
		
		TextView labelTextView = (TextView) view.findViewById(R.id.label);
		TextView valueTextView = (TextView) view.findViewById(R.id.value);
		
		labelTextView.setText(label);
		valueTextView.setText(value);
		
		
		// setting background for row
		view.setBackgroundResource(R.color.background_color);
		
		// adding view to the TableLayout
		tableLayout.addView(view);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's back arrow just closes this screen.
		case android.R.id.home:
			{
				finish();
				return true;
			}

		default:
			return super.onOptionsItemSelected(item);
		}
	}


}
