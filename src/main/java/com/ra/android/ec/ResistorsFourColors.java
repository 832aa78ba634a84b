/*
 * Presents a four-band resistor color calculator. Four spinners pick two digit colors, a
 * multiplier color and a tolerance color, and each choice is shown as a colored stripe. Every
 * spinner selection runs UpdateUI, which re-reads all four spinners, repaints the stripe views and
 * stores the looked-up values in the stripe fields. The calculate button passes those stored
 * fields to calculateCodeResistorFourColor, which forms the resistance, writes it with the
 * tolerance into the result view and scrolls to it. When the app is not upgraded, a banner ad is
 * also requested and stays hidden until it loads.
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
import java.util.List;

public class ResistorsFourColors extends ActionBarActivity {

	/**
	 * Used to read the spinner color labels and the ohm unit string.
	 */
	Resources resources;

	/**
	 * Set to this activity in onCreate before any listener is attached, so every Utils lookup in
	 * UpdateUI receives a valid context.
	 */
	Context context;

	Spinner firstStripeSpinner;

	Spinner secondStripeSpinner;

	Spinner thirdStripeSpinner;

	Spinner fourthStripeSpinner;

	/**
	 * These defaults correspond to each spinner's first entry: black for stripes one to three and
	 * gold for the tolerance. A calculation before any UpdateUI run uses them.
	 */
	int stripeOneVal = Utils.BLACK_SIGNIFICANT_VALUE;

	int stripeTwoVal = Utils.BLACK_SIGNIFICANT_VALUE;

	/**
	 * The multiplier is kept as a float, so the resistance multiplied from it in
	 * calculateCodeResistorFourColor is a float too.
	 */
	float stripeThreeVal = Utils.BLACK_MULTIPLIER_VALUE;

	String stripeFourVal = Utils.GOLD_TOLERANCE_VALUE;

	Button calculateButton;

	TextView resultTextView;
	
	ImageView imageView;

	/**
	 * Stripe views that UpdateUI repaints with the background resource Utils returns for the
	 * selected color name.
	 */
	TextView stripeOne;

	TextView stripeTwo;

	TextView stripeThree;

	TextView stripeFour;

	/**
	 * Both rows are hidden in onCreate and are not touched again here.
	 */
	TableRow fifthLayout;

	TableRow sixthLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resis_four_colors);

		// check if it's upgraded version, or how, and show AdMob layout
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// In an upgraded install the ad container is collapsed and no ad request is made.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			// version is upgraded
			adLayout.setVisibility(View.GONE);
		}
		else {
			// version is free. Show ad layout
			adLayout.setVisibility(View.VISIBLE);
			final LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The ad row is inflated without a parent and then attached to the container by hand.
			final View adRow = mInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adRow);
			// ad view
			final AdView mAdView = (AdView) adRow.findViewById(R.id.adView);
			// The ad starts out gone, so an ad that never loads takes up no space.
			mAdView.setVisibility(View.GONE);
			// set ad listener
			mAdView.setAdListener(new AdListener() {
				@Override
			    public void onAdLoaded() {
					// Made visible only once an ad has actually arrived.
					mAdView.setVisibility(View.VISIBLE);
			    }
				
				@Override
			    public void onAdFailedToLoad(int errorCode) {
					// A failed load keeps the view gone.
					mAdView.setVisibility(View.GONE);
			    }
			});
			// create ad request
			final AdRequest adRequest = new AdRequest.Builder()
		    .build();
			mAdView.loadAd(adRequest);
		}

		// Up navigation enabled here is handled by the home case in onOptionsItemSelected.
		final ActionBar actionBar = getSupportActionBar();
		// set elevation
		actionBar.setElevation(0.0f);

		// show the up button in the action bar
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.code_resistors_four_colors);

		// get resources
		resources = getResources();

		// context
		context = this;

		// hide other layouts
		final TextView stripeThreeView = (TextView) findViewById(R.id.diode_stripe_three);
		// The layout's third and fourth stripe views and their spacers are hidden. The fifth and
		// sixth stripe views stand in for this screen's multiplier and tolerance stripes instead.
		stripeThreeView.setVisibility(View.GONE);
		final TextView stripeThreeViewSpace = (TextView) findViewById(R.id.diode_stripe_three_space);
		stripeThreeViewSpace.setVisibility(View.GONE);
		final TextView stripeFourView = (TextView) findViewById(R.id.diode_stripe_four);
		stripeFourView.setVisibility(View.GONE);
		final TextView stripeFourViewSpace = (TextView) findViewById(R.id.diode_stripe_four_space);
		stripeFourViewSpace.setVisibility(View.GONE);

		// initialize views
		stripeOne = (TextView) findViewById(R.id.diode_stripe_one);
		stripeTwo = (TextView) findViewById(R.id.diode_stripe_two);
		// stripeThree and stripeFour are bound to the fifth and sixth stripe views, not to the
		// third and fourth ones hidden above.
		stripeThree = (TextView) findViewById(R.id.diode_stripe_five);
		stripeFour = (TextView) findViewById(R.id.diode_stripe_six);

		// initialize spinners
		firstStripeSpinner = (Spinner) findViewById(R.id.first_stripe_spinner);
		// create adapter for spinner
		List<String> list = new ArrayList<String>();
		// add items into the list
		list.add(resources.getString(R.string.black));
		list.add(resources.getString(R.string.brown));
		list.add(resources.getString(R.string.red));
		list.add(resources.getString(R.string.orange));
		list.add(resources.getString(R.string.yellow));
		list.add(resources.getString(R.string.green));
		list.add(resources.getString(R.string.blue));
		list.add(resources.getString(R.string.violet));
		list.add(resources.getString(R.string.gray));
		list.add(resources.getString(R.string.white));
		// create adapter
		final ArrayAdapter<String> firstStripeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		// The closed spinner uses the platform item layout, while the open drop-down uses the
		// app's own row layout.
		firstStripeAdapter.setDropDownViewResource(R.layout.spinner_item);
		firstStripeSpinner.setAdapter(firstStripeAdapter);
		
		// initialize spinners
		secondStripeSpinner = (Spinner) findViewById(R.id.second_stripe_spinner);
		// create adapter for spinner
		list = new ArrayList<String>();
		// add items into the list
		list.add(resources.getString(R.string.black));
		// A new list is built for each spinner because ArrayAdapter keeps the list it is given as
		// its data. Appending to the first list would have changed the first spinner's entries as
		// well.
		list.add(resources.getString(R.string.brown));
		list.add(resources.getString(R.string.red));
		list.add(resources.getString(R.string.orange));
		list.add(resources.getString(R.string.yellow));
		list.add(resources.getString(R.string.green));
		list.add(resources.getString(R.string.blue));
		list.add(resources.getString(R.string.violet));
		list.add(resources.getString(R.string.gray));
		list.add(resources.getString(R.string.white));
		// create adapter
		final ArrayAdapter<String> secondStripeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		secondStripeAdapter.setDropDownViewResource(R.layout.spinner_item);
		secondStripeSpinner.setAdapter(secondStripeAdapter);
		
		// initialize spinners
		thirdStripeSpinner = (Spinner) findViewById(R.id.third_stripe_spinner);
		// create adapter for spinner
		list = new ArrayList<String>();
		// add items into the list
		list.add(resources.getString(R.string.black));
		list.add(resources.getString(R.string.brown));
		list.add(resources.getString(R.string.red));
		list.add(resources.getString(R.string.orange));
		list.add(resources.getString(R.string.yellow));
		list.add(resources.getString(R.string.green));
		list.add(resources.getString(R.string.blue));
		list.add(resources.getString(R.string.violet));
		// The multiplier list ends with silver and gold instead of gray and white, so it has the
		// same ten-entry length but different colors at positions 8 and 9.
		list.add(resources.getString(R.string.silver));
		list.add(resources.getString(R.string.gold));
		// create adapter
		final ArrayAdapter<String> thirdStripeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		thirdStripeAdapter.setDropDownViewResource(R.layout.spinner_item);
		thirdStripeSpinner.setAdapter(thirdStripeAdapter);
		
		// initialize spinners
		fourthStripeSpinner = (Spinner) findViewById(R.id.fourth_stripe_spinner);
		// create adapter for spinner
		list = new ArrayList<String>();
		// add items into the list
		list.add(resources.getString(R.string.gold));
		// Gold is first, so the spinner's initial selection matches the GOLD_TOLERANCE_VALUE
		// default of stripeFourVal.
		list.add(resources.getString(R.string.silver));
		list.add(resources.getString(R.string.none));
		// create adapter
		final ArrayAdapter<String> fourthStripeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		fourthStripeAdapter.setDropDownViewResource(R.layout.spinner_item);
		fourthStripeSpinner.setAdapter(fourthStripeAdapter);

		// get layouts
		fifthLayout = (TableRow) findViewById(R.id.fifth_lay);
		// These rows are hidden so that only the four-stripe controls remain on this screen.
		fifthLayout.setVisibility(View.GONE);
		sixthLayout = (TableRow) findViewById(R.id.sixth_lay);
		sixthLayout.setVisibility(View.GONE);

		// get button
		calculateButton = (Button) findViewById(R.id.calculate);

		// get result
		resultTextView = (TextView) findViewById(R.id.result);
		
		// All four listeners call the same UpdateUI, which refreshes every stripe whichever
		// spinner changed.
		firstStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent,
					final View view, final int position, final long id) {
				UpdateUI();
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) { }
		});

		secondStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent,
					final View view, final int position, final long id) {
				UpdateUI();
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) { }
		});

		thirdStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent,
					final View view, final int position, final long id) {
				UpdateUI();
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) { }
		});

		fourthStripeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent,
					final View view, final int position, final long id) {
				UpdateUI();
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) { }
		});

		calculateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the fields last written by UpdateUI, not the spinners' current state read
				// directly.
				calculateCodeResistorFourColor(stripeOneVal, stripeTwoVal,
						stripeThreeVal, stripeFourVal);
			}
		});
	}

	/**
	 * Updates stripe colors and stored values from the selected spinner items.
	 */
	void UpdateUI() {
		// Spinner entries are the localized color strings, and Utils maps each back to a
		// background and a value by that name.
		final String firstStripeSpinnerText = firstStripeSpinner.getSelectedItem().toString();
		// set background
		stripeOne.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(firstStripeSpinnerText, context));
		// set significant value
		stripeOneVal = Utils.getSignificantValueByColorName(firstStripeSpinnerText, context);

		final String secondStripeSpinnerText = secondStripeSpinner.getSelectedItem().toString();
		stripeTwo.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(secondStripeSpinnerText, context));
		stripeTwoVal = Utils.getSignificantValueByColorName(secondStripeSpinnerText, context);

		final String thirdStripeSpinnerText = thirdStripeSpinner.getSelectedItem().toString();
		stripeThree.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(thirdStripeSpinnerText, context));
		// set multiplier value
		stripeThreeVal = Utils.getMultiplierValueByColorName(thirdStripeSpinnerText, context);

		final String fourthStripeSpinnerText = fourthStripeSpinner.getSelectedItem().toString();
		stripeFour.setBackgroundResource(Utils.getDiodeColorBackgroundByColorName(fourthStripeSpinnerText, context));
		// set tolerance value
		stripeFourVal = Utils.getToleranceValueByColorName(fourthStripeSpinnerText, context);
	}

	/**
	 * Computes the resistance from two significant digits and a multiplier
	 * and shows it with the tolerance.
	 */
	void calculateCodeResistorFourColor(final int firstStripeVal, final int secondStripeVal,
			final float thirdStripeVal, final String tolerance) {

		// The two digits form a two-digit number. For example, digits 4 and 7 give 4*10+7 = 47.
		final int tempInteger = firstStripeVal * 10 + secondStripeVal;

		// Continuing the example, a multiplier value of 100 gives 47 * 100 = 4700.0. The int is
		// widened to float before the multiplication.
		final float resistance = tempInteger * thirdStripeVal;

		// The formatted resistance with the ohm unit is followed by a space and the tolerance
		// string.
		resultTextView.setText(Utils.getFormattedResult(resistance, resources.getString(R.string.ohm)) + " " + tolerance);

		final ScrollView sc = (ScrollView) findViewById(R.id.scroll_view);

		// scroll down
		sc.scrollTo(0, resultTextView.getTop());
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean retValue;

		switch (item.getItemId()) {
		// The up button closes this activity. Any other item is passed to the superclass, whose
		// return value is returned.
		case android.R.id.home:
			finish();
			retValue = true;
			break;

		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}
}
