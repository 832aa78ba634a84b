/*
 * Shows a four-band inductor colour picker: a spinner per band, coloured band views and a result
 * line giving the inductance and tolerance. onCreate sets up the ad area, the spinners and the
 * listeners. Any spinner change runs UpdateUI, which re-reads all four spinners. It repaints the
 * bands and stores each band's number in the activity's fields. The calculate button then passes
 * those stored fields to colorCodeInductor, which turns them into the displayed value, so the
 * result always reflects the last UpdateUI run.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ColorCodeInductor extends ActionBarActivity {
	Spinner firstStripeSpinner, secondStripeSpinner, thirdStripeSpinner, fourthStripeSpinner;
	TextView stripeOne, stripeTwo, stripeThree, stripeFour;
	Button calculateButton;
	TextView resultTextView;
	ImageView imageView; 
	Resources resources;
	TableRow fifthLayout, sixthLayout;
	Context context;
	
	/**
	 * Start at the black constants from Utils so that colorCodeInductor has defined inputs even if
	 * it runs before any selection event has reached UpdateUI.
	 */
	int stripeOneVal = Utils.BLACK_SIGNIFICANT_VALUE, stripeTwoVal = Utils.BLACK_SIGNIFICANT_VALUE;
	float stripeThreeVal = Utils.BLACK_MULTIPLIER_VALUE; 
	String stripeFourVal = Utils.BLACK_TOLERANCE_VALUE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resis_four_colors);
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
		// check user's purchased or not
		boolean isUpgraded = Preferences.getIsUpgraded(getBaseContext());
		
		// Upgraded users get the ad container collapsed with GONE, so it takes no space; everyone
		// else gets an ad view inflated into it at runtime.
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
			
			// The AdView stays hidden until an ad actually arrives, so an empty banner is never
			// shown; on a failed load it stays hidden.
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
		setTitle(R.string.color_code_inductor);
	
		resources = getResources();
		context = this;
		

		// The shared layout has six band views; hiding the third and fourth bands and their
		// spacers leaves the four bands this screen needs.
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
		// The third and fourth bands on screen are the layout's fifth and sixth views, because the
		// middle two were hidden above.
		stripeThree = (TextView) findViewById(R.id.diode_stripe_five);
		stripeFour = (TextView) findViewById(R.id.diode_stripe_six);
		
		// Spinner items are localised colour names, not numbers; UpdateUI hands the selected text
		// back to Utils to find the colour and its value, so the names here must be the same
		// strings Utils compares against.
		firstStripeSpinner = (Spinner) findViewById(R.id.first_stripe_spinner);
		ArrayList<String> firstStripeArray = new ArrayList<String>();
		firstStripeArray.add(resources.getString(R.string.black));
		firstStripeArray.add(resources.getString(R.string.brown));
		firstStripeArray.add(resources.getString(R.string.red));
		firstStripeArray.add(resources.getString(R.string.orange));
		firstStripeArray.add(resources.getString(R.string.yellow));
		firstStripeArray.add(resources.getString(R.string.green));
		firstStripeArray.add(resources.getString(R.string.blue));
		firstStripeArray.add(resources.getString(R.string.violet));
		firstStripeArray.add(resources.getString(R.string.gray));
		firstStripeArray.add(resources.getString(R.string.white));
		
		ArrayAdapter<String> firstStripeAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, firstStripeArray);
		firstStripeAdapter.setDropDownViewResource(R.layout.spinner_item);
		firstStripeSpinner.setAdapter(firstStripeAdapter);

		secondStripeSpinner = (Spinner) findViewById(R.id.second_stripe_spinner);
		ArrayList<String> secondStripeArray = new ArrayList<String>();
		secondStripeArray.add(resources.getString(R.string.black));
		secondStripeArray.add(resources.getString(R.string.brown));
		secondStripeArray.add(resources.getString(R.string.red));
		secondStripeArray.add(resources.getString(R.string.orange));
		secondStripeArray.add(resources.getString(R.string.yellow));
		secondStripeArray.add(resources.getString(R.string.green));
		secondStripeArray.add(resources.getString(R.string.blue));
		secondStripeArray.add(resources.getString(R.string.violet));
		secondStripeArray.add(resources.getString(R.string.gray));
		secondStripeArray.add(resources.getString(R.string.white));
		
		ArrayAdapter<String> secondStripeAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, secondStripeArray);
		secondStripeAdapter.setDropDownViewResource(R.layout.spinner_item);
		secondStripeSpinner.setAdapter(secondStripeAdapter);

		// The multiplier band offers black to blue, then silver and gold, with no violet, gray or
		// white entries.
		thirdStripeSpinner = (Spinner) findViewById(R.id.third_stripe_spinner);
		ArrayList<String> thirdStripeArray = new ArrayList<String>();
		thirdStripeArray.add(resources.getString(R.string.black));
		thirdStripeArray.add(resources.getString(R.string.brown));
		thirdStripeArray.add(resources.getString(R.string.red));
		thirdStripeArray.add(resources.getString(R.string.orange));
		thirdStripeArray.add(resources.getString(R.string.yellow));
		thirdStripeArray.add(resources.getString(R.string.green));
		thirdStripeArray.add(resources.getString(R.string.blue));
		thirdStripeArray.add(resources.getString(R.string.silver));
		thirdStripeArray.add(resources.getString(R.string.gold));
		
		ArrayAdapter<String> thirdStripeAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, thirdStripeArray);
		thirdStripeAdapter.setDropDownViewResource(R.layout.spinner_item);
		thirdStripeSpinner.setAdapter(thirdStripeAdapter);
		
		
		
		// The tolerance band offers a shorter list ending in "none"; the chosen name goes to
		// Utils.getToleranceValueByColorName.
		fourthStripeSpinner = (Spinner) findViewById(R.id.fourth_stripe_spinner);
		ArrayList<String> fourthStripeArray = new ArrayList<String>();
		fourthStripeArray.add(resources.getString(R.string.black));
		fourthStripeArray.add(resources.getString(R.string.brown));
		fourthStripeArray.add(resources.getString(R.string.red));
		fourthStripeArray.add(resources.getString(R.string.orange));
		fourthStripeArray.add(resources.getString(R.string.yellow));
		fourthStripeArray.add(resources.getString(R.string.silver));
		fourthStripeArray.add(resources.getString(R.string.gold));
		fourthStripeArray.add(resources.getString(R.string.none));
		
		ArrayAdapter<String> fourthStripeAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, fourthStripeArray);
		fourthStripeAdapter.setDropDownViewResource(R.layout.spinner_item);
		fourthStripeSpinner.setAdapter(fourthStripeAdapter);

				
		// These two table rows are hidden because the four-band inductor screen does not use them.
		fifthLayout = (TableRow) findViewById(R.id.fifth_lay);
		fifthLayout.setVisibility(View.GONE);
		
		sixthLayout = (TableRow) findViewById(R.id.sixth_lay);
		sixthLayout.setVisibility(View.GONE);
		
		
		
		calculateButton = (Button) findViewById(R.id.calculate);
		resultTextView = (TextView) findViewById(R.id.result);

	
	 	// All four listeners call the same UpdateUI, which refreshes every band and not just the
	 	// one that changed, so the stored values never go out of step.
	 	firstStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
					UpdateUI();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	 	secondStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
					UpdateUI();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	 	thirdStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
					UpdateUI();
				}
					
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
						
			}
		});
		
	 	fourthStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
					UpdateUI();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	 	
	 	// Uses the values cached by UpdateUI rather than reading the spinners again at click time.
	 	calculateButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				colorCodeInductor(stripeOneVal, stripeTwoVal, stripeThreeVal, stripeFourVal);
			}
		});
	}

	/**
	 * Each band follows the same pattern: take the selected name, set the band's background
	 * drawable from it, then store its numeric meaning. The first two bands store a digit, the
	 * third a float multiplier and the fourth a tolerance string.
	 */
	void UpdateUI(){
		String colorString = firstStripeSpinner.getSelectedItem().toString();
		stripeOne.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(colorString, context));
		stripeOneVal = Utils.getSignificantValueByColorName(colorString, context);
		
		colorString = secondStripeSpinner.getSelectedItem().toString();
		stripeTwo.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(colorString, context));
		stripeTwoVal = Utils.getSignificantValueByColorName(colorString, context);
		
		colorString = thirdStripeSpinner.getSelectedItem().toString();
		stripeThree.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(colorString, context));
		stripeThreeVal = Utils.getMultiplierValueByColorName(colorString, context);
		
		colorString = fourthStripeSpinner.getSelectedItem().toString();
		stripeFour.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(colorString, context));
		stripeFourVal = Utils.getToleranceValueByColorName(colorString, context);
	}

	/**
	 * The first two bands form a two-digit number, which is scaled by the multiplier. For example,
	 * digits 4 and 7 with a multiplier of 10 give tempInteger 47 and an inductance of 470. Utils
	 * formats that with the micro-henry unit, and the tolerance string is appended after a space.
	 */
	void colorCodeInductor(int stripeOne, int stripeTwo, float stripeThree, String stripeFourVal){
		int tempInteger = (stripeOne*10)+stripeTwo;
		float inductor = tempInteger * stripeThree;
		
		resultTextView.setText(""+Utils.getFormattedResult(inductor,
				resources.getString(R.string.inductance_in_micro_henry))+" "+stripeFourVal);
		
		// Scrolls the page so the result line is in view after calculating.
		ScrollView scroll = (ScrollView) findViewById(R.id.scroll_view);
		scroll.scrollTo(0, resultTextView.getTop());			
	}
	
	/**
	 * The up arrow enabled in onCreate arrives as android.R.id.home and just closes this screen;
	 * every other item goes to the superclass.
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
