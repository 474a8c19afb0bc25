/*
 * Builds and runs the scrolling level map: a sky backdrop, a tall column of map images, 200 level
 * heads and fixed buttons, with dialogs and pass windows in their own groups. initWidgets creates
 * everything and scrolls to a target or the highest level, addListeners wires the buttons, and
 * setupInput routes touches to the stage first and then to LevelInputProcessor. Each scroll moves
 * the camera and, by the same amount, the groups that must stay put on screen, so only the map and
 * level heads appear to move. The package-visible touch fields carry times and fling speed from
 * LevelInputProcessor into onUpdate.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.GameHolder;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.jellysplash.component.ChatButton;
import com.lorrolix.jellysplash.component.LevelHeadComponent;
import com.lorrolix.jellysplash.component.LevelHeadComponent.State;
import com.lorrolix.jellysplash.component.LevelPassComponent;
import com.lorrolix.jellysplash.component.SettingsDialog;
import com.lorrolix.jellysplash.component.ShopDialog;
import com.lorrolix.jellysplash.entity.PassCondition;
import com.lorrolix.jellysplash.util.ButtonPositions;
import com.lorrolix.jellysplash.util.GameHelper;
import com.lorrolix.jellysplash.util.LevelDataUtil;
import com.lorrolix.jellysplash.util.LevelRecord;
import com.lorrolix.socialize.SocialUser;
import com.lorrolix.socialize.SocializeContext;
import com.lorrolix.whitetile.WhiteTileGame;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏主界面的UI。
 */
public final class LevelMapScreen extends AppScreen {
    /** 设置 */
    ImageButton settingsButton;
    /** 等级排名 */
    ImageButton leaderboardButton;
    /** 商店 */
    ImageButton shopButton;
    /** 聊天按钮 */
    ChatButton chatButton;
    /** 关卡头像列表 */
    List<Actor> levelHeads;
    /** 主摄像机 */
    Camera camera;
    /** 游戏背景蓝天 */
    private Image skyImage;
    /** 游戏背景地图 */
    private Group mapGroup;
    /**
     * One LevelHeadComponent per level; moveGroups leaves this group out, so it scrolls with the
     * map.
     */
    private Group levelHeadGroup;
    /** 关卡Pass窗口 */
    private Group levelPassGroup;
    /** 按钮（设置，排名，商店，个人中心）组 */
    private Group buttonGroup;
    /** 设置，商店等弹框 */
    private Group dialogGroup;
    /**
     * Top layer, added last in initWidgets and kept fixed on screen by moveGroups.
     */
    private Group extraGroup;
    /**
     * Map images in stacking order; initBackground reads the last entry to place the next image
     * above it.
     */
    private List<Image> mapImages;
    /**
     * Touch and fling state written by LevelInputProcessor: Y values are screen pixels, times come
     * from System.currentTimeMillis(), velocity is pixels per millisecond and deceleration is
     * pixels per millisecond squared.
     */
    float touchDownY; // 滑动速度相关
    float touchY;
    float lastTouchY;
    long touchDownTime;
    long touchUpTime;
    float velocity;
    /**
     * Time of the last fling step; onUpdate measures the elapsed time from here.
     */
    long lastFrameTime;
    float deceleration;
    /** 游戏最多的等级 */
    private int currentLevel;
    /** 显示指定的目标关卡（初始位置） */
    private int targetLevel;

    /**
     * Shifts each layer that must stay in place on screen by the camera's own offset. mapGroup and
     * levelHeadGroup are left out, which is what makes them scroll.
     */
    void moveGroups(Vector3 d) {
        skyImage.moveBy(d.x, d.y);
        levelPassGroup.moveBy(d.x, d.y);
        buttonGroup.moveBy(d.x, d.y);
        dialogGroup.moveBy(d.x, d.y);
        extraGroup.moveBy(d.x, d.y);
    }

    /**
     * Returns delta unchanged; both drag paths pass through it before clamping.
     */
    protected static float normalizeDelta(float delta) {
        return delta;
    }

