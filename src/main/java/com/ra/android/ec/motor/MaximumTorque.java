/*
 * Computes a motor's torque from its power and speed and shows it in newton-metres and
 * kilogram-metres. onCreate reuses the shared motor layout, relabels the frequency field as
 * revolutions in rpm, fills the power unit spinner with watts, kilowatts and horsepower, and hides
 * the rows not needed here. A click on calculate runs calculateMaximumTorque, which reads both
 * fields and the spinner position, scales the power, writes the result and scrolls to it. Any
 * exception it throws is caught by the click listener, which clears the result and shows an
 * invalid-parameters dialog.
 */
package com.ra.android.ec.motor;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

import java.util.ArrayList;

/**
 * Calculate maximum torque of a given motor. Motor power and rpm are input.
 * 
 */
public class MaximumTorque extends ActionBarActivity {

	EditText powerEditText;
	/**
	 * Bound to the layout's frequency field, which onCreate relabels so that it takes revolutions
	 * in rpm.
	 */
	EditText revolutionsEditText;
	TextView resultTextView;
	Button calculateButton;
	TextView revolutionsLabel;
	TextView revolutionsUnitLabel;
	Spinner powerUnitsSpinner;
	Resources resources;
	Context context;
	InputMethodManager inputMethodManager;
	RelativeLayout typeCurrentLayout;
	TableRow cosPiLayout;
	TableRow cosPiLayoutnumberOfPoles;
	TableRow absorptionLayout;
	TableRow powerLayout;
	TableRow frequencyLayout;
	TableRow voltageLayout;
	TableRow calculateLayout;
	TableRow singlePhaseLayout;
	TableRow singlePhaseTextLayout;
	TableRow numberOfPoles;
	ImageView singlePhaseImageOne;
	ImageView singlePhaseImageTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setTitle(R.string.maximum_torque);
		setContentView(R.layout.motor);

