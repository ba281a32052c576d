// Stand-in for CounterFab (com.andremion:counterfab): the filter button of
// fragment_explore_map.xml, a material FloatingActionButton that keeps a count and, while it is
// above zero, draws it in a red circle on its top right corner.
package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CounterFab extends FloatingActionButton {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount > 0) {
            float radius = mTextPaint.getTextSize();
            canvas.drawCircle(getWidth() - radius, radius, radius, mCirclePaint);
            canvas.drawText(String.valueOf(mCount), getWidth() - radius, radius * 1.4f, mTextPaint);
        }
    }
}
