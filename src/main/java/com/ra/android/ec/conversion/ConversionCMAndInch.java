package com.ra.android.ec.conversion;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

/**
 * Screen that converts between centimetres and inches and shows a fixed pipe-size reference table.
 * It reuses the hp/kw layout, so the view ids below keep that layout's hp and power names.
 */
public class ConversionCMAndInch extends ActionBarActivity {
	EditText cmEditText, inchEditText;
	Button convertToCM, convertToInch;
	TextView resultCM, resultInch, cmLabel, inchLabel;
	InputMethodManager inputMethodManager;
	Resources resources;
	Context context;
	TableLayout tableLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// removing shadow under the action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);

		// displaying back button in action bar
		actionBar.setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.conversion_hp_kw);
		
		// setting title of action bar
		setTitle(R.string.conversion_cm_inch);
		
		// getting ad layout from Xml layout
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);

		// checking if application is already upgraded to full version.If yes then not displaying ad.
		if(Preferences.getIsUpgraded(getBaseContext())){
			adLayout.setVisibility(View.GONE);
		}else{
			// if not upgraded then adapting ad and displaying it
			adLayout.setVisibility(View.VISIBLE);
			
			// inflating ad_layout to display ad layout
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			// Inflated without a parent and then attached to adLayout by addView.
			final View view = inflater.inflate(R.layout.ad_layout, null); 

			// adding ad Layout view to adLayout parent layout
			adLayout.addView(view);
			
			// The banner stays hidden until onAdLoaded fires, so a slow or failed request leaves
			// no blank space. On failure it stays gone.
			final AdView mAdView = (AdView) view.findViewById(R.id.adView);
			
			// by default ad is set to visibility gone
			mAdView.setVisibility(View.GONE);
			
			// AdListener to track ad loading task
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// if ad is successfully loaded then this method will be called
					mAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Code to be executed when an ad request fails.
					mAdView.setVisibility(View.GONE);
				}
			});
			
			// Create an ad request.
		    AdRequest adRequest = new AdRequest.Builder().build();

		    // Start loading the ad in the background.
		    mAdView.loadAd(adRequest);
		}


		///////////////////////////// Ad related code ends here //////////////////////////////////////

		resources = getResources();

		// Kept as a field because inside the click listeners below, this refers to the listener,
		// not the activity.
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// hiding re-usable codes
		findViewById(R.id.hp_units).setVisibility(View.GONE);
		findViewById(R.id.power_units).setVisibility(View.GONE);

		cmLabel = (TextView) findViewById(R.id.hp_label);
		inchLabel = (TextView) findViewById(R.id.power_label);

		cmLabel.setText(R.string.centi_meters_label);
		inchLabel.setText(R.string.inch_label);

		// The hp field takes centimetres and the power field takes inches. Each result view
		// belongs to the input above it.
		cmEditText = (EditText) findViewById(R.id.hp);
		inchEditText = (EditText) findViewById(R.id.power);

		// Button names follow the target unit, not the input. convertToCM reads the inch field and
		// convertToInch reads the cm field.
		convertToCM = (Button) findViewById(R.id.convert_to_hp);
		convertToInch = (Button) findViewById(R.id.convert_to_kw);

		convertToCM.setText(R.string.convert_to_cm);
		convertToInch.setText(R.string.convert_to_inch);

		resultCM = (TextView) findViewById(R.id.result_hp);
		resultInch = (TextView) findViewById(R.id.result_power);

		addViewPipesDimensions();

		
		//setting click listener for convert to CM button click
		convertToCM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Non-numeric text makes Double.parseDouble throw NumberFormatException, which
				// lands in this catch. A blank field is handled earlier, inside the conversion,
				// with its own message.
				try{

					conversionINCHToCM();

				}catch(Exception e){
					e.printStackTrace();
					// Clears the result that belongs to the inch input, so no stale value is left
					// next to the error.
					resultInch.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});

		//setting click listener for convert to inch button click
		convertToInch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{

					conversionCMToINCH();

				}catch(Exception e){
					e.printStackTrace();
					resultCM.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}





	/**
	 * Reads centimetres from cmEditText and writes inches into resultCM. Blank or whitespace-only
	 * input shows enter_all_parameters, and unparsable input throws to the caller. Example: 10 cm
	 * × 0.393701 = 3.93701 in.
	 */
	void conversionCMToINCH(){

		// hiding keyboard if opened up
		try{
			// getCurrentFocus() returns null when no view has focus. The resulting
			// NullPointerException is swallowed so the conversion still runs.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception ex){}

		// checking all parameters are entered or not
		if(cmEditText.getText().toString().trim().length() == 0 ){
			resultCM.setText("");

			// displaying the alert dialog with error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{

			// all parameters are enterd by the user hence calculating the inches
			double INCH  =  Double.parseDouble(cmEditText.getText().toString().trim()) * 0.393701 ;

			// displaying the result to the screen
			resultCM.setText(Utils.getFormattedResult(INCH,getResources().getString(R.string.inch) ));

			ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultCM.getTop());
		}
	}

	/**
	 * Reads inches from inchEditText and writes centimetres into resultInch, with the same blank
	 * and parse rules as conversionCMToINCH. Example: 4 in × 2.54 = 10.16 cm.
	 */
	void conversionINCHToCM(){
		// hiding keyboard if opened up
		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception ex){}

		// checking all parameters are entered or not
		if(inchEditText.getText().toString().trim().length() == 0 ){
			resultInch.setText("");

			// displaying the alert dialog with error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}else{

			// all parameters are enterd by the user hence calculating the centimeters
			double CM  =  Double.parseDouble(inchEditText.getText().toString().trim()) * 2.54 ;

			// displaying the result to the screen
			resultInch.setText(Utils.getFormattedResult(CM,getResources().getString(R.string.centi_meters)));

			ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
			scrollView.scrollTo(0, resultInch.getTop());
		}
	}

	/**
	 * Fills the static pipe table with one bold heading row, then one row per nominal size in
	 * ascending order. Rows are only appended, so a second call would duplicate the table.
	 */
	private void addViewPipesDimensions(){
		tableLayout = (TableLayout) findViewById(R.id.table_layout);

		// The heading must be added first. Its columns are set as plain text, so an HTML entity
		// used here would show literally.
		addTableRowHeading(tableLayout, 1, "NB inch", "DN mm", resources.getString(R.string.pie_e_mm));
		// &#34; is the HTML entity for a double quote, used as the inch mark. It renders only
		// because addTableRow passes column one through Html.fromHtml.
		addTableRow(tableLayout, 1, resources.getString(R.string.one_by_eight) + "&#34;", "6", "10.29");
		addTableRow(tableLayout, 1, resources.getString(R.string.one_by_four) + "&#34;", "8", "13.72");
		addTableRow(tableLayout, 1, resources.getString(R.string.three_by_eight) + "&#34;", "10", "17.15");
		addTableRow(tableLayout, 1, resources.getString(R.string.one_by_two) + "&#34;", "15", "21.34");
		addTableRow(tableLayout, 1, resources.getString(R.string.three_by_four) + "&#34;", "20", "26.67");
		addTableRow(tableLayout, 1, "1&#34;", "25", "33.4");
		// For mixed sizes the fraction text comes after the whole-inch mark.
		addTableRow(tableLayout, 1, "1&#34;" + resources.getString(R.string.one_by_four), "32", "42.16");
		addTableRow(tableLayout, 1, "1&#34;" + resources.getString(R.string.one_by_two), "40", "48.26");
		addTableRow(tableLayout, 1, "2&#34;", "50","60.33");
		addTableRow(tableLayout, 1, "2&#34;" + resources.getString(R.string.one_by_two), "65","73.03");
		addTableRow(tableLayout, 1, "3&#34;", "80","88.9");
		addTableRow(tableLayout, 1, "3&#34;" + resources.getString(R.string.one_by_two), "90","101.6");
		addTableRow(tableLayout, 1, "4&#34;", "100","114.3");
		addTableRow(tableLayout, 1, "4&#34;" + resources.getString(R.string.one_by_two), "115","127.0");
		addTableRow(tableLayout, 1, "5&#34;", "125","141.3");
		addTableRow(tableLayout, 1, "6&#34;", "150","168.28");
		addTableRow(tableLayout, 1, "8&#34;", "200","219.08");
		addTableRow(tableLayout, 1, "10&#34;", "250","273.05");
		addTableRow(tableLayout, 1, "12&#34;", "300","323.85");
		addTableRow(tableLayout, 1, "14&#34;", "350","355.6");
		addTableRow(tableLayout, 1, "16&#34;", "400","406.4");
		addTableRow(tableLayout, 1, "18&#34;", "450","457.2");
		addTableRow(tableLayout, 1, "20&#34;", "500","508.0");
		addTableRow(tableLayout, 1, "22&#34;", "550","558.8");
		addTableRow(tableLayout, 1, "24&#34;", "600","609.6");
	}

	/**
	 * Appends one data row. Only the first column is parsed as HTML, and the other two are shown
	 * verbatim.
	 */
	void addTableRow(TableLayout tableLayout, int type, String col_one, String col_two, String col_three){
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

		View view = inflater.inflate(R.layout.table_row_three_cols, null);

		TextView labelOneView = (TextView) view.findViewById(R.id.label_one);
		TextView labelTwoView = (TextView) view.findViewById(R.id.label_two);
		TextView labelThreeView = (TextView) view.findViewById(R.id.label_three);

		labelOneView.setText(Html.fromHtml(col_one));
		labelTwoView.setText(col_two);
		labelThreeView.setText(col_three);
		tableLayout.addView(view);
	}

	/**
	 * Appends a row with all three columns in bold, as plain text.
	 */
	void addTableRowHeading(TableLayout tableLayout, int type, String col_one, String col_two, String col_three){
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

		View view = inflater.inflate(R.layout.table_row_three_cols, null);

		TextView labelOneView = (TextView) view.findViewById(R.id.label_one);
		TextView labelTwoView = (TextView) view.findViewById(R.id.label_two);
		TextView labelThreeView = (TextView) view.findViewById(R.id.label_three);
		
		// setting textstyle to bold
		labelOneView.setTypeface(null, Typeface.BOLD);
		labelTwoView.setTypeface(null, Typeface.BOLD);
		labelThreeView.setTypeface(null, Typeface.BOLD);
		

		labelOneView.setText(col_one);
		labelTwoView.setText(col_two);
		labelThreeView.setText(col_three);
		tableLayout.addView(view);
	}





	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's back arrow just closes this screen.
		switch (item.getItemId()) {
		case android.R.id.home:
			{
				finish();
				return true;
			}

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
