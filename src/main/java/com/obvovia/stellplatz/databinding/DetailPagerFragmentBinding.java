/*
 * Holds typed references to the views of the detail_pager_fragment layout: the root
 * ConstraintLayout and ten required children, among them three FloatingActionButtons, a
 * FloatingActionMenu, a MyViewPager and a SlidingTabLayout. Both inflate overloads only build the
 * view tree and then call bind. bind resolves every child by id and passes them all to the private
 * constructor. No instance is ever built with a missing view, because bind throws instead, so
 * every public field is non-null once a binding exists.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvovia.stellplatz.R;
import com.obvovia.stellplatz.slidingtab.SlidingTabLayout;
import com.obvovia.stellplatz.view.MyViewPager;

public final class DetailPagerFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdClose;

  @NonNull
  public final ImageView detailInternalInterstitialAd;

  @NonNull
  public final FloatingActionButton fabDetailEditInfo;

  @NonNull
  public final FloatingActionButton fabDetailUploadImage;

  @NonNull
  public final FloatingActionButton fabDetailWriteComment;

  @NonNull
  public final FloatingActionMenu fabMenuDetail;

  @NonNull
  public final ConstraintLayout interstitialCampaignAdLayout;

  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final RelativeLayout relativeLayoutAd;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  /**
   * Private, so instances come only from bind after all ten lookups have succeeded; it only stores
   * the references it is given.
   */
  private DetailPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdClose, @NonNull ImageView detailInternalInterstitialAd,
      @NonNull FloatingActionButton fabDetailEditInfo,
      @NonNull FloatingActionButton fabDetailUploadImage,
      @NonNull FloatingActionButton fabDetailWriteComment,
      @NonNull FloatingActionMenu fabMenuDetail,
      @NonNull ConstraintLayout interstitialCampaignAdLayout, @NonNull MyViewPager pager,
      @NonNull RelativeLayout relativeLayoutAd, @NonNull SlidingTabLayout slidingTabs) {
    this.rootView = rootView;
    this.btnAdClose = btnAdClose;
    this.detailInternalInterstitialAd = detailInternalInterstitialAd;
    this.fabDetailEditInfo = fabDetailEditInfo;
    this.fabDetailUploadImage = fabDetailUploadImage;
    this.fabDetailWriteComment = fabDetailWriteComment;
    this.fabMenuDetail = fabMenuDetail;
    this.interstitialCampaignAdLayout = interstitialCampaignAdLayout;
    this.pager = pager;
    this.relativeLayoutAd = relativeLayoutAd;
    this.slidingTabs = slidingTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams from the root's layout attributes and
    // nothing is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams from the root's layout
    // attributes. Attaching is always false here and is done separately below, so bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.detail_pager_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; a null parent then throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPagerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the labeled block on the first missing view. Success returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if both fab_menu_detail and
      // pager are absent, only fab_menu_detail is reported.
      id = R.id.btn_ad_close;
      // The generic result is checked against the declared type on assignment, so a view that has
      // this id but is of another class throws ClassCastException rather than being reported as
      // missing.
      ImageView btnAdClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAdClose == null) {
        break missingId;
      }

      id = R.id.detail_internal_interstitial_ad;
      ImageView detailInternalInterstitialAd = ViewBindings.findChildViewById(rootView, id);
      if (detailInternalInterstitialAd == null) {
        break missingId;
      }

      id = R.id.fab_detail_edit_info;
      FloatingActionButton fabDetailEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (fabDetailEditInfo == null) {
        break missingId;
      }

      id = R.id.fab_detail_upload_image;
      FloatingActionButton fabDetailUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (fabDetailUploadImage == null) {
        break missingId;
      }

      id = R.id.fab_detail_write_comment;
      FloatingActionButton fabDetailWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (fabDetailWriteComment == null) {
        break missingId;
      }

      id = R.id.fab_menu_detail;
      FloatingActionMenu fabMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuDetail == null) {
        break missingId;
      }

      id = R.id.interstitial_campaign_ad_layout;
      ConstraintLayout interstitialCampaignAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (interstitialCampaignAdLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAd;
      RelativeLayout relativeLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAd == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new DetailPagerFragmentBinding((ConstraintLayout) rootView, btnAdClose,
          detailInternalInterstitialAd, fabDetailEditInfo, fabDetailUploadImage,
          fabDetailWriteComment, fabMenuDetail, interstitialCampaignAdLayout, pager,
          relativeLayoutAd, slidingTabs);
    }
    // id still holds the lookup that failed; getResourceName turns it into package:type/entry
    // form, for example ending in id/sliding_tabs when the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout resource the root came from lacks one of the
    // ids this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
