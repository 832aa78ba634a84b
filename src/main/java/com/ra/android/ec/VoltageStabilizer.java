/*
 * Computes one quantity of a zener-diode voltage stabilizer from the other three: input voltage,
 * zener voltage, current and series resistance. The type spinner picks the unknown, and its
 * selection listener hides that input row. The calculate button reads the same spinner position to
 * call one of four calculate methods. Each method hides the keyboard, rejects blank inputs with a
 * dialog, parses the other fields, converts milliamps to amps when needed, then writes the
 * formatted result and scrolls to it. Text that cannot be parsed throws out of these methods and
 * is reported by the button's catch block.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * All screen state lives in fields set once in onCreate. The calculate methods read the edit texts
 * and spinners directly, so they must not run before onCreate has bound them.
 */
public class VoltageStabilizer extends ActionBarActivity
{
	Resources resources;
	/**
	 * Set to the activity itself in onCreate so the anonymous listeners and calculate methods can
	 * pass it to Utils.showErrorDialog.
	 */
	Context context;
	InputMethodManager inputMethodManager;

	EditText inVoltageEditText;
	EditText zenerDiodeEditText;
	EditText absorptionEditText;
	EditText resistanceEditText;
	TextView resultTextView;

	TableRow inVoltageView;
	TableRow zenerDiodeView;
	TableRow absorptionView;
	TableRow resistanceView;

	Button calculateButton;

