/*
 * Checks whether a living entity or command sender holds at least one of several permissions, and
 * sends it a denial message only when none match. The overloads differ only in the receiver type
 * and in whether a placeholder map is passed on to ChatUtils.send for that message.
 */
package org.bitbucket.dorritia.playeractions.utils;

import com.tankonyako.apis.utils.ChatUtils;

import java.util.HashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;

public class PermissionUtil
{

    public static boolean testPermissions(LivingEntity ent, String message, String... permissions)
    {
        // Returns true at the first granted permission. With an empty permissions array the loop
        // is skipped, so the message is sent and false is returned.
        for (String permission : permissions)
        {
            if (ent.hasPermission(permission))
            {
                return true;
            }
        }
        ChatUtils.send(ent, message);
        return false;
    }

    public static boolean testPermissions(LivingEntity ent, String message, HashMap<String, String> placeholders, String... permissions)
    {
        for (String permission : permissions)
        {
            if (ent.hasPermission(permission))
            {
                return true;
            }
        }
        ChatUtils.send(ent, message, placeholders);
        return false;
    }

    public static boolean testPermissions(CommandSender ent, String message, String... permissions)
    {
        for (String permission : permissions)
        {
            if (ent.hasPermission(permission))
            {
                return true;
            }
        }
        ChatUtils.send(ent, message);
        return false;
    }

    /**
     * Same any-of rule as the other overloads; placeholders are used only when the denial message
     * is sent.
     */
    public static boolean testPermissions(CommandSender ent, String message, HashMap<String, String> placeholders, String... permissions)
    {
        for (String permission : permissions)
        {
            if (ent.hasPermission(permission))
            {
                return true;
            }
        }
        ChatUtils.send(ent, message, placeholders);
        return false;
    }

}
