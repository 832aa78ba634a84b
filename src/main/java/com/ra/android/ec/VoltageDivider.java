/*
 * Runs a screen that solves the voltage divider relation Vout = Vin * R2 / (R1 + R2) for whichever
 * of the four quantities the spinner selects. The spinner listener hides the table row of the
 * unknown value, so only its three inputs show. The calculate button goes through calculate(),
 * which picks one of four solver methods by the same spinner position. Each solver dismisses the
 * keyboard, checks that its three fields are filled, parses them, writes a formatted result and
 * scrolls to it. Any exception a solver throws, such as a failed number parse, is caught in the
 * button listener, which clears the result and shows an error dialog.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class VoltageDivider extends ActionBarActivity {

    /**
     * Set to this activity in onCreate so the anonymous listeners and the solvers can pass it to
     * Utils.showErrorDialog.
     */
    Context context;
    EditText outputVoltageEditText, inputVoltageEditText, resistanceOneEditText, resistanceTwoEditText;
    TextView resultTextView;
    InputMethodManager inputMethodManager;
    Button calculateButton;
    Spinner calculateTypeSpinner;
    /**
     * Table rows wrapping the four inputs; the spinner listener makes exactly one of them GONE,
     * the one for the value being solved.
     */
    TableRow outputVoltageView, inputVoltageView, resistanceOneView, resistanceTwoView;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voltage_divider);

        // When the upgrade preference is set the ad container is hidden and no ad is requested;
        // otherwise an ad layout is inflated into the container.
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        if (Preferences.getIsUpgraded(getBaseContext())) {
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View adLayoutView = inflater.inflate(R.layout.ad_layout, null);
            adLayout.addView(adLayoutView);

            final AdView mAdView = (AdView) adLayoutView.findViewById(R.id.adView);
            // The ad view stays GONE until onAdLoaded fires, so a pending or failed load takes no
            // screen space.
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
        setTitle(R.string.voltage_divider);

        resources = getResources();
        context = this;
        // Kept for the solvers, which use it to close the soft keyboard before showing a result.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        outputVoltageEditText = (EditText) findViewById(R.id.vout_edit_text);
        inputVoltageEditText = (EditText) findViewById(R.id.vin_edit_text);
        resistanceOneEditText = (EditText) findViewById(R.id.resistance_one_edit_text);
        resistanceTwoEditText = (EditText) findViewById(R.id.resistance_two_edit_text);
        resultTextView = (TextView) findViewById(R.id.result);
        calculateButton = (Button) findViewById(R.id.calculate);
        outputVoltageView = (TableRow) findViewById(R.id.output_voltage_table_row);
        inputVoltageView = (TableRow) findViewById(R.id.input_voltage_table_row);
        resistanceOneView = (TableRow) findViewById(R.id.resis_one_table_row);
        resistanceTwoView = (TableRow) findViewById(R.id.resis_two_table_row);

        calculateTypeSpinner = (Spinner) findViewById(R.id.calculate_type_spinner);
        // Entries are added in the order output voltage, input voltage, resistor one, resistor
        // two, so positions 0 to 3 match both the visibility branches below and the dispatch in
        // calculate(); reordering them means changing both.
        ArrayList<String> calculateTypeArray = new ArrayList<String>();
        calculateTypeArray.add(resources.getString(R.string.output_voltage));
        calculateTypeArray.add(resources.getString(R.string.input_voltage));
        calculateTypeArray.add(resources.getString(R.string.resistor_one));
        calculateTypeArray.add(resources.getString(R.string.resistor_two));
        ArrayAdapter<String> calculateTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, calculateTypeArray);
        calculateTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
        calculateTypeSpinner.setAdapter(calculateTypeAdapter);
        calculateTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View selectedView, int position,
                                       long arg3) {
                // hide the row of the value being calculated
                if (position == 0) {
                    inputVoltageView.setVisibility(View.VISIBLE);
                    resistanceOneView.setVisibility(View.VISIBLE);
                    resistanceTwoView.setVisibility(View.VISIBLE);
                    outputVoltageView.setVisibility(View.GONE);

                } else if (position == 1) {
                    inputVoltageView.setVisibility(View.GONE);
                    outputVoltageView.setVisibility(View.VISIBLE);
                    resistanceOneView.setVisibility(View.VISIBLE);
                    resistanceTwoView.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    inputVoltageView.setVisibility(View.VISIBLE);
                    resistanceOneView.setVisibility(View.GONE);
                    outputVoltageView.setVisibility(View.VISIBLE);
                    resistanceTwoView.setVisibility(View.VISIBLE);
                } else {
                    // With four entries in the adapter, this branch handles position 3, resistor
                    // two.
                    inputVoltageView.setVisibility(View.VISIBLE);
                    resistanceTwoView.setVisibility(View.GONE);
                    outputVoltageView.setVisibility(View.VISIBLE);
                    resistanceOneView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Double.parseDouble in the solvers throws NumberFormatException on text that is
                // not a valid number; catching it here turns that into a cleared result and the
                // invalid_parameters dialog instead of a crash.
                try {
                    calculate();
                } catch (Exception e) {
                    e.printStackTrace();
                    resultTextView.setText("");
                    Utils.showErrorDialog(context, R.string.invalid_parameters);
                }
            }
        });
    }


    protected void calculate() {
        // Position 3 is matched explicitly, so any position outside 0 to 3, such as the spinner's
        // invalid position when nothing is selected, does nothing.
        int position = calculateTypeSpinner.getSelectedItemPosition();
        if (position == 0) {
            calculateVOut();
        } else if (position == 1) {
            calculateVIn();
        } else if (position == 2) {
            calculateR1();
        } else if (position == 3) {
            calculateR2();
        }
    }


    /**
     * method to calculate Output Voltage
     */

    void calculateVOut() {
        // getCurrentFocus() returns null when no view has focus; the resulting
        // NullPointerException is swallowed and only the keyboard step is skipped.
        try {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // no focused view
        }
        // Only the three inputs for this mode are checked, and the hidden output voltage field is
        // ignored even if it still holds text. A blank field clears the result and shows
        // enter_all_parameters before any parsing.
        if (inputVoltageEditText.getText().toString().trim().length() == 0 || resistanceOneEditText.getText().toString().trim().length() == 0 || resistanceTwoEditText.getText().toString().trim().length() == 0) {
            resultTextView.setText("");
            Utils.showErrorDialog(context, R.string.enter_all_parameters);
            return;
        }
        double vIn = Double.parseDouble(inputVoltageEditText.getText().toString().trim());
        double r1 = Double.parseDouble(resistanceOneEditText.getText().toString().trim());
        double r2 = Double.parseDouble(resistanceTwoEditText.getText().toString().trim());

        // Example: Vin 12, R1 1000, R2 2000 gives 12 * (2000 / 3000) = 8 volts.
        double vOut = vIn * (r2 / (r1 + r2));

        // Utils.getFormattedResult joins the value with the unit string; scrolling to the result
        // view's top brings the answer into view inside the scroll view.
        resultTextView.setText(Utils.getFormattedResult(vOut, resources.getString(R.string.voltage_unit_volts)));
        ((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0, resultTextView.getTop());

    }


    /**
     * method to calculate Input Voltage
     */

    void calculateVIn() {
        try {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // no focused view
        }
        if (outputVoltageEditText.getText().toString().trim().length() == 0 || resistanceOneEditText.getText().toString().trim().length() == 0 || resistanceTwoEditText.getText().toString().trim().length() == 0) {
            resultTextView.setText("");
            Utils.showErrorDialog(context, R.string.enter_all_parameters);
            return;
        }
        double vOut = Double.parseDouble(outputVoltageEditText.getText().toString().trim());
        double r1 = Double.parseDouble(resistanceOneEditText.getText().toString().trim());
        double r2 = Double.parseDouble(resistanceTwoEditText.getText().toString().trim());

        // Inverse of the divider formula. Example: Vout 8, R1 1000, R2 2000 gives 8 * (3000 /
        // 2000) = 12 volts.
        double vIn = vOut * ((r1 + r2) / r2);

        resultTextView.setText(Utils.getFormattedResult(vIn, resources.getString(R.string.voltage_unit_volts)));
        ((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0, resultTextView.getTop());

    }

    /**
     * method to calculate Resistor one
     */

    void calculateR1() {
        try {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // no focused view
        }
        if (inputVoltageEditText.getText().toString().trim().length() == 0 || outputVoltageEditText.getText().toString().trim().length() == 0 || resistanceTwoEditText.getText().toString().trim().length() == 0) {
            resultTextView.setText("");
            Utils.showErrorDialog(context, R.string.enter_all_parameters);
            return;
        }
        double vIn = Double.parseDouble(inputVoltageEditText.getText().toString().trim());
        double vOut = Double.parseDouble(outputVoltageEditText.getText().toString().trim());
        double r2 = Double.parseDouble(resistanceTwoEditText.getText().toString().trim());

        // An output above the input is rejected because the formula would give a negative
        // resistance; equal voltages pass this check and give R1 = 0.
        if (vOut > vIn) {
            resultTextView.setText("");
            Utils.showErrorDialog(context, R.string.invalid_parameters);
            return;
        }
        // Example: Vin 12, Vout 8, R2 2000 gives 2000 * (4 / 8) = 1000 ohms.
        double r1 = r2 * ((vIn - vOut) / vOut);

        resultTextView.setText(Utils.getFormattedResult(r1, resources.getString(R.string.ohm)));
        ((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0, resultTextView.getTop());

    }

    /**
     * method to calculate Resistor two
     */

    void calculateR2() {
        try {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // no focused view
        }
        if (inputVoltageEditText.getText().toString().trim().length() == 0 || outputVoltageEditText.getText().toString().trim().length() == 0 || resistanceOneEditText.getText().toString().trim().length() == 0) {
            resultTextView.setText("");
            Utils.showErrorDialog(context, R.string.enter_all_parameters);
            return;
        }
        double vIn = Double.parseDouble(inputVoltageEditText.getText().toString().trim());
        double vOut = Double.parseDouble(outputVoltageEditText.getText().toString().trim());
        double r1 = Double.parseDouble(resistanceOneEditText.getText().toString().trim());

        // Same rejection rule as calculateR1, so both resistor modes clear the result and show the
        // same dialog for this input.
        if (vOut > vIn) {
            resultTextView.setText("");
            Utils.showErrorDialog(context, R.string.invalid_parameters);
            return;
        }
        // Example: Vin 12, Vout 8, R1 1000 gives 8 * 1000 / 4 = 2000 ohms, which round-trips the
        // output voltage example.
        double r2 = vOut * r1 / (vIn - vOut);

        resultTextView.setText(Utils.getFormattedResult(r2, resources.getString(R.string.ohm)));
        ((ScrollView) findViewById(R.id.scroll_view)).scrollTo(0, resultTextView.getTop());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The up arrow enabled in onCreate finishes this activity; other items fall through to the
        // default handling.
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
