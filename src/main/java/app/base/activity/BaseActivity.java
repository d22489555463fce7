package app.base.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Base;

/**
 * Base activity that extends Streaming_Activity_Base
 */
public abstract class BaseActivity extends Streaming_Activity_Base {

    /**
     * Called during onCreate before super.onCreate
     */
    public void preCreate() {}

    /**
     * Called last in onCreate, after initLayout
     */
    public void afterLayout() {}

    /**
     * The order is fixed: preCreate runs before the platform onCreate, then initViews, initLayout
     * and afterLayout run in that sequence after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        preCreate();
        super.onCreate(savedInstanceState);
        initViews();
        initLayout();
        afterLayout();
    }

    /**
     * Called in onCreate right after super.onCreate
     */
    public abstract void initViews();

    /**
     * Called in onCreate after initViews
     */
    public abstract void initLayout();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left entirely to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
