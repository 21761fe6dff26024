/*
 * Holds shared tuning numbers and string keys. The physics values scale with the camera size, so a
 * jump covers the same share of the screen at any resolution.
 */
package com.mivotix.jumpytile;

public class Constants {
	/**
	 * Negative, so it pulls down. With a camera height of 800, gravity is -65*800*0.0015 = -78 and
	 * jump speed is 23*800*0.0015 = 27.6.
	 */
	public static final float GRAVITY = -65 * GameActivity.CAMERA_HEIGHT * 0.0015f;
	public static final float PLAYER_VERTICAL_VELOCITY = 23 * GameActivity.CAMERA_HEIGHT * 0.0015f;
	public static final float PLAYER_HORIZONTAL_VELOCITY = 4.3f * GameActivity.CAMERA_WIDTH * 0.00300f;
	public static final String KEY_HISCORE = "hiScore";
	public static final String MUTE = "sound_status";
	public static final String LIFE = "life";
	public static final String NO_ADS = "noads";
	public static final String NO_ADS_CHECK = "noadscheck";
	public static final String ADS_UNLOCKED = "ads_unlocked";
	public static final String APP_RATER = "app_rater";
	public static final String REFERRAL_URL = "branch_referral_url";
	public static final String RESTART_COUNT = "restart_count";
	public static final String FB_SHARE = "fbshare";
	public static final String FB_LOGIN = "fblogin";
	public static final int SAVE_ME_TIMER = 5;
	public static final int INTERSTITIAL_CONSTANT = 5;
	public static final int FIRST_INTERSTITIAL = 3;

}
