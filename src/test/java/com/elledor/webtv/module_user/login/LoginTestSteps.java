/*
 * Static helpers that the login, password and binding tests share. tap idles the main looper after
 * the click, so work posted by the click runs before the next assertion. waitForToast polls
 * instead, because toasts that follow a server reply appear later.
 */
package com.elledor.webtv.module_user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.waitFor;

/** What a person does on the sign-in screens: open the screen a route started, type, tap, read a toast. */
public final class LoginTestSteps {
    private LoginTestSteps() {
    }

    /**
     * Takes the intent last started and builds that screen through create, start and resume.
     */
    public static <T extends Activity> T openNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text, with no looper idling, since setting text posts nothing the tests wait
     * for.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
