/* Stand-in for the server API: the base of a plug-in, with its data folder, description, logger and commands. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private boolean enabled;

    public void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onLoad() { }
    public void onEnable() { }
    public void onDisable() { }

    public String getName() { return description.getName(); }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(getName()); }
    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        try {
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        } catch (RuntimeException e) {
            getLogger().log(Level.SEVERE, "Error occurred while " + (enabled ? "enabling " : "disabling ") + getName(), e);
        }
    }

    public PluginCommand getCommand(String name) {
        // Looks up only the bare label; Bukkit falls back to "plugin:label" when another plug-in
        // holds it, so such a clash yields null here.
        Command command = Bukkit.getCommandMap().getKnownCommands().get(name.toLowerCase());
        return command instanceof PluginCommand && ((PluginCommand) command).getPlugin() == this ? (PluginCommand) command : null;
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            // An existing file without replace is skipped silently; Bukkit logs a warning instead.
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getClass().getClassLoader() == clazz.getClassLoader()) {
                return (JavaPlugin) plugin;
            }
        }
        throw new IllegalArgumentException(clazz + " is not provided by a plug-in");
    }
}
