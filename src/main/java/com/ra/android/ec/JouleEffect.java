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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Activity that computes the power dissipated in a resistance, P = I²·R, and the energy over a
 * time, E = P·t.
 */
public class JouleEffect extends ActionBarActivity
{
	EditText resistanceEditText, currentEditText, timeEditText;
	Resources resources;
	Button calculateButton;

	Context context;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joule_effect);

		// Display ad
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		if(Preferences.getIsUpgraded(getBaseContext()))
		{
			adLayout.setVisibility(View.GONE);
		}
		else
		{
			adLayout.setVisibility(View.VISIBLE);

			// Load ad
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adView = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);

			// Gets a reference to the AdView defined in the layout.
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);

			// Set visibility to GONE so that the ad is not visible until the ad has finished loading.
			mAdView.setVisibility(View.GONE);

			mAdView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					// Code to be executed when an ad finishes loading.
					// Set visibility so ad is visible after it successfully loads.
					mAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					// Code to be executed when an ad request fails.
					mAdView.setVisibility(View.GONE);
				}
			});

			// Requests new ad
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
		}
		
		// Initialize the action bar
		ActionBar actionBar = getSupportActionBar();

		// Remove the shadow below the action bar
		actionBar.setElevation(0.0f); 

		// Display home as up
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		setTitle(R.string.joule_effect);
		
		context = this;
		resources = getResources();
		
		inputMethodManager = (InputMethodManager) JouleEffect.this.getSystemService(INPUT_METHOD_SERVICE);
		
		resistanceEditText = (EditText) findViewById(R.id.resistance);
		currentEditText = (EditText) findViewById(R.id.current);
		timeEditText = (EditText) findViewById(R.id.time);
		calculateButton = (Button) findViewById(R.id.calculate);
		
		calculateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// On a parse failure the result layout is hidden so no stale values stay visible.
				try
				{
					calculateDispersedPowerAndEnergy();
				}
				catch(Exception exception)
				{
					exception.printStackTrace();
					
					LinearLayout resultLayout = (LinearLayout) findViewById(R.id.result_layout);
					resultLayout.setVisibility(View.GONE);
					
					// Display the invalid parameters message
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}
	
	/**
	 * Blank fields hide the result and show the enter-all-parameters dialog; unparsable input
	 * throws to the click handler.
	 */
	void calculateDispersedPowerAndEnergy()
	{		
		// getCurrentFocus() returns null when nothing has focus; the catch keeps that from
		// stopping the calculation.
		try
		{
			// Hide the input method from the screen
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception exception)
		{
			// do nothing
		}
		
		// First, check if all fields are filled
		if((resistanceEditText.getText().toString().trim().length() == 0) || (currentEditText.getText().toString().trim().length() == 0) || (timeEditText.getText().toString().trim().length() == 0))
		{
			// Hide the result layout
			LinearLayout resultLayout = (LinearLayout) findViewById(R.id.result_layout);
			resultLayout.setVisibility(View.GONE);
			
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		else
		{
			// Get all parameters
			double resistance = Double.parseDouble(resistanceEditText.getText().toString().trim());
			double current = Double.parseDouble(currentEditText.getText().toString().trim());
			// Time is parsed as an integer, so "1.5" throws NumberFormatException and shows the
			// invalid parameters dialog, while resistance and current accept decimals.
			int time = Integer.parseInt(timeEditText.getText().toString().trim());
			
			double dispersedPower = 0;
			double dispersedEnergy = 0;
			
			// Calculate dispersed power and energy
			dispersedPower = current * current * resistance;
			// Worked example: I = 2, R = 5 gives P = 2 · 2 · 5 = 20; with time 10, E = 200.
			dispersedEnergy = dispersedPower * time;
			
			// Display the result layout
			LinearLayout resultLayout = (LinearLayout) findViewById(R.id.result_layout);
			resultLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout = (TableLayout) findViewById(R.id.result_table);
			// Clears rows from the previous calculation so repeated taps don't stack results.
			resultTableLayout.removeAllViews();
			
			addResultTableRow(resultTableLayout, resources.getString(R.string.dispersed_power), Utils.getFormattedResult(dispersedPower, resources.getString(R.string.watts)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.dispersed_energy), Utils.getFormattedResult(dispersedEnergy, resources.getString(R.string.joule)));
			
			// Scroll to the results
			final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Appends one label/value row inflated from result_table_row; callers clear the table first.
	 */
	void addResultTableRow(TableLayout tableLayout, String label, String value)
	{
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View resultTableRowView = layoutInflater.inflate(R.layout.result_table_row, null);
		
		TextView labelTextView = (TextView) resultTableRowView.findViewById(R.id.label);
		TextView valueTextView = (TextView) resultTableRowView.findViewById(R.id.value);
		
		labelTextView.setText(label);
		valueTextView.setText(value);
		
		resultTableRowView.setBackgroundResource(R.color.background_color);
		
		tableLayout.addView(resultTableRowView);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		case android.R.id.home:
			{
				finish();
				
				return(true);
			}

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
