/*
 * Calculates the series resistor needed to drive LEDs from a supply voltage, for a single LED, a
 * chain in series or a group in parallel, and shows a banner ad unless the user has upgraded.
 * onCreate binds every view into a field. The connection spinner's position toggles which input
 * rows and circuit image are visible, and at click time it also picks which of the three calculate
 * methods runs. Each calculate method reads the text fields, writes the resistance (and, for
 * single and parallel, the power) into resultTextView, and scrolls to it. Any exception it throws
 * is caught by the calculate button's listener, which clears the result and shows an error dialog.
 * An LED voltage chosen on the VoltageLed screen comes back through onActivityResult into the LED
 * voltage field.
 */
package com.ra.android.ec;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ResistanceForLed extends ActionBarActivity {
	/**
	 * Extra key under which onActivityResult reads the LED voltage string returned by the
	 * VoltageLed screen.
	 */
	static String VOLTAGE_LED_VAL = "voltage_led";

	EditText numberOfLedEditText;
	TableRow numberOfLedView;

	EditText inVoltageEditText;
	TableRow inVoltageView;

	EditText voltageLedEditText;
	TableRow voltageLedView;

	EditText absorptionEditText;
	TableRow absorptionView;

	ImageView singleImageView;
	ImageView inSeriesImageView;
	ImageView inParallelImageView;
	Spinner connectionTypeSpinner;
	ImageView searchButton;

	Button calculateButton;

	TextView resultTextView;
	Resources resources; // used for resources
	Context context;
	InputMethodManager inputMethodManager; // create object for hiding keyboard

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resistance_for_led);

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		// Upgraded users get no ad space at all; otherwise the ad layout is inflated into the
		// placeholder.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View adView = inflater.inflate(R.layout.ad_layout, null);

			adLayout.addView(adView);

			// Create an ad.
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);

			// The banner starts hidden so an empty ad takes no space; the listener shows it only
			// once an ad has loaded, and hides it again on failure.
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

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.resistance_for_led);

		resources = getResources();

		// Kept so the anonymous listeners and the calculate methods can show dialogs against this
		// activity.
		context = this;

		// create object for hiding keyboard
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		numberOfLedEditText = (EditText) findViewById(R.id.number_of_led);
		inVoltageEditText = (EditText) findViewById(R.id.in_voltage);
		voltageLedEditText = (EditText) findViewById(R.id.voltage_led);
		absorptionEditText = (EditText) findViewById(R.id.absorption);

		resultTextView = (TextView) findViewById(R.id.result);

		calculateButton = (Button) findViewById(R.id.calculate);

		numberOfLedView = (TableRow) findViewById(R.id.num_of_led_table_row);
		voltageLedView = (TableRow) findViewById(R.id.voltage_led_table_row);
		absorptionView = (TableRow) findViewById(R.id.absorption_table_row);
		inVoltageView = (TableRow) findViewById(R.id.in_voltage_table_row);

		singleImageView = (ImageView) findViewById(R.id.single_image);
		inSeriesImageView = (ImageView) findViewById(R.id.in_series_image);
		inParallelImageView = (ImageView) findViewById(R.id.in_parallel_image);

		connectionTypeSpinner = (Spinner) findViewById(R.id.connection_type_spinner);
		// Positions 0, 1 and 2 become single, in series and in parallel in the order added here;
		// both the selection listener and the calculate listener depend on that order.
		ArrayList<String> connectionTypeArray = new ArrayList<String>();
		connectionTypeArray.add(resources.getString(R.string.single));
		connectionTypeArray.add(resources.getString(R.string.in_series));
		connectionTypeArray.add(resources.getString(R.string.in_parallel));
		ArrayAdapter<String> connectionTypeAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, connectionTypeArray);
		connectionTypeAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		connectionTypeSpinner.setAdapter(connectionTypeAdapter);

		searchButton = (ImageView) findViewById(R.id.search);
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Request code 0 is not checked on return; onActivityResult acts on any RESULT_OK.
				Intent voltageLedIntent = new Intent(v.getContext(), VoltageLed.class);
				startActivityForResult(voltageLedIntent, 0);
			}
		});

		connectionTypeSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						// Single mode hides the LED count row, since only the series and parallel
						// formulas read it; each branch also shows exactly one of the three
						// circuit images.
						if (position == 0) {
							inVoltageView.setVisibility(View.VISIBLE);
							voltageLedView.setVisibility(View.VISIBLE);
							absorptionView.setVisibility(View.VISIBLE);
							numberOfLedView.setVisibility(View.GONE);

							singleImageView.setVisibility(View.VISIBLE);
							inSeriesImageView.setVisibility(View.GONE);
							inParallelImageView.setVisibility(View.GONE);
						} else if (position == 1) {
							inVoltageView.setVisibility(View.VISIBLE);
							voltageLedView.setVisibility(View.VISIBLE);
							absorptionView.setVisibility(View.VISIBLE);
							numberOfLedView.setVisibility(View.VISIBLE);

							singleImageView.setVisibility(View.GONE);
							inSeriesImageView.setVisibility(View.VISIBLE);
							inParallelImageView.setVisibility(View.GONE);
						} else if (position == 2) {
							inVoltageView.setVisibility(View.VISIBLE);
							voltageLedView.setVisibility(View.VISIBLE);
							absorptionView.setVisibility(View.VISIBLE);
							numberOfLedView.setVisibility(View.VISIBLE);

							singleImageView.setVisibility(View.GONE);
							inSeriesImageView.setVisibility(View.GONE);
							inParallelImageView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}
				});

		/* An on click Listener to accept user inputs */
		calculateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					int connectionTypeSelected = connectionTypeSpinner
							.getSelectedItemPosition();
					// Any position other than 0 or 1 falls through to the parallel calculation.
					if (connectionTypeSelected == 0) {
						calculateResistanceForSingleLED();
					} else if (connectionTypeSelected == 1) {
						calculateResistanceForSeriesLED();
					} else {
						calculateResistanceForParallelLED();
					}
				} catch (Exception e) {
					e.printStackTrace();
					resultTextView.setText(""); // setting empty text
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	/*
	 * Method to calculate Resistance for single LED connected with power source
	 */
	void calculateResistanceForSingleLED() {
		// getCurrentFocus() returns null when no view has focus, and the resulting exception is
		// swallowed here so it never reaches the click handler's error dialog.
		try {
			// Hide soft keyboard after clicking button
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		// Blank or whitespace-only fields show the enter-all-parameters dialog instead of failing
		// in parsing.
		if (inVoltageEditText.getText().toString().trim().length() != 0
				&& voltageLedEditText.getText().toString().trim().length() != 0
				&& absorptionEditText.getText().toString().trim().length() != 0) {
			double inVoltage = Double.parseDouble(inVoltageEditText.getText()
					.toString().trim());
			double voltageLed = Double.parseDouble(voltageLedEditText.getText()
					.toString().trim());
			double absorption = Double.parseDouble(absorptionEditText.getText()
					.toString().trim());

			// A supply below the LED forward voltage is rejected; equal voltages pass and give
			// zero ohms.
			if (inVoltage < voltageLed) {
				Utils.showErrorDialog(context, R.string.invalid_parameters);
				resultTextView.setText(""); // setting empty text
			} else {
				// Current is entered in milliamps, so multiplying by 1000 gives ohms: a 12 V
				// supply, a 2 V LED and 20 mA give (12 - 2) / 20 * 1000 = 500 ohms.
				double resistance = (inVoltage - voltageLed) / absorption * 1000;

				double power = absorption * absorption * resistance
						* Math.pow(10, -6);

				resultTextView.setText(Utils.getFormattedResult(resistance,
						resources.getString(R.string.ohm))
						+ "\n"
						+ Utils.getFormattedResult(power,
								resources.getString(R.string.watts)));

				ScrollView sv = (ScrollView) findViewById(R.id.scroll_view);
				// Brings the result into view in case it lies below the visible part of the form.
				sv.scrollTo(0, resultTextView.getTop());
			}
		} else {
			resultTextView.setText(""); // setting empty text
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
	}

	/*
	 * Method to calculate Resistance for multiple LED's connected in-series
	 */
	void calculateResistanceForSeriesLED() {
		try {
			// Hide soft keyboard after clicking button
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		if (inVoltageEditText.getText().toString().trim().length() != 0
				&& voltageLedEditText.getText().toString().trim().length() != 0
				&& absorptionEditText.getText().toString().trim().length() != 0
				&& numberOfLedEditText.getText().toString().trim().length() != 0) {
			double inVoltage = Double.parseDouble(inVoltageEditText.getText()
					.toString().trim());
			double voltageLed = Double.parseDouble(voltageLedEditText.getText()
					.toString().trim());
			double absorption = Double.parseDouble(absorptionEditText.getText()
					.toString().trim());
			int numOfLed = Integer.parseInt(numberOfLedEditText.getText()
					.toString().trim());

			// As for a single LED, a supply below the sum of the LED voltages is rejected.
			if (inVoltage < numOfLed * voltageLed) {
				Utils.showErrorDialog(context, R.string.invalid_parameters);
				resultTextView.setText(""); // setting empty text
				return;
			}

			// The LED voltages add up along the chain: 12 V, three 2 V LEDs and 20 mA give (12 - 3
			// * 2) / 20 * 1000 = 300 ohms. Unlike the other two modes, only the resistance is
			// shown, with no power line.
			double resistance = (inVoltage - numOfLed * voltageLed) / absorption
					* 1000;

			resultTextView.setText(Utils.getFormattedResult(resistance,
					resources.getString(R.string.ohm)));

			ScrollView sv = (ScrollView) findViewById(R.id.scroll_view);
			sv.scrollTo(0, resultTextView.getTop());
		} else {
			resultTextView.setText(""); // setting empty text
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
	}

	/*
	 * Method to calculate Resistance for multiple LED's connected in Parallel
	 */
	void calculateResistanceForParallelLED() {
		try {
			// Hide soft keyboard after clicking button
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		if (inVoltageEditText.getText().toString().trim().length() != 0
				&& voltageLedEditText.getText().toString().trim().length() != 0
				&& absorptionEditText.getText().toString().trim().length() != 0
				&& numberOfLedEditText.getText().toString().trim().length() != 0) {
			double inVoltage = Double.parseDouble(inVoltageEditText.getText()
					.toString().trim());
			double voltageLed = Double.parseDouble(voltageLedEditText.getText()
					.toString().trim());
			double absorption = Double.parseDouble(absorptionEditText.getText()
					.toString().trim());
			int numOfLed = Integer.parseInt(numberOfLedEditText.getText()
					.toString().trim());

			// As for a single LED, a supply below the LED voltage is rejected.
			if (inVoltage < voltageLed) {
				Utils.showErrorDialog(context, R.string.invalid_parameters);
				resultTextView.setText(""); // setting empty text
				return;
			}

			// One resistor feeds all the LEDs, so it carries numOfLed times the per-LED current:
			// 12 V, 2 V LEDs and three at 20 mA give 10 / 60 * 1000 ≈ 166.7 ohms.
			double resistance = (inVoltage - voltageLed)
					/ (numOfLed * absorption) * 1000;
			// Power uses the total current numOfLed * absorption: 3 * 20 = 60 mA, so 60 * 60 *
			// 166.7 * 10^-6 ≈ 0.6 W.
			double power = (absorption * absorption) * resistance
					* (numOfLed * numOfLed) * Math.pow(10, -6);

			resultTextView.setVisibility(View.VISIBLE);
			resultTextView.setText(Utils.getFormattedResult(resistance,
					resources.getString(R.string.ohm))
					+ "\n"
					+ Utils.getFormattedResult(power,
							resources.getString(R.string.watts)));

			ScrollView sv = (ScrollView) findViewById(R.id.scroll_view);
			sv.scrollTo(0, resultTextView.getTop());
		} else {
			resultTextView.setText(""); // setting empty text
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Take the LED voltage picked in VoltageLed
		if (resultCode == RESULT_OK) {
			// Replaces whatever the user typed in the LED voltage field with the returned extra.
			voltageLedEditText.setText(data.getStringExtra(VOLTAGE_LED_VAL));
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home/Up button closes this screen
		boolean returnValue;

		// The Up arrow enabled in onCreate finishes this activity; other items go to the default
		// handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			returnValue = true;
			break;

		default:
			returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

}
