/*
 * Starts a player action from a command. The sender must hold the permission and be a player. The
 * target is the player SightUtils finds in the sender's sight, or, when the config enables the
 * nickname argument, the online player named in the first argument. The pair is handed to the
 * executor manager with the COMMAND trigger.
 */
package org.bitbucket.dorritia.playeractions.commands;

import com.tankonyako.apis.utils.ChatUtils;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.enuim.PlayerActionsTriggerEnum;
import org.bitbucket.dorritia.playeractions.utils.PermissionUtil;
import org.bitbucket.dorritia.playeractions.utils.SightUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerActionCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if(PermissionUtil.testPermissions(sender, Main.getInstance().getLanguageManager().get("prefix") + Main.getInstance().getLanguageManager().get("commandpermissionerror"), "pa.use.command")) {
    		if(!(sender instanceof Player)) {
    			ChatUtils.send(sender, Main.getInstance().getLanguageManager().get("prefix") + Main.getInstance().getLanguageManager().get("commandplayeronly"));
    			return true;
    		}
    		// Computed first so it stays as the fallback when no usable name is given.
    		Player playerInSight = SightUtils.getNearestPlayerInSight((Player) sender, 5);
    		// A name that matches no online player is ignored rather than reported, which leaves
    		// the sight target in place.
    		if(Main.cfg.get("config.yml").getBoolean("triggers.command.nickname-argument") && args.length >= 1 && Bukkit.getPlayer(args[0]) != null) {
    			// Naming yourself is refused before the sight target is replaced.
    			if(Bukkit.getPlayer(args[0]) == sender) {
    				ChatUtils.send(sender, Main.getInstance().getLanguageManager().get("prefix") + Main.getInstance().getLanguageManager().get("commandselferror"));
    				return true;
    			}
    			playerInSight = Bukkit.getPlayer(args[0]);
    		}
    		// Null here means nobody was in sight and no valid name replaced the sight target.
    		if(playerInSight == null) {
				ChatUtils.send(sender, Main.getInstance().getLanguageManager().get("prefix") + Main.getInstance().getLanguageManager().get("commandlookontheplayer"));
				return true;
			}
			Main.getInstance().getExecutorManager().triggerPlayerAction((Player) sender, playerInSight, PlayerActionsTriggerEnum.COMMAND);
    	}
		return true;
	}
}
