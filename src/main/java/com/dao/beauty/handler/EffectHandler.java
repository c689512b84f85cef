/*
 * Process-wide holder, built lazily by the holder-class idiom: the single instance is created when
 * getInstance first touches SingletonHolder. init only calls EffectConfig.getFilterList and
 * discards its result.
 */
package com.dao.beauty.handler;

import com.dao.beauty.entity.EffectItemUiInfo;

import java.util.List;

import app.core.EffectConfig;

public class EffectHandler {

    private List<EffectItemUiInfo> effectItems;

    private static class SingletonHolder {
        private static final EffectHandler INSTANCE = new EffectHandler();
    }

    public static EffectHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
        EffectConfig.getFilterList();
    }

    public void setEffectItems(List<EffectItemUiInfo> effectItems) {
        this.effectItems = effectItems;
    }


}
