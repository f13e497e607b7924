/*
 * Shows a paged menu of the heads of the other online players. Clicking a head starts a player
 * action against that player with the PLAYERLISTMENU trigger. MainMenu reads its title, type and
 * size from config.yml under triggers.menu.settings. init places a close button, fills a
 * Pagination with the heads, and adds previous and next buttons that reopen the same inventory on
 * the neighbouring page. The positions of every button and of the item area come from that same
 * config section.
 */
package org.bitbucket.dorritia.playeractions.gui;

import com.tankonyako.apis.invs.ClickableItem;
import com.tankonyako.apis.invs.InventoryConfig;
import com.tankonyako.apis.invs.InventoryContents;
import com.tankonyako.apis.invs.InventoryProvider;
import com.tankonyako.apis.invs.Pagination;
import com.tankonyako.apis.invs.SlotIterator;
import com.tankonyako.apis.invs.SmartInventory;
import com.tankonyako.apis.utils.InventoryUtil;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.enuim.PlayerActionsTriggerEnum;
import org.bitbucket.dorritia.playeractions.utils.HeadUtil;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayersSelectorGUI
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
    	
        private Player player;
        private InventoryConfig config;

        public MainMenu(Player sender)
        {
            // settings.type must exactly name an InventoryType constant, or valueOf throws.
            this(sender, Main.cfg.get("config.yml").getString("triggers.menu.settings.title"), InventoryType.valueOf(Main.cfg.get("config.yml").getString("triggers.menu.settings.type")), Main.cfg.get("config.yml").getInt("triggers.menu.settings.width"), Main.cfg.get("config.yml").getInt("triggers.menu.settings.height"));
        }

        public MainMenu(Player sender, String title, InventoryType type, int width, int height)
        {
            this.player = sender;
            // Unlike the action menu, the title is used exactly as configured, with no
            // placeholders filled in.
            this.config = new InventoryConfig()
            {
                @Override
                public String getTitle()
                {
                    return title;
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
        
        @Override
        public void init(SmartInventory smartInventory, Player player, InventoryContents contents)
        {
        	
        	// A barrier named from config that closes the clicker's open inventory.
        	contents.set(InventoryUtil.of(Main.cfg.get("config.yml").getInt("triggers.menu.settings.close.y"), Main.cfg.get("config.yml").getInt("triggers.menu.settings.close.x")), ClickableItem.of(InventoryUtil.setDisplayName(new ItemStack(Material.BARRIER), Main.cfg.get("config.yml").getString("triggers.menu.settings.close.title")), e -> e.getWhoClicked().closeInventory()));
            Pagination pagination = contents.pagination();
            
            // Sized one less than the online count because the viewer is expected to be among
            // them; with only the viewer online, the array is empty.
            ClickableItem[] items = new ClickableItem[Bukkit.getOnlinePlayers().size()-1];
            
            // Every online player except the viewer, packed without gaps
            int index = 0;
            for(int i = 0; i < Bukkit.getOnlinePlayers().size(); i++)
            {
            	// toArray builds a new snapshot on every pass; the index < items.length check
            	// keeps writes inside the array if the list changes or the viewer is missing from
            	// it.
            	Player pl = (Player) Bukkit.getOnlinePlayers().toArray()[i];
            	// pl is captured for each head so a click targets that player, while the clicker
            	// becomes the executor.
            	if(pl != player && index < items.length) items[index++] = ClickableItem.of(InventoryUtil.setDisplayName(HeadUtil.createSkull(pl), pl.getDisplayName()), e -> Main.getInstance().getExecutorManager().triggerPlayerAction((Player) e.getWhoClicked(),pl,PlayerActionsTriggerEnum.PLAYERLISTMENU));
            }
            
            // The start values are lowered by one and the end values are used as given. For
            // example, y_start 2, y_end 5 and x_end 9 give startPageY 1 and 9*(5-1) = 36 items per
            // page; x_start only sets the first column.
            int startPageY = Main.cfg.get("config.yml").getInt("triggers.menu.settings.items.y_start")-1;
            int startPageX = Main.cfg.get("config.yml").getInt("triggers.menu.settings.items.x_start")-1;
            int endPageY = Main.cfg.get("config.yml").getInt("triggers.menu.settings.items.y_end");
            int endPageX = Main.cfg.get("config.yml").getInt("triggers.menu.settings.items.x_end");
            
            pagination.setItems(items);
            pagination.setItemsPerPage(endPageX*(endPageY-startPageY));
            // Heads are laid out horizontally, beginning at (startPageY, startPageX).
            pagination.addToIterator(contents.newIterator(SlotIterator.Type.HORIZONTAL, startPageY, startPageX));
            
            // Previous-page head; a click reopens this same SmartInventory at the page that
            // pagination.previous() moves to.
            contents.set(InventoryUtil.of(Main.cfg.get("config.yml").getInt("triggers.menu.settings.pagination.left.y"), Main.cfg.get("config.yml").getInt("triggers.menu.settings.pagination.left.x")), ClickableItem.of(InventoryUtil.setDisplayName(HeadUtil.createSkull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjUzNDc0MjNlZTU1ZGFhNzkyMzY2OGZjYTg1ODE5ODVmZjUzODlhNDU0MzUzMjFlZmFkNTM3YWYyM2QifX19"), Main.cfg.get("config.yml").getString("triggers.menu.settings.pagination.left.title")),
            		e -> smartInventory.open(player, pagination.previous().getPage())));
            // Next-page head, built the same way as the previous one, moving with
            // pagination.next().
            contents.set(InventoryUtil.of(Main.cfg.get("config.yml").getInt("triggers.menu.settings.pagination.right.y"), Main.cfg.get("config.yml").getInt("triggers.menu.settings.pagination.right.x")), ClickableItem.of(InventoryUtil.setDisplayName(HeadUtil.createSkull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGVmMzU2YWQyYWE3YjE2NzhhZWNiODgyOTBlNWZhNWEzNDI3ZTVlNDU2ZmY0MmZiNTE1NjkwYzY3NTE3YjgifX19"), Main.cfg.get("config.yml").getString("triggers.menu.settings.pagination.right.title")),
            		e -> smartInventory.open(player, pagination.next().getPage())));
        }

        @Override
        public void update(Player player, InventoryContents inventoryContents){}

		public Player getPlayer() {
			return player;
		}

		public InventoryConfig getConfig() {
			return config;
		}

		public void setPlayer(Player player) {
			this.player = player;
		}

		public void setConfig(InventoryConfig config) {
			this.config = config;
		}
    }
}
