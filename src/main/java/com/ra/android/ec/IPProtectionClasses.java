/*
 * Drives a screen with two digits, each stepped by its own pair of up and down image buttons, and
 * shows a text for each digit taken from two string arrays. The fields valueOne and valueTwo are
 * the only changing state: each click handler moves one of them by one within its bounds and then
 * calls updateView, which rewrites all four text views from both counters. A banner ad is loaded
 * into the ad container unless the user has upgraded.
 */
package com.ra.android.ec;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class IPProtectionClasses extends ActionBarActivity
{
	ImageButton buttonOneIncrement, buttonOneDecrement, buttonTwoIncrement, buttonTwoDecrement;
	TextView textViewOne, textViewTwo, valueOneContent, valueTwoContent;
	String[] valueOneArray, valueTwoArray;
	
	/**
	 * Digit one runs from 0 to 6 and digit two from 0 to 8; the click handlers compare with !=
	 * rather than < or >, so the counters stay in range only because they start at the minimum and
	 * move one step at a time.
	 */
	int minValueOne = 0, maxValueOne = 6, minValueTwo = 0, maxValueTwo = 8;
	/**
	 * Both digits start at 0, which updateView shows as "0" with "-" for its text.
	 */
	int valueOne = 0, valueTwo = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ip_protection_classes);
		
		// Display ad
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		// Upgraded users get a hidden ad container and no ad request is made.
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
		
		setTitle(R.string.ip_protection_classes);
		
		// Entry i describes digit i + 1 because digit 0 has no entry, so these arrays need at
		// least 6 and 8 entries to cover maxValueOne and maxValueTwo.
		valueOneArray = getResources().getStringArray(R.array.ip_digit_one);
		valueTwoArray = getResources().getStringArray(R.array.ip_digit_two);
		
		buttonOneIncrement = (ImageButton) findViewById(R.id.up1);
		buttonOneDecrement = (ImageButton) findViewById(R.id.down1);
		buttonTwoIncrement = (ImageButton) findViewById(R.id.up2);
		buttonTwoDecrement = (ImageButton) findViewById(R.id.down2);
		textViewOne = (TextView) findViewById(R.id.digit_one);
		textViewTwo = (TextView) findViewById(R.id.digit_two);
		valueOneContent = (TextView) findViewById(R.id.ip_digit_one);
		valueTwoContent = (TextView) findViewById(R.id.ip_digit_two);

		buttonOneIncrement.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// At the maximum the click does nothing and the screen is not redrawn.
				if (valueOne != maxValueOne)
				{
					valueOne++;
					updateView();
				}
			}
		});

		buttonOneDecrement.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (valueOne != minValueOne)
				{
					valueOne--;
					updateView();
				}
			}
		});

		buttonTwoIncrement.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (valueTwo != maxValueTwo)
				{
					valueTwo++;
					updateView();
				}
			}
		});

		buttonTwoDecrement.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (valueTwo != minValueTwo)
				{
					valueTwo--;
					updateView();
				}
			}
		});
		
		// Fills the views once so they show the starting digits before any click.
		updateView();
	}

	/**
	 * Writes both digits and their texts from the current counters; for example valueOne = 3 shows
	 * "3" and valueOneArray[2], while 0 shows "-".
	 */
	protected void updateView()
	{
		textViewOne.setText(this.valueOne + "");
		textViewTwo.setText(this.valueTwo + "");

		if(valueOne==0)
			valueOneContent.setText("-");
		else
			valueOneContent.setText(valueOneArray[valueOne-1]);

		if(valueTwo==0)
			valueTwoContent.setText("-");
		else
			valueTwoContent.setText(valueTwoArray[valueTwo-1]);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		// The action bar's up arrow closes this screen, and returning true marks the item as
		// handled.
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
