/*
 * Builds the per-target action menu. MainMenu takes its title, inventory type and size from
 * menu.yml. On init it turns each configured item into a slot: the item is filtered by permission,
 * built from a material string or a skull, and given a name and lore with placeholders filled in.
 * It is then offered to listeners through a PlayerActionAddonPrepareItemEvent, which can cancel
 * it; otherwise the event's item and click handler fill the slot. open wraps any provider in a
 * SmartInventory and shows it to the player.
 */
package org.bitbucket.dorritia.playeractions.gui;

import com.google.common.collect.ImmutableMap;
import com.tankonyako.apis.invs.ClickableItem;
import com.tankonyako.apis.invs.InventoryConfig;
import com.tankonyako.apis.invs.InventoryContents;
import com.tankonyako.apis.invs.InventoryProvider;
import com.tankonyako.apis.invs.SmartInventory;
import com.tankonyako.apis.utils.InventoryUtil;

import java.util.HashMap;
import java.util.List;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.events.PlayerActionAddonPrepareItemEvent;
import org.bitbucket.dorritia.playeractions.events.helpers.ItemArguments;
import org.bitbucket.dorritia.playeractions.utils.HeadUtil;
import org.bitbucket.dorritia.playeractions.utils.Placeholders;
import org.bitbucket.dorritia.playeractions.utils.SafeCast;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerActionsGUI
{
    public static Inventory open(Player player, InventoryProvider provider)
    {
        return SmartInventory.builder()
                .provider(provider)
                .build()
                .open(player);
    }

    public static class MainMenu implements InventoryProvider
    {
    	
        private Player player, target;
        private InventoryConfig config;

        public MainMenu(Player sender, Player target)
        {
            // InventoryType.valueOf throws IllegalArgumentException unless settings.type is the
            // exact name of an enum constant, so a bad value stops the menu from being built.
            this(sender,target, Main.cfg.get("menu.yml").getString("settings.title"), InventoryType.valueOf(Main.cfg.get("menu.yml").getString("settings.type")), Main.cfg.get("menu.yml").getInt("settings.width"), Main.cfg.get("menu.yml").getInt("settings.height"));
        }

        public MainMenu(Player sender, Player target, String title, InventoryType type, int width, int height)
        {
        	this.target = target;
            this.player = sender;
            // The title is worked out again on each getTitle call; inside it, player is the
            // MainMenu field, while target is the captured constructor argument, so setPlayer
            // affects later titles but setTarget does not.
            this.config = new InventoryConfig()
            {
                @Override
                public String getTitle()
                {
                    return Placeholders.prepare(player, title,  ImmutableMap.of("target_name", target.getName(), "executor_name", player.getName()));

                }

                @Override
                public InventoryType getType()
                {
                    return type;
                }

                @Override
                public int getWidth()
                {
                    return width;
                }

                @Override
                public int getHeight()
                {
                    return height;
                }
            };
        }

        @Override
        public InventoryConfig getConfiguration() {
            return this.config;
        }
        
        @SuppressWarnings("unchecked")
        @Override
        public void init(SmartInventory smartInventory, Player player, InventoryContents contents)
        {
        	// Each entry must give material as NAME:count:durability. For example, STONE:3:0 gives
        	// count 3 and durability 0. A value with fewer than three parts throws here.
        	Main.cfg.get("menu.yml").getMapList("items").forEach(item -> {
        		int count = Integer.parseInt(((String) item.get("material")).split(":")[1]);
        		short dur = Short.parseShort(((String) item.get("material")).split(":")[2]);
        		String permission = SafeCast.of(String.class, item.get("permission"), null);
        		String skull = SafeCast.of(String.class, item.get("skull"), null);
        		ItemStack itemStack;
        		// Entries whose permission the viewer lacks are skipped; the return only ends this
        		// entry's lambda.
        		if(permission != null && !player.hasPermission(permission)) return;
        		// A skull string longer than 16 characters is passed to createSkull as is, while a
        		// shorter one is looked up as an offline player; without a skull, the material
        		// name picks the item.
        		if(skull != null) if(skull.length() > 16) itemStack = HeadUtil.createSkull(skull); else itemStack = HeadUtil.createSkull(Bukkit.getOfflinePlayer(skull));
        		else itemStack = new ItemStack(Material.valueOf(((String) item.get("material")).split(":")[0]), count, dur);
        		
        		// Applied again because the skull branches do not take the count or durability.
        		itemStack.setAmount(count);
        		itemStack.setDurability(dur);
        		ItemArguments args = new ItemArguments();
        		// A missing arguments entry, or one that is not a HashMap, leaves the empty
        		// default map; the resulting exception is swallowed.
        		try {args.setMap((HashMap<String, Object>) item.get("arguments"));} catch(Exception e) {}
        		
        		// Here player is the init parameter, the viewer, and target is the field, so name
        		// and lore show the current target.
        		itemStack = InventoryUtil.setLoreAndName(itemStack, Placeholders.prepare(player, (String) item.get("name"), ImmutableMap.of("target_name", target.getName(), "executor_name", player.getName())), Placeholders.prepare(player, (List<String>) item.get("lore"), ImmutableMap.of("target_name", target.getName(), "executor_name", player.getName())));
        		
                // The addon key and arguments travel with the item so a listener can recognise it;
                // the no-op handler is the click action unless it is replaced.
                PlayerActionAddonPrepareItemEvent event = new PlayerActionAddonPrepareItemEvent(player, target, itemStack, (String) item.get("addon"), args, e -> {});
                Bukkit.getPluginManager().callEvent(event);
                // A cancelled event leaves that slot empty.
                if(event.isCancelled()) return;
                
        		// The y and x keys must hold integers, or the (int) cast throws; InventoryUtil.of
        		// takes the row first.
        		contents.set(InventoryUtil.of((int) item.get("y"), (int) item.get("x")), ClickableItem.of(event.getItem(), event.getEvent()));
        	});
        }

        @Override
        public void update(Player player, InventoryContents inventoryContents){}

		public Player getPlayer() {
			return player;
		}

		public Player getTarget() {
			return target;
		}

		public InventoryConfig getConfig() {
			return config;
		}

		public void setPlayer(Player player) {
			this.player = player;
		}

		/**
		 * Changes the target used by a later init's names and lore, but not the title.
		 */
		public void setTarget(Player target) {
			this.target = target;
		}

		public void setConfig(InventoryConfig config) {
			this.config = config;
		}
    }
}
