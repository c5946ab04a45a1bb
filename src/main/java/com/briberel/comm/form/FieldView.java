package com.briberel.comm.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briberel.comm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One form row: a label, the data view that holds the value, an optional right icon, and an
 * optional bottom line. FormLayout finds it by its key.
 * <p>
 * The data view comes from the type: 1 text input (EditText), 2 picked text (FieldTextView,
 * usually with a right icon), 3 radio buttons from the options, 4 FieldSpinner, 5 a hidden value
 * with no view. In a layout, a child written inside the FieldView becomes the data view instead
 * (an EditText, a FieldTextView, a FieldCheckBoxGroup or any FormField), and further children
 * follow it in the row.
 */
public class FieldView extends LinearLayout {
    private static final int TYPE_HIDDEN = 5;

    private Builder config;
    private LinearLayout rowView;
    private TextView labelView;
    private View lineView;
    private View dataView;
    /**
     * The value of a type-5 field, which has no data view.
     */
    private Object hiddenValue;

    public FieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new Builder();
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FieldView);
            config.type(array.getInt(R.styleable.FieldView_comm_field_type, config.type))
                    .key(array.getString(R.styleable.FieldView_comm_field_key))
                    .label(array.getString(R.styleable.FieldView_comm_field_label))
                    .hint(array.getString(R.styleable.FieldView_comm_field_hint))
                    .showBottomLine(array.getBoolean(R.styleable.FieldView_comm_field_show_bottom_line, config.showBottomLine))
                    .readOnly(array.getBoolean(R.styleable.FieldView_comm_field_read_only, config.readOnly))
                    .labelWidth(array.getDimensionPixelSize(R.styleable.FieldView_comm_field_label_width, config.labelWidth))
                    .required(array.getBoolean(R.styleable.FieldView_comm_field_required, config.required))
                    .enabled(array.getBoolean(R.styleable.FieldView_comm_field_enabled, config.enabled))
                    .options(array.getString(R.styleable.FieldView_comm_field_options))
                    .rightIcon(array.getResourceId(R.styleable.FieldView_comm_field_right_icon, config.rightIcon));
            String errorFormat = array.getString(R.styleable.FieldView_comm_field_error_format);
            if (errorFormat != null) {
                config.errorFormat(errorFormat);
            }
            array.recycle();
        }
        initView();
    }

    private FieldView(Context context, Builder builder) {
        super(context);
        config = builder;
        initView();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initView() {
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.comm_field_padding);
        rowView = new LinearLayout(getContext());
        rowView.setOrientation(HORIZONTAL);
        rowView.setGravity(Gravity.CENTER_VERTICAL);
        rowView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.comm_field_min_height));
        rowView.setPadding(padding, 0, padding, 0);

        labelView = new TextView(getContext());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.comm_field_text_size));
        labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_black));
        labelView.setText(config.label);
        rowView.addView(labelView, new LayoutParams(config.labelWidth, LayoutParams.WRAP_CONTENT));
        if (config.rightIcon != 0) {
            ImageView iconView = new ImageView(getContext());
            iconView.setImageResource(config.rightIcon);
            rowView.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (config.showBottomLine) {
            lineView = new View(getContext());
            lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.comm_grey300));
            addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }

        if (config.type == TYPE_HIDDEN) {
            setVisibility(GONE);
        } else {
            setDataView(createDataView());
        }
    }

    private View createDataView() {
        float textSize = getResources().getDimension(R.dimen.comm_field_text_size);
        switch (config.type) {
            case 2:
                FieldTextView textView = new FieldTextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                return textView;
            case 3:
                return new FieldRadioGroup(getContext());
            case 4:
                return new FieldSpinner(getContext());
            default:
                AppCompatEditText editText = new AppCompatEditText(getContext());
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                editText.setBackground(null);
                return editText;
        }
    }

    /**
     * Puts the view into the row right after the label and applies hint, options, readOnly and
     * enabled to it.
     */
    private void setDataView(View view) {
        dataView = view;
        if (config.hint != null && view instanceof TextView) {
            ((TextView) view).setHint(config.hint);
        }
        if (config.options != null) {
            if (view instanceof FieldRadioGroup) {
                ((FieldRadioGroup) view).setData(parseOptions(config.options));
            } else if (view instanceof FieldSpinner) {
                ((FieldSpinner) view).setData(parseOptions(config.options));
            }
        }
        if (config.readOnly) {
            if (view instanceof EditText) {
                // Not focusable nor clickable, so a tap reaches the FieldView's own listener.
                view.setFocusable(false);
                view.setClickable(false);
            } else if (!(view instanceof TextView)) {
                view.setEnabled(false);
            }
        }
        if (!config.enabled) {
            view.setEnabled(false);
        }
        rowView.addView(view, 1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != rowView && child != lineView) {
                children.add(child);
            }
        }
        if (children.isEmpty()) {
            return;
        }
        // The first child replaces the data view made from the type; the others follow it.
        if (dataView != null) {
            rowView.removeView(dataView);
        }
        for (int i = 0; i < children.size(); i++) {
            View child = children.get(i);
            removeView(child);
            if (i == 0) {
                setDataView(child);
            } else {
                rowView.addView(child, 1 + i, child.getLayoutParams());
            }
        }
    }

    /**
     * "是_1,否_0" gives the options 是 (value "1") and 否 (value "0").
     */
    private static List<SelectOption> parseOptions(String options) {
        List<SelectOption> list = new ArrayList<>();
        for (String item : options.split(",")) {
            int index = item.lastIndexOf('_');
            list.add(index < 0 ? new SelectOption(item, item) : new SelectOption(item.substring(0, index), item.substring(index + 1)));
        }
        return list;
    }

    /**
     * A String for text views; the option value for spinners, radio buttons and picked options;
     * the held object for a type-5 field.
     */
    public Object getValue() {
        if (dataView == null) {
            return hiddenValue;
        }
        if (dataView instanceof FormField) {
            return ((FormField) dataView).getValue();
        }
        if (dataView instanceof TextView) {
            return ((TextView) dataView).getText().toString();
        }
        return null;
    }

    /**
     * Takes a String or a SelectOption (see FieldTextView); spinners and radio buttons select the
     * option with that value.
     */
    public void setValue(Object value) {
        if (dataView == null) {
            hiddenValue = value;
        } else if (dataView instanceof FormField) {
            ((FormField) dataView).setVaule(value);
        } else if (dataView instanceof TextView) {
            ((TextView) dataView).setText(value instanceof SelectOption ? ((SelectOption) value).getLabel()
                    : value == null ? "" : String.valueOf(value));
        }
    }

    public View getDataView() {
        return dataView;
    }

    public String getFieldName() {
        return config.key;
    }

    public FieldRadioGroup getFieldRadioGroup() {
        return (FieldRadioGroup) dataView;
    }

    public FieldSpinner getFieldSpinner() {
        return (FieldSpinner) dataView;
    }

    public void setLabelName(String labelName) {
        labelView.setText(labelName);
    }

    boolean isRequired() {
        return config.required;
    }

    /**
     * errorFormat "请输入,请选择,%s": the first part leads the message for text inputs, the second
     * for every other data view, and the label goes into the third. A 婚姻状况 spinner gives
     * "请选择婚姻状况". Blanks that pad the label are left out.
     */
    String getErrorMessage() {
        String[] parts = config.errorFormat.split(",");
        String label = labelView.getText().toString().replaceAll("\\s", "");
        return (dataView instanceof EditText ? parts[0] : parts[1]) + String.format(parts[2], label);
    }

    /**
     * Describes a field for FormLayout.addField, which builds it; getField then returns its data
     * view.
     */
    public static class Builder {
        private int type = 1;
        private String key;
        private CharSequence label;
        private String hint;
        private boolean showBottomLine;
        private boolean readOnly;
        private int labelWidth = LayoutParams.WRAP_CONTENT;
        private boolean required;
        private boolean enabled = true;
        private String options;
        private int rightIcon;
        private String errorFormat = "请输入,请选择,%s";
        private FieldView fieldView;

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder label(CharSequence label) {
            this.label = label;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder showBottomLine(boolean showBottomLine) {
            this.showBottomLine = showBottomLine;
            return this;
        }

        public Builder readOnly(boolean readOnly) {
            this.readOnly = readOnly;
            return this;
        }

        /**
         * In px.
         */
        public Builder labelWidth(int labelWidth) {
            this.labelWidth = labelWidth;
            return this;
        }

        public Builder required(boolean required) {
            this.required = required;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * "label_value" pairs joined by ",", e.g. "是_1,否_0".
         */
        public Builder options(String options) {
            this.options = options;
            return this;
        }

        public Builder rightIcon(int rightIcon) {
            this.rightIcon = rightIcon;
            return this;
        }

        public Builder errorFormat(String errorFormat) {
            this.errorFormat = errorFormat;
            return this;
        }

        /**
         * The data view of the field built by FormLayout.addField, null before that.
         */
        public View getField() {
            return fieldView == null ? null : fieldView.getDataView();
        }

        FieldView build(Context context) {
            fieldView = new FieldView(context, this);
            return fieldView;
        }
    }
}
