// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
