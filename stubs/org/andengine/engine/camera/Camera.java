// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mXMin = pX;
        this.mXMax = pX + pWidth;
        this.mYMin = pY;
        this.mYMax = pY + pHeight;
    }

    public float getYMin() {
        return this.mYMin;
    }

    public float getCenterX() {
        return (this.mXMin + this.mXMax) * 0.5f;
    }

    public float getCenterY() {
        return (this.mYMin + this.mYMax) * 0.5f;
    }

    public float getCameraSceneWidth() {
        return this.mXMax - this.mXMin;
    }

    public float getCameraSceneHeight() {
        return this.mYMax - this.mYMin;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        final float dX = pCenterX - this.getCenterX();
        final float dY = pCenterY - this.getCenterY();
        this.mXMin += dX;
        this.mXMax += dX;
        this.mYMin += dY;
        this.mYMax += dY;
    }

    /** The HUD is held only: it takes no touches and draws nothing here. */
    public void setHUD(final HUD pHUD) {
        this.mHUD = pHUD;
    }

    /** FollowCamera overrides both chase methods. */
    public void setChaseEntity(final IEntity pChaseEntity) {
    }

    /**
     * Empty, so a plain Camera never follows; AndEngine's Camera re-centres on its chase entity
     * each update.
     */
    public void updateChaseEntity() {
    }

    public void onUpdate(final float pSecondsElapsed) {
        // The HUD gets no update here, unlike AndEngine's Camera.
        this.updateChaseEntity();
    }
}
