/*
 * Builds the whole level start window in its constructor, at fixed pixel positions inside a
 * 480x800 group. The buttons get listeners that hold this component: the play listener also gets
 * the level, and the close listener gets the inner panel it moves.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.entity.PassCondition;

/**
 * Level start window: a grey backdrop under a 480x300 panel with the level number, the pass
 * conditions, a play button (LevelButtonListener) and a close button (SlideOutListener).
 */
public final class LevelPassComponent extends Group {
	public LevelPassComponent(int level, PassCondition condition) {
		// 480x800 group; the backdrop below is stretched to this size.
		setSize(480, 800);
		Image bg = UiFactory.createImage("grayBg");
		bg.setSize(getWidth(), getHeight());
		addActor(bg);

		Group panel = new Group();
		panel.setSize(480, 300);
		Image frame = UiFactory.createImage("tip");
		// Frame stretched to the panel, so the 480x300 box is filled whatever the image's own
		// size.
		frame.setSize(panel.getWidth(), panel.getHeight());
		panel.addActor(frame);

		Image label = UiFactory.createImage("level");
		LevelNumberLabel number = UiFactory.createNumberLabel("levelNumber");
		number.setNumber(level);
		// Centres the title image and the number as one row with a 4-unit gap: with label 100 and
		// number 40 wide, the row is 144 wide and the label starts at 240 - 72 = 168.
		label.setPosition(panel.getWidth() / 2 - (label.getWidth() + 4 + number.getWidth()) / 2, 240);
		// The number must be sized before this line, since setNumber above runs first and its
		// width feeds the centring.
		number.setPosition(label.getX() + label.getWidth() + 4, 240);
		panel.addActor(label);
		panel.addActor(number);

		PassConditionBar conditions = new PassConditionBar(condition);
		// Centred horizontally at a fixed y of 100 inside the panel.
		conditions.setPosition(panel.getWidth() / 2 - conditions.getWidth() / 2, 100);
		panel.addActor(conditions);

		Actor play = UiFactory.createTextButton("buttonGreen", null, "title", "Play", Color.WHITE, 160, 60);
		// Centred across the panel near its bottom edge, at y 25.
		play.setPosition(panel.getWidth() / 2 - play.getWidth() / 2, 25);
		panel.addActor(play);

		Actor close = UiFactory.createImageButton("off");
		// Fixed spot near the top-right corner of the 480x300 panel.
		close.setPosition(410, 230);
		panel.addActor(close);

		// Centred vertically: 800 / 2 - 300 / 2 = 250; x stays 0 because panel and group are both
		// 480 wide.
		panel.setPosition(0, getHeight() / 2 - panel.getHeight() / 2);
		addActor(panel);
		play.addListener(new LevelButtonListener(this, level));
		close.addListener(new SlideOutListener(this, panel));
	}
}
