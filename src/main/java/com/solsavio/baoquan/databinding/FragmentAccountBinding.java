/*
 * Holds typed references to the account screen's views. inflate loads the fragment_account layout,
 * and bind finds twenty-four required child views by ID under its root, checking them in a fixed
 * order. The private constructor stores them with the root, which getRoot returns. Binding stops
 * at the first view not found and throws an exception naming that view's resource, so no instance
 * exists with a null field. The root view must be a RelativeLayout; bind casts it without
 * checking.
 */
package com.solsavio.baoquan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.baoquan.R;
import com.solsavio.common.widget.xrecyclerview.refresh.XSwipeRefreshLayout;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Top view of the fragment_account layout. bind casts the given view to this type, so a layout
   * with another kind of root fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivCancellation;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivPolicy;

  @NonNull
  public final ImageView ivSignOut;

  @NonNull
  public final LinearLayout llAuthType;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final RelativeLayout rlCancellation;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlOrderTips;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final RelativeLayout rlSignOut;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderTips;

  @NonNull
  public final TextView tvPlatformProtocol;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed only as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View vStatus;

  /**
   * bind looks this view up last, so its absence is reported only when all twenty-three views
   * before it are present.
   */
  @NonNull
  public final XSwipeRefreshLayout xRefresh;

  /**
   * Private so that instances come only from bind, which passes non-null views in the same order
   * as the field list.
   */
  private FragmentAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAuth,
      @NonNull ImageView ivCancellation, @NonNull ImageView ivHelp, @NonNull ImageView ivOrder,
      @NonNull ImageView ivPolicy, @NonNull ImageView ivSignOut, @NonNull LinearLayout llAuthType,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llScan,
      @NonNull RelativeLayout rlCancellation, @NonNull RelativeLayout rlHelp,
      @NonNull RelativeLayout rlOrder, @NonNull RelativeLayout rlOrderTips,
      @NonNull RelativeLayout rlPolicy, @NonNull RelativeLayout rlSignOut,
      @NonNull TextView tvAccount, @NonNull TextView tvAuth, @NonNull TextView tvMobile,
      @NonNull TextView tvMoney, @NonNull TextView tvOrderTips,
      @NonNull TextView tvPlatformProtocol, @NonNull TextView tvVersion, @NonNull View vStatus,
      @NonNull XSwipeRefreshLayout xRefresh) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivCancellation = ivCancellation;
    this.ivHelp = ivHelp;
    this.ivOrder = ivOrder;
    this.ivPolicy = ivPolicy;
    this.ivSignOut = ivSignOut;
    this.llAuthType = llAuthType;
    this.llRecharge = llRecharge;
    this.llScan = llScan;
    this.rlCancellation = rlCancellation;
    this.rlHelp = rlHelp;
    this.rlOrder = rlOrder;
    this.rlOrderTips = rlOrderTips;
    this.rlPolicy = rlPolicy;
    this.rlSignOut = rlSignOut;
    this.tvAccount = tvAccount;
    this.tvAuth = tvAuth;
    this.tvMobile = tvMobile;
    this.tvMoney = tvMoney;
    this.tvOrderTips = tvOrderTips;
    this.tvPlatformProtocol = tvPlatformProtocol;
    this.tvVersion = tvVersion;
    this.vStatus = vStatus;
    this.xRefresh = xRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was inflated or passed to bind, not a parent it may have been
    // added to.
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToParent false, so the root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because LayoutInflater would otherwise return parent instead of
    // the inflated root, and bind must search from the layout root. Giving parent still lets the
    // root's layout params be made for that parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is bound after being added, so if binding throws, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the exception below, skipping the
    // constructor. id is set before each search, so it still holds the failing ID after the break.
    // If tv_money is absent, the eighteen views from iv_auth through tv_mobile were found and the
    // message names tv_money.
    missingId: {
      id = R.id.iv_auth;
      // findChildViewById searches under rootView for the ID and returns null when no view
      // matches, rather than throwing.
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_cancellation;
      ImageView ivCancellation = ViewBindings.findChildViewById(rootView, id);
      if (ivCancellation == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_policy;
      ImageView ivPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicy == null) {
        break missingId;
      }

      id = R.id.iv_sign_out;
      ImageView ivSignOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSignOut == null) {
        break missingId;
      }

      id = R.id.ll_auth_type;
      LinearLayout llAuthType = ViewBindings.findChildViewById(rootView, id);
      if (llAuthType == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.rl_cancellation;
      RelativeLayout rlCancellation = ViewBindings.findChildViewById(rootView, id);
      if (rlCancellation == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_order;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.rl_order_tips;
      RelativeLayout rlOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTips == null) {
        break missingId;
      }

      id = R.id.rl_policy;
      RelativeLayout rlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.rl_sign_out;
      RelativeLayout rlSignOut = ViewBindings.findChildViewById(rootView, id);
      if (rlSignOut == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      TextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_platform_protocol;
      TextView tvPlatformProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformProtocol == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_status;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.x_refresh;
      XSwipeRefreshLayout xRefresh = ViewBindings.findChildViewById(rootView, id);
      if (xRefresh == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since many neighbouring
      // parameters share a type and a swap would still compile.
      return new FragmentAccountBinding((RelativeLayout) rootView, ivAuth, ivCancellation, ivHelp,
          ivOrder, ivPolicy, ivSignOut, llAuthType, llRecharge, llScan, rlCancellation, rlHelp,
          rlOrder, rlOrderTips, rlPolicy, rlSignOut, tvAccount, tvAuth, tvMobile, tvMoney,
          tvOrderTips, tvPlatformProtocol, tvVersion, vStatus, xRefresh);
    }
    // getResourceName gives the package-qualified name of the ID, which makes the message point at
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is what callers see for a layout that lacks any required view; nothing
    // here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
