/*
 * Converts a length entered in one of five units into the other four and shows them as rows of a
 * results table. onCreate sets up the action bar and optional banner ad, fills the unit spinner
 * with five entries in a fixed order and wires the calculate button. The click handler picks a
 * convertFrom method by the spinner's position, so the order of the entries added in onCreate must
 * match the order of the if chain. Each convertFrom method hides the keyboard, rejects blank
 * input, multiplies the parsed value by fixed factors, rebuilds the table through
 * addResultTableRow and scrolls to it; parse failures propagate to the click handler, which hides
 * the results and shows an error dialog.
 */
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

public class ConversionLength extends ActionBarActivity {
	
	/**
	 * Shared by the conversion methods for string lookups, the error dialog context and hiding the
	 * keyboard; all are assigned in onCreate.
	 */
	Resources resources;
	Context context;
	InputMethodManager inputMethodManager;
	
	/**
	 * Looked up from the conversion_section layout in onCreate; label is then set to the length
	 * title.
	 */
	TextView label;
	EditText value;
	Spinner units;
	Button calculate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final ActionBar actionbar = getSupportActionBar();
		
		actionbar.setElevation(0);
		
		// Up navigation enabled here is served by onOptionsItemSelected, which finishes the
		// activity.
		actionbar.setDisplayHomeAsUpEnabled(true);
		
