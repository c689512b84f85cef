/*
 * Gathers app, device, privacy and attribution values from the SDK's init preferences into fields,
 * then turns them into an encrypted request header. Callers run initBaseInfo, initPrivacyInfo and
 * the update methods, which read their keys from OpenApi's preferences and return this so calls
 * can be chained. buildHeader then hands the fields to sign, which adds a signature, serializes
 * the map to JSON with Gson and encrypts it under the protocol key. Only app_id, the ciphertext
 * and the timestamp stay readable in the header, and the JSON before and after encryption is kept
 * per thread.
 */
package sdk.base.hm.common.model;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import sdk.base.hm.common.encrypt.Encrypt;
import sdk.base.hm.common.encrypt.Sign;
import sdk.base.hm.common.utils.NetworkUtils;
import sdk.base.hm.internal.OpenApi;
import sdk.base.hm.preferences.BasePreferences;

/**
 * Fields stay null, or 0 for numbers, until the matching init or update method has run, and sign
 * sends whatever they hold at call time.
 */
public class HeaderInfo extends RequestInfo {
    private String afConversionData;
    private String gaid;
    private String oaid;
    private String referrer;
    private String userProperty;
    private String channel;
    private String channel2;
    private String userUniqueId;
    /**
     * Holds 0 before initBaseInfo runs and -1 when preferences have no APP_ID; buildHeader sends
     * it unencrypted as app_id.
     */
    private long appId;
    private String appKey;
    private String appPackageName;
    /**
     * Filled from an int preference, so values are widened rather than read as a stored long.
     */
    private long appVerCode;
    private String appVerName;
    private String androidId;
    private String model;
    private String brand;
    private String osVerName;
    private int osVerCode;
    private String resolution;
    private String density;
    private String abi;
    private String userAgent;
    private String userAgent2;
    private String networkState;
    private String devId;
    private String host;
    private String carrier;
    private String imei;
    private String imsi;
    private String plmn;
    private String mac;
    private String imei2;
    private String imsi2;
    private String plmn2;
    /**
     * ThreadLocal so that concurrent buildHeader calls on different threads each keep their own
     * last log instead of overwriting a shared one.
     */
    private ThreadLocal<String> signLog = new ThreadLocal<>();

    /**
     * Returns a two-element array: index 0 is the JSON plaintext and index 1 is its encryption;
     * buildHeader relies on that order.
     */
    private String[] sign(Context applicationContext, Map<String, String> extraParams, long rts) {
        Map<String, String> params = new HashMap<>();
        // rts is put inside the signed payload and is also sent in clear by buildHeader, so both
        // carry the same value, e.g. 1700 gives "1700" in each.
        params.put("rts", String.valueOf(rts));
        params.put("dev_id", devId);
        params.put("android_id", androidId);
        params.put("gaid", gaid);
        params.put("oaid", oaid);
        params.put("model", model);
        params.put("brand", brand);
        params.put("os_ver_name", osVerName);
        params.put("os_ver_code", String.valueOf(osVerCode));
        params.put("resolution", resolution);
        params.put("density", density);
        params.put("host", host);
        params.put("carrier", carrier);
        // Network state is read fresh on every sign call, unlike the other fields, which only
        // change when their update method is called.
        updateNetworkState(applicationContext);
        params.put("network_state", networkState);
        params.put("imei", imei);
        params.put("imsi", imsi);
        params.put("imei2", imei2);
        params.put("imsi2", imsi2);
        params.put("plmn", plmn);
        params.put("plmn2", plmn2);
        params.put("mac", mac);
        params.put("abi", abi);
        params.put("ua", userAgent);
        params.put("ua2", userAgent2);
        params.put("sdk_ver_name", "V8.0.1-beta2");
        params.put("sdk_ver_code", String.valueOf(80001));
        params.put("app_pkg_name", appPackageName);
        params.put("app_ver_name", appVerName);
        params.put("app_ver_code", String.valueOf(appVerCode));
        params.put("app_key", appKey);
        // String.valueOf turns a null userProperty into the text "null", whereas the other fields
        // are put as they are.
        params.put("user_property", String.valueOf(userProperty));
        params.put("af_dev_info", afConversionData);
        params.put("referrer", referrer);
        params.put("channel", channel);
        params.put("channel2", channel2);
        params.put("user_unique_id", this.userUniqueId);
        // putAll runs after the standard keys, so an extra entry with the same name, such as rts
        // or imei, replaces the standard value in the signed payload.
        if (extraParams != null && !extraParams.isEmpty()) {
            params.putAll(extraParams);
        }
        // The signature is added last so it covers every entry, including extras; an extra named
        // sign is replaced here.
        params.put("sign", Sign.buildSign(params, appKey));
        String plaintext = new Gson().toJson(params);
        // The key comes from getProtocolKey in RequestInfo, looked up with the same context.
        String encrypt = Encrypt.encrypt(getProtocolKey(applicationContext), plaintext);
        return new String[]{plaintext, encrypt};
    }

    /**
     * Convenience overload with no extra parameters; sign skips null or empty extras.
     */
    public Map<String, String> buildHeader(Context applicationContext, long rts) {
        return buildHeader(applicationContext, null, rts);
    }

    public String getAbi() {
        return abi;
    }

    public String getAfConversionData() {
        return afConversionData;
    }

