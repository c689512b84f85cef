/*
 * Shows one permission row. The constructor reads the title, description, icon, mode, labels and
 * text styling from XML attributes, inflates the item layout into itself, and has initViews apply
 * them once. The status button is drawn by updateButton, which runs at the end of initViews and
 * again after each setStatus call. In normal mode the button follows the stored status; in set
 * mode it shows a fixed prompt whatever the status.
 */
package com.dx.wmx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.R;
import com.dx.wmx.databinding.PermissionSetItemBinding;

public class PermissionSetView extends ConstraintLayout {
    enum Mode {
        normal,
        set
    }
    public static final int CODE_TEXT_SET = 10;
    public static final int CODE_TEXT_GRANT = 11;
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = 0;

    private final String title, description;
    /**
     * Starts at 0, which equals STATE_DISABLED, so a newly built row shows the disabled label and
     * background until setStatus is called.
     */
    private int status;
    private final Mode mode;
    private final int iconResId;
    private final boolean compact;
    private PermissionSetItemBinding binding;
    private String enabledText, disabledText;

    private final float textSize;
    private final int textColor;
    private final float leftMargin;
    private final int highlightColor = 0xFF9CA0A0;

    public PermissionSetView(@NonNull Context context) {
        this(context, null);
    }

    public PermissionSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PermissionSetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by raw position in the PermissionSetView styleable array, so the
        // indices below must match the attribute order declared for that styleable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PermissionSetView);
        title = array.getString(5);
        description = array.getString(0);
        // The stored integer picks a Mode by ordinal: 0 or a missing attribute gives normal, and 1
        // gives set. Any other value makes values()[] throw ArrayIndexOutOfBoundsException.
        mode = Mode.values()[array.getInt(9, 0)];
        iconResId = array.getResourceId(1, 0);
        compact = array.getBoolean(2, false);
        enabledText = array.getString(4);
        disabledText = array.getString(3);
        // getDimension returns pixels, so the 13 sp default is converted to pixels here and later
        // applied with COMPLEX_UNIT_PX.
        textSize = array.getDimension(8, SizeUtils.sp2px(13));
        textColor = array.getColor(6, 0xFF4A5151);
        leftMargin = array.getDimension(7, 0);
        array.recycle();

        // Inflating with this as root attaches the item layout to this view and returns this, so
        // the binding finds its children inside the row itself. initViews needs the binding set
        // first.
        binding = PermissionSetItemBinding.bind(ViewGroup.inflate(context, R.layout.permission_set_item, this));
        initViews(context);
    }

    private void initViews(Context context) {
        // Empty or missing labels fall back to built-in defaults, so updateButton never sets a
        // null label.
        if(TextUtils.isEmpty(enabledText) )enabledText="已开启";
        if(TextUtils.isEmpty(disabledText) )disabledText="开启权限";

        binding.title.setText(title);
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.title.setTextColor(textColor);
        ((LayoutParams)binding.title.getLayoutParams()).leftMargin = (int) leftMargin;
        if (iconResId != 0) {
            binding.icon.setVisibility(VISIBLE);
            binding.icon.setImageResource(iconResId);
        } else {
            binding.icon.setVisibility(GONE);
        }
        if (compact) {
            binding.desc.setVisibility(GONE);
            // Passing null resets the title to the default typeface.
            binding.title.setTypeface(null);
        } else {
            binding.desc.setVisibility(VISIBLE);
            binding.desc.setText(description);
        }
        updateButton();
    }

    private void updateButton() {
        if (mode==Mode.normal) {
            // statuses other than enabled/disabled leave the button unchanged
            switch (status) {
                case STATE_DISABLED:
                    binding.status.setText(disabledText);
                    binding.status.setTextColor(0xFF5B6161);
                    binding.status.setShadowLayer(SizeUtils.dp2px(1), SizeUtils.dp2px(1), SizeUtils.dp2px(1), Color.WHITE);
                    binding.status.setBackgroundResource(R.mipmap.bg_permission_button);
                    break;
                case STATE_ENABLED:
                    binding.status.setText(enabledText);
                    binding.status.setTextColor(0xFF9CA0A0);
                    binding.status.setShadowLayer(SizeUtils.dp2px(1), SizeUtils.dp2px(1), SizeUtils.dp2px(1), 0x00FFFFFF);
                    binding.status.setBackgroundResource(R.drawable.bg_permission_enabled);
                    break;
            }
        } else if(mode== Mode.set){
            binding.status.setText("去设置");
            binding.status.setTextColor(0xFF5B6161);
            binding.status.setBackgroundResource(R.mipmap.bg_permission_button);
            binding.status.setShadowLayer(SizeUtils.dp2px(1), SizeUtils.dp2px(1), SizeUtils.dp2px(1), Color.WHITE);
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the value and redraws the button at once. For example, setStatus(STATE_ENABLED) in
     * normal mode switches to the enabled label, grey text, transparent shadow and the enabled
     * background.
     */
    public void setStatus(int status) {
        this.status = status;
        updateButton();
    }
}
