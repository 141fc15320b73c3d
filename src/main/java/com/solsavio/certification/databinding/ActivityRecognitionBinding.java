/*
 * Binds eleven required child views of the activity_recognition layout to final public fields
 * under a LinearLayout root. Both inflate overloads funnel into bind, which resolves every child
 * once. The binding then only hands out those references and the root and holds no other state.
 */
package com.solsavio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.common.widget.textview.ContainsEmojiEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import certification.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRecognitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etIdCard;

  /**
   * The view with id et_job_other must be a ContainsEmojiEditText or a subclass, or the typed
   * lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final ContainsEmojiEditText etJobOther;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View lineJobOthers;

  @NonNull
  public final LinearLayout llJobOther;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private ActivityRecognitionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etIdCard, @NonNull ContainsEmojiEditText etJobOther,
      @NonNull EditText etName, @NonNull ImageView ivSelect, @NonNull View lineJobOthers,
      @NonNull LinearLayout llJobOther, @NonNull LinearLayout llSelect, @NonNull TextView tvFrom,
      @NonNull TextView tvOccupation, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdCard = etIdCard;
    this.etJobOther = etJobOther;
    this.etName = etName;
    this.ivSelect = ivSelect;
    this.lineJobOthers = lineJobOthers;
    this.llJobOther = llJobOther;
    this.llSelect = llSelect;
    this.tvFrom = tvFrom;
    this.tvOccupation = tvOccupation;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching is done
    // separately. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognitionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If both tv_from and tv_tips are
    // absent, the exception names tv_from, because it is checked first and the break skips every
    // later lookup.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_job_other;
      ContainsEmojiEditText etJobOther = ViewBindings.findChildViewById(rootView, id);
      if (etJobOther == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // This id is spelled lineJobOthers, so the layout must declare exactly that name for the
      // lookup to match.
      id = R.id.lineJobOthers;
      View lineJobOthers = ViewBindings.findChildViewById(rootView, id);
      if (lineJobOthers == null) {
        break missingId;
      }

      id = R.id.ll_job_other;
      LinearLayout llJobOther = ViewBindings.findChildViewById(rootView, id);
      if (llJobOther == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because the cast here throws for any other root type.
      return new ActivityRecognitionBinding((LinearLayout) rootView, btnSubmit, etIdCard,
          etJobOther, etName, ivSelect, lineJobOthers, llJobOther, llSelect, tvFrom, tvOccupation,
          tvTips);
    }
    // getResourceName returns the full "package:type/entry" form, so the message shows the
    // complete resource name rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
