package com.galtevel.jiaxiaoe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.galtevel.jiaxiaoe.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The start command (`mvn -B test -Dtest=Start`): Robolectric is the app's host here. It starts the
 * server replacement, launches the app as Android's launcher would and follows every screen that
 * the app opens by itself, saving a picture of each to target/screens/. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() {
        ApiServer server = AppRunner.startServer();
        List<String> screens = new ArrayList<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Dialog dialog = null;
        for (int quiet = 0; quiet < 3; ) {
            AppRunner.run(1000);
            quiet++;
            if (AppRunner.dialog() != null && AppRunner.dialog() != dialog) {
                dialog = AppRunner.dialog();
                screens.add(AppRunner.save(dialog.getWindow().getDecorView(),
                        screens.size() + "-" + dialog.getClass().getSimpleName()).getPath());
                quiet = 0;
            }
            Intent next = AppRunner.nextStarted();
            if (next != null) {
                screens.add(AppRunner.save(activity.getWindow().getDecorView(),
                        screens.size() + "-" + activity.getClass().getSimpleName()).getPath());
                activity = AppRunner.launch(next);
                quiet = 0;
            }
        }
        screens.add(AppRunner.save(activity.getWindow().getDecorView(),
                screens.size() + "-" + activity.getClass().getSimpleName()).getPath());
        for (String screen : screens) {
            System.out.println("screen: " + screen);
        }
        server.stop();
    }
}
