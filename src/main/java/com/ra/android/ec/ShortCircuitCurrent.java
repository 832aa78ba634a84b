/*
 * Computes the short-circuit current a cable can carry from its cross-section area, a time value
 * and a factor chosen by conductor and insulation type. onCreate builds the ad banner, action bar
 * and two spinners, and then wires the calculate button. A press runs calculateShortCircuitCurrent
 * inside a try/catch. Any parse or other failure clears the result and shows an "invalid
 * parameters" dialog.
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
import java.util.List;

public class ShortCircuitCurrent extends ActionBarActivity {

  Resources resources;
  /**
   * Holds the activity so the anonymous click listener can pass it to the error dialog; inside the
   * listener, this would refer to the listener.
   */
  Context context;
  InputMethodManager inputMethodManager;
  Spinner conductorTypeSpinner, insulatorTypeSpinner, areaOfCrossSectionUnitSpinner;
  EditText areaOfCrossSectionEditText, timeEditText;
  TextView resultTextView;
  Button calculateButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.short_circuit_current);

    final RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad_layout);
    // The banner is only inflated and requested when the app is not upgraded. The ad view stays
    // hidden until a load succeeds.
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
    actionBar.setElevation(0);
    actionBar.setDisplayHomeAsUpEnabled(true);


    // The title is set from a string resource rather than taken from the activity label.
    setTitle(R.string.short_circuit_current);
    resources = getResources();
    context = this;
    inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

    areaOfCrossSectionEditText = (EditText) findViewById(R.id.area_of_cross_section);
    timeEditText = (EditText) findViewById(R.id.time);
    resultTextView = (TextView) findViewById(R.id.result);
    calculateButton = (Button) findViewById(R.id.calculate);

    // Conductor Type Spinner
    conductorTypeSpinner = (Spinner) findViewById(R.id.conductor_type_spinner);
    // Position 0 is copper and position 1 is aluminium; the factor selection in
    // calculateShortCircuitCurrent relies on this order.
    List<String> conductorTypeArray = new ArrayList<String>();
    conductorTypeArray.add(resources.getString(R.string.copper));
    conductorTypeArray.add(resources.getString(R.string.aluminum));
    ArrayAdapter<String> conductorTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, conductorTypeArray);
    conductorTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
    conductorTypeSpinner.setAdapter(conductorTypeAdapter);

    // Insulator Type Spinner
    insulatorTypeSpinner = (Spinner) findViewById(R.id.insulator_type_spinner);
    // Position 0 is PVC and position 1 is XLPE.
    List<String> insulatorTypeArray = new ArrayList<String>();
    insulatorTypeArray.add(resources.getString(R.string.pvc));
    insulatorTypeArray.add(resources.getString(R.string.xlpe));
    ArrayAdapter<String> insulatorTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, insulatorTypeArray);
    insulatorTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
    insulatorTypeSpinner.setAdapter(insulatorTypeAdapter);

    calculateButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        try {
          calculateShortCircuitCurrent();
        }
        catch (Exception e) {
          // NumberFormatException from the parses lands here. A time such as "0.5" fails
          // Integer.parseInt and shows the dialog instead of a result.
          e.printStackTrace();
          resultTextView.setText("");
          Utils.showErrorDialog(context, R.string.invalid_parameters);
        }
      }
    });
  }

  void calculateShortCircuitCurrent() {
    try {
      // getCurrentFocus returns null when no view has focus; the resulting exception is swallowed
      // so the calculation still runs.
      inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    catch (Exception e) {}

    // Empty or all-whitespace fields show "enter all parameters" and stop before any parsing.
    if ((areaOfCrossSectionEditText.getText().toString().trim().length() == 0) || (timeEditText.getText().toString().trim().length() == 0)) {
      resultTextView.setText("");
      Utils.showErrorDialog(this, R.string.enter_all_parameters);
    }
    else {
      double shortCircuitCurrent;
      int insulationFactor;
      int time;

      // Position 0 is copper and any other position is treated as aluminium. Within each,
      // insulator position 0 means PVC and anything else means XLPE.
      if (conductorTypeSpinner.getSelectedItemPosition() == 0) {
        if (insulatorTypeSpinner.getSelectedItemPosition() == 0) {
          insulationFactor = Utils.COPPER_INSULATION_PVC;
        }
        else {
          insulationFactor = Utils.COPPER_INSULATION_XLPE;
        }
      }
      else {
        if (insulatorTypeSpinner.getSelectedItemPosition() == 0) {
          insulationFactor = Utils.ALUMINIUM_INSULATION_PVC;
        }
        else {
          insulationFactor = Utils.ALUMINIUM_INSULATION_XLPE;
        }
      }
      double area = Double.parseDouble(areaOfCrossSectionEditText.getText().toString().trim());
      // Time must be a whole number. Zero makes the later division yield Infinity, or NaN when
      // area is also 0.
      time = Integer.parseInt(timeEditText.getText().toString().trim());

      // I = A·k/√t. For example, area 16 and time 4 give √4 = 2, so I = 16·k/2 = 8·k for the
      // chosen factor k.
      shortCircuitCurrent = area * insulationFactor / Math.sqrt(time);
      resultTextView.setText(Utils.getFormattedResult(shortCircuitCurrent, resources.getString(R.string.current_unit_amp)));

      ((ScrollView)findViewById(R.id.scroll_view)).scrollTo(0, resultTextView.getTop());
    }

  }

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
