/*
 * Shows a list of LED types and, when one is tapped, returns a voltage for it to the activity that
 * started this one, then closes. Each row comes from a ListItem holding a name string, a colour
 * and a displayed value string, and SimpleListAdapter renders them. On a click the row's tag is
 * parsed as an integer and matched in a switch against the name string ids to pick a fixed float
 * voltage. That voltage goes into the result Intent under ResistanceForLed.VOLTAGE_LED_VAL with
 * RESULT_OK. Leaving through the up arrow finishes without setting a result, and ads follow the
 * same upgrade check as the calculator screens.
 */
package com.ra.android.ec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class VoltageLed extends ActionBarActivity {

    /**
     * Backing data for the list adapter, filled once in onCreate; its order is the order shown on
     * screen.
     */
    ArrayList<ListItem> voltageLedItemsList = new ArrayList<ListItem>();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        // Upgraded users get no ad container and no ad request.
        if (Preferences.getIsUpgraded(getBaseContext())) {
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View adLayoutView = inflater.inflate(R.layout.ad_layout, null);
            adLayout.addView(adLayoutView);

            final AdView mAdView = (AdView) adLayoutView.findViewById(R.id.adView);
            // The ad view stays hidden until it has loaded, so a failed load leaves no empty
            // space.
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

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setElevation(0);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.voltage_led);

        context = this;

        /* one entry per LED type: name, colour and voltage label */
        voltageLedItemsList.add(new ListItem(R.string.infrared, R.color.infrared, R.string.inf_value_one, -1, false));
        // The label resource passed here is only displayed; the voltage returned on a click is
        // chosen by the switch in the click listener, so changing one does not change the other.
        voltageLedItemsList.add(new ListItem(R.string.infrared_two, R.color.infrared_two, R.string.infrared_value_two, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.infrared_two, R.color.infrared_three, R.string.infrared_value_two, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.ultra_red, R.color.ultra_red, R.string.ultra_red_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.high_eff_red, R.color.high_eff_red, R.string.high_eff_red_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.super_red, R.color.super_red, R.string.super_red_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.super_orange, R.color.super_orange, R.string.super_red_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.orange, R.color.orange, R.string.orange_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.super_yellow, R.color.super_yellow, R.string.super_red_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.super_pure_yellow, R.color.super_pure_yellow, R.string.orange_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.yellow, R.color.yellow, R.string.orange_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.incandescent_white, R.color.incandescent_white, R.string.incandescent_white_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.pale_white, R.color.pale_white, R.string.incandescent_white_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.cool_white, R.color.cool_white, R.string.incandescent_white_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.super_lime_yellow, R.color.super_lime_yellow, R.string.super_lime_yellow_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.super_lime_green, R.color.super_lime_green, R.string.high_eff_red_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.high_eff_green, R.color.high_eff_green, R.string.orange_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.super_pure_green, R.color.super_pure_green, R.string.orange_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.pure_green, R.color.pure_green, R.string.orange_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.aqua_green, R.color.aqua_green, R.string.aqua_green_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.blue_green, R.color.blue_green, R.string.aqua_green_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.super_blue, R.color.super_blue, R.string.incandescent_white_value, -1, false));
        voltageLedItemsList.add(new ListItem(R.string.ultra_blue, R.color.ultra_blue, R.string.ultra_blue_value, -1, false));

        // The adapter gets this activity as its context and the list built above.
        ListView listView = (ListView) findViewById(R.id.list);
        SimpleListAdapter adapter = new SimpleListAdapter(this, voltageLedItemsList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View rowView, int position, long id) {

                // the row tag holds the string resource id of the LED name
                String idString = rowView.getTag().toString();
                if (idString != null) {
                    int tagId;
                    // Starts at 0, so a tag that parses but matches no case sends back 0.0.
                    float voltageLedValue = 0;
                    try {
                        // A tag that is not an integer string throws here; the catch below logs
                        // the problem and returns without setting a result, so this screen stays
                        // open.
                        tagId = Integer.parseInt(idString.trim());

                        // Cases compare the parsed tag with name string ids, so each row must be
                        // tagged with the same id passed as the first ListItem argument for its
                        // voltage to be found.
                        switch (tagId) {
                            case R.string.infrared: {
                                voltageLedValue = 1.5f;
                                break;
                            }
                            case R.string.infrared_two: {
                                voltageLedValue = 1.7f;
                                break;
                            }
                            case R.string.ultra_red: {
                                voltageLedValue = 1.8f;
                                break;
                            }
                            case R.string.high_eff_red: {
                                voltageLedValue = 2.0f;
                                break;
                            }
                            case R.string.super_red: {
                                voltageLedValue = 2.2f;
                                break;
                            }
                            case R.string.super_orange: {
                                voltageLedValue = 2.2f;
                                break;
                            }
                            case R.string.orange: {
                                voltageLedValue = 2.1f;
                                break;
                            }
                            case R.string.super_yellow: {
                                voltageLedValue = 2.2f;
                                break;
                            }
                            case R.string.super_pure_yellow: {
                                voltageLedValue = 2.1f;
                                break;
                            }
                            case R.string.yellow: {
                                voltageLedValue = 2.1f;
                                break;
                            }
                            case R.string.incandescent_white: {
                                voltageLedValue = 3.6f;
                                break;
                            }
                            case R.string.pale_white: {
                                voltageLedValue = 3.6f;
                                break;
                            }
                            case R.string.cool_white: {
                                voltageLedValue = 3.6f;
                                break;
                            }
                            case R.string.super_lime_yellow: {
                                voltageLedValue = 2.4f;
                                break;
                            }
                            case R.string.super_lime_green: {
                                voltageLedValue = 2.0f;
                                break;
                            }
                            case R.string.high_eff_green: {
                                voltageLedValue = 2.1f;
                                break;
                            }
                            case R.string.super_pure_green: {
                                voltageLedValue = 2.1f;
                                break;
                            }
                            case R.string.pure_green: {
                                voltageLedValue = 2.1f;
                                break;
                            }

                            case R.string.aqua_green: {
                                voltageLedValue = 3.5f;
                                break;
                            }
                            case R.string.blue_green: {
                                voltageLedValue = 3.5f;
                                break;
                            }
                            case R.string.super_blue: {
                                voltageLedValue = 3.6f;
                                break;
                            }
                            case R.string.ultra_blue: {
                                voltageLedValue = 3.8f;
                                break;
                            }
                        }

                    } catch (Exception e) {
                        // Returning here skips setResult and finish, so the caller receives
                        // nothing from this tap.
                        Log.e(getClass().getName(), "Invalid Tag");
                        e.printStackTrace();
                        return;
                    }

                    Intent data = new Intent();
                    // The float is turned into text by concatenation, so a reader of this extra
                    // gets a string such as "2.2" rather than a number.
                    data.putExtra(ResistanceForLed.VOLTAGE_LED_VAL, voltageLedValue + "");
                    // The caller receives RESULT_OK with this Intent in its result callback once
                    // finish() closes this screen.
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The up arrow finishes without calling setResult, so the caller sees a cancelled result
        // and no voltage extra.
        switch (item.getItemId()) {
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
