/*
 * Supplies a menu's configuration and fills its contents through init before the inventory is
 * created.
 */
package com.tankonyako.apis.invs;

import org.bukkit.entity.Player;

public interface InventoryProvider {
    InventoryConfig getConfiguration();

    void init(SmartInventory smartInventory, Player player, InventoryContents contents);

    void update(Player player, InventoryContents contents);
}
