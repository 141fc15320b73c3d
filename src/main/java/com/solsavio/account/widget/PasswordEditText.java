/*
 * Builds a password field from a layout: inflateView creates the EditText and the toggle icon and
 * adds them to this group, and each click on the icon flips text visibility and swaps the icon's
 * drawable. Until inflateView runs, editText and toggleIcon are null, so getEditText, setText and
 * setBaoquHint only work after drawView has inflated the layout.
 */
package com.solsavio.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solsavio.base.widget.SimpleViewGroup;
import com.solsavio.common.utils.ViewUtils;

import account.R;

public class PasswordEditText extends SimpleViewGroup {
    public EditText editText;
    public ImageView toggleIcon;

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawView() {
        // Inflation happens only when onInflate() returns true.
        if (onInflate()) {
            inflateView();
        }
    }

    public final void inflateView() {
        // Inflating with a null parent drops the layout root's own layout_* attributes, so addView
        // gives the view this group's default layout parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_password_edit, null);
        editText = view.findViewById(R.id.et_code);
        toggleIcon = view.findViewById(R.id.iv_method);
        toggleIcon.setOnClickListener(this::toggleVisibility);
        addView(view);
    }

    public EditText getEditText() {
        return editText;
    }

    // Switches the password visibility and updates the eye icon accordingly
    private void toggleVisibility(View v) {
        // The returned flag then picks which of the two drawables the icon shows.
        boolean isVisible = ViewUtils.togglePasswordVisibility(editText);
        ViewUtils.setImageResourceChoice(toggleIcon, isVisible,
                R.drawable.ic_text_hide, R.drawable.ic_text_show);
    }
    public void setBaoquHint() {
        // Replaces any hint from the layout with a fixed prompt stating the 8–18 character
        // password rule.
        editText.setHint("请输入8-18位数字/字母/特殊符合组合密码");
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
