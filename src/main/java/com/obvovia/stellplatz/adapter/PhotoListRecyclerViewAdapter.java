/*
 * Binds a list of UrlEntry photos into RecyclerView rows. Each row shows the place name and
 * subtitle, a sized photo loaded with Glide, the update date and a like count, and can also hold a
 * native ad for non-premium users. The constructor starts loading ads into the shared nativeAds
 * list, which onBindViewHolder passes to NativeAdUtil for every row. Each ViewHolder forwards
 * photo taps to the registered ItemClickListener, gated by mCanClick. It handles like taps itself
 * by changing the UrlEntry in mData, redrawing its own row and sending the new state through
 * UrlHandler. updateData replaces the list contents in place.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.handler.UrlHandler;
import com.obvovia.stellplatz.utils.AdsManager;
import com.obvovia.stellplatz.utils.LayoutUtil;
import com.obvovia.stellplatz.utils.NativeAdUtil;
import com.obvovia.stellplatz.utils.StellplatzUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PhotoListRecyclerViewAdapter extends RecyclerView.Adapter<PhotoListRecyclerViewAdapter.ViewHolder> implements IListRecyclerViewAdapter {
    /**
     * The list given to the constructor, held by reference, so updateData clears and refills the
     * caller's list object as well.
     */
    private final List<UrlEntry> mData;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * US locale keeps the year-month-day digits and layout fixed whatever the device language is.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private ItemClickListener mClickListener;

    /**
     * Fixed for the adapter's lifetime; when true, no native ads are requested in the constructor
     * or placed during binding.
     */
    private final boolean isPremium;

    // optional: to handle click on only one item at a time
    private boolean mCanClick = true;

    // Native Ads
    private int adIntervalCount;
    /**
     * Filled asynchronously by the callback passed in the constructor, so rows bound before any ad
     * arrives see fewer or no ads; the same list object goes to every row's ad placement.
     */
    private final List<NativeAd> nativeAds = new ArrayList<>();

    // data is passed into the constructor
    public PhotoListRecyclerViewAdapter(Context context, List<UrlEntry> data,
                                         int adIntervalCount, boolean isPremium) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.adIntervalCount = adIntervalCount;
        this.isPremium = isPremium;
        // Dates show in the device zone, the zone UrlHandler parsed them in, so the server's date
        // is shown as it was sent.
        dateFormat.setTimeZone(TimeZone.getDefault());

        // Ads are requested once per adapter, and only when the user is not premium and AdsManager
        // allows native ads; nativeAds::add appends each ad the loader hands to the callback.
        if (!isPremium && AdsManager.getInstance(mContext).shouldDisplayNativeAds()) {
            NativeAdUtil.loadAd(context, nativeAds::add);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = mInflater.inflate(R.layout.image_list_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view is set again on each bind, including the like icon and count visibility,
        // because a recycled holder still shows the previous entry's values.
        UrlEntry urlEntry = mData.get(position);
        holder.stellplatzNameView.setText(urlEntry.getStellplatzName());
        holder.stellplatzAddressView.setText(StellplatzUtil.getStellplatzSubtitle(
                mContext, urlEntry.getStellplatzType(),
                urlEntry.getStellplatzCity(), urlEntry.getStellplatzCountry()));

        // Sets the photo view's dimensions from the entry's stored width and height before the
        // image load starts.
        LayoutUtil.setImageDimensions(mContext, holder.photoView,
                urlEntry.getWidth(),
                urlEntry.getHeight(), 300);

        // Shows empty_photo until the image arrives; Glide also replaces any earlier load into
        // this recycled view, so an old entry's photo does not land in this row.
        Glide.with(mContext)
                .load(urlEntry.getUrl())
                .placeholder(R.drawable.empty_photo)
                .into(holder.photoView);

        // The entry must carry a date; formatting a null date throws here.
        holder.photoDateView.setText(dateFormat.format(urlEntry.getDateUpdated()));

        holder.likeIcon.setImageResource(urlEntry.isLiked() ?
                R.drawable.ic_thumbs_up_filled :
                R.drawable.ic_thumbs_up_outline);
        holder.likeCount.setText(String.valueOf(urlEntry.getLikes()));
        // The count text is hidden at zero or below, e.g. 0 likes shows only the icon, while 1
        // like shows "1" next to it.
        if (urlEntry.getLikes() > 0) {
            holder.likeCount.setVisibility(View.VISIBLE);
        } else {
            holder.likeCount.setVisibility(View.GONE);
        }

        // Same gate as in the constructor, checked again on each bind. The cast requires the
        // adapter's Context to be an Activity, otherwise binding throws ClassCastException. The
        // row's ad container, the shared ad list, the position and the interval are handed to
        // NativeAdUtil together.
        if (!isPremium && AdsManager.getInstance(mContext).shouldDisplayNativeAds()) {
            NativeAdUtil.loadAdInList((Activity) mContext,
                    holder.adViewContainer, nativeAds,
                    position, 0, adIntervalCount);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Ads sit inside item rows rather than as separate items, so the count equals the number
        // of photo entries.
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Views are looked up once in the constructor and reused for every entry bound to this
         * holder; as an inner, non-static class it reads the adapter's mData, mClickListener and
         * mCanClick directly in onClick.
         */
        TextView stellplatzNameView;
        TextView stellplatzAddressView;
        TextView photoDateView;
        ImageView photoView;
        TextView likeCount;
        ImageView likeIcon;
        ConstraintLayout buttonLike;
        /**
         * Passed to NativeAdUtil as the place for this row's ad.
         */
        LinearLayout adViewContainer;

        ViewHolder(View itemView) {
            super(itemView);
            stellplatzNameView = itemView.findViewById(R.id.stellplatz_name);
            stellplatzAddressView = itemView.findViewById(R.id.stellplatz_address);
            photoView = itemView.findViewById(R.id.image);
            photoDateView = itemView.findViewById(R.id.image_date);
            likeCount = itemView.findViewById(R.id.text_view_like_count);
            likeIcon = itemView.findViewById(R.id.image_view_like);
            buttonLike = itemView.findViewById(R.id.like_container);
            adViewContainer = itemView.findViewById(R.id.ad_view_container);
            // Only the photo and the like area get this listener; onClick tells them apart by view
            // id.
            photoView.setOnClickListener(this);
            buttonLike.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // mCanClick is cleared before the listener runs, so further photo taps are blocked
            // until setCanClick(true) is called. A photo tap while blocked, or with no listener
            // set, falls to the like branch, and that branch's id check ignores it.
            if (mClickListener != null && mCanClick && view.getId() == R.id.image) {
                mCanClick = false;
                mClickListener.onItemClick(view, getAdapterPosition());
            } else if (view.getId() == R.id.like_container && getAdapterPosition() != RecyclerView.NO_POSITION) {
                Context context = view.getContext();
                UrlEntry urlEntry = mData.get(getAdapterPosition());
                // The state changes locally first and the row is redrawn without notifying the
                // adapter, e.g. an unliked entry with 3 likes becomes liked with 4 and the filled
                // icon, and a second tap returns it to 3.
                urlEntry.setLiked(!urlEntry.isLiked());
                if (urlEntry.isLiked()) {
                    urlEntry.setLikes(urlEntry.getLikes() + 1);
                } else {
                    urlEntry.setLikes(urlEntry.getLikes() - 1);
                }
                likeCount.setText(String.valueOf(urlEntry.getLikes()));
                if (urlEntry.getLikes() > 0) {
                    likeCount.setVisibility(View.VISIBLE);
                } else {
                    likeCount.setVisibility(View.GONE);
                }
                likeIcon.setImageResource(urlEntry.isLiked() ? R.drawable.ic_thumbs_up_filled
                        : R.drawable.ic_thumbs_up_outline);
                // The entry id, the UUID from PreferenceHandler and the new liked flag go to
                // likeImage, whose callback reports the outcome as a boolean.
                UrlHandler urlHandler = new UrlHandler();
                try {
                    String uuid = PreferenceHandler.getUuid(null, context);
                    urlHandler.likeImage(urlEntry.getId(), uuid, urlEntry.isLiked(), result -> {
                        if (!result) {
                            // likeImage calls back on its worker thread; a Toast needs the main thread
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,
                                    context.getString(R.string.something_went_wrong_please_try_again),
                                    Toast.LENGTH_SHORT).show());
                        }
                    });
                } catch (Exception e) {
                    // This catch runs on the click's main thread, so the Toast can be shown
                    // directly here, unlike in the callback above.
                    Toast.makeText(context,
                            context.getString(R.string.something_went_wrong_please_try_again),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // convenience method for getting data at click position
    public UrlEntry getItem(int position) {
        // Out-of-range positions, e.g. -1 or size(), return null instead of throwing, so callers
        // have to check the result.
        try {
            return mData.get(position);
        } catch (IndexOutOfBoundsException ex) {
            return null;
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener; null turns off the forwarding of photo taps.
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void setCanClick(boolean canClick) {
        // The only way to allow photo taps again after onClick has cleared the flag.
        this.mCanClick = canClick;
    }

    /**
     * Clears and refills the same list object, then redraws every row with notifyDataSetChanged,
     * since no per-item change information is available.
     */
    public void updateData(List<UrlEntry> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
