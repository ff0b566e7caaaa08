/*
 * Extends PinchImageView so that a double tap toggles between the starting zoom and a fixed 2.5x
 * zoom. The constructor builds a GestureDetector whose onDoubleTap goes through handleDoubleTap to
 * doubleTapScale. onTouchEvent feeds each event to that detector before the library handles it.
 * initialScale is read from the outer matrix by captureInitialScale, reached through the public
 * applyInitialScale, and until it is set the toggle treats 1.0 as the starting zoom. Zooming in
 * scales about the tap point and shifts the image to fill the edges, while zooming out animates
 * the outer matrix back to identity.
 */
package com.garlario.flashai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.boycy815.pinchimageview.PinchImageView;
import com.garlario.flash.obfuscated.DispatchTask;

public class CustomPinchImageView extends PinchImageView {
    private static final String TAG = "CustomPinchImageView";
    // 最大可放大250%
    private static final float MAX_SCALE = 2.5f;
    // 记录初始加载时的缩放比例
    private float initialScale = 1.0f;
    /**
     * Stays false until captureInitialScale reads the matrix without error; while it is false, the
     * toggle uses 1.0.
     */
    private boolean initialScaleSet = false;
    private Dialog parentDialog;
    // 用于处理双击手势
    private GestureDetector gestureDetector;

