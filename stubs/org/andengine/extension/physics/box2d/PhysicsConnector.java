// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/** Moves its entity to its body's position. */
public class PhysicsConnector implements IUpdateHandler {
    private final IEntity mEntity;
    private final Body mBody;

    public PhysicsConnector(final IEntity pEntity, final Body pBody) {
        this.mEntity = pEntity;
        this.mBody = pBody;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        final Vector2 position = this.mBody.getPosition();
        // Only the position is copied; AndEngine's connector also sets the entity's rotation from
        // the body's angle.
        this.mEntity.setPosition(position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
    }

    @Override
    public void reset() {
    }
}
