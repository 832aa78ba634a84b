/*
 * Shows a voltage-drop input screen: it builds the layout, shows a banner ad unless the app is
 * upgraded, and enables the "up" arrow in the action bar. It then binds the input views and fills
 * four unit spinners from string resources. Last, it ties the enabled state and default value of
 * the cos field to the current-type radio group. The radio state is applied once directly and then
 * again on every change of selection.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Section extends ActionBarActivity {

	/**
	 * Set in onCreate; each addItemsOn…Spinner method reads its labels through this field, so it
	 * must be assigned before those calls.
	 */
	Resources resources;
	RadioGroup radioGroup;
	RadioButton directCurrentButton, singlePhaseButton, threePhaseButton;
	EditText voltageEditView, loadEditView, lengthEditView, voltageDropEditView, cosPiEditView;
	TextView cosPiLabel, resultTextView;
	Spinner loadSpinner, lengthSpinner, voltageDropSpinner, conductorSpinner;
	Button calculateButton ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section);

        final RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad_layout);
        // Upgraded users get no ad container at all; the ad view is only inflated and requested
        // for everyone else.
        if (Preferences.getIsUpgraded(getBaseContext())) {
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            final View adView = inflater.inflate(R.layout.ad_layout, null);

            // Add the banner ad to the main layout
            adLayout.addView(adView);

            final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
            // Kept hidden until the listener reports a loaded ad, so a failed request leaves no
            // empty banner space.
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

    // The home-as-up arrow shown here is handled in onOptionsItemSelected, which closes the
    // screen.
    ActionBar actionBar = getSupportActionBar();
    actionBar.setElevation(0);
    actionBar.setDisplayHomeAsUpEnabled(true);


		resources = getResources();
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		directCurrentButton = (RadioButton) findViewById(R.id.direct_current);
		singlePhaseButton = (RadioButton) findViewById(R.id.single_phase);
		threePhaseButton = (RadioButton) findViewById(R.id.three_phase);

		voltageEditView = (EditText) findViewById(R.id.voltage);
		loadEditView = (EditText) findViewById(R.id.load);
		lengthEditView = (EditText) findViewById(R.id.length);
		voltageDropEditView = (EditText) findViewById(R.id.voltage_drop);
		cosPiEditView = (EditText) findViewById(R.id.cos_pi);
		cosPiLabel = (TextView) findViewById(R.id.cos_pi_label);

		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);

		// Each spinner's item positions follow the order of its add calls, so any code reading
		// getSelectedItemPosition depends on that order staying fixed.
		addItemsOnloadSpinner();
		addItemsOnlengthSpinner();
		addItemsOnvoltageDropSpinner();
		addItemsOnconductorSpinner();

    // The checked-change listener only fires on later changes, so this direct call makes the cos
    // field match whichever button the layout checks at start.
    radioButtonChangeAction();
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			    radioButtonChangeAction();
			}
		});
	}

  /**
   * Direct current disables the cos field and its label. Single phase and three phase enable them
   * and overwrite the field with 0.9 or 0.8, so any value the user typed is replaced whenever the
   * selection moves to one of these. If no button is checked (id -1), no branch matches and
   * nothing changes.
   */
  void radioButtonChangeAction() {
    if (radioGroup.getCheckedRadioButtonId() == R.id.direct_current) {
        cosPiEditView.setEnabled(false);
        cosPiEditView.setFocusable(false);
        cosPiLabel.setEnabled(false);
        cosPiLabel.setFocusable(false);
    }
    else if (radioGroup.getCheckedRadioButtonId() == R.id.single_phase) {
        cosPiEditView.setEnabled(true);
        // setFocusableInTouchMode(true) also makes the view focusable again, which undoes the
        // setFocusable(false) of the direct-current branch.
        cosPiEditView.setFocusableInTouchMode(true);
        cosPiLabel.setEnabled(true);
        cosPiLabel.setFocusable(true);
        cosPiEditView.setText("0.9");
    }
    else if (radioGroup.getCheckedRadioButtonId() == R.id.three_phase) {
        cosPiEditView.setEnabled(true);
        cosPiEditView.setFocusableInTouchMode(true);
        cosPiLabel.setEnabled(true);
        cosPiLabel.setFocusable(true);
        cosPiEditView.setText("0.8");
    }
  }

	/**
	 * Positions are 0 = watts, 1 = kilowatts, 2 = horse power. The closed spinner uses the
	 * platform item layout, and the drop-down uses the app's spinner_item layout.
	 */
	private void addItemsOnloadSpinner() {

		loadSpinner = (Spinner) findViewById(R.id.load_spinner);
		List<String> loadArray = new ArrayList<String>();
		loadArray.add(resources.getString(R.string.watts));
		loadArray.add(resources.getString(R.string.kilo_watts));
		loadArray.add(resources.getString(R.string.horse_power));

		ArrayAdapter<String> loadAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, loadArray);
		loadAdapter.setDropDownViewResource(R.layout.spinner_item);
		loadSpinner.setAdapter(loadAdapter);
	}

	/**
	 * Positions are 0 = meters, 1 = feet, 2 = yards.
	 */
	private void addItemsOnlengthSpinner() {

		lengthSpinner = (Spinner) findViewById(R.id.length_spinner);
		List<String> lengthArray = new ArrayList<String>();
		lengthArray.add(resources.getString(R.string.meters));
		lengthArray.add(resources.getString(R.string.feets));
		lengthArray.add(resources.getString(R.string.yards));

		ArrayAdapter<String> lengthAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lengthArray);
		lengthAdapter.setDropDownViewResource(R.layout.spinner_item);
		lengthSpinner.setAdapter(lengthAdapter);
	}

	/**
	 * Positions are 0 = volts, 1 = percentage.
	 */
	private void addItemsOnvoltageDropSpinner() {

		voltageDropSpinner = (Spinner) findViewById(R.id.voltage_drop_spinner);
		List<String> voltageDropArray = new ArrayList<String>();
		voltageDropArray.add(resources.getString(R.string.voltage_unit_volts));
		voltageDropArray.add(resources.getString(R.string.percentage));

		ArrayAdapter<String> voltageDropAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, voltageDropArray);
		voltageDropAdapter.setDropDownViewResource(R.layout.spinner_item);
		voltageDropSpinner.setAdapter(voltageDropAdapter);
	}

	/**
	 * Positions are 0 = copper, 1 = aluminum, 2 = silver.
	 */
	private void addItemsOnconductorSpinner() {

		conductorSpinner = (Spinner) findViewById(R.id.conductor_spinner);
		List<String> conductorArray = new ArrayList<String>();
		conductorArray.add(resources.getString(R.string.copper));
		conductorArray.add(resources.getString(R.string.aluminum));
    conductorArray.add(resources.getString(R.string.silver));

		ArrayAdapter<String> conductorAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, conductorArray);
		conductorAdapter.setDropDownViewResource(R.layout.spinner_item);
		conductorSpinner.setAdapter(conductorAdapter);
	}

    /**
     * The home (up) item finishes this activity and reports the event as handled. Every other item
     * goes to the superclass, and its return value is passed through.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();

                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
