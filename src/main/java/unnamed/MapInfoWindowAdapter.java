/*
 * Supplies a custom info window for map markers, built from one layout that the constructor
 * inflates once and every marker reuses. Each call fills the title view with the marker title in
 * white, or with empty text when there is no title. Because getInfoWindow always returns a view,
 * the map never falls back to getInfoContents, which returns null.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	private final View infoView;
	
	public MapInfoWindowAdapter(CListGMapView view)
	{
		infoView = view.getLayoutInflater().inflate(R.layout.map_info, null);
	}
	
	public View getInfoContents(Marker marker)
	{
		return null;
	}
	
	public View getInfoWindow(Marker marker)
	{
		String title = marker.getTitle();
		TextView text = (TextView)infoView.findViewById(R.id.tile_title);
		if(title != null)
		{
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, titleText.length(), 0);
			text.setText(titleText);
		}
		else
		{
			text.setText("");
		}
		return infoView;
	}
}
