/*
 * Forwards each sensor accuracy change and reading, in list order, to every listener in its owning
 * o's k list; o.f() registers one instance.
 */
package com.baidu.mapapi;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class p implements SensorEventListener {
	public void onAccuracyChanged(Sensor sensor, int i) {
		for (int j = 0; j < a.k.size(); j++)
			((SensorEventListener) a.k.get(j))
					.onAccuracyChanged(sensor, i);

	}

	public void onSensorChanged(SensorEvent sensorevent) {
		for (int i = 0; i < a.k.size(); i++)
			((SensorEventListener) a.k.get(i))
					.onSensorChanged(sensorevent);

	}

	/**
	 * k is read on every event, so listeners added later receive events without registering again.
	 */
	final o a;

	p(o locationservice) {
		a = locationservice;
	}
}
