/*
 * Goal board whose content depends on its type string: TARGET shows a target icon with the given
 * count, while SCORE shows a score icon, a counter starting at 0 and a hidden tick. setNumber
 * updates and recentres the counter. For SCORE it also shows the tick and plays the collected
 * sound once the number reaches the goal, and it pulses the label.
 */
package com.lorrolix.jellysplash.component;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;

/**
 * 目标板，记录着打算完成的目标
 *
 */
public final class TargetBoard extends Group {

	private LevelNumberLabel numberLabel;
	private Image tickImage;
	/**
	 * Makes the collected sound play only the first time the score goal is met.
	 */
	private boolean collectedPlayed;
	private int scoreTarget;
	private String type;

	/**
	 * @param type 类型：TARGET,SCORE.
	 * @param number 目标数量
	 */
	public TargetBoard(String type,Integer number) {
		this.type=type;
		//背景
		Image targetBoard = UiFactory.createImage("targetBoard");
		setSize(targetBoard.getWidth(),targetBoard.getHeight());
		addActor(targetBoard);
		
		Image itemImage=UiFactory.createImage("target");
		
		// Only TARGET and SCORE create numberLabel, so getNumber and setNumber need one of these
		// two types.
		if("TARGET".equals(type)){
			Image image = UiFactory.createImage("target");
			image.setPosition(getWidth()/2-image.getWidth()/2, 38);
			addActor(image);
					
			numberLabel = UiFactory.createNumberLabel("targetNumber");
			numberLabel.setNumber(number);
			numberLabel.setPosition(getWidth()/2-numberLabel.getWidth()/2, 15);
			addActor(numberLabel);
		}else if("SCORE".equals(type)){
			// With a goal of 5000, setNumber(5000) or any higher value shows the tick.
			scoreTarget=number;
			Image image = UiFactory.createImage("score");
			image.setPosition(getWidth()/2-image.getWidth()/2, 38);
			addActor(image);
			
			numberLabel = UiFactory.createNumberLabel("targetNumber");
			numberLabel.setNumber(0);
			numberLabel.setPosition(getWidth()/2-numberLabel.getWidth()/2, 15);
			
			tickImage = UiFactory.createImage("tick");
			tickImage.setPosition(getWidth()-tickImage.getWidth(), 0);
			tickImage.setVisible(false);
			
			addActor(numberLabel);
			addActor(tickImage);
		}
	}
	
	/**
	 * 返回显示的数字
	 */
	public int getNumber(){
		return numberLabel.getNumber();
	}
	
	/**
	 * 设定显示的数字
	 */
	public void setNumber(int number){
		numberLabel.setNumber(number);
		// Recentring keeps the label centred when its width changes, for example going from 999 to
		// 1000.
		numberLabel.setX(getWidth()/2-numberLabel.getWidth()/2);
		numberLabel.setOrigin(numberLabel.getWidth()/2, numberLabel.getHeight()/2);
		
		if("SCORE".equals(type)){
			if(number>=scoreTarget){
				tickImage.setVisible(true);
				
				if(!collectedPlayed){
					SoundPlayer.play("sound.element.collected");
					collectedPlayed=true;
				}
			}
			
			// The pulse scales to 1.2 and back, 0.1 s each way, around the centre origin set
			// above.
			numberLabel.addAction(Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.1f),
					Actions.scaleTo(1,1,0.1f)));
		}
	}
}
