/*
 * Computes the total capacitance of capacitors in series and in parallel from two editable tables
 * of value rows. Each table has a list of row view ids. The add methods inflate a row, give it the
 * next id from a counter shared by both tables and record it, and the calculate methods walk those
 * ids to read each row's text field. Series adds reciprocals and inverts the sum, parallel adds
 * the values directly, and blank rows are skipped. Both tables start with two rows, and the remove
 * buttons reset a table to two empty rows.
 */
package com.ra.android.ec;

import android.content.Context;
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SumCapacitors extends ActionBarActivity {

	Button seriesAddButton;
	Button seriesRemoveButton;
	Button parallelAddButton;
	Button parallelRemoveButton;
	Button seriesCalculateButton;
	Button parallelCalculateButton;

	TableLayout seriesTable;
	TableLayout parallelTable;

	TextView seriesResultTextView;
	TextView parallelResultTextView;

	Context context;

	/**
	 * Next row view id, shared by both tables so ids never collide between them; it is never
	 * reset, so ids keep growing after removals.
	 */
	int presentLayoutId = 0;
	/**
	 * Ids of the series rows in display order; its size also supplies the next row's label number.
	 */
	ArrayList<Integer> seriesId = new ArrayList<Integer>();
	ArrayList<Integer> parallelId = new ArrayList<Integer>();

	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sum_capacitors);

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		if (Preferences.getIsUpgraded(getBaseContext()))
			adLayout.setVisibility(View.GONE);
		else {
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View adLay = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adLay);

			final AdView mAdView = (AdView) adLay.findViewById(R.id.adView);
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

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
		}
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setTitle(R.string.sum_capacitors);

		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		seriesTable = (TableLayout) findViewById(R.id.seriesTableLayout);
		parallelTable = (TableLayout) findViewById(R.id.parallelTableLayout);

		seriesResultTextView = (TextView) findViewById(R.id.series_result);
		parallelResultTextView = (TextView) findViewById(R.id.parallel_result);

		seriesAddButton = (Button) findViewById(R.id.add_series);
		parallelAddButton = (Button) findViewById(R.id.add_parallel);
		seriesRemoveButton = (Button) findViewById(R.id.remove_series);
		parallelRemoveButton = (Button) findViewById(R.id.remove_parallel);
		seriesCalculateButton = (Button) findViewById(R.id.series_calculate);
		parallelCalculateButton = (Button) findViewById(R.id.parallel_calculate);

		seriesAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addSeriesCapacitors(true);
			}
		});

		seriesRemoveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeAllSeriesCapacitor();
			}
		});

		parallelAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addParallelCapacitors(true);
			}
		});

		parallelRemoveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeAllParallelCapacitor();
			}
		});

		seriesCalculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					calculateSeriesResult();
				} catch (Exception e) {
					e.printStackTrace();
					seriesResultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});

		parallelCalculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					calculateParallelResult();
				} catch (Exception e) {
					e.printStackTrace();
					parallelResultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});

		// Each table starts with two rows, added without requesting focus.
		addSeriesCapacitors(false);
		addSeriesCapacitors(false);

		addParallelCapacitors(false);
		addParallelCapacitors(false);

	}

	protected void calculateParallelResult() {
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		double val = 0, resVal = 0;
		for (int index = 0; index < parallelId.size(); index++) {
			// The row is looked up by its recorded id inside its table, then its input field; the
			// field has the id resistor because the row layout is shared with the resistor screen.
			EditText capacitorVal = (EditText) ((TableRow) parallelTable
					.findViewById(parallelId.get(index)))
					.findViewById(R.id.resistor);
			// Blank rows contribute nothing to the total.
			if (capacitorVal.getText().toString().trim().length() == 0)
				;
			else {
				// Non-numeric text throws NumberFormatException here, and the button handler
				// catches it, clears the result and shows the error dialog.
				resVal = Double.parseDouble(capacitorVal.getText().toString()
						.trim());
				// In parallel the capacitances simply add: 2 and 3 µF give 5 µF.
				val = val + resVal;
			}
		}

		parallelResultTextView.setText(Utils.getFormattedResult(val,
				getResources().getString(R.string.capacitance_in_micro_farads)));

		final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, parallelResultTextView.getTop());
	}

	protected void calculateSeriesResult() {
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		double val = 0, resVal = 0;
		for (int index = 0; index < seriesId.size(); index++) {
			EditText capacitorVal = (EditText) ((TableRow) seriesTable
					.findViewById(seriesId.get(index)))
					.findViewById(R.id.resistor);
			if (capacitorVal.getText().toString().trim().length() == 0)
				;
			else {
				resVal = Double.parseDouble(capacitorVal.getText().toString()
						.trim());
				// In series the reciprocals add: 2 and 2 µF give 0.5 + 0.5 = 1, which inverts to 1
				// µF. An entry of 0 adds Infinity, and the inversion then yields 0.
				val = val + 1 / resVal;
			}
		}
		// When every row is blank the sum stays 0 and the result shows 0, with no division by
		// zero.
		if (val > 0)
			val = 1 / val;
		seriesResultTextView.setText(Utils.getFormattedResult(val,
				getResources().getString(R.string.capacitance_in_micro_farads)));

		final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.scrollTo(0, seriesResultTextView.getTop());
	}

	private void addParallelCapacitors(boolean focus) {
		final TableRow newRow = (TableRow) TableRow.inflate(context,
				R.layout.sum_resistors_item, null);
		// Post-increment: the row takes the current counter value, and the counter moves on for
		// the next row in either table.
		newRow.setId(presentLayoutId++);

		TextView label = (TextView) newRow.findViewById(R.id.label);
		// The label is taken from the list size before the add, so the first row is C1 and the
		// second C2.
		label.setText("C" + (parallelId.size() + 1));

		TextView units = (TextView) newRow.findViewById(R.id.units);
		units.setText(R.string.capacitance_in_micro_farads);

		parallelId.add(newRow.getId());

		parallelTable.addView(newRow);
		if (focus)
			((EditText) newRow.findViewById(R.id.resistor)).requestFocus();
	}

	private void addSeriesCapacitors(boolean focus) {
		final TableRow newRow = (TableRow) TableRow.inflate(context,
				R.layout.sum_resistors_item, null);
		newRow.setId(presentLayoutId++);

		TextView label = (TextView) newRow.findViewById(R.id.label);
		label.setText("C" + (seriesId.size() + 1));

		TextView units = (TextView) newRow.findViewById(R.id.units);
		units.setText(R.string.capacitance_in_micro_farads);

		seriesId.add(newRow.getId());

		seriesTable.addView(newRow);
		if (focus)
			((EditText) newRow.findViewById(R.id.resistor)).requestFocus();
	}

	void removeAllSeriesCapacitor() {
		// The id list and the table views are cleared together so ids and rows stay in step; the
		// two fresh rows are labelled C1 and C2 again.
		seriesId.clear();
		seriesTable.removeAllViews();
		addSeriesCapacitors(false);
		addSeriesCapacitors(false);

	}

	void removeAllParallelCapacitor() {
		parallelId.clear();
		parallelTable.removeAllViews();
		addParallelCapacitors(false);
		addParallelCapacitors(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
