/*
 * Converts a pressure typed by the user from one chosen unit into the other seven units the screen
 * offers, and shows each result as a row in a table. onCreate fills the unit spinner, optionally
 * shows a banner ad, and wires the calculate button. On each press, the button picks one of eight
 * conversion methods by spinner position. Every conversion method hides the keyboard, checks the
 * input, multiplies it by fixed factors, rebuilds the result table through addResultTableRow and
 * scrolls to it. A parse failure in any of them rises to the button handler, which hides the
 * results and shows an error dialog.
 */
package com.ra.android.ec.conversion;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.Preferences;
import com.ra.android.ec.R;
import com.ra.android.ec.Utils;

import java.util.ArrayList;

/***
 *  This class is calculating pressure.
 * 
 */
public class ConversionPressure extends ActionBarActivity {
	
	/**
	 * Heading view above the input field; onCreate sets its text to the pressure string.
	 */
	TextView label;
	/**
	 * Input field holding the number to convert; each conversion method reads and trims its text,
	 * so surrounding spaces are ignored.
	 */
	EditText value;
	/**
	 * Unit selector whose selected position decides the source unit; the order of items added in
	 * onCreate must match the index checks in the click handler.
	 */
	Spinner units;
	Button calculate;
	
	/**
	 * Holds the activity itself so the anonymous click listener can pass it to the error dialog,
	 * where a bare "this" would mean the listener.
	 */
	Context context;
	Resources resources;
	/**
	 * Used by every conversion method to close the soft keyboard before results appear, so the
	 * table is not covered.
	 */
	InputMethodManager inputMethodManager;
	
