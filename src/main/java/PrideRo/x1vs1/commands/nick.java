/*
 * Sets or clears a nickname for the sending player. The nick goes into the plugin's nicks map
 * under the real name, display and tab-list names are recoloured, and a TagAPI refresh lets the
 * name-tag listener apply the change.
 */
package PrideRo.x1vs1.commands;

import PrideRo.x1vs1.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.kitteh.tag.TagAPI;

public class nick implements CommandExecutor, Listener {

	private Main plugin;

	public nick(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			if(sender.hasPermission("x1vs1.nick")) {
				if(args.length == 0) {
					sender.sendMessage(plugin.pre+"§8/§enick §8<§eName§8> §8| §8/§enick §ereset§8|§eoff");
				}else if(args.length == 1) {
					if(!(args[0].equalsIgnoreCase("reset") || args[0].equalsIgnoreCase("off"))) {
						Player s = (Player) sender;
						String name = args[0];
						// The name is cut to 14 characters so the two-character colour code plus
						// name is at most 16; e.g. a 16-letter nick shows its first 14. The map
						// still gets the full argument.
						if(name.length()>14) {
							name = name.substring(0, 14);
						}

						plugin.nicks.put(s.getName(), args[0]);

						s.setDisplayName("§6"+name);
						s.setPlayerListName("§6"+name);
						s.sendMessage(plugin.pre+"§7Dein §eName §7ist jetzt §e"+name);
						// The refresh comes after the map update so the tag event already sees the
						// new nick.
						TagAPI.refreshPlayer(s);
					}else {
						Player p = (Player) sender;
						// Removing the entry makes the name-tag listener leave the real name in
						// place on the refresh below.
						plugin.nicks.remove(p.getName());

						String name = p.getName();
						if(name.length()>14) {
							name = name.substring(0,14);
						}
						p.setDisplayName("§a"+name);
						p.setPlayerListName("§a"+name);
						TagAPI.refreshPlayer(p);
						p.sendMessage(plugin.pre+"§7Dein §eName §7ist jetzt §e"+p.getName());
					}
				}					
			}else {
				sender.sendMessage(plugin.pre+"§cDieser §eBefehl §7ist für dich nicht erlaubt§8!");
			}
		}
		return true;
	}



}
