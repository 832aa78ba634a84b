package com.ra.android.ec;

public class ListItem
{
	int title, value, icon, image, rightIcon;
	boolean isLockedItem;

	/**
	 * The -1 defaults are all overwritten by the arguments except image, which no constructor
	 * sets.
	 */
	public ListItem(final int title, final int icon, final int value, final int rightIcon, final boolean isLockedItem)
	{
		this.title = -1;
		this.icon = -1;
		this.image = -1;
		this.value = -1;
		this.rightIcon = -1;
		this.isLockedItem = false;
		this.title = title;
		this.icon = icon;
		this.value = value;
		this.rightIcon = rightIcon;
		this.isLockedItem = isLockedItem;
	}

	/**
	 * Leaves value, rightIcon and image at -1.
	 */
	public ListItem(final int title, final int icon, final boolean isLockedItem)
	{
		this.title = -1;
		this.icon = -1;
		this.image = -1;
		this.value = -1;
		this.rightIcon = -1;
		this.isLockedItem = false;
		this.title = title;
		this.icon = icon;
		this.isLockedItem = isLockedItem;
	}
}
