// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
