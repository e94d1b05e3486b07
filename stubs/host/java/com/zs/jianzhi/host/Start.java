/*
 * The start: Robolectric plays the device. It starts the stub server, points the app at it,
 * launches the manifest's launcher activity with native graphics, follows the screens the app
 * opens, and prints what each shows with a screenshot. The steps given in the system property
 * "steps" ("tap:<text or id>", "type:<id>=<text>", "back", "wait:<ms>", separated by ';') go to
 * the screen as a user's would, each followed by its print and screenshot (target/start/NN.png).
 */
package com.zs.jianzhi.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() {
        Host host = new Host();
        System.out.println("stub server at " + Host.server().url());
        host.launch();
        host.settle(1500);
        show(host, 0, "launch");
        String steps = System.getProperty("steps", "");
        int n = 1;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.startsWith("tap:")) {
                host.tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                String[] field = step.substring(5).split("=", 2);
                host.type(field[0], field[1]);
            } else if (step.equals("back")) {
                host.back();
            } else if (step.startsWith("wait:")) {
                host.settle(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            host.settle(1000);
            show(host, n++, step);
        }
    }

    private static void show(Host host, int n, String step) {
        File shot = new File("target/start", String.format("%02d.png", n));
        System.out.println("== " + n + " " + step + " -> " + shot);
        System.out.print(host.describe());
        host.screenshot(shot);
    }
}
