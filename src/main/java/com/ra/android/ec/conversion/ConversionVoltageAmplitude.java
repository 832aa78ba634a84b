/*
 * Shows a voltage amplitude converter: the user enters a voltage given as peak, peak-to-peak or
 * RMS and gets the other two forms in a result table. onCreate sets up the action bar, an ad
 * banner unless the app is upgraded, the input views and a spinner, and reveals an extra image
 * view for this screen. The button's handler chooses a convert method from the spinner position.
 * Each convert method hides the keyboard, checks for blank text, parses the value, computes the
 * two other amplitudes and rebuilds the table with addResultTableRow. Parse failures propagate
 * back to the handler, which hides the results and shows an error dialog.
 */
package com.ra.android.ec.conversion;

import android.annotation.SuppressLint;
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

public class ConversionVoltageAmplitude extends ActionBarActivity {
	
	/**
	 * Set to this in onCreate for use inside the click listener, where this would refer to the
	 * listener instead of the activity.
	 */
	Context context;
		
	InputMethodManager inputMethodManager;
	
	Resources resources;
	
	TextView label;
	
	EditText value;
	
	Spinner units;
	
	Button calculate;
	
	TextView result;
	
	/**
	 * Refers to a view in the shared conversion_section layout that onCreate makes visible for
	 * this calculation.
	 */
	TextView image;
			
	@SuppressLint({ "NewApi", "InflateParams" })
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getSupportActionBar();
		
		//Remove the drop shadow of the actionbar
		actionBar.setElevation(0);
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		// Must come before any findViewById call, which looks up views in this layout and would
		// return null without it.
		setContentView(R.layout.conversion_section);
		
		setTitle(R.string.conversion_voltage_amplitude);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		//If the app has been upgraded, no ads will be shown
		if (Preferences.getIsUpgraded(getBaseContext())) {
		    
			adLayout.setVisibility(View.GONE);
			
		} else {
			
			adLayout.setVisibility(View.VISIBLE);
			
			//Get the LayoutInflater service
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View adView = inflater.inflate(R.layout.ad_layout, null);
			
			adLayout.addView(adView);
			
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
			
			// Kept hidden until the listener below reports a successful load; a failed load hides
			// it again.
			mAdView.setVisibility(View.GONE);
			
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
		
		resources = getResources();
		
		context = this;
				
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		label = (TextView) findViewById(R.id.label);
		
		value = (EditText) findViewById(R.id.value);
		
		units = (Spinner) findViewById(R.id.units_spinner);
		
		calculate = (Button) findViewById(R.id.calculate);
		
		result = (TextView) findViewById(R.id.result);
		
		//Show the image for this calculation
		image = (TextView) findViewById(R.id.image);
		image.setVisibility(View.VISIBLE);
				
		// Builds the label by appending the volts unit string, wrapped in parentheses, to the
		// voltage string.
		label.setText(getResources().getString(R.string.voltage) + "(" + getResources().getString(R.string.voltage_unit_volts) + ")");
		
		//Create an ArrayAdapter using the string array and a default spinner layout
		ArrayList<String> typeArray = new ArrayList<String>();
		
		// Positions 0, 1 and 2 follow this insertion order and must stay in step with the branches
		// in the click handler.
		typeArray.add(resources.getString(R.string.peak));
		typeArray.add(resources.getString(R.string.peak_peak));
		typeArray.add(resources.getString(R.string.rms));
		
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeArray);
		
		//Specify the layout to use when the list of choices appears
		typeAdapter.setDropDownViewResource(R.layout.spinner_item);
		
		//Apply the adapter to the spinner
		units.setAdapter(typeAdapter);
		
		calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					
					// Position 1 selects peak-to-peak; every position other than 0 and 1 is
					// treated as RMS.
					int selectedType = units.getSelectedItemPosition();
					
					//Peak
					if (selectedType == 0) convertVoltageFromPeak();
					
					else if (selectedType == 1) convertVoltageFromPeakToPeak();
					
