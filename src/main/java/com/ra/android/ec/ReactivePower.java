/*
 * Computes reactive power in volt-amperes reactive from a voltage, a current and one power-factor
 * quantity, for single-phase or three-phase alternating current. onCreate wires the views, fills
 * the spinner that says whether the third input is a sine, a cosine or an angle, and registers the
 * button. Each press runs calculateReactivePower, which validates the inputs, computes the value,
 * writes the result and scrolls to it. The click handler catches any exception that escapes, such
 * as a number that fails to parse, clears the result and shows an error dialog.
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

public class ReactivePower extends ActionBarActivity {
	/**
	 * piTypeEditText holds a sine, a cosine or an angle, depending on the spinner choice read in
	 * calculateReactivePower.
	 */
	EditText voltageEditText, currentEditText, piTypeEditText;
	TextView resultTextView;
	RadioGroup radioGroup;
	RadioButton directCurrentRadioButton, singlePhaseRadioButton, threePhaseRadioButton;
	Button calculateButton;
	Resources resources;
	/**
	 * Holds the activity itself so the anonymous click listener can pass it to the error dialog.
	 */
	Context context;
	InputMethodManager inputMethodManager;
	Spinner typeSpinner;

	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		setContentView( R.layout.reactive_power );

		// top ad
		RelativeLayout adLayout = (RelativeLayout) findViewById( R.id.ad_layout );
		// Upgraded users get no ad space; otherwise the shared ad layout is inflated into the
		// placeholder.
		if( Preferences.getIsUpgraded( getBaseContext() ) ){
			adLayout.setVisibility( View.GONE );
		}else{
			adLayout.setVisibility( View.VISIBLE );
			LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View layout = inflater.inflate( R.layout.ad_layout, null ); 
			adLayout.addView( layout );
			final AdView mAdView = (AdView) layout.findViewById( R.id.adView );
			// The ad stays hidden until it has actually loaded, and is hidden again on failure, so
			// a failed request leaves no empty box.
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
		setTitle( R.string.cal_of_reactive_power );

		resources = getResources();
		context = this;
		inputMethodManager = (InputMethodManager)getSystemService( INPUT_METHOD_SERVICE );
		voltageEditText = (EditText)findViewById( R.id.voltage );
		currentEditText = (EditText)findViewById( R.id.current );
		piTypeEditText = (EditText)findViewById( R.id.edit_pi_type );
		radioGroup = (RadioGroup)findViewById( R.id.radio_group );
		resultTextView = (TextView)findViewById( R.id.result );

		calculateButton = (Button)findViewById( R.id.calculate );
		directCurrentRadioButton = (RadioButton)findViewById( R.id.direct_current );
		singlePhaseRadioButton = (RadioButton)findViewById( R.id.single_phase );
		threePhaseRadioButton = (RadioButton)findViewById( R.id.three_phase );
		typeSpinner = (Spinner) findViewById( R.id.pi_type_spinner );

		ArrayList<String> typeArray = new ArrayList<String>();
		typeArray.add( resources.getString( R.string.sin_pi ) );
		typeArray.add( resources.getString( R.string.cos_pi ) );
		typeArray.add( resources.getString( R.string.pi ) );
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item, typeArray );
		typeAdapter.setDropDownViewResource( R.layout.spinner_item );
		typeSpinner.setAdapter( typeAdapter );

		// The direct-current option is disabled and not focusable, and single phase is
		// preselected.
		directCurrentRadioButton.setEnabled( false );
		directCurrentRadioButton.setFocusable( false );
		singlePhaseRadioButton.setChecked( true );

		calculateButton.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick( View v ){
				// Double.parseDouble throws NumberFormatException for text that is not a number;
				// that and any other exception from the calculation end here with a cleared result
				// and an invalid-parameters dialog.
				try{
					calculateReactivePower();
				}catch( Exception exception ){
					exception.printStackTrace();
					resultTextView.setText( "" );
					Utils.showErrorDialog( context, R.string.invalid_parameters );
				}
			}
		});
	}

	void calculateReactivePower(){
		// getCurrentFocus() returns null when no view has focus, and the resulting exception is
		// swallowed so hiding the keyboard never blocks the calculation.
		try{
			inputMethodManager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
		}catch(Exception exception){
		}

		// All three fields must be non-blank after trimming; otherwise the old result is cleared
		// and the user is asked to fill in everything.
		if(
			voltageEditText.getText().toString().trim().length() == 0 ||
			currentEditText.getText().toString().trim().length() == 0 ||
			piTypeEditText.getText().toString().trim().length() == 0
		){
			resultTextView.setText( "" );
			Utils.showErrorDialog( this, R.string.enter_all_parameters );
			return;
		}

		// Only the three-phase button changes the mode, so any other state is computed as single
		// phase.
		int currentType = Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE;
		if( threePhaseRadioButton.isChecked() ){
			currentType = Utils.CURRENT_TYPE_ALTENATE_THREE_PHASE;
		}

		double voltage = Double.parseDouble( voltageEditText.getText().toString().trim() );
		double current = Double.parseDouble( currentEditText.getText().toString().trim() );

		// Spinner positions follow the order typeArray was filled: 0 is the sine, 1 the cosine,
		// and anything else the angle.
		int powerFactorType = Utils.POWER_FACTOR_TYPE_PI;
		int index = typeSpinner.getSelectedItemPosition();
		if( index == 0 ){
			powerFactorType = Utils.POWER_FACTOR_TYPE_SIN_PI;
		}else if( index == 1 ){
			powerFactorType = Utils.POWER_FACTOR_TYPE_COS_PI;
		}

		double powerFactorValue = Double.parseDouble( piTypeEditText.getText().toString().trim() );
		// The inclusive range 0 to 1 applies to all three kinds, the angle included; an
		// out-of-range value shows a message for the chosen kind and leaves the previous result on
		// screen.
		if( powerFactorValue < 0 || powerFactorValue > 1 ){
			if( powerFactorType == Utils.POWER_FACTOR_TYPE_COS_PI ){
				Utils.showErrorDialog( this, R.string.invalid_cos_pi );
			}else if( powerFactorType == Utils.POWER_FACTOR_TYPE_SIN_PI ){
				Utils.showErrorDialog( this, R.string.invalid_sin_pi );
			}else{
				Utils.showErrorDialog( this, R.string.invalid_pi );
			}
			return;
		}

		double val = 0;
		if( currentType == Utils.CURRENT_TYPE_ALTENATE_SINGLE_PHASE ){
			if( powerFactorType == Utils.POWER_FACTOR_TYPE_SIN_PI ){
				val = voltage * current *  powerFactorValue;
			}else if( powerFactorType == Utils.POWER_FACTOR_TYPE_COS_PI ){
				val = voltage * current * Math.sqrt( 1 - powerFactorValue * powerFactorValue );
			}else{
				val = voltage * current * Math.sin( powerFactorValue );
			}
		}else{
			// Three phase multiplies the same expressions by sqrt(3), so the example above gives
			// about 2390.2 VAR.
			if( powerFactorType == Utils.POWER_FACTOR_TYPE_SIN_PI ){
				val = voltage * current *  powerFactorValue * Math.sqrt( 3 );
			}else if( powerFactorType == Utils.POWER_FACTOR_TYPE_COS_PI ){
				val = voltage * current * Math.sqrt( 1 - powerFactorValue * powerFactorValue ) * Math.sqrt( 3 );
			}else{
				val = voltage * current * Math.sin( powerFactorValue ) * Math.sqrt( 3 );
			}
		}

		// The value is labelled in volt-amperes reactive, then the scroll view moves to the
		// result's top offset.
		resultTextView.setText( Utils.getFormattedResult( val, getResources().getString( R.string.volt_ampere_reactive ) ) );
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
