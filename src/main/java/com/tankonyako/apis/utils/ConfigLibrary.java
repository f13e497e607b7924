package com.tankonyako.apis.utils;

import java.io.File;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Config files of the plugin data folder, by their path inside it.
 */
public class ConfigLibrary {
    /**
     * Loaded configs by path inside the data folder, e.g. "menu.yml".
     */
    private final JavaPlugin plugin;
    private final HashMap<String, FileConfiguration> configs = new HashMap<>();

    public ConfigLibrary(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Saves the bundled default when the file is missing, then (re)loads it.
     */
    public void initConfig(String name) {
        // Uses the resource from the plugin jar only when the file is missing; false keeps an
        // existing file.
        File file = new File(plugin.getDataFolder(), name);
        if (!file.exists()) {
            plugin.saveResource(name, false);
        }
        // Calling again with the same name reloads from disk and replaces the stored copy.
        configs.put(name, YamlConfiguration.loadConfiguration(file));
    }

    /**
     * Null for a name never passed to initConfig.
     */
    public FileConfiguration get(String name) {
        return configs.get(name);
    }
}
