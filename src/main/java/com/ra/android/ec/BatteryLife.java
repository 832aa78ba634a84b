/*
 * Estimates how long a battery setup lasts, in hours, and converts the load between amps and
 * watts, for one battery or several in series or parallel. onCreate shows the ad banner unless the
 * user has upgraded, binds the table rows, fields and spinners, and hides the battery-count row
 * for a single battery. The calculate button runs calculateBatteryLife, which parses the fields,
 * works out the converted load, the duration and, for series or parallel, the combined voltage or
 * capacity. It writes them as rows into a result table through addResultTableRow. Exceptions are
 * caught in the click listener, which hides the result area and shows an error dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class BatteryLife extends ActionBarActivity {
	Resources resources;
	Context context;
	InputMethodManager inputMethodManager;

	Button calculateButton;
	EditText voltageEditView, capacityEditView, loadEditView, numberOfBatteriesEditText;
	TableRow voltageRow, capacityRow, loadRow, numberBatteries, peukertsCoefficientRow;
	Spinner loadUnitSpinner, connectionTypeSpinner;
	ImageView linkImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_life);
		
		final RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad_layout);

		if(Preferences.getIsUpgraded(getBaseContext())){
			adLayout.setVisibility(View.GONE);
		}
		else{
		
			adLayout.setVisibility(View.VISIBLE);
		
			LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adView = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adView);
	
			final AdView mAdView = (AdView)adView.findViewById(R.id.adView);
			// The banner is hidden until an ad has loaded and is hidden again if loading fails.
			mAdView.setVisibility(View.GONE);
				
			mAdView.setAdListener(new AdListener(){
				
				@Override
				public void onAdLoaded(){
					mAdView.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode){
					mAdView.setVisibility(View.GONE);
				}
				
			});
			
			AdRequest adRequest = new AdRequest.Builder().build();
	
			mAdView.loadAd(adRequest);
		}

		// Configure the action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.battery_life);

		resources = getResources();
		// Kept so the anonymous click listener can pass the activity to the error dialog.
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		voltageRow = (TableRow) findViewById(R.id.voltage_lay);
		capacityRow = (TableRow) findViewById(R.id.capacity_lay);
		loadRow = (TableRow) findViewById(R.id.load_lay);
		peukertsCoefficientRow = (TableRow) findViewById(R.id.peukert_lay);
		voltageEditView = (EditText) findViewById(R.id.edit_voltage);
		capacityEditView = (EditText) findViewById(R.id.edit_capacity);
		loadEditView = (EditText) findViewById(R.id.edit_load);
		calculateButton = (Button) findViewById(R.id.calculate);

		numberOfBatteriesEditText = (EditText) findViewById(R.id.edit_number_batteries);
		loadUnitSpinner = (Spinner) findViewById(R.id.load_unit_spinner);
		// calculateBatteryLife reads positions 0, 1 and 2 of this spinner as watts, amps and
		// volt-amps, so the order of R.array.load_units must match.
		List<String> array = Arrays.asList(getResources().getStringArray(R.array.load_units));
		ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, array);
		unitAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		loadUnitSpinner.setAdapter(unitAdapter);
		numberBatteries = (TableRow) findViewById(R.id.number_batteries_lay);
		connectionTypeSpinner = (Spinner) findViewById(R.id.connection_type_spinner);
		linkImageView = (ImageView) findViewById(R.id.link);
		
		connectionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
					int position, long id) {
				// Every branch shows the voltage, capacity, load and Peukert rows. Only the
				// number-of-batteries row differs: it is hidden at position 0 (single) and shown
				// for series and parallel.
				if(position == 0) {
					// single one
					voltageRow.setVisibility(View.VISIBLE);
					capacityRow.setVisibility(View.VISIBLE);
					loadRow.setVisibility(View.VISIBLE);
					numberBatteries.setVisibility(View.GONE);
					peukertsCoefficientRow.setVisibility(View.VISIBLE);

				}
				else if(position == 1) {
					// in series
					voltageRow.setVisibility(View.VISIBLE);
					capacityRow.setVisibility(View.VISIBLE);
					loadRow.setVisibility(View.VISIBLE);
					numberBatteries.setVisibility(View.VISIBLE);
					peukertsCoefficientRow.setVisibility(View.VISIBLE);
					
				}
				else if(position == 2) {
					// in parallel
					voltageRow.setVisibility(View.VISIBLE);
					capacityRow.setVisibility(View.VISIBLE);
					loadRow.setVisibility(View.VISIBLE);
					numberBatteries.setVisibility(View.VISIBLE);
					peukertsCoefficientRow.setVisibility(View.VISIBLE);
					
				}				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});

		calculateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Catches parse failures such as NumberFormatException from text like "abc", so a
				// bad entry hides the old result and shows an error dialog.
				try {
					calculateBatteryLife();
				} catch (Exception e) {
					e.printStackTrace();
					((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.GONE);
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}

	void calculateBatteryLife() {
		
		try{
		inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
			      InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		// All four fields must be non-empty, including the number of batteries, whatever
		// connection type is selected.
		if (voltageEditView.getText().toString().trim().length() == 0
				|| capacityEditView.getText().toString().trim().length() == 0
				|| loadEditView.getText().toString().trim().length() == 0
				|| numberOfBatteriesEditText.getText().toString().trim().length() == 0) {
			((LinearLayout)findViewById(R.id.result_layout)).setVisibility(View.GONE);
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
			return;
		}

		double voltage = Double.parseDouble(voltageEditView.getText().toString().trim());
		double capacity = Double.parseDouble(capacityEditView.getText().toString().trim());
		double load = Double.parseDouble(loadEditView.getText().toString().trim());
		// parseInt rejects decimals, so "2.5" throws and is reported through the click listener's
		// catch.
		int numberOfBatteries = Integer.parseInt(numberOfBatteriesEditText.getText().toString().trim());
		int loadUnits = Utils.LOAD_UNITS_WATTS;
		int unitIndex = loadUnitSpinner.getSelectedItemPosition();
		if (unitIndex == 0)
			loadUnits = Utils.LOAD_UNITS_WATTS;
		else if (unitIndex == 1)
			loadUnits = Utils.LOAD_UNITS_AMPS;
		else if (unitIndex == 2)
			loadUnits = Utils.LOAD_UNITS_VOLT_AMP;

		// Position 0, or any position other than 1 or 2, counts as a single battery.
		int connectionType = Utils.CONNECTION_SINGLE;
		int connectionIndex = connectionTypeSpinner.getSelectedItemPosition();
		if (connectionIndex == 1)
			connectionType = Utils.CONNETION_IN_SERIES;
		else if (connectionIndex == 2)
			connectionType = Utils.CONNETION_IN_PARALLEL;	

		// finalLoad is the load in the other unit: watts or volt-amps are divided by the voltage
		// to give amps, and amps are multiplied by it to give watts. duration is in hours:
		// capacity (Ah) × voltage / watts, or capacity / amps.
		double finalLoad = 0;
		double duration = 0;
		// Example: 12 V, 100 Ah, 60 W gives a finalLoad of 60 / 12 = 5 A and a duration of 100 ×
		// 12 / 60 = 20 h. Watts and volt-amps share one formula here.
		if (connectionType == Utils.CONNECTION_SINGLE) {
			if (loadUnits == Utils.LOAD_UNITS_WATTS || loadUnits == Utils.LOAD_UNITS_VOLT_AMP) {
				finalLoad = load/voltage;
				duration = (capacity*voltage)/load;
			}
			else if (loadUnits == Utils.LOAD_UNITS_AMPS) {
				finalLoad = load*voltage;
				duration = capacity/load;
			}
		}
		else if (connectionType == Utils.CONNETION_IN_SERIES){
			// Example with 2 batteries of 12 V and 100 Ah at 60 W: finalLoad is 60 / 12 / 2 = 2.5
			// A, duration is 20 × 2 = 40 h, and the shown voltage becomes 24 V. With an amps load,
			// finalLoad is multiplied by the count and the duration stays capacity / load.
			if (loadUnits == Utils.LOAD_UNITS_WATTS) {
				finalLoad = load/voltage;
				finalLoad = finalLoad/numberOfBatteries;
				duration = (capacity*voltage)/load;
				duration = duration * numberOfBatteries;
			}
			else if (loadUnits == Utils.LOAD_UNITS_AMPS) {
				finalLoad = load*voltage;
				finalLoad = finalLoad*numberOfBatteries;
				duration = capacity/load;
			}
			else {
				finalLoad = load/voltage;
				finalLoad = finalLoad/numberOfBatteries;
				duration = (capacity*voltage)/load;
				duration = duration*numberOfBatteries;
			}
			// Total voltage of the series connection, computed after the per-battery values
			voltage = numberOfBatteries * voltage;
		} 
		else {
			// Example with 2 batteries of 12 V and 100 Ah at 60 W: finalLoad is 5 A, duration is
			// 20 × 2 = 40 h, and the shown capacity becomes 200 Ah. With a 5 A load, the duration
			// is 200 / 5 = 40 h and finalLoad is 60 W.
			if (loadUnits == Utils.LOAD_UNITS_WATTS) {
				finalLoad = load/voltage;
				duration = (capacity*voltage)/load;
				duration = duration*numberOfBatteries;
			}
			else if (loadUnits == Utils.LOAD_UNITS_AMPS) {
				finalLoad = load*voltage;
				duration = (capacity*numberOfBatteries)/load;
			}
			else {
				finalLoad = load/voltage;
				duration = (capacity*voltage)/load;
				duration = duration*numberOfBatteries;
			}
			// Total capacity of the parallel connection, computed after the per-battery values
			capacity = numberOfBatteries * capacity;
		}

		String loadPower;
		// The unit label follows the conversion above: an amps input is shown in watts, and a
		// watts or volt-amps input is shown in amps.
		if (loadUnits == Utils.LOAD_UNITS_AMPS)
			loadPower = Utils.getFormattedResult(finalLoad,
					resources.getString(R.string.power_unit_watts));
		else
			loadPower = Utils.getFormattedResult(finalLoad,
					resources.getString(R.string.current_unit_amp));
		
		LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout); 
		resultParentLayout.setVisibility(View.VISIBLE);
		
		TableLayout resultTableLayout=(TableLayout)findViewById(R.id.result_table);
		// Clears rows from an earlier calculation so that each press replaces the table instead of
		// appending to it.
		resultTableLayout.removeAllViews();
		
		// A single battery shows only the load and duration. Series and parallel also show the
		// combined voltage and capacity worked out above.
		if (connectionType == Utils.CONNECTION_SINGLE) {
			addResultTableRow(resultTableLayout, resources.getString(R.string.load), loadPower);
			addResultTableRow(resultTableLayout, resources.getString(R.string.duration), Utils.getFormattedResult(duration, resources.getString(R.string.hours_units)));
		}
		else {
			addResultTableRow(resultTableLayout, resources.getString(R.string.voltage), Utils.getFormattedResult(voltage, resources.getString(R.string.voltage_unit_volts)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.capacity), Utils.getFormattedResult(capacity, resources.getString(R.string.ampere_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.load), loadPower);
			addResultTableRow(resultTableLayout, resources.getString(R.string.duration), Utils.getFormattedResult(duration, resources.getString(R.string.hours_units)));
		}
		
		ScrollView scrollView=(ScrollView)findViewById(R.id.scroll_view);
		// Scrolls so the top of the result table is in view.
		scrollView.scrollTo(0, resultTableLayout.getTop() + 3);	
	}
	
	/**
	 * Inflates one result_table_row layout, fills its label and value text views, sets the
	 * background color and appends the row to the given table.
	 */
	void addResultTableRow(TableLayout tableLayout, String label, String value ){
		
		LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View infoResultRow = inflater.inflate(R.layout.result_table_row, null);
		
		TextView keyTextView = (TextView)infoResultRow.findViewById(R.id.label);
		TextView valueTextView = (TextView)infoResultRow.findViewById(R.id.value);
		keyTextView.setText(label);	
		valueTextView.setText(value);
		
		infoResultRow.setBackgroundResource(R.color.background_color);
		
		tableLayout.addView(infoResultRow);
	}

	/**
	 * The action bar's Up button closes this screen; any other item is left to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = true;
		
		switch (item.getItemId()) {
			// Respond to the Action Bar's Up/Home button
			case android.R.id.home: {
				finish();
				break;
			}
			default:
				result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
}
