// Stand-in for the real TagAPI plugin.
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TagAPI {
	// asks the listeners which name tag each other online player sees over this one
	public static void refreshPlayer(Player player) {
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			if (viewer != player) {
				// Fired synchronously here; TagAPI fires it async.
				String tag = ((CraftServer) Bukkit.getServer()).call(new AsyncPlayerReceiveNameTagEvent(viewer, player)).getTag();
				((CraftPlayer) viewer).tags.put(player.getName(), tag);
				((CraftPlayer) viewer).see("sees " + player.getName() + " as " + tag);
			}
		}
	}
}
