package com.obvovia.stellplatz.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.databinding.DetailImageListRowBinding;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.handler.UrlHandler;
import com.obvovia.stellplatz.utils.AdsManager;
import com.obvovia.stellplatz.utils.LayoutUtil;
import com.obvovia.stellplatz.utils.NativeAdUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Binds the photos of one place to rows with date and a like toggle. For users without premium,
 * the row at premiumImagesThreshold becomes a teaser that names the number of further photos and
 * offers premium, and rows can host native ads.
 */
public class DetailPhotosRecyclerViewAdapter extends RecyclerView.Adapter<DetailPhotosRecyclerViewAdapter.ViewHolder> implements IListRecyclerViewAdapter {
    private final List<UrlEntry> mData;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Used only from onBindViewHolder on the UI thread.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final String stellplatzTitle;
    private final int premiumImagesThreshold;
    private final int adIntervalCount;
    private final boolean isPremium;
    private int remainingImagesCount = 0;

    private ItemClickListener mClickListener;
    // Handles a click on only one photo at a time.
    private boolean mCanClick = true;

    private final List<NativeAd> nativeAds = new ArrayList<>();

    /**
     * The caller's list is kept by reference; updateData clears and refills it. The context must be
     * an Activity whenever ads can be shown.
     */
    public DetailPhotosRecyclerViewAdapter(Context context, List<UrlEntry> data, String stellplatzTitle,
                                           int premiumImagesThreshold, int adIntervalCount, boolean isPremium) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.stellplatzTitle = stellplatzTitle;
        this.premiumImagesThreshold = premiumImagesThreshold;
        this.adIntervalCount = adIntervalCount;
        this.isPremium = isPremium;

        if (!isPremium && AdsManager.getInstance(mContext).shouldDisplayNativeAds()) {
            // Each loaded ad is appended; the first rows may bind before any has arrived.
            NativeAdUtil.loadAd(context, nativeAds::add);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DetailImageListRowBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UrlEntry urlEntry = mData.get(position);
        DetailImageListRowBinding binding = holder.binding;

        LayoutUtil.setImageDimensions(mContext, binding.image, urlEntry.getWidth(), urlEntry.getHeight(), 300);
        Glide.with(mContext)
                .load(urlEntry.getUrl())
                .placeholder(R.drawable.empty_photo)
                .into(binding.image);

        // A date the server sent in another format is left out.
        binding.imageDate.setText(urlEntry.getDateUpdated() != null ? dateFormat.format(urlEntry.getDateUpdated()) : "");

        showLikes(binding, urlEntry);

        if (!isPremium && AdsManager.getInstance(mContext).shouldDisplayNativeAds()) {
            NativeAdUtil.loadAdInList((Activity) mContext, binding.adViewContainer, nativeAds, position, 0, adIntervalCount);
        }

        // The teaser is on the row whose 1-based position equals the threshold, and only while
        // more photos remain. Rows are recycled, so every other row hides it again.
        boolean displayPremiumContainer = !isPremium && premiumImagesThreshold == position + 1 && remainingImagesCount > 0;
        binding.premiumContainer.setVisibility(displayPremiumContainer ? View.VISIBLE : View.GONE);
        binding.fadeOutContainer.setVisibility(displayPremiumContainer ? View.VISIBLE : View.GONE);
        binding.likeContainer.setVisibility(displayPremiumContainer ? View.GONE : View.VISIBLE);
        if (displayPremiumContainer) {
            String moreImagesText = mContext.getString(R.string.premium_remaining_images_description, String.valueOf(remainingImagesCount), stellplatzTitle);
            binding.textViewMoreImagesDescription.setText(Html.fromHtml(moreImagesText));
        }
    }

    private static void showLikes(DetailImageListRowBinding binding, UrlEntry urlEntry) {
        binding.imageViewLike.setImageResource(urlEntry.isLiked() ? R.drawable.ic_thumbs_up_filled : R.drawable.ic_thumbs_up_outline);
        binding.textViewLikeCount.setText(String.valueOf(urlEntry.getLikes()));
        // A count of zero is hidden rather than shown as "0".
        binding.textViewLikeCount.setVisibility(urlEntry.getLikes() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the shown photos. remainingCount is the number of photos left out for users
     * without premium.
     */
    public void updateData(List<UrlEntry> data, int remainingCount) {
        remainingImagesCount = remainingCount;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public void setCanClick(boolean canClick) {
        this.mCanClick = canClick;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onGetPremium();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final DetailImageListRowBinding binding;

        ViewHolder(DetailImageListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The first photo tap clears mCanClick, so later taps are ignored until
            // setCanClick(true).
            binding.image.setOnClickListener(view -> {
                if (mClickListener != null && mCanClick) {
                    mCanClick = false;
                    mClickListener.onItemClick(view, getAdapterPosition());
                }
            });

            binding.buttonGetPremium.setOnClickListener(view -> {
                if (mClickListener != null) {
                    mClickListener.onGetPremium();
                }
            });

            binding.likeContainer.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Context context = view.getContext();
                UrlEntry urlEntry = mData.get(position);
                // The row changes before the request is sent; a failed request only shows a toast.
                urlEntry.setLiked(!urlEntry.isLiked());
                urlEntry.setLikes(urlEntry.getLikes() + (urlEntry.isLiked() ? 1 : -1));
                showLikes(binding, urlEntry);
                try {
                    String uuid = PreferenceHandler.getUuid(null, context);
                    new UrlHandler().likeImage(urlEntry.getId(), uuid, urlEntry.isLiked(), result -> {
                        if (!result) {
                            // likeImage calls back on its worker thread; a Toast needs the main thread
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,
                                    context.getString(R.string.something_went_wrong_please_try_again),
                                    Toast.LENGTH_SHORT).show());
                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.something_went_wrong_please_try_again),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
