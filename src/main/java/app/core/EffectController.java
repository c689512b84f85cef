package app.core;

import com.dao.beauty.entity.FilterItemInfo;
import com.dao.beauty.entity.SkinInfo;
import com.dao.beauty.entity.StyleInfo;

/**
 * Where the effect panel's values go: the live camera processor or a still picture's engine.
 */
public interface EffectController {
    void applySkin(SkinInfo skin);

    void applyStyle(StyleInfo style);

    void applyFilter(FilterItemInfo filter);

    /** Off shows the picture without any effect, for comparing. */
    void setEffectEnabled(boolean enabled);
}
