/*
 * Runs the app by hand under Robolectric against StubServer. It starts the server, points the
 * app's URLs at it, builds LoginActivity through its full lifecycle and drains the main looper.
 * Then it dumps the screen as text and as a PNG. show walks the decor view tree with print to
 * produce the text, then draws the same root into a bitmap.
 */
package com.jn.xqb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jn.xqb.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start (README): starts the server stand-in, points the app at it, launches the
 * manifest's launcher activity on the Robolectric phone host, prints what the screen shows and
 * writes it to target/screen.png. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        StubServerRule.point(server.baseUrl());
        System.out.println("server stand-in at " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs posted main-thread work, so the capture shows the screen in its settled state.
        ShadowLooper.idleMainLooper();
        show(activity, "target/screen.png");
        server.stop();
    }

    /** Prints the texts on screen and writes a PNG of it. */
    public static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(root, "");
        // A root that was never laid out reports 0, which Bitmap.createBitmap rejects, so a 1080
        // by 1920 canvas is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(png);
        // Creates the target directory if it is missing.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen written to " + file.getPath());
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children print at the same indent, so the output is a flat list in tree order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
