/*
 * Builds the start screen: a searchable list of calculator entries, with an ad banner above it
 * unless Preferences reports the app as upgraded. onCreate sets up the views, then loadItems fills
 * the shared itemsList, which a SimpleListAdapter renders into the ListView. Each change to the
 * search box reruns loadItems with the trimmed text and attaches a new adapter over the same list,
 * so the rows follow the latest query. Tapping a row parses the tapped view's tag as an integer
 * and passes it to Utils.startNewActivity, which decides what opens.
 */
package com.ra.android.ec;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Activity that owns the searchable menu; all state lives in package-private fields so the
 * anonymous listeners created in onCreate can reach it.
 */
public class MainActivity extends ActionBarActivity {
	
	/**
	 * The one list instance this class ever uses; loadItems clears and refills it in place, and
	 * both the initial adapter and every adapter built on text change are given this same object.
	 */
	ArrayList<ListItem> itemsList = new ArrayList<ListItem>();
	/**
	 * Replaced by a fresh SimpleListAdapter on every text change, so it only holds the adapter
	 * most recently set on listView.
	 */
	SimpleListAdapter adapter;
	/**
	 * Cached in onCreate and read by every getString call in loadItems, so it must be assigned
	 * before loadItems first runs.
	 */
	Resources resources;
	/**
	 * Set to this activity in onCreate; the anonymous listeners use it because inside them this
	 * refers to the listener, not the activity.
	 */
	Context context;
	/**
	 * Used only by the clear button to hide the soft keyboard after the search box is emptied.
	 */
	InputMethodManager inputMethodManager;
	ListView listView;
	private EditText searchEditText;
	private ImageView clearSearchBox;
	
