/*
 * Wraps the inflated fragment_home layout and exposes the root plus twenty-two required child
 * views as final, non-null fields. inflate builds the tree without letting the inflater attach it,
 * optionally adds it to the parent, then hands it to bind. bind looks up every child in a fixed
 * order. It then either builds the binding in one constructor call or throws, naming the first id
 * it could not find. Fields are assigned only in the private constructor, so a binding never holds
 * a partly filled set of views.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.solsavio.common.widget.advertising.Advertising;
import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout;

import com.solsavio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_home: the banner, the function entries with their prices, feedback, messages and scan.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the root view to that type; if the layout's top
   * element changes, this field, getRoot and that cast must change together.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Advertising adGallery;

  @NonNull
  public final AppBarLayout barTitle;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llGzh;

  @NonNull
  public final LinearLayout llHash;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llScreen;

  @NonNull
  public final LinearLayout llTakePicture;

  @NonNull
  public final LinearLayout llVideoTape;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFilePrice;

  @NonNull
  public final TextView tvHashPrice;

  @NonNull
  public final TextView tvPhotoPrice;

  @NonNull
  public final TextView tvRecordPrice;

  @NonNull
  public final TextView tvScreenPrice;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final SwipeRefreshLayout xRefresh;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check there; the parameter order must match the call at the end of bind.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Advertising adGallery, @NonNull AppBarLayout barTitle, @NonNull LinearLayout llFile, @NonNull LinearLayout llGzh, @NonNull LinearLayout llHash, @NonNull LinearLayout llMessage, @NonNull LinearLayout llOnline, @NonNull LinearLayout llPoint, @NonNull LinearLayout llRecord, @NonNull LinearLayout llScan, @NonNull LinearLayout llScreen, @NonNull LinearLayout llTakePicture, @NonNull LinearLayout llVideoTape, @NonNull LinearLayout llWeb, @NonNull TextView tvFeedback, @NonNull TextView tvFilePrice, @NonNull TextView tvHashPrice, @NonNull TextView tvPhotoPrice, @NonNull TextView tvRecordPrice, @NonNull TextView tvScreenPrice, @NonNull TextView tvVideoPrice, @NonNull SwipeRefreshLayout xRefresh) {
    this.rootView = rootView;
    this.adGallery = adGallery;
    this.barTitle = barTitle;
    this.llFile = llFile;
    this.llGzh = llGzh;
    this.llHash = llHash;
    this.llMessage = llMessage;
    this.llOnline = llOnline;
    this.llPoint = llPoint;
    this.llRecord = llRecord;
    this.llScan = llScan;
    this.llScreen = llScreen;
    this.llTakePicture = llTakePicture;
    this.llVideoTape = llVideoTape;
    this.llWeb = llWeb;
    this.tvFeedback = tvFeedback;
    this.tvFilePrice = tvFilePrice;
    this.tvHashPrice = tvHashPrice;
    this.tvPhotoPrice = tvPhotoPrice;
    this.tvRecordPrice = tvRecordPrice;
    this.tvScreenPrice = tvScreenPrice;
    this.tvVideoPrice = tvVideoPrice;
    this.xRefresh = xRefresh;
  }

  /**
   * Returns the same object the binding was built from, already narrowed to LinearLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no parent from which to build layout
   * params for the root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, and the view is added by hand when
   * asked, so the returned root is the layout's own view rather than the parent. The parent still
   * supplies layout params. If attachToParent is true the parent must be non-null, or addView
   * fails with a NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated by other means. findChildViewById searches only the descendants
   * of rootView and never matches rootView itself, so every listed id must sit beneath the root.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, and the error message is built from it.
    int id;
    // The labeled block lets each failed lookup jump to the single throw below instead of
    // repeating the error path twenty-two times.
    missingId: {
      // Lookups run in field order and stop at the first null; if both ad_gallery and ll_hash were
      // missing, only ad_gallery would be reported.
      id = R.id.ad_gallery;
      Advertising adGallery = ViewBindings.findChildViewById(rootView, id);
      if (adGallery == null) {
        break missingId;
      }

      id = R.id.bar_title;
      AppBarLayout barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_gzh;
      LinearLayout llGzh = ViewBindings.findChildViewById(rootView, id);
      if (llGzh == null) {
        break missingId;
      }

      id = R.id.ll_hash;
      LinearLayout llHash = ViewBindings.findChildViewById(rootView, id);
      if (llHash == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayout llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      LinearLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ll_take_picture;
      LinearLayout llTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (llTakePicture == null) {
        break missingId;
      }

      id = R.id.ll_video_tape;
      LinearLayout llVideoTape = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTape == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_file_price;
      TextView tvFilePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePrice == null) {
        break missingId;
      }

      id = R.id.tv_hash_price;
      TextView tvHashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHashPrice == null) {
        break missingId;
      }

      id = R.id.tv_photo_price;
      TextView tvPhotoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoPrice == null) {
        break missingId;
      }

      id = R.id.tv_record_price;
      TextView tvRecordPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPrice == null) {
        break missingId;
      }

      id = R.id.tv_screen_price;
      TextView tvScreenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenPrice == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView tvVideoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPrice == null) {
        break missingId;
      }

      id = R.id.x_refresh;
      SwipeRefreshLayout xRefresh = ViewBindings.findChildViewById(rootView, id);
      if (xRefresh == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast is unchecked at compile time
      // and throws at run time if the root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, adGallery, barTitle, llFile, llGzh, llHash, llMessage, llOnline, llPoint, llRecord, llScan, llScreen, llTakePicture, llVideoTape, llWeb, tvFeedback, tvFilePrice, tvHashPrice, tvPhotoPrice, tvRecordPrice, tvScreenPrice, tvVideoPrice, xRefresh);
    }
    // Turns the integer id into its package-qualified resource name, in the form
    // package:type/entry, so the message points at the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
