/*
 * Callback taking a Location; o.e() passes each dispatched fix to every registered listener.
 */
package com.baidu.mapapi;

import android.location.Location;

public interface f {
	void a(Location location);
}
