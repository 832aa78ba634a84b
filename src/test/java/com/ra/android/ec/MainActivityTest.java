package com.ra.android.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void homeListsCalculatorsAndOpensThem() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(37, list.getAdapter().getCount());
		assertEquals("Current", title(list, 0));
		assertEquals("Conversions", title(list, 36));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Current.class.getName(), started.getComponent().getClassName());

		// zener diode as voltage stabilizer is locked on an install that has not upgraded
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
	}

	private String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
	}
}
