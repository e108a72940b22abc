// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only part of Bukkit's Server interface.
 */
public interface Server {
	Player[] getOnlinePlayers();

	OfflinePlayer[] getOfflinePlayers();

	int getMaxPlayers();

	BukkitScheduler getScheduler();

	World getWorld(String name);

	int broadcastMessage(String message);

	ConsoleCommandSender getConsoleSender();

	Player getPlayer(String name);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	PluginManager getPluginManager();
}
