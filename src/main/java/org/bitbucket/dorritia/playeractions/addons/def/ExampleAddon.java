/*
 * Sample addon that answers two action IDs, "object1" and "object2", with the same action: it
 * closes the clicking player's inventory when the close argument is true and otherwise does
 * nothing. Main.onEnable does not register it, so it takes effect only if it is passed to
 * AddonManager.register elsewhere.
 */
package org.bitbucket.dorritia.playeractions.addons.def;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.addons.PAddon;
import org.bitbucket.dorritia.playeractions.events.PlayerActionAddonPrepareItemEvent;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;

public class ExampleAddon extends PAddon
{
    public ExampleAddon()
    {
        super("Test Addon");
    }

    @Override
    public void init()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
    }

    @Override
    public void uninit()
    {

    }

    @EventHandler
    public void prepareItem(PlayerActionAddonPrepareItemEvent event)
    {
        if (event.getAddonID().equalsIgnoreCase("object1"))
        {
            event.setEvent((e) ->
            {
                // The close argument defaults to false when absent.
                if (event.getArguments().getVar("close", Boolean.class, false))
                    e.getWhoClicked().closeInventory();
            });
        }
        else
        if (event.getAddonID().equalsIgnoreCase("object2"))
        {
            event.setEvent((e) ->
            {
                if (event.getArguments().getVar("close", Boolean.class, false))
                    e.getWhoClicked().closeInventory();
            });
        }
    }
}
