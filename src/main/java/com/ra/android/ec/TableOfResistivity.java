/*
 * Shows a read-only four-column table of conductor materials with their resistivity, conductivity
 * and temperature coefficient. onCreate applies the same upgrade-flag rule to the ad container,
 * sets the title and the table caption, and makes the columns stretch. It then adds one bold
 * heading row and a fixed list of data rows whose values are literal strings. Both row helpers
 * inflate the same four-column layout and fill its labels in argument order; they differ only in
 * the heading's bold typeface.
 */
package com.ra.android.ec;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TableOfResistivity extends ActionBarActivity{

TextView textView;
Button updateButton;
ImageButton buttonIncrement;
		ImageButton buttonDecrement;
		TextView valueContent;
		int minValue=0;
		int maxValue=100;
		int value=20;
		String[]valueArray;
		@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.table_awg_and_mm_square);
	
	//if the user dont buy the no advertisement item then show advertisment
			RelativeLayout adLayout=(RelativeLayout)findViewById(R.id.ad_layout);
			// When the upgrade flag is set the ad container is hidden and no ad is requested.
			boolean isUpgradeds = Preferences.getIsUpgraded(getBaseContext());
			if(isUpgradeds){
				adLayout.setVisibility(View.GONE);
			}
			else{
				adLayout.setVisibility(View.VISIBLE);
				LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v=layoutInflater.inflate(R.layout.ad_layout, null);
				
				adLayout.addView(v);
				//find ad view
			final AdView mAdView=(AdView)v.findViewById(R.id.adView);
			// The ad is hidden until it loads and hidden again on failure, so an empty banner
			// never takes space.
			mAdView.setVisibility(View.GONE);
			mAdView.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded() {
					mAdView.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					mAdView.setVisibility(View.GONE);
				}
			});
			//load the ad
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
			}
		
		
			ActionBar mActionBar = getSupportActionBar();
			mActionBar.setElevation(0);
			mActionBar.setDisplayHomeAsUpEnabled(true);		
		setTitle(R.string.table_of_resistivity);
		
		TextView textView=(TextView)findViewById(R.id.title);
		// The shared table layout's title view is given the resistivity caption and made visible.
		textView.setText(R.string.resistivity_table_title);
		textView.setVisibility(View.VISIBLE);

		 TableLayout tableLayout=(TableLayout)findViewById(R.id.table_layout);
		 //set stretch all column flag
		 tableLayout.setStretchAllColumns(true);
		 
		 // The heading comes first because rows appear in the order they are added.
		 addTableRowHeading(tableLayout,1,getResources().getString(R.string.conductor),
				 getResources().getString(R.string.resistivity),
				 getResources().getString(R.string.conductivity),
        		 getResources().getString(R.string.temperature_coeff));
		 
		 
		 //straight values
		 addTableRow(tableLayout,1,"Copper","0.0176","56.81818","0.00395");
		 // In each row the conductivity string is the reciprocal of the resistivity, rounded to
		 // five decimals, for example 1/0.0282 = 35.46099, so changing one value means changing
		 // the other.
		 addTableRow(tableLayout,1,"Aluminum","0.0282","35.46099","0.0038");
		 addTableRow(tableLayout,1,"Silver","0.0159","62.89308","0.0038");
		 addTableRow(tableLayout,1,"Gold","0.0244","40.98361","0.0038");
		 addTableRow(tableLayout,1,"Tungsten","0.056","17.85714","0.0045");
		 addTableRow(tableLayout,1,"Brass","0.07","14.28571","0.002");
		 addTableRow(tableLayout,1,"Constantan","0.49","2.04082","0.0003");
		 addTableRow(tableLayout,1,"Iron","0.1","10","0.0045");
		 addTableRow(tableLayout,1,"Platinum","0.11","9.09091","0.0039");
		 addTableRow(tableLayout,1,"Lead","0.206","4.85437","0.0039");
		 addTableRow(tableLayout,1,"Nickel","0.43","2.32558","0.00023");
		 addTableRow(tableLayout,1,"Nichrome","1.5","0.66667","0.00025");
		 addTableRow(tableLayout,1,"Magnesium","0.043","23.25581","0.0041");
		 addTableRow(tableLayout,1,"Mercury","0.941","1.0627","0.00092");
		 addTableRow(tableLayout,1,"Zinc","0.06","16.66667","0.00042");
		 // Silicon is the only entry with a negative temperature coefficient, and its resistivity
		 // is far larger than any other: 1/640 = 0.0015625, shown as 0.00156.
		 addTableRow(tableLayout,1,"Silicon","640.0","0.00156","-0.075");
		 
	}


/**
 * Inflates one four-column row, writes the four strings into label_one to label_four in argument
 * order and appends the row to the table.
 */
void addTableRow(TableLayout tableLayout,int i,String conductor,String resistivity,String conductivity, String temperatureCoeff)
{
	
	// The row is inflated with no parent and attached only by the addView at the end.
	LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View row=layoutInflater.inflate(R.layout.table_row_four_cols, null);//create a row
	
	
	TextView conductorView=(TextView)row.findViewById(R.id.label_one);
	TextView resistivityView=(TextView)row.findViewById(R.id.label_two);
	TextView conductivityView=(TextView)row.findViewById(R.id.label_three);
	TextView temperatureCoeffView=(TextView)row.findViewById(R.id.label_four);
	
	conductorView.setText(conductor);
	resistivityView.setText(resistivity);
	conductivityView.setText(conductivity);
	temperatureCoeffView.setText(temperatureCoeff);
	//add the table row to the table 
	tableLayout.addView(row);
}

/**
 * Builds the heading row exactly as addTableRow does, then sets all four labels to bold.
 */
void addTableRowHeading(TableLayout tableLayout,int i,String conductor,String resistivity,String conductivity, String temperatureCoeff)
{
	
	LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View row=layoutInflater.inflate(R.layout.table_row_four_cols, null);//create a row
	
	
	TextView conductorView=(TextView)row.findViewById(R.id.label_one);
	TextView resistivityView=(TextView)row.findViewById(R.id.label_two);
	TextView conductivityView=(TextView)row.findViewById(R.id.label_three);
	TextView temperatureCoeffView=(TextView)row.findViewById(R.id.label_four);
	
	conductorView.setText(conductor);
	resistivityView.setText(resistivity);
	conductivityView.setText(conductivity);
	temperatureCoeffView.setText(temperatureCoeff);
	
	
	// Passing null as the typeface keeps the default font family and applies only the bold style.
	conductorView.setTypeface(null,Typeface.BOLD);
	resistivityView.setTypeface(null,Typeface.BOLD);
	conductivityView.setTypeface(null,Typeface.BOLD);
	temperatureCoeffView.setTypeface(null,Typeface.BOLD);
	
	//add the table row to the table 
	tableLayout.addView(row);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;

    // The up arrow finishes the activity; any other item is handled by the superclass.
    switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
            break;
        default:
            result = super.onOptionsItemSelected(item);
    }

    return result;
}

}
