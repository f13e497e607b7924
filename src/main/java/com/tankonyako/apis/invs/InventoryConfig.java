/*
 * Describes a menu's title and inventory type, plus the grid width and height that chest menus
 * use.
 */
package com.tankonyako.apis.invs;

import org.bukkit.event.inventory.InventoryType;

public interface InventoryConfig {
    String getTitle();

    InventoryType getType();

    int getWidth();

    int getHeight();
}
