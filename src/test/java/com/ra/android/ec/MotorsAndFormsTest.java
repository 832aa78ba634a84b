/*
 * Robolectric tests for the motor calculators and several input forms, driven through the Screen
 * helpers. Fields are typed, spinners are picked by position or chosen by visible text, calculate
 * is tapped, and the result view or the latest dialog message is compared. Expected results are
 * exact formatted strings, so they also pin down the rounding and the unit appended to each
 * number. The last test only opens forms whose calculation is not checked here. It compares each
 * spinner's entries with the string array resource behind it through the entries helper.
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

import android.app.Activity;
import android.widget.Spinner;

import com.ra.android.ec.conversion.ConversionOfSection;
import com.ra.android.ec.motor.CalculationRpmMotor;
import com.ra.android.ec.motor.CapacitorForSinglePhaseMotor;
import com.ra.android.ec.motor.DiagramThreePhaseMotor;
import com.ra.android.ec.motor.MaximumTorque;
import com.ra.android.ec.motor.MotorEfficiency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotorsAndFormsTest {

	@Test
	public void capacitorForSinglePhaseMotor() {
		CapacitorForSinglePhaseMotor screen = start(CapacitorForSinglePhaseMotor.class);
		type(screen, R.id.power, "1");
		type(screen, R.id.single_phase_voltage, "230");
		type(screen, R.id.frequency, "50");
		tap(screen, R.id.calculate);
		// 60.172 µF equals 1000 W / (2π × 50 Hz × 230²), expressed in microfarads.
		assertEquals("60.172 " + string(R.string.capacitance_in_micro_farads), text(screen, R.id.result));

		pick(screen, R.id.power_unit_spinner, 1);
		tap(screen, R.id.calculate);
		// At power unit position 1 the same 1 gives 0.746 of the result above: 60.172 × 0.746 ≈
		// 44.888.
		assertEquals("44.8883 µF", text(screen, R.id.result));

		type(screen, R.id.single_phase_voltage, "300");
		tap(screen, R.id.calculate);
		// 300 V is refused for this single-phase input, and the invalid voltage dialog is shown.
		assertEquals(string(R.string.invalid_voltage), dialogText());

		pick(screen, R.id.power_unit_spinner, 0);
		type(screen, R.id.single_phase_voltage, "230");
		type(screen, R.id.power, "3");
		tap(screen, R.id.calculate);
		// At 3 kW the value 180.516 µF, three times the 1 kW result, is still computed and written
		// to the result view. The dialog also shows the single-phase motor warning, ending with
		// that same value.
		assertTrue(dialogText().startsWith(string(R.string.single_phase_motor_error)));
		assertTrue(dialogText(), dialogText().endsWith("180.516 µF"));
		assertEquals("180.516 µF", text(screen, R.id.result));
	}

	@Test
	public void rpmOfAMotor() {
		CalculationRpmMotor screen = start(CalculationRpmMotor.class);
		type(screen, R.id.number_of_poles, "4");
		type(screen, R.id.frequency, "50");
		tap(screen, R.id.calculate);
		// 1500.0 matches 120 × 50 Hz / 4 poles; 50.5 Hz gives 120 × 50.5 / 4 = 1515.0.
		assertEquals("1500.0 " + string(R.string.rpm), text(screen, R.id.result));
		type(screen, R.id.frequency, "50.5");
		tap(screen, R.id.calculate);
		assertEquals("1515.0 " + string(R.string.rpm), text(screen, R.id.result));
		type(screen, R.id.number_of_poles, "3");
		tap(screen, R.id.calculate);
		// An odd pole count of 3 is refused, and so is 500 Hz with a valid pole count.
		assertEquals(string(R.string.invalid_no_of_poles), dialogText());
		type(screen, R.id.number_of_poles, "4");
		type(screen, R.id.frequency, "500");
		tap(screen, R.id.calculate);
		assertEquals(string(R.string.invalid_freq), dialogText());
	}

	@Test
	public void motorEfficiencyInEachMode() {
		MotorEfficiency screen = start(MotorEfficiency.class);
		type(screen, R.id.voltage, "200");
		type(screen, R.id.power, "1600");
		type(screen, R.id.absorption, "10");
		type(screen, R.id.frequency, "80");

		// Each mode hides a field: Efficiency mode hides frequency, and Voltage mode below hides
		// the voltage it solves for.
		choose(screen, R.id.calculate_type_spinner, "Efficiency");
		assertFalse(shown(screen, R.id.frequency_layout));
		tap(screen, R.id.calculate);
		// 80.0 % equals 1600 W / (200 V × 10 A).
		assertEquals("80.0 " + string(R.string.percentage), text(screen, R.id.result));

		choose(screen, R.id.calculate_type_spinner, "Voltage");
		assertFalse(shown(screen, R.id.voltage_layout));
		type(screen, R.id.power, "1000");
		type(screen, R.id.absorption, "5");
		tap(screen, R.id.calculate);
		assertEquals("250.0 V", text(screen, R.id.result));
		pick(screen, R.id.absorption_unit, 1);
		tap(screen, R.id.calculate);
		// With the absorption unit at position 1, the same numbers become invalid. The dialog
		// appears and the result view is emptied rather than left at 250.0 V.
		assertEquals(string(R.string.invalid_parameters), dialogText());
		assertEquals("", text(screen, R.id.result));
		pick(screen, R.id.absorption_unit, 0);

		type(screen, R.id.power, "1600");
		type(screen, R.id.absorption, "10");
		choose(screen, R.id.calculate_type_spinner, "Power");
		tap(screen, R.id.calculate);
		// Back at 1600 W and 10 A, Power mode shows 1.6 kW, Current mode shows 10.0 A, and cos φ
		// mode shows 1.0 followed by a space and no unit.
		assertEquals("1.6 " + string(R.string.kilo_watts), text(screen, R.id.result));

		choose(screen, R.id.calculate_type_spinner, "Current");
		tap(screen, R.id.calculate);
		assertEquals("10.0 A", text(screen, R.id.result));

		choose(screen, R.id.calculate_type_spinner, "cos φ");
		tap(screen, R.id.calculate);
		assertEquals("1.0 ", text(screen, R.id.result));

		type(screen, R.id.frequency, "30");
		tap(screen, R.id.calculate);
		// Only the frequency changed, from 80 to 30, yet cos φ mode now rejects the inputs and
		// clears the result, so its check depends on the frequency field.
		assertEquals(string(R.string.invalid_parameters), dialogText());
		assertEquals("", text(screen, R.id.result));
	}

	@Test
	public void maximumTorque() {
		MaximumTorque screen = start(MaximumTorque.class);
		assertEquals(string(R.string.revolutions), text(screen, R.id.frequency_label));
		assertEquals(string(R.string.rpm), text(screen, R.id.frequency_unit));
		choose(screen, R.id.power_unit_spinner, string(R.string.kilo_watts));
		type(screen, R.id.power, "1");
		type(screen, R.id.frequency, "1000");
		tap(screen, R.id.calculate);
		// 9.5493 N·m equals 1000 W × 60 / (2π × 1000 rpm); the second line gives the same torque
		// in kgm.
		assertEquals("9.5493 " + string(R.string.nm) + "\n0.9737 " + string(R.string.kgm), text(screen, R.id.result));
	}

	@Test
	public void threePhaseDiagramShowsOnlyItsImages() {
		DiagramThreePhaseMotor screen = start(DiagramThreePhaseMotor.class);
		// Only the two diagram images stay visible; every input layout, the calculate button and
		// the result are hidden.
		assertTrue(shown(screen, R.id.single_phase_image_one));
		assertTrue(shown(screen, R.id.single_phase_image_two));
		for (int id : new int[] { R.id.type_layout, R.id.calculate_layout, R.id.number_of_poles_layout,
				R.id.voltage_layout, R.id.power_layout, R.id.absorption_layout, R.id.cos_pi_layout,
				R.id.frequency_layout, R.id.single_phase_voltage_layout, R.id.calculate, R.id.result }) {
			assertFalse(shown(screen, id));
		}
	}

	@Test
	public void formsWithoutACalculationOpenWithTheirSpinnerEntries() {
		CurrentCarryingCapacityIec iec = start(CurrentCarryingCapacityIec.class);
		// entries accepts either an array resource id or a spinner view id, so each assertion
		// compares a spinner's rows with the array it should be filled from.
		assertEquals(entries(iec, R.array.section_values), entries(iec, R.id.section_value_spinner));
		assertEquals(entries(iec, R.array.installation_type), entries(iec, R.id.installation_type_spinner));
		assertEquals(entries(iec, R.array.num_circuits), entries(iec, R.id.num_circuits_spinner));
		assertFalse(shown(iec, R.id.temp_rating_conductor_layout));

		CurrentCarryingCapacityNec nec = start(CurrentCarryingCapacityNec.class);
		assertEquals(entries(nec, R.array.section_nec), entries(nec, R.id.section_value_spinner));
		assertEquals(entries(nec, R.array.temperature_rating_conductor_nec),
				entries(nec, R.id.tem_rating_conductor_unit_spinner));
		assertEquals(entries(nec, R.array.ambient_temperature_nec), entries(nec, R.id.amb_temperature_unit_spinner));
		for (int id : new int[] { R.id.cable_layout, R.id.insulation_layout, R.id.installation_type_layout,
				R.id.num_circuits_layout }) {
			assertFalse(shown(nec, id));
		}

		// FaultCurrentStrings is only started; the test passes as long as setup raises nothing.
		start(FaultCurrentStrings.class);

		Section section = start(Section.class);
		assertEquals(Arrays.asList(string(R.string.copper), string(R.string.aluminum), string(R.string.silver)),
				entries(section, R.id.conductor_spinner));
		assertEquals(Arrays.asList(string(R.string.voltage_unit_volts), string(R.string.percentage)),
				entries(section, R.id.voltage_drop_spinner));

		ConversionOfSection conversion = start(ConversionOfSection.class);
		assertEquals(string(R.string.section), text(conversion, R.id.label));
		// The section converter labels its value "section" and offers 5 units.
		assertEquals(5, entries(conversion, R.id.units_spinner).size());
	}

	private static List<String> entries(Activity activity, int id) {
		List<String> entries = new ArrayList<String>();
		// getResourceTypeName tells the two kinds of id apart. An array id is read straight from
		// resources; any other id is taken to be a spinner, whose items are read through toString.
		if (activity.getResources().getResourceTypeName(id).equals("array")) {
			entries.addAll(Arrays.asList(activity.getResources().getStringArray(id)));
			return entries;
		}
		Spinner spinner = (Spinner) activity.findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			entries.add(spinner.getItemAtPosition(i).toString());
		}
		return entries;
	}
}
