/*
 * Builds one Retrofit instance with a Gson converter, creates it on the first call and reuses it
 * afterwards, and returns it from both getters; the base address comes from the api_url system
 * property, with a fixed default when that property is unset.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String BASE_URL = System.getProperty("api_url", "https://api.example/api/");
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    // The bot videos are served by the same backend.
    public static Retrofit getClientG() {
        return getClient();
    }
}
