/*
 * Declares the Retrofit endpoints, each returning an unexecuted Call for the caller to run. Only
 * getLinks uses a fixed relative path against the base URL; the others take a full URL at call
 * time, and getMonitoring adds host and port as query parameters.
 */
package ru.belnevio.launcher.network;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ru.belnevio.launcher.network.models.FilesResponse;
import ru.belnevio.launcher.network.models.Links;
import ru.belnevio.launcher.network.models.Server;
import ru.belnevio.launcher.network.models.ServerInfo;

public interface Api {
    @GET("api_test.json")
    Call<Links> getLinks();

    @GET
    Call<FilesResponse> getFiles(@Url() String url);

    @GET
    Call<ArrayList<Server>> getServers(@Url() String url);

    @GET
    Call<ServerInfo> getMonitoring(@Url() String url,
                                   @Query("host") String host,
                                   @Query("port") Integer port);

}
