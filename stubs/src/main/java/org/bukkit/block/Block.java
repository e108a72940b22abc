// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	int getTypeId();

	Material getType();
}
