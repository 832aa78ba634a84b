/*
 * Turns a typed resistance into four resistor colour bands. The first two significant digits and a
 * power-of-ten multiplier are taken from the text, and the tolerance band comes from a spinner.
 * The button handler calls calculateResistorColors, which parses the text, writes the digit values
 * to fields and keeps the multiplier in a local. It then paints the four band views and the result
 * text. Any exception from parsing reaches the handler's catch, which clears the result and shows
 * an invalid-parameters dialog.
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

public class ColorsResistorFromValue extends ActionBarActivity {
	EditText resistorValEditView;
	Button calculateButton;
	TextView resultTextView;
	Resources resources;
	Spinner toleranceTypeSpinner;
	TextView stripeOne, stripeTwo, stripeThree, stripeFour;
	InputMethodManager inputMethodManager;
	Context context;
	
	/**
	 * The -1 values mean no calculation has run yet; calculateResistorColors overwrites both digit
	 * fields on the usual parsing paths.
	 */
	int stripeOneVal = -1, stripeTwoVal = -1;
	float stripeThreeVal = -1;
	String stripeFourVal = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.res_color_value);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		// check user's purchased or not
		boolean isUpgraded = Preferences.getIsUpgraded(getBaseContext());
		
		if (isUpgraded) {
			// hide ad layout
			adLayout.setVisibility(View.GONE);	
		} else {
			// show ad layout
			adLayout.setVisibility(View.VISIBLE);
			
			// inflating ad layout
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adView = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);
		
			// loading ad
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
			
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
		actionBar.setElevation(0); // remove action bar shadow
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.colors_resistor_from_val);

		context = this;
		resources = getResources();
		
		// Kept so the soft keyboard can be closed when a calculation starts.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		TextView scText = (TextView) findViewById(R.id.diode_stripe_three);
		scText.setVisibility(View.GONE);
		
		scText = (TextView) findViewById(R.id.diode_stripe_three_space);
		scText.setVisibility(View.GONE);
		
		scText = (TextView) findViewById(R.id.diode_stripe_four);
		scText.setVisibility(View.GONE);
		
		scText = (TextView) findViewById(R.id.diode_stripe_four_space);
		scText.setVisibility(View.GONE);
		
		stripeOne = (TextView) findViewById(R.id.diode_stripe_one);
		stripeTwo = (TextView) findViewById(R.id.diode_stripe_two);
		stripeThree = (TextView) findViewById(R.id.diode_stripe_five);
		stripeFour = (TextView) findViewById(R.id.diode_stripe_six);
		
		resistorValEditView = (EditText) findViewById(R.id.value);
		calculateButton = (Button) findViewById(R.id.calculate);
		resultTextView = (TextView) findViewById(R.id.result);
		
		// Spinner positions map to tolerances inside calculateResistorColors: 0 is gold, 1 is
		// silver and 2 is none, so this order must stay in step with that mapping.
		toleranceTypeSpinner = (Spinner) findViewById(R.id.tolerance_type_spinner);
		ArrayList<String> toleranceTypeArray = new ArrayList<String>();
		toleranceTypeArray.add(resources.getString(R.string.five_percent));
		toleranceTypeArray.add(resources.getString(R.string.ten_percent));
		toleranceTypeArray.add(resources.getString(R.string.twenty_percent));

		ArrayAdapter<String> toleranceTypeAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, toleranceTypeArray);
		toleranceTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
		toleranceTypeSpinner.setAdapter(toleranceTypeAdapter);
		
		calculateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Text that does not parse, such as letters, makes Integer.parseInt or
				// Float.parseFloat throw inside calculateResistorColors, and the error lands here.
				try {
					calculateResistorColors(resistorValEditView.getText().toString(), 
							toleranceTypeSpinner.getSelectedItemPosition());
				} catch (Exception e) {
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}
	
	/**
	 * Takes the raw text and a tolerance spinner position. Digits past the second are cut off, not
	 * rounded, and only their count sets the multiplier.
	 */
	void calculateResistorColors(String resistance, int tolerance){
		// getCurrentFocus can return null when no view has focus; the catch makes closing the
		// keyboard best-effort so the calculation still goes ahead.
		try {
			// hiding soft keyboard
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			
		}
		
		resistance = resistance.trim();
		
		// Whitespace-only input is caught here, after trimming, before any parsing.
		if (resistance.length() < 1) {
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
			return;
		} 
		
		
		
		// extracting resistance value

		float stripeThreeVal = 1f;
		String resVal = "";
		
		resVal = resistance.trim();
		// The stripeThreeVal used below is a local that hides the field of the same name, so the
		// multiplier is never stored on the activity; only the two digit fields are.
		if (resVal.contains(".")) {
			// A trailing dot is treated as a whole number, so "47." goes through again as "47".
			// replace removes every dot, not just the last one.
			if (resVal.endsWith(".")) {
				calculateResistorColors(resVal.replace(".", ""), tolerance);
				return;
			}
			
			String[] tempArray = resVal.split("\\.");
			// A single integer digit uses the first decimal digit as band two with a 0.1
			// multiplier. For example, "4.7" gives 4, 7 and 0.1, so 47 * 0.1 is about 4.7.
			if (tempArray[0].length() == 1) {
				stripeOneVal = Integer.parseInt(tempArray[0]);
				stripeTwoVal = Integer.parseInt(""+tempArray[1].charAt(0));
				stripeThreeVal = 0.1f;
			} else if (tempArray[0].length() == 2) {
				stripeOneVal = Integer.parseInt(""+tempArray[0].charAt(0));
				stripeTwoVal = Integer.parseInt(""+tempArray[0].charAt(1));
				stripeThreeVal = 1;
			} else if (tempArray[0].length() > 2) {
				stripeOneVal = Integer.parseInt(""+tempArray[0].charAt(0));
				stripeTwoVal = Integer.parseInt(""+tempArray[0].charAt(1));
				stripeThreeVal = (float) Math.pow(10, tempArray[0].length()-2);
			}
			
	 		// The displayed value is rebuilt from the chosen bands rather than echoing the input,
	 		// so it shows what the colours actually encode, as a float string.
	 		int tempInteger = (stripeOneVal*10)+stripeTwoVal;
	 		float res =  tempInteger * stripeThreeVal;
	 		
			resVal = ""+res;
		} else {
			
			final int length = resVal.length();
			if (length == 0) {
				stripeOneVal = -1;
				stripeTwoVal = -1;
				stripeThreeVal = -1;
			} else {
			
				// A single digit is shown as digit plus zero times 0.1. For example, "5" parses to
				// 5.0; its first three characters "5.0" split into 5 and 0, and resVal becomes
				// "5.0".
				if (length == 1) {
					float res = Float.parseFloat(resVal);
					
					stripeThreeVal = 0.1f;

					String[] tempArray = (""+res).substring(0, 3).trim().split("\\.");
					
					stripeOneVal = Integer.parseInt(tempArray[0]);
					stripeTwoVal = Integer.parseInt(tempArray[1]);
					resVal = ""+res;
				} else {
			
					// keep the first two digits and pad the rest with zeros
					resVal = resVal.substring(0, 2); 
					// Two or more digits keep the first two and add one zero and one factor of ten
					// for each remaining digit. For example, "4700" gives "4700" with multiplier
					// 100, and "475" gives "470" with multiplier 10.
					stripeThreeVal = 1f;
					
					for(int i = 0 ; i < length-2; i++) {
						resVal+="0";
						stripeThreeVal = stripeThreeVal*10f;
					}
					
					// The band digits come from the first two characters of the trimmed input, the
					// same two kept in resVal above.
					stripeOneVal = Integer.parseInt(""+resistance.charAt(0));
					stripeTwoVal = Integer.parseInt(""+resistance.charAt(1));
					
				}
			}
		}
		
		// extracting selected tolerance
		String toleranceVal = "";
		// Gold, silver and none stand for the 5, 10 and 20 percent spinner entries in that order.
		if (tolerance == 0) {
			toleranceVal = Utils.GOLD_TOLERANCE_VALUE;
		} else if (tolerance == 1) {
			toleranceVal = Utils.SILVER_TOLERANCE_VALUE;
		} else if (tolerance == 2) {
			toleranceVal = Utils.NONE_TOLERANCE_VALUE;
		}
		
		System.out.println("Tolerance :"+toleranceVal);
		System.out.println("Final val : "+resVal+"ohms "+toleranceVal);
		
		stripeOne.setBackgroundResource(Utils.getDiodeColorBackgroundBySignificant(stripeOneVal));
		stripeTwo.setBackgroundResource(Utils.getDiodeColorBackgroundBySignificant(stripeTwoVal));
		stripeThree.setBackgroundResource(Utils.getDiodeColorBackgroundByMultiplier(stripeThreeVal));
		
		// With no tolerance band, the fourth band gets the plain body drawable instead of a
		// colour.
		if (toleranceVal.equalsIgnoreCase(Utils.NONE_TOLERANCE_VALUE)) {
			stripeFour.setBackgroundResource(R.drawable.diode_middle_part);
		} else {
			stripeFour.setBackgroundResource(Utils.getDiodeColorBackgroundByTolerance(toleranceVal));
		}
			
		// The result reads the band-derived value, the localised ohm unit and the tolerance
		// string, separated by spaces.
		resultTextView.setText(""+resVal+" "+resources.getString(R.string.ohm)+" "+toleranceVal);
		ScrollView scroll = (ScrollView) findViewById(R.id.scroll_view);
		scroll.scrollTo(0, resultTextView.getTop());		
	}
	
	/**
	 * Handles the up arrow enabled in onCreate by closing the screen; every other item goes to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
