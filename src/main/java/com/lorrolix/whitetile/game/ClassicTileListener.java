/*
 * Judges each tap on a classic tile while the round runs. The black tile of row progress+1 turns
 * gray, animates and scrolls the view; on row rowCount-1 it calls showWin instead of advancing. A
 * tile whose name lacks the black prefix stops the round and flashes red and black before
 * showLost. Taps before the start or on other black tiles change no state.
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

final class ClassicTileListener extends ClickListener{
	final ClassicGameScreen screen;
	private final Image tile;
	ClassicTileListener(ClassicGameScreen screen, Image tile) {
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
		if(name.startsWith("black")){
			//加入黑格区域动画
			if(screen.soundMode==1){
				SoundPlayer.play("touch");
			}else if(screen.soundMode==2){
				SoundHelper.playNext();
			}
			
			int row=Integer.parseInt(name.substring(5));
			
			if(row==screen.progress+1){
				tile.setDrawable(UiFactory.createDrawable("grayStep"));
				tile.addAction(Actions.sequence(Actions.scaleTo(0.8f,0.9f,0),Actions.scaleTo(1.0f,1.0f,0.2f)));
				// 滚屏，到达最后一行时游戏胜利
				screen.scrollUp();
				// With rowCount 50, progress 48 means row 49, the last black tile, was just hit;
				// progress is not raised on the winning tap.
				if (screen.progress == ClassicGameScreen.rowCount - 2) {
					screen.showWin();
				}else{
					screen.progress++;
				}
			}
		}else{
			// Cleared at once so the timer label stops and further taps are ignored during the
			// flash.
			screen.running=false;
			if(AdManager.adHandler!=null){
				int ran = MathUtils.random(0, 3);
				if (ran == 0) {
					AdManager.adHandler.showInterstitial();
				}
			}
			
			// Four red and black cycles of 0.2 s each take 0.8 s before the runnable shows the
			// lost screen.
			SoundPlayer.play("errorPiano");

			// 方块红黑闪烁后显示失败界面
			tile.addAction(Actions.sequence(Actions.repeat(4,Actions.sequence(Actions.color(Color.RED,0.1f),Actions.color(Color.BLACK,0.1f))),Actions.run(new ClassicGameOverRunnable(this))));
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
