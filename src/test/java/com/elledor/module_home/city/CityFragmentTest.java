package com.elledor.module_home.city;

import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.elledor.module_home.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class CityFragmentTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheCityMenusFromTheServer() throws Exception {
        server = startServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityFragment city = CityFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, city).commitNow();
        waitFor(() -> city.topMenus.size() == 5);
        GridView grid = city.getView().findViewById(R.id.city_header_gv);
        assertEquals(5, grid.getAdapter().getCount());
    }
}
