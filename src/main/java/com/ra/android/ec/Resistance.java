/*
 * Computes resistance in ohms from a voltage and a load given in watts, kilowatts or amperes, for
 * direct current, single-phase or three-phase supply. The radio group and the unit spinner both
 * lead to unitsChangeAction. That method enables the power-factor field only when alternating
 * current is paired with a power unit, and it resets the field to a default value.
 * calculateResistance then reads the same radio and spinner state to pick a formula. onCreate
 * calls radioButtonChangeAction once at its end, and the button handler turns any exception from
 * the calculation into an invalid-parameters dialog.
 */
package com.ra.android.ec;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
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
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Resistance extends ActionBarActivity {
	/**
	 * cosPiEditView and cosPiLabel are always enabled or disabled together by the two change
	 * actions.
	 */
	EditText voltageEditView, loadEditView, cosPiEditView; 
	TextView resultTextView, cosPiLabel;
	RadioGroup radioGroup;
	RadioButton directCurrentButton, singlePhaseButton, threePhaseButton;
	Button calculateButton;
	Resources resources;
	Context context;
	InputMethodManager inputMethodManager;
	Spinner unitSpinner;
	TableRow cosPiLayout;

	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		setContentView( R.layout.resistance );

		// top ad
		RelativeLayout adLayout = (RelativeLayout) findViewById( R.id.ad_layout );
		// Same ad handling as the other calculators: none for upgraded users, and otherwise the ad
		// stays hidden until it has loaded.
		if( Preferences.getIsUpgraded( getBaseContext() ) ){
			adLayout.setVisibility( View.GONE );
		}else{
			adLayout.setVisibility( View.VISIBLE );
			LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View layout = inflater.inflate( R.layout.ad_layout, null ); 
			adLayout.addView( layout );
			final AdView mAdView = (AdView) layout.findViewById( R.id.adView );
			mAdView.setVisibility( View.GONE );
			mAdView.setAdListener( new AdListener(){
				@Override
				public void onAdLoaded(){
					mAdView.setVisibility( View.VISIBLE );
				}
				@Override
				public void onAdFailedToLoad( int errorCode ){
					mAdView.setVisibility( View.GONE );
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd( adRequest );
		}
		
		getSupportActionBar().setElevation( 0.0f );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		setTitle( R.string.cal_of_resistance );

		resources = getResources();
		context = this;
		inputMethodManager = (InputMethodManager)getSystemService( INPUT_METHOD_SERVICE );
		radioGroup = (RadioGroup)findViewById( R.id.radio_group );
		cosPiLabel = (TextView)findViewById( R.id.cos_pi_label );
		directCurrentButton = (RadioButton)findViewById( R.id.direct_current );
		singlePhaseButton = (RadioButton )findViewById( R.id.single_phase );
		threePhaseButton = (RadioButton )findViewById( R.id.three_phase );
		cosPiLayout = (TableRow) findViewById( R.id.cos_pi_layout );
		voltageEditView = (EditText)findViewById( R.id.voltage );
		loadEditView = (EditText)findViewById( R.id.load );
		cosPiEditView = (EditText)findViewById( R.id.cos_pi );
		resultTextView = (TextView)findViewById( R.id.result );
		calculateButton = (Button)findViewById( R.id.calculate );
		unitSpinner =(Spinner) findViewById( R.id.unit_spinner );

		// Spinner positions stand for units: 0 watts, 1 kilowatts, 2 amperes. unitsChangeAction
		// and calculateResistance both rely on this order.
		ArrayList<String> unitArray = new ArrayList<String>();
		unitArray.add( resources.getString( R.string.watts ) );
		unitArray.add( resources.getString( R.string.kilo_watts ) );
		unitArray.add( resources.getString( R.string.current_unit_amp ) );
		ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item, unitArray );
		unitAdapter.setDropDownViewResource( R.layout.spinner_item );
		unitSpinner.setAdapter( unitAdapter );

		// Changing the phase re-runs the enable logic and, through unitsChangeAction, may reset
		// the power-factor default.
		radioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged( RadioGroup group, int checkedId ){
				radioButtonChangeAction();
			}
		});

		// spinner pick action
		unitSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected( AdapterView<?> parent, View view, int position, long id ){
				unitsChangeAction();
			}
			@Override
			public void onNothingSelected( AdapterView<?> parent ){
				
			}
		});

		calculateButton.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick( View v ){
				// A parse failure or any other exception from the calculation clears the result
				// and shows the invalid-parameters dialog.
				try{
				calculateResistance();
				}catch(Exception exception){
					exception.printStackTrace();
					resultTextView.setText( "" );
					Utils.showErrorDialog( context, R.string.invalid_parameters );
				}
			}
		});
		// Run once so the power-factor field matches whichever button starts checked; with none
		// checked the id is -1 and no branch applies.
		radioButtonChangeAction();
	}

	/**
	 * Sets only the part of the power-factor state driven by the phase, then defers to
	 * unitsChangeAction, which can disable the field again when amperes are selected.
	 */
	void radioButtonChangeAction(){
		// if direct current
		if( radioGroup.getCheckedRadioButtonId() ==  R.id.direct_current ){
			cosPiEditView.setEnabled( false );
			cosPiEditView.setFocusable( false );
			cosPiLabel.setEnabled( false );
			cosPiLabel.setFocusable( false );
		}else if(  radioGroup.getCheckedRadioButtonId() ==  R.id.single_phase ){
			cosPiEditView.setEnabled( true );
			cosPiEditView.setFocusableInTouchMode( true );
			cosPiLabel.setEnabled( true );
			cosPiLabel.setFocusable( true );
		}else if(  radioGroup.getCheckedRadioButtonId() ==  R.id.three_phase ){
			cosPiEditView.setEnabled( true );
			cosPiEditView.setFocusableInTouchMode( true );
			cosPiLabel.setEnabled( true );
			cosPiLabel.setFocusable( true );
		}

		unitsChangeAction();
	}

	void unitsChangeAction(){
		if( radioGroup.getCheckedRadioButtonId() ==  R.id.direct_current ){
		}else if( radioGroup.getCheckedRadioButtonId() ==  R.id.single_phase ){
			int index = unitSpinner.getSelectedItemPosition();
			if( index == 0 ){
				cosPiEditView.setEnabled( true );
				cosPiEditView.setFocusableInTouchMode( true );
				cosPiLabel.setEnabled( true );
				cosPiLabel.setFocusable( true );
				cosPiEditView.setText( "0.9" );
			}else if( index == 1 ){
				cosPiEditView.setEnabled( true );
				cosPiEditView.setFocusableInTouchMode( true );
				cosPiLabel.setEnabled( true );
				cosPiLabel.setFocusable( true );
				cosPiEditView.setText( "0.9" );
			}else if( index == 2 ){
				cosPiEditView.setEnabled( false );
				cosPiEditView.setFocusable( false );
				cosPiLabel.setEnabled( false );
				cosPiLabel.setFocusable( false );
			}
		}else if(  radioGroup.getCheckedRadioButtonId() ==  R.id.three_phase ){
			int index = unitSpinner.getSelectedItemPosition();
			if( index == 0 ){
				cosPiEditView.setEnabled( true );
				cosPiEditView.setFocusableInTouchMode( true );
				cosPiLabel.setEnabled( true );
				cosPiLabel.setFocusable( true );
				cosPiEditView.setText( "0.8" );
			}else if( index == 1 ){
				cosPiEditView.setEnabled( true );
				cosPiEditView.setFocusableInTouchMode( true );
				cosPiLabel.setEnabled( true );
				cosPiLabel.setFocusable( true );
				cosPiEditView.setText( "0.8" );
			}else if( index == 2 ){
				cosPiEditView.setEnabled( false );
				cosPiEditView.setFocusable( false );
				cosPiLabel.setEnabled( false );
				cosPiLabel.setFocusable( false );
			}
		}
	}

	void calculateResistance(){
		try{
		// getCurrentFocus() may return null, and the exception it causes is swallowed so the
		// calculation always continues.
		inputMethodManager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
		}catch(Exception exception){
		}
		
		// if blank
		if( voltageEditView.getText().toString().trim().length() == 0 || loadEditView.getText().toString().trim().length() == 0 ){
			// Only voltage and load are required here; the power factor is checked later, and only
			// when a formula uses it.
			resultTextView.setText( "" );
			Utils.showErrorDialog( this, R.string.enter_all_parameters );
			return;
		}

		// The default is direct current, so a group with nothing checked is computed as direct
		// current.
		int currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
		if( radioGroup.getCheckedRadioButtonId() ==  R.id.direct_current ){
			currentType = Utils.CURRENT_TYPE_DIRECT_CURRENT;
		}else if(  radioGroup.getCheckedRadioButtonId() ==  R.id.single_phase ){
			currentType = Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE;
		}else if(  radioGroup.getCheckedRadioButtonId() ==  R.id.three_phase ){
			currentType = Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE;
		}

		double voltage = Double.parseDouble( voltageEditView.getText().toString().trim() );
		double load = Double.parseDouble( loadEditView.getText().toString().trim() );
		int loadUnits = Utils.LOAD_UNITS_WATTS;

		int index = unitSpinner.getSelectedItemPosition();
		if( index == 0 ){
			loadUnits = Utils.LOAD_UNITS_WATTS;
		}else if( index == 1 ){
			loadUnits = Utils.LOAD_UNITS_KW;
		}else if( index == 2 ){
			loadUnits = Utils.LOAD_UNITS_AMPS;
		}

		// cosPi stays 0 for direct current or for amperes, where no formula reads it.
		double cosPi = 0;
		// if altenate current and power is given
		if( currentType != Utils.CURRENT_TYPE_DIRECT_CURRENT && loadUnits != Utils.LOAD_UNITS_AMPS ){
			// blank
			if( cosPiEditView.getText().toString().trim().length() == 0 ){
				resultTextView.setText( "" );
				Utils.showErrorDialog( this, R.string.enter_all_parameters );
				return;	
			}
			cosPi = Double.parseDouble( cosPiEditView.getText().toString().trim() );
			// Zero is rejected as well as anything above 1, and a rejected value leaves the
			// previous result on screen.
			if( cosPi <= 0 || cosPi > 1 ){
				Utils.showErrorDialog( this, R.string.invalid_cos_pi );
				return;
			}
		}

		// Kilowatts are multiplied by 1000 first. For 230 V and 1 kW, direct current gives 230 x
		// 230 / 1000 = 52.9 ohm and single phase with 0.9 gives 47.61 ohm. With amperes, 230 V and
		// 10 A give 23 ohm in every mode. These are double divisions, so a zero load gives
		// Infinity or NaN rather than an exception.
		double val = 0;
		// if direct current and power is given
		if( currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT && (  loadUnits == Utils.LOAD_UNITS_WATTS || loadUnits == Utils.LOAD_UNITS_KW ) ){
			// if kw then convert in watts
			if( loadUnits == Utils.LOAD_UNITS_KW ){
				load *= 1000;
			}
			// R = V X V / W
			val = voltage * voltage / load;
		}else if( currentType == Utils.CURRENT_TYPE_DIRECT_CURRENT ){
			// V / I
			val = voltage / load;
		}else if( currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE ){
			// if amps is given
			if( loadUnits == Utils.LOAD_UNITS_AMPS ){
				// V / I
				val = voltage / load;
			}else{
				// if kw then convert in watts
				if( loadUnits == Utils.LOAD_UNITS_KW ){
					load *= 1000;
				}
				// R = V X V X cos_pi / W
				val = voltage * voltage * cosPi / load;
			}
		}else{
			// if amps is given
			if( loadUnits == Utils.LOAD_UNITS_AMPS ){
				// V / I
				val = voltage / load;
			}else{
				// if kw then convert in watts
				if( loadUnits == Utils.LOAD_UNITS_KW ){
					load *= 1000;
				}
				// Three phase adds a factor of sqrt(3): 230 V, 0.8 and 1 kW give 230 x 230 x 0.8 x
				// 1.732 / 1000, about 73.3 ohm.
				val = voltage * voltage * cosPi * Math.sqrt( 3 ) / load;
			}
		}
		
		// The value is labelled in ohms and the scroll view moves to the result's top offset.
		resultTextView.setText( Utils.getFormattedResult( val, resources.getString( R.string.ohm ) ) );
		((ScrollView)findViewById( R.id.scroll_view )).scrollTo( 0, resultTextView.getTop() );
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ){
		// The home arrow enabled in onCreate closes this screen; other items get the default
		// handling.
		switch( item.getItemId() ){
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected( item );
		}
	}
}
