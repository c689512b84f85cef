package com.dx.wmx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings or form row: a title on the left and a middle text. The row is a form field when the
 * layout gives it android:inputType (the phone and code rows of the login dialog), otherwise the
 * middle text only shows a value (the bind states of the account settings).
 * Layout attributes: android:text is the title, android:hint the middle hint.
 */
public class CommonItemView extends LinearLayout {

    /** Must stay sorted by id, as obtainStyledAttributes requires: text, hint, inputType. */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};

    private final TextView titleView;
    private final TextView midView;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence title = ta.getText(0);
        CharSequence hint = ta.getText(1);
        int inputType = ta.getInt(2, InputType.TYPE_NULL);
        ta.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        titleView.setTextColor(0xff222328);
        titleView.setText(title);
        titleView.setPadding(0, 0, 24, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A value row shows, and is not edited; taps go to the row's own listener.
        midView = inputType == InputType.TYPE_NULL ? new TextView(context) : new EditText(context);
        midView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        midView.setTextColor(0xff222328);
        midView.setHintTextColor(0xff909090);
        midView.setSingleLine();
        midView.setBackground(null);
        midView.setHint(hint);
        if (inputType == InputType.TYPE_NULL) {
            midView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        } else {
            midView.setGravity(Gravity.CENTER_VERTICAL);
            midView.setInputType(inputType);
        }
        addView(midView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public String getMidText() {
        return midView.getText().toString();
    }

    public void setMidText(CharSequence text) {
        midView.setText(text);
    }
}
