package com.lorrolix.common.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;

/** Box2D物理辅助类
 */
public final class ScreenUtils2 {
	/**
	 * Pixels per Box2D meter. Actor positions are divided by it when a body is created and
	 * multiplied back each step; for example, x=200 px becomes 5 m.
	 */
	public static float pixelsPerMeter = 40;
	
	private Box2DDebugRenderer debugRenderer;
	private OrthographicCamera camera;

	private List<PhysicsActor> bodies = new ArrayList<PhysicsActor>();

	private static ScreenUtils2 instance;
	private World world;

	/**
	 * The camera views 48x32 world units centred at (0,15). Gravity is 32 downward, and the world
	 * lets bodies sleep.
	 */
	private ScreenUtils2() {
		camera = new OrthographicCamera(48, 32);
        camera.position.set(0, 15, 0f);

		debugRenderer = new Box2DDebugRenderer();
        world = new World(new Vector2(0, -32), true);
	}
	/**
	 * Advances the world by the frame delta with 3 velocity and 3 position iterations, draws the
	 * debug view, then copies body positions onto actors. Does nothing while no bodies are
	 * registered.
	 */
	public static void step(){
		ScreenUtils2 screenUtils2 = getInstance();
		if(screenUtils2.bodies == null || screenUtils2.bodies.isEmpty()){
			return ;
		}
		screenUtils2.world.step(Gdx.app.getGraphics().getDeltaTime(), 3, 3);
		screenUtils2.camera.update();
		screenUtils2.debugRenderer.render(screenUtils2.world, screenUtils2.camera.combined);
		
		//设置actor的位置
		for(int i=0;i<screenUtils2.bodies.size();i++){
			PhysicsActor pa = screenUtils2.bodies.get(i);
			Actor actor = pa.actor;
			Body body = pa.body;
			actor.setPosition(body.getPosition().x * pixelsPerMeter, body.getPosition().y * pixelsPerMeter);
			if(pa.angularVelocity != 0 ){
				actor.setOriginX(actor.getWidth()/2);
				actor.setOriginY(actor.getHeight()/2);
				// A new rotateBy is queued every step, so rotation accumulates frame by frame
				// around the actor's centre.
				actor.addAction(Actions.rotateBy(pa.angularVelocity));
			}
		}
		
		//低于移除高度后，需要把actor和body给移除
		for (int i = 0; i < screenUtils2.bodies.size(); i++) {
			PhysicsActor pa = screenUtils2.bodies.get(i);
			Actor actor = pa.actor;
			Body body = pa.body;
			float removeY = pa.removalY;
			if (actor.getY() < removeY) {
				if(pa.callback != null){
					pa.callback.onRemove();
				}
				screenUtils2.world.destroyBody(body);
				screenUtils2.bodies.remove(i--);
			}
		}
	}
	/**
	 * Creates a dynamic body at the actor's current position in meters, using the velocity stored
	 * on the PhysicsActor.
	 */
	public static void addBody(PhysicsActor physicsActor){
		ScreenUtils2 screenUtils2 = getInstance();
		BodyDef bd = new BodyDef();
		bd.position.set(physicsActor.actor.getX() / pixelsPerMeter, physicsActor.actor.getY() / pixelsPerMeter); 
        bd.type = BodyType.DynamicBody;
        Body body = screenUtils2.world.createBody(bd);
        body.setLinearVelocity(physicsActor.velocityX, physicsActor.velocityY);
        physicsActor.body = body;
        screenUtils2.bodies.add(physicsActor);
	}
	
	/**
	 * Destroys the world and drops the singleton; the next step or addBody builds a fresh one.
	 */
	public static void dispose(){
		Gdx.app.log("lorrolix-common", "Box2dHelper.dispose()");
		
		if(instance != null){
			instance.innerDispose();
			instance = null;
		}
	}
	private void innerDispose() {
		Gdx.app.log("lorrolix-common", "Box2dHelper.innerDispose()");
		if(world != null){
			world.dispose();
			world = null;
		}
		debugRenderer.dispose();
		debugRenderer = null;
        camera = null;
	}
	
	private synchronized static ScreenUtils2 getInstance() {
		if (instance == null) {
			instance = new ScreenUtils2();
		}
		return instance;
	}

}
