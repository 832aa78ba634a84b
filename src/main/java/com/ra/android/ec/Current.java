/*
 * Computes an electric current in amperes from a voltage plus either a power or a resistance, and
 * shows the formatted result. onCreate sets up the ad banner, fills the type and unit spinners and
 * attaches listeners. Three change handlers keep the power-factor field and the phase radio
 * buttons enabled only where they are used, and preset the power factor for alternating current.
 * The calculate button runs calculateCurrent, which validates the text fields, turns spinner
 * positions and the checked radio button into Utils constants, and passes them to one of the two
 * formula methods. The isPower and isResistance flags set by the type spinner are state that the
 * handlers and the calculation all read.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Current extends ActionBarActivity {
	
	Context context;
	Resources resources;
	InputMethodManager inputMethodManager;
	
	RadioButton directCurrentButton;
	RadioButton singlePhaseButton;
	RadioButton threePhaseButton;
	
	TextView cosPiLabel;
	EditText voltageEditView;
	EditText powerEditView;
	EditText cosPiEditView;
	
	TextView resultTextView;
	
	RadioGroup radioGroup;
	Button calculateButton;
		
	// to check whether spinner selected is power or resistance 	
	boolean isResistance;
	/**
	 * Both flags start false, so until the type spinner reports a selection, unitsChangeAction
	 * does nothing and calculateCurrent takes the resistance branch.
	 */
	boolean isPower;
	
	Spinner typeSpinner;
	Spinner unitsSpinner;
	
	// array adapters for changing unit spinner items based on
	// value spinner item selected (power or resistance)
	ArrayAdapter<String> powerUnitsAdapter; 
	/**
	 * Holds a single ohm entry; powerResistanceChangeAction swaps it into unitsSpinner in place of
	 * powerUnitsAdapter when resistance is chosen.
	 */
	ArrayAdapter<String> resistanceUnitsAdapter; 
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current);
        
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		// Upgraded users get no ad area at all; otherwise the banner is inflated into the
		// placeholder layout.
		boolean isUpgraded = Preferences.getIsUpgraded(getBaseContext());
		if(isUpgraded){
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
	                Context.LAYOUT_INFLATER_SERVICE);
	        View adView = inflater.inflate(R.layout.ad_layout, null);
	        adLayout.addView(adView);
	        final AdView mAdView = (AdView) adView.findViewById(R.id.adView);
	        // The banner stays hidden until a load succeeds, so a failed request never leaves an
	        // empty box on screen.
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
		setTitle(R.string.cal_of_current);
        context = this;
        resources = getResources();
        
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        directCurrentButton = (RadioButton) findViewById(R.id.direct_current);
        singlePhaseButton = (RadioButton) findViewById(R.id.single_phase);
        threePhaseButton = (RadioButton) findViewById(R.id.three_phase);
        
        cosPiLabel = (TextView) findViewById(R.id.cos_pi_label);
        voltageEditView = (EditText) findViewById(R.id.voltage);
        powerEditView = (EditText) findViewById(R.id.power);
        cosPiEditView = (EditText) findViewById(R.id.cos_pi);
        resultTextView = (TextView) findViewById(R.id.result);
        
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        calculateButton = (Button) findViewById(R.id.calculate);
        
        typeSpinner  = (Spinner) findViewById(R.id.current_label_spinner);
        // Order matters: the type spinner listener treats position 0 as power and any other
        // position as resistance.
        ArrayList<String> list = new ArrayList<String>();
	    list.add(resources.getString(R.string.power));
	    list.add(resources.getString(R.string.resistance));
	    
	    ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item, list);
	    typeAdapter.setDropDownViewResource(R.layout.spinner_item);
	    typeSpinner.setAdapter(typeAdapter);
        
        unitsSpinner = (Spinner) findViewById(R.id.type_label_spinner);
        // Positions 0 to 3 (watts, kW, VA, HP) are hard-coded in unitsChangeAction and
        // calculateCurrent, so reordering this list changes both the power-factor defaults and the
        // unit conversion.
        ArrayList<String> powerUnitslist = new ArrayList<String>();
	    powerUnitslist.add(resources.getString(R.string.watts));
	    powerUnitslist.add(resources.getString(R.string.kilo_watts));
	    powerUnitslist.add(resources.getString(R.string.volt_amp));
	    powerUnitslist.add(resources.getString(R.string.horse_power));
	    
	    powerUnitsAdapter = new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item, powerUnitslist);
	    powerUnitsAdapter.setDropDownViewResource(R.layout.spinner_item);
	    unitsSpinner.setAdapter(powerUnitsAdapter);
	    
	    ArrayList<String> resistanceUnitslist = new ArrayList<String>();
	    resistanceUnitslist.add(resources.getString(R.string.ohm));
	   
	    resistanceUnitsAdapter = new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item, resistanceUnitslist);
	    resistanceUnitsAdapter.setDropDownViewResource(R.layout.spinner_item);
	    
	    // Sets the power-factor field from whichever radio button the layout checks by default,
	    // before any listener exists; it runs again at the end of onCreate.
	    radioButtonChangeAction();
        
	    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            	radioButtonChangeAction();
            }
	    });
        
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
        	public void onNothingSelected(AdapterView<?> parent) {
        		
        	}
			public void onItemSelected(AdapterView<?> parent, View view,
					int index, long id) {
				// Position 0 is the power entry added first to the type list; every other position
				// means resistance.
				if(index == 0){//power
					isPower = true;
					isResistance = false;
				} else {//resistance
					isPower = false;
					isResistance = true;
				}
				
				// Reconfigures the radio buttons, the unit adapter and the power-factor field for
				// the new mode.
				powerResistanceChangeAction();			
			}
        });
        
        unitsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
        	public void onNothingSelected(AdapterView<?> parent) {
        		
        	}
			public void onItemSelected(AdapterView<?> parent, View view,
					int index, long id) {
				unitsChangeAction();
			}
        });
        
        calculateButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		// Any exception from calculateCurrent, such as Double.parseDouble failing on
        		// non-numeric text like "1,5", clears the old result and shows the
        		// invalid-parameters dialog.
        		try{
        			calculateCurrent();
        		} catch(Exception e){
        			e.printStackTrace();
        			resultTextView.setText("");
        			Utils.showErrorDialog(context, R.string.invalid_parameters);
        		}
        	}
        });
        
        voltageEditView.setText("");
        // Re-applies the field state after all listeners are attached.
        radioButtonChangeAction();
    }
    
	 /**
	  * Disables the power-factor field for direct current and enables it for either
	  * alternating-current button; if no button is checked, the field keeps its state.
	  * unitsChangeAction then runs and can override this, disabling the field again for VA or
	  * overwriting its text with a default.
	  */
	 void radioButtonChangeAction(){
		  if(radioGroup.getCheckedRadioButtonId() == R.id.direct_current){//direct current
			  cosPiEditView.setEnabled(false);
			  cosPiEditView.setFocusable(false);
			  cosPiLabel.setEnabled(false);
			  cosPiLabel.setFocusable(false);
		  } else if(radioGroup.getCheckedRadioButtonId() == R.id.single_phase){//single phase
			  cosPiEditView.setEnabled(true);
			  cosPiEditView.setFocusableInTouchMode(true);
			  cosPiLabel.setEnabled(true);
			  cosPiLabel.setFocusable(true);
		  } else if(radioGroup.getCheckedRadioButtonId() == R.id.three_phase){//three phase
			  cosPiEditView.setEnabled(true);
			  cosPiEditView.setFocusableInTouchMode(true);
			  cosPiLabel.setEnabled(true);
			  cosPiLabel.setFocusable(true);
		  }
		  
		  unitsChangeAction();	  
		 }
	 
	 /**
	  * Resistance mode disables all three radio buttons and the power-factor field, because V/R
	  * uses neither. Power mode re-enables the buttons and enables the field unless direct current
	  * is checked. If neither flag is set, nothing changes.
	  */
	 void powerResistanceChangeAction(){
		  if(isResistance ){
			  directCurrentButton.setEnabled(false);
			  singlePhaseButton.setEnabled(false);
			  threePhaseButton.setEnabled(false);
			  directCurrentButton.setFocusable(false);
			  singlePhaseButton.setFocusable(false);
			  threePhaseButton.setFocusable(false);			  
			  unitsSpinner.setAdapter(resistanceUnitsAdapter);
			  cosPiEditView.setEnabled(false);
			  cosPiEditView.setFocusable(false);
			  cosPiLabel.setEnabled(false);
			  cosPiLabel.setFocusable(false);
		  } else if(isPower){
			  directCurrentButton.setEnabled(true);				  
			  singlePhaseButton.setEnabled(true);
			  threePhaseButton.setEnabled(true);
			  directCurrentButton.setFocusable(true);
			  singlePhaseButton.setFocusable(true);
			  threePhaseButton.setFocusable(true);
			  unitsSpinner.setAdapter(powerUnitsAdapter);
			  if(radioGroup.getCheckedRadioButtonId() != R.id.direct_current){
				  cosPiEditView.setEnabled(true);
				  cosPiEditView.setFocusableInTouchMode(true);
				  cosPiLabel.setEnabled(true);
				  cosPiLabel.setFocusableInTouchMode(true);
			  } else {
				  cosPiEditView.setFocusableInTouchMode(false);
				  cosPiEditView.setEnabled(false);
				  cosPiEditView.setFocusable(false);
				  cosPiLabel.setEnabled(false);
				  cosPiLabel.setFocusable(false);
			  }
		  }
		 }
    
       /**
        * Acts only in power mode with alternating current. Every unit or phase change overwrites
        * any typed power factor with a default: 0.9 for single phase and 0.8 for three phase. VA
        * is the only unit that disables the field.
        */
       void unitsChangeAction(){    	   
    	   if(isPower && radioGroup.getCheckedRadioButtonId() != R.id.direct_current){
				  if(radioGroup.getCheckedRadioButtonId() == R.id.single_phase){ // single phase
					  int index = unitsSpinner.getSelectedItemPosition();
					  if(index == 0){//watts		
						  cosPiEditView.setEnabled(true);
						  cosPiEditView.setFocusableInTouchMode(true);
						  cosPiLabel.setEnabled(true);
						  cosPiLabel.setFocusable(true);
						  cosPiEditView.setText("0.9");
					  } else if(index == 1){ // kW
						  cosPiEditView.setEnabled(true);
						  cosPiEditView.setFocusableInTouchMode(true);
						  cosPiLabel.setEnabled(true);
						  cosPiLabel.setFocusable(true);
						  cosPiEditView.setText("0.9");
					  } else if(index == 2){ // VA
						  // VA disables the field but leaves its text in place. calculateCurrent
						  // neither reads nor checks it for VA.
						  cosPiEditView.setEnabled(false);
						  cosPiEditView.setFocusable(false);
						  cosPiLabel.setEnabled(false);
						  cosPiLabel.setFocusable(false);
					  } else { // HP
						  cosPiEditView.setEnabled(true);
						  cosPiEditView.setFocusableInTouchMode(true);
						  cosPiLabel.setEnabled(true);
						  cosPiLabel.setFocusable(true);
						  cosPiEditView.setText("0.9");
					  }
				  } else if(radioGroup.getCheckedRadioButtonId() == R.id.three_phase){ //three phase
					  int index = unitsSpinner.getSelectedItemPosition();
					  if(index == 0){//watts		
						  cosPiEditView.setEnabled(true);
						  cosPiEditView.setFocusableInTouchMode(true);
						  cosPiLabel.setEnabled(true);
						  cosPiLabel.setFocusable(true);
						  cosPiEditView.setText("0.8");
					  } else if(index == 1){ // kW
						  cosPiEditView.setEnabled(true);
						  cosPiEditView.setFocusableInTouchMode(true);
						  cosPiLabel.setEnabled(true);
						  cosPiLabel.setFocusable(true);
						  cosPiEditView.setText("0.8");
					  } else if(index == 2){ // VA
						  cosPiEditView.setEnabled(false);
						  cosPiEditView.setFocusable(false);
						  cosPiLabel.setEnabled(false);
						  cosPiLabel.setFocusable(false);
					  } else { // HP
						  cosPiEditView.setEnabled(true);
						  cosPiEditView.setFocusableInTouchMode(true);
						  cosPiLabel.setEnabled(true);
						  cosPiLabel.setFocusable(true);
						  cosPiEditView.setText("0.8");
					  }
				  }
			  }
       }
       
       void calculateCurrent(){
           
           try{
        	   // getCurrentFocus can return null when no view has focus; the empty catch lets the
        	   // calculation continue without hiding the keyboard.
        	   inputMethodManager.hideSoftInputFromWindow(
            		  getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
           } catch(Exception e){}
           
           // Only emptiness is checked here; text that is present but not a number makes
           // parseDouble throw, which the click handler catches.
           if(voltageEditView.getText().toString().trim().length() == 0 ||
        		   powerEditView.getText().toString().trim().length() == 0){       	  
         	  resultTextView.setText("");
         	  Utils.showErrorDialog(this, R.string.enter_all_parameters);
         	  return;
           }
           
           double val=0;
           
           double voltage = Double.parseDouble(voltageEditView.getText().toString().trim());
           double powerOrResistance = Double.parseDouble(powerEditView.getText().toString().trim());
           
           
           if(isPower){ // calculating current by power
           
	           // Starts as watts, so a position outside 0 to 3 (for example, no selection) is
	           // treated as watts.
	           int powerUnits = Utils.POWER_UNITS_WATTS;
	           int index = unitsSpinner.getSelectedItemPosition();
			   if(index == 0){
				   powerUnits = Utils.POWER_UNITS_WATTS;
			   } else if(index == 1){
				   powerUnits = Utils.POWER_UNITS_KILO_WATTS;
			   } else if(index == 2){
				   powerUnits = Utils.POWER_UNITS_VA;
			   } else if(index == 3){
				   powerUnits = Utils.POWER_UNITS_HP;
			   }
			 
			   int currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
			   
			   if(radioGroup.getCheckedRadioButtonId() == R.id.direct_current){
	    		  currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT; 
	    	  } else if(radioGroup.getCheckedRadioButtonId() == R.id.single_phase){
	    		  currentType = Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE; 
	    	  } else if(radioGroup.getCheckedRadioButtonId() == R.id.three_phase){
	    		  currentType = Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE; 
	    	  }
			   
			   // Stays 1 for DC and VA. The DC branch of calculateCurrentByPower never reads it,
			   // and for VA it cancels out.
			   double cosPi = 1;
			   
			   // The power factor is read only when it affects the result. It must lie in (0, 1]:
			   // 0.85 passes, while 0 (which would divide by zero) and 1.2 are rejected with a
			   // dialog.
			   if(currentType != Utils.CURRENT_TYPE_DIRECT_CURRENT && powerUnits != Utils.POWER_UNITS_VA){
				   if(cosPiEditView.getText().toString().trim().length() == 0){
					  resultTextView.setText("");
		        	  Utils.showErrorDialog(this, R.string.enter_all_parameters);
		        	  return;
				   }
	    	   
	    	   cosPi = Double.parseDouble(cosPiEditView.getText().toString().trim());
	    	   if(cosPi <= 0 || cosPi > 1){
	    		   resultTextView.setText("");
	    		   Utils.showErrorDialog(this, R.string.invalid_cos_pi);
		           return;
	    	   }
			   }
			   
		       val = calculateCurrentByPower(currentType, voltage, powerOrResistance, powerUnits, cosPi);
           } else { // calculating current by resistance
    		   // Neither value is range-checked. A zero resistance gives Infinity, or NaN when the
    		   // voltage is also 0, through double division rather than an exception.
    		   val =  calculateCurrentByResistance(voltage, powerOrResistance);
           }
	           resultTextView.setText(Utils.getFormattedResult(val,
					   resources.getString(R.string.current_unit_amp)));
	           
	           //scrolling to display result
	           final ScrollView scrollview = (ScrollView) findViewById(R.id.scroll_view);
	       	   // Scrolls so that the result row starts at the top of the visible area.
	       	   scrollview.scrollTo(0, resultTextView.getTop());
       }
       
       /**
        * Ohm's law, I = V / R; for example 230 V and 46 Ω give 5 A.
        */
       double calculateCurrentByResistance(double voltage, double resistance){
    	   return voltage/resistance;
       }
       
       /**
        * First converts power to watts (kW × 1000, HP × 746, VA × cosPi), then divides by the
        * phase formula. Three phase: 10 kW at 400 V and 0.8 gives 10000 / (1.732 × 400 × 0.8) ≈
        * 18.04 A. Single phase: 2 kW at 230 V and 0.9 gives 2000 / 207 ≈ 9.66 A. Direct current: 1
        * HP at 12 V gives 746 / 12 ≈ 62.17 A.
        */
       double calculateCurrentByPower(int currentType, double voltage, double power, 
    		   int powerUnits, double cosPi){
    	   double val=0;
    	   // converting power to watts value
    	   if(powerUnits == Utils.POWER_UNITS_KILO_WATTS){
    		   power*=1000;
    	   } else if(powerUnits == Utils.POWER_UNITS_HP){
    		   power*=746;
    	   } else if(powerUnits == Utils.POWER_UNITS_VA && 
    			   currentType != Utils.CURRENT_TYPE_DIRECT_CURRENT){
    		   // For VA the cosPi multiplied in here is divided out again below, so 2300 VA at 230
    		   // V single phase gives 10 A for any power factor. With direct current, VA is used
    		   // as watts unchanged.
    		   power = power*cosPi;
    	   }
    	   if(currentType == Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE){
    		   val = power/(Math.sqrt(3)*voltage*cosPi);
    	   } else if(currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE){
    		   val = power/(voltage*cosPi);
    	   } else{
    		   // Reached for direct current and for any type constant other than the two
    		   // alternating-current ones.
    		   val = power/voltage;
    	   }
    	   
    	   return val;
       }
       
       /**
        * The action-bar up arrow closes this screen; every other item goes to the default
        * handling.
        */
       @Override
	 	public boolean onOptionsItemSelected(MenuItem item) {
	 		boolean result;
	 	    switch (item.getItemId())
	 	    {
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
