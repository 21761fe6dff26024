// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.audio.sound;

public class SoundManager {
    private float mMasterVolume = 1;

    public float getMasterVolume() {
        return this.mMasterVolume;
    }

    public void setMasterVolume(final float pMasterVolume) {
        this.mMasterVolume = pMasterVolume;
    }
}
