/*
 * Shows a menu of unit-conversion screens and opens the one the user taps. onCreate reuses the
 * main list layout with its search bar hidden and shows a banner ad for non-upgraded users. It
 * then builds a fixed list of thirteen entries for SimpleListAdapter. On a tap it reads the row
 * view's tag as an integer and passes it to Utils.startNewActivity. A tag that does not parse is
 * logged and the tap is ignored.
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

public class Conversions extends ActionBarActivity
{

	Context context;

	/**
	 * Filled once in onCreate; the order of the add calls is the order the rows appear in.
	 */
	ArrayList<ListItem> itemsList = new ArrayList<ListItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// Upgraded users get the ad container hidden; otherwise an ad view is inflated into it and
		// a load is started.
		if (Preferences.getIsUpgraded(getBaseContext())==true)
		{
			//upgraded version
			adLayout.setVisibility(View.GONE);
		}
		else
		{
			//non upgraded version
			adLayout.setVisibility(View.VISIBLE);
			
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	View addView = layoutInflater.inflate(R.layout.ad_layout, null);
        	adLayout.addView(addView);
        	
        	final AdView mAdView = (AdView) addView.findViewById(R.id.adView);
            // The ad stays hidden until onAdLoaded, and a failed load hides it again, so no empty
            // banner is shown.
            mAdView.setVisibility(View.GONE);
        	mAdView.setAdListener(new AdListener() {
        	    @Override
        	    public void onAdLoaded() 
        	    {
        	        // Code to be executed when an ad finishes loading.
        	    	mAdView.setVisibility(View.VISIBLE);
        	    }

        	    @Override
        	    public void onAdFailedToLoad(int errorCode) 
        	    {
        	        // Code to be executed when an ad request fails.
        	    	mAdView.setVisibility(View.GONE);
        	    }
        	});
            
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);
		}
		
		ActionBar ab = getSupportActionBar();
		ab.setElevation(0f);
		ab.setDisplayHomeAsUpEnabled(true);
		
		setTitle(R.string.conversions);
		
		context = this;
		
		// The main layout includes a search bar, which is hidden here because this list offers no
		// search.
		RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		searchLayout.setVisibility(View.GONE);
		
		// Each entry pairs a title string with an icon; the third argument goes to ListItem and is
		// false only for the hp-kW entry.
		itemsList.add(new ListItem(R.string.conversion_length, R.drawable.icon_conversion_length, true));
		itemsList.add(new ListItem(R.string.conversion_voltage_amplitude, R.drawable.icon_conversion_voltage , true));
		itemsList.add(new ListItem(R.string.conversion_energy, R.drawable.icon_conversion_energy , true));
		itemsList.add(new ListItem(R.string.conversion_temperature, R.drawable.icon_conversion_temperature , true));
		itemsList.add(new ListItem(R.string.conversion_pressure, R.drawable.icon_conversion_pressure , true));
		itemsList.add(new ListItem(R.string.conversion_frequency, R.drawable.icon_frequency_conversion , true));
		itemsList.add(new ListItem(R.string.conversion_delta_y, R.drawable.icon_conversion_delta_star , true));
		itemsList.add(new ListItem(R.string.conversion_hp_kw, R.drawable.icon_voltage , false));
		itemsList.add(new ListItem(R.string.conversion_cm_inch, R.drawable.icon_conversion_cm_inch , true));
		itemsList.add(new ListItem(R.string.conversion_sin_cos_tg_pi, R.drawable.icon_conversion_sin_cos_tan , true));
		itemsList.add(new ListItem(R.string.conversion_ah_kwh, R.drawable.icon_conversion_ah_kwh , true));
		itemsList.add(new ListItem(R.string.conversion_gauss_tesla, R.drawable.icon_conversion_guass_tesla , true));
		itemsList.add(new ListItem(R.string.conversion_rpm_rad_s_m_s, R.drawable.icon_conversion_rpm , true));

		ListView listView = (ListView) findViewById(R.id.list);

		SimpleListAdapter simpleListAdapter = new SimpleListAdapter(this, itemsList);
		listView.setAdapter(simpleListAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
			{
				//start new activity based on what is selected
				String tagString = view.getTag().toString();
				if (tagString != null)
				{
					int activityNumber = 0;
					try
					{
						// The tag is trimmed before parsing; a non-numeric tag such as "abc"
						// throws, is logged as an invalid tag, and returns without starting
						// anything.
						activityNumber = Integer.parseInt(tagString.trim());
					}
					catch (Exception e)
					{
						Log.e (getClass().getName(), "Invalid Tag");
						e.printStackTrace();
						return;
					}
					
					// context holds the activity saved in onCreate, because inside this listener
					// this refers to the anonymous listener and not the activity.
					Utils.startNewActivity(context, activityNumber);
				}
			}

		});

	}
	/**
	 * The up arrow enabled in onCreate closes this screen with finish(); other items go to the
	 * default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    switch (item.getItemId())
	    {
	        case android.R.id.home:
	            finish();
	            return true;
	    }

	    return (super.onOptionsItemSelected(item));
	}
}
