package com.obvovia.stellplatz;

/**
 * Base of the four tabs of the place detail screen. The banner ad, the attached context and the
 * ad unit id each tab supplies all come from AdBaseFragment.
 */
public abstract class DetailBaseFragment extends AdBaseFragment {
}
