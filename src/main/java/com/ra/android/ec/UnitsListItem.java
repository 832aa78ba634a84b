/*
 * Holds a unit's symbol, title and subtitle string resource ids, plus whether it is SI.
 */
package com.ra.android.ec;

public class UnitsListItem {
int symbol=-1;
int title=-1;
int subtitle=-1;

boolean si=false;

public UnitsListItem(int symbol, int title, int subtitle,boolean si) {
	super();
	this.symbol = symbol;
	this.title = title;
	this.subtitle = subtitle;
	this.si=si;
}



}
