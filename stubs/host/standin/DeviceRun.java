// Starts the program on the device stand-in and plays a script of taps, keys and waits, printing after each
// step the current screen and the texts of its visible labels with where they are:
//   mvn -q test -Dtest=DeviceRun -Dscript=stubs/host/start.script
// Script lines: "wait MS", "tap X Y" (480x800 screen, y up), "back", "frames N", "print"; "#" starts a comment.
package standin;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class DeviceRun {

	@Test
	public void run() throws Exception {
		Device device = Device.start();
		print(device, "start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "stubs/host/start.script")))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			} else if (w[0].equals("wait")) {
				device.waitMs(Long.parseLong(w[1]));
			} else if (w[0].equals("tap")) {
				device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("back")) {
				device.back();
			} else if (w[0].equals("frames")) {
				device.frames(Integer.parseInt(w[1]));
			} else if (!w[0].equals("print")) {
				throw new IllegalArgumentException("unknown script step: " + line);
			}
			print(device, line.trim());
		}
		device.stop();
	}

	private static void print(Device device, String step) {
		StringBuilder out = new StringBuilder("> " + step + "\n  screen: ");
		out.append(device.screen() == null ? "none" : device.screen().getClass().getName());
		out.append(device.app.isFinishing() ? " (the program has ended)" : "");
		for (Label label : device.visibleLabels()) {
			Vector2 p = device.position(label);
			out.append(String.format("%n  \"%s\" at %.0f %.0f", label.getText(), p.x, p.y));
		}
		System.out.println(out);
	}
}
