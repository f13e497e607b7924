/*
 * Pairs a displayed item stack with the action to run when its slot is clicked; the click listener
 * finds it by slot and calls run.
 */
package com.tankonyako.apis.invs;

import java.util.function.Consumer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

@RequiredArgsConstructor(staticName = "of")
public class ClickableItem {
    @Getter
    private final ItemStack item;
    private final Consumer<InventoryClickEvent> consumer;

    public void run(InventoryClickEvent event) {
        consumer.accept(event);
    }
}
