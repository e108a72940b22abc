// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.inventory.meta;

public interface ItemMeta {
	String getDisplayName();

	void setDisplayName(String name);
}
