// Stand-in for the real CraftBukkit 1.7.10 server (v1_7_R4).
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

// a player as the console drives it; what the player sees and hears is printed
public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	public String displayName, listName, bar;
	public int level;
	public double health = 20;
	public Location location;
	public GameMode mode = GameMode.SURVIVAL;
	public boolean flight, dead;
	public CraftPlayer killer;
	public final CraftInventory inventory = new CraftInventory();
	public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	public final TreeSet<String> hidden = new TreeSet<String>();
	// the name tag that this player sees over each other player
	public final Map<String, String> tags = new TreeMap<String, String>();

	public CraftPlayer(CraftServer server, String name, Location location) {
		this.server = server;
		this.name = displayName = listName = name;
		this.location = location;
	}

	public void see(String what) {
		server.print("[" + name + "] " + what);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		see(message);
	}

	public boolean isOp() {
		return server.ops.contains(name);
	}

	public boolean hasPermission(String permission) {
		return isOp() || server.grants.contains(name + " " + permission);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		// No teleport event fires and the move always succeeds, whereas real Bukkit calls
		// PlayerTeleportEvent, which a handler can cancel.
		location = to;
		see("teleported to " + to);
		return true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is accepted, whereas real CraftBukkit throws IllegalArgumentException for
		// health below 0 or above the maximum.
		this.health = health;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		see("hears " + sound);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * The empty body sends nothing, whereas real Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void setGameMode(GameMode mode) {
		this.mode = mode;
	}

	public void setAllowFlight(boolean flight) {
		this.flight = flight;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean performCommand(String command) {
		server.print(name + " issued server command: /" + command);
		return server.dispatchCommand(this, command);
	}

	public ItemStack getItemInHand() {
		return inventory.items[0] == null ? new ItemStack(Material.AIR) : inventory.items[0];
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getName());
		see("no longer sees " + player.getName());
	}

	public Player getKiller() {
		return killer;
	}

	@Override
	public String toString() {
		return "at " + location + ", level " + level + ", health " + health + (dead ? ", dead" : "") + ", " + mode + ", flight " + flight
				+ ", items " + inventory + ", effects " + effects.keySet() + ", names " + displayName + " / " + listName + ", hidden " + hidden + ", tags " + tags + ", bar " + bar;
	}
}
