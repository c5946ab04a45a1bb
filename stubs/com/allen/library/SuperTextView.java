// Stand-in for the SuperTextView library (com.allen.library, not served): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A settings row: a left icon, a left text with a smaller text under it, and on the right a text
 * with a smaller one above it, then a check box and a switch. The smaller texts, the check box and
 * the switch appear once something is set on them.
 */
public class SuperTextView extends RelativeLayout {

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView leftBottomText;
    private final TextView rightText;
    private final TextView rightTopText;
    private final CheckBox checkBox;
    private final SwitchCompat switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(16);
        setPadding(padding, dp(8), padding, dp(8));
        setMinimumHeight(dp(48));

        leftIcon = new ImageView(context);
        leftIcon.setId(View.generateViewId());
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(ALIGN_PARENT_LEFT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(leftIcon, iconParams);

        LinearLayout right = new LinearLayout(context);
        right.setId(View.generateViewId());
        right.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout rightTexts = new LinearLayout(context);
        rightTexts.setOrientation(LinearLayout.VERTICAL);
        rightTexts.setGravity(Gravity.END);
        rightTopText = text(context, 12, GONE);
        rightText = text(context, 14, VISIBLE);
        rightTexts.addView(rightTopText);
        rightTexts.addView(rightText);
        right.addView(rightTexts);
        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        right.addView(checkBox);
        switchView = new SwitchCompat(context);
        switchView.setVisibility(GONE);
        right.addView(switchView);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        leftText = text(context, 16, VISIBLE);
        leftBottomText = text(context, 12, GONE);
        left.addView(leftText);
        left.addView(leftBottomText);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RIGHT_OF, leftIcon.getId());
        leftParams.addRule(LEFT_OF, right.getId());
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.leftMargin = dp(8);
        addView(left, leftParams);

        // The row's icon, texts and switch state can be given in a layout (attrs in res/values/stub_attrs.xml).
        if (attrs != null) {
            // Of all the layout attributes the library defines, only four are read here: the left
            // icon, the left and right texts, and the switch state. Others, such as text colours
            // and sizes or divider lines, are ignored. Their ids are looked up by name in the
            // app's own package, so the app must declare them itself; the library ships them in
            // its own resources.
            int iconAttr = context.getResources().getIdentifier("sLeftIconRes", "attr", context.getPackageName());
            TypedArray icon = context.obtainStyledAttributes(attrs, new int[]{iconAttr});
            leftIcon.setImageDrawable(icon.getDrawable(0));
            icon.recycle();
            leftText.setText(attribute(context, attrs, "sLeftTextString"));
            rightText.setText(attribute(context, attrs, "sRightTextString"));
            String checked = attribute(context, attrs, "sSwitchIsChecked");
            if (checked != null) {
                setSwitchIsChecked(Boolean.parseBoolean(checked));
            }
        }
    }

    private static String attribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    private TextView text(Context context, int sizeSp, int visibility) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setVisibility(visibility);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public SuperTextView setLeftString(String text) {
        leftText.setText(text);
        return this;
    }

    public String getLeftString() {
        return leftText.getText().toString();
    }

    public SuperTextView setLeftBottomString(String text) {
        leftBottomText.setText(text);
        leftBottomText.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setRightString(String text) {
        rightText.setText(text);
        return this;
    }

    public SuperTextView setRightTopString(String text) {
        rightTopText.setText(text);
        rightTopText.setVisibility(VISIBLE);
        return this;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }

    public SuperTextView setCbChecked(boolean checked) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(checked);
        return this;
    }

    public SuperTextView setCheckBoxCheckedChangeListener(OnCheckBoxCheckedChangeListener listener) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setOnCheckedChangeListener(listener);
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchView.setVisibility(VISIBLE);
        switchView.setOnCheckedChangeListener(listener);
        return this;
    }

    /** onCheckedChanged(CompoundButton, boolean) of the row's check box. */
    public interface OnCheckBoxCheckedChangeListener extends CompoundButton.OnCheckedChangeListener {
    }

    /** onCheckedChanged(CompoundButton, boolean) of the row's switch. */
    public interface OnSwitchCheckedChangeListener extends CompoundButton.OnCheckedChangeListener {
    }
}
