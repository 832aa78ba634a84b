/*
 * Computes the DC resistance of a round wire from its length, its diameter and a chosen metal.
 * onCreate builds the screen, shows a banner ad for non-upgraded users, fills the metal spinner
 * and wires the calculate button. Each click runs calculateConductorResistance, which checks both
 * fields, picks the resistivity by spinner position and writes the result in ohms. Number-parsing
 * failures escape that method and are handled by the click listener, which clears the result and
 * shows an error dialog.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ConductorResistance extends ActionBarActivity
{
	EditText lengthEditText;
	EditText diameterEditText;
	
	TextView resultTextView;
	Button calculateButton;
	
	Context context;
	Resources resources;
	
	InputMethodManager inputMethodManager;
	
	Spinner resistivityTypeSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conductor_resistance);
		
		// Upgraded users get the ad container removed with GONE, so it takes no space; otherwise
		// the ad layout is inflated into it and a load is started.
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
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
            // The ad view starts hidden and the listener below shows it only after a load
            // succeeds, so a failed request leaves no empty banner space.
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
		
		setTitle(R.string.conductor_resistance);
		
		// resources and context are kept in fields because the click listener and
		// calculateConductorResistance use them later, outside onCreate.
		resources = getResources();
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		lengthEditText = (EditText) findViewById(R.id.length);
		diameterEditText = (EditText) findViewById(R.id.diameter);

		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);
		
		resistivityTypeSpinner = (Spinner) findViewById(R.id.resistivity_spinner);
		
		// The order of these three entries defines spinner positions 0, 1 and 2, which
		// calculateConductorResistance maps to copper, aluminum and silver resistivity; reordering
		// them here without changing that mapping gives wrong results.
		ArrayList<String> resistivityArray = new ArrayList<String>();
		resistivityArray.add(resources.getString(R.string.copper));
		resistivityArray.add(resources.getString(R.string.aluminum));
		resistivityArray.add(resources.getString(R.string.silver));

		ArrayAdapter<String> loadAdapter = new ArrayAdapter<String>(this ,android.R.layout.simple_spinner_item, resistivityArray);
		loadAdapter.setDropDownViewResource(R.layout.spinner_item);
		resistivityTypeSpinner.setAdapter(loadAdapter);
		
		calculateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Double.parseDouble in calculateConductorResistance throws NumberFormatException
				// for text such as "1.2.3"; catching it here clears any stale result before
				// showing the invalid-parameters dialog.
				try
				{
					calculateConductorResistance();
				}
				catch (Exception e)
				{
					e.printStackTrace();

					//clear result
					resultTextView.setText("");
					
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}
	
	void calculateConductorResistance()
	{
		try
		{
			// getCurrentFocus() returns null when no view has focus, so this call can throw; the
			// empty catch keeps a keyboard-hiding failure from stopping the calculation.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception e)
		{

		}

		// Blank or whitespace-only input in either field stops here with the enter-all-parameters
		// dialog and never reaches parseDouble.
		if ((lengthEditText.getText().toString().trim().length()==0) || 
			(diameterEditText.getText().toString().trim().length()==0))
		{
			resultTextView.setText("");
			
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
			
			return;
		}
		
		int resistivityType = resistivityTypeSpinner.getSelectedItemPosition();
		
		double resistivity;
		
		// Any position other than 0 or 1 falls through to the silver branch.
		if (resistivityType==0)
		{
			//copper
			resistivity = Utils.COPPER_RESISTIVITY;
		}
		else if (resistivityType==1)
		{
			//aluminuim
			resistivity = Utils.ALUMINIUM_RESISTIVITY;
		}
		else
		{
			//silver
			resistivity = Utils.SILVER_RESISTIVITY;
		}
		
		// Negative values parse without error; a negative length gives a negative resistance,
		// while a negative diameter is squared and gives the same result as its positive value.
		double conductorLength = Double.parseDouble(lengthEditText.getText().toString().trim());
		double conductorDiameter = Double.parseDouble(diameterEditText.getText().toString().trim());
		
		// This is R = ρ·L / (π·d²/4) with L in m and d in mm, so d² in m² is d²·10⁻⁶. Example: ρ=1,
		// L=1, d=1 gives 4 / (π·10⁻⁶) ≈ 1.27·10⁶. A diameter of 0 yields Infinity rather than an
		// exception, so no error dialog appears.
		double resultValue = (resistivity * conductorLength * 4) / (Math.PI * conductorDiameter * conductorDiameter * Math.pow(10,-6));
		
		resultTextView.setText(Utils.getFormattedResult(resultValue, resources.getString(R.string.ohm)));

		// Scrolls the page to the result line so the new value is on screen.
		final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTextView.getTop());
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
