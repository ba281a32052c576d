package com.obvovia.stellplatz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.obvovia.stellplatz.utils.LayoutUtil;

import java.util.List;

/**
 * Grid of facility symbols. symbols and descriptions run in step: index i of both is the same
 * facility. Each item view carries its description as its tag, which the grid's click listener
 * shows.
 */
public class FactsImageAdapter extends BaseAdapter {
    /**
     * Height of one symbol in dp.
     */
    private static final int SYMBOL_SIZE_DP = 40;

    private final Context mContext;
    private final List<Integer> mSymbols;
    private final List<String> mDescriptions;

    public FactsImageAdapter(Context context, List<Integer> symbols, List<String> descriptions) {
        this.mContext = context;
        this.mSymbols = symbols;
        this.mDescriptions = descriptions;
    }

    @Override
    public int getCount() {
        return mSymbols.size();
    }

    @Override
    public Object getItem(int position) {
        return mSymbols.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtil.dpToPixel(mContext, SYMBOL_SIZE_DP)));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(mSymbols.get(position));
        // The tag must stay the description String; the click listener casts it for the toast.
        imageView.setTag(mDescriptions.get(position));
        imageView.setContentDescription(mDescriptions.get(position));
        return imageView;
    }
}
