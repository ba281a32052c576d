// Stand-in for LoadAdError of Google Mobile Ads (com.google.android.gms:play-services-ads): why an
// ad did not load. The ad stand-ins load every ad, so they make none; this is only the type the
// app names.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
