/*
 * Builds player-head items either from a raw texture value or from an existing player by setting
 * the profile or the owner on the skull meta.
 */
package org.bitbucket.dorritia.playeractions.utils;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class HeadUtil {
    /**
     * A head whose profile carries the given base64 "textures" value.
     */
    public static ItemStack createSkull(String texture) {
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        // The UUID is derived from the texture bytes, so the same texture always gives the same
        // profile ID.
        PlayerProfile profile = Bukkit.createProfile(UUID.nameUUIDFromBytes(texture.getBytes(StandardCharsets.UTF_8)));
        profile.getProperties().add(new ProfileProperty("textures", texture));
        meta.setPlayerProfile(profile);
        skull.setItemMeta(meta);
        return skull;
    }

    public static ItemStack createSkull(OfflinePlayer player) {
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        // Only the owner is set; no texture property is added here.
        meta.setOwningPlayer(player);
        skull.setItemMeta(meta);
        return skull;
    }
}
