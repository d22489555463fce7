package app.network.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.FullDetailModel;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory.StoryModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The Instagram calls of the downloader screens: a post's page data, the signed-in user's stories
 * tray and one user's stories. Each runs on the io scheduler and answers on the main thread.
 */
public class ApiRepository {
    public static ApiRepository instance;
    /** The stories API answers the Instagram app, so its calls name it. */
    private static final String USER_AGENT = "Instagram 123.0.0.21.115 Android (28/9; 420dpi; 1080x2131; samsung; SM-G960F; starlte; samsungexynos9810; en_US; 188791681)";
    private static final String TRAY_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    private static final String USER_STORY_URL = "https://i.instagram.com/api/v1/feed/user/%s/story/";

    /**
     * The context argument is not used. The first call creates the shared instance and later calls
     * return it.
     */
    public static ApiRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ApiRepository();
        }
        return instance;
    }

    public void getPageData(DisposableObserver<JsonObject> observer, String url, String cookie) {
        // Each call subscribes at once. Results and errors reach the observer on the main thread,
        // and the caller disposes it to cancel.
        RetrofitClient.INSTANCE.getApi().fetchProfile(url, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getStories(DisposableObserver<StoryModel> observer, String cookie) {
        RetrofitClient.INSTANCE.getApi().fetchStory(TRAY_URL, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getUserStories(DisposableObserver<FullDetailModel> observer, String reelId, String cookie) {
        // reelId goes into the path unencoded. For example, "123" gives
        // ".../feed/user/123/story/".
        RetrofitClient.INSTANCE.getApi().fetchFullDetail(String.format(USER_STORY_URL, reelId), cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
