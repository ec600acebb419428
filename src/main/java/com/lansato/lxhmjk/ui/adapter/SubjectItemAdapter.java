/*
 * Draws one numbered cell per question in an answer sheet, colours each cell by comparing the
 * user's reply with the correct answer, and forwards cell taps by position to a listener. The
 * label is the position plus one rather than any field of the entity, so list order defines the
 * question numbers.
 */
package com.lansato.lxhmjk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MAdapter;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.widget.LastLineSpaceTextView;
import com.lansato.lxhmjk.widget.dialog.SubjectDialog;
import com.widget.layout.RatioFrameLayout;

public class SubjectItemAdapter extends MAdapter<SubjectEntity> {
    public SubjectItemAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MHolder();
    }

    /**
     * Typed as the position-only click interface nested in SubjectDialog.ItemAdapter; when null,
     * taps do nothing.
     */
    private SubjectDialog.ItemAdapter.ItemClick itemClick;

    public void setItemClick(SubjectDialog.ItemAdapter.ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private final class MHolder extends ViewHolder {
        LastLineSpaceTextView tv_name;
        RatioFrameLayout ll_item;

        private MHolder() {
            super(R.layout.item_bottom_subject_item);
             tv_name = itemView.findViewById(R.id.tv_name);
             ll_item = itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void onBindView(int position) {

            SubjectEntity entity = getItem(position);
            // A null item leaves the holder as last bound, with its old number, style and click
            // handler.
            if (entity==null){
                return;
            }

            String reply = entity.getReply();
            String answer = entity.getAnswer();
            Log.d("subject_dialog", "reply " + reply);
            // No reply (null or empty) gives the unanswered style; a reply equal to the answer
            // gives the correct style; any other reply, including one whose answer is null, gives
            // the wrong style. For example, reply "B" with answer "A" takes the wrong branch.
            if (!TextUtils.isEmpty(reply)) {
                if (!reply.equals(answer)) {
                    tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    tv_name.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_subject_dacuo_bg));
                } else {
                    tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    tv_name.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_subject_dadui_bg));
                }
            } else {
                tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_868ea8));
                tv_name.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_subject_weida_bg));
            }
            // Position 0 is labelled "1".
            tv_name.setText(String.valueOf(position + 1));
            ll_item.setOnClickListener(v -> {
                if (itemClick != null) {
                    itemClick.click(position);
                }
            });
        }

    }

    public interface ItemClick {
        void click(int position);
    }

}
