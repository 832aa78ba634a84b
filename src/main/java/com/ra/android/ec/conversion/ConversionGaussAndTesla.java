/*
 * A converter screen takes a magnetic induction value in microtesla, millitesla, tesla or gauss
 * and writes the three other units as lines of a single result text view. The spinner position
 * picks one of four conversion methods, which share a pattern: hide the keyboard, reject blank
 * input, parse, multiply by fixed factors, format through Utils.getFormattedResult, and scroll to
 * the result. As in the other converters, an ad banner is shown only when the app is not upgraded.
 * Parse failures reach the click listener's catch, which clears the text and shows an error
 * dialog.
 */
package com.ra.android.ec.conversion;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

import java.util.ArrayList;

public class ConversionGaussAndTesla extends ActionBarActivity {
	Context context;
	Resources resources;
	InputMethodManager inputMethodManager;

	/**
	 * The result view holds all three converted lines at once, joined by newlines, rather than
	 * using table rows.
	 */
	TextView label, result;
	EditText value;
	Spinner units;
	Button calculate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.conversion_gauss_tesla);
		setTitle(R.string.conversion_gauss_tesla);

		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		// Ad handling: hidden when upgraded; otherwise the banner stays invisible until onAdLoaded
		// fires.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		}

		else {
			adLayout.setVisibility(View.VISIBLE);

			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View adView = layoutInflater.inflate(R.layout.ad_layout, null);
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
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		label = (TextView) findViewById(R.id.label);
		value = (EditText) findViewById(R.id.value);
		units = (Spinner) findViewById(R.id.units_spinner);
		calculate = (Button) findViewById(R.id.calculate);
		result = (TextView) findViewById(R.id.result);

		label.setText(R.string.magnetic_induction);

		// Positions 0 microtesla, 1 millitesla, 2 tesla and 3 gauss must match the branches in
		// onClick.
		ArrayList<String> typeArray = new ArrayList<String>();
		typeArray.add(resources.getString(R.string.micro_tesla));
		typeArray.add(resources.getString(R.string.milli_tesla));
		typeArray.add(resources.getString(R.string.tesla));
		typeArray.add(resources.getString(R.string.gauss));

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeArray);
		typeAdapter.setDropDownViewResource(R.layout.spinner_item);
		units.setAdapter(typeAdapter);

		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);
					int spinnerCurrentItem = units.getSelectedItemPosition();

					if (spinnerCurrentItem == 0) {
						conversionFromMicroTesla();
					}

					else if (spinnerCurrentItem == 1) {
						conversionFromMilliTesla();
					}

					else if (spinnerCurrentItem == 2) {
						conversionFromTesla();
					}

					else {
						// Every position from 3 up lands here, so adding a spinner entry without a
						// new branch would treat it as gauss.
						conversionFromGauss();
					}
				}

				catch (Exception e) {
					// Only the text is cleared here, and the result area made visible above stays
					// shown but empty.
					e.printStackTrace();
					result.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	/**
	 * Up navigation finishes this activity; all other items are left to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			retValue = true;
			break;

		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}

		return retValue;
	}

	/**
	 * Treats the input as microtesla and writes millitesla, tesla and gauss on three lines.
	 */
	void conversionFromMicroTesla() {
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		catch (Exception e) {

		}

		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}

		double microTeslaValue = Double.parseDouble(value.getText().toString().trim());
		double milliTeslaValue, teslaValue, gaussValue;

		// One gauss is 100 microtesla, so the gauss factor is 0.01; for example, 250 µT gives 0.25
		// mT, 0.00025 T and 2.5 G before formatting.
		milliTeslaValue = microTeslaValue * 0.001;
		teslaValue = microTeslaValue * 0.000001;
		gaussValue = microTeslaValue * 0.01;

		result.setText(Utils.getFormattedResult(milliTeslaValue, resources.getString(R.string.milli_tesla)) +
				"\n" +
				Utils.getFormattedResult(teslaValue, resources.getString(R.string.tesla))
				+ "\n" +
				Utils.getFormattedResult(gaussValue, resources.getString(R.string.gauss)));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		// Scrolls so that the result text starts at the top of the scroll view.
		scrollView.scrollTo(0, result.getTop());
	}

	/**
	 * Treats the input as millitesla; for 3 mT this gives 3000 µT, 0.003 T and 30 G.
	 */
	void conversionFromMilliTesla() {

		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		catch (Exception e) {

		}

		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}

		double milliTeslaValue = Double.parseDouble(value.getText().toString().trim());
		double microTeslaValue, teslaValue, gaussValue;

		microTeslaValue = milliTeslaValue * 1000;
		teslaValue = milliTeslaValue * 0.001;
		gaussValue = milliTeslaValue * 10;

		result.setText(Utils.getFormattedResult(microTeslaValue, resources.getString(R.string.micro_tesla)) +
				"\n" +
				Utils.getFormattedResult(teslaValue, resources.getString(R.string.tesla)) +
				"\n" +
				Utils.getFormattedResult(gaussValue, resources.getString(R.string.gauss)));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, result.getTop());
	}

	/**
	 * Treats the input as tesla, using 1 T = 10000 G, so 0.5 T gives 500000 µT, 500 mT and 5000 G.
	 */
	void conversionFromTesla() {

		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		catch (Exception e) {

		}

		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}

		double teslaValue = Double.parseDouble(value.getText().toString().trim());
		double microTeslaValue, milliTeslaValue, gaussValue;

		microTeslaValue = teslaValue * 1000000;
		milliTeslaValue = teslaValue * 1000;
		gaussValue = teslaValue * 10000;

		result.setText(Utils.getFormattedResult(microTeslaValue, resources.getString(R.string.micro_tesla)) +
				"\n" +
				Utils.getFormattedResult(milliTeslaValue, resources.getString(R.string.milli_tesla)) +
				"\n" +
				Utils.getFormattedResult(gaussValue, resources.getString(R.string.gauss)));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, result.getTop());
	}

	/**
	 * Treats the input as gauss and applies the inverse factors; for 20 G this gives 2000 µT, 2 mT
	 * and 0.002 T.
	 */
	void conversionFromGauss() {

		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		catch (Exception e) {

		}

		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}

		double gaussValue = Double.parseDouble(value.getText().toString().trim());
		double microTeslaValue, milliTeslaValue, teslaValue;

		microTeslaValue = gaussValue * 100;
		milliTeslaValue = gaussValue * 0.1;
		teslaValue = gaussValue * 0.0001;

		result.setText(Utils.getFormattedResult(microTeslaValue, resources.getString(R.string.micro_tesla)) +
				"\n" +
				Utils.getFormattedResult(milliTeslaValue, resources.getString(R.string.milli_tesla)) +
				"\n" +
				Utils.getFormattedResult(teslaValue, resources.getString(R.string.tesla)));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, result.getTop());
	}

}
