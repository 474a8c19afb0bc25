// Starts the program on the device stand-in and plays a script of taps, keys and waits, printing after each
// step the current screen and the texts of its visible labels with where they are:
//   mvn -q test -Dtest=DeviceRun -Dscript=stubs/host/start.script
// Script lines: "wait MS", "tap X Y" (480x800 screen, y up), "back", "frames N", "print"; "#" starts a comment.
// Phone and backend state: "offline", "install PACKAGE", "row TABLE JSON" (a row in the backend replacement).
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Device.BACKEND)
public class DeviceRun {
	private static Toast toast;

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
			} else if (w[0].equals("offline")) {
				shadowOf((ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			} else if (w[0].equals("install")) {
				PackageInfo info = new PackageInfo();
				info.packageName = w[1];
				shadowOf(device.app.getPackageManager()).installPackage(info);
			} else if (w[0].equals("row")) {
				device.backend.insert(w[1], JsonParser.parseString(line.trim().split("\\s+", 3)[2]).getAsJsonObject());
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
		for (Intent i = shadowOf(device.app).getNextStartedActivity(); i != null; i = shadowOf(device.app).getNextStartedActivity()) {
			out.append("\n  started: " + i + (i.getExtras() == null ? "" : " " + i.getExtras()));
		}
		if (ShadowToast.getLatestToast() != toast) {
			toast = ShadowToast.getLatestToast();
			out.append("\n  toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Label label : device.visibleLabels()) {
			Vector2 p = device.position(label);
			out.append(String.format("%n  \"%s\" at %.0f %.0f", label.getText(), p.x, p.y));
		}
		System.out.println(out);
	}
}
