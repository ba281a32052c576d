/*
 * Binds each CommentEntry of one campsite to a row of a ListView-style list, reusing inflated rows
 * through a holder stored as the view's tag. For non-premium users the constructor starts loading
 * native ads into nativeAds, and getView hands that list to NativeAdUtil for each row. setData
 * replaces the entries and records how many more reviews exist than the list holds. getView uses
 * that count to turn the row at the premium threshold into a blurred teaser with an upgrade
 * button. Tapping a row's like control updates the entry and the row at once, then reports the new
 * state through CommentHandler.
 */
package com.obvovia.stellplatz.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.obvovia.stellplatz.DetailActivity;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.handler.CommentHandler;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.AdsManager;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;
import com.obvovia.stellplatz.utils.NativeAdUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The Context must be an Activity, because getView casts it to get an inflater, and a
 * DetailActivity for the upgrade button's paywall call.
 */
public class CommentEntryAdapter extends ArrayAdapter<CommentEntry> {
    private final int mLayoutResourceId;
    /**
     * The same list goes to the super constructor, and ArrayAdapter keeps it, so the clear() and
     * addAll() in setData change what getView reads here by position.
     */
    private final List<CommentEntry> mCommentList;
    private final Context mContext;
    /**
     * Shows update times as year-month-day with a 24-hour clock; Locale.US keeps the digits ASCII
     * whatever the device language is.
     */
    private final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private String stellplatzTitle = "";
    /**
     * The 1-based row number that gets the teaser; the default of 10 is always overwritten by the
     * constructor.
     */
    private int premiumReviewsThreshold = 10;
    /**
     * The number of reviews not in the list, set only by setData; the teaser shows only while it
     * is above zero, so it stays hidden until setData is called.
     */
    private int remainingReviewsCount = 0;
    private int adIntervalCount = 20;
    private boolean isPremium = false;
    /**
     * Filled asynchronously by the loader callback from the constructor, so it may still be empty,
     * or grow, while rows are being bound.
     */
    private final List<NativeAd> nativeAds = new ArrayList<>();

    public CommentEntryAdapter(Context context, int resource, List<CommentEntry> objects, String stellplatzTitle, int premiumReviewsThreshold, int adIntervalCount, boolean isPremium) {
        super(context, resource, objects);
        this.mLayoutResourceId = resource;
        this.mContext = context;
        this.mCommentList = objects;
        this.premiumReviewsThreshold = premiumReviewsThreshold;
        this.stellplatzTitle = stellplatzTitle;
        this.adIntervalCount = adIntervalCount;
        this.isPremium = isPremium;
        // Times show in the device zone, the zone CommentHandler parsed them in, so the server's
        // time is shown as it was sent.
        dateTimeFormat.setTimeZone(TimeZone.getDefault());

        // Ads are requested only here, once per adapter; rows bound before the callback adds an ad
        // are bound against an empty list.
        if (!isPremium && AdsManager.getInstance(context).shouldDisplayNativeAds()) {
            NativeAdUtil.loadAd(context, nativeAds::add);
        }
    }

