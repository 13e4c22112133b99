package com.lanberia.jimiweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.net.LocalApi;
import app.ui.ViewTree;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way Android does, under Robolectric (README "Start"):
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps=id,id=text,text,wait=seconds,back,scroll] [-Dactivity=cls -Dextras=k=v;k=v]
 * The Application from the manifest, the MAIN/LAUNCHER activity (or -Dactivity), then each activity
 * it starts that the manifest declares (a screen that finishes itself uncovers the one below); then
 * each step (click a view id, or type text into one); the visible texts of the screen are printed and a PNG is saved to shots/ after the start and after each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    static {
        // The app's backend is the local replacement in stubs/server unless -Dapi.base.url names one.
        if (System.getProperty("api.base.url") == null) {
            try {
                System.setProperty("api.base.url", stubs.server.ApiServer.start(0));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    private Activity current;
    private int shot;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.resultsOnMainThread();
        System.out.println("application: " + app.getClass().getName());
        Intent intent;
        String start = System.getProperty("activity", "");
        if (!start.isEmpty()) {
            intent = new Intent(app, Class.forName(start));
            for (String kv : System.getProperty("extras", "").split(";")) {
                int eq = kv.indexOf('=');
                if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        follow(intent);
        if (current == null) {
            System.out.println("no activity started (is the launcher or -Dactivity class in the build?)");
            return;
        }
        report("start");
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isBlank()) continue;
            if (step.startsWith("wait=")) {
                // A person waits that many seconds: a card shown for a while goes, a countdown runs out.
                ShadowLooper.idleMainLooper(Long.parseLong(step.substring(5)), TimeUnit.SECONDS);
            } else if (step.equals("scroll")) {
                // A swipe up: the largest list or scroll view that can move on does so by most of its height.
                View list = scrollable(rootView());
                if (list != null) list.scrollBy(0, list.getHeight() * 3 / 4);
                settle();
            } else if (step.equals("back")) {
                // The back key, pressed and let go: the dialog on top takes it, else the screen.
                Dialog d = topDialog();
                android.view.Window.Callback target = d != null ? d : current;
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle();
            } else {
                int eq = step.indexOf('=');
                String name = eq > 0 ? step.substring(0, eq) : step;
                View v = find(name);
                if (v == null && eq < 0) v = byText(rootView(), name);
                if (v == null) {
                    System.out.println("step " + step + ": no visible view with id or text " + name);
                    continue;
                }
                if (eq > 0) ((TextView) v).setText(step.substring(eq + 1));
                else v.performClick();
                settle();
                // A person looks at the screen a moment after the tap: animations started by it (a
                // pager turning to the tapped tab's page) run their course on the app's clock.
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            }
            follow(shadowOf(current).getNextStartedActivity());
            if (current == null) {
                System.out.println("after " + step + ": the last screen finished, the app is closed");
                return;
            }
            report(step);
        }
    }

    /**
     * Builds each started activity in turn (startActivity chains such as splash -> main), as Android
     * would: only one that the manifest declares, a singleTask one already in the stack comes back
     * with onNewIntent, and a screen that finishes itself leaves the one below it on top.
     */
    private void follow(Intent intent) throws Exception {
        for (int hop = 0; hop < 20; hop++) {
            if (intent != null) start(intent);
            else if (stack.stream().noneMatch(c -> c.get().isFinishing())) return;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!stack.get(i).get().isFinishing()) continue;
                boolean top = i == stack.size() - 1;
                close(stack.remove(i), top);
            }
            current = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
            settle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private void start(Intent intent) {
        android.content.pm.ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (ri == null) {
            System.out.println(intent.getComponent() != null ? "not declared in the manifest: " + intent.getComponent().getClassName()
                    : "no activity of the build answers " + intent);
            return;
        }
        String name = ri.activityInfo.name;
        for (int i = stack.size() - 1; i >= 0 && ri.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK; i--) {
            if (!stack.get(i).get().getClass().getName().equals(name)) continue;
            while (stack.size() > i + 1) close(stack.remove(stack.size() - 1), false);
            show(stack.get(i), intent);
            System.out.println("back to " + name + " (singleTask: the screens above it closed, onNewIntent)");
            return;
        }
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null && !below.get().isFinishing()) {
                below.pause().stop();
                stopped.add(below.get());
            }
            stack.add(c.setup());
            System.out.println("started " + name);
        } catch (Throwable t) {
            System.out.println("could not start " + name + ": " + t);
        }
    }

    /** Ends a screen that left the stack; when it was on top, the one below it shows again. */
    private void close(ActivityController<? extends Activity> c, boolean top) {
        ActivityController<? extends Activity> below = top && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
        System.out.println("closed " + c.get().getClass().getName() + (below != null ? ", back to " + below.get().getClass().getName() : ""));
        try {
            boolean running = !stopped.remove(c.get());
            if (running) c.pause();
            if (below != null) show(below, null);
            if (running) c.stop();
            c.destroy();
        } catch (Throwable t) {
            System.out.println("could not close " + c.get().getClass().getName() + ": " + t);
        }
    }

    /** Brings a screen of the stack to the top again, handing it a new intent if there is one. */
    private void show(ActivityController<? extends Activity> c, Intent newIntent) {
        if (stopped.remove(c.get())) c.restart();
        else c.pause();
        if (newIntent != null) c.newIntent(newIntent);
        c.resume();
    }

    private View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        if (id == 0) return null;
        Dialog d = topDialog();
        View v = d != null ? d.findViewById(id) : null;
        return v != null ? v : current.findViewById(id);
    }

    private View rootView() {
        Dialog d = topDialog();
        return d != null ? d.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** The dialog on top of the current screen: the last shown one of it that still shows (a pop-up over a prompt, then the prompt). */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            android.content.Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (c == current || !(c instanceof Activity))) return d;
        }
        return null;
    }

    /** What a tap on the first shown TextView whose text is [text] reaches (a step may name a tab or button by its words). */
    private static View byText(View root, String text) {
        // "text#2" names the second such text (a tab that repeats the screen's title).
        int hash = text.matches(".+#\\d+") ? text.lastIndexOf('#') : text.length();
        int skip = hash < text.length() ? Integer.parseInt(text.substring(hash + 1)) - 1 : 0;
        String shown = text.substring(0, hash);
        return ViewTree.tapTargets(root, shown).stream().filter(View::isClickable).skip(skip).findFirst().orElse(null);
    }

    /** The largest shown view under [v] that can scroll further down, or null. */
    private static View scrollable(View v) {
        View best = v.isShown() && v.canScrollVertically(1) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = scrollable(((ViewGroup) v).getChildAt(i));
            if (c != null && (best == null || c.getWidth() * c.getHeight() > best.getWidth() * best.getHeight())) best = c;
        }
        return best;
    }

    private void report(String what) throws Exception {
        // Robolectric runs a view animation on its clock, not in the frames that draw it, so a view
        // removed as its animation ends (the slide-in card) stays among the window's disappearing
        // children, drawn where it stood; a device's next frame drops it.
        ((ViewGroup) current.getWindow().getDecorView()).clearDisappearingChildren();
        View root = rootView();
        System.out.println("after " + what + ", visible texts of " + current.getClass().getSimpleName()
                + (root != current.getWindow().getDecorView() ? " (dialog on top)" : "")
                + (current.isFinishing() ? " (finishing)" : "") + ":");
        printTexts(root);
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File(System.getProperty("shots.dir", "shots"), "launch-" + (shot++) + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + f + " (" + b.getWidth() + "x" + b.getHeight() + ")");
    }

    /** Lets main-looper work and background hops (a server round trip) finish: up to 3 s, less once
     *  the screen has started the next one. */
    void settle() throws InterruptedException {
        for (int i = 0; i < 300 && (i < 20 || current == null || shadowOf(current).peekNextStartedActivity() == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static void printTexts(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
            System.out.println("  " + v.getClass().getSimpleName() + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
