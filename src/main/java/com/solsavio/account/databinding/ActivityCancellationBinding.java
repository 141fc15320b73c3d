/*
 * Binds a RelativeLayout-rooted screen holding ten required views: three LinearLayouts, an inner
 * RelativeLayout and six TextViews. The static inflate methods create the tree and hand it to
 * bind. bind looks up each id in a fixed order and builds the binding only when all are found;
 * otherwise it throws with the name of the first missing id. The resulting fields are final, so
 * they keep pointing at the views found at bind time.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHint2;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final LinearLayout llWorktime;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvConfirm1;

  @NonNull
  public final TextView tvConfirm1Sub;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvHint3Sub;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * Private, so every instance comes from bind and therefore holds non-null views.
   */
  private ActivityCancellationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llHint2, @NonNull LinearLayout llMainLeft, @NonNull LinearLayout llWorktime, @NonNull RelativeLayout rlMain, @NonNull TextView tvConfirm1, @NonNull TextView tvConfirm1Sub, @NonNull TextView tvHint3, @NonNull TextView tvHint3Sub, @NonNull TextView tvPhone, @NonNull TextView tvWorkTime) {
    this.rootView = rootView;
    this.llHint2 = llHint2;
    this.llMainLeft = llMainLeft;
    this.llWorktime = llWorktime;
    this.rlMain = rlMain;
    this.tvConfirm1 = tvConfirm1;
    this.tvConfirm1Sub = tvConfirm1Sub;
    this.tvHint3 = tvHint3;
    this.tvHint3Sub = tvHint3Sub;
    this.tvPhone = tvPhone;
    this.tvWorkTime = tvWorkTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's own layout_* attributes are not applied and nothing is
    // attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build parent-type layout params
    // without attaching, so the single addView below does the attaching; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so when a lookup returns null and breaks out, the
    // code after the block reports exactly that id; for example, if ll_worktime is missing, the
    // message names ll_worktime and the seven lookups after it never run.
    missingId: {
      id = R.id.ll_hint2;
      LinearLayout llHint2 = ViewBindings.findChildViewById(rootView, id);
      if (llHint2 == null) {
        break missingId;
      }

      id = R.id.ll_main_left;
      LinearLayout llMainLeft = ViewBindings.findChildViewById(rootView, id);
      if (llMainLeft == null) {
        break missingId;
      }

      id = R.id.ll_worktime;
      LinearLayout llWorktime = ViewBindings.findChildViewById(rootView, id);
      if (llWorktime == null) {
        break missingId;
      }

      id = R.id.rl_main;
      // findChildViewById searches the root's descendants, so rl_main must sit below the
      // RelativeLayout root rather than be the root itself.
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_confirm1;
      TextView tvConfirm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm1 == null) {
        break missingId;
      }

      id = R.id.tv_confirm1_sub;
      TextView tvConfirm1Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm1Sub == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_hint3_sub;
      TextView tvHint3Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3Sub == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      return new ActivityCancellationBinding((RelativeLayout) rootView, llHint2, llMainLeft, llWorktime, rlMain, tvConfirm1, tvConfirm1Sub, tvHint3, tvHint3Sub, tvPhone, tvWorkTime);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
