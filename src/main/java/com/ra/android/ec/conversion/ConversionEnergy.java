/*
 * Shows an energy conversion screen: the user types an amount, picks its unit in a spinner and
 * presses a button, and the screen lists that amount in the eight other units. onCreate builds the
 * screen, adds an ad banner only when the upgrade preference is off, fills the spinner and wires
 * the button. The click handler uses the spinner position to choose one of nine conversionFromX
 * methods. Each of those reads the shared value field, multiplies it by fixed factors, clears the
 * result table and refills it through addResultTableRow, then scrolls to the results. Bad input is
 * handled once, in the click handler's catch.
 */
package com.ra.android.ec.conversion;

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

public class ConversionEnergy extends ActionBarActivity 
{
	/**
	 * Set once in onCreate and then read by every conversion method to look up unit names and row
	 * titles.
	 */
	Resources resources;
	/**
	 * Holds the activity itself, because inside the anonymous click listener the word this means
	 * the listener, and the error dialog needs the activity.
	 */
	Context context;
	/**
	 * Used by every conversion method to close the soft keyboard before the results are shown.
	 */
	InputMethodManager inputMethodManager;
	/**
	 * The caption above the input; onCreate sets it to the energy string and nothing changes it
	 * later.
	 */
	TextView label;
	/**
	 * Holds the typed amount; every conversion method reads and trims its text before parsing it.
	 */
	EditText value;
	/**
	 * Its selected position tells the click handler which conversion method to run, so the order
	 * of its items must match the handler's index chain.
	 */
	Spinner units;
	/**
	 * Its click listener, set in onCreate, is the only way a conversion starts.
	 */
	Button calculate;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        // Must run first so the activity is set up before the action bar and content view are
        // used.
        super.onCreate(savedInstanceState);
        
        // Elevation 0 takes away the bar's shadow, and the up arrow it enables is handled by
        // onOptionsItemSelected, which closes this screen.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0);
        actionBar.setDisplayHomeAsUpEnabled(true);
		
        // All the findViewById calls below and in the conversion methods depend on this layout
        // being set, since they look up ids inside it.
        setContentView(R.layout.conversion_section);
        setTitle(R.string.conversion_energy);
        
