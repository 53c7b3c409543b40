/*
 * Starts the app from its launcher activity inside Robolectric against a local ApiStubServer, lets
 * it run on MainActivity for three seconds, then saves a PNG of MainActivity's window. main runs
 * the single test through JUnitCore, so it works as a plain program and not only under a test
 * runner.
 */
package com.zalvozo.mobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalvozo.apistub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * README's start command: starts the app from its launcher in Robolectric against the API server
 * stand-in, leaves it on MainActivity and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Prints each failure's trace to stderr and exits with 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ApiStubServer server = TestApp.startServer();
        System.out.println("API server stand-in: " + server.getBaseUrl());
        Activity main = TestApp.launch();
        // Keeps the main looper running for 3000 ms so that server replies can reach MainActivity
        // before the capture.
        long end = System.currentTimeMillis() + 3000;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);

        View decor = main.getWindow().getDecorView();
        // The bitmap has the decor view's laid-out size; Bitmap.createBitmap throws on a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; getAbsoluteFile makes the
        // printed path a full one.
        File file = new File("target/screenshots/" + main.getClass().getSimpleName() + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + main.getClass().getName() + "; screenshot: " + file);
        server.stop();
    }
}
