/*
 * Regular matchable tile whose look and removal depend on its magic. act drives the pulse of line
 * effects and the spin of same tiles. draw layers a base texture or animation for the current
 * magic type, then puts the selection and gray overlays on top. destroy scores the tile, peels
 * binding or vine layers or frozen cover, and then either sends a copy flying to the info panel or
 * updates the board at once.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.ui.number.LevelNumberLabel;
import com.lorrolix.common.ui.animation.Completable;
import com.lorrolix.common.ui.bezier.BezierAction;
import com.lorrolix.common.utils.AnimationManager;
import com.lorrolix.common.utils.GeometryUtils;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.ElementFactory;
import com.lorrolix.jellysplash.actor.GameBoard;
import com.lorrolix.jellysplash.component.LevelInfoPanel;
import com.lorrolix.jellysplash.entity.Magic.MagicType;
import com.lorrolix.jellysplash.entity.magic.BindingMagic;
import com.lorrolix.jellysplash.entity.magic.VineMagic;

/**
 * 格子 包含格子的逻辑
 * 
 *
 */
public class GridElement extends Element {
	/** 是否被激活 **/
	boolean selected;
	/**
	 * Looked up once per tile in loadAnimations; the line and dynamic animation names end with the
	 * element code, so each type has its own set.
	 */
	Animation gridAnimation;
	Animation addTimeAnimation;
	Animation superAnimation;
	Animation horizontalAnimation;
	Animation verticalAnimation;
	Animation dynamicAnimation;
	// 横竖特效的缩放比例
	float stretch = 1.5f;
	// 相同元素用
	float spinAngle = 0;
	// 缩放方向：是否在放大
	boolean stretchingBack = false;
	/**
	 * Per-tile label, drawn only when binding or vine layers exceed 1.
	 */
	LevelNumberLabel targetNumberLabel;

	/**
	 * Bare instance used by copy(): no animations, size, position or label are set here.
	 */
	public GridElement() {

	}

	public GridElement(int posX, int posY, ElementType elementType, GameBoard stage) {
		this.posX = posX;
		this.posY = posY;
		this.elementType = elementType;
		this.stage = stage;
		// Must run after elementType is assigned, because three of the animation names append its
		// code.
		loadAnimations();
		this.setWidth(58f);
		this.setHeight(58f);
		this.setOrigin(getWidth() / 2, getHeight() / 2);
		// Width is fixed at 58, so the centering term is 0 and x is posX*58, e.g. column 3 gives
		// 174; y is worked out the same way from posY.
		this.setX(posX * 58 + (58f - getWidth()) / 2);
		this.setY(posY * 58 + (58f - getHeight()) / 2);
		targetNumberLabel = UiFactory.createNumberLabel("targetNumber", 12, 20);
	}

	private final TextureRegion getCurrentFrame(Animation animation) {
		// rate advances on every call, so a draw that fetches two frames moves this tile's single
		// animation clock twice in one render.
		rate += Gdx.graphics.getDeltaTime();
		return (TextureRegion) animation.getKeyFrame(rate, true);
	}

	@Override
	public final boolean isTopOpen() {
		// Only frozen and vine magic close the top; no magic, binding, pack and every other type
		// leave it open.
		return magic == null || (magic.getMagicType() != MagicType.frozen && magic.getMagicType() != MagicType.vine);
	}

	protected void loadAnimations() {
		gridAnimation = AnimationManager.getAnimation("gridAnimation");
		addTimeAnimation = AnimationManager.getAnimation("addTimeAnimation");
		superAnimation = AnimationManager.getAnimation("superAnimation");
		horizontalAnimation = AnimationManager.getAnimation("horizontalAnimation" + elementType.getCode());
		verticalAnimation = AnimationManager.getAnimation("verticalAnimation" + elementType.getCode());
		dynamicAnimation = AnimationManager.getAnimation("dynamicEleAnimation" + elementType.getCode());
	}

	/**
	 * 行为
	 */
	public void act(float delta) {
		if (magic != null) {
			// Steps 0.01 per act call, not per second: starting at 1.5 it shrinks past 1.3 to
			// below 0.8, then grows back above 1.3, so the pulse speed follows the frame rate.
			if (magic.getMagicType() == MagicType.horizontal || magic.getMagicType() == MagicType.vertical || magic.getMagicType() == MagicType.cross) {
				if (stretchingBack) {
					stretch = (float) (stretch + 0.01);
					if (stretch > 1.3) {
						stretchingBack = false;
					}
				} else {
					stretch = (float) (stretch - 0.01);
					if (stretch < 0.8) {
						stretchingBack = true;
					}
				}
			}
			if (magic.getMagicType() == MagicType.same) {
				spinAngle -= 1;
				// The modulo keeps the angle within -359..0; -359 minus 1 gives -360, which wraps
				// to 0.
				spinAngle %= 360;
			}
		}

		super.act(delta);
	}

