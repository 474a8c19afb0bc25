/*
 * Lays out a horizontal row of goal icons for a level's PassCondition, each with its target number
 * below the icon. Items are added in a fixed order, and only for values above zero: target score,
 * binding, vine, then the goal, ice, stone, staticGrower and TILE collect entries, then elements A
 * to F. A running index i places each item one ITEM_WIDTH further right, and the final index sets
 * the bar's width.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.element.ElementType;
import com.lorrolix.jellysplash.entity.PassCondition;

import java.util.Map;

public final class PassConditionBar extends Group {
	public PassConditionBar(PassCondition passCondition) {
		Group item;
		int i = 0;
		if(passCondition.getTargetScore() > 0){
			 item = createIconItem(UiFactory.createImage("halfStar"), passCondition.getTargetScore());
			// i++ is a post-increment, so the first item shown sits at x 0, the second at 85, and
			// so on.
			item.setPosition(ITEM_WIDTH * i++, 0);
			addActor(item);
		}
		if(passCondition.getFreeBindingCount() > 0){
			 item = createIconItem(UiFactory.createImage("struggle"), passCondition.getFreeBindingCount());
			item.setPosition(ITEM_WIDTH * i++, 0);
			addActor(item);
		}
		if(passCondition.getFreeVineCount() > 0){
			 item = createIconItem(UiFactory.createImage("vine"), passCondition.getFreeVineCount());
			item.setPosition(ITEM_WIDTH * i++, 0);
			addActor(item);
		}
		// The map is read without a null check, so it must be non-null.
		Map<String,Integer> collectElementMap = passCondition.getCollectElementMap();
		// The null check must come first, because unboxing the null value of a missing entry for
		// the comparison would throw.
		if(collectElementMap.get(ElementType.goal.getCode()) != null && collectElementMap.get(ElementType.goal.getCode()) > 0){
			Group elementItem = createIconItem(UiFactory.createImage("eleTarget"), collectElementMap.get(ElementType.goal.getCode()));
			elementItem.setPosition(ITEM_WIDTH * i++, 0);
			addActor(elementItem);
		}
		if(collectElementMap.get(ElementType.ice.getCode()) != null && collectElementMap.get(ElementType.ice.getCode()) > 0){
			Group elementItem = createIconItem(UiFactory.createImage("ice"), collectElementMap.get(ElementType.ice.getCode()));
			elementItem.setPosition(ITEM_WIDTH * i++, 0);
			addActor(elementItem);
		}
		if(collectElementMap.get(ElementType.stone.getCode()) != null && collectElementMap.get(ElementType.stone.getCode()) > 0){
			Group elementItem = createIconItem(UiFactory.createImage("stone"), collectElementMap.get(ElementType.stone.getCode()));
			elementItem.setPosition(ITEM_WIDTH * i++, 0);
			addActor(elementItem);
		}
		if(collectElementMap.get(ElementType.staticGrower.getCode()) != null && collectElementMap.get(ElementType.staticGrower.getCode()) > 0){
			Group elementItem = createIconItem(UiFactory.createImage("staticGrower3"), collectElementMap.get(ElementType.staticGrower.getCode()));
			elementItem.setPosition(ITEM_WIDTH * i++, 0);
			addActor(elementItem);
		}
		if(collectElementMap.get("TILE") != null && collectElementMap.get("TILE") > 0){
			Group elementItem = createIconItem(UiFactory.createImage("board1"), collectElementMap.get("TILE"));
			elementItem.setPosition(ITEM_WIDTH * i++, 0);
			addActor(elementItem);
		}
		// Each element letter maps to an image name with the ele prefix, so A becomes eleA.
		String[] elements = new String[]{"A","B","C","D","E","F"};
		for(String element : elements){
			if(collectElementMap.get(element) != null && collectElementMap.get(element) > 0){
				Group elementItem = createIconItem(UiFactory.createImage("ele" + element), collectElementMap.get(element));
				elementItem.setPosition(ITEM_WIDTH * i++, 0);
				addActor(elementItem);
			}
		}
		
		// The width runs from the first item's left edge to the last icon's right edge: with 3
		// items it is 2 * 85 + 65 = 235. With no items i stays 0, which gives -85 + 65 = -20.
		setSize((i - 1) * ITEM_WIDTH + ITEM_ICON_WIDTH, ITEM_HEIGHT);
	}
	
	/**
	 * Builds a 65 by 120 item: the number label is centered at y 5, and the icon, resized to 65 by
	 * 65, is centered above it at y 35, spanning up to y 100.
	 */
	private static Group createIconItem(Image icon,int number){
		Group g = new Group();
		g.setSize(ITEM_ICON_WIDTH, ITEM_HEIGHT);
		//数字离下边距 5
		LevelNumberLabel numberLabel = UiFactory.createNumberLabel("levelNumber");
		numberLabel.setNumber(number);
		numberLabel.setPosition(g.getWidth() / 2 - numberLabel.getWidth() / 2, 5);
		
		//图标
		icon.setSize(ITEM_ICON_WIDTH, ITEM_ICON_WIDTH);
		icon.setPosition(g.getWidth() / 2 - icon.getWidth() / 2, 35);
		g.addActor(numberLabel);
		g.addActor(icon);
		return g;
	}
	
	private static final float ITEM_ICON_WIDTH  		= 30 * 2 + 5;
	private static final float ITEM_HEIGHT     			= 120;
	/**
	 * 85 is the 65 wide icon plus a 20 gap.
	 */
	private static final float ITEM_WIDTH      			= ITEM_ICON_WIDTH + 20;
}
