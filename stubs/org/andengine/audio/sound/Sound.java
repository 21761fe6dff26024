// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.audio.sound;

/** Plays nothing: there is no audio device here. */
public class Sound {
    public void play() {
    }
}
