/*
 * Runs a motor calculator screen that solves one of voltage, power, current, power factor or
 * efficiency from the other values, for a direct current, single-phase or three-phase supply.
 * onCreate binds the shared motor layout, fills the unit and mode spinners, and wires three
 * listeners. The mode spinner hides the input row of the quantity being solved. The radio group
 * enables or prefills the power factor field through radioButtonChangeAction. The calculate button
 * runs calculateMotorEfficiency, which reads only the fields the chosen mode needs, converts
 * volt-amperes to amperes and power to watts, checks ranges, applies the formula and writes a
 * formatted result.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Arrays;
import java.util.List;

public class MotorEfficiency extends ActionBarActivity {

	/**
	 * Obtained in onCreate and used by calculateMotorEfficiency to close the soft keyboard before
	 * a result is shown.
	 */
	InputMethodManager inputMethodManager;
	Resources resources;
	/**
	 * Set to this activity in onCreate so the anonymous click listener can pass it to the error
	 * dialog.
	 */
	Context context;

	EditText voltageEditText;
	EditText powerEditText;
	/**
	 * Bound to the layout's frequency input, which this screen relabels as efficiency; the value
	 * is read as a percentage, so 85 means 85%.
	 */
	EditText efficiencyEditText;
	EditText absorptionEditText;
	/**
	 * Power factor input; it is disabled for direct current and prefilled with a default whenever
	 * an alternating-current option is chosen.
	 */
	EditText cosPiEditText;

	Button calculateButton;

	TextView resultTextView;

	RadioGroup radioGroup;
	RadioButton directCurrentButton;
	RadioButton singlePhaseButton;
	RadioButton threePhaseButton;

	/**
	 * Input rows that the mode spinner toggles so that the row of the quantity being solved is
	 * hidden.
	 */
	TableRow voltageLayout;
	TableRow powerLayout;
	TableRow absorptionLayout;
	TableRow cosPiLayout;
	TableRow efficiencyLayout;

	TextView cosPiLabel;
	TextView efficiencyLabel;
	TextView efficiencyPercentLabel;

	/**
	 * Absorption positions are 0 for amperes and 1 for volt-amperes; power positions are 0, 1 and
	 * 2 for watts, kilowatts and horsepower; calculateSpinner picks the quantity to solve.
	 */
	Spinner absorptionSpinner;
	Spinner calculateSpinner;
	Spinner powerUnitsSpinner;
	TextView currentResistanceUnitTextView;

	/**
	 * Rows of the shared motor layout that this screen hides in onCreate.
	 */
	TableRow numberOfPoles;
	TableRow singlePhaseLayout;
	TableRow singlePhaseTextLayout;
	ImageView singlePhaseImageOne;
	ImageView singlePhaseImageTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.motor_efficiency);
		setContentView(R.layout.motor);

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		// Upgraded users see no ad. Otherwise the ad view is inflated into the placeholder and
		// kept hidden until an ad actually loads, so a failed load leaves no empty space.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);

		} else {

			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adView = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);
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

			AdRequest adRequest = new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);
		}

		resources = getResources();
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		voltageEditText = (EditText) findViewById(R.id.voltage);
		powerEditText = (EditText) findViewById(R.id.power);
		absorptionEditText = (EditText) findViewById(R.id.absorption);
		// The efficiency input reuses the frequency views of the shared layout; their label and
		// unit text are rewritten below.
		efficiencyEditText = (EditText) findViewById(R.id.frequency);
		cosPiEditText = (EditText) findViewById(R.id.cos_pi);
		cosPiLabel  = (TextView) findViewById(R.id.cos_pi_label);

		resultTextView = (TextView) findViewById(R.id.result);

		calculateButton = (Button) findViewById(R.id.calculate);

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);

		directCurrentButton = (RadioButton) findViewById(R.id.direct_current);
		singlePhaseButton = (RadioButton) findViewById(R.id.single_phase);
		threePhaseButton = (RadioButton) findViewById(R.id.three_phase);

		voltageLayout = (TableRow) findViewById(R.id.voltage_layout);
		powerLayout = (TableRow) findViewById(R.id.power_layout);
		absorptionLayout = (TableRow) findViewById(R.id.absorption_layout);
		cosPiLayout = (TableRow) findViewById(R.id.cos_pi_layout);
		efficiencyLayout = (TableRow) findViewById(R.id.frequency_layout);

		efficiencyLabel = (TextView) findViewById(R.id.frequency_label);
		efficiencyLabel.setText(R.string.efficiency);
		
		
		efficiencyPercentLabel = (TextView) findViewById(R.id.frequency_unit);
		efficiencyPercentLabel.setText(R.string.percentage);

		numberOfPoles = (TableRow) findViewById(R.id.number_of_poles_layout);

		numberOfPoles.setVisibility(View.GONE);

		singlePhaseLayout = (TableRow) findViewById(R.id.single_phase_voltage_layout);

		singlePhaseLayout.setVisibility(View.GONE);

		singlePhaseTextLayout = (TableRow) findViewById(R.id.single_phase_text_layout);

		singlePhaseTextLayout.setVisibility(View.GONE);

		singlePhaseImageOne = (ImageView) findViewById(R.id.single_phase_image_one);
		singlePhaseImageTwo = (ImageView) findViewById(R.id.single_phase_image_two);

		singlePhaseImageTwo.setVisibility(View.GONE);

		powerUnitsSpinner = (Spinner) findViewById(R.id.power_unit_spinner);

		// calculateMotorEfficiency relies on this entry order: spinner position 0 maps to watts, 1
		// to kilowatts, and anything else to horsepower.
		ArrayList<String> powerUnitsArray = new ArrayList<String>();

		powerUnitsArray.add(resources.getString(R.string.watts));
		powerUnitsArray.add(resources.getString(R.string.kilo_watts));
		powerUnitsArray.add(resources.getString(R.string.horse_power));
		ArrayAdapter<String> dataAdapter;

		dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, powerUnitsArray);
		dataAdapter.setDropDownViewResource(R.layout.spinner_item);

		powerUnitsSpinner.setAdapter(dataAdapter);

		absorptionSpinner = (Spinner) findViewById(R.id.absorption_unit);

		ArrayList<String> absorptionArray = new ArrayList<String>();

		absorptionArray.add(resources.getString(R.string.current_unit_amp));

		absorptionArray.add(resources.getString(R.string.volt_amp));

		dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, absorptionArray);
		dataAdapter.setDropDownViewResource(R.layout.spinner_item);

		absorptionSpinner.setAdapter(dataAdapter);

		
		calculateSpinner = (Spinner) findViewById(R.id.calculate_type_spinner);

		// Mode names come from the calculate string array. Their order must match the position
		// checks in the listener below and in calculateMotorEfficiency: 0 voltage, 1 power, 2
		// current, 3 power factor, otherwise efficiency.
		List<String> calculateList = Arrays.asList(getResources()
				.getStringArray(R.array.calculate));

		dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, calculateList);
		dataAdapter.setDropDownViewResource(R.layout.spinner_item);

		calculateSpinner.setAdapter(dataAdapter);

		
		calculateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				// Hides only the row of the value being solved; for example, position 2 hides the
				// current row and shows voltage, power, power factor and efficiency.
				if (position == 0) {

					voltageLayout.setVisibility(View.GONE);
					powerLayout.setVisibility(View.VISIBLE);
					absorptionLayout.setVisibility(View.VISIBLE);
					cosPiLayout.setVisibility(View.VISIBLE);
					efficiencyLayout.setVisibility(View.VISIBLE);
					
				} else if (position == 1) {
					voltageLayout.setVisibility(View.VISIBLE);
					powerLayout.setVisibility(View.GONE);
					absorptionLayout.setVisibility(View.VISIBLE);
					cosPiLayout.setVisibility(View.VISIBLE);
					efficiencyLayout.setVisibility(View.VISIBLE);
				} else if (position == 2) {
					voltageLayout.setVisibility(View.VISIBLE);
					powerLayout.setVisibility(View.VISIBLE);
					absorptionLayout.setVisibility(View.GONE);
					cosPiLayout.setVisibility(View.VISIBLE);
					efficiencyLayout.setVisibility(View.VISIBLE);
				} else if (position == 3) {
					voltageLayout.setVisibility(View.VISIBLE);
					powerLayout.setVisibility(View.VISIBLE);
					absorptionLayout.setVisibility(View.VISIBLE);
					cosPiLayout.setVisibility(View.GONE);
					efficiencyLayout.setVisibility(View.VISIBLE);
				} else {
					voltageLayout.setVisibility(View.VISIBLE);
					powerLayout.setVisibility(View.VISIBLE);
					absorptionLayout.setVisibility(View.VISIBLE);
					cosPiLayout.setVisibility(View.VISIBLE);
					efficiencyLayout.setVisibility(View.GONE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		

		// Called once before the listener is attached so the power factor field matches whichever
		// radio button the layout starts with checked.
		radioButtonChangeAction();

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						radioButtonChangeAction();

					}
				});

		calculateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Any exception from the calculation, such as a NumberFormatException when a field
				// holds only a minus sign, clears the result and shows the generic
				// invalid-parameters dialog.
				try {

					calculateMotorEfficiency();
				} catch (Exception e) {

					e.printStackTrace();

					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	/**
	 * Keeps the power factor field in step with the supply type. Direct current disables it, while
	 * single-phase and three-phase enable it and overwrite its text with 0.9 and 0.8. If no button
	 * is checked, nothing changes.
	 */
	void radioButtonChangeAction() {

		if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current) {

			cosPiEditText.setEnabled(false);
			cosPiEditText.setFocusable(false);
			cosPiLabel.setEnabled(false);
			cosPiLabel.setFocusable(false);

		} else if (radioGroup.getCheckedRadioButtonId() == R.id.single_phase) {

			cosPiEditText.setEnabled(true);
			cosPiEditText.setFocusable(true);
			cosPiLabel.setEnabled(true);
			cosPiLabel.setFocusable(true);

			cosPiEditText.setText("0.9");
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase) {

			cosPiEditText.setEnabled(true);
			cosPiEditText.setFocusable(true);
			cosPiLabel.setEnabled(true);
			cosPiLabel.setFocusable(true);
			cosPiEditText.setText("0.8");
		}
	}

	/**
	 * Reads the inputs the selected mode requires, normalises their units, validates them and
	 * writes the solved quantity to resultTextView. It returns early with an error dialog on any
	 * missing or out-of-range value.
	 */
	void calculateMotorEfficiency() {
		// getCurrentFocus returns null when no view has focus; the resulting exception is
		// swallowed so the calculation still runs.
		try {
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}

		int calculateTypeIndex = calculateSpinner.getSelectedItemPosition();
		int calculateType = Utils.CALCULATE_TYPE_VOLTAGE;

		if (calculateTypeIndex == 0) {
			calculateType = Utils.CALCULATE_TYPE_VOLTAGE;

		} else if (calculateTypeIndex == 1) {
			calculateType = Utils.CALCULATE_TYPE_POWER;

		} else if (calculateTypeIndex == 2) {
			calculateType = Utils.CALCULATE_TYPE_ABSORPTION;
		} else if (calculateTypeIndex == 3) {
			calculateType = Utils.CALCULATE_TYPE_COS_PI;
		} else {
			calculateType = Utils.CALCULATE_TYPE_EFFICIENCY;
		}

		// The quantity being solved keeps its zero default until the formula step, and the unit
		// defaults are overwritten below before they are used.
		double voltage = 0.0;
		int powerUnits = Utils.POWER_UNITS_HP;
		double power = 0.0;
		int absorptionUnits = Utils.ABSORPTION_UNITS_AMPS;
		double absorption = 0.0;
		double efficiency = 0.0;
		// Stays direct current if no radio button is checked, which also skips reading the power
		// factor.
		int currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
		
		if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current) {
			currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.single_phase) {
			currentType = Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE;

		} else if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase) {

			currentType = Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE;

		}

		
		double cosPi = 0.0;
		
		// The power factor is read only when it is an input and the supply is alternating. Valid
		// values lie in (0, 1], so 0 or 1.2 are rejected while 1.0 passes.
		if (calculateType != Utils.CALCULATE_TYPE_COS_PI) {
		
			if (currentType != Utils.CURRENT_TYPE_DIRECT_CURRENT) {
		
				if (cosPiEditText.getText().toString().trim().length() == 0) {
					resultTextView.setText("");
					Utils.showErrorDialog(this,
							R.string.enter_all_parameters);
					return;
				}

				cosPi = Double.parseDouble(cosPiEditText.getText().toString()
						.trim());
		
				if (cosPi <= 0 || cosPi > 1.0) {
					Utils.showErrorDialog(this, R.string.invalid_cos_pi);
					return;
				}
			}
		}

		
		// Each branch checks and parses only the three or four fields that feed its formula; the
		// hidden row of the solved quantity is never read.
		if (calculateType == Utils.CALCULATE_TYPE_VOLTAGE) {
			if (powerEditText.getText().toString().trim().length() == 0
					|| absorptionEditText.getText().toString().trim().length() == 0
					|| efficiencyEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this,
						R.string.enter_all_parameters);
				return;
			}

			power = Double
					.parseDouble(powerEditText.getText().toString().trim());
			absorption = Double.parseDouble(absorptionEditText.getText()
					.toString().trim());
			efficiency = Double.parseDouble(efficiencyEditText
					.getText().toString().trim());
			
		} else if (calculateType == Utils.CALCULATE_TYPE_POWER) {
			
			if (voltageEditText.getText().toString().trim().length() == 0
					|| absorptionEditText.getText().toString().trim().length() == 0
					|| efficiencyEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this,
						R.string.enter_all_parameters);
				return;
			}

			voltage = Double.parseDouble(voltageEditText.getText()
					.toString().trim());
			absorption = Double.parseDouble(absorptionEditText.getText()
					.toString().trim());
			efficiency = Double.parseDouble(efficiencyEditText
					.getText().toString().trim());

		} else if (calculateType == Utils.CALCULATE_TYPE_ABSORPTION) {

			if (voltageEditText.getText().toString().trim().length() == 0
					|| powerEditText.getText().toString().trim().length() == 0
					|| efficiencyEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this,
						R.string.enter_all_parameters);
				return;
			}

			power = Double
					.parseDouble(powerEditText.getText().toString().trim());
			voltage = Double.parseDouble(voltageEditText.getText().toString()
					.trim());

			efficiency = Double.parseDouble(efficiencyEditText.getText()
					.toString().trim());

		} else if (calculateType == Utils.CALCULATE_TYPE_COS_PI) {
			
			if (voltageEditText.getText().toString().trim().length() == 0
					|| powerEditText.getText().toString().trim().length() == 0
					|| absorptionEditText.getText().toString().trim().length() == 0
					|| efficiencyEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this,
						R.string.enter_all_parameters);
				return;
			}

			voltage = Double.parseDouble(voltageEditText.getText()
					.toString().trim());
			power = Double
					.parseDouble(powerEditText.getText().toString().trim());
			absorption = Double.parseDouble(absorptionEditText.getText()
					.toString().trim());
			efficiency = Double.parseDouble(efficiencyEditText.getText()
					.toString().trim());

		} else if (calculateType == Utils.CALCULATE_TYPE_EFFICIENCY) {

			if (voltageEditText.getText().toString().trim().length() == 0
					|| powerEditText.getText().toString().trim().length() == 0
					|| absorptionEditText.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this,
						R.string.enter_all_parameters);
				return;
			}

			voltage = Double.parseDouble(voltageEditText.getText()
					.toString().trim());
			power = Double
					.parseDouble(powerEditText.getText().toString().trim());
			absorption = Double.parseDouble(absorptionEditText.getText()
					.toString().trim());

		}

		// Unit conversion is skipped when current is the output, because absorption then holds no
		// input.
		if (calculateType != Utils.CALCULATE_TYPE_ABSORPTION) {

			if (absorptionSpinner.getSelectedItemPosition() == 0) {
				absorptionUnits = Utils.ABSORPTION_UNITS_AMPS;
			} else {

				absorptionUnits = Utils.ABSORPTION_UNITS_VA;
			}

			// Convert volt-amperes to amperes
			if (absorptionUnits == Utils.ABSORPTION_UNITS_VA) {

				// Volt-amperes need the voltage to give a current, so voltage can't be solved from them.
				if (calculateType == Utils.CALCULATE_TYPE_VOLTAGE) {
					Utils.showErrorDialog(this, R.string.invalid_parameters);
					resultTextView.setText("");
					return;
				}

				// Example: 6900 VA on a 400 V three-phase supply gives 6900 / (1.732 × 400) ≈ 9.96
				// A, while 6900 VA on a 230 V single-phase supply gives 30 A.
				if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {
		
					absorption = absorption / voltage;
		
				} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
				
					absorption = absorption / (voltage);
				
				} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE) {
				
					absorption = absorption / (Math.sqrt(3.0) * voltage);
				
				}
			}
		}

		// Skipped when power is the output. Example: 2 HP becomes 2 × 746 = 1492 W, and 1.5 kW
		// becomes 1500 W.
		if (calculateType != Utils.CALCULATE_TYPE_POWER) {

			if (powerUnitsSpinner.getSelectedItemPosition() == 0) {
				powerUnits = Utils.POWER_UNITS_WATTS;
			} else if (powerUnitsSpinner.getSelectedItemPosition() == 1) {
				powerUnits = Utils.POWER_UNITS_KILO_WATTS;
			} else {
				powerUnits = Utils.POWER_UNITS_HP;
			}

			// Convert power to watts
			if (powerUnits == Utils.POWER_UNITS_KILO_WATTS) {
	
				power = power * 1000.0;
	
			} else if (powerUnits == Utils.POWER_UNITS_HP) {
		
				power = power * 746.0;
		
			}
		}

		// An entered efficiency must lie between 40 and 100 percent inclusive; a value of 35 stops
		// the calculation with an error.
		if (calculateType != Utils.CALCULATE_TYPE_EFFICIENCY) {
		
			if (efficiency > 100 || efficiency < 40) {

				Utils.showErrorDialog(this,
						getResources().getString(R.string.invalid_parameters));
				resultTextView.setText("");
				return;
			}
		}

		// Every formula comes from P = V × I × cosφ × efficiency / 100, solved for the requested
		// unknown, with an extra 1.732 factor for three-phase and no cosφ for direct current.
		if (calculateType == Utils.CALCULATE_TYPE_EFFICIENCY) {

			if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {
	
				efficiency = (100 * power) / (voltage * absorption);
	
			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
	
				// Example: 1500 W, 230 V, 8 A and cosφ 0.9 give 150000 / 1656 ≈ 90.6%.
				efficiency = (100 * power) / (voltage * absorption * cosPi);
	
			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE) {
	
				efficiency = (100 * power) / (1.732 * voltage * absorption * cosPi);
	
			}

		} else if (calculateType == Utils.CALCULATE_TYPE_VOLTAGE) {

			if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {

				voltage = (100 * power) / (efficiency * absorption);

			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
	
				// Example: 1492 W, 80%, 10 A and cosφ 0.9 give 149200 / 720 ≈ 207.2 V.
				voltage = (100 * power) / (efficiency * absorption * cosPi);
	
			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE) {
	
				voltage = (100 * power) / (1.732 * efficiency * absorption * cosPi);
	
			}

		} else if (calculateType == Utils.CALCULATE_TYPE_POWER) {
	
			// Result in kilowatts, efficiency given in percent
			if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {
	
				power = (efficiency * voltage * absorption) / (100000.0);
	
			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
	
				// Example: 80 × 230 V × 10 A × 0.9 = 165600, and dividing by 100000 gives 1.656
				// kW.
				power = (efficiency * voltage * absorption * cosPi)
						/ (100000.0);
	
			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE) {
	
				power = (efficiency * voltage * absorption * cosPi * 1.732)
						/ (100000.0);
	
			}
	
		} else if (calculateType == Utils.CALCULATE_TYPE_ABSORPTION) {
	
			if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {
	
				// Example: 1492 W at 80% on 24 V gives 149200 / 1920 ≈ 77.7 A.
				absorption = (100 * power) / (efficiency * voltage);
	
			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
	
				absorption = (100 * power) / (efficiency * voltage * cosPi);
	
			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE) {
	
				absorption = (100 * power) / (efficiency * voltage * cosPi * 1.732);
	
			}
	
		} else if (calculateType == Utils.CALCULATE_TYPE_COS_PI) {
	
			if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {

				// Direct current has no power factor, so the result is fixed at 1.0 whatever the
				// inputs are.
				cosPi = 1.0;

			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
	
				cosPi = (100.0 * power)
						/ (efficiency * voltage * absorption);
	
			} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE) {

				cosPi = (100.0 * power)
						/ (efficiency * voltage * absorption * 1.732);
			}
	
		}

		// Only the solved quantity is shown, with its unit: volts, kilowatts, amperes, no unit for
		// power factor, or percent. The scroll view then moves to the result.
		if (calculateType == Utils.CALCULATE_TYPE_VOLTAGE) {

			resultTextView.setText(Utils.getFormattedResult(voltage,
					resources.getString(R.string.voltage_unit_volts)));
	
		} else if (calculateType == Utils.CALCULATE_TYPE_POWER) {
	
			resultTextView.setText(Utils.getFormattedResult(power,
					resources.getString(R.string.kilo_watts)));
	
		} else if (calculateType == Utils.CALCULATE_TYPE_ABSORPTION) {
	
			resultTextView.setText(Utils.getFormattedResult(absorption,
					resources.getString(R.string.current_unit_amp)));
	
		} else if (calculateType == Utils.CALCULATE_TYPE_COS_PI) {

			resultTextView.setText(Utils.getFormattedResult(cosPi, ""));
		
		} else if (calculateType == Utils.CALCULATE_TYPE_EFFICIENCY) {
		
			// A computed efficiency outside 40–100% raises a dialog quoting the value, but the
			// value is still written to the result below.
			if (efficiency > 100 || efficiency < 40) {

				Utils.showErrorDialog(
						context,
						resources.getString(R.string.invalid_parameters)
								+ " "
								+ Utils.getFormattedResult(efficiency,
										resources.getString(R.string.percentage)));
			}
	
			resultTextView.setText(Utils.getFormattedResult(efficiency,
					resources.getString(R.string.percentage)));
	
		}
	
		((ScrollView) findViewById(R.id.scroll_view))
				.scrollTo(0, resultTextView.getTop());
	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow, enabled in onCreate, closes this screen; other items go to
		// the default handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
