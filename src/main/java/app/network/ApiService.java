/*
 * Declares three GET calls whose whole address comes from the url argument; two return the body as
 * a String, and the streamed one returns raw bytes without buffering them.
 */
package app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    public abstract Call<String> getText(@Url String url);

    @GET
    public abstract Call<String> getData(@Url String url);

    @GET
    @Streaming
    public abstract Call<ResponseBody> downloadFile(@Url String url);
}
