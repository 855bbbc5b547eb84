/*
 * Draws a fixed-layout panel approximating pi with the product (3√3/2)·Π(3k)²/((3k−1)(3k+1)),
 * multiplying in one more factor on each onDraw call. The product s and the counter ct persist in
 * fields between draws, and pai is recomputed from s each time. Touches cycle flag: 1 makes onDraw
 * request another draw so terms keep accumulating, 2 stops that, and 0 resets the product.
 */
package jp.raltarex.wuena.mykinjiofp10eng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class MyKinjiofp10Eng extends View {

    public MyKinjiofp10Eng(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofp10Eng(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public MyKinjiofp10Eng(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private Bitmap bitmap1 = null;
    /**
     * Called by every constructor, so bitmap1 is ready before the first draw.
     */
    private void init( Context context ){

        bitmap1 = BitmapFactory.decodeResource( context.getResources(), R.drawable.wallis);
    }

    /**
     * flag takes only the values 0, 1 and 2 from onTouchEvent; only 1 keeps the redraw loop going.
     */
    int flag =0,count;
    int ct = 0;
    /**
     * Starts at 1.0, the empty product, and is reset together with ct.
     */
    double s = 1.0;
    double pai;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        p.setAlpha(50);
        // The panel is 680 by 1180 pixels centred on the view; all positions are fixed pixel
        // offsets from the centre and are not scaled by density.
        canvas.drawRect(getWidth()/2-360+20,getHeight()/2-600+10,getWidth()/2-360+700,getHeight()/2-600+1190,p);
        p.setAlpha(10000);
        // setColor sets alpha too, so the border is opaque.
        p.setColor(Color.BLUE);
        // Each pass is inset by i, making a three-pixel border.
        for(int i=0;i<3;i++) {
            canvas.drawLine(getWidth() / 2 - 360 + 20 + i, getHeight() / 2 - 600 + 10 + i, getWidth() / 2 - 360 + 20 + i, getHeight() / 2 - 600 + 1190 - i, p);
            canvas.drawLine(getWidth() / 2 - 360 + 20 + i, getHeight() / 2 - 600 + 1190 - i, getWidth() / 2 - 360 + 700 - i, getHeight() / 2 - 600 + 1190 - i, p);
            canvas.drawLine(getWidth() / 2 - 360 + 700 - i, getHeight() / 2 - 600 + 1190 - i, getWidth() / 2 - 360 + 700 - i, getHeight() / 2 - 600 + 10 + i, p);
            canvas.drawLine(getWidth() / 2 - 360 + 700 - i, getHeight() / 2 - 600 + 10 + i, getWidth() / 2 - 360 + 20 + i, getHeight() / 2 - 600 + 10 + i, p);
        }
        float bmpx,bmpy;
        // Scale is 320/densityDpi, e.g. 0.667 at 480 dpi or 2.0 at 160 dpi; ritsu 0 means no
        // scaling.
        if(MainActivity.ritsu!=0){
            bmpx = (float)(320.0/MainActivity.ritsu);
            bmpy = (float)(320.0/MainActivity.ritsu);
        }else{
            bmpx = 1;
            bmpy = 1;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(bmpx, bmpy);

        Bitmap resize_bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

        if(resize_bitmap!=null){
            canvas.drawBitmap(resize_bitmap,getWidth()/2-360+110+140,getHeight()/2-600+110+40,p);}


        p.setTextSize(35);
        canvas.drawText("【Approximation 10 of Pi by Infinite Series】",getWidth()/2-360+10+5,getHeight()/2-600+50+30,p);
        p.setTextSize(35);
        canvas.drawText("（Find an approximation of pi）",getWidth()/2-360+100+5,getHeight()/2-600+100+30,p);
        p.setColor(Color.BLUE);
        p.setTextSize(30);
        canvas.drawText("Copyright(C) Sample Author 2021.9.14",getWidth()/2-360+150+15,getHeight()/2-600+1100+30,p);

        // Every draw adds a term, even a layout redraw while flag is 0 or 2.
        ct++;
// π ≈ (3√3/2)・s(n), s(n) = Π (3k)²/((3k-1)(3k+1))
        s = s * ((3.0*ct)*(3*ct)) / ((3.0*ct-1)*(3*ct+1));
        // The factor for k=1 is 9/(2·4)=1.125, giving pai≈2.598·1.125≈2.923; k=2 multiplies by
        // 36/35, giving ≈3.006. The product tends to 2π/(3√3), so pai tends to π.
        pai = 3*s*Math.sqrt(3)/2;
        p.setColor(Color.BLACK);
        p.setTextSize(40);

            canvas.drawText("Number of terms = "+ct,getWidth()/2-360+40,getHeight()/2-600+510-50,p);
            canvas.drawText("Approximation of pi",getWidth()/2-360+40,getHeight()/2-600+590-50,p);
            canvas.drawText("＝(3√3/2)･{{(3･3)/(2･4)}",getWidth()/2-360+50,getHeight()/2-600+650-10-50,p);

            // Fixed strokes over the formula text: a two-pixel horizontal bar here, then a
            // three-pixel slanted stroke.
            canvas.drawLine(getWidth()/2-360+101+5+3+37+3,getHeight()/2-600+355+260-10-50,getWidth()/2-360+110+5+60,getHeight()/2-600+355+260-10-50,p);
            canvas.drawLine(getWidth()/2-360+101+5+3+37+3,getHeight()/2-600+355+260+1-10-50,getWidth()/2-360+110+5+60,getHeight()/2-600+355+260+1-10-50,p);
            canvas.drawLine(getWidth()/2-360+101+5+3+37+3,getHeight()/2-600+355+260-10-50,getWidth()/2-360+98+7+37+3,getHeight()/2-600+363+260-10-50,p);
            canvas.drawLine(getWidth()/2-360+101+5+3+37+3+1,getHeight()/2-600+355+260-10-50,getWidth()/2-360+98+7+37+3+1,getHeight()/2-600+363+260-10-50,p);
            canvas.drawLine(getWidth()/2-360+101+5+3+37+3+2,getHeight()/2-600+355+260-10-50,getWidth()/2-360+98+7+37+3+2,getHeight()/2-600+363+260-10-50,p);
            canvas.drawText("･{(6･6)/(5･7)}･{(9･9)/(8･10)}",getWidth()/2-360+50+10+20-50,getHeight()/2-600+710-20-50,p);
            canvas.drawText("･{(12･12)/(11･13)} ･･･ }",getWidth()/2-360+50+10+20-50,getHeight()/2-600+770-30-50,p);

            p.setColor(Color.BLUE);
            canvas.drawText("＝"+pai,getWidth()/2-360+50,getHeight()/2-600+790-50,p);

            p.setColor(Color.BLACK);
            canvas.drawText("Pi π",getWidth()/2-360+40,getHeight()/2-600+890-50,p);
            canvas.drawText("＝3.1415926535897932･･･",getWidth()/2-360+50,getHeight()/2-600+940-50,p);

            p.setTextSize(30);
            canvas.drawText("Touch the screen to activate.",getWidth()/2-360+50,getHeight()/2-600+950,p);
            canvas.drawText("Touch the screen again to stop the auto.",getWidth()/2-360+50,getHeight()/2-600+990,p);
            canvas.drawText("If you touch it further,it will be initialized. ",getWidth()/2-360+50,getHeight()/2-600+1030,p);
            canvas.drawText("when the screen goes dark,touch the title bar !",getWidth()/2-360+50,getHeight()/2-600+1070,p);

            // Requesting another draw from inside onDraw makes auto mode add a term each frame.
            if(flag==1){ invalidate(); }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

            // Cycles 0→1 (auto), 1→2 (stop), 2→0 (reset). Returning false leaves the gesture
            // unconsumed, so only its down event arrives and each tap advances flag once.
            flag++;
            flag = flag%3;
            if(flag==0){
                // The redraw after this reset adds the first factor at once, so the display
                // restarts at one term.
                ct = 0;
                s = 1.0;
            }
            invalidate();

        return  false;
    }
}
