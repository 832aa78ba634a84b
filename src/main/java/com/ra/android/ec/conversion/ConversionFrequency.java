/*
 * A single-screen converter takes one frequency typed into an edit field, reads the unit chosen in
 * a five-entry spinner, and shows the value in each of the other four units as rows of a result
 * table. A button click sends the spinner position to one of five Convert methods that share a
 * pattern: hide the keyboard, reject empty input, parse, scale by powers of ten, rebuild the table
 * through addResultTableRow, then scroll to it. When the app is not upgraded, an ad banner is
 * loaded at creation time. Parse failures from any Convert method reach the click listener's
 * catch, which hides the results and shows an error dialog.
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
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

import java.util.ArrayList;

public class ConversionFrequency extends ActionBarActivity {
	/**
	 * Holds the activity itself, so the anonymous click listener can pass it to the error dialog,
	 * because inside the listener `this` is the listener and not the activity.
	 */
	Context context;
	Resources resources;
	/**
	 * Obtained in onCreate and used by every Convert method to close the soft keyboard before the
	 * results are shown.
	 */
	InputMethodManager inputMethodManager;

	TextView label;
	/**
	 * Free-text input that each Convert method trims and parses as a double in the unit selected
	 * in the spinner.
	 */
	EditText value;
	/**
	 * Its selected position, not its text, decides which Convert method runs, so its entries must
	 * stay in the order built into typeArray.
	 */
	Spinner units;
	Button calculate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.conversion_section);
		setTitle(R.string.conversion_frequency);

		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		// The upgrade flag is read only here, so a change in it is seen only when the activity is
		// created again.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		}

		else {
			adLayout.setVisibility(View.VISIBLE);

			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The ad layout is inflated without a parent and then added by hand to the placeholder
			// container from the section layout.
			final View adView = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);

			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
			// The banner stays hidden until the listener reports a loaded ad, so a failed load
			// never leaves an empty ad box on screen.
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
		// Set after the ad block, but before any click can happen, so the listener always finds it
		// set.
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		label = (TextView) findViewById(R.id.label);
		value = (EditText) findViewById(R.id.value);
		units = (Spinner) findViewById(R.id.units_spinner);
		calculate = (Button) findViewById(R.id.calculate);

		label.setText(R.string.frequency);

		// The order of these entries fixes the spinner positions: 0 hertz, 1 kilohertz, 2
		// megahertz, 3 gigahertz, 4 terahertz, which match the branches in onClick.
		ArrayList<String> typeArray = new ArrayList<String>();
		typeArray.add(resources.getString(R.string.hertz));
		typeArray.add(resources.getString(R.string.kilo_hertz));
		typeArray.add(resources.getString(R.string.mega_hertz));
		typeArray.add(resources.getString(R.string.giga_hertz));
		typeArray.add(resources.getString(R.string.tera_hertz));

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeArray);
		// The closed spinner uses the platform row layout, and the open drop-down uses the app's
		// own spinner_item layout.
		typeAdapter.setDropDownViewResource(R.layout.spinner_item);

		units.setAdapter(typeAdapter);

		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Positions outside 0 to 4 match no branch, so nothing happens and the
					// previous result stays on screen.
					int spinnerCurrentItem = units.getSelectedItemPosition();

					if (spinnerCurrentItem == 0) {
						ConvertHz();
					}

					else if (spinnerCurrentItem == 1) {
						ConvertkHz();
					}

					else if (spinnerCurrentItem == 2) {
						ConvertMHz();
					}

					else if (spinnerCurrentItem == 3) {
						ConvertGHz();
					}

					else if (spinnerCurrentItem == 4) {
						ConvertTHz();
					}
				}

				catch (Exception e) {
					// Reached when Double.parseDouble rejects the text (for example "12a"),
					// because the Convert methods do not catch that themselves; the stale table is
					// hidden before the dialog shows.
					e.printStackTrace();
					((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	/**
	 * The home id comes from the up arrow enabled in onCreate and simply finishes this activity;
	 * other items go to the superclass, and its result is returned.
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
	 * Treats the input as hertz and fills the table with kilohertz, megahertz, gigahertz and
	 * terahertz; for 2500 Hz the rows read 2.5, 0.0025, 2.5E-6 and 2.5E-9.
	 */
	void ConvertHz() {
		try {
			// Fails when no view has focus, because getCurrentFocus then returns null; the empty
			// catch lets the conversion go on even though the keyboard was not hidden.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		catch (Exception e) {

		}

		// Only blank input is handled here, with its own message; text that is not a number passes
		// this check and fails in parseDouble below.
		if (value.getText().toString().trim().length() == 0) {
			((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}

		double hertzValue = Double.parseDouble(value.getText().toString().trim());
		double KiloHertzValue, MegaHertzValue, GigaHertzValue, TeraHertzValue;
		// Each result divides by the ratio to hertz, so a larger target unit gives a smaller
		// number.
		KiloHertzValue = hertzValue / Math.pow(10, 3);
		MegaHertzValue = hertzValue / Math.pow(10, 6);
		GigaHertzValue = hertzValue / Math.pow(10, 9);
		TeraHertzValue = hertzValue / Math.pow(10, 12);

		((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);

		TableLayout resultTableLayout = (TableLayout) findViewById(R.id.result_table);
		// Clearing first means repeated clicks replace the four rows instead of adding more below
		// them.
		resultTableLayout.removeAllViews();

		// String concatenation formats each double with Double.toString, so magnitudes of 10^7 or
		// more, or below 10^-3, appear in E notation, for example 1.0E-6.
		addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_hertz_title), KiloHertzValue + " " + resources.getString(R.string.kilo_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.mega_hertz_title), MegaHertzValue + " " + resources.getString(R.string.mega_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.giga_hertz_title), GigaHertzValue + " " + resources.getString(R.string.giga_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.tera_hertz_title), TeraHertzValue + " " + resources.getString(R.string.tera_hertz));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		// Scrolls so that the top of the result table, plus three pixels, is at the top of the
		// scroll view, so the rows are in view after the keyboard closes.
		scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
	}

	/**
	 * Treats the input as kilohertz; for 5 kHz the rows read 5000.0 Hz, 0.005 MHz, 5.0E-6 GHz and
	 * 5.0E-9 THz.
	 */
	void ConvertkHz() {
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

		double kiloHertzValue = Double.parseDouble(value.getText().toString().trim());
		double HertzValue, MegaHertzValue, GigaHertzValue, TeraHertzValue;

		// Hertz is the only smaller unit here, so it is the only one found by multiplying.
		HertzValue = kiloHertzValue * Math.pow(10, 3);
		MegaHertzValue = kiloHertzValue / Math.pow(10, 3);
		GigaHertzValue = kiloHertzValue / Math.pow(10, 6);
		TeraHertzValue = kiloHertzValue / Math.pow(10, 9);

		((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);

		TableLayout resultTableLayout = (TableLayout) findViewById(R.id.result_table);
		resultTableLayout.removeAllViews();

		addResultTableRow(resultTableLayout, resources.getString(R.string.hertz_title), HertzValue + " " + resources.getString(R.string.hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.mega_hertz_title), MegaHertzValue + " " + resources.getString(R.string.mega_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.giga_hertz_title), GigaHertzValue + " " + resources.getString(R.string.giga_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.tera_hertz_title), TeraHertzValue + " " + resources.getString(R.string.tera_hertz));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
	}

	/**
	 * Treats the input as megahertz, multiplying for hertz and kilohertz and dividing for
	 * gigahertz and terahertz.
	 */
	void ConvertMHz() {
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

		double megaHertzValue = Double.parseDouble(value.getText().toString().trim());
		double HertzValue, KiloHertzValue, GigaHertzValue, TeraHertzValue;

		// For 3 MHz this gives 3000000.0 Hz (shown as 3000000.0), 3000.0 kHz, 0.003 GHz and 3.0E-6
		// THz.
		HertzValue = megaHertzValue * Math.pow(10, 6);
		KiloHertzValue = megaHertzValue * Math.pow(10, 3);
		GigaHertzValue = megaHertzValue / Math.pow(10, 3);
		TeraHertzValue = megaHertzValue / Math.pow(10, 6);

		((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);

		TableLayout resultTableLayout = (TableLayout) findViewById(R.id.result_table);
		resultTableLayout.removeAllViews();

		addResultTableRow(resultTableLayout, resources.getString(R.string.hertz_title), HertzValue + " " + resources.getString(R.string.hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_hertz_title), KiloHertzValue + " " + resources.getString(R.string.kilo_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.giga_hertz_title), GigaHertzValue + " " + resources.getString(R.string.giga_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.tera_hertz_title), TeraHertzValue + " " + resources.getString(R.string.tera_hertz));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
	}

	/**
	 * Treats the input as gigahertz; only terahertz is larger, so only that row is found by
	 * division.
	 */
	void ConvertGHz() {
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

		double gigaHertzValue = Double.parseDouble(value.getText().toString().trim());
		double HertzValue, KiloHertzValue, MegaHertzValue, TeraHertzValue;

		// For 2 GHz this gives 2.0E9 Hz, 2000000.0 kHz, 2000.0 MHz and 0.002 THz.
		HertzValue = gigaHertzValue * Math.pow(10, 9);
		KiloHertzValue = gigaHertzValue * Math.pow(10, 6);
		MegaHertzValue = gigaHertzValue * Math.pow(10, 3);
		TeraHertzValue = gigaHertzValue / Math.pow(10, 3);

		((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);

		TableLayout resultTableLayout = (TableLayout) findViewById(R.id.result_table);
		resultTableLayout.removeAllViews();

		addResultTableRow(resultTableLayout, resources.getString(R.string.hertz_title), HertzValue + " " + resources.getString(R.string.hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_hertz_title), KiloHertzValue + " " + resources.getString(R.string.kilo_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.mega_hertz_title), MegaHertzValue + " " + resources.getString(R.string.mega_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.tera_hertz_title), TeraHertzValue + " " + resources.getString(R.string.tera_hertz));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
	}

	/**
	 * Treats the input as terahertz, the largest unit offered, so all four targets are found by
	 * multiplying.
	 */
	void ConvertTHz() {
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

		double teraHertzValue = Double.parseDouble(value.getText().toString().trim());
		double HertzValue, KiloHertzValue, MegaHertzValue, GigaHertzValue;

		// For 1 THz the hertz row shows 1.0E12, because Double.toString switches to E notation at
		// 10^7.
		HertzValue = teraHertzValue * Math.pow(10, 12);
		KiloHertzValue = teraHertzValue * Math.pow(10, 9);
		MegaHertzValue = teraHertzValue * Math.pow(10, 6);
		GigaHertzValue = teraHertzValue * Math.pow(10, 3);

		((LinearLayout) findViewById(R.id.result_layout)).setVisibility(View.VISIBLE);

		TableLayout resultTableLayout = (TableLayout) findViewById(R.id.result_table);
		resultTableLayout.removeAllViews();

		addResultTableRow(resultTableLayout, resources.getString(R.string.hertz_title), HertzValue + " " + resources.getString(R.string.hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_hertz_title), KiloHertzValue + " " + resources.getString(R.string.kilo_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.mega_hertz_title), MegaHertzValue + " " + resources.getString(R.string.mega_hertz));
		addResultTableRow(resultTableLayout, resources.getString(R.string.giga_hertz_title), GigaHertzValue + " " + resources.getString(R.string.giga_hertz));

		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
	}

	/**
	 * Builds one label and value row from the result_table_row layout and adds it to the end of
	 * the given table; callers clear the table first and then call this once for each target unit.
	 */
	void addResultTableRow(TableLayout tLayout, String labelText, String valueText) {
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.result_table_row, null);
		TextView label = (TextView) layout.findViewById(R.id.label);
		TextView value = (TextView) layout.findViewById(R.id.value);

		label.setText(labelText);
		value.setText(valueText);

		// Each row gets the app background colour explicitly, so rows match the screen whatever
		// background the row layout itself defines.
		layout.setBackgroundResource(R.color.background_color);

		tLayout.addView(layout);
	}

}
