/*
 * Tests the pi view by drawing frames into bitmaps and then reading its fields ct, pai and s. Each
 * draw advances the count by one, so every test keeps a fixed order of touches and frames.
 */
package jp.raltarex.wuena.mykinjiofp10eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Robolectric never draws on invalidate, so each test draws its frames itself. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyKinjiofp10EngTest {

    static MyKinjiofp10Eng start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MyKinjiofp10Eng) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Bitmap frame(MyKinjiofp10Eng view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void touch(MyKinjiofp10Eng view) {
        // Only a down event is sent; one down per touch is what toggles or resets the run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 360, 600, 0));
    }

    @Test
    public void eachFrameMultipliesInOneFactor() {
        MyKinjiofp10Eng view = start();
        // Each value is the last times 9k²/(9k²−1), e.g. 2.92284·36/35 ≈ 3.00635, and the first is
        // 9/8 of about 2.598.
        double[] shown = {2.92283573777248, 3.0063453302802654, 3.0439246469087693};
        for (int k = 1; k <= 3; k++) {
            frame(view);
            assertEquals(k, view.ct);
            assertEquals(shown[k - 1], view.pai, 1e-15);
        }
    }

    @Test
    public void touchesStartStopAndReset() {
        MyKinjiofp10Eng view = start();
        frame(view);
        assertFalse(view.isDirty());
        touch(view);
        frame(view);
        frame(view);
        assertTrue("auto run asks for the next frame", view.isDirty());
        touch(view);
        frame(view);
        assertFalse("stopped: no frame asked for", view.isDirty());
        // Four draws in all, one before any touch, and the draw after the stop touch still
        // advances.
        assertEquals(4, view.ct);
        touch(view);
        frame(view);
        // The third touch resets, so the next draw starts over at the first term.
        assertEquals(1, view.ct);
        assertEquals(2.92283573777248, view.pai, 1e-15);
        assertFalse(view.isDirty());
    }

    @Test
    public void factorStaysRightPastTheIntRange() {
        MyKinjiofp10Eng view = start();
        // 9·40001² is about 1.44e10, past the int maximum of about 2.1e9, so the factor must be
        // computed in a wider type.
        view.ct = 40000;
        frame(view);
        double k = 40001;
        assertEquals(9 * k * k / (9 * k * k - 1), view.s, 1e-15);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void pictureIsScaledBy320OverDensityDpiAndUnscaledWhileRitsuIsZero() {
        MyKinjiofp10Eng view = start();
        assertEquals(240, MainActivity.ritsu);
        // Scaling the 144 pixel picture by 320/240 gives 192.
        assertEquals(192, pictureWidth(view));
        MainActivity.ritsu = 0;
        assertEquals(144, pictureWidth(view));
    }

    /** Pixels of the placeholder's colour on a row through the picture, drawn at y 150 of the frame. */
    private static int pictureWidth(MyKinjiofp10Eng view) {
        Bitmap bitmap = frame(view);
        // Half the height minus 600 is taken as the top of the frame, 150 moves down to the
        // picture, and 40 more lands on a row inside it.
        int y = view.getHeight() / 2 - 600 + 150 + 40, n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Only exact matches count, so blended edge pixels are left out.
            if (bitmap.getPixel(x, y) == 0xFFE65100) n++;
        }
        return n;
    }
}
