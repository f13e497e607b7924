/* Stand-in for the server API: values read by dotted path from a loaded YAML map. */
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
    protected Map<?, ?> root = Map.of();

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }

    public int getInt(String path) { return get(path) instanceof Number value ? value.intValue() : 0; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            // Every element is added through String.valueOf; Bukkit keeps only strings and
            // primitive wrappers, skipping nested maps and lists.
            values.forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }

    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.stream().filter(Map.class::isInstance).forEach(value -> list.add((Map<?, ?>) value));
        }
        return list;
    }
}
