/*
 * Lays out a key label and a value label side by side in a horizontal row, optionally configured
 * from XML attributes. initView builds both TextViews and adds them during construction. The
 * setters then reach the views by child position, while the getters return the fields. Both routes
 * refer to the same views only while the child order stays key first, value second.
 */
package com.briberel.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.briberel.comm.R;
import com.briberel.comm.util.ResourceUtils;

public class KeyValueView extends LinearLayout {
    TextView keyTextView;
    TextView valueTextView;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * The 14sp size and black/grey colors are applied first, so instances built in code look like
     * XML instances that omit these attributes.
     */
    public void initView(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        keyTextView = new TextView(getContext());
        valueTextView = new TextView(getContext());
        keyTextView.setTextColor(ResourceUtils.getColor(R.color.comm_black));
        valueTextView.setTextColor(ResourceUtils.getColor(R.color.comm_grey));
        keyTextView.setTextSize(14);
        valueTextView.setTextSize(14);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.KeyValueView);
            String keyText = attributes.getString(R.styleable.KeyValueView_comm_key_text);
            String valueText = attributes.getString(R.styleable.KeyValueView_comm_value_text);
            // getDimension returns pixels, so the 14sp default is converted here and later applied
            // with COMPLEX_UNIT_PX, which matches the plain setTextSize(14) default.
            float keyTextSize = attributes.getDimension(R.styleable.KeyValueView_comm_key_size, SizeUtils.sp2px(14));
            float valueTextSize = attributes.getDimension(R.styleable.KeyValueView_comm_value_size, SizeUtils.sp2px(14));
            // Colors are read as resource ids rather than color values and are resolved through
            // ResourceUtils.getColor.
            int keyTextColor = attributes.getResourceId(R.styleable.KeyValueView_comm_key_color, R.color.comm_black);
            int valueTextColor = attributes.getResourceId(R.styleable.KeyValueView_comm_value_color, R.color.comm_grey);
            int kvGravity = attributes.getInt(R.styleable.KeyValueView_comm_kv_gravity, 1);
            attributes.recycle();
            keyTextView.setText(keyText);
            valueTextView.setText(valueText);
            keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
            keyTextView.setTextColor(ResourceUtils.getColor(keyTextColor));
            valueTextView.setTextColor(ResourceUtils.getColor(valueTextColor));
            // Gravity codes map 1 to LEFT, 2 to CENTER and any other value to RIGHT, so 3 gives
            // RIGHT. When the attribute is absent, the default of 1 keeps the value left-aligned.
            valueTextView.setGravity(kvGravity == 1 ? Gravity.LEFT : kvGravity == 2 ? Gravity.CENTER : Gravity.RIGHT);
        }

        LayoutParams keyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A width of 0 with weight 1 lets the value take all the width the wrap-content key
        // leaves, starting 10dp after it.
        LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        valueParams.leftMargin = SizeUtils.dp2px(10);

        addView(keyTextView, keyParams);
        addView(valueTextView, valueParams);

    }

    /**
     * Index 0 is the key view because initView adds it first.
     */
    public void setKeyText(String keyText) {
        ((TextView) getChildAt(0)).setText(keyText);
    }

    public void setValueText(String valueText) {
        ((TextView) getChildAt(1)).setText(valueText);
    }

    /**
     * Takes an already resolved color int, unlike the XML attribute, which expects a color
     * resource id.
     */
    public void setKeyTextColor(int color) {
        ((TextView) getChildAt(0)).setTextColor(color);
    }

    public void setValueTextColor(int color) {
        ((TextView) getChildAt(1)).setTextColor(color);
    }

    public TextView getKeyView() {
        return keyTextView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }
}
