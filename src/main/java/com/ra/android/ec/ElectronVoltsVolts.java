/*
 * Converts an energy and a charge into volts by dividing energy by charge, with a spinner choosing
 * whether the charge is in elementary charges or coulombs. onCreate sets up ads, the action bar,
 * the input views and the two-entry spinner, then wires the Calculate button to calculateVolts.
 * Any exception thrown there, such as a parse error, is caught in the click listener, which clears
 * the result and shows an invalid-parameters dialog. Context, resources and the input method
 * manager are kept in fields because the listener and calculateVolts need them after onCreate
 * returns.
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

public class ElectronVoltsVolts extends ActionBarActivity {

	Context context;
	EditText energy;
	EditText charge;
	TextView chargeLabel;
	TextView chargeUnits;
	TextView resultTextView;
	Button calculateButton;
	Spinner chargeType;
	InputMethodManager inputMethodManager;
	Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electron_volts_volts);
		// To show or hide in app ads
		final RelativeLayout adLayout = (RelativeLayout) this
				.findViewById(R.id.ad_layout);
		// Upgraded users get the ad container collapsed; otherwise a hidden AdView is inflated and
		// shown only when its ad loads.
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

		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.electron_volts_to_volts);
		// The activity is kept here because inside the anonymous click listener `this` refers to
		// the listener, not to the activity the error dialog needs.
		context = this;
		resources = getResources();
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		energy = (EditText) findViewById(R.id.energy);
		charge = (EditText) findViewById(R.id.charge);
		chargeLabel = (TextView) findViewById(R.id.charge_label);
		chargeUnits = (TextView) findViewById(R.id.charge_units);

		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);
	
		chargeType = (Spinner) findViewById(R.id.charge_type);
		// Insertion order fixes what spinner positions mean: position 0 is elementary charge and
		// position 1 is coulomb, which calculateVolts relies on.
		ArrayList<String> typeArray = new ArrayList<String>();
		typeArray.add(resources.getString(R.string.elementary_charge));
		typeArray.add(resources.getString(R.string.coulomb));		
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, typeArray);
		typeAdapter.setDropDownViewResource(R.layout.spinner_item);
		chargeType.setAdapter(typeAdapter);

		calculateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					calculateVolts();
				} catch (Exception e) {
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context,
							R.string.invalid_parameters);
				}
			}
		});
	}

	/*
	 * Calculate Volts=Energy / Charge Elementary Charge unit = 1.602176565E-19
	 * Coulomb
	 */
	void calculateVolts() {
		// getCurrentFocus returns null when no view has focus; the exception that follows is
		// swallowed so the calculation still runs when the keyboard cannot be hidden.
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
		// Both fields must hold non-blank text; otherwise the old result is cleared and the user
		// is asked to fill in every parameter.
		if (energy.getText().toString().trim().length() != 0
				&& charge.getText().toString().trim().length() != 0) {
			int chargeUnitType = Utils.CHARGE_UNIT_TYPE_COLUMBS_UNIT;
			int typeSelected = chargeType.getSelectedItemPosition();
			// Only position 0 selects elementary charge; any other position, including
			// INVALID_POSITION when nothing is selected, keeps the coulomb default.
			if (typeSelected == 0) {
				chargeUnitType = Utils.CHARGE_UNIT_TYPE_ELEMENTARY_CHARGE_UNIT;
			}
			double energyVal = Double
					.parseDouble(energy.getText().toString().trim());
			double chargeVal = Double.parseDouble(charge.getText().toString()
					.trim());
			double result = 0;
			if (chargeUnitType == Utils.CHARGE_UNIT_TYPE_COLUMBS_UNIT) {
				// Double division never throws: a charge of 0 yields Infinity, or NaN when the
				// energy is also 0, and that value goes on to the formatter.
				result = energyVal / chargeVal;
				// With energy 10 and charge 2 the quotient is 5; this branch scales it to 5 ×
				// 1.602176565e-19 ≈ 8.01e-19, while the elementary-charge branch keeps 5.
				result = 1.602176565 * Math.pow(10, -19) * result;
			} else {
				result = energyVal / chargeVal;
			}
			// After the result is shown, the scroll view jumps so the result text starts at the
			// top of the visible area.
			resultTextView.setText(Utils.getFormattedResult(result,
					resources.getString(R.string.voltage_unit_volts)));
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
