/*
 * Passes whole value objects to the BeautyProcessor, which handles each field itself; unlike
 * PictureEffectController, no capping happens here.
 */
package app.core;

import com.dao.beauty.entity.FilterItemInfo;
import com.dao.beauty.entity.SkinInfo;
import com.dao.beauty.entity.StyleInfo;
import com.dao.beauty.handler.BeautyProcessor;

/**
 * Sends the effect panel's values to a camera BeautyProcessor.
 */
public class ProcessorEffectController implements EffectController {
    private final BeautyProcessor processor;

    public ProcessorEffectController(BeautyProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void applySkin(SkinInfo skin) {
        processor.applySkin(skin);
    }

    @Override
    public void applyStyle(StyleInfo style) {
        processor.applyStyle(style);
    }

    @Override
    public void applyFilter(FilterItemInfo filter) {
        processor.applyFilter(filter);
    }

    @Override
    public void setEffectEnabled(boolean enabled) {
        // The on/off switch goes through the processor's renderer rather than a processor method.
        processor.getBeautyRenderer().setBeautyEnabled(enabled);
    }
}
