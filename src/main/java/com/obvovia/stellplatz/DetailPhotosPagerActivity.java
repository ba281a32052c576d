/*
 * Shows a list of photo URL entries full screen in a ViewPager, one zoomable PhotoView per page
 * loaded with Glide. The list and the starting page come from the intent extras "urlList" and
 * "position". The toolbar subtitle shows the updated date of the current photo, set once for the
 * starting page and again on each page change.
 */
package com.obvovia.stellplatz;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.obvovia.stellplatz.data.UrlEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailPhotosPagerActivity extends AppCompatActivity {
    /**
     * Locale.ENGLISH keeps the yyyy-MM-dd subtitle digits the same whatever the device locale is.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private List<UrlEntry> mUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_photos_pager);

        // Add toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Set "up" button in toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Get extras from intent.
        mUrlList = (ArrayList) getIntent().getSerializableExtra("urlList");
        // Defaults to the first page when no position is passed.
        int position = getIntent().getIntExtra("position", 0);

        // Add adapter and add listener for scrolling (update the date at the top).
        ViewPager pager = findViewById(R.id.pager);
        ImageAdapter pagerAdapter = new ImageAdapter(this);
        // The adapter is only attached when the list is non-empty, which keeps getCount and the
        // subtitle lookups from running on a null list.
        if (pager != null && mUrlList != null && mUrlList.size() > 0) {
            pager.setAdapter(pagerAdapter);
            // Passing false jumps straight to the tapped photo instead of scrolling through the
            // pages before it.
            pager.setCurrentItem(position, false);
            getSupportActionBar().setSubtitle(dateFormat.format(mUrlList.get(position).getDateUpdated()));
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                @Override
                public void onPageSelected(int position) {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setSubtitle(dateFormat.format(mUrlList.get(position).getDateUpdated()));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) { }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Return to list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ImageAdapter extends PagerAdapter {
        private final LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mUrlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Each page is inflated anew, and Glide shows the empty_photo placeholder until the
            // image has loaded.
            View imageLayout = inflater.inflate(R.layout.detail_photos_pager, view, false);
            PhotoView imageView = imageLayout.findViewById(R.id.iv_photo);
            Glide.with(DetailPhotosPagerActivity.this)
                    .load(mUrlList.get(position).getUrl())
                    .placeholder(R.drawable.empty_photo)
                    .into(imageView);
            // The inflated layout is both added to the container and returned as the page key,
            // which isViewFromObject and destroyItem rely on.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Equality holds because the key returned by instantiateItem is the page view itself.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
