/*
 * Judges each tap on an arcade tile while a round runs. A tap on any tile whose name does not
 * start with black ends the round after a red and black flash; a tap on the black tile of the next
 * row in order scores, animates and lets the screen recycle a row. Taps before the start or on an
 * out-of-order black tile change no state.
 */
package com.lorrolix.whitetile.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.AdManager;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.whitetile.util.SoundHelper;

/**
 * 方块被按下时的监听器
 */
final class ArcadeTileListener extends ClickListener{
	final ArcadeGameScreen screen;
	private final Image tile;
	ArcadeTileListener(ArcadeGameScreen screen, Image tile) {
		this.screen = screen;
		this.tile = tile;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if(!screen.running){
			return super.touchDown(event, x, y, pointer, button);
		}
		
		String name=tile.getName();
		//游戏开始情况下：单击黑格区域，加入黑格区域动画；单击白格区域，加入游戏结束动画
		if(!name.startsWith("black")){
			// Cleared at once so scrolling and further taps stop during the 0.8 s flash.
			screen.running=false;
			if(AdManager.adHandler!=null){
				// random(0,3) is inclusive, so an interstitial shows on about one loss in four.
				int ran = MathUtils.random(0, 3);
				if (ran == 0) {
					AdManager.adHandler.showInterstitial();
				}
			}
			
			SoundPlayer.play("errorPiano");
			
			tile.addAction(Actions.sequence(Actions.repeat(4,Actions.sequence(Actions.color(Color.RED,0.1f),Actions.color(Color.BLACK,0.1f))),Actions.run(new ArcadeGameOverRunnable(this))));
		}else{
			//加入黑格区域动画
			if(screen.soundMode==1){
				SoundPlayer.play("touch");
			}else if(screen.soundMode==2){
				SoundHelper.playNext();
			}
			
			// Drops the five-letter black prefix, so black7 gives 7; only row score+1 counts.
			int row=Integer.parseInt(name.substring(5));
			
			if(row==screen.score+1){
				tile.setDrawable(UiFactory.createDrawable("grayStep"));
				
				tile.addAction(Actions.sequence(Actions.scaleTo(0.8f,0.9f,0),Actions.scaleTo(1.0f,1.0f,0.2f)));
				
				//修改标签显示
				screen.scoreLabel.setText(row+"");
				screen.scoreLabel.setX(screen.stage.getWidth()/2-screen.scoreLabel.getWidth()/2);
				screen.score++;
				
				//回收
				screen.recycleRow();
			}
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
