/*
 * Robolectric tests of two sub-menus, Conversions and Motor, reusing the titles and click helpers
 * from MainActivityTest. Each test clicks every row, expects an intent only for the unlocked rows
 * and the upgrade dialog for the rest, and dismisses that dialog before the next click. It then
 * checks that the Up menu item finishes the activity.
 */
package com.ra.android.ec;

import static com.ra.android.ec.MainActivityTest.click;
import static com.ra.android.ec.MainActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ra.android.ec.conversion.ConversionHPAndKW;
import com.ra.android.ec.motor.CapacitorForSinglePhaseMotor;
import com.ra.android.ec.motor.DiagramThreePhaseMotor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubMenuTest {

	@Test
	public void conversionsListsItsConvertersAndOpensThem() {
		Conversions activity = Screen.start(Conversions.class);
		assertEquals(Screen.string(R.string.conversions), activity.getTitle());
		assertFalse(Screen.shown(activity, R.id.search_layout));
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(13, titles(list).size());
		// Only the horsepower to kilowatt row is unlocked; its index is found by title, not by a
		// fixed position.
		int hp = titles(list).indexOf(Screen.string(R.string.conversion_hp_kw));
		for (int i = 0; i < 13; i++) {
			click(list, i);
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (i == hp) {
				assertEquals(ConversionHPAndKW.class.getName(), started.getComponent().getClassName());
			} else {
				assertNull(started);
				assertEquals(Screen.string(R.string.download_pro), Screen.dialogText());
				// dialogText returns null for a dismissed dialog, so dismissing keeps one row's
				// dialog from satisfying the next row's check.
				ShadowDialog.getLatestDialog().dismiss();
			}
		}
		assertUpCloses(activity);
	}

	@Test
	public void motorMenuOpensItsScreens() {
		MainActivity home = Screen.start(MainActivity.class);
		Utils.startNewActivity(home, R.string.motor);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Motor.class.getName(), intent.getComponent().getClassName());

		// Motor is built from the intent the home screen produced, so it receives whatever extras
		// startNewActivity put on that intent.
		Motor activity = org.robolectric.Robolectric.buildActivity(Motor.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(5, titles(list).size());
		click(list, 0);
		assertEquals(CapacitorForSinglePhaseMotor.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(list, 3);
		assertEquals(DiagramThreePhaseMotor.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// rpm, efficiency and torque are locked
		for (int i : new int[] { 1, 2, 4 }) {
			click(list, i);
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().dismiss();
		}
		assertUpCloses(activity);
	}

	static void assertUpCloses(Activity activity) {
		// clickMenuItem sends android.R.id.home, the Up button, through the activity's options
		// menu handling.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
