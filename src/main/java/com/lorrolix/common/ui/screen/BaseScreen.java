package com.lorrolix.common.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.lorrolix.common.GameConfig;
import com.lorrolix.common.utils.ResourceManager;

public class BaseScreen implements Screen {
	public Stage stage;

	@Override
	public void dispose() {
		// This disposes the shared ResourceManager singleton as well as this screen's stage.
		ResourceManager.getInstance().dispose();
		stage.dispose();
	}

	@Override
	public void hide() {

	}

	protected void loadAssets() {

	}

	protected void initWidgets(){

	}

	/**
	 * The method will be called every frame. subclass can override this method to
	 * update screen on every frame.
	 */
	protected void onUpdate() {

	}

	/**
	 * 初始化演员们
	 */
	protected void initActors() {

	}

	/**
	 * 返回键由InputBackHandler处理，其余输入交给stage
	 */
	protected void initInput() {
		// The back handler is added before the stage, so it sees every key first.
		InputMultiplexer im = new InputMultiplexer();
		im.addProcessor(new InputBackHandler(this));
		im.addProcessor(stage);
		Gdx.input.setInputProcessor(im);
		// Without this, the platform would handle the back key itself and InputBackHandler would
		// not run its exit.
		Gdx.input.setCatchBackKey(true);
	}

	public void exitGame() {
		Gdx.app.exit();
	}

	/**
	 * BACK from InputBackHandler comes here; by default it exits the game.
	 */
	protected void onBack() {
		exitGame();
	}

	/**
	 * Adds the listeners of the widgets; show() runs it after the widgets and actors exist.
	 */
	protected void addListeners() {
	}

	/**
	 * Runs after initInput, so a screen can put its own input processor in place.
	 */
	protected void setupInput() {
	}

	@Override
	public void pause() {

	}

	/**
	 * 这是一个标准的game loop
	 * 所有的渲染工作都交给stage
	 * 同时由stage完成update
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Drawing happens before act, so each frame shows the state left by the previous frame's
		// update.
		stage.draw();
		stage.act();
		onUpdate();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {

	}

	protected void onShown() {

	}

	@Override
	public void show() {
		// A new stage is built on every show(). All the hooks below run after it exists and can
		// add to it.
		stage = new Stage(new StretchViewport(GameConfig.designWidth,GameConfig.designHeight));
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),true);
		loadAssets();
		initWidgets();
		initActors();
		addListeners();

		// Input is set after the actors exist. onShown runs last, once the screen is fully set up.
		initInput();
		setupInput();
		onShown();
	}



}
