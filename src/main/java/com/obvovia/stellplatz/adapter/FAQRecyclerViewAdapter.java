/*
 * Binds a caller-owned list of FAQItems to a RecyclerView and appends one footer row after them,
 * so positions 0 to size-1 are questions and position size is the footer. The expanded state lives
 * in each FAQItem: a tap on a question flips it and redraws that row in place, and every bind
 * reapplies it, so a recycled row never shows another item's state. Footer taps go to whatever
 * listener setContactUsListener last stored, read at tap time.
 */
package com.obvovia.stellplatz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovia.stellplatz.data.FAQItem;
import com.obvovia.stellplatz.databinding.FaqListFooterBinding;
import com.obvovia.stellplatz.databinding.FaqListItemBinding;

import java.util.List;

/**
 * The FAQ: one row per question, whose answer opens and closes on a tap, and after them one footer
 * row that reports a tap to the ContactUsListener. The category title is shown above the first
 * item of each category.
 */
public class FAQRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two values only need to differ; getItemViewType produces them and onCreateViewHolder
     * compares against them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * The caller's list, kept by reference; the caller refills it and then calls
     * notifyDataSetChanged.
     */
    private final List<FAQItem> mData;
    private final LayoutInflater mInflater;
    /**
     * Null until setContactUsListener is called; footer taps before then do nothing.
     */
    private ContactUsListener mContactUsListener;

    public FAQRecyclerViewAdapter(Context context, List<FAQItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, positions 0 to 2 are items and 3 is the footer; an empty list gives
        // only the footer, at position 0.
        return position == mData.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(FaqListFooterBinding.inflate(mInflater, parent, false));
        }
        return new ItemViewHolder(FaqListItemBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data, so binding them does nothing.
        if (holder instanceof ItemViewHolder) {
            FaqListItemBinding binding = ((ItemViewHolder) holder).binding;
            FAQItem item = mData.get(position);
            binding.textViewSectionName.setText(item.getHeader());
            // GONE must be set explicitly, since a recycled row may still show the header of the
            // item it held before.
            binding.textViewSectionName.setVisibility(item.isFirstItemInList() ? View.VISIBLE : View.GONE);
            binding.textViewQuestion.setText(item.getQuestion());
            binding.textViewAnswer.setText(item.getAnswer());
            // Uses the same helper as the tap handler, so binding and tapping give the same look
            // for one state.
            showAnswer(binding, item.isExpanded());
        }
    }

    /**
     * The items plus the footer row.
     */
    @Override
    public int getItemCount() {
        // Never below one, so the footer shows even with no questions.
        return mData.size() + 1;
    }

    public void setContactUsListener(ContactUsListener contactUsListener) {
        this.mContactUsListener = contactUsListener;
    }

    private static void showAnswer(FaqListItemBinding binding, boolean expanded) {
        binding.itemContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The arrow points up while the answer is open.
        binding.imageViewArrow.setRotation(expanded ? 180 : 0);
    }

    public interface ContactUsListener {
        void contactUsClicked();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        final FaqListItemBinding binding;

        ItemViewHolder(FaqListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.headerContainer.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // A holder that is being removed or rebound mid-update has no position, and
                // reading mData at NO_POSITION would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                FAQItem item = mData.get(position);
                // Flipping the item rather than only the view keeps the new state when this row
                // scrolls away and is rebound; no notify call is needed because the views are
                // updated directly below.
                item.setExpanded(!item.isExpanded());
                showAnswer(binding, item.isExpanded());
            });
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(FaqListFooterBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(view -> {
                if (mContactUsListener != null) {
                    mContactUsListener.contactUsClicked();
                }
            });
        }
    }
}
