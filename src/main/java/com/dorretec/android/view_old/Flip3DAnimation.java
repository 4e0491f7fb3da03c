package com.dorretec.android.view_old;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * @internal
 * 배너 전환시 플립 애니메이션 관련 클래스
 */
public class Flip3DAnimation extends Animation {
    
    // 카메라 변수.
    private Camera mCamera;
    
    // 시작 값.
    private final float fromDegrees;
    
    // 종료 값.
    private final float toDegrees;

    //중심.
    private final float pivotX;
    private final float pivotY;

    /**
     * Creates a 3D flip Animation between two angles.
     * @param fromDegrees Start value
     * @param toDegrees End value
     * @param centerX center x
     * @param centerY center y
     */
    public Flip3DAnimation(float fromDegrees, float toDegrees,
                                float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        pivotX = centerX;
        pivotY = centerY;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation#initialize(int, int, int, int)
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
    	super.initialize(width, height, parentWidth, parentHeight);
        // A new Camera is made on each initialize, so applyTransformation must not run before
        // initialize.
        mCamera = new Camera();
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation#applyTransformation(float, android.view.animation.Transformation)
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Linear from start to end angle, e.g. -90 to 0 at time 0.5 gives -45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        // 픽셀 중심.
        final float centerX = pivotX;
        final float centerY = pivotY;

        final Matrix matrix = t.getMatrix();
        
        // camera - interpolation & camera matrix
        mCamera.save();
        // A rotation about the Y axis gives the horizontal page-turn look.
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        // save and restore keep rotations from adding up across frames.
        mCamera.restore();
        
        // 중심을 기준으로 회전하도록 이동
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
