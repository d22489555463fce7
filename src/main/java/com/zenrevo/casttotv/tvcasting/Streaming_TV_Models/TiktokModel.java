package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models;

/** The TikTok lookup's answer: responsecode "200" and data.mainvideo, the video's link. */
public class TiktokModel {
    /**
     * A string, so it is compared with "200", not with the number 200.
     */
    private String responsecode;
    private Data data;

    public String getResponsecode() {
        return responsecode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The video's link, read only when responsecode is "200".
         */
        private String mainvideo;

        public String getMainvideo() {
            return mainvideo;
        }
    }
}
