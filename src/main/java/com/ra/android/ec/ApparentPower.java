/*
 * Computes apparent power in volt-amperes from a voltage, a load in watts, kilowatts or amps, and,
 * for alternating current, a power factor. onCreate shows an ad banner unless the user has
 * upgraded, binds the views and registers listeners. The phase radio group and the unit spinner
 * both call radioButtonOrUnitsChangeAction, which sets whether the power factor field is enabled.
 * The calculate button runs calculateApparentPower, and any exception it throws is caught in the
 * click listener, which clears the result and shows an error dialog.
 */
package com.ra.android.ec;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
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

public class ApparentPower extends ActionBarActivity {

	Resources resources;
	Context context;
	InputMethodManager inputMethodManager;

	RadioGroup radioGroup;
	RadioButton directCurrentButton, singlePhaseButton, threePhaseButton;
	EditText voltageEditView, loadEditView, cosPiEditView;
	TextView cosPiLabel, resultTextView;
	Button calculateButton;
	Spinner unitSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.apparent_power);
		
		final RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad_layout);

		if(Preferences.getIsUpgraded(getBaseContext())){
			adLayout.setVisibility(View.GONE);
		}
		else{
		
			adLayout.setVisibility(View.VISIBLE);
		
			LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adView = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);
	
			final AdView mAdView = (AdView)adView.findViewById(R.id.adView);
			// The banner stays hidden until onAdLoaded reports an ad, so an empty ad area takes no
			// space; a failed load hides it again.
			mAdView.setVisibility(View.GONE);
				
			mAdView.setAdListener(new AdListener(){
				
				@Override
				public void onAdLoaded(){
					mAdView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode){
					mAdView.setVisibility(View.GONE);
				}
				
			});
			
			AdRequest adRequest = new AdRequest.Builder()
			.build();
	
			mAdView.loadAd(adRequest);
		}
		
		// Configure the action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.cal_of_apparent_power);

		resources = getResources();
		// Kept so the anonymous click listener can pass the activity to the error dialog.
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		directCurrentButton = (RadioButton) findViewById(R.id.direct_current);
		singlePhaseButton = (RadioButton) findViewById(R.id.single_phase);
		threePhaseButton = (RadioButton) findViewById(R.id.three_phase);		
		voltageEditView = (EditText) findViewById(R.id.voltage);
		loadEditView = (EditText) findViewById(R.id.load);
		cosPiEditView = (EditText) findViewById(R.id.cos_pi);
		cosPiLabel = (TextView) findViewById(R.id.cos_pi_label);
		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);
		unitSpinner = (Spinner) findViewById(R.id.unit_spinner);
		// The order matters: positions 0, 1 and 2 are read as watts, kilowatts and amps in both
		// radioButtonOrUnitsChangeAction and calculateApparentPower.
		ArrayList<String> unitArray = new ArrayList<String>();
		unitArray.add(resources.getString(R.string.watts));
		unitArray.add(resources.getString(R.string.kilo_watts));
		unitArray.add(resources.getString(R.string.current_unit_amp));
		ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, unitArray);
		unitAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		unitSpinner.setAdapter(unitAdapter);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				radioButtonOrUnitsChangeAction();
			}
		});

		unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				radioButtonOrUnitsChangeAction();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		calculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					calculateApparentPower();
				} catch (Exception e) {
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});

		// Invoke the action once so that the respective details are updated as
		// per the configuration
		radioButtonOrUnitsChangeAction();
	}

	/**
	 * Direct current disables the power factor field and its label. For alternating current, the
	 * field's text is reset to 0.8 for three phase or 0.9 for single phase on every phase or unit
	 * change, replacing what the user typed. The field is then enabled unless the unit is amps
	 * (position 2).
	 */
	void radioButtonOrUnitsChangeAction() {
		if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current) {
			cosPiEditView.setEnabled(false);
			cosPiEditView.setFocusable(false);
			cosPiLabel.setEnabled(false);
			cosPiLabel.setFocusable(false);
		} else {
			
			if(radioGroup.getCheckedRadioButtonId() == R.id.three_phase)
				{
				cosPiEditView.setText("0.8");
				Log.i("Tag","3P return");}
			else if(radioGroup.getCheckedRadioButtonId() == R.id.single_phase)
				{
				cosPiEditView.setText("0.9");
				Log.i("Tag","1P return");}
			// Stays true for any position other than 0 to 2, such as when the spinner reports no
			// selection.
			boolean power_factor_enable = true;
			Log.i("Tag","in "+unitSpinner.getSelectedItemPosition());
			if(unitSpinner.getSelectedItemPosition()==0)power_factor_enable = true;
			else if(unitSpinner.getSelectedItemPosition()==1)power_factor_enable = true;
			else if(unitSpinner.getSelectedItemPosition()==2)power_factor_enable = false;
			cosPiEditView.setEnabled(power_factor_enable);
			cosPiEditView.setFocusable(power_factor_enable);
			cosPiEditView.setFocusableInTouchMode(power_factor_enable);
			cosPiLabel.setEnabled(power_factor_enable);
			cosPiLabel.setFocusable(power_factor_enable);
		}
	}

	/**
	 * Reads the inputs, maps the spinner position and checked radio button to Utils constants, and
	 * validates the power factor. It then picks one of five formulas and shows the result in
	 * volt-amperes.
	 */
	void calculateApparentPower() {
		
		try{
		// getCurrentFocus can return null when no view has focus; the empty catch lets the
		// calculation go on without hiding the keyboard.
		inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
			      InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		// Only emptiness is checked here. Text that is not a number makes parseDouble throw, and
		// the click listener's catch reports it.
		if (voltageEditView.getText().toString().trim().length() == 0
				|| loadEditView.getText().toString().trim().length() == 0) {
			resultTextView.setText("");
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}

		double voltage = Double.parseDouble(voltageEditView.getText().toString().trim());
		double load = Double.parseDouble(loadEditView.getText().toString().trim());
		int loadUnits = Utils.LOAD_UNITS_WATTS;
		int unitIndex = unitSpinner.getSelectedItemPosition();
		if (unitIndex == 0)
			loadUnits = Utils.LOAD_UNITS_WATTS;
		else if (unitIndex == 1)
			loadUnits = Utils.LOAD_UNITS_KW;
		else if (unitIndex == 2)
			loadUnits = Utils.LOAD_UNITS_AMPS;

		int currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
		if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current)
			currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
		else if (radioGroup.getCheckedRadioButtonId() == R.id.single_phase)
			currentType = Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE;
		else if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase)
			currentType = Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE;

		double cosPi = 0;

		// The power factor is read only for alternating current and must lie in (0, 1]. A value
		// such as 0 or 1.2 shows a dialog and returns, leaving the previous result on screen.
		if (currentType != Utils.CURRENT_TYPE_DIRECT_CURRENT) {
			if (cosPiEditView.getText().toString().trim().length() == 0) {
				resultTextView.setText("");
				Utils.showErrorDialog(this, R.string.enter_all_parameters);
				return;
			}
			cosPi = Double.parseDouble(cosPiEditView.getText().toString()
					.trim());
			if (cosPi <= 0 || cosPi > 1) {
				Utils.showErrorDialog(this, R.string.invalid_cos_pi);
				return;
			}
		}

		// Direct current with watts passes the load through; with kilowatts it multiplies by 1000,
		// so 2 kW gives 2000 VA. With amps it gives V × I.
		double result = 0;
		if ((currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT)
				&& (loadUnits == Utils.LOAD_UNITS_WATTS || loadUnits == Utils.LOAD_UNITS_KW)) {
			if (loadUnits == Utils.LOAD_UNITS_WATTS)
				result = load;
			else
				result = load * 1000;
		} else if (currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT) {
			result = load * voltage;
		} else if (currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE) {
			// For single phase, amps gives V × I, so 230 V and 10 A give 2300 VA. Watts or
			// kilowatts are divided by the power factor, so 2 kW at 0.8 gives 2000 / 0.8 = 2500
			// VA.
			if (loadUnits == Utils.LOAD_UNITS_AMPS)
				result = load * voltage;
			else {
				if (loadUnits == Utils.LOAD_UNITS_KW)
					load = load * 1000;
				result = load / cosPi;
			}
		} else {
			// The three-phase current formula adds √3, so 400 V and 10 A give 4000 × 1.732 ≈ 6928
			// VA. Watts or kilowatts are divided by the power factor, as in single phase.
			if (loadUnits == Utils.LOAD_UNITS_AMPS)
				result = load * voltage * Math.sqrt(3);
			else {
				if (loadUnits == Utils.LOAD_UNITS_KW)
					load = load * 1000;
				result = load / cosPi;
			}
		}

		resultTextView.setText(Utils.getFormattedResult(result,
				resources.getString(R.string.volt_amp)));
		
		ScrollView scrollView=(ScrollView)findViewById(R.id.scroll_view);
		// Scrolls so the result is in view after the keyboard is hidden.
		scrollView.scrollTo(0, resultTextView.getTop());
	}

	/**
	 * The action bar's Up button closes this screen; any other item is left to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		// Respond to the Action Bar's Up/Home button
		case android.R.id.home: {
			finish();
			break;
		}
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
}
