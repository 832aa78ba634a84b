/*
 * Runs a screen that computes the voltage drop from a length, resistance and current, and
 * expresses it as a percentage of a supply voltage. The button listener calls
 * calculateVoltageDrop, which hides the keyboard, requires all four fields, parses them and writes
 * one line combining volts and percentage. Parse errors thrown there are caught by the listener,
 * which clears the result and shows an error dialog. Ads are requested only when the upgrade
 * preference is unset, and the ad view appears only after it loads.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class VoltageDrop extends ActionBarActivity {

	/**
	 * Assigned this activity in onCreate so the click listener and the calculation can open error
	 * dialogs with it.
	 */
	Context context;
	EditText lengthEditText, resistanceEditText, currentEditText, voltageEditText;
	TextView resultTextView;
	InputMethodManager inputMethodManager;
	Button calculateButton;
	Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voltage_drop);

        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        if (Preferences.getIsUpgraded(getBaseContext())) {
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View adLayoutView = inflater.inflate(R.layout.ad_layout, null);
            adLayout.addView(adLayoutView);

            final AdView mAdView = (AdView) adLayoutView.findViewById(R.id.adView);
            // Hidden until onAdLoaded fires, so an ad that never loads leaves no gap.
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

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setElevation(0);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.cal_of_voltage_drop);

        resources = getResources();
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        lengthEditText = (EditText) findViewById(R.id.length);
        resistanceEditText = (EditText) findViewById(R.id.resistance);
		currentEditText = (EditText) findViewById(R.id.current);
    	voltageEditText = (EditText) findViewById(R.id.voltage);
		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);
		calculateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// NumberFormatException from parsing lands here, replacing the result with the
				// invalid_parameters dialog.
				try{
				calculateVoltageDrop();
				} catch(Exception e) {
					e.printStackTrace();
                    resultTextView.setText("");
                    Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	void calculateVoltageDrop() {
		try{
			// getCurrentFocus() is null when nothing is focused; the catch below then skips only
			// the keyboard step.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch(Exception e){
			// no focused view
		}
		// All four fields must be non-blank before parsing, including the supply voltage, which is
		// used only for the percentage.
		if (lengthEditText.getText().toString().trim().length() == 0 || resistanceEditText.getText().toString().trim().length() == 0 || currentEditText.getText().toString().trim().length() == 0 || voltageEditText.getText().toString().trim().length() == 0) {
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
			return;
		}
		
		double length = Double.parseDouble(lengthEditText.getText().toString().trim());
		double resistance = Double.parseDouble(resistanceEditText.getText().toString().trim());
		double current = Double.parseDouble(currentEditText.getText().toString().trim());
		double voltage = Double.parseDouble(voltageEditText.getText().toString().trim());

		// The product is doubled and divided by 1000. Example: length 50, resistance 10, current 5
		// gives 2 * 50 * 10 * 5 / 1000 = 5 volts.
		double voltageDrop = 2.0 * length * resistance * current / 1000.0;
		
		// Example: a 5 volt drop on a 230 volt supply gives 5 / 230 * 100, about 2.17 percent.
		double voltageDropPercentage = (voltageDrop / voltage) * 100.0;
		
		// The result reads as the drop symbol, " = ", the formatted volts, then the formatted
		// percentage in square brackets.
		resultTextView.setText(resources.getString(R.string.voltage_drop_symbol)+" = " + Utils.getFormattedResult(voltageDrop, resources.getString(R.string.voltage_unit_volts)) + "  [" + Utils.getFormattedResult(voltageDropPercentage, resources.getString(R.string.percentage)) + "]");
		((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0, resultTextView.getTop());
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
	}

}
