/*
 * Two-level string store: a flat key/value map plus a map of named sub-maps, both created on first
 * use. The getData overloads return a caller-given default when a value is missing or empty, so
 * they return null only if that default is null. The setData overloads skip null values. getMap
 * and getMaps hand out the live maps, so changes made through them go straight into this template.
 */
package com.melvetro.unisdk.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DataTemplate {

	/** 保存数据的变量 */
	protected Map<String, String> map;
	/** 保存二维数据数组的变量 */
	protected Map<String, Map<String, String>> mapArray;

	public DataTemplate() {
		map = null;
		mapArray = null;
	}

	/** 如果map为空，先创建一个空的map */
	protected final void createMap() {
		if (map != null) {
			return;
		}
		map = new HashMap<String, String>();
	}

	/** 如果map数组为空，先创建一个空的map数组 */
	protected final void createMapArray(String key) {
		if (mapArray == null) {
			mapArray = new HashMap<String, Map<String, String>>();
		}
		// A null key only makes sure the outer map exists; no sub-map is added under null.
		if (key == null) {
			return;
		}
		if (!mapArray.containsKey(key)) {
			mapArray.put(key, new HashMap<String, String>());
		}
	}

	/** 获取一个map中单个key对应的数据 */
	public final String getData(String key, String defaultRtnValue) {
		createMap();
		String value;
		try {
			value = this.map.get(key);
		} catch (Exception e) {
			value = defaultRtnValue;
		}
		// TextUtils.isEmpty treats both a missing key (null) and an empty string as absent, e.g. a
		// stored "" returns defaultRtnValue.
		if (TextUtils.isEmpty(value)) {
			value = defaultRtnValue;
		}
		return value;
	}

	/** 获取一个map数组中单个map中key对应的数据 */
	public final String getData(String mapName, String key, String defaultRtnValue) {
		createMapArray(mapName);
		String value;

		try {
			// For a non-null mapName the sub-map exists after createMapArray. A null mapName
			// normally finds no sub-map, and the resulting exception is turned into the default by
			// the catch.
			value = mapArray.get(mapName).get(key);
		} catch (Exception e) {
			value = defaultRtnValue;
		}
		if (TextUtils.isEmpty(value)) {
			value = defaultRtnValue;
		}
		return value;
	}

	/** 取 map */
	public final Map<String, String> getMap() {
		// Returns the live flat map rather than a copy, creating it empty if needed.
		if (map == null) {
			map = new HashMap<String, String>();
		}
		return map;
	}

	/** 取数组map·中的一个map */
	public final Map<String, String> getMap(String mapName) {
		Map<String, String> valueMap = null;
		createMapArray(mapName);

		try {
			// Returns the live sub-map; for a new non-null name an empty one was just created by
			// createMapArray.
			valueMap = mapArray.get(mapName);
		} catch (Exception e) {
		}
		return valueMap;
	}

	/** 获取map数组 */
	public final Map<String, Map<String, String>> getMaps() {
		createMapArray(null);
		return mapArray;
	}

	/** map 转 string */
	public final String mapToString() {
		// Each entry is prefixed with "&", so a non-empty result starts with "&", e.g. {a=1} gives
		// "&a=1". Entry order follows HashMap iteration. If map was never created, keySet throws
		// and the catch returns "".
		String rtnValue = "";

		try {
			Set<String> keySet = map.keySet();
			for (String key : keySet) {
				String val = map.get(key);
				rtnValue = rtnValue + "&" + key + "=" + val;
			}

		} catch (Exception e) {
		}
		return rtnValue;
	}

	/** 设置 map 中单个数据 */
	public final void setData(String key, String value) {
		createMap();
		// A null value is dropped, so an earlier value for the same key stays in place.
		if (value != null) {
			map.put(key, value);
		}
	}

	/** 设置 map数组 中 单个map数据 */
	public final void setData(String mapName, String key, String value) {
		createMapArray(mapName);

		if (value != null) {
			Map<String, String> subMap = mapArray.get(mapName);
			subMap.put(key, value);
			// subMap is the object already stored under mapName, so this put leaves the mapping as
			// it was.
			mapArray.put(mapName, subMap);
		}
	}

	/** 设置 map */
	public final void setMap(Map<String, String> map) {
		// Entries are merged into the flat map through setData, so null values are skipped and
		// keys not in the argument keep their old values. A null argument changes nothing.
		if (map == null) {
			map = new HashMap<String, String>();
		}
		for (String key : map.keySet()) {
			setData(key, map.get(key));
		}
	}

	/** 设置 数组map中的一个map */
	public final void setMap(Map<String, String> map, String mapName) {
		createMapArray(mapName);
		// createMapArray has already run, so a null map still leaves an empty sub-map under a
		// non-null mapName. Otherwise the caller's map object replaces the sub-map and is used
		// from then on.
		if (map == null || mapName == null) {
			return;
		}
		mapArray.put(mapName, map);
	}
}
