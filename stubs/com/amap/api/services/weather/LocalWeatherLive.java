// Stand-in for the AMap search SDK (a vendor service): the live weather of a city, as the
// weather web service answers it.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private String weather;
    private String temperature;
    private String winddirection;
    private String windpower;
    private String humidity;
    private String reporttime;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return winddirection;
    }

    public String getWindPower() {
        return windpower;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getReportTime() {
        return reporttime;
    }
}
