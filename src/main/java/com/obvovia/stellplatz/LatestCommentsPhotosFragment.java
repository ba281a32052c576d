/*
 * Hosts the latest-comments and latest-photos lists as two swipeable tabs with icon-only tab
 * labels and a title text that follows the page. onCreateView only inflates the layout, and
 * setupView, run on each resume, syncs the title and builds the pager. The pager is built only
 * when the view holds a tab layout other than the one stored in tabLayout.
 * mTitlePageChangeListener writes the title for pages 0 and 1, and ViewPagerAdapter keeps the
 * pages in the order added and maps each position to an icon.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LatestCommentsPhotosFragment extends Fragment {

    public static final int REQUEST_CODE_DETAIL_ACTIVITY = 1;
    private Activity mActivity;
    private TextView tabTextViewTitle;
    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_latest_comments_photos, container, false);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        if (context instanceof Activity){
            mActivity=(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            setupView(getView());
        }
    }

    private void setupView(View view) {
        tabTextViewTitle = view.findViewById(R.id.text_view_tab_title);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // The title follows the page that is showing.
        mTitlePageChangeListener.onPageSelected(viewPager.getCurrentItem());

        // Resume runs repeatedly, so this guard keeps the pager and adapter from being built more
        // than once for the same view.
        if (tabLayout != view.findViewById(R.id.tab_layout)) {

            // The child fragment manager makes the pages belong to this fragment rather than the
            // activity.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            // The order added fixes the positions: 0 is comments and 1 is photos, matching the
            // title switch and the icon array.
            adapter.addFragment(new LatestCommentsFragment());
            adapter.addFragment(new LatestPhotosFragment());
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(mTitlePageChangeListener);

            tabLayout = view.findViewById(R.id.tab_layout);

            tabLayout.setupWithViewPager(viewPager);
        }
    }

    ViewPager.OnPageChangeListener mTitlePageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Any position other than 0 or 1 leaves the title text unchanged.
            switch (position) {
                case 0:
                    tabTextViewTitle.setText(R.string.latest_comments);
                    break;
                case 1:
                    tabTextViewTitle.setText(R.string.latest_photos);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };



    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mList = new ArrayList<>();
        /**
         * Icons are indexed by page position, so there must be one per added fragment or
         * getPageTitle would throw ArrayIndexOutOfBoundsException.
         */
        private final int[] imageResId = {
                R.drawable.ic_comment_white_18dp,
                R.drawable.ic_photo_white_18dp
        };

        ViewPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page reaches RESUMED, so a child's onResume runs
            // when its tab becomes current.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        void addFragment(Fragment fragment) {

            mList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Add Image icon to tab
            Drawable image = ContextCompat.getDrawable(getContext(), imageResId[position]);
            if (image != null) {
                image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            }

            // Replace blank spaces with image icon
            SpannableString sb = new SpannableString(" ");
            // The span covers the single space, so the tab shows the icon alone with no text.
            ImageSpan imageSpan = image != null ? new ImageSpan(image, ImageSpan.ALIGN_BOTTOM) : null;
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return sb;
        }
    }
}
