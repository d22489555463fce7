/*
 * Adds portrait locking and registration in the shared ActivityStack list to the create sequence
 * of BaseActivity. preCreate runs before the platform onCreate and caches this activity and the
 * screen height held by the application singleton. Each tracked instance is added to
 * ActivityStack.instance.activities in onCreate and removed in onDestroy. finish, startActivity
 * and startActivityForResult forward to finishBase, launchBase and launchBaseForResult, which call
 * the superclass versions directly.
 */
package app.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.base.prefs.ActivityStack;
import com.zenrevo.casttotv.tvcasting.Streaming_Application;

/**
 * Base activity with tracking functionality
 */
public abstract class TrackedActivity extends BaseActivity {

    /**
     * Enables activity tracking in default behavior
     */
    public boolean trackEnabled = true;

    public Context activity;
    public int screenHeight;

    @Override
    public void preCreate() {
        activity = this;
        // Streaming_Application.instance must already be set when any subclass is created, because
        // this line reads it before the platform onCreate runs.
        screenHeight = Streaming_Application.instance.screenHeight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // trackEnabled must hold the same value here and in onDestroy; if it changes in between,
        // the list either keeps a finished activity or the remove call finds nothing.
        if (trackEnabled)
            ActivityStack.instance.activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (trackEnabled)
            ActivityStack.instance.activities.remove(this);
    }

    public void finishBase() {
        super.finish();
    }

    public void launchBase(Intent intent) {
        super.startActivity(intent);
    }

    public void launchBaseForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        finishBase();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        launchBase(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        launchBaseForResult(intent, requestCode);
    }
}
