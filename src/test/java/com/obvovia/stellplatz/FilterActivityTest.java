package com.obvovia.stellplatz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovia.stellplatz.handler.PreferenceHandler;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The filter screen: rows 0 ("rating") and 34 ("Type") are headers, 1-5 the ratings, 35 the
 * first place type.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void tappedItemsAreSavedOnUpAndHeadersDoNotToggle() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        RecyclerView filters = activity.findViewById(R.id.rv_filter);

        tap(filters, 0);
        tap(filters, 4);
        tap(filters, 34);
        tap(filters, 35);
        assertTrue(((CheckBox) row(filters, 35).findViewById(R.id.cb_filter)).isChecked());
        assertEquals("2 filters selected", activity.getSupportActionBar().getTitle().toString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("4", activity.getString(R.string.type_id_stellplatz)),
                PreferenceHandler.getFilter(null, activity));
    }

    private static void tap(RecyclerView filters, int position) {
        row(filters, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView filters, int position) {
        filters.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return filters.findViewHolderForAdapterPosition(position).itemView;
    }
}
