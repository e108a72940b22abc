/*
 * Decides at login who may join, from the plugin's state flags. In the lobby, a full server admits
 * only premium joiners, and it does so by sending a non-premium player to the hub. During a match,
 * joiners enter as spectators hidden from everyone, and while restarting, logins are refused.
 */
package PrideRo.x1vs1.Listeners;

import PrideRo.x1vs1.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {

	private Main plugin;

	public PlayerLoginListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		if(plugin.LOBBY) {
			// Only an exact match with the maximum counts as full; below it the event is left
			// untouched.
			if(Bukkit.getOnlinePlayers().length == Bukkit.getMaxPlayers()) {
				if(p.hasPermission("x1vs1.premium")) {
					// Premium players met before the first non-premium one set a disallow that
					// allow() then overrides, so a joiner is refused only when everyone online is
					// premium.
					for(Player o : Bukkit.getOnlinePlayers()) {
						if(!o.hasPermission("x1vs1.premium")) {
							o.sendMessage(plugin.pre+"Du wurdest §egekickt §7von §6"+p.getName()+"§8.");
							o.performCommand("hub");
							e.allow();
							return;
						}
						if(o.hasPermission("x1vs1.premium")) {
							e.disallow(PlayerLoginEvent.Result.KICK_OTHER, plugin.pre+"§7Es sind nur §6PremiumSpieler §eonline§8!");
						}
					}
				}else {
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, plugin.pre+"§7Kaufe dir §6Premium §7um volle §eServer §7zu joinen§8!");
				}
			}
		}else if(plugin.INGAME || plugin.ONMOVE) {
				e.allow();
				plugin.spectator.add(p);
				for(Player o : Bukkit.getOnlinePlayers()) {
					o.hidePlayer(p);
				}
		}else if(plugin.RESTARTING) {
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§cServer startet neu!");
		}
	}
}
