package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elledor.module_home.home.HomeActivity;
import com.ixnevex.cloud.webtv.huancui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StubServer;
import testsupport.AppTestSupport;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as Android would (the README's start command): the stand-in server, then the
 * LAUNCHER activity from its intent, and each activity that a screen starts after it; every screen
 * it settles on is printed (its shown texts) and saved as a PNG under target/screens/.
 * -Dlaunches=N starts the app N times in a row, as a user opening it again (default 3).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProgramStart {
    private int screens;

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        AppTestSupport.initRouterForThisTest();
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (int launch = 1; launch <= Integer.getInteger("launches", 3); launch++) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(app, SplashActivity.class));
                System.out.println("\n#### launch " + launch);
                for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
                    if (intent.getComponent() == null) {
                        // A screen of the system (e.g. the permission request), which has no app class.
                        System.out.println("== (system) " + intent.getAction());
                        continue;
                    }
                    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
                    settle();
                    show(controller.get());
                    showEachTab(controller.get());
                    // The screen's own timers run on, as they would while the user waits.
                    for (int i = 0; i < 10 && !controller.get().isFinishing() && shadowOf(app).peekNextStartedActivity() == null; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app's requests come back and the main thread handle them and lay the screen out. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** On a tab host (the home screen's pager), selects each further tab in turn and shows it. */
    private void showEachTab(Activity activity) throws Exception {
        if (!(activity instanceof HomeActivity) || ((HomeActivity) activity).viewPager.getAdapter() == null) {
            return;
        }
        ViewPager pager = ((HomeActivity) activity).viewPager;
        for (int tab = 1; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab, false);
            settle();
            show(activity);
        }
        pager.setCurrentItem(0, false);
        settle();
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("== " + activity.getClass().getName());
        for (TextView text : AppTestSupport.visibleTextViews(root)) {
            if (text.getGlobalVisibleRect(new Rect())) {
                System.out.println("   " + text.getText());
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [saved " + png.getPath() + "]");
    }
}