    public void setData(List<CommentEntry> data, int remainingReviewsCount) {
        // clear() runs first and the count is set even when data is null, in which case the list
        // is left empty.
        clear();
        this.remainingReviewsCount = remainingReviewsCount;
        if (data != null) {
            super.addAll(data);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentEntryHolder holder;

        // With no row to recycle, the layout is inflated and its child views are looked up once
        // and cached in the tag; recycled rows skip every findViewById.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(mLayoutResourceId, parent, false);

            holder = new CommentEntryHolder();

            holder.commentNameView = convertView.findViewById(R.id.comment_name);
            holder.commentTimeView = convertView.findViewById(R.id.comment_time);
            holder.ratingView = convertView.findViewById(R.id.ratingbar);
            holder.commentTextView = convertView.findViewById(R.id.comment);
            holder.feeTextView = convertView.findViewById(R.id.fee);
            holder.feeLayout = convertView.findViewById(R.id.fee_layout);
            holder.editButton = convertView.findViewById(R.id.edit_button);
            holder.adViewContainer = convertView.findViewById(R.id.ad_view_container);
            holder.premiumContainer = convertView.findViewById(R.id.premium_container);
            holder.moreReviewsDescription = convertView.findViewById(R.id.text_view_more_reviews_description);
            holder.buttonGetPremium = convertView.findViewById(R.id.button_get_premium);
            holder.likeCount = convertView.findViewById(R.id.text_view_like_count);
            holder.likeIcon = convertView.findViewById(R.id.image_view_like);
            holder.likeButton = convertView.findViewById(R.id.like_container);

            convertView.setTag(holder);
        } else {
            holder = (CommentEntryHolder) convertView.getTag();
        }

        // Every value below is set in both branches, because a recycled row still carries the
        // state of the entry it showed last.
        CommentEntry commentEntry = mCommentList.get(position);
        holder.commentNameView.setText(commentEntry.getName());
        holder.commentTimeView.setText(dateTimeFormat.format(commentEntry.getDateUpdated()));
        holder.likeCount.setText(String.valueOf(commentEntry.getLikes()));
        holder.likeIcon.setImageResource(commentEntry.isLiked() ? R.drawable.ic_thumbs_up_filled : R.drawable.ic_thumbs_up_outline);

        // With zero likes the count is hidden and only the thumb icon shows.
        if (commentEntry.getLikes() == 0) {
            holder.likeCount.setVisibility(View.GONE);
        } else {
            holder.likeCount.setVisibility(View.VISIBLE);
        }

        // Logs the click, then opens the paywall, both with the same source key.
        holder.buttonGetPremium.setOnClickListener(view -> {
            FirebaseAnalyticsManager.getInstance(this.getContext()).logUnlockWithPremiumClick("camp_comments_limit");
            ((DetailActivity) this.getContext()).showPaywall("camp_comments_limit");
        });

        // The listener is replaced on every bind, so it captures this row's entry rather than the
        // one the recycled view showed before.
        holder.likeButton.setOnClickListener(view -> {
            // The entry and the row change before the request is sent: with 3 likes and not liked,
            // a tap sets liked, 4 likes and the filled icon, then sends liked=true.
            commentEntry.setLiked(!commentEntry.isLiked());

            if (commentEntry.isLiked()) {
                commentEntry.setLikes(commentEntry.getLikes() + 1);
            } else {
                commentEntry.setLikes(commentEntry.getLikes() - 1);
            }
            holder.likeCount.setText(String.valueOf(commentEntry.getLikes()));
            if (commentEntry.getLikes() > 0) {
                holder.likeCount.setVisibility(View.VISIBLE);
            } else {
                holder.likeCount.setVisibility(View.GONE);
            }
            holder.likeIcon.setImageResource(commentEntry.isLiked() ? R.drawable.ic_thumbs_up_filled : R.drawable.ic_thumbs_up_outline);

            CommentHandler commentHandler = new CommentHandler();

            try {
                // Exceptions thrown while fetching the id or starting the request land in the
                // catch below, which runs on the main thread and can show its Toast directly.
                String uuid = PreferenceHandler.getUuid(null, this.getContext());
                commentHandler.likeComment(commentEntry.getId(), uuid, commentEntry.isLiked(), (success) -> {
                    if (!success) {
                        // likeComment calls back on its worker thread; a Toast needs the main thread
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this.getContext(), this.getContext().getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show());
                    }
                });
            } catch (Exception e) {
                Toast.makeText(this.getContext(), this.getContext().getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
        // A rating of 0 or less hides the bar, so unrated comments show no empty stars.
        if (commentEntry.getRating() > 0) {
            holder.ratingView.setVisibility(View.VISIBLE);
            holder.ratingView.setRating(commentEntry.getRating());
        } else {
            holder.ratingView.setVisibility(View.GONE);
        }
        holder.commentTextView.setText(commentEntry.getComment());
        // A null fee hides the whole fee layout; any non-null string, even an empty one, shows it.
        if (commentEntry.getFee() != null) {
            holder.feeLayout.setVisibility(View.VISIBLE);
            holder.feeTextView.setText(commentEntry.getFee());
        } else {
            holder.feeLayout.setVisibility(View.GONE);
        }
        if (commentEntry.isEditable()) {
            // The row position is stored on the button at each bind, since the button is reused
            // across rows.
            holder.editButton.setTag(position);
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        // Passes the shared ad list, this position, 0 and adIntervalCount; which rows get an ad is
        // decided inside NativeAdUtil.
        if (!isPremium && AdsManager.getInstance(mContext).shouldDisplayNativeAds()) {
            NativeAdUtil.loadAdInList((Activity) mContext, holder.adViewContainer, nativeAds, position, 0, adIntervalCount);
        }
        // Only the row whose 1-based index equals the threshold gets the teaser. With a threshold
        // of 10 that is position 9, and only for a non-premium user after setData reported
        // remaining reviews.
        boolean displayPremiumContainer = !isPremium && premiumReviewsThreshold == position + 1 && remainingReviewsCount > 0;
        holder.premiumContainer.setVisibility(displayPremiumContainer ? View.VISIBLE : View.GONE);
        if (displayPremiumContainer) {
            // The string resource is filled with the remaining count and the campsite title, then
            // parsed as HTML so its markup renders.
            String moreReviewsText = mContext.getString(R.string.premium_remaining_reviews_description, String.valueOf(remainingReviewsCount), stellplatzTitle);
            holder.moreReviewsDescription.setText(Html.fromHtml(moreReviewsText));
            // BlurMaskFilter is not drawn under hardware acceleration, so the view is switched to
            // a software layer before the filter is set.
            holder.commentTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The radius is a third of the text size, so 42px text gives a 14px blur.
            float blurRadius = holder.commentTextView.getTextSize() / 3;
            BlurMaskFilter filter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
            holder.commentTextView.getPaint().setMaskFilter(filter);
            holder.feeTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            float feeBlurRadius = holder.feeTextView.getTextSize() / 3;
            BlurMaskFilter feeFilter = new BlurMaskFilter(feeBlurRadius, BlurMaskFilter.Blur.NORMAL);
            holder.feeTextView.getPaint().setMaskFilter(feeFilter);
            // The teaser row has no like control.
            holder.likeButton.setVisibility(View.GONE);
        } else {
            // A plain MaskFilter replaces any blur this recycled row got while it was the teaser
            // row, and the like control is shown again.
            holder.commentTextView.getPaint().setMaskFilter(new MaskFilter());
            holder.feeTextView.getPaint().setMaskFilter(new MaskFilter());
            holder.likeButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches a row's child views so that each inflated row looks them up only once.
     */
    private static class CommentEntryHolder {
        TextView commentNameView, commentTimeView, commentTextView, feeTextView, moreReviewsDescription, likeCount;
        RatingBar ratingView;
        Button editButton;
        LinearLayout feeLayout, adViewContainer, premiumContainer, buttonGetPremium;
        ConstraintLayout likeButton;
        ImageView likeIcon;

    }
}
