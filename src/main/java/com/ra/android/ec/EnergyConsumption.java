/*
 * Computes daily energy use in kilowatt-hours from a power value and hours of use per day, with a
 * spinner choosing whether the power is in watts or kilowatts. onCreate sets up ads, the title and
 * action bar, the input views and the unit spinner, then routes Calculate clicks to
 * calculateEnergyConsumption. Exceptions from that method, such as unparsable numbers, are caught
 * in the click listener, which blanks the result and shows an invalid-parameters dialog.
 * Resources, context and the input method manager are stored in fields for use after onCreate.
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

public class EnergyConsumption extends ActionBarActivity {

	Resources resources;
	Context context;
	InputMethodManager inputMethodManager;
	
	EditText powerConsumptionEditText;
	EditText hoursOfUsePerDayEditText;
	Spinner powerConsumptionUnitSpinner;
	TextView resultTextView;
	Button calculateButton;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.energy_consumption);
		
		// To show or hide in app ads
		final RelativeLayout adLayout = (RelativeLayout) this.findViewById(R.id.ad_layout);
		// Upgraded users see no ad area; otherwise a hidden AdView is inflated and becomes visible
		// only if an ad loads.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			// Look up the AdView as a resource and load a request.
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(view);
			
			final AdView adView = (AdView) view.findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
			
			adView.setAdListener(new AdListener() {
				
				@Override
				public void onAdLoaded() {
					adView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					adView.setVisibility(View.GONE);
				}
			});

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		
		setTitle(R.string.energy_consumption);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		resources = getResources();
		// The activity is stored because `this` inside the anonymous click listener is the
		// listener, not a Context for the error dialog.
		context = this;
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		powerConsumptionEditText = (EditText) findViewById(R.id.power_consumption);
		hoursOfUsePerDayEditText = (EditText) findViewById(R.id.hours_of_use_per_day);
		resultTextView = (TextView)findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);
		
		powerConsumptionUnitSpinner = (Spinner)findViewById(R.id.power_consumption_units_spinner);
		// Insertion order fixes the spinner positions: position 0 is watts and position 1 is
		// kilowatts, which calculateEnergyConsumption relies on.
		ArrayList<String> powerConsumptionUnitArray = new ArrayList<String>();
		powerConsumptionUnitArray.add(resources.getString(R.string.watts));
		powerConsumptionUnitArray.add(resources.getString(R.string.kilo_watts));
		ArrayAdapter<String> powerConsumptionUnitAdapter = new ArrayAdapter<String>(
		this, android.R.layout.simple_spinner_item, powerConsumptionUnitArray);
		powerConsumptionUnitAdapter.setDropDownViewResource(R.layout.spinner_item);
		powerConsumptionUnitSpinner.setAdapter(powerConsumptionUnitAdapter);
		
		calculateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Runtime failures from the calculation, for example a NumberFormatException on
				// text like "abc", become a cleared result and an error dialog instead of a crash.
				try {
					calculateEnergyConsumption();
				} catch (Exception e) {
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}
	
	/*
	 * Calculate Energy Consumption
	 * Energy Consumption = (Power Consumption x Hours Of Use Per Day) / 1000
	 */
	void calculateEnergyConsumption() {
		
		// getCurrentFocus may be null when nothing has focus; the resulting exception is ignored
		// so the calculation goes ahead with the keyboard left up.
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
		
		// Both fields must contain non-blank text; an empty or all-space field clears the result
		// and asks for every parameter.
		if (powerConsumptionEditText.getText().toString().trim().length() != 0
			&& hoursOfUsePerDayEditText.getText().toString().trim().length() != 0) {
			double powerConsumption = Double
					.parseDouble(powerConsumptionEditText.getText()
							.toString().trim());
			double hoursOfUse =	Double.parseDouble(
					hoursOfUsePerDayEditText.getText().toString().trim());
			double result = 0;
			int powerUnits = Utils.POWER_UNITS_WATTS;
			int typeSelected = powerConsumptionUnitSpinner.getSelectedItemPosition();
			// Position 0 maps to watts; any other position, including INVALID_POSITION when
			// nothing is selected, falls to kilowatts.
			if (typeSelected == 0) {
				powerUnits = Utils.POWER_UNITS_WATTS;
			} else {
				powerUnits = Utils.POWER_UNITS_KILO_WATTS;
			}
			if (powerUnits == Utils.POWER_UNITS_WATTS) {
				// Watt-hours per day divided by 1000 give kWh per day: 100 W for 5 h is 500 / 1000
				// = 0.5.
				result = (powerConsumption * hoursOfUse) / 1000;
			} else {
				// Kilowatts times hours is already kWh per day, so no scaling is applied: 2 kW for
				// 3 h gives 6.
				result = powerConsumption * hoursOfUse;
			}
			// Negative or zero inputs are not rejected; they pass straight through to the
			// formatted result with the kWh-per-day unit label.
			resultTextView.setText(Utils.getFormattedResult(result,
				resources.getString(R.string.kilo_watt_hour_per_day)));
			((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0,
					resultTextView.getTop());
		} else {
			resultTextView.setText("");
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
			// Up finishes the activity and reports the item as handled; other items go to the
			// superclass.
			case android.R.id.home:
				finish();
				result = true;
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

}
