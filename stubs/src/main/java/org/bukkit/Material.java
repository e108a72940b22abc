// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit;

// the 1.7 ids of the blocks and items that the plugin uses
public enum Material {
	AIR(0), STONE(1), LEAVES(18), WEB(30), LONG_GRASS(31), TNT(46), FIRE(51), DOUBLE_PLANT(175), BOW(261), ARROW(262),
	IRON_SWORD(267), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), IRON_DOOR(330),
	FISHING_ROD(346), POTION(373);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
