/*
 * Opens the paged online-player selector for a sender who holds the list permission and is a
 * player; console senders get the localized player-only message.
 */
package org.bitbucket.dorritia.playeractions.commands;

import com.tankonyako.apis.utils.ChatUtils;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.gui.PlayerActionsGUI;
import org.bitbucket.dorritia.playeractions.gui.PlayersSelectorGUI;
import org.bitbucket.dorritia.playeractions.utils.PermissionUtil;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerListCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	// Every path returns true, including a failed permission check.
    	if(PermissionUtil.testPermissions(sender, Main.getInstance().getLanguageManager().get("prefix") + Main.getInstance().getLanguageManager().get("commandpermissionerror"), "pa.list.command")) {
    		if(!(sender instanceof Player)) {
    			ChatUtils.send(sender, Main.getInstance().getLanguageManager().get("prefix") + Main.getInstance().getLanguageManager().get("commandplayeronly"));
    			return true;
    		}
    		// The selector is opened through PlayerActionsGUI.open, which builds the
    		// SmartInventory the same way as PlayersSelectorGUI.open.
    		PlayerActionsGUI.open((Player) sender, new PlayersSelectorGUI.MainMenu((Player) sender));
    	}
		return true;
	}
}
