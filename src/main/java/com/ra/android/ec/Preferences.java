/*
 * Settings activity that also owns the stored upgrade flag. The static setIsUpgraded and
 * getIsUpgraded read and write a boolean in the default SharedPreferences, under a key taken from
 * a string resource. The calculator screens call getIsUpgraded to decide whether to show ads.
 * tellAFriend shares a message containing the app name and a store link built in onCreate from the
 * package name, so onCreate must have run first.
 */
package com.ra.android.ec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings activity.
 */
public class Preferences extends PreferenceActivity implements Preference.OnPreferenceChangeListener
{

	private Resources resources;
	private Context context;

	private String APP_PLAY_URL;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		resources = getResources();
		APP_PLAY_URL = "http://play.google.com/store/apps/details?id=" + getPackageName();
	}

	/**
	 * Opens the system chooser so the user picks the app that sends the plain-text message.
	 */
	public void tellAFriend()
	{
		String message = "Hey,\n" + "  I've been using " + resources.getString(R.string.app_name)
				+ " on my Android and I think you might like it. Check it out from your android phone : \n"
				+ APP_PLAY_URL;

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name) + " App");
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Tell A Friend..."));

	}

	/**
	 * Store whether the app has been upgraded
	 * 
	 * @param context
	 * @param isUpgraded
	 */
	public static void setIsUpgraded(Context context, boolean isUpgraded)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		String isNeverShowType = context.getResources().getString(R.string.preference_isupgrade);
		editor.putBoolean(isNeverShowType, isUpgraded);
		// commit writes synchronously; its boolean result is ignored.
		editor.commit();

	}

	/**
	 * Get whether the app has been upgraded
	 * 
	 * @param context
	 * @return true if upgraded, false by default
	 */
	public static boolean getIsUpgraded(Context context)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String isNeverShowType = context.getResources().getString(R.string.preference_isupgrade);
		// Returns false when the flag was never stored, so ads show by default.
		return preferences.getBoolean(isNeverShowType, false);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Re-running onCreate on every resume rebuilds the resources field and the store link.
		onCreate(null);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// Returning false tells the framework not to store the new value.
		return false;
	}
}
