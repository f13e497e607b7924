/*
 * Runs a message through one of two placeholder plugins, returning the text unchanged when that
 * plugin is disabled or its call throws any Exception. The two replace methods are independent, so
 * a caller can chain them, and test only logs which plugins are enabled.
 */
package org.bitbucket.dorritia.playeractions.integrations;

import be.maximvdw.placeholderapi.PlaceholderAPI;

import org.bitbucket.dorritia.playeractions.Main;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholdersIntegration {
    /**
     * The enabled check runs on every call, so the result follows the plugin's current state
     * rather than a cached one.
     */
    public static String MVdWPlaceholderAPI(Player player, String mes) {
        try {
            if (Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI")) {
                return PlaceholderAPI.replacePlaceholders(player, mes);
            } else {
                return mes;
            }
        } catch (Exception ex) {
            return mes;
        }
    }

    public static String PlaceholderAPI(Player player, String mes) {
        try {
            if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                // The fully qualified name is needed because the imported PlaceholderAPI class and
                // this method share that simple name.
                return me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, mes);
            } else {
                return mes;
            }
        } catch (Exception ex) {
            return mes;
        }
    }

    public static void test() {
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            Main.log.info(" &7[&2+&7]&f PlaceholderAPI - found!");
        } else {
            Main.log.info(" &7[&c-&7]&f PlaceholderAPI - not found!");
        }
        if (Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI")) {
            Main.log.info(" &7[&2+&7]&f MVdWPlaceholderAPI - found!");
        } else {
            Main.log.info(" &7[&c-&7]&f MVdWPlaceholderAPI - not found!");
        }
    }
}
