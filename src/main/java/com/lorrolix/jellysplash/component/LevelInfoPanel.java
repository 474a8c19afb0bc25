/*
 * Builds the header panel of a level, with the level label and number on the left and a row of
 * boards chosen from the level's PassCondition. Collect, binding or vine goals each get a
 * TargetElementView. If there are none, a positive target score adds a SCORE board and a TARGET
 * board. A positive move limit adds a StepCounterView, or else a positive time limit does. The
 * boards are laid out left to right with spacing that depends on how many there are, and the
 * getters return the created views, or null for views not built.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.entity.LevelState;
import com.lorrolix.jellysplash.entity.PassCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LevelInfoPanel  extends Group{
	
	/**
	 * Collect-goal views keyed by element name, in the order of the condition map's keys.
	 */
	Map<String,TargetElementView> elementItems;
	TargetBoard     scoreItem;
	/**
	 * Each stays null unless the level has a positive vine or binding count.
	 */
	TargetElementView       vineItem,bindingItem;
	TargetBoard     targetItem;
	StepCounterView  movesItem,timeItem;
	PassCondition    condition;
	LevelState       levelState;
	
	public LevelInfoPanel(PassCondition condition,LevelState levelState) {
		this.condition = condition;
		this.levelState = levelState;
		this.elementItems = new HashMap<String,TargetElementView>();
		buildLayout();
	}

	private void buildLayout(){
		// The panel is 480 by 120.
		setSize(430 + 50, 110 + 10);
		
		//标签
		Image label = UiFactory.createImage("level");
		//关卡数字
		LevelNumberLabel levelNumber = UiFactory.createNumberLabel("levelNumber");
		levelNumber.setNumber(levelState.getLevel());

		// getX and getY are still 0 when this runs from the constructor, so the label sits 10 from
		// the left edge and 7 below the top.
		label.setPosition(getX() + 10, getY() + getHeight() - label.getHeight() - 7);
		levelNumber.setPosition(label.getX() + label.getWidth() + 4,label.getY() - 3);
		addActor(label);
		addActor(levelNumber);
		
		// The map must be non-null, because its size is read before any null check.
		Map<String,Integer> conditions = condition.getCollectElementMap();
		
		// countBoard only chooses between goal boards and score boards. For example, two collect
		// elements plus a vine goal give 3.
		int countBoard = conditions.size();
		if(condition.getFreeBindingCount() > 0){
			countBoard++;
		}
		if(condition.getFreeVineCount() > 0){
			countBoard++;
		}
		
		int boardSpace;
		List<Actor> boards = new ArrayList<Actor>();
		if(countBoard > 0){
			if(conditions != null && conditions.size() > 0){
				for(String element : conditions.keySet()){
					Integer value = conditions.get(element);
					TargetElementView board = new TargetElementView(element, value);
					elementItems.put(element, board);
					addActor(board);
					boards.add(board);
				}
			}
			if(condition.getFreeBindingCount() > 0){
				this.bindingItem = new TargetElementView("BINDING",condition.getFreeBindingCount());
				addActor(bindingItem);
				boards.add(bindingItem);
			}
			
			if(condition.getFreeVineCount() > 0){
				this.vineItem = new TargetElementView("VINE",condition.getFreeVineCount());
				addActor(vineItem);
				boards.add(vineItem);
			}
		}else{
			//分数
			if(condition.getTargetScore() > 0){
				scoreItem = new TargetBoard("SCORE",condition.getTargetScore());
				addActor(scoreItem);
				boards.add(scoreItem);
				
				targetItem = new TargetBoard("TARGET",condition.getTargetScore());
				addActor(targetItem);
				boards.add(targetItem);
			}
		}
		
		// Moves come first: a time limit is shown only when the move limit is 0 or less.
		if(condition.getMoveLimitCount() > 0){
			movesItem = new StepCounterView("MOVES",condition.getMoveLimitCount());
			addActor(movesItem);
			boards.add(movesItem);
		}else if(condition.getTimeLimitSeconds() > 0){
			timeItem = new StepCounterView("TIME",condition.getTimeLimitSeconds());
			addActor(timeItem);
			boards.add(timeItem);
		}
		
		// Spacing shrinks as the board count grows: 25 for three, 15 for four, 5 for five, and 50
		// for any other count, including one, two or more than five.
		if(boards.size() == 3){
			boardSpace = 25;
		}else if(boards.size() == 4){
			boardSpace = 15;
		}else if(boards.size() == 5){
			boardSpace = 5;
		}else{
			boardSpace = 50;
		}
		
		//排列item
		for(int i=0;i < boards.size();i++){
			Actor item = boards.get(i);
			if(i == 0){
				// The first board starts at x 120 plus the spacing, which is 145 with three
				// boards. Every board is top-aligned with the panel.
				item.setPosition(120 + boardSpace, getHeight() - item.getHeight());
				continue;
			}
			Actor pre = boards.get(i-1);
			// Each later board starts one spacing past the previous board's right edge, so boards
			// of different widths get equal gaps.
			item.setPosition(pre.getX() + pre.getWidth() + boardSpace , getHeight() - item.getHeight());
		}

	}

	/**
	 * Returns the field itself, not a copy.
	 */
	public final Map<String, TargetElementView> getElementItems() {
		return elementItems;
	}

	public final TargetBoard getScoreItem() {
		return scoreItem;
	}

	public final StepCounterView getMovesItem() {
		return movesItem;
	}

	public final StepCounterView getTimeItem() {
		return timeItem;
	}

	public final TargetElementView getBindingItem() {
		return bindingItem;
	}

	public final TargetElementView getVineItem() {
		return vineItem;
	}
}
