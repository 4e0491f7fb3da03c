/*
 * Image view that measures itself at the full given width and a height scaled by the drawable's
 * aspect ratio, or 0 by 0 with no drawable. If that calculation throws, it falls back to normal
 * measurement and clears isMeasured.
 */
package com.fennera.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FitWidthImageView extends ImageView {
    
    /**
     * Starts true and is only ever set to false, when the scaled measurement fails.
     */
    public boolean isMeasured= true;

    public FitWidthImageView(Context context) {
            super(context);
    }

    public FitWidthImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

    public FitWidthImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         try{
    	   final Drawable d = getDrawable();
           if(d == null){
             setMeasuredDimension(0, 0);
           }
           else{
             final int w = View.MeasureSpec.getSize(widthMeasureSpec);
             // Integer math scales the height: width 1080 with a 600x300 drawable gives 540. A
             // zero intrinsic width throws ArithmeticException and ends in the catch.
             setMeasuredDimension(w, w * d.getIntrinsicHeight() / d.getIntrinsicWidth());
           }
           
           
       } catch (Exception e) {
           isMeasured = false;
           super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       }

    }

}
