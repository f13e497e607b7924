/*
 * Wraps a ConfigLibrary to load YAML files from the plugin's data folder and optionally watch that
 * folder for changes. init and setDefault both call initConfig and return this for chaining.
 * reload re-reads four fixed files and then closes every online player's inventory. Watching is
 * driven by the autoReload flag: reloadWatcher starts watchConfig on the async scheduler when the
 * flag is true, and otherwise stops any watcher. watchConfig cancels the previous watcher first,
 * so the field holds at most one.
 */
package org.bitbucket.dorritia.playeractions.managers;

import com.tankonyako.apis.utils.ConfigLibrary;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.managers.helpers.ConfigFileWatcher;
import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {
    ConfigLibrary cfg;
    JavaPlugin plugin;
    /**
     * Must be set true through setAutoReload before reloadWatcher will start watching;
     * cancelWatcher clears it and watchConfig sets it again.
     */
    boolean autoReload = false;
    private ConfigFileWatcher watcher;

    public ConfigManager(Main starter, ConfigLibrary api) {
        cfg = api;
        plugin = starter;
    }

    File getWithDataFolder(String file) {
        return new File(plugin.getDataFolder(), file);
    }

    public ConfigManager init(String yml) {
        cfg.initConfig(yml);
        return this;
    }

    public ConfigManager setDefault(String cfg) {
        this.cfg.initConfig(cfg);
        return this;
    }

    public void reload() {
        setDefault("config.yml");
        setDefault("menu.yml");
        setDefault("lang/ru.yml");
        setDefault("lang/en.yml");
        // After the files are re-read, every online player's inventory is closed, so any open menu
        // has to be reopened.
        Bukkit.getOnlinePlayers().forEach(HumanEntity::closeInventory);
    }

    /*
     *
     * Job controls.
     *
     */
    private void watchConfig() {
        cancelWatcher();
        // Set after cancelWatcher, which clears the flag, so the flag ends up true even if
        // creating the watcher then fails.
        autoReload = true;
        try {
            watcher = new ConfigFileWatcher(Paths.get(plugin.getDataFolder().getAbsolutePath()));
            watcher.watch();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void cancelWatcher() {
        try {
            autoReload = false;
            // Before the first watchConfig the field is null; the resulting exception is ignored
            // by the catch, so cancelling is harmless then.
            watcher.stopWatching();
        } catch (Exception ignored) {
        }
    }

    public void reloadWatcher() {
        if (autoReload) {
            Main.log.info("Watch service is enabled! Config's will reload automatically.");
            // Watcher setup runs on the async scheduler, not on the thread that called
            // reloadWatcher.
            Main.scheduler.runAsync(this::watchConfig);
        } else {
            autoReload = false;
            cancelWatcher();
        }
    }

    // region Accessors
    public ConfigLibrary getCfg() {
        return this.cfg;
    }

    public JavaPlugin getPlugin() {
        return this.plugin;
    }

    public boolean isAutoReload() {
        return this.autoReload;
    }

    public ConfigFileWatcher getWatcher() {
        return this.watcher;
    }

    public void setCfg(ConfigLibrary cfg) {
        this.cfg = cfg;
    }

    public void setPlugin(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
    }

    public void setWatcher(ConfigFileWatcher watcher) {
        this.watcher = watcher;
    }
    // endregion
}
