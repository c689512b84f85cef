/*
 * Stores beauty-effect settings (skin, reshape, filter, preset style) as JSON text in the default
 * MMKV store, keyed by the file-name constants. It also converts those settings to and from
 * ordered lists of UI items. Each load method returns a fresh default object when its key is
 * missing, empty or unparsable. The item lists have fixed positions: 8 skin items and 18 reshape
 * items. The *FromItems readers use the same indexes, so the builders and readers must keep one
 * order.
 */
package app.core;

import com.dao.beauty.R;
import com.dao.beauty.entity.EffectItemUiInfo;
import com.dao.beauty.entity.FilterEnum;
import com.dao.beauty.entity.FilterInfo;
import com.dao.beauty.entity.FilterItemInfo;
import com.dao.beauty.entity.PreStyleInfo;
import com.dao.beauty.entity.SkinInfo;
import com.dao.beauty.entity.StyleInfo;
import com.dao.beauty.handler.BeautyUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class EffectConfig {
    /**
     * The skin, reshape, filter and pre-style constants are the MMKV keys that saveConfigJson
     * writes and loadConfigObject reads.
     */
    public static final String SKIN_CONFIG_FILE = "mycfgxx_effect_skin.cfg";
    public static final String RESHAPE_CONFIG_FILE = "mycfgxx_effect_reshape.cfg";
    public static final String FILTER_CONFIG_FILE = "mycfgxx_effect_filter.cfg";
    public static final String RESHAPE_INDEX_FILE = "mycfgxx_effect_reshape_index.cfg";
    public static final String SKIN_INDEX_FILE = "mycfgxx_effect_skin_index.cfg";
    public static final String PRE_STYLE_CONFIG_FILE = "mycfgxx_effect_pre_style.cfg";
    private static final String PREFIX = "mycfgxx_";

    /**
     * Never returns null: when nothing parsable is stored, it returns a default PreStyleInfo.
     */
    public static PreStyleInfo loadPreStyleConfig() {
        PreStyleInfo info = (PreStyleInfo) loadConfigObject(PRE_STYLE_CONFIG_FILE, PreStyleInfo.class);
        if (info == null) {
            info = new PreStyleInfo();
        }
        return info;
    }

    /**
     * Converts a 0 to 100 slider value to a fraction, e.g. 29 -> 0.29f.
     */
    public static float toFloatLevel(int level) {
        return level * 1.0f / 100.0f;
    }
    /**
     * Inverse of toFloatLevel. The int cast truncates toward zero, e.g. 0.297f -> 29.
     */
    public static int toIntLevel(float level) {
        return (int) (level * 100.0f);
    }

    /**
     * Creates the file first, then writes the index as decimal text. A failed write is printed and
     * swallowed, so callers are not told.
     */
    private static void saveIndex(String file, int index) {
        BeautyUtil.createFile(file);
        try {
            BeautyUtil.writeStringToFile(file, String.valueOf(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the stored filter settings, or rebuilds them when they no longer fit the given
     * filter list.
     */
    public static FilterInfo loadFilterInfo(List<FilterOption> filters) {
        FilterInfo info = loadFilterConfig();
        // A rebuild happens when there are no stored items, or when the stored selection does not
        // fit the current list, e.g. index 20 with 18 filters.
        if (info == null || BeautyUtil.isEmpty(info.infos) || info.index >= filters.size()) {
            info.infos = buildFilterItems(filters);
            // After a rebuild the selection is set to position 17 and saved, so the next load
            // finds a non-empty list and keeps it.
            info.index = 17;
            saveFilterConfig(info);
        }
        return info;
    }
    /**
     * Makes one item per filter, in list order; an empty filter list gives an empty result.
     */
    public static List<FilterItemInfo> buildFilterItems(List<FilterOption> filters) {
        List<FilterItemInfo> infos = new ArrayList<>();
        final int n = filters.size();
        for (int i = 0; i < n; i++) {
            FilterOption filter = filters.get(i);
            FilterItemInfo item = new FilterItemInfo();
            item.name = filter.getName();
            // Every rebuilt item starts at 0.29f, which is 29 on the 0 to 100 scale of
            // toFloatLevel.
            item.level = 0.29f;
            infos.add(item);
        }
        return infos;
    }

    /**
     * Reads levels by position, so items must be in the order toSkinItems adds them: grind,
     * whiten, ruddy, sharpen, brightEye, tooth, microPouch, microNasolabialFolds. A list shorter
     * than 8 throws IndexOutOfBoundsException.
     */
    public static SkinInfo skinInfoFromItems(List<EffectItemUiInfo> items) {
        SkinInfo info = new SkinInfo();
        info.grind = items.get(0).level;
        info.whiten = items.get(1).level;
        info.ruddy = items.get(2).level;
        info.sharpen = items.get(3).level;
        info.brightEye = items.get(4).level;
        info.tooth = items.get(5).level;
        info.microPouch = items.get(6).level;
        info.microNasolabialFolds = items.get(7).level;
        return info;
    }

    public static List<FilterOption> getFilterList() {
        return FilterEnum.getFiltersByFilterType();
    }

    /**
     * Builds the 8 skin items, each with its level, label string id and icon drawable id.
     */
    public static List<EffectItemUiInfo> toSkinItems(SkinInfo data) {
        List<EffectItemUiInfo> list = new ArrayList<>();
        EffectItemUiInfo grind = new EffectItemUiInfo();
        grind.level = data.grind;
        grind.nameId = R.string.B1;
        grind.resid = R.drawable.s1;

        EffectItemUiInfo whiten = new EffectItemUiInfo();
        whiten.level = data.whiten;
        whiten.nameId = R.string.r1;
        whiten.resid = R.drawable.N9;

        EffectItemUiInfo radcheek = new EffectItemUiInfo();
        radcheek.level = data.ruddy;
        radcheek.nameId = R.string.r0;
        radcheek.resid = R.drawable.Y3;

        EffectItemUiInfo sharpen = new EffectItemUiInfo();
        sharpen.level = data.sharpen;
        sharpen.nameId = R.string.u2;
        sharpen.resid = R.drawable.F4;

        EffectItemUiInfo bright = new EffectItemUiInfo();
        bright.level = data.brightEye;
        bright.nameId = R.string.b1;
        bright.resid = R.drawable.I4;

        EffectItemUiInfo tooth = new EffectItemUiInfo();
        tooth.level = data.tooth;
        tooth.nameId = R.string.l2;
        tooth.resid = R.drawable.j5;

        EffectItemUiInfo laugh = new EffectItemUiInfo();
        laugh.level = data.microPouch;
        laugh.nameId = R.string.t2;
        laugh.resid = R.drawable.U3;

        EffectItemUiInfo macro = new EffectItemUiInfo();
        macro.level = data.microNasolabialFolds;
        macro.nameId = R.string.s2;
        macro.resid = R.drawable.F3;
        // The add calls, not the creation order, fix each item's index, which skinInfoFromItems
        // relies on.
        list.add(grind);
        list.add(whiten);
        list.add(radcheek);
        list.add(sharpen);
        list.add(bright);
        list.add(tooth);
        list.add(laugh);
        list.add(macro);
        return list;
    }
    /**
     * Builds the same list as toSkinItems. When reset is true it uses a fresh SkinInfo; otherwise
     * it uses the stored skin config, which itself falls back to defaults.
     */
    public static List<EffectItemUiInfo> buildSkinItems(boolean reset) {
        SkinInfo data = reset ? new SkinInfo() : loadSkinConfig();
        List<EffectItemUiInfo> list = new ArrayList<>();
        EffectItemUiInfo grind = new EffectItemUiInfo();
        grind.level = data.grind;
        grind.nameId = R.string.B1;
        grind.resid = R.drawable.s1;

        EffectItemUiInfo whiten = new EffectItemUiInfo();
        whiten.level = data.whiten;
        whiten.nameId = R.string.r1;
        whiten.resid = R.drawable.N9;

        EffectItemUiInfo radcheek = new EffectItemUiInfo();
        radcheek.level = data.ruddy;
        radcheek.nameId = R.string.r0;
        radcheek.resid = R.drawable.Y3;

        EffectItemUiInfo sharpen = new EffectItemUiInfo();
        sharpen.level = data.sharpen;
        sharpen.nameId = R.string.u2;
        sharpen.resid = R.drawable.F4;

        EffectItemUiInfo bright = new EffectItemUiInfo();
        bright.level = data.brightEye;
        bright.nameId = R.string.b1;
        bright.resid = R.drawable.I4;

        EffectItemUiInfo tooth = new EffectItemUiInfo();
        tooth.level = data.tooth;
        tooth.nameId = R.string.l2;
        tooth.resid = R.drawable.j5;

        EffectItemUiInfo laugh = new EffectItemUiInfo();
        laugh.level = data.microPouch;
        laugh.nameId = R.string.t2;
        laugh.resid = R.drawable.U3;

        EffectItemUiInfo macro = new EffectItemUiInfo();
        macro.level = data.microNasolabialFolds;
        macro.nameId = R.string.s2;
        macro.resid = R.drawable.F3;
        // Any change to this order must also be made in toSkinItems and skinInfoFromItems.
        list.add(grind);
        list.add(whiten);
        list.add(radcheek);
        list.add(sharpen);
        list.add(bright);
        list.add(tooth);
        list.add(laugh);
        list.add(macro);
        return list;
    }

    /**
     * Reads 18 levels by position. Indexes 4 and 5 are cheekBones and lowerJaw, matching the
     * builders, which add those two items right after smallFace. A shorter list throws
     * IndexOutOfBoundsException.
     */
    public static StyleInfo styleInfoFromItems(List<EffectItemUiInfo> list) {
        StyleInfo data = new StyleInfo();
        data.thinFace = list.get(0).level;
        data.vFave = list.get(1).level;
        data.narrowFave = list.get(2).level;
        data.smallFace = list.get(3).level;
        data.cheekBones = list.get(4).level;
        data.lowerJaw = list.get(5).level;
        data.bigEye = list.get(6).level;
        data.circleEye = list.get(7).level;
        data.openEyes = list.get(8).level;
        data.distanceEye = list.get(9).level;
        data.angleEye = list.get(10).level;
        data.thinNose = list.get(11).level;
        data.longNose = list.get(12).level;
        data.shapeMouth = list.get(13).level;
        data.smileMouth = list.get(14).level;
        data.coreShrinking = list.get(15).level;
        data.chin = list.get(16).level;
        data.forehead = list.get(17).level;
        return data;
    }
    /**
     * Builds the 18 reshape items. Creation order differs from list order, so only the add calls
     * below decide positions.
     */
    public static List<EffectItemUiInfo> toStyleItems(StyleInfo data) {
        List<EffectItemUiInfo> list = new ArrayList<>();
        EffectItemUiInfo faceThin = new EffectItemUiInfo();
        faceThin.level = data.thinFace;
        faceThin.nameId = R.string.A2;
        faceThin.resid = R.drawable.j1;

        EffectItemUiInfo faveV = new EffectItemUiInfo();
        faveV.level = data.vFave;
        faveV.nameId = R.string.i6;
        faveV.resid = R.drawable.M9;

        EffectItemUiInfo faveNarrow = new EffectItemUiInfo();
        faveNarrow.level = data.narrowFave;
        faveNarrow.nameId = R.string.t6;
        faveNarrow.resid = R.drawable.D3;

        EffectItemUiInfo smallFace = new EffectItemUiInfo();
        smallFace.level = data.smallFace;
        smallFace.nameId = R.string.l6;
        smallFace.resid = R.drawable.d5;

        EffectItemUiInfo bigEye = new EffectItemUiInfo();
        bigEye.level = data.bigEye;
        bigEye.nameId = R.string.P;
        bigEye.resid = R.drawable.g1;

        EffectItemUiInfo circleEye = new EffectItemUiInfo();
        circleEye.level = data.circleEye;
        circleEye.nameId = R.string.s6;
        circleEye.resid = R.drawable.f1;

        EffectItemUiInfo openEye = new EffectItemUiInfo();
        openEye.level = data.openEyes;
        openEye.nameId = R.string.M0;
        openEye.resid = R.drawable.W0;

        EffectItemUiInfo deEye = new EffectItemUiInfo();
        deEye.level = data.distanceEye;
        deEye.nameId = R.string.q6;
        deEye.resid = R.drawable.i1;

        EffectItemUiInfo angEye = new EffectItemUiInfo();
        angEye.level = data.angleEye;
        angEye.nameId = R.string.r6;
        angEye.resid = R.drawable.h1;

        EffectItemUiInfo lessNose = new EffectItemUiInfo();
        lessNose.level = data.thinNose;
        lessNose.nameId = R.string.x2;
        lessNose.resid = R.drawable.H3;

        EffectItemUiInfo longNose = new EffectItemUiInfo();
        longNose.level = data.longNose;
        longNose.nameId = R.string.J;
        longNose.resid = R.drawable.b3;

        EffectItemUiInfo mouth = new EffectItemUiInfo();
        mouth.level = data.shapeMouth;
        mouth.nameId = R.string.C6;
        mouth.resid = R.drawable.t3;

        EffectItemUiInfo lipsSmile = new EffectItemUiInfo();
        lipsSmile.level = data.smileMouth;
        lipsSmile.nameId = R.string.j6;
        lipsSmile.resid = R.drawable.e5;

        EffectItemUiInfo bodyShark = new EffectItemUiInfo();
        bodyShark.level = data.coreShrinking;
        bodyShark.nameId = R.string.C2;
        bodyShark.resid = R.drawable.E3;

        EffectItemUiInfo chin = new EffectItemUiInfo();
        chin.level = data.chin;
        chin.nameId = R.string.k6;
        chin.resid = R.drawable.Y0;

        EffectItemUiInfo forehead = new EffectItemUiInfo();
        forehead.level = data.forehead;
        forehead.nameId = R.string.R;
        forehead.resid = R.drawable.k1;

        EffectItemUiInfo cheekbone = new EffectItemUiInfo();
        cheekbone.level = data.cheekBones;
        cheekbone.nameId = R.string.B2;
        cheekbone.resid = R.drawable.X0;

        EffectItemUiInfo jawbone = new EffectItemUiInfo();
        jawbone.level = data.lowerJaw;
        jawbone.nameId = R.string.F2;
        jawbone.resid = R.drawable.a3;
        list.add(faceThin);
        list.add(faveV);
        list.add(faveNarrow);
        list.add(smallFace);

        // Cheekbone and jawbone take indexes 4 and 5, ahead of the eye items, as
        // styleInfoFromItems expects.
        list.add(cheekbone);
        list.add(jawbone);

        list.add(bigEye);
        list.add(circleEye);
        list.add(openEye);
        list.add(deEye);
        list.add(angEye);
        list.add(lessNose);
        list.add(longNose);
        list.add(mouth);
        list.add(lipsSmile);
        list.add(bodyShark);
        list.add(chin);
        list.add(forehead);
        return list;
    }

    /**
     * Builds the same 18 items as toStyleItems. When reset is true it uses a fresh StyleInfo;
     * otherwise it uses the stored reshape config.
     */
    public static List<EffectItemUiInfo> buildStyleItems(boolean reset) {
        StyleInfo data = reset ? new StyleInfo() : loadStyleConfig();
        List<EffectItemUiInfo> list = new ArrayList<>();
        EffectItemUiInfo faceThin = new EffectItemUiInfo();
        faceThin.level = data.thinFace;
        faceThin.nameId = R.string.A2;
        faceThin.resid = R.drawable.j1;

        EffectItemUiInfo faveV = new EffectItemUiInfo();
        faveV.level = data.vFave;
        faveV.nameId = R.string.i6;
        faveV.resid = R.drawable.M9;

        EffectItemUiInfo faveNarrow = new EffectItemUiInfo();
        faveNarrow.level = data.narrowFave;
        faveNarrow.nameId = R.string.t6;
        faveNarrow.resid = R.drawable.D3;

        EffectItemUiInfo smallFace = new EffectItemUiInfo();
        smallFace.level = data.smallFace;
        smallFace.nameId = R.string.l6;
        smallFace.resid = R.drawable.d5;

        EffectItemUiInfo bigEye = new EffectItemUiInfo();
        bigEye.level = data.bigEye;
        bigEye.nameId = R.string.P;
        bigEye.resid = R.drawable.g1;

        EffectItemUiInfo circleEye = new EffectItemUiInfo();
        circleEye.level = data.circleEye;
        circleEye.nameId = R.string.s6;
        circleEye.resid = R.drawable.f1;

        EffectItemUiInfo openEye = new EffectItemUiInfo();
        openEye.level = data.openEyes;
        openEye.nameId = R.string.M0;
        openEye.resid = R.drawable.W0;

        EffectItemUiInfo deEye = new EffectItemUiInfo();
        deEye.level = data.distanceEye;
        deEye.nameId = R.string.q6;
        deEye.resid = R.drawable.i1;

        EffectItemUiInfo angEye = new EffectItemUiInfo();
        angEye.level = data.angleEye;
        angEye.nameId = R.string.r6;
        angEye.resid = R.drawable.h1;

        EffectItemUiInfo lessNose = new EffectItemUiInfo();
        lessNose.level = data.thinNose;
        lessNose.nameId = R.string.x2;
        lessNose.resid = R.drawable.H3;

        EffectItemUiInfo longNose = new EffectItemUiInfo();
        longNose.level = data.longNose;
        longNose.nameId = R.string.J;
        longNose.resid = R.drawable.b3;

        EffectItemUiInfo mouth = new EffectItemUiInfo();
        mouth.level = data.shapeMouth;
        mouth.nameId = R.string.C6;
        mouth.resid = R.drawable.t3;

        EffectItemUiInfo lipsSmile = new EffectItemUiInfo();
        lipsSmile.level = data.smileMouth;
        lipsSmile.nameId = R.string.j6;
        lipsSmile.resid = R.drawable.e5;

        EffectItemUiInfo bodyShark = new EffectItemUiInfo();
        bodyShark.level = data.coreShrinking;
        bodyShark.nameId = R.string.C2;
        bodyShark.resid = R.drawable.E3;

        EffectItemUiInfo chin = new EffectItemUiInfo();
        chin.level = data.chin;
        chin.nameId = R.string.k6;
        chin.resid = R.drawable.Y0;

        EffectItemUiInfo forehead = new EffectItemUiInfo();
        forehead.level = data.forehead;
        forehead.nameId = R.string.R;
        forehead.resid = R.drawable.k1;

        EffectItemUiInfo cheekbone = new EffectItemUiInfo();
        cheekbone.level = data.cheekBones;
        cheekbone.nameId = R.string.B2;
        cheekbone.resid = R.drawable.X0;

        EffectItemUiInfo jawbone = new EffectItemUiInfo();
        jawbone.level = data.lowerJaw;
        jawbone.nameId = R.string.F2;
        jawbone.resid = R.drawable.a3;
        list.add(faceThin);
        list.add(faveV);
        list.add(faveNarrow);
        list.add(smallFace);

        // This order must stay the same as in toStyleItems and styleInfoFromItems.
        list.add(cheekbone);
        list.add(jawbone);

        list.add(bigEye);
        list.add(circleEye);
        list.add(openEye);
        list.add(deEye);
        list.add(angEye);
        list.add(lessNose);
        list.add(longNose);
        list.add(mouth);
        list.add(lipsSmile);
        list.add(bodyShark);
        list.add(chin);
        list.add(forehead);
        return list;
    }


    /**
     * Never returns null. When nothing parsable is stored it returns a fresh FilterInfo, and
     * loadFilterInfo rebuilds that when its infos are empty.
     */
    public static FilterInfo loadFilterConfig() {
        FilterInfo info = (FilterInfo) loadConfigObject(FILTER_CONFIG_FILE, FilterInfo.class);
        if (info == null) {
            info = new FilterInfo();
        }
        return info;
    }

    /**
     * Replaces the stored filter JSON with the serialised info.
     */
    public static void saveFilterConfig(FilterInfo info) {
        saveConfigJson(FILTER_CONFIG_FILE, info);
    }
    /**
     * Returns null when the key is absent, holds an empty string, or does not parse as JSON. Only
     * JsonSyntaxException is caught, so other runtime errors reach the caller. Callers cast the
     * result to the class they passed in.
     */
    private static Object loadConfigObject(String k, Class<?> cls) {
        Object ret = null;
        try {
            String text = MMKV.defaultMMKV().decodeString(k);
            // An empty string is handled the same way as a missing key.
            if (text != null && !text.equals("")) {
                Gson gson = new Gson();
                // Gson ignores JSON fields that cls does not declare, so text with extra fields
                // still loads.
                ret = gson.fromJson(text, cls);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads the named file's whole contents as a string through BeautyUtil.
     */
    private static String decodeValue(String key) {
        return BeautyUtil.readFileToString(key);
    }

    public static void savePreStyleConfig(PreStyleInfo info) {
        saveConfigJson(PRE_STYLE_CONFIG_FILE, info);
    }

    /**
     * Never returns null: it falls back to a default StyleInfo.
     */
    public static StyleInfo loadStyleConfig() {
        StyleInfo info = (StyleInfo) loadConfigObject(RESHAPE_CONFIG_FILE, StyleInfo.class);
        if (info == null) {
            info = new StyleInfo();
        }
        return info;
    }

    // Items whose slider is centred get an offset of -50.
    public static int getSliderOffset(int nameId) {
        // Matches on label ids, so it depends on the nameId values the style builders set. For
        // example, the chin item (k6) gets -50 and the thin-face item (A2) gets 0.
        if (nameId == R.string.k6 || nameId == R.string.R || nameId == R.string.C6 || nameId == R.string.q6
                || nameId == R.string.r6 || nameId == R.string.J || nameId == R.string.C2) {
            return -50;
        }
        return 0;
    }

    /**
     * Replaces the stored reshape JSON with the serialised config.
     */
    public static void saveStyleConfig(StyleInfo config) {
        saveConfigJson(RESHAPE_CONFIG_FILE, config);
    }

    /**
     * Never returns null: it falls back to a default SkinInfo.
     */
    public static SkinInfo loadSkinConfig() {
        SkinInfo info = (SkinInfo) loadConfigObject(SKIN_CONFIG_FILE, SkinInfo.class);
        if (info == null) {
            info = new SkinInfo();
        }
        return info;
    }

    public static void saveSkinConfig(SkinInfo config) {
        saveConfigJson(SKIN_CONFIG_FILE, config);
    }

    /**
     * Serialises src with Gson and stores the text under key. A null src is stored as the text
     * null, which loads back as null and therefore as a default object.
     */
    private static void saveConfigJson(String key, Object src) {
        Gson gson = new GsonBuilder().create();
        String text = gson.toJson(src);
        try {
            // A failure while storing is printed and swallowed, so callers are not told. Errors
            // from toJson above are outside the try and do reach the caller.
            MMKV.defaultMMKV().encode(key, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
