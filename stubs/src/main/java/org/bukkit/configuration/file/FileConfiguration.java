// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values under dot-separated paths through nested maps: "a.b" is the key b of the map under a.
 */
public abstract class FileConfiguration {

	protected Map<String, Object> root = new LinkedHashMap<>();

	public abstract void load(File file) throws IOException;

	public abstract void save(File file) throws IOException;

	public boolean getBoolean(String path, boolean def){
		Object value = root;
		for(String key : path.split("\\.")){
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return value instanceof Boolean b ? b : def;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++){
			Object child = map.get(keys[i]);
			if(!(child instanceof Map)){
				child = new LinkedHashMap<String, Object>();
				map.put(keys[i], child);
			}
			map = (Map<String, Object>) child;
		}
		map.put(keys[keys.length - 1], value);
	}
}
