/*
 * Binds the views of the fragment_account layout to typed, final fields so callers reach each
 * child without their own lookups. Either inflate overload inflates that layout, optionally adds
 * the result to a parent, and passes the root to bind. bind can also be called on its own, on a
 * tree inflated elsewhere. It resolves 35 children in a fixed order and builds the instance only
 * when every one is present; otherwise it throws naming the first absent id. An instance holds
 * nothing but these view references, so a new tree needs a new bind call.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsavio.common.widget.xrecyclerview.refresh.XSwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. bind casts the view it receives to
   * LinearLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor to a view found under the root and is
   * non-null whenever bind returns. Holding the binding keeps the whole tree reachable.
   */
  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivCancellation;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivKol;

  @NonNull
  public final ImageView ivKolTips;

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

  /**
   * The declared type, not the name prefix, decides what bind expects here: this field is a
   * LinearLayout, rlKol a FrameLayout and rlMessage a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rlCancellation;

  @NonNull
  public final LinearLayout rlCustomer;

  @NonNull
  public final LinearLayout rlDebugMode;

  @NonNull
  public final LinearLayout rlHelp;

  @NonNull
  public final FrameLayout rlKol;

  @NonNull
  public final RelativeLayout rlKol1;

  @NonNull
  public final ConstraintLayout rlMessage;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlOrderTips;

  @NonNull
  public final LinearLayout rlPolicy;

  @NonNull
  public final LinearLayout rlSignOut;

  /**
   * Declared as plain View, so bind accepts any widget class carrying this id, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View rlSwitch;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvIdentiTg;

  @NonNull
  public final TextView tvMessage;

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

  @NonNull
  public final View vStatus;

  @NonNull
  public final XSwipeRefreshLayout xRefresh;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor just stores the references and checks nothing.
   */
  private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuth,
      @NonNull ImageView ivCancellation, @NonNull ImageView ivCustomer, @NonNull ImageView ivHelp,
      @NonNull ImageView ivKol, @NonNull ImageView ivKolTips, @NonNull ImageView ivOrder,
      @NonNull ImageView ivPolicy, @NonNull ImageView ivSignOut, @NonNull LinearLayout llAuthType,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llScan,
      @NonNull LinearLayout rlCancellation, @NonNull LinearLayout rlCustomer,
      @NonNull LinearLayout rlDebugMode, @NonNull LinearLayout rlHelp, @NonNull FrameLayout rlKol,
      @NonNull RelativeLayout rlKol1, @NonNull ConstraintLayout rlMessage,
      @NonNull RelativeLayout rlOrder, @NonNull RelativeLayout rlOrderTips,
      @NonNull LinearLayout rlPolicy, @NonNull LinearLayout rlSignOut, @NonNull View rlSwitch,
      @NonNull TextView tvAccount, @NonNull TextView tvAuth, @NonNull TextView tvIdentiTg,
      @NonNull TextView tvMessage, @NonNull TextView tvMobile, @NonNull TextView tvMoney,
      @NonNull TextView tvOrderTips, @NonNull TextView tvPlatformProtocol,
      @NonNull TextView tvVersion, @NonNull View vStatus, @NonNull XSwipeRefreshLayout xRefresh) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivCancellation = ivCancellation;
    this.ivCustomer = ivCustomer;
    this.ivHelp = ivHelp;
    this.ivKol = ivKol;
    this.ivKolTips = ivKolTips;
    this.ivOrder = ivOrder;
    this.ivPolicy = ivPolicy;
    this.ivSignOut = ivSignOut;
    this.llAuthType = llAuthType;
    this.llRecharge = llRecharge;
    this.llScan = llScan;
    this.rlCancellation = rlCancellation;
    this.rlCustomer = rlCustomer;
    this.rlDebugMode = rlDebugMode;
    this.rlHelp = rlHelp;
    this.rlKol = rlKol;
    this.rlKol1 = rlKol1;
    this.rlMessage = rlMessage;
    this.rlOrder = rlOrder;
    this.rlOrderTips = rlOrderTips;
    this.rlPolicy = rlPolicy;
    this.rlSignOut = rlSignOut;
    this.rlSwitch = rlSwitch;
    this.tvAccount = tvAccount;
    this.tvAuth = tvAuth;
    this.tvIdentiTg = tvIdentiTg;
    this.tvMessage = tvMessage;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes and attaches nothing, so
   * the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A non-null parent still lets it build layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Adding by hand after inflation keeps the returned view the layout root, which bind needs for
    // its lookups and its LinearLayout cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding all the ids below, whether the caller
   * inflated it or it already sits inside a larger hierarchy.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still holds the
    // one that was not found. Only the successful path returns from inside the block.
    missingId: {
      // Lookups stop at the first absent id, so later ids are never checked. If several are
      // missing, only the earliest in this order is reported.
      id = R.id.iv_auth;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the variable's type, so a view with this id but another widget class throws
      // ClassCastException here instead of breaking out.
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_cancellation;
      ImageView ivCancellation = ViewBindings.findChildViewById(rootView, id);
      if (ivCancellation == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_kol;
      ImageView ivKol = ViewBindings.findChildViewById(rootView, id);
      if (ivKol == null) {
        break missingId;
      }

      id = R.id.iv_kol_tips;
      ImageView ivKolTips = ViewBindings.findChildViewById(rootView, id);
      if (ivKolTips == null) {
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
      LinearLayout rlCancellation = ViewBindings.findChildViewById(rootView, id);
      if (rlCancellation == null) {
        break missingId;
      }

      id = R.id.rl_customer;
      LinearLayout rlCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomer == null) {
        break missingId;
      }

      id = R.id.rl_debug_mode;
      LinearLayout rlDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDebugMode == null) {
        break missingId;
      }

      id = R.id.rl_help;
      LinearLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_kol;
      FrameLayout rlKol = ViewBindings.findChildViewById(rootView, id);
      if (rlKol == null) {
        break missingId;
      }

      id = R.id.rl_kol1;
      RelativeLayout rlKol1 = ViewBindings.findChildViewById(rootView, id);
      if (rlKol1 == null) {
        break missingId;
      }

      id = R.id.rl_message;
      ConstraintLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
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
      LinearLayout rlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.rl_sign_out;
      LinearLayout rlSignOut = ViewBindings.findChildViewById(rootView, id);
      if (rlSignOut == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      View rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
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

      id = R.id.tv_identi_tg;
      TextView tvIdentiTg = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentiTg == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // Last lookup. Getting past this check means all 35 children exist, so every constructor
      // argument is non-null.
      id = R.id.x_refresh;
      XSwipeRefreshLayout xRefresh = ViewBindings.findChildViewById(rootView, id);
      if (xRefresh == null) {
        break missingId;
      }

      // The root cast runs only now, after every lookup succeeded. A tree with all the children
      // but the wrong root type therefore fails here with ClassCastException, not with the
      // missing-view message.
      return new FragmentAccountBinding((LinearLayout) rootView, ivAuth, ivCancellation,
          ivCustomer, ivHelp, ivKol, ivKolTips, ivOrder, ivPolicy, ivSignOut, llAuthType, llRecharge,
          llScan, rlCancellation, rlCustomer, rlDebugMode, rlHelp, rlKol, rlKol1, rlMessage,
          rlOrder, rlOrderTips, rlPolicy, rlSignOut, rlSwitch, tvAccount, tvAuth, tvIdentiTg,
          tvMessage, tvMobile, tvMoney, tvOrderTips, tvPlatformProtocol, tvVersion, vStatus,
          xRefresh);
    }
    // getResourceName returns the package:type/entry form. If iv_kol were absent, id would still
    // hold R.id.iv_kol, and the message would end in :id/iv_kol after the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames one of these ids surfaces as this exception at the first
    // bind call, not as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
