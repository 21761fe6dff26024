/*
 * Singleton that holds the engine objects shared by all scenes and loads every texture region,
 * sound and the font they draw with. prepareManager must be called first, since each load method
 * reads the activity. The splash image lives in its own small atlas that can be unloaded alone.
 * All game images are packed into one large atlas built at load time, and loadGameResources also
 * loads the sounds and the font.
 */
package com.mivotix.jumpytile.manager;

import android.graphics.Color;

import com.mivotix.jumpytile.GameActivity;
import com.mivotix.jumpytile.camera.FollowCamera;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {
	/**
	 * Created eagerly when the class loads; scenes reach it through getInstance.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	//-------------------------------------GAME VARIABLES----------------------------------------------------
	public GameActivity activity;
	public FollowCamera camera;
	public VertexBufferObjectManager vbom;
	public Font font;
	public Engine engine;
	
	// Sounds
	public Sound jumpSound;
	public Sound dieSound;
	public Sound buttonSound;
	public Sound scoreSound;

	// Touches regions
	public ITextureRegion left_thumb_region;
	public ITextureRegion right_thumb_region;

	// Line region
	public ITextureRegion line_region;

	// Scene game regions
	public ITextureRegion life_region;
	public ITextureRegion buy_life_region;
	public ITextureRegion gift_region;
	public ITextureRegion invite_region;
	public ITextureRegion reffer_region;
	public ITextureRegion rate_region;
	public ITextureRegion restart_region;
	public ITextureRegion back_region;
	public ITextureRegion refferal_info_region;
	public ITextureRegion no_ads_region;
	public ITextureRegion share_region;
	public ITextureRegion leaderboard_region;
	public ITextureRegion sound_on_region;
	public ITextureRegion sound_off_region;

	
	   // Save Me Dialog
	public ITextureRegion loading_region;
	public TiledTextureRegion saveme_tile_region; 
	public ITextureRegion saveme_life_region;
	public ITextureRegion skip_region;
	public ITextureRegion close_region;
	
	// Multiplayer
	public ITextureRegion start_multiplayer_region;
	public ITextureRegion check_multiplayer_region;
	public ITextureRegion rematch_region;

	//----------------------------------------------------------------------------------------------------
	// Splash Screen
	//----------------------------------------------------------------------------------------------------
	private BitmapTextureAtlas splashTextureAtlas;
	public ITextureRegion splash_region;


	/**
	 * Stores the engine, activity, camera and buffer manager on the singleton. Nothing checks for
	 * null, so later load calls hit a null activity if this was skipped.
	 */
	public static void prepareManager(Engine engine, GameActivity activity,
			FollowCamera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	// ---------------------------------------
	// GETTERS AND SETTERS
	// ---------------------------------------

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
	
	
	   /**
	    * Font textures get their own 1024 by 1024 bilinear atlas with premultiplied alpha,
	    * separate from the game atlas. The asset base path is a static setting on FontFactory, so
	    * it stays set for later font loads.
	    */
	   private void loadMenuFonts() {
	        FontFactory.setAssetBasePath("font/");

	      
	        final ITexture fontTexture = new BitmapTextureAtlas(activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        // Font size and stroke width scale with the camera width. With a width of 480, the
	        // size is 35*480*0.003 = 50.4 and the white stroke around the black glyphs is 1.44.
	        font = FontFactory.createStrokeFromAsset(activity.getFontManager(),fontTexture, activity.getAssets(), "font.ttf",   35*GameActivity.CAMERA_WIDTH*0.00300f, true, Color.BLACK,1*GameActivity.CAMERA_WIDTH*0.00300f, Color.WHITE);
	        font.load();	        
	    }


	/*
	 * Loading game sound
	 */

	private void loadGameSound() {

		// One try block covers all four sounds, so an IOException on one leaves it and every later
		// sound null, and the error is only printed.
		try {

			jumpSound = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "sfx/jump.mp3");

			dieSound = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "sfx/collision.mp3");

			scoreSound = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "sfx/score.mp3");
			
			buttonSound = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "sfx/button.mp3");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	

	/*
	 * Load game resources
	 */
	public void loadGameResources() {

		
		
		// The base path is a static setting of the region factory, so it applies to every later
		// createFromAsset call until changed again, as loadSplashResources does.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		
		// Regions are only registered here, without positions; the builder below lays them out.
		// Nearest filtering keeps pixel edges sharp when scaled.
		final BuildableBitmapTextureAtlas atlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 2048, 2048,
				BitmapTextureFormat.RGBA_8888, TextureOptions.NEAREST);
		
		

		leaderboard_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "leaderboard.png");
		restart_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "restart.png");
		share_region =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "share.png");
		sound_off_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "sound_off.png");
		sound_on_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "sound_on.png");
		rate_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "rate.png");
		no_ads_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "no_ads.png");
		line_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "line.png");
		left_thumb_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "leftthumb.png");
		right_thumb_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "rightthumb.png");
		back_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "back.png");
		gift_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "freelife.png");
		invite_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "invite.png");
		reffer_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "reffer.png");
		refferal_info_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "refferal_info.png");
		loading_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "loading.png");
			
		// Cut into 4 columns by 1 row, giving four equal frames for the tiled region.
		saveme_tile_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, activity, "saveme_tile.png",  4, 1);
		saveme_life_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "saveme_life.png");			
		skip_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "skip.png");			

		// Close Button
		close_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "close.png");
		
		// Multiplayer
		 start_multiplayer_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "versus_startgame.png");
		 check_multiplayer_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "versus_checkgame.png");
		 rematch_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "rematch.png");
		 buy_life_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "buylife.png");
		 life_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "life.png");

		
		try {
			// Build must come before load: it packs every region registered above into the 2048
			// atlas with zero border, spacing and padding. If the regions do not fit, the
			// exception is only logged and load is skipped, so the atlas is never loaded.
			atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 0, 0));
			atlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Sounds and the font load after the atlas whether or not the atlas build succeeded.
		loadGameSound();

		loadMenuFonts();

	}

	//----------------------------------------------------------------------------------------------------
	// Splash
	//----------------------------------------------------------------------------------------------------
	public void loadSplashResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The splash uses its own 300 by 300 bilinear atlas with the image placed at the origin,
		// so it can be freed on its own once the game is shown.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),300, 300, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png",	0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Must follow loadSplashResources, since the atlas field is null until then.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}


}
