package com.briberel.comm.form;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner over SelectOptions. It shows the labels; its value is the value of the selected option.
 */
public class FieldSpinner extends AppCompatSpinner implements FormField {
    private OnSpinnerItemSelectListener onSpinnerItemSelectListener;

    public FieldSpinner(Context context) {
        super(context);
        init();
    }

    public FieldSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onSpinnerItemSelectListener != null) {
                    onSpinnerItemSelectListener.onSelect((SelectOption) getItemAtPosition(position), position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Replaces the options. The first one is selected.
     */
    public void setData(List<SelectOption> data) {
        ArrayAdapter<SelectOption> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /**
     * Same as setData, but the spinner starts on the option whose label is defaultLabel. A null
     * or unknown label keeps the first option.
     */
    public void setItems(List<SelectOption> data, String defaultLabel) {
        setData(data);
        for (int i = 0; i < getCount(); i++) {
            if (TextUtils.equals(((SelectOption) getItemAtPosition(i)).getLabel(), defaultLabel)) {
                setSelection(i);
                break;
            }
        }
    }

    public void setOnSpinnerItemSelectListener(OnSpinnerItemSelectListener listener) {
        this.onSpinnerItemSelectListener = listener;
    }

    /**
     * The selected option's value, or null while there are no options.
     */
    @Override
    public Object getValue() {
        SelectOption option = (SelectOption) getSelectedItem();
        return option == null ? null : option.getValue();
    }

    /**
     * Selects the option with the given value (a SelectOption is matched by its value). An
     * unknown value leaves the selection as it is.
     */
    @Override
    public void setVaule(Object val) {
        String value = SelectOption.valueOf(val);
        for (int i = 0; i < getCount(); i++) {
            if (TextUtils.equals(value, ((SelectOption) getItemAtPosition(i)).getValue())) {
                setSelection(i);
                return;
            }
        }
    }

    public interface OnSpinnerItemSelectListener {
        void onSelect(SelectOption option, int idx);
    }
}
