/*
 * Builds the list of face-beauty presets, each a PreStyleInfo holding a title, a drawable id and
 * three parts: skin, face-shape (StyleInfo) and filter settings. getPreStyleInfoList is the entry
 * point. It calls CreateDefault, then addJsonS, which turns three embedded JSON strings into
 * presets through CreateByJson, then the hard-coded Create methods, which fill the three parts
 * field by field. Nothing is cached in this class between calls.
 */
package com.dao.beauty.entity;

import com.blankj.utilcode.util.GsonUtils;
import com.dao.beauty.R;

import java.util.ArrayList;
import java.util.List;

import app.core.EffectConfig;

/**
 * Static helpers only; the class holds no fields.
 */
public class PreStyleInfoFactory {

    /**
     * Starts from the configuration returned by EffectConfig.loadPreStyleConfig and overwrites its
     * title and icon, so this entry keeps the same label and picture whatever was stored.
     */
    public static PreStyleInfo CreateDefault() {
        // The loaded object is edited in place and returned; no copy is made here.
        PreStyleInfo info = EffectConfig.loadPreStyleConfig();
        info.title = "默认";
        info.resId = R.mipmap.pre_style_default;
        // Each part the loader left null gets its built-in default, so callers can read skinInfo,
        // styleInfo and filterItemInfo without null checks; parts that were loaded are kept as
        // they are.
        if (info.skinInfo == null) {
            info.skinInfo = new SkinInfo(true);
        }
        if (info.styleInfo == null) {
            info.styleInfo = new StyleInfo(true);
        }

        // An absent filter becomes "origin" at level 0, the same filter CreateNatural uses.
        if (info.filterItemInfo == null) {
            FilterItemInfo fil = new FilterItemInfo();
            fil.level = 0;
            fil.name = "origin";
            info.filterItemInfo = fil;
        }

        return info;
    }

    /**
     * Parses an UpdateBeauty whose keys are beauty, filer and skin, then copies the parsed parts
     * into a new preset, replacing each missing part with a default. Returns null only when
     * parsing yields null, which addJsonS treats as a reason to skip the preset.
     */
    public static PreStyleInfo CreateByJson(String jsonStr, String title, int preIcon) {
        // Gson builds StyleInfo through its no-argument constructor, so a shape key missing from
        // the JSON keeps its field initializer; for example, chin stays 0.5 and thinFace stays 0.
        UpdateBeauty updateBeauty = GsonUtils.fromJson(jsonStr, UpdateBeauty.class);
        if (updateBeauty == null) {
            return null;
        }
        PreStyleInfo info = new PreStyleInfo();
        info.title = title;
        info.resId = preIcon;

        //Filter
        if (updateBeauty.filer != null) {
            info.filterItemInfo = updateBeauty.filer;
        } else {
            // Unlike CreateDefault, a missing filter here gets whatever FilterItemInfo's own
            // constructor sets, not an explicit "origin" at level 0.
            info.filterItemInfo = new FilterItemInfo();
        }

        //Beauty shape
        if (updateBeauty.beauty != null) {
            info.styleInfo = updateBeauty.beauty;
        } else {
            // The boolean StyleInfo constructor supplies its full default shape set, the same
            // fallback CreateDefault uses.
            info.styleInfo = new StyleInfo(true);
        }

        //Skin beauty
        if (updateBeauty.skin != null) {
            info.skinInfo = updateBeauty.skin;
        } else {
            info.skinInfo = new SkinInfo(true);
        }

        return info;
    }

