/* STAND-IN for the Baidu Map SDK 2.x, which cannot be had here (not on Maven Central): only the members the app calls. */
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
