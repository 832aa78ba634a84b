/*
 * Builds a cable-sizing input screen with eight spinners: cross section, cable, conductor,
 * insulation, ambient temperature, installation type, conductors per circuit and number of
 * circuits. onCreate fills each spinner from its own string-array resource and sets up the ad
 * banner the same way the current calculator does. It also hides two table rows. The up arrow in
 * the action bar closes the screen.
 */
package com.ra.android.ec;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CurrentCarryingCapacityIec extends ActionBarActivity {
	
	TextView resultTextView;
	Button calculateButton;
	
	Spinner sectionSpinner;
	Spinner cableSpinner;
	Spinner conductorSpinner;
	Spinner insulatorSpinner;
	Spinner ambTemperatureSpinner;
	Spinner installationTypeSpinner;
	Spinner numConductorCircuitSpinner;
	Spinner numCircuitsSpinner;
	
	/**
	 * Both rows are looked up at the end of onCreate and set to GONE at once, so they take no
	 * space in the layout.
	 */
	TableRow tempRatingView;
	TableRow typesView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_carrying_capacity_iec);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// With the upgrade flag set, the ad placeholder is hidden and no ad request is made.
		boolean isUpgraded = Preferences.getIsUpgraded(getBaseContext());
		if(isUpgraded){
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
	                Context.LAYOUT_INFLATER_SERVICE);
	        View adView = inflater.inflate(R.layout.ad_layout, null);
	        adLayout.addView(adView);
	        final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
	        // The banner is hidden until onAdLoaded fires, and hidden again if loading fails, so
	        // no blank ad box appears.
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
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
        
        resultTextView = (TextView) findViewById(R.id.result);
        calculateButton = (Button) findViewById(R.id.calculate);
        
        sectionSpinner = (Spinner) findViewById(R.id.section_value_spinner);
        cableSpinner = (Spinner) findViewById(R.id.cable_unit_spinner);
        conductorSpinner = (Spinner) findViewById(R.id.conductor_unit_spinner);
        insulatorSpinner = (Spinner) findViewById(R.id.insulation_unit_spinner);
        ambTemperatureSpinner = (Spinner) findViewById(R.id.amb_temperature_unit_spinner);
        installationTypeSpinner = (Spinner) findViewById(R.id.installation_type_spinner);
        numConductorCircuitSpinner = (Spinner) findViewById(R.id.num_conductor_circuit_spinner);
        numCircuitsSpinner = (Spinner) findViewById(R.id.num_circuits_spinner);
        
        // Each spinner uses the same pattern. The entries come from a string-array resource, the
        // closed spinner uses the platform's simple item layout, and the open list uses the app's
        // spinner_item layout. The order of each resource array decides the positions that reading
        // code would see.
        ArrayAdapter<CharSequence> sectionAdapter = ArrayAdapter.createFromResource(this,
    		    R.array.section_values, android.R.layout.simple_spinner_item);
        sectionAdapter.setDropDownViewResource(R.layout.spinner_item);
        sectionSpinner.setAdapter(sectionAdapter);
        
        ArrayAdapter<CharSequence> cableAdapter = ArrayAdapter.createFromResource(this,
    		    R.array.cable, android.R.layout.simple_spinner_item);
        cableAdapter.setDropDownViewResource(R.layout.spinner_item);
        cableSpinner.setAdapter(cableAdapter);
        
        ArrayAdapter<CharSequence> conductorAdapter = ArrayAdapter.createFromResource(this,
    		    R.array.conductor, android.R.layout.simple_spinner_item);
        conductorAdapter.setDropDownViewResource(R.layout.spinner_item);
        conductorSpinner.setAdapter(conductorAdapter);
        
        ArrayAdapter<CharSequence> insulationAdapter = ArrayAdapter.createFromResource(this,
    		    R.array.insulation, android.R.layout.simple_spinner_item);
        insulationAdapter.setDropDownViewResource(R.layout.spinner_item);
        insulatorSpinner.setAdapter(insulationAdapter);
        
        ArrayAdapter<CharSequence> ambTemperatureAdapter = ArrayAdapter.createFromResource(this,
    		    R.array.ambient_temperature, android.R.layout.simple_spinner_item);
        ambTemperatureAdapter.setDropDownViewResource(R.layout.spinner_item);
        ambTemperatureSpinner.setAdapter(ambTemperatureAdapter);
        
        ArrayAdapter<CharSequence> installationTypeAdapter = ArrayAdapter.createFromResource(this,
    		    R.array.installation_type, android.R.layout.simple_spinner_item);
        installationTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
        installationTypeSpinner.setAdapter(installationTypeAdapter);
        
        ArrayAdapter<CharSequence> numConductorCircuitsAdapter = ArrayAdapter.createFromResource(this,
    		    R.array.num_conductors_for_circuit, android.R.layout.simple_spinner_item);
        numConductorCircuitsAdapter.setDropDownViewResource(R.layout.spinner_item);
        numConductorCircuitSpinner.setAdapter(numConductorCircuitsAdapter);
        
        ArrayAdapter<CharSequence> numCircuitsAdapter = ArrayAdapter.createFromResource(this,
    		    R.array.num_circuits, android.R.layout.simple_spinner_item);
        numCircuitsAdapter.setDropDownViewResource(R.layout.spinner_item);
        numCircuitsSpinner.setAdapter(numCircuitsAdapter);
        
        // Hiding these rows only affects their visibility; the views stay in the layout and can be
        // shown later by setting them to VISIBLE.
        tempRatingView = (TableRow) findViewById(R.id.temp_rating_conductor_layout);
        tempRatingView.setVisibility(View.GONE);
        typesView = (TableRow) findViewById(R.id.types_layout);
        typesView.setVisibility(View.GONE);
	}

	/**
	 * Handles the up arrow by finishing the activity and returning true; every other item is
	 * passed to the superclass.
	 */
	@Override
 	public boolean onOptionsItemSelected(MenuItem item) {
 		boolean result;
 	    switch (item.getItemId())
 	    {
 	        case android.R.id.home:
 	        	finish();
 	        	result = true;
 	            break;
 	        default:
 	            result = super.onOptionsItemSelected(item);
 	    }

 	    return result;
 	}
}
