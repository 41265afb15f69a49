// Stand-in for the chenenyu Router (not served): build(key).with(bundle|name,value).requestCode(n).go(context|fragment)
// starts the activity that a registered RouteTable names for the key; an unknown key opens nothing.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private final String key;
    private final Bundle extras = new Bundle();
    private int requestCode = -1;

    private Router(String key) {
        this.key = key;
    }

    /** Registers the keys of a route table (the program's AppRouteTable). */
    public static void handleRouteTable(RouteTable table) {
        table.handle(routes);
    }

    public static Router build(String key) {
        return new Router(key);
    }

    public Router with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /** Puts one extra (String, int, boolean, Integer or Serializable values, as the callers send). */
    public Router with(String name, Object value) {
        if (value instanceof Integer) {
            extras.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(name, (Boolean) value);
        } else if (value instanceof String || value == null) {
            extras.putString(name, (String) value);
        } else if (value instanceof java.io.Serializable) {
            extras.putSerializable(name, (java.io.Serializable) value);
        }
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Opens the screen from a fragment's activity. */
    public void go(androidx.fragment.app.Fragment fragment) {
        go(fragment.getActivity());
    }

    public void go(Context context) {
        Class<?> target = routes.get(key);
        if (target == null) {
            Log.w("Router", "no route for " + key);
            return;
        }
        Intent intent = new Intent(context, target).putExtras(extras);
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