    public String getAndroidId() {
        return androidId;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public long getAppVerCode() {
        return appVerCode;
    }

    public String getAppVerName() {
        return appVerName;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannel2() {
        return channel2;
    }

    public String getDensity() {
        return density;
    }

    public String getDevId() {
        return devId;
    }

    public String getGaid() {
        return gaid;
    }

    public String getHost() {
        return host;
    }

    public String getImei() {
        return imei;
    }

    public String getImei2() {
        return imei2;
    }

    public String getImsi() {
        return imsi;
    }

    public String getImsi2() {
        return imsi2;
    }

    /**
     * Returns the log from the last buildHeader call on the calling thread, or null if that thread
     * has never built a header.
     */
    public String getLastSignLog() {
        return signLog.get();
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkState() {
        return networkState;
    }

    public String getOaid() {
        return oaid;
    }

    public int getOsVerCode() {
        return osVerCode;
    }

    public String getOsVerName() {
        return osVerName;
    }

    public String getPlmn() {
        return plmn;
    }

    public String getPlmn2() {
        return plmn2;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserAgent2() {
        return userAgent2;
    }

    public String getUserProperty() {
        return userProperty;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    /**
     * Missing preferences give "" for strings and -1 for numeric fields, so an unset value can be
     * told apart from one that was never loaded (null or 0).
     */
    public HeaderInfo initBaseInfo(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        this.appId = spApp.getLong("APP_ID", -1L);
        this.appKey = spApp.getString("APP_KEY", "");
        this.appPackageName = spApp.getString("APP_PKG_NAME", "");
        // APP_VER_CODE and OS_VER_CODE are read with getInt, so they must be stored as ints.
        this.appVerCode = spApp.getInt("APP_VER_CODE", -1);
        this.appVerName = spApp.getString("APP_VER_NAME", "");
        this.androidId = spApp.getString("ANDROID_ID", "");
        this.model = spApp.getString("MODEL", "");
        this.brand = spApp.getString("BRAND", "");
        this.osVerName = spApp.getString("OS_VER_NAME", "");
        this.osVerCode = spApp.getInt("OS_VER_CODE", -1);
        this.resolution = spApp.getString("RESOLUTION", "");
        this.density = spApp.getString("DENSITY", "");
        this.abi = spApp.getString("ABI", "");
        this.userAgent = spApp.getString("USER_AGENT", "");
        this.userAgent2 = spApp.getString("USER_AGENT2", "");
        return this;
    }

    /**
     * Loads the device and SIM identifiers kept apart from the base info; until this runs they
     * stay null.
     */
    public HeaderInfo initPrivacyInfo(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        devId = spApp.getString("DEV_ID", "");
        host = spApp.getString("HOST", "");
        carrier = spApp.getString("CARRIER", "");
        imei = spApp.getString("IMEI", "");
        imsi = spApp.getString("IMSI", "");
        plmn = spApp.getString("PLMN", "");
        mac = spApp.getString("MAC", "");
        imei2 = spApp.getString("IMEI2", "");
        imsi2 = spApp.getString("IMSI2", "");
        plmn2 = spApp.getString("PLMN2", "");
        return this;
    }

    /**
     * Each update method re-reads a single preference, so it can be called again after the stored
     * value changes without reloading everything.
     */
    public HeaderInfo updateAfConversionData(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        this.afConversionData = spApp.getString("AF_CONVERSION_DATA", "");
        return this;
    }

    public HeaderInfo updateChannel(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        this.channel = spApp.getString("CHANNEL", "");
        this.channel2 = spApp.getString("CHANNEL2", "");
        return this;
    }

    public HeaderInfo updateGaid(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        this.gaid = spApp.getString("GOOGLE_AD_ID", "");
        return this;
    }

    /**
     * Reads the live network state instead of a preference; sign also calls this, so a separate
     * call is only needed to refresh getNetworkState.
     */
    public HeaderInfo updateNetworkState(Context applicationContext) {
        this.networkState = NetworkUtils.getNetworkStateStr(applicationContext);
        return this;
    }

    public HeaderInfo updateOaid(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        this.oaid = spApp.getString("OAID", "");
        return this;
    }

    public HeaderInfo updateReferrer(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        this.referrer = spApp.getString("REFERRER", "");
        return this;
    }

    public HeaderInfo updateUniqueId(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        this.userUniqueId = spApp.getString("USER_UNIQUE_ID", "");
        return this;
    }

    /**
     * The field is filled from the USER_TYPE key, not a key named after the field.
     */
    public HeaderInfo updateUserProperty(Context applicationContext) {
        BasePreferences spApp = OpenApi.getInstance(applicationContext).getInitPreferences();
        this.userProperty = spApp.getString("USER_TYPE", "");
        return this;
    }

    /**
     * Returns a new map with exactly three entries: app_id, encrypt and rts, e.g. {app_id=12,
     * encrypt=<ciphertext>, rts=1700}.
     */
    public Map<String, String> buildHeader(Context applicationContext, Map<String, String> extraParams, long rts) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("app_id", String.valueOf(this.appId));
        String[] result = sign(applicationContext, extraParams, rts);
        headerMap.put("encrypt", result[1]);
        headerMap.put("rts", String.valueOf(rts));
        // Stores the plaintext and ciphertext from this call in the thread-local log read by
        // getLastSignLog.
        signLog.set(String.format("签名加密前：%s\n签名加密后：%s", result[0], result[1]));
        return headerMap;
    }
}
