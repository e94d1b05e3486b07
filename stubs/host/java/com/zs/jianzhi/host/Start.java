/*
 * The start: Robolectric plays the device. It starts the stub server, points the app at it,
 * launches the manifest's launcher activity with native graphics, follows the screens the app
 * opens, and prints what each shows with a screenshot. The steps given in the system property
 * "steps" (separated by ';', or "@<file>": one a line, read as the file grows until a line "end"
 * or two minutes with no new line) go to the screen as a user's would, each followed by its
 * print and screenshot (target/start/NN.png): "tap:<text or id>", "type:<id or shown text>=<text>",
 * "enter:<id>", "drag:<text or id>=<dx>,<dy>" (dp), "back", "allow", "deny", "photo:<image file>",
 * "relaunch" (the app's screens end and it is opened again), "wait:<ms>". Each print begins
 * with the toasts shown since the step before ("toast:"), the permission request that waits
 * ("asks:") and the other apps' screens opened ("opens:").
 * "-Dnotifications=off" starts the app with its notifications off.
 */
package com.zs.jianzhi.host;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws IOException {
        if ("off".equals(System.getProperty("notifications"))) {
            shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                    .setNotificationsEnabled(false);
        }
        Host host = new Host();
        System.out.println("stub server at " + Host.server().url());
        host.launch();
        host.settle(1500);
        show(host, 0, "launch", null);
        String steps = System.getProperty("steps", "");
        File file = steps.startsWith("@") ? new File(steps.substring(1)) : null;
        List<String> queue = new ArrayList<>(file == null ? Arrays.asList(steps.split(";")) : List.of());
        int n = 1;
        for (int lines = 0; ; ) {
            if (queue.isEmpty() && file != null) lines = read(host, file, lines, queue);
            if (queue.isEmpty()) break;
            String step = queue.remove(0).trim();
            if (step.equals("end") && file != null) break;
            if (step.isEmpty()) continue;
            String failed = null;
            try {
                run(host, step);
            } catch (AssertionError | IOException e) {
                failed = String.valueOf(e.getMessage()).split("\n")[0];
            }
            host.settle(1000);
            show(host, n++, step, failed);
        }
    }

    private static void run(Host host, String step) throws IOException {
        if (step.startsWith("tap:")) {
            host.tap(step.substring(4));
        } else if (step.startsWith("type:")) {
            String[] field = step.substring(5).split("=", 2);
            host.type(field[0], field[1]);
        } else if (step.startsWith("enter:")) {
            host.enter(step.substring(6));
        } else if (step.startsWith("drag:")) {
            int at = step.lastIndexOf('=');
            String[] by = step.substring(at + 1).split(",");
            host.swipe(step.substring(5, at), Integer.parseInt(by[0].trim()), Integer.parseInt(by[1].trim()));
        } else if (step.equals("back")) {
            host.back();
        } else if (step.equals("allow") || step.equals("deny")) {
            host.answerPermissions(step.equals("allow"));
        } else if (step.startsWith("photo:")) {
            host.answerPhoto(new File(step.substring(6)));
        } else if (step.equals("relaunch")) {
            host.relaunch();
        } else if (step.startsWith("wait:")) {
            host.settle(Long.parseLong(step.substring(5)));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Lets the app run in step with the clock until the file has new whole lines (two minutes at most); returns how many it has. */
    private static int read(Host host, File file, int done, List<String> queue) throws IOException {
        for (long until = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < until; ) {
            String text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
            List<String> lines = text.substring(0, text.lastIndexOf('\n') + 1).lines().toList();
            if (lines.size() > done) {
                queue.addAll(lines.subList(done, lines.size()));
                return lines.size();
            }
            host.settle(50);
            Host.sleep(35);
        }
        return done;
    }

    private static void show(Host host, int n, String step, String failed) {
        File shot = new File("target/start", String.format("%02d.png", n));
        System.out.println("== " + n + " " + step + " -> " + shot);
        for (String toast : host.toasts()) System.out.println("toast: " + toast);
        String[] asks = host.asking();
        if (asks != null) System.out.println("asks: " + String.join(",", asks));
        for (String action : host.opens()) System.out.println("opens: " + action);
        if (failed != null) System.out.println("failed: " + failed);
        // drawn first: a page that scrolls (a ViewPager's) moves as its frames draw, as on a device
        host.screenshot(shot);
        System.out.print(host.describe());
    }
}
