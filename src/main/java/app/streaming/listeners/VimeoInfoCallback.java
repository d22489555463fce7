/*
 * Handles the HTTP reply for a Vimeo video's info. The body is parsed with Gson into
 * VimeoVideoInfo. Each progressive file's quality and URL are gathered and passed, with the video
 * title, to an enabled SearchResultCallback. It also owns a progress dialog that cannot be
 * canceled, which is built in the constructor and dismissed on both success and error.
 */
package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Search;

import app.ads.MediaUtils;
import app.base.model.VimeoVideoInfo;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;
import okhttp3.Call;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Objects;

public class VimeoInfoCallback extends Callback {

    public final Streaming_Activity_Search activity;
    public final MaterialDialog progressDialog;

    public VimeoInfoCallback(Streaming_Activity_Search activity) {
        this.activity = activity;
        MaterialDialog.Builder builder = new MaterialDialog.Builder( activity );
        builder.title( activity.getText( R.string.loading ) );
        builder.content( builder.getContext().getText( R.string.parsing_url ) );
        builder.progress( true, 0 );
        builder.cancelable( false );
        // build() only creates the dialog; it appears only if the caller shows it.
        progressDialog = builder.build();
    }

    @Override
    public void onResponse(Object response, int id) {
        VimeoVideoInfo vimeoVideoInfo = (VimeoVideoInfo) response;
        progressDialog.dismiss();
        // A null parse result becomes a NullPointerException here, after the dialog has already
        // been dismissed.
        Objects.requireNonNull( vimeoVideoInfo );
        // Each progressive file becomes a quality entry on the search screen, as Dailymotion's do.
        HashMap<String, String> qualities = new HashMap<>();
        for (VimeoVideoInfo.Progressive file : vimeoVideoInfo.request.files.progressive) {
            // Files that share a quality label overwrite each other, so the last one listed wins.
            // For example, two 720p files leave a single 720p link.
            qualities.put( file.quality, file.url );
        }
        new SearchResultCallback( activity, true ).onFetched( qualities, vimeoVideoInfo.video.title, "" );
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        // string() consumes the response body, so the body can be read only once.
        return new Gson().fromJson( response.body().string(), VimeoVideoInfo.class );
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On error, a toast is shown and the dialog closes, and no result reaches the search
        // screen.
        MediaUtils.showToast( activity.context, "The video address not found. It will be fixed later" );
        progressDialog.dismiss();
    }
}
