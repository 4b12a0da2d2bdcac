/*
 * The attacher sits on an ImageView as its touch and layout listener and keeps three matrices. The
 * base matrix fits the drawable, the supplementary one holds the user's zoom and pan, and the draw
 * matrix is their product. Every gesture, animation frame and refit changes the supplementary
 * matrix and then calls checkAndDisplayMatrix. That call pulls the picture back against the edges
 * and writes the draw matrix to the view. The current zoom is always read back from the
 * supplementary matrix rather than stored on its own.
 */
package com.project.baselibrary.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Gives an ImageView zoom: the picture is fitted into the view, a pinch zooms it between 1x and
 * 3x, a double tap toggles 2x around the tapped point and back, and a drag moves a zoomed
 * picture within its edges. A single tap is handed to the OnViewTapListener.
 * <p>
 * The view must use ScaleType.MATRIX; the attacher writes the matrix.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Scales are relative to the fitted picture, so 1 means fitted. ZOOM_DURATION is in
     * milliseconds.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;
    private static final long ZOOM_DURATION = 200;

    /**
     * Told of a single tap anywhere on the view, with the tap's position in the view.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView imageView;
    /** Fits the drawable into the view, centered */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the base */
    private final Matrix suppMatrix = new Matrix();
    /**
     * These objects are reused on every call. getDisplayRect returns the shared displayRect
     * itself, so a caller must not keep it across another call.
     */
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RectF displayRect = new RectF();

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private OnViewTapListener viewTapListener;

    /**
     * setOnTouchListener replaces any touch listener the view had. When this runs the view is
     * usually still zero-sized, so update() leaves the base matrix as identity until
     * onLayoutChange refits it.
     */
    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        // A NaN or infinite factor would poison the matrix for good, so that event
                        // is dropped.
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        float scale = getScale();
                        // A pinch is ignored only when it pushes past a limit the scale already
                        // stands at. Otherwise the target is clamped. For example, scale 2.8 with
                        // factor 1.2 gives 3.36, clamped to 3, so applied = 3 / 2.8 ≈ 1.071.
                        if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                            float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                            float applied = target / scale;
                            // Scaling about the focus keeps the point between the fingers still on
                            // screen.
                            suppMatrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                            checkAndDisplayMatrix();
                        }
                        // Returning true makes the detector measure the next factor from this
                        // event, matching the postScale just applied.
                        return true;
                    }
                });

        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector sends scrolls and taps only for gestures whose down it consumed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The 0.01 margin absorbs float error. A scale of 1.5 zooms to 2, while 1.995 or
                // 2.6 zooms back to 1.
                if (scale < MID_SCALE - 0.01f) {
                    zoomTo(MID_SCALE, e.getX(), e.getY());
                } else {
                    zoomTo(MIN_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch, finger movement belongs to the scale, not to a pan.
                if (scaleGestureDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                // A zoomed picture keeps the drag unless it already stands at a side edge.
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                if (parent != null) {
                    RectF rect = getDisplayRect();
                    // distanceX < 0 is a drag to the right, which is blocked once the left edge is
                    // showing. The half-pixel margin allows for float error left by clamping.
                    boolean atEdge = rect == null
                            || (distanceX < 0 && rect.left >= -0.5f)
                            || (distanceX > 0 && rect.right <= PhotoViewAttacher.this.imageView.getWidth() + 0.5f);
                    // At 1x, or at an edge, the parent may take the drag back.
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE && !atEdge);
                }
                return true;
            }
        });
        update();
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * Refits the picture after the drawable or the view's size changed, dropping any zoom.
     */
    void update() {
        // Resetting only the supplementary matrix drops the zoom; the base is then rebuilt for the
        // current drawable.
        suppMatrix.reset();
        updateBaseMatrix(imageView.getDrawable());
        checkAndDisplayMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            // Without a picture only the tap is of use.
            return gestureDetector.onTouchEvent(event);
        }
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        // The scale detector runs first, so isInProgress() is current when onScroll reads it. The
        // gesture detector sits left of || so it is never short-circuited.
        handled = gestureDetector.onTouchEvent(event) || handled;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                // The parent is kept out from the down onward; onScroll may hand the drag back
                // later.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Any scale under 1 is animated back to fitted, centered on the view.
            if (getScale() < MIN_SCALE) {
                zoomTo(MIN_SCALE, v.getWidth() / 2f, v.getHeight() / 2f);
            }
        }
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes refit the picture. Unlike update(), the user's zoom is kept and then
        // clamped again for the new size.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix(imageView.getDrawable());
            checkAndDisplayMatrix();
        }
    }

    /**
     * @return the zoom the user added, 1 when the picture is just fitted
     */
    private float getScale() {
        // This is the length of the transformed x axis, sqrt(sx² + skewY²). With no rotation it
        // equals MSCALE_X; after postScale(2, 2) from identity it is 2.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // The start scale is taken when the zoom is asked for, not when its first frame runs.
        Runnable zoom = new AnimatedZoomRunnable(getScale(), scale, focusX, focusY);
        postOnAnimation(zoom);
    }

    private void postOnAnimation(Runnable runnable) {
        // On API 16 and later the runnable waits for the next frame. Earlier versions use a fixed
        // 16 ms delay instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            SDK16.postOnAnimation(imageView, runnable);
        } else {
            imageView.postDelayed(runnable, 16);
        }
    }

    private void updateBaseMatrix(Drawable drawable) {
        baseMatrix.reset();
        if (drawable == null) {
            return;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Before layout the view size is 0, and some drawables report -1 for their intrinsic size.
        // Either way the base stays identity.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        RectF source = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF target = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER scales both axes by one factor so the whole picture fits, then centers it. For
        // example, 1000×500 in a 500×800 view scales by 0.5 to 500×250, offset down by 275.
        baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the base first, so the supplementary matrix works in view pixels, the
        // same space as touch coordinates.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the picture against the view's edges: a picture smaller than the view is centered
     * on that axis, a larger one may not leave a gap at either side. Then shows the matrix.
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = imageView.getWidth();
            float viewHeight = imageView.getHeight();
            float deltaX = 0;
            float deltaY = 0;
            // A picture no taller than the view is centered: height 250 in a view of 800 with top
            // 275 gives deltaY = 275 − 275 = 0. A taller one with top at 50 moves by −50 so no gap
            // shows above.
            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
            // The correction goes into the supplementary matrix, so it stays for later gestures.
            suppMatrix.postTranslate(deltaX, deltaY);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Eases the zoom from one scale to another around a focus point, a frame at a time.
     */
    private class AnimatedZoomRunnable implements Runnable {
        private final float focusX;
        private final float focusY;
        private final long startTime;
        private final float zoomStart;
        private final float zoomEnd;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focusX, float focusY) {
            this.focusX = focusX;
            this.focusY = focusY;
            this.startTime = System.currentTimeMillis();
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // For example, at 100 ms t = 0.5 and eased = 0.75, so a zoom from 1 to 2 shows 1.75.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            // Ease out: fast at first, slow at the end.
            float eased = 1f - (1f - t) * (1f - t);
            float scale = zoomStart + eased * (zoomEnd - zoomStart);
            // postScale multiplies onto the current scale, so the step is target divided by
            // current. The centering translations do not change the scale.
            float factor = scale / getScale();
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndDisplayMatrix();
            // Each frame reposts until t reaches 1, and that last frame lands exactly on zoomEnd.
            if (t < 1f) {
                postOnAnimation(this);
            }
        }
    }
}
