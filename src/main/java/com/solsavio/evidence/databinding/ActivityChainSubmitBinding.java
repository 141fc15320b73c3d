/*
 * View binding for the chain submit layout. Its LinearLayout root holds nine required children:
 * the label field, the file section with its list and add button, the hash section with name and
 * hash fields, the consent checkbox, and the submit button. Layout and ids come from the res.R
 * class. Both inflate methods end in bind, which resolves the children in declaration order. It
 * builds the binding only when all nine are present, and otherwise throws, naming the first id
 * that is missing.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.activity_chain_submit: the label, the file list (page "0") or the name, hash and
 * consent of a typed hash (page "8"), and the submit button.
 */
public final class ActivityChainSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read as the label text on submit in both modes.
   */
  @NonNull
  public final EditText etLabel;

  /**
   * The section shown only in file mode, holding the file list and the add button.
   */
  @NonNull
  public final LinearLayout llFile;

  /**
   * The container that ChainSubmitActivity.addFile appends one text row to for each picked file.
   */
  @NonNull
  public final LinearLayout llFileList;

  @NonNull
  public final TextView tvAdd;

  /**
   * The section shown in every mode other than file mode.
   */
  @NonNull
  public final LinearLayout llHash;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final EditText etFileHash;

  /**
   * Its checked state is passed with each submit, whichever section is visible.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind with every view resolved.
   */
  private ActivityChainSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLabel,
      @NonNull LinearLayout llFile,
      @NonNull LinearLayout llFileList,
      @NonNull TextView tvAdd,
      @NonNull LinearLayout llHash,
      @NonNull EditText etFileName,
      @NonNull EditText etFileHash,
      @NonNull CheckBox cbSelect,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etLabel = etLabel;
    this.llFile = llFile;
    this.llFileList = llFileList;
    this.tvAdd = tvAdd;
    this.llHash = llHash;
    this.etFileName = etFileName;
    this.etFileHash = etFileHash;
    this.cbSelect = cbSelect;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChainSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChainSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves through res.R. When a parent is given, it supplies only the layout params, and the
    // root is added to it by hand below when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_chain_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChainSubmitBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the labelled block with id pointing at that view, so later
    // lookups are skipped.
    missingId: {
      id = R.id.et_label;
      EditText etLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLabel == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_file_list;
      LinearLayout llFileList = ViewBindings.findChildViewById(rootView, id);
      if (llFileList == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.ll_hash;
      LinearLayout llHash = ViewBindings.findChildViewById(rootView, id);
      if (llHash == null) {
        break missingId;
      }

      id = R.id.et_file_name;
      EditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.et_file_hash;
      EditText etFileHash = ViewBindings.findChildViewById(rootView, id);
      if (etFileHash == null) {
        break missingId;
      }

      id = R.id.cb_select;
      // findChildViewById is generic, so a view under this id that is not a CheckBox fails with a
      // cast error, not with the missing-view message.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, and the layout's root must be a LinearLayout
      // for this cast.
      return new ActivityChainSubmitBinding((LinearLayout) rootView, etLabel, llFile, llFileList, tvAdd, llHash, etFileName, etFileHash, cbSelect, tvSubmit);
    }
    // Converts the numeric id into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
