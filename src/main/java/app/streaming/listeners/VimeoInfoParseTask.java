package app.streaming.listeners;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Search;

import app.ads.AdManagerHelper;
import app.base.model.VimeoVideoInfo;
import f.a.a.g_2;
import f.g.e.Gson;
import f.o.a.a.d.Callback;
import i.Call;
import i.Response;

import java.util.Objects;

/**
 * Fetch callback that parses a Vimeo info response and shows a loading dialog while the URL is
 * parsed.
 */
public class VimeoInfoParseTask extends Callback {

    public final Streaming_Activity_Search activity;
    public final g_2 progressDialog;

    public VimeoInfoParseTask(Streaming_Activity_Search activity) {
        this.activity = activity;
        g_2.a builder = new g_2.a( activity );
        builder.b_3 = activity.getText( R.string.loading );
        builder.k = builder.a_4.getText( R.string.parsing_url );
        builder.A = true;
        // The dialog is not cancelable, so it stays up until onResponse or onError dismisses it.
        builder.B = -2;
        builder.F = false;
        progressDialog = builder.a();
    }

    @Override
    public void onResponse(Object response, int id) {
        VimeoVideoInfo vimeoVideoInfo = (VimeoVideoInfo) response;
        String message = "vimeoVideoInfo::::::::::" + vimeoVideoInfo;
        progressDialog.dismiss();
        Objects.requireNonNull( vimeoVideoInfo );
        // Throws NullPointerException after dismissing the dialog, so every successful response
        // ends in an exception.
        throw null;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String message = "parseNetworkResponse::::::::::" + response;
        // Reads the response body into VimeoVideoInfo with Gson; a body that does not match that
        // type raises an exception.
        return (VimeoVideoInfo) new Gson().fromJson( response.body.string(), VimeoVideoInfo.class );
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Shows a toast and then dismisses the dialog, so a failed fetch never leaves it open.
        AdManagerHelper.showToast( activity.context, "The video address not found. It will be fixed later" );
        progressDialog.dismiss();
        String message = "onError::::::::::" + e;
    }
}
