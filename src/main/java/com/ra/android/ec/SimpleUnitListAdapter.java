package com.ra.android.ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The Class SimpleUnitListAdapter is child adapter used for creating a list. The Custom view for each items Present in the
 * list can be customized in the overriden getView method.
 */
public class SimpleUnitListAdapter extends BaseAdapter {

    // All items to be loaded.
    ArrayList<UnitsListItem> itemsList;

    // Parent context
    Context context;

    // Layout Inflator
    LayoutInflater inflater;
    
    // Focusable
    boolean isFocusable = true;

    /**
     * Instantiates a new list adapter.
     * 
     * @param context The context
     * @param itemsList The List items to be loaded.
     */
    public SimpleUnitListAdapter(Context context, ArrayList<UnitsListItem> itemsList) {
        this.itemsList = itemsList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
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
            // Recycled rows keep the previous item's state, so each view below is shown or hidden
            // explicitly.
            convertView = inflater.inflate(R.layout.units_items, null);
        }

        // load all the widgets from the layout
        TextView symbols = (TextView) convertView.findViewById(R.id.units_symbols);
        TextView title = (TextView) convertView.findViewById(R.id.units_label);
        TextView subTitle = (TextView) convertView.findViewById(R.id.units_sub_title);
        TextView siType = (TextView) convertView.findViewById(R.id.units_types);

        UnitsListItem list = itemsList.get(position);
        // -1 marks an absent string resource. The matching view is hidden rather than left showing
        // a recycled row's text.
        if (list.symbol != -1) {
            symbols.setVisibility(View.VISIBLE);
            symbols.setText(list.symbol);
        } else {
            symbols.setVisibility(View.GONE);
        }

        if (list.title != -1) {
            title.setVisibility(View.VISIBLE);
            title.setText(list.title);
        } else {
            title.setVisibility(View.GONE);
        }

        if (list.subtitle != -1) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(list.subtitle);
        } else {
            subTitle.setVisibility(View.GONE);
        }

        // The si flag only changes the colour of the type label. That label's text is never set
        // here.
        if (list.si) {
            siType.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            siType.setTextColor(context.getResources().getColor(R.color.text_disabled_color));
        }
        // This is set on every bind so a recycled row always shows the screen background.
        convertView.setBackgroundResource(R.color.background_color);

        return convertView;
    }
}
