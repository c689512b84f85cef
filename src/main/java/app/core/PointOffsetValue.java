/*
 * Lottie value callback for PointF points. For each frame it computes a point from the frame's
 * start point, end point and interpolated progress, then shifts that point by a static point.
 * getStaticValue throws an IllegalArgumentException when that static point is null.
 */
package app.core;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public class PointOffsetValue extends com.airbnb.lottie.value.f<PointF> {

    public PointOffsetValue() {
        super();
    }

    public PointOffsetValue(@NonNull PointF value) {
        super(value);
    }

    public PointF getStaticValue(FrameInfo<PointF> frame) {
        if (c == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , " +
                    "call setValue, or override getValue.");
        }
        return c;
    }

    /**
     * One PointF is reused on every frame, so the next call overwrites the returned object;
     * callers must copy it to keep a value.
     */
    private final PointF point = new PointF();

    // Interpolates between the start and end points, then offsets by the static value.
    @Override
    public final PointF a(FrameInfo<PointF> frame) {
        point.set(com.airbnb.lottie.utils.e.k(frame.getStartValue().x, frame.getEndValue().x, frame.getInterpolatedProgress()),
                com.airbnb.lottie.utils.e.k(frame.getStartValue().y, frame.getEndValue().y, frame.getInterpolatedProgress()));

        PointF staticValue = getStaticValue(frame);
        // The offset is added after the per-axis computation, so a static value of (3, 4) moves
        // every frame's point by 3 in x and 4 in y.
        point.offset(staticValue.x, staticValue.y);
        return point;
    }
}
