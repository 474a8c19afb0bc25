/*
 * Shows a loading picture with three blinking dots while the shared resource group loads, then
 * runs start-up work and leaves for the next screen. show starts the load and builds the stage;
 * render polls the asset manager each frame and, once it reports done, grants offline item
 * rewards, records the play time, seeds coins on first run, loads animation and UI action
 * definitions and picks the map or the menu screen by login state. Back during loading disposes
 * resources and exits through LoadingInputProcessor.
 */
package com.lorrolix.jellysplash.bmobtest;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.lorrolix.common.uiediter.UiActionLoader;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.Encryptor;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.PreferencesHelper;
import com.lorrolix.common.utils.ResourceManager;
import com.lorrolix.jellysplash.GameConfig;
import com.lorrolix.jellysplash.component.MagicPropsBar.MagicPropType;
import com.lorrolix.jellysplash.util.GameHelper;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.whitetile.GameConstants;
import com.lorrolix.whitetile.WhiteTileGame;

/**
 * 加载界面，加载游戏的公共资源。
 */
public final class LoadingScreen implements Screen {
    /**
     * Built in show; render and dispose need show to have run first.
     */
    Stage stage;
    /**
     * Loads the resource group in show; LoadingInputProcessor also disposes it on Back.
     */
    ResourceManager resourceLoader = ResourceManager.getInstance();

