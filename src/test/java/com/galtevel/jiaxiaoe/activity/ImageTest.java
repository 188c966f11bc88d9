/*
 * Opens ImageActivity with a "type" extra and checks both the title tab strip and the picture list
 * of the fragment placed in fl_content. Type 1 gives two tabs whose lists come from the server,
 * with 1 and then 7 items. Type 13 shows pictures from bundled mipmap resources. Helpers find the
 * fragment's list and first image and check a tab's label, indicator and text colour.
 */
package com.galtevel.jiaxiaoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** The picture guides (ImageActivity): title tabs switch the ImageFragment lists, whose pictures load. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // A fresh server per test, so the list contents each test expects are unaffected by the
        // others.
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void titleTabsSwitchPictureLists() {
        ImageActivity rules = open(1);
        RecyclerView titles = rules.findViewById(R.id.rv_list_title);
        assertEquals(2, titles.getChildCount());
        assertTab(titles, 0, "考试规程", true);
        assertTab(titles, 1, "考试标准", false);
        // The list is filled from the server, so the adapter and its single item are polled for
        // rather than read at once.
        assertTrue(AppRunner.runUntil(() -> pictures(rules).getAdapter() != null && pictures(rules).getAdapter().getItemCount() == 1));
        // the guide's picture is fetched through the api.base setting
        assertTrue(AppRunner.runUntil(() -> pictures(rules).getChildCount() == 1 && image(rules).getDrawable() != null));

        // Clicking the second tab swaps the fragment's list to the 7-item one and moves the chosen
        // marks to that tab.
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppRunner.runUntil(() -> pictures(rules).getAdapter().getItemCount() == 7));
        assertTab(titles, 0, "考试规程", false);
        assertTab(titles, 1, "考试标准", true);
    }

    @Test
    public void examHelpShowsBundledPictures() {
        ImageActivity help = open(13);
        RecyclerView titles = help.findViewById(R.id.rv_list_title);
        assertTab(titles, 0, "手机查询", true);
        assertTrue(AppRunner.runUntil(() -> pictures(help).getChildCount() == 1));
        // getCreatedFromResId tells which bundled resource the ImageView's drawable came from.
        assertEquals(R.mipmap.ksbz_sjcx_bg, shownPicture(help));

        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppRunner.runUntil(() -> pictures(help).getChildCount() == 1 && shownPicture(help) == R.mipmap.ksbz_rhyk_bg));
        assertTab(titles, 1, "指示灯", true);
    }

    /**
     * Waits for at least one laid-out tab, because findViewHolderForAdapterPosition in assertTab
     * returns null for positions not laid out.
     */
    private static ImageActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("type", type);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        RecyclerView titles = activity.findViewById(R.id.rv_list_title);
        assertTrue(AppRunner.runUntil(() -> titles.getChildCount() > 0));
        return activity;
    }

    /**
     * A chosen tab shows its v_title indicator and black text. Any other tab has the indicator
     * INVISIBLE, so it still takes space, and grey text of rgb(156, 157, 177).
     */
    private static void assertTab(RecyclerView titles, int position, String title, boolean chosen) {
        View tab = titles.findViewHolderForAdapterPosition(position).itemView;
        TextView text = tab.findViewById(R.id.tv_title);
        assertEquals(title, text.getText().toString());
        assertEquals(chosen ? View.VISIBLE : View.INVISIBLE, tab.findViewById(R.id.v_title).getVisibility());
        assertEquals(chosen ? Color.BLACK : Color.rgb(0x9C, 0x9D, 0xB1), text.getCurrentTextColor());
    }

    private static RecyclerView pictures(ImageActivity activity) {
        // Finds the fragment that currently holds fl_content, so after a tab switch it returns the
        // new list; the fragment's view must already exist.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView().findViewById(R.id.rv_list);
    }

    private static ImageView image(ImageActivity activity) {
        return pictures(activity).getChildAt(0).findViewById(R.id.img);
    }

    private static int shownPicture(ImageActivity activity) {
        return shadowOf(image(activity).getDrawable()).getCreatedFromResId();
    }
}
