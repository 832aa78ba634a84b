/*
 * Holds the app's shared constants and static helpers: integer ids for the unit and mode choices
 * on calculator screens, resistor band color tables, result formatting, message dialogs and the
 * menu dispatcher. The color lookups take a color name as shown to the user, compare it with the
 * app's string resources, and return the band's digit, multiplier, tolerance text or coefficient
 * from the constant tables. The drawable lookups turn those same values, or the name, into a
 * background drawable id, so both directions depend on the tables staying in step.
 * startNewActivity turns a menu string id into the screen it opens, or into the upgrade dialog for
 * locked items. Every member is static and no instance state exists; a Context is needed only to
 * read strings and to start screens or dialogs.
 */
package com.ra.android.ec;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ra.android.ec.billing.InAppPurchase;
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
import com.ra.android.ec.conversion.TableAWGAndMMSquare;
import com.ra.android.ec.motor.CalculationRpmMotor;
import com.ra.android.ec.motor.CapacitorForSinglePhaseMotor;
import com.ra.android.ec.motor.DiagramThreePhaseMotor;
import com.ra.android.ec.motor.MaximumTorque;
import com.ra.android.ec.motor.MotorEfficiency;

import java.math.BigDecimal;

/**
 * here the class for store all utils method
 */
public class Utils {

	// ** constant value **//
	public static final int POWER_FACTOR_TYPE_SIN_PI = 1;
	/**
	 * These three are the only final constants in the class; every other field below is a public
	 * static that any code could reassign, which would change every lookup that compares against
	 * it.
	 */
	public static final int POWER_FACTOR_TYPE_COS_PI = 2;
	public static final int POWER_FACTOR_TYPE_PI = 3;

	// Here the ids of constants which tell what type of current
	// the user has selected.
	public static int CURRENT_TYPE_DIRECT_CURRENT = 1;
	/**
	 * Selection ids start at 1 here and in the groups that follow, so the value 0 never stands for
	 * a valid choice in these sets.
	 */
	public static int CURRENT_TYPE_ALTENATE_SINGLE_PHASE = 2;
	public static int CURRENT_TYPE_ALTENATE_THREE_PHASE = 3;
	
	// Here the ids of constans which tell what
	// type of power the user has selected.
	public static int POWER_UNITS_WATTS = 1;
	/**
	 * Ids for the power unit picked by the user; they overlap numerically with the other id
	 * groups, so a value only means something alongside the group it was read from.
	 */
	public static int POWER_UNITS_KILO_WATTS = 2;
	public static int POWER_UNITS_VA = 3;
	public static int POWER_UNITS_HP = 4;

	// Here the ids of constants which tell what type of load is used
	public static int LOAD_UNITS_WATTS = 1;
	/**
	 * Load unit ids; note that 1 means watts here but also means amps in the current-unit group
	 * below.
	 */
	public static int LOAD_UNITS_KW = 2;
	public static int LOAD_UNITS_AMPS = 3;
	public static int LOAD_UNITS_VOLT_AMP = 4;

	// Here the ids of constans used to know what type of input the user selects
	// in order to calculate the current.
	public static int CURRENT_UNITS_AMPS = 1;
	/**
	 * Ids for the input the current calculation starts from: plain amps, volt-amperes or
	 * kilovolt-amperes.
	 */
	public static int CURRENT_UNITS_VA = 2;
	public static int CURRENT_UNITS_KVA = 3;

	// These are constant identifiers for capacity units
	public static int CAPACITY_UNITS_KWH = 1;
	/**
	 * Battery capacity ids; only two choices, so any other value matches neither.
	 */
	public static int CAPACITY_UNITS_AH = 2;

	
	// These are constant identifiers for revolution and radius units
	public static int REVOLUTIONS_UNITS_RPM = 1;
	/**
	 * Speed ids for the revolutions conversion; the radius ids that follow pair with the two
	 * linear speed choices.
	 */
	public static int REVOLUTIONS_UNITS_RADIANS_PER_SECOND = 2;
	public static int REVOLUTIONS_UNITS_METERS_PER_SECOND = 3;
	public static int REVOLUTIONS_UNITS_FEETS_PER_SECOND = 4;
	
	/**
	 * Radius unit ids, numbered 1 to 4 independently of the speed ids above.
	 */
	public static int RADIUS_UNITS_METER = 1;
	public static int RADIUS_UNITS_CENTI_METER = 2;
	public static int RADIUS_UNITS_FEETS = 3;
	public static int RADIUS_UNITS_INCH = 4;


	// These are constants identifiers for charge units
	public static int CHARGE_UNIT_TYPE_ELEMENTARY_CHARGE_UNIT = 1;
	/**
	 * Charge unit ids; the spelling of the name is used as it stands by callers.
	 */
	public static int CHARGE_UNIT_TYPE_COLUMBS_UNIT = 2;

