// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.adt.color.Color;

/**
 * An entity's position is its centre, relative to its parent; a child's scene position adds its
 * parent's.
 */
public class Entity implements IEntity {
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private float mScale = 1;
    private float mRotation;
    private final Color mColor = new Color(1, 1, 1);
    private float mAlpha = 1;
    private boolean mVisible = true;
    private boolean mDisposed;
    private int mZIndex;
    private Entity mParent;
    private final List<Entity> mChildren = new ArrayList<Entity>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
    }

    public Entity(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        this(pX, pY);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public float getX() {
        return this.mX;
    }

    @Override
    public float getY() {
        return this.mY;
    }

    public void setX(final float pX) {
        this.mX = pX;
    }

    public void setY(final float pY) {
        this.mY = pY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    @Override
    public float getWidth() {
        return this.mWidth;
    }

    @Override
    public float getHeight() {
        return this.mHeight;
    }

    public void setWidth(final float pWidth) {
        this.mWidth = pWidth;
    }

    public void setHeight(final float pHeight) {
        this.mHeight = pHeight;
    }

    public void setScale(final float pScale) {
        this.mScale = pScale;
    }

    public void setRotation(final float pRotation) {
        this.mRotation = pRotation;
    }

    /**
     * The anchor is ignored here, so an entity is always placed by its centre; AndEngine keeps the
     * anchor and places the entity by it.
     */
    public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
    }

    public void setColor(final Color pColor) {
        this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.mColor.set(pRed, pGreen, pBlue, pAlpha);
        this.mAlpha = pAlpha;
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    public void setAlpha(final float pAlpha) {
        this.mAlpha = pAlpha;
    }

    public boolean isVisible() {
        return this.mVisible;
    }

    public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }

    public void setZIndex(final int pZIndex) {
        this.mZIndex = pZIndex;
    }

    public boolean hasParent() {
        return this.mParent != null;
    }

    public void attachChild(final Entity pEntity) {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity already has a parent!");
        }
        this.mChildren.add(pEntity);
        pEntity.mParent = this;
    }

    public boolean detachSelf() {
        return this.mParent != null && this.mParent.detachChild(this);
    }

    public boolean detachChild(final Entity pEntity) {
        pEntity.mParent = null;
        return this.mChildren.remove(pEntity);
    }

    public void sortChildren() {
        Collections.sort(this.mChildren, new Comparator<Entity>() {
            @Override
            public int compare(final Entity pEntityA, final Entity pEntityB) {
                return Integer.compare(pEntityA.mZIndex, pEntityB.mZIndex);
            }
        });
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        return this.mUpdateHandlers.remove(pUpdateHandler);
    }

    public boolean isDisposed() {
        return this.mDisposed;
    }

    public void dispose() {
        this.mDisposed = true;
    }

    @Override
    public float[] getSceneCenterCoordinates() {
        if (this.mParent == null) {
            return new float[] { this.mX, this.mY };
        }
        // Only positions are added here, with no scale or rotation; AndEngine passes the point
        // through each parent's full transform.
        final float[] parent = this.mParent.getSceneCenterCoordinates();
        return new float[] { parent[0] + this.mX, parent[1] + this.mY };
    }

    /** Whether a scene point lies within this entity's scaled bounds. */
    public boolean contains(final float pX, final float pY) {
        final float[] center = this.getSceneCenterCoordinates();
        // This test is axis-aligned and ignores rotation and the parents' scale; AndEngine tests
        // against the transformed shape.
        return Math.abs(pX - center[0]) <= this.mWidth * this.mScale * 0.5f
                && Math.abs(pY - center[1]) <= this.mHeight * this.mScale * 0.5f;
    }

    /** Bounds overlap in scene coordinates. */
    public boolean collidesWith(final IEntity pOtherEntity) {
        final float[] a = this.getSceneCenterCoordinates();
        final float[] b = pOtherEntity.getSceneCenterCoordinates();
        // Rotation and scale play no part here; AndEngine's shape collision check uses the
        // transformed corners.
        return Math.abs(a[0] - b[0]) * 2 < this.mWidth + pOtherEntity.getWidth()
                && Math.abs(a[1] - b[1]) * 2 < this.mHeight + pOtherEntity.getHeight();
    }

    public final void onUpdate(final float pSecondsElapsed) {
        this.onManagedUpdate(pSecondsElapsed);
    }

    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
