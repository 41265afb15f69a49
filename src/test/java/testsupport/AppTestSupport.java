package testsupport;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in server on the proxy port, and waiting for the app's answers. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(Integer.getInteger("server.port", 18080),
                Paths.get("stubs/server/data.json"));
        server.start();
        return server;
    }

    /**
     * Stands on the proxy port in the stand-in server's place and answers every request with
     * "body" only once "released" is counted down, as a slow network would.
     */
    public static HttpServer answerWhenReleased(CountDownLatch released, String body) throws IOException {
        HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("server.port", 18080)), 0);
        late.createContext("/", exchange -> {
            try {
                released.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        late.setExecutor(Executors.newCachedThreadPool());
        late.start();
        return late;
    }

    /**
     * ARouter initialises once per JVM; each Robolectric test has a new Application, so the router
     * is pointed at the current one the way the app's start does.
     */
    public static void initRouterForThisTest() throws Exception {
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        ARouter.init((Application) RuntimeEnvironment.getApplication());
    }

    /**
     * Runs what is due, then takes down the test's windows: an answer that reaches the main looper
     * late (from a request of this test) then lays out no window of it in the next test.
     */
    public static void closeWindows() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** Runs the main looper until the condition holds, while the app's network threads work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            looper.idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** The texts a person sees: every shown TextView (buttons included) below the view, in order. */
    public static List<TextView> visibleTextViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(visibleTextViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    public static TextView shownText(View root, String text) {
        for (TextView view : visibleTextViews(root)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no shown text \"" + text + "\"");
    }
}
