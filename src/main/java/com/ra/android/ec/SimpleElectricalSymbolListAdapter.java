package com.ra.android.ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The Class SimpleElectricalSymbolListAdapter is child adapter used for creating a list. The Custom view for each items Present in the
 * list can be customized in the overriden getView method.
 */
public class SimpleElectricalSymbolListAdapter extends BaseAdapter {

    // All items to be loaded.
    ArrayList<ListItem> itemsList;

    // Parent context
    Context context;

    // Layout Inflator
    LayoutInflater inflater;

    /**
     * This is read once in the constructor. An upgrade made while this adapter exists shows only
     * once a new adapter is built.
     */
    boolean isPurchased = false;

    /**
     * Instantiates a new list adapter.
     * 
     * @param context The context
     * @param itemsList The List items to be loaded.
     */
    public SimpleElectricalSymbolListAdapter(Context context, ArrayList<ListItem> itemsList) {
        this.itemsList = itemsList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.isPurchased = Preferences.getIsUpgraded(context);
    }

    @Override
    public int getCount() {
        return itemsList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay tied to an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the view
        if (null == convertView) {
            // Recycled rows keep the previous item's state, so every view below is set on both
            // branches.
            convertView = inflater.inflate(R.layout.electrical_symbol_list_item, null);
        }

        // load all the widgets from the layout
        TextView title = (TextView) convertView.findViewById(R.id.title);
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        ImageView rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
        TextView itemValue = (TextView) convertView.findViewById(R.id.value);

        // Bind the data.
        ListItem list = itemsList.get(position);
        title.setText(list.title);

        // If icon is present then set it.
        if (list.icon != -1) {
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(list.icon);
        } else {
            icon.setVisibility(View.GONE);
        }

        // If value to be displayed is present then set it.
        if (list.value != -1) {
            itemValue.setVisibility(View.VISIBLE);
            // value is a string resource id, so setText resolves it rather than printing the
            // number.
            itemValue.setText(list.value);

        } else {
            itemValue.setVisibility(View.GONE);
        }

        // Set the right icon.
        if (list.rightIcon != -1) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setBackgroundResource(list.rightIcon);
        } else {
            rightIcon.setVisibility(View.GONE);
        }

        // The row tag is the item's title, or R.string.locked for a locked item when not upgraded.
        // In the locked case the lock drawable replaces the item's icon.
        if (isPurchased) {
            convertView.setTag(list.title);
        } else {
            if (list.isLockedItem) {
                icon.setBackgroundResource(R.drawable.lock_icon);
                convertView.setTag(R.string.locked);
            } else {
                convertView.setTag(list.title);
            }
        }

        // This is set on every bind so a recycled row always shows the screen background.
        convertView.setBackgroundResource(R.color.background_color);

        return convertView;
    }
}