    /**
     * 初始化背景蓝天，地图。
     */
    private void initBackground() {
        /* 背景蓝天 */
        skyImage = com.lorrolix.common.utils.UiFactory.createImage("sky");
        skyImage.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(skyImage);
        /* 背景地图 */
        this.mapGroup = new Group();
        Image firstMap = com.lorrolix.common.utils.UiFactory.createImage("map1");
        firstMap.setPosition(0, 0);
        firstMap.setSize(stage.getWidth(), stage.getHeight());
        mapGroup.addActor(firstMap);
        mapImages.add(firstMap);
        // Stacks 18 more images, map2 for odd i and map3 for even i, each set directly on top of
        // the previous one, giving 19 screen-high images in all.
        for (int i = 1; i <= 18; i++) {
            Image image;
            if (i % 2 == 1) {
                image = com.lorrolix.common.utils.UiFactory.createImage("map2");
            } else {
                image = com.lorrolix.common.utils.UiFactory.createImage("map3");
            }
            image.setSize(stage.getWidth(), stage.getHeight());
            Image lastMap = mapImages.get(mapImages.size() - 1);
            float mx = lastMap.getX();
            float my = lastMap.getY();
            image.setPosition(mx, my + lastMap.getHeight());
            mapGroup.addActor(image);
            mapImages.add(image);
        }
        stage.addActor(mapGroup);
    }

    /**
     * 初始化关卡头像
     */
    private void initLevelHeads() {
        levelHeadGroup = new Group();
        // Heads from an earlier call are taken off the stage and out of the list before the 200
        // new ones are built.
        for (Actor actor : levelHeads) {
            actor.remove();
        }
        levelHeads.clear();
        for (int i = 1; i <= 200; i++) {
            // 初始化关卡数据
            LevelRecord levelRecord = GameHelper.getLevelRecord(i);
            int stars = 0;
            State state = State.unlock;
            // A level with a record is hasPass and shows its stars. The level right after
            // currentLevel is current. Every other level is unlock with 0 stars.
            if (levelRecord == null) {
                if (i == currentLevel + 1) {
                    state = State.current;
                } else {
                    state = State.unlock;
                }
            } else {
                state = State.hasPass;
                stars = levelRecord.starNum;
            }
            Vector2 pos = ButtonPositions.getButtonPosition(i);
            LevelHeadComponent comp = new LevelHeadComponent(i, stars, state);
            comp.setPosition(pos.x - 5, pos.y - 15);
            levelHeadGroup.addActor(comp);
            levelHeads.add(comp);
            if (state == State.hasPass || state == State.current) {
                // Only passed levels and the next playable one respond to clicks; heads in the
                // unlock state get no listener.
                comp.addListener(new LevelClickListener(this, i));
            }
            stage.addActor(levelHeadGroup);
        }
    }

    /**
     * Shrinks a proposed camera move so the camera centre stays between half the stage height and
     * 14400. With a stage 800 high and the camera at 450, a delta of -100 becomes -50 and the
     * camera stops at 400; a zero delta passes through.
     */
    public float clampCameraY(float deltaY, float curY) {
        if (deltaY < 0) {
            if (curY + deltaY <= stage.getHeight() / 2) {
                deltaY = stage.getHeight() / 2 - curY;
            }
        }
        final float bottomY = 14400;
        if (deltaY > 0) {
            if (curY + deltaY >= bottomY) {
                deltaY = bottomY - curY;
            }
        }
        return deltaY;
    }

    /**
     * 主屏幕UI组件的排列。
     */
    @Override
    public void initWidgets() {
        // The banner is hidden on this screen whenever an ad handler is set.
        if (AdManager.adHandler != null) {
            AdManager.adHandler.setBannerVisible(false);
        }
        camera = stage.getCamera();
        // These lists must exist before initBackground and initLevelHeads fill them, and
        // currentLevel must be read before initLevelHeads uses it.
        mapImages = new ArrayList<Image>();
        this.levelHeads = new ArrayList<Actor>();
        // 获取最高等级
        currentLevel = GameHelper.getLevelCount();
        // 初始化游戏背景。
        initBackground();
        // 关卡按钮
        initLevelHeads();
        // 按钮组件
        buttonGroup = new Group();
        settingsButton = com.lorrolix.common.utils.UiFactory.createImageButton("settings");
        settingsButton.setSize(80, 80);
        settingsButton.setPosition(5, 5);
        buttonGroup.addActor(settingsButton);
        leaderboardButton = com.lorrolix.common.utils.UiFactory.createImageButton("Leaderboard");
        leaderboardButton.setSize(80, 80);
        leaderboardButton.setPosition(395, 5);
        buttonGroup.addActor(leaderboardButton);
        shopButton = com.lorrolix.common.utils.UiFactory.createImageButton("shop");
        shopButton.setSize(80, 80);
        shopButton.setPosition(395, 710);
        buttonGroup.addActor(shopButton);
        stage.addActor(buttonGroup);
        // 关卡Pass窗口
        levelPassGroup = new Group();
        stage.addActor(levelPassGroup);
        // 弹框
        dialogGroup = new Group();
        stage.addActor(dialogGroup);
        extraGroup = new Group();
        stage.addActor(extraGroup);
        // 聊天按钮
        if (SocializeContext.session != null && SocializeContext.session.isLoggedIn()) {
            SocialUser user = SocializeContext.storage.loadCurrentUser();
            // A logged-in user gets a chat button tied to that user's object id.
            chatButton = new ChatButton(user.getObjectId());
        } else {
            chatButton = new ChatButton();
        }
        chatButton.setSize(80, 80);
        chatButton.setPosition(5, 710);
        buttonGroup.addActor(chatButton);
        /* 舞台镜头移动到目标关卡 */
        Vector2 pos;
        // The level to scroll to is targetLevel when it is positive, else the highest level, else
        // the map origin.
        if (targetLevel > 0) {
            // 有指定显示的关卡，则显示指定的关卡
            pos = ButtonPositions.getButtonPosition(targetLevel);
        } else {
            // 没有指定显示的关卡，则显示最高的一关
            if (currentLevel == 0) {
                pos = new Vector2(0, 0);
            } else {
                pos = ButtonPositions.getButtonPosition(currentLevel);
            }
        }
        float cameraY = camera.position.y;
        // Moves the camera so the chosen head sits mid-screen: a head at y 1500 on an 800-high
        // stage gives 1100. Zero or negative results leave the camera where it is.
        float realY = pos.y - stage.getHeight() / 2;
        if (realY > 0) {
            realY = clampCameraY(realY, cameraY);
            Vector3 vector = new Vector3(0, realY, 0);
            camera.translate(vector);
            moveGroups(vector);
        }
        super.initWidgets();
    }

