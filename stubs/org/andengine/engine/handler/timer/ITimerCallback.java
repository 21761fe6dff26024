// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
