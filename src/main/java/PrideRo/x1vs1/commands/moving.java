/*
 * Toggles a per-name build bypass and guards block breaking and placing. Spectators are always
 * blocked and names in builders are always let through. Anyone else may break only a few block
 * types while in game, and may place only fire, air, TNT or web in any phase.
 */
package PrideRo.x1vs1.commands;

import PrideRo.x1vs1.Main;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class moving implements CommandExecutor, Listener{

	private Main plugin;

	public moving(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Static, so one list of names is shared by every instance.
	 */
	public static final ArrayList<String> builders = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("x1vs1.build") || p.isOp()) {
				// The command flips membership: a first call adds the name and the next removes
				// it; non-player senders get no reply.
				if(!builders.contains(p.getName())) {
					builders.add(p.getName());
					sender.sendMessage(plugin.pre+"Du kannst nun §ebauen§8.");
				}else if(builders.contains(p.getName())) {
					builders.remove(p.getName());
					sender.sendMessage(plugin.pre+"Du kannst nun nicht mehr §ebauen§8.");
				}
			}else {
				sender.sendMessage(plugin.pre+"Sry");
			}
		}
		return true;
	}

	@EventHandler
	public void onBlock(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(plugin.spectator.contains(p)) {
			e.setCancelled(true);
			return;
		}
		if(builders.contains(p.getName())) {
			return;
		}
		// In game means neither LOBBY nor ONMOVE is set; in those two phases every break by a
		// non-builder is cancelled.
		if(!plugin.LOBBY&&!plugin.ONMOVE) {
			// ids 18, 31 and 175 stay breakable in game
			if(!(e.getBlock().getTypeId() == 18 || e.getBlock().getTypeId() == 31 || e.getBlock().getTypeId() == 175|| e.getBlock().getType() == Material.FIRE || 
					e.getBlock().getType() == Material.WEB || e.getBlock().getType() == Material.AIR || e.getBlock().getType() == Material.TNT)) {
				e.setCancelled(true);
			}
		}else {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if(plugin.spectator.contains(p)) {
			e.setCancelled(true);
			return;
		}
		if(builders.contains(p.getName())) {
			return;
		}
		if(!(e.getBlock().getType() == Material.FIRE || e.getBlock().getType() == Material.AIR ||
				e.getBlock().getType() == Material.TNT || e.getBlock().getType() == Material.WEB)) {
			e.setCancelled(true);
		}else {
			// Setting false here un-cancels the event even if a listener that ran earlier
			// cancelled it.
			e.setCancelled(false);
		}
	}
}
