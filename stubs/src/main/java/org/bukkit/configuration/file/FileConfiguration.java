// Stand-in for the Bukkit API, which cannot be had here: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<?, ?> values;

    private FileConfiguration(Map<?, ?> values) {
        this.values = values == null ? Map.of() : values;
    }

    /** Reads a YAML file; a missing or empty file holds no values. */
    public static FileConfiguration load(File file) {
        if (!file.exists()) {
            return new FileConfiguration(null);
        }
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The value at path, false where it is absent or not a boolean. */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }
}
