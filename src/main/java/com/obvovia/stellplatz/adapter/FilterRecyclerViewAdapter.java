package com.obvovia.stellplatz.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovia.stellplatz.data.FilterItem;
import com.obvovia.stellplatz.data.RecyclerViewHeader;
import com.obvovia.stellplatz.databinding.RvFilterRowBinding;

import java.util.List;

/**
 * Lists the filter items with their check marks. Header items (RecyclerViewHeader) show only
 * their title and take no clicks. A rating item has no title and shows its type as stars.
 */
public class FilterRecyclerViewAdapter extends RecyclerView.Adapter<FilterRecyclerViewAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The caller's list, kept by reference; the caller toggles its items and reads it back.
     */
    private final List<FilterItem> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public FilterRecyclerViewAdapter(Context context, List<FilterItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position) instanceof RecyclerViewHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RvFilterRowBinding binding = RvFilterRowBinding.inflate(mInflater, parent, false);
        ViewHolder holder = new ViewHolder(binding);
        // The row takes the tap, so the check box only shows the state the listener sets.
        binding.cbFilter.setClickable(false);
        binding.cbFilter.setFocusable(false);
        binding.rbRating.setIsIndicator(true);
        if (viewType == TYPE_HEADER) {
            binding.cbFilter.setVisibility(View.GONE);
            binding.rbRating.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setTypeface(binding.tvTitle.getTypeface(), Typeface.BOLD);
        } else {
            binding.getRoot().setOnClickListener(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterItem item = mData.get(position);
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.binding.tvTitle.setText(item.title);
            return;
        }
        holder.binding.cbFilter.setChecked(item.checked);
        if (item.title == null) {
            // Rating items carry the number of stars as their type, "1" to "5".
            holder.binding.rbRating.setRating(Integer.parseInt(item.type));
            holder.binding.rbRating.setVisibility(View.VISIBLE);
            holder.binding.tvTitle.setVisibility(View.GONE);
        } else {
            holder.binding.tvTitle.setText(item.title);
            holder.binding.tvTitle.setVisibility(View.VISIBLE);
            holder.binding.rbRating.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<FilterItem> getData() {
        return mData;
    }

    /**
     * Unchecks every item and redraws the list.
     */
    public void clearFilters() {
        for (FilterItem item : mData) {
            item.checked = false;
        }
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final RvFilterRowBinding binding;

        ViewHolder(RvFilterRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                mClickListener.onItemClick(view, position);
            }
        }
    }
}
