/*
 * Reports the latency value the server keeps for the sender or for a named online player; console
 * senders get no reply.
 */
package PrideRo.x1vs1.commands;

import PrideRo.x1vs1.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ping implements CommandExecutor{

	private Main plugin;

	public ping(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			if(args.length == 0) {
				Player p = (Player) sender;
				sender.sendMessage(plugin.pre+"§7Dein §ePing§8: §e"+getPing(p));
			}else if(args.length == 1) {
				// Bukkit.getPlayer looks up online players only, so an offline or unknown name
				// gives null and the error reply.
				Player target = Bukkit.getPlayer(args[0]);
				if(target == null) {
					sender.sendMessage(plugin.pre+"§4Error§8: §eSpieler §7nicht gefunden§8!");
					return true;
				}
				sender.sendMessage(plugin.pre+"§e"+target.getName()+"§8'§7s §ePing§8: §e"+getPing(target));
			}
		}
		return true;
	}

	public int getPing(Player p) {
		// Reads the ping field of the internal server player behind the CraftBukkit v1_7_R4
		// CraftPlayer, so it depends on running that exact implementation.
		return ((CraftPlayer) p).getHandle().ping;
	}

}
