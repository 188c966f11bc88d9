/*
 * Feeds ConvertUtil four parsed UpdateModel answers and counts the toasts it shows. They cover
 * code 200 with and without data, and two error codes, one of which carries data that must still
 * be dropped.
 */
package com.calbevik.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calbevik.common.CApplication;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ConvertUtil: code 200 gives the data quietly; any other code toasts the message and gives null. */
@RunWith(RobolectricTestRunner.class)
public class ConvertUtilTest {
    @Test
    public void dataOnlyForCode200() {
        ConvertUtil<UpdateData> convert = new ConvertUtil<>(CApplication.getInstance());
        // Gson accepts the lenient JSON here (unquoted keys, single quotes); isForce 1 coming back
        // shows that the data passed through.
        UpdateData data = convert.convert(model("{code:200,message:'有新版本',data:{isForce:1,url:'u'}}"));
        assertEquals(Integer.valueOf(1), data.getIsForce());
        // Code 200 with no data gives null and shows no toast.
        assertNull(convert.convert(model("{code:200,message:'已是最新版本'}")));
        assertEquals(0, ShadowToast.shownToastCount());

        // A 401 that carries data still gives null, so only the code decides.
        assertNull(convert.convert(model("{code:401,message:'请先登录',data:{isForce:0}}")));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(convert.convert(model("{code:500,message:'服务器错误'}")));
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        // Two toasts in all, one for each non-200 answer and none for the two 200s.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static UpdateModel model(String json) {
        return new Gson().fromJson(json, UpdateModel.class);
    }
}
