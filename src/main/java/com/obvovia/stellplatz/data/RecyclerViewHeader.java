/*
 * Marker interface with no methods, implemented by FilterHeaderItem.
 */
package com.obvovia.stellplatz.data;

public interface RecyclerViewHeader {
}
