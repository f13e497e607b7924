/*
 * Helpers for menu slots and item labels. Names and lore are colour-translated and written back
 * through the item's meta, which changes the given stack in place.
 */
package com.tankonyako.apis.utils;

import com.tankonyako.apis.invs.SlotPos;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryUtil {
    /**
     * Row and column both count from 0.
     */
    public static SlotPos of(int row, int column) {
        return SlotPos.of(row, column);
    }

    public static ItemStack setDisplayName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack setLoreAndName(ItemStack item, String name, List<String> lore) {
        List<String> coloured = new ArrayList<>();
        lore.forEach(line -> coloured.add(ChatColor.translateAlternateColorCodes('&', line)));
        // The meta is read again after setDisplayName has stored the name, so the lore is added to
        // meta that already holds the name instead of overwriting it.
        ItemMeta meta = setDisplayName(item, name).getItemMeta();
        meta.setLore(coloured);
        item.setItemMeta(meta);
        return item;
    }
}