	Spinner calculateTypeSpinner;
	Spinner absorptionUnitSpinner;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.voltage_stabilizer);
		
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		
    	// Upgraded installs get no ad container at all. Otherwise the ad layout is inflated into
    	// the container at runtime.
    	if (Preferences.getIsUpgraded(getBaseContext()) == true)
    	{
    		adLayout.setVisibility(View.GONE);
    	}
    	else
    	{
    		adLayout.setVisibility(View.VISIBLE);
    		
    		LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		
    		final View adView = inflater.inflate(R.layout.ad_layout, null);
    		
    		adLayout.addView(adView);
    		
    		final AdView mAdView  = (AdView) adView.findViewById(R.id.adView);

    		// The ad stays hidden until it actually loads, so a failed request leaves no empty
    		// banner space. onAdFailedToLoad hides it again.
    		mAdView.setVisibility(View.GONE);
    		
    		mAdView.setAdListener(new AdListener() 
    		{
    		    @Override
    		    public void onAdLoaded() 
    		    {
    		    	mAdView.setVisibility(View.VISIBLE);
    		    }

    		    @Override
    		    public void onAdFailedToLoad(int errorCode)
    		    {
    		    	mAdView.setVisibility(View.GONE);
    		    }
    		});

    		// Create an ad request.
    		AdRequest adRequest = new AdRequest.Builder()
    		.build();

    		        // Start loading the ad for the first time.
    		mAdView.loadAd(adRequest);		
    	}
    	
		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);

		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.zener_diode_as_voltage);

		resources = getResources();

		context = this;

		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  

		inVoltageEditText = (EditText)findViewById(R.id.in_voltage);		

		zenerDiodeEditText = (EditText)findViewById(R.id.zener_diode);		

		absorptionEditText = (EditText)findViewById(R.id.absorption);		

		resistanceEditText = (EditText)findViewById(R.id.resistance);		

		resultTextView = (TextView)findViewById(R.id.result);		
		calculateButton = (Button)findViewById(R.id.calculate);		

		inVoltageView = (TableRow)findViewById(R.id.in_voltage_table_row);		
		zenerDiodeView = (TableRow)findViewById(R.id.zener_diode_table_row);		
		absorptionView = (TableRow)findViewById(R.id.absorption_table_row);		
		resistanceView = (TableRow)findViewById(R.id.resistance_table_row);		

		calculateTypeSpinner = (Spinner)findViewById(R.id.calculate_type_spinner);				

		// The order of these four labels sets positions 0 to 3, which both the selection listener
		// and the click handler switch on. Reordering them without changing both would hide one
		// row but compute a different quantity.
		ArrayList<String> calculateTypeArray = new ArrayList<String>();		

		calculateTypeArray.add(resources.getString(R.string.in_voltage));
		calculateTypeArray.add(resources.getString(R.string.zener_diode));
		calculateTypeArray.add(resources.getString(R.string.absorption));
		calculateTypeArray.add(resources.getString(R.string.resistance));

		ArrayAdapter<String> calculateTypeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, calculateTypeArray);

		calculateTypeAdapter.setDropDownViewResource(R.layout.spinner_item);

		calculateTypeSpinner.setAdapter(calculateTypeAdapter);

		absorptionUnitSpinner = (Spinner)findViewById(R.id.absorption_unit_spinner);	

		// Position 0 means milliamps and is the default; position 1 means amps. The calculate
		// methods test only for position 1, so any other position is treated as milliamps.
		ArrayList<String> absorptionUnitArray = new ArrayList<String>();		

		absorptionUnitArray.add(resources.getString(R.string.current_in_milli_amp));
		absorptionUnitArray.add(resources.getString(R.string.current_unit_amp));

		ArrayAdapter<String> absorptionUnitAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, absorptionUnitArray);

		absorptionUnitAdapter.setDropDownViewResource(R.layout.spinner_item);

		absorptionUnitSpinner.setAdapter(absorptionUnitAdapter);

		// Hide the input row of the value being calculated
		calculateTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
			{
				// Each branch hides exactly one row. The final else covers position 3, resistance,
				// and also any unexpected position.
				if (position == 0)
				{
					zenerDiodeView.setVisibility(View.VISIBLE);
					absorptionView.setVisibility(View.VISIBLE);
					resistanceView.setVisibility(View.VISIBLE);
					inVoltageView.setVisibility(View.GONE);
				}
				else if (position == 1)
				{
					zenerDiodeView.setVisibility(View.GONE);
					absorptionView.setVisibility(View.VISIBLE);
					resistanceView.setVisibility(View.VISIBLE);
					inVoltageView.setVisibility(View.VISIBLE);
				}
				else if (position == 2)
				{
					zenerDiodeView.setVisibility(View.VISIBLE);
					absorptionView.setVisibility(View.GONE);
					resistanceView.setVisibility(View.VISIBLE);
					inVoltageView.setVisibility(View.VISIBLE);
				}
				else 
				{
					zenerDiodeView.setVisibility(View.VISIBLE);
					absorptionView.setVisibility(View.VISIBLE);
					resistanceView.setVisibility(View.GONE);
					inVoltageView.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) 
			{	
			}

		});

		calculateButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				try
				{
					// Index 0 computes input voltage, 1 zener voltage, 2 current, and 3 or
					// anything else resistance. This matches the row hidden by the selection
					// listener.
					int index = calculateTypeSpinner.getSelectedItemPosition();

					if (index == 0)
					{						
						calculateInVoltage();						
					}
					else if (index == 1)
					{
						calculateZenerDiodeVoltage();
					}
					else if (index == 2)
					{
						calculateAbsorption();
					}
					else 
					{
						calculateResistance();
					}
				}
				catch(Exception e)
				{
					// Reached when a calculate method throws, for example a NumberFormatException
					// from Double.parseDouble on text like a lone ".". Clearing the result keeps
					// an old answer from showing beside the error dialog.
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}			
		});
	}

	/**
	 * Solves R = (Vin - Vz) / I. Example: 12 V in, 5.1 V zener and 20 entered as milliamps gives I
	 * = 0.02 A and R = 6.9 / 0.02 = 345 ohms.
	 */
	void calculateResistance()
	{
		try
		{
			// getCurrentFocus() returns null when no view has focus. The empty catch absorbs the
			// resulting exception so the calculation still runs.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{
		}

		// Only the three inputs this formula uses are checked; the hidden resistance field is
		// ignored. Text made only of whitespace counts as empty after trim().
		if (inVoltageEditText.getText().toString().trim().length() == 0 ||
				zenerDiodeEditText.getText().toString().trim().length() == 0 ||
				absorptionEditText.getText().toString().trim().length() == 0)
		{
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		else
		{	
            double inVoltage = Double.parseDouble(inVoltageEditText.getText().toString().trim());
            double zenerDiodeVoltage = Double.parseDouble(zenerDiodeEditText.getText().toString().trim());	    
            double absorption = Double.parseDouble(absorptionEditText.getText().toString().trim());
            
            int absorptionUnits = Utils.ABSORPTION_UNITS_MAMPS;
            
            if (absorptionUnitSpinner.getSelectedItemPosition() == 1)
            {
            	absorptionUnits = Utils.ABSORPTION_UNITS_AMPS;
            }
                      
		    // Convert milliamps to amps
		    if (absorptionUnits == Utils.ABSORPTION_UNITS_MAMPS)
	    	{
	    		absorption = absorption * 0.001;
	    	}
            
            // Double division does not throw on zero. A zero current gives an infinite or NaN
            // value, which goes to getFormattedResult rather than to the error path.
            double result = (inVoltage - zenerDiodeVoltage)/absorption;
            
            resultTextView.setText(Utils.getFormattedResult(result, resources.getString(R.string.ohm)));

			ScrollView mScrollView = (ScrollView) findViewById(R.id.scroll_view); 

			// Brings the result row into view after the keyboard has been dismissed.
			mScrollView.scrollTo(0, resultTextView.getTop());
		}
	}

	void calculateInVoltage()
	{
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{
		}

		if (resistanceEditText.getText().toString().trim().length() == 0 ||
				zenerDiodeEditText.getText().toString().trim().length() == 0 ||
				absorptionEditText.getText().toString().trim().length() == 0)
		{
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		else
		{	
            double resistance = Double.parseDouble(resistanceEditText.getText().toString().trim());
            double zenerDiodeVoltage = Double.parseDouble(zenerDiodeEditText.getText().toString().trim());	    
            double absorption = Double.parseDouble(absorptionEditText.getText().toString().trim());
            
            int absorptionUnits = Utils.ABSORPTION_UNITS_MAMPS;
            
            if (absorptionUnitSpinner.getSelectedItemPosition() == 1)
            {
            	absorptionUnits = Utils.ABSORPTION_UNITS_AMPS;
            }
                      
		    if (absorptionUnits == Utils.ABSORPTION_UNITS_MAMPS)
	    	{
	    		absorption = absorption * 0.001;
	    	}
            
            double result = zenerDiodeVoltage + resistance * absorption;
            
            resultTextView.setText(Utils.getFormattedResult(result, resources.getString(R.string.voltage_unit_volts)));

			ScrollView mScrollView = (ScrollView) findViewById(R.id.scroll_view); 

			mScrollView.scrollTo(0, resultTextView.getTop());
		}
	}

	/**
	 * Solves Vz = Vin - R * I. Example: 12 V in, 345 ohms and 20 mA gives 12 - 6.9 = 5.1 V. No
	 * range check is applied, so a negative value is passed straight to getFormattedResult.
	 */
	void calculateZenerDiodeVoltage()
	{
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{
		}

		if (inVoltageEditText.getText().toString().trim().length() == 0 ||
				resistanceEditText.getText().toString().trim().length() == 0 ||
				absorptionEditText.getText().toString().trim().length() == 0)
		{
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		else
		{	
            double resistance = Double.parseDouble(resistanceEditText.getText().toString().trim());
            double inVoltage = Double.parseDouble(inVoltageEditText.getText().toString().trim());	    
            double absorption = Double.parseDouble(absorptionEditText.getText().toString().trim());
            
            int absorptionUnits = Utils.ABSORPTION_UNITS_MAMPS;
            
            if (absorptionUnitSpinner.getSelectedItemPosition() == 1)
            {
            	absorptionUnits = Utils.ABSORPTION_UNITS_AMPS;
            }
                      
		    if (absorptionUnits == Utils.ABSORPTION_UNITS_MAMPS)
	    	{
	    		absorption = absorption * 0.001;
	    	}
            
            double result = inVoltage - resistance * absorption;
            
            resultTextView.setText(Utils.getFormattedResult(result, resources.getString(R.string.voltage_unit_volts)));

			ScrollView mScrollView = (ScrollView) findViewById(R.id.scroll_view); 

			mScrollView.scrollTo(0, resultTextView.getTop());
		}
	}

	/**
	 * Solves I = (Vin - Vz) / R and always labels the result in amps, since the unit spinner is
	 * not read here. Example: 12 V, 5.1 V and 345 ohms gives 0.02 A.
	 */
	void calculateAbsorption()
	{
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{
		}

		if (inVoltageEditText.getText().toString().trim().length() == 0 ||
				zenerDiodeEditText.getText().toString().trim().length() == 0 ||
				resistanceEditText.getText().toString().trim().length() == 0)
		{
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		}
		else
		{	
            double resistance = Double.parseDouble(resistanceEditText.getText().toString().trim());
            double inVoltage = Double.parseDouble(inVoltageEditText.getText().toString().trim());
            double zenerDiodeVoltage = Double.parseDouble(zenerDiodeEditText.getText().toString().trim());	    
                        
            // A zero resistance yields an infinite or NaN current instead of an exception, so the
            // button's catch block is not reached.
            double result = (inVoltage - zenerDiodeVoltage)/resistance;
            
            resultTextView.setText(Utils.getFormattedResult(result, resources.getString(R.string.current_unit_amp)));

			ScrollView mScrollView = (ScrollView) findViewById(R.id.scroll_view); 

			mScrollView.scrollTo(0, resultTextView.getTop());
		}
	}

	/**
	 * The Up arrow enabled in onCreate arrives as android.R.id.home and closes this screen. Every
	 * other item goes to the superclass, whose return value is passed back.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnValue  = true;

		switch(item.getItemId())
		{
		case android.R.id.home:
			finish();
			returnValue = true;
			break;

		default:
		{
			returnValue = super.onOptionsItemSelected(item);
		}
		}

		return returnValue;
	}

}