		// Ads
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		if (Preferences.getIsUpgraded(this.getBaseContext()))
			adLayout.setVisibility(RelativeLayout.GONE);
		else {
			adLayout.setVisibility(RelativeLayout.VISIBLE);
			final View adView = ((LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.ad_layout, null);
			adLayout.addView(adView);
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
			mAdView.setVisibility(AdView.GONE);
			mAdView.setAdListener(new AdListener() {
				public void onAdLoaded() {
					mAdView.setVisibility(AdView.VISIBLE);
				}

				public void onAdFailedToLoad(int adErrorCode) {
					mAdView.setVisibility(AdView.GONE);
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}

		resources = getResources();
		context = this;
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		powerEditText = (EditText) findViewById(R.id.power);
		revolutionsEditText = (EditText) findViewById(R.id.frequency);
		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);

		revolutionsLabel = (TextView) findViewById(R.id.frequency_label);
		revolutionsLabel.setText(R.string.revolutions);

		revolutionsUnitLabel = (TextView) findViewById(R.id.frequency_unit);
		revolutionsUnitLabel.setText(R.string.rpm);

		powerUnitsSpinner = (Spinner) findViewById(R.id.power_unit_spinner);
		// The order of these items fixes the index mapping in calculateMaximumTorque: position 0
		// is watts, 1 is kilowatts, and anything else is horsepower.
		ArrayList<String> powerUnitsArray = new ArrayList<String>();
		powerUnitsArray.add(resources.getString(R.string.watts));
		powerUnitsArray.add(resources.getString(R.string.kilo_watts));
		powerUnitsArray.add(resources.getString(R.string.horse_power));
		ArrayAdapter<String> powerUnitsAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, powerUnitsArray);
		powerUnitsAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		powerUnitsSpinner.setAdapter(powerUnitsAdapter);

		numberOfPoles = (TableRow) findViewById(R.id.number_of_poles_layout);
		numberOfPoles.setVisibility(TableRow.GONE);

		calculateLayout = (TableRow) findViewById(R.id.calculate_layout);
		calculateLayout.setVisibility(TableRow.GONE);

		typeCurrentLayout = (RelativeLayout) findViewById(R.id.type_layout);
		typeCurrentLayout.setVisibility(TableRow.GONE);

		voltageLayout = (TableRow) findViewById(R.id.voltage_layout);
		voltageLayout.setVisibility(TableRow.GONE);

		absorptionLayout = (TableRow) findViewById(R.id.absorption_layout);
		absorptionLayout.setVisibility(TableRow.GONE);

		cosPiLayout = (TableRow) findViewById(R.id.cos_pi_layout);
		cosPiLayout.setVisibility(TableRow.GONE);

		singlePhaseLayout = (TableRow) findViewById(R.id.single_phase_voltage_layout);
		singlePhaseLayout.setVisibility(TableRow.GONE);

		singlePhaseTextLayout = (TableRow) findViewById(R.id.single_phase_text_layout);
		singlePhaseTextLayout.setVisibility(TableRow.GONE);

		singlePhaseImageOne = (ImageView) findViewById(R.id.single_phase_image_one);
		singlePhaseImageOne.setVisibility(ImageView.GONE);
		singlePhaseImageTwo = (ImageView) findViewById(R.id.single_phase_image_two);
		singlePhaseImageTwo.setVisibility(ImageView.GONE);

		// Non-numeric text makes Double.parseDouble throw inside calculateMaximumTorque; this
		// catch clears any earlier result before showing the error dialog.
		calculateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				{
					try {
						calculateMaximumTorque();
					} catch (Exception e) {
						e.printStackTrace();// error logging
						resultTextView.setText("");
						Utils.showErrorDialog(context,
								R.string.invalid_parameters);
					}
				}
			}
		});
	}

	/**
	 * Calculate torque.
	 * 
	 */
	void calculateMaximumTorque() {

		// Hide keyboard
		try {
			// getCurrentFocus can return null when no view has focus; the resulting exception is
			// swallowed so the calculation still runs.
			inputMethodManager.hideSoftInputFromWindow(
					this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		// Empty or whitespace-only fields get their own message and a blank result, and the method
		// returns before parsing could throw.
		if (powerEditText.getText().toString().trim().length() == 0
				|| revolutionsEditText.getText().toString().trim().length() == 0) {
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
			return;
		}

		double power = Double.parseDouble(powerEditText.getText().toString()
				.trim());
		double revolutions = Double.parseDouble(revolutionsEditText.getText()
				.toString().trim());

		// This initial value is always overwritten by the branch below.
		int powerUnit = Utils.POWER_UNITS_KILO_WATTS;
		int powerUnitIndex = powerUnitsSpinner.getSelectedItemPosition();
		if (powerUnitIndex == 0)
			powerUnit = Utils.POWER_UNITS_WATTS;
		else if (powerUnitIndex == 1)
			powerUnit = Utils.POWER_UNITS_KILO_WATTS;
		else
			powerUnit = Utils.POWER_UNITS_HP;

		double torque;
		// Horsepower input is scaled by 746 within the formula itself, while kilowatt input is
		// first multiplied by 1000 into watts and then uses the watts formula.
		if (powerUnit == Utils.POWER_UNITS_HP)
			torque = 746 * power * 9.549347826086953d / revolutions;
		else {
			if (powerUnit == Utils.POWER_UNITS_KILO_WATTS)
				power = power * 1000;
			// Example: 1 kW at 1000 rpm becomes power 1000, so torque is 9.549347826086953 × 1000
			// / 1000 ≈ 9.55 N·m; entering 1000 W at 1000 rpm gives the same value.
			torque = 9.549347826086953d * power / revolutions;
		}

		// Continuing the example, 9.549 × 0.10197 ≈ 0.974, which appears with the kgm label on the
		// second result line.
		double torqueKgm = torque * 0.10197;

		resultTextView
				.setText(Utils.getFormattedResult(torque, resources
						.getString(R.string.nm))
						+ "\n"
						+ Utils.getFormattedResult(torqueKgm, resources
								.getString(R.string.kgm)));

		// Scroll to result
		final ScrollView mScrollView = (ScrollView) findViewById(R.id.scroll_view);
		// Scrolling to the result view's top brings the new answer into view after each
		// calculation.
		mScrollView.scrollTo(0, resultTextView.getTop());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up in the action bar finishes the activity and reports the item as handled; any other
		// item is passed to the superclass.
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home: {
			finish();
		}
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