	// Color codes values for resistors
	public static int BLACK_SIGNIFICANT_VALUE = 0;
	/**
	 * Band digit values: each color's value is its position in the standard resistor sequence,
	 * black 0 through white 9.
	 */
	public static int BROWN_SIGNIFICANT_VALUE = 1;
	public static int RED_SIGNIFICANT_VALUE = 2;
	public static int ORANGE_SIGNIFICANT_VALUE = 3;
	public static int YELLOW_SIGNIFICANT_VALUE = 4;
	public static int GREEN_SIGNIFICANT_VALUE = 5;
	public static int BLUE_SIGNIFICANT_VALUE = 6;
	public static int VIOLET_SIGNIFICANT_VALUE = 7;
	public static int GRAY_SIGNIFICANT_VALUE = 8;
	public static int WHITE_SIGNIFICANT_VALUE = 9;

	/**
	 * Each multiplier is 10 raised to the same color's digit, for example red has digit 2 and
	 * multiplier 100; white's 1000000000 still fits in an int, whose maximum is 2147483647.
	 */
	public static int BLACK_MULTIPLIER_VALUE = 1;
	public static int BROWN_MULTIPLIER_VALUE = 10;
	public static int RED_MULTIPLIER_VALUE = 100;
	public static int ORANGE_MULTIPLIER_VALUE = 1000;
	public static int YELLOW_MULTIPLIER_VALUE = 10000;
	public static int GREEN_MULTIPLIER_VALUE = 100000;
	public static int BLUE_MULTIPLIER_VALUE = 1000000;
	public static int VIOLET_MULTIPLIER_VALUE = 10000000;
	public static int GRAY_MULTIPLIER_VALUE = 100000000;
	public static int WHITE_MULTIPLIER_VALUE = 1000000000;
	/**
	 * Gold and silver are floats because they are below 1; 0.1F is not exact in binary, so
	 * equality checks only succeed against this same constant, as getMultiplierValueByColorName
	 * and getDiodeColorBackgroundByMultiplier both use it.
	 */
	public static float GOLD_MULTIPLIER_VALUE = 0.1F;
	public static float SILVER_MULTIPLIER_VALUE = 0.01F;

	/**
	 * Tolerance texts are compared as whole strings, including the plus-minus sign and the space,
	 * so the source must be compiled as UTF-8 for the sign to match text from elsewhere.
	 */
	public static String BLACK_TOLERANCE_VALUE = "± 20%";
	public static String BROWN_TOLERANCE_VALUE = "± 1%";
	public static String RED_TOLERANCE_VALUE = "± 2%";
	public static String ORANGE_TOLERANCE_VALUE = "± 3%";
	public static String YELLOW_TOLERANCE_VALUE = "± 4%";
	public static String GREEN_TOLERANCE_VALUE = "± 0.5%";
	public static String BLUE_TOLERANCE_VALUE = "± 0.25%";
	public static String VIOLET_TOLERANCE_VALUE = "± 0.1%";
	public static String GRAY_TOLERANCE_VALUE = "± 0.05%";
	public static String GOLD_TOLERANCE_VALUE = "± 5%";
	public static String SILVER_TOLERANCE_VALUE = "± 10%";
	/**
	 * None and black share the same text, so a tolerance string alone cannot tell them apart; the
	 * tolerance drawable lookup checks black first and returns black for both.
	 */
	public static String NONE_TOLERANCE_VALUE = "± 20%";

	/**
	 * Temperature coefficient values per band color; white, gold and silver have no entry here.
	 */
	public static int BLACK_PPM_VALUE = 200;
	public static int BROWN_PPM_VALUE = 100;
	public static int RED_PPM_VALUE = 50;
	public static int ORANGE_PPM_VALUE = 15;
	public static int YELLOW_PPM_VALUE = 25;
	public static int GREEN_PPM_VALUE = 20;
	public static int BLUE_PPM_VALUE = 10;
	public static int VIOLET_PPM_VALUE = 5;
	public static int GRAY_PPM_VALUE = 1;
	/**
	 * Zero marks the explicit none choice, which getPPMValueByColorName keeps apart from the -1 it
	 * returns for an unknown name.
	 */
	public static int NONE_PPM_VALUE = 0;

	// motor constant
	public static int CALCULATE_TYPE_EFFICIENCY = 1;
	/**
	 * Ids for which quantity the motor screen solves for, 1 to 5.
	 */
	public static int CALCULATE_TYPE_VOLTAGE = 2;
	public static int CALCULATE_TYPE_POWER = 3;
	public static int CALCULATE_TYPE_ABSORPTION = 4;
	public static int CALCULATE_TYPE_COS_PI = 5;

	/**
	 * Units the motor absorption value may be entered in, 1 to 4.
	 */
	public static int ABSORPTION_UNITS_AMPS = 1;
	public static int ABSORPTION_UNITS_VA = 2;
	public static int ABSORPTION_UNITS_MAMPS = 3;
	public static int ABSORPTION_UNITS_WATTS = 4;

	// inductor constant
	public static int INDUCTANCE_MILLI_HENRY = 1;
	/**
	 * Inductance unit ids; milli-henry is 1 and henry is 2.
	 */
	public static int INDUCTANCE_HENRY = 2;

