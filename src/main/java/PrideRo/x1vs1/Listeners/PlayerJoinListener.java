/*
 * Sets up joining players, handles players who quit, and turns a right-click with an iron door
 * into the "hub" command. Every joiner first gets spectator treatment: one door item, adventure
 * mode, flight, invisibility and a delayed teleport to the configured spectator point.
 * Non-spectators then get this undone, are teleported to the lobby point, and trigger the lobby
 * countdown when they make two players online. On quit, the state flags decide the outcome. A
 * spectator is dropped from the spectator set, a LOBBY quit resets the lobby counter and all
 * stored scores, and a player leaving mid-game forces a restart.
 */
package PrideRo.x1vs1.Listeners;

import PrideRo.x1vs1.Main;

import java.io.IOException;
import java.util.Iterator;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerJoinListener implements Listener{

	private Main plugin;
	public PlayerJoinListener(Main plugin){

		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent e) throws IOException{
		Player p = e.getPlayer();

		// Only the join message is spectator-specific here; the setup below runs for everyone.
		if (plugin.spectator.contains(p)){
			e.setJoinMessage(plugin.pre + p.getDisplayName() + " §eguckt nun §ezu§8!.");	    	
			}
		ItemStack leaveitem = new ItemStack(Material.IRON_DOOR);
		ItemMeta leaveitemmeta = leaveitem.getItemMeta();
		leaveitemmeta.setDisplayName("§8[§cZürück zur Lobby§8]");
		leaveitem.setItemMeta(leaveitemmeta);
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.getInventory().setItem(0,leaveitem);
		p.updateInventory();
		p.setGameMode(GameMode.ADVENTURE);
		p.setAllowFlight(true);

		// The effect duration and amplifier are fixed literal values.
		p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 301231234, 4));
		// The spectator location is read from the config when the task runs, 10 ticks after the
		// join, not at join time.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			  public void run() {
				  World w = Bukkit.getWorld(plugin.cfg.getString("x1vs1.Spectator.World"));
					double x = plugin.cfg.getDouble("x1vs1.Spectator.X");
					double y = plugin.cfg.getDouble("x1vs1.Spectator.Y");
					double z = plugin.cfg.getDouble("x1vs1.Spectator.Z");
					double yaw = plugin.cfg.getDouble("x1vs1.Spectator.Yaw");
					double pitch = plugin.cfg.getDouble("x1vs1.Spectator.Pitch");
					Location loc  = new Location(w,x,y,z,(float)yaw,(float)pitch);
		p.teleport(loc);

			  }

			}, 10L);
		// The bar text comes from getConfig(), unlike the locations, which come from plugin.cfg.
		BarAPI.setMessage(plugin.getConfig().getString("BarAPI.message"));
		if (plugin.spectator.contains(p)){
			return;
		}

		// The count includes the joining player, so the countdown starts exactly when the second
		// player arrives. A third joiner does not restart it.
		if(Bukkit.getOnlinePlayers().length == 2){
			plugin.lc.startLobbyCountdown();
		}
		ItemStack lobbyitem = new ItemStack(Material.IRON_DOOR);
		ItemMeta lobbyitemmeta = lobbyitem.getItemMeta();
		lobbyitemmeta.setDisplayName("§8[§cZurück zur Lobby§8]");
		lobbyitem.setItemMeta(lobbyitemmeta);
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.getInventory().setItem(0,lobbyitem);
		p.updateInventory();


		e.setJoinMessage(plugin.pre + "§e" + p.getDisplayName() + " §7hat §e1vs1 §7betreten§8!");
		p.setHealth(20.0D);
		plugin.online.remove(p.getName());
		p.setGameMode(GameMode.SURVIVAL);
		// This removes every active effect, including the invisibility added above, so
		// non-spectators end up visible.
		Iterator<PotionEffect> potionIterator = p.getActivePotionEffects().iterator();
		while (potionIterator.hasNext()){
			PotionEffect effect=potionIterator.next();
			p.removePotionEffect(effect.getType());
		}
		p.setAllowFlight(false);
		// This lobby teleport is also scheduled 10 ticks out, alongside the spectator teleport
		// scheduled above.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			  public void run() {
				  World w = Bukkit.getWorld(plugin.cfg.getString("x1vs1.Lobby.World"));
					double x = plugin.cfg.getDouble("x1vs1.Lobby.X");
					double y = plugin.cfg.getDouble("x1vs1.Lobby.Y");
					double z = plugin.cfg.getDouble("x1vs1.Lobby.Z");
					double yaw = plugin.cfg.getDouble("x1vs1.Lobby.Yaw");
					double pitch = plugin.cfg.getDouble("x1vs1.Lobby.Pitch");
					Location loc  = new Location(w,x,y,z,(float)yaw,(float)pitch);
		p.teleport(loc);

			  }

			}, 10L);
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		// A spectator leaving during a running game is only removed from the spectator set, and
		// the handler returns.
		if(plugin.INGAME== true || plugin.ONMOVE == true || plugin.RESTARTING== true){
			if (plugin.spectator.contains(p)){
				e.setQuitMessage(plugin.pre + "§e" + p.getDisplayName() + " §7beobachtet dich nicht§8.");
				plugin.spectator.remove(p);

				return;
			}
			}

			// cancelAllTasks clears the whole scheduler, stopping the lobby countdown. The counter
			// then goes back to 16. Stats for online and offline players are cleared only in
			// memory, because the config is not saved here.
			if(plugin.LOBBY == true) {
		Bukkit.getScheduler().cancelAllTasks();
		plugin.LOBBYZEIT = 16;
		for (Player o : Bukkit.getOnlinePlayers()) {
			o.setLevel(0);
			plugin.cfg.set("x1vs1."+o.getName()+".Stats", null);
		}
		for (OfflinePlayer offline : Bukkit.getOfflinePlayers()){
			plugin.cfg.set("x1vs1." + offline.getName() + ".Stats" ,null);
		}
		e.setQuitMessage(plugin.pre + "§e" + p.getDisplayName() + " §7hat §e1vs1 §7verlassen§8!");
		return;
		}
			// A non-spectator leaving while INGAME, ONMOVE or RESTARTING is set sets RESTARTING,
			// clears ONMOVE, cancels all scheduled tasks and starts the restart countdown.
			if(plugin.INGAME == true || plugin.ONMOVE == true || plugin.RESTARTING == true){
				if (plugin.spectator.contains(p)){

				}else{
			plugin.online.remove(p);
			plugin.RESTARTING = true;
			plugin.ONMOVE = false;
			Bukkit.getScheduler().cancelAllTasks();
		plugin.rc.startRestartCountdown();
		e.setQuitMessage(plugin.pre + "§e" + p.getDisplayName() + " §7hat §e1vs1 §7verlassen§8!");
		Bukkit.broadcastMessage(plugin.pre +"§e " + p.getDisplayName() + " §7hat §e1vs1 §7verlassen§8! §7Der §eServer §estartet neu§8!");
				}
				return;
		}
	}
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();

		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			// Any iron door in hand triggers this, not only the named item given on join.
			if(p.getItemInHand().getType()==Material.IRON_DOOR){
				p.performCommand("hub");

			}
	}
	}
	}
