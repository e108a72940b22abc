package PrideRo.x1vs1.Countdowns;

import PrideRo.x1vs1.Main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Counts RESTARTINGZEIT down once per second while RESTARTING is true, clearing stats and making
 * every player run Hub before a reload.
 */
public class RestartCountdown {

	private Main plugin;
	
	public RestartCountdown(Main plugin) {
		this.plugin = plugin;
	}
	
	//Countdown für den bald bevorstehenden neustart
	public void startRestartCountdown() {
		
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
			
			@Override
			public void run() {
				if(plugin.RESTARTING) {
					plugin.RESTARTINGZEIT--;
					
					/*
					 * Setzt das Level der Spieler auf den aktuellen Wert der RESTARTINGZEIT
					 */
					for(Player o: Bukkit.getOnlinePlayers()) {
						o.setLevel(plugin.RESTARTINGZEIT);
					}
					
					/*
					 * Löscht die Stats aller Online- und Offline-Spieler aus der Config
					 */
					for(Player o: Bukkit.getOnlinePlayers()) {
						for(OfflinePlayer off: Bukkit.getOfflinePlayers()) {
							plugin.cfg.set("x1vs1." + o.getName() + ".Stats", null);
							plugin.cfg.set("x1vs1." + off.getName() + ".Stats", null);
							try {
								plugin.cfg.save(plugin.file);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					
					/*
					 * Wenn die RESTARTINGZEIT = 10 sind wird ein Pling sound ausgespielt und der Restart wird gebroadcastet
					 */
					if(plugin.RESTARTINGZEIT == 10) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Der §eServer §7startet jetzt §eneu§8!");
					}
					
					/*
					 * Wenn die RESTARTINGZEIT = 1 sind wird der Hub command ausgeführt und der server neu geladen
					 */
					if(plugin.RESTARTINGZEIT == 1) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.performCommand("Hub");
						}	
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "reload");
					}
				}
			}
		}, 0, 20);
	}
}
