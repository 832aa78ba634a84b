/*
 * Computes a motor's speed in revolutions per minute from the supply frequency and the number of
 * poles, using a motor form layout shared with other calculators. onCreate wires up the ad strip,
 * binds the two inputs, the result view and the button, and hides the form rows this calculation
 * does not use. A button click runs calculateRpmMotor, which hides the keyboard and checks the
 * inputs. On any rejection it clears the result and shows an error dialog; otherwise it writes the
 * formatted speed and scrolls to it.
 */
package com.ra.android.ec.motor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

public class CalculationRpmMotor extends ActionBarActivity {

	/**
	 * These are bound in onCreate and read by calculateRpmMotor, so a calculation can only run
	 * after onCreate has set them.
	 */
	EditText frequencyEditText, numberOfPolesEditText;
	TextView resultTextView;
	Button calculateButton;

	// Table rows of 'motor' layout
	TableRow powerLayout, singlePhaseLayout, singlePhaseTextLayout,
	calculateLayout, voltageLayout,
	absorptionLayout, cosPiLayout;

	RelativeLayout typeCurrentLayout;

	ImageView singlePhaseImageOne, singlePhaseImageTwo;

	Context context;

	/**
	 * Kept so each calculation can dismiss the soft keyboard before showing its answer.
	 */
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		setTitle(R.string.calculation_rpm_motor);
		
		setContentView(R.layout.motor);
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		if(Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(view);
			final AdView mAdView = (AdView) view.findViewById(R.id.adView);
			// The banner stays hidden until the listener reports a loaded ad, and it is hidden
			// again on failure.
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
		inputMethodManager = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);

		numberOfPolesEditText = (EditText) findViewById (R.id.number_of_poles);
		frequencyEditText = (EditText) findViewById (R.id.frequency);
		resultTextView = (TextView) findViewById (R.id.result);
		calculateButton = (Button) findViewById (R.id.calculate);

		// Because the motor layout serves several calculators, each row this screen does not need
		// is set to GONE so it takes no space, leaving the poles and frequency inputs for the
		// user.
		powerLayout = (TableRow) findViewById (R.id.power_layout);
		powerLayout.setVisibility (View.GONE);

		singlePhaseLayout = (TableRow) findViewById (R.id.single_phase_voltage_layout);
		singlePhaseLayout.setVisibility (View.GONE);

		singlePhaseTextLayout = (TableRow) findViewById (R.id.single_phase_text_layout);
		singlePhaseTextLayout.setVisibility (View.GONE);

		singlePhaseImageOne = (ImageView) findViewById (R.id.single_phase_image_one);
		singlePhaseImageTwo = (ImageView) findViewById (R.id.single_phase_image_two);
		singlePhaseImageTwo.setVisibility (View.GONE);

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

		// Each tap recalculates from the current field contents; nothing is kept between taps
		// except the result text.
		calculateButton.setOnClickListener (new View.OnClickListener() {

			@Override
			public void onClick (View view) {
				calculateRpmMotor ();
			}
		});	
	}

	/**
	 * Checks run in a fixed order (blank fields, then pole count, then frequency) and the method
	 * stops at the first failure.
	 */
	void calculateRpmMotor () {
		// getCurrentFocus can be null when no view has focus; the exception that causes is
		// swallowed so a failed keyboard hide never blocks the calculation.
		try {
			inputMethodManager.hideSoftInputFromWindow (getCurrentFocus ().getWindowToken (), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		// Blank or whitespace-only fields are caught here, before parsing, so an empty entry gets
		// a dialog.
		if (numberOfPolesEditText.getText ().toString ().trim ().length () == 0 ||
				frequencyEditText.getText ().toString ().trim ().length () == 0) {
			resultTextView.setText ("");
			Utils.showErrorDialog (this, R.string.enter_all_parameters);
			return;
		}

		// Values are parsed as doubles, so decimal input works: 59.5 Hz with 2 poles gives 120 ·
		// 59.5 / 2 = 3570.
		double numberOfPoles = Double.parseDouble (numberOfPolesEditText.getText ().toString ().trim ());
		double frequency = Double.parseDouble (frequencyEditText.getText ().toString ().trim ());

		// Poles come in pairs, so odd or fractional counts are rejected. Rejecting zero also keeps
		// the division below from dividing by zero.
		if (numberOfPoles == 0 || numberOfPoles % 2 != 0) {
			resultTextView.setText ("");
			Utils.showErrorDialog (this, R.string.invalid_no_of_poles);
			return;
		}

		// Only frequencies above 400 are refused; 400 itself passes, e.g. 400 Hz with 2 poles
		// gives 24000.
		if (frequency > 400) {
			resultTextView.setText ("");
			Utils.showErrorDialog (this, R.string.invalid_freq);
			return;
		}
		
		// n = 120·f / p, and any fraction is dropped, e.g. 50 Hz with 4 poles gives 1500, and 50 Hz
		// with 14 poles gives 428 (not 428.57).
		int rpm = (int) (120 * frequency / numberOfPoles);
		// After the text is set, the scroll view jumps to the result's top edge so the answer is
		// brought into view.
		resultTextView.setText (Utils.getFormattedResult (rpm, getResources ().getString (R.string.rpm)));
		((ScrollView) findViewById (R.id.scroll_view)).scrollTo (0, resultTextView.getTop ());
	}

	/**
	 * The up arrow finishes the activity and reports the event as handled; other items are left to
	 * the base class.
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
