/*
 * Shortly after any respawn, puts every non-spectator back at a numbered arena spawn with an empty
 * inventory, no armour, no potion effects and full health, then checks a stored stats value to
 * decide whether to start the restart countdown.
 */
package PrideRo.x1vs1.Listeners;

import PrideRo.x1vs1.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;

public class PlayerRespawnListener implements Listener {

	private Main plugin;

	public PlayerRespawnListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRespawn(final PlayerRespawnEvent e) {
		// Delayed by 10 ticks so the teleport and reset happen after the respawn event has
		// finished rather than inside it.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				int spawn = 0;
				for(Player o : Bukkit.getOnlinePlayers()) {

					// The n-th non-spectator in online order goes to config key x1vs1.Spawn.n, so
					// with two fighters they get Spawn.1 and Spawn.2 as saved by /1vs1 setarena.
					if(!plugin.spectator.contains(o)) {
						spawn++;
					
						World w = Bukkit.getWorld(plugin.cfg.getString("x1vs1.Spawn."+spawn+".World"));
						double x = plugin.cfg.getDouble("x1vs1.Spawn."+spawn+".X");
						double y = plugin.cfg.getDouble("x1vs1.Spawn."+spawn+".Y");
						double z = plugin.cfg.getDouble("x1vs1.Spawn."+spawn+".Z");
						double yaw = plugin.cfg.getDouble("x1vs1.Spawn."+spawn+".Yaw");
						double pitch = plugin.cfg.getDouble("x1vs1.Spawn."+spawn+".Pitch");

						Location loc = new Location(w, x, y, z, (float) yaw, (float) pitch);

						o.teleport(loc);
						o.getInventory().clear();
						o.getInventory().setArmorContents(null);
						o.updateInventory();
						o.setHealth(20);

						for(PotionEffect s : o.getActivePotionEffects()) {
							if(!plugin.spectator.contains(o)) {
								o.removePotionEffect(s.getType());
							}
						}
					}
				}
				// only the first online player's stats are checked
				for(Player o: Bukkit.getOnlinePlayers()) {
					if("3".equals(plugin.cfg.getString("x1vs1."+o.getName()+".Stats"))) {
						// Tasks are cleared before the countdown starts; in the other order the
						// new countdown would be cancelled too.
						Bukkit.getScheduler().cancelAllTasks();
						plugin.rc.startRestartCountdown();
						return;
					}
					break;
				}
			}
		}, 10);
	}
}
