/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.inventory.meta;

import com.destroystokyo.paper.profile.PlayerProfile;
import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    private OfflinePlayer owner;
    private PlayerProfile profile;

    public OfflinePlayer getOwningPlayer() { return owner; }

    /**
     * Owner and profile stay separate here; the server links them.
     */
    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }

    public PlayerProfile getPlayerProfile() { return profile; }
    public void setPlayerProfile(PlayerProfile profile) { this.profile = profile; }
}
