/*
 * Wraps one SharedPreferences file and offers typed accessors, bound to a key, that read and write
 * through it. Each accessor holds a key and a default. getValue reads from the file and falls back
 * to the default, and setValue writes with commit and returns its success flag. apply() writes the
 * default back, which resets the key. The accessors are inner, non-static classes, so they are
 * created from a store instance, as in store.new IntPref("count", 0), and all share that store's
 * preferences. Enum values are stored as ordinals.
 */
package com.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {
	/**
	 * Kept only so getContext can return it.
	 */
	private final Context context;
	/**
	 * Only the first constructor sets this; the other constructors leave it empty.
	 */
	private String packageName = "";
	private SharedPreferences preferences;

	public PreferenceStore(Context context) {
		this.context = context;
		this.packageName = context.getPackageName();
		// The file is named after the app package and opened in private mode.
		preferences = context.getSharedPreferences(packageName,
				Context.MODE_PRIVATE);
	}

	/**
	 * 构造SharedPreferences
	 * 
	 * @param context
	 * @param prefName
	 * @param mode
	 */
	public PreferenceStore(Context context, String prefName, int mode) {
		this.context = context;
		// A null or empty name falls back to the package name.
		if (TextUtils.isEmpty(prefName))
			prefName = context.getPackageName();
		// The mode is passed through unchanged.
		preferences = context.getSharedPreferences(prefName, mode);
	}

	public PreferenceStore(Context context, String prefName) {
		this.context = context;
		if (TextUtils.isEmpty(prefName))
			prefName = context.getPackageName();
		preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
	}

	public Context getContext() {
		return context;
	}

	public abstract class Preference<T> {
		private final String key;
		private T defaultValue;

		public Preference(String key, T defaultValue) {
			this.key = key;
			this.defaultValue = defaultValue;
		}

		public void apply() {
			// Stores the default under the key through the subclass's setValue.
			setValue(getDefaultValue());
		}

		protected T getDefaultValue() {
			return defaultValue;
		}

		public String getKey() {
			return key;
		}

		public abstract T getValue();

		public abstract boolean setValue(T value);
	}

	public class IntKeyAccessor extends Preference<Integer> {

		private IntKeyAccessor(String key, int defaultValue) {
			super(key, Integer.valueOf(defaultValue));
		}

		/**
		 * The key and the default are null, so with this constructor use getInt and putInt2, which
		 * take their own key.
		 */
		public IntKeyAccessor() {
			super(null, null);
		}

		public int getInt(String key) {
			// A missing key reads as 0.
			return preferences.getInt(key, 0);
		}

		@Override
		public Integer getValue() {
			return loadValue();
		}

		public Integer loadValue() {
			return preferences.getInt(getKey(), getDefaultValue().intValue());
		}

		public boolean putInt2(String key, int value) {
			// commit writes synchronously and returns whether the write succeeded.
			return preferences.edit().putInt(key, value).commit();
		}

		public boolean saveValue(Integer value) {
			return preferences.edit().putInt(getKey(), value.intValue())
					.commit();
		}

		public boolean setValue(Integer enumValue) {
			return saveValue(enumValue);
		}
	}

	public class StringAccessor extends Preference<String> {
		public StringAccessor() {
			// The key and the default are null, so with this constructor use getString and
			// putString2, which take their own key.
			super(null, null);
		}

		public StringAccessor(String key, String defaultValue) {
			super(key, defaultValue);
		}

		public String getString(String key) {
			// A missing key reads as an empty string.
			return preferences.getString(key, "");
		}

		public String getValue() {
			return loadValue();
		}

		public String loadValue() {
			// A missing key returns the default given to the constructor.
			return preferences.getString(getKey(), getDefaultValue());
		}

		public boolean putString2(String key, String value) {
			return preferences.edit().putString(key, value).commit();
		}

		public boolean saveValue(String value) {
			return preferences.edit().putString(getKey(), value).commit();
		}

		public boolean setValue(String stringValue) {
			return saveValue(stringValue);
		}
	}

	public class IntPref extends PreferenceStore.Preference<Integer> {
		public IntPref(String key, int defaultValue) {
			super(key, Integer.valueOf(defaultValue));
		}

		public Integer getValue() {
			return loadValue();
		}

		public Integer loadValue() {
			return preferences.getInt(getKey(), getDefaultValue().intValue());
		}

		public boolean saveValue(Integer value) {
			return preferences.edit().putInt(getKey(), value.intValue())
					.commit();
		}

		public boolean setValue(Integer integerValue) {
			return saveValue(integerValue);
		}
	}

	public class LongPref extends PreferenceStore.Preference<Long> {
		public LongPref(String key, long defaultValue) {
			super(key, Long.valueOf(defaultValue));
		}

		public Long getValue() {
			return loadValue();
		}

		public Long loadValue() {
			// A missing key returns the default given to the constructor.
			return preferences.getLong(getKey(), getDefaultValue().longValue());
		}

		public boolean saveValue(Long value) {
			return preferences.edit().putLong(getKey(), value.longValue())
					.commit();
		}

		public boolean setValue(Long longValue) {
			return saveValue(longValue);
		}
	}

	public class StringPref extends PreferenceStore.Preference<String> {
		public StringPref(String key, String defaultValue) {
			super(key, defaultValue);
		}

		public String getValue() {
			return loadValue();
		}

		public String loadValue() {
			return preferences.getString(getKey(), getDefaultValue());
		}

		public boolean saveValue(String value) {
			return preferences.edit().putString(getKey(), value).commit();
		}

		public boolean setValue(String stringValue) {
			return saveValue(stringValue);
		}
	}

	public class EnumPref<E extends Enum<E>> extends
			PreferenceStore.Preference<E> {
		/**
		 * Indexed by the stored ordinal; it must list the constants in declaration order, as
		 * E.values() does.
		 */
		private final E[] values;

		public EnumPref(String key, E defaultValue, E[] values) {
			super(key, defaultValue);
			this.values = values;
		}

		@Override
		public E getValue() {
			return loadValue();
		}

		public E loadValue() {
			int ordinal = 0;
			try {
				// -1 marks a missing key, which the range check below turns into the default.
				ordinal = preferences.getInt(getKey(), -1);
				// Out-of-range ordinals fall through to the default: with three constants, a
				// stored 5 returns the default. Reordering the constants changes what stored
				// ordinals mean.
				if ((ordinal >= 0) && (ordinal < values.length)) {
					return (E) values[ordinal];
				}
			} catch (ClassCastException e) {
				saveValue((E) getDefaultValue());
			}

			return (E) getDefaultValue();
		}

		public boolean saveValue(E enumValue) {
			// Only the ordinal is stored, not the constant's name.
			return preferences.edit().putInt(getKey(), enumValue.ordinal())
					.commit();
		}

		public boolean setValue(E enumValue) {
			return saveValue(enumValue);
		}
	}

	public class BooleanPref extends PreferenceStore.Preference<Boolean> {
		public BooleanPref(String key, boolean defaultValue) {
			super(key, Boolean.valueOf(defaultValue));
		}

		public Boolean getValue() {
			return loadValue();
		}

		public Boolean loadValue() {
			// A missing key returns the default given to the constructor.
			return preferences.getBoolean(getKey(),
					getDefaultValue().booleanValue());
		}

		public boolean saveValue(Boolean value) {
			return preferences.edit().putBoolean(getKey(), value.booleanValue())
					.commit();
		}

		public boolean setValue(Boolean booleanValue) {
			return saveValue(booleanValue);
		}
	}
}
