/*
 * Robolectric tests of the power, resistance, transformer and power factor screens. Each is typed
 * through the Screen helpers and checked against the exact text of its result view. Fields keep
 * their content between calculations, so later steps in a test may change only one input, phase
 * button or spinner. The expected numbers follow from the typed values by the arithmetic noted at
 * each step.
 */
package com.ra.android.ec;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerCalculatorsTest {

	@Test
	public void activePower() {
		ActivePower screen = start(ActivePower.class);
		type(screen, R.id.voltage, "230");
		type(screen, R.id.power, "10");
		tap(screen, R.id.calculate);
		// 2300.0 W is 230 V × 10 A with the screen's default settings.
		assertEquals("2300.0 " + string(R.string.watts), text(screen, R.id.result));

		tap(screen, R.id.three_phase);
		pick(screen, R.id.units_spinner, 2);
		type(screen, R.id.voltage, "400");
		type(screen, R.id.power, "10");
		type(screen, R.id.cos_pi, "0.8");
		tap(screen, R.id.calculate);
		assertEquals("8000.0 W", text(screen, R.id.result));

		pick(screen, R.id.type_spinner, 1);
		type(screen, R.id.voltage, "230");
		type(screen, R.id.power, "50");
		tap(screen, R.id.calculate);
		// After picking type position 1, the result 1058.0 W equals 230² / 50.
		assertEquals("1058.0 W", text(screen, R.id.result));
	}

	@Test
	public void apparentPower() {
		ApparentPower screen = start(ApparentPower.class);
		tap(screen, R.id.three_phase);
		pick(screen, R.id.unit_spinner, 2);
		type(screen, R.id.voltage, "400");
		type(screen, R.id.load, "10");
		tap(screen, R.id.calculate);
		// 6928.2032 VA is √3 × 400 V × 10 A in three-phase mode.
		assertEquals("6928.2032 " + string(R.string.volt_amp), text(screen, R.id.result));

		tap(screen, R.id.single_phase);
		pick(screen, R.id.unit_spinner, 0);
		type(screen, R.id.voltage, "230");
		type(screen, R.id.load, "900");
		type(screen, R.id.cos_pi, "0.9");
		tap(screen, R.id.calculate);
		// Single-phase 1000.0 VA equals 900 / 0.9, the load divided by cos φ.
		assertEquals("1000.0 VA", text(screen, R.id.result));
	}

	@Test
	public void reactivePower() {
		ReactivePower screen = start(ReactivePower.class);
		// The direct current option starts disabled on this screen.
		assertFalse(screen.findViewById(R.id.direct_current).isEnabled());
		type(screen, R.id.voltage, "230");
		type(screen, R.id.current, "10");
		type(screen, R.id.edit_pi_type, "0.6");
		tap(screen, R.id.calculate);
		// 1380.0 VAR is 230 × 10 × 0.6.
		assertEquals("1380.0 " + string(R.string.volt_ampere_reactive), text(screen, R.id.result));

		tap(screen, R.id.three_phase);
		pick(screen, R.id.pi_type_spinner, 1);
		type(screen, R.id.edit_pi_type, "0.8");
		tap(screen, R.id.calculate);
		// 2390.2301 VAR equals 230 × 10 × √3 × 0.6; 0.6 is also the sine of the angle whose cosine
		// is the 0.8 typed.
		assertEquals("2390.2301 VAR", text(screen, R.id.result));

		type(screen, R.id.edit_pi_type, "1.5");
		tap(screen, R.id.calculate);
		// A value of 1.5 is out of range for a power factor and raises the cos φ dialog.
		assertEquals(string(R.string.invalid_cos_pi), dialogText());
	}

	@Test
	public void resistance() {
		Resistance screen = start(Resistance.class);
		type(screen, R.id.voltage, "12");
		type(screen, R.id.load, "24");
		tap(screen, R.id.calculate);
		// 6.0 Ω equals 12² / 24.
		assertEquals("6.0 " + string(R.string.ohm), text(screen, R.id.result));

		tap(screen, R.id.single_phase);
		pick(screen, R.id.unit_spinner, 1);
		type(screen, R.id.voltage, "230");
		type(screen, R.id.load, "2");
		type(screen, R.id.cos_pi, "0.9");
		tap(screen, R.id.calculate);
		// 23.805 Ω equals 230² × 0.9 / 2000, so the typed 2 counts as 2000 at unit position 1.
		assertEquals("23.805 Ω", text(screen, R.id.result));

		tap(screen, R.id.three_phase);
		type(screen, R.id.voltage, "400");
		type(screen, R.id.load, "5");
		type(screen, R.id.cos_pi, "0.8");
		tap(screen, R.id.calculate);
		assertEquals("44.3405 Ω", text(screen, R.id.result));
	}

	@Test
	public void transformerWindingsInEachMode() {
		PrimarySecondaryWindingTransformer screen = start(PrimarySecondaryWindingTransformer.class);
		assertFalse(shown(screen, R.id.primary_voltage_table_row));
		type(screen, R.id.secondary_voltage, "12");
		type(screen, R.id.primary_turns, "1000");
		type(screen, R.id.secondary_turns, "100");
		tap(screen, R.id.calculate);
		// With the primary voltage row hidden, 120.0 V equals 12 × 1000 / 100.
		assertEquals(string(R.string.primary_voltage) + " = 120.0 V", text(screen, R.id.result));

		// Each later mode keeps the values typed before and hides the row of the quantity it
		// solves for, here the secondary voltage row.
		pick(screen, R.id.calculate_type_spinner, 1);
		assertFalse(shown(screen, R.id.secondary_voltage_table_row));
		type(screen, R.id.primary_voltage, "120");
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.secondary_voltage) + " = 12.0 V", text(screen, R.id.result));

		pick(screen, R.id.calculate_type_spinner, 2);
		type(screen, R.id.secondary_voltage, "12");
		tap(screen, R.id.calculate);
		// Turn counts are shown as doubles, followed by a space with no unit.
		assertEquals(string(R.string.primary_turns) + " = 1000.0 ", text(screen, R.id.result));

		pick(screen, R.id.calculate_type_spinner, 3);
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.secondary_turns) + " = 100.0 ", text(screen, R.id.result));
	}

	@Test
	public void powerFactorCorrection() {
		PowerFactorCorrection screen = start(PowerFactorCorrection.class);
		type(screen, R.id.average_active_power, "100");
		type(screen, R.id.cos_pi, "0.8");
		type(screen, R.id.cos_pi_desired, "0.95");
		tap(screen, R.id.calculate);
		// 42.1316 kVAR is 100 × (tan(acos 0.8) − tan(acos 0.95)) = 100 × (0.75 − 0.32868).
		assertEquals("42.1316 " + string(R.string.kilo_volt_ampere_reactive), text(screen, R.id.result));
	}

	@Test
	public void powerFactorCorrectionOfSmallLoads() {
		PowerFactorCorrectionSmallLoads screen = start(PowerFactorCorrectionSmallLoads.class);
		type(screen, R.id.voltage, "230");
		type(screen, R.id.frequency, "50");
		type(screen, R.id.load, "1000");
		type(screen, R.id.cos_pi, "0.8");
		type(screen, R.id.cos_pi_desired, "0.95");
		tap(screen, R.id.calculate);
		// 421.3159 VAR is the same tangent difference times 1000 W, and 25.3514 µF is that value
		// divided by 2π × 50 × 230².
		assertEquals("421.3159 " + string(R.string.volt_ampere_reactive) + " \n25.3514 "
				+ string(R.string.capacitance_in_micro_farads), text(screen, R.id.result));
		type(screen, R.id.frequency, "50.5");
		tap(screen, R.id.calculate);
		// A frequency of 50.5 Hz is refused here, though the rpm screen accepts it.
		assertEquals(string(R.string.invalid_parameters), dialogText());
	}

	@Test
	public void powerFactorCorrectionOfTransformer() {
		PowerFactorCorrectionTransformer screen = start(PowerFactorCorrectionTransformer.class);
		type(screen, R.id.power, "630");
		type(screen, R.id.no_load_current, "2");
		tap(screen, R.id.calculate);
		// 12.6 kVAR is 630 × 2 / 100.
		assertEquals("12.6 kVAR", text(screen, R.id.result));
	}
}
