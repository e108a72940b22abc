/*
 * Replaces the name tag shown above a player with their nick when the nicks map holds an entry
 * under their real name; otherwise the tag is untouched.
 */
package PrideRo.x1vs1.Listeners;

import PrideRo.x1vs1.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.kitteh.tag.AsyncPlayerReceiveNameTagEvent;

public class SkinListener implements Listener {

	private Main plugin;
	
	public SkinListener(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onSkin(AsyncPlayerReceiveNameTagEvent e) {
		if(plugin.nicks.containsKey(e.getNamedPlayer().getName())) {
			e.setTag(plugin.nicks.get(e.getNamedPlayer().getName()));
		}
	}
}
