/*
 * Drives the app through the helpers the view tests share, start and touch, then paints the whole
 * window, decor included, into one ARGB bitmap that each draw paints over in place and that is
 * finally saved as PNG. The view's dirty flag decides how many redraws follow each touch.
 */
package jp.raltarex.wuena.mykinjiofp10eng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric, its host here, and draws frames as a device would: one after the
 * start, then for each touch (-Dtouches=N, default 0) a frame each time the view is dirty, at most
 * -Dframes=M (default 1) a touch. Writes the window to target/screen.png. Not run by default:
 * mvn test -Dtest=Launcher -Dtouches=1 -Dframes=50
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        MyKinjiofp10Eng view = MyKinjiofp10EngTest.start();
        View decor = view.getRootView();
        // The bitmap is sized from the decor after setup, so the window must already be laid out;
        // a zero width or height would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        int touches = Integer.getInteger("touches", 0), frames = Integer.getInteger("frames", 1);
        for (int t = 0; t < touches; t++) {
            MyKinjiofp10EngTest.touch(view);
            // The loop ends early once a draw leaves the view clean, as after a touch that stops
            // the run, while frames caps a running view that asks for a redraw on every draw.
            for (int f = 0; f < frames && view.isDirty(); f++) {
                decor.draw(canvas);
            }
        }
        // The path is relative to the working directory, so this expects to run from the module
        // root.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Number of terms = " + view.ct + ", approximation of pi = " + view.pai);
    }
}
