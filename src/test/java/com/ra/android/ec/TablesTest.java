/*
 * Robolectric tests that open the reference-table screens and check their rows, cell text and
 * digit limits. The open helper starts MainActivity and calls Utils.startNewActivity with a menu
 * id. It then checks that the recorded intent names the expected class and builds that screen from
 * the same intent, so the menu routing is tested together with the screen. The cells helper joins
 * a row's text views with " | ", so one assertion can check a whole row.
 */
package com.ra.android.ec;

import static com.ra.android.ec.Screen.shown;
import static com.ra.android.ec.Screen.start;
import static com.ra.android.ec.Screen.string;
import static com.ra.android.ec.Screen.tap;
import static com.ra.android.ec.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ra.android.ec.conversion.TableAWGAndMMSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

	@Test
	public void awgTable() {
		TableAWGAndMMSquare screen = open(R.string.table_awg_mm_square, TableAWGAndMMSquare.class);
		TableLayout table = (TableLayout) screen.findViewById(R.id.table_layout);
		// Only rows 1 to 60 are read as data in this test, and child 0 is never checked, so the
		// count of 61 covers that first child plus 60 data rows.
		assertEquals(61, table.getChildCount());
		assertEquals("1000 kcmil | 506.71", cells(table, 1));
		boolean found = false;
		// The row is searched for rather than fetched at a fixed index, so the check holds
		// wherever 0000 sits; the |= keeps found true once any row matches.
		for (int i = 1; i < 61; i++) {
			found |= cells(table, i).equals("0000 | 107.22");
		}
		assertTrue(found);
		assertEquals("45 | 0.0016", cells(table, 60));
	}

	@Test
	public void resistivityTable() {
		TableOfResistivity screen = open(R.string.table_of_resistivity, TableOfResistivity.class);
		assertTrue(shown(screen, R.id.title));
		assertEquals(string(R.string.resistivity_table_title), text(screen, R.id.title));
		TableLayout table = (TableLayout) screen.findViewById(R.id.table_layout);
		assertEquals(17, table.getChildCount());
		assertEquals("Copper | 0.0176 | 56.81818 | 0.00395", cells(table, 1));
	}

	@Test
	public void ipProtectionDigitsStayInRange() {
		IPProtectionClasses screen = open(R.string.ip_protection_classes, IPProtectionClasses.class);
		assertEquals("0", text(screen, R.id.digit_one));
		assertEquals("-", text(screen, R.id.ip_digit_one));
		// Tapping down while the digit is 0 must leave it at 0, which checks the lower limit.
		tap(screen, R.id.down1);
		assertEquals("0", text(screen, R.id.digit_one));
		// Three taps up from 0 give 3.
		for (int i = 0; i < 3; i++) {
			tap(screen, R.id.up1);
		}
		assertEquals("3", text(screen, R.id.digit_one));
		// The description array is read at digit minus one: digit 3 shows entry 2, while digit 0
		// shows "-".
		assertEquals(screen.getResources().getStringArray(R.array.ip_digit_one)[2], text(screen, R.id.ip_digit_one));
		// Ten taps up from 0 stop at 8, which checks the upper limit of the second digit.
		for (int i = 0; i < 10; i++) {
			tap(screen, R.id.up2);
		}
		assertEquals("8", text(screen, R.id.digit_two));
		assertEquals(screen.getResources().getStringArray(R.array.ip_digit_two)[7], text(screen, R.id.ip_digit_two));
	}

	@Test
	public void siPrefixes() {
		SIPrefix screen = open(R.string.si_prefix, SIPrefix.class);
		TableLayout table = (TableLayout) screen.findViewById(R.id.siprefixTableLayout);
		assertEquals(22, table.getChildCount());
		// Child 8 of the prefix table holds the kilo row; only the start of its value cell is
		// compared.
		TableRow kilo = (TableRow) table.getChildAt(8);
		assertEquals("kilo", ((TextView) kilo.getChildAt(0)).getText().toString());
		assertEquals("k", ((TextView) kilo.getChildAt(1)).getText().toString());
		assertTrue(((TextView) kilo.getChildAt(2)).getText().toString().startsWith("103"));
	}

	@Test
	public void unitsOfMeasurement() {
		// Started directly rather than through open, since no menu id is involved here.
		UnitOfMeasurement screen = Screen.start(UnitOfMeasurement.class);
		ListView list = (ListView) screen.findViewById(R.id.list);
		assertEquals(42, list.getAdapter().getCount());
		View volt = MainActivityTest.row(list, 0);
		assertEquals("V", ((TextView) volt.findViewById(R.id.units_symbols)).getText().toString());
		assertEquals(string(R.string.volt), ((TextView) volt.findViewById(R.id.units_label)).getText().toString());
		assertEquals(string(R.string.volt_subtitle), ((TextView) volt.findViewById(R.id.units_sub_title)).getText().toString());
		// These two colours mark the unit kinds: row 0 (volt) must use text_color and row 9 (horse
		// power) must use text_disabled_color.
		int si = screen.getResources().getColor(R.color.text_color);
		int other = screen.getResources().getColor(R.color.text_disabled_color);
		assertEquals(si, ((TextView) volt.findViewById(R.id.units_types)).getCurrentTextColor());
		View horsePower = MainActivityTest.row(list, 9);
		assertEquals(string(R.string.horse_powers), ((TextView) horsePower.findViewById(R.id.units_label)).getText().toString());
		assertEquals(other, ((TextView) horsePower.findViewById(R.id.units_types)).getCurrentTextColor());
	}

	/** Opens a screen as its menu id does, through Utils.startNewActivity. */
	private static <T extends Activity> T open(int menuId, Class<T> screenClass) {
		MainActivity home = start(MainActivity.class);
		Utils.startNewActivity(home, menuId);
		// Pops the intent that the home screen recorded, failing on a null component if nothing
		// was started.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screenClass.getName(), intent.getComponent().getClassName());
		// setup() takes the new screen through create, start and resume, so its table is filled
		// before the test reads it.
		return Robolectric.buildActivity(screenClass, intent).setup().get();
	}

	private static String cells(TableLayout table, int index) {
		TableRow row = (TableRow) table.getChildAt(index);
		StringBuilder cells = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			// A separator goes before every cell except the first, so a two-cell row reads as "45
			// | 0.0016".
			cells.append(i == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
		}
		return cells.toString();
	}
}