	/**
	 * Order matters here: the ad area is set up first, then resources and views are fetched, the
	 * adapter is attached, the listeners are registered, and only then is the list filled for the
	 * empty query.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
			// Container for the banner; it is either hidden outright or filled with an inflated ad
			// layout below.
			final RelativeLayout adLayout = ((RelativeLayout) findViewById(R.id.ad_layout));
			
			// For upgraded users the container is hidden and no ad view is inflated or requested
			// at all.
			if(Preferences.getIsUpgraded(getBaseContext())) {
				//run ad free code
				adLayout.setVisibility(View.GONE);
			} else {
				//run code to show ads
				
				adLayout.setVisibility(View.VISIBLE);
				
				// Inflater obtained from the application context; it is used only to build the ad
				// layout that is added to the container.
				LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				// Inflated with no parent, so the view is not attached until the addView call that
				// follows.
				View view =  inflater.inflate(R.layout.ad_layout, null);
				
				adLayout.addView(view);
	    		
				// The banner starts hidden so it takes no space while the request is pending; only
				// a successful load makes it visible.
				final AdView mAdView = (AdView) view.findViewById(R.id.adView);
				mAdView.setVisibility(View.GONE);
				
				// The listener only toggles visibility; it keeps no state and never retries.
				mAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Show the ad once it has loaded
						mAdView.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode) {
						// A failed load leaves the banner hidden; the error code is not used.
						mAdView.setVisibility(View.GONE);
					}
				});
	
				// A default request with no extra targeting options, sent once per onCreate.
				final AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
			
		ActionBar actionBar = getSupportActionBar();
		// Elevation 0 removes the action bar's drop shadow so it sits flush with the content.
		actionBar.setElevation(0);
		
		// Must run before the loadItems call further down and before any text change, since
		// loadItems reads every title through this field.
		resources = getResources();
		context = this;
		
		// Fetched once here and kept for the clear button's click handler.
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);	         
		
		// Both views come from the main layout; the clear icon's visibility is driven entirely by
		// the text watcher and the clear click.
		searchEditText = (EditText) findViewById(R.id.search);	
		clearSearchBox = (ImageView) findViewById(R.id.clear_search_box);	
		
		listView = (ListView) findViewById(R.id.list);
		// At this point itemsList is still empty; the loadItems call at the end of this setup
		// fills the same list object afterwards.
		adapter = new SimpleListAdapter(MainActivity.this, itemsList);
		listView.setAdapter(adapter);
		
			      // Only onTextChanged does work; the other two callbacks are required by
			      // TextWatcher and left empty.
			      searchEditText.addTextChangedListener(new TextWatcher() {
			 
				       public void afterTextChanged(Editable s) {
				       }
				 
				       public void beforeTextChanged(CharSequence s, int start, 
				         int count, int after) {
				       }
				 
				       // Runs on every edit, including the programmatic setText from the clear
				       // button. It reads the field's whole text instead of s and trims it, so
				       // typing only spaces, e.g. "   ", trims to "", which hides the clear icon
				       // and makes loadItems show the full unfiltered menu.
				       public void onTextChanged(CharSequence s, int start, 
				         int before, int count) {
				    	   
				    	   // The clear icon shows only when the trimmed text is non-empty, so
				    	   // leading or trailing spaces alone never reveal it.
				    	   if(searchEditText.getText().toString().trim().equals("")) {
				    		   clearSearchBox.setVisibility(View.GONE);
				    	   } else {
				    		   clearSearchBox.setVisibility(View.VISIBLE); 
				    	   }
				    	   
				    	    // Trimmed again here; this is the query loadItems filters by, e.g. "
				    	    // volt " becomes "volt".
				    	    String textEntered = searchEditText.getText().toString().trim();
				  
				    	    // loadItems rebuilds itemsList first, and the new adapter is attached
				    	    // after it, so the adapter is always built over the list as it stands
				    	    // after filtering.
				    	    loadItems(textEntered);
				    	    adapter = new SimpleListAdapter(context, itemsList);
				    	    listView.setAdapter(adapter);
				       }
				      });
			      
			      // Clearing relies on the text watcher: setText("") fires onTextChanged, which
			      // reloads the full menu and hides the icon before the rest of this handler runs.
			      clearSearchBox.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							searchEditText.setText("");
							
							// Close virtual keyboard
							try {
								// If no view has focus, getCurrentFocus returns null and the call
								// throws; the empty catch swallows that or any other exception so
								// the icon is still hidden below.
								inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							} catch (Exception e) {
							}

							// Hidden again explicitly, even though the watcher already hid it when
							// the text became empty.
							clearSearchBox.setVisibility(View.GONE);
						}
					});
			      
				// Fills the list for the empty query: every main entry plus the single grouped
				// conversions entry, and none of the individual conversion items.
				loadItems("");
			
		// Routes a tap through the tapped row view's tag, not through position or id, so the
		// destination depends only on what the adapter stored in the tag.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {									            
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	
            	// The tag's string form is expected to be a decimal number identifying the screen
            	// to open.
            	String activityTag = view.getTag().toString();
            	
            	if(activityTag != null) {
            		int activityNumber;
            		
            		// The tag is parsed without trimming, so a value such as " 5" throws
            		// NumberFormatException just like "abc"; either way "Invalid Tag" is logged,
            		// the stack trace printed, and the tap ignored.
            		try {
            			activityNumber = Integer.parseInt(activityTag);
            		} catch (Exception e) {
            			Log.e(getClass().getName(), "Invalid Tag");
            			e.printStackTrace();
            			return;
            		}
            		
            		// Utils.startNewActivity maps the parsed number to the activity to open.
            		Utils.startNewActivity(context, activityNumber);
            	}
            }
        });
	}
	
	/**
	 * Rebuilds itemsList for a query that callers have already trimmed. Every main entry follows
	 * one rule: with an empty query it is added, otherwise it is added only if its localized
	 * title, lowercased, contains the lowercased query. Entries are checked in a fixed order, so
	 * matches keep the menu's order and each appears at most once per call. Example: query "Res"
	 * lowercases to "res", and a title such as "Resistance" lowercases to "resistance", which
	 * contains it, so it is added; a title without that substring is skipped.
	 */
	void loadItems(String searchText) {
		
		// Cleared first so repeated calls, one per keystroke, never accumulate stale or duplicate
		// rows.
		itemsList.clear();
				
					// Both branches of each block add an identical ListItem; only the condition
					// differs, so when adding an entry keep the two constructor calls matching or
					// searched and unsearched lists will render it differently.
					if (searchText.length() == 0 ) {

						itemsList.add(new ListItem(R.string.cal_of_current,
								R.drawable.icon_current, false));
					} 
					else if (searchText.length() > 0
							&& resources.getString(R.string.cal_of_current)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(R.string.cal_of_current,
								R.drawable.icon_current, false));
					}
					
