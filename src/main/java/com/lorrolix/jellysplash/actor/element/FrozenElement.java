/*
 * Ice tile that takes two hits. The first hit sets breakCount to 1, which makes draw switch to the
 * cracked image, and passes the cell to the board with false. The second hit hides the tile,
 * scatters physics shards and stamps breakTime, and 50 ms later act calls destroy.
 */
package com.lorrolix.jellysplash.actor.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.utils.Box2dHelper;
import com.lorrolix.common.utils.SoundPlayer;
import com.lorrolix.common.utils.PhysicsActor;
import com.lorrolix.common.utils.UiFactory;
import com.lorrolix.jellysplash.actor.GameBoard;

/**
 * 冰
 * 
 *
 */
public final class FrozenElement extends Element {
	/** 被打破次数 **/
	private int breakCount = 0;
	/** 打破时间 **/
	private long breakTime;
	/** 冰块消失的延时 **/
	private long breakDelay = 50;

	public FrozenElement(int posX, int posY, ElementType elementType, GameBoard stage) {
		super(posX, posY, elementType, stage);
	}

	@Override
	public final boolean isTopOpen() {
		return false;
	}

	/**
	 * 行为
	 */
	public final void act(float delta) {
		// breakTime is 0 until the second hit, so intact or cracked ice never reaches destroy
		// here.
		if (breakTime > 0 && System.currentTimeMillis() - breakTime >= breakDelay) {
			destroy();
		}
		super.act(delta);
	}

	@Override
	public final boolean isSolid() {
		return false;
	}

	@Override
	public final void explode() {
		breakCount ++;
		SoundPlayer.play("sound.frozen.break");
		// 如果是第一次被打，那么刷新后显示成破损的冰
		if (breakCount == 1) {
			// 让游戏板刷新这个冰块，不删除
			stage.removeElement(this, false);
		}
		// 否则，延时后删除
		else {
			breakTime = System.currentTimeMillis();
			this.setVisible(false);
			
			//新增碎片
			MathUtils.random(-10f, -5f);
			MathUtils.random(5f, 10f);

			// Spawns 8 to 20 shards, each a square with a side of 5 to 40, placed 10 to 50 into
			// the tile at a random angle; they drift slowly (vx within ±5, vy 0 to 6) compared
			// with a FallingElement launch.
			int pices = MathUtils.random(8, 20);
			for (int i = 1; i <= pices; i++) {
				Image actor = UiFactory.createImage("icePiece");
				float side = MathUtils.random(5f, 40f);
				actor.setSize(side, side);
				actor.setPosition(getX() + MathUtils.random(10f, 50f), getY() + MathUtils.random(10f, 50f));
				actor.setRotation(MathUtils.random(0f, 360f));
				this.stage.addActor(actor);

				PhysicsActor tween = new PhysicsActor();
				tween.setActor(actor);
				tween.removeWhenBelowScreen();
				tween.setAngularVelocity(MathUtils.random(5f, 15f));
				float vx = MathUtils.random(-5f, 0f);
				float vx2 = MathUtils.random(0f, 5f);
				if (!MathUtils.randomBoolean()) {
					vx = vx2;
				}
				float vy = MathUtils.random(0f, 6f);
				tween.setVelocityX(vx);
				tween.setVelocityY(vy);
				// The callback is given the shard image so it can detach that image when the
				// physics body is removed.
				tween.setCallback(new IcePieceCallback(this, actor));
				Box2dHelper.addBody(tween);
			}
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// 如果破损了，则显示破损的冰
		if (breakCount > 0) {
			batch.draw(UiFactory.findRegion("ice2"), this.getX(), this.getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
		// 如果没有破损，则正常显示
		else {
			batch.draw(UiFactory.findRegion(this.elementType.getImageName()), this.getX(), this.getY(), getOriginX(), getOriginY(), this.getWidth(), this.getHeight(),
					this.getScaleX(), this.getScaleY(), this.getRotation());
		}
	}

	@Override
	public final void destroy() {
		// 删除自身
		this.remove();
		stage.removeElement(this);
	}

	/**
	 * 被打破次数
	 */
	public final int getBreakCount() {
		return breakCount;
	}

}
