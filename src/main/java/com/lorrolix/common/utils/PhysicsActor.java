/*
 * Holds package-visible fields that are filled through the setters, and body starts null.
 * removeWhenBelowScreen sets removalY to -200. Velocities and angular velocity stay 0, and
 * callback stays null unless set.
 */
package com.lorrolix.common.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Settings for one actor passed to Box2dHelper.addBody, which fills in body. removalY defaults to
 * 0.
 */
public final class PhysicsActor {
	Actor actor;
	Body body;
	float removalY;
	float velocityX;
	float velocityY;
	float angularVelocity;//角速度
	PhysicsCallback callback;
	
	public PhysicsActor(){
	}
	
	public final void removeWhenBelowScreen(){
		removalY = -200f;
	}
	public final void setVelocityX(float velocityX){
		this.velocityX = velocityX;
	}
	
	public final void setActor(Actor actor){
		this.actor = actor;
	}
	
	public final void setCallback(PhysicsCallback callback){
		this.callback = callback;
	}
	public final void setVelocityY(float velocityY){
		this.velocityY = velocityY;
	}
	public final void setAngularVelocity(float angularVelocity){
		this.angularVelocity = angularVelocity;
	}
}
