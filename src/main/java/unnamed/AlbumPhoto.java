package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A photo chosen in the album: type 1 is a local file at path, 100 one already uploaded; the picker's last
 * entry is a placeholder. */
public class AlbumPhoto implements Parcelable {
	public int type;
	public String path = "";

	public AlbumPhoto(int type, String path) {
		this.type = type;
		this.path = path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order, type then path, must match the read order in createFromParcel.
		out.writeInt(type);
		out.writeString(path);
	}

	public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
		public AlbumPhoto createFromParcel(Parcel in) {
			// Reads the fields in the order they were written. A path written as null reads back
			// as null.
			return new AlbumPhoto(in.readInt(), in.readString());
		}

		public AlbumPhoto[] newArray(int size) {
			return new AlbumPhoto[size];
		}
	};
}
