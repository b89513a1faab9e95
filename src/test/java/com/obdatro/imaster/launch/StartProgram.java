package com.obdatro.imaster.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric, the Android host: the manifest's Application is created by
 * Robolectric, then the launcher activity is started and every activity that the app itself starts
 * is followed, up to MainTabActivity. On a first start the launcher asks for the privacy-policy
 * agreement; -Dagree=true clicks its "同意" button, as the user would. With -Dscreen=<activity class> it opens that activity with an
 * Intent; with -Dscreen=<number> it opens that SDK frame id through the app's own frame action.
 * It prints the view tree of the screen it ends on and saves a PNG of it (with a dialog shown over it) in target/screens/.
 *
 * With -Dtab=<n> it then clicks the n-th tab of the main tabs' bottom bar.
 *
 * The stand-ins of the broker's servers (stubs/servers) run beside it, answering from -Ddata=<folder> (default: the
 * example folder stubs/servers/data). -Dscreens=<folder> sets where the PNG goes.
 *
 * Run: mvn test -Dtest=StartProgram [-Dagree=true] [-Dscreen=...] [-Dtab=n] [-Ddata=folder]   (README: "Starting the program")
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartProgram {
    private static final String MAIN_TAB = "com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity";

    @Test
    public void start() throws Exception {
        // The broker's servers: stand-ins answering from the data folder (-Ddata=<folder>, else stubs/servers/data).
        standin.StandIns.start(standin.StandIns.dataFolder());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // A device has an ANDROID_ID, which the link's auth reads; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        // The host starts the manifest's androidx.startup provider, which runs the registered initializers.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        String screen = System.getProperty("screen", "").trim();
        Activity shown;
        if (screen.isEmpty()) {
            shown = followFromLauncher(app);
        } else if (screen.matches("\\d+")) {
            shown = openFrame(app, Integer.parseInt(screen));
        } else {
            // A user reaches every screen from the app's start: the launcher runs first (theme plans, settings ...).
            followFromLauncher(app);
            shown = start(Class.forName(screen).asSubclass(Activity.class), new Intent());
        }
        String tab = System.getProperty("tab", "").trim();
        if (shown != null && !tab.isEmpty()) {
            // Clicks that tab of the main tabs' bottom bar, as the user would.
            ViewGroup bar = shown.findViewById(shown.getResources().getIdentifier("bottomBar", "id", shown.getPackageName()));
            bar.getChildAt(Integer.parseInt(tab)).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        if (shown != null) {
            // Replies of the screen's requests reach the main looper in real time: let them arrive before the report.
            for (int wait = 0; wait < 12; wait++) {
                Thread.sleep(250);
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            }
            report(shown);
        }
    }

    private Activity followFromLauncher(Application app) throws Exception {
        String launcher = launcherActivity();
        if (launcher == null) {
            System.out.println("The manifest names no launcher activity yet.");
            return null;
        }
        Activity current = start(Class.forName(launcher).asSubclass(Activity.class), new Intent(Intent.ACTION_MAIN));
        if (Boolean.getBoolean("agree")) {
            agreeToPrivacyPolicy(current);
        }
        for (int hops = 0; hops < 10 && !MAIN_TAB.equals(current.getClass().getName()); hops++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Replies of background requests reach the main looper in real time: wait for them too.
            for (int wait = 0; next == null && wait < 20; wait++) {
                Thread.sleep(250);
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("-> " + next.getComponent().getClassName());
            current = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        return current;
    }

    /** Clicks the agree button of the privacy-policy dialog that the launcher shows on a first start. */
    private static void agreeToPrivacyPolicy(Activity launcher) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        int agree = launcher.getResources().getIdentifier("btn_confirm", "id", launcher.getPackageName());
        View button = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(agree);
        if (button != null) {
            System.out.println("Agreeing: " + ((TextView) button).getText());
            button.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Opens an SDK frame the way the app does: a goto-frame action handed to HqCoreUtils.gotoAction. */
    private Activity openFrame(Application app, int frameId) throws Exception {
        Activity host = followFromLauncher(app);
        Class<?> action = Class.forName("com.evtanix.app.event.action.EQGotoFrameAction");
        Object gotoFrame = action.getConstructor(int.class, int.class).newInstance(1, frameId);
        Class<?> utils = Class.forName("com.evtanix.util.HqCoreUtils");
        for (java.lang.reflect.Method m : utils.getMethods()) {
            if (m.getName().equals("gotoAction") && m.getParameterCount() == 1) {
                m.invoke(null, gotoFrame);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = host == null ? null : shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        return host;
    }

    private Activity start(Class<? extends Activity> type, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Started " + type.getName());
        return controller.get();
    }

    private static String launcherActivity() throws Exception {
        File manifest = new File("src/main/AndroidManifest.xml");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest);
        String pkg = doc.getDocumentElement().getAttribute("package");
        NodeList activities = doc.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element a = (Element) activities.item(i);
            NodeList categories = a.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    String name = a.getAttribute("android:name");
                    return name.startsWith(".") ? pkg + name : name;
                }
            }
        }
        return null;
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, 0);
        // The topmost dialog still showing: a loading dialog shown and closed after it is the latest, not the one on screen.
        android.app.Dialog dialog = null;
        for (android.app.Dialog shownDialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            dialog = shownDialog.isShowing() ? shownDialog : dialog;
        }
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog shown over it:");
            print(dialog.getWindow().getDecorView(), 1);
        }
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            // the dialog's window over the dimmed screen, sized and placed by its window attributes
            android.view.WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            View decor = dialog.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, attrs.width == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(h, attrs.height == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            int left = (w - decor.getMeasuredWidth()) / 2;
            int vertical = attrs.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            int top = vertical == android.view.Gravity.BOTTOM ? h - decor.getMeasuredHeight()
                    : vertical == android.view.Gravity.TOP ? 0 : (h - decor.getMeasuredHeight()) / 2;
            decor.layout(left, top, left + decor.getMeasuredWidth(), top + decor.getMeasuredHeight());
            canvas.drawColor(android.graphics.Color.argb((int) (255 * attrs.dimAmount), 0, 0, 0));
            canvas.translate(left, top);
            decor.draw(canvas);
        }
        File out = new File(System.getProperty("screens", "target/screens"), activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }

    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) line.append(" (hidden)");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
