/*
 * Puts a LoadLayout in the place of a target view and switches which callback view it shows. The
 * constructor builds the LoadLayout, registers the original view as the SuccessCallback, inserts
 * the layout into the old parent at the old index with the old layout params, and then applies the
 * builder's callbacks and default callback. Later calls go through the same LoadLayout:
 * showCallback and showSuccess pick a callback class directly, while showWithConvertor first maps
 * a caller status through the CallbackConvertor.
 */
package com.dx.wmx.tool.load.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dx.wmx.tool.load.callback.Callback;
import com.dx.wmx.tool.load.callback.SuccessCallback;

import java.util.List;

public class LoadController<T> {

    /**
     * Created once in the constructor; every show and set call goes through this instance.
     */
    private LoadLayout loadLayout;
    /**
     * May be null, since LoadSir.register and registerWithListener pass null; only
     * showWithConvertor needs it.
     */
    private CallbackConvertor<T> convertor;//回调转换器

    /**
     * 用LoadLayout替换目标View，并应用builder中的回调
     *
     * @param oldContent      目标View及其父布局信息
     * @param reloadListener  各个回调的重新加载监听
     * @param builder         回调配置
     */
    LoadController(CallbackConvertor<T> convertor, TargetContext oldContent, Callback.OnReloadListener reloadListener, LoadSir.Builder builder) {
        this.convertor = convertor;
        Context context = oldContent.getContext();

        //获取原View的布局参数
        View oldView = oldContent.getOldContent();
        // The old view's params are reused below so the LoadLayout gets the same size and position
        // rules the target had.
        ViewGroup.LayoutParams oldLayoutParams = oldView.getLayoutParams();
        loadLayout = new LoadLayout(context, reloadListener);

        //注册成功布局，即原View
        loadLayout.setupSuccessLayout(new SuccessCallback(oldView, context, reloadListener));

        // With no parent the LoadLayout stays unattached, and the caller must place it via
        // getLoadLayout or wrapWithTitle.
        if (oldContent.getParentView() != null) {
            // Adding at the recorded child index puts the LoadLayout in the slot the target
            // occupied among its siblings.
            oldContent.getParentView().addView(loadLayout, oldContent.getChildIndex(), oldLayoutParams);
        }

        // Runs after the success layout is registered, so a default callback is shown over the
        // wrapped view rather than before it exists.
        applyBuilder(builder);
    }

    /**
     * Registers each builder callback in list order, skipping a null or empty list, then shows the
     * default callback only if one was set.
     */
    private void applyBuilder(LoadSir.Builder builder) {
        List<Callback> callbacks = builder.getCallbacks();
        Class<? extends Callback> defaultCallback = builder.getDefaultCallback();
        if (callbacks!=null && callbacks.size()>0) {
            for (Callback callback : callbacks) {
                loadLayout.setupCallback(callback);
            }
        }
        if (defaultCallback != null) {
            loadLayout.showCallback(defaultCallback);
        }
    }

    public Class<? extends Callback> currentCallback() {
        return loadLayout.getCurrentCallback();
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

   /**
    * Detaches contentLayout from nullParent, so nullParent must be non-null. It then stacks
    * contentLayout above the LoadLayout in a new vertical LinearLayout, which is returned
    * unattached for the caller to place.
    */
   public LinearLayout wrapWithTitle(Context context, ViewGroup nullParent, View contentLayout) {
       LinearLayout linearLayout = new LinearLayout(context);
       linearLayout.setOrientation(LinearLayout.VERTICAL);
       LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
       linearLayout.setLayoutParams(linearLayoutParam);
       nullParent.removeView(contentLayout);
       linearLayout.addView(contentLayout);
       linearLayout.addView(loadLayout, linearLayoutParam);
       return linearLayout;
   }

    /**
     * Apply a transport to the given callback.
     * 传入对应的Class，再设置用户CallBack
     * @param callback Callback
     * @return LoadController
     */
    public LoadController<T> setCallback(Class<? extends Callback> callback, Transport transport) {
        // Returns this so calls can be chained.
        loadLayout.setCallback(callback, transport);
        return this;
    }

    /**
     * 显示指定的回调
     * @param callback Class
     */
    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    /**
     * 显示根布局
     */
    public void showSuccess() {
        // SuccessCallback is the wrapped original view registered in the constructor.
        loadLayout.showCallback(SuccessCallback.class);
    }

    /**
     * 显示根据convertor转换后的status选择
     * @param t status
     */
    public void showWithConvertor(T t) {
        // Fails loudly instead of handing a null convertor result to LoadLayout.
        if (convertor == null) {
            throw new IllegalArgumentException("You haven't set the Convertor.");
        }
        loadLayout.showCallback(convertor.convert(t));
    }
}
