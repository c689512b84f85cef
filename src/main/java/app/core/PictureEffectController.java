/*
 * Forwards each value group to the wrapped FURenderer, one setter call per field. Skin's first
 * three values are capped at 1.0 before they are passed, and every other value goes through
 * unchanged. The class keeps no state besides the renderer, so each setter call writes straight to
 * the renderer.
 */
package app.core;

import com.dao.beauty.entity.FilterItemInfo;
import com.dao.beauty.entity.SkinInfo;
import com.dao.beauty.entity.StyleInfo;

/**
 * Sends the effect panel's values to the beauty engine that renders a still picture.
 */
public class PictureEffectController implements EffectController {
    /**
     * The still picture's renderer, fixed at construction; every method writes to it directly.
     */
    private final com.faceunity.FURenderer source;

    public PictureEffectController(com.faceunity.FURenderer source) {
        this.source = source;
    }

    @Override
    public void applySkin(SkinInfo skin) {
        // Only grind, whiten and ruddy are capped at 1.0: a grind of 1.3 becomes 1.0, while a
        // sharpen of 1.3 passes as is. No lower bound is applied.
        source.setGrind(Math.min(skin.grind, 1.0f));
        source.setWhiten(Math.min(skin.whiten, 1.0f));
        source.setRuddy(Math.min(skin.ruddy, 1.0f));
        source.setSharpen(skin.sharpen);
        source.setBrightEye(skin.brightEye);
        source.setTooth(skin.tooth);
        source.setMicroPouch(skin.microPouch);
        source.setMicroNasolabialFolds(skin.microNasolabialFolds);
    }

    @Override
    public void applyStyle(StyleInfo style) {
        // Each of the eighteen shape fields maps one-to-one onto a renderer setter of the same
        // meaning.
        source.setThinFace(style.thinFace);
        source.setVFave(style.vFave);
        source.setNarrowFave(style.narrowFave);
        source.setSmallFace(style.smallFace);
        source.setBigEye(style.bigEye);
        source.setCircleEye(style.circleEye);
        source.setOpenEyes(style.openEyes);
        source.setDistanceEye(style.distanceEye);
        source.setAngleEye(style.angleEye);
        source.setThinNose(style.thinNose);
        source.setLongNose(style.longNose);
        source.setSmileMouth(style.smileMouth);
        source.setShapeMouth(style.shapeMouth);
        source.setCoreShrinking(style.coreShrinking);
        source.setChin(style.chin);
        source.setForehead(style.forehead);
        source.setCheekBones(style.cheekBones);
        source.setLowerJaw(style.lowerJaw);
    }

    @Override
    public void applyFilter(FilterItemInfo filter) {
        // Name and level are both set on every call, so picking a filter also sets its level.
        source.setFilterName(filter.name);
        source.setFilterLevel(filter.level);
    }

    @Override
    public void setEffectEnabled(boolean enabled) {
        // Only the renderer's beauty flag is changed here; the skin, shape and filter setters are
        // not called.
        source.setBeautyEnabled(enabled);
    }
}
