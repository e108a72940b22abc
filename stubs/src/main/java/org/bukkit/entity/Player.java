// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Declares only part of Bukkit's Player interface.
 */
public interface Player extends Damageable, CommandSender, OfflinePlayer {
	String getDisplayName();

	void setDisplayName(String name);

	void setPlayerListName(String name);

	void setLevel(int level);

	void playSound(Location location, Sound sound, float volume, float pitch);

	PlayerInventory getInventory();

	void updateInventory();

	void setGameMode(GameMode mode);

	void setAllowFlight(boolean flight);

	boolean addPotionEffect(PotionEffect effect);

	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);

	boolean performCommand(String command);

	ItemStack getItemInHand();

	void hidePlayer(Player player);

	Player getKiller();
}
