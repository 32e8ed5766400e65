// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read as nested sections; a dotted path such as Pos.leave.x goes down through them. */
public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<String, Object>();

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        // A null value stays as a key; Bukkit's set removes the key instead.
        section.put(keys[keys.length - 1], value);
    }

    // The server's side.

    /** Reads the file where it exists; where it does not, the configuration is empty. */
    public void load(File file) throws IOException {
        root = new LinkedHashMap<String, Object>();
        // Bukkit's load throws FileNotFoundException for a missing file.
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                root = section(new Yaml().load(reader));
            }
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, writer);
        }
    }

    /** A loaded map with its keys as text, as set() and get() take them. */
    private static Map<String, Object> section(Object map) {
        Map<String, Object> section = new LinkedHashMap<String, Object>();
        if (map instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
                Object value = entry.getValue();
                section.put(String.valueOf(entry.getKey()), value instanceof Map ? section(value) : value);
            }
        }
        return section;
    }
}
