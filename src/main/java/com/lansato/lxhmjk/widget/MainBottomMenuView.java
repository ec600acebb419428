/*
 * Builds two equal-width text items in a horizontal row from NAMES at construction and recolours
 * them to mark the selected one. A tap only posts MainBottomMenuEvent with the item's index on the
 * default EventBus. The view does not move its own highlight on tap, so a caller must call
 * menuStatusChange for that.
 */
package com.lansato.lxhmjk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.event.MainBottomMenuEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen's bottom menu with two items (备考 / 我的). A tap posts
 * {@link MainBottomMenuEvent} with the item's position.
 */
public class MainBottomMenuView extends LinearLayout {

    private static final String[] NAMES = {"备考", "我的"};

    /**
     * Same length and order as NAMES, so an item's index is the position sent in its event.
     */
    private final TextView[] mItems = new TextView[NAMES.length];

    public MainBottomMenuView(Context context) {
        this(context, null);
    }

    public MainBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            // Captured per item so each listener posts its own index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setOnClickListener(v -> EventBus.getDefault().post(new MainBottomMenuEvent(position)));
            // Width 0 with weight 1 splits the row equally between the items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mItems[i] = item;
        }
        // Item 0 starts highlighted.
        menuStatusChange(0);
    }

    /** Marks the item at position as the current one. */
    public void menuStatusChange(int position) {
        // A position outside 0..1 leaves every item grey.
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.blue : R.color.color_868ea8));
        }
    }
}