    /**
     * Each hard-coded preset starts StyleInfo from the no-argument constructor and sets only a few
     * fields, so the rest keep their initializers. Here bigEye becomes 0.30 instead of 0.5, while
     * chin, forehead and the other 0.5 fields stay at 0.5 and thinNose stays 0.
     */
    public static PreStyleInfo CreateNatural() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "自然";
        info.resId = R.mipmap.pre_style_natural;
        // The eight SkinInfo values are positional, so their order must follow the SkinInfo
        // constructor's parameter order.
        SkinInfo skinInfo = new SkinInfo(0.6f, 0.5f, 0f, 0f, 0.35f, 0.25f, 0f, 0f);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.vFave = 0.08f;
        styleInfo.thinFace = 0.45f;
        styleInfo.smallFace = 0.1f;
        styleInfo.bigEye = 0.30f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0f;
        fil.name = "origin";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }


    public static PreStyleInfo CreateGeDiao() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "格调";
        info.resId = R.mipmap.pre_style_gediao;
        SkinInfo skinInfo = new SkinInfo(0.6f, 0.4f, 0.2f, 0, 0.5f, 0.4f, 0, 0);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.thinFace = 0.3f;
        styleInfo.thinNose = 0.5f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0.3f;
        fil.name = "lengsediao1";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }

    public static PreStyleInfo CreateTemperamentGary() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "气质灰";
        info.resId = R.mipmap.pre_style_temperament_gray;
        SkinInfo skinInfo = new SkinInfo(0.4f, 0.4f, 0.3f, 0, 0, 0, 0, 0);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.thinFace = 0.3f;
        styleInfo.smallFace = 0.3f;
        styleInfo.bigEye = 0.65f;
        styleInfo.thinNose = 0.3f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0.5f;
        fil.name = "zhiganhui5";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }

    public static PreStyleInfo CreateFrench() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "法式";
        info.resId = R.mipmap.pre_style_french;
        SkinInfo skinInfo = new SkinInfo(0.65f, 0.7f, 0, 0, 0, 0, 0, 0);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.thinFace = 0.3f;
        styleInfo.smallFace = 0.1f;
        styleInfo.bigEye = 0.3f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0.6f;
        fil.name = "nuansediao1";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }

    public static PreStyleInfo CreateCream() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "奶油";
        info.resId = R.mipmap.pre_style_cream;
        SkinInfo skinInfo = new SkinInfo(0.5f, 0.6f, 0, 0, 0, 0, 0, 0);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.thinFace = 0.5f;
        styleInfo.bigEye = 0.65f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0.5f;
        fil.name = "fennen2";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }

    public static PreStyleInfo CreateEarlySpring() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "初春";
        info.resId = R.mipmap.pre_style_early_spring;
        SkinInfo skinInfo = new SkinInfo(0.7f, 0.7f, 0, 0, 0, 0, 0, 0);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.thinFace = 0.3f;
        styleInfo.bigEye = 0.6f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0.8f;
        fil.name = "fennen2";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }

    public static PreStyleInfo CreateMacaron() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "马卡龙";
        info.resId = R.mipmap.pre_style_macaron;
        SkinInfo skinInfo = new SkinInfo(0.55f, 0.2f, 0.65f, 0, 0, 0, 0, 0);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.thinFace = 0.1f;
        styleInfo.smallFace = 0.1f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0.55f;
        fil.name = "ziran5";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }

    /**
     * Skin and shape values equal CreateMacaron's exactly; only the filter name and level differ,
     * so the two presets are told apart by filter alone.
     */
    public static PreStyleInfo CreateOldPhotos() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "老照片";
        info.resId = R.mipmap.pre_style_old_photos;
        SkinInfo skinInfo = new SkinInfo(0.55f, 0.2f, 0.65f, 0, 0, 0, 0, 0);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.thinFace = 0.1f;
        styleInfo.smallFace = 0.1f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0.35f;
        fil.name = "heibai1";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }

    /**
     * Also shares CreateMacaron's skin values and filter level, differing in thinFace (0.3 against
     * 0.1) and in filter name.
     */
    public static PreStyleInfo CreateLittleTokyo() {
        PreStyleInfo info = new PreStyleInfo();
        info.title = "小东京";
        info.resId = R.mipmap.pre_style_little_tokyo;
        SkinInfo skinInfo = new SkinInfo(0.55f, 0.2f, 0.65f, 0, 0, 0, 0, 0);

        StyleInfo styleInfo = new StyleInfo();
        styleInfo.thinFace = 0.3f;
        styleInfo.smallFace = 0.1f;

        FilterItemInfo fil = new FilterItemInfo();
        fil.level = 0.55f;
        fil.name = "xiaoqingxin1";

        info.skinInfo = skinInfo;
        info.styleInfo = styleInfo;
        info.filterItemInfo = fil;

        return info;
    }

    /**
     * Appends to the given list in place, in a fixed order, adding only presets whose JSON parsed;
     * the list must be non-null.
     */
    public static void addJsonS(List<PreStyleInfo> infoList) {
        // Each of the three strings carries all eighteen shape keys plus filer and skin blocks, so
        // none of CreateByJson's fallbacks apply to them.
        String jsonPre1 = "{\"beauty\":{\"angleEye\":0.5,\"bigEye\":0.5,\"cheekBones\":0.0,\"chin\":0.5,\"circleEye\":0.5,\"coreShrinking\":0.5,\"distanceEye\":0.5,\"forehead\":0.5,\"longNose\":0.5,\"lowerJaw\":0.0,\"narrowFave\":0.0,\"openEyes\":0.0,\"shapeMouth\":0.5,\"smallFace\":0.0,\"smileMouth\":0.0,\"thinFace\":0.62,\"thinNose\":0.5,\"vFave\":0.0},\"filer\":{\"level\":0.65,\"name\":\"zhiganhui1\"},\"skin\":{\"brightEye\":0.4,\"grind\":0.9,\"microNasolabialFolds\":0.0,\"microPouch\":0.0,\"ruddy\":0.5,\"sharpen\":0.2,\"tooth\":0.7,\"whiten\":0.2}}";
        PreStyleInfo preStyleInfo1 = CreateByJson(jsonPre1, "汽水", R.mipmap.pre_style_soda);
        if (preStyleInfo1 != null) {
            // None of the Create methods in this class set isNew; only these JSON-built presets
            // get it.
            preStyleInfo1.isNew = true;
            infoList.add(preStyleInfo1);
        }

        String jsonPre2 = "{\"beauty\":{\"angleEye\":0.5,\"bigEye\":0.75,\"cheekBones\":0.48,\"chin\":0.5,\"circleEye\":0.5,\"coreShrinking\":0.5,\"distanceEye\":0.5,\"forehead\":0.6,\"longNose\":0.64,\"lowerJaw\":0.76,\"narrowFave\":0.0,\"openEyes\":0.0,\"shapeMouth\":0.5,\"smallFace\":0.48,\"smileMouth\":0.0,\"thinFace\":0.3,\"thinNose\":0.5,\"vFave\":0.0},\"filer\":{\"level\":0.4,\"name\":\"xiaoqingxin2\"},\"skin\":{\"brightEye\":0.5,\"grind\":0.29,\"microNasolabialFolds\":0.0,\"microPouch\":0.0,\"ruddy\":0.2,\"sharpen\":0.0,\"tooth\":0.4,\"whiten\":0.4}}";
        PreStyleInfo preStyleInfo2 = CreateByJson(jsonPre2, "日杂", R.mipmap.pre_style_zakka);
        if (preStyleInfo2 != null) {
            preStyleInfo2.isNew = true;
            infoList.add(preStyleInfo2);
        }

        String jsonPre3 = "{\"beauty\":{\"angleEye\":0.5,\"bigEye\":0.48,\"cheekBones\":0.49,\"chin\":0.5,\"circleEye\":0.5,\"coreShrinking\":0.5,\"distanceEye\":0.5,\"forehead\":0.5,\"longNose\":0.5,\"lowerJaw\":0.53,\"narrowFave\":0.0,\"openEyes\":0.55,\"shapeMouth\":0.5,\"smallFace\":0.1,\"smileMouth\":0.49,\"thinFace\":0.3,\"thinNose\":0.0,\"vFave\":0.0},\"filer\":{\"level\":0.58,\"name\":\"bailiang1\"},\"skin\":{\"brightEye\":0.54,\"grind\":0.94,\"microNasolabialFolds\":0.47,\"microPouch\":0.54,\"ruddy\":0.47,\"sharpen\":0.52,\"tooth\":0.54,\"whiten\":0.76}}";
        PreStyleInfo preStyleInfo3 = CreateByJson(jsonPre3, "减龄", R.mipmap.pre_style_age_reducing);
        if (preStyleInfo3 != null) {
            preStyleInfo3.isNew = true;
            infoList.add(preStyleInfo3);
        }

    }

    /**
     * Builds a fresh list on every call. Index 0 is the default preset, indices 1 to 3 are the
     * JSON presets when all three parse, and the nine hard-coded presets follow, giving thirteen
     * entries. If a JSON preset is skipped, every later entry moves down one place, so positions
     * hold only while all three parse.
     */
    public static List<PreStyleInfo> getPreStyleInfoList() {
        List<PreStyleInfo> infoList = new ArrayList<>();

        infoList.add(CreateDefault());

        addJsonS(infoList);

        infoList.add(CreateNatural());
        infoList.add(CreateGeDiao());
        infoList.add(CreateTemperamentGary());
        infoList.add(CreateFrench());
        infoList.add(CreateCream());
        infoList.add(CreateEarlySpring());
        infoList.add(CreateMacaron());
        infoList.add(CreateOldPhotos());
        infoList.add(CreateLittleTokyo());
        return infoList;
    }
}
