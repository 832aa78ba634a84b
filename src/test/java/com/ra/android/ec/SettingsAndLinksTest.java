/*
 * Robolectric tests for the share action in Preferences, the store link opener
 * Utils.startNewActivity, and the row views of SimpleElectricalSymbolListAdapter. Started intents
 * are read back from the activity's shadow. The fallback case registers a resolver entry on the
 * shadow package manager so that only a browser answers the web link.
 */
package com.ra.android.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndLinksTest {

	@Test
	public void settingsOpensAndTellsAFriend() {
		Preferences settings = Screen.start(Preferences.class);
		settings.tellAFriend();
		// tellAFriend starts a chooser whose wrapped send intent carries plain text naming the app
		// and its store page.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains(Screen.string(R.string.app_name)));
		assertTrue(text, text.contains("http://play.google.com/store/apps/details?id=com.ra.android.ec"));
	}

	@Test
	public void lightingCalculatorOpensTheStoreOrFallsBackToTheWeb() {
		// A bare Activity is enough here, since startNewActivity only needs something to start
		// from.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Utils.startNewActivity(activity, R.string.lighting_calculator);
		// Activity checks are off by default in Robolectric, so the market link is recorded as
		// started even though nothing resolves it.
		assertEquals("market://details?id=com.qmobile.android.lc",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// no store app: only a browser takes the link
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities(true), starting an intent that no activity resolves throws. The
		// market link therefore fails, and startNewActivity has to fall back to the web address.
		Intent web = new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.qmobile.android.lc"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		Utils.startNewActivity(activity, R.string.lighting_calculator);
		// The second start goes to the http address that the browser entry resolves.
		assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void electricalSymbolRowsBindTheirItemsAndLockWhileNotUpgraded() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		// The last argument sets the lock: false for the ohm row, true for the henry row.
		items.add(new ListItem(R.string.ohm_title, R.drawable.icon_resistance, R.string.ohm, -1, false));
		items.add(new ListItem(R.string.henry, R.drawable.icon_reactance, R.string.inductance_in_henry, -1, true));
		SimpleElectricalSymbolListAdapter adapter = new SimpleElectricalSymbolListAdapter(activity, items);
		ListView parent = new ListView(activity);

		View open = adapter.getView(0, null, parent);
		assertEquals("Ohm", ((TextView) open.findViewById(R.id.title)).getText().toString());
		assertEquals("Ω", ((TextView) open.findViewById(R.id.value)).getText().toString());
		assertEquals(R.drawable.icon_resistance,
				shadowOf(open.findViewById(R.id.icon).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, open.findViewById(R.id.right_icon).getVisibility());
		// An open row is tagged with its own title id and hides the right icon; the locked row's
		// tag is R.string.locked instead.
		assertEquals(R.string.ohm_title, open.getTag());

		View locked = adapter.getView(1, null, parent);
		assertEquals(R.string.locked, locked.getTag());
		assertEquals(R.drawable.lock_icon,
				shadowOf(locked.findViewById(R.id.icon).getBackground()).getCreatedFromResId());
	}
}
