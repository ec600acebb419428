package com.leon.test.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansato.lxhmjk.R;
import com.leon.test.listener.OnHeaderViewListener;

/**
 * Title bar of the diary screens: a back icon, a centred title and a right action text.
 */
public class HeaderView extends RelativeLayout {

    private final TextView titleTv;
    private final TextView rightTv;
    private OnHeaderViewListener listener;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        titleTv = findViewById(R.id.header_title_tv);
        findViewById(R.id.header_back_iv).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBack();
            }
        });
        rightTv = findViewById(R.id.header_right_tv);
        // The layout gives the title as android:title and the right action as android:text; a
        // header without android:text has no right action.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
        titleTv.setText(array.getText(1));
        rightTv.setText(array.getText(0));
        rightTv.setVisibility(TextUtils.isEmpty(array.getText(0)) ? GONE : VISIBLE);
        array.recycle();
        rightTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRight();
            }
        });
    }

    public void setOnHeaderViewListener(OnHeaderViewListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }
}
