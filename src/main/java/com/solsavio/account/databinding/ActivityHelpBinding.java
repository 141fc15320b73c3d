/*
 * Binds a LinearLayout-rooted screen with nine required views, six LinearLayouts and three
 * TextViews, kept in public final fields. inflate creates the tree and passes its root to bind,
 * which looks up each id in a fixed order. bind builds the binding only when none is missing;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llScreen;

  @NonNull
  public final LinearLayout llTakePicture;

  @NonNull
  public final LinearLayout llVideoTape;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvIpReg;

  @NonNull
  public final TextView tvProductContent;

  /**
   * Private: instances come only from bind, so every field is non-null after construction.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCall, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llRecord, @NonNull LinearLayout llScreen, @NonNull LinearLayout llTakePicture, @NonNull LinearLayout llVideoTape, @NonNull TextView tvCall, @NonNull TextView tvIpReg, @NonNull TextView tvProductContent) {
    this.rootView = rootView;
    this.llCall = llCall;
    this.llFeedback = llFeedback;
    this.llRecord = llRecord;
    this.llScreen = llScreen;
    this.llTakePicture = llTakePicture;
    this.llVideoTape = llVideoTape;
    this.tvCall = tvCall;
    this.tvIpReg = tvIpReg;
    this.tvProductContent = tvProductContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so layout_* attributes on the layout root
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; adding through addView afterwards keeps root as the
    // layout's own top view for bind.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming the failing view; if
    // ll_screen is absent, ll_call, ll_feedback and ll_record were found, the five later lookups
    // are skipped and the message names ll_screen.
    missingId: {
      id = R.id.ll_call;
      // findChildViewById searches below the root, and when an id appears more than once it
      // returns the first match in child order.
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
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

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_ip_reg;
      TextView tvIpReg = ViewBindings.findChildViewById(rootView, id);
      if (tvIpReg == null) {
        break missingId;
      }

      id = R.id.tv_product_content;
      TextView tvProductContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProductContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, llCall, llFeedback, llRecord, llScreen, llTakePicture, llVideoTape, tvCall, tvIpReg, tvProductContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