    public CustomPinchImageView(Context context) {
        super(context);
        // 初始化GestureDetector
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                CustomPinchImageView.handleDoubleTap(CustomPinchImageView.this, e.getX(), e.getY());
                return true;
            }
        });

        // 延迟获取初始缩放比例
        post(new DispatchTask(this, 7));
    }

    /**
     * Public static entry to the private captureInitialScale; view must not be null.
     */
    public static void applyInitialScale(CustomPinchImageView view) {
        view.captureInitialScale();
    }

    private PointF mLastMovePoint = new PointF();
    /**
     * 处理双击缩放
     */
    private void doubleTapScale(float pivotX, float pivotY) {
        try {
            Matrix outerMatrix = new Matrix();
            getOuterMatrix(outerMatrix);
            float[] values = new float[9];
            outerMatrix.getValues(values);
            
            // 当前缩放比例
            float currentScale = values[Matrix.MSCALE_X];
            
            // 确保初始缩放比例已设置
            if (!initialScaleSet) {
                initialScale = 1.0f;
            }
            
            float nextScale;
            boolean restoreInitial;
            // Within 10% of the start counts as unzoomed. With initialScale 1, a scale of 1.05
            // zooms toward 2.5 with scaleFactor 2.5 / 1.05 ≈ 2.38, while 1.2 restores to 1.
            if (Math.abs(currentScale - initialScale) < 0.1f * initialScale) {
                // 如果当前缩放接近初始值，则放大到最大值
                nextScale = MAX_SCALE;
                restoreInitial = false;
            } else {
                // 否则恢复到初始值
                nextScale = initialScale;
                restoreInitial = true;
            }
            
            // 计算实现缩放目标所需的缩放比例
            float scaleFactor = nextScale / currentScale;
            
            // 如果是缩小到初始大小，使用fitCenter方法
            if (restoreInitial) {
                // 使用fitCenter方法确保缩小时图片回到正确位置
                zoomToFitCenter(scaleFactor);
            } else {
                // 放大时使用原来的方法
                zoomToScale(scaleFactor, pivotX, pivotY);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * 捕获初始缩放比例
     */
    private void captureInitialScale() {
        try {
            // Only the first successful read is kept, so later calls do not overwrite the starting
            // zoom after the user has zoomed.
            if (!initialScaleSet) {
                Matrix matrix = new Matrix();
                getOuterMatrix(matrix);
                float[] values = new float[9];
                matrix.getValues(values);
                initialScale = values[Matrix.MSCALE_X];
                initialScaleSet = true;
            }
        } catch (Exception e) {
            e.getMessage();
            // On failure, initialScale falls back to 1 but the flag stays false, so a later call
            // can still capture the real value.
            initialScale = 1.0f;
        }
    }
    
    /**
     * 将外部矩阵动画恢复为单位矩阵，使图片回到fitCenter位置
     * 
     * @param scaleFactor 未使用
     */
    private void zoomToFitCenter(float scaleFactor) {
        try {
            // 获取内部矩阵
            Matrix innerMatrix = new Matrix();
            getInnerMatrix(innerMatrix);
            
            // 创建外部矩阵并应用动画
            Matrix outerMatrix = new Matrix();
            // A new Matrix is the identity, so this target removes all outer scale and
            // translation. Over 300 ms the image returns to the placement that the inner matrix
            // gives it.
            outerMatrixTo(outerMatrix, 300);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 根据指定的缩放比例，更改图片缩放
     * 
     * @param scale 缩放因子
     * @param pivotX 缩放中心点X坐标
     * @param pivotY 缩放中心点Y坐标
     */
    private void zoomToScale(float scale, float pivotX, float pivotY) {
        Matrix m = new Matrix();
        getOuterMatrix(m);
        // m is the target: the current outer matrix with the extra scale applied about the tap
        // point.
        m.postScale(scale, scale, pivotX, pivotY);

        // 确保图片不会超出边界
        RectF bound = new RectF();
        // The current image bounds are scaled about the same pivot to predict where the image will
        // sit after the zoom. The edge checks below therefore use the final position.
        getImageBound(bound);
        // 按目标缩放换算边界
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale, pivotX, pivotY);
        scaleMatrix.mapRect(bound);
        int width = getWidth();
        int height = getHeight();

        float deltaX = 0, deltaY = 0;
        
        // On each axis a smaller image is centered, otherwise any gap at an edge is closed. With a
        // view width of 1000, a predicted bound of 50..850 gets deltaX 100 - 50 = 50, and a bound
        // of 100..1300 gets -100.
        if (bound.width() < width) {
            deltaX = (width - bound.width()) / 2 - bound.left;
        } else if (bound.left > 0) {
            deltaX = -bound.left;
        } else if (bound.right < width) {
            deltaX = width - bound.right;
        }
        
        if (bound.height() < height) {
            deltaY = (height - bound.height()) / 2 - bound.top;
        } else if (bound.top > 0) {
            deltaY = -bound.top;
        } else if (bound.bottom < height) {
            deltaY = height - bound.bottom;
        }
        
        if (deltaX != 0 || deltaY != 0) {
            m.postTranslate(deltaX, deltaY);
        }
        
        // Animates from the current outer matrix to the corrected target over 300 ms.
        outerMatrixTo(m, 300);
    }

    /**
     * Uses the same rule as doubleTapScale: near initialScale it answers 2.5, otherwise
     * initialScale. If reading the matrix throws, the library's own next scale is used, capped at
     * 2.5.
     */
    @Override
    public float calculateNextScale(float x, float y) {
        try {
            // 获取当前缩放比例
            Matrix matrix = new Matrix();
            getOuterMatrix(matrix);
            float[] values = new float[9];
            matrix.getValues(values);
            float currentScale = values[Matrix.MSCALE_X];
            
            // 确保初始缩放比例已设置
            if (!initialScaleSet) {
                initialScale = 1.0f;
            }
            
            // 如果当前缩放接近初始值，则允许放大
            if (Math.abs(currentScale - initialScale) < 0.1f * initialScale) {
                return MAX_SCALE;
            } else {
                // 否则恢复到初始值
                return initialScale;
            }
        } catch (Exception e) {
            e.getMessage();
            // 异常处理，仍然限制最大缩放
            float nominalNext = super.calculateNextScale(x, y);
            return Math.min(nominalNext, MAX_SCALE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 让GestureDetector处理触摸事件
        if (gestureDetector.onTouchEvent(event)) {
            // A consumed event, such as a double tap, stops here and is not passed to the
            // library's handling.
            return true;
        }

        // 其他手势交由父类处理
        super.onTouchEvent(event);
        // Returns true even when the library ignores the event, so the view keeps receiving the
        // rest of each gesture.
        return true;
    }

    public void setParentDialog(Dialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    /**
     * 获取最大缩放比例
     * 
     * @return 最大缩放比例
     */
    @Override
    public float getMaxScale() {
        // Keeps the library's zoom limit equal to the double-tap target of 2.5.
        return MAX_SCALE;
    }

    /**
     * 双击处理
     */
    public static void handleDoubleTap(CustomPinchImageView view, float x, float y) {
        // Called from the GestureDetector callback built in the constructor.
        view.doubleTapScale(x, y);
    }
}
