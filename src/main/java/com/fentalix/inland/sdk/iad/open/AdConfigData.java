/*
 * A plain holder for the sections of the app-wide ad config, with twelve Object fields and a
 * getter for each. Nothing in the class assigns a field, so an instance made with new returns null
 * from every getter. The fields are typed Object so each section keeps the structure it was read
 * with. ElementCache and ConfigCache serialize such a value with Gson, which accepts any object.
 */
package com.fentalix.inland.sdk.iad.open;

/**
 * The app-wide ad config: element slots and their rules, and sections of settings that
 * AdConfigLoader stores in the ElementCache and ConfigCache as they come.
 */
public class AdConfigData {
    /**
     * ConfigCache.merge turns a section into a JSON tree and merges key by key only when both the
     * stored value and the new section are JSON objects.
     */
    private Object elements;
    private Object elementRules;
    private Object elementExtra;
    private Object sdkConfig;
    private Object displayConfig;
    private Object commonConfig;
    private Object loadConfig;
    private Object limitConfig;
    private Object intervalConfig;
    private Object retryConfig;
    private Object cacheConfig;
    private Object reportConfig;

    public Object getElements() {
        return elements;
    }

    public Object getElementRules() {
        return elementRules;
    }

    public Object getElementExtra() {
        return elementExtra;
    }

    public Object getSdkConfig() {
        return sdkConfig;
    }

    public Object getDisplayConfig() {
        return displayConfig;
    }

    public Object getCommonConfig() {
        return commonConfig;
    }

    public Object getLoadConfig() {
        return loadConfig;
    }

    public Object getLimitConfig() {
        return limitConfig;
    }

    public Object getIntervalConfig() {
        return intervalConfig;
    }

    public Object getRetryConfig() {
        return retryConfig;
    }

    public Object getCacheConfig() {
        return cacheConfig;
    }

    public Object getReportConfig() {
        return reportConfig;
    }
}
