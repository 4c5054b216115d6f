/*
 * Gson model of the bot video reply: an int status and a data list whose items are left untyped,
 * so Gson reads them as maps, lists or primitives.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.pojo.login.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The backend's list of bot videos.
 */
public class MainBoatVideos {

    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private List<Object> data;

    public int getStatus() {
        return status;
    }

    public List<Object> getData() {
        return data;
    }
}