		setContentView(R.layout.conversion_section);
		this.setTitle(R.string.conversion_length);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		// When the upgrade flag is set the ad container is hidden and no ad is requested;
		// otherwise the banner stays hidden until the listener below reports a loaded ad.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		}
		else {
			adLayout.setVisibility(View.VISIBLE);
			
			View adView = ((LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);
			
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
			mAdView.setVisibility(View.GONE);
			
			//show the banner only once an ad has been loaded
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					mAdView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					mAdView.setVisibility(View.GONE);
				}
			});
			
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		
		resources = this.getResources();
		context = this;
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		label = (TextView) findViewById(R.id.label);
		value = (EditText) findViewById(R.id.value);
		units = (Spinner) findViewById(R.id.units_spinner);
		calculate = (Button) findViewById(R.id.calculate);
		
		label.setText(R.string.length);
		
		// The index of each entry is what the click handler branches on: 0 meters, 1 feet, 2
		// yards, 3 statute miles, 4 the last entry; inserting or reordering entries here requires
		// changing that chain too.
		ArrayList<String> type_array = new ArrayList<String>();
		type_array.add(resources.getString(R.string.meters));
		type_array.add(resources.getString(R.string.feets));
		type_array.add(resources.getString(R.string.yards));
		type_array.add(resources.getString(R.string.statute_miles));
		type_array.add(resources.getString(R.string.nano_meter));

		// simple_spinner_item draws the closed spinner while spinner_item is used for the
		// drop-down rows.
		ArrayAdapter<String> type_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, type_array);
		type_adapter.setDropDownViewResource(R.layout.spinner_item);
		units.setAdapter(type_adapter);
		
		calculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View V) {
				try {	
					//pass the input to the conversion method of the selected unit
					int position = units.getSelectedItemPosition();
					
					// With five entries the spinner starts at position 0, so meters is the source
					// unit until the user picks another.
					if (position == 0) {
						convertFromMeters();
					}
					else if (position == 1) {
						convertFromFeet();
					}
					else if (position == 2) {
						convertFromYards();
					}
					else if (position == 3) {
						convertFromStatuteMiles();
					}
					else {
						// Any position not matched above, including 4, ends up here.
						convertFromNauticalMiles();
					}
					
				} 
				catch (final Exception e) {
					// Reached by a NumberFormatException from parsing text like "1,5" or "abc"
					// inside any convertFrom method; hiding result_layout keeps an earlier table
					// from showing next to the error.
					e.printStackTrace();
					((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.GONE);
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});	
	}

	/**
	 * Converts from meters: 100 m gives 100 * 3.28 = 328 ft, 100 * 1.093 = 109.3 yd, 100 / 1609.34
	 * ≈ 0.0621 statute miles and 100 / 1853.18 ≈ 0.0540 nautical miles.
	 */
	void convertFromMeters() {
		//close the keypad if it opened
		try {
			// getCurrentFocus returns null when nothing has focus; the exception is swallowed so
			// hiding the keyboard never stops the conversion.
			inputMethodManager.hideSoftInputFromWindow(ConversionLength.this
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (final Exception e) {
		}
		
		//show an error if the editText has no text, this means the user hasn't entered a number
		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.GONE);
			// Blank or whitespace-only input hides any earlier table and asks for a value without
			// trying to parse it.
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		//if the user entered numbers in all editText calculate the answer
		else {
			// The local value shadows the EditText field, so the field is reached through
			// ConversionLength.this.
			final double value = Double.parseDouble(ConversionLength.this.value
					.getText().toString().trim());
			
			//Calculations
			final double feet = value * 3.28; 
			final double yards =  value * 1.093; 
			final double statuteMiles = value * (1 / 1609.34); 
			final double nauticalMiles = value * (1 / 1853.18);
			
			//update results table
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.VISIBLE); 
			
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			
			// Clearing first keeps repeated taps from stacking old rows under the four new ones.
			resultTableLayout.removeAllViews();
	        
			addResultTableRow(resultTableLayout, resources.getString(R.string.feet), Utils.getFormattedResult(feet, resources.getString(R.string.feets)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.yard), Utils.getFormattedResult(yards, resources.getString(R.string.yards)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.statute_miles_label), Utils.getFormattedResult(statuteMiles, resources.getString(R.string.statute_miles)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.nautical_miles_label), Utils.getFormattedResult(nauticalMiles, resources.getString(R.string.nano_meter)));
			
			 ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			 // Scrolls the page down to the rebuilt table so the results are in view.
			 scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Converts from feet with the factors as written: 5280 ft gives 5280 / 5280 = 1 statute mile,
	 * 5280 * 0.3 = 1584 m and 5280 * 0.33 = 1742.4 yd.
	 */
	void convertFromFeet() {
		//close the keypad if it opened
		try {
			inputMethodManager.hideSoftInputFromWindow(ConversionLength.this
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (final Exception e) {
		}
		
		//show an error if the editText has no text, this means the user hasn't entered a number
		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		//if the user entered numbers in all editText calculate the answer
		else {
			final double value = Double.parseDouble(ConversionLength.this.value
					.getText().toString().trim());
			
			//Calculations
			final double meter = value * 0.3; 
			final double yards =  value * 0.33; 
			final double statuteMiles = value / 5280.0; 
			final double nauticalMiles = value * (1 / 6079.99);
			
			//update results table
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.VISIBLE); 
			
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			
			resultTableLayout.removeAllViews();
	        
			addResultTableRow(resultTableLayout, resources.getString(R.string.meter), Utils.getFormattedResult(meter, resources.getString(R.string.meters)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.yard), Utils.getFormattedResult(yards, resources.getString(R.string.yards)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.statute_miles_label), Utils.getFormattedResult(statuteMiles, resources.getString(R.string.statute_miles)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.nautical_miles_label), Utils.getFormattedResult(nauticalMiles, resources.getString(R.string.nano_meter)));
			
			 ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			 scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Converts from yards: 1760 yd gives 1760 / 1760 = 1 statute mile, 1760 * 3 = 5280 ft and 1760
	 * / 1.09 ≈ 1614.68 m.
	 */
	void convertFromYards() {
		//close the keypad if it opened
		try {
			inputMethodManager.hideSoftInputFromWindow(ConversionLength.this
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (final Exception e) {
		}
		
		//show an error if the editText has no text, this means the user hasn't entered a number
		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		//if the user entered numbers in all editText calculate the answer
		else {
			final double value = Double.parseDouble(ConversionLength.this.value
					.getText().toString().trim());
			
			//Calculations
			final double meter = value * (1 / 1.09); 
			final double feet =  value * 3; 
			final double statuteMiles = value / 1760.0; 
			// For example 1000 yd gives 1000 * 0.00049342218880109265 ≈ 0.4934 nautical miles.
			final double nauticalMiles = value * 0.00049342218880109265 ;
			
			//update results table
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.VISIBLE); 
			
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			
			resultTableLayout.removeAllViews();
	        
			addResultTableRow(resultTableLayout, resources.getString(R.string.meter), Utils.getFormattedResult(meter, resources.getString(R.string.meters)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.feet), Utils.getFormattedResult(feet, resources.getString(R.string.feets)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.statute_miles_label), Utils.getFormattedResult(statuteMiles, resources.getString(R.string.statute_miles)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.nautical_miles_label), Utils.getFormattedResult(nauticalMiles, resources.getString(R.string.nano_meter)));
			
			 ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			 scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Converts from statute miles: 2 mi gives 2 * 1609.34 = 3218.68 m, 10560 ft, 3520 yd and 2 /
	 * 1.152 ≈ 1.736 nautical miles.
	 */
	void convertFromStatuteMiles() {
		//close the keypad if it opened
		try {
			inputMethodManager.hideSoftInputFromWindow(ConversionLength.this
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (final Exception e) {
		}
		
		//show an error if the editText has no text, this means the user hasn't entered a number
		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		//if the user entered numbers in all editText calculate the answer
		else {
			final double value = Double.parseDouble(ConversionLength.this.value
					.getText().toString().trim());
			
			//Calculations
			final double meter = value * 1609.34; 
			final double feet =  value * 5280; 
			final double yards = value * 1760; 
			final double nauticalMiles = value * (1 / 1.152);
			
			//update results table
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.VISIBLE); 
			
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			
			resultTableLayout.removeAllViews();
	        
			addResultTableRow(resultTableLayout, resources.getString(R.string.meter), Utils.getFormattedResult(meter, resources.getString(R.string.meters)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.feet), Utils.getFormattedResult(feet, resources.getString(R.string.feets)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.yard), Utils.getFormattedResult(yards, resources.getString(R.string.yards)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.nautical_miles_label), Utils.getFormattedResult(nauticalMiles, resources.getString(R.string.nano_meter)));
			
			 ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			 scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Converts from nautical miles: 1 gives 1853.18 m, 6079.99 ft, 2026.66 yd and 1.152 statute
	 * miles; 1.152 is the same ratio convertFromStatuteMiles divides by, so converting 1.152
	 * statute miles returns 1 nautical mile.
	 */
	void convertFromNauticalMiles() {
		//close the keypad if it opened
		try {
			inputMethodManager.hideSoftInputFromWindow(ConversionLength.this
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (final Exception e) {
		}
		
		//show an error if the editText has no text, this means the user hasn't entered a number
		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		//if the user entered numbers in all editText calculate the answer
		else {
			final double value = Double.parseDouble(ConversionLength.this.value
					.getText().toString().trim());
			
			//Calculations
			final double meter = value * 1853.18; 
			final double feet =  value * 6079.99; 
			final double yards = value * 2026.66; 
			final double statuteMiles = value * 1.152;
			
			//update results table
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.VISIBLE); 
			
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			
			resultTableLayout.removeAllViews();
	        
			addResultTableRow(resultTableLayout, resources.getString(R.string.meter), Utils.getFormattedResult(meter, resources.getString(R.string.meters)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.feet), Utils.getFormattedResult(feet, resources.getString(R.string.feets)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.yard), Utils.getFormattedResult(yards, resources.getString(R.string.yards)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.statute_miles_label), Utils.getFormattedResult(statuteMiles, resources.getString(R.string.statute_miles)));
			
			 ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			 scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Inflates one row from result_table_row, fills its label and value text and appends it at the
	 * end of the given table; it never clears the table, so callers run removeAllViews first and
	 * the rows appear in call order.
	 */
	void addResultTableRow(TableLayout resultTableLayout, String label, String value) {		
        View view = ((LayoutInflater) getApplicationContext()			
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.result_table_row, null);
		
		TextView tableRowLabel = (TextView) view.findViewById(R.id.label);
		TextView tableRowValue = (TextView) view.findViewById(R.id.value);
		
		tableRowLabel.setText(label);       
        tableRowValue.setText(value);
        
        // Each row gets the background color resource on its root view before it is added.
        view.setBackgroundResource(R.color.background_color);	 
        
        resultTableLayout.addView(view); 
	}

	/**
	 * Only the up arrow is handled here, by finishing the activity; other items go to the
	 * superclass and its result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	    	
	    boolean handled;
	    
	    switch (item.getItemId()) {
	        case android.R.id.home: {
	        	finish();	        	
	            handled = true;
	            break;
	        }
	        default: {
	        	handled = super.onOptionsItemSelected(item);
	            break;
	        }
	    }
	    
	    return handled;
	}
}
