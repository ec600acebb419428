/*
 * Renders question categories (TypeEntity) as pill-shaped items and reports taps, with the entity
 * and its position, to an optional listener. Each row's look depends only on the entity's isChoice
 * flag, and the adapter keeps no selection state of its own, so a change in selection shows only
 * after the flag is updated and the row is bound again.
 */
package com.lansato.lxhmjk.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MAdapter;
import com.lansato.lxhmjk.entity.TypeEntity;

public class QuestionAdapter extends MAdapter<TypeEntity> {
    public QuestionAdapter(Context context) {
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
     * Optional tap callback; while it is null, taps are ignored.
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
            super(R.layout.item_question_type);
            tv_name = findViewById(R.id.tv_name);
            rl_item = findViewById(R.id.rl_item);
        }

        @Override
        public void onBindView(int position) {

            // Selected categories get the blue gradient background with white text, others the
            // light grey background with dark text; both branches set background and colour so a
            // recycled holder never keeps the previous row's style.
            TypeEntity entity = getItem(position);
            String name = entity.getCate_name();
            tv_name.setText(name);
            if (entity.isChoice()) {
                rl_item.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_in_2f7ff0_to_6cb1fd_radius_30));
                tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                rl_item.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_in_f1f1f1_radius_30));
                tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.C06162E));
            }
            rl_item.setOnClickListener(v -> {
                if (itemClick != null) {
                    itemClick.click(entity, position);
                }
            });
        }

    }
}
