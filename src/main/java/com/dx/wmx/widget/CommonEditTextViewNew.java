/*
 * Wraps an inflated layout holding an input field, a left icon and a clear button, and sets them
 * up from styled attributes. The constructor reads the attributes before initView, which inflates
 * the layout, applies the hint, icons and input mode, and then installs the listeners. The watcher
 * keeps the clear button visible only while the field has text. Clicking it empties the field and
 * raises the soft keyboard for it.
 */
package com.dx.wmx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dx.wmx.R;

/**
 * Description: 非约束布局
 */
public class CommonEditTextViewNew extends FrameLayout {

    /**
     * Constant order matches the integer attribute, which takes values 0 to 4; normal has no
     * switch case, so the field keeps its inflated settings.
     */
    enum InputMode {normal, phone, pwd, pwd_pay, fixed}

    private ImageView clearButton, iconView;
    private int clearIconRes, leftIconRes;
    private EditText editText;
    private String hint;
    private InputMode inputMode;

    public CommonEditTextViewNew(@NonNull Context context) {
        this(context, null);
    }

    public CommonEditTextViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditTextViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Y7);
        clearIconRes = ta.getResourceId(0, 0);
        leftIconRes = ta.getResourceId(3, 0);
        hint = ta.getString(1);
        inputMode = InputMode.values()[ta.getInt(2, 0)];
        ta.recycle();

        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the inflated children to this view and returns this,
        // so the lookups below search its own subtree.
        View rootView = inflate(context, R.layout.b0, this);
        editText = rootView.findViewById(R.id.l4);
        clearButton = rootView.findViewById(R.id.X7);
        iconView = rootView.findViewById(R.id.j8);

        // If any of the three is missing, setup stops here, and no hint, icons, input mode or
        // listeners are applied.
        if (editText == null || iconView == null || clearButton == null) return;

        if (!TextUtils.isEmpty(hint)) { // 显示提示
            editText.setHint(hint);
        }
        if (leftIconRes != 0) { // 设置左侧图标
            iconView.setImageResource(leftIconRes);
        }
        // The button is hidden up front only when an icon is supplied; once text changes, the
        // watcher toggles it either way.
        if (clearIconRes != 0) { // 设置清除图标
            clearButton.setImageResource(clearIconRes);
            clearButton.setVisibility(View.GONE);
        }

        // Each mode replaces the filter list: phone caps input at 11 characters and pwd_pay at 6,
        // both on the number keyboard, and pwd_pay also masks the digits.
        switch (inputMode) {
            // 密码输入
            case pwd:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                PasswordTransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
                editText.setTransformationMethod(transformationMethod);
                break;
            // 输入手机号
            case phone:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter.LengthFilter phoneFilter = new InputFilter.LengthFilter(11);
                editText.setFilters(new InputFilter[]{phoneFilter});
                break;
            // 支付密码
            case pwd_pay:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter.LengthFilter payPwdFilter = new InputFilter.LengthFilter(6);
                editText.setFilters(new InputFilter[]{payPwdFilter});
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case fixed: // 不可编辑
                editText.setEnabled(false);
                break;
        }
        setListeners();
    }

    private void setListeners() {
        clearButton.setOnClickListener((View v) -> onClearClick(v));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) { // 实时监控文本有无长度
                clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void onClearClick(View v) {
        editText.setText("");
        // The empty text has already hidden the clear button through the watcher; the soft
        // keyboard is then shown for the field so typing can go on.
        KeyboardUtils.showSoftInput(editText);
    }

    public String getEditStr() {
        // Trims surrounding whitespace, so "  abc " returns "abc".
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }


    public void setEditStr(String str) {
        // The check covers the case where initView found no field in the inflated layout.
        if (editText != null) {
            editText.setText(str);
        }
    }


}
