package PrideRo.x1vs1.Countdowns;

import PrideRo.x1vs1.Main;

import org.bukkit.Bukkit;

/**
 * Once per second, starts the restart countdown when at most one player is left in plugin.online.
 */
public class CheckCountdown {

	private Main plugin;
	
	public CheckCountdown(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Never reset, so this instance starts the restart countdown at most once.
	 */
	private boolean taskcancel = false;
	private int task;
	
	//Countdown zum vorzeitigen neustart
	public void startCheckCountdown() {
		
		this.task = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
			
			@Override
			public void run() {
				/*
				 * Wenn ein oder kein Spieler mehr in der online Liste ist wird der Neustart gestartet
				 */
				if(plugin.online.size() <= 1) {
					/*
					 * Wenn die boolean taskcancel auf true ist wird der Task gecancelt, um
					 * mehrfache anwendung des tasks zu verhindern
					 */
					if(taskcancel) {
						Bukkit.getScheduler().cancelTask(task);
						return;
					}
					plugin.rc.startRestartCountdown();
					taskcancel = true;
					Bukkit.getScheduler().cancelTask(task);
				}
			}
		}, 0, 20);
	}
}
