/*
 * Sets up an input screen for string fault current. onCreate shows or hides the ad banner
 * according to the upgrade preference, enables the action bar's Up arrow, and binds four EditText
 * inputs, a Calculate button and a result TextView to fields. Pressing Up finishes the activity.
 */
package com.ra.android.ec;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FaultCurrentStrings  extends ActionBarActivity {

	EditText numStringForField;
	EditText numFieldForInverter;
	EditText stringCurrent;
	EditText totStringForInverter;
	TextView resultTextView;
	Button calculateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fault_current_strings);
		
		// To show or hide in app ads
		final RelativeLayout adLayout = (RelativeLayout) this.findViewById(R.id.ad_layout);
		// An upgraded app collapses the ad container; otherwise the ad view is inflated into it
		// and a request is sent.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			// Look up the AdView as a resource and load a request.
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(view);
			
			final AdView adView = (AdView) view.findViewById(R.id.adView);
			// The banner stays hidden until onAdLoaded reveals it; onAdFailedToLoad keeps it
			// hidden, so a failed request leaves no blank space.
			adView.setVisibility(View.GONE);
			
			adView.setAdListener(new AdListener() {
				
				@Override
				public void onAdLoaded() {
					adView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					adView.setVisibility(View.GONE);
				}
			});

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		
		ActionBar actionBar = getSupportActionBar();
		// Zero elevation drops the action bar shadow, and the Up arrow enabled next is handled in
		// onOptionsItemSelected.
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		numStringForField = (EditText)findViewById(R.id.number_strings);
		numFieldForInverter = (EditText)findViewById(R.id.number_fields);
		stringCurrent = (EditText)findViewById(R.id.string_current);
		totStringForInverter = (EditText) findViewById(R.id.total_strings);
		calculateButton = (Button) findViewById(R.id.calculate);
		resultTextView = (TextView) findViewById(R.id.result);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
			// Up finishes the activity and reports the event as handled; any other item falls
			// through to the superclass and its result is returned.
			case android.R.id.home:
				finish();
				result = true;
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
}
