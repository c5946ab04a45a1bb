package com.briberel.comm.form;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Horizontal radio buttons, one per SelectOption. Its value is the value of the checked option.
 */
public class FieldRadioGroup extends RadioGroup implements FormField {
    private OnCheckChangeListener onCheckChangeListener;
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

    public FieldRadioGroup(Context context) {
        super(context);
        init();
    }

    public FieldRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // One inner listener serves both listener kinds, so setting one does not drop the other.
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(group, checkedId);
                }
                View checked = findViewById(checkedId);
                if (onCheckChangeListener != null && checked != null) {
                    onCheckChangeListener.onCheckChange((SelectOption) checked.getTag());
                }
            }
        });
    }

    /**
     * Replaces the buttons. The first option starts checked, so the group always has a value.
     */
    public void setData(List<SelectOption> data) {
        removeAllViews();
        for (SelectOption option : data) {
            AppCompatRadioButton button = new AppCompatRadioButton(getContext());
            button.setId(ViewCompat.generateViewId());
            button.setText(option.getLabel());
            button.setTag(option);
            addView(button);
        }
        if (getChildCount() > 0) {
            check(getChildAt(0).getId());
        }
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.onCheckChangeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * The checked option's value, or null when nothing is checked.
     */
    @Override
    public Object getValue() {
        View checked = findViewById(getCheckedRadioButtonId());
        return checked == null ? null : ((SelectOption) checked.getTag()).getValue();
    }

    /**
     * Checks the option with the given value (a SelectOption is matched by its value). An unknown
     * value leaves the check as it is.
     */
    @Override
    public void setVaule(Object val) {
        String value = SelectOption.valueOf(val);
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            if (TextUtils.equals(value, ((SelectOption) button.getTag()).getValue())) {
                check(button.getId());
                return;
            }
        }
    }

    public interface OnCheckChangeListener {
        void onCheckChange(SelectOption option);
    }
}
