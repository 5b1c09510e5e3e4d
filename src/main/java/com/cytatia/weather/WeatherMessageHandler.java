/*
 * Applies weather results to the detail activity's pages on the handler's thread. A message with
 * what 0 carries a CityWeather: matching pages get the data for today or for the requested date,
 * the current city is spoken, and the pager redraws. A message with what 1 carries a WeatherError
 * and, optionally, a city name in its bundle; it toasts on data errors and redraws that city from
 * WeatherManager. A message with what 2 speaks a not-found notice.
 */
package com.cytatia.weather;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.draroren.weather.WeatherError;
import com.draroren.weather.model.CityWeather;
import com.cytatia.d591.aqi.ui.VoiceServiceBinder;
import com.cytatia.d591.weather.model.CityEntry;
import com.cytatia.d591.weather.view.WeatherDetailItem;

import java.text.ParseException;
import java.util.Iterator;
import java.util.Map;

class WeatherMessageHandler extends Handler {
    final WeatherDetailActivity activity;

    WeatherMessageHandler(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    public void handleMessage(Message message) {
        WeatherError error;
        Bundle bundle;
        CityEntry currentCity;
        // Created once before the switch; each case walks it at most once, so one iterator is
        // enough.
        Iterator<Map.Entry<CityEntry, WeatherDetailItem>> iterator = this.activity.itemViews.entrySet().iterator();
        switch (message.what) {
            case 0:
                // Success and failure both stop the refresh animation on refreshImage.
                this.activity.refreshImage.clearAnimation();
                CityWeather cityWeather = (CityWeather) message.obj;
                String cityName = cityWeather.getCityInfo().getName();
                while (iterator.hasNext()) {
                    currentCity = iterator.next().getKey();
                    if (cityName.equals(currentCity.getName())) {
                        WeatherDetailItem item = this.activity.itemViews.get(currentCity);
                        // The stored date applies only when date and area are both set and area
                        // names this city; otherwise the page uses the current time.
                        if (TextUtils.isEmpty(this.activity.date) || TextUtils.isEmpty(this.activity.area) || !this.activity.area.equals(currentCity.getName())) {
                            this.activity.calendar.setTimeInMillis(System.currentTimeMillis());
                            item.setWeather(cityName, cityWeather, this.activity.calendar);
                        } else {
                            try {
                                // The parsed date replaces the shared calendar, which
                                // showVoiceWeather then uses; on a ParseException this page is
                                // left unchanged.
                                this.activity.calendar = this.activity.parseCalendar(this.activity.date, "yyyy-MM-dd");
                                item.setWeather(cityName, cityWeather, this.activity.calendar);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Speaks only the current page's city, whose name showVoiceWeather says.
                        if (cityName.equals(this.activity.currentCityName)) {
                            this.activity.showVoiceWeather(cityWeather, this.activity.calendar);
                        }
                    }
                }
                // Skipped when no pager adapter exists; otherwise the pager's pages are rechecked
                // and redrawn.
                if (this.activity.adapter != null) {
                    this.activity.adapter.onRefreshComplete();
                }
                break;
            case 1:
                this.activity.refreshImage.clearAnimation();
                error = (WeatherError) message.obj;
                // Only DATA_ERROR shows a toast; other errors just stop the animation and redraw.
                switch (error) {
                    case DATA_ERROR:
                        Toast.makeText(this.activity, "获取天气数据错误，请重新获取", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                // peekData does not create a bundle, so a message without data yields a null city
                // and no page matches.
                bundle = message.peekData();

                String failedCity = null;
                if (bundle != null) {
                    failedCity = bundle.getString("city");
                }
                while (iterator.hasNext()) {
                    currentCity = iterator.next().getKey();
                    if (currentCity.getName().equals(failedCity)) {
                        WeatherDetailItem item = this.activity.itemViews.get(currentCity);
                        // The failed city is redrawn at the current time with whatever
                        // WeatherManager returns for it, which may be null.
                        CityWeather weather = WeatherManager.getInstance(this.activity).getWeather(currentCity.getName());
                        this.activity.calendar.setTimeInMillis(System.currentTimeMillis());
                        item.setWeather(failedCity, weather, this.activity.calendar);
                    }
                }
                break;
            case 2:
                if (VoiceServiceBinder.voiceManager != null) {
                    try {
                        // Nothing is spoken while no voice manager is bound; a RemoteException is
                        // only printed.
                        VoiceServiceBinder.voiceManager.speak("未找到该城市的天气信息,请转入其他城市天气查询", 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
    }
}
