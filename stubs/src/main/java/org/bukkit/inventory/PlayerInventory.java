// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.inventory;

public interface PlayerInventory {
	void clear();

	void setArmorContents(ItemStack[] items);

	void setItem(int index, ItemStack item);

	void setHelmet(ItemStack helmet);

	void setChestplate(ItemStack chestplate);

	void setLeggings(ItemStack leggings);

	void setBoots(ItemStack boots);
}
