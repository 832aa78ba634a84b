/*
 * Shows a three-phase motor diagram by loading the motor layout that the motor calculators use and
 * hiding the input rows, calculate button and result text it looks up, which leaves the two image
 * views and the ad area visible. All setup happens once in onCreate. After that, the only handled
 * interaction is the action bar Up button, which closes the screen. Whether ads load depends on
 * the upgrade preference read at creation time.
 */
package com.ra.android.ec.motor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;

/**
 * Displays 3 phase motor diagram.
 * 
 */
public class DiagramThreePhaseMotor extends ActionBarActivity {

	/**
	 * Bound to the layout's single_phase_image views, which this screen keeps visible, unlike
	 * MaximumTorque, which hides them.
	 */
	ImageView threePhaseImageOne;
	ImageView threePhaseImageTwo;
	TextView resultTextView;
	Button calculateButton;
	RelativeLayout typeCurrentLayout;
	TableRow cosPiLayout;
	TableRow cosPiLayoutnumberOfPoles;
	TableRow absorptionLayout;
	TableRow powerLayout;
	TableRow frequencyLayout;
	TableRow voltageLayout;
	TableRow calculateLayout;
	TableRow singlePhaseLayout;
	TableRow singlePhaseTextLayout;
	TableRow numberOfPoles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setTitle(R.string.diagram_three_phase_motor);
		setContentView(R.layout.motor);

		// Ads
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// Upgraded users get the ad container set GONE; otherwise an ad view is inflated into it
		// and a request is sent.
		if (Preferences.getIsUpgraded(this.getBaseContext()))
			adLayout.setVisibility(RelativeLayout.GONE);
		else {
			adLayout.setVisibility(RelativeLayout.VISIBLE);
			final View adView = ((LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.ad_layout, null);
			adLayout.addView(adView);
			final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
			// The ad stays GONE until onAdLoaded fires, so a failed load leaves no empty banner
			// space.
			mAdView.setVisibility(AdView.GONE);
			mAdView.setAdListener(new AdListener() {
				public void onAdLoaded() {
					mAdView.setVisibility(AdView.VISIBLE);
				}

				public void onAdFailedToLoad(int adErrorCode) {
					mAdView.setVisibility(AdView.GONE);
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}

		// The shared layout carries inputs for several motor calculations; each row not used for
		// the diagram is set GONE so it takes no space.
		numberOfPoles = (TableRow) findViewById(R.id.number_of_poles_layout);
		numberOfPoles.setVisibility(TableRow.GONE);

		calculateLayout = (TableRow) findViewById(R.id.calculate_layout);
		calculateLayout.setVisibility(TableRow.GONE);

		typeCurrentLayout = (RelativeLayout) findViewById(R.id.type_layout);
		typeCurrentLayout.setVisibility(TableRow.GONE);

		voltageLayout = (TableRow) findViewById(R.id.voltage_layout);
		voltageLayout.setVisibility(TableRow.GONE);

		absorptionLayout = (TableRow) findViewById(R.id.absorption_layout);
		absorptionLayout.setVisibility(TableRow.GONE);

		cosPiLayout = (TableRow) findViewById(R.id.cos_pi_layout);
		cosPiLayout.setVisibility(TableRow.GONE);

		singlePhaseLayout = (TableRow) findViewById(R.id.single_phase_voltage_layout);
		singlePhaseLayout.setVisibility(TableRow.GONE);

		singlePhaseTextLayout = (TableRow) findViewById(R.id.single_phase_text_layout);
		singlePhaseTextLayout.setVisibility(TableRow.GONE);

		frequencyLayout = (TableRow) findViewById(R.id.frequency_layout);
		frequencyLayout.setVisibility(TableRow.GONE);

		powerLayout = (TableRow) findViewById(R.id.power_layout);
		powerLayout.setVisibility(TableRow.GONE);

		calculateButton = (Button) findViewById(R.id.calculate);
		calculateButton.setVisibility(TableRow.GONE);

		resultTextView = (TextView) findViewById(R.id.result);
		resultTextView.setVisibility(TableRow.GONE);

		// These two images are never hidden, so they remain the visible content of the screen.
		threePhaseImageOne = (ImageView) findViewById(R.id.single_phase_image_one);
		threePhaseImageTwo = (ImageView) findViewById(R.id.single_phase_image_two);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// Up in the action bar finishes the activity and reports the item as handled; any other
		// item goes to the superclass, whose result is returned.
		case android.R.id.home: {
			finish();
		}
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
