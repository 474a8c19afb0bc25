/*
 * Base class for Robolectric tests that fills libGDX's static Gdx fields before each test. Real
 * Android backend classes are used where they run on Robolectric's application context. The rest
 * are proxies built by stub from a small Answer callback keyed on the method name. Subclasses get
 * context and exits; the Gdx fields are not cleared afterwards and are overwritten by the next
 * startGdx.
 */
package com.lorrolix.common;

import android.content.Context;
import android.content.ContextWrapper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the common library needs of libGDX under Robolectric, without the game: files (src/main/assets,
 * plus src/test/resources for paths under "test-common/"), preferences, audio, net, and a GL, graphics
 * and input that do nothing. Gdx.app.exit() is recorded in exits.
 */
public abstract class GdxTestSupport {
	protected Context context;
	protected final List<String> exits = new ArrayList<String>();

	@Before
	public void startGdx() {
		// Loads libGDX's native libraries before any class that needs them is used.
		GdxNativesLoader.load();
		context = RuntimeEnvironment.getApplication();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The Application is a proxy. getPreferences gives real AndroidPreferences over the
		// context's private SharedPreferences, postRunnable runs the runnable at once on the
		// calling thread, and getType reports Android.
		Gdx.app = stub(Application.class, (name, args) -> {
			if (name.equals("getPreferences")) {
				return new AndroidPreferences(context.getSharedPreferences((String) args[0], Context.MODE_PRIVATE));
			} else if (name.equals("postRunnable")) {
				((Runnable) args[0]).run();
			} else if (name.equals("exit")) {
				// exit only records the call, so code that would end the app can be asserted on
				// instead.
				exits.add("exit");
			} else if (name.equals("getType")) {
				return Application.ApplicationType.Android;
			}
			// Every other Application method answers null, which stub turns into 0, false or ""
			// for primitive and String returns.
			return null;
		});
		// For paths with the "test-common/" prefix classpath(path) is used; every other internal
		// path goes through the Android asset manager.
		Gdx.files = new DefaultAndroidFiles(context.getAssets(), (ContextWrapper) context, false) {
			@Override
			public FileHandle internal(String path) {
				return path.startsWith("test-common/") ? classpath(path) : super.internal(path);
			}
		};
		Gdx.net = new AndroidNet(null, config);
		// The media player shadow needs a MediaInfo for each data source, so every source gets one
		// with a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Gdx.audio = new DefaultAndroidAudio(context, config);
		// Each glGen* or glCreate* call gets the next handle, 1, 2, 3 and so on, so no created GL
		// object gets handle 0.
		AtomicInteger ids = new AtomicInteger();
		// glGetShaderiv and glGetProgramiv write 1 into index 0 of the given buffer, so compile
		// and link status checks read as success.
		Gdx.gl = Gdx.gl20 = stub(GL20.class, (name, args) -> {
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				return ids.incrementAndGet();
			} else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				((IntBuffer) args[2]).put(0, 1);
			}
			return null;
		});
		// Graphics and Input answer every call with null, which stub turns into 0, false or "".
		Gdx.graphics = stub(Graphics.class, (name, args) -> null);
		Gdx.input = stub(Input.class, (name, args) -> null);
		// A fixed locale makes locale-dependent code give the same result on every machine.
		AdManager.locale = Locale.US;
	}

	/**
	 * Given a method's name and its arguments; the arguments are null for a method with none, as
	 * Proxy passes them.
	 */
	interface Answer {
		Object answer(String method, Object[] args);
	}

	/** An implementation of type whose methods give answer's value, or zero, false or "" when that is null. */
	static <T> T stub(Class<T> type, Answer answer) {
		// Proxy implements only the given class, so type must be an interface.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
			// equals and hashCode use identity and never reach answer, so two stubs are equal only
			// if they are the same object.
			if (m.getName().equals("equals")) {
				return proxy == args[0];
			} else if (m.getName().equals("hashCode")) {
				return System.identityHashCode(proxy);
			}
			Object value = answer.answer(m.getName(), args);
			Class<?> returns = m.getReturnType();
			// The answer's value is returned as is when it is non-null, when the method is void,
			// or when the return type is a reference type other than String; null stays null for
			// those.
			if (value != null || returns == void.class || !returns.isPrimitive() && returns != String.class) {
				return value;
			}
			// Only a null for a primitive or String gets here. String gets "", and a primitive
			// gets its default read from a fresh one-element array, 0 for int and false for
			// boolean.
			return returns == String.class ? "" : Array.get(Array.newInstance(returns, 1), 0);
		}));
	}
}
