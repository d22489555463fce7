/*
 * The app's start. Robolectric is the app's host here: this runs the app from the manifest's
 * launcher activity with the stand-ins it needs, doing the host's part only: it starts the
 * activities that the app starts, closes the ones it finishes, grants the permissions it asks for,
 * prints each screen (activity, open dialog, visible texts) and saves a picture of it under
 * target/start/. The setting start.walk takes a walk, steps split by ";":
 *   tap:<view id>  type:<view id>=<text>  back  wait:<milliseconds>
 * Run: mvn -B -q test -Dtest=AppStart -Dstart.walk="tap:llStart;back"
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.SitesStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppStart.TaskShadow.class)
public class AppStart {
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    private int screens;
    private int downloads;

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

    @Test
    public void start() throws Exception {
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
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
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

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper until nothing more happens for a second: opens and closes screens. */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20000;
        while (System.currentTimeMillis() - quietSince < 1000 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            fetchDownloads();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                quietSince = System.currentTimeMillis();
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                } else {
                    System.out.println("  system screen: " + next.getAction() + " " + (next.getData() == null ? "" : next.getData()));
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    quietSince = System.currentTimeMillis();
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().start().resume();
                    }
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

    private void take(String step) {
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
        } else {
            String target = step.substring(step.indexOf(':') + 1);
            String name = target.contains("=") ? target.substring(0, target.indexOf('=')) : target;
            View view = root.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
            if (view == null) {
                System.out.println("  no view " + name + " on this screen");
            } else if (step.startsWith("type:")) {
                ((EditText) view).setText(target.substring(target.indexOf('=') + 1));
            } else {
                view.performClick();
            }
        }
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
