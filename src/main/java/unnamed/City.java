/*
 * Holds a place's id and name, filled from JSON by field name. They go into a Parcel as an int and
 * then a string, and the private Parcel constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/** A province, city or district: it goes into Parcelable lists and into Serializable ones. */
public class City implements Parcelable, Serializable {
	public int id;
	public String name = "";

	public City(JSONObject json) {
		JsonNode.fill(this, json);
	}

	private City(Parcel in) {
		id = in.readInt();
		name = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}

	/**
	 * The platform looks up this CREATOR by name to rebuild cities and arrays of cities from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
		public City createFromParcel(Parcel in) {
			return new City(in);
		}

		public City[] newArray(int size) {
			return new City[size];
		}
	};
}
