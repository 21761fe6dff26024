// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    float getWidth();

    float getHeight();

    void setPosition(float pX, float pY);

    float[] getSceneCenterCoordinates();
}
