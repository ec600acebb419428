/*
 * Lists menu entries, each with an icon, a name, a remark and a button, in a RecyclerView. Only a
 * button tap is reported, as the item position, to an OnSubjectMenuAdapterListener. The whole list
 * is swapped through setList, which redraws every row.
 */
package com.lansato.lxhmjk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.SubjectMenu;
import com.lansato.lxhmjk.listener.OnSubjectMenuAdapterListener;

import java.util.List;

public class SubjectMenuAdapter extends RecyclerView.Adapter<SubjectMenuAdapter.ViewHolder> {

    private Context context;
    private List<SubjectMenu> list;

    public SubjectMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show only after another
     * setList or notify call.
     */
    public void setList(List<SubjectMenu> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private OnSubjectMenuAdapterListener onSubjectMenuAdapterListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself while the row
        // still gets the parent's layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // getIcon_id must hold a drawable resource id, since it is passed straight to getDrawable.
        holder.icon_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getIcon_id()));
        holder.name_tv.setText(list.get(position).getName());
        holder.remark_tv.setText(list.get(position).getRemark());

        // The listener field is read when the tap happens rather than at bind time, so a listener
        // set after binding still receives clicks.
        holder.btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubjectMenuAdapterListener != null) {
                    onSubjectMenuAdapterListener.onSubjectMenuClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon_iv;
        TextView name_tv;
        TextView remark_tv;
        TextView btn_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.icon_iv = itemView.findViewById(R.id.icon_iv);
            this.name_tv = itemView.findViewById(R.id.name_tv);
            this.remark_tv = itemView.findViewById(R.id.remark_tv);
            this.btn_tv = itemView.findViewById(R.id.btn_tv);
        }

    }

    public void setOnSubjectMenuAdapterListener(OnSubjectMenuAdapterListener onSubjectMenuAdapterListener) {
        this.onSubjectMenuAdapterListener = onSubjectMenuAdapterListener;
    }

}
