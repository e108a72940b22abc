// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.entity;

public interface Damageable extends Entity {
	double getHealth();

	void setHealth(double health);
}
