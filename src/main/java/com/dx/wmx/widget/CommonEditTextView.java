/*
 * Builds an input row in code: a full-height EditText and a thin divider pinned to the bottom.
 * Depending on the styled attributes it also adds a title on the left, a clear icon, and a
 * tappable text button on the right. The constructor reads the attributes, initViews creates, adds
 * and positions the children with one ConstraintSet, and setListeners then wires them; the
 * listeners must come second because they attach to children that exist only after initViews. The
 * text watcher shows the clear icon whenever there is text. The counting flag, set by
 * startCountdown and cleared by resetVerifyButton, decides whether taps on the right button reach
 * the listener given to setCountdown.
 */
package com.dx.wmx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.R;

public class CommonEditTextView extends ConstraintLayout {

    /**
     * Order matches the integer attribute read in the constructor, from 0 for normal to 5 for
     * code; normal has no switch case, so it keeps the EditText defaults.
     */
    enum InputMode {normal, phone, pwd, pwd_pay, fixed, code}

    private Context context;
    /**
     * Filled from this layout's children in initViews and applied once there.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    private EditText editText;
    private String rightTextStr;
    private String title;
    private int iconRes;
    private TextView titleView;
    private ImageView deleteView;
    private TextView rightText;
    private String hint;
    private InputMode inputMode;
    private View.OnClickListener rightClickListener;
    private int countdown;
    /**
     * While true, taps on rightText are swallowed; startCountdown sets it and resetVerifyButton
     * clears it.
     */
    private boolean counting;

    public CommonEditTextView(Context context) {
        this(context, null);
    }

