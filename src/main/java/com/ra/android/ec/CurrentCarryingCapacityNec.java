/*
 * Sets up an NEC ampacity input screen. It shows or hides the ad banner, enables the action bar's
 * Up arrow, collapses four table rows and fills five spinners from string-array resources. The
 * screen reuses the IEC layout resource, so the rows for cable, insulation, installation type and
 * number of circuits are hidden here with GONE. Every view is looked up in onCreate after
 * setContentView, and findViewById can only find views once the content view is set.
 * onOptionsItemSelected closes the activity when Up is pressed.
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

public class CurrentCarryingCapacityNec  extends ActionBarActivity {
	
	Spinner sectionSpinner;
	Spinner temperatureRatingSpinner;
	Spinner conductorSpinner;
	Spinner ambTemperatureSpinner;
	Spinner numConductorCircuitSpinner;
	TextView resultTextView;
	Button calculateButton;
	TableRow cableView;
	TableRow insulationView;
	TableRow installationView;
	TableRow numCircuitsView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_carrying_capacity_iec);
		
		// To show or hide in app ads
		final RelativeLayout adLayout = (RelativeLayout) this
				.findViewById(R.id.ad_layout);
		// Upgraded users get the ad container collapsed with GONE so it takes no space; otherwise
		// an ad view is inflated into it and a request is sent.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			// Look up the AdView as a resource and load a request.
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The view is inflated without a parent and then attached with addView, so adLayout
			// gives it default layout params in place of the ones on the inflated root element.
			View view = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(view);

			final AdView adView = (AdView) view.findViewById(R.id.adView);
			// The banner starts hidden and appears only through the listener below once an ad has
			// arrived, so a slow or failed request never leaves an empty box on screen.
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
		// Zero elevation removes the shadow under the action bar; the Up arrow enabled next is
		// handled in onOptionsItemSelected.
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);

		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);

		// The shared layout holds these rows for inputs this screen does not ask for; GONE, unlike
		// INVISIBLE, also drops them from layout so the remaining rows close up.
		cableView = (TableRow) findViewById(R.id.cable_layout);
		cableView.setVisibility(View.GONE);
		insulationView = (TableRow) findViewById(R.id.insulation_layout);
		insulationView.setVisibility(View.GONE);
		installationView = (TableRow) findViewById(R.id.installation_type_layout);
		installationView.setVisibility(View.GONE);
		numCircuitsView = (TableRow) findViewById(R.id.num_circuits_layout);
		numCircuitsView.setVisibility(View.GONE);
		
		sectionSpinner = (Spinner) findViewById(R.id.section_value_spinner);
		temperatureRatingSpinner = (Spinner) findViewById(R.id.tem_rating_conductor_unit_spinner);
		conductorSpinner = (Spinner) findViewById(R.id.conductor_unit_spinner);
		ambTemperatureSpinner = (Spinner) findViewById(R.id.amb_temperature_unit_spinner);
		numConductorCircuitSpinner = (Spinner) findViewById(R.id.num_conductor_circuit_spinner);
		
		// Each spinner is fed from a string-array resource: the closed spinner draws its item with
		// the platform's simple_spinner_item, while the open drop-down list uses the app's own
		// spinner_item layout.
		ArrayAdapter<CharSequence> sectionAdapter = ArrayAdapter.createFromResource(this, 
				R.array.section_nec, android.R.layout.simple_spinner_item);		
		sectionAdapter.setDropDownViewResource(R.layout.spinner_item);	
		sectionSpinner.setAdapter(sectionAdapter);
		
		ArrayAdapter<CharSequence> temperatureRatingAdapter = ArrayAdapter.createFromResource(this, 
				R.array.temperature_rating_conductor_nec, android.R.layout.simple_spinner_item);		
		temperatureRatingAdapter.setDropDownViewResource(R.layout.spinner_item);	
		temperatureRatingSpinner.setAdapter(temperatureRatingAdapter);
		
		ArrayAdapter<CharSequence> conductorAdapter = ArrayAdapter.createFromResource(this, 
				R.array.conductor, android.R.layout.simple_spinner_item);		
		conductorAdapter.setDropDownViewResource(R.layout.spinner_item);	
		conductorSpinner.setAdapter(conductorAdapter);
		
		ArrayAdapter<CharSequence> ambTemperatureAdapter = ArrayAdapter.createFromResource(this, 
				R.array.ambient_temperature_nec, android.R.layout.simple_spinner_item);		
		ambTemperatureAdapter.setDropDownViewResource(R.layout.spinner_item);	
		ambTemperatureSpinner.setAdapter(ambTemperatureAdapter);
		
		ArrayAdapter<CharSequence> numConductorCircuitAdapter = ArrayAdapter.createFromResource(this, 
				R.array.num_conductors_for_circuit_nec, android.R.layout.simple_spinner_item);		
		numConductorCircuitAdapter.setDropDownViewResource(R.layout.spinner_item);	
		numConductorCircuitSpinner.setAdapter(numConductorCircuitAdapter);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
			// Up finishes this activity, returning to the screen below it on the back stack, and
			// reports the event as handled.
			case android.R.id.home:
				finish();
				result = true;
				break;

			default:
				// Other menu items go to the superclass, and its return value is passed back
				// unchanged.
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
}
