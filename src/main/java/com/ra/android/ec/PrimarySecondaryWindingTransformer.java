/*
 * Transformer turns-ratio calculator screen: the user picks which of primary voltage, secondary
 * voltage, primary turns or secondary turns to find, and the other three are read from text
 * fields. The selected spinner position drives both the row-hiding listener and the branch taken
 * in primarySecondaryWindingOfTransformer, so the order of entries added to the spinner must match
 * both. The calculate button runs that method inside a catch that turns a thrown exception, such
 * as one from an unparsable number, into a cleared result and an invalid-parameters dialog. An ad
 * banner is requested only when Preferences.getIsUpgraded returns false.
 */
package com.ra.android.ec;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PrimarySecondaryWindingTransformer extends ActionBarActivity {
	
	/**
	 * Holds the activity itself so the anonymous listeners can pass a Context to
	 * Utils.showErrorDialog, where `this` would be the listener.
	 */
	Context context;
	Resources resources;
	Spinner calculateTypeSpinner;
	EditText primaryVoltageEditText;
	EditText primaryTurnsEditText;
	EditText secondaryVoltageEditText;
	EditText secondaryTurnsEditText;
	TextView resultTextView;
	Button calculateButton;
	InputMethodManager inputMethodManager;
	
	/**
	 * Table rows wrapping each input; the spinner listener hides one at a time so only the three
	 * known quantities are shown.
	 */
	TableRow primaryVoltage;
	TableRow secondaryVoltage;
	TableRow primaryTurns;
	TableRow secondaryTurns;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transformer);
		
		final RelativeLayout ad_layout = (RelativeLayout) findViewById(R.id.ad_layout);
		// When true the ad container is collapsed and no ad request is made.
		boolean isUpgraded = Preferences.getIsUpgraded(getBaseContext());
		
		if (isUpgraded)
			ad_layout.setVisibility(View.GONE);
		else {
			ad_layout.setVisibility(View.VISIBLE);
			LayoutInflater layoutinflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View ad_layout_tmp = layoutinflater.inflate(R.layout.ad_layout, null);
			ad_layout.addView(ad_layout_tmp);
			
			final AdView mAdView = (AdView) ad_layout_tmp.findViewById(R.id.adView);
			// The ad view starts hidden and the listener reveals it only after onAdLoaded, so a
			// pending or failed load leaves no blank banner space.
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
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.primary_secondary_winding_of_transformer);
		resources = getResources();
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		primaryVoltageEditText = (EditText) findViewById(R.id.primary_voltage);
		primaryTurnsEditText = (EditText) findViewById(R.id.primary_turns);
		secondaryVoltageEditText = (EditText) findViewById(R.id.secondary_voltage);
		secondaryTurnsEditText = (EditText) findViewById(R.id.secondary_turns);
		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);
		calculateTypeSpinner = (Spinner) findViewById(R.id.calculate_type_spinner);
		
		// Entry order here defines the positions used by the selection listener and by
		// primarySecondaryWindingOfTransformer: 0 primary voltage, 1 secondary voltage, 2 primary
		// turns, 3 secondary turns.
		final ArrayList<String> calculateTypeArray = new ArrayList<String>();
		calculateTypeArray.add(resources.getString(R.string.primary_voltage));
		calculateTypeArray.add(resources.getString(R.string.secondary_voltage));
		calculateTypeArray.add(resources.getString(R.string.primary_turns));
		calculateTypeArray.add(resources.getString(R.string.secondary_turns));
		ArrayAdapter<String> calculateTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, calculateTypeArray);
		calculateTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
		calculateTypeSpinner.setAdapter(calculateTypeAdapter);
		
		primaryVoltage = (TableRow) findViewById(R.id.primary_voltage_table_row);
		secondaryVoltage = (TableRow) findViewById(R.id.secondary_voltage_table_row);
		primaryTurns = (TableRow) findViewById(R.id.primary_turns_table_row);
		secondaryTurns = (TableRow) findViewById(R.id.secondary_turns_table_row);
		ImageView diagram = (ImageView) findViewById(R.id.image);
		diagram.setVisibility(View.VISIBLE);
		
		// Hide the input row of the quantity being calculated
		calculateTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Each position hides the row of its own quantity, with the final else covering
				// position 3.
				if (position == 0) {
					primaryVoltage.setVisibility(View.GONE);
					secondaryVoltage.setVisibility(View.VISIBLE);
					primaryTurns.setVisibility(View.VISIBLE);
					secondaryTurns.setVisibility(View.VISIBLE);
				} else if (position == 1) {
					primaryVoltage.setVisibility(View.VISIBLE);
					secondaryVoltage.setVisibility(View.GONE);
					primaryTurns.setVisibility(View.VISIBLE);
					secondaryTurns.setVisibility(View.VISIBLE);
				} else if (position == 2) {
					primaryVoltage.setVisibility(View.VISIBLE);
					secondaryVoltage.setVisibility(View.VISIBLE);
					primaryTurns.setVisibility(View.GONE);
					secondaryTurns.setVisibility(View.VISIBLE);
				} else {
					primaryVoltage.setVisibility(View.VISIBLE);
					secondaryVoltage.setVisibility(View.VISIBLE);
					primaryTurns.setVisibility(View.VISIBLE);
					secondaryTurns.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				
			}
			
		});
		
		calculateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Catches NumberFormatException from Double.parseDouble on non-numeric text, among
				// others, and clears any earlier result before showing the dialog.
				try {
					primarySecondaryWindingOfTransformer();
				}catch(Exception exception){
					exception.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}
	
	/**
	 * Solves Vp/Vs = Np/Ns for the quantity chosen in the spinner, using only the three other
	 * fields; a missing input clears the result and shows an enter-all-parameters dialog without
	 * throwing, while parse errors propagate to the caller's catch.
	 */
	void primarySecondaryWindingOfTransformer() {
		
		// getCurrentFocus returns null when no view has focus; the empty catch absorbs the
		// resulting exception so hiding the keyboard never blocks the calculation.
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch(Exception e) {
			
		}
		
		int calculateType = calculateTypeSpinner.getSelectedItemPosition();
		double primaryVoltageVal, primaryTurnsVal, secondaryVoltageVal, secondaryTurnsVal;
		
		if (calculateType == 0) {
			
			// Trimmed length is tested, so a field holding only spaces counts as empty; the hidden
			// primary voltage field is not checked.
			if (secondaryVoltageEditText.getText().toString().trim().length() == 0 ||
					primaryTurnsEditText.getText().toString().trim().length() == 0 ||
					secondaryTurnsEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this, R.string.enter_all_parameters);
				return;
			}
			
			secondaryVoltageVal = Double.parseDouble(secondaryVoltageEditText.getText().toString().trim());
			primaryTurnsVal = Double.parseDouble(primaryTurnsEditText.getText().toString().trim());
			secondaryTurnsVal = Double.parseDouble(secondaryTurnsEditText.getText().toString().trim());
			
			// Example: secondary 12 V, primary 1000 turns, secondary 50 turns gives 12 × (1000 /
			// 50) = 240 V. A zero secondary turns count produces Infinity or NaN under double
			// arithmetic rather than an ArithmeticException.
			double val = secondaryVoltageVal * (primaryTurnsVal / secondaryTurnsVal);
			resultTextView.setText(resources.getString(R.string.primary_voltage) + " = " + Utils.getFormattedResult(val, resources.getString(R.string.voltage_unit_volts)));
		
		} else if (calculateType == 1) {
			
			if (primaryVoltageEditText.getText().toString().trim().length() == 0 ||
					primaryTurnsEditText.getText().toString().trim().length() == 0 ||
					secondaryTurnsEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this, R.string.enter_all_parameters);
				return;
			}
			
			primaryVoltageVal = Double.parseDouble(primaryVoltageEditText.getText().toString().trim());
			primaryTurnsVal = Double.parseDouble(primaryTurnsEditText.getText().toString().trim());
			secondaryTurnsVal = Double.parseDouble(secondaryTurnsEditText.getText().toString().trim());
			
			// Example: 240 V with 1000 primary and 50 secondary turns gives 240 × (50 / 1000) = 12
			// V.
			double val = primaryVoltageVal * (secondaryTurnsVal / primaryTurnsVal);
			resultTextView.setText(resources.getString(R.string.secondary_voltage) + " = " + Utils.getFormattedResult(val, resources.getString(R.string.voltage_unit_volts)));
			
		} else if (calculateType == 2) {
			
			if (primaryVoltageEditText.getText().toString().trim().length() == 0 ||
					secondaryVoltageEditText.getText().toString().trim().length() == 0 ||
					secondaryTurnsEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this, R.string.enter_all_parameters);
				return;
			}
			
			secondaryVoltageVal = Double.parseDouble(secondaryVoltageEditText.getText().toString().trim());
			primaryVoltageVal = Double.parseDouble(primaryVoltageEditText.getText().toString().trim());
			secondaryTurnsVal = Double.parseDouble(secondaryTurnsEditText.getText().toString().trim());
			
			// Example: 50 secondary turns, 240 V primary and 12 V secondary give 50 × (240 / 12) =
			// 1000 turns; turn counts are passed an empty unit string.
			double val = secondaryTurnsVal * (primaryVoltageVal / secondaryVoltageVal);
			resultTextView.setText(resources.getString(R.string.primary_turns) + " = " + Utils.getFormattedResult(val, ""));
		
		} else {
			
			if (secondaryVoltageEditText.getText().toString().trim().length() == 0 ||
					primaryTurnsEditText.getText().toString().trim().length() == 0 ||
					primaryVoltageEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this, R.string.enter_all_parameters);
				return;
			}
			
			secondaryVoltageVal = Double.parseDouble(secondaryVoltageEditText.getText().toString().trim());
			primaryTurnsVal = Double.parseDouble(primaryTurnsEditText.getText().toString().trim());
			primaryVoltageVal = Double.parseDouble(primaryVoltageEditText.getText().toString().trim());
			
			// Example: 1000 primary turns, 12 V secondary and 240 V primary give 1000 × (12 / 240)
			// = 50 turns.
			double val = primaryTurnsVal * (secondaryVoltageVal / primaryVoltageVal);
			resultTextView.setText(resources.getString(R.string.secondary_turns) + " = " + Utils.getFormattedResult(val, ""));
		}
		
		// Reached only when a result was written, since every missing-input branch returns early;
		// scrolls so the result view comes into view.
		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTextView.getTop());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The home item is the up arrow enabled in onCreate; finishing returns to the previous
			// screen.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
