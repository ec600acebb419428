/*
 * Shows a plain list of questions, one TextView per SubjectEntity holding its subject matter text,
 * with no click handling; the whole list is replaced through setList.
 */
package com.lansato.lxhmjk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.SubjectEntity;

import java.util.List;

public class WrongAdapter extends RecyclerView.Adapter<WrongAdapter.ViewHolder> {

    private List<SubjectEntity> list;

    /**
     * Kept by reference and redrawn in full; passing null empties the view because getItemCount
     * then returns 0.
     */
    public void setList(List<SubjectEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the subject matter is shown; reply and answer are not displayed here.
        holder.question_tv.setText(list.get(position).getSubjectMatter());
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView question_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.question_tv = itemView.findViewById(R.id.question_tv);
        }
    }

}
