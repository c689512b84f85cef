/*
 * Robolectric tests of PreStyleInfoFactory that check the order and contents of the preset list,
 * and how the default preset and a JSON preset fill their filter, skin and style sections from a
 * saved configuration or from defaults.
 */
package com.dao.beauty.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.core.EffectConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreStyleInfoFactoryTest {
    @Before
    public void setUp() {
        // Stored settings go through MMKV, which must be initialised with the application before
        // any test reads or saves them.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void presetListPutsTheUsersOwnFirstThenTheNewJsonPresetsThenTheBuiltIns() {
        List<PreStyleInfo> list = PreStyleInfoFactory.getPreStyleInfoList();
        // Thirteen presets in all; index 0 is the user's own default.
        assertEquals(13, list.size());
        assertEquals("默认", list.get(0).title);
        assertEquals("origin", list.get(0).filterItemInfo.name);
        // With nothing saved, the default preset's grinding equals that of a SkinInfo built with
        // true.
        assertEquals(new SkinInfo(true).grind, list.get(0).skinInfo.grind, 0f);
        // Indices 1 to 3 carry the new flag and index 4 does not, so the new presets come right
        // after the default one.
        assertTrue(list.get(1).isNew && list.get(3).isNew && !list.get(4).isNew);
    }

    @Test
    public void defaultPresetKeepsTheSavedSectionsAndAJsonPresetFillsMissingOnes() {
        PreStyleInfo saved = PreStyleInfoFactory.CreateGeDiao();
        // Saving the GeDiao preset makes CreateDefault read its sections back, while the title
        // stays the default one.
        EffectConfig.savePreStyleConfig(saved);
        PreStyleInfo own = PreStyleInfoFactory.CreateDefault();
        assertEquals("默认", own.title);
        assertEquals(saved.filterItemInfo.name, own.filterItemInfo.name);
        assertEquals(saved.skinInfo.grind, own.skinInfo.grind, 0f);

        // The JSON has only a skin section, and that section holds only whitening.
        PreStyleInfo partial = PreStyleInfoFactory.CreateByJson("{\"skin\":{\"whiten\":0.3}}", "t", 0);
        assertNull(partial.filterItemInfo.name);
        assertEquals(0.3f, partial.skinInfo.whiten, 0f);
        // A key missing inside a present section stays unset rather than taking the default,
        // unlike a whole missing section.
        assertFalse(partial.skinInfo.grind > 0);
        // A missing style section falls back to the values of StyleInfo(true).
        assertEquals(new StyleInfo(true).bigEye, partial.styleInfo.bigEye, 0f);
    }
}
