/*
 * Builds FilterActivity on its own and taps rows by adapter position: two headers (0 and 34) and
 * two items (4 and 35). Only the two items may toggle, which the checkbox, the action bar title
 * and the saved preference all confirm.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

        // Taps 0 and 34 are headers and must change nothing, so only rows 4 and 35 count, giving
        // "2 filters selected".
        for (int position : new int[]{0, 4, 34, 35}) {
            click(row(filters, position));
        }
        assertTrue(((CheckBox) row(filters, 35).findViewById(R.id.cb_filter)).isChecked());
        assertEquals("2 filters selected", activity.getSupportActionBar().getTitle().toString());

        // Up is android.R.id.home; the selection is saved when it is pressed and the activity
        // finishes.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        // Row 4 is the fourth rating row and is stored as "4", and row 35 is stored as the
        // Stellplatz type id, in that order.
        assertEquals(Arrays.asList("4", activity.getString(R.string.type_id_stellplatz)),
                PreferenceHandler.getFilter(null, activity));
    }
}
