/*
 * Gson model of the backend's JSON reply to login, update and user count: a boolean status plus an
 * output object holding the user id and the online user count as text.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.pojo.login;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to login, update and user count.
 */
public class MainLogin {

    @SerializedName("status")
    private boolean status;
    @SerializedName("output")
    private Output output;

    public boolean getStatus() {
        return status;
    }

    public Output getOutput() {
        return output;
    }

    public static class Output {

        /**
         * When the reply has no user_id, Gson leaves this at 0; when it has no output at all,
         * getOutput returns null.
         */
        @SerializedName("user_id")
        private int userId;
        @SerializedName("online_users")
        private String online_users;

        public int getUserId() {
            return userId;
        }

        public String getOnline_users() {
            return online_users;
        }
    }
}
