/*
 * Keeps the list of registered addons and drives their lifecycle. register adds an addon at most
 * once but calls init on every call, and unregister removes it and always calls uninit.
 * unregisterAll walks a copy of the list so that the removals don't disturb iteration.
 */
package org.bitbucket.dorritia.playeractions.addons;

import java.util.ArrayList;

import org.bitbucket.dorritia.playeractions.Main;

public class AddonManager
{
    public ArrayList<PAddon> addons = new ArrayList<>();
    public Main plugin;

    public AddonManager(Main main)
    {
        plugin = main;

    }

    public void addAddon(PAddon addon)
    {
        addons.add(addon);
    }

    public void removeAddon(PAddon addon)
    {
        addons.remove(addon);
    }

    public void register(PAddon addon)
    {
        if (!addons.contains(addon))
        {
            addAddon(addon);
        }
        addon.init();
    }

    public void  unregister(PAddon addon)
    {
        if (addons.contains(addon))
        {
            removeAddon(addon);
        }
        addon.uninit();
    }

    public void unregisterAll()
    {
        // An exception from any uninit is swallowed and ends the loop, leaving the remaining
        // addons in the list.
        try
        {
            // iterate over a copy, unregister removes from the list
            for (PAddon addon : new ArrayList<>(addons))
            {
                unregister(addon);
            }
        }
        catch (Exception ignored)
        {

        }
    }


    public ArrayList<PAddon> getAddons()
    {
        return addons;
    }

    public Main getPlugin()
    {
        return plugin;
    }

    public void setAddons(ArrayList<PAddon> addons)
    {
        this.addons = addons;
    }

    public void setPlugin(Main plugin)
    {
        this.plugin = plugin;
    }
}
