/*
 * Robolectric tests that start each circuit calculator activity, fill its fields through the
 * Screen helpers, tap calculate and compare the displayed result or the dialog message with
 * expected strings. Each test reuses one activity across several cases, so fields typed and
 * spinner positions picked in an earlier step carry over unless they are set again. The expected
 * strings pin down both the number and the format: a value, a space, then its unit.
 */
package com.ra.android.ec;

import static com.ra.android.ec.Screen.dialogText;
import static com.ra.android.ec.Screen.pick;
import static com.ra.android.ec.Screen.rows;
import static com.ra.android.ec.Screen.start;
import static com.ra.android.ec.Screen.string;
import static com.ra.android.ec.Screen.tap;
import static com.ra.android.ec.Screen.text;
import static com.ra.android.ec.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircuitCalculatorsTest {

	@Test
	public void currentFromPowerOrResistance() {
		Current screen = start(Current.class);
		assertEquals(string(R.string.cal_of_current), screen.getTitle());
		type(screen, R.id.voltage, "230");
		type(screen, R.id.power, "2300");
		tap(screen, R.id.calculate);
		// 2300 W / 230 V = 10 A, then 23 / 230 = 0.1 A; the voltage typed first is reused.
		assertEquals("10.0 " + string(R.string.current_unit_amp), text(screen, R.id.result));
		type(screen, R.id.power, "23");
		tap(screen, R.id.calculate);
		assertEquals("0.1 A", text(screen, R.id.result));

		tap(screen, R.id.single_phase);
		type(screen, R.id.power, "2000");
		type(screen, R.id.cos_pi, "0.9");
		tap(screen, R.id.calculate);
		// Single phase with a power factor: 2000 / (230 x 0.9) = 2000 / 207 = 9.6618 A.
		assertEquals("9.6618 A", text(screen, R.id.result));

		tap(screen, R.id.three_phase);
		pick(screen, R.id.type_label_spinner, 1);
		type(screen, R.id.voltage, "400");
		type(screen, R.id.power, "10");
		type(screen, R.id.cos_pi, "0.8");
		tap(screen, R.id.calculate);
		// 10000 / (√3 x 400 x 0.8) = 18.0422, so position 1 of type_label_spinner scales the typed
		// 10 by 1000.
		assertEquals("18.0422 A", text(screen, R.id.result));

		pick(screen, R.id.current_label_spinner, 1);
		type(screen, R.id.voltage, "230");
		type(screen, R.id.power, "46");
		tap(screen, R.id.calculate);
		// 230 / 46 = 5, so position 1 of current_label_spinner treats the second field as a
		// resistance and the current comes from I = V / R.
		assertEquals("5.0 A", text(screen, R.id.result));
	}

	@Test
	public void currentRejectsMissingVoltageAndBadCosPhi() {
		Current screen = start(Current.class);
		type(screen, R.id.power, "2300");
		tap(screen, R.id.calculate);
		// With the voltage empty, the dialog appears and the result text is blanked rather than
		// left over from before.
		assertEquals(string(R.string.enter_all_parameters), dialogText());
		assertEquals("", text(screen, R.id.result));

		tap(screen, R.id.single_phase);
		type(screen, R.id.voltage, "230");
		type(screen, R.id.cos_pi, "1.5");
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.invalid_cos_pi), dialogText());

		// volt-amperes need no power factor, so the leftover value is not checked
		pick(screen, R.id.type_label_spinner, 2);
		tap(screen, R.id.calculate);
		// The power of 2300 and the voltage of 230 left from the earlier steps give 2300 / 230 =
		// 10 A.
		assertEquals("10.0 A", text(screen, R.id.result));
	}

	@Test
	public void voltageFromEachPairOfInputs() {
		Voltage screen = start(Voltage.class);
		type(screen, R.id.power_current, "100");
		type(screen, R.id.current_resistance, "5");
		tap(screen, R.id.calculate);
		// 100 W / 5 A = 20 V.
		assertEquals("20.0 " + string(R.string.voltage_unit_volts), text(screen, R.id.result));

		pick(screen, R.id.current_resistance_label_spinner, 1);
		type(screen, R.id.current_resistance, "4");
		tap(screen, R.id.calculate);
		// Position 1 reads the second field as a resistance: √(100 x 4) = √400 = 20 V.
		assertEquals("20.0 V", text(screen, R.id.result));

		pick(screen, R.id.current_resistance_label_spinner, 0);
		tap(screen, R.id.three_phase);
		type(screen, R.id.power_current, "1000");
		type(screen, R.id.current_resistance, "5");
		type(screen, R.id.cos_pi, "0.8");
		tap(screen, R.id.calculate);
		// Three phase: 1000 / (√3 x 5 x 0.8) = 1000 / 6.9282 = 144.3376 V.
		assertEquals("144.3376 V", text(screen, R.id.result));

		pick(screen, R.id.power_current_label_spinner, 1);
		type(screen, R.id.power_current, "2");
		type(screen, R.id.current_resistance, "10");
		tap(screen, R.id.calculate);
		assertEquals("20.0 V", text(screen, R.id.result));
	}

	@Test
	public void voltageDrop() {
		VoltageDrop screen = start(VoltageDrop.class);
		type(screen, R.id.length, "50");
		type(screen, R.id.resistance, "3");
		type(screen, R.id.current, "10");
		tap(screen, R.id.calculate);
		// The voltage is deliberately left empty, so the first tap shows the dialog.
		assertEquals(string(R.string.enter_all_parameters), dialogText());
		type(screen, R.id.voltage, "120");
		tap(screen, R.id.calculate);
		// A 3 V drop on a 120 V supply is 3 / 120 = 2.5 percent, shown in brackets after the
		// volts.
		assertEquals(string(R.string.voltage_drop_symbol) + " = 3.0 V  [2.5 " + string(R.string.percentage) + "]",
				text(screen, R.id.result));
	}

	@Test
	public void shortCircuitCurrent() {
		ShortCircuitCurrent screen = start(ShortCircuitCurrent.class);
		type(screen, R.id.area_of_cross_section, "16");
		type(screen, R.id.time, "4");
		tap(screen, R.id.calculate);
		assertEquals("920.0 A", text(screen, R.id.result));
		type(screen, R.id.time, "0.5");
		tap(screen, R.id.calculate);
		// A time of 4 is accepted, while a time of 0.5 is refused with the invalid-parameters
		// dialog.
		assertEquals(string(R.string.invalid_parameters), dialogText());
	}

	@Test
	public void conductorResistance() {
		ConductorResistance screen = start(ConductorResistance.class);
		type(screen, R.id.length, "100");
		tap(screen, R.id.calculate);
		// A length on its own is not enough; the diameter must also be entered before any result
		// is shown.
		assertEquals(string(R.string.enter_all_parameters), dialogText());
		type(screen, R.id.diameter, "2");
		tap(screen, R.id.calculate);
		assertEquals("0.5475 " + string(R.string.ohm), text(screen, R.id.result));
	}

	@Test
	public void energyConsumption() {
		EnergyConsumption screen = start(EnergyConsumption.class);
		type(screen, R.id.power_consumption, "100");
		type(screen, R.id.hours_of_use_per_day, "5");
		tap(screen, R.id.calculate);
		assertEquals("0.5 " + string(R.string.kilo_watt_hour_per_day), text(screen, R.id.result));
		pick(screen, R.id.power_consumption_units_spinner, 1);
		type(screen, R.id.power_consumption, "2");
		type(screen, R.id.hours_of_use_per_day, "3");
		tap(screen, R.id.calculate);
		// 100 W x 5 h = 0.5 kWh/day; at position 1 the 2 is read as kW, so 2 x 3 = 6 kWh/day.
		assertEquals("6.0 kWh/day", text(screen, R.id.result));
	}

	@Test
	public void jouleEffect() {
		JouleEffect screen = start(JouleEffect.class);
		type(screen, R.id.resistance, "5");
		type(screen, R.id.current, "2");
		type(screen, R.id.time, "10");
		tap(screen, R.id.calculate);
		assertTrue(Screen.shown(screen, R.id.result_layout));
		// P = I² x R = 2² x 5 = 20 W and E = P x t = 20 x 10 = 200 J; each row ends with a newline
		// in the rows dump.
		assertEquals(string(R.string.dispersed_power) + " = 20.0 " + string(R.string.watts) + "\n"
				+ string(R.string.dispersed_energy) + " = 200.0 " + string(R.string.joule) + "\n",
				rows(screen, R.id.result_table));
		type(screen, R.id.time, "1.5");
		tap(screen, R.id.calculate);
		// A fractional time of 1.5 is refused.
		assertEquals(string(R.string.invalid_parameters), dialogText());
	}

	@Test
	public void electronVoltsToVolts() {
		ElectronVoltsVolts screen = start(ElectronVoltsVolts.class);
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.enter_all_parameters), dialogText());
		type(screen, R.id.energy, "5");
		type(screen, R.id.charge, "2");
		tap(screen, R.id.calculate);
		// 5 / 2 = 2.5 V; the first tap, made with both fields empty, must show the dialog.
		assertEquals("2.5 V", text(screen, R.id.result));
	}

	@Test
	public void batteryLifeSingleInSeriesAndInParallel() {
		BatteryLife screen = start(BatteryLife.class);
		// The battery count row is hidden while the connection type is single.
		assertTrue(!Screen.shown(screen, R.id.number_batteries_lay));
		type(screen, R.id.edit_voltage, "12");
		type(screen, R.id.edit_capacity, "100");
		type(screen, R.id.edit_load, "60");
		tap(screen, R.id.calculate);
		String rows = rows(screen, R.id.result_table);
		assertTrue(rows, rows.contains(string(R.string.load) + " = 5.0 A"));
		// 60 W / 12 V = 5 A, and 100 Ah / 5 A = 20 h.
		assertTrue(rows, rows.contains(string(R.string.duration) + " = 20.0 " + string(R.string.hours_units)));

		pick(screen, R.id.connection_type_spinner, 1);
		type(screen, R.id.edit_number_batteries, "2");
		tap(screen, R.id.calculate);
		rows = rows(screen, R.id.result_table);
		// Two batteries in series double the voltage to 24 V at the same 100 Ah: 60 / 24 = 2.5 A
		// and 100 / 2.5 = 40 h.
		assertTrue(rows, rows.contains("24.0 V") && rows.contains("100.0 Ah") && rows.contains("2.5 A")
				&& rows.contains("40.0 h"));

		pick(screen, R.id.connection_type_spinner, 2);
		pick(screen, R.id.load_unit_spinner, 1);
		type(screen, R.id.edit_load, "5");
		tap(screen, R.id.calculate);
		rows = rows(screen, R.id.result_table);
		// Two in parallel keep 12 V and double the capacity to 200 Ah. With the load unit at
		// position 1 the 5 is a current, so the power is 5 x 12 = 60 W and the duration 200 / 5 =
		// 40 h.
		assertTrue(rows, rows.contains("12.0 V") && rows.contains("200.0 Ah") && rows.contains("60.0 W")
				&& rows.contains("40.0 h"));
	}
}
