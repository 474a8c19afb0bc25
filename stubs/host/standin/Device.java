// Stand-in for the phone that runs the program: under Robolectric it starts MainActivity, plays the GL thread's
// part (surface size once, then a frame at a time) on a GL that draws nothing, and gives the touch screen, the
// BACK key and the passing of time. A test or DeviceRun that uses it carries
// @Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND).
package standin;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.whitetile.MainActivity;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Device {
	/** The libGDX backend package, instrumented so that ShadowAndroidGraphics applies. */
	public static final String BACKEND = "com.badlogic.gdx.backends.android";
	/** The screen in pixels; tap coordinates are in these, y up as on a libGDX stage. */
	public static final int WIDTH = 480, HEIGHT = 800;
	private static final long FRAME_MS = 16;

	public final AndroidApplication app;
	private final ActivityController<MainActivity> controller;
	private final AndroidGraphics graphics;
	public final BackendServer backend;
	private final GL10 gl10 = gl(GL10.class);
	private long lastFrame = System.nanoTime();

	private Device() {
		// Robolectric's MediaPlayer opens a data source only when it knows its media info. Each track lasts an
		// hour: at every end of a looping track the shadow doubles its pending playback events.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		backend = BackendServer.start();
		GL20 gl = gl(GL20.class);
		Gdx.gl = Gdx.gl20 = gl;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		app = controller.get();
		graphics = (AndroidGraphics) app.getGraphics();
		graphics.setGL20(gl);
		set("glVersion", new GLVersion(ApplicationType.Android, "OpenGL ES 2.0", "stand-in", "stand-in"));
		set("lastFrameTime", System.nanoTime());
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	/** Starts the program (with the backend replacement) and plays its first frame. */
	public static Device start() {
		Device device = new Device();
		device.frames(1);
		return device;
	}

	/** Plays n frames, one every 16 ms. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Thread.sleep(Math.max(0, FRAME_MS - (System.nanoTime() - lastFrame) / 1000000));
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			long ms = (System.nanoTime() - lastFrame) / 1000000;
			lastFrame += ms * 1000000;
			ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
			graphics.onDrawFrame(gl10);
		}
	}

	/** Keeps playing frames until ms milliseconds have passed. */
	public void waitMs(long ms) {
		long end = System.nanoTime() + ms * 1000000;
		while (System.nanoTime() < end) {
			frames(1);
		}
	}

	/** A finger down and up at (x, y) of the 480x800 screen, y up; a frame after each. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, x, HEIGHT - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	/** The BACK key pressed and released; a frame after each. */
	public void back() {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			graphics.getView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			frames(1);
		}
	}

	public Screen screen() {
		return ((Game) app.getApplicationListener()).getScreen();
	}

	/** The texts of the Labels (TextButtons hold one) that show on the current screen's stage. */
	public List<String> labels() {
		List<String> texts = new ArrayList<String>();
		for (Label label : visibleLabels()) {
			texts.add(label.getText().toString());
		}
		return texts;
	}

	/** Where a label's centre is on the screen, in tap coordinates. */
	Vector2 position(Label label) {
		Vector2 v = label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2));
		v = label.getStage().stageToScreenCoordinates(v);
		return v.set(v.x, HEIGHT - v.y);
	}

	List<Label> visibleLabels() {
		List<Label> labels = new ArrayList<Label>();
		Stage stage = stage(screen());
		if (stage != null) {
			collect(stage.getRoot(), labels);
		}
		return labels;
	}

	private void collect(Actor actor, List<Label> labels) {
		if (!actor.isVisible()) {
			return;
		}
		if (actor instanceof Label) {
			Vector2 p = position((Label) actor);
			if (p.x >= 0 && p.x <= WIDTH && p.y >= 0 && p.y <= HEIGHT) {
				labels.add((Label) actor);
			}
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, labels);
			}
		}
	}

	/** The screen's field named stage, public or not. */
	private static Stage stage(Screen screen) {
		for (Class<?> c = screen == null ? null : screen.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("stage");
				f.setAccessible(true);
				if (f.get(screen) instanceof Stage) {
					return (Stage) f.get(screen);
				}
			} catch (ReflectiveOperationException e) {
				// not declared here: look in the superclass
			}
		}
		return null;
	}

	/** Ends the program as the phone would (pause, then destroy) and stops the backend replacement. */
	public void stop() {
		// The phone's GL thread acknowledges pause and destroy with a frame; this thread plays that part.
		Thread glThread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				if (flag("pause") || flag("destroy")) {
					graphics.onDrawFrame(gl10);
				}
				Thread.yield();
			}
		});
		glThread.start();
		app.finish();
		controller.pause().stop().destroy();
		glThread.interrupt();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		backend.stop();
	}

	private boolean flag(String name) {
		try {
			Field f = AndroidGraphics.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.getBoolean(graphics);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private void set(String name, Object value) {
		try {
			Field f = AndroidGraphics.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(graphics, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A GL that draws nothing: objects get fresh ids, shaders compile and programs link, queries name one
	 * attribute or uniform, strings give an OpenGL ES 2.0 version, logs are empty, the rest returns zero.
	 */
	private static <T> T gl(Class<T> type) {
		AtomicInteger ids = new AtomicInteger();
		return type.cast(Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
			String name = m.getName();
			Class<?> returns = m.getReturnType();
			if (name.equals("equals")) {
				return proxy == args[0];
			} else if ((name.startsWith("glGen") || name.startsWith("glCreate")) && returns == int.class) {
				return ids.incrementAndGet();
			} else if (name.startsWith("glGen") && args.length == 2 && args[1] instanceof IntBuffer) {
				for (int i = 0; i < (Integer) args[0]; i++) {
					((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, ids.incrementAndGet());
				}
			} else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				((IntBuffer) args[2]).put(0, 1);
			} else if (name.equals("glCheckFramebufferStatus")) {
				return GL20.GL_FRAMEBUFFER_COMPLETE;
			} else if (name.startsWith("glGetActive")) {
				return "stand_in";
			} else if (name.equals("glGetString")) {
				// Every glGetString name, including GL_VENDOR, GL_RENDERER and GL_EXTENSIONS,
				// gives this same text, so no extension is ever reported; a real driver answers
				// each name separately.
				return "OpenGL ES 2.0";
			} else if (returns == String.class) {
				return "";
			}
			// All other results get their type's default of 0, false or null. glGetError therefore
			// always reports GL_NO_ERROR, and a query that should fill a buffer, such as
			// glGetIntegerv, leaves it untouched, unlike a real GL.
			return returns == void.class ? null : Array.get(Array.newInstance(returns, 1), 0);
		}));
	}
}
