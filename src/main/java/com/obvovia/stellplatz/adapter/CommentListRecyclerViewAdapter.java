/*
 * Shows comments, each with the name and subtitle of its campsite, in a RecyclerView below a
 * single header row. Adapter position 0 is always the header and position p shows mData entry p-1,
 * so getItemCount, onBindViewHolder and getItem all shift by one. Non-premium users get native ads
 * loaded once in the constructor and placed per row through NativeAdUtil. The like control updates
 * the entry at once, then reports it through CommentHandler. Row clicks and long clicks go to one
 * ItemClickListener, gated by mCanClick, which each handled click turns off until
 * setCanClick(true) is called.
 */
package com.obvovia.stellplatz.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.handler.CommentHandler;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.AdsManager;
import com.obvovia.stellplatz.utils.NativeAdUtil;
import com.obvovia.stellplatz.utils.StellplatzUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The Context must be an Activity, because onBindViewHolder casts it for ad loading.
 */
public class CommentListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IListRecyclerViewAdapter {

    /**
     * The view types returned by getItemViewType; TYPE_ITEM is also passed to NativeAdUtil as an
     * argument.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private final List<CommentEntry> mData;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private ItemClickListener mClickListener;
    /**
     * Shared by all item holders: a handled click or long click sets it to false, and it stays
     * false until setCanClick(true), so any tap before then is ignored.
     */
    private boolean mCanClick = true;
    private boolean isPremium;
    private final int adIntervalCount;
    /**
     * Filled asynchronously by the loader callback from the constructor, so it may be empty when
     * the first rows are bound.
     */
    private final List<NativeAd> nativeAds = new ArrayList<>();

    // data is passed into the constructor
    public CommentListRecyclerViewAdapter(Context context, List<CommentEntry> data, int adIntervalCount, boolean isPremium) {
        // The caller's list is kept, not copied, so the clear and addAll in updateData act on that
        // same list.
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.adIntervalCount = adIntervalCount;
        this.isPremium = isPremium;
        // Times show in the device zone, the zone CommentHandler parsed them in, so the server's
        // time is shown as it was sent.
        dateTimeFormat.setTimeZone(TimeZone.getDefault());

        if (!isPremium && AdsManager.getInstance(context).shouldDisplayNativeAds()) {
            NativeAdUtil.loadAd(context, nativeAds::add);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows use their own layout; every other type uses comment_list_row.
        if (viewType == TYPE_HEADER) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_header, parent, false);
            return new HeaderViewHolder(header);
        }

