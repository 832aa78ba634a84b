/*
 * Shows a fixed, non-searchable list of five motor entries under the motor title, with the same
 * optional ad banner as the start screen. The list is built once in onCreate and never filtered. A
 * row tap parses the tapped view's tag, after trimming, into an integer passed to
 * Utils.startNewActivity, and the action bar's up button closes this screen.
 */
package com.ra.android.ec;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Motor extends ActionBarActivity {
	
	/**
	 * Filled once in onCreate in display order; nothing changes it afterwards.
	 */
	ArrayList<ListItem> itemsList = new ArrayList<ListItem>();
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
			final RelativeLayout adLayout = ((RelativeLayout) findViewById(R.id.ad_layout));
			
			// Same banner logic as the start screen: hidden for upgraded users, otherwise shown
			// only after an ad loads.
			if(Preferences.getIsUpgraded(getBaseContext())) {
				//run ad free code
				adLayout.setVisibility(View.GONE);
			} else {
				//run code to show ads
				
				adLayout.setVisibility(View.VISIBLE);
				
				LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				View view =  inflater.inflate(R.layout.ad_layout, null);
				
				adLayout.addView(view);
	    		
				final AdView mAdView = (AdView) view.findViewById(R.id.adView);
				mAdView.setVisibility(View.GONE);
				
				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Show the ad once it has loaded
						mAdView.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode) {
						mAdView.setVisibility(View.GONE);
					}
				});
	
				final AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
				
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		
		// Enables the up arrow, which is handled in onOptionsItemSelected below.
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.motor);
		
		// The search area in the shared main layout is hidden on the next line, since this list is
		// not searchable.
		context = this;
		
		((RelativeLayout) findViewById(R.id.search_layout)).setVisibility(View.GONE);
		
		// Row order here is display order; the entries use the same titles and icons as the
		// matching start-screen entries, plus the three-phase diagram one.
		itemsList.add(new ListItem(R.string.capacitor_for_single_phase_motor, R.drawable.icon_capacitor_for_single, false));
		itemsList.add(new ListItem(R.string.calculation_rpm_motor, R.drawable.icon_rpm, true));
		itemsList.add(new ListItem(R.string.motor_efficiency, R.drawable.icon_motor_efficiency, true));
		itemsList.add(new ListItem(R.string.diagram_three_phase_motor, R.drawable.icon_diagram_three_phase_motor, false));
		itemsList.add(new ListItem(R.string.maximum_torque, R.drawable.icon_maximum_torque, true));
		
		ListView listView = (ListView) findViewById(R.id.list);
		SimpleListAdapter adapter = new SimpleListAdapter(this, itemsList);
						
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {									            
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	
            	String activityTag = view.getTag().toString();
            	
            	if(activityTag != null) {
            		int activityNumber;
            		
            		try {
            			// Unlike the start screen, the tag is trimmed first, so " 5" parses as 5;
            			// anything non-numeric logs "Invalid Tag" and the tap is ignored.
            			activityNumber = Integer.parseInt(activityTag.trim());
            		} catch (Exception e) {
            			Log.e(getClass().getName(), "Invalid Tag");
            			e.printStackTrace();
            			return;
            		}
            		
            		Utils.startNewActivity(context, activityNumber);
            	}
            }
        });
	}

	/**
	 * The up arrow finishes this activity and reports the event as handled; any other item falls
	 * through to the superclass, whose result is returned.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; close this screen
            	finish();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }
}
