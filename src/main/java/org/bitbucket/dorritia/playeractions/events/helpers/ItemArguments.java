/*
 * Holds a menu item's free-form arguments and reads them back as typed values.
 */
package org.bitbucket.dorritia.playeractions.events.helpers;

import java.util.HashMap;

import lombok.NonNull;

import org.bitbucket.dorritia.playeractions.utils.SafeCast;

public class ItemArguments {
	public @NonNull HashMap<String, Object> map = new HashMap<>();

	/**
	 * Any exception thrown while casting returns default_ instead of propagating.
	 */
	public <T> T getVar(String name, Class<T> clazz, T default_) {
		try {
			return SafeCast.of(clazz, map.get(name), default_);
		} catch (Exception e) {
			return default_;
		}
	}

	public @NonNull HashMap<String, Object> getMap() {
		return this.map;
	}

	public void setMap(@NonNull HashMap<String, Object> map) {
		// Rejects null so getVar always has a map to read after this setter.
		if (map == null) {
			throw new NullPointerException("map is marked non-null but is null");
		}
		this.map = map;
	}
}
