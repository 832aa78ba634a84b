/*
 * Robolectric tests of the home list. They start MainActivity, read each row by asking the list's
 * adapter for a fresh view, and drive clicks through performItemClick followed by draining the
 * main looper. The first test checks the row count, the titles, which rows launch an activity and
 * which show the lock and raise the upgrade dialog. The second types into the search box and
 * checks how the adapter's count and the clear button follow the query. The static helpers titles,
 * row and click are also imported by SubMenuTest.
 */
package com.ra.android.ec;

import static com.ra.android.ec.Screen.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void homeListsCalculatorsAndOpensThem() {
		MainActivity activity = Screen.start(MainActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.list);
		List<String> titles = titles(list);
		// 37 rows is the count with no search text; the same count returns once the search is
		// cleared in the next test.
		assertEquals(37, titles.size());
		assertEquals("Current", titles.get(0));
		assertEquals("Conversions", titles.get(36));
		// Conversions is the last row, position 36, and shows the right icon that StartApp prints
		// as a trailing '>'.
		View conversions = row(list, 36);
		assertTrue(conversions.findViewById(R.id.right_icon).getVisibility() == View.VISIBLE);

		// an unlocked row opens its screen
		click(list, 0);
		// getNextStartedActivity removes the intent it returns, so each check sees only the
		// activity started by the click just before it.
		assertEquals(Current.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(list, 36);
		assertEquals(Conversions.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// a locked row (the zener diode) shows the lock and opens the upgrade dialog instead
		View zener = row(list, 5);
		assertEquals(string(R.string.zener_diode_as_voltage), ((TextView) zener.findViewById(R.id.title)).getText());
		// Locked rows carry R.string.locked as their tag in place of their own title id, and their
		// icon is built from lock_icon.
		assertEquals(R.string.locked, zener.getTag());
		assertEquals(R.drawable.lock_icon,
				shadowOf(zener.findViewById(R.id.icon).getBackground()).getCreatedFromResId());
		click(list, 5);
		assertEquals(string(R.string.download_pro), Screen.dialogText());
		// Null here shows that the locked click started nothing, and that the earlier Conversions
		// intent was already consumed.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void searchFiltersRowsByTitleAndClearBringsThemBack() {
		MainActivity activity = Screen.start(MainActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertTrue(Screen.shown(activity, R.id.search_layout));
		assertFalse(Screen.shown(activity, R.id.clear_search_box));

		// Upper case input still matches; each title is compared in lower case against "power",
		// and 6 rows are expected.
		Screen.type(activity, R.id.search, "POWER");
		List<String> titles = titles(list);
		assertEquals(6, titles.size());
		for (String title : titles) {
			assertTrue(title, title.toLowerCase().contains("power"));
		}
		assertTrue(Screen.shown(activity, R.id.clear_search_box));

		Screen.type(activity, R.id.search, "delta");
		assertTrue(titles(list).contains(string(R.string.conversion_delta_y)));

		// the individual conversions are listed only while searching
		Screen.type(activity, R.id.search, "conversion");
		// A query of "conversion" finds the energy converter row, yet not the Conversions group
		// row that the home list shows at position 36.
		assertTrue(titles(list).contains(string(R.string.conversion_energy)));
		assertFalse(titles(list).contains(string(R.string.conversions)));

		Screen.type(activity, R.id.search, "no such calculator");
		// A query that matches nothing leaves the adapter with zero rows rather than failing.
		assertEquals(0, list.getAdapter().getCount());

		Screen.tap(activity, R.id.clear_search_box);
		assertEquals("", Screen.text(activity, R.id.search));
		assertEquals(37, list.getAdapter().getCount());
		assertFalse(Screen.shown(activity, R.id.clear_search_box));
	}

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((TextView) row(list, i).findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	static View row(ListView list, int position) {
		// Passing null as convertView makes the adapter inflate a new row, so reading rows never
		// depends on which ones the ListView has laid out.
		return list.getAdapter().getView(position, null, list);
	}

	static void click(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		// Draining the main looper runs what the click posted, such as starting an activity or
		// showing a dialog, before the caller checks for it.
		Screen.idle();
	}
}
