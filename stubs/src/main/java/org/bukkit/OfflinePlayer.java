// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit;

public interface OfflinePlayer {
	String getName();
}
