/*
 * Binds activity_scan to typed fields: bind finds the album entry, the cancel button, the top bar
 * and the ZXingView scanner by ID, and a binding is created only if all four are present. inflate
 * inflates the layout, attaches it to parent by hand when asked, then calls bind, and the first
 * missing ID is named in a NullPointerException.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.solsavio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_scan: the scanner view, cancel and the album entry.
 */
public final class ActivityScanBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, narrowing ViewBinding's View type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAlbumScan;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ZXingView scanZxing;

  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llAlbumScan, @NonNull LinearLayout llCancel, @NonNull RelativeLayout rlTop, @NonNull ZXingView scanZxing) {
    this.rootView = rootView;
    this.llAlbumScan = llAlbumScan;
    this.llCancel = llCancel;
    this.rlTop = rlTop;
    this.scanZxing = scanZxing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from parent;
    // addView then attaches it when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the throw below can name a missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so if both ll_album_scan and
      // scan_zxing are missing, only ll_album_scan is reported.
      id = R.id.ll_album_scan;
      LinearLayout llAlbumScan = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumScan == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scan_zxing;
      // The scanner view is looked up the same way as the platform views and is cast on
      // assignment; a view of another type with this ID throws a ClassCastException.
      ZXingView scanZxing = ViewBindings.findChildViewById(rootView, id);
      if (scanZxing == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be a RelativeLayout.
      return new ActivityScanBinding((RelativeLayout) rootView, llAlbumScan, llCancel, rlTop, scanZxing);
    }
    // Only a break reaches this line; if scan_zxing is missing, for example, id still holds
    // R.id.scan_zxing, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
