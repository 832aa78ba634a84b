/*
 * Builds a screen with a value field, a unit spinner and a voltage field, and on each tap of
 * calculate converts the value from the selected unit into the other one. onCreate wires the views
 * and a click listener; the listener maps the spinner position to a unit constant and calls
 * convert, which checks the text fields, computes and writes the formatted result. Any exception
 * thrown while converting, such as a NumberFormatException from text that does not parse, reaches
 * the listener, which clears the result and shows the invalid-parameters dialog. An ad banner is
 * added only when Preferences does not report the user as upgraded.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

import java.util.ArrayList;

/**
 * Activity that converts a battery capacity between kilowatt hours and ampere hours at the
 * battery voltage: kWh = Ah x V / 1000 and Ah = kWh x 1000 / V.
 */
public class ConversionAhAndKwh extends ActionBarActivity {
	/**
	 * Set in onCreate. The click listener uses context instead of this, because inside the
	 * anonymous class this would be the listener, not the activity.
	 */
	Context context;
	Resources resources;
	InputMethodManager inputMethodManager;

	/**
	 * Looked up once in onCreate and read on every calculation; they stay null until
	 * setContentView and findViewById have run.
	 */
	EditText value, voltage;
	Spinner units;
	Button calculate;
	TextView result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.conversion_ah_kwh);
		setTitle(R.string.conversion_ah_kwh);

		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		// For upgraded users the ad area is set to GONE, so it takes no layout space at all.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);

			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View adView = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);

			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
			// The banner stays hidden until an ad actually loads, so a failed or slow request
			// never leaves an empty box on screen.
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
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		value = (EditText) findViewById(R.id.value);
		units = (Spinner) findViewById(R.id.units_spinner);
		voltage = (EditText) findViewById(R.id.voltage);
		calculate = (Button) findViewById(R.id.calculate);
		result = (TextView) findViewById(R.id.result);

		// Position 0 is kWh, 1 is Ah.
		ArrayList<String> typeArray = new ArrayList<String>();
		typeArray.add(resources.getString(R.string.kilo_watt_hour));
		typeArray.add(resources.getString(R.string.ampere_hour));

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeArray);
		typeAdapter.setDropDownViewResource(R.layout.spinner_item);
		units.setAdapter(typeAdapter);

		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// This mapping depends on the order in which typeArray was filled; reordering
					// that list without changing this line would swap the units.
					int capacityUnits = units.getSelectedItemPosition() == 0 ? Utils.CAPACITY_UNITS_KWH : Utils.CAPACITY_UNITS_AH;
					convert(capacityUnits);
				} catch (Exception e) {
					e.printStackTrace();
					result.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Converts the entered capacity, given in capacityUnits, to the other unit.
	 */
	void convert(int capacityUnits) {
		try {
			// getCurrentFocus() returns null when no view has focus; the exception that follows is
			// swallowed so the conversion still runs.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		// Blank fields stop here with the enter-all-parameters dialog and a cleared result, before
		// parseDouble could throw.
		if (value.getText().toString().trim().length() == 0 || voltage.getText().toString().trim().length() == 0) {
			result.setText("");
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}

		double capacity = Double.parseDouble(value.getText().toString().trim());
		double volts = Double.parseDouble(voltage.getText().toString().trim());
		// Zero or negative voltage is rejected because the kWh branch divides by volts.
		if (volts <= 0) {
			result.setText("");
			Utils.showErrorDialog(this, R.string.invalid_parameters);
			return;
		}

		// Example: 1.2 kWh at 12 V gives 1.2 x 1000 / 12 = 100 Ah, and 100 Ah at 12 V gives 100 x
		// 12 / 1000 = 1.2 kWh. The result carries the unit converted to, not the unit entered.
		if (capacityUnits == Utils.CAPACITY_UNITS_KWH) {
			result.setText(Utils.getFormattedResult(capacity * 1000 / volts, resources.getString(R.string.ampere_hour)));
		} else {
			result.setText(Utils.getFormattedResult(capacity * volts / 1000, resources.getString(R.string.kilo_watt_hour)));
		}
	}
}
