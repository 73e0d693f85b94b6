/*
 * Polls positions through Mj and dispatches them to the f listeners in j, while fanning out device
 * sensor events to the listeners in k. d() builds a Location from Mj.GetGPSStatus. e() calls d()
 * and notifies listeners, throttled by the interval h and by change detection against the last
 * dispatched location g. The first sensor listener added registers a single p with SensorManager,
 * and removing the last one unregisters it.
 */
package com.baidu.mapapi;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class o {
	/**
	 * f is the last Location built by d(), g the last one dispatched, h the throttle interval
	 * (compared as h*1000 ms), i the time of the last dispatch in ms, and l the registered p.
	 */
	private Location f;
	private Location g;
	private long h;
	private long i;
	private List<f> j;
	List<SensorEventListener> k;
	private SensorEventListener l;
	public static final int a = 0;
	public static final int b = 1;

	public static final int c = 0;
	public static final int d = 1;
	public static final int e = 2;

	/**
	 * Forgetting g makes the next e() treat any position as changed.
	 */
	void a() {
		g = null;
	}

	public void a(f locationlistener) {
		j.add(locationlistener);
	}

	/**
	 * Accepts only providers 0 and 1; a zero result from Mj.DisableProviderCC returns false and
	 * leaves the flags untouched.
	 */
	public boolean b(int i) {
		if (i != 0 && i != 1) {
			return false;
		}
		if (Mj.DisableProviderCC(i) == 0) {
			return false;
		}
		if (i == 0) {
			Mj.q = false;
		} else if (i == 1) {
			Mj.r = false;
		}
		return true;
	}

	void b() {
		Mj.DisableProviderCC(0);
		Mj.DisableProviderCC(1);
	}

	/**
	 * Mirrors b(int): on success Mj.q or Mj.r is set for provider 0 or 1.
	 */
	public boolean a(int i) {
		if (i != 0 && i != 1) {
			return false;
		}
		if (Mj.EnableProviderCC(i) == 0) {
			return false;
		}
		if (i == 0) {
			Mj.q = true;
		} else if (i == 1) {
			Mj.r = true;
		}
		return true;
	}

	public Bundle c() {
		return Mj.GetNotifyInternal();
	}

	/**
	 * Returns null when Mj gives no bundle. Type 1 builds a "network" Location with accuracy from
	 * "r"; other types take the provider name from Mj.a.a and set no accuracy. Latitude comes from
	 * "y" and longitude from "x", read as floats, so values carry only float precision.
	 */
	public Location d() {
		Bundle bundle;
		bundle = Mj.GetGPSStatus();

		if (bundle == null) {
			return null;
		}
		if (bundle.getInt("t") == 1) {
			f = new Location("network");
			float lat = (float) bundle.getFloat("y");
			float lng = (float) bundle.getFloat("x");
			f.setLatitude(Float.valueOf(lat));
			f.setLongitude(Float.valueOf(lng));
			f.setAccuracy(bundle.getInt("r"));
		} else {
			f = new Location(Mj.a.a);
			float lat = (float) bundle.getFloat("y");
			float lng = (float) bundle.getFloat("x");
			f.setLatitude(Float.valueOf(lat));
			f.setLongitude(Float.valueOf(lng));
		}
		return f;
	}

	public void b(f locationlistener) {
		j.remove(locationlistener);
	}

	void b(SensorEventListener sensoreventlistener) {
		k.remove(sensoreventlistener);
		if (k.size() == 0) {
			g();
		}
	}

	/**
	 * Within h seconds of the last dispatch, listeners are notified only on a change. Once the
	 * interval has passed, they are always notified. With h = 5 and the last dispatch at 0, a poll
	 * at 3000 ms sends only changes, and one at 6000 ms always sends.
	 */
	void e() {
		Location location;
		long l;

		location = d();
		l = System.currentTimeMillis();
		// A null location also takes this branch, and since it passes the change test, null is
		// dispatched.
		if (location == null
				|| l - this.i < 1000L * (long) h) {
			if (g == null
					|| location == null
					|| (double) location.distanceTo(g) >= 0.10000000000000001D
					|| location.getAccuracy() != g.getAccuracy()
					|| location.getBearing() != g.getBearing()
					|| location.getSpeed() != g.getSpeed()
					|| location.getAltitude() != g.getAltitude()) {
				this.i = l;
				for (int i =0 ; i< j.size(); i++) {
                                    f locationlistener = j.get(i);
                                    locationlistener.a(location);
					// g is updated only inside the loop, so with no listeners the last dispatched
					// location stays as it was.
					g = location;
				}
			}
		} else {
			this.i = l;
			for (int i =0 ; i< j.size(); i++) {
			    f locationlistener = j.get(i);
	                    locationlistener.a(location);
				g = location;
			}
		}
	}

	/**
	 * Returns false when no SensorManager or default sensor of type 3 exists; otherwise it
	 * registers a new p that forwards events to k.
	 */
	boolean f() {
		SensorManager sensormanager = (SensorManager) Mj.e
				.getSystemService("sensor");
		if (sensormanager == null) {
			return false;
		}
		Sensor sensor = sensormanager.getDefaultSensor(3);
		if (sensor == null) {
			return false;
		}
		l = new p(this);
		return sensormanager
				.registerListener(l, sensor, 3);
	}

	/**
	 * Stores the type in Mj.c and passes it to Mj.SetLocationCoordinateType.
	 */
	public void c(int i) {

		Mj.c = i;
		Mj.SetLocationCoordinateType(i);

	}

	/**
	 * Requires i >= j >= 0, so (10, 3) is accepted and (3, 10) returns false with no change. h
	 * takes i before the Mj call, even when that call then fails.
	 */
	public boolean a(int i, int j) {
		boolean flag;
		if (i >= j && j >= 0) {
			h = i;
		} else {
			flag = false;
			return flag;
		}
		if (Mj.SetNotifyInternal(i, j) != 1) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Only the first listener triggers sensor registration; a failed registration leaves k empty.
	 * Duplicates are stored twice and would receive each event twice.
	 */
	boolean a(
			SensorEventListener sensoreventlistener) {
		boolean flag;
		if (k.size() == 0) {
			if (f()) {
				if (k.add(sensoreventlistener)) {
					flag = true;
				} else {
					g();
					flag = false;
				}
			} else {
				flag = false;
			}
		} else {
			flag = k.add(sensoreventlistener);
		}
		return flag;

	}

	/**
	 * A null callback returns false. Otherwise the location listeners are cleared, Mj.r is set,
	 * and the result is true only when Mj.InitLocationCC returns 1; the callback itself is not
	 * stored.
	 */
	boolean a(a_2 locationcallback) {
		boolean flag = false;
		if (locationcallback != null) {
			Mj.r = true;
			j.clear();
			int i = Mj.InitLocationCC();
			if (i == 1) {
				flag = true;
			}
		}
		return flag;

	}

	/**
	 * l is not reset to null here; a later f() replaces it with a new p.
	 */
	void g() {
		if (l != null) {
			SensorManager sensormanager = (SensorManager) Mj.e
					.getSystemService("sensor");
			if (sensormanager != null) {
				Sensor sensor = sensormanager.getDefaultSensor(3);
				if (sensor != null) {
					sensormanager.unregisterListener(l);
				}
				return;
			}
		}
	}

	{
		f = null;
		g = null;
		h = 0xd2f00L;
		i = 0L;
		j = new ArrayList();
		k = new ArrayList();
		l = null;

	}

	/**
	 * Package-private, so instances are created only within this package.
	 */
	o() {
	}
}