    /**
     * 显示某一个关卡开始游戏的Pass窗口。
     * @param level 关卡数
     */
    protected void addLevelPass(int level) {
        // Loads the level's pass condition and adds a new pass window to levelPassGroup, which
        // stays fixed on screen.
        PassCondition condition = LevelDataUtil.getLevelData(level).getPassCondition();
        LevelPassComponent comp = new LevelPassComponent(level, condition);
        levelPassGroup.addActor(comp);
    }

    /**
     * 设置主UI默认显示的目标关卡
     */
    public void setTargetLevel(int targetLevel) {
        // Read on the next initWidgets. A value of 0 or less means "show the highest level".
        this.targetLevel = targetLevel;
    }

    @Override
    protected void addListeners() {
        // The buttons are created in initWidgets, so this must run after it.
        settingsButton.addListener(new SettingsClickListener(this));
        leaderboardButton.addListener(new LeaderboardClickListener(this));
        shopButton.addListener(new ShopClickListener(this));
        if (chatButton != null) {
            chatButton.addListener(new ChatButtonClickListener(this));
        }
    }

    @Override
    protected void onUpdate() {
        // 滚动更新
        long now = System.currentTimeMillis();
        long elapsed = now - lastFrameTime;
        // Steps the fling only while velocity keeps its sign after this frame's slowdown. With v =
        // 2, a = 0.005 and 16 ms elapsed it moves 32 - 0.64 = 31.36 pixels and v falls to 1.92.
        // Once the next step would reverse the sign, neither velocity nor lastFrameTime changes,
        // so the fling stays stopped until the next touch.
        if (velocity * (velocity - deceleration * elapsed) > 0) {
            float distance = velocity * elapsed - deceleration * elapsed * elapsed / 2;
            velocity -= deceleration * elapsed;
            lastFrameTime = System.currentTimeMillis();
            distance = clampCameraY(distance, camera.position.y);
            Vector3 vector = new Vector3(0, distance, 0);
            camera.translate(vector);
            moveGroups(vector);
        }
        super.onUpdate();
    }

    @Override
    protected void setupInput() {
        // The stage comes first, so buttons and level heads see touches before
        // LevelInputProcessor; InputMultiplexer stops at the first processor that returns true.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(new LevelInputProcessor(this));
        Gdx.input.setInputProcessor(multiplexer);
        // Catching Back lets LevelInputProcessor route it to onBack rather than leaving it to the
        // system.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void onBack() {
        SoundPlayer.play("sound.button.click");
        WhiteTileGame game = (WhiteTileGame) GameHolder.getGame();
        // Back leaves the map for the menu screen.
        game.setScreen(game.bmobMenuScreen);
    }

    /**
     * 显示设置窗口
     */
    protected void showSettingsDialog() {
        // Used by the settings button. Each call adds a new settings dialog to dialogGroup.
        SettingsDialog comp = new SettingsDialog();
        dialogGroup.addActor(comp);
    }

    /**
     * 显示商店窗口
     */
    protected void showShopDialog() {
        // Used by the shop button. Each call adds a new shop dialog to dialogGroup.
        ShopDialog comp = new ShopDialog();
        dialogGroup.addActor(comp);
    }
}
