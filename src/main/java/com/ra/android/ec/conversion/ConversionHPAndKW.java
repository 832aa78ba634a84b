/*
 * Converts a power value between horsepower and kilowatts on one screen with two inputs and two
 * result labels. onCreate sets up the action bar, shows or hides a banner ad depending on the
 * stored upgrade flag, looks up the views and wires each button to one conversion method. Each
 * conversion hides the keyboard, checks that its input is not blank, multiplies by a fixed factor,
 * writes the formatted result with a unit suffix and scrolls to it. Parse failures escape the
 * conversion method and are handled by the button's listener, which clears that result and shows
 * an error dialog.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

public class ConversionHPAndKW extends ActionBarActivity {
	
	/**
	 * Shared by the click listeners and the conversion methods for unit strings, the dialog
	 * context and hiding the keyboard; all three are assigned in onCreate, so the conversions
	 * cannot run before it.
	 */
	Resources resources;
	Context context;
	InputMethodManager inputMethodManager;
	
	EditText kw;
	EditText hp;
	
	Button convertToHP;
	Button convertToKW;
	
	TextView resultPower;
	TextView resultHp;
	TextView pipesDimensionsTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final ActionBar actionbar = getSupportActionBar();
		
		actionbar.setElevation(0);
		
		// The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
		// activity.
		actionbar.setDisplayHomeAsUpEnabled(true);
		
		setContentView(R.layout.conversion_hp_kw);
		this.setTitle(R.string.conversion_hp_kw);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		// Upgraded users get the ad container hidden and no ad request; otherwise the ad layout is
		// inflated into the container and a load is requested right away.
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
		
		resources = this.getResources();
		context = this;
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		hp = (EditText) findViewById(R.id.hp);
		kw = (EditText) findViewById(R.id.power);
		
		pipesDimensionsTextView = (TextView) findViewById(R.id.table_layout_title);
		// The title view found in this layout is hidden on this screen.
		pipesDimensionsTextView.setVisibility(View.GONE);
		
		convertToHP = (Button) findViewById(R.id.convert_to_hp);
		convertToKW = (Button) findViewById(R.id.convert_to_kw);
		
		resultHp = (TextView) findViewById(R.id.result_hp);
		resultPower = (TextView) findViewById(R.id.result_power);	

		// This button reads the kW field and writes the hp result; a NumberFormatException from
		// text such as "12a" lands in the catch, which blanks resultPower so no earlier value
		// stays next to the error dialog.
		convertToHP.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View V) {
				try {	
					//check input and pass it to the conversion method
					conversionKWToHP();	
				} 
				catch (final Exception e) {
					e.printStackTrace();
					resultPower.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
		
		convertToKW.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View V) {
				try {	
					//check input and pass it to the conversion method
					conversionHPToKW();	
				} 
				catch (final Exception e) {
					e.printStackTrace();
					resultHp.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});	
	}
	
	/**
	 * Reads the hp field: 10 hp gives 10 * 0.745699872 = 7.45699872 kW, formatted by
	 * Utils.getFormattedResult with the kilowatt unit string appended.
	 */
	void conversionHPToKW() {
		//close the keypad if it opened
		try {
			// getCurrentFocus returns null when no view has focus; the resulting exception is
			// swallowed so the conversion still runs.
			inputMethodManager.hideSoftInputFromWindow(ConversionHPAndKW.this
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (final Exception e) {
		}
		
		//show an error if the editText has no text, this means the user hasn't entered a number
		if (hp.getText().toString().trim().length() == 0) {
			resultHp.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		//if the user entered numbers in all editText calculate the answer
		else {
			// The local hp shadows the EditText field, so the field is reached through
			// ConversionHPAndKW.this; non-numeric text throws here and is handled by the calling
			// listener.
			final double hp = Double.parseDouble(ConversionHPAndKW.this.hp
					.getText().toString().trim());
						
			final double result = hp * 0.745699872;
			
			resultHp.setText(Utils.getFormattedResult(result,
					resources.getString(R.string.kilo_watts)));
			
			 // Scrolls the page so the freshly written result is in view.
			 ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			 scrollView.scrollTo(0, resultHp.getTop());
		}
	}
	
	/**
	 * Same steps as conversionHPToKW in the other direction: 10 kW gives 10 * 1.34102209 =
	 * 13.4102209 hp, written to resultPower.
	 */
	void conversionKWToHP() {
		//close the keypad if it opened
		try {
			inputMethodManager.hideSoftInputFromWindow(ConversionHPAndKW.this
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (final Exception e) {
		}
		
		//show an error if the editText has no text, this means the user hasn't entered a number
		if (kw.getText().toString().trim().length() == 0) {
			resultPower.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		//if the user entered numbers in all editText calculate the answer
		else {
			final double kw = Double.parseDouble(ConversionHPAndKW.this.kw
					.getText().toString().trim());
						
			final double result = kw * 1.34102209;
			
			resultPower.setText(Utils.getFormattedResult(result,
					resources.getString(R.string.horse_power)));
			
			 ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			 scrollView.scrollTo(0, resultPower.getTop());
		}
	}
	
	/**
	 * Only the up arrow is handled here; every other item goes to the superclass and its return
	 * value is passed on.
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
