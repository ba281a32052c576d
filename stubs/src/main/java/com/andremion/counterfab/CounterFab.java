// Stand-in for com.andremion:counterfab (not served): the filter button of fragment_explore_map.xml
// (FragmentExploreMapBinding.fabButtonFilter), a material FloatingActionButton that keeps a count
// and shows it as a badge on its top right corner while the count is above zero.
package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FloatingActionButton that counts and shows the count in a badge.
 */
public class CounterFab extends FloatingActionButton {

    /** Counts above this are shown as "99+". */
    private static final int MAX_COUNT = 99;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    private int mCount;

    public CounterFab(Context context) {
        this(context, null);
    }

    public CounterFab(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.floatingActionButtonStyle);
    }

    public CounterFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * @return the current count
     */
    public int getCount() {
        return mCount;
    }

    /**
     * Sets the count; a negative count is taken as 0, which hides the badge.
     */
    public void setCount(int count) {
        int newCount = Math.max(count, 0);
        if (newCount == mCount) {
            return;
        }
        mCount = newCount;
        invalidate();
    }

    /**
     * @return the text the badge shows for the current count
     */
    private String getCountText() {
        return mCount > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(mCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        String text = getCountText();
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        float density = getResources().getDisplayMetrics().density;
        float radius = Math.max(mTextBounds.width(), mTextBounds.height()) / 2f + 4 * density;
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        canvas.drawText(text, cx, cy + mTextBounds.height() / 2f, mTextPaint);
    }
}