	// capacitor constant
	public static int CAPACITANCE_UNITS_MICRO_FARAD = 1;
	/**
	 * Capacitance unit ids, micro-farad then farad.
	 */
	public static int CAPACITANCE_UNITS_FARAD = 2;

	// capacitors connection type
	public static int CONNECTION_SINGLE = 1;
	/**
	 * Capacitor connection ids; the two misspelled names are the ones callers use, so renaming
	 * them means changing every reference.
	 */
	public static int CONNETION_IN_SERIES = 2;
	public static int CONNETION_IN_PARALLEL = 3;

	// Transformer constants
	public static int CALCULATE_PRIMARY_VOLTAGE = 1;
	/**
	 * Ids for which of the four transformer quantities to compute.
	 */
	public static int CALCULATE_SECONDARY_VOLTAGE = 2;
	public static int CALCULATE_PRIMARY_TURNS = 3;
	public static int CALCULATE_SECONDARY_TURNS = 4;

	/**
	 * Unlike the selection ids above, these four hold distinct numeric coefficients for each
	 * conductor and insulation pair rather than a sequence from 1.
	 */
	public static int COPPER_INSULATION_PVC = 115;
	public static int COPPER_INSULATION_XLPE = 143;
	public static int ALUMINIUM_INSULATION_PVC = 76;
	public static int ALUMINIUM_INSULATION_XLPE = 94;

	// resistivity
	public static double COPPER_RESISTIVITY = 1.72 * Math.pow(10, -8);
	public static double SILVER_RESISTIVITY = 1.59 * Math.pow(10, -8);
	public static double ALUMINIUM_RESISTIVITY = 2.82 * Math.pow(10, -8);

	/**
	 * Here to round the value up to 4 decimal places than adds the unit
	 * 
	 * @param result
	 * @param unit
	 */
	public static String getFormattedResult(double result, String unit) {
		// BigDecimal.valueOf takes the double's printed form, so 0.1 stays 0.1. NaN or an infinite
		// result makes it throw NumberFormatException, so callers must reject division by zero or
		// empty input before calling.
		BigDecimal roundedResult = BigDecimal.valueOf(result);
		// Rounds to nearest, halves away from zero: 2.00004 becomes 2.0 and 2.00005 becomes 2.0001.
		roundedResult = roundedResult.setScale(4, BigDecimal.ROUND_HALF_UP);
		// doubleValue drops trailing zeros, so 2.5000 prints as 2.5, and Double.toString switches
		// to exponent form below 0.001 or from 10000000 up, so 0.0005 prints as 5.0E-4 and
		// 12345678 as 1.2345678E7 before the space and unit are appended.
		return roundedResult.doubleValue() + " " + unit;
	}

