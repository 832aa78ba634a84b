package com.ra.android.ec;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Calculator screen for an antenna's quarter wavelength, from a frequency and a velocity factor,
 * shown in centimetres and inches.
 */
public class AntennaLength extends ActionBarActivity
{
	EditText frequencyEditView;
	EditText speedFactorEditView;
	TextView resultTextView;

	Button calculateButton;
	Context context;

	InputMethodManager inputMethodManager;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.antenna_length);

		// Instansiate Ad
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// Upgraded users get no ad space. Otherwise the ad stays hidden until it actually loads,
		// so a failed load leaves no empty banner.
		if (Preferences.getIsUpgraded(getBaseContext()))
			adLayout.setVisibility(View.GONE);
		else
		{
			adLayout.setVisibility(View.VISIBLE);

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View addView = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(addView);

			// Look up the AdView as a resource and load a request.
			AdView mAdView = (AdView) addView.findViewById(R.id.adView);
			mAdView.setVisibility(View.GONE);
			// Setup Ad Listener
			mAdView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					mAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorcode)
				{
					mAdView.setVisibility(View.GONE);
				}
			});

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
		}

		// Get reference to action bar
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setElevation(0f);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// set title
		setTitle(R.string.antenna_length);

		// Instansiating context
		context = this;

		// Instansiate InputMethodManager
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Get reference to EditView elements.
		frequencyEditView = (EditText) findViewById(R.id.frequency);
		speedFactorEditView = (EditText) findViewById(R.id.speed_factor);

		// Get reference to calculate button
		calculateButton = (Button) findViewById(R.id.calculate);

		// Get reference to result view
		resultTextView = (TextView) findViewById(R.id.result);

		// add listener to the button
		calculateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A malformed number makes Double.parseDouble throw inside calculateAntennaLength,
				// and it is reported here as invalid parameters.
				try
				{
					calculateAntennaLength();
				} catch (Exception e)
				{
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});

	}

	/*
	 * Method to calculate the antenna length
	 */
	void calculateAntennaLength()
	{
		// close the input method
		try
		{
			// getCurrentFocus() can return null. Swallowing the exception lets the calculation go
			// on either way.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e)
		{
		}

		// check whether all the parameters are provided
		if (frequencyEditView.getText().toString().trim().length() != 0
				&& speedFactorEditView.getText().toString().trim().length() != 0)
		{
			double frequency = Double.parseDouble(frequencyEditView.getText()
					.toString().trim());
			// The velocity factor must lie in (0, 1]. Any value outside that range shows its own
			// error dialog and stops before the calculation.
			double speedFactor = Double.parseDouble(speedFactorEditView.getText()
					.toString().trim());

			// check whether speed factor is in valid range.
			if (speedFactor <= 0 || speedFactor > 1)
			{
				// invalid speed factor
				Utils.showErrorDialog(this, R.string.invalid_velocity_factor);
				return;
			}

			// quarter wave length in cm
			double waveLength;
			// The length scales linearly with the speed factor. For example, frequency 100 with
			// factor 1 gives 75.00375 cm (about 29.53 in), and factor 0.66 gives about 49.5 cm. A
			// zero frequency yields Infinity rather than an exception.
			waveLength = (7500.375 * speedFactor) / frequency;

			// convert cm to inch
			double waveLengthInInch = waveLength / 2.54d;

			resultTextView.setText(getResources().getString(R.string.lambda_4)
					+ "\n" + Utils.getFormattedResult(waveLength, getResources()
							.getString(R.string.centi_meters)) + " \n"
							+ Utils.getFormattedResult(waveLengthInInch,
									getResources().getString(R.string.inch)));
			// scroll down to the result
			ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTextView.getTop());

		}
		else
		{
			// problem with input data, enter all details
			resultTextView.setText("");
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
	}


	/*
	 * Inherited methods
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The up button just finishes this activity; every other item goes to the superclass.
		boolean isHandled = true;
		switch (item.getItemId())
		{
		case android.R.id.home:
			// action for the up button.
			AntennaLength.this.finish();
			break;
		default:
			isHandled = super.onOptionsItemSelected(item);
			break;
		}
		return isHandled;
	}
}
