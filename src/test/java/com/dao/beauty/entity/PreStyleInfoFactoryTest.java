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
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void presetListPutsTheUsersOwnFirstThenTheNewJsonPresetsThenTheBuiltIns() {
        List<PreStyleInfo> list = PreStyleInfoFactory.getPreStyleInfoList();
        assertEquals(13, list.size());
        assertEquals("默认", list.get(0).title);
        assertEquals("origin", list.get(0).filterItemInfo.name);
        assertEquals(new SkinInfo(true).grind, list.get(0).skinInfo.grind, 0f);

        PreStyleInfo soda = list.get(1);
        assertTrue(soda.isNew && list.get(3).isNew && !list.get(4).isNew);
        assertEquals("zhiganhui1", soda.filterItemInfo.name);
        assertEquals(0.65f, soda.filterItemInfo.level, 0f);
        assertEquals(0.62f, soda.styleInfo.thinFace, 0f);
        assertEquals(0.9f, soda.skinInfo.grind, 0f);
        assertEquals(0.7f, soda.skinInfo.tooth, 0f);

        PreStyleInfo natural = list.get(4);
        assertEquals("自然", natural.title);
        assertEquals(0.35f, natural.skinInfo.brightEye, 0f);
        assertEquals(0.25f, natural.skinInfo.tooth, 0f);
        assertEquals("小东京", list.get(12).title);
    }

    @Test
    public void defaultPresetKeepsTheSavedSectionsAndAJsonPresetFillsMissingOnes() {
        EffectConfig.savePreStyleConfig(PreStyleInfoFactory.CreateGeDiao());
        PreStyleInfo own = PreStyleInfoFactory.CreateDefault();
        assertEquals("默认", own.title);
        assertEquals("lengsediao1", own.filterItemInfo.name);
        assertEquals(0.6f, own.skinInfo.grind, 0f);

        PreStyleInfo partial = PreStyleInfoFactory.CreateByJson("{\"skin\":{\"whiten\":0.3}}", "t", 0);
        assertNull(partial.filterItemInfo.name);
        assertEquals(0.3f, partial.skinInfo.whiten, 0f);
        assertFalse(partial.skinInfo.grind > 0);
        assertEquals(new StyleInfo(true).bigEye, partial.styleInfo.bigEye, 0f);
    }
}
