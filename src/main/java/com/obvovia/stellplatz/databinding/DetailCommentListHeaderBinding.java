/*
 * Wraps the detail_comment_list_header layout so callers reach its views through typed fields
 * instead of repeated lookups. inflate builds the view tree and passes its root to bind. bind
 * looks up each required child by id in a fixed order and hands the full set to the private
 * constructor, which only stores them. A binding is either fully filled or never created, because
 * the first id that cannot be found stops bind with an exception naming it. bind can also be
 * called directly on a tree that was inflated elsewhere.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvovia.stellplatz.R;

/**
 * Instances come only from bind because the constructor is private, so every field is set exactly
 * once and is never reassigned.
 */
public final class DetailCommentListHeaderBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null after construction, since bind refuses to build the binding
   * when any lookup returns null.
   */
  @NonNull
  public final LinearLayout addCommentButton;

  @NonNull
  public final TextView addCommentTextView;

  @NonNull
  public final ImageView aiIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View delimiter1;

  @NonNull
  public final View fadeOutContainer;

  @NonNull
  public final RelativeLayout lastUpdatedContainer;

  @NonNull
  public final TextView lastUpdatedTextView;

  @NonNull
  public final TextView longClickTextView;

  @NonNull
  public final LinearLayout noCommentsContainer;

  @NonNull
  public final TextView noCommentsTextView;

  @NonNull
  public final LinearLayout readMoreButton;

  @NonNull
  public final TextView readMoreTextView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView sourcesTextView;

  @NonNull
  public final ConstraintLayout summaryContainer;

  @NonNull
  public final ConstraintLayout summaryContentContainer;

  @NonNull
  public final TextView summaryContentText;

  @NonNull
  public final RelativeLayout summaryHeaderContainer;

  @NonNull
  public final RelativeLayout summaryMainContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns and does no checks, so the non-null promise on each field rests on bind having
   * tested every argument first.
   */
  private DetailCommentListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCommentButton, @NonNull TextView addCommentTextView,
      @NonNull ImageView aiIcon, @NonNull ImageView checkIcon, @NonNull View delimiter1,
      @NonNull View fadeOutContainer, @NonNull RelativeLayout lastUpdatedContainer,
      @NonNull TextView lastUpdatedTextView, @NonNull TextView longClickTextView,
      @NonNull LinearLayout noCommentsContainer, @NonNull TextView noCommentsTextView,
      @NonNull LinearLayout readMoreButton, @NonNull TextView readMoreTextView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView sourcesTextView,
      @NonNull ConstraintLayout summaryContainer,
      @NonNull ConstraintLayout summaryContentContainer, @NonNull TextView summaryContentText,
      @NonNull RelativeLayout summaryHeaderContainer,
      @NonNull RelativeLayout summaryMainContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.addCommentTextView = addCommentTextView;
    this.aiIcon = aiIcon;
    this.checkIcon = checkIcon;
    this.delimiter1 = delimiter1;
    this.fadeOutContainer = fadeOutContainer;
    this.lastUpdatedContainer = lastUpdatedContainer;
    this.lastUpdatedTextView = lastUpdatedTextView;
    this.longClickTextView = longClickTextView;
    this.noCommentsContainer = noCommentsContainer;
    this.noCommentsTextView = noCommentsTextView;
    this.readMoreButton = readMoreButton;
    this.readMoreTextView = readMoreTextView;
    this.shimmerLayout = shimmerLayout;
    this.sourcesTextView = sourcesTextView;
    this.summaryContainer = summaryContainer;
    this.summaryContentContainer = summaryContentContainer;
    this.summaryContentText = summaryContentText;
    this.summaryHeaderContainer = summaryHeaderContainer;
    this.summaryMainContainer = summaryMainContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent: the root gets no layout params from a container and is attached
   * nowhere, so the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static DetailCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used so the root's layout params are built for that container. When attachToParent
   * is true, parent must be non-null or the addView call throws.
   */
  @NonNull
  public static DetailCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater because inflate with attach set to true returns the
    // parent rather than the layout's own root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.detail_comment_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups search only below root, so attaching it first does not change which views are
    // found.
    return bind(root);
  }

  /**
   * Returns a populated binding or throws; it never returns null. Views are tried from
   * add_comment_button to tv_title. For example, if add_comment_button and add_comment_text_view
   * are found but ai_icon is not, the break at the ai_icon check skips the return, and the
   * exception names ai_icon; the views after it are never checked.
   */
  @NonNull
  public static DetailCommentListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break jumps past the end of this block to the exception code below. Only the return at
    // the end of the block leaves the method normally.
    missingId: {
      id = R.id.add_comment_button;
      LinearLayout addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.add_comment_text_view;
      TextView addCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (addCommentTextView == null) {
        break missingId;
      }

      id = R.id.ai_icon;
      ImageView aiIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiIcon == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.delimiter1;
      // Typed as plain View, so any view class carrying this id passes the check.
      View delimiter1 = ViewBindings.findChildViewById(rootView, id);
      if (delimiter1 == null) {
        break missingId;
      }

      id = R.id.fade_out_container;
      // Like delimiter1, this is fetched as a plain View, so only its presence is checked, not its
      // class.
      View fadeOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (fadeOutContainer == null) {
        break missingId;
      }

      id = R.id.last_updated_container;
      RelativeLayout lastUpdatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedContainer == null) {
        break missingId;
      }

      id = R.id.last_updated_text_view;
      TextView lastUpdatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.long_click_text_view;
      TextView longClickTextView = ViewBindings.findChildViewById(rootView, id);
      if (longClickTextView == null) {
        break missingId;
      }

      id = R.id.no_comments_container;
      LinearLayout noCommentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsContainer == null) {
        break missingId;
      }

      id = R.id.no_comments_text_view;
      TextView noCommentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsTextView == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      LinearLayout readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.read_more_text_view;
      TextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.sources_text_view;
      TextView sourcesTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourcesTextView == null) {
        break missingId;
      }

      id = R.id.summary_container;
      ConstraintLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summary_content_container;
      ConstraintLayout summaryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContentContainer == null) {
        break missingId;
      }

      id = R.id.summary_content_text;
      TextView summaryContentText = ViewBindings.findChildViewById(rootView, id);
      if (summaryContentText == null) {
        break missingId;
      }

      id = R.id.summary_header_container;
      RelativeLayout summaryHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeaderContainer == null) {
        break missingId;
      }

      id = R.id.summary_main_container;
      RelativeLayout summaryMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryMainContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view exception, if the tree
      // handed to bind does not have a LinearLayout root.
      return new DetailCommentListHeaderBinding((LinearLayout) rootView, addCommentButton,
          addCommentTextView, aiIcon, checkIcon, delimiter1, fadeOutContainer, lastUpdatedContainer,
          lastUpdatedTextView, longClickTextView, noCommentsContainer, noCommentsTextView,
          readMoreButton, readMoreTextView, shimmerLayout, sourcesTextView, summaryContainer,
          summaryContentContainer, summaryContentText, summaryHeaderContainer, summaryMainContainer,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry form, for example a name ending in id/tv_title when only
    // tv_title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a field declared non-null could not be filled. The message
    // carries the readable resource name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
