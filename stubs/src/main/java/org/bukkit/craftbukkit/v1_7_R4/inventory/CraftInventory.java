// Stand-in for the real CraftBukkit 1.7.10 server (v1_7_R4).
package org.bukkit.craftbukkit.v1_7_R4.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements PlayerInventory {
	public final ItemStack[] items = new ItemStack[36];
	// boots, leggings, chestplate, helmet
	public final ItemStack[] armor = new ItemStack[4];

	public void clear() {
		Arrays.fill(items, null);
	}

	public void setArmorContents(ItemStack[] armor) {
		for (int i = 0; i < 4; i++) {
			this.armor[i] = armor == null ? null : armor[i];
		}
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void setHelmet(ItemStack helmet) {
		armor[3] = helmet;
	}

	public void setChestplate(ItemStack chestplate) {
		armor[2] = chestplate;
	}

	public void setLeggings(ItemStack leggings) {
		armor[1] = leggings;
	}

	public void setBoots(ItemStack boots) {
		armor[0] = boots;
	}

	/**
	 * Not a Bukkit method: filled main slots, then filled armour, as one list.
	 */
	public List<ItemStack> contents() {
		List<ItemStack> contents = new ArrayList<ItemStack>();
		for (ItemStack item : items) {
			if (item != null) {
				contents.add(item);
			}
		}
		for (ItemStack item : armor) {
			if (item != null) {
				contents.add(item);
			}
		}
		return contents;
	}

	/**
	 * Lists filled main slots by index, then armour; Bukkit's inventory has no such toString.
	 */
	@Override
	public String toString() {
		Map<Integer, ItemStack> slots = new LinkedHashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				slots.put(i, items[i]);
			}
		}
		return slots + " armour " + Arrays.toString(armor);
	}
}
