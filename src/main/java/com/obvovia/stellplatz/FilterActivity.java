/*
 * Shows a checklist of place filters, grouped under rating, fact and type headers, and saves the
 * checked ones when the user leaves. onCreate reads the saved filter values and marks each item
 * checked when its lookup value is among them. It then hands the list to a
 * FilterRecyclerViewAdapter and registers this activity as its click listener. Each tap flips one
 * item, adjusts mSelectedFiltersSize, refreshes the toolbar title and logs the item's log name. On
 * back, the type of every checked item is written through PreferenceHandler.
 */
package com.obvovia.stellplatz;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovia.stellplatz.adapter.FilterRecyclerViewAdapter;
import com.obvovia.stellplatz.data.FilterHeaderItem;
import com.obvovia.stellplatz.data.FilterItem;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterActivity extends AppCompatActivity implements FilterRecyclerViewAdapter.ItemClickListener {
    /**
     * Its data list holds the selection state; onItemClick changes it and onBackPressed reads it
     * to build the saved list.
     */
    private FilterRecyclerViewAdapter mAdapter;
    /**
     * Count shown in the toolbar title. It starts at the saved list's size, moves by one on each
     * tap and is reset to 0 by the clear button, rather than being recounted from the items.
     */
    private int mSelectedFiltersSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // create the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null)
            setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // get the current filter
        List<String> filter = PreferenceHandler.getFilter(null, this);

        // create the item list
        mSelectedFiltersSize = filter.size();
        List<FilterItem> filterDataList = new ArrayList<>();

        // rating filter items
        filterDataList.add(new FilterHeaderItem(getString(R.string.rating)));
        // Rating items use the digits "1" to "5" as lookup values with null as the second
        // argument; the last argument is the name sent to analytics when the item is tapped.
        filterDataList.add(new FilterItem("1", null, filter.contains("1"), "rating1"));
        filterDataList.add(new FilterItem("2", null, filter.contains("2"), "rating2"));
        filterDataList.add(new FilterItem("3", null, filter.contains("3"), "rating3"));
        filterDataList.add(new FilterItem("4", null, filter.contains("4"), "rating4"));
        filterDataList.add(new FilterItem("5", null, filter.contains("5"), "rating5"));

        // fact filter items
        filterDataList.add(new FilterHeaderItem(getString(R.string.fact)));
        // Fact items use the same resource text for both string arguments, so a saved value
        // matches only if it equals that text as currently resolved.
        filterDataList.add(new FilterItem(getString(R.string.filter_verified), getString(R.string.filter_verified), filter.contains(getString(R.string.filter_verified)), "verified"));
        filterDataList.add(new FilterItem(getString(R.string.filter_bookable), getString(R.string.filter_bookable), filter.contains(getString(R.string.filter_bookable)), "bookable"));
        filterDataList.add(new FilterItem(getString(R.string.filter_only_favorites), getString(R.string.filter_only_favorites), filter.contains(getString(R.string.filter_only_favorites)), "favorites"));
        filterDataList.add(new FilterItem(getString(R.string.filter_wc), getString(R.string.filter_wc), filter.contains(getString(R.string.filter_wc)), "wc"));
        filterDataList.add(new FilterItem(getString(R.string.filter_shower), getString(R.string.filter_shower), filter.contains(getString(R.string.filter_shower)), "shower"));
        filterDataList.add(new FilterItem(getString(R.string.filter_drinking_water), getString(R.string.filter_drinking_water), filter.contains(getString(R.string.filter_drinking_water)), "drinkingWater"));
        filterDataList.add(new FilterItem(getString(R.string.filter_electricity), getString(R.string.filter_electricity), filter.contains(getString(R.string.filter_electricity)), "hasElectricity"));
        filterDataList.add(new FilterItem(getString(R.string.filter_no_fee), getString(R.string.filter_no_fee), filter.contains(getString(R.string.filter_no_fee)), "noFee"));
        filterDataList.add(new FilterItem(getString(R.string.filter_year_round_open), getString(R.string.filter_year_round_open), filter.contains(getString(R.string.filter_year_round_open)), "openedYearRound"));
        filterDataList.add(new FilterItem(getString(R.string.filter_store), getString(R.string.filter_store), filter.contains(getString(R.string.filter_store)), "store"));
        filterDataList.add(new FilterItem(getString(R.string.filter_latrine_emptying), getString(R.string.filter_latrine_emptying), filter.contains(getString(R.string.filter_latrine_emptying)), "latrineEmptying"));
        filterDataList.add(new FilterItem(getString(R.string.filter_greywater), getString(R.string.filter_greywater), filter.contains(getString(R.string.filter_greywater)), "greywaterEmptying"));
        filterDataList.add(new FilterItem(getString(R.string.filter_near_sea), getString(R.string.filter_near_sea), filter.contains(getString(R.string.filter_near_sea)), "nearSea"));
        filterDataList.add(new FilterItem(getString(R.string.filter_caravan_allowed), getString(R.string.filter_caravan_allowed), filter.contains(getString(R.string.filter_caravan_allowed)), "caravansAllowed"));
        filterDataList.add(new FilterItem(getString(R.string.filter_wifi), getString(R.string.filter_wifi), filter.contains(getString(R.string.filter_wifi)), "wifi"));
        filterDataList.add(new FilterItem(getString(R.string.filter_golf), getString(R.string.filter_golf), filter.contains(getString(R.string.filter_golf)), "golf"));
        filterDataList.add(new FilterItem(getString(R.string.filter_washing_facilities), getString(R.string.filter_washing_facilities), filter.contains(getString(R.string.filter_washing_facilities)), "washingFacilities"));
        filterDataList.add(new FilterItem(getString(R.string.filter_coffee_shop), getString(R.string.filter_coffee_shop), filter.contains(getString(R.string.filter_coffee_shop)), "coffeeShop"));
        filterDataList.add(new FilterItem(getString(R.string.filter_trash_emptying), getString(R.string.filter_trash_emptying), filter.contains(getString(R.string.filter_trash_emptying)), "trashEmptying"));
        filterDataList.add(new FilterItem(getString(R.string.filter_restaurant), getString(R.string.filter_restaurant), filter.contains(getString(R.string.filter_restaurant)), "restaurant"));
        filterDataList.add(new FilterItem(getString(R.string.filter_swimming), getString(R.string.filter_swimming), filter.contains(getString(R.string.filter_swimming)), "swimming"));
        filterDataList.add(new FilterItem(getString(R.string.filter_pets_allowed), getString(R.string.filter_pets_allowed), filter.contains(getString(R.string.filter_pets_allowed)), "petsAllowed"));
        filterDataList.add(new FilterItem(getString(R.string.filter_hiking), getString(R.string.filter_hiking), filter.contains(getString(R.string.filter_hiking)), "hiking"));
        filterDataList.add(new FilterItem(getString(R.string.filter_bbq), getString(R.string.filter_bbq), filter.contains(getString(R.string.filter_bbq)), "bbq"));
        filterDataList.add(new FilterItem(getString(R.string.filter_playground), getString(R.string.filter_playground), filter.contains(getString(R.string.filter_playground)), "playground"));
        filterDataList.add(new FilterItem(getString(R.string.filter_animals_to_see), getString(R.string.filter_animals_to_see), filter.contains(getString(R.string.filter_animals_to_see)), "animalsToSee"));
        filterDataList.add(new FilterItem(getString(R.string.filter_local_tourist_attraction), getString(R.string.filter_local_tourist_attraction), filter.contains(getString(R.string.filter_local_tourist_attraction)), "localTouristAttraction"));

        // type filter items
        filterDataList.add(new FilterHeaderItem(getString(R.string.Type)));
        // Type items are looked up by an id resource but take a separate name resource as their
        // second argument.
        filterDataList.add(new FilterItem(getString(R.string.type_id_stellplatz), getString(R.string.type_name_stellplatz), filter.contains(getString(R.string.type_id_stellplatz)), "stellplatz"));
        filterDataList.add(new FilterItem(getString(R.string.type_id_marina), getString(R.string.type_name_marina), filter.contains(getString(R.string.type_id_marina)), "marina"));
        filterDataList.add(new FilterItem(getString(R.string.type_id_service_area), getString(R.string.type_name_service_area), filter.contains(getString(R.string.type_id_service_area)), "restArea"));
        filterDataList.add(new FilterItem(getString(R.string.type_id_parking_lot), getString(R.string.type_name_parking_lot), filter.contains(getString(R.string.type_id_parking_lot)), "parkingPlace"));
        filterDataList.add(new FilterItem(getString(R.string.type_id_farm), getString(R.string.type_name_farm), filter.contains(getString(R.string.type_id_farm)), "farm"));
        filterDataList.add(new FilterItem(getString(R.string.type_id_camping), getString(R.string.type_name_camping), filter.contains(getString(R.string.type_id_camping)), "camping"));
        filterDataList.add(new FilterItem(getString(R.string.type_id_hostel), getString(R.string.type_name_hostel), filter.contains(getString(R.string.type_id_hostel)), "hostel"));

        // set up the RecyclerView
        RecyclerView recyclerView = findViewById(R.id.rv_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this list and serves it back through getData(), which the other
        // methods use.
        mAdapter = new FilterRecyclerViewAdapter(this, filterDataList);
        mAdapter.setClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Called only after mSelectedFiltersSize is set, so the first title already shows the
        // saved count.
        setTitle();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter and indexes the same list built in onCreate, so the
        // object is toggled in place.
        FilterItem filterItem = mAdapter.getData().get(position);
        filterItem.checked = !filterItem.checked;
        mAdapter.getData().set(position, filterItem);
        // Redraws only the tapped row so its checkbox reflects the new state.
        mAdapter.notifyItemChanged(position);
        // Keeps the count in step with the toggle: with 2 selected, checking an item gives 3, and
        // unchecking it again gives 2.
        mSelectedFiltersSize += filterItem.checked ? 1 : -1;
        setTitle();
        // Logs on every tap, whether the item was checked or unchecked.
        FirebaseAnalyticsManager.getInstance(this).logFilterSelected(filterItem.logName);
    }

    // set the title of the toolbar
    private void setTitle() {
        // With a count of 1 the singular filter and selected resources are used; 0 or 3 use the
        // plural ones, e.g. "3 " + lowercased filters text + selected_multiple text.
        // Locale.ENGLISH fixes how the number is formatted.
        String str = String.format(Locale.ENGLISH, "%d %s %s",
                mSelectedFiltersSize,
                getResources().getString(mSelectedFiltersSize == 1 ? R.string.filter : R.string.filters).toLowerCase(),
                getResources().getString(mSelectedFiltersSize == 1 ? R.string.selected : R.string.selected_multiple));
        // The title is skipped when there is no action bar.
        if (getSupportActionBar() != null)
        getSupportActionBar().setTitle(str);
    }

    // go back when the toolbar home button is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed through onBackPressed so the selection is saved the
        // same way as with the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Still calls the superclass for every item, including home, after the back handling
        // above.
        return super.onOptionsItemSelected(item);
    }

    // save the filter list selection when going back
    @Override
    public void onBackPressed() {
        // The superclass call comes first; the adapter's list is still in memory, so the save
        // below runs after finishing has begun.
        super.onBackPressed();
        List<FilterItem> filterItems = mAdapter.getData();
        List<String> filters = new ArrayList<>();
        // Collects the type of every checked item in list order; unchecked items are left out.
        for (FilterItem item: filterItems) {
            if (item.checked) {
                filters.add(item.type);
            }
        }
        // Overwrites the stored filter with this list. If nothing is checked, an empty list is
        // stored.
        PreferenceHandler.setFilter(null, this, filters);
    }

    // clear all selected filters
    public void goClearFiltersButton(View view) {
        // Unchecks items inside the adapter. The count is set to 0 here directly instead of being
        // decremented per item, and nothing is stored until the user goes back.
        mAdapter.clearFilters();
        mSelectedFiltersSize = 0;
        setTitle();
    }
}
