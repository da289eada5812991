/*
 * Builds MainActivity with the package's launcher intent, then draws its decor view into an
 * ARGB_8888 bitmap of the window's size and saves it as PNG. NATIVE graphics mode makes the
 * drawing produce real pixels. The class built is always MainActivity; the intent's component is
 * only printed.
 */
package com.prirozo.hanzi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, through its launcher intent, and writes a picture of the
 * first screen to target/launch.png. Run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // and the test then fails.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist or this throws.
        FileOutputStream out = new FileOutputStream("target/launch.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Started " + intent.getComponent().getClassName() + "; its screen is in target/launch.png");
    }
}
