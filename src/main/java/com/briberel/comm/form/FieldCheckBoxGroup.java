package com.briberel.comm.form;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A column of check boxes, one per SelectOption. Its value is the checked options' values joined
 * by ",", e.g. "3,7", or "" when none is checked.
 */
public class FieldCheckBoxGroup extends LinearLayout implements FormField {

    public FieldCheckBoxGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FieldCheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the check boxes; none starts checked.
     */
    public void setData(List<SelectOption> data) {
        removeAllViews();
        for (SelectOption option : data) {
            AppCompatCheckBox checkBox = new AppCompatCheckBox(getContext());
            checkBox.setText(option.getLabel());
            checkBox.setTag(option);
            addView(checkBox);
        }
    }

    @Override
    public Object getValue() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) getChildAt(i);
            if (checkBox.isChecked()) {
                values.add(((SelectOption) checkBox.getTag()).getValue());
            }
        }
        return TextUtils.join(",", values);
    }

    /**
     * Checks exactly the options whose values are in the comma-separated string.
     */
    @Override
    public void setVaule(Object val) {
        List<String> values = Arrays.asList(String.valueOf(val).split(","));
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) getChildAt(i);
            checkBox.setChecked(values.contains(((SelectOption) checkBox.getTag()).getValue()));
        }
    }
}
