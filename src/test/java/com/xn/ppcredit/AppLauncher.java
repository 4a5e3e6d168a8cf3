package com.xn.ppcredit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app the way Android does, on Robolectric, against the stand-in server.
 * Builds SplashActivity from the manifest, follows each activity it starts, prints each screen's
 * visible text (dialogs included) and saves its picture under target/screens. It grants the
 * permissions the app asks for, and taps the views named in -Dtaps=id1,id2,... in order on whatever
 * screen or dialog is showing.
 *
 * Run with: mvn -q test -Dtest=AppLauncher [-Dtaps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private final List<Activity> stack = new ArrayList<>();
    private int shots;

    @Test
    public void start() throws Exception {
        StubServerProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        ShadowApplication shadowApp = shadowOf(app);
        if (info.requestedPermissions != null) shadowApp.grantPermissions(info.requestedPermissions);

        // The launcher activity, as the manifest names it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        String taps = System.getProperty("taps", "");
        for (String name : taps.split(",")) {
            if (name.trim().isEmpty()) continue;
            tap(app, name.trim());
        }
    }

    private void open(Activity activity) throws Exception {
        stack.add(activity);
        settle();
    }

    /**
     * Runs the main looper while the app's requests come back, then follows what it started, or
     * shows the screen if it started nothing.
     */
    private void settle() throws Exception {
        long until = System.currentTimeMillis() + Long.getLong("settle", 3000L);
        while (System.currentTimeMillis() < until) {
            // The app's clock moves with the real one, so delayed steps (Welcome's 1.5 s) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        Intent next = null;
        for (int i = stack.size() - 1; i >= 0 && next == null; i--) {
            next = shadowOf(stack.get(i)).getNextStartedActivity();
        }
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!stack.isEmpty() && stack.get(stack.size() - 1).isFinishing()) {
            System.out.println("== " + stack.remove(stack.size() - 1).getClass().getSimpleName() + " finished");
        }
        if (next != null && next.getComponent() != null) {
            launch(next);
        } else {
            if (next != null) System.out.println("== started (outside the app) " + next);
            show();
        }
    }

    private void launch(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("== " + name + " is not in the build yet: the start stops here");
            return;
        }
        System.out.println("== started " + name);
        open(Robolectric.buildActivity(cls, intent).setup().get());
    }

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) roots.add(stack.get(stack.size() - 1).getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) roots.add(popup.getContentView().getRootView());
        return roots;
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== no screen is showing");
            return;
        }
        String screen = stack.get(stack.size() - 1).getClass().getSimpleName();
        for (View root : windows()) {
            String name = screen + (root == stack.get(stack.size() - 1).getWindow().getDecorView() ? "" : "-window");
            File png = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
            System.out.println("== " + name + "  (" + png + ")");
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            for (String t : texts) System.out.println("   " + t);
            save(root, png);
        }
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || (v.isLaidOut() && v.getHeight() == 0)) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void save(View root, File png) throws Exception {
        int w = root.getWidth(), h = root.getHeight();
        if (w <= 0 || h <= 0) {
            w = root.getResources().getDisplayMetrics().widthPixels;
            h = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, w, root.getMeasuredHeight());
            h = Math.max(1, root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void tap(Application app, String name) throws Exception {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        View target = null;
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && target == null; i--) {
            View found = id == 0 ? null : roots.get(i).findViewById(id);
            if (found != null && found.isShown()) target = found;
        }
        if (target == null) {
            System.out.println("== tap " + name + ": no such view showing");
            return;
        }
        System.out.println("== tap " + name);
        target.performClick();
        settle();
    }
}
