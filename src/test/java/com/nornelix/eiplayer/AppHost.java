package com.nornelix.eiplayer;

import static android.content.Context.WINDOW_SERVICE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelix.eiplayer.stub.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Robolectric as the app's host: starts the app from the manifest's launcher intent, as Android
 * does, and starts every activity that the app asks for in turn.
 */
public final class AppHost {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private static BackendServer backend;

    /**
     * The backend stand-in, started once per JVM on a free loopback port; the setting
     * eiplayer.backend points the app at it.
     */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("eiplayer.backend", backend.url());
        }
        return backend;
    }

    /** Starts the app; unless eiplayer.backend names a backend, the stand-in serves it. */
    public static AppHost launch() {
        if (System.getProperty("eiplayer.backend") == null) backend();
        Application app = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID (CommonInterceptor sends it); Robolectric has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        AppHost host = new AppHost();
        host.start(main);
        host.settle(300);
        return host;
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            controllers.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and starts the activities asked for, for about the given time. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        idle();
    }

    /** Settles until the condition holds; false when it still fails after the timeout. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            sleep(20);
        }
        idle();
        return condition.getAsBoolean();
    }

    private void idle() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            destroyFinished();
            if (next == null) break;
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else {
                outside.add(next);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Destroys the activities that have finished, as Android does once they leave the screen. */
    private void destroyFinished() {
        for (int i = 0; i < controllers.size(); i++) {
            Activity a = controllers.get(i).get();
            if (a.isFinishing() && !a.isDestroyed()) controllers.get(i).close();
        }
    }

    /** Closes every activity still open (pause, stop, destroy), as when the app's process ends. */
    public void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) controllers.get(i).close();
        }
        idle();
    }

    /** Intents that leave the app (browser, pickers): recorded, not started. */
    public final List<Intent> outside = new ArrayList<>();

    /** The activity on top: the last one started that has not finished. */
    public Activity top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** Recreates the open activity of the type, as Android does on a rotation, and returns the new one. */
    public <T extends Activity> T recreate(Class<T> type) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (type.isInstance(c.get()) && !c.get().isDestroyed()) {
                c.recreate();
                settle(0);
                return type.cast(c.get());
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T find(Class<T> type) {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (type.isInstance(a) && !a.isDestroyed()) return (T) a;
        }
        return null;
    }

    /** What is on screen: the resumed activity, the dialogs that show, and their visible texts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = top();
        out.append("activity: ").append(a == null ? "none" : a.getClass().getSimpleName()).append('\n');
        if (a != null) texts(a.getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null) continue;
            out.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
            texts(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** Texts of the toasts shown so far: CommonUtils' overlay toasts, then the last system toast. */
    public List<String> toasts() {
        List<String> out = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            TextView text = v.getClass().getName().endsWith("DecorView") ? null : v.findViewById(R.id.text);
            if (text != null) out.add(text.getText().toString());
        }
        if (ShadowToast.getTextOfLatestToast() != null) out.add(ShadowToast.getTextOfLatestToast());
        return out;
    }

    /**
     * Lays a shown dialog out over the whole display with the keyboard closed, as its first layout
     * pass does, and returns the bottom margin that its layout listener then gives the view id. (The
     * looper is not idled for this: those listeners ask for a new layout on every frame.)
     */
    public static int bottomMarginLaidOut(Dialog dialog, int id) {
        DisplayMetrics display = dialog.getContext().getResources().getDisplayMetrics();
        View root = dialog.getWindow().getDecorView();
        root.measure(MeasureSpec.makeMeasureSpec(display.widthPixels, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(display.heightPixels, MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        View view = dialog.findViewById(id);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
                out.append("  ").append(id).append(text).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
