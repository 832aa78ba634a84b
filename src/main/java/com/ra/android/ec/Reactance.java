/*
 * Reactance calculator screen: a spinner chooses inductive (position 0) or capacitive (position 1)
 * reactance, and one shared value field plus one shared unit spinner serve as either inductance or
 * capacitance. Selecting a type swaps the unit spinner's adapter and the field's label; pressing
 * calculate reads the type position again and calls the matching method, which converts the
 * entered value to henries or farads and writes the result in ohms. Exceptions from either method,
 * such as unparsable input, are caught in the click handler and shown as an invalid-parameters
 * dialog. An ad banner is requested only when Preferences.getIsUpgraded returns false.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Reactance extends ActionBarActivity {
	
	Context context;
	Resources resources;
	Spinner calculateTypeSpinner;
	Spinner inductanceUnitSpinner;
	Spinner capacitanceUnitSpinner;
	/**
	 * Both adapters are kept in fields so the type listener can swap them onto
	 * inductanceUnitSpinner; in both, position 0 is the milli or micro unit and position 1 the
	 * base unit, which is what the calculation methods rely on.
	 */
	ArrayAdapter<String> inductanceUnitAdapter;
	ArrayAdapter<String> capacitanceUnitAdapter;
	EditText frequencyEditText;
	/**
	 * Receives inductance or capacitance depending on the selected type; both calculation methods
	 * read it.
	 */
	EditText inductanceEditText;
	TextView resultTextView;
	Button calculateButton;
	InputMethodManager inputMethodManager;
	/**
	 * Label of the shared value field, retitled by the type listener.
	 */
	TextView inductanceView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reactance);
		
		final RelativeLayout ad_layout = (RelativeLayout) findViewById(R.id.ad_layout);
		boolean isUpgraded = Preferences.getIsUpgraded(getBaseContext());
		
		if (isUpgraded)
			ad_layout.setVisibility(View.GONE);
		else {
			ad_layout.setVisibility(View.VISIBLE);
			LayoutInflater layoutinflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View ad_layout_tmp = layoutinflater.inflate(R.layout.ad_layout, null);
			ad_layout.addView(ad_layout_tmp);
			
			final AdView mAdView = (AdView) ad_layout_tmp.findViewById(R.id.adView);
			// Hidden until onAdLoaded so a pending or failed load leaves no empty banner.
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
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.reactance);
		resources = getResources();
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		frequencyEditText = (EditText) findViewById(R.id.frequency);
		inductanceEditText = (EditText) findViewById(R.id.inductance);
		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);

		ImageView diagram = (ImageView) findViewById(R.id.image);
		diagram.setVisibility(View.VISIBLE);
		
		inductanceView = (TextView) findViewById(R.id.inductance_label);
		
		calculateTypeSpinner = (Spinner) findViewById(R.id.calculate_type_spinner);
		final ArrayList<String> calculateTypeArray = new ArrayList<String>();
		calculateTypeArray.add(resources.getString(R.string.inductive_reactance));
		calculateTypeArray.add(resources.getString(R.string.capacitive_reactance));
		ArrayAdapter<String> calculateTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, calculateTypeArray);
		calculateTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
		calculateTypeSpinner.setAdapter(calculateTypeAdapter);
		
		inductanceUnitSpinner = (Spinner) findViewById(R.id.inductance_unit_spinner);
		final ArrayList<String> inductanceUnitArray = new ArrayList<String>();
		inductanceUnitArray.add(resources.getString(R.string.inductance_in_milli_henry));
		inductanceUnitArray.add(resources.getString(R.string.inductance_in_henry));
		inductanceUnitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, inductanceUnitArray);
		inductanceUnitAdapter.setDropDownViewResource(R.layout.spinner_item);
		inductanceUnitSpinner.setAdapter(inductanceUnitAdapter);
		
		// Shown only through inductanceUnitSpinner, when the type listener installs it for
		// capacitive reactance.
		final ArrayList<String> capacitanceUnitArray = new ArrayList<String>();
		capacitanceUnitArray.add(resources.getString(R.string.capacitance_in_micro_farads));
		capacitanceUnitArray.add(resources.getString(R.string.capacitance_in_farads));
		capacitanceUnitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, capacitanceUnitArray);
		capacitanceUnitAdapter.setDropDownViewResource(R.layout.spinner_item);
		
		// The inductance input and unit spinner are reused for capacitance
		calculateTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				if (position == 0) {
					inductanceUnitSpinner.setAdapter(inductanceUnitAdapter);
					inductanceView.setText(R.string.inductance);
				} else {
					inductanceUnitSpinner.setAdapter(capacitanceUnitAdapter);
					inductanceView.setText(R.string.capacitance);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				
			}
			
		});
		
		calculateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The position is read at click time rather than cached, so the chosen method
					// follows the current spinner selection.
					int selectedOption = calculateTypeSpinner.getSelectedItemPosition();
					if (selectedOption == 0)
						calculateReactanceByInductiveReactance();
					else
						calculateReactanceByCapacitiveReactance();
				} catch(Exception exception){
					exception.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}
	
	/**
	 * Computes XL = 2πfL from the shared fields; the value is taken as millihenries unless unit
	 * position 1 (henries) is selected.
	 */
	void calculateReactanceByInductiveReactance() {
		
		try {
			// Null focus is absorbed here so a missing focused view does not stop the calculation.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch(Exception e) {
			
		}
		
		if (frequencyEditText.getText().toString().trim().length() == 0 || inductanceEditText.getText().toString().trim().length() == 0) {
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
			return;
		}
		
		double frequencyVal = Double.parseDouble(frequencyEditText.getText().toString().trim());
		double inductanceVal = Double.parseDouble(inductanceEditText.getText().toString().trim());
		
		int inductanceUnits = Utils.INDUCTANCE_MILLI_HENRY;
		if (inductanceUnitSpinner.getSelectedItemPosition() == 1)
			inductanceUnits = Utils.INDUCTANCE_HENRY;
		
		// Millihenries scale by 0.001 to henries.
		if (inductanceUnits == Utils.INDUCTANCE_MILLI_HENRY)
			inductanceVal *= 0.001;
			
		// Example: 50 Hz and 100 mH becomes 0.1 H, giving 2π × 50 × 0.1 ≈ 31.42 Ω.
		double val = (2.0 * Math.PI) * frequencyVal * inductanceVal;
		
		resultTextView.setText(Utils.getFormattedResult(val, resources.getString(R.string.ohm)));
		
		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTextView.getTop());
	}
	
	/**
	 * Computes XC = 1/(2πfC), reading capacitance from the field named for inductance and treating
	 * it as microfarads unless unit position 1 (farads) is selected.
	 */
	void calculateReactanceByCapacitiveReactance() {
		
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch(Exception e) {
			
		}
		
		if (frequencyEditText.getText().toString().trim().length() == 0 || inductanceEditText.getText().toString().trim().length() == 0) {
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
			return;
		}
		
		double frequencyVal = Double.parseDouble(frequencyEditText.getText().toString().trim());
		double capacitanceVal = Double.parseDouble(inductanceEditText.getText().toString().trim());
		
		int capacitanceUnits = Utils.CAPACITANCE_UNITS_MICRO_FARAD;
		if (inductanceUnitSpinner.getSelectedItemPosition() == 1)
			capacitanceUnits = Utils.CAPACITANCE_UNITS_FARAD;
		
		// Example: 100 µF becomes 1e-4 F; at 50 Hz the result is 1 / (2π × 50 × 1e-4) ≈ 31.83 Ω. A
		// zero frequency or capacitance gives Infinity under double arithmetic rather than an
		// exception.
		if (capacitanceUnits == Utils.CAPACITANCE_UNITS_MICRO_FARAD)
			capacitanceVal *= Math.pow(10, -6);
		
		double val = 1.0 / ((2 * Math.PI) * frequencyVal * capacitanceVal);
		
		resultTextView.setText(Utils.getFormattedResult(val, resources.getString(R.string.ohm)));
		// Skipped by the early return, so the view scrolls only after a result is shown.
		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTextView.getTop());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow enabled in onCreate; finishing returns to the previous screen.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
