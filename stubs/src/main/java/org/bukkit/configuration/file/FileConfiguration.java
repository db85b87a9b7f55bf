// Stand-in for the game server's API, not the real one: a YAML configuration read and written with
// snakeyaml, kept as dotted paths over the defaults bundled with the plug-in. A Vector is kept as its
// x, y and z under its path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.util.Vector;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public FileConfiguration(InputStream bundled, File file) throws IOException {
        flatten("", new Yaml().load(bundled), defaults);
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                flatten("", new Yaml().load(in), values);
            }
        }
    }

    private static void flatten(String path, Object node, Map<String, Object> into) {
        if (node instanceof Map<?, ?> map) {
            map.forEach((key, child) -> flatten(path + key + ".", child, into));
        } else if (!path.isEmpty()) {
            into.put(path.substring(0, path.length() - 1), node);
        }
    }

    public Options options() {
        return options;
    }

    public void set(String path, Object value) {
        if (value instanceof Vector vector) {
            values.put(path + ".==", "Vector");
            values.put(path + ".x", vector.getX());
            values.put(path + ".y", vector.getY());
            values.put(path + ".z", vector.getZ());
        } else {
            // A null is kept and hides the default here, while Bukkit's set removes the entry so
            // get falls back to the default.
            values.put(path, value);
        }
    }

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    /**
     * Any x under the path gives a Vector here, even without the "==" marker; Bukkit returns null
     * unless a Vector was stored.
     */
    public Vector getVector(String path) {
        return get(path + ".x") == null ? null
                : new Vector(getDouble(path + ".x"), getDouble(path + ".y"), getDouble(path + ".z"));
    }

    /** Writes the values, and the defaults they lack when copyDefaults is set, as nested YAML. */
    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>(options.copyDefaults ? defaults : Map.of());
        all.putAll(values);
        Map<String, Object> tree = new LinkedHashMap<>();
        all.forEach((path, value) -> {
            Map<String, Object> node = tree;
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
            }
            node.put(keys[keys.length - 1], value);
        });
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(style).dump(tree));
    }

    public static class Options {

        private boolean copyDefaults;

        public Options copyDefaults(boolean copy) {
            copyDefaults = copy;
            return this;
        }
    }
}
