/*
 * Robolectric tests for the electronics screens: dividers, stabilizers, dropping and LED
 * resistors, resistor and capacitor sums, reactance, resonance, antenna length, and colour and SMD
 * codes. Each test drives one activity through the Screen helpers and checks the result text, the
 * error dialog, or the resources behind drawn views through Robolectric shadows. The LED test also
 * follows the result path: the search tap queues an activity for result, pickedVoltage runs that
 * activity on the captured intent, and the chosen row's result is delivered back to the first
 * screen. Small helpers fill table rows, choose four colour bands and read the resource a band
 * background was created from.
 */
package com.ra.android.ec;

import static com.ra.android.ec.Screen.choose;
import static com.ra.android.ec.Screen.dialogText;
import static com.ra.android.ec.Screen.pick;
import static com.ra.android.ec.Screen.shown;
import static com.ra.android.ec.Screen.start;
import static com.ra.android.ec.Screen.string;
import static com.ra.android.ec.Screen.tap;
import static com.ra.android.ec.Screen.text;
import static com.ra.android.ec.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElectronicsCalculatorsTest {

	@Test
	public void voltageDividerInEachMode() {
		VoltageDivider screen = start(VoltageDivider.class);
		assertFalse(shown(screen, R.id.output_voltage_table_row));
		type(screen, R.id.vin_edit_text, "12");
		type(screen, R.id.resistance_one_edit_text, "10");
		type(screen, R.id.resistance_two_edit_text, "20");
		tap(screen, R.id.calculate);
		// Vout = 12 x 20 / (10 + 20) = 8 V; the Vout row stays hidden in this default mode.
		assertEquals("8.0 " + string(R.string.voltage_unit_volts), text(screen, R.id.result));

		pick(screen, R.id.calculate_type_spinner, 1);
		type(screen, R.id.vout_edit_text, "8");
		tap(screen, R.id.calculate);
		// Mode 1 solves for the input from Vout 8 and the same resistors: 8 x 30 / 20 = 12 V.
		assertEquals("12.0 V", text(screen, R.id.result));

		pick(screen, R.id.calculate_type_spinner, 2);
		type(screen, R.id.vin_edit_text, "12");
		tap(screen, R.id.calculate);
		// Mode 2 gives R1 = R2 x (Vin - Vout) / Vout = 20 x 4 / 8 = 10 Ω. Mode 3, using the fields
		// as they were left, gives R2 = R1 x Vout / (Vin - Vout) = 10 x 8 / 4 = 20 Ω.
		assertEquals("10.0 " + string(R.string.ohm), text(screen, R.id.result));

		pick(screen, R.id.calculate_type_spinner, 3);
		tap(screen, R.id.calculate);
		assertEquals("20.0 Ω", text(screen, R.id.result));

		pick(screen, R.id.calculate_type_spinner, 2);
		type(screen, R.id.vout_edit_text, "13");
		tap(screen, R.id.calculate);
		// A Vout of 13, above the Vin of 12, is refused.
		assertEquals(string(R.string.invalid_parameters), dialogText());
	}

	@Test
	public void zenerStabilizerInEachMode() {
		VoltageStabilizer screen = start(VoltageStabilizer.class);
		choose(screen, R.id.calculate_type_spinner, string(R.string.resistance));
		type(screen, R.id.in_voltage, "12");
		type(screen, R.id.zener_diode, "5");
		type(screen, R.id.absorption, "20");
		tap(screen, R.id.calculate);
		// (12 - 5) / 0.020 = 350 Ω, so the absorption of 20 is read in milliamperes.
		assertEquals("350.0 " + string(R.string.ohm), text(screen, R.id.result));

		choose(screen, R.id.calculate_type_spinner, string(R.string.in_voltage));
		type(screen, R.id.resistance, "350");
		tap(screen, R.id.calculate);
		// The same relation, solved for the input: 5 + 350 x 0.02 = 12 V; solved for the zener
		// below, it gives 12 - 7 = 5 V.
		assertEquals("12.0 V", text(screen, R.id.result));

		choose(screen, R.id.calculate_type_spinner, string(R.string.zener_diode));
		type(screen, R.id.in_voltage, "12");
		tap(screen, R.id.calculate);
		assertEquals("5.0 V", text(screen, R.id.result));

		choose(screen, R.id.calculate_type_spinner, string(R.string.absorption));
		type(screen, R.id.zener_diode, "4");
		type(screen, R.id.resistance, "16");
		tap(screen, R.id.calculate);
		// (12 - 4) / 16 = 0.5 A.
		assertEquals("0.5 " + string(R.string.current_unit_amp), text(screen, R.id.result));
	}

	@Test
	public void resistanceToReduceVoltage() {
		ResistanceToReduceVoltage screen = start(ResistanceToReduceVoltage.class);
		type(screen, R.id.in_voltage, "12");
		type(screen, R.id.out_voltage, "5");
		type(screen, R.id.absorption, "5");
		tap(screen, R.id.calculate);
		// The default absorption unit yields 7 Ω and 7 W, which fits 5 W at 5 V drawing 1 A: (12 -
		// 5) / 1 = 7 Ω and 7 V x 1 A = 7 W.
		assertEquals("7.0 Ω\n7.0 " + string(R.string.watts), text(screen, R.id.result));

		choose(screen, R.id.absorption_unit_spinner, string(R.string.current_in_milli_amp));
		type(screen, R.id.absorption, "500");
		tap(screen, R.id.calculate);
		// With 500 mA: (12 - 5) / 0.5 = 14 Ω and 7 x 0.5 = 3.5 W.
		assertEquals("14.0 Ω\n3.5 W", text(screen, R.id.result));

		type(screen, R.id.in_voltage, "5");
		type(screen, R.id.out_voltage, "12");
		tap(screen, R.id.calculate);
		// An output voltage above the input voltage is refused.
		assertEquals(string(R.string.invalid_parameters), dialogText());
	}

	@Test
	public void resistanceForLedsWithThePickedLedVoltage() {
		ResistanceForLed screen = start(ResistanceForLed.class);
		type(screen, R.id.in_voltage, "12");
		type(screen, R.id.voltage_led, "2");
		type(screen, R.id.absorption, "20");
		tap(screen, R.id.calculate);
		// (12 - 2) / 0.020 = 500 Ω, dissipating 10 x 0.02 = 0.2 W.
		assertEquals("500.0 Ω\n0.2 W", text(screen, R.id.result));

		pick(screen, R.id.connection_type_spinner, 1);
		assertTrue(shown(screen, R.id.in_series_image));
		type(screen, R.id.number_of_led, "3");
		type(screen, R.id.voltage_led, "3");
		tap(screen, R.id.calculate);
		// Three 3 V LEDs in series: (12 - 9) / 0.020 = 150 Ω; only the start of the text is
		// checked.
		assertTrue(text(screen, R.id.result).startsWith("150.0 Ω"));

		pick(screen, R.id.connection_type_spinner, 2);
		type(screen, R.id.in_voltage, "5");
		type(screen, R.id.voltage_led, "2");
		tap(screen, R.id.calculate);
		// Three LEDs in parallel share one resistor: (5 - 2) / (3 x 0.020) = 50 Ω, and 3 x 0.06 =
		// 0.18 W.
		assertEquals("50.0 Ω\n0.18 W", text(screen, R.id.result));
		type(screen, R.id.voltage_led, "6");
		tap(screen, R.id.calculate);
		// An LED voltage of 6, above the 5 V supply, is refused and the result is blanked.
		assertEquals(string(R.string.invalid_parameters), dialogText());
		assertEquals("", text(screen, R.id.result));

		pick(screen, R.id.connection_type_spinner, 1);
		type(screen, R.id.in_voltage, "12");
		type(screen, R.id.voltage_led, "5");
		tap(screen, R.id.calculate);
		// In series, 3 x 5 = 15 V exceeds 12 V, so this is refused as well; the LED voltage is
		// then reset to 2.
		assertEquals(string(R.string.invalid_parameters), dialogText());
		assertEquals("", text(screen, R.id.result));
		type(screen, R.id.voltage_led, "2");

		// the search image opens the LED list; its pick comes back into the LED voltage field
		tap(screen, R.id.search);
		// Under Robolectric the launch is only recorded; the intent is read back from the shadow
		// and checked to target VoltageLed.
		Intent pickLed = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(VoltageLed.class.getName(), pickLed.getComponent().getClassName());
		// The first and the last of the 23 rows supply 1.5 and 3.8.
		assertEquals("1.5", pickedVoltage(screen, pickLed, 0));
		assertEquals("3.8", pickedVoltage(screen, pickLed, 22));
	}

	private String pickedVoltage(ResistanceForLed screen, Intent pickLed, int row) {
		// The list screen is built from the captured intent, so it sees the same extras a real
		// launch would give it.
		VoltageLed leds = Robolectric.buildActivity(VoltageLed.class, pickLed).setup().get();
		ListView list = (ListView) leds.findViewById(R.id.list);
		assertEquals(23, list.getAdapter().getCount());
		MainActivityTest.click(list, row);
		// A click on a row must finish the list screen with a result.
		assertTrue(leds.isFinishing());
		// Hands the list's result code and intent back to the caller as if the system had
		// delivered them, then reads the LED voltage field they filled.
		shadowOf(screen).receiveResult(pickLed, shadowOf(leds).getResultCode(), shadowOf(leds).getResultIntent());
		return text(screen, R.id.voltage_led);
	}

	@Test
	public void ledListShowsColourNameAndVoltage() {
		VoltageLed leds = start(VoltageLed.class);
		ListView list = (ListView) leds.findViewById(R.id.list);
		android.view.View ultraBlue = MainActivityTest.row(list, 22);
		// Row 22 is the ultra blue entry: its title, its 3.8 V value and an icon background
		// created from R.color.ultra_blue.
		assertEquals(string(R.string.ultra_blue), ((TextView) ultraBlue.findViewById(R.id.title)).getText());
		assertEquals("3.8 V", ((TextView) ultraBlue.findViewById(R.id.value)).getText().toString());
		assertEquals(R.color.ultra_blue,
				shadowOf(ultraBlue.findViewById(R.id.icon).getBackground()).getCreatedFromResId());
	}

	@Test
	public void sumOfResistorsInSeriesAndInParallel() {
		SumResistors screen = start(SumResistors.class);
		TableLayout series = (TableLayout) screen.findViewById(R.id.seriesTableLayout);
		TableLayout parallel = (TableLayout) screen.findViewById(R.id.parallelTableLayout);
		// Each table starts with two rows.
		assertEquals(2, series.getChildCount());
		row(series, 0, "100");
		row(series, 1, "220");
		tap(screen, R.id.series_calculate);
		// 100 + 220 = 320 Ω; below, in parallel, 100 x 100 / (100 + 100) = 50 Ω.
		assertEquals("320.0 Ω", text(screen, R.id.series_result));

		row(parallel, 0, "100");
		row(parallel, 1, "100");
		tap(screen, R.id.parallel_calculate);
		assertEquals("50.0 Ω", text(screen, R.id.parallel_result));

		tap(screen, R.id.add_series);
		assertEquals(3, series.getChildCount());
		// A third row appears, labelled R3; a lone dot in it cannot be parsed, so the sum is
		// refused.
		assertEquals("R3", ((TextView) series.getChildAt(2).findViewById(R.id.label)).getText().toString());
		row(series, 2, ".");
		tap(screen, R.id.series_calculate);
		assertEquals(string(R.string.invalid_parameters), dialogText());

		tap(screen, R.id.remove_series);
		assertEquals(2, series.getChildCount());
		// Removing a row brings the count back to two and leaves the first field empty.
		assertEquals("", ((EditText) series.getChildAt(0).findViewById(R.id.resistor)).getText().toString());
	}

	@Test
	public void sumOfCapacitorsInSeriesAndInParallel() {
		SumCapacitors screen = start(SumCapacitors.class);
		TableLayout series = (TableLayout) screen.findViewById(R.id.seriesTableLayout);
		TableLayout parallel = (TableLayout) screen.findViewById(R.id.parallelTableLayout);
		// The capacitor rows reuse the resistor field id, so the row helper serves both screens;
		// the units label reads microfarads.
		assertEquals(string(R.string.capacitance_in_micro_farads),
				((TextView) series.getChildAt(0).findViewById(R.id.units)).getText().toString());
		row(series, 0, "10");
		row(series, 1, "10");
		tap(screen, R.id.series_calculate);
		// In series, 1 / (1/10 + 1/10) = 5 µF; in parallel, 10 + 22 = 32 µF.
		assertEquals("5.0 µF", text(screen, R.id.series_result));
		row(parallel, 0, "10");
		row(parallel, 1, "22");
		tap(screen, R.id.parallel_calculate);
		assertEquals("32.0 µF", text(screen, R.id.parallel_result));
	}

	/**
	 * Sets the text directly on the row's field with id resistor, without going through the Screen
	 * type helper.
	 */
	private static void row(TableLayout table, int index, String value) {
		((EditText) table.getChildAt(index).findViewById(R.id.resistor)).setText(value);
	}

	@Test
	public void reactanceInductiveAndCapacitive() {
		Reactance screen = start(Reactance.class);
		type(screen, R.id.frequency, "50");
		type(screen, R.id.inductance, "100");
		tap(screen, R.id.calculate);
		// XL = 2π x 50 Hz x 0.1 H = 31.4159 Ω, so the 100 is read in millihenries.
		assertEquals("31.4159 Ω", text(screen, R.id.result));
		pick(screen, R.id.calculate_type_spinner, 1);
		assertEquals(string(R.string.capacitance), text(screen, R.id.inductance_label));
		tap(screen, R.id.calculate);
		// The same 100 read as 100 µF: XC = 1 / (2π x 50 x 0.0001) = 31.831 Ω.
		assertEquals("31.831 Ω", text(screen, R.id.result));
	}

	@Test
	public void resonantFrequency() {
		FrequencyResonant screen = start(FrequencyResonant.class);
		type(screen, R.id.inductance, "10");
		type(screen, R.id.capacitance, "100");
		tap(screen, R.id.calculate);
		// f = 1 / (2π √(0.01 H x 0.0001 F)) = 1 / (2π x 0.001) = 159.1549 Hz; below, a capacitance
		// of zero is refused.
		assertEquals("159.1549 " + string(R.string.hertz), text(screen, R.id.result));
		type(screen, R.id.capacitance, "0");
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.invalid_parameters), dialogText());
	}

	@Test
	public void antennaLength() {
		AntennaLength screen = start(AntennaLength.class);
		type(screen, R.id.frequency, "100");
		type(screen, R.id.speed_factor, "1");
		tap(screen, R.id.calculate);
		// The result has three lines: the quarter-wave label, the length in cm, and the length in
		// inches, where 75.0038 / 2.54 = 29.529.
		assertEquals(string(R.string.lambda_4) + "\n75.0038 " + string(R.string.centi_meters) + " \n29.529 "
				+ string(R.string.inch), text(screen, R.id.result));
		type(screen, R.id.speed_factor, "1.5");
		tap(screen, R.id.calculate);
		// A velocity factor above 1 is refused with its own message.
		assertEquals(string(R.string.invalid_velocity_factor), dialogText());
	}

	@Test
	public void fourBandResistorColourCode() {
		ResistorsFourColors screen = start(ResistorsFourColors.class);
		// The fifth band row is hidden on the four band screen.
		assertFalse(shown(screen, R.id.fifth_lay));
		bands(screen, R.string.yellow, R.string.violet, R.string.red, R.string.gold);
		tap(screen, R.id.calculate);
		// Yellow 4 and violet 7 with a red multiplier of x100 give 4700 Ω, and gold gives ±5%;
		// each chosen band also sets the matching stripe drawable.
		assertEquals("4700.0 Ω ± 5%", text(screen, R.id.result));
		assertBand(screen, R.id.diode_stripe_one, R.drawable.diode_yellow);
		assertBand(screen, R.id.diode_stripe_two, R.drawable.diode_violet);
		assertBand(screen, R.id.diode_stripe_five, R.drawable.diode_red);
		assertBand(screen, R.id.diode_stripe_six, R.drawable.diode_gold);
	}

	@Test
	public void sixBandResistorColourCode() {
		ResistorSixColors screen = start(ResistorSixColors.class);
		bands(screen, R.string.brown, R.string.black, R.string.black, R.string.brown);
		choose(screen, R.id.fifth_stripe_spinner, string(R.string.brown));
		choose(screen, R.id.sixth_stripe_spinner, string(R.string.brown));
		tap(screen, R.id.calculate);
		// Brown 1, black 0, black 0 with a brown multiplier of x10 give 1000 Ω; the brown
		// tolerance is 1% and the brown coefficient 100 ppm.
		assertEquals("1000.0 Ω ± 1%\n100 " + string(R.string.ppm), text(screen, R.id.result));
	}

	@Test
	public void inductorColourCode() {
		ColorCodeInductor screen = start(ColorCodeInductor.class);
		bands(screen, R.string.yellow, R.string.violet, R.string.brown, R.string.silver);
		tap(screen, R.id.calculate);
		// 47 x 10 = 470 µH, with silver at ±10%.
		assertEquals("470.0 " + string(R.string.inductance_in_micro_henry) + " ± 10%", text(screen, R.id.result));
	}

	@Test
	public void resistorColoursFromValue() {
		ColorsResistorFromValue screen = start(ColorsResistorFromValue.class);
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.enter_all_parameters), dialogText());
		type(screen, R.id.value, "4700");
		tap(screen, R.id.calculate);
		// 4700 maps back to yellow, violet, red and gold; this result prints without a decimal
		// part.
		assertEquals("4700 Ω ± 5%", text(screen, R.id.result));
		assertBand(screen, R.id.diode_stripe_one, R.drawable.diode_yellow);
		assertBand(screen, R.id.diode_stripe_two, R.drawable.diode_violet);
		assertBand(screen, R.id.diode_stripe_five, R.drawable.diode_red);
		assertBand(screen, R.id.diode_stripe_six, R.drawable.diode_gold);

		type(screen, R.id.value, "5");
		tap(screen, R.id.calculate);
		// 5 = 50 x 0.1, so the bands are green, black and a gold multiplier.
		assertEquals("5.0 Ω ± 5%", text(screen, R.id.result));
		assertBand(screen, R.id.diode_stripe_one, R.drawable.diode_green);
		assertBand(screen, R.id.diode_stripe_two, R.drawable.diode_black);
		assertBand(screen, R.id.diode_stripe_five, R.drawable.diode_gold);
	}

	@Test
	public void smdResistorCodes() {
		SmdResistorCode screen = start(SmdResistorCode.class);
		// The three digit code 472 = 47 x 10²; R marks the decimal point in 4R7; 01C is an EIA-96
		// code whose 01 is 100 and whose letter C multiplies by 100, giving 10000.
		String[][] cases = { { "472", "4700.0" }, { "4R7", "4.7" }, { "01C", "10000.0" } };
		for (String[] c : cases) {
			type(screen, R.id.code, c[0]);
			tap(screen, R.id.calculate);
			assertEquals(c[1] + " Ω", text(screen, R.id.result));
		}
		tap(screen, R.id.under_line);
		type(screen, R.id.code, "102");
		tap(screen, R.id.calculate);
		// With the underline option on, 102 reads as 0.102 Ω; below, a two digit code is refused.
		assertEquals("0.102 Ω", text(screen, R.id.result));
		type(screen, R.id.code, "47");
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.invalid_parameters), dialogText());
	}

	private static void bands(Activity screen, int first, int second, int third, int fourth) {
		// Picks each band by its displayed colour name, so the tests follow label text rather than
		// spinner positions.
		choose(screen, R.id.first_stripe_spinner, string(first));
		choose(screen, R.id.second_stripe_spinner, string(second));
		choose(screen, R.id.third_stripe_spinner, string(third));
		choose(screen, R.id.fourth_stripe_spinner, string(fourth));
	}

	private static void assertBand(Activity screen, int id, int drawable) {
		// Compares the resource id the background drawable was created from, read through
		// Robolectric's shadow.
		assertEquals(drawable, shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId());
	}
}
