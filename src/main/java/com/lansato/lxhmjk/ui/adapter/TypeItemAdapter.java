/*
 * Renders a vertical list of category entries (TypeEntity), highlights the selected one and sends
 * taps, with the entity and its position, to an ItemClick listener. Selection comes only from each
 * entity's isChoice flag, and the adapter holds no selection state, so moving the highlight needs
 * the flags updated and the rows bound again.
 */
package com.lansato.lxhmjk.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MAdapter;
import com.lansato.lxhmjk.entity.TypeEntity;
import com.lansato.lxhmjk.helper.WLinearLayoutManager;

public class TypeItemAdapter extends MAdapter<TypeEntity> {
    public TypeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MHolder();
    }

    /**
     * Replaces the base default with a vertical, non-reversed WLinearLayoutManager.
     */
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new WLinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
    }

    /**
     * Null until setItemClick is called; taps are dropped while it is null.
     */
    private ItemClick itemClick;
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick{
        void click(TypeEntity entity, int pos);
    }

    private final class MHolder extends ViewHolder {
        TextView tv_name;
        RelativeLayout rl_item;

        private MHolder() {
            super(R.layout.item_type);
            tv_name = findViewById(R.id.tv_name);
            rl_item = findViewById(R.id.rl_item);
        }

        @Override
        public void onBindView(int position) {

            TypeEntity entity = getItem(position);
            String name = entity.getCate_name();
            tv_name.setText(name);
            // Selected rows get a white background with bold blue text, others an off-white
            // background with dark, normal-weight text. Background, colour and typeface are set in
            // both branches so a recycled holder does not keep a bold face or highlight from a row
            // it showed before.
            if (entity.isChoice()) {
                rl_item.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                rl_item.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.CFAFAFA));
                tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.C3D3D3D));
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            rl_item.setOnClickListener(v -> {
                if (itemClick != null) {
                    itemClick.click(entity, position);
                }
            });
        }

    }
}
