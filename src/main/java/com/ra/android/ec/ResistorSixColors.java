/*
 * Lets the user pick six colour bands for a resistor and shows the resulting resistance, tolerance
 * and temperature coefficient. onCreate fills six spinners with colour names and gives each
 * spinner a listener. Every selection calls UpdateUI, which rereads all six spinners, recolours
 * the six stripe views and caches each band's value in fields. The calculate button reads only
 * those cached fields and hands them to calculateCodeResistorSixColor, which builds and shows the
 * result text. Colour names reach Utils as the displayed resource strings, together with the
 * activity as context.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ResistorSixColors extends ActionBarActivity{
	/**
	 * Stripe views whose only changing property here is the background, which UpdateUI sets from
	 * each spinner's selected colour.
	 */
	TextView stripeOne;
	TextView stripeTwo;
	TextView stripeThree;
	TextView stripeFour;
	TextView stripeFive;
	TextView stripeSix;
	/**
	 * One spinner per band, in band order; each is filled in onCreate and read back by UpdateUI
	 * through getSelectedItem.
	 */
	Spinner firstStripeSpinner;
	Spinner secondStripeSpinner;
	Spinner thirdStripeSpinner;
	Spinner fourthStripeSpinner;
	Spinner fifthStripeSpinner;
	Spinner sixthStripeSpinner;
	Button calculateButton;
	TextView resultTextView;
	Context context;
	Resources resources;
	
	/**
	 * Cached band values, which the calculate button passes on as they stand. Their starting
	 * constants are named after the first entry of each spinner's list (black for bands one to
	 * four and six, brown for band five). UpdateUI overwrites all six together whenever any
	 * spinner reports a selection.
	 */
	int stripeOneVal = Utils.BLACK_SIGNIFICANT_VALUE;
	int stripeTwoVal = Utils.BLACK_SIGNIFICANT_VALUE; 
	int stripeThreeVal = Utils.BLACK_SIGNIFICANT_VALUE;
	float stripeFourVal = Utils.BLACK_MULTIPLIER_VALUE;
	String stripeFiveVal = Utils.BROWN_TOLERANCE_VALUE;
	int stripeSixVal = Utils.BLACK_PPM_VALUE;
	
	ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resis_four_colors);
		
		// Ad area. It is hidden entirely when Preferences reports an upgrade. Otherwise an ad
		// layout is inflated into it and a request is started.
		final RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad_layout);
		if(Preferences.getIsUpgraded(this.getBaseContext())){
			adLayout.setVisibility(View.GONE);
		}else{
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adView = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);
			final AdView mAdView = (AdView)adView.findViewById(R.id.adView);
			// The ad view starts GONE, and the listener below shows it only once onAdLoaded fires.
			// A pending or failed request therefore leaves the ad view hidden.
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
			
			AdRequest adRequest = new AdRequest.Builder().build();			 
			mAdView.loadAd(adRequest);
		}
		
		// The up arrow enabled here is handled in onOptionsItemSelected, which closes this
		// activity.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		setTitle(R.string.code_resistors_six_colors);
		// resources must be assigned before the spinner lists below call getString on it. context
		// is this activity and is passed to every Utils lookup in UpdateUI.
		resources = getResources();
		context = this;
		
		stripeOne = (TextView)findViewById(R.id.diode_stripe_one);
		stripeTwo = (TextView)findViewById(R.id.diode_stripe_two);
		stripeThree = (TextView)findViewById(R.id.diode_stripe_three);
		stripeFour = (TextView)findViewById(R.id.diode_stripe_four);
		stripeFive = (TextView)findViewById(R.id.diode_stripe_five);
		stripeSix = (TextView)findViewById(R.id.diode_stripe_six);
		
		// Bands one to three share the same ten colours, black through white, in the usual digit
		// order.
		firstStripeSpinner = (Spinner)findViewById(R.id.first_stripe_spinner);
		// Initializing an ArrayAdapter
		ArrayList<String> arrayFirstStripe = new ArrayList<String>();	     
		arrayFirstStripe.add(resources.getString(R.string.black));
		arrayFirstStripe.add(resources.getString(R.string.brown));
		arrayFirstStripe.add(resources.getString(R.string.red));
		arrayFirstStripe.add(resources.getString(R.string.orange));
		arrayFirstStripe.add(resources.getString(R.string.yellow));
		arrayFirstStripe.add(resources.getString(R.string.green));
		arrayFirstStripe.add(resources.getString(R.string.blue));
		arrayFirstStripe.add(resources.getString(R.string.violet));
		arrayFirstStripe.add(resources.getString(R.string.gray));
		arrayFirstStripe.add(resources.getString(R.string.white));
		
		ArrayAdapter<String> adapterFirstStripe = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayFirstStripe);
		adapterFirstStripe.setDropDownViewResource(R.layout.spinner_item);
		firstStripeSpinner.setAdapter(adapterFirstStripe);
		
		secondStripeSpinner = (Spinner)findViewById(R.id.second_stripe_spinner);
		// Initializing an ArrayAdapter
		ArrayList<String> arraySecondStripe = new ArrayList<String>();	     
		arraySecondStripe.add(resources.getString(R.string.black));
		arraySecondStripe.add(resources.getString(R.string.brown));
		arraySecondStripe.add(resources.getString(R.string.red));
		arraySecondStripe.add(resources.getString(R.string.orange));
		arraySecondStripe.add(resources.getString(R.string.yellow));
		arraySecondStripe.add(resources.getString(R.string.green));
		arraySecondStripe.add(resources.getString(R.string.blue));
		arraySecondStripe.add(resources.getString(R.string.violet));
		arraySecondStripe.add(resources.getString(R.string.gray));
		arraySecondStripe.add(resources.getString(R.string.white));
		
		ArrayAdapter<String> adapterSecondStripe = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySecondStripe);
		adapterSecondStripe.setDropDownViewResource(R.layout.spinner_item);
		secondStripeSpinner.setAdapter(adapterSecondStripe);
		
		thirdStripeSpinner = (Spinner)findViewById(R.id.third_stripe_spinner);
		// Initializing an ArrayAdapter
		ArrayList<String> arrayThirdStripe = new ArrayList<String>();	     
		arrayThirdStripe.add(resources.getString(R.string.black));
		arrayThirdStripe.add(resources.getString(R.string.brown));
		arrayThirdStripe.add(resources.getString(R.string.red));
		arrayThirdStripe.add(resources.getString(R.string.orange));
		arrayThirdStripe.add(resources.getString(R.string.yellow));
		arrayThirdStripe.add(resources.getString(R.string.green));
		arrayThirdStripe.add(resources.getString(R.string.blue));
		arrayThirdStripe.add(resources.getString(R.string.violet));
		arrayThirdStripe.add(resources.getString(R.string.gray));
		arrayThirdStripe.add(resources.getString(R.string.white));
		
		ArrayAdapter<String> adapterThirdStripe = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayThirdStripe);
		adapterThirdStripe.setDropDownViewResource(R.layout.spinner_item);
		thirdStripeSpinner.setAdapter(adapterThirdStripe);
		
		// Multiplier band. It has the same colours as the digit bands up to violet, then silver
		// and gold where the digit lists have gray and white.
		fourthStripeSpinner = (Spinner)findViewById(R.id.fourth_stripe_spinner);
		// Initializing an ArrayAdapter
		ArrayList<String> arrayFourthStripe = new ArrayList<String>();	     
		arrayFourthStripe.add(resources.getString(R.string.black));
		arrayFourthStripe.add(resources.getString(R.string.brown));
		arrayFourthStripe.add(resources.getString(R.string.red));
		arrayFourthStripe.add(resources.getString(R.string.orange));
		arrayFourthStripe.add(resources.getString(R.string.yellow));
		arrayFourthStripe.add(resources.getString(R.string.green));
		arrayFourthStripe.add(resources.getString(R.string.blue));
		arrayFourthStripe.add(resources.getString(R.string.violet));
		arrayFourthStripe.add(resources.getString(R.string.silver));
		arrayFourthStripe.add(resources.getString(R.string.gold));
		
		ArrayAdapter<String> adapterFourthStripe = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayFourthStripe);
		adapterFourthStripe.setDropDownViewResource(R.layout.spinner_item);
		fourthStripeSpinner.setAdapter(adapterFourthStripe);
		
		// Tolerance band. It has ten choices, starting with brown and ending with none. UpdateUI
		// turns the choice into a String that the result shows unchanged.
		fifthStripeSpinner = (Spinner)findViewById(R.id.fifth_stripe_spinner);
		// Initializing an ArrayAdapter
		ArrayList<String> arrayFifthStripe = new ArrayList<String>();	     
		arrayFifthStripe.add(resources.getString(R.string.brown));
		arrayFifthStripe.add(resources.getString(R.string.red));
		arrayFifthStripe.add(resources.getString(R.string.orange));
		arrayFifthStripe.add(resources.getString(R.string.green));
		arrayFifthStripe.add(resources.getString(R.string.blue));
		arrayFifthStripe.add(resources.getString(R.string.violet));
		arrayFifthStripe.add(resources.getString(R.string.gray));
		arrayFifthStripe.add(resources.getString(R.string.silver));
		arrayFifthStripe.add(resources.getString(R.string.gold));
		arrayFifthStripe.add(resources.getString(R.string.none));
		
		ArrayAdapter<String> adapterFifthStripe = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayFifthStripe);
		adapterFifthStripe.setDropDownViewResource(R.layout.spinner_item);
		fifthStripeSpinner.setAdapter(adapterFifthStripe);
		
		// Temperature coefficient band, with black through gray followed by none.
		sixthStripeSpinner = (Spinner)findViewById(R.id.sixth_stripe_spinner);
		// Initializing an ArrayAdapter
		ArrayList<String> arraySixthStripe = new ArrayList<String>();	     
		arraySixthStripe.add(resources.getString(R.string.black));
		arraySixthStripe.add(resources.getString(R.string.brown));
		arraySixthStripe.add(resources.getString(R.string.red));
		arraySixthStripe.add(resources.getString(R.string.orange));
		arraySixthStripe.add(resources.getString(R.string.yellow));
		arraySixthStripe.add(resources.getString(R.string.green));
		arraySixthStripe.add(resources.getString(R.string.blue));
		arraySixthStripe.add(resources.getString(R.string.violet));
		arraySixthStripe.add(resources.getString(R.string.gray));
		arraySixthStripe.add(resources.getString(R.string.none));
		
		ArrayAdapter<String> adapterSixthStripe = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySixthStripe);
		adapterSixthStripe.setDropDownViewResource(R.layout.spinner_item);
		sixthStripeSpinner.setAdapter(adapterSixthStripe);
		
		calculateButton = (Button)findViewById(R.id.calculate);
		resultTextView = (TextView)findViewById(R.id.result);
		
		// Each of the six listeners simply calls UpdateUI, which refreshes every band, not just
		// the one that changed. onNothingSelected is empty, so the cached values stay as they
		// were.
		firstStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				UpdateUI();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}	
		});
		
		secondStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				UpdateUI();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}	
		});
		
		thirdStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				UpdateUI();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}	
		});
		
		fourthStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				UpdateUI();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}	
		});
		
		fifthStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				UpdateUI();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}	
		});
		
		sixthStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				UpdateUI();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}	
		});
		
		// The click passes the cached fields instead of reading the spinners again. The result
		// therefore reflects the selections as of the last UpdateUI call.
		calculateButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				calculateCodeResistorSixColor(stripeOneVal, stripeTwoVal, stripeThreeVal, stripeFourVal, stripeFiveVal, stripeSixVal);
			}
		});
		
	}
	
	/**
	 * Walks the spinners in band order. For each one it sets the matching stripe's background from
	 * the colour name and stores the band value. Bands one to three store a significant digit,
	 * band four a float multiplier, band five a tolerance string and band six a ppm number. All
	 * six cached fields are rewritten on every call.
	 */
	void UpdateUI(){
		String stripeColor = firstStripeSpinner.getSelectedItem().toString();
		stripeOne.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(stripeColor, context));
		stripeOneVal = Utils.getSignificantValueByColorName(stripeColor, context);
		
		stripeColor = secondStripeSpinner.getSelectedItem().toString();
		stripeTwo.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(stripeColor, context));
		stripeTwoVal = Utils.getSignificantValueByColorName(stripeColor, context);
		
		stripeColor = thirdStripeSpinner.getSelectedItem().toString();
		stripeThree.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(stripeColor, context));
		stripeThreeVal = Utils.getSignificantValueByColorName(stripeColor, context);
		
		stripeColor = fourthStripeSpinner.getSelectedItem().toString();
		stripeFour.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(stripeColor, context));
		stripeFourVal = Utils.getMultiplierValueByColorName(stripeColor, context);
		
		stripeColor = fifthStripeSpinner.getSelectedItem().toString();
		stripeFive.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(stripeColor, context));
		stripeFiveVal = Utils.getToleranceValueByColorName(stripeColor, context);
		
		stripeColor = sixthStripeSpinner.getSelectedItem().toString();
		stripeSix.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(stripeColor, context));
		stripeSixVal = Utils.getPPMValueByColorName(stripeColor, context);
	}
	
	/**
	 * Forms a three-digit base from the first three bands and scales it by the multiplier. For
	 * example, digits 4, 7 and 0 with a multiplier of 10 give (4*100 + 7*10 + 0) * 10 = 4700. The
	 * product is a float, so a non-integer multiplier can give a non-integer resistance.
	 */
	void calculateCodeResistorSixColor(int firstStripeVal, int secondStripeVal, int thirdStripeVal, 
			float fourthStripeVal,
			String fifthStripeVal,
			int sixthStripeVal){		
		float resistance = (firstStripeVal * 100 + secondStripeVal * 10 + thirdStripeVal) * fourthStripeVal;
		
		// Coefficient text is built only for a positive value; zero or below leaves ppm empty. The
		// newline before it is still appended, so the result text always has a second line, even
		// if it is blank.
		String ppm = "";
		if(sixthStripeVal > 0){
			ppm = String.valueOf(sixthStripeVal) + " " + resources.getString(R.string.ppm);
		}
		
		// The shown text is the formatted resistance with the ohm unit string, a space, the
		// tolerance string as given, a newline, then the ppm text.
		String res = Utils.getFormattedResult(resistance, resources.getString(R.string.ohm)) + " " + fifthStripeVal + "\n" + ppm;
		
		resultTextView.setText(res);
		// Once the text is set, the scroll view moves to the result view's top edge so the answer
		// comes into view.
		ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, resultTextView.getTop());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Only the home item is handled here: it finishes this activity and reports the event as
	    // consumed. Any other item goes to the superclass.
	    switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
}
