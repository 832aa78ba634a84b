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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Activity that computes the resonant frequency of an LC circuit from an inductance and a
 * capacitance, each entered with a unit picked from a spinner.
 */
public class FrequencyResonant extends ActionBarActivity
{
	Spinner inductanceUnitSpinner, capacitanceUnitSpinner;
	EditText inductanceEditText, capacitanceEditText;
	Button calculateButton;
	TextView resultTextView; 

	Context context;
	Resources resources;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frequency_resonance);
		
		// Display ad
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		// Upgraded users get the ad container hidden and no ad view is inflated or loaded at all.
		if(Preferences.getIsUpgraded(getBaseContext()))
		{
			adLayout.setVisibility(View.GONE);
		}
		else
		{
			adLayout.setVisibility(View.VISIBLE);

			// Load ad
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adView = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);

			// Gets a reference to the AdView defined in the layout.
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);

			// Set visibility to GONE so that the ad is not visible until the ad has finished loading.
			mAdView.setVisibility(View.GONE);

			mAdView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					// Code to be executed when an ad finishes loading.
					// Set visibility so ad is visible after it successfully loads.
					mAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					// Code to be executed when an ad request fails.
					mAdView.setVisibility(View.GONE);
				}
			});

			// Requests new ad
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
		}

		// Initialize the action bar
		ActionBar actionBar = getSupportActionBar();

		// Remove the shadow below the action bar
		actionBar.setElevation(0.0f); 

		// Display home as up
		actionBar.setDisplayHomeAsUpEnabled(true);

		setTitle(R.string.resonant_frequency);
		
		resources = getResources();
		context = this;

		inputMethodManager = (InputMethodManager) FrequencyResonant.this.getSystemService(INPUT_METHOD_SERVICE);

		/* Initialize views */
		inductanceEditText = (EditText) findViewById(R.id.inductance);
		capacitanceEditText = (EditText) findViewById(R.id.capacitance);
		calculateButton = (Button) findViewById(R.id.calculate);
		resultTextView = (TextView) findViewById(R.id.result);

		/* Units spinners */
		// Inductance unit spinner
		inductanceUnitSpinner = (Spinner) findViewById(R.id.inductance_unit_spinner);

		ArrayList<String> inductanceUnitArray = new ArrayList<String>();
		inductanceUnitArray.add(resources.getString(R.string.inductance_in_milli_henry));
		inductanceUnitArray.add(resources.getString(R.string.inductance_in_henry));

		ArrayAdapter<String> inductanceUnitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, inductanceUnitArray);
		inductanceUnitAdapter.setDropDownViewResource(R.layout.spinner_item);
		inductanceUnitSpinner.setAdapter(inductanceUnitAdapter);

		// Capacitance unit spinner
		capacitanceUnitSpinner = (Spinner) findViewById(R.id.capacitance_unit_spinner);

		ArrayList<String> capacitanceUnitArray = new ArrayList<String>();
		capacitanceUnitArray.add(resources.getString(R.string.capacitance_in_micro_farads));
		capacitanceUnitArray.add(resources.getString(R.string.capacitance_in_farads));

		ArrayAdapter<String> capacitanceUnitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, capacitanceUnitArray);
		capacitanceUnitAdapter.setDropDownViewResource(R.layout.spinner_item);
		capacitanceUnitSpinner.setAdapter(capacitanceUnitAdapter);

		/* Calculate resonance frequency */
		calculateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Any exception from the calculation lands here, e.g. NumberFormatException for
				// text such as "." or "1e", so the old result is cleared and the invalid
				// parameters dialog shown.
				try
				{
					calculateResonantFrequency();
				}
				catch(Exception exception)
				{
					exception.printStackTrace();
					resultTextView.setText("");

					// Display the invalid parameters message
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});      
	}

	/**
	 * Reads both fields, converts them to henrys and farads and shows f. Blank or whitespace-only
	 * fields show the enter-all-parameters dialog; unparsable numbers throw to the click handler.
	 */
	void calculateResonantFrequency()
	{
		// getCurrentFocus() returns null when no view has focus; the catch keeps that from
		// stopping the calculation.
		try
		{
			// Hide the input method from the screen
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception exception)
		{
			// do nothing
		}

		// First, check if all fields are filled
		if((inductanceEditText.getText().toString().trim().length() == 0) || (capacitanceEditText.getText().toString().trim().length() == 0))
		{
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		else
		{
			// Worked example: 10 mH and 100 µF give L·C = 1e-6, sqrt = 1e-3, so f = 1 / (2π ·
			// 1e-3) ≈ 159.15 Hz. A zero input makes the division give Infinity and a negative
			// product gives NaN; neither throws.
			double resonantFrequency = 0;
			double inductance = Double.parseDouble(inductanceEditText.getText().toString().trim());
			double capacitance = Double.parseDouble(capacitanceEditText.getText().toString().trim());

			// Spinner positions follow the order the unit strings were added to the adapters, so
			// reordering those lists means updating both switches.
			int inductanceUnits = Utils.INDUCTANCE_MILLI_HENRY; // default value
			int capacitanceUnits = Utils.CAPACITANCE_UNITS_MICRO_FARAD; // default value

			// Get inductance units
			switch(inductanceUnitSpinner.getSelectedItemPosition())
			{
			case 0 :  
				inductanceUnits = Utils.INDUCTANCE_MILLI_HENRY;
				break;

			case 1 :
				inductanceUnits = Utils.INDUCTANCE_HENRY;
				break;

			default :
				inductanceUnits = Utils.INDUCTANCE_MILLI_HENRY;
				break;
			}

			// Get capacitance units
			switch(capacitanceUnitSpinner.getSelectedItemPosition())
			{
			case 0 :  
				capacitanceUnits = Utils.CAPACITANCE_UNITS_MICRO_FARAD;
				break;

			case 1 :
				capacitanceUnits = Utils.CAPACITANCE_UNITS_FARAD;
				break;

			default :
				capacitanceUnits = Utils.CAPACITANCE_UNITS_MICRO_FARAD;
				break;
			}

			// Convert inductance parameter to henrys
			if(inductanceUnits == Utils.INDUCTANCE_MILLI_HENRY)
			{
				// For example, 10 mH becomes 0.01 H; henry input is used as is.
				inductance = inductance * 0.001;
			}

			// Convert capacitance parameter to farads
			if(capacitanceUnits == Utils.CAPACITANCE_UNITS_MICRO_FARAD)
			{
				// For example, 100 µF becomes 1e-4 F; farad input is used as is.
				capacitance = capacitance * Math.pow(10, -6);
			}

			// Calculate the resonant frequency
			// f = 1 / (2 * pi * sqrt(inductance * capacitance))
			resonantFrequency = 1 / (2 * Math.PI * Math.sqrt(inductance * capacitance));

			// Display result
			resultTextView.setText(Utils.getFormattedResult(resonantFrequency, resources.getString(R.string.hertz)));

			// Scroll to the results
			final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			// Scrolls so the result is in view once the keyboard is hidden.
			scrollView.scrollTo(0, resultTextView.getTop());
		}
	}
	
	/**
	 * The home/up arrow just finishes this activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		case android.R.id.home:
			{
				finish();
				
				return(true);
			}

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
