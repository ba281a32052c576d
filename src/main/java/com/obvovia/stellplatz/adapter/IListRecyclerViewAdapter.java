package com.obvovia.stellplatz.adapter;

/**
 * A list adapter that takes one item click at a time; the click is allowed again with
 * setCanClick(true), e.g. after the place behind the click failed to load.
 */
public interface IListRecyclerViewAdapter {
    void setCanClick(boolean canClick);
}