	@Override
	protected final void hideAndPlace(final Completable completable) {
		// Frozen, binding and vine cells stay drawn while placeActor runs; every other tile is
		// hidden first.
		if (magic == null || (magic.getMagicType() != MagicType.frozen && magic.getMagicType() != MagicType.binding && magic.getMagicType() != MagicType.vine)) {
			this.setVisible(false);
		}
		placeActor(completable);
	}

	@Override
	public final boolean isSolid() {
		return magic == null || (magic.getMagicType() != MagicType.frozen && magic.getMagicType() != MagicType.vine);
	}

	public void draw(Batch batch, float parentAlpha) {
		if (magic == null) {
			batch.draw(UiFactory.findRegion(elementType.getImageName()), this.getX(), this.getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
					getRotation());
		} else if (magic.getMagicType() == MagicType.same) {
			// The sameGrid backdrop is drawn 1.4 times larger and turned by spinAngle instead of
			// by the actor rotation.
			batch.draw(UiFactory.findRegion("sameGrid"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX() * 1.4f, getScaleY() * 1.4f,
					spinAngle);
			batch.draw(getCurrentFrame(superAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (magic.getMagicType() == MagicType.grid) {
			batch.draw(getCurrentFrame(dynamicAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			batch.draw(getCurrentFrame(gridAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (magic.getMagicType() == MagicType.horizontal) {
			// stretch replaces only the X scale here and only the Y scale in the vertical branch,
			// so each effect pulses along its own axis; cross uses both.
			batch.draw(UiFactory.findRegion("horizontalSpec"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), stretch, getScaleY(), getRotation());
			batch.draw(getCurrentFrame(horizontalAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

		} else if (magic.getMagicType() == MagicType.vertical) {
			batch.draw(UiFactory.findRegion("verticalSpec"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), stretch, getRotation());
			batch.draw(getCurrentFrame(verticalAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (magic.getMagicType() == MagicType.cross) {
			batch.draw(UiFactory.findRegion("horizontalSpec"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), stretch, getScaleY(), getRotation());
			batch.draw(UiFactory.findRegion("verticalSpec"), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), stretch, getRotation());
			batch.draw(getCurrentFrame(dynamicAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (magic.getMagicType() == MagicType.addTime) {
			batch.draw(getCurrentFrame(dynamicAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			batch.draw(getCurrentFrame(addTimeAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		} else if (magic.getMagicType() == MagicType.frozen) {
			batch.draw(UiFactory.findRegion(this.elementType.getImageName()), this.getX(), this.getY(), getOriginX(), getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
			batch.draw(UiFactory.findRegion("frozen"), this.getX(), this.getY(), getOriginX(), getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		} else if (magic.getMagicType() == MagicType.pack) {
			// Pack tiles use the type image name with a Gift suffix.
			batch.draw(UiFactory.findRegion(this.elementType.getImageName() + "Gift"), this.getX(), this.getY(), getOriginX(), getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		} else if (magic.getMagicType() == MagicType.binding) {
			batch.draw(getCurrentFrame(dynamicAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			BindingMagic b = (BindingMagic) magic;
			// A layer count above 0 draws the binding overlay; above 1 it also shows the remaining
			// count beside the cell.
			int idx = b.getLayerCount();
			if(idx > 0){
				batch.draw(UiFactory.findRegion("binding") , getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
				if(idx > 1){
					targetNumberLabel.setNumber(idx);
					targetNumberLabel.setPosition(getX() + 50, getY() + 16);
					targetNumberLabel.draw(batch, parentAlpha);
				}
			}
		}else if(magic.getMagicType() == MagicType.vine) {
			batch.draw(getCurrentFrame(dynamicAnimation), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			VineMagic b = (VineMagic)magic;
			// Same rule as binding: the overlay shows from 1 layer and the number from 2.
			int idx = b.getLayerCount();
			if(idx > 0){
				batch.draw(UiFactory.findRegion("vine") , getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
				if(idx > 1){
					targetNumberLabel.setNumber(idx);
					targetNumberLabel.setPosition(getX() + 50, getY() + 16);
					targetNumberLabel.draw(batch, parentAlpha);
				}
			}
		}

		// 如果被选中，则显示选中的状态
		if (selected) {
			// Selection and the gray background are drawn after every magic branch, so they sit
			// over all other layers, with gray last.
			batch.draw(UiFactory.findRegion("tileSelect"), this.getX(), this.getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
					getRotation());
		}

		// 最上方应该加一个灰色的背景
		if (active) {
			batch.draw(UiFactory.findRegion("grayBg"), this.getX(), this.getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}

	@Override
	protected void destroy() {
		// removed false keeps the cell on the board. fly sends a copy flying to the info panel
		// before the board refreshes.
		boolean fly = false ,removed = true;
		// 加分数
		this.addScore();
		LevelInfoPanel infoPanel = stage.getHost().getCollectBar() ;
		// The default target is the collect bar item for this element code; binding and vine may
		// swap it for their own panel item.
		Actor flyTarget = infoPanel.getElementItems().get(elementType.getCode());
		Actor vineItem = infoPanel.getVineItem() ;
		Actor bindingItem = infoPanel.getBindingItem() ;
		
		if (magic != null) {
			if(magic.getMagicType() == MagicType.binding){
				BindingMagic b = (BindingMagic)magic ;
				// Example: a binding with 3 layers drops to 2, and the cell stays with no flight;
				// at 1 layer the magic is cleared and, when the panel has a binding item, the tile
				// flies there.
				if(b.getLayerCount() > 1){
					b.setLayerCount(b.getLayerCount() - 1) ;
					removed = false ;
				}else{
					magic = null ;
					if(bindingItem != null){
						fly = true ;
						flyTarget = bindingItem ;
					}
				}
			}else if(magic.getMagicType() == MagicType.vine) {
				VineMagic b = (VineMagic)magic ;
				if(b.getLayerCount() > 1){
					b.setLayerCount(b.getLayerCount() - 1) ;
					removed = false ;
				}else{
					magic = null ;
					if(vineItem != null){
						fly = true ;
						flyTarget = vineItem ;
					}
				}
			}else if (magic.getMagicType() == MagicType.frozen){
				// Frozen cover is cleared without a flight and the cell is kept.
				magic = null;
				removed = false;
			}else {
				// Any other magic, such as line, same or pack, gives no flight even when a collect
				// item exists.
				fly = false;
				flyTarget = null;
			}
		}else if(flyTarget != null){
			fly = true ;
		}else{
			fly = false ;
			flyTarget = null;
		}

		// A flight defers the board update to FlyToBarCallback, which passes removed on after the
		// copy lands; without a flight the board is told now.
		if (fly && flyTarget != null) {
			// The flyer is a new factory tile with the same code and cell, placed at this tile's
			// stage position and added to the stage root.
			final Element flyer = ElementFactory.createElement(posX, posY, elementType.getCode(), stage);
			// 飞行起始位置
			final Vector2 src = this.localToStageCoordinates(new Vector2());
			flyer.setPosition(src.x, src.y);
			this.getStage().addActor(flyer);

			// 飞行结束位置
			Vector2 dst = flyTarget.localToStageCoordinates(new Vector2());
			// Duration follows the distance at rate 600; the copy grows to 1.2 for a quarter of it
			// and shrinks to 0.7 for the rest.
			float duration = GeometryUtils.travelTime(src.x, src.y, dst.x, dst.y, 600);
			BezierAction action = new BezierAction(dst.x, dst.y, duration);
			action.setInterpolation(Interpolation.exp5);
			SoundPlayer.play("sound.flytopbar.element");
			flyer.addAction(Actions.sequence(Actions.parallel(action,
					Actions.sequence(Actions.scaleTo(1.2f, 1.2f, duration / 4), Actions.scaleTo(0.7f, 0.7f, duration * 3 / 4))),
					Actions.run(new FlyToBarCallback(this, flyer, removed))));
		} else {
			stage.removeElement(this, removed);
		}
		// Comes after getStage was used above, because detaching the actor clears its stage; kept
		// cells stay on screen.
		if(removed){
			this.remove();
		}
	}

	@Override
	public final void onActivate() {
		selected = true;
	}

	@Override
	public final void onDeactivate() {
		selected = false;
	}

	@Override
	protected final Completable createBombAnimation() {
		// Frozen tiles get the blank animation instead of the element bomb animation.
		if (magic != null && magic.getMagicType() == MagicType.frozen) {
			return AnimationManager.createAnimation("blankAnimation");
		}
		return AnimationManager.createAnimation("elementBombAnimation");
	}

	@Override
	public final boolean isMatchable() {
		return true;
	}

	/**
	 * 复制元素
	 */
	@Override
	public final Element copy() {
		// The copy shares this magic object, so changing its layer count also changes the
		// original's; animations, size and label are left unset.
		GridElement e = new GridElement();
		e.posX = this.posX;
		e.posY = this.posY;
		e.elementType = this.elementType;
		e.magic = this.magic;
		return e;
	}
}
