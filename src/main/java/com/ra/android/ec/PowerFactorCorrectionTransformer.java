/*
 * Estimates the reactive power to compensate for a transformer from its power and no-load current.
 * onCreate sets up the layout, shows a banner ad only when the stored upgrade flag is false,
 * caches the two input fields and hooks up the button. A click runs
 * calculatePowerFactorCorrectionTransformer. Blank input gives an "enter all parameters" dialog,
 * while parsing errors are caught by the click handler and give an invalid-parameters dialog. The
 * result is cleared in both cases.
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
 * Power factor correction of transformer calculator activity.
 */
public class PowerFactorCorrectionTransformer extends ActionBarActivity
{

	/**
	 * Fetched in onCreate and used by the calculation to hide the keyboard.
	 */
	InputMethodManager inputMethodManager;
	Resources resources;
	/**
	 * This activity, kept for the error dialog shown from the click handler.
	 */
	Context context;

	EditText powerEditText;
	EditText noLoadCurrentEditText;
	TextView resultTextView;
	Button calculateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.power_factor_correction_of_transformer);
		
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// When the upgrade flag is set, the whole ad container is collapsed and no ad request is
		// made.
		if (Preferences.getIsUpgraded(getBaseContext()))
		{			
			adLayout.setVisibility(View.GONE);
		}
		else
		{
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so it is attached only by the following addView call.
			View view = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(view);
			// Look up the AdView as a resource and load a request.
			final AdView mAdView = (AdView) view.findViewById(R.id.adView);
			// Starts hidden; the listener below shows it only after a successful load.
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
		setTitle(R.string.power_factor_correction_of_transformer_mv_lv);
		
		resources = getResources();
		context = PowerFactorCorrectionTransformer.this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		powerEditText = (EditText) findViewById(R.id.power);
		noLoadCurrentEditText = (EditText) findViewById(R.id.no_load_current);
		resultTextView = (TextView) findViewById(R.id.result);

		calculateButton = (Button) findViewById(R.id.calculate);
		calculateButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Exceptions thrown by parsing inside the calculation land here instead of
				// crashing the activity.
				try
				{
					calculatePowerFactorCorrectionTransformer();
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
	 * Calculate power factor correction of transformer
	 */
	void calculatePowerFactorCorrectionTransformer()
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

		// Both fields must hold non-blank text before anything is parsed.
		if (powerEditText.getText().toString().trim().length() == 0
				|| noLoadCurrentEditText.getText().toString().trim().length() == 0)
		{
			resultTextView.setText("");
			Utils.showErrorDialog(PowerFactorCorrectionTransformer.this, R.string.enter_all_parameters);
			return;
		}
		double power = Double.parseDouble(powerEditText.getText().toString().trim());
		double noLoadCurrent = Double.parseDouble(noLoadCurrentEditText.getText().toString().trim());

		// Multiplies power by no-load current and divides by 100, which treats the no-load current
		// as a percentage. Example: 630 and 2 give 630 × 2 × 0.01 = 12.6. Negative inputs are not
		// rejected and simply yield a negative figure.
		double reactivePower = power * noLoadCurrent * Math.pow(10, -2);
		resultTextView.setText(Utils.getFormattedResult(reactivePower,
				resources.getString(R.string.kilo_volt_ampere_reactive)));
		ScrollView scroll_view = (ScrollView) findViewById(R.id.scroll_view);
		// Brings the result into view after it is written.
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

		// The action bar's up arrow closes the activity.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
