/*
 * Computes the resistor that drops a supply voltage to a lower output voltage for a given load,
 * and the power that resistor dissipates. The load can be entered in watts, amps or milliamps
 * through a spinner, and resistanceToReduceVoltage converts it to amps before applying Ohm's law.
 * onCreate sets up the optional banner ad, the action bar and the view fields. The calculate
 * button's listener runs the calculation and turns any exception it throws into a cleared result
 * and an error dialog.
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

public class ResistanceToReduceVoltage extends ActionBarActivity {

	EditText inVoltageEditText;
	EditText outVoltageEditText;
	EditText absorptionEditText;
	Spinner absorptionUnitSpinner;

	Button calculateButton;

	TextView resultTextView;
	Resources resources; // used for resources
	Context context;
	InputMethodManager inputMethodManager; // create object for hiding keyboard

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resistance_to_reduce_voltage);

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View adView = inflater.inflate(R.layout.ad_layout, null);

			adLayout.addView(adView);

			// Create an ad.
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);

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

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.resistance_to_reduce_voltage);

		resources = getResources();

		context = this;

		// create object for hiding keyboard
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		inVoltageEditText = (EditText) findViewById(R.id.in_voltage);
		outVoltageEditText = (EditText) findViewById(R.id.out_voltage);
		absorptionEditText = (EditText) findViewById(R.id.absorption);

		resultTextView = (TextView) findViewById(R.id.result);

		calculateButton = (Button) findViewById(R.id.calculate);

		absorptionUnitSpinner = (Spinner) findViewById(R.id.absorption_unit_spinner);
		// Positions 0, 1 and 2 become watts, amps and milliamps; resistanceToReduceVoltage maps
		// these positions to Utils unit constants, so the order here must match.
		ArrayList<String> absorptionUnitArray = new ArrayList<String>();
		absorptionUnitArray.add(resources.getString(R.string.watts));
		absorptionUnitArray.add(resources.getString(R.string.current_unit_amp));
		absorptionUnitArray.add(resources.getString(R.string.current_in_milli_amp));
		ArrayAdapter<String> absorptionUnitAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, absorptionUnitArray);
		absorptionUnitAdapter.setDropDownViewResource(R.layout.spinner_item);
		absorptionUnitSpinner.setAdapter(absorptionUnitAdapter);

		/* An on click Listener to accept user inputs */
		calculateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					resistanceToReduceVoltage();
				} catch (Exception e) {
					// Catches parse failures of the numeric fields, such as non-numeric text,
					// clearing any earlier result before the dialog appears.
					e.printStackTrace();
					resultTextView.setText(""); // setting empty text
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	/*
	 * Method to calculate the resistance
	 */
	void resistanceToReduceVoltage() {
		// getCurrentFocus() may return null; the empty catch keeps keyboard hiding from aborting
		// the calculation.
		try {
			// Hide soft keyboard after clicking button
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		if (inVoltageEditText.getText().toString().trim().length() != 0
				&& outVoltageEditText.getText().toString().trim().length() != 0
				&& absorptionEditText.getText().toString().trim().length() != 0) {
			double inVoltage = Double.parseDouble(inVoltageEditText.getText()
					.toString().trim());
			double outVoltage = Double.parseDouble(outVoltageEditText.getText()
					.toString().trim());
			double absorption = Double.parseDouble(absorptionEditText.getText()
					.toString().trim());

			// An output above the input cannot be reached by dropping voltage across a resistor;
			// equal voltages pass and give zero ohms.
			if (inVoltage < outVoltage) {
				Utils.showErrorDialog(context, R.string.invalid_parameters);
				resultTextView.setText(""); // setting empty text
			} else {
				// Defaults to watts, so any position other than 1 or 2 is treated as a power
				// figure.
				int absorptionUnitSelected = Utils.ABSORPTION_UNITS_WATTS;
				int absorptionUnitSelectedFromUI = absorptionUnitSpinner
						.getSelectedItemPosition();
				if (absorptionUnitSelectedFromUI == 1) {
					absorptionUnitSelected = Utils.ABSORPTION_UNITS_AMPS;
				} else if (absorptionUnitSelectedFromUI == 2) {
					absorptionUnitSelected = Utils.ABSORPTION_UNITS_MAMPS;

				}

				// getting current in Amp
				if (absorptionUnitSelected == Utils.ABSORPTION_UNITS_WATTS) {
					// A load given in watts becomes a current through the output voltage, I = P /
					// Vout: 10 W at 5 V is 2 A.
					absorption = absorption / outVoltage;
				} else if (absorptionUnitSelected == Utils.ABSORPTION_UNITS_MAMPS) {
					// Milliamps to amps: 500 mA becomes 0.5 A.
					absorption = absorption / 1000;
				}

				// Current is in amps here, so there is no factor of 1000 as on the LED screen: 12
				// V in, 5 V out and 2 A give 7 / 2 = 3.5 ohms, dissipating 2 * 2 * 3.5 = 14 W.
				double resistance = (inVoltage - outVoltage) / absorption;
				double power = absorption * absorption * resistance;

				resultTextView.setText(Utils.getFormattedResult(resistance,
						resources.getString(R.string.ohm))
						+ "\n"
						+ Utils.getFormattedResult(power,
								resources.getString(R.string.watts)));

				ScrollView sv = (ScrollView) findViewById(R.id.scroll_view);
				sv.scrollTo(0, resultTextView.getTop());
			}
		} else {
			resultTextView.setText(""); // setting empty text
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home/Up button closes this screen
		boolean returnValue;

		// The Up arrow closes this screen; other items use the default handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			returnValue = true;
			break;

		default:
			returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

}
