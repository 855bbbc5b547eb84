/*
 * Checks that launching MainActivity under Robolectric gives an action bar, places the pi view as
 * the first child of the content frame, and records the screen density.
 */
package jp.raltarex.wuena.mykinjiofp10eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Test
    public void startsWithActionBarAndThePiViewAndRecordsTheDensity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof MyKinjiofp10Eng);
        // The xhdpi qualifier on the class gives a densityDpi of 320, so the static ritsu must
        // hold exactly that after setup.
        assertEquals(320, MainActivity.ritsu);
    }
}
