/*
 * Holds one shared registry of live activities and the Application for the process; exitApp
 * finishes every listed activity not already finishing, clears the list, then ends the process.
 */
package com.renrolio.mm.core;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public final class AppManager {

	private static volatile AppManager instance = null;

	private static final Object lock = new Object();

	private Application application;

	private List<Activity> activities = new LinkedList<Activity>();

	/**
	 * The volatile field lets later calls skip the lock, and the second null check stops two
	 * threads from each creating an instance.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AppManager();
				}
			}
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		if (activity != null) {
			activities.add(activity);
		}
	}

	public synchronized void removeActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
		}
	}

	/**
	 * Returns the backing list itself, so changes made through it alter the registry.
	 */
	public List<Activity> getActivities() {
		return activities;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public Application getApplication() {
		return this.application;
	}

	public void exitApp() {
		for (Activity activity : activities) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();

		// exit process
		System.exit(0);
	}

}
