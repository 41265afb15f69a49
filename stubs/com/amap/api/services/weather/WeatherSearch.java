// Stand-in for the AMap search SDK (a vendor service): asks the weather web service
// (restapi.amap.com/v3/weather/weatherInfo, reached like every request through the JVM's proxy)
// for the live weather of the query's city and answers the listener on the main thread with
// code 1000 on success, 1802 when the service can't be reached and 1900 for any other failure.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every search shares one listener and query; each call enqueues its own request and posts its
 * answer to the main looper.
 */
public class WeatherSearch {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    /**
     * setQuery must come first: with no query set, getCity() throws here on the calling thread.
     */
    public void searchWeatherAsyn() {
        HttpUrl url = HttpUrl.get("http://restapi.amap.com/v3/weather/weatherInfo").newBuilder()
                .addQueryParameter("city", query.getCity())
                .addQueryParameter("extensions", "base")
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(null, 1802);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    JsonArray lives = body.getAsJsonArray("lives");
                    if ("1".equals(body.get("status").getAsString()) && lives != null && lives.size() > 0) {
                        answer(new Gson().fromJson(lives.get(0), LocalWeatherLive.class), 1000);
                    } else {
                        answer(null, 1900);
                    }
                } catch (RuntimeException e) {
                    answer(null, 1900);
                }
            }
        });
    }

    private void answer(LocalWeatherLive live, int code) {
        handler.post(() -> {
            if (listener != null) {
                listener.onWeatherLiveSearched(live == null ? null : new LocalWeatherLiveResult(live), code);
            }
        });
    }
}
