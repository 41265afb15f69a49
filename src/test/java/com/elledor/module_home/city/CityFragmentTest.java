/*
 * Robolectric tests of the city page fragment against a local stub server. Each test hosts the
 * fragment in a bare activity and waits for its five top menus, then checks location tracking, the
 * header grid and group list, the weather readout for a known GPS fix, and what tapping a grid
 * item starts. The router is set up and the server started before every test, and the server is
 * stopped after it.
 */
package com.elledor.module_home.city;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elledor.module_home.R;
import com.elledor.module_home.home.DefaultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.initRouterForThisTest;
import static testsupport.AppTestSupport.startServer;
import static testsupport.AppTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class CityFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        initRouterForThisTest();
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CityFragment open() {
        // A plain FragmentActivity hosts the fragment, so no app screen logic runs around it;
        // commitNow attaches it and creates its view before returning.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityFragment city = CityFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, city).commitNow();
        return city;
    }

    @Test
    public void leavingThePageWhileNoFixHasComeStopsLocating() throws Exception {
        // Only the permission is granted and no last-known location is set, so the client is still
        // locating when the fragment is removed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CityFragment city = open();
        // Five menus mark the page's first load as done, the sync point before checking state.
        waitFor(() -> city.topMenus.size() == 5);
        assertTrue(city.locationClient.isStarted());
        // Removing the fragment runs its teardown, which must stop the location client.
        city.getParentFragmentManager().beginTransaction().remove(city).commitNow();
        assertFalse(city.locationClient.isStarted());
    }

    @Test
    public void showsTheMenusAndTheWeatherWhereTheDeviceIs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // An enabled GPS provider with a last known location gives the fragment an immediate fix,
        // on which the weather checks below depend.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        CityFragment city = open();
        waitFor(() -> city.topMenus.size() == 5);
        GridView grid = city.getView().findViewById(R.id.city_header_gv);
        assertEquals(5, grid.getAdapter().getCount());
        // The header grid is tall enough for its two rows.
        assertEquals(true, grid.getLayoutParams().height >= 200);
        ListView groups = city.getView().findViewById(R.id.listView);
        // One group row is listed, the group the last test opens.
        assertEquals(1, groups.getAdapter().getCount());

        // The weather gets its own wait, since it can arrive after the menus.
        waitFor(() -> "12°C".equals(city.currentTemperature.getText().toString()));
        assertEquals("江苏南京市", city.location.getText().toString());
        assertEquals("东北风", city.weatherWind.getText().toString());
        assertEquals("45%", city.weatherWaterPower.getText().toString());
        assertEquals("10:00", city.weatherUpdateTime.getText().toString());
    }

    @Test
    public void anItemOfAnotherTypeOpensTheDefaultPageWithItsName() throws Exception {
        CityFragment city = open();
        waitFor(() -> city.topMenus.size() == 5);
        ListView groups = city.getView().findViewById(R.id.listView);
        // getView builds the first group's row outside the list's layout, so its inner grid can be
        // clicked without measuring or scrolling.
        GridView items = groups.getAdapter().getView(0, null, groups).findViewById(R.id.gridview);
        // Clicks the grid's second item (position 1, id 1) with no child view; the test expects it
        // to open the generic page.
        items.performItemClick(null, 1, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("更多服务", started.getStringExtra("title"));

        // Builds the page from the captured intent to check that it uses the title extra and, with
        // nothing to show, an empty-state text.
        DefaultActivity page = Robolectric.buildActivity(DefaultActivity.class, started).setup().get();
        assertEquals("更多服务", page.mTitle.getText().toString());
        ViewGroup container = page.findViewById(R.id.fragment_container);
        assertEquals("暂无内容", ((TextView) container.getChildAt(0)).getText().toString());
        page.backBtn.performClick();
        assertEquals(true, page.isFinishing());
    }
}
