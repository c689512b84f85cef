package app.core;

import com.dao.beauty.entity.TjInfo;

/**
 * Told which effect group (and which effect) the user picked in the effect panel.
 */
public interface EffectParams {
    void report(TjInfo info);
}
