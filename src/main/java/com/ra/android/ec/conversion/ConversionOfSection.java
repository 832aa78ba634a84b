/*
 * Sets up a screen for section units on the same conversion_section layout used by
 * ConversionLength: it configures the action bar, shows a banner ad unless the app is upgraded,
 * sets the layout's label to the section title and fills the unit spinner with five entries. The
 * ad flow matches the other conversion screens, where the banner stays hidden until an ad has
 * loaded.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;

import java.util.ArrayList;

public class ConversionOfSection extends ActionBarActivity {
		
	/**
	 * All five views are looked up from conversion_section in onCreate.
	 */
	TextView label;
	EditText value;
	Spinner units;
	Button calculate;
	TextView result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final ActionBar actionbar = getSupportActionBar();
		
		actionbar.setElevation(0);
		
		// Up navigation enabled here is handled by onOptionsItemSelected, which finishes the
		// activity.
		actionbar.setDisplayHomeAsUpEnabled(true);
		
		setContentView(R.layout.conversion_section);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		// The upgrade flag decides whether the ad container is hidden or filled with an inflated
		// ad layout and a load request.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		}
		else {
			adLayout.setVisibility(View.VISIBLE);
			
			View adView = ((LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);
			
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
			mAdView.setVisibility(View.GONE);
			
			//show the banner only once an ad has been loaded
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
		
		// Resources is a local here, used only to fetch the spinner strings below.
		Resources resources = this.getResources();

		label = (TextView) findViewById(R.id.label);
		value = (EditText) findViewById(R.id.value);
		units = (Spinner) findViewById(R.id.units_spinner);
		calculate = (Button) findViewById(R.id.calculate);
		result = (TextView) findViewById(R.id.result);
		
		label.setText(R.string.section);
		
		// Entries show in the spinner in insertion order, starting at position 0.
		ArrayList<String> type_array = new ArrayList<String>();
		type_array.add(resources.getString(R.string.milli_meter_square));
		type_array.add(resources.getString(R.string.american_wire_guage));
		type_array.add(resources.getString(R.string.kilo_circular_mil));
		type_array.add(resources.getString(R.string.milli_meter));
		type_array.add(resources.getString(R.string.inch));

		// The closed spinner uses the platform layout, while the drop-down rows use spinner_item.
		ArrayAdapter<String> type_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, type_array);
		type_adapter.setDropDownViewResource(R.layout.spinner_item);
		units.setAdapter(type_adapter);
		
	}
	
	/**
	 * The up arrow finishes the activity; any other item is passed to the superclass and its
	 * result returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	    	
	    boolean handled;
	    
	    switch (item.getItemId()) {
	        case android.R.id.home: {
	        	finish();	        	
	            handled = true;
	            break;
	        }
	        default: {
	        	handled = super.onOptionsItemSelected(item);
	            break;
	        }
	    }
	    
	    return handled;
	}
   
}
