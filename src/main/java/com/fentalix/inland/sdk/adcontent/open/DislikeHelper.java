/*
 * Wires a dislike icon on a content row. bindDislike makes the row and the icon visible and sets a
 * click handler. When both data and location are given, the click goes to the SDK item; otherwise
 * a small popup opens. Tapping that popup collapses the row to zero height and notifies the
 * optional DislikeCallback.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.fentalix.inland.sdk.adcontent.R;

import sdk.base.hm.common.utils.ScreenUtils;

public class DislikeHelper {

    /**
     * Same as the five-argument form, with no callback.
     */
    public static void bindDislike(@Nullable IBasicCPUData data, View container, View dislikeView, @Nullable Integer location){
        bindDislike(data,container,dislikeView,location,null);
    }
    public static void bindDislike(@Nullable IBasicCPUData data, View container, View dislikeView, @Nullable Integer location, DislikeCallback callback){
        // The container must already have layout params. A height of 0 is what showDislikePopup
        // leaves behind, so a reused row is restored to WRAP_CONTENT before it is shown again.
        if(container.getLayoutParams().height == 0){
            ViewGroup.LayoutParams params=container.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        container.setVisibility(View.VISIBLE);
        dislikeView.setVisibility(View.VISIBLE);
        dislikeView.setOnClickListener((v)->{
            // The SDK's own dislike handling needs both values; if either one is null, the local
            // popup is used instead.
            if(data!=null&&location!=null){
                data.handleDislikeClick(dislikeView,location);
            }else{
                showDislikePopup(container,dislikeView,callback);
            }
        });
    }

    public static void showDislikePopup(View container, View dislikeView, DislikeCallback callback) {
        LayoutInflater inflater = (LayoutInflater) dislikeView.getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and measured with UNSPECIFIED specs so that the popup can size
        // itself to its content.
        View popupView = inflater.inflate(R.layout.iad_content_dislike_popup, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popupWindow=new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // Outside touch, together with the background drawable set below, lets a tap outside the
        // popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        Drawable drawable=dislikeView.getContext().getResources().getDrawable(R.drawable.iad_content_dislike_popup_bg);
        popupWindow.setBackgroundDrawable(drawable);
        // The same offset is applied horizontally and vertically when the popup drops below the
        // icon.
        int val = ScreenUtils.dip2px(dislikeView.getContext(),4);
        popupWindow.showAsDropDown(dislikeView,val,val);
        popupView.setOnClickListener((v)->{
            popupWindow.dismiss();
            // Height 0 plus GONE hides the row. bindDislike undoes the height change when the row
            // is bound again.
            ViewGroup.LayoutParams params=container.getLayoutParams();
            params.height = 0;
            container.setVisibility(View.GONE);
            if(callback!=null){
                callback.onDislike();
            }
        });
    }

    public interface DislikeCallback {
        void onDislike();
    }
}
