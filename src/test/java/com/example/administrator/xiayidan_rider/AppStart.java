/*
 * Runs one JUnit class by hand from main and exits with status 0 or 1 from its result. Both
 * classes run TextOnly.start: it starts the server on port 18080, builds and sets up the login
 * activity, drains the main looper, walks the view tree with print, and then calls save. In
 * TextOnly save does nothing, while WithPicture draws the decor view into a PNG. The server is
 * stopped in the finally block even when a step throws.
 */
package com.example.administrator.xiayidan_rider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.server.RiderServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do: the server stand-in on loopback, then the launcher activity in
 * Robolectric; prints what the first screen shows and, where Robolectric's native graphics run
 * (x86_64), saves a picture of it to target/login.png. Not part of the test suite.
 */
public class AppStart {

    public static void main(String[] args) {
        String repository = System.getProperty("user.home") + "/.m2/repository";
        // These properties must be set before JUnitCore starts the Robolectric runner, which reads
        // them. Offline mode makes it look for its Android jar under the dependency directory set
        // next.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.offline", "true");
        System.setProperty("robolectric.dependency.dir",
                repository + "/org/robolectric/android-all/15-robolectric-14663667-2");
        String arch = System.getProperty("os.arch");
        // Both JVM spellings of 64-bit x86 count; any other architecture, such as aarch64, falls
        // back to the text-only run.
        boolean x86 = "amd64".equals(arch) || "x86_64".equals(arch);
        Result result = JUnitCore.runClasses(x86 ? WithPicture.class : TextOnly.class);
        // Only the stack traces of failures are printed; a passing run shows only what the test
        // itself printed.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class TextOnly {
        @Test
        public void start() throws Exception {
            RiderServer server = RiderServer.start(18080);
            try {
                Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
                // Idling runs whatever setup posted to the main looper, so the printed tree
                // reflects the screen after those posts.
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("First screen: " + activity.getClass().getSimpleName());
                print(activity.getWindow().getDecorView());
                save(activity);
            } finally {
                server.stop();
            }
        }

        /**
         * Hook for the subclass; the text-only run saves nothing.
         */
        void save(Activity activity) throws Exception {
        }
    }

    /**
     * NATIVE graphics mode lets draw fill the bitmap with real pixels; main picks this class only
     * on x86.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class WithPicture extends TextOnly {
        @Override
        void save(Activity activity) throws Exception {
            View root = activity.getWindow().getDecorView();
            // createBitmap throws if the decor view's width or height is zero, so this relies on
            // setup having laid the view out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, so a target directory must
            // exist there or the stream fails to open.
            File file = new File("target/login.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getPath());
        }
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so an empty field with hint Phone prints
            // (Phone). With no hint the concatenation gives (null), which the next check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (!shown.equals("(null)")) {
                System.out.println("  " + shown);
            }
        }
        // A TextView is not a ViewGroup here, so each node prints its own text first and then
        // recurses into its children in index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
