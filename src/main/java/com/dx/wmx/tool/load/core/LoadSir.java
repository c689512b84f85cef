package com.dx.wmx.tool.load.core;

import java.util.ArrayList;
import java.util.List;

import app.core.ContextResolver;
import com.dx.wmx.tool.load.callback.Callback;

/**
 * Process-wide holder of the Builder that every register call applies.
 */
public class LoadSir {
    private volatile static LoadSir instance = null;

    private Builder builder;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static LoadSir getInstance() {
        // Double-checked locking. The volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (LoadSir.class) {
                if (instance == null) {
                    instance = new LoadSir();
                }
            }
        }
        return instance;
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Default: register the sir to the target.
     * 默认注册
     * @param target the target to register
     * @return LoadController
     */
    public LoadController register(Object target) {
        return registerWithConvertor(target, null, null);
    }

    /**
     * Register the sir to the target with reload listener.
     * 注册使用默认的回调
     * @param target the target to register
     * @param onReloadListener ReloadListener
     * @return LoadController
     */
    public LoadController registerWithListener(Object target, Callback.OnReloadListener onReloadListener) {
        return registerWithConvertor(target, onReloadListener, null);
    }

    /**
     * Register the sir to the target with reload listener and convert.
     * @param target the target to register
     * @param onReloadListener ReloadListener
     * @param convertor custom CallbackConvertor
     * @param <T> the status of loading status you custom.
     * @return LoadController
     */
    public <T> LoadController registerWithConvertor(Object target, Callback.OnReloadListener onReloadListener, CallbackConvertor<T> convertor) {
        TargetContext targetContext = ContextResolver.resolve(target);
        // The builder current at this call is applied once, in the controller's constructor. A
        // later install() does not change controllers already created. The raw type means T of the
        // convertor is not checked.
        return new LoadController(convertor, targetContext, onReloadListener, builder);
    }

    private LoadSir() {
        // An empty builder has no callbacks and no default, so only the success layout is
        // registered until install() runs.
        builder = new Builder();
    }

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;//默认加载类

        public Builder() {

        }

        /**
         * Add callback to list.
         * @param callback a custom callback.
         * @return Builder
         */
        public Builder addCallback(Callback callback) {
            // Callbacks are kept in insertion order, and LoadLayout.setupCallback receives them in
            // that order.
            callbacks.add(callback);
            return this;
        }

        /**
         * Create a new LoadSir.
         * @return LoadSir
         */
        public LoadSir build() {
            // Gives a separate LoadSir that getInstance() never returns. Only install() changes
            // the shared instance.
            return new LoadSir(this);
        }

        /**
         * 开始注册
         */
        public void install() {
            //生效
            LoadSir.getInstance().setBuilder(this);
        }

        List<Callback> getCallbacks() {
            return callbacks;
        }

        Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }

        /**
         * 设置默认回调
         *
         * @param defaultCallback the default callback class.
         * @return Builder
         */
        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

    }

}
