/*
 * Carries a city name between components through a Parcel. The name is the only state and travels
 * as one string.
 */
package com.draroren.aqi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city the AQI service covers; handed to the AQI screen as the "city" extra.
 */
public class CityInfo implements Parcelable {

	private String cityName;

	public CityInfo() {
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the name is written, and createFromParcel reads it back in the same order. Any
		// added field must be written here and read there at the same position.
		dest.writeString(cityName);
	}

	public static final Parcelable.Creator<CityInfo> CREATOR = new Parcelable.Creator<CityInfo>() {
		@Override
		public CityInfo createFromParcel(Parcel source) {
			CityInfo city = new CityInfo();
			city.setCityName(source.readString());
			return city;
		}

		@Override
		public CityInfo[] newArray(int size) {
			return new CityInfo[size];
		}
	};
}
