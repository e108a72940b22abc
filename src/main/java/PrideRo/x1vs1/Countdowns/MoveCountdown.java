package PrideRo.x1vs1.Countdowns;

import PrideRo.x1vs1.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Counts ONMOVEZEIT down once per second while ONMOVE is true, then equips every non-spectator and
 * switches to INGAME.
 */
public class MoveCountdown {
	
	private Main plugin;
	
	public MoveCountdown(Main plugin) {
		this.plugin = plugin;
	}
	
	private int task;
	
	public void startMoveCountdown() {
		
		// With ONMOVE false, a run leaves ONMOVEZEIT unchanged and sends nothing.
		this.task = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
			
			@Override
			public void run() {
				if(plugin.ONMOVE) {
					// Decremented before the checks, so the level shown and the value tested below
					// are the ones after this tick.
					plugin.ONMOVEZEIT--;
					
					/*
					 * Setzt das Level der Spieler auf den aktuellen Wert der ONMOVEZEIT
					 */
					for(Player o: Bukkit.getOnlinePlayers()) {
						o.setLevel(plugin.ONMOVEZEIT);
					}
					
					/*
					 * Wenn die ONMOVEZEIT = 10 sind wird ein Pling sound ausgespielt und die Runde wird gebroadcastet
					 */
					if(plugin.ONMOVEZEIT == 10) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Runde §estartet §7in §e10 Sekunden§8!");
					}
					
					/*
					 * Wenn die ONMOVEZEIT = 5 sind wird ein Pling sound ausgespielt und die Runde wird gebroadcastet
					 */
					if(plugin.ONMOVEZEIT == 5) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Runde §estartet §7in §e5 Sekunden§8!");
					}
					
					/*
					 * Wenn die ONMOVEZEIT = 4 sind wird ein Pling sound ausgespielt und die Runde wird gebroadcastet
					 */
					if(plugin.ONMOVEZEIT == 4) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Runde §estartet §7in §e4 Sekunden§8!");
					}
					
					/*
					 * Wenn die ONMOVEZEIT = 3 sind wird ein Pling sound ausgespielt und die Runde wird gebroadcastet
					 */
					if(plugin.ONMOVEZEIT == 3) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Runde §estartet §7in §e3 Sekunden§8!");
					}
					
					/*
					 * Wenn die ONMOVEZEIT = 2 sind wird ein Pling sound ausgespielt und die Runde wird gebroadcastet
					 */
					if(plugin.ONMOVEZEIT == 2) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Runde §estartet §7in §e2 Sekunden§8!");
					}
					
					/*
					 * Wenn die ONMOVEZEIT = 1 sind wird ein Pling sound ausgespielt und die Runde wird gebroadcastet
					 */
					if(plugin.ONMOVEZEIT == 1) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
						}
						Bukkit.broadcastMessage(plugin.pre + "Die Runde §estartet §7in §e1 Sekunden§8!");
					}
					
					/*
					 * Wenn die ONMOVEZEIT = 0 sind werden den Spielern die Items in die Hand gegeben
					 * Es werden zumgroßteil nut items aus Eisen gegeben
					 */
					if(plugin.ONMOVEZEIT == 0) {
						for(Player o: Bukkit.getOnlinePlayers()) {
							// Spectators keep their inventory and get no kit or sound.
							if(!plugin.spectator.contains(o)) {
								o.playSound(o.getLocation(), Sound.LEVEL_UP, 1, 1);
								// Clearing the inventory and armor first leaves only the kit
								// below, whatever the player held before.
								o.getInventory().clear();
								o.getInventory().setArmorContents(null);
								ItemStack item = new ItemStack(Material.IRON_DOOR);
								ItemMeta meta = item.getItemMeta();
								meta.setDisplayName("§8[§cZurück zur Lobby§8!");
								item.setItemMeta(meta);
								item.setDurability((short) 59);
								o.getInventory().setItem(0, new ItemStack(Material.IRON_SWORD));
								o.getInventory().setItem(1, new ItemStack(Material.FISHING_ROD));
								o.getInventory().setItem(2, new ItemStack(Material.BOW));
								// Slot 3 holds the renamed iron door; slots 4 to 6 stay empty
								// after the clear.
								o.getInventory().setItem(3, item);
								o.getInventory().setItem(8, new ItemStack(373, 1, (short) 16421));
								o.getInventory().setItem(7, new ItemStack(Material.ARROW, 10));
								o.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
								o.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
								o.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
								o.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
								// Sends the changed inventory to the client.
								o.updateInventory();
							}
						}
						Bukkit.broadcastMessage(plugin.pre + "Die §eRunde §7ist §egestartet§8!");
						// ONMOVE is cleared and the task cancelled together, so the kit is handed
						// out only once.
						plugin.ONMOVE = false;
						plugin.INGAME = true;
						Bukkit.getScheduler().cancelTask(task);
					}
				}
			}
		}, 0, 20);
	}
}
