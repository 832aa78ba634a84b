/*
 * Estimates the capacitance for a single-phase motor from its power, supply voltage and frequency,
 * using the shared motor form layout. onCreate sets up the ad strip, binds the inputs, fills a
 * spinner with two power units and hides the form rows this calculation does not use. The button
 * handler runs calculateCapacitorForSinglePhaseMotor inside a try block. Any exception thrown
 * there, such as a parse failure on non-numeric text, therefore ends in a generic
 * invalid-parameters dialog with the result cleared. A valid run writes the formatted capacitance
 * and scrolls to it; large motors also get a warning dialog but still get a result.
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

public class CapacitorForSinglePhaseMotor extends ActionBarActivity {

	EditText powerEditText, singlePhaseVoltageEditText, frequencyEditText;
	TextView resultTextView;
	Button calculateButton;
	Spinner powerUnitsSpinner;
	/**
	 * Set once in onCreate and reused by the calculation for strings and as the dialog context.
	 */
	Resources resources;

	// Table rows of 'motor' layout
	TableRow numberOfPoles, calculateLayout, voltageLayout,
	absorptionLayout, cosPiLayout;

	RelativeLayout typeCurrentLayout;

	ImageView threePhaseImageOne, threePhaseImageTwo;

	Context context;

	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		setContentView(R.layout.motor);
		setTitle(R.string.capacitor_for_single_phase_motor);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		if(Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(view);
			final AdView mAdView = (AdView) view.findViewById(R.id.adView);
			// The banner stays hidden until an ad loads, and it is hidden again if loading fails.
			mAdView.setVisibility(View.GONE);
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					mAdView.setVisibility(View.VISIBLE);
				}
				public void onAdFailedToLoad(int errorCode) {
					mAdView.setVisibility(View.GONE);
				}
				
			});
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		}
		
		resources = getResources ();
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);

		powerEditText = (EditText) findViewById (R.id.power);
		singlePhaseVoltageEditText = (EditText) findViewById (R.id.single_phase_voltage);
		frequencyEditText = (EditText) findViewById (R.id.frequency);
		resultTextView = (TextView) findViewById (R.id.result);
		calculateButton = (Button) findViewById (R.id.calculate);

		powerUnitsSpinner = (Spinner) findViewById (R.id.power_unit_spinner);
		// The order here matters: position 0 is kilowatts and position 1 is horsepower, and the
		// calculation maps spinner positions to units by that order.
		ArrayList<String> powerUnitsArray = new ArrayList<String> ();
		powerUnitsArray.add (resources.getString (R.string.kilo_watts));
		powerUnitsArray.add (resources.getString (R.string.horse_power));
		ArrayAdapter<String> powerUnitsAdapter = new ArrayAdapter<String> (context, android.R.layout.simple_spinner_item, powerUnitsArray);
		powerUnitsAdapter.setDropDownViewResource (R.layout.spinner_item);
		powerUnitsSpinner.setAdapter (powerUnitsAdapter);

		// Rows of the shared layout that this calculation does not use are set to GONE so they
		// take no space.
		numberOfPoles = (TableRow) findViewById (R.id.number_of_poles_layout);
		numberOfPoles.setVisibility (View.GONE);

		calculateLayout = (TableRow) findViewById (R.id.calculate_layout);
		calculateLayout.setVisibility (View.GONE);

		typeCurrentLayout = (RelativeLayout) findViewById (R.id.type_layout);
		typeCurrentLayout.setVisibility (View.GONE);

		voltageLayout = (TableRow) findViewById (R.id.voltage_layout);
		voltageLayout.setVisibility (View.GONE);

		absorptionLayout = (TableRow) findViewById (R.id.absorption_layout);
		absorptionLayout.setVisibility (View.GONE);

		cosPiLayout = (TableRow) findViewById (R.id.cos_pi_layout);
		cosPiLayout.setVisibility (View.GONE);

		threePhaseImageOne = (ImageView) findViewById (R.id.single_phase_image_one);
		threePhaseImageTwo = (ImageView) findViewById (R.id.single_phase_image_two);

		calculateButton.setOnClickListener (new View.OnClickListener() {

			@Override
			public void onClick (View view) {
				// Any exception from the calculation lands here, so bad input shows a dialog
				// instead of ending the activity.
				try {
					calculateCapacitorForSinglePhaseMotor ();
				} catch (Exception e) {
					e.printStackTrace ();
					resultTextView.setText ("");
					Utils.showErrorDialog (context, R.string.invalid_parameters);
				}
			}
		});	
	}

	void calculateCapacitorForSinglePhaseMotor () {
		try {
			// getCurrentFocus may be null; the resulting exception is ignored so hiding the
			// keyboard can never stop the calculation.
			inputMethodManager.hideSoftInputFromWindow (getCurrentFocus ().getWindowToken (), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		// All three fields must be non-blank after trimming before anything is parsed.
		if (powerEditText.getText ().toString ().trim ().length () == 0 ||
				singlePhaseVoltageEditText.getText ().toString ().trim ().length () == 0 ||
				frequencyEditText.getText ().toString ().trim ().length () == 0 ) {
			resultTextView.setText ("");
			Utils.showErrorDialog (context, R.string.enter_all_parameters);
			return;
		}

		double power = Double.parseDouble (powerEditText.getText ().toString ().trim ());
		// Kilowatts is the default; any spinner position other than 0 is treated as horsepower.
		int powerUnits = Utils.POWER_UNITS_KILO_WATTS;

		int selectedPowerUnitsPosition = powerUnitsSpinner.getSelectedItemPosition ();
		if (selectedPowerUnitsPosition == 0) {
			powerUnits = Utils.POWER_UNITS_KILO_WATTS;
		} else {
			powerUnits = Utils.POWER_UNITS_HP;
		}

		double voltage = Double.parseDouble (singlePhaseVoltageEditText.getText ().toString ().trim ());
		double frequency = Double.parseDouble (frequencyEditText.getText ().toString ().trim ());

		// Both limits are inclusive upper bounds: 250 V and 400 Hz pass, while 250.1 V or 401 Hz
		// are refused with their own dialog.
		if (voltage > 250) {
			resultTextView.setText ("");
			Utils.showErrorDialog (context, R.string.invalid_voltage);
			return;
		}

		if (frequency > 400) {
			resultTextView.setText ("");
			Utils.showErrorDialog (context, R.string.invalid_freq);
			return;
		}

		// The formula is C = P / (2π·V²·f). For kilowatts the factor 10^9 combines 1000 W per kW
		// with 10^6 µF per F; for horsepower the power is turned into watts at 746 W per hp, so
		// only 10^6 is applied. Example at 230 V and 50 Hz: 1 kW gives 1000 / (2π·230²·50) ≈ 60.17
		// µF, and 1 hp gives about 44.89 µF.
		double capacitance = 0;
		if (powerUnits == Utils.POWER_UNITS_KILO_WATTS) {
			capacitance = (power / (2 * Math.PI * voltage * voltage * frequency)) * Math.pow (10, 9);
		} else {
			capacitance = (power * 746 / (2 * Math.PI * voltage * voltage * frequency)) * Math.pow (10, 6);
		}

		// Above 2 kW or 4 hp a warning dialog shows the value, but the method does not return, so
		// the result field is still filled below. Exactly 2 kW or 4 hp gives no warning.
		if ((power > 2 && powerUnits == Utils.POWER_UNITS_KILO_WATTS) ||
				(power > 4 && powerUnits == Utils.POWER_UNITS_HP)) {
			Utils.showErrorDialog (context, resources.getString (R.string.single_phase_motor_error)+" \n "+ Utils.getFormattedResult (capacitance, resources.getString (R.string.capacitance_in_micro_farads)));
		}

		// The result is written even after a warning, and the view then scrolls so it is in sight.
		resultTextView.setText (Utils.getFormattedResult (capacitance, resources.getString (R.string.capacitance_in_micro_farads)));
		((ScrollView) findViewById (R.id.scroll_view)).scrollTo (0, resultTextView.getTop ());
	}

	/**
	 * The up arrow finishes the activity; any other item is passed to the base class and its
	 * answer returned.
	 */
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		boolean result = true;
		switch (item.getItemId ()) {
			case android.R.id.home:
				finish ();
				break;
			default:
				result = super.onOptionsItemSelected (item);
		}
		return result;
	}
}
