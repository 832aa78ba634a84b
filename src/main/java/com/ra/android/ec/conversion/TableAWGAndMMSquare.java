/*
 * Shows a fixed, read-only two-column table that pairs gauge labels with square-millimetre values,
 * below an optional ad banner. onCreate sets up the action bar and decides whether to show the ad
 * strip. It then fills the table one row at a time through addTableRowHeading and addTableRow,
 * which each inflate the same row layout. Nothing is computed: every value is a string literal,
 * and rows appear in the order the calls are made. The up arrow in the action bar closes the
 * screen.
 */
package com.ra.android.ec.conversion;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;

public class TableAWGAndMMSquare extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The action bar is used without a null check, so the activity's theme must supply one or
		// onCreate fails here.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		setTitle(R.string.table_awg_mm_square);
		
		// The content view must be set before any findViewById below, or those lookups find
		// nothing.
		setContentView(R.layout.table_awg_and_mm_square);
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// Upgraded users get no ad strip at all; everyone else gets the ad layout inflated into
		// the container and a load request sent.
		if(Preferences.getIsUpgraded(getBaseContext())) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(view);
			final AdView mAdView = (AdView) view.findViewById(R.id.adView);
			// The banner starts hidden so no empty box shows; the listener reveals it only once an
			// ad has loaded and hides it again if loading fails.
			mAdView.setVisibility(View.GONE);
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					mAdView.setVisibility(View.VISIBLE);
				}
				public void onAdFailedToLoad(int errorCode) {
					mAdView.setVisibility(View.GONE);
				}
				
			});
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		}
		TableLayout tableLayout = (TableLayout) findViewById(R.id.table_layout);
		
		// The heading is added first so it sits at the top; the left title is a fixed literal,
		// while the right one comes from string resources and so follows the device language.
		addTableRowHeading (tableLayout , 1, "awg", getResources().getString (R.string.milli_meter_square));
		// Rows run from the largest size down to the smallest, so a new row must be inserted at
		// its matching place. The second column is plain text, e.g. "1000 kcmil" shows 506.71.
		addTableRow (tableLayout , 1, "1000 kcmil", "506.71");
		addTableRow (tableLayout, 1, "900 kcmil", "456.04");
		addTableRow (tableLayout , 1, "800 kcmil", "405.36");
		addTableRow (tableLayout , 1, "700 kcmil", "354.69");
		addTableRow (tableLayout , 1, "600 kcmil", "304.02");
		addTableRow (tableLayout , 1,  "500 kcmil", "253.35");
		addTableRow (tableLayout , 1, "450 kcmil", "228.02");
		addTableRow (tableLayout , 1,  "400 kcmil", "202.68");
		addTableRow (tableLayout , 1, "350 kcmil", "177.35");
		addTableRow (tableLayout , 1,  "300 kcmil", "152.01");
		addTableRow (tableLayout , 1,  "250 kcmil", "126.67");
		// After the kcmil rows the labels switch to the multi-zero sizes and then plain numbers 1
		// to 45, with the area still falling.
		addTableRow (tableLayout , 1,  "0000", "107.22");
		addTableRow (tableLayout , 1,  "000", "85.01");
		addTableRow (tableLayout , 1,  "00", "67.43");
		addTableRow (tableLayout , 1,  "0", "53.49");
		addTableRow (tableLayout , 1,  "1", "42.41");
		addTableRow (tableLayout , 1,  "2", "33.62");
		addTableRow (tableLayout , 1,  "3", "26.67");
		addTableRow (tableLayout , 1,  "4", "21.15");
		addTableRow (tableLayout , 1,  "5", "16.77");
		addTableRow (tableLayout , 1,  "6", "13.3");
		addTableRow (tableLayout , 1,  "7", "10.55");
		addTableRow (tableLayout , 1,  "8", "8.37");
		addTableRow (tableLayout , 1,  "9", "6.63");
		addTableRow (tableLayout , 1,  "10", "5.26");
		addTableRow (tableLayout , 1,  "11", "4.17");
		addTableRow (tableLayout , 1,  "12", "3.31");

		addTableRow (tableLayout , 1, "13", "2.63");
		addTableRow (tableLayout , 1,  "14", "2.08");
		addTableRow (tableLayout , 1,  "15", "1.65");
		addTableRow (tableLayout , 1,  "16", "1.31");
		addTableRow (tableLayout , 1,  "17", "1.04");
		addTableRow (tableLayout , 1,  "18", "0.823");
		addTableRow (tableLayout , 1,  "19", "0.653");
		addTableRow (tableLayout , 1,  "20", "0.519");
		addTableRow (tableLayout , 1,  "21", "0.411");
		addTableRow (tableLayout , 1,  "22", "0.324");

		addTableRow (tableLayout , 1,  "23", "0.259");
		addTableRow (tableLayout , 1,  "24", "0.205");
		addTableRow (tableLayout , 1,  "25", "0.162");
		addTableRow (tableLayout , 1,  "26", "0.128");
		addTableRow (tableLayout , 1,  "27", "0.102");
		addTableRow (tableLayout , 1,  "28", "0.0806");
		addTableRow (tableLayout , 1,  "29", "0.0649");

		addTableRow (tableLayout , 1, "30", "0.0507");
		addTableRow (tableLayout , 1,  "31", "0.0401");
		addTableRow (tableLayout , 1,  "32", "0.0324");
		addTableRow (tableLayout , 1,  "33", "0.0255");
		addTableRow (tableLayout , 1,  "34", "0.0201");
		addTableRow (tableLayout , 1,  "35", "0.0159");
		addTableRow (tableLayout , 1,  "36", "0.0127");
		addTableRow (tableLayout , 1,  "37", "0.0103");
		addTableRow (tableLayout , 1,  "38", "0.0081");
		addTableRow (tableLayout , 1,  "39", "0.0062");
		addTableRow (tableLayout , 1,  "40", "0.0049");
		addTableRow (tableLayout , 1,  "41", "0.0039");
		addTableRow (tableLayout , 1,  "42", "0.0032");
		addTableRow (tableLayout , 1,  "43", "0.0025");
		addTableRow (tableLayout , 1,  "44", "0.002");
		addTableRow (tableLayout , 1,  "45", "0.0016");

	}

	/**
	 * Builds one body row. It inflates a fresh copy of the row layout with no parent, so nothing
	 * is attached until addView, fills the two cells and appends the row at the end of the table.
	 * The second cell goes through Html.fromHtml, so markup in desc would be rendered, while plain
	 * numbers show as written.
	 */
	void addTableRow (TableLayout tableLayout , int rowNumber, String pin, String desc) {
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tableRow = layoutInflater.inflate (R.layout.table_row, null);
		TextView pinView = (TextView) tableRow.findViewById(R.id.pin_view);
		TextView descView = (TextView) tableRow.findViewById(R.id.desc_view);
		pinView.setText(pin);
		descView.setText(Html.fromHtml(desc));
		tableLayout.addView(tableRow);
		
	}

	/**
	 * Same as addTableRow, except both cells are made bold first; passing null as the typeface
	 * keeps the default family and changes only the style.
	 */
	void addTableRowHeading (TableLayout tableLayout , int rowNumber, String pin, String desc) {
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tableRow = layoutInflater.inflate (R.layout.table_row, null);
		TextView pinView = (TextView) tableRow.findViewById(R.id.pin_view);
		TextView descView = (TextView) tableRow.findViewById(R.id.desc_view);
		pinView.setTypeface(null, Typeface.BOLD);
		descView.setTypeface(null, Typeface.BOLD);
		pinView.setText(pin);
		descView.setText(Html.fromHtml(desc));
		tableLayout.addView(tableRow);
		
	}

	
	/**
	 * The home id is what the up arrow enabled in onCreate sends: it finishes this activity and
	 * reports the event as handled. Other items go to the base class, whose answer is returned.
	 */
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		boolean result = true;
		switch (item.getItemId ()) {
			case android.R.id.home:
				finish ();
				break;
			default:
				result = super.onOptionsItemSelected (item);
		}
		return result;
	}


}
