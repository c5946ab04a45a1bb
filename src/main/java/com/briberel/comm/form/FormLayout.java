package com.briberel.comm.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briberel.comm.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical form. Its fields are the FieldViews among its descendants, in layout order, plus
 * those added with addField, each known by its key. Model properties map to fields of the same
 * key, through fastjson, so a String "1" reaches an int or Boolean property as 1 or true.
 * <p>
 * Every method takes the group number its callers give (0 or 1); a layout holds one group, so
 * every field takes part whatever the number.
 */
public class FormLayout extends LinearLayout {

    public FormLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Builds the field and appends it, so fields appear in the order they are added.
     */
    public void addField(FieldView.Builder builder) {
        addView(builder.build(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * All fields in layout order.
     */
    public List<FieldView> getFields(int group) {
        List<FieldView> fields = new ArrayList<>();
        collectFields(this, fields);
        return fields;
    }

    private void collectFields(ViewGroup parent, List<FieldView> fields) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof FieldView) {
                fields.add((FieldView) child);
            } else if (child instanceof ViewGroup) {
                collectFields((ViewGroup) child, fields);
            }
        }
    }

    /**
     * The first field with the key, or null.
     */
    public FieldView getField(String key, int group) {
        for (FieldView field : getFields(group)) {
            if (key.equals(field.getFieldName())) {
                return field;
            }
        }
        return null;
    }

    /**
     * Checks the required fields that are shown, in layout order. The first one without a value
     * (null, empty or blank) shows its error message and makes the result false. Hidden fields
     * are not checked.
     */
    public boolean validate(int group) {
        for (FieldView field : getFields(group)) {
            if (field.isRequired() && isShownInForm(field)) {
                Object value = field.getValue();
                if (value == null || value.toString().trim().length() == 0) {
                    ToastUtils.warning(field.getErrorMessage());
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isShownInForm(View view) {
        while (view != this) {
            if (view.getVisibility() != VISIBLE) {
                return false;
            }
            view = (View) view.getParent();
        }
        return true;
    }

    /**
     * The value of every field that has a key, hidden ones included, in layout order.
     */
    public Map<String, Object> getValues(int group) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (FieldView field : getFields(group)) {
            // The first field of a key gives its value, as it is the one getField finds.
            if (field.getFieldName() != null && !values.containsKey(field.getFieldName())) {
                values.put(field.getFieldName(), field.getValue());
            }
        }
        return values;
    }

    /**
     * A new model whose properties are set from the fields of the same key.
     */
    public <T> T getModel(Class<T> clazz, int group) {
        return new JSONObject(getValues(group)).toJavaObject(clazz);
    }

    /**
     * Writes each model property into the field of the same key, null properties included. A
     * null model changes nothing; fields without a matching property keep their values.
     */
    public void fillData(Object model, int group) {
        if (model == null) {
            return;
        }
        JSONObject json = (JSONObject) JSON.toJSON(model);
        for (FieldView field : getFields(group)) {
            if (field.getFieldName() != null && json.containsKey(field.getFieldName())) {
                field.setValue(json.get(field.getFieldName()));
            }
        }
    }
}
