package org.bitbucket.dorritia.playeractions.listeners;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.enuim.PlayerActionsTriggerEnum;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Класс отвечающий за обработку взаимодействия игроков руками.
 */
public class HandTriggersListeners implements Listener {
    /**
     * Обработчик взаимодействия игроков.<br>
     * <br>
     * 1.Возможен: {@link PlayerInteractAtEntityEvent}<br>
     * 2.Возможен: {@link EntityDamageByEntityEvent}
     * <br>
     * От данных событий передаются данные для работы методов и вызов функции действий игроков.
     *
     * @param player сам игрок, от которого отправлен запрос на взаимодействие.
     * @param target цель действий игрока.
     * @param type   тип взаимодействия. см.{@link PlayerActionsTriggerEnum}
     * @param click  тип клика по игроку, для определения данных для конфигурации.
     */
    public void trigger(Player player, Player target, PlayerActionsTriggerEnum type, ClickType click) {
        // Any click other than LEFT, including null, is read as "right" for the config keys.
        String side = "left";
        if (click != ClickType.LEFT) {
            side = "right";
        }

        // Requires both the global triggers.click.enabled and the per-side flag, e.g.
        // triggers.click.right-click.
        boolean canTrigger = Main.cfg.get("config.yml").getBoolean("triggers.click.enabled") && Main.cfg.get("config.yml").getBoolean("triggers.click." + side + "-click");
        boolean needSneak = Main.cfg.get("config.yml").getBoolean("triggers.click." + side + "-click-sneak");
        // Sneak specifying is set.
        if (needSneak) {
            // but not sneaking, cancel...
            if (!player.isSneaking()) {
                return;
            }
        }

        if (canTrigger) {
            // Always passes INTERACTION, whatever type the caller supplied.
            Main.getInstance().getExecutorManager().triggerPlayerAction(player, target, PlayerActionsTriggerEnum.INTERACTION);
        }
    }

    @EventHandler
    public void PlayerInteractAtEntityEvent(PlayerInteractAtEntityEvent event) {
        // PlayerInteractAtEntityEvent fires once per hand; skipping OFF_HAND keeps one right-click
        // from opening the menu twice.
        if (event.getHand() == EquipmentSlot.OFF_HAND) {
            return;
        }
        if (event.getRightClicked() instanceof Player && (((Player) event.getRightClicked()).isOnline())) {
            trigger(event.getPlayer(), (Player) event.getRightClicked(), PlayerActionsTriggerEnum.INTERACTION, ClickType.RIGHT);
        }
    }

    @EventHandler
    public void EntityDamageByEntityEvent(EntityDamageByEntityEvent event) {
        // Any player-on-player damage counts as a left click, so the event is not cancelled here
        // and the hit still applies.
        if (event.getDamager() instanceof Player && event.getEntity() instanceof Player && (((Player) event.getEntity()).isOnline())) {
            trigger((Player) event.getDamager(), (Player) event.getEntity(), PlayerActionsTriggerEnum.INTERACTION, ClickType.LEFT);
        }
    }
}
