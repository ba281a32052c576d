/*
 * A title-only filter entry that implements RecyclerViewHeader, with a null type and unchecked.
 */
package com.obvovia.stellplatz.data;

public class FilterHeaderItem extends FilterItem implements RecyclerViewHeader {
    public FilterHeaderItem(String title) {
        super(null, title, false, "");
    }
}