        View item = mInflater.inflate(R.layout.comment_list_row, parent, false);
        return new ItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text is made INVISIBLE, so it keeps its space, when the count is 1 (no
        // comments), and VISIBLE otherwise.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).headerTextView.setVisibility(getItemCount() <= 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Item rows start at position 1 and read the entry one lower, so position 3 shows
            // mData.get(2).
            if (position > 0) {
                CommentEntry commentEntry = mData.get(position - 1);
                itemHolder.stellplatzNameView.setText(commentEntry.getStellplatzName());
                itemHolder.stellplatzAddressView.setText(StellplatzUtil.getStellplatzSubtitle(mContext, commentEntry.getStellplatzType(), commentEntry.getStellplatzCity(),
                        commentEntry.getStellplatzCountry()));
                itemHolder.commentNameView.setText(commentEntry.getName());
                itemHolder.commentTimeView.setText(dateTimeFormat.format(commentEntry.getDateUpdated()));
                itemHolder.commentTextView.setText(commentEntry.getComment());
                itemHolder.feeTextView.setText(commentEntry.getFee());
                // A null fee hides the fee layout; every field is set again on each bind because
                // holders are recycled.
                itemHolder.feeLayout.setVisibility(commentEntry.getFee() != null ? View.VISIBLE : View.GONE);
                itemHolder.ratingView.setRating(commentEntry.getRating());
                itemHolder.ratingView.setVisibility(commentEntry.getRating() > 0 ? View.VISIBLE : View.GONE);
                itemHolder.likeCount.setText(String.valueOf(commentEntry.getLikes()));
                itemHolder.likeIcon.setImageResource(commentEntry.isLiked() ? R.drawable.ic_thumbs_up_filled : R.drawable.ic_thumbs_up_outline);

                // With zero likes the count is hidden and only the icon shows.
                if (commentEntry.getLikes() == 0) {
                    itemHolder.likeCount.setVisibility(View.GONE);
                } else {
                    itemHolder.likeCount.setVisibility(View.VISIBLE);
                }

                // Set on each bind so the lambda captures this position's entry and holder, not
                // those of an earlier bind.
                itemHolder.likeButton.setOnClickListener(view -> {
                    // The entry and the row change before the request is sent: liked with 5 likes,
                    // a tap sets not liked, 4 likes and the outline icon, then sends liked=false.
                    commentEntry.setLiked(!commentEntry.isLiked());

                    if (commentEntry.isLiked()) {
                        commentEntry.setLikes(commentEntry.getLikes() + 1);
                    } else {
                        commentEntry.setLikes(commentEntry.getLikes() - 1);
                    }
                    itemHolder.likeCount.setText(String.valueOf(commentEntry.getLikes()));
                    if (commentEntry.getLikes() > 0) {
                        itemHolder.likeCount.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.likeCount.setVisibility(View.GONE);
                    }
                    itemHolder.likeIcon.setImageResource(commentEntry.isLiked() ? R.drawable.ic_thumbs_up_filled : R.drawable.ic_thumbs_up_outline);

                    CommentHandler commentHandler = new CommentHandler();

                    try {
                        // Exceptions thrown by getUuid or likeComment before it returns reach the
                        // catch, which runs on the main thread and shows its Toast directly.
                        String uuid = PreferenceHandler.getUuid(null, this.mContext);
                        commentHandler.likeComment(commentEntry.getId(), uuid, commentEntry.isLiked(), (success) -> {
                            if (!success) {
                                // likeComment calls back on its worker thread; a Toast needs the main thread
                                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this.mContext, this.mContext.getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show());
                            }
                        });
                    } catch (Exception e) {
                        Toast.makeText(this.mContext, this.mContext.getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show();
                    }
                });

                // Here the position counts the header, and TYPE_ITEM (1) is passed as the fifth
                // argument; which rows get an ad is decided inside NativeAdUtil.
                if (!isPremium && AdsManager.getInstance(mContext).shouldDisplayNativeAds()) {
                    NativeAdUtil.loadAdInList((Activity) mContext, itemHolder.adViewContainer, nativeAds, position, TYPE_ITEM, adIntervalCount);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // One more than the data size, so an empty list still shows the header.
        return mData.size() + 1; // +1 for header item
    }

    // convenience method for getting data at click position
    public CommentEntry getItem(int position) {
        // Position 0 (the header) and positions past the data throw inside get and come back as
        // null, so callers must check for null. Positions from ItemClickListener can be passed
        // here unchanged.
        try {
            return mData.get(position - 1);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is held; a new call replaces the old one, and null makes row clicks do
        // nothing.
        this.mClickListener = itemClickListener;
    }

    /**
     * Both methods receive adapter positions that include the header, so use getItem or subtract
     * one to reach the entry.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public void setCanClick(boolean canClick) {
        // Must be called with true after a click is handled, or every later tap and long tap is
        // ignored.
        this.mCanClick = canClick;
    }

    public void updateData(List<CommentEntry> data) {
        // The held list is emptied before copying, so a null argument throws from addAll and
        // leaves the list empty; notifyDataSetChanged then rebinds every row, header included.
        this.mData.clear();
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Holds the header's text view, looked up once when the header row is created.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTextView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.headerText);
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView stellplatzNameView, stellplatzAddressView, commentNameView, commentTimeView, commentTextView, feeTextView, likeCount;
        LinearLayout feeLayout, adViewContainer;
        RatingBar ratingView;
        ConstraintLayout likeButton;
        ImageView likeIcon;

        /**
         * The holder itself handles click and long click on the whole row; the like control gets
         * its own listener in onBindViewHolder.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            stellplatzNameView = itemView.findViewById(R.id.stellplatz_name);
            stellplatzAddressView = itemView.findViewById(R.id.stellplatz_address);
            commentNameView = itemView.findViewById(R.id.comment_name);
            commentTimeView = itemView.findViewById(R.id.comment_time);
            commentTextView = itemView.findViewById(R.id.comment);
            feeTextView = itemView.findViewById(R.id.fee);
            feeLayout = itemView.findViewById(R.id.fee_layout);
            ratingView = itemView.findViewById(R.id.ratingbar);
            likeCount = itemView.findViewById(R.id.text_view_like_count);
            likeIcon = itemView.findViewById(R.id.image_view_like);
            likeButton = itemView.findViewById(R.id.like_container);
            adViewContainer = itemView.findViewById(R.id.ad_view_container);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        // handles click events
        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending;
            // getItem turns that into null.
            if (mClickListener != null && mCanClick) {
                // Cleared before calling out, so a second tap while the listener is still working
                // is dropped.
                mCanClick = false;
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mClickListener != null && mCanClick) {
                mCanClick = false;
                mClickListener.onItemLongClick(view, getAdapterPosition());
            }
            // Returns true even when the click is ignored, so a long press never also fires
            // onClick.
            return true;
        }
    }
}
