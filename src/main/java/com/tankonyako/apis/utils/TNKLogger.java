package com.tankonyako.apis.utils;

import lombok.Setter;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

/**
 * Plugin logger that understands &amp; colour codes; debug lines show only while debug is set.
 */
public class TNKLogger {
    private final Plugin plugin;
    @Setter
    private boolean debug = false;

    public TNKLogger(Plugin plugin) {
        this.plugin = plugin;
    }

    public void info(String message) {
        plugin.getLogger().info(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void error(String message) {
        plugin.getLogger().severe(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void debug(String message) {
        if (debug) {
            // The prefix goes through the same colour translation as the message.
            info("[DEBUG] " + message);
        }
    }
}
