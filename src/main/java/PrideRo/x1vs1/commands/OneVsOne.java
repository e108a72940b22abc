/*
 * Admin command that records the executing player's current position into the plugin config under
 * fixed keys and saves the file at once: the lobby, the spectator point, and arena spawns 1 and 2.
 * Each target stores world name, coordinates, yaw and pitch as six separate values, and the
 * respawn listener reads the Spawn.1 and Spawn.2 sets back by number. Only players holding
 * x1vs1.help may use it, and argument combinations not recognised fall through without any reply.
 */
package PrideRo.x1vs1.commands;

import PrideRo.x1vs1.Main;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OneVsOne implements CommandExecutor {

	private Main plugin;

	public OneVsOne(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("x1vs1.help")) {
				// With no arguments only the usage lines are printed; nothing is written.
				if(args.length == 0) {
					sender.sendMessage(plugin.pre+"§8/§e1vs1 setlobby");
					sender.sendMessage(plugin.pre+"§8/§e1vs1 setarena 1 §8| §e2");
					sender.sendMessage(plugin.pre+"§8/§e1vs1 setspectator");
				}else if(args.length==1) {

					if(args[0].equalsIgnoreCase("setlobby")) {
						// The world is stored by name, and readers rebuild the Location from these
						// keys with Bukkit.getWorld.
						String world = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						// Yaw and pitch are floats widened to double here; the respawn listener
						// casts them back to float when building a Location.
						double yaw = p.getLocation().getYaw();
						double pitch = p.getLocation().getPitch();

						plugin.cfg.set("x1vs1.Lobby.World", world);
						plugin.cfg.set("x1vs1.Lobby.X", x);
						plugin.cfg.set("x1vs1.Lobby.Y", y);
						plugin.cfg.set("x1vs1.Lobby.Z", z);
						plugin.cfg.set("x1vs1.Lobby.Yaw", yaw);
						plugin.cfg.set("x1vs1.Lobby.Pitch", pitch);

						// set() has already changed the in-memory config, so on an IOException the
						// new values remain in memory while the file keeps the old ones.
						try {
							plugin.cfg.save(plugin.file);
							p.sendMessage(plugin.pre+"Die §eLobby §7wurde gesetzt§8!");
						}catch(IOException e) {
							p.sendMessage(plugin.pre+"§4Fehler§8: §7Die §eLobby §7konnte nicht gesetzt werden§8!");
						}
					}else if(args[0].equalsIgnoreCase("setspectator")) {
						String world = p.getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						double yaw = p.getLocation().getYaw();
						double pitch = p.getLocation().getPitch();

						plugin.cfg.set("x1vs1.Spectator.World", world);
						plugin.cfg.set("x1vs1.Spectator.X", x);
						plugin.cfg.set("x1vs1.Spectator.Y", y);
						plugin.cfg.set("x1vs1.Spectator.Z", z);
						plugin.cfg.set("x1vs1.Spectator.Yaw", yaw);
						plugin.cfg.set("x1vs1.Spectator.Pitch", pitch);

						try {
							plugin.cfg.save(plugin.file);
							p.sendMessage(plugin.pre+"§eSpectator§8-§eSpawn §7wurde gesetzt§8!");
						}catch(IOException e) {
							p.sendMessage(plugin.pre+"§4Fehler§8: §eSpectator§8-§eSpawn §7konnte nicht gesetzt werden§8!");
						}
					}
				}else if(args.length == 2) {
					if(args[0].equalsIgnoreCase("setarena")) {
						// Only the literal 1 or 2 is accepted; any other spawn number gets no
						// reply and writes nothing.
						if(args[1].equalsIgnoreCase("1")) {
							String world = p.getWorld().getName();
							double x = p.getLocation().getX();
							double y = p.getLocation().getY();
							double z = p.getLocation().getZ();
							double yaw = p.getLocation().getYaw();
							double pitch = p.getLocation().getPitch();

							// These keys match the x1vs1.Spawn.<n> lookups in the respawn
							// listener, which sends the first non-spectator online to spawn 1.
							plugin.cfg.set("x1vs1.Spawn.1.World", world);
							plugin.cfg.set("x1vs1.Spawn.1.X", x);
							plugin.cfg.set("x1vs1.Spawn.1.Y", y);
							plugin.cfg.set("x1vs1.Spawn.1.Z", z);
							plugin.cfg.set("x1vs1.Spawn.1.Yaw", yaw);
							plugin.cfg.set("x1vs1.Spawn.1.Pitch", pitch);

							try {
								plugin.cfg.save(plugin.file);
								p.sendMessage(plugin.pre+"§eSpawn 1§7 wurde gesetzt§8!");
							}catch(IOException e) {
								p.sendMessage(plugin.pre+"§4Fehler§8: §eSpawn 1 §7konnte nicht gesetzt werden§8!");
							}
						}else if(args[1].equalsIgnoreCase("2")) {
							String world = p.getWorld().getName();
							double x = p.getLocation().getX();
							double y = p.getLocation().getY();
							double z = p.getLocation().getZ();
							double yaw = p.getLocation().getYaw();
							double pitch = p.getLocation().getPitch();

							plugin.cfg.set("x1vs1.Spawn.2.World", world);
							plugin.cfg.set("x1vs1.Spawn.2.X", x);
							plugin.cfg.set("x1vs1.Spawn.2.Y", y);
							plugin.cfg.set("x1vs1.Spawn.2.Z", z);
							plugin.cfg.set("x1vs1.Spawn.2.Yaw", yaw);
							plugin.cfg.set("x1vs1.Spawn.2.Pitch", pitch);

							try {
								plugin.cfg.save(plugin.file);
								p.sendMessage(plugin.pre+"§eSpawn 2 §7wurde gesetzt§8!");
							}catch(IOException e) {
								p.sendMessage(plugin.pre+"§4Fehler§8: §eSpawn 2 §7konnte nicht gesetzt werden§8!");
							}
						}
					}
				}
			}else{
				// Players without the permission are told so, and non-players get a plain message
				// below. Every path returns true, so Bukkit never prints the command's usage text.
				sender.sendMessage(plugin.pre+"§7Du hast keine §eRechte §7um diesen Befehl zu benutzen§8!");
				return true;
			}
		}else{
			sender.sendMessage("Du musst ein Spieler sein!");
		}
		return true;
	}
}