    /**
     * 销毁舞台资源
     */
    @Override
    public void dispose() {
        // Releases the resource manager, the stage and the shared UI and animation caches.
        resourceLoader.dispose();
        stage.dispose();
        com.lorrolix.common.utils.UiFactory.dispose();
        AnimationManager.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    /**
     * 资源加载完成后，初始化道具、金币并进入下一个界面。
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() loads a little more on each call and returns true only when every queued asset
        // is done, so the start-up work below waits for the whole group.
        if (resourceLoader.getAssetManager().update()) {
            // 根据离线时间，添加道具
            long lastPlayTime;
            // The last play time is stored as an encrypted string or as a plain long, depending on
            // GameConfig.encryptPreferences. A missing or empty string counts as 0. Decrypted text that is
            // not a number makes parseLong throw.
            if (com.lorrolix.common.GameConfig.encryptPreferences) {
                String str = GameHelper.getSettingPreferences().getString("lastPlayTime");
                if (str != null && (!"".equals(str))) {
                    lastPlayTime = Long.parseLong(Encryptor.decrypt(str));
                } else {
                    lastPlayTime = 0;
                }
            } else {
                lastPlayTime = GameHelper.getSettingPreferences().getLong("lastPlayTime", 0);
            }
            // 第一次打开
            if (lastPlayTime == 0) {
                // A zero time marks the first launch: each of the six item types is set to 2.
                PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.addMoves.getCode(), 2,
                        false);
                PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.addTimes.getCode(), 2,
                        false);
                PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.horizontal.getCode(), 2,
                        false);
                PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.refresh.getCode(), 2,
                        false);
                PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.removeOne.getCode(), 2,
                        false);
                PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.vertical.getCode(), 2,
                        false);
                GameHelper.getSettingPreferences().flush();
            } else {
                // Two hours is 7,200,000 ms; reaching it adds one of each of the six item types, a
                // single +1 however long the absence was.
                long offlineTime = System.currentTimeMillis() - lastPlayTime;
                // 离线2个小时的话
                if (offlineTime >= 2 * 60 * 60 * 1000) {
                    int addMoves = PreferencesHelper.readInt(GameHelper.getSettingPreferences(),
                            MagicPropType.addMoves.getCode());
                    int addTimes = PreferencesHelper.readInt(GameHelper.getSettingPreferences(),
                            MagicPropType.addTimes.getCode());
                    int horizontal = PreferencesHelper.readInt(GameHelper.getSettingPreferences(),
                            MagicPropType.horizontal.getCode());
                    int refresh = PreferencesHelper.readInt(GameHelper.getSettingPreferences(),
                            MagicPropType.refresh.getCode());
                    int removeOne = PreferencesHelper.readInt(GameHelper.getSettingPreferences(),
                            MagicPropType.removeOne.getCode());
                    int vertical = PreferencesHelper.readInt(GameHelper.getSettingPreferences(),
                            MagicPropType.vertical.getCode());
                    PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.addMoves.getCode(),
                            addMoves + 1, false);
                    PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.addTimes.getCode(),
                            addTimes + 1, false);
                    PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.horizontal.getCode(),
                            horizontal + 1, false);
                    PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.refresh.getCode(),
                            refresh + 1, false);
                    PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.removeOne.getCode(),
                            removeOne + 1, false);
                    PreferencesHelper.writeInt(GameHelper.getSettingPreferences(), MagicPropType.vertical.getCode(),
                            vertical + 1, false);
                    GameHelper.getSettingPreferences().flush();
                }
            }
            // The current time is saved after the reward check, so the next launch measures
            // offline time from now.
            long now = System.currentTimeMillis();
            if (com.lorrolix.common.GameConfig.encryptPreferences) {
                GameHelper.getSettingPreferences().putString("lastPlayTime", Encryptor.encrypt(now + ""));
            } else {
                GameHelper.getSettingPreferences().putLong("lastPlayTime", now);
            }
            GameHelper.getSettingPreferences().flush();
            // 初始化金币
            boolean initedCoins = PreferencesHelper.readBoolean(GameHelper.getSettingPreferences(), "initCoins", false);
            // The initCoins flag makes the 1000 starting coins a one-time grant.
            if (!initedCoins) {
                PreferencesHelper.writeBoolean(GameHelper.getSettingPreferences(), "initCoins", true, false);
                GameHelper.setCoins(1000);
            }
            // 加载动画
            Gdx.app.log(GameConfig.gameName, "loadAnimations()");
            // Load failures are logged and skipped, so the game still moves on to the next screen.
            try {
                AnimationManager.load("anims/animations.properties");
            } catch (Exception e) {
                Gdx.app.error(GameConfig.gameName, "loadAnimations() - error,e=" + e.getMessage(), e);
            }
            Gdx.app.log(GameConfig.gameName, "loadActions()");
            try {
                UiActionLoader.load("ui/actions.xml");
            } catch (Exception e) {
                Gdx.app.error(GameConfig.gameName, "loadActions() - error,e=" + e.getMessage(), e);
            }
            // 进入下一个界面
            WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
            // 根据是否登录选择界面
            if (SocializeContext.session != null && SocializeContext.session.isLoggedIn()) {
                // A live logged-in session goes straight to the level map; anything else goes to
                // the menu screen.
                game.setScreen(game.levelMapScreen);
            } else {
                game.setScreen(game.bmobMenuScreen);
            }
            // 释放资源组
            resourceLoader.ignore(GameConstants.PETCRUSH_DIR);
        }
        // The stage keeps acting and drawing every frame so the dot animation runs while assets
        // load.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    /**
     * 显示动画：<br>
     * "loading..." 动画，以及省略号的动画。
     */
    @Override
    public void show() {
        // 加载资源组
        resourceLoader.loadGroup(GameConstants.PETCRUSH_DIR);
        // 创建舞台
        stage = new Stage(new StretchViewport(com.lorrolix.common.GameConfig.width, com.lorrolix.common.GameConfig.height));
        // Stretches the fixed design size to fit the window; passing true centres the camera on
        // it.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        // 加载背景
        Image menubg = new Image(new Texture(Gdx.files.internal("loading/menubg.png")));
        stage.addActor(menubg);
        // "loading..." 图标
        Image loading = new Image(new Texture(Gdx.files.internal("loading/loading.png")));
        loading.setPosition(100, 130);
        stage.addActor(loading);
        // 动画效果（点动）
        for (int i = 0; i < 3; i++) {
            // Three dots 25 pixels apart after the loading image, each on a 2-second loop: dot i
            // is hidden for (i + 1) × 0.5 s, then shown for (3 - i) × 0.5 s. So the dots appear at
            // 0.5, 1.0 and 1.5 s and all vanish together at 2 s.
            Image dot = new Image(new Texture(Gdx.files.internal("loading/dot.png")));
            dot.setPosition(loading.getX() + loading.getWidth() + i * 25, 140);
            dot.addAction(forever(sequence(fadeOut(0), delay((i + 1) * 0.5f), fadeIn(0), delay((3 - i) * 0.5f))));
            stage.addActor(dot);
        }
        // 设置输入监听
        InputMultiplexer multiplexer = new InputMultiplexer();
        // LoadingInputProcessor comes first, so Back reaches it before the stage.
        multiplexer.addProcessor(new LoadingInputProcessor(this));
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }
}
