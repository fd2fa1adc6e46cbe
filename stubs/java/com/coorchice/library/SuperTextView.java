// Stand-in for the SuperTextView library (not served by any reachable registry):
// a TextView whose setSolid/setStrokeColor paint a rounded background in those colours.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mSolid = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Corners are fixed at 22dp and strokes at 1dp here; SuperTextView instead reads corner,
        // solid and stroke from its layout attributes.
        mBackground.setCornerRadius(22 * getResources().getDisplayMetrics().density);
    }

    public void setSolid(int solid) {
        mSolid = solid;
        paint();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        paint();
    }

    private void paint() {
        mBackground.setColor(mSolid);
        mBackground.setStroke(Math.round(getResources().getDisplayMetrics().density), mStrokeColor);
        setBackground(mBackground);
    }
}
