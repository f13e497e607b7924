/*
 * Sends chat with & colour codes translated, optionally after filling {key} placeholders from a
 * map.
 */
package com.tankonyako.apis.utils;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtils {
    public static void send(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    /**
     * Placeholders are replaced before the colours are translated, so the values may carry & codes
     * too.
     */
    public static void send(CommandSender sender, String message, HashMap<String, String> placeholders) {
        send(sender, SimplePlaceholders.replaceParams(placeholders, message));
    }
}
