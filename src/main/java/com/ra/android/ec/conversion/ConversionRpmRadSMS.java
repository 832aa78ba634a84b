/*
 * Converts a rotational speed and a radius into the other three of rpm, radians per second, metres
 * per second and feet per second, and shows each result as a label/value row. onCreate builds the
 * two unit spinners, loads a banner ad when the app is not upgraded, and wires the Calculate
 * button to conversionRPMRadMeters. That method reads both fields, converts the radius to metres,
 * picks a formula branch from the speed unit, and appends rows through addResultTableRow. Spinner
 * positions are mapped to unit constants by index alone, so the order of items added in onCreate
 * must match the if-chains in the conversion method. Parse failures propagate to the click
 * handler, which hides the result panel and shows an error dialog.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

import java.util.ArrayList;

public class ConversionRpmRadSMS extends ActionBarActivity {
	/**
	 * Holds the activity so the anonymous click listener can pass a Context to the error dialog;
	 * inside the listener, this would be the listener object.
	 */
	Context context;
	EditText revolutionEditText;
	EditText radiusEditText;
	InputMethodManager inputMethodManager;
	Spinner revolutionSpinner;
	Spinner radiusSpinner;
	Resources resources;
	Button convert;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.conversion_rpm_rad_s_m_s);
		setTitle(R.string.conversion_rpm_rad_s_m_s);
		
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// Upgraded users get the ad container collapsed. Otherwise an ad view is inflated into it
		// and kept GONE until onAdLoaded fires, so a failed or pending request never leaves an
		// empty banner taking space.
		if(Preferences.getIsUpgraded(getBaseContext())){
			adLayout.setVisibility(View.GONE);
		}else{
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater adServiceInflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adView = adServiceInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);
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
			AdRequest adRequest = new AdRequest.Builder()
			.build();
			mAdView.loadAd(adRequest);
		}
		
		resources = getResources();
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		revolutionEditText = (EditText)findViewById(R.id.revolution);
		radiusEditText = (EditText)findViewById(R.id.radius);
		revolutionSpinner=(Spinner)findViewById(R.id.revolution_units_spinner);
		radiusSpinner=(Spinner)findViewById(R.id.radius_units_spinner);
		convert = (Button)findViewById(R.id.calculate);
		
		// Item order here fixes spinner positions 0 to 3, which conversionRPMRadMeters maps to
		// unit constants by index. Reordering or inserting entries means changing that mapping
		// too.
		ArrayList<String> revolutionTypeArray = new ArrayList<String>();
		revolutionTypeArray.add(resources.getString(R.string.rpm));
		revolutionTypeArray.add(resources.getString(R.string.rad_per_sec));
		revolutionTypeArray.add(resources.getString(R.string.meters_per_sec));
		revolutionTypeArray.add(resources.getString(R.string.feet_per_sec));
		ArrayAdapter<String> revolutionTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, revolutionTypeArray);
		revolutionTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
		revolutionSpinner.setAdapter(revolutionTypeAdapter);
		
		// Positions 0 to 3 map, in this order, to metres, centimetres, feet and inches in the
		// radius if-chain of conversionRPMRadMeters.
		ArrayList<String> radiusTypeArray = new ArrayList<String>();
		radiusTypeArray.add(resources.getString(R.string.meters));
		radiusTypeArray.add(resources.getString(R.string.centi_meters));
		radiusTypeArray.add(resources.getString(R.string.feets));
		radiusTypeArray.add(resources.getString(R.string.inch));
		ArrayAdapter<String> radiusTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, radiusTypeArray);
		radiusTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
		radiusSpinner.setAdapter(radiusTypeAdapter);
		
		convert.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
							// Any exception from the conversion lands here, including
							// NumberFormatException from non-numeric text. Hiding the panel keeps
							// a cleared or partly filled table from showing behind the dialog.
							try {
								conversionRPMRadMeters();
							} catch (Exception e) {
								e.printStackTrace();
								LinearLayout resultParentLayout = 
										(LinearLayout)findViewById(R.id.result_layout);
								resultParentLayout.setVisibility(View.GONE);
								Utils.showErrorDialog(context, R.string.invalid_parameters);
							}
					}
				});
	}
	/**
	 * Shows the panel and clears the table before validation, so an empty field or a parse error
	 * leaves it empty and hidden. A zero radius in the m/s or ft/s branches divides doubles by
	 * zero, which gives Infinity or NaN rather than an exception.
	 */
	void conversionRPMRadMeters() {
		LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
		resultParentLayout.setVisibility(View.VISIBLE);
		TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
		resultTableLayout.removeAllViews();
		// getCurrentFocus can return null when no view has focus. The resulting exception is
		// swallowed so that hiding the keyboard never stops the calculation.
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e) {
		}
		if((revolutionEditText.getText().toString().trim().length() == 0) 
				|| (radiusEditText.getText().toString().trim().length() == 0)){
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{
			int pos = revolutionSpinner.getSelectedItemPosition();
			int revolutionsUnits = Utils.REVOLUTIONS_UNITS_RPM;
			if(pos == 0){
				revolutionsUnits = Utils.REVOLUTIONS_UNITS_RPM;
			}else if(pos == 1){
				revolutionsUnits = Utils.REVOLUTIONS_UNITS_RADIANS_PER_SECOND;
			}else if(pos == 2){
				revolutionsUnits = Utils.REVOLUTIONS_UNITS_METERS_PER_SECOND;
			}else{
				revolutionsUnits = Utils.REVOLUTIONS_UNITS_FEETS_PER_SECOND;
			}
			pos = radiusSpinner.getSelectedItemPosition();
			int radiusUnits = Utils.RADIUS_UNITS_METER;
			if(pos == 0){
				radiusUnits = Utils.RADIUS_UNITS_METER;
			}else if(pos == 1){
				radiusUnits = Utils.RADIUS_UNITS_CENTI_METER;
			}else if(pos == 2){
				radiusUnits = Utils.RADIUS_UNITS_FEETS;
			}else{
				radiusUnits = Utils.RADIUS_UNITS_INCH;
			}
			double revolutions = Double.parseDouble(revolutionEditText
					.getText().toString().trim());
			double radius = Double.parseDouble(radiusEditText
					.getText().toString().trim());
			// radius is normalised to meters
			if(radiusUnits == Utils.RADIUS_UNITS_CENTI_METER){
				// Example: 50 cm becomes 0.5 m, 2 ft becomes 0.6096 m and 10 in becomes 0.254 m.
				// Metres pass through unchanged.
				radius = radius/100;
			}else if(radiusUnits == Utils.RADIUS_UNITS_FEETS){
				radius = (radius * 0.3048);
			}else if(radiusUnits == Utils.RADIUS_UNITS_INCH){
				radius = (radius * 0.0254);
			}
			if( revolutionsUnits == Utils.REVOLUTIONS_UNITS_RPM){
				// 0.10472 is 2π/60 rounded, so the m/s value is about radius × rad/s. Example: 60
				// rpm at 0.5 m gives 6.2832 rad/s, 3.1416 m/s and about 10.307 ft/s.
				double radianPerSecond = (revolutions * 2 * Math.PI)/60;
				double metersPerSecond = (radius * revolutions * 0.10472);
				double feetsPerSecond = metersPerSecond * (3.28084);
				addResultTableRow(resultTableLayout, resources.getString(R.string.rad_per_sec), 
						Utils.getFormattedResult(radianPerSecond, ""));
				addResultTableRow(resultTableLayout, resources.getString(R.string.meters_per_sec), 
						Utils.getFormattedResult(metersPerSecond, ""));
				addResultTableRow(resultTableLayout, resources.getString(R.string.feet_per_sec), 
						Utils.getFormattedResult(feetsPerSecond, ""));
			}else if(revolutionsUnits == Utils.REVOLUTIONS_UNITS_RADIANS_PER_SECOND){
				// Converts to rpm first so the same 0.10472 factor gives m/s. Example: 6.2832
				// rad/s gives 60 rpm.
				double rpm = (revolutions * 60)/(2 * Math.PI);
				double metersPerSecond = (radius * rpm * 0.10472);
				double feetsPerSecond = metersPerSecond * (3.28084);
				addResultTableRow(resultTableLayout, resources.getString(R.string.rpm), 
						Utils.getFormattedResult(rpm, ""));
				addResultTableRow(resultTableLayout, resources.getString(R.string.meters_per_sec), 
						Utils.getFormattedResult(metersPerSecond, ""));
				addResultTableRow(resultTableLayout, resources.getString(R.string.feet_per_sec), 
						Utils.getFormattedResult(feetsPerSecond, ""));
			}else if(revolutionsUnits == Utils.REVOLUTIONS_UNITS_METERS_PER_SECOND){
				// The input here is a linear speed. Dividing it by the radius gives rad/s, and
				// dividing by 0.10472 × radius gives rpm. Example: 3.1416 m/s at 0.5 m gives
				// 6.2832 rad/s and 60 rpm.
				double rpm = revolutions/((0.10472)*radius);
				double radianPerSecond = revolutions/radius;
				double feetsPerSecond = revolutions*(3.28084);
				addResultTableRow(resultTableLayout, resources.getString(R.string.rpm), 
						Utils.getFormattedResult(rpm, ""));
				addResultTableRow(resultTableLayout, resources.getString(R.string.rad_per_sec), 
						Utils.getFormattedResult(radianPerSecond, ""));
				addResultTableRow(resultTableLayout, resources.getString(R.string.feet_per_sec), 
						Utils.getFormattedResult(feetsPerSecond, ""));
			}else if(revolutionsUnits ==  Utils.REVOLUTIONS_UNITS_FEETS_PER_SECOND){
				// 0.343569 is 0.10472 × 3.28084, needed because the speed is in feet per second
				// while the radius is in metres. Likewise, radius × 3.28084 turns the radius into
				// feet for the rad/s value.
				double rpm = revolutions/(0.343569*radius);
				double metersPerSecond = revolutions*0.3048;
				double radianPerSecond = revolutions/(radius * 3.28084);
				addResultTableRow(resultTableLayout, resources.getString(R.string.rpm), 
						Utils.getFormattedResult(rpm, ""));
				addResultTableRow(resultTableLayout, resources.getString(R.string.rad_per_sec), 
						Utils.getFormattedResult(radianPerSecond, ""));
				addResultTableRow(resultTableLayout, resources.getString(R.string.meters_per_sec), 
						Utils.getFormattedResult(metersPerSecond, ""));
			}
			// Scrolls so the freshly filled table sits near the top of the scroll view.
			final ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTableLayout.getTop()+3);
		}
		
	}
	/**
	 * Inflates one label/value row and appends it. Rows pile up until the caller clears the table
	 * with removeAllViews. Inflating with a null parent means the root layout_ attributes of the
	 * row XML are not applied.
	 */
	void addResultTableRow(TableLayout tableLayout, String label, String value) {

		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rowView = inflater.inflate(R.layout.result_table_row, null);

		TextView labelView = (TextView) rowView.findViewById(R.id.label);
		TextView valueView = (TextView) rowView.findViewById(R.id.value);
		labelView.setText(label);
		valueView.setText(value);
		rowView.setBackgroundResource(R.color.background_color);
		tableLayout.addView(rowView);
		
	}
	/**
	 * The home item is the up arrow enabled in onCreate, and it simply closes this activity. Any
	 * other item goes to the base class.
	 */
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}
}
