/*
 * Shows a logo on a white screen while the resource manager loads the whitetile asset group in the
 * background, then hands over to the screen passed to the constructor. show() starts the load and
 * builds the stage and input chain. Each render() draws the logo and advances loading by one
 * update() step. Once loading reports done, the online configs are fetched, the next screen is set
 * and the group directory is ignored.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.OnlineConfigUtil;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.whitetile.GameConstants;

public final class LoadingScreen implements Screen {
	public LoadingScreen(Screen nextScreen) {
		this.nextScreen = nextScreen;
	}

	ResourceManager loader = ResourceManager.getInstance();
	Screen nextScreen;
	Image logo;
	Texture logoTexture;
	Stage stage;
	boolean finished = false;
	int frameCount = 0;
	float elapsed = 0;

	@Override
	public void dispose() {
		loader.dispose();
		stage.dispose();
		logoTexture.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
		// AssetManager.update() loads a slice per call and returns true once its queue is empty,
		// so this branch first runs on the frame after everything is in.
		if (loader.getAssetManager().update()) {
			Gdx.app.log(GameConstants.APP_NAME, "loadOnlineConfigs()");
			// A config failure is only logged, and loading still moves on to the next screen.
			try {
				OnlineConfigUtil.loadOnlineConfigs();
			} catch (Exception e) {
				Gdx.app.error(GameConstants.APP_NAME, "loadOnlineConfigs() - error,e="+e.getMessage(), e);
			}
			
			GameHolder.getGame().setScreen(nextScreen);
			loader.ignore(GameConstants.WHITETILE_DIR);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		loader.loadGroup(GameConstants.WHITETILE_DIR);
		// The design size fixes the stage's coordinate space, and StretchViewport scales it to the
		// window without keeping the aspect ratio.
		stage = new Stage(new StretchViewport(GameConfig.designWidth, GameConfig.designHeight));
		stage.getViewport().update(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), false);
		logoTexture = new Texture(Gdx.files
				.internal("loading/logo.png"));
		logo = new Image(logoTexture);
		stage.addActor(logo);

		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(new ExitKeyProcessor(this));
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// 防止按BACK直接退出程序
		Gdx.input.setCatchBackKey(true);
	}

}
