// Stand-in for the phone's GPU check: libGDX's AndroidGraphics asks EGL (natives the JVM lacks) whether
// OpenGL ES 2.0 is there; under Robolectric this shadow answers yes. Used with
// @Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND).
package standin;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
