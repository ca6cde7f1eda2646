/*
 * Draws the spin pan on every draw: a circle fitted to the view's smaller side is split into
 * mItemCount wedges, and each slot's number is written in white near the rim. The colours and
 * angles all derive from mItemCount, so setmItemCount and the redraw it triggers are all a caller
 * needs.
 */
package xmlr.leaf.truthordare.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round pan cut into mItemCount equal slots numbered 1..mItemCount. Slot k (0-based) is centred
 * k * 360 / mItemCount degrees clockwise from the top, where the bottle points at rest.
 */
public class MyPanView2 extends View {
    private static final int[] COLORS = {Color.parseColor("#E53935"), Color.parseColor("#FB8C00"),
            Color.parseColor("#1E88E5")};
    /**
     * With 0 the loop runs no times and nothing is drawn.
     */
    private int mItemCount = 2;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public MyPanView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setFakeBoldText(true);
    }

    public void setmItemCount(int itemCount) {
        mItemCount = itemCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Each wedge is centred on its slot, so it starts half a sweep early: with 3 slots the
        // sweep is 120, and slot 0 runs from -150 to -30 canvas degrees, centred on the top.
        float sweep = 360f / mItemCount;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The text size is a sixth of the radius, so the digits scale with the pan.
        mPaint.setTextSize(radius / 6);
        for (int k = 0; k < mItemCount; k++) {
            // Two colours take turns; an odd count gives its last slot a third, so that it does
            // not match slot 0 beside it.
            boolean oddLast = mItemCount % 2 == 1 && k == mItemCount - 1;
            mPaint.setColor(COLORS[oddLast ? 2 : k % 2]);
            // Canvas angles start at three o'clock, so the top is -90.
            canvas.drawArc(mRect, -90 + (k - 0.5f) * sweep, sweep, true, mPaint);
            // The number sits at 0.8 of the radius on the slot's centre line. Sin gives x and
            // minus cos gives y because angles run clockwise from the top and screen y grows
            // downward. Adding a third of the text size lowers the baseline, so the digit looks
            // centred on that point.
            double angle = Math.toRadians(k * sweep);
            mPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(k + 1), cx + (float) (radius * 0.8 * Math.sin(angle)),
                    cy - (float) (radius * 0.8 * Math.cos(angle)) + mPaint.getTextSize() / 3, mPaint);
        }
    }
}