					// toLowerCase without arguments uses the device's default locale, so
					// case-insensitive matching follows that locale's case rules for both the
					// title and the query.
					if (searchText.length() == 0
					) {
						
						itemsList.add(new ListItem(
								R.string.short_circuit_current,
								R.drawable.icon_short_circuit_current, false));
						
					} else if (searchText.length() > 0
							&& resources.getString(R.string.short_circuit_current)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.short_circuit_current,
								R.drawable.icon_short_circuit_current, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.cal_of_voltage_drop,
								R.drawable.icon_voltage_drop, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.cal_of_voltage_drop)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.cal_of_voltage_drop,
								R.drawable.icon_voltage_drop, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(R.string.cal_of_voltage,
								R.drawable.icon_voltage, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.cal_of_voltage)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(R.string.cal_of_voltage,
								R.drawable.icon_voltage, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(R.string.voltage_divider,
								R.drawable.icon_voltage_divider, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.voltage_divider)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(R.string.voltage_divider,
								R.drawable.icon_voltage_divider, false));
					}
					
					if (searchText.length() == 0
					) {
						// The third constructor argument varies from entry to entry; it is passed
						// through unchanged to ListItem, so copy it exactly when duplicating a
						// block.
						itemsList.add(new ListItem(
								R.string.zener_diode_as_voltage,
								R.drawable.icon_zener_diode, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.zener_diode_as_voltage)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.zener_diode_as_voltage,
								R.drawable.icon_zener_diode, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.cal_of_active_power,
								R.drawable.icon_active_power, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.cal_of_active_power)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.cal_of_active_power,
								R.drawable.icon_active_power, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.cal_of_apparent_power,
								R.drawable.icon_apparent_power, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.cal_of_apparent_power)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.cal_of_apparent_power,
								R.drawable.icon_apparent_power, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.cal_of_reactive_power,
								R.drawable.icon_reactive_power, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.cal_of_reactive_power)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.cal_of_reactive_power,
								R.drawable.icon_reactive_power, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.power_factor_correction,
								R.drawable.icon_power_factor, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.power_factor_correction)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.power_factor_correction,
								R.drawable.icon_power_factor, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.power_factor_correction_of_small_loads,
								R.drawable.icon_power_factor_small_loads, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.power_factor_correction_of_small_loads)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.power_factor_correction_of_small_loads,
								R.drawable.icon_power_factor_small_loads, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.power_factor_correction_of_transformer_mv_lv,
								R.drawable.icon_power_factor_transformer, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.power_factor_correction_of_transformer_mv_lv)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.power_factor_correction_of_transformer_mv_lv,
								R.drawable.icon_power_factor_transformer, true));
					}
					
					// Entries appear in the unfiltered menu in exactly this block order, so moving
					// a block moves its row.
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.cal_of_resistance,
								R.drawable.icon_resistance, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.cal_of_resistance)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.cal_of_resistance,
								R.drawable.icon_resistance, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.resistance_to_reduce_voltage,
								R.drawable.icon_resistance_to_reduce_voltage, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.resistance_to_reduce_voltage)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.resistance_to_reduce_voltage,
								R.drawable.icon_resistance_to_reduce_voltage, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.resistance_for_led,
								R.drawable.icon_resistance_for_led, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.resistance_for_led)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.resistance_for_led,
								R.drawable.icon_resistance_for_led, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(R.string.conductor_resistance,
								R.drawable.icon_conductor_resistance, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.conductor_resistance)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(R.string.conductor_resistance,
								R.drawable.icon_conductor_resistance, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(R.string.sum_resistors,
								R.drawable.icon_sum_resistors, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.sum_resistors)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(R.string.sum_resistors,
								R.drawable.icon_sum_resistors, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.sum_capacitors,
								R.drawable.icon_sum_capacitors, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.sum_capacitors)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.sum_capacitors,
								R.drawable.icon_sum_capacitors, true));
					}
					
					// With a query, several entries can match at once, e.g. a query common to more
					// than one title adds all of them in block order.
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.code_resistors_four_colors,
								R.drawable.icon_code_resistor_four_colors, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.code_resistors_four_colors)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.code_resistors_four_colors,
								R.drawable.icon_code_resistor_four_colors, false));
					}
					
					if (searchText.length() == 0 
					) {
						itemsList.add(new ListItem(
								R.string.code_resistors_six_colors,
								R.drawable.icon_code_resistor_six_colors, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.code_resistors_six_colors)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.code_resistors_six_colors,
								R.drawable.icon_code_resistor_six_colors, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.color_code_inductor,
								R.drawable.icon_color_code_inductor, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.color_code_inductor)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.color_code_inductor,
								R.drawable.icon_color_code_inductor, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.colors_resistor_from_val,
								R.drawable.icon_colors_resistor_from_values,
								false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.colors_resistor_from_val)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.colors_resistor_from_val,
								R.drawable.icon_colors_resistor_from_values,
								false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.smd_resistor_code,
								R.drawable.icon_smd_resistor_code, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.smd_resistor_code)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.smd_resistor_code,
								R.drawable.icon_smd_resistor_code, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.antenna_length,
								R.drawable.icon_antenna_length, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.antenna_length)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.antenna_length,
								R.drawable.icon_antenna_length, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(R.string.reactance,
								R.drawable.icon_reactance, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.reactance)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(R.string.reactance,
								R.drawable.icon_reactance, true));
					}
					
					if (searchText.length() == 0 
					) {
						itemsList.add(new ListItem(
								R.string.resonant_frequency,
								R.drawable.icon_resonant_frequency, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.resonant_frequency)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.resonant_frequency,
								R.drawable.icon_resonant_frequency, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(R.string.battery_life,
								R.drawable.icon_battery_life, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.battery_life)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(R.string.battery_life,
								R.drawable.icon_battery_life, true));
					}
					
					// Long titles are matched the same way: any contiguous substring of the
					// lowercased title counts, not only a prefix or a whole word.
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.primary_secondary_winding_of_transformer,
								R.drawable.icon_primary_secondary_transformer,
								false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.primary_secondary_winding_of_transformer)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.primary_secondary_winding_of_transformer,
								R.drawable.icon_primary_secondary_transformer,
								false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(R.string.joule_effect,
								R.drawable.icon_joule_effect, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.joule_effect)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(R.string.joule_effect,
								R.drawable.icon_joule_effect, true));
					}
					
					if (searchText.length() == 0 
					) {
						itemsList.add(new ListItem(
								R.string.unit_of_measurement,
								R.drawable.icon_unit_of_measurement, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.unit_of_measurement)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.unit_of_measurement,
								R.drawable.icon_unit_of_measurement, false));
					}
					
					if (searchText.length() == 0 
					) {
						itemsList.add(new ListItem(
								R.string.energy_consumption,
								R.drawable.icon_energy_consumption, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.energy_consumption)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.energy_consumption,
								R.drawable.icon_energy_consumption, false));
					}
					
					// The query is compared against the title text only, never against the
					// drawable or any other field.
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.electron_volts_to_volts,
								R.drawable.icon_ev_volts_calculation, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.electron_volts_to_volts)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.electron_volts_to_volts,
								R.drawable.icon_ev_volts_calculation, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.capacitor_for_single_phase_motor,
								R.drawable.icon_capacitor_for_single, false));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.capacitor_for_single_phase_motor)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.capacitor_for_single_phase_motor,
								R.drawable.icon_capacitor_for_single, false));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.calculation_rpm_motor,
								R.drawable.icon_rpm, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.calculation_rpm_motor)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.calculation_rpm_motor,
								R.drawable.icon_rpm, true));
					}
					
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.motor_efficiency,
								R.drawable.icon_motor_efficiency, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.motor_efficiency)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.motor_efficiency,
								R.drawable.icon_motor_efficiency, true));
					}
					
					// Last entry that appears in the unfiltered menu individually; the blocks
					// after it are shown only while searching.
					if (searchText.length() == 0
					) {
						itemsList.add(new ListItem(
								R.string.maximum_torque,
								R.drawable.icon_maximum_torque, true));
					} else if (searchText.length() > 0
							&& resources.getString(R.string.maximum_torque)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.maximum_torque,
								R.drawable.icon_maximum_torque, true));
					}
					
					// Conversion items are only listed when searching
					if (searchText.length() > 0
							&& (resources.getString(R.string.conversion_delta_y).
									toLowerCase().contains(searchText.toLowerCase())
									|| "delta".contains(searchText.toLowerCase()))
					) {
						// Added when the query matches the title, or when the query is a substring
						// of the literal "delta". The second test runs in reverse, so "del" or
						// "elt" match through it while "deltas" does not, because "delta" does not
						// contain "deltas".
						itemsList.add(new ListItem(
								R.string.conversion_delta_y,
								R.drawable.icon_conversion_delta_star, true));
					}
					
					// Conversion blocks have no empty-query branch: with an empty query none of
					// them is added, and with a query each is added only on a title match.
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_hp_kw)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_hp_kw,
								R.drawable.icon_voltage, false));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_cm_inch)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						// Same search-only rule; the boolean argument is copied into the ListItem
						// as given.
						itemsList.add(new ListItem(
								R.string.conversion_cm_inch,
								R.drawable.icon_conversion_cm_inch, true));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_length)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_length,
								R.drawable.icon_conversion_length, true));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_voltage_amplitude)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_voltage_amplitude,
								R.drawable.icon_conversion_voltage, true));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_sin_cos_tg_pi)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_sin_cos_tg_pi,
								R.drawable.icon_conversion_sin_cos_tan, true));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_energy)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_energy,
								R.drawable.icon_conversion_energy, true));
					} 
					
					// Order among the conversion items is this block order, after all the main
					// entries that matched.
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_temperature)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_temperature,
								R.drawable.icon_conversion_temperature, true));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_pressure)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_pressure,
								R.drawable.icon_conversion_pressure, true));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_frequency)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_frequency,
								R.drawable.icon_frequency_conversion, true));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_ah_kwh)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_ah_kwh,
								R.drawable.icon_conversion_ah_kwh, true));
					} 
					
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_gauss_tesla)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_gauss_tesla,
								R.drawable.icon_conversion_guass_tesla, true));
					} 
					
					// Last of the search-only conversion items; with a query that matches nothing,
					// the list ends up empty and the screen shows no rows.
					if (searchText.length() > 0
							&& resources.getString(R.string.conversion_rpm_rad_s_m_s)
									.toLowerCase()
									.contains(searchText.toLowerCase())) {

						itemsList.add(new ListItem(
								R.string.conversion_rpm_rad_s_m_s,
								R.drawable.icon_conversion_rpm, true));
					} 
					
					// Only with an empty query is this single grouped entry added, always last;
					// while searching it is left out and matching conversion items are listed
					// individually above instead.
					if (searchText.length() == 0
					) {
						// Uses the five-argument ListItem constructor with -1 and a left-arrow
						// drawable, unlike every other entry here.
						itemsList.add(new ListItem(R.string.conversions,
								R.drawable.icon_conversions,
								-1, R.drawable.left_arrow, false));
					}
	}


}
