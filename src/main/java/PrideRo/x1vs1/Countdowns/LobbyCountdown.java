package PrideRo.x1vs1.Countdowns;

import PrideRo.x1vs1.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Counts LOBBYZEIT down once per second (period 20 ticks) while LOBBY is true, then teleports
 * players to their spawns and starts the next phases.
 */
public class LobbyCountdown {
	
	private Main plugin;
	
	public LobbyCountdown(Main plugin) {
		this.plugin = plugin;
	}

	private int task;
	
	//Countdown bis zum start des Spiels
	public void startLobbyCountdown() {
		
		// The returned id is stored before the first run, which comes on a later tick, so
		// cancelTask(task) inside run uses this id.
		this.task = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
			
			@Override
			public void run() {
				if(plugin.LOBBY) {
					// Decrements before all checks, so a start value of 16 shows 15 on the first
					// tick and sends the 15-second message.
					plugin.LOBBYZEIT--;
					
					/*
					 * Setzt das Level der Spieler auf den aktuellen Wert der LOBBYZEIT
					 */
					for(Player o: Bukkit.getOnlinePlayers()) {
						o.setLevel(plugin.LOBBYZEIT);
					}
					
					/*
					 * Wenn die LOBBYZEIT = 15 sind wird ein Pling sound ausgespielt und die Lobby wird gebroadcastet
					 */
					if(plugin.LOBBYZEIT == 15) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Spiel §estartet §7in §e15 Sekunden§8!");
					}
					
					/*
					 * Wenn die LOBBYZEIT = 10 sind wird ein Pling sound ausgespielt und die Lobby wird gebroadcastet
					 */
					if(plugin.LOBBYZEIT == 10) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Spiel §estartet §7in §e10 Sekunden§8!");
					}
					
					/*
					 * Wenn die LOBBYZEIT = 5 sind wird ein Pling sound ausgespielt und die Lobby wird gebroadcastet
					 */
					if(plugin.LOBBYZEIT == 5) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Spiel §estartet §7in §e5 Sekunden§8!");
					}
					
					/*
					 * Wenn die LOBBYZEIT = 4 sind wird ein Pling sound ausgespielt und die Lobby wird gebroadcastet
					 */
					if(plugin.LOBBYZEIT == 4) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Spiel §estartet §7in §e4 Sekunden§8!");
					}
					
					/*
					 * Wenn die LOBBYZEIT = 3 sind wird ein Pling sound ausgespielt und die Lobby wird gebroadcastet
					 */
					if(plugin.LOBBYZEIT == 3) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Spiel §estartet §7in §e3 Sekunden§8!");
					}
					
					/*
					 * Wenn die LOBBYZEIT = 2 sind wird ein Pling sound ausgespielt und die Lobby wird gebroadcastet
					 */
					if(plugin.LOBBYZEIT == 2) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Spiel §estartet §7in §e2 Sekunden§8!");
					}
					
					/*
					 * Wenn die LOBBYZEIT = 1 sind wird ein Pling sound ausgespielt und die Lobby wird gebroadcastet
					 * Hier wird auch die online liste erstellt
					 */
					if(plugin.LOBBYZEIT == 1) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
							// The online list is filled one second before the teleport, from
							// everyone online at that moment.
							plugin.online.add(o);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Spiel §estartet §7in §e1 Sekunden§8!");
					}
					
					
					/*
					 * Wenn die LOBBYZEIT 0 erreicht hat wird überprüft ob nur 1 Spieler online ist
					 */
					if(plugin.LOBBYZEIT == 0) {
						
						/*
						 * Wenn nur ein Spieler auf dem Server war wird eine meldung ausgegeben und der Countdown gecanceld
						 */
						if(Bukkit.getOnlinePlayers().length == 1) {
							Bukkit.broadcastMessage(plugin.pre + "§4Error§8: §7Du §ekannst §7nicht mit dir selber §ekämpfen§8!");
							// 16 rather than 15: the next run decrements first, so the count
							// resumes at 15 with its message.
							plugin.LOBBYZEIT = 16;
							// Stops this countdown while LOBBY stays true.
							Bukkit.getScheduler().cancelTask(task);
							return;
						}
						
						/*
						 * Sonst wird der sound ausgespielt und die Nachrichten ausgegeben
						 */
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "§7Alle §eSpieler §7werden zur§e Arena §7teleportiert§8...");
						Bukkit.broadcastMessage(plugin.pre + "§eSpectator§8-§eModus §7gestartet§8...");
						Bukkit.broadcastMessage(plugin.pre + "§eSGame§8-§eCounter §7gestartet§8...");
						
						/*
						 * Zählt die Spawpunkte und teleportiert die Spieler auf ihre Spawns;
						 * Cfg für den Spawn wird aus der Config geladen
						 */
						int spawn = 0;
						for(Player o: Bukkit.getOnlinePlayers()) {
							spawn++;
							World w = Bukkit.getWorld(plugin.cfg.getString("x1vs1.Spawn." + spawn + ".World"));
							double x = plugin.cfg.getDouble("x1vs1.Spawn." + spawn + ".X");
							double y = plugin.cfg.getDouble("x1vs1.Spawn." + spawn + ".Y");
							double z	= plugin.cfg.getDouble("x1vs1.Spawn." + spawn + ".Z");
							double yaw = plugin.cfg.getDouble("x1vs1.Spawn." + spawn + ".Yaw");
							double pitch = plugin.cfg.getDouble("x1vs1.Spawn." + spawn + ".Pitch");
							// Location takes yaw and pitch as float, hence the casts.
							Location loc = new Location(w, x, y, z, (float) yaw, (float) pitch);
							o.teleport(loc);
						}
						
						/*
						 * Cancelt den Task
						 * Setzt die boolean LOBBY auf false
						 * Setzt die boolean ONMOVE auf true
						 * Startet den MoveCountdown
						 */
						Bukkit.getScheduler().cancelTask(task);
						// The move countdown only works while ONMOVE is true, so both flags are
						// switched before it starts.
						plugin.LOBBY = false;
						plugin.ONMOVE = true;
						plugin.mc.startMoveCountdown();
						plugin.cc.startCheckCountdown();
					}
					return;
				}
			}
		}, 0, 20);
	}
}