					//RMS
					else convertVoltageFromRMS();
				
				} catch (Exception e) {
					
					// Any exception from the chosen convert method lands here, such as a
					// NumberFormatException for input like "5v". Earlier results are hidden so
					// they cannot be read as answers for the new text.
					e.printStackTrace();
					
					((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
		            
		            Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}
	
	void convertVoltageFromPeak() {
		
		//Get the value from the editText
		double rms;
		
		double peak;
		
		double peakToPeak;
		
		try {
		    
			// Wrapped in try because getCurrentFocus() can return null; failing to hide the
			// keyboard must not block the conversion.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
			        InputMethodManager.HIDE_NOT_ALWAYS) ;
			
		} catch (Exception e) { }
		
		// trim() makes whitespace-only input count as empty, so it gets the enter-all-parameters
		// dialog instead of a parse error.
		if (value.getText().toString().trim().length() == 0) {
			
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
            
            Utils.showErrorDialog(this, R.string.enter_all_parameters);
			
		} else {
			
			peak = Double.parseDouble(value.getText().toString().trim());
			
			peakToPeak = peak * 2;
			
			// 0.3535 * 2 equals 0.707, so rms is 0.707 times peak; peak 10 gives peakToPeak 20 and
			// rms 7.07.
			rms = 0.3535 * peak * 2;
			
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);
			
			TableLayout result_table_layout = (TableLayout) findViewById(R.id.result_table);
			
			// Cleared before adding so each press shows just the two rows for the current input.
			result_table_layout.removeAllViews();
			
			addResultTableRow(result_table_layout, resources.getString(R.string.peak_peak),
			        Utils.getFormattedResult(peakToPeak, resources.getString(R.string.voltage_unit_volts)));
			
			addResultTableRow(result_table_layout, resources.getString(R.string.rms),
					Utils.getFormattedResult(rms, resources.getString(R.string.voltage_unit_volts)));
			
			((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0, result_table_layout.getTop() + 3);
		}
	}
	
	void convertVoltageFromPeakToPeak() {
		
		double rms;
		
		double peak;
		
		double peakToPeak;
		
		try {
		    
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS) ;
			
		} catch (Exception e) { }
		
		if (value.getText().toString().trim().length() == 0) {
			
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
            
            Utils.showErrorDialog(this, R.string.enter_all_parameters);
			
		} else {
			
			peakToPeak = Double.parseDouble(value.getText().toString().trim());
			
			// Both results come directly from the entered value: peakToPeak 20 gives peak 10 and
			// rms 0.3535 * 20 = 7.07, which matches the peak branch.
			peak = peakToPeak / 2;
			
			rms = 0.3535 * peakToPeak;
			
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);
			
			TableLayout result_table_layout = (TableLayout) findViewById(R.id.result_table);
			
			result_table_layout.removeAllViews();
			
			addResultTableRow(result_table_layout, resources.getString(R.string.peak),
			        Utils.getFormattedResult(peak, resources.getString(R.string.voltage_unit_volts)));
			
			addResultTableRow(result_table_layout, resources.getString(R.string.rms),
			        Utils.getFormattedResult(rms, resources.getString(R.string.voltage_unit_volts)));
			
			((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0, result_table_layout.getTop() + 3);
		}
	}
	
	void convertVoltageFromRMS() {
		
		double rms;
		
		double peak;
		
		double peakToPeak;
		
		try {
		    
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS) ;
			
		} catch (Exception e) { }
		
		if (value.getText().toString().trim().length() == 0) {
			
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
            
            Utils.showErrorDialog(this, R.string.enter_all_parameters);
			
		} else {
			
			rms = Double.parseDouble(value.getText().toString().trim());
			
			// These divide by the same factors the other branches multiply by: rms 7.07 gives peak
			// 7.07 / 0.707 = 10 and peakToPeak 7.07 / 0.3535 = 20. Zero input yields zero for
			// both.
			peak = rms / 0.707;
			
			peakToPeak = rms / 0.3535;
			
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);
			
			TableLayout result_table_layout = (TableLayout) findViewById(R.id.result_table);
			
			result_table_layout.removeAllViews();
			
			addResultTableRow(result_table_layout, resources.getString(R.string.peak),
			        Utils.getFormattedResult(peak, resources.getString(R.string.voltage_unit_volts)));
			
			addResultTableRow(result_table_layout, resources.getString(R.string.peak_peak),
					Utils.getFormattedResult(peakToPeak, resources.getString(R.string.voltage_unit_volts)));
			
			((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0, result_table_layout.getTop() + 3);
		}
	}
	
	/**
	 * Inflates a result_table_row with no parent, sets its label and value text and background,
	 * then appends it. The TableLayout supplies default layout params when the row is added.
	 */
	@SuppressLint("InflateParams")
	void addResultTableRow(TableLayout result_table_layout, String label, String value) {
		
		//Get the LayoutInflater service
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//Use the inflater to inflate the row
		View view = inflater.inflate(R.layout.result_table_row, null);
		
		TextView row_label = (TextView) view.findViewById(R.id.label);
		
		TextView row_value = (TextView) view.findViewById(R.id.value);
		
		row_label.setText(label);
		
		row_value.setText(value);
		
		view.setBackgroundResource(R.color.background_color);
		
		result_table_layout.addView(view);
	}
	
	/**
	 * The up arrow enabled in onCreate arrives as android.R.id.home and finishes this activity;
	 * other menu items are passed to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
					
		boolean consume;
		
		switch (item.getItemId()) {
		    
			case android.R.id.home:
				
				finish();
				
				consume = true;
				
				break;
		
			default:
				
				consume = super.onOptionsItemSelected(item);
		}
		
		return consume;
	}
}
