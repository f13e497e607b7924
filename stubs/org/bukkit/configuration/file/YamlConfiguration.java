/* Stand-in for the server API: a FileConfiguration read with snakeyaml. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Object loaded = new Yaml().load(reader);
            // A top level that is not a map stays silently empty; Bukkit logs it as invalid.
            if (loaded instanceof Map<?, ?> map) {
                config.root = map;
            }
        } catch (Exception e) {
            Bukkit.getServer().getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }
}
