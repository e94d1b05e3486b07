/*
 * Stand-in for the device that hosts the app: Robolectric creates the activities the app starts,
 * as Android would, and this class passes on what a user does (taps, drags, typed text, the
 * keyboard's action key, Back, answers to permission requests and to other apps, opening the app
 * again after its process ended) and what the user sees (texts and described images with their
 * bounds, toasts, screenshots). The start (Start) and the screen tests use it.
 */
package com.zs.jianzhi.host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zs.jianzhi.Activity_Main;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.com_http.UrlUtils;
import com.zs.jianzhi.module_permissions.RolePermissions;
import com.zs.jianzhi.stubserver.StubServer;
import com.zs.jianzhi.utils.SharedPerfencensUtils;
import com.zs.jianzhi.utils.Tools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a device would: start and finish keep a stack of activity
 * controllers, with a parallel list of the requests that started them, and starting one pauses and
 * stops the one below. settle advances the main looper in 50 ms steps. After each step, follow
 * turns what the app recorded into stack changes, requests to other apps or pending permission
 * dialogs, and it collects toast texts. Unlike Android, each 50 ms of looper time waits only 15 ms
 * of real time.
 */
public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    private int toastsSeen;

    /** Starts the stub server once and points the app at it, before the first request. */
    public static StubServer server() {
        try {
            StubServer server = StubServer.shared();
            UrlUtils.IP = server.url();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher of the device does. */
    public Activity launch() {
        server();
        // a new process starts with a fresh click throttle; Robolectric keeps singletons between tests
        Tools.getInstance().lastClick = 0;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent, null);
    }

    /** Ends every screen of the app, as the system does when the app's process ends, and starts the launcher activity again; what the app stored stays. */
    public Activity relaunch() {
        // Only the click throttle in launch and the role permission map below are reset, so every
        // other static field of the app keeps its value, unlike a new process on Android, which
        // starts with all of them unset.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        for (ActivityController<? extends Activity> controller : stack) controller.destroy();
        stack.clear();
        requests.clear();
        outside.clear();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // a new process holds no role permissions until the app loads them again
        ReflectionHelpers.setField(RolePermissions.getInstance(), "rolePermissionMap", null);
        return launch();
    }

    /** Launches the app with consent already given and logs in by password on the login screen, as a user does; returns the main screen. */
    public Activity login(String phone, String password) {
        SharedPerfencensUtils.getInstance().putBoolean("privacy", true);
        launch();
        waitFor(() -> find("loginBtn") != null);
        type("phone_et", phone);
        type("passwor_et", password);
        tap("loginBtn");
        waitFor(() -> current() instanceof Activity_Main);
        settle(1000);
        return current();
    }

    /** Starts one activity of the app with the given intent. */
    public Activity start(Intent intent, ShadowActivity.IntentForResult request) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            requests.add(request);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top, or null when the app has closed all its screens. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the app run for the given time: its main looper, its network threads, the screens it opens and closes. */
    public void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            long real = System.currentTimeMillis();
            sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // the device's wall clock keeps pace with the looper's; Tools' click throttle reads the wall clock
            Tools.getInstance().lastClick -= Math.max(0, 50 - (System.currentTimeMillis() - real));
            follow();
            // a toast that is shown again with another text is read at once, before it changes
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsSeen < shown.size(); toastsSeen++) {
                toasts.add(ReflectionHelpers.getField(Shadow.extract(shown.get(toastsSeen)), "text"));
            }
        }
    }

    /** The texts of the toasts shown since the last call. */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>(toasts);
        toasts.clear();
        return texts;
    }

    /** Runs the app until the condition holds (at most 10 s of the app's time). */
    public void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) settle(50);
        if (!condition.getAsBoolean()) throw new AssertionError("timed out on " + describe());
    }

    private void follow() {
        for (boolean moved = true; moved; ) {
            moved = false;
            Activity top = current();
            if (top == null) return;
            // Robolectric records each start twice, with and without its request code
            ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Intent next = forResult != null ? forResult.intent : plain;
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(top.getPackageName())) {
                start(next, forResult != null && forResult.requestCode >= 0 ? forResult : null);
                moved = true;
                continue;
            }
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the system's permission dialog: asking() shows it, answerPermissions answers it
                moved = true;
                continue;
            }
            if (next != null) {
                // another app's screen (camera, album, settings): kept for answerOutside
                outside.add(forResult != null ? forResult : new ShadowActivity.IntentForResult(next, -1, null));
                moved = true;
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    finish(i);
                    moved = true;
                    break;
                }
            }
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        ShadowActivity.IntentForResult request = requests.remove(index);
        boolean wasTop = index == stack.size();
        if (wasTop) controller.pause().stop();
        controller.destroy();
        if (wasTop && !stack.isEmpty()) {
            Activity back = current();
            // The result reaches only a BaseActivity, through its onActivityResult directly, so
            // fragments get none. It also comes before the restart, while the activity is still
            // stopped, whereas Android delivers it after onStart and just before onResume.
            if (request != null && back instanceof BaseActivity) {
                ShadowActivity finished = shadowOf(controller.get());
                ((BaseActivity) back).onActivityResult(request.requestCode, finished.getResultCode(), finished.getResultIntent());
            }
            stack.get(stack.size() - 1).restart().start().resume();
        }
    }

    /** The last intent the app sent to another app (camera, album, settings), or null. */
    public Intent outside() {
        return outside.isEmpty() ? null : outside.get(outside.size() - 1).intent;
    }

    /** The request to another app (camera, gallery) that the app waits on for an answer, or null. */
    private ShadowActivity.IntentForResult waiting() {
        for (int i = outside.size() - 1; i >= 0; i--) {
            if (outside.get(i).requestCode >= 0) return outside.get(i);
        }
        return null;
    }

    /**
     * The actions of the other apps' screens that the app waits on, and of those it opened without
     * waiting for an answer (settings) since the last call: these the user leaves at once.
     */
    public List<String> opens() {
        List<String> actions = new ArrayList<>();
        for (ShadowActivity.IntentForResult request : new ArrayList<>(outside)) {
            actions.add(request.intent.getAction());
            if (request.requestCode < 0) outside.remove(request);
        }
        return actions;
    }

    /** Answers the app's last request that waits on another app, as that app does when it closes. */
    public void answerOutside(int resultCode, Intent data) {
        ShadowActivity.IntentForResult request = waiting();
        if (request == null) throw new AssertionError("no other app's screen waits for an answer");
        outside.remove(request);
        ((BaseActivity) current()).onActivityResult(request.requestCode, resultCode, data);
        settle(600);
    }

    /** Answers the waiting camera or gallery with an image file: the camera writes it to the app's EXTRA_OUTPUT, the gallery gives its URI. */
    public void answerPhoto(File image) throws IOException {
        ShadowActivity.IntentForResult request = waiting();
        if (request != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = current().getContentResolver().openOutputStream(output)) {
                Files.copy(image.toPath(), out);
            }
            answerOutside(Activity.RESULT_OK, null);
        } else {
            answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        }
    }

    /** The top screen's permission request that the user has not answered yet, or null. */
    private ShadowActivity.PermissionsRequest pending() {
        Activity top = current();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        return request == null || answered.contains(request) ? null : request;
    }

    /** The permissions that the top screen asks for and the user has not answered yet, or null. */
    public String[] asking() {
        ShadowActivity.PermissionsRequest request = pending();
        return request == null ? null : request.requestedPermissions;
    }

    /** Answers the app's last permission request as the system does after the user's choice. */
    public void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = pending();
        if (request == null) throw new AssertionError("no permission request waits for an answer");
        Activity top = current();
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer, while the dialog on Android lets
        // the user grant some and deny others.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(top.getApplication()).grantPermissions(request.requestedPermissions);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        settle(600);
    }

    /** The Back key, as the user presses it: it goes to the top window, another app's screen that the app waits on, a dialog or the screen. */
    public void back() {
        if (waiting() != null) {
            answerOutside(Activity.RESULT_CANCELED, null);
            return;
        }
        List<View> roots = windows();
        View top = roots.get(roots.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(300);
    }

    /** The windows on screen, bottom first: the top activity, then its dialogs and popups. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = current();
        if (top == null) return roots;
        roots.add(top.getWindow().getDecorView());
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(Host.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        for (View v : views) {
            boolean activity = ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (!activity && v.isShown() && v.getWidth() > 0 && owner(v.getContext()) == top) roots.add(v);
        }
        return roots;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Finds the shown view whose text or image description contains the given text, or whose id is named so; dialogs first. */
    public View find(String textOrId) {
        return find(textOrId, false);
    }

    /** As find; with fields, only a field whose shown text or hint contains the text. */
    private View find(String textOrId, boolean fields) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), textOrId, fields);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String key, boolean fields) {
        if (!view.isShown()) return null;
        if (view.getId() != View.NO_ID && view.getId() > 0 && !fields) {
            try {
                if (key.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key, fields);
                if (found != null) return found;
            }
        }
        if (view instanceof TextView && view instanceof EditText == fields && shown((TextView) view).toString().contains(key)) return view;
        CharSequence description = view.getContentDescription();
        if (view instanceof ImageView && !fields && description != null && description.toString().contains(key)) return view;
        return null;
    }

    /** What a text view shows: its text, or its hint when the text is empty. */
    private static CharSequence shown(TextView view) {
        return view.getText().length() > 0 || view.getHint() == null ? view.getText() : view.getHint();
    }

    /** The middle of the part of the view that is on screen, in its window; fails when no part of it is. */
    private static float[] middle(View view, String key) {
        Rect r = new Rect();
        if (!view.getGlobalVisibleRect(r)) throw new AssertionError(key + " is not on screen");
        return new float[]{r.exactCenterX(), r.exactCenterY()};
    }

    /** The text of the shown view found by id name (or text). */
    public String text(String textOrId) {
        View view = find(textOrId);
        if (!(view instanceof TextView)) throw new AssertionError("no text " + textOrId + " on " + describe());
        return ((TextView) view).getText().toString();
    }

    /** Taps the view found by text or id name at the middle of its part on screen (or at the text itself inside a longer text), as a finger would. */
    public void tap(String textOrId) {
        View view = find(textOrId);
        if (view == null) throw new AssertionError("nothing shown named " + textOrId + " on " + describe());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float[] point = middle(view, textOrId);
        float x = point[0];
        float y = point[1];
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            int offset = tv.getText().toString().indexOf(textOrId);
            Layout layout = tv.getLayout();
            if (offset >= 0 && layout != null && tv.getText().length() > textOrId.length()) {
                int middle = offset + textOrId.length() / 2;
                int line = layout.getLineForOffset(middle);
                x = at[0] + tv.getTotalPaddingLeft() - tv.getScrollX() + layout.getPrimaryHorizontal(middle);
                y = at[1] + tv.getTotalPaddingTop() - tv.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
            }
        }
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle(600);
    }

    /** Drags a finger from the middle of the view found by text or id name by dy dp (down when positive), as a pull does. */
    public void swipe(String textOrId, int dyDp) {
        swipe(textOrId, 0, dyDp);
    }

    /** Drags a finger from the middle of the view's part on screen by dx, dy dp (right and down when positive). */
    public void swipe(String textOrId, int dxDp, int dyDp) {
        View view = find(textOrId);
        if (view == null) throw new AssertionError("nothing shown named " + textOrId + " on " + describe());
        float[] point = middle(view, textOrId);
        float x = point[0];
        float y = point[1];
        float dx = dxDp * view.getResources().getDisplayMetrics().density;
        float dy = dyDp * view.getResources().getDisplayMetrics().density;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        // the finger rests before it lifts, so the page does not fling on
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 620, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle(1000);
    }

    /** Types into the field found by id name, or by the text that it shows, as the keyboard would: focus, then the text. */
    public void type(String idOrText, String text) {
        EditText field = field(idOrText);
        field.requestFocus();
        // The whole text replaces the old one in a single change, whereas a device keyboard
        // commits text through the input connection, often a character at a time, so text watchers
        // see one change here instead of many.
        field.setText(text);
        field.setSelection(field.getText().length());
        settle(300);
    }

    /** The keyboard's action key (search, done, next) on the field found by id name or shown text. */
    public void enter(String idOrText) {
        EditText field = field(idOrText);
        EditorInfo keyboard = new EditorInfo();
        field.onCreateInputConnection(keyboard);
        field.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        settle(600);
    }

    private EditText field(String idOrText) {
        View view = find(idOrText);
        if (!(view instanceof EditText)) view = find(idOrText, true);
        if (view == null) throw new AssertionError("no field " + idOrText + " on " + describe());
        return (EditText) view;
    }

    /** Every text shown, with its bounds on screen, one per line. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        out.append("[");
        for (ActivityController<? extends Activity> c : stack) out.append(c.get().getClass().getSimpleName()).append(c == stack.get(stack.size() - 1) ? "" : " > ");
        out.append("]\n");
        for (View root : windows()) texts(root, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        CharSequence text = view instanceof TextView ? shown((TextView) view)
                : view instanceof ImageView ? view.getContentDescription() : null;
        Rect r = new Rect();
        if (text != null && text.length() > 0 && view.getGlobalVisibleRect(r)) {
            String name = "";
            try {
                if (view.getId() > 0) name = view.getResources().getResourceEntryName(view.getId()) + " ";
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
            out.append("  ").append(name).append(r.toShortString()).append(' ')
                    .append(text.toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    /** Draws what is on screen, the activity and the windows above it, into a PNG file. */
    public void screenshot(File file) {
        List<View> roots = windows();
        if (roots.isEmpty()) return;
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            // a window is placed by its gravity, as the window manager of a device does
            int gravity = ((WindowManager.LayoutParams) root.getLayoutParams()).gravity;
            // Only the gravity places a window; the x and y offsets in its layout params are
            // ignored, unlike the window manager on Android, which adds them.
            int x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0 : (screen.widthPixels - root.getWidth()) / 2;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? screen.heightPixels - root.getHeight()
                    : (screen.heightPixels - root.getHeight()) / 2;
            if (root != roots.get(0)) {
                // Every window above the activity dims what lies below it by this fixed amount,
                // while Android dims only behind windows that set FLAG_DIM_BEHIND, and by their
                // own dimAmount.
                canvas.drawColor(Color.argb(90, 0, 0, 0));
            } else {
                x = 0;
                y = 0;
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
