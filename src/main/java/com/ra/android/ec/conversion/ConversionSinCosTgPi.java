/*
 * Converts one angle-related value into the others: an angle in degrees or radians, or a sine,
 * cosine or tangent, becomes the angle in both units plus the remaining trigonometric functions.
 * onCreate fills a five-entry spinner, and the Calculate button dispatches on its position to one
 * of five conversion methods. Each method checks the single input field, computes with
 * java.lang.Math and rebuilds the result table through addResultTableRow. The inverse methods use
 * asin, acos or atan, so they return only the principal angle. A non-numeric entry throws inside
 * the chosen method and is caught by the click handler, which hides the result panel and shows an
 * error dialog.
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

public class ConversionSinCosTgPi extends ActionBarActivity {
	/**
	 * Kept so the anonymous click listener can hand the activity to the error dialog, since this
	 * inside the listener is not a Context.
	 */
	Context context;
	EditText value;
	InputMethodManager inputMethodManager;
	Spinner trigonometricSpinner;
	Resources resources;
	Button convert;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversion_sin_cos_tg_pi);
		
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// When the app is not upgraded, the ad view stays GONE until an ad actually loads and goes
		// back to GONE if loading fails.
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

		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		// The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
		// activity.
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.conversion_sin_cos_tg_pi);
		
		resources = getResources();
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		value = (EditText)findViewById(R.id.value);
		convert = (Button)findViewById(R.id.calculate);
		trigonometricSpinner=(Spinner)findViewById(R.id.spinner);
		// Entry order fixes spinner positions 0 to 4 that the click handler dispatches on, so
		// changing it means changing that if-chain.
		ArrayList<String> typeArray = new ArrayList<String>();
		typeArray.add(resources.getString(R.string.pi_in_degrees));
		typeArray.add(resources.getString(R.string.pi_in_radians));
		typeArray.add(resources.getString(R.string.sin_pi));
		typeArray.add(resources.getString(R.string.cos_pi));
		typeArray.add(resources.getString(R.string.tan_pi));
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, typeArray);
		typeAdapter.setDropDownViewResource(R.layout.spinner_item);
		trigonometricSpinner.setAdapter(typeAdapter);
		
		convert.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try{
							int pos = trigonometricSpinner.getSelectedItemPosition();
							if( pos == 0){
								conversionFromDegree();
							}else if(pos == 1){
								conversionFromRad();
							}else if(pos == 2){
								conversionFromSin();
							}else if(pos == 3){
								conversionFromCos();
							}else{
								conversionFromTan();
							}
						}catch (Exception e) {
							// Each conversion method clears the table only after parsing succeeds,
							// so a parse failure would leave earlier rows showing. Hiding the
							// panel here prevents that.
							LinearLayout resultParentLayout = 
									(LinearLayout)findViewById(R.id.result_layout);
							resultParentLayout.setVisibility(View.GONE);
							e.printStackTrace();
							Utils.showErrorDialog(context, R.string.invalid_parameters);
						}
					}
				});
	}
	/**
	 * Treats the input as degrees and shows radians plus sin, cos and tan. Example: 30 gives
	 * 0.5236 rad, sin 0.5, cos 0.8660 and tan 0.5774. The radian value for 90 is only a double
	 * approximation of π/2, so tan at 90 degrees is a very large finite number rather than
	 * infinity.
	 */
	void conversionFromDegree() {
		
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e) {
		}
		// Empty or whitespace-only input gets the enter-all-parameters dialog. Non-numeric text
		// instead throws from parseDouble and is handled by the click listener.
		if(value.getText().toString().trim().length() == 0){
			LinearLayout resultParentLayout = 
					(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{
			double degreeVal = Double.parseDouble(value
					.getText().toString().trim());
			double rad = Math.toRadians(degreeVal);
			double sinPi = Math.sin(rad);
			double cosPi = Math.cos(rad);
			double tanPi = Math.tan(rad);
			LinearLayout resultParentLayout = 
					(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			addResultTableRow(resultTableLayout, resources.getString(R.string.pi_rad), 
					Utils.getFormattedResult(rad, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.sin_pi), 
					Utils.getFormattedResult(sinPi, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.cos_pi), 
					Utils.getFormattedResult(cosPi, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.tan_pi), 
					Utils.getFormattedResult(tanPi, ""));
			final ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTableLayout.getTop()+3);
		}
	}

	/**
	 * Treats the input as radians and shows degrees plus sin, cos and tan. For example, 0.5 gives
	 * 28.648 degrees, sin 0.4794 and cos 0.8776. Any angle is accepted; only NaN or infinity gets
	 * the invalid-parameters dialog and a hidden panel.
	 */
	void conversionFromRad() {
		final LinearLayout resultParentLayout = 
				(LinearLayout)findViewById(R.id.result_layout);
			
			try {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);
			}catch (Exception e) {
			}
			if(value.getText().toString().trim().length() == 0){
				resultParentLayout.setVisibility(View.GONE);
				Utils.showErrorDialog(this, R.string.enter_all_parameters);
			}else{
				double radVal = Double.parseDouble(value
						.getText().toString().trim());
				// Double.parseDouble accepts the literal strings NaN and Infinity without
				// throwing, so this check is what stops such entries.
				if(Double.isNaN(radVal) || Double.isInfinite(radVal)){
					Utils.showErrorDialog(this, R.string.invalid_parameters);
					resultParentLayout.setVisibility(View.GONE);
				}else{
					double degree = Math.toDegrees(radVal);
					double sinPi = Math.sin(radVal);
					double cosPi = Math.cos(radVal);
					double tanPi = Math.tan(radVal);
					resultParentLayout.setVisibility(View.VISIBLE);
					TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
					resultTableLayout.removeAllViews();
					addResultTableRow(resultTableLayout, resources.getString(R.string.pi_deg), 
							Utils.getFormattedResult(degree, ""));
					addResultTableRow(resultTableLayout, resources.getString(R.string.sin_pi), 
							Utils.getFormattedResult(sinPi, ""));
					addResultTableRow(resultTableLayout, resources.getString(R.string.cos_pi), 
							Utils.getFormattedResult(cosPi, ""));
					addResultTableRow(resultTableLayout, resources.getString(R.string.tan_pi), 
							Utils.getFormattedResult(tanPi, ""));
					final ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
					scrollView.scrollTo(0, resultTableLayout.getTop()+3);
				}
		}
	}
	/**
	 * Treats the input as a sine and recovers the angle with asin, whose range is −90 to 90
	 * degrees. Example: 0.5 gives 30 degrees, 0.5236 rad, cos 0.8660 and tan 0.5774. A value
	 * outside −1 to 1 makes asin return NaN without throwing, so the table is still shown, built
	 * from NaN values.
	 */
	void conversionFromSin() {
		
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e) {
		}
		if(value.getText().toString().trim().length() == 0){
			LinearLayout resultParentLayout = 
					(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{
			double sinVal = Double.parseDouble(value
					.getText().toString().trim());
			double radVal = Math.asin(sinVal);
			double degree = Math.toDegrees(radVal);
			double cosPi = Math.cos(radVal);
			// At sin 1 the angle is π/2 only as a double, so tan is a huge finite value rather
			// than infinity.
			double tanPi = Math.tan(radVal);
			LinearLayout resultParentLayout = 
					(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			addResultTableRow(resultTableLayout, resources.getString(R.string.pi_deg), 
					Utils.getFormattedResult(degree, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.pi_rad), 
					Utils.getFormattedResult(radVal, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.cos_pi), 
					Utils.getFormattedResult(cosPi, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.tan_pi), 
					Utils.getFormattedResult(tanPi, ""));
			final ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTableLayout.getTop()+3);
		}
	}
	/**
	 * Treats the input as a cosine and recovers the angle with acos, whose range is 0 to 180
	 * degrees. Example: 0.5 gives 60 degrees, 1.0472 rad, sin 0.8660 and tan 1.7321, while −0.5
	 * gives 120 degrees and tan −1.7321. A value outside −1 to 1 yields NaN without an exception.
	 */
	void conversionFromCos() {
		
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e) {
		}
		if(value.getText().toString().trim().length() == 0){
			LinearLayout resultParentLayout = 
					(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{
			double cosVal = Double.parseDouble(value
					.getText().toString().trim());
			double radVal = Math.acos(cosVal);
			double degree = Math.toDegrees(radVal);
			double sinPi = Math.sin(radVal);
			// Cos 0 gives an angle of 90 degrees, where tan comes out huge but finite.
			double tanPi = Math.tan(radVal);
			LinearLayout resultParentLayout = 
					(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			addResultTableRow(resultTableLayout, resources.getString(R.string.pi_deg), 
					Utils.getFormattedResult(degree, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.pi_rad), 
					Utils.getFormattedResult(radVal, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.sin_pi), 
					Utils.getFormattedResult(sinPi, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.tan_pi), 
					Utils.getFormattedResult(tanPi, ""));
			final ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTableLayout.getTop()+3);
		}
	}
	/**
	 * Treats the input as a tangent and recovers the angle with atan, which takes any value and
	 * returns between −90 and 90 degrees. Example: 1 gives 45 degrees, 0.7854 rad, and sin and cos
	 * both 0.7071. An entry of Infinity parses and maps to 90 degrees.
	 */
	void conversionFromTan() {
		
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e) {
		}
		if(value.getText().toString().trim().length() == 0){
			LinearLayout resultParentLayout = 
					(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{
			double tanVal = Double.parseDouble(value
					.getText().toString().trim());
			double radVal = Math.atan(tanVal);
			double degree = Math.toDegrees(radVal);
			double sinPi = Math.sin(radVal);
			double cosPi = Math.cos(radVal);
			LinearLayout resultParentLayout = 
					(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			addResultTableRow(resultTableLayout, resources.getString(R.string.pi_deg), 
					Utils.getFormattedResult(degree, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.pi_rad), 
					Utils.getFormattedResult(radVal, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.sin_pi), 
					Utils.getFormattedResult(sinPi, ""));
			addResultTableRow(resultTableLayout, resources.getString(R.string.cos_pi), 
					Utils.getFormattedResult(cosPi, ""));
			final ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultTableLayout.getTop()+3);
		}
	}
	/**
	 * Builds one label/value row from the shared row layout and appends it. Callers clear the
	 * table first, so each calculation shows only its own rows.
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
	 * Closes the screen on the up arrow and passes every other item to the base class.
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
