/*
 * Toggles whether a linked EditText shows its text in plain form. Each click flips the flag, swaps
 * the label and the transformation method, then puts the caret back at the end.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 密码框旁的“显示/隐藏”开关：点击切换密码是否明文显示
 */
public class EditVisibility extends TextView {

    /**
     * Must be set through setEditText before the first click.
     */
    EditText editText;
    boolean visible;

    public EditVisibility(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("显示");
        setOnClickListener(new EditVisibilityClickListener(this));
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    final void toggle() {
        visible = !visible;
        setText(visible ? "隐藏" : "显示");
        // HideReturnsTransformationMethod shows the characters as typed, while
        // PasswordTransformationMethod masks them.
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // The caret goes back to the end of the text after the transformation swap.
        editText.setSelection(editText.getText().length());
    }
}
