/*
 * Works out active power in watts from a voltage and either a current or a resistance, for direct
 * current, single-phase or three-phase alternating current, with current given in amps, VA or kVA.
 * onCreate binds the views, fills the type and unit spinners, and wires listeners that keep the
 * power-factor field and the unit choices in step with the selected current type. The type
 * spinner's listener sets the shared isCurrent/isResistance flags that later steps read. The
 * calculate button runs calculateActivePower, which parses and checks the inputs and then uses one
 * of the two formula methods before formatting the result.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivePower extends ActionBarActivity
{
	EditText voltageEditView;
	/**
	 * Holds the current, the apparent power or the resistance, depending on the type spinner and
	 * the unit spinner; it is bound to the view with id power.
	 */
	EditText currentEditView;
	EditText cosPiEditView;
	TextView cosPiLabel;


	TextView resultTextView;

	Spinner unitsSpinner;
	Spinner typeSpinner;
	/**
	 * These two adapters are swapped onto unitsSpinner by currentResistanceChangeAction; in
	 * current mode, positions 0, 1 and 2 are read as amps, VA and kVA.
	 */
	ArrayAdapter<String> currentUnitsAdapter;
	ArrayAdapter<String> resistanceUnitsAdapter;

	/**
	 * Only the type spinner listener sets these flags, and it keeps them opposite. Both stay false
	 * until the spinner first reports a selection, so unitsChangeAction prefills nothing before
	 * then.
	 */
	boolean isCurrent;
	boolean isResistance;

	RadioGroup radioGroup;

	RadioButton directCurrentButton;
	RadioButton singlePhaseButton;
	RadioButton threePhaseButton;

	Button calculateButton;
	Context context;

	Resources resources;
	InputMethodManager inputMethodManager;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.active_power);

		// Instansiate Ad
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// When Preferences reports the app as upgraded, the ad area is hidden and nothing is
		// loaded; otherwise the ad layout is inflated into it.
		if (Preferences.getIsUpgraded(getBaseContext()))
			adLayout.setVisibility(View.GONE);
		else
		{
			adLayout.setVisibility(View.VISIBLE);

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View addView = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(addView);

			// Look up the AdView as a resource and load a request.
			AdView mAdView = (AdView) addView.findViewById(R.id.adView);
			// The banner starts hidden and is shown only from onAdLoaded, so no empty ad space
			// appears while loading or after a failure.
			mAdView.setVisibility(View.GONE);
			// Setup Ad Listener
			mAdView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					mAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorcode)
				{
					mAdView.setVisibility(View.GONE);
				}
			});

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
		}


		// Get reference to action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0f);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// set title
		setTitle(R.string.cal_of_active_power);

		// Instansiate resources
		resources = getResources();

		// Instansiate InputMethodManager
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		directCurrentButton = (RadioButton) findViewById(R.id.direct_current);
		singlePhaseButton = (RadioButton) findViewById(R.id.single_phase);
		threePhaseButton = (RadioButton) findViewById(R.id.three_phase);

		// Get reference to EditView elements.
		voltageEditView = (EditText) findViewById(R.id.voltage);
		currentEditView = (EditText) findViewById(R.id.power);
		cosPiEditView = (EditText) findViewById(R.id.cos_pi);

		// get reference to cos pi label
		cosPiLabel = (TextView) findViewById(R.id.cos_pi_label);

		// Get reference to result view
		resultTextView = (TextView) findViewById(R.id.result);

		// Get reference to calculate button
		calculateButton = (Button) findViewById(R.id.calculate);

		// Instansiating context
		context = this;

		// initaite type and units spinner
		typeSpinner = (Spinner) findViewById(R.id.type_spinner);
		ArrayList<String> typeSpinnerArray = new ArrayList<String>();
		typeSpinnerArray.add(resources.getString(R.string.current));
		typeSpinnerArray.add(resources.getString(R.string.resistance));
		ArrayAdapter<String> typeSpinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, typeSpinnerArray);
		typeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		typeSpinner.setAdapter(typeSpinnerAdapter);

		unitsSpinner = (Spinner) findViewById(R.id.units_spinner);
		ArrayList<String> unitsSpinnerArray = new ArrayList<String>();
		unitsSpinnerArray.add(resources.getString(R.string.current_unit_amp));
		unitsSpinnerArray.add(resources.getString(R.string.volt_amp));
		unitsSpinnerArray.add(resources.getString(R.string.kilo_volt_amp));
		currentUnitsAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, unitsSpinnerArray);
		currentUnitsAdapter.setDropDownViewResource(R.layout.spinner_item);
		unitsSpinner.setAdapter(currentUnitsAdapter);

		ArrayList<String> resistanceUnitsArray = new ArrayList<String>();
		resistanceUnitsArray.add(resources.getString(R.string.ohm));
		resistanceUnitsAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, resistanceUnitsArray);
		resistanceUnitsAdapter.setDropDownViewResource(R.layout.spinner_item);

		// add listener to the radio button
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				radioButtonChangeAction();
			}
		});

		// add listener to the spinners
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{
				// The type spinner has two items, so position 0 means current and any other
				// position means resistance.
				if (pos == 0)
				{
					isCurrent = true;
					isResistance = false;
				}
				else
				{
					isCurrent = false;
					isResistance = true;
				}
				currentResistanceChangeAction();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		unitsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{
				unitsChangeAction();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		// add listener to the button
		calculateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// Non-numeric text makes Double.parseDouble throw inside calculateActivePower;
					// the exception is caught here, the old result is cleared, and an
					// invalid-parameters dialog is shown.
					calculateActivePower();
				} catch (Exception e)
				{
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});

		// fix the state of view
		radioButtonChangeAction();

	}

	/*
	 * Action when the user select other radio button
	 */
	void radioButtonChangeAction()
	{
		// fix view based on current type
		if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current)
		{
			// Direct-current power is voltage times current, so the power-factor field and its
			// label are disabled. The AC branches re-enable them with setFocusableInTouchMode so
			// the field can be tapped and edited again.
			cosPiEditView.setEnabled(false);
			cosPiEditView.setFocusable(false);
			cosPiLabel.setEnabled(false);
			cosPiLabel.setFocusable(false);
		}
		else if (radioGroup.getCheckedRadioButtonId() == R.id.single_phase)
		{
			cosPiEditView.setEnabled(true);
			cosPiEditView.setFocusableInTouchMode(true);
			cosPiLabel.setEnabled(true);
			cosPiLabel.setFocusableInTouchMode(true);
		}
		else if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase)
		{
			cosPiEditView.setEnabled(true);
			cosPiEditView.setFocusableInTouchMode(true);
			cosPiLabel.setEnabled(true);
			cosPiLabel.setFocusableInTouchMode(true);
		}

		// The current type affects which default power factor applies, so the default is refreshed
		// after every radio change.
		unitsChangeAction();
	}

	/*
	 * Action when the user changes type
	 */
	void currentResistanceChangeAction()
	{
		// fix units
		if (isResistance)
		{
			// The resistance formula V²/R ignores the current type, so all three radio buttons and
			// the power-factor field are disabled while resistance is selected.
			directCurrentButton.setEnabled(false);
			singlePhaseButton.setEnabled(false);
			threePhaseButton.setEnabled(false);
			directCurrentButton.setFocusable(false);
			singlePhaseButton.setFocusable(false);
			threePhaseButton.setFocusable(false);

			unitsSpinner.setAdapter(resistanceUnitsAdapter);

			cosPiEditView.setFocusableInTouchMode(false);
			cosPiEditView.setEnabled(false);
			cosPiEditView.setFocusable(false);
			cosPiLabel.setEnabled(false);
			cosPiLabel.setFocusable(false);
		}
		else if (isCurrent)
		{
			directCurrentButton.setEnabled(true);
			singlePhaseButton.setEnabled(true);
			threePhaseButton.setEnabled(true);
			directCurrentButton.setFocusable(true);
			singlePhaseButton.setFocusable(true);
			threePhaseButton.setFocusable(true);
			unitsSpinner.setAdapter(currentUnitsAdapter);

			// When switching back to current, the power-factor field is enabled only if an AC type
			// is checked.
			if (radioGroup.getCheckedRadioButtonId() != R.id.direct_current)
			{
				cosPiEditView.setEnabled(true);
				cosPiEditView.setFocusableInTouchMode(true);
				cosPiLabel.setEnabled(true);
				cosPiLabel.setFocusableInTouchMode(true);
			}
			else
			{
				cosPiEditView.setFocusableInTouchMode(false);
				cosPiEditView.setEnabled(false);
				cosPiEditView.setFocusable(false);
				cosPiLabel.setEnabled(false);
				cosPiLabel.setFocusable(false);
			}
		}
	}

	/*
	 * Action to update cos pi value based on units
	 */
	void unitsChangeAction()
	{
		// Prefills a default power factor whenever the radio choice or the unit changes, replacing
		// whatever the user typed. Three-phase always gets 0.8. Single-phase gets 0.9 for amps and
		// 0.7 for VA or kVA. Nothing is written for direct current or resistance.
		if (isCurrent && (radioGroup.getCheckedRadioButtonId() != R.id.direct_current))
		{
			if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase)
			{
				cosPiEditView.setText("0.8");
			}
			else
			{
				int unitsSelected = unitsSpinner.getSelectedItemPosition();
				if (unitsSelected == 0)
					cosPiEditView.setText("0.9");
				else if (unitsSelected == 1)
					cosPiEditView.setText("0.7");
				else if (unitsSelected == 2)
					cosPiEditView.setText("0.7");
			}
		}
	}

	/*
	 * Method to calculate active power
	 */
	void calculateActivePower()
	{
		// close the input method
		try
		{
			// getCurrentFocus returns null when no view has focus; the resulting exception is
			// swallowed here, so the calculation still runs with the keyboard left as it is.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e)
		{
		}

		// check whether all the parameters are provided
		if (voltageEditView.getText().toString().trim().length() != 0
				&& currentEditView.getText().toString().trim().length() != 0)
		{

			double activePower = 0.0d;
			double voltage = Double.parseDouble(voltageEditView.getText()
					.toString().trim());
			// The same number is read as a current or as a resistance, depending on isCurrent.
			double currentOrResistance = Double.parseDouble(currentEditView
					.getText().toString().trim());

			if (isCurrent)
			{
				// Maps the unit spinner position to a Utils unit constant; any unexpected position
				// falls back to amps.
				int currentUnits = Utils.CURRENT_UNITS_AMPS;
				int unitsSelected = unitsSpinner.getSelectedItemPosition();
				if (unitsSelected == 0)
					currentUnits = Utils.CURRENT_UNITS_AMPS;
				else if (unitsSelected == 1)
					currentUnits = Utils.CURRENT_UNITS_VA;
				else if (unitsSelected == 2)
					currentUnits = Utils.CURRENT_UNITS_KVA;

				int currentTypeSelected = Utils.CURRENT_TYPE_DIRECT_CURRENT;
				if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current)
					currentTypeSelected = Utils.CURRENT_TYPE_DIRECT_CURRENT;
				else if (radioGroup.getCheckedRadioButtonId() == R.id.single_phase)
					currentTypeSelected = Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE;
				else if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase)
					currentTypeSelected = Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE;

				// cosPi stays 0 for direct current, where the formula does not use it.
				double cosPi = 0.0d;
				if (currentTypeSelected != Utils.CURRENT_TYPE_DIRECT_CURRENT)
				{
					if (cosPiEditView.getText().toString().trim().length() == 0)
					{
						resultTextView.setText("");
						Utils.showErrorDialog(this,
								R.string.enter_all_parameters);
						return;
					}
					else
					{
						cosPi = Double.parseDouble(cosPiEditView.getText()
								.toString().trim());
						// The power factor must lie in (0, 1]: for example, 0 and 1.2 are rejected
						// with a dialog and no result is computed.
						if (cosPi <= 0 || cosPi > 1)
						{
							Utils.showErrorDialog(this,
									R.string.invalid_cos_pi);
							return;
						}
					}

				}

				activePower = calculateActivePowerByCurrent(currentTypeSelected,
						voltage, currentOrResistance, currentUnits, cosPi);

			}
			else
			{
				// Example: 230 V across 50 Ω gives 230·230/50 = 1058 W.
				activePower = calculateActivePowerByResistance(voltage,
						currentOrResistance);
			}

			resultTextView.setText(Utils.getFormattedResult(activePower,
					resources.getString(R.string.watts)));
			// scroll down to the result
			ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			// Scrolls so the result view is at the top of the visible area.
			scrollView.scrollTo(0, resultTextView.getTop());

		}
		else
		{
			// problem with input data, enter all details
			resultTextView.setText("");
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
	}

	/*
	 * Method to calculate active power by resistance
	 */
	double calculateActivePowerByResistance(double voltage, double resistance)
	{
		double activePower = 0.0d;
		// Floating-point division means a resistance of 0 produces Infinity instead of an
		// exception, and that value is passed on to the formatter.
		activePower = (voltage * voltage) / resistance;
		return activePower;
	}

	/*
	 * Method to calculate active power by current
	 */
	double calculateActivePowerByCurrent(int currentTypeSelected,
			double voltage, double currentValue, int currentUnitSelected,
			double cosPi)
	{
		double activePower = 0.0d;

		// VA input is turned into amps first: it is divided by V for DC and single-phase, or by
		// √3·V for three-phase. Example: 4000 VA single-phase at 230 V gives 17.39 A, then
		// 230·17.39·0.7 ≈ 2800 W.
		if (currentUnitSelected == Utils.CURRENT_UNITS_VA)
		{
			if (currentTypeSelected == Utils.CURRENT_TYPE_DIRECT_CURRENT)
			{
				currentValue = currentValue / voltage;
			}
			else if (currentTypeSelected == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE)
			{
				currentValue = currentValue / voltage;

			}
			else if (currentTypeSelected == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE)
			{
				currentValue = currentValue / (Math.sqrt(3.0) * voltage);

			}
		}
		else if (currentUnitSelected == Utils.CURRENT_UNITS_KVA)
		{
			// kVA follows the same division and is then multiplied by 1000. Example: 10 kVA
			// three-phase at 400 V gives 10/(1.732·400)·1000 ≈ 14.43 A, then 1.732·400·14.43·0.8 ≈
			// 8000 W.
			if (currentTypeSelected == Utils.CURRENT_TYPE_DIRECT_CURRENT)
			{
				currentValue = currentValue / voltage;
			}
			else if (currentTypeSelected == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE)
			{
				currentValue = currentValue / voltage;

			}
			else if (currentTypeSelected == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE)
			{
				currentValue = currentValue / (Math.sqrt(3.0) * voltage);

			}

			// convert from kilo volt amps
			currentValue = currentValue * 1000;
		}

		// Once the value is in amps, DC gives V·I, single-phase gives V·I·cosφ, and three-phase
		// gives √3·V·I·cosφ. Any other type constant leaves the result at 0.
		if (currentTypeSelected == Utils.CURRENT_TYPE_DIRECT_CURRENT)
		{
			activePower = voltage * currentValue;
		}
		else if (currentTypeSelected == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE)
		{
			activePower = voltage * currentValue * cosPi;
		}
		else if (currentTypeSelected == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE)
		{
			activePower = Math.sqrt(3.0) * voltage * currentValue * cosPi;
		}

		return activePower;
	}



	/*
	 * Inherited methods
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The action-bar home button closes this screen; all other items go to the superclass, and
		// its return value is passed on.
		boolean isHandled = true;
		switch (item.getItemId())
		{
		case android.R.id.home:
			// action for the up button.
			ActivePower.this.finish();
			break;
		default:
			isHandled = super.onOptionsItemSelected(item);
			break;
		}
		return isHandled;
	}
}
