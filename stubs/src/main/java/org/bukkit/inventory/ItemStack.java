// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private short durability;
	private String name;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(int type, int amount, short damage) {
		this(Material.getMaterial(type), amount);
		durability = damage;
	}

	public Material getType() {
		return type;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public ItemMeta getItemMeta() {
		return new ItemMeta() {
			private String displayName = name;

			public void setDisplayName(String n) {
				displayName = n;
			}

			public String getDisplayName() {
				return displayName;
			}
		};
	}

	public boolean setItemMeta(ItemMeta meta) {
		// Only the display name is kept from the meta, whereas real Bukkit keeps all of it.
		name = meta.getDisplayName();
		return true;
	}

	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "") + (name != null ? " \"" + name + "\"" : "");
	}
}
