/*
 * Camera that follows a chosen entity only upward: when updated, it moves its center Y to the
 * entity's Y if that is greater, and keeps X as it is.
 */
package com.mivotix.jumpytile.camera;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;

public class FollowCamera extends Camera {

	private IEntity mChaseEntity;

	public FollowCamera(final float pX, final float pY, final float pWidth,
			final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	@Override
	public void updateChaseEntity() {
		// Prevents the Camera Y to go down.
		if (this.mChaseEntity != null && this.mChaseEntity.getY() > this.getCenterY()) {

			this.setCenter(this.getCenterX(), mChaseEntity.getY());

		}
	}

}
