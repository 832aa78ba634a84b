package com.ra.android.ec;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, as Android would launch MainActivity, and prints what the home
 * screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + activity.getTitle());
		ListView list = (ListView) activity.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
			boolean locked = Integer.valueOf(R.string.locked).equals(row.getTag());
			boolean more = row.findViewById(R.id.right_icon).getVisibility() == View.VISIBLE;
			System.out.println((locked ? "[locked] " : "         ") + title + (more ? "  >" : ""));
		}
	}
}
