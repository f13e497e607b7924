/*
 * Expands placeholders in one message, or in each entry of a list, for a player. The
 * MVdWPlaceholderAPI integration runs first, then PlaceholderAPI, then the caller's argument map
 * through SimplePlaceholders.
 */
package org.bitbucket.dorritia.playeractions.utils;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.tankonyako.apis.utils.SimplePlaceholders;

import java.util.ArrayList;
import java.util.List;

import org.bitbucket.dorritia.playeractions.integrations.PlaceholdersIntegration;
import org.bukkit.entity.Player;

public class Placeholders {
    public static String prepare(Player player, String message, ImmutableMap<String, String> args) {
        message = PlaceholdersIntegration.MVdWPlaceholderAPI(player, message);
        message = PlaceholdersIntegration.PlaceholderAPI(player, message);
        // The immutable args are copied into a mutable HashMap for replaceParams.
        message = SimplePlaceholders.replaceParams(Maps.newHashMap(args), message);
        return message;
    }

    public static ArrayList<String> prepare(Player player, List<String> list, ImmutableMap<String, String> args) {

        // Entries are expanded in order into a new list.
        ArrayList<String> newList = new ArrayList<>();
        list.forEach(entry -> newList.add(prepare(player, entry, args)));
        return newList;
    }
}
