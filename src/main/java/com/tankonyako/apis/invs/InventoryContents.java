/*
 * Sizes a slot array from the config and lets providers fill it by row and column. It also carries
 * the page state and the opened inventory, which the open method sets once the inventory exists.
 */
package com.tankonyako.apis.invs;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * The clickable items of one opened menu, by slot; it is also the holder of the opened inventory.
 */
public class InventoryContents implements InventoryHolder {
    private final ClickableItem[] items;
    @Getter
    private final int width;
    private final Pagination pagination = new Pagination();
    @Getter
    @Setter
    private Inventory inventory;

    public InventoryContents(InventoryConfig config) {
        this.width = config.getWidth();
        // Chest menus take width times height slots, so 9 by 6 gives 54; other types use the
        // type's default size and ignore the grid.
        this.items = new ClickableItem[config.getType() == InventoryType.CHEST ? config.getWidth() * config.getHeight() : config.getType().getDefaultSize()];
    }

    public InventoryContents set(SlotPos pos, ClickableItem item) {
        // The slot index is row times width plus column, so row 1, column 2 in a 9-wide menu is
        // slot 11; a position outside the array throws.
        items[pos.getRow() * width + pos.getColumn()] = item;
        return this;
    }

    public ClickableItem get(int slot) {
        // Out-of-range slots, such as a raw slot past this menu's size, give null instead of
        // throwing.
        return slot >= 0 && slot < items.length ? items[slot] : null;
    }

    public int size() {
        return items.length;
    }

    public Pagination pagination() {
        return pagination;
    }

    public SlotIterator newIterator(SlotIterator.Type type, int row, int column) {
        return new SlotIterator(this, row, column);
    }
}
