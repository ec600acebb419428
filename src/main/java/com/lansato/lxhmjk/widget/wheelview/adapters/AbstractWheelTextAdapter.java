package com.lansato.lxhmjk.widget.wheelview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base adapter for a wheel of text items: inflates the item layout and puts
 * {@link #getItemText(int)} into its text view.
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    protected final int itemResourceId;
    protected int itemTextResourceId;
    /** The selected index and value range the wheel was created with, for subclasses. */
    protected final int currentItem;
    protected final int minValue;
    protected final int maxValue;

    /**
     * @param itemTextResource id of the TextView inside the item layout, or -1 when the item
     *                         layout itself is the TextView
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int minValue, int maxValue) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        TextView textView = itemTextResourceId > 0 ? view.findViewById(itemTextResourceId) : (TextView) view;
        textView.setText(getItemText(index));
        return view;
    }
}
