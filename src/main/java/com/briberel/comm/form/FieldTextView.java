package com.briberel.comm.form;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.briberel.comm.ResultCallback;

/**
 * Text for values picked elsewhere (a date, a building). Set a SelectOption to show its label
 * and hold its value; set anything else to show it as text.
 */
public class FieldTextView extends AppCompatTextView implements FormField {
    private SelectOption option;
    private ResultCallback<SelectOption> onCheckListener;

    public FieldTextView(Context context) {
        super(context);
    }

    public FieldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called with each SelectOption set into the field.
     */
    public void setOnCheckListener(ResultCallback<SelectOption> onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * The value of the option set last, or the shown text when plain text was set.
     */
    @Override
    public Object getValue() {
        return option != null ? option.getValue() : getText().toString();
    }

    @Override
    public void setVaule(Object val) {
        if (val instanceof SelectOption) {
            option = (SelectOption) val;
            setText(option.getLabel());
            if (onCheckListener != null) {
                onCheckListener.callBack(option);
            }
        } else {
            option = null;
            setText(val == null ? "" : String.valueOf(val));
        }
    }
}
