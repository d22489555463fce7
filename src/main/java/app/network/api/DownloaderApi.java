/*
 * Declares the HTTP endpoints as Retrofit methods, each returning an RxJava Observable of a
 * Gson-converted body. Every method takes its target through @Url, so the caller's string is
 * resolved against the Retrofit base URL, and an absolute URL replaces that base entirely.
 */
package app.network.api;

import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.FullDetailModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.StoryModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TiktokModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.TwitterResponse;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DownloaderApi {

    /**
     * Sends tweetId as the form field "id" in a URL-encoded POST body.
     */
    @POST
    @FormUrlEncoded
    Observable<TwitterResponse> postTwitterResponse(@Url String endUrl, @Field("id") String tweetId);

    /**
     * Returns the raw JsonObject rather than a model class; the cookie and user agent are supplied
     * per call as headers.
     */
    @GET
    Observable<JsonObject> fetchProfile(@Url String endUrl, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<StoryModel> fetchStory(@Url String endUrl, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    /**
     * The video URL is appended to endUrl as the "url" query parameter.
     */
    @GET
    Observable<TiktokModel> fetchTiktok(@Url String endUrl, @Query("url") String videoUrl);

    @GET
    Observable<FullDetailModel> fetchFullDetail(@Url String endUrl, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

}
