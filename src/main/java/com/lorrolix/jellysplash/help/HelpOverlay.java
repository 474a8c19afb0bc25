/*
 * Shows a level's tutorial as a scene2d group, one step at a time: a finger image looping along a
 * grid path, plus a tip box. The constructor loads the steps from a JSON help file. Callers
 * advance with nextStep, then call show to rebuild the actors for that step. getDisabledCells
 * reports which grid cells the step blocks. currentStep starts at -1, so nextStep must run before
 * show or getDisabledCells.
 */
package com.lorrolix.jellysplash.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.ui.image.MultiLineText;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class HelpOverlay extends Group{
	
	Image handImage;
	Image tipBackground;
	MultiLineText tipLabel;
	boolean shown;
	
	/**
	 * Index into data's steps; reaching stepCount means every step has been passed.
	 */
	int currentStep = -1;
	HelpData data;
	int stepCount;
	
	/**
	 * With no help file, data stays null and stepCount stays 0, so show adds nothing and
	 * getDisabledCells returns null.
	 */
	public HelpOverlay(int level){
		FileHandle file = helpFile(level);
		if(file.exists()){
			String content = file.readString();
			Gson json = new Gson();
			data = json.fromJson(content, HelpData.class);
			if(data.getSteps() != null){
				stepCount = data.getSteps().length;
			}
		}
	}
	
	public static boolean hasHelp(int level){
		FileHandle file = helpFile(level);
		return file.exists();
	}
	
	private static FileHandle helpFile(int level){
		// The level number is not zero padded, e.g. level 3 reads sprit/help_3.sprit.
		FileHandle file = Gdx.files.internal("sprit/help_"+level+".sprit");
		return file;
	}
	
	public final boolean  nextStep(){
		// It still advances once past the last step: with 2 steps, calls return true for indices
		// 0, 1 and 2, then false.
		if(currentStep < stepCount){
			currentStep++;
			return true;
		}else{
			return false;
		}
	}
	
	public final void show(){
		clear();
		if(data!=null&&currentStep<stepCount&&data.getSteps()[currentStep].getHandPath()!=null){
			handImage = UiFactory.createImage("finger");
			handImage.setSize(75,70);
			addActor(handImage);
			
			if(data!=null&&currentStep<stepCount){
				HelpSteps.Position[] aPath = data.getSteps()[currentStep].getHandPath();
				if(aPath!=null&&aPath.length>0){
			        Action[] a = new Action[aPath.length];
			        // Grid coordinates are scaled by 58 pixels per cell.
			        handImage.setPosition(aPath[0].getPosX()*58+handImage.getWidth()/2, aPath[0].getPosY()*58-handImage.getHeight()/2);
			        for(int k=1;k<aPath.length;k++){
			        	// Duration is 0.6 seconds per cell of straight-line distance, e.g. (1,2)
			        	// to (4,6) is 5 cells, so 3 seconds.
			        	float t = (float)Math.sqrt((aPath[k].getPosX()-aPath[k-1].getPosX())*(aPath[k].getPosX()-aPath[k-1].getPosX())
			        			+(aPath[k].getPosY()-aPath[k-1].getPosY())*(aPath[k].getPosY()-aPath[k-1].getPosY()))*0.6f;
			        	a[k-1] = Actions.moveTo(aPath[k].getPosX()*58+handImage.getWidth()/2, aPath[k].getPosY()*58-handImage.getHeight()/2-10, t);
			        }
			        // The last slot hides the finger, moves it back to the first point over 0.5
			        // seconds and shows it again, so the forever loop restarts from the start.
			        a[aPath.length-1] = Actions.sequence(Actions.fadeOut(0),Actions.moveTo(aPath[0].getPosX()*58+handImage.getWidth()/2, aPath[0].getPosY()*58-handImage.getHeight()/2-10, 0.5f),Actions.fadeIn(0));
			        handImage.addAction(Actions.forever(Actions.sequence(a)));
				}
			}
		}
		
		if(tipBackground != null){
			tipBackground.remove();
		}
		if(tipLabel != null){
			tipLabel.remove();
		}
		if(data!=null&&currentStep<stepCount){
			HelpSteps.Tip tip = data.getSteps()[currentStep].getTip();
			if(tip!=null&&tip.getTipBg()!=null&&tip.getTipText()!=null&&!"".equals(tip.getTipBg())&&!"".equals(tip.getTipText())){
				Group g = new Group();
				tipBackground = UiFactory.createImage(tip.getTipBg());
				tipLabel = new MultiLineText(UiFactory.loadFont("little_title"),tip.getTipText());
				// The box is 60 pixels larger than the text each way; the text is centered in it
				// but raised 10 pixels.
				tipBackground.setSize(tipLabel.getWidth()+60,tipLabel.getHeight()+60);
				tipBackground.setPosition(0,0);
				tipLabel.setPosition(tipBackground.getWidth()/2-tipLabel.getWidth()/2, tipBackground.getHeight()/2-tipLabel.getHeight()/2+10);
				g.setSize(tipBackground.getWidth(), tipBackground.getHeight());
				g.addActor(tipBackground);
				g.addActor(tipLabel);
				// Centers the tip horizontally about x 240, with its bottom at y 500.
				g.setPosition(240-g.getWidth()/2, 500);
				addActor(g);
			}
		}

		shown = true;
	}
	
	public final void hide(){
		// Detaches the overlay from its parent; show does not attach it again.
		remove();
		shown = false;
	}
	
	public final List<GridPosition> getDisabledCells(){
		if(data!=null&&currentStep<stepCount){
			List<GridPosition> disabledCells = new ArrayList<GridPosition>();
			String[] disabledArray = data.getSteps()[currentStep].getDisabledArray();
			// A step without a disabled array yields an empty list rather than null.
			if(disabledArray!=null){
				for(int row=0;row<disabledArray.length;row++){
					for(int col=0;col<disabledArray[row].length();col++){
						// 'x' marks a disabled cell; rows are counted from the bottom
						if(disabledArray[row].charAt(col) == 'x'){
							// E.g. with 9 strings, an 'x' at index 2 of the first string gives
							// GridPosition(2, 8).
							disabledCells.add(new GridPosition(col,disabledArray.length-1-row));
						}
					}
				}
				return disabledCells;
			}else{
				return disabledCells;
			}
		}else{
			return null;
		}
	}
	
	public final boolean isShown(){
		return shown;
	}
}
