/*
 * Decodes the printed marking of a surface-mount resistor into ohms and shows the result on
 * screen. onCreate sets up the layout, an optional banner ad and the action bar, then hooks the
 * calculate button to calculateSMDResistor. That method picks a decoding rule by the shape of the
 * code: all digits, R as a decimal point, or two digits plus a multiplier letter, which is handed
 * to getCodeValue. A failure ends in an error dialog, shown either by the method itself when no
 * rule yields a value or by the button's catch when parsing throws.
 */
package com.ra.android.ec;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SmdResistorCode extends ActionBarActivity {

	/**
	 * Underlined marking: when checked, an all-digit code is read as a fraction and codes
	 * containing R are rejected.
	 */
	CheckBox underLineCheckBox;
	CheckBox useCodeCheckBox;
	EditText codeEditText;
	TextView resultTextView;
	Button calculateButton;

	/**
	 * resources is filled in onCreate, but the error messages below call getResources() directly.
	 */
	Resources resources;
	Context context;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_resistors_smd);
		
		// The ad area is hidden for upgraded users; otherwise the ad layout is inflated into it.
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		if (Preferences.getIsUpgraded(getBaseContext()))
			adLayout.setVisibility(View.GONE);
		else {
			adLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View adLay = inflater.inflate(R.layout.ad_layout, null);
			adLayout.addView(adLay);

			final AdView mAdView = (AdView) adLay.findViewById(R.id.adView);
			// The AdView stays hidden until onAdLoaded fires, so a failed or slow request leaves
			// no empty banner.
			mAdView.setVisibility(View.GONE);

			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					mAdView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					mAdView.setVisibility(View.GONE);
				}
			});

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setElevation(0);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setTitle(R.string.smd_resistor_code);

		context = this;
		resources = getResources();

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		codeEditText = (EditText) findViewById(R.id.code);
		resultTextView = (TextView) findViewById(R.id.result);
		calculateButton = (Button) findViewById(R.id.calculate);
		underLineCheckBox = (CheckBox) findViewById(R.id.under_line);
		useCodeCheckBox = (CheckBox) findViewById(R.id.use_code_bs);
		// The use_code_bs box is never shown, so its state is never read; the calculate call
		// passes true as the third argument instead.
		useCodeCheckBox.setVisibility(View.GONE);

		calculateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exceptions thrown inside the calculation land here, for example a
				// NumberFormatException from Integer.parseInt on a digit string too long for an
				// int, such as "99999999999"; the old result is cleared and a generic error is
				// shown.
				try {
					calculateSMDResistor(codeEditText.getText().toString()
							.trim(), underLineCheckBox.isChecked(),
							true);
				} catch (Exception e) {
					e.printStackTrace();
					resultTextView.setText("");
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				}
			}
		});

	}

	void calculateSMDResistor(String code, boolean underLine,
			boolean bs1852) {
		// -1 is the "nothing decoded" sentinel; a code that matches no rule, such as "ABC" or
		// "12AB", keeps it and reaches the error dialog in the final check.
		double value = -1;

		// getCurrentFocus can return null when no view has focus, and the empty catch keeps that
		// from stopping the calculation.
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}

		// Empty input gets its own "enter all parameters" message rather than the
		// invalid-parameters one.
		if (code.length() < 1) {
			resultTextView.setText("");
			Utils.showErrorDialog(context, R.string.enter_all_parameters);
		} else {
			String numberPattern = "[0-9]+";
			code = code.trim();
			int length = code.length();
			// Codes shorter than three characters are refused before any rule is tried, and the
			// previous result text is left in place.
			if (length < 3)
				Utils.showErrorDialog(context, R.string.invalid_parameters);
			else {
				if (code.matches(numberPattern)) {
					// An underlined all-digit code is read as the digits after a decimal point, so
					// "101" gives 0.101.
					if (underLine)
						value = Double.parseDouble("0.".concat(code));
					else {
						// last digit is the power-of-ten multiplier
						String lastString = String.valueOf(code.charAt(code
								.length() - 1));
						// The leading digits are scaled by ten to the last digit: "472" gives 47 ×
						// 10² = 4700, and "100" gives 10 × 1 = 10.
						int exponent = Integer.parseInt(lastString);
						String val = code.substring(0, code.length() - 1);
						value = Integer.parseInt(val) * Math.pow(10, exponent);
					}
				} else if (code.contains("R") && !code.startsWith("R")
						&& !code.endsWith("R")) {

					// R inside the code marks the decimal point, as in "4R7" = 4.7; combining it
					// with the underline option is rejected.
					if (underLine) {
						Utils.showErrorDialog(context, getResources().getString(R.string.invalid_parameters) + " R" + code);
						return;
					}
					// Every R is replaced, so a code with two of them such as "1R2R" becomes
					// "1.2.", which parseDouble rejects, showing the error dialog.
					String rReplaced = code.replaceAll("R", ".");
					try {
						value = Double.parseDouble(rReplaced);
					} catch (Exception e) {
						Utils.showErrorDialog(context, getResources().getString(R.string.invalid_parameters) + " " + code);
						return;
					}
				} else if (code.contains("R") && code.startsWith("R")) {

					if (underLine) {
						Utils.showErrorDialog(context, getResources().getString(R.string.invalid_parameters) + " R" + code);
						return;
					}
					// A leading R becomes a leading point, so "R47" turns into ".47", which
					// parseDouble reads as 0.47.
					String rReplaced = code.replaceAll("R", ".");
					try {
						value = Double.parseDouble(rReplaced);
					} catch (Exception e) {
						Utils.showErrorDialog(context, getResources().getString(R.string.invalid_parameters) + " " + code);
						return;
					}
				} else if (code.length() == 3
						&& (code.endsWith("Z") || code.endsWith("Y")
								|| code.endsWith("R") || code.endsWith("X")
								|| code.endsWith("S") || code.endsWith("A")
								|| code.endsWith("B") || code.endsWith("H")
								|| code.endsWith("C") || code.endsWith("D")
								|| code.endsWith("E") || code.endsWith("F"))) {
					// Codes ending in R reach this branch only when they are three characters
					// long, e.g. "01R" gives 100 × 0.01 = 1.0. Longer ones such as "470R" match no
					// rule and end in the error dialog.
					String val = code.substring(0, code.length() - 1);
					int codeval;
					try {
						// Non-digit leading characters, as in "X1A", make this throw, and the
						// method shows the error and returns.
						codeval = Integer.parseInt(val);
					} catch (Exception e) {
						Utils.showErrorDialog(context, getResources().getString(R.string.invalid_parameters) + " " + code);
						return;
					}
					System.out.println("codeval : " + codeval + ", " + code.charAt(code.length() - 1));
					// getCodeValue has no base for numbers outside 1..96, such as "00A" or "97A".
					// Those give -1, which raises the error dialog.
					value = getCodeValue(codeval, code.charAt(code.length() - 1));
				}

				// A decoded value is shown as the number followed by the ohm unit string, and any
				// sentinel left over produces the error dialog.
				if (value == -1)
					Utils.showErrorDialog(context, R.string.invalid_parameters);
				else {
					resultTextView.setText(value + " "
							+ getResources().getString(R.string.ohm));

					final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
					// Scrolls so the result line is at the top of the visible area.
					scrollView.scrollTo(0, resultTextView.getTop());
				}
			}
		}
	}

	/**
	 * Three-character multiplier-letter code. The two-digit number selects a
	 * three-significant-figure base from the E96 series, and the letter scales it. For example,
	 * 01C gives 100 × 100 = 10000, and 68X gives 499 × 0.1 = 49.9. An unknown number gives -1;
	 * an unknown letter leaves its factor at 0, so the result is 0.
	 */
	static double getCodeValue(int _code, char multiplierChar) {
		double code = 0;
		double multiplier = 0;
		switch (_code) {
		case 1:
			code = 100;
			break;
		case 2:
			code = 102;
			break;
		case 3:
			code = 105;
			break;
		case 4:
			code = 107;
			break;
		case 5:
			code = 110;
			break;
		case 6:
			code = 113;
			break;
		case 7:
			code = 115;
			break;
		case 8:
			code = 118;
			break;
		case 9:
			code = 121;
			break;
		case 10:
			code = 124;
			break;
		case 11:
			code = 127;
			break;
		case 12:
			code = 130;
			break;
		case 13:
			code = 133;
			break;
		case 14:
			code = 137;
			break;
		case 15:
			code = 140;
			break;
		case 16:
			code = 143;
			break;
		case 17:
			code = 147;
			break;
		case 18:
			code = 150;
			break;
		case 19:
			code = 154;
			break;
		case 20:
			code = 158;
			break;
		case 21:
			code = 162;
			break;
		case 22:
			code = 165;
			break;
		case 23:
			code = 169;
			break;
		case 24:
			code = 174;
			break;
		case 25:
			code = 178;
			break;
		case 26:
			code = 182;
			break;
		case 27:
			code = 187;
			break;
		case 28:
			code = 191;
			break;
		case 29:
			code = 196;
			break;
		case 30:
			code = 200;
			break;
		case 31:
			code = 205;
			break;
		case 32:
			code = 210;
			break;
		case 33:
			code = 215;
			break;
		case 34:
			code = 221;
			break;
		case 35:
			code = 226;
			break;
		case 36:
			code = 232;
			break;
		case 37:
			code = 237;
			break;
		case 38:
			code = 243;
			break;
		case 39:
			code = 249;
			break;
		case 40:
			code = 255;
			break;
		case 41:
			code = 261;
			break;
		case 42:
			code = 267;
			break;
		case 43:
			code = 274;
			break;
		case 44:
			code = 280;
			break;
		case 45:
			code = 287;
			break;
		case 46:
			code = 294;
			break;
		case 47:
			code = 301;
			break;
		case 48:
			code = 309;
			break;
		case 49:
			code = 316;
			break;
		case 50:
			code = 324;
			break;
		case 51:
			code = 332;
			break;
		case 52:
			code = 340;
			break;
		case 53:
			code = 348;
			break;
		case 54:
			code = 357;
			break;
		case 55:
			code = 365;
			break;
		case 56:
			code = 374;
			break;
		case 57:
			code = 383;
			break;
		case 58:
			code = 392;
			break;
		case 59:
			code = 402;
			break;
		case 60:
			code = 412;
			break;
		case 61:
			code = 422;
			break;
		case 62:
			code = 432;
			break;
		case 63:
			code = 442;
			break;
		case 64:
			code = 453;
			break;
		case 65:
			code = 464;
			break;
		case 66:
			code = 475;
			break;
		case 67:
			code = 487;
			break;
		case 68:
			code = 499;
			break;
		case 69:
			code = 511;
			break;
		case 70:
			code = 523;
			break;
		case 71:
			code = 536;
			break;
		case 72:
			code = 549;
			break;
		case 73:
			code = 562;
			break;
		case 74:
			code = 576;
			break;
		case 75:
			code = 590;
			break;
		case 76:
			code = 604;
			break;
		case 77:
			code = 619;
			break;
		case 78:
			code = 634;
			break;
		case 79:
			code = 649;
			break;
		case 80:
			code = 665;
			break;
		case 81:
			code = 681;
			break;
		case 82:
			code = 698;
			break;
		case 83:
			code = 715;
			break;
		case 84:
			code = 732;
			break;
		case 85:
			code = 750;
			break;
		case 86:
			code = 768;
			break;
		case 87:
			code = 787;
			break;
		case 88:
			code = 806;
			break;
		case 89:
			code = 825;
			break;
		case 90:
			code = 845;
			break;
		case 91:
			code = 866;
			break;
		case 92:
			code = 887;
			break;
		case 93:
			code = 909;
			break;
		case 94:
			code = 931;
			break;
		case 95:
			code = 953;
			break;
		case 96:
			code = 976;
			break;
		default:
			return -1;
		}

		// Letter lookup ignores case; B and H share 10, R and Y share 0.01, and S and X share 0.1.
		switch (multiplierChar) {
		case 'A':
		case 'a':
			multiplier = 1;
			break;
		case 'B':
		case 'b':
		case 'H':
		case 'h':
			multiplier = 10;
			break;
		case 'C':
		case 'c':
			multiplier = 100;
			break;
		case 'D':
		case 'd':
			multiplier = 1000;
			break;
		case 'E':
		case 'e':
			multiplier = 10000;
			break;
		case 'F':
		case 'f':
			multiplier = 100000;
			break;
		case 'R':
		case 'r':
		case 'Y':
		case 'y':
			multiplier = 0.01;
			break;
		case 'S':
		case 's':
		case 'X':
		case 'x':
			multiplier = 0.1;
			break;
		case 'Z':
		case 'z':
			multiplier = 0.001;
			break;
		}

		// For example, 01A gives 100 × 1 = 100.
		return code * multiplier;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow in the action bar finishes this activity; other items go to the default
			// handling.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
