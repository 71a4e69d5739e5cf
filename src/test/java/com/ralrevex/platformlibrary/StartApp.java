/*
 * Reproduces the phone's launch under Robolectric, then acts as the engine. main runs the one
 * JUnit test and exits with its result. run starts the launcher activity, lets the splash delay
 * pass, and starts the activity the splash asked for. Only then does it fetch the bridge, because
 * PlatformProxy creates it in that activity's onCreate. Each input line is then turned into a
 * reflective call, and the main looper is drained after each call.
 */
package com.ralrevex.platformlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (not a test): runs the app under Robolectric as a phone does, then plays the
 * engine's part, reading "<method> [argument]" lines from standard input and calling the PlatformApi.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // Running through JUnit gives the Robolectric runner its Android sandbox; calling run
        // directly would not.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // All Log output, including the Unity answers and the xlsdk lines, is printed to standard
        // output as it is written.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launching " + launch.getComponent().getClassName());
        Robolectric.buildActivity(activityClass(launch.getComponent().getClassName()), launch).setup();
        // Advancing 3 s lets the splash's delayed handler start the next activity; without it
        // getNextStartedActivity is null and resolveActivity below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        String game = pm.resolveActivity(next, 0).activityInfo.name;
        System.out.println("splash started " + next + ", resolved to " + game);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass(game), next).setup();
        // This must come after the game activity's setup, because PlatformProxy holds a bridge
        // only from then on.
        PlatformApi api = PlatformProxy.getInstance().getPlatformApi();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // Only the first space splits the name from the argument, so "pay {\"a\": 1}" passes
            // the whole JSON with its spaces; with no argument, a String parameter receives null.
            String[] parts = line.split(" ", 2);
            String argument = parts.length > 1 ? parts[1] : null;
            Method method = find(api, parts[0]);
            if (method == null) {
                System.out.println("no such method: " + parts[0]);
                continue;
            }
            // Nothing here catches the InvocationTargetException from a throwing method, so one
            // failing command ends the whole run.
            Object value = method.getParameterCount() == 0 ? method.invoke(api) : method.invoke(api, argument);
            if (method.getReturnType() != void.class) {
                System.out.println(parts[0] + " returned " + value);
            }
            // Runs posted work, such as dialogs and toasts, before the next command is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // At end of input the activity is paused, stopped and destroyed, so the bridge's matching
        // hooks run too.
        controller.pause().stop().destroy();
    }

    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return Class.forName(name).asSubclass(Activity.class);
    }

    private static Method find(PlatformApi api, String name) {
        // Public methods, inherited ones included; the first name match with no parameters or one
        // String wins, so overloads with other parameter types are never chosen, and getMethods
        // gives no fixed order between two matching overloads.
        for (Method method : api.getClass().getMethods()) {
            boolean oneString = method.getParameterCount() == 1 && method.getParameterTypes()[0] == String.class;
            if (method.getName().equals(name) && (method.getParameterCount() == 0 || oneString)) {
                return method;
            }
        }
        return null;
    }
}
