// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