	/**
	 * Show dialog if a locked item is selected
	 * 
	 * @param context
	 */
	public static void showUpgradeDialog(final Context context) {
		// A plain Dialog with a custom style and layout rather than an AlertDialog; the views
		// below must exist in that layout or findViewById returns null and the setText calls
		// throw.
		final Dialog downloadProDialog = new Dialog(context,
				R.style.FullHeightDialog);
		// setContentView must run before the findViewById calls below, because the dialog has no
		// views until the layout is set.
		downloadProDialog.setContentView(R.layout.dialog_upgrade_premium);

		final Resources resources = context.getResources();

		TextView title = (TextView) downloadProDialog.findViewById(R.id.title);
		TextView message = (TextView) downloadProDialog
				.findViewById(R.id.tvmessagedialogtext);
		Button yes = (Button) downloadProDialog
				.findViewById(R.id.bmessageDialogYes);
		Button no = (Button) downloadProDialog
				.findViewById(R.id.bmessageDialogNo);

		// Title and message come from string resources, so they follow the device language.
		title.setText(R.string.download_pro);
		message.setText(resources.getString(R.string.download_pro_message));
		// The button label is a fixed English literal, unlike the title and message, so it does
		// not change with the device language.
		yes.setText("Upgrade To Premium");

		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before starting the purchase screen keeps the dialog from still being
				// open when the user comes back.
				downloadProDialog.dismiss();
				context.startActivity(new Intent(context, InAppPurchase.class));
			}
		});
		// The layout's second button is hidden, so the only ways out are the upgrade button or
		// cancelling the dialog with back or an outside tap, which Dialog allows by default.
		no.setVisibility(View.GONE);

		downloadProDialog.show();
	}

	/**
	 * Show a dialog to informing the error in input value by user
	 * 
	 * @param context
	 * @param errorMessageId
	 */
	public static void showErrorDialog(final Context context, int errorMessageId) {
		// Inflates the layout by hand so its views can be looked up and wired before the dialog is
		// created and shown.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null parent means the layout root's own layout parameters are not applied; the builder
		// sizes the view instead.
		View dialogErrorLayout = inflater.inflate(R.layout.dialog_layout, null);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setView(dialogErrorLayout);
		// create builds the dialog without showing it, and the button listener needs this
		// reference so it can dismiss it later.
		final Dialog dialog = alertDialog.create();

		// Views are found on the inflated layout, not on the dialog, since the dialog has not been
		// shown yet.
		TextView errorTitle = (TextView) dialogErrorLayout
				.findViewById(R.id.title);
		// The int overload of setText reads a string resource, so errorMessageId must be a valid
		// string id or a resource lookup exception is thrown.
		errorTitle.setText(errorMessageId);
		Button ok = (Button) dialogErrorLayout.findViewById(R.id.ok_button);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Nothing closes the dialog except the OK button or cancelling it; the caller gets no
		// callback either way.
		dialog.show();
	}

	/**
	 * Show a dialog with the given error message to the user
	 * 
	 * @param context
	 * @param message
	 */
	public static void showErrorDialog(final Context context, String message) {
		// Same steps as the resource id overload; the two differ only in how the title text is
		// set, so layout changes must be made in both.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogErrorLayout = inflater.inflate(R.layout.dialog_layout, null);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setView(dialogErrorLayout);
		final Dialog dialog = alertDialog.create();

		TextView errorTitle = (TextView) dialogErrorLayout
				.findViewById(R.id.title);
		// The message string is shown as given, with no lookup, so callers can pass already
		// formatted text.
		errorTitle.setText(message);
		Button ok = (Button) dialogErrorLayout.findViewById(R.id.ok_button);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * get diode color background drawable resource by its multiplier value
	 */
	public static int getDiodeColorBackgroundByMultiplier(float multiplier) {
		// The float argument is compared with int constants after widening them to float; all ten
		// powers of ten up to 1000000000 are exact in float, so a value from
		// getMultiplierValueByColorName matches exactly.
		if (multiplier == BLACK_MULTIPLIER_VALUE) {
			return R.drawable.diode_black;
		} else if (multiplier == BROWN_MULTIPLIER_VALUE) {
			return R.drawable.diode_brown;
		} else if (multiplier == RED_MULTIPLIER_VALUE) {
			return R.drawable.diode_red;
		} else if (multiplier == ORANGE_MULTIPLIER_VALUE) {
			return R.drawable.diode_orange;
		} else if (multiplier == YELLOW_MULTIPLIER_VALUE) {
			return R.drawable.diode_yellow;
		} else if (multiplier == GREEN_MULTIPLIER_VALUE) {
			return R.drawable.diode_green;
		} else if (multiplier == BLUE_MULTIPLIER_VALUE) {
			return R.drawable.diode_blue;
		} else if (multiplier == VIOLET_MULTIPLIER_VALUE) {
			return R.drawable.diode_violet;
		} else if (multiplier == GRAY_MULTIPLIER_VALUE) {
			return R.drawable.diode_gray;
		} else if (multiplier == WHITE_MULTIPLIER_VALUE) {
			return R.drawable.diode_white;
		} else if (multiplier == GOLD_MULTIPLIER_VALUE) {
			return R.drawable.diode_gold;
		} else if (multiplier == SILVER_MULTIPLIER_VALUE) {
			return R.drawable.diode_silver;
		} else {
			return R.drawable.diode_middle_part;
		}
	}

	/**
	 * get diode color background drawable resource by its sienfecation value
	 */
	public static int getDiodeColorBackgroundBySignificant(int significantValue) {
		// significatnt value
		if (significantValue == BLACK_SIGNIFICANT_VALUE) {
			return R.drawable.diode_black;
		} else if (significantValue == BROWN_SIGNIFICANT_VALUE) {
			return R.drawable.diode_brown;
		} else if (significantValue == RED_SIGNIFICANT_VALUE) {
			return R.drawable.diode_red;
		} else if (significantValue == ORANGE_SIGNIFICANT_VALUE) {
			return R.drawable.diode_orange;
		} else if (significantValue == YELLOW_SIGNIFICANT_VALUE) {
			return R.drawable.diode_yellow;
		} else if (significantValue == GREEN_SIGNIFICANT_VALUE) {
			return R.drawable.diode_green;
		} else if (significantValue == BLUE_SIGNIFICANT_VALUE) {
			return R.drawable.diode_blue;
		} else if (significantValue == VIOLET_SIGNIFICANT_VALUE) {
			return R.drawable.diode_violet;
		} else if (significantValue == GRAY_SIGNIFICANT_VALUE) {
			return R.drawable.diode_gray;
		} else if (significantValue == WHITE_SIGNIFICANT_VALUE) {
			return R.drawable.diode_white;
		} else {
			return R.drawable.diode_middle_part;
		}

	}

	/**
	 * get diode color background drawable resource by its tolerance value
	 */
	public static int getDiodeColorBackgroundByTolerance(String tolerance) {
		// trim removes leading and trailing spaces before comparing, so a null tolerance throws a
		// NullPointerException here.
		tolerance = tolerance.trim();

		// equalsIgnoreCase makes no difference for these strings, which hold only digits, symbols
		// and the percent sign; black is tested first, so the shared none text also yields the
		// black drawable.
		if (tolerance.equalsIgnoreCase(BLACK_TOLERANCE_VALUE)) {
			return R.drawable.diode_black;
		} else if (tolerance.equalsIgnoreCase(BROWN_TOLERANCE_VALUE)) {
			return R.drawable.diode_brown;
		} else if (tolerance.equalsIgnoreCase(RED_TOLERANCE_VALUE)) {
			return R.drawable.diode_red;
		} else if (tolerance.equalsIgnoreCase(ORANGE_TOLERANCE_VALUE)) {
			return R.drawable.diode_orange;
		} else if (tolerance.equalsIgnoreCase(YELLOW_TOLERANCE_VALUE)) {
			return R.drawable.diode_yellow;
		} else if (tolerance.equalsIgnoreCase(GREEN_TOLERANCE_VALUE)) {
			return R.drawable.diode_green;
		} else if (tolerance.equalsIgnoreCase(BLUE_TOLERANCE_VALUE)) {
			return R.drawable.diode_blue;
		} else if (tolerance.equalsIgnoreCase(VIOLET_TOLERANCE_VALUE)) {
			return R.drawable.diode_violet;
		} else if (tolerance.equalsIgnoreCase(GRAY_TOLERANCE_VALUE)) {
			return R.drawable.diode_gray;
		} else if (tolerance.equalsIgnoreCase(GOLD_TOLERANCE_VALUE)) {
			return R.drawable.diode_gold;
		} else if (tolerance.equalsIgnoreCase(SILVER_TOLERANCE_VALUE)) {
			return R.drawable.diode_silver;
		} else
			return R.drawable.diode_middle_part;

	}

	/**
	 * Return the value of color for diode that has maltiplier feature according
	 * to its name in string value
	 */

	public static int getDiodeColorBackgroundByColorName(String selectedColor,
			Context context) {

		// Starts from the neutral drawable so that both an unknown name and the explicit none
		// branch below return it.
		int result = R.drawable.diode_middle_part;
		// Names are matched against the localized string resources, so selectedColor must be the
		// exact text shown to the user in the current language; equals is case sensitive and a
		// null name throws.
		Resources resources = context.getResources();
		if (selectedColor.equals(resources.getString(R.string.black))) {
			result = R.drawable.diode_black;

		} else if (selectedColor.equals(resources.getString(R.string.brown))) {
			result = R.drawable.diode_brown;

		} else if (selectedColor.equals(resources.getString(R.string.red))) {
			result = R.drawable.diode_red;

		} else if (selectedColor.equals(resources.getString(R.string.orange))) {
			result = R.drawable.diode_orange;

		} else if (selectedColor.equals(resources.getString(R.string.yellow))) {
			result = R.drawable.diode_yellow;

		} else if (selectedColor.equals(resources.getString(R.string.green))) {
			result = R.drawable.diode_green;

		} else if (selectedColor.equals(resources.getString(R.string.blue))) {
			result = R.drawable.diode_blue;

		} else if (selectedColor.equals(resources.getString(R.string.violet))) {
			result = R.drawable.diode_violet;

		} else if (selectedColor.equals(resources.getString(R.string.gray))) {
			result = R.drawable.diode_gray;

		} else if (selectedColor.equals(resources.getString(R.string.white))) {
			result = R.drawable.diode_white;

		} else if (selectedColor.equals(resources.getString(R.string.gold))) {
			result = R.drawable.diode_gold;

		} else if (selectedColor.equals(resources.getString(R.string.silver))) {
			result = R.drawable.diode_silver;

		} else if (selectedColor.equals(resources.getString(R.string.none))) {

		}
		// The none branch has an empty body, so none returns the same neutral drawable as an
		// unmatched name.
		return result;

	}

	/**
	 * Return the value of color for fuse according to its name in string value
	 */
	public static int getFuseColorBackgroundByColorName(String selectedColor,Context context) {
		// Covers the ten digit colors only; gold, silver and none are not listed and fall to the
		// space drawable like any unknown name.
		Resources resources = context.getResources();
		if (selectedColor.equals(resources.getString(R.string.black))) {
			return R.drawable.fuse_black;
		} else if (selectedColor.equals(resources.getString(R.string.brown))) {
			return R.drawable.fuse_brown;
		} else if (selectedColor.equals(resources.getString(R.string.red))) {
			return R.drawable.fuse_red;
		} else if (selectedColor.equals(resources.getString(R.string.orange))) {
			return R.drawable.fuse_orange;
		} else if (selectedColor.equals(resources.getString(R.string.yellow))) {
			return R.drawable.fuse_yellow;
		} else if (selectedColor.equals(resources.getString(R.string.green))) {
			return R.drawable.fuse_green;
		} else if (selectedColor.equals(resources.getString(R.string.blue))) {
			return R.drawable.fuse_blue;
		} else if (selectedColor.equals(resources.getString(R.string.violet))) {
			return R.drawable.fuse_violet;
		} else if (selectedColor.equals(resources.getString(R.string.gray))) {
			return R.drawable.fuse_gray;
		} else if (selectedColor.equals(resources.getString(R.string.white))) {
			return R.drawable.fuse_white;
		} else {
			// The space drawable is the fallback, so callers always get a drawable id back from
			// this method.
			return R.drawable.fuse_space;
		}
	}

	/**
	 * get Fuse dot color background drawable resource by its name
	 * @param selectedColor
	 * @param context
	 */
	public static int getFuseDotColorBackgroundByColorName(String selectedColor,Context context){
		
		Resources resources = context.getResources();

		// Matches the nine colors that getFuseDotValueByColorName also knows, in the same order,
		// so a name yielding a drawable here also yields a rating there.
		if (selectedColor.equals(resources.getString(R.string.pink))) {
			return R.drawable.dot_pink;
		} else if (selectedColor.equals(resources.getString(R.string.black))) {
			return R.drawable.dot_black;
		} else if (selectedColor.equals(resources.getString(R.string.brown))) {
			return R.drawable.dot_brown;
		} else if (selectedColor.equals(resources.getString(R.string.red))) {
			return R.drawable.dot_red;
		} else if (selectedColor.equals(resources.getString(R.string.light_blue))) {
			return R.drawable.dot_light_blue;
		} else if (selectedColor.equals(resources.getString(R.string.yellow))) {
			return R.drawable.dot_yellow;
		} else if (selectedColor.equals(resources.getString(R.string.green))) {
			return R.drawable.dot_green;
		} else if (selectedColor.equals(resources.getString(R.string.blue))) {
			return R.drawable.dot_blue;
		} else if (selectedColor.equals(resources.getString(R.string.gray))) {
			return R.drawable.dot_gray;
		} else {
			// Unlike the band lookups, an unmatched name gives -1 instead of a fallback drawable,
			// so a caller must test for it before using the result as a resource id.
			return -1;
		}

	}
	/**
	 *  get fuse dot value by its color name
	 * @param selectedColor
	 * @param context
	 */
	public static String getFuseDotValueByColorName(String  selectedColor,Context context){
		Resources resources = context.getResources();

		// The empty string is returned when the name matches none of the nine dot colors,
		// including orange, violet, white, gold and silver.
		String result = "";
		if (selectedColor.equals(resources.getString(R.string.pink))) {
			result =  "50 mA";

		} else if (selectedColor.equals(resources.getString(R.string.black))) {
			result =  "60 mA";

		} else if (selectedColor.equals(resources.getString(R.string.brown))) {
			result =  "250 mA";

		} else if (selectedColor.equals(resources.getString(R.string.red))) {
			result =  "150 mA";

		} else if (selectedColor.equals(resources.getString(R.string.light_blue))) {
			result =  "1.5 A";

		} else if (selectedColor.equals(resources.getString(R.string.yellow))) {
			result =  "500 mA";

		} else if (selectedColor.equals(resources.getString(R.string.green))) {
			result =  "750 mA";

		} else if (selectedColor.equals(resources.getString(R.string.blue))) {
			result =  "1.0 mA";

		} else if (selectedColor.equals(resources.getString(R.string.gray))) {
			result =  "100 mA";
		}

		// The result is display text with its unit already attached, not a number, so it cannot be
		// used in arithmetic without parsing.
		return result;
	}
	/**
	 * Return the value of color multiplier according to its name in string
	 * value
	 */
	public static float getMultiplierValueByColorName(String selectedColor,Context context) {

		// -1 is returned for an unknown name and for none, since there is no none branch; callers
		// must tell it apart from the positive multipliers.
		float result = -1;
		Resources resources = context.getResources();
		if (selectedColor.equals(resources.getString(R.string.black))) {
			result = BLACK_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.brown))) {
			result = BROWN_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.red))) {
			result = RED_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.orange))) {
			result = ORANGE_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.yellow))) {
			result = YELLOW_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.green))) {
			result = GREEN_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.blue))) {
			result = BLUE_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.violet))) {
			result = VIOLET_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.gray))) {
			result = GRAY_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.white))) {
			result = WHITE_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.gold))) {
			// Gold and silver give values below 1, for example gold returns 0.1F, which passed to
			// getDiodeColorBackgroundByMultiplier selects the gold drawable.
			result = GOLD_MULTIPLIER_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.silver))) {
			result = SILVER_MULTIPLIER_VALUE;

		}
		// The int multipliers are widened to float on assignment; red, for example, returns 100.0.
		return result;

	}

	/**
	 * Return the value of color for significant according to its name in string
	 * value
	 */

	public static int getSignificantValueByColorName(String selectedColor,Context context) {
		// -1 marks no match; gold, silver and none have no digit and also return -1.
		int result = -1;
		Resources resources = context.getResources();

		if (selectedColor.equals(resources.getString(R.string.black))) {
			result = BLACK_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.brown))) {
			result = BROWN_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.red))) {
			result = RED_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.orange))) {
			result = ORANGE_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.yellow))) {
			result = YELLOW_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.green))) {
			result = GREEN_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.blue))) {
			result = BLUE_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.violet))) {
			result = VIOLET_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.gray))) {
			result = GRAY_SIGNIFICANT_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.white))) {
			result = WHITE_SIGNIFICANT_VALUE;

		}
		// For example brown returns 1 and gray returns 8, equal to the color's position in the
		// digit table.
		return result;

	}

	/**
	 * Return the value of color for tolerance according to its name in string
	 * value
	 */

	public static String getToleranceValueByColorName(String selectedColor,Context context) {

		// The empty string marks no match; white has no tolerance entry and returns it.
		String result = "";
		Resources resources = context.getResources();

		if (selectedColor.equals(resources.getString(R.string.black))) {
			result = BLACK_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.brown))) {
			result = BROWN_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.red))) {
			result = RED_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.orange))) {
			result = ORANGE_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.yellow))) {
			result = YELLOW_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.green))) {
			result = GREEN_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.blue))) {
			result = BLUE_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.violet))) {
			result = VIOLET_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.gray))) {
			result = GRAY_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.gold))) {
			result = GOLD_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.silver))) {
			result = SILVER_TOLERANCE_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.none))) {
			// none yields the same text as black, which the tolerance drawable lookup maps to the
			// black drawable.
			result = NONE_TOLERANCE_VALUE;

		}
		// The result is the tolerance text itself, ready to show, such as the brown text for plus
		// or minus one percent.
		return result;

	}

	/**
	 * Return the value of color for ppm according to its name in string value
	 */

	public static int getPPMValueByColorName(String selectedColor,Context context) {
		// -1 marks an unknown name, and also white, gold and silver, which have no coefficient.
		int result = -1;

		Resources resources = context.getResources();
		if (selectedColor.equals(resources.getString(R.string.black))) {
			result = BLACK_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.brown))) {
			result = BROWN_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.red))) {
			result = RED_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.orange))) {
			result = ORANGE_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.yellow))) {
			result = YELLOW_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.green))) {
			result = GREEN_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.blue))) {
			result = BLUE_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.violet))) {
			result = VIOLET_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.gray))) {
			result = GRAY_PPM_VALUE;

		} else if (selectedColor.equals(resources.getString(R.string.none))) {
			// none gives 0, distinct from the -1 used for no match, so callers can tell an empty
			// band choice from an invalid one.
			result = NONE_PPM_VALUE;

		}
		// For example red returns 50 and gray returns 1.
		return result;

	}

	/**
	 * start activity of the desired menu item
	 * 
	 * @param context
	 * @param StringRes
	 */
	static void startNewActivity(Context context, int StringRes) {
		
		// Switching on string resource ids needs them to be compile-time constants, which holds
		// for R.string in an app module; an id with no case here does nothing.
		switch (StringRes) {
		
		// electrical circuits
		case R.string.cal_of_voltage_drop:
			context.startActivity(new Intent(context, VoltageDrop.class));
			break;
		case R.string.cal_of_current:
			context.startActivity(new Intent(context, Current.class));
			break;
		case R.string.cal_of_reactive_power:
			context.startActivity(new Intent(context, ReactivePower.class));
			break;
		case R.string.cal_of_resistance:
			context.startActivity(new Intent(context, Resistance.class));
			break;
		// Each case builds an explicit Intent for one screen and starts it from the caller's
		// context.
		case R.string.motor:
			context.startActivity(new Intent(context, Motor.class));
			break;
		// color code
		case R.string.code_resistors_four_colors:
			context.startActivity(new Intent(context, ResistorsFourColors.class));
			break;
		case R.string.code_resistors_six_colors:
			context.startActivity(new Intent(context, ResistorSixColors.class));
			break;
		case R.string.color_code_inductor:
			context.startActivity(new Intent(context, ColorCodeInductor.class));
			break;
		case R.string.colors_resistor_from_val:
			context.startActivity(new Intent(context,
					ColorsResistorFromValue.class));
			break;
		case R.string.smd_resistor_code:
			context.startActivity(new Intent(context, SmdResistorCode.class));
			break;
		// electronics
		case R.string.sum_resistors:
			context.startActivity(new Intent(context, SumResistors.class));
			break;
		case R.string.sum_capacitors:
			context.startActivity(new Intent(context, SumCapacitors.class));
			break;
		// conversions
		case R.string.conversions:
			context.startActivity(new Intent(context, Conversions.class));
			break;
		// calculations
		case R.string.reactance:
			context.startActivity(new Intent(context, Reactance.class));
			break;
		case R.string.resonant_frequency:
			context.startActivity(new Intent(context, FrequencyResonant.class));
			break;
		case R.string.voltage_divider:
			context.startActivity(new Intent(context, VoltageDivider.class));
			break;
		case R.string.zener_diode_as_voltage:
			context.startActivity(new Intent(context, VoltageStabilizer.class));
			break;
		case R.string.resistance_to_reduce_voltage:
			context.startActivity(new Intent(context,
					ResistanceToReduceVoltage.class));
			break;
		case R.string.resistance_for_led:
			context.startActivity(new Intent(context, ResistanceForLed.class));
			break;
		case R.string.power_factor_correction:
			context.startActivity(new Intent(context,
					PowerFactorCorrection.class));
			break;
		case R.string.power_factor_correction_of_small_loads:
			context.startActivity(new Intent(context,
					PowerFactorCorrectionSmallLoads.class));
			break;
		case R.string.power_factor_correction_of_transformer_mv_lv:
			context.startActivity(new Intent(context,
					PowerFactorCorrectionTransformer.class));
			break;
		case R.string.battery_life:
			context.startActivity(new Intent(context, BatteryLife.class));
			break;
		case R.string.primary_secondary_winding_of_transformer:
			context.startActivity(new Intent(context,
					PrimarySecondaryWindingTransformer.class));
			break;
		case R.string.short_circuit_current:
			context.startActivity(new Intent(context, ShortCircuitCurrent.class));
			break;
		case R.string.conductor_resistance:
			context.startActivity(new Intent(context,
					ConductorResistance.class));
			break;
		case R.string.ip_protection_classes:
			context.startActivity(new Intent(context,
					IPProtectionClasses.class));
			break;
		case R.string.antenna_length:
			context.startActivity(new Intent(context, AntennaLength.class));
			break;
		case R.string.joule_effect:
			context.startActivity(new Intent(context, JouleEffect.class));
			break;
		case R.string.si_prefix:
			context.startActivity(new Intent(context, SIPrefix.class));
			break;
		case R.string.unit_of_measurement:
			context.startActivity(new Intent(context, UnitOfMeasurement.class));
			break;
		case R.string.capacitor_for_single_phase_motor:
			context.startActivity(new Intent(context,
					CapacitorForSinglePhaseMotor.class));
			break;
		case R.string.calculation_rpm_motor:
			context.startActivity(new Intent(context, CalculationRpmMotor.class));
			break;
			
		case R.string.motor_efficiency:
			context.startActivity(new Intent(context, MotorEfficiency.class));
			break;
		case R.string.maximum_torque:
			context.startActivity(new Intent(context, MaximumTorque.class));
			break;
		case R.string.diagram_three_phase_motor:
			context.startActivity(new Intent(context, DiagramThreePhaseMotor.class));
			break;
		case R.string.conversion_delta_y:
			context.startActivity(new Intent(context, ConversionDeltaAndY.class));
			break;
		case R.string.conversion_hp_kw:
			context.startActivity(new Intent(context, ConversionHPAndKW.class));
			break;
		case R.string.table_awg_mm_square:
			context.startActivity(new Intent(context, TableAWGAndMMSquare.class));
			break;
		case R.string.conversion_cm_inch:
			context.startActivity(new Intent(context, ConversionCMAndInch.class));
			break;
		case R.string.conversion_length:
			context.startActivity(new Intent(context, ConversionLength.class));
			break;
		case R.string.conversion_voltage_amplitude:
			context.startActivity(new Intent(context, ConversionVoltageAmplitude.class));
			break;
		case R.string.conversion_sin_cos_tg_pi:
			context.startActivity(new Intent(context, ConversionSinCosTgPi.class));
			break;
		case R.string.conversion_energy:
			context.startActivity(new Intent(context, ConversionEnergy.class));
			break;
		case R.string.conversion_temperature:
			context.startActivity(new Intent(context, ConversionTemperature.class));
			break;
		case R.string.conversion_pressure:
			context.startActivity(new Intent(context, ConversionPressure.class));
			break;
		case R.string.conversion_ah_kwh:
			context.startActivity(new Intent(context, ConversionAhAndKwh.class));
			break;
		case R.string.conversion_gauss_tesla:
			context.startActivity(new Intent(context, ConversionGaussAndTesla.class));
			break;
		case R.string.conversion_rpm_rad_s_m_s:
			context.startActivity(new Intent(context, ConversionRpmRadSMS.class));
			break;
		case R.string.conversion_frequency:
			context.startActivity(new Intent(context, ConversionFrequency.class));
			break;
		case R.string.cal_of_voltage:
			context.startActivity(new Intent(context, Voltage.class));
			break;
		case R.string.cal_of_active_power:
			context.startActivity(new Intent(context, ActivePower.class));
			break;
		case R.string.cal_of_apparent_power:
			context.startActivity(new Intent(context, ApparentPower.class));
			break;
		// Locked menu entries open the upgrade dialog instead of a screen.
		case R.string.locked:
			Utils.showUpgradeDialog(context);
			break;
		case R.string.energy_consumption:
			context.startActivity(new Intent(context, EnergyConsumption.class));
			break;
		case R.string.table_of_resistivity:
			context.startActivity(new Intent(context, TableOfResistivity.class));
			break;
		case R.string.electron_volts_to_volts:
			context.startActivity(new Intent(context, ElectronVoltsVolts.class));
			break;
		case R.string.lighting_calculator:
		    try
		    {
		  	  // Opens the store app's page first; if no app can handle that link, startActivity
		  	  // throws ActivityNotFoundException and the catch opens the same page through a web
		  	  // link instead.
		  	  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.qmobile.android.lc")));	
		  	  
		    }
		    catch (ActivityNotFoundException anfe)
		    {	           
		    	 // no store app installed, open the store page in a browser
		    	 context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.qmobile.android.lc")));	    	 
		    }
			// The web fallback is not guarded, so if no app handles it either, its exception
			// reaches the caller.
			break;
		}
		

	}
}
