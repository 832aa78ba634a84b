/*
 * Holds integer resource identifiers for one list row and a locked flag; -1 marks any identifier a
 * constructor leaves unset.
 */
package com.ra.android.ec;

public class ListItem
{
	int title = -1, value = -1, icon = -1, image = -1, rightIcon = -1;
	boolean isLockedItem;

	public ListItem(final int title, final int icon, final int value, final int rightIcon, final boolean isLockedItem)
	{
		this.title = title;
		this.icon = icon;
		this.value = value;
		this.rightIcon = rightIcon;
		this.isLockedItem = isLockedItem;
	}

	/**
	 * Leaves value, image and rightIcon at -1.
	 */
	public ListItem(final int title, final int icon, final boolean isLockedItem)
	{
		this.title = title;
		this.icon = icon;
		this.isLockedItem = isLockedItem;
	}
}
