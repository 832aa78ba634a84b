/*
 * Shows a fixed reference table of the twenty-one SI decimal prefixes, from yotta at ten to the 24
 * down to yocto at ten to the minus 24. onCreate sets up an optional banner ad and up navigation,
 * then calls addTableRow once per prefix in descending order of power. Each call builds a row of
 * four padded, bordered text cells holding the name, symbol, power of ten and decimal expansion,
 * and inserts it into the layout's table.
 */
package com.ra.android.ec;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SIPrefix extends ActionBarActivity {

	/**
	 * The table from the layout that receives every prefix row built in onCreate.
	 */
	TableLayout tableLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.si_prefix);

		// check if it's upgraded version, or how, and show AdMob layout
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// Upgraded installs get no ad. Otherwise the ad view stays gone until it loads and hides
		// again if loading fails.
		if (Preferences.getIsUpgraded(getBaseContext())) {
			// version is upgraded
			adLayout.setVisibility(View.GONE);
		}
		else {
			// version is free. Show ad layout
			adLayout.setVisibility(View.VISIBLE);
			final LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View adRow = mInflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adRow);
			// ad view
			final AdView mAdView = (AdView) adRow.findViewById(R.id.adView);
			mAdView.setVisibility(View.GONE);
			// set ad listener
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
			// create ad request
			final AdRequest adRequest = new AdRequest.Builder()
		    .build();
			mAdView.loadAd(adRequest);
		}

		final ActionBar actionBar = getSupportActionBar();
		// set elevation
		actionBar.setElevation(0.0f);
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.si_prefix);

		tableLayout = (TableLayout) findViewById(R.id.siprefixTableLayout);
		// add background to table layout
		tableLayout.setBackgroundResource(R.drawable.table_row_bg);

		// Row numbers start at 1 and rise by one per call, so each insert lands right after the
		// rows already added. Index 1 is only valid if the table already holds one child from the
		// layout, because ViewGroup.addView rejects an index greater than its child count.
		addTableRow(tableLayout, 1, "yotta", "Y", "10<sup>24</sup", "1 000 000 000 000 000 000 000 000");
		addTableRow(tableLayout, 2, "zetta", "Z", "10<sup>21</sup", "1 000 000 000 000 000 000 000");
		addTableRow(tableLayout, 3, "exa", "E", "10<sup>18</sup", "1 000 000 000 000 000 000");
		addTableRow(tableLayout, 4, "peta", "P", "10<sup>15</sup", "1 000 000 000 000 000");
		addTableRow(tableLayout, 5, "tera", "T", "10<sup>12</sup", "1 000 000 000 000");
		addTableRow(tableLayout, 6, "giga", "G", "10<sup>9</sup", "1 000 000 000");
		addTableRow(tableLayout, 7, "mega", "M", "10<sup>6</sup", "1 000 000");
		addTableRow(tableLayout, 8, "kilo", "k", "10<sup>3</sup", "1 000");
		addTableRow(tableLayout, 9, "hecto", "h", "10<sup>2</sup", "100");
		addTableRow(tableLayout, 10, "deca", "da", "10<sup>1</sup", "10");
		// The 10 to the 0 row has blank name and symbol cells because no prefix applies.
		addTableRow(tableLayout, 11, " ", " ", "10<sup>0</sup", "1");
		addTableRow(tableLayout, 12, "deci", "d", "10<sup>-1</sup", "0.1");
		addTableRow(tableLayout, 13, "centi", "c", "10<sup>-2</sup", "0.01");
		addTableRow(tableLayout, 14, "milli", "m", "10<sup>-3</sup", "0.001");
		addTableRow(tableLayout, 15, "micro", "µ", "10<sup>-6</sup", "0.000 001");
		addTableRow(tableLayout, 16, "nano", "n", "10<sup>-9</sup", "0.000 000 001");
		addTableRow(tableLayout, 17, "pico", "p", "10<sup>-12</sup", "0.000 000 000 001");
		addTableRow(tableLayout, 18, "femto", "f", "10<sup>-15</sup", "0.000 000 000 000 001");
		addTableRow(tableLayout, 19, "atto", "a", "10<sup>-18</sup", "0.000 000 000 000 000 001");
		addTableRow(tableLayout, 20, "zepto", "z", "10<sup>-21</sup", "0.000 000 000 000 000 000 001");
		addTableRow(tableLayout, 21, "yocto", "y", "10<sup>-24</sup", "0.000 000 000 000 000 000 000 001");
	}

	/**
	 * Adds a row with prefix name, symbol, power of ten and decimal value
	 * to the table at the given position.
	 */
	void addTableRow (
			final TableLayout tableLayout, 
			final int rowNumber, 
			final String name, 
			final String symbol, 
			final String tenN, 
			final String decimal) {
		
		// create Table Row for TableLayout
	    final TableRow tableRow = new TableRow(this);
	    
	    // create Layout Parameters
	    final TableRow.LayoutParams lp =  new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
	    
	    // set Layout Parameters
	    tableRow.setLayoutParams(lp);
	    
	    // create TextViews
	    final TextView nameColumnView = new TextView(this);
	    final TextView symbolColumnView = new TextView(this);
	    final TextView tenNColumnView = new TextView(this);
	    final TextView decimalColumnView = new TextView(this);
	    
	    // set gravity
	    nameColumnView.setGravity(Gravity.BOTTOM);
	    symbolColumnView.setGravity(Gravity.BOTTOM);
	    tenNColumnView.setGravity(Gravity.BOTTOM);
	    decimalColumnView.setGravity(Gravity.BOTTOM);
	  
	    // set text to TextViews
	    nameColumnView.setText(name);
	    symbolColumnView.setText(symbol);
	    // Only the power-of-ten cell is passed through Html.fromHtml. The other three cells are
	    // set as plain text.
	    tenNColumnView.setText(Html.fromHtml(tenN));
	    decimalColumnView.setText(decimal);
	    
	    // get padding
	    final int dp5 = getResources().getDimensionPixelOffset(R.dimen.table_row_item_padding);
	    
	    // dp5 comes from a dimension resource, while dp30 converts 30 dp to pixels for the current
	    // screen and truncates the result. For example, at density 2.0 it gives 60 px.
	    final int dp30 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
	    
	    // set padding
	    nameColumnView.setPadding(dp5, dp5, dp5, dp5);
	    symbolColumnView.setPadding(dp5, dp5, dp5, dp5);
	    tenNColumnView.setPadding(dp5, dp5, dp5, dp5);
	    decimalColumnView.setPadding(dp5, dp5, dp5, dp5);
	    
	    // add background
	    nameColumnView.setBackgroundResource(R.drawable.table_row_bg);
	    symbolColumnView.setBackgroundResource(R.drawable.table_row_bg);
	    tenNColumnView.setBackgroundResource(R.drawable.table_row_bg);
	    decimalColumnView.setBackgroundResource(R.drawable.table_row_bg);
	    
	    // add Views to TableRow
	    tableRow.addView(nameColumnView);
	    tableRow.addView(symbolColumnView);
	    tableRow.addView(tenNColumnView);
	    tableRow.addView(decimalColumnView);
	    
	    // add TableRow to TableLayout
	    tableLayout.addView(tableRow, rowNumber);
	    
	    // set height
	    nameColumnView.getLayoutParams().height = dp30;
	    // Heights are set only after the row is added, because a TextView built in code has no
	    // layout params until addView gives it default ones, and getLayoutParams() would return
	    // null before that.
	    symbolColumnView.getLayoutParams().height = dp30;
	    tenNColumnView.getLayoutParams().height = dp30;
	    decimalColumnView.getLayoutParams().height = dp30;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean retValue;
		
		switch (item.getItemId()) {
			// The up button finishes the activity and reports the item as handled. Other items go
			// to the superclass.
			case android.R.id.home:
				finish();
				retValue = true;
				break;
	
			default:
				retValue = super.onOptionsItemSelected(item);
				break;
		}
		return retValue;
	}
}
