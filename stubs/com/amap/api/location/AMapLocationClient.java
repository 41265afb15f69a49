// Stand-in for the AMap location SDK (a vendor service): reports, at the option's interval,
// the last location the platform's LocationManager knows, with the province and city that AMap's
// reverse-geocoding web service (restapi.amap.com/v3/geocode/regeo, reached like every request
// through the JVM's proxy) names for it; without a location or an address the fix has no city.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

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
 * Every started client reposts one Runnable on the main looper at the option's interval; each run
 * takes the newest last-known fix of the enabled providers, looks up its address on OkHttp's
 * threads and posts the result back, where a stopped or destroyed client drops it.
 */
public class AMapLocationClient {
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (started) {
                locate();
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        Location location = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            location = null;
        }
        if (location == null) {
            deliver(new AMapLocation(null, null, null));
            return;
        }
        Location fix = location;
        HttpUrl url = HttpUrl.get("http://restapi.amap.com/v3/geocode/regeo").newBuilder()
                .addQueryParameter("location", fix.getLongitude() + "," + fix.getLatitude())
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new AMapLocation(fix, null, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject address = new JsonParser().parse(response.body().string()).getAsJsonObject()
                            .getAsJsonObject("regeocode").getAsJsonObject("addressComponent");
                    deliver(new AMapLocation(fix, address.get("province").getAsString(), address.get("city").getAsString()));
                } catch (RuntimeException e) {
                    deliver(new AMapLocation(fix, null, null));
                }
            }
        });
    }

    private void deliver(AMapLocation location) {
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
