/*
 * Supplies a wheel picker with one row per CommonItemEntity, showing each entry's name in the
 * item_common layout. A null list gives the wheel no rows, and row text falls back to an empty
 * string.
 */
package com.lansato.lxhmjk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.CommonItemEntity;
import com.lansato.lxhmjk.widget.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class PickerAdapter extends AbstractWheelTextAdapter {

    Context mContext;
    List<CommonItemEntity> mDatas;

    public PickerAdapter(Context context, List<CommonItemEntity> list, int currentItem, int minValue, int maxValue) {
        super(context, R.layout.item_common, -1, currentItem, minValue, maxValue);
        this.mDatas = list;
        this.mContext = context;
        // Tells the base class to put the text from getItemText into tv_name inside item_common.
        setItemTextResource(R.id.tv_name);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return mDatas != null ?
                mDatas.get(index).getName()
                : "";
    }

    @Override
    public int getItemsCount() {
        return mDatas != null ?
                mDatas.size()
                : 0;

    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }


    public String getName(int position) {
        return mDatas.get(position).getName();
    }

    /**
     * Returns null for a null or empty list; otherwise position must lie in 0..size-1.
     */
    public CommonItemEntity getEntity(int position) {
        if (mDatas == null|| mDatas.size()==0){
            return  null;
        }
        return mDatas.get(position);
    }

}
