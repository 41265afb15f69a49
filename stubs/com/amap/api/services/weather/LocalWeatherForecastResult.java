// Stand-in for the AMap search SDK (a vendor service): the forecast answer, which the app
// never asks for.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
