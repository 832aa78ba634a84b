/*
 * Calculates, for a small load, both the reactive power needed to raise its power factor and the
 * capacitance that supplies it at a given voltage and frequency. onCreate sets up the layout, the
 * banner ad unless the upgrade flag is stored, the five input fields and the button. Each click
 * calls calculatePowerFactorCorrectionOfSmallLoads. An empty field ends it early with a dialog.
 * Any parse exception escapes to the click handler, which clears the result and shows an
 * invalid-parameters dialog. Both figures are written to one TextView on two lines.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Power factor correction of small loads calculator activity.
 */
public class PowerFactorCorrectionSmallLoads extends ActionBarActivity
{

	/**
	 * Used only to dismiss the soft keyboard when a calculation runs.
	 */
	InputMethodManager inputMethodManager;
	Resources resources;
	/**
	 * Stored as the activity itself for the error dialog inside the anonymous click listener.
	 */
	Context context;

	EditText voltageEditText;
	EditText frequencyEditText;
	EditText loadEditText;
	EditText cosPiEditText;
	EditText cosPiDesiredEditText;
	TextView resultTextView;
	Button calculateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.power_factor_correction_of_small_loads);
		
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// Upgraded users get the ad container removed from the layout; otherwise an ad view is
		// inflated into it and a request is sent.
		if (Preferences.getIsUpgraded(getBaseContext()))
		{
			adLayout.setVisibility(View.GONE);
		}
		else
		{
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(view);
			// Look up the AdView as a resource and load a request.
			final AdView mAdView = (AdView) view.findViewById(R.id.adView);
			// Hidden until onAdLoaded fires, so the banner appears only when an ad actually
			// arrives and vanishes again if loading fails.
			mAdView.setVisibility(View.GONE);
			mAdView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					mAdView.setVisibility(View.VISIBLE);
				};

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					mAdView.setVisibility(View.GONE);
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.power_factor_correction_of_small_loads);
		
		resources = getResources();
		context = PowerFactorCorrectionSmallLoads.this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		voltageEditText = (EditText) findViewById(R.id.voltage);
		frequencyEditText = (EditText) findViewById(R.id.frequency);
		loadEditText = (EditText) findViewById(R.id.load);
		cosPiEditText = (EditText) findViewById(R.id.cos_pi);
		cosPiDesiredEditText = (EditText) findViewById(R.id.cos_pi_desired);
		resultTextView = (TextView) findViewById(R.id.result);

		calculateButton = (Button) findViewById(R.id.calculate);
		calculateButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Catches what the calculation throws, mostly NumberFormatException from parsing,
				// and turns it into a cleared result plus an invalid-parameters dialog.
				try
				{
					calculatePowerFactorCorrectionOfSmallLoads();
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	/**
	 * Calculate power factor correction of small loads
	 */
	void calculatePowerFactorCorrectionOfSmallLoads()
	{
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception ex)
		{
			// No focused view, so there is no keyboard to hide
		}

		// All five fields must contain non-blank text. This check runs before any parsing, so
		// empty input never reaches the exception path.
		if (voltageEditText.getText().toString().trim().length() == 0
				|| frequencyEditText.getText().toString().trim().length() == 0
				|| loadEditText.getText().toString().trim().length() == 0
				|| cosPiEditText.getText().toString().trim().length() == 0
				|| cosPiDesiredEditText.getText().toString().trim().length() == 0)
		{
			resultTextView.setText("");
			Utils.showErrorDialog(PowerFactorCorrectionSmallLoads.this, R.string.enter_all_parameters);
			return;
		}
		double voltage = Double.parseDouble(voltageEditText.getText().toString().trim());
		// Frequency is parsed as an integer, so a value such as "50.5" throws and ends in the
		// invalid-parameters dialog.
		int frequency = Integer.parseInt(frequencyEditText.getText().toString().trim());
		double load = Double.parseDouble(loadEditText.getText().toString().trim());
		double cosPi = Double.parseDouble(cosPiEditText.getText().toString().trim());
		double cosPiDesired = Double.parseDouble(cosPiDesiredEditText.getText().toString().trim());

		// Q = load × (tan(acos cos φ) − tan(acos desired)). Example: load 1000 with cos φ going
		// from 0.8 to 0.95 gives 1000 × (0.75 − 0.329) ≈ 421.
		double reactivePower = load * (Math.tan(Math.acos(cosPi)) - Math.tan(Math.acos(cosPiDesired)));
		// C = Q / (2π f V²), multiplied by 10^6 to express it in microfarads. Continuing the
		// example at 50 Hz and 230 V: 2π × 50 × 52900 ≈ 16 619 000, and 421 / 16 619 000 ≈ 2.53 ×
		// 10^-5, about 25.3. Math.PI makes the arithmetic double, so a zero frequency or voltage
		// gives Infinity rather than an exception.
		double capacitance = (reactivePower / (2 * Math.PI * frequency * voltage * voltage))
				* (Math.pow(10, 6));

		// The two formatted values are joined with a newline, so reactive power and capacitance
		// appear on separate lines of the single result view.
		resultTextView.setText(Utils.getFormattedResult(reactivePower,
				resources.getString(R.string.volt_ampere_reactive))
				+ " \n"
				+ Utils.getFormattedResult(capacitance, resources.getString(R.string.capacitance_in_micro_farads)));
		ScrollView scroll_view = (ScrollView) findViewById(R.id.scroll_view);
		scroll_view.scrollTo(0, resultTextView.getTop());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Responds to the up arrow enabled in onCreate by closing this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
