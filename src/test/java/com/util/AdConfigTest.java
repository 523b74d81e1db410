package com.util;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Test
    public void idsAndNamesKeepTheListOrderAndTextIsEscaped() {
        List<ImageItem> items = Arrays.asList(new Gson().fromJson(
                "[{id:'9',image:'z.png'},{id:'1',image:'a.png'}]", ImageItem[].class));
        assertArrayEquals(new String[]{"9", "1"}, AdConfig.getFirstStrings(items));
        assertArrayEquals(new String[]{"z.png", "a.png"}, AdConfig.getSecondStrings(items));
        assertEquals("a&lt;b &amp; &quot;c&quot;", AdConfig.escapeText("a<b & \"c\""));
    }
}
