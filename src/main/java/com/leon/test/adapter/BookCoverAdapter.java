/*
 * Binds server cover materials into a list and keeps the index of one chosen row, which gets a
 * blue background. A tap moves the choice and redraws only the old and new rows. setList swaps the
 * data and clears the choice, and getSelectedCover turns the index into a url.
 */
package com.leon.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansato.lxhmjk.R;
import com.leon.test.model.Material;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover pictures to choose from; a tap chooses one and frames it.
 */
public class BookCoverAdapter extends RecyclerView.Adapter<BookCoverAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setList; setList stores the caller's list itself.
     */
    private List<Material> list = new ArrayList<>();
    /**
     * -1 means nothing is chosen; otherwise this is an index into list.
     */
    private int selected = -1;

    public BookCoverAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Material> list) {
        this.list = list;
        // Cleared because the old index could point past the new list or at a different material.
        selected = -1;
        notifyDataSetChanged();
    }

    /**
     * Url of the chosen cover, or null when none is chosen.
     */
    public String getSelectedCover() {
        return selected < 0 ? null : list.get(selected).getCover_url();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Material material = list.get(position);
        x.image().bind(holder.coverIv, material.getCover_url());
        holder.nameTv.setText(material.getName());
        holder.itemView.setBackgroundColor(position == selected
                ? context.getResources().getColor(R.color.blue) : Color.TRANSPARENT);
        // The position is read from the holder at tap time rather than from the bound position, so
        // it stays right after rows shift. Example: with row 4 chosen, a tap on row 2 sets
        // selected to 2, and rows 4 and 2 rebind, so row 4 turns transparent.
        holder.itemView.setOnClickListener(v -> {
            int old = selected;
            selected = holder.getAdapterPosition();
            // On the first tap there is no old row to redraw.
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(selected);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverIv;
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.cover_iv);
            nameTv = itemView.findViewById(R.id.cover_name_tv);
        }
    }
}
