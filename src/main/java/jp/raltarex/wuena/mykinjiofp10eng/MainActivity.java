/*
 * Sets the main layout and stores the display's densityDpi in the static field ritsu, which the
 * drawing view reads when it scales its header image.
 */
package jp.raltarex.wuena.mykinjiofp10eng;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Stays 0 until onCreate runs; the view treats 0 as no scaling.
     */
    static int ritsu = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display dispd = getWindowManager().getDefaultDisplay();
        dispd.getMetrics(displayMetrics);
        final StringBuilder sb = new StringBuilder();
        sb.append("densityDpi（ドット数／インチ）：" + String.valueOf(displayMetrics.densityDpi) + "\n");
        ritsu = displayMetrics.densityDpi;

    }
}
