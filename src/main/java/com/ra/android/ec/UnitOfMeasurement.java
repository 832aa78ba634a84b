/*
 * Lists units of measurement in a ListView, each entry built from string resource ids. onCreate
 * applies the stored upgrade flag to the ad container, sets up the action bar and title, fills
 * itemsList and hands it to SimpleUnitListAdapter, which renders it. Entries appear in the order
 * they are added. itemsList is declared after onCreate, but field initialisers run when the
 * activity is constructed, before onCreate, so the list already exists when entries are added.
 */
package com.ra.android.ec;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class UnitOfMeasurement  extends ActionBarActivity {
Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.units_of_measurements);
		//if the user dont buy the no advertisement item then show advertisment
				RelativeLayout adLayout=(RelativeLayout)findViewById(R.id.ad_layout);
				// The upgrade flag stored in Preferences decides whether the ad block is shown at
				// all.
				boolean isUpgradeds = Preferences.getIsUpgraded(getBaseContext());
				if(isUpgradeds){
					adLayout.setVisibility(View.GONE);
				}
				else{
					adLayout.setVisibility(View.VISIBLE);
					LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View v=layoutInflater.inflate(R.layout.ad_layout, null);
					adLayout.addView(v);
					//find ad view
					final AdView mAdView=(AdView)v.findViewById(R.id.adView);
					// The ad view starts hidden and becomes visible only when onAdLoaded fires,
					// and a failed load hides it again.
					mAdView.setVisibility(View.GONE);
					mAdView.setAdListener(new AdListener(){
						@Override
						public void onAdLoaded() {
							mAdView.setVisibility(View.VISIBLE);
						}
						@Override
						public void onAdFailedToLoad(int errorCode) {
							mAdView.setVisibility(View.GONE);
						}
					});
					//load the ad
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
					
				}
		
		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setElevation(0);
		// The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
		// activity.
		mActionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.unit_of_measurement);
		context=this;
		
		// symbol, title, subtitle and whether it is an si unit
		itemsList.add(new UnitsListItem(R.string.voltage_unit_volts, R.string.volt, R.string.volt_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.watts, R.string.watt_label, R.string.watt_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.current_unit_amp, R.string.ampere,R.string.ampere_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.hertz, R.string.hertz_title,R.string.hertz_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.ohm, R.string.ohm_title,R.string.ohm_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.capacitance_in_farads, R.string.farad,R.string.farad_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.inductance_in_henry, R.string.henry,R.string.henry_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.c, R.string.coulomb,R.string.coulomb_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.siemens_units, R.string.siemens,R.string.siemens_subtitle,true));
		
		// The SI flag is set per entry, not per block: joule, tesla, weber and the later units
		// marked true sit between non-SI units such as horsepower and gauss.
		itemsList.add(new UnitsListItem(R.string.horse_power_units, R.string.horse_powers,R.string.horsepowers_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.ampere_hour, R.string.ampere_hour_title,R.string.ampere_hour_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.joule, R.string.joule_title,R.string.joule_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.watt_hour, R.string.watt_hour_title,R.string.watt_hour_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.electron_volt_units, R.string.electronvolt,R.string.electronvolt_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.erg_units, R.string.erg,R.string.erg_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.oe, R.string.oersted,R.string.oersted_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.tesla, R.string.tesla_title,R.string.tesla_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.gauss, R.string.gauss_title,R.string.gauss_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.wb, R.string.weber, R.string.weber_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.mx, R.string.maxwell,R.string.maxwell_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.angstrom, R.string.angstrm,R.string.angstrm_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.candela_units, R.string.candela,R.string.candela_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.bar_units, R.string.bar,R.string.bar_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.pascal_units, R.string.pascal,R.string.pascal_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.atm, R.string.atmosphere,R.string.atmosphere_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.cal, R.string.calorie,R.string.calorie_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.mole_units, R.string.mole,R.string.mole_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.fr, R.string.frigorie, R.string.frigorie_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.btu, R.string.british_termal_unit, R.string.british_termal_unit_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.newton_units, R.string.newton, R.string.newton_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.nm, R.string.newton_metre, R.string.newton_metre_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.kg, R.string.kilogram, R.string.kilogram_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.rad, R.string.radian, R.string.radian_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.rad_per_sec, R.string.radians_per_second, R.string.radians_per_second_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.sr, R.string.steradian, R.string.steradian_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.meter_units, R.string.metre, R.string.metre_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.feets, R.string.feet,R.string.feet_subtitle,false));
		itemsList.add(new UnitsListItem(R.string.inch_units, R.string.inch_title, R.string.inch_subtitle,false));	
		itemsList.add(new UnitsListItem(R.string.second_units, R.string.second,R.string.second_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.kelvin_units, R.string.kelvin,R.string.kelvin_subtitle,true));
		// Degree Celsius is flagged true and the Fahrenheit entry after it false, so moving
		// entries needs their flags moved with them.
		itemsList.add(new UnitsListItem(R.string.temperature_celsius, R.string.degree_celsius,R.string.degree_celsius_subtitle,true));
		itemsList.add(new UnitsListItem(R.string.temperature_farenheit,R.string.degree_fahrenheit,R.string.degree_fahrenheit_subtitle,false));
		
		
		
		ListView listView=(ListView)findViewById(R.id.list);
		// The adapter gets this activity and the already-filled list, so every entry exists before
		// the ListView first draws.
		SimpleUnitListAdapter adapter=new SimpleUnitListAdapter(this, itemsList);
		listView.setAdapter(adapter);
		
		
	}//onCreate
	
	/**
	 * Field initialiser, so the list is created with the activity and before onCreate adds to it.
	 */
	ArrayList<UnitsListItem> itemsList=new ArrayList<UnitsListItem>();
	
	
@Override
public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;

    // The home item finishes the screen; all other items go to the superclass.
    switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
            break;

        default:
            result = super.onOptionsItemSelected(item);
    }

    return result;
}
	
}