        //initialise ad mob if user has not upgraded
        RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad_layout);
        
        // When the upgrade flag is set, the whole ad area is collapsed with GONE so it takes no
        // space; otherwise the banner is built inside it.
        if(Preferences.getIsUpgraded(getBaseContext()))
        	adLayout.setVisibility(View.GONE);
        else
        {
        	adLayout.setVisibility(View.VISIBLE);
        	
        	// The ad layout is inflated without a parent and then added by hand to adLayout, so it
        	// becomes a child of the collapsible area.
        	LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	View view = layoutInflater.inflate(R.layout.ad_layout, null);
        	adLayout.addView(view);
        	
        	// Look up the AdView as a resource and load a request.
        	final AdView mAdView = (AdView) view.findViewById(R.id.adView);
        	
        	//hide the ad initially
        	mAdView.setVisibility(View.GONE);
        	
        	//show or hide the ad depending on whether it loaded
    		mAdView.setAdListener(new AdListener()
    		{
    			// Runs after a request succeeds; only then does the banner become visible, so an
    			// empty box never shows.
    			@Override
    			public void onAdLoaded()
    			{
    				//show the ad
    				mAdView.setVisibility(View.VISIBLE);
    			}
    			
    			// On failure the banner stays GONE, so a failed load leaves no blank space; the
    			// error code is not used.
    			@Override
    			public void onAdFailedToLoad(int errorCode)
    			{
    				//hide the ad
    				mAdView.setVisibility(View.GONE);
    			}
    		});
        	
    		// A default request with no extra targeting; loadAd returns at once and the result
    		// arrives later through the listener above.
    		AdRequest adRequest = new AdRequest.Builder().build();
    	    mAdView.loadAd(adRequest);
        }
        
        resources = getResources();
        // Stored so the anonymous click listener can pass the activity to Utils.showErrorDialog.
        context = this;
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        
      //Get the type of formula and its value widget
        label = (TextView)findViewById(R.id.label);
        // R.id.label and R.id.value are also the ids used inside each result row, but rows are
        // searched through their own view, so these lookups find only the activity's widgets.
        value = (EditText)findViewById(R.id.value);
        units = (Spinner)findViewById(R.id.units_spinner);
        calculate = (Button)findViewById(R.id.calculate);
        
        // The caption is fixed to the energy string for this screen, while the shared
        // conversion_section layout supplies the widgets.
        label.setText(R.string.energy);
        
        //populate unit spinner
        ArrayList<String> typeArray = new ArrayList<String>();
        // Items are added in a fixed order that the click handler relies on: joule 0, kilojoule 1,
        // megajoule 2, watt hour 3, kilowatt hour 4, BTU 5, calorie 6, kilocalorie 7, megacalorie
        // 8.
        typeArray.add(resources.getString(R.string.joule));
        typeArray.add(resources.getString(R.string.kilo_joule));
        typeArray.add(resources.getString(R.string.mega_joule));
        typeArray.add(resources.getString(R.string.watt_hour));
        typeArray.add(resources.getString(R.string.kilo_watt_hour));
        typeArray.add(resources.getString(R.string.british_thermal_unit));
        typeArray.add(resources.getString(R.string.calories));
        typeArray.add(resources.getString(R.string.kilo_calories));
        typeArray.add(resources.getString(R.string.mega_calories));
        
        // The spinner's closed state uses the platform simple_spinner_item layout, while the open
        // list uses the app's own spinner_item layout set on the next line.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, typeArray);
        typeAdapter.setDropDownViewResource(R.layout.spinner_item);
        
        // With a non-empty adapter the spinner starts on position 0, so pressing calculate without
        // picking a unit converts from joules.
        units.setAdapter(typeAdapter);
        
        //register for click event of calculate button
        calculate.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				try
				{
					// Read at click time, so changing the unit and pressing again always uses the
					// current choice.
					int index = units.getSelectedItemPosition();
					
					// Positions 0 to 7 each have their own branch; any other position, including 8
					// and the -1 the spinner reports when nothing is selected, falls to the
					// megacalorie conversion.
					if(index == 0)
						conversionFromJ();
					else if(index == 1)
						conversionFromKj();
					else if(index == 2)
						conversionFromMj();
					else if(index == 3)
						conversionFromWh();
					else if(index == 4)
						conversionFromKwh();
					else if(index == 5)
						conversionFromBtu();
					else if(index == 6)
						conversionFromCal();
					else if(index == 7)
						conversionFromKcal();
					else
						conversionFromMcal();
				}
				//catch all the exceptions, if any
				catch(Exception e)
				{
					// Reached when Double.parseDouble rejects the text, for example "12a" or
					// "1,5"; a blank field never gets here because each conversion method checks
					// for it first.
					e.printStackTrace();
					
					//hide the result layout
					LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
					// Hiding the results here keeps an earlier conversion from staying on screen
					// next to the error dialog.
					resultParentLayout.setVisibility(View.GONE);
					
					//display an error message
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});
    }
	
	/**
	 * Converts a joule amount; the other eight conversionFromX methods follow the same steps:
	 * close the keyboard, check for blank input, parse, compute eight results, rebuild the table
	 * and scroll. The source unit is left out, so the table always gets eight rows.
	 */
	void conversionFromJ()
	{
		//hide the soft keyboard
		try
		{
			// When no view has focus, getCurrentFocus returns null and this line throws; the empty
			// catch absorbs it so the conversion still runs.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			// Parsing can throw NumberFormatException, which is not caught here and goes up to the
			// click handler. Java also accepts strings such as "1e3", "NaN" and "Infinity", which
			// reach the formulas below unchanged.
			double j = Double.parseDouble(value.getText().toString().trim());
			
			// Each result is the input times a fixed per-joule factor; for 5000 J this gives kj =
			// 5, mj = 0.005 and cal = 1195.
			double kj = 0.001 * j;
			double mj = 0.000001 * j;
			double wh = 0.0002777777 * j;
			double kwh = 0.0000002777777 * j;
			double btu = 0.000947817203 * j;
			double cal = 0.239 * j;
			double kcal = 0.000238846 * j;
			double mcal = 0.000000238846 * j;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			// Made visible again here because an earlier blank or bad input may have hidden it.
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			// Without clearing, rows from earlier presses would pile up under the new ones, since
			// addResultTableRow only appends.
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_joule_title), Utils.getFormattedResult(kj, resources.getString(R.string.kilo_joule)));
			// Rows appear in the order of these calls; each row pairs a title string with the
			// formatted number and unit name from Utils.getFormattedResult.
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_joule_title), Utils.getFormattedResult(mj, resources.getString(R.string.mega_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.watt_hour_label), Utils.getFormattedResult(wh, resources.getString(R.string.watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_watt_hour_label), Utils.getFormattedResult(kwh, resources.getString(R.string.kilo_watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.btu), Utils.getFormattedResult(btu, resources.getString(R.string.btu)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.calorie), Utils.getFormattedResult(cal, resources.getString(R.string.calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_calorie_title), Utils.getFormattedResult(kcal, resources.getString(R.string.kilo_calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_calorie_title), Utils.getFormattedResult(mcal, resources.getString(R.string.mega_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			// getTop() is in pixels and measured from the table's parent. The extra 3 moves the
			// scroll 3 pixels past the table's top edge, and an x of 0 resets any horizontal offset.
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Same steps as conversionFromJ, but the input is read as kilojoules and the joule row takes
	 * the place of the kilojoule row.
	 */
	void conversionFromKj()
	{
		//hide the soft keyboard
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			// A blank field is sent to the branch above, so this parse only fails on text that is
			// not a number, and that failure is handled by the click handler.
			double kj = Double.parseDouble(value.getText().toString().trim());
			
			// Factors here are per kilojoule; for 2 kJ this gives j = 2000, mj = 0.002 and wh =
			// 0.5555554.
			double j = 1000 * kj;
			double mj = 0.001 * kj;
			double wh = 0.2777777 * kj;
			double kwh = 0.0002777777 * kj;
			double btu = 0.947817203 * kj;
			double cal = 0.239005736 * 1000 * kj;
			double kcal = 0.238846 * kj;
			double mcal = 0.000238846 * kj;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.joule_title), Utils.getFormattedResult(j, resources.getString(R.string.joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_joule_title), Utils.getFormattedResult(mj, resources.getString(R.string.mega_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.watt_hour_label), Utils.getFormattedResult(wh, resources.getString(R.string.watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_watt_hour_label), Utils.getFormattedResult(kwh, resources.getString(R.string.kilo_watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.btu), Utils.getFormattedResult(btu, resources.getString(R.string.btu)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.calorie), Utils.getFormattedResult(cal, resources.getString(R.string.calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_calorie_title), Utils.getFormattedResult(kcal, resources.getString(R.string.kilo_calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_calorie_title), Utils.getFormattedResult(mcal, resources.getString(R.string.mega_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			// The same scroll as in conversionFromJ, made after the rows are added so the table is
			// in view.
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Same steps as conversionFromJ, but the input is read as megajoules and the megajoule row is
	 * left out.
	 */
	void conversionFromMj()
	{
		//hide the soft keyboard
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			double mj = Double.parseDouble(value.getText().toString().trim());
			
			// Several factors are written as a product, such as 0.2777777 * 1000, and both are
			// applied to the input; for 1 MJ this gives j = 1,000,000, kj = 1000 and wh =
			// 277.7777.
			double j = 1000000 * mj;
			double kj = 1000 * mj;
			double wh = 0.2777777 * 1000 * mj;
			double kwh = 0.2777777 * mj;
			double btu = 0.947817203 * 1000 * mj;
			double cal = 239000 * mj;
			double kcal = 238.846 * mj;
			double mcal = 0.238846 * mj;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.joule_title), Utils.getFormattedResult(j, resources.getString(R.string.joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_joule_title), Utils.getFormattedResult(kj, resources.getString(R.string.kilo_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.watt_hour_label), Utils.getFormattedResult(wh, resources.getString(R.string.watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_watt_hour_label), Utils.getFormattedResult(kwh, resources.getString(R.string.kilo_watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.btu), Utils.getFormattedResult(btu, resources.getString(R.string.btu)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.calorie), Utils.getFormattedResult(cal, resources.getString(R.string.calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_calorie_title), Utils.getFormattedResult(kcal, resources.getString(R.string.kilo_calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_calorie_title), Utils.getFormattedResult(mcal, resources.getString(R.string.mega_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Same steps as conversionFromJ, but the input is read as watt hours and the watt hour row is
	 * left out.
	 */
	void conversionFromWh()
	{
		//hide the soft keyboard
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			double wh = Double.parseDouble(value.getText().toString().trim());
			
			// Factors here are per watt hour; for 2 Wh this gives j = 7200, kj = 7.2 and kwh =
			// 0.002.
			double j = 3600 * wh;
			double kj = 3.6 * wh;
			double mj = 0.0036 * wh;
			double kwh = 0.001 * wh;
			double btu = 3.41214163 * wh;
			double cal = 859.85 * wh;
			double kcal = 0.86042 * wh;
			double mcal = 0.00086042 * wh;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.joule_title), Utils.getFormattedResult(j, resources.getString(R.string.joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_joule_title), Utils.getFormattedResult(kj, resources.getString(R.string.kilo_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_joule_title), Utils.getFormattedResult(mj, resources.getString(R.string.mega_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_watt_hour_label), Utils.getFormattedResult(kwh, resources.getString(R.string.kilo_watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.btu), Utils.getFormattedResult(btu, resources.getString(R.string.btu)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.calorie), Utils.getFormattedResult(cal, resources.getString(R.string.calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_calorie_title), Utils.getFormattedResult(kcal, resources.getString(R.string.kilo_calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_calorie_title), Utils.getFormattedResult(mcal, resources.getString(R.string.mega_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Same steps as conversionFromJ, but the input is read as kilowatt hours and the kilowatt hour
	 * row is left out.
	 */
	void conversionFromKwh()
	{
		//hide the soft keyboard
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			double kwh = Double.parseDouble(value.getText().toString().trim());
			
			// Factors here are per kilowatt hour; for 1.5 kWh this gives j = 5,400,000, wh = 1500
			// and mj = 5.4.
			double j = 3600000 * kwh;
			double kj = 3600 * kwh;
			double mj = 3.6 * kwh;
			double wh = 1000 * kwh;
			double btu = 3.41214163 * 1000 * kwh;
			double cal = 860420.650096 * kwh;
			double kcal = 860.420650096 * kwh;
			double mcal = 0.860420650096 * kwh;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.joule_title), Utils.getFormattedResult(j, resources.getString(R.string.joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_joule_title), Utils.getFormattedResult(kj, resources.getString(R.string.kilo_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_joule_title), Utils.getFormattedResult(mj, resources.getString(R.string.mega_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.watt_hour_label), Utils.getFormattedResult(wh, resources.getString(R.string.watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.btu), Utils.getFormattedResult(btu, resources.getString(R.string.btu)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.calorie), Utils.getFormattedResult(cal, resources.getString(R.string.calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_calorie_title), Utils.getFormattedResult(kcal, resources.getString(R.string.kilo_calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_calorie_title), Utils.getFormattedResult(mcal, resources.getString(R.string.mega_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Same steps as conversionFromJ, but the input is read as BTU and the BTU row is left out.
	 */
	void conversionFromBtu()
	{
		//hide the soft keyboard
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			double btu = Double.parseDouble(value.getText().toString().trim());
			
			// Factors here are per BTU; for 10 BTU this gives j = 10550.558526, wh = 2.93 and kcal
			// = 2.52.
			double j = 1055.0558526 * btu;
			double kj = 1.0551 * btu;
			double mj = 0.00105 * btu;
			double wh = 0.293 * btu;
			double kwh = 0.000293 * btu;
			double cal = 252.164401 * btu;
			double kcal = 0.252 * btu;
			double mcal = 0.000252 * btu;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.joule_title), Utils.getFormattedResult(j, resources.getString(R.string.joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_joule_title), Utils.getFormattedResult(kj, resources.getString(R.string.kilo_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_joule_title), Utils.getFormattedResult(mj, resources.getString(R.string.mega_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.watt_hour_label), Utils.getFormattedResult(wh, resources.getString(R.string.watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_watt_hour_label), Utils.getFormattedResult(kwh, resources.getString(R.string.kilo_watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.calorie), Utils.getFormattedResult(cal, resources.getString(R.string.calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_calorie_title), Utils.getFormattedResult(kcal, resources.getString(R.string.kilo_calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_calorie_title), Utils.getFormattedResult(mcal, resources.getString(R.string.mega_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Same steps as conversionFromJ, but the input is read as calories and the calorie row is left
	 * out.
	 */
	void conversionFromCal()
	{
		//hide the soft keyboard
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			double cal = Double.parseDouble(value.getText().toString().trim());
			
			// Factors here are per calorie; for 1000 cal this gives j = 4184, kj = 4.18 and kcal =
			// 1.
			double j = 4.184 * cal;
			double kj = 0.00418 * cal;
			double mj = 0.000004184 * cal;
			double wh = 0.00116 * cal;
			double kwh = 0.00000116 * cal;
			double btu = 0.00396 * cal;
			double kcal = 0.001 * cal;
			double mcal = 0.000001 * cal;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.joule_title), Utils.getFormattedResult(j, resources.getString(R.string.joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_joule_title), Utils.getFormattedResult(kj, resources.getString(R.string.kilo_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_joule_title), Utils.getFormattedResult(mj, resources.getString(R.string.mega_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.watt_hour_label), Utils.getFormattedResult(wh, resources.getString(R.string.watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_watt_hour_label), Utils.getFormattedResult(kwh, resources.getString(R.string.kilo_watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.btu), Utils.getFormattedResult(btu, resources.getString(R.string.btu)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_calorie_title), Utils.getFormattedResult(kcal, resources.getString(R.string.kilo_calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_calorie_title), Utils.getFormattedResult(mcal, resources.getString(R.string.mega_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Same steps as conversionFromJ, but the input is read as kilocalories and the kilocalorie row
	 * is left out.
	 */
	void conversionFromKcal()
	{
		//hide the soft keyboard
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			double kcal = Double.parseDouble(value.getText().toString().trim());
			
			// Factors here are per kilocalorie; for 2 kcal this gives j = 8368, cal = 2000 and
			// mcal = 0.002.
			double j = 4184 * kcal;
			double kj = 4.18 * kcal;
			double mj = 0.004184 * kcal;
			double wh = 1.1622222 * kcal;
			double kwh = 0.0011622222 * kcal;
			double btu = 3.96 * kcal;
			double cal = 1000 * kcal;
			double mcal = 0.001 * kcal;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.joule_title), Utils.getFormattedResult(j, resources.getString(R.string.joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_joule_title), Utils.getFormattedResult(kj, resources.getString(R.string.kilo_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_joule_title), Utils.getFormattedResult(mj, resources.getString(R.string.mega_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.watt_hour_label), Utils.getFormattedResult(wh, resources.getString(R.string.watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_watt_hour_label), Utils.getFormattedResult(kwh, resources.getString(R.string.kilo_watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.btu), Utils.getFormattedResult(btu, resources.getString(R.string.btu)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.calorie), Utils.getFormattedResult(cal, resources.getString(R.string.calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_calorie_title), Utils.getFormattedResult(mcal, resources.getString(R.string.mega_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * Same steps as conversionFromJ, but the input is read as megacalories and the megacalorie row
	 * is left out; the click handler also lands here for any position it does not list.
	 */
	void conversionFromMcal()
	{
		//hide the soft keyboard
		try
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch(Exception e)
		{}
		
		//check if all the parameters were entered correctly
		if(value.getText().toString().trim().length() == 0)
		{
			//hide the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.GONE);
			
			//display an error message
			Utils.showErrorDialog(this, R.string.enter_all_parameters);
		}
		else
		{
			double mcal = Double.parseDouble(value.getText().toString().trim());
			
			// Factors here are per megacalorie; for 0.5 Mcal this gives j = 2,093,400, kj = 2093.4
			// and kcal = 500.
			double j = 4186800 * mcal;
			double kj = 4186.8 * mcal;
			// The two numbers are multiplied together and then by the input, so for 0.5 Mcal mj
			// comes out near 2.0934.
			double mj = 0.0000041868 * 1000000 * mcal;
			double wh = 1162.222 * mcal;
			double kwh = 1.162222 * mcal;
			double btu = 3965.66683139 * mcal;
			double cal = 1000000 * mcal;
			double kcal = 1000 * mcal;
			
			//show the result layout
			LinearLayout resultParentLayout = (LinearLayout)findViewById(R.id.result_layout);
			resultParentLayout.setVisibility(View.VISIBLE);
			
			//remove the previous results
			TableLayout resultTableLayout = (TableLayout)findViewById(R.id.result_table);
			resultTableLayout.removeAllViews();
			
			//display the result in table
			addResultTableRow(resultTableLayout, resources.getString(R.string.joule_title), Utils.getFormattedResult(j, resources.getString(R.string.joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_joule_title), Utils.getFormattedResult(kj, resources.getString(R.string.kilo_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.mega_joule_title), Utils.getFormattedResult(mj, resources.getString(R.string.mega_joule)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.watt_hour_label), Utils.getFormattedResult(wh, resources.getString(R.string.watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_watt_hour_label), Utils.getFormattedResult(kwh, resources.getString(R.string.kilo_watt_hour)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.btu), Utils.getFormattedResult(btu, resources.getString(R.string.btu)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.calorie), Utils.getFormattedResult(cal, resources.getString(R.string.calories)));
			addResultTableRow(resultTableLayout, resources.getString(R.string.kilo_calorie_title), Utils.getFormattedResult(kcal, resources.getString(R.string.kilo_calories)));
			
			//scroll to the result table
			ScrollView scrollView = (ScrollView)findViewById(R.id.scroll_view);
			
			scrollView.scrollTo(0, resultTableLayout.getTop() + 3);
		}
	}
	
	/**
	 * adds a row on the result table
	 * @param tableLayout
	 * @param labelText
	 * @param valueText
	 */
	void addResultTableRow(TableLayout tableLayout, String labelText, String valueText)
	{
		// Called eight times per conversion, and each call inflates a new row view, so rows are
		// never reused between calls or presses.
		LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.result_table_row, null);
		
		// Searching through the row's own view finds the label and value inside this row, not the
		// activity widgets that share those ids.
		TextView labelTextView = (TextView)view.findViewById(R.id.label);
		TextView valueTextView = (TextView)view.findViewById(R.id.value);
		
		labelTextView.setText(labelText);
		valueTextView.setText(valueText);
		
		// Set on every row so each one gets the app's background color.
		view.setBackgroundResource(R.color.background_color);
		
		// Appends at the end of the table, so rows show in the order the conversion method calls
		// this.
		tableLayout.addView(view);
	}
	
	/**
     * triggered when the options menu is clicked
     * 
     * @param item - selected menu item
     * @return whether the selection was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {   
    	// Starts as true, so only the default branch can return false, and only when the
    	// superclass does.
    	boolean result = true;

    	switch (item.getItemId()) 
        {
	    	//triggered when click the up button
	        case android.R.id.home:
	            
	        	// The up arrow closes this activity instead of starting a new one, which returns
	        	// the user to whatever screen opened it.
	        	finish();
	        	
	        	//prevent execution of the default implementation
	        	result = true;
	        	
	            break;
	            
	        default:
	            
	        	// Any other menu id is passed to the superclass, and its answer is returned as is.
	        	result = super.onOptionsItemSelected(item);
	    }
    	
    	return result;
    }
}