	/**
	 *  This method is to initialize all global variables,ads etc when this Activity is call.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before getSupportActionBar and setContentView so the activity and its action
		// bar are set up.
		super.onCreate(savedInstanceState);
		
		// Zero elevation drops the action bar shadow; enabling home-as-up makes the bar's back
		// arrow deliver android.R.id.home to onOptionsItemSelected.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		// The layout must be set before any findViewById call below; otherwise those lookups
		// return null and the later casts and calls fail.
		setContentView(R.layout.conversion_section);
		setTitle(R.string.conversion_pressure);
		
		// Banner Ad
		RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad_layout);
		
		// Upgraded users get the ad container collapsed with GONE, so it takes no space; everyone
		// else gets an inflated ad view added to it.
		if(Preferences.getIsUpgraded(getBaseContext())){
			adLayout.setVisibility(View.GONE);
		}else{
			adLayout.setVisibility(View.VISIBLE);
			
			// Inflates the ad layout with no parent and then attaches it by hand with addView, so
			// the container holds the ad view as its child.
			LayoutInflater layoutinflater = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
			View adsView = layoutinflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adsView);
			
			final AdView mAdView = (AdView)adsView.findViewById(R.id.adView);
		    // The ad starts hidden and the listener only reveals it once an ad has loaded, so a
		    // failed request leaves no empty banner on screen.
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

		    // A default request with no targeting options; loading is asynchronous and its outcome
		    // reaches the listener above.
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		}
		
		// These three fields are filled only after the layout is set, and all conversion methods
		// rely on them being non-null.
		resources = getResources();
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		label = (TextView)findViewById(R.id.label);
		value = (EditText)findViewById(R.id.value);
		units = (Spinner)findViewById(R.id.units_spinner);
		calculate = (Button)findViewById(R.id.calculate);
		
		label.setText(R.string.pressure);
		
		// Position in this list is the index tested in the click handler: 0 bar, 1 Pa, 2 kPa, 3
		// MPa, 4 atm, 5 N/cm², 6 psi, 7 psf. Reordering entries here without changing that
		// dispatch would convert from the wrong unit.
		ArrayList<String> typeArray=new ArrayList<String>();
		typeArray.add(resources.getString(R.string.pressure_bar));
		typeArray.add(resources.getString(R.string.pressure_pascal));
		typeArray.add(resources.getString(R.string.pressure_kilo_pascal));
		typeArray.add(resources.getString(R.string.pressure_mega_pascal));
		typeArray.add(resources.getString(R.string.pressure_atmosphere));
		typeArray.add(resources.getString(R.string.pressure_n_cm_square));
		typeArray.add(resources.getString(R.string.pressure_pounds_per_square_inch));
		typeArray.add(resources.getString(R.string.pressure_pounds_per_square_foot));
		
		// The closed spinner uses the platform item layout while the open drop-down list uses the
		// app's own row layout.
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String> (this , android.R.layout.simple_spinner_item,typeArray);
		typeAdapter.setDropDownViewResource(R.layout.spinner_item);
		units.setAdapter(typeAdapter);
		
		calculate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try{
					// Any position other than 0 to 6 falls to the last branch, so index 7 and any
					// unexpected value both convert from psf.
					int index=units.getSelectedItemPosition();
					
					if(index==0){
						conversionFromBar();
					}else if(index==1){
						conversionFromPa();
					}else if(index==2){
						conversionFromKpa();
					}else if(index==3){
						conversionFromMpa();
					}else if(index==4){
						conversionFromAtm();
					}else if(index==5){
						conversionFromNcmSquare();
					}else if(index==6){
						conversionFromPsi();
					}else{
						conversionFromPsf();
					}
					
				}catch (Exception e) {  
					e.printStackTrace();
					LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
					resultParentLayout.setVisibility(View.GONE);
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
	}
	
	/**
	 * This method is converting pressure from bar to other units.
	 */
	void conversionFromBar(){

		try{
			// getCurrentFocus() returns null when no view has focus; the empty catch lets the
			// conversion go on whether or not the keyboard could be hidden.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		// Text of only spaces trims to length zero and is treated as missing input: results are
		// hidden and the enter-all-parameters dialog is shown instead of parsing.
		if(value.getText().toString().trim().length()==0){	
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this,R.string.enter_all_parameters);
		}else{
			
			// The zero starting values are placeholders; each one is overwritten below before use.
			double pa = 0,kpa = 0,mpa = 0,atm = 0,ncmSquare = 0,psi = 0,psf = 0;
			
			// Double.parseDouble also accepts forms such as "1e3", "NaN" or "Infinity"; text it
			// cannot parse throws and is handled by the click handler's catch.
			double bar=Double.parseDouble(value.getText().toString().trim());
			
			// Each target is the input times one fixed factor. For 2 bar: 200000 Pa, 200 kPa, 0.2
			// MPa, 1.974 atm, 20 N/cm², 29.008 psi and 4177.08 psf.
			pa = bar * 100000.0;
			kpa = bar * 100.0;
			mpa = bar * 0.1;
			atm = bar * 0.987;
			ncmSquare = bar * 10.0;
			psi = bar * 14.504;
			psf = bar * 2088.54;	
			
			// Made visible here because the empty-input and error paths set it to GONE.
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout =(TableLayout)findViewById(R.id.result_table);
			// Clearing first keeps repeated presses from stacking old rows under new ones.
			resultTableLayout.removeAllViews();
			
			// Seven rows are added, one per unit other than the source, which is left out; each
			// row pairs a title with the formatted number and its unit label.
			addResultTableRow(resultTableLayout,resources.getString(R.string.pascal_title),
					Utils.getFormattedResult(pa, resources.getString(R.string.pascal_units)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.kilo_pascal_title),
					Utils.getFormattedResult(kpa, resources.getString(R.string.pressure_kilo_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.mega_pascal_title),
					Utils.getFormattedResult(mpa, resources.getString(R.string.pressure_mega_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.atmosphere_title),
					Utils.getFormattedResult(atm, resources.getString(R.string.atm)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.newton_centi_meter_square_title),
					Utils.getFormattedResult(ncmSquare, resources.getString(R.string.pressure_n_cm_square)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_inch_square_title),
					Utils.getFormattedResult(psi, resources.getString(R.string.pressure_pounds_per_square_inch)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_foot_square_title),
					Utils.getFormattedResult(psf, resources.getString(R.string.pressure_pounds_per_square_foot)));
			
			// Scrolls so the top of the result table, plus 3 pixels, sits at the top of the view,
			// bringing the fresh results into sight.
			ScrollView scview= (ScrollView) findViewById(R.id.scroll_view);
			scview.scrollTo(0, resultTableLayout.getTop()+3);
		}		
	}
	
	/**
	 * This method is converting pressure from pascal to other units.
	 */
	void conversionFromPa(){

		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		if(value.getText().toString().trim().length()==0){	
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this,R.string.enter_all_parameters);
		}else{
			
			double bar = 0,kpa = 0,mpa = 0,atm = 0,ncmSquare = 0,psi = 0,psf = 0;
			
			double pa=Double.parseDouble(value.getText().toString().trim());
			
			// For 250000 Pa: 2.5 bar, 250 kPa, 0.25 MPa, 25 N/cm² and 5221.3585 psf.
			bar = pa *0.00001;
			kpa = pa *0.001;
			mpa = pa *0.000001;
			// The factor is built as 9.869 × 10^-6 through Math.pow; for 250000 Pa this gives
			// 2.46725 atm. The psi line works the same way: 1.4503 × 10^-4 turns 250000 Pa into
			// 36.2575 psi.
			atm = pa *9.869*(Math.pow(10, -6));
			ncmSquare = pa *0.0001;
			psi = pa *1.4503*(Math.pow(10, -4));
			psf = pa *0.020885434;
			
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout =(TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			// The bar row uses the same string resource for its title and its unit label.
			addResultTableRow(resultTableLayout,resources.getString(R.string.bar),
					Utils.getFormattedResult(bar, resources.getString(R.string.bar)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.kilo_pascal_title),
					Utils.getFormattedResult(kpa, resources.getString(R.string.pressure_kilo_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.mega_pascal_title),
					Utils.getFormattedResult(mpa, resources.getString(R.string.pressure_mega_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.atmosphere_title),
					Utils.getFormattedResult(atm, resources.getString(R.string.atm)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.newton_centi_meter_square_title),
					Utils.getFormattedResult(ncmSquare, resources.getString(R.string.pressure_n_cm_square)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_inch_square_title),
					Utils.getFormattedResult(psi, resources.getString(R.string.pressure_pounds_per_square_inch)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_foot_square_title),
					Utils.getFormattedResult(psf, resources.getString(R.string.pressure_pounds_per_square_foot)));
			
			ScrollView scview= (ScrollView) findViewById(R.id.scroll_view);
			scview.scrollTo(0, resultTableLayout.getTop()+3);
		}		
	}
	
	/**
	 * This method is converting pressure from atm to other units.
	 */
	void conversionFromAtm(){

		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		if(value.getText().toString().trim().length()==0){	
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this,R.string.enter_all_parameters);
		}else{
			
			double bar = 0,pa = 0,kpa = 0,mpa = 0,ncmSquare = 0,psi = 0,psf = 0;
			
			double atm=Double.parseDouble(value.getText().toString().trim());
			
			// For 2 atm: 2.0265 bar, 202650 Pa, 202.65 kPa, 0.20265 MPa, 20.265 N/cm², 29.3918 psi
			// and 4232.436 psf.
			bar = atm * 1.01325;
			pa = atm * 101325.0;
			kpa = atm * 101.325;
			mpa = atm * 0.101325;
			ncmSquare = atm * 10.1325;
			psi = atm * 14.6959;
			psf = atm * 2116.218;
			
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout =(TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			addResultTableRow(resultTableLayout,resources.getString(R.string.bar),
					Utils.getFormattedResult(bar, resources.getString(R.string.bar)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pascal_title),
					Utils.getFormattedResult(pa, resources.getString(R.string.pascal_units)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.kilo_pascal_title),
					Utils.getFormattedResult(kpa, resources.getString(R.string.pressure_kilo_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.mega_pascal_title),
					Utils.getFormattedResult(mpa, resources.getString(R.string.pressure_mega_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.newton_centi_meter_square_title),
					Utils.getFormattedResult(ncmSquare, resources.getString(R.string.pressure_n_cm_square)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_inch_square_title),
					Utils.getFormattedResult(psi, resources.getString(R.string.pressure_pounds_per_square_inch)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_foot_square_title),
					Utils.getFormattedResult(psf, resources.getString(R.string.pressure_pounds_per_square_foot)));
			
			ScrollView scview= (ScrollView) findViewById(R.id.scroll_view);
			scview.scrollTo(0, resultTableLayout.getTop()+3);
		}		
	}
	
	/**
	 * This method is converting pressure from psi to other units.
	 */
	void conversionFromPsi(){

		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		if(value.getText().toString().trim().length()==0){	
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this,R.string.enter_all_parameters);
		}else{
			
			double bar = 0,pa = 0,kpa = 0,mpa = 0,atm = 0,ncmSquare = 0,psf = 0;
			
			double psi=Double.parseDouble(value.getText().toString().trim());
			
			// For 10 psi: 0.69 bar, 68948 Pa, 68.94 kPa, 0.0689 MPa, 0.6804 atm, 6.894 N/cm² and
			// 1440 psf.
			bar = psi * 0.069;
			pa = psi * 6894.8;
			kpa = psi * 6.894;
			mpa = psi * 0.00689;
			atm = psi * 0.06804;
			ncmSquare = psi * 0.6894;
			psf = psi * 144;
			
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout =(TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			addResultTableRow(resultTableLayout,resources.getString(R.string.bar),
					Utils.getFormattedResult(bar, resources.getString(R.string.bar)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pascal_title),
					Utils.getFormattedResult(pa, resources.getString(R.string.pascal_units)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.kilo_pascal_title),
					Utils.getFormattedResult(kpa, resources.getString(R.string.pressure_kilo_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.mega_pascal_title),
					Utils.getFormattedResult(mpa, resources.getString(R.string.pressure_mega_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.atmosphere_title),
					Utils.getFormattedResult(atm, resources.getString(R.string.atm)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.newton_centi_meter_square_title),
					Utils.getFormattedResult(ncmSquare, resources.getString(R.string.pressure_n_cm_square)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_foot_square_title),
					Utils.getFormattedResult(psf, resources.getString(R.string.pressure_pounds_per_square_foot)));
			
			ScrollView scview= (ScrollView) findViewById(R.id.scroll_view);
			scview.scrollTo(0, resultTableLayout.getTop()+3);
		}		
	}
	
	/**
	 * This method is converting pressure from newton/centi meter square to other units.
	 */
	void conversionFromNcmSquare(){

		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		if(value.getText().toString().trim().length()==0){	
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this,R.string.enter_all_parameters);
		}else{
			
			double bar = 0,pa = 0,kpa = 0,mpa = 0,atm = 0,psi = 0,psf = 0;
			
			double ncmSquare=Double.parseDouble(value.getText().toString().trim());
			
			// For 5 N/cm²: 0.5 bar, 50000 Pa, 50 kPa, 0.05 MPa, 0.493 atm, 7.2515 psi and 1044.25
			// psf.
			bar = ncmSquare * 0.1;
			pa = ncmSquare * 10000.0;
			kpa = ncmSquare * 10.0;
			mpa = ncmSquare * 0.01;
			atm = ncmSquare * 0.0986;
			psi = ncmSquare * 1.4503;
			psf = ncmSquare * 208.85;
			
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout =(TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			addResultTableRow(resultTableLayout,resources.getString(R.string.bar),
					Utils.getFormattedResult(bar, resources.getString(R.string.bar)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pascal_title),
					Utils.getFormattedResult(pa, resources.getString(R.string.pascal_units)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.kilo_pascal_title),
					Utils.getFormattedResult(kpa, resources.getString(R.string.pressure_kilo_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.mega_pascal_title),
					Utils.getFormattedResult(mpa, resources.getString(R.string.pressure_mega_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.atmosphere_title),
					Utils.getFormattedResult(atm, resources.getString(R.string.atm)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_inch_square_title),
					Utils.getFormattedResult(psi, resources.getString(R.string.pressure_pounds_per_square_inch)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_foot_square_title),
					Utils.getFormattedResult(psf, resources.getString(R.string.pressure_pounds_per_square_foot)));
			
			ScrollView scview= (ScrollView) findViewById(R.id.scroll_view);
			scview.scrollTo(0, resultTableLayout.getTop()+3);
		}		
	}

	/**
	 * This method is converting pressure from pound/foot square to other units.
	 */
	void conversionFromPsf(){

		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		if(value.getText().toString().trim().length()==0){	
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this,R.string.enter_all_parameters);
		}else{
			
			double bar = 0,pa = 0,kpa = 0,mpa = 0,atm = 0,ncmSquare = 0,psi = 0;
			
			double psf=Double.parseDouble(value.getText().toString().trim());
			
			// For 1000 psf: 0.478 bar, 47880 Pa, 47.88 kPa, 0.04788 MPa, 0.47 atm, 4.788 N/cm² and
			// 6.9 psi.
			bar = psf * 0.000478;
			pa = psf * 47.88;
			kpa = psf * 0.04788;
			mpa = psf * 0.00004788;
			atm = psf * 0.00047;
			ncmSquare = psf * 0.004788;
			psi = psf * 0.0069;
			
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout =(TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			addResultTableRow(resultTableLayout,resources.getString(R.string.bar),
					Utils.getFormattedResult(bar, resources.getString(R.string.bar)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pascal_title),
					Utils.getFormattedResult(pa, resources.getString(R.string.pascal_units)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.kilo_pascal_title),
					Utils.getFormattedResult(kpa, resources.getString(R.string.pressure_kilo_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.mega_pascal_title),
					Utils.getFormattedResult(mpa, resources.getString(R.string.pressure_mega_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.atmosphere_title),
					Utils.getFormattedResult(atm, resources.getString(R.string.atm)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.newton_centi_meter_square_title),
					Utils.getFormattedResult(ncmSquare, resources.getString(R.string.pressure_n_cm_square)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_inch_square_title),
					Utils.getFormattedResult(psi, resources.getString(R.string.pressure_pounds_per_square_inch)));
			
			ScrollView scview= (ScrollView) findViewById(R.id.scroll_view);
			scview.scrollTo(0, resultTableLayout.getTop()+3);
		}		
	}
	
	/**
	 * This method is converting pressure from kilo pascal to other units.
	 */
	void conversionFromKpa(){

		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		if(value.getText().toString().trim().length()==0){	
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this,R.string.enter_all_parameters);
		}else{
			
			double bar = 0,pa = 0,mpa = 0,atm = 0,ncmSquare = 0,psi = 0,psf = 0;
			
			double kpa=Double.parseDouble(value.getText().toString().trim());
			
			// For 150 kPa: 1.5 bar, 150000 Pa, 0.15 MPa, 15 N/cm² and 3132.8151 psf.
			bar = kpa * 0.01;
			pa = kpa * 1000;
			mpa = kpa * 0.001;
			// 9869 × 10^-6 is 0.009869, so 150 kPa gives 1.48035 atm. The psi line below uses
			// 1450.3 × 10^-4 = 0.14503, giving 21.7545 psi.
			atm = kpa * 9869*(Math.pow(10, -6));
			ncmSquare = kpa * 0.1;
			psi = kpa * 1450.3*(Math.pow(10, -4));
			psf = kpa * 20.885434;
			
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout =(TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			addResultTableRow(resultTableLayout,resources.getString(R.string.bar),
					Utils.getFormattedResult(bar, resources.getString(R.string.bar)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pascal_title),
					Utils.getFormattedResult(pa, resources.getString(R.string.pascal_units)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.mega_pascal_title),
					Utils.getFormattedResult(mpa, resources.getString(R.string.pressure_mega_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.atmosphere_title),
					Utils.getFormattedResult(atm, resources.getString(R.string.atm)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.newton_centi_meter_square_title),
					Utils.getFormattedResult(ncmSquare, resources.getString(R.string.pressure_n_cm_square)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_inch_square_title),
					Utils.getFormattedResult(psi, resources.getString(R.string.pressure_pounds_per_square_inch)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_foot_square_title),
					Utils.getFormattedResult(psf, resources.getString(R.string.pressure_pounds_per_square_foot)));
			
			ScrollView scview= (ScrollView) findViewById(R.id.scroll_view);
			scview.scrollTo(0, resultTableLayout.getTop()+3);
		}		
	}
	
	/**
	 * This method is converting pressure from mega pascal to other units.
	 */
	void conversionFromMpa(){

		try{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}

		if(value.getText().toString().trim().length()==0){	
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			Utils.showErrorDialog(this,R.string.enter_all_parameters);
		}else{
			
			double bar = 0,pa = 0,kpa = 0,atm = 0,ncmSquare = 0,psi = 0,psf = 0;
			
			double mpa=Double.parseDouble(value.getText().toString().trim());
			
			// For 3 MPa: 30 bar, 3000000 Pa, 3000 kPa, 300 N/cm² and 62656.302 psf.
			bar = mpa * 10.0;
			pa = mpa * 1000000;
			kpa = mpa * 1000;
			// 9869000 × 10^-6 is 9.869, so 3 MPa gives 29.607 atm. The psi line below uses 1450300
			// × 10^-4 = 145.03, giving 435.09 psi.
			atm = mpa * 9869000*(Math.pow(10, -6));
			ncmSquare = mpa * 100;
			psi = mpa * 1450300*(Math.pow(10, -4));
			psf = mpa * 20885.434;
			
			LinearLayout resultParentLayout =(LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			TableLayout resultTableLayout =(TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			addResultTableRow(resultTableLayout,resources.getString(R.string.bar),
					Utils.getFormattedResult(bar, resources.getString(R.string.bar)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pascal_title),
					Utils.getFormattedResult(pa, resources.getString(R.string.pascal_units)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.kilo_pascal_title),
					Utils.getFormattedResult(kpa, resources.getString(R.string.pressure_kilo_pascal)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.atmosphere_title),
					Utils.getFormattedResult(atm, resources.getString(R.string.atm)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.newton_centi_meter_square_title),
					Utils.getFormattedResult(ncmSquare, resources.getString(R.string.pressure_n_cm_square)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_inch_square_title),
					Utils.getFormattedResult(psi, resources.getString(R.string.pressure_pounds_per_square_inch)));
			addResultTableRow(resultTableLayout,resources.getString(R.string.pound_foot_square_title),
					Utils.getFormattedResult(psf, resources.getString(R.string.pressure_pounds_per_square_foot)));
			
			ScrollView scview= (ScrollView) findViewById(R.id.scroll_view);
			scview.scrollTo(0, resultTableLayout.getTop()+3);
		}		
	}
	
	/**This Method is shows one Row in calculating ResultTable Data
	 * @param resultTableLayout - TableLayout
	 * @param labelText - String
	 * @param valueText - String
	 */
	void addResultTableRow(TableLayout resultTableLayout,String labelText,String valueText){
		
		// Inflates one row with no parent and appends it to the given table. The local label and
		// value here are the row's own text views and hide the activity fields of the same names.
		LayoutInflater layoutinflater =(LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutinflater.inflate(R.layout.result_table_row, null);
		
		TextView label = (TextView)view.findViewById(R.id.label);
		TextView value = (TextView)view.findViewById(R.id.value);
		
		label.setText(labelText);
		value.setText(valueText);
		
		// Each row gets the app background color explicitly, so rows are painted with it whatever
		// the row layout sets.
		view.setBackgroundResource(R.color.background_color);
		resultTableLayout.addView(view);
	}
	
	/**
	 * Event Handling for Action Bar Buttons
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem){
		
		// The action bar's up arrow arrives as android.R.id.home and closes this screen; returning
		// true marks the event handled. Every other item goes to the superclass.
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		
		return super.onOptionsItemSelected(menuItem);
	}
}
