/*
 * The app's start. Robolectric is the app's host here: this runs the app from the manifest's
 * launcher activity with the stand-ins it needs, doing the host's part only: it starts the
 * activities that the app starts, closes the ones it finishes and hands their results to the
 * screens that asked for them, grants the permissions it asks for, prints each screen (activity,
 * open dialog, visible texts) and saves a picture of it under target/start/. The setting
 * start.files names a folder whose files are put on the phone's storage first. The setting
 * start.walk takes a walk, steps split by ";":
 *   tap:<view id>  type:<view id>=<text>  back  wait:<milliseconds>
 *   pick:<uri>  (the system screen last opened for a result answers OK with that uri)
 *   signin:<url>=<cookie>,<cookie>  (the site sets its cookies and the web page on top finishes)
 *   text:<shown text>  select:<spinner id>=<position>  clip:<text>  notify  send:<activity>=<text>
 * A web page that the app loads reports its load to its client, and each toast is printed.
 * Run: mvn -B -q test -Dtest=AppStart -Dstart.walk="tap:llStart;back"
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.externalstorage.ExternalStorageProvider;
import com.android.providers.media.MediaProvider;
import com.pesonal.adsdk.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import standin.SitesStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppStart.TaskShadow.class, AppStart.PageShadow.class, AppStart.ToastShadow.class})
public class AppStart {
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Request> requests = new HashMap<>();
    private Application app;
    private int screens;
    private int downloads;
    /** The system screen last opened for a result, which a pick: step answers. */
    private Request systemScreen;
    private ShadowActivity.IntentSenderRequest lastSender;

    /** A screen opened for a result: the screen that asked, and its request code. */
    private static final class Request {
        final Activity caller;
        final int code;

        Request(Activity caller, int code) {
            this.caller = caller;
            this.code = code;
        }
    }

    /** As the system does: finishAffinity closes every screen of the app's task. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        @Implementation
        protected void finishAffinity() {
            for (ActivityController<? extends Activity> screen : stack) {
                screen.get().finish();
            }
        }
    }

    /** As the WebView engine does: each page that a WebView loads starts and finishes, told to its client. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        @Implementation
        protected void setWebViewClient(WebViewClient client) {
            super.setWebViewClient(client);
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    /** What the user reads on the screen: each toast that the app shows is printed. */
    @Implements(Toast.class)
    public static class ToastShadow extends ShadowToast {
        @Implementation
        protected void show() {
            super.show();
            System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void start() throws Exception {
        // The native graphics runtime looks up java.nio's buffer classes once, on whichever thread
        // decodes a picture first (a Glide thread, in native code), where running their class
        // initializers can fail with a false stack overflow and abort or hang the JVM; so they are
        // initialized here, on the main thread, before any picture is decoded.
        for (String buffer : new String[]{"Byte", "Char", "Short", "Int", "Long", "Float", "Double"}) {
            Class.forName("java.nio." + buffer + "Buffer");
        }
        deleteAll(new File("target/start"));
        ConfigServer config = new ConfigServer(Paths.get("stubs/config/get_app.json"));
        System.setProperty("adsdk.config.url", config.url());
        app = RuntimeEnvironment.getApplication();
        // The device: a camera with a torch, and media that plays for a minute.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The phone's media and documents providers, and the sites the app calls.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Robolectric.setupContentProvider(ExternalStorageProvider.class, "com.android.externalstorage.documents");
        SitesStandIn.start();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (System.getProperty("start.files") != null) {
            putOnPhone(Paths.get(System.getProperty("start.files")));
        }
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        settle();
        print();
        for (String step : System.getProperty("start.walk", "").split(";")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                take(step);
                settle();
                print();
            }
        }
        config.stop();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent, Request request) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        // As the system does for FLAG_ACTIVITY_CLEAR_TOP: that screen and those above it close.
        for (int i = stack.size() - 1; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i >= 0; i--) {
            if (type.isInstance(stack.get(i).get())) {
                for (int j = i; j < stack.size(); j++) {
                    stack.get(j).get().finish();
                }
                break;
            }
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
        if (request != null) {
            requests.put(screen.get(), request);
        }
        stack.add(screen.setup());
    }

    /**
     * Who asked for the result of a screen just started, and under which code: startActivityForResult
     * gives its code, and an intent sender's screen (a system request) the code it was sent with.
     */
    private Request requestOf(ShadowActivity.IntentForResult started) {
        ShadowActivity.IntentSenderRequest sent = shadowOf(top()).getLastIntentSenderRequest();
        int code = started.requestCode;
        if (code < 0 && sent != null && sent != lastSender
                && shadowOf(((RoboIntentSender) sent.intentSender).getPendingIntent()).getSavedIntent().filterEquals(started.intent)) {
            lastSender = sent;
            code = sent.requestCode;
        }
        return code < 0 ? null : new Request(top(), code);
    }

    /** As the system does: hands a screen's result to the screen that asked for it. */
    private static void answer(Request request, int resultCode, Intent data) {
        if (request != null && !request.caller.isDestroyed()) {
            shadowOf(request.caller).callOnActivityResult(request.code, resultCode, data);
        }
    }

    /** Runs the main looper until nothing more happens for a second: opens and closes screens. */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20000;
        while (System.currentTimeMillis() - quietSince < 1000 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            fetchDownloads();
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            if (started != null) {
                Intent next = started.intent;
                Request request = requestOf(started);
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next, request);
                } else {
                    System.out.println("  system screen: " + next.getAction() + " " + (next.getData() == null ? "" : next.getData()));
                    if (request != null) {
                        systemScreen = request;
                    }
                }
                // Counted from when the screen is up: opening one can take longer than the quiet second.
                quietSince = System.currentTimeMillis();
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    Activity closed = stack.remove(i).pause().stop().destroy().get();
                    Request request = requests.remove(closed);
                    if (wasTop && !stack.isEmpty()) {
                        ActivityController<? extends Activity> below = stack.get(stack.size() - 1).restart().start();
                        answer(request, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                        below.resume();
                    }
                    quietSince = System.currentTimeMillis();
                }
            }
            if (stack.isEmpty()) {
                return;
            }
        }
    }

    /** As the phone's download service does: fetches each new download into its destination. */
    private void fetchDownloads() throws Exception {
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        while (downloads < shadowOf(manager).getRequestCount()) {
            DownloadManager.Request request = shadowOf(manager).getRequest(downloads++);
            File file = new File(shadowOf(request).getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            System.out.println("  downloaded " + file);
        }
    }

    private void take(String step) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        View root = inDialog ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        if (step.equals("back")) {
            if (inDialog) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step.substring(5))));
        } else if (step.startsWith("pick:")) {
            if (systemScreen == null) {
                System.out.println("  no system screen waits for a result");
            }
            answer(systemScreen, Activity.RESULT_OK, new Intent().setData(Uri.parse(step.substring(5)))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
            systemScreen = null;
        } else if (step.startsWith("clip:")) {
            app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("text", step.substring(5)));
        } else if (step.equals("notify")) {
            NotificationManager notifications = app.getSystemService(NotificationManager.class);
            StatusBarNotification[] shown = notifications.getActiveNotifications();
            if (shown.length == 0) {
                System.out.println("  no notification");
            } else {
                StatusBarNotification latest = shown[shown.length - 1];
                latest.getNotification().contentIntent.send();
                if ((latest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    notifications.cancel(latest.getTag(), latest.getId());
                }
            }
        } else if (step.startsWith("send:")) {
            // The share sheet: the app's screen of that name among those that take shared text.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, step.substring(step.indexOf('=') + 1));
            String name = "." + step.substring(5, step.indexOf('='));
            for (ResolveInfo taker : app.getPackageManager().queryIntentActivities(send, 0)) {
                if (taker.activityInfo.name.endsWith(name)) {
                    open(send.setClassName(app, taker.activityInfo.name), null);
                    return;
                }
            }
            System.out.println("  no screen " + name.substring(1) + " takes shared text");
        } else if (step.startsWith("text:")) {
            String text = step.substring(5);
            View view = find(root, shown -> shown.isShown() && shown instanceof TextView && ((TextView) shown).getText().toString().equals(text));
            View row = view;
            while (row != null && row.getParent() instanceof View && !(row.getParent() instanceof AbsListView)) {
                row = (View) row.getParent();
            }
            if (view == null) {
                System.out.println("  nothing shows " + text + " on this screen");
            } else if (row.getParent() instanceof AbsListView) {
                // A row of a list, or a part of one: the list takes the tap as that item's click.
                AbsListView list = (AbsListView) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            } else {
                tap(view);
            }
        } else if (step.startsWith("signin:")) {
            String page = step.substring(7, step.indexOf('='));
            for (String cookie : step.substring(step.indexOf('=') + 1).split(",")) {
                CookieManager.getInstance().setCookie(page, cookie);
            }
            WebView web = (WebView) find(root, view -> view instanceof WebView);
            if (web == null) {
                System.out.println("  no web page on this screen");
            } else {
                shadowOf(web).getWebViewClient().onPageFinished(web, page);
            }
        } else {
            String target = step.substring(step.indexOf(':') + 1);
            String name = target.contains("=") ? target.substring(0, target.indexOf('=')) : target;
            View view = root.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
            if (view == null) {
                System.out.println("  no view " + name + " on this screen");
            } else if (step.startsWith("type:")) {
                ((EditText) view).setText(target.substring(target.indexOf('=') + 1));
            } else if (step.startsWith("select:")) {
                ((Spinner) view).setSelection(Integer.parseInt(target.substring(target.indexOf('=') + 1)));
            } else {
                tap(view);
            }
        }
    }

    /** As a touch does: a view that takes no taps passes it to the row or panel around it. */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private void print() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("= the app has closed");
            return;
        }
        Activity activity = top();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("= " + activity.getClass().getSimpleName() + " " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.clear();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("  dialog " + texts);
        }
        File picture = new File("target/start/" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The phone's files: copies the folder's files onto the shared storage with their paths and
     * times; a top folder that is a public one (Download/, DCIM/, ...) goes where the public
     * folders are, which Robolectric keeps apart from the storage root.
     */
    private static void putOnPhone(Path folder) throws Exception {
        try (Stream<Path> walk = Files.walk(folder)) {
            for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                Path path = folder.relativize(file);
                String top = path.getName(0).toString();
                File target = path.getNameCount() > 1 && Environment.isStandardDirectory(top)
                        ? new File(Environment.getExternalStoragePublicDirectory(top), path.subpath(1, path.getNameCount()).toString())
                        : new File(Environment.getExternalStorageDirectory(), path.toString());
                target.getParentFile().mkdirs();
                Files.copy(file, target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /** The first view, in layout order, that matches. */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
