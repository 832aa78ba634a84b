/*
 * Robolectric tests for the unit conversion screens. Each test starts one activity, picks a source
 * unit by its label with choose, types a value and taps calculate, then checks the result text or
 * the rows of the result table. assertValues compares every row of the result table by position,
 * so a test using it pins down both the order and the number of converted values. Tests that call
 * contains on the rows dump check only a subset of the rows.
 */
package com.ra.android.ec;

import static com.ra.android.ec.Screen.choose;
import static com.ra.android.ec.Screen.dialogText;
import static com.ra.android.ec.Screen.rows;
import static com.ra.android.ec.Screen.shown;
import static com.ra.android.ec.Screen.start;
import static com.ra.android.ec.Screen.string;
import static com.ra.android.ec.Screen.tap;
import static com.ra.android.ec.Screen.text;
import static com.ra.android.ec.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ra.android.ec.conversion.ConversionAhAndKwh;
import com.ra.android.ec.conversion.ConversionCMAndInch;
import com.ra.android.ec.conversion.ConversionDeltaAndY;
import com.ra.android.ec.conversion.ConversionEnergy;
import com.ra.android.ec.conversion.ConversionFrequency;
import com.ra.android.ec.conversion.ConversionGaussAndTesla;
import com.ra.android.ec.conversion.ConversionHPAndKW;
import com.ra.android.ec.conversion.ConversionLength;
import com.ra.android.ec.conversion.ConversionPressure;
import com.ra.android.ec.conversion.ConversionRpmRadSMS;
import com.ra.android.ec.conversion.ConversionSinCosTgPi;
import com.ra.android.ec.conversion.ConversionTemperature;
import com.ra.android.ec.conversion.ConversionVoltageAmplitude;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

	@Test
	public void ampereHoursAndKilowattHours() {
		ConversionAhAndKwh screen = start(ConversionAhAndKwh.class);
		assertEquals(string(R.string.conversion_ah_kwh), screen.getTitle());
		choose(screen, R.id.units_spinner, string(R.string.ampere_hour));
		type(screen, R.id.value, "100");
		type(screen, R.id.voltage, "12");
		tap(screen, R.id.calculate);
		// 100 Ah x 12 V / 1000 = 1.2 kWh; the reverse, 1.2 x 1000 / 12, gives back 100 Ah using
		// the voltage kept from the first step.
		assertEquals("1.2 " + string(R.string.kilo_watt_hour), text(screen, R.id.result));

		choose(screen, R.id.units_spinner, string(R.string.kilo_watt_hour));
		type(screen, R.id.value, "1.2");
		tap(screen, R.id.calculate);
		assertEquals("100.0 " + string(R.string.ampere_hour), text(screen, R.id.result));

		type(screen, R.id.voltage, "");
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.enter_all_parameters), dialogText());
		// Clearing the voltage makes the next tap show the dialog and blank the earlier result.
		assertEquals("", text(screen, R.id.result));
	}

	@Test
	public void horsePowerAndKilowatts() {
		ConversionHPAndKW screen = start(ConversionHPAndKW.class);
		// The pipe table title is hidden on this screen, unlike on the cm and inch screen, which
		// uses the same ids.
		assertFalse(shown(screen, R.id.table_layout_title));
		type(screen, R.id.hp, "10");
		tap(screen, R.id.convert_to_kw);
		// 10 hp gives 7.457 kW. The other button first reports the empty power field, then turns
		// 10 kW into 13.4102 hp.
		assertEquals("7.457 " + string(R.string.kilo_watts), text(screen, R.id.result_hp));
		tap(screen, R.id.convert_to_hp);
		assertEquals(string(R.string.enter_all_parameters), dialogText());
		type(screen, R.id.power, "10");
		tap(screen, R.id.convert_to_hp);
		assertEquals("13.4102 " + string(R.string.horse_power), text(screen, R.id.result_power));
	}

	@Test
	public void centimetresAndInchesWithPipeTable() {
		ConversionCMAndInch screen = start(ConversionCMAndInch.class);
		type(screen, R.id.hp, "10");
		tap(screen, R.id.convert_to_kw);
		String first = text(screen, R.id.result_hp);
		type(screen, R.id.power, "10");
		tap(screen, R.id.convert_to_hp);
		String second = text(screen, R.id.result_power);
		// The cm and inch screen reuses the horsepower ids, so the check accepts the two results
		// in either field: 10 cm = 3.937 in and 10 in = 25.4 cm.
		assertTrue(first + " / " + second, (first + second).contains("3.937 " + string(R.string.inch))
				&& (first + second).contains("25.4 " + string(R.string.centi_meters)));
		assertTrue(shown(screen, R.id.table_layout_title));
		TableLayout table = (TableLayout) screen.findViewById(R.id.table_layout);
		// The pipe table must hold exactly 26 child rows, and its rows dump must contain the 1/8
		// size.
		assertEquals(26, table.getChildCount());
		assertTrue(rows(screen, R.id.table_layout).contains("1/8"));
	}

	@Test
	public void deltaAndStar() {
		ConversionDeltaAndY screen = start(ConversionDeltaAndY.class);
		type(screen, R.id.rab, "10");
		type(screen, R.id.rbc, "20");
		type(screen, R.id.rac, "30");
		tap(screen, R.id.calculate);
		// Delta to star divides each pair product by the sum 60: 10 x 30 / 60 = 5, 10 x 20 / 60 =
		// 3.3333 and 20 x 30 / 60 = 10.
		assertValues(screen, "5.0 Ω", "3.3333 Ω", "10.0 Ω");

		choose(screen, R.id.conversion_type_spinner, string(R.string.y_to_delta));
		type(screen, R.id.rab, "5");
		type(screen, R.id.rbc, "10");
		type(screen, R.id.rac, "20");
		tap(screen, R.id.calculate);
		// Star to delta divides the sum of the pair products, 5 x 10 + 10 x 20 + 5 x 20 = 350, by
		// one resistance each: 350 / 20 = 17.5, 350 / 5 = 70 and 350 / 10 = 35.
		assertValues(screen, "17.5 Ω", "70.0 Ω", "35.0 Ω");
	}

	@Test
	public void lengths() {
		ConversionLength screen = start(ConversionLength.class);
		choose(screen, R.id.units_spinner, string(R.string.statute_miles));
		type(screen, R.id.value, "2");
		tap(screen, R.id.calculate);
		// 2 statute miles expand to 3218.68 m, 10560 ft and 3520 yd, with 1.7361 in the last row.
		assertValues(screen, "3218.68 " + string(R.string.meters), "10560.0 " + string(R.string.feets),
				"3520.0 " + string(R.string.yards), "1.7361 " + string(R.string.nano_meter));

		choose(screen, R.id.units_spinner, string(R.string.yards));
		type(screen, R.id.value, "2026.66");
		tap(screen, R.id.calculate);
		// 2026.66 yd must come out as exactly 1.0 in the nautical miles row.
		assertTrue(rows(screen, R.id.result_table),
				rows(screen, R.id.result_table).contains(string(R.string.nautical_miles_label) + " = 1.0 "));
	}

	@Test
	public void energies() {
		ConversionEnergy screen = start(ConversionEnergy.class);
		choose(screen, R.id.units_spinner, string(R.string.kilo_watt_hour));
		type(screen, R.id.value, "2");
		tap(screen, R.id.calculate);
		// 2 kWh = 7200000 J; kJ and MJ follow by dividing by 1000 and 1000000, and Wh by
		// multiplying by 1000.
		assertValues(screen, "7200000.0 J", "7200.0 kJ", "7.2 MJ", "2000.0 Wh", "6824.2833 BTU",
				"1720841.3002 cal", "1720.8413 kcal", "1.7208 Mcal");

		choose(screen, R.id.units_spinner, string(R.string.joule));
		type(screen, R.id.value, "1000000");
		tap(screen, R.id.calculate);
		String rows = rows(screen, R.id.result_table);
		// 1000000 J = 1 MJ = 238.846 kcal, and the Mcal value is rounded to 0.2388.
		assertTrue(rows, rows.contains("238.846 kcal") && rows.contains("0.2388 Mcal"));
	}

	@Test
	public void pressures() {
		ConversionPressure screen = start(ConversionPressure.class);
		type(screen, R.id.value, "2.5");
		tap(screen, R.id.calculate);
		// With the default unit, 2.5 becomes 250000 Pa, so that unit equals 100000 Pa; every other
		// row follows from this.
		assertValues(screen, "250000.0 Pa", "250.0 kPa", "0.25 MPa", "2.4675 atm", "25.0 N/cm²", "36.26 psi",
				"5221.35 psf");

		choose(screen, R.id.units_spinner, string(R.string.pressure_pounds_per_square_foot));
		type(screen, R.id.value, "1000");
		tap(screen, R.id.calculate);
		String rows = rows(screen, R.id.result_table);
		// 1000 psf gives 47.88 kPa; below, 10 atm gives 1013.25 kPa, rounded to 1.0133 MPa.
		assertTrue(rows, rows.contains("47.88 kPa") && rows.contains("0.0479 MPa"));

		choose(screen, R.id.units_spinner, string(R.string.pressure_atmosphere));
		type(screen, R.id.value, "10");
		tap(screen, R.id.calculate);
		rows = rows(screen, R.id.result_table);
		assertTrue(rows, rows.contains("1013.25 kPa") && rows.contains("1.0133 MPa"));
	}

	@Test
	public void frequencies() {
		ConversionFrequency screen = start(ConversionFrequency.class);
		// The input label must read frequency before any value is entered.
		assertEquals(string(R.string.frequency), text(screen, R.id.label));
		type(screen, R.id.value, "1500");
		tap(screen, R.id.calculate);
		// For 1500 Hz, the kHz and MHz values print as plain decimals. The GHz and THz values fall
		// below 10^-3, where Double.toString switches to E notation.
		assertValues(screen, "1.5 kHz", "0.0015 MHz", "1.5E-6 GHz", "1.5E-9 THz");
	}

	@Test
	public void temperatures() {
		ConversionTemperature screen = start(ConversionTemperature.class);
		type(screen, R.id.value, "100");
		tap(screen, R.id.calculate);
		// 100 °C x 9 / 5 + 32 = 212 °F, and 100 + 273.15 = 373.15 K; further down, 212 °F converts
		// back to 100 °C.
		assertValues(screen, "212.0 " + string(R.string.temperature_farenheit),
				"373.15 " + string(R.string.temperature_kelvins));
		choose(screen, R.id.units_spinner, string(R.string.temperature_farenheit));
		type(screen, R.id.value, "212");
		tap(screen, R.id.calculate);
		assertTrue(rows(screen, R.id.result_table).contains("100.0 " + string(R.string.temperature_celsius)));
	}

	@Test
	public void voltageAmplitudes() {
		ConversionVoltageAmplitude screen = start(ConversionVoltageAmplitude.class);
		assertTrue(shown(screen, R.id.image));
		type(screen, R.id.value, "10");
		tap(screen, R.id.calculate);
		// A 10 V value doubles to 20 V in the first row and is divided by √2 to 7.07 V in the
		// second.
		assertValues(screen, "20.0 V", "7.07 V");
	}

	@Test
	public void anglesAndTheirFunctions() {
		ConversionSinCosTgPi screen = start(ConversionSinCosTgPi.class);
		type(screen, R.id.value, "40");
		tap(screen, R.id.calculate);
		String rows = rows(screen, R.id.result_table);
		// 40° = 0.6981 rad, with sin 0.6428, cos 0.766 and tan 0.8391.
		assertTrue(rows, rows.contains("0.6981") && rows.contains("0.6428") && rows.contains("0.766")
				&& rows.contains("0.8391"));
		choose(screen, R.id.spinner, string(R.string.pi_in_radians));
		type(screen, R.id.value, "2");
		tap(screen, R.id.calculate);
		rows = rows(screen, R.id.result_table);
		// 2 rad = 114.5916°, with sin 0.9093 and cos -0.4161.
		assertTrue(rows, rows.contains("114.5916") && rows.contains("0.9093") && rows.contains("-0.4161"));
	}

	@Test
	public void gaussAndTeslaShowAgainAfterAnEmptyTry() {
		ConversionGaussAndTesla screen = start(ConversionGaussAndTesla.class);
		choose(screen, R.id.units_spinner, string(R.string.tesla));
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.enter_all_parameters), dialogText());
		// After the empty try the result layout stays hidden; the next valid entry must make it
		// visible again.
		assertFalse(shown(screen, R.id.result_layout));
		type(screen, R.id.value, "1");
		tap(screen, R.id.calculate);
		assertTrue(shown(screen, R.id.result_layout));
		// 1 T = 1000000 µT = 1000 mT = 10000 G, one value per line in a single TextView.
		assertEquals("1000000.0 " + string(R.string.micro_tesla) + "\n1000.0 " + string(R.string.milli_tesla)
				+ "\n10000.0 " + string(R.string.gauss), text(screen, R.id.result));
	}

	@Test
	public void revolutionsToSpeeds() {
		ConversionRpmRadSMS screen = start(ConversionRpmRadSMS.class);
		choose(screen, R.id.radius_units_spinner, string(R.string.centi_meters));
		type(screen, R.id.revolution, "60");
		type(screen, R.id.radius, "50");
		tap(screen, R.id.calculate);
		String rows = rows(screen, R.id.result_table);
		// 60 rpm = 2π rad/s = 6.2832. On a 50 cm radius the rim speed is 6.2832 x 0.5 = 3.1416
		// m/s, and 3.1416 / 0.3048 = 10.3071.
		assertTrue(rows, rows.contains("6.2832") && rows.contains("3.1416") && rows.contains("10.3071"));
	}

	/** Asserts that the result table shows these values, in this order. */
	private static void assertValues(android.app.Activity screen, String... values) {
		TableLayout table = (TableLayout) screen.findViewById(R.id.result_table);
		assertTrue(shown(screen, R.id.result_layout));
		// The row count check uses the whole rows dump as its failure message, so a mismatch shows
		// every value on screen.
		assertEquals(rows(screen, R.id.result_table), values.length, table.getChildCount());
		for (int i = 0; i < values.length; i++) {
			// Each row must be a TableRow holding a TextView with id value; the label beside it is
			// not checked.
			TextView value = (TextView) ((TableRow) table.getChildAt(i)).findViewById(R.id.value);
			assertEquals(values[i], value.getText().toString());
		}
	}
}
