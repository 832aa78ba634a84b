/*
 * Calculates the reactive power needed to raise a load's power factor from a measured value to a
 * desired one. onCreate builds the screen, shows or hides the banner ad based on the stored
 * upgrade flag, caches the input fields and wires the button. Each click runs
 * calculatePowerFactorCorrection. Any parse error it throws propagates back to the click handler,
 * which turns it into an invalid-parameters dialog. Results go into resultTextView, which is
 * cleared on every failure path so an old answer never stays beside an error.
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
 * Power factor correction calculator activity.
 */
public class PowerFactorCorrection extends ActionBarActivity
{

	/**
	 * Set once in onCreate; calculatePowerFactorCorrection uses it to close the soft keyboard
	 * before showing the result.
	 */
	InputMethodManager inputMethodManager;
	Resources resources;
	/**
	 * Holds this activity so the anonymous click handler can pass it to the error dialog.
	 */
	Context context;

	EditText averageActivePowerEditText;
	EditText cosPiEditText;
	EditText cosPiDesiredEditText;
	TextView resultTextView;
	Button calculateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.power_factor_correction);

		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// The upgrade flag is read each time the activity is created. For upgraded users the ad
		// container is collapsed with GONE, so it takes no space.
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
			// The ad stays hidden until the listener reports a loaded ad, so a failed request
			// leaves no empty banner.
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
		setTitle(R.string.power_factor_correction);

		resources = getResources();
		context = PowerFactorCorrection.this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		averageActivePowerEditText = (EditText) findViewById(R.id.average_active_power);
		cosPiEditText = (EditText) findViewById(R.id.cos_pi);
		cosPiDesiredEditText = (EditText) findViewById(R.id.cos_pi_desired);
		resultTextView = (TextView) findViewById(R.id.result);

		calculateButton = (Button) findViewById(R.id.calculate);
		calculateButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Any exception from the calculation, such as NumberFormatException for text like
				// "1,5", is caught here. The old result is cleared and a generic error dialog is
				// shown.
				try
				{
					calculatePowerFactorCorrection();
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
	 * Calculate power factor correction
	 */
	void calculatePowerFactorCorrection()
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
		// Blank or whitespace-only fields are rejected before parsing, so the user gets the more
		// specific "enter all parameters" message instead of the invalid-parameters one.
		if (averageActivePowerEditText.getText().toString().trim().length() == 0
				|| cosPiEditText.getText().toString().trim().length() == 0
				|| cosPiDesiredEditText.getText().toString().trim().length() == 0)
		{
			resultTextView.setText("");
			Utils.showErrorDialog(PowerFactorCorrection.this, R.string.enter_all_parameters);
			return;
		}
		double averageActivePower = Double.parseDouble(averageActivePowerEditText.getText().toString().trim());
		double cosPi = Double.parseDouble(cosPiEditText.getText().toString().trim());
		double cosPiDesired = Double.parseDouble(cosPiDesiredEditText.getText().toString().trim());
		// Uses Q = P × (tan φ1 − tan φ2) with φ = acos(cos φ). Example: P = 100, cos φ = 0.8 and
		// desired 0.95 give tan values 0.75 and 0.329, so the result is 100 × 0.421 ≈ 42.1. A
		// cosine outside −1..1 makes acos return NaN without throwing. A desired factor below the
		// measured one gives a negative result.
		double res = averageActivePower * (Math.tan(Math.acos(cosPi)) - Math.tan(Math.acos(cosPiDesired)));
		resultTextView.setText(Utils.getFormattedResult(res,
				resources.getString(R.string.kilo_volt_ampere_reactive)));
		ScrollView scroll_view = (ScrollView) findViewById(R.id.scroll_view);
		// Scrolls the form so the freshly written result is in view.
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

		// The home entry is the up arrow enabled in onCreate; finishing returns to the previous
		// activity on the back stack.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
