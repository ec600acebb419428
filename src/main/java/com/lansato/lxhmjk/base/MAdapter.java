/*
 * Base RecyclerView adapter over a list held by reference. setData swaps the list and refreshes
 * everything, and getItemCount treats a null list as empty. Holders are inner classes, so they
 * inflate their own layout with the adapter's context and the attached RecyclerView as parent.
 * When the view has no layout manager on attach, a vertical LinearLayoutManager is installed.
 */
package com.lansato.lxhmjk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of items; holders inflate their own layout and bind by position.
 */
public abstract class MAdapter<T> extends RecyclerView.Adapter<MAdapter<T>.ViewHolder> {

    private final Context context;
    /**
     * Set only while attached; holders use it as the inflate parent.
     */
    private RecyclerView recyclerView;
    private List<T> data;

    public MAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Stores the caller's list itself, so changing it later needs another notify call to show up.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Throws if setData has not been called, because data is still null.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items, so the view shows nothing before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindView(position);
    }

    /**
     * The layout manager used when the RecyclerView has none yet.
     */
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Subclasses override this to get a grid or horizontal layout; it is used only when none
        // is set.
        return new LinearLayoutManager(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(generateDefaultLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(int layoutId) {
            // Inflated with attachToRoot false: the RecyclerView supplies layout params but adds
            // the view itself.
            super(LayoutInflater.from(context).inflate(layoutId, recyclerView, false));
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        public abstract void onBindView(int position);
    }
}
