package app.network.api;

import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.FullDetailModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.StoryModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TiktokModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TwitterResponse;

import f.g.e.q;

import m.n0.i_2;
import m.n0.o;
import m.n0.t;
import m.n0.y;

/**
 * Endpoints take their full URL per call; the base URL is only a default.
 */
public interface InstagramApi {

    @o
    @m.n0.e_2
    g.a.d_2<TwitterResponse> postTwitterResponse(@y String endUrl, @m.n0.c("id") String stringId);

    /**
     * The session cookie and user agent are sent as headers on each call.
     */
    @m.n0.f_2
    g.a.d_2<q> fetchProfile(@y String endUrl, @i_2("Cookie") String sessionId, @i_2("User-Agent") String userAgent);

    @m.n0.f_2
    g.a.d_2<StoryModel> fetchStory(@y String endUrl, @i_2("Cookie") String sessionId, @i_2("User-Agent") String userAgent);

    /**
     * The target video URL goes in as the "url" query parameter.
     */
    @m.n0.f_2
    g.a.d_2<TiktokModel> fetchTiktok(@y String endUrl, @t("url") String vidUrl);

    @m.n0.f_2
    g.a.d_2<FullDetailModel> fetchFullDetail(@y String endUrl, @i_2("Cookie") String sessionId, @i_2("User-Agent") String userAgent);

}
