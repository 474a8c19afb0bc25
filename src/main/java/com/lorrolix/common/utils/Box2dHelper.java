/*
 * Lazy singleton that owns a Box2D World, a debug camera and renderer, and a list of PhysicsActor
 * pairs that link scene2d actors to bodies. addBody converts an actor's pixel position to meters
 * and registers a dynamic body. step advances the physics, draws the debug overlay, copies
 * positions back to the actors in pixels and drops pairs that fall below their removal height.
 * dispose tears everything down and clears the singleton, so the next call builds a new world.
 */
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
public final class Box2dHelper {
	/**
	 * Pixels per Box2D meter. Actor positions are divided by it when a body is created and
	 * multiplied back each step; for example, x=200 px becomes 5 m.
	 */
	public static float pixelsPerMeter = 40;
	
	private Box2DDebugRenderer debugRenderer;
	private OrthographicCamera camera;

	/**
	 * Registered pairs in insertion order; step both reads this list and removes from it.
	 */
	private List<PhysicsActor> bodies = new ArrayList<PhysicsActor>();

	/**
	 * Created by getInstance on first use and set back to null by dispose.
	 */
	private static Box2dHelper instance;
	private World world;

	/**
	 * The camera views 48x32 world units centred at (0,15). Gravity is 32 downward, and the world
	 * lets bodies sleep.
	 */
	private Box2dHelper() {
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
		Box2dHelper helper = getInstance();
		if(helper.bodies == null || helper.bodies.isEmpty()){
			return ;
		}
		// The step uses the real frame delta, so the simulation's step length changes with the
		// frame rate.
		helper.world.step(Gdx.app.getGraphics().getDeltaTime(), 3, 3);
		helper.camera.update();
		// The debug view draws in the camera's world units, not in the stage's pixel coordinates.
		helper.debugRenderer.render(helper.world, helper.camera.combined);
		
		//设置actor的位置
		for(int i=0;i<helper.bodies.size();i++){
			PhysicsActor pa = helper.bodies.get(i);
			Actor actor = pa.actor;
			Body body = pa.body;
			// Body position in meters times pixelsPerMeter; for example, a body at (5, 2.5) m puts
			// the actor at (200, 100) px.
			actor.setPosition(body.getPosition().x * pixelsPerMeter, body.getPosition().y * pixelsPerMeter);
			// Zero skips rotation entirely; any other value goes to rotateBy, which takes degrees.
			if(pa.angularVelocity != 0 ){
				actor.setOriginX(actor.getWidth()/2);
				actor.setOriginY(actor.getHeight()/2);
				// A new rotateBy is queued every step, so rotation accumulates frame by frame
				// around the actor's centre.
				actor.addAction(Actions.rotateBy(pa.angularVelocity));
			}
		}
		
		//低于移除高度后，需要把actor和body给移除
		for (int i = 0; i < helper.bodies.size(); i++) {
			PhysicsActor pa = helper.bodies.get(i);
			Actor actor = pa.actor;
			Body body = pa.body;
			float removeY = pa.removalY;
			// Compared in pixels, using the position just copied from the body above.
			if (actor.getY() < removeY) {
				if(pa.callback != null){
					// The callback runs before the body is destroyed and the pair is dropped.
					pa.callback.onRemove();
				}
				helper.world.destroyBody(body);
				// i-- makes the loop check the same index again, which now holds the next pair;
				// for example, after removing index 2 of 5, the next check is the new index 2.
				helper.bodies.remove(i--);
			}
		}
	}
	/**
	 * Creates a dynamic body at the actor's current position in meters, using the velocity stored
	 * on the PhysicsActor.
	 */
	public static void addBody(PhysicsActor physicsActor){
		Box2dHelper helper = getInstance();
		BodyDef bd = new BodyDef();
		// The actor's position divided by pixelsPerMeter becomes the body's starting position in
		// meters.
		bd.position.set(physicsActor.actor.getX() / pixelsPerMeter, physicsActor.actor.getY() / pixelsPerMeter); 
        bd.type = BodyType.DynamicBody;
        Body body = helper.world.createBody(bd);
        // The velocity is applied as given, so velocityX and velocityY must already be in meters
        // per second.
        body.setLinearVelocity(physicsActor.velocityX, physicsActor.velocityY);
        // The body is stored on the PhysicsActor so that step can read it back.
        physicsActor.body = body;
        helper.bodies.add(physicsActor);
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
		// The renderer is disposed without a null check, so innerDispose must run once per
		// instance; dispose ensures this by clearing instance afterwards.
		debugRenderer.dispose();
		debugRenderer = null;
        camera = null;
	}
	
	/**
	 * synchronized stops two threads from each building a World on first use.
	 */
	private synchronized static Box2dHelper getInstance() {
		if (instance == null) {
			instance = new Box2dHelper();
		}
		return instance;
	}

}
