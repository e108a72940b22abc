// Stand-in for the real BarAPI plugin.
package me.confuser.barapi;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class BarAPI {
	// the boss bar message of every online player
	public static void setMessage(String message) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			((CraftPlayer) player).bar = message;
			((CraftPlayer) player).see("bar: " + message);
		}
	}
}
