/*
 * Adapts a list of Stellplatz places to list rows using the view-holder pattern. getView inflates
 * the given layout only when there is no view to recycle, caches its child views in the view's
 * tag, then fills in the name, type and city (optionally prefixed by the update date), a favorite
 * heart, the rating and the rating count. setData swaps the content through ArrayAdapter's clear
 * and addAll, which change the same list that getView reads through mStellplatzList. Favorite taps
 * go to the public listener field, which is looked up at click time.
 */
package com.obvovia.stellplatz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.utils.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class StellplatzEntryAdapter extends ArrayAdapter<Stellplatz> {
    private final List<Stellplatz> mStellplatzList;
    private final int mLayoutResourceId;
    private final Context mContext;
    /**
     * Public and settable at any time; the click handler reads it when the heart is tapped, so a
     * listener set after rows are drawn still gets the clicks.
     */
    public OnFavoriteClickListener listener;
    /**
     * English locale keeps the digits and the year-month-day order fixed regardless of the device
     * language; the time zone is the device default.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private boolean mShowDate;

    public StellplatzEntryAdapter(Context mContext, int layoutResourceId,
                                  List<Stellplatz> stellplatzList, boolean showDate) {
        super(mContext, layoutResourceId, stellplatzList);
        mLayoutResourceId = layoutResourceId;
        this.mContext = mContext;
        mStellplatzList = stellplatzList;
        mShowDate = showDate;
    }

    /**
     * showDate is set before clear, so the redraw that ArrayAdapter triggers already uses the new
     * setting; null data leaves the list empty.
     */
    public void setData(List<Stellplatz> data, boolean showDate) {
        mShowDate = showDate;
        clear();
        if (data != null) {
            addAll(data);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final StellplatzEntryHolder entryHolder;
        if (vi == null) {
            // The cast requires an Activity Context; any other Context throws ClassCastException
            // on the first inflation.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            vi = inflater.inflate(mLayoutResourceId, parent, false);
            entryHolder = new StellplatzEntryHolder();
            entryHolder.imageView = vi.findViewById(R.id.stellplatz_entry_icon);
            entryHolder.nameView = vi.findViewById(R.id.stellplatz_entry_name);
            entryHolder.addressView = vi.findViewById(R.id.stellplatz_entry_address);
            entryHolder.favoriteView = vi.findViewById(R.id.stellplatz_entry_favorite);
            entryHolder.ratingBarView = vi.findViewById(R.id.stellplatz_entry_ratingbar);
            entryHolder.ratingCountView = vi.findViewById(R.id.stellplatz_entry_rating_count);
            // The holder is stored in the tag, so recycled views skip the findViewById lookups.
            vi.setTag(entryHolder);
        } else {
            entryHolder = (StellplatzEntryHolder) vi.getTag();
        }

        Stellplatz sp = mStellplatzList.get(position);
        // Names may contain HTML markup, which StringUtil.fromHtml renders.
        entryHolder.nameView.setText(StringUtil.fromHtml(sp.getName()));

        String addressLine = sp.getTypeName(mContext) + ", " + sp.getCity();
        if (mShowDate) {
            // With showDate set, the line reads date, type name, city; a null update date throws
            // here.
            addressLine = dateFormat.format(sp.getDateUpdated()) + ", " + addressLine;
        }
        entryHolder.addressView.setText(addressLine);
        entryHolder.imageView.setImageResource(R.drawable.pin_red);
        if (sp.isFavorite()) {
            entryHolder.favoriteView.setImageResource(R.drawable.ic_favorite_filled_24dp);
        } else {
            entryHolder.favoriteView.setImageResource(R.drawable.ic_favorite_border_24dp);
        }
        // The position travels on the icon's tag, so the listener can find the entry from the icon
        // alone; it is written on every bind because the view is recycled.
        entryHolder.favoriteView.setTag(position);

        entryHolder.ratingBarView.setRating(sp.getRating());
        // Locale.ENGLISH keeps the count in ASCII digits, e.g. 12 ratings show as (12).
        entryHolder.ratingCountView.setText(String.format(Locale.ENGLISH, "(%d)", sp.getRatingCount()));

        // A new click listener is set on every bind and replaces the one from the entry previously
        // shown in this row.
        entryHolder.favoriteView.setOnClickListener(v -> {
            OnFavoriteClickListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onFavoriteClick(entryHolder.favoriteView);
            }
        });
        return vi;
    }

    private static class StellplatzEntryHolder {
        ImageView imageView;
        TextView nameView;
        TextView addressView;
        ImageView favoriteView;
        RatingBar ratingBarView;
        TextView ratingCountView;
    }

    public interface OnFavoriteClickListener {
        void onFavoriteClick(ImageView icon);
    }
}