    public CommonEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept because setRightTextBg resolves colour resources through it.
        this.context = context;
        // 获取自定义属性的
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.S7);
        hint = ta.getString(0);
        rightTextStr = ta.getString(4);
        title = ta.getString(2);
        iconRes = ta.getResourceId(3, 0);
        inputMode = InputMode.values()[ta.getInt(1, 0)];
        ta.recycle();

        initViews(context);
        setListeners();
    }

    /**
     * Every child must be added and given an id before constraintSet.clone, because clone copies
     * only the children present at that moment and constraints are addressed by id.
     */
    private void initViews(Context context) {
        setBackgroundColor(0xffffffff);

        editText = new EditText(context);
        editText.setId(R.id.i2);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        editText.setHintTextColor(0xff909090);
        editText.setTextColor(0xff000000);
        editText.setSingleLine();
        editText.setPadding(0, 0, 0, 0);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setGravity(Gravity.CENTER_VERTICAL); // 垂直居中
        editText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.G6));
        // Each mode replaces the filter list, so a field gets only its own length cap: phone
        // accepts at most 11 characters, and pwd_pay and code at most 6, all on the number
        // keyboard. pwd_pay also masks the digits, while fixed only disables the field.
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
            case code:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter.LengthFilter codeLengthFilter = new InputFilter.LengthFilter(6);
                editText.setFilters(new InputFilter[]{codeLengthFilter});
                break;
        }
        // A width and height of 0 mean match constraints, so the field's size comes entirely from
        // the left, right, top and bottom connections set below.
        ConstraintLayout.LayoutParams iParams = new ConstraintLayout.LayoutParams(0, 0);
        addView(editText, iParams);


        View line = new View(context);
        line.setId(R.id.h2);
        // -1 is MATCH_PARENT, so the divider spans the row; only its bottom edge is constrained
        // later.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(-1, SizeUtils.dp2px(0.67f));
        line.setLayoutParams(lp);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.i0));
        addView(line);

        if (!TextUtils.isEmpty(title)) {
            titleView = new TextView(context);
            titleView.setId(R.id.k2);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            titleView.setTextColor(0xff909090);
            titleView.setText(title);
            addView(titleView);
        }
        // The icon starts GONE, and afterTextChanged shows it once the field has text.
        if (iconRes != 0) { // 删除按钮
            deleteView = new ImageView(context);
            deleteView.setId(R.id.j2);
            deleteView.setImageResource(iconRes);
            addView(deleteView);
            deleteView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(rightTextStr)) {
            rightText = new TextView(context);
            rightText.setId(R.id.l2);
            rightText.setGravity(Gravity.CENTER);
            rightText.setText(rightTextStr);
            // Fixed at 90dp by 28.7dp; the constraints below only centre it and pin it to the
            // right.
            ConstraintLayout.LayoutParams rightTextParams = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(90f), SizeUtils.dp2px(28.7f));
            rightText.setLayoutParams(rightTextParams);
            rightText.setTextColor(ContextCompat.getColor(context, R.color.G6));
            // Runs before addView; it needs rightText to exist, not to be attached.
            setRightTextBg(R.color.f0);
            addView(rightText);
        }

        constraintSet.clone(this);
        // 标题在左侧
        if (null != titleView){
            constraintSet.centerVertically(titleView.getId(), ConstraintSet.PARENT_ID);
            constraintSet.connect(titleView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        }
        if (null != rightText){ // rightText只居中和相对父容器右边距离，高度自适应
            constraintSet.centerVertically(rightText.getId(), ConstraintSet.PARENT_ID);
            constraintSet.connect(rightText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            if (null != editText){
                // With no title, the field starts 12dp from the parent's left edge; with a title,
                // it starts 12dp after the title's right edge.
                int leftId = titleView == null? ConstraintSet.PARENT_ID : titleView.getId();
                int leftSide = titleView == null? ConstraintSet.LEFT : ConstraintSet.RIGHT;
                constraintSet.centerVertically(editText.getId(), ConstraintSet.PARENT_ID);
                constraintSet.connect(editText.getId(), ConstraintSet.LEFT, leftId, leftSide, SizeUtils.dp2px(12f));
                // The field stops 12dp before the button, so the button keeps its fixed width and
                // the field takes the space that remains.
                constraintSet.connect(editText.getId(), ConstraintSet.RIGHT, rightText.getId(), ConstraintSet.LEFT, SizeUtils.dp2px(12f));
                // 高度撑满
                constraintSet.connect(editText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(editText.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }
        } else {
            if (null != editText){
                int leftId = titleView == null? ConstraintSet.PARENT_ID : titleView.getId(); // 左向相对于谁
                int leftSide = titleView == null? ConstraintSet.LEFT : ConstraintSet.RIGHT; // 左向相对于的边
                constraintSet.centerVertically(editText.getId(), ConstraintSet.PARENT_ID);
                constraintSet.connect(editText.getId(), ConstraintSet.LEFT, leftId, leftSide, SizeUtils.dp2px(12f));
                // Without a button, the field reaches the parent's right edge with no margin.
                constraintSet.connect(editText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                // 高度撑满
                constraintSet.connect(editText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(editText.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }
        }
        if (null != deleteView){
            constraintSet.centerVertically(deleteView.getId(), ConstraintSet.PARENT_ID);
            // The icon is aligned 12dp inside the field's right edge, so it overlaps the end of
            // the field; because it was added after the field, it draws above it.
            constraintSet.connect(deleteView.getId(), ConstraintSet.RIGHT, editText.getId(), ConstraintSet.RIGHT, SizeUtils.dp2px(12f));
        }
        constraintSet.connect(line.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(this);
    }

    private void setListeners() {
        // 清空输入框
        if (null != deleteView){
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text also fires afterTextChanged, which hides this icon again.
                    editText.setText("");
                }
            });
        }
        if (null != rightText){
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while counting is true, or before setCountdown has stored a
                    // listener.
                    if (null != rightClickListener && !counting) {
                        rightClickListener.onClick(v);
                    }
                }
            });
        }
        if (null != editText){
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) { // 实时监控文本有无长度
                    setDeleteViewVisibility(s.length() == 0 ? false : true);
                }
            });
        }
    }

    /**
     * 设置删除按钮的可见性
     */
    private void setDeleteViewVisibility(boolean isVisibility) {
        if (deleteView != null) {
            deleteView.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }

    /**
     * 重置下发验证码按钮
     */
    public void resetVerifyButton() {
        // Clearing the field also hides the clear icon through the watcher; the button is then
        // re-enabled, and its label and background colour are restored.
        if (null != editText){
            editText.setText("");
        }
        counting = false;
        if (null != rightText) {
            rightText.setText("获取验证码");
            setRightTextBg(R.color.g0);
        }
    }

    public String getEditStr(){
        // Trims surrounding whitespace, so "  abc " returns "abc", and a field of only spaces
        // gives an empty string.
        return editText.getText().toString().trim();
    }

    public EditText getEditText(){
        return editText;
    }

    public void setCountdown(int countdown, View.OnClickListener listener) {
        // With no right button, the call does nothing and the listener is not stored.
        if (null != rightText) {
            this.rightClickListener = listener;
            this.countdown = countdown;
        }
    }

    public void startCountdown() {
        // Only blocks further taps on the right button; its label and colour stay as they are.
        counting = true;
    }

    public void setEditStr(String str) {
        // Goes through the text watcher, so the clear icon follows the new text.
        editText.setText(str);
    }

    public void setEditTextEnable(boolean isEnable){
        if (null != editText){
            editText.setEnabled(isEnable);
        }
    }

    public void setRightStr(String rightStr){
        if (null != rightText){
            rightText.setText(rightStr);
        }
    }

    public void setRightTextBg(int colorRes) {
        if (null != rightText){
            // Reuses the button's current background when it has one, otherwise starts a new
            // GradientDrawable; either way it is recoloured, rounded to 15dp and set back.
            GradientDrawable bg = (GradientDrawable) rightText.getBackground();
            if (null == bg) {
                bg = new GradientDrawable();
            }
            bg.setColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
            bg.setCornerRadius(SizeUtils.dp2px(15f));
            // 5dp of padding above and below and none at the sides, since the gravity already
            // centres the text.
            rightText.setPadding(SizeUtils.dp2px(0f), SizeUtils.dp2px(5f), SizeUtils.dp2px(0f), SizeUtils.dp2px(5f));
            rightText.setBackground(bg);
        }
    }
}
