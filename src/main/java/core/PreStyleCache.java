package core;

import com.tencent.mmkv.MMKV;

/**
 * The selected pre-style preset's index, kept next to the effect settings (EffectConfig).
 */
public class PreStyleCache {
    private static final String KEY = "mycfgxx_effect_pre_style_index.cfg";

    public static int getIndex() {
        return MMKV.defaultMMKV().decodeInt(KEY, 0);
    }

    public static void saveIndex(int index) {
        MMKV.defaultMMKV().encode(KEY, index);
    }
}
