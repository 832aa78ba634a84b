/*
 * Runs a screen that computes a voltage from two entered quantities. The first spinner picks power
 * or current. That choice swaps the second spinner's list between current/resistance and
 * resistance only, and sets isPower. The radio group picks direct current, single-phase or
 * three-phase, and enables and pre-fills the power-factor field to match. The calculate button
 * reads and checks the fields, then sends the numbers to one of three formula methods. The result
 * is formatted through Utils. An ad banner is added unless Preferences reports the app as
 * upgraded.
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
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Voltage extends ActionBarActivity {

	Context context;
	TextView radioButtonTitle, resultTextView, powerCurrentUnitTextView,
			currentResistanceUnitTextView, cosPiLabel;
	RadioGroup radioGroup;
	RadioButton directCurrentButton, singlePhaseButton, threePhaseButton;
	EditText powerCurrentEditView, currentResistanceEditView, cosPiEditView;
	Button calculateButton;
	/**
	 * isPower is true while the first spinner shows power, and calculateVoltage uses it to pick
	 * its formula branch.
	 */
	boolean isPower, isCurrent;

	Spinner powerCurrentSpinner, currentResistanceSpinner;
	/**
	 * resistanceAdapter holds only the resistance entry. It is attached in current mode, where V =
	 * I·R needs resistance as the second input.
	 */
	ArrayAdapter<String> powerCurrentAdapter, currentResistanceAdapter,
			resistanceAdapter;
	Resources resources;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voltage);

		RelativeLayout adLayout= (RelativeLayout) findViewById(R.id.ad_layout); 
		 if(Preferences.getIsUpgraded(getBaseContext())){
			 adLayout.setVisibility(View.GONE);
		 }
		 else{
			 //ads implementation
			 adLayout.setVisibility(View.VISIBLE);
			 LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
					    .getSystemService(LAYOUT_INFLATER_SERVICE);  
					    View addView = layoutInflater.inflate(R.layout.ad_layout, null);
					    adLayout.addView(addView); 
					    final AdView mAdView = (AdView) addView.findViewById(R.id.adView); 
					   // The ad starts hidden and is shown only in onAdLoaded, so a failed load
					   // leaves no empty banner space.
					   mAdView.setVisibility(View.GONE);
				 mAdView.setAdListener(new AdListener(){ 
				 @Override 
				 public void onAdLoaded() { 
				 mAdView.setVisibility(View.VISIBLE); 
				 } 
				 @Override 
				 public void onAdFailedToLoad(int errorCode) { 
				 mAdView.setVisibility(View.GONE); 
				 } }); 
				 AdRequest adRequest = new AdRequest.Builder().build();
				 mAdView.loadAd(adRequest); 
		 }
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		// Show the Up button in the action bar.
		actionBar.setDisplayHomeAsUpEnabled(true);

		setTitle(R.string.cal_of_voltage);

		resources = getResources();
		// Kept so the anonymous click listener can pass the activity to the error dialog, since
		// "this" inside the listener is the listener itself.
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		radioButtonTitle = (TextView) findViewById(R.id.type);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		directCurrentButton = (RadioButton) findViewById(R.id.direct_current);
		singlePhaseButton = (RadioButton) findViewById(R.id.single_phase);
		threePhaseButton = (RadioButton) findViewById(R.id.three_phase);

		powerCurrentEditView = (EditText) findViewById(R.id.power_current);
		currentResistanceEditView = (EditText) findViewById(R.id.current_resistance);
		cosPiEditView = (EditText) findViewById(R.id.cos_pi);
		cosPiLabel = (TextView) findViewById(R.id.cos_pi_label);
		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);

		powerCurrentUnitTextView = (TextView) findViewById(R.id.power_current_units);
		currentResistanceUnitTextView = (TextView) findViewById(R.id.current_resistance_units);

		powerCurrentSpinner = (Spinner) findViewById(R.id.power_current_label_spinner);
		// The order matters: the spinner listener treats position 0 as power and any other
		// position as current.
		ArrayList<String> powerCurrentArray = new ArrayList<String>();
		powerCurrentArray.add(resources.getString(R.string.power));
		powerCurrentArray.add(resources.getString(R.string.current));
		powerCurrentAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, powerCurrentArray);
		powerCurrentAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		powerCurrentSpinner.setAdapter(powerCurrentAdapter);

		currentResistanceSpinner = (Spinner) findViewById(R.id.current_resistance_label_spinner);
		ArrayList<String> currentResistanceArray = new ArrayList<String>();
		currentResistanceArray.add(resources.getString(R.string.current));
		currentResistanceArray.add(resources.getString(R.string.resistance));
		currentResistanceAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, currentResistanceArray);
		currentResistanceAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		currentResistanceSpinner.setAdapter(currentResistanceAdapter);

		ArrayList<String> resistanceArray = new ArrayList<String>();
		resistanceArray.add(resources.getString(R.string.resistance));
		resistanceAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, resistanceArray);
		resistanceAdapter.setDropDownViewResource(R.layout.spinner_item);

		// This listener only changes the second unit label in power mode; in current mode the
		// other listener has already set it to ohms. For example, position 0 (current) shows amps
		// and position 1 shows ohms.
		currentResistanceSpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						if (isPower) {
							if (position == 0) {
								currentResistanceUnitTextView
										.setText(R.string.current_unit_amp);
							} else {
								currentResistanceUnitTextView
										.setText(R.string.ohm);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		powerCurrentSpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Choosing power reattaches the two-entry current/resistance list and
						// re-enables the phase buttons. It then reruns radioButtonChangeAction,
						// which restores the power-factor field's state and its default value for
						// the checked phase.
						if (position == 0) {
							currentResistanceSpinner
									.setAdapter(currentResistanceAdapter);
							powerCurrentUnitTextView.setText(R.string.power_unit_watts);
							isPower = true;
							isCurrent = false;
							enableDisableRadioButtons(true);
							radioButtonChangeAction();
						} else {
							// Current mode leaves only resistance as the second input, and Ohm's
							// law ignores the phase. So the radio buttons and the power-factor
							// label are disabled.
							currentResistanceSpinner
									.setAdapter(resistanceAdapter);
							powerCurrentUnitTextView.setText(R.string.current_unit_amp);
							currentResistanceUnitTextView.setText(R.string.ohm);
							isPower = false;
							isCurrent = true;
							enableDisableRadioButtons(false);
							cosPiLabel.setEnabled(false);
							cosPiLabel.setFocusable(false);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// Called once here so the power-factor field matches whichever radio button the layout
		// checks, before any change event fires.
		radioButtonChangeAction();
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				radioButtonChangeAction();
			}
		});

		calculateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception here, such as a NumberFormatException from parsing "1.2.3", clears
				// the old result and shows the invalid-parameters dialog.
				try {
					calculateVoltage();
				} catch (Exception e) {
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context,
							R.string.invalid_parameters);
				}
			}
		});

	}

	/**
	 * Toggles the title and all three buttons together; the checked button in the group stays as
	 * it was.
	 */
	void enableDisableRadioButtons(boolean isenable) {
		radioButtonTitle.setEnabled(isenable);
		directCurrentButton.setEnabled(isenable);
		singlePhaseButton.setEnabled(isenable);
		threePhaseButton.setEnabled(isenable);
	}

	/**
	 * Each selection of single-phase or three-phase overwrites the power-factor text with its
	 * default: 0.9 or 0.8. Any value the user typed is replaced. If no button is checked, no
	 * branch runs.
	 */
	void radioButtonChangeAction() {
		if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current) {
			cosPiEditView.setEnabled(false);
			cosPiEditView.setFocusable(false);
			cosPiLabel.setEnabled(false);
			cosPiLabel.setFocusable(false);
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.single_phase) {
			cosPiEditView.setEnabled(true);
			cosPiEditView.setFocusableInTouchMode(true);
			cosPiLabel.setEnabled(true);
			cosPiLabel.setFocusable(true);
			cosPiEditView.setText("0.9");
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase) {
			cosPiEditView.setEnabled(true);
			cosPiEditView.setFocusableInTouchMode(true);
			cosPiLabel.setEnabled(true);
			cosPiLabel.setFocusable(true);
			cosPiEditView.setText("0.8");
		}
	}

	void calculateVoltage() {

		// getCurrentFocus() returns null when no view has focus. The resulting exception is
		// swallowed, so hiding the keyboard never stops the calculation.
		try {
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		// Input is trimmed before the length check, so a field holding only spaces counts as empty
		// and triggers the enter-all-parameters dialog instead of a parse error.
		if (powerCurrentEditView.getText().toString().trim().length() == 0
				|| currentResistanceEditView.getText().toString().trim()
						.length() == 0) {
			resultTextView.setText("");
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}
		double voltage = 0;

		// Defaults to direct current when no radio button is checked.
		int currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
		if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current) {
			currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.single_phase) {
			currentType = Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE;
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase) {
			currentType = Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE;
		}

		double powerCurrent = Double.parseDouble(powerCurrentEditView.getText()
				.toString().trim());
		double currentResistance = Double
				.parseDouble(currentResistanceEditView.getText().toString()
						.trim());
		// cosPi stays 0 for direct current; the direct-current formulas never read it.
		double cosPi = 0;
		if (isPower) {

			if (currentType != Utils.CURRENT_TYPE_DIRECT_CURRENT) {
				if (cosPiEditView.getText().toString().trim().length() == 0) {
					resultTextView.setText("");
					Utils.showErrorDialog(this, R.string.enter_all_parameters);
					return;
				}
				cosPi = Double.parseDouble(cosPiEditView.getText().toString()
						.trim());
				// Accepts only 0 < cosPi ≤ 1. A value of 0 is rejected, which keeps the
				// alternating-current divisions away from a zero divisor; 1.2 is rejected as out
				// of range.
				if (cosPi <= 0 || cosPi > 1) {
					resultTextView.setText("");
					Utils.showErrorDialog(this, R.string.invalid_cos_pi);
					return;
				}
			}

			// Position 0 is current because this branch runs only in power mode, where the
			// current/resistance list is attached.
			int index = currentResistanceSpinner.getSelectedItemPosition();
			if (index == 0) // Use current
			{
				voltage = calculateVoltageByPowerUsingCurrent(currentType,
						powerCurrent, currentResistance, cosPi);
			} else // Use resistance
			{
				voltage = calculateVoltageByPowerUsingResistance(currentType,
						powerCurrent, currentResistance, cosPi);
			}
		} else {
			// In current mode the first field holds current and the second holds resistance.
			voltage = calculateVoltageByCurrent(powerCurrent,
					currentResistance);
		}

		// Utils formats the voltage with the volts unit, then the scroll view jumps to the result
		// so it is visible below the inputs.
		String result = Utils.getFormattedResult(voltage,
				resources.getString(R.string.voltage_unit_volts));

		resultTextView.setText(result);
		((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0,
				resultTextView.getTop());

	}

	/**
	 * Uses V = P/I for direct current, V = P/(I·cosφ) for single-phase and V = P/(√3·I·cosφ) for
	 * three-phase. Example: P=1000, I=5, cosφ=0.8 on three-phase gives 1000/(1.732·5·0.8) =
	 * 1000/6.928 ≈ 144.34 V. An unknown type returns 0.
	 */
	double calculateVoltageByPowerUsingCurrent(int currentType, double power,
			double current, double cosPi) {
		double val = 0;

		if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {
			val = power / current;
		} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
			val = power / (current * cosPi);
		} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE) {
			val = power / (Math.sqrt(3) * current * cosPi);
		}

		return val;
	}

	/**
	 * Uses V = √(P·R) for direct current, √(P·R/cosφ) for single-phase and √(P·R/(√3·cosφ)) for
	 * three-phase. Example: P=100, R=4 on direct current gives √400 = 20 V. P=90, R=10, cosφ=0.9
	 * on single-phase gives √1000 ≈ 31.62 V.
	 */
	double calculateVoltageByPowerUsingResistance(int currentType,
			double power, double resistance, double cosPi) {
		double val = 0;

		if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {
			val = Math.sqrt(power * resistance);
		} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
			val = Math.sqrt((power * resistance) / cosPi);
		} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE) {
			val = Math.sqrt((power * resistance) / (Math.sqrt(3) * cosPi));
		}

		return val;
	}

	/**
	 * Ohm's law: for example, 2 A through 5 Ω gives 10 V.
	 */
	double calculateVoltageByCurrent(double current, double resistance) {
		return current * resistance;
	}

	/**
	 * The Up button enabled in onCreate closes this screen and returns to the previous one. Other
	 * items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
