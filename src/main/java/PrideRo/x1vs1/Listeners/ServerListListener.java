/*
 * Shows the game phase as the server-list MOTD, read from the plugin's state flags; when none is
 * set the MOTD is left as it was.
 */
package PrideRo.x1vs1.Listeners;

import PrideRo.x1vs1.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListListener implements Listener {
	
	private Main plugin;
	
	public ServerListListener(Main plugin) {
		this.plugin=plugin;
	}
	
	@EventHandler
	public void onServer(ServerListPingEvent e) {
		if(plugin.LOBBY) {
			e.setMotd("§aLobby§8");
		}else if(plugin.INGAME || plugin.ONMOVE) {
			e.setMotd("§4Ingame§8");
		}else if(plugin.RESTARTING) {
			e.setMotd("§cRestart§8");
		}
	}
}
