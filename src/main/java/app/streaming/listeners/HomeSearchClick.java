package app.streaming.listeners;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Home;

/** The search icon of {@link Streaming_Activity_Home}: runs the same search as the keyboard's search action. */
public class HomeSearchClick implements View.OnClickListener {
    public final Streaming_Activity_Home activity;
    public HomeSearchClick(Streaming_Activity_Home activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // A null KeyEvent with IME_ACTION_SEARCH imitates the keyboard action. A new listener is
        // made per click, and its return value is ignored.
        new SearchEditorActionListener(activity).onEditorAction(activity.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
    }
}
