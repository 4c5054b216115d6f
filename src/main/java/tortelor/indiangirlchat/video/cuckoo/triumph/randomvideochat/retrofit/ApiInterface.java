/*
 * Retrofit description of the backend calls, each relative to ApiClient's base address: login and
 * update post form fields, usercount and botvideos are plain GETs, and Gson parses each reply into
 * MainLogin or MainBoatVideos.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.pojo.login.MainLogin;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.pojo.login.video.MainBoatVideos;

public interface ApiInterface {

    /**
     * Login sends the device id, nickname and gender as form fields; update later sends the
     * QuickBlox id as q_id for the same device.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<MainLogin> login(@Field("android_id") String androidId, @Field("name") String name,
                          @Field("gender") int gender);

    @FormUrlEncoded
    @POST("update.php")
    Call<MainLogin> update(@Field("android_id") String androidId, @Field("q_id") int qId,
                           @Field("name") String name);

    @GET("usercount.php")
    Call<MainLogin> getUsercount();

    @GET("botvideos.php")
    Call<MainBoatVideos> getBotVideo();
}
