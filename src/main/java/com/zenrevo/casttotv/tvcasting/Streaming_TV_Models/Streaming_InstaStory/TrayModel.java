/*
 * Gson fills the nested user by field name. pk is a long, and it is 0 when the key is missing.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_InstaStory;

/** One user in the stories tray. */
public class TrayModel {
    private User user;

    public User getUser() {
        return user;
    }

    public static class User {
        private long pk;
        private String full_name;
        private String profile_pic_url;

        public long getPk() {
            return pk;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getProfile_pic_url() {
            return profile_pic_url;
        }
    }
}
