/*
 * Handles a player's death by clearing their drops and experience and forcing a respawn shortly
 * afterwards. If another player made the kill, it scores that kill. Scores are stored as the
 * strings "1", "2" and "3" under "x1vs1.<killer name>.Stats" in plugin.cfg, and each kill moves
 * the killer one step up. The first two kills save the config, move the game from INGAME to ONMOVE
 * and start the move countdown. The third kill sets RESTARTING, announces the winner and starts
 * the restart countdown. After each kill the score line "killer score | victim score" is broadcast
 * and shown through BarAPI.
 */
package PrideRo.x1vs1.Listeners;

import PrideRo.x1vs1.Main;

import java.io.IOException;

import me.confuser.barapi.BarAPI;

import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.EnumClientCommand;
import net.minecraft.server.v1_7_R4.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener{

	private Main plugin;
	public PlayerDeathListener(Main plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) throws IOException {
		final Player p = e.getEntity();
		Player killer = p.getKiller();

			// Players lose no items or experience on death.
			e.getDrops().clear();
			e.setDroppedExp(0);
			
			// This is scheduled before the killer check, so every death, scored or not, gets the
			// respawn 20 ticks later.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
				
				public void run(){
					
					PacketPlayInClientCommand packet = new PacketPlayInClientCommand(EnumClientCommand.PERFORM_RESPAWN);
					EntityPlayer ep = ((CraftPlayer) p).getHandle();
					
					 // Passes a PERFORM_RESPAWN client command packet to the player's connection
					 // through its method a, so the respawn happens without the player clicking.
					 ep.playerConnection.a(packet);
					
				}
				
				
			}, 20L);
			// deaths without a killing player are not scored
			if (killer == null) {
				return;
			}
			Damageable killerDamageable = p.getKiller();
			// The cast truncates the health, so 13.5 health is reported as 13/20.
			int health = (int) killerDamageable.getHealth();
			p.sendMessage(plugin.pre + "You loose this round. " + killer.getDisplayName() + " §3had " + "§e"+ health + "/20 health!");
			e.setDeathMessage(plugin.pre + "§e" + p.getDisplayName() + " §7wurde gekillt von " + "§e" +  killer.getDisplayName() + " §8.");
	 // A missing entry means the killer has no kills yet, so this kill becomes "1".
	 if (plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") == null) {
		
			plugin.cfg.set("x1vs1." + killer.getName() + ".Stats" , "1");
			// The save can throw IOException, which the handler declares. A failed save stops the
			// rest of the handler, including the countdown start.
			plugin.cfg.save(plugin.file);
			plugin.INGAME = false;
			plugin.ONMOVE = true;
			// Resets the move countdown's counter to 11 before the countdown starts.
			plugin.ONMOVEZEIT = 11;
			plugin.mc.startMoveCountdown();
			killer.sendMessage(plugin.pre + "Du hast §e" + p.getDisplayName() + "§7gekillt§8!");
			// A victim with no entry is shown with a score of 0.
			if (plugin.cfg.getString("x1vs1." + p.getName() + ".Stats")== null) {
			Bukkit.broadcastMessage(plugin.pre + "§4"+ killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats")  + " §8| §c0 " + p.getDisplayName());
			BarAPI.setMessage("§4"+ killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats")  + " §8| §c0 " + p.getDisplayName());
			 }else{
				 Bukkit.broadcastMessage(plugin.pre + "§4" + killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c" + plugin.cfg.getString("x1vs1." + p.getName() + ".Stats") + " §2" + p.getDisplayName());
				 BarAPI.setMessage("§4" + killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName()  + ".Stats") + " §8| §c" + plugin.cfg.getString("x1vs1." + p.getName() + ".Stats") + " §2" + p.getDisplayName());
			 }
	 }else{
		 // The outer null check guarantees an entry exists here, so equals cannot hit a null. Any
		 // value other than "1" or "2" leaves the kill unscored, with no broadcast and no phase
		 // change.
		 if (plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats").equals("1")) {
				plugin.cfg.set("x1vs1." + killer.getName() + ".Stats" , "2");
				plugin.cfg.save(plugin.file);
				plugin.INGAME = false;
				plugin.ONMOVE = true;
				plugin.ONMOVEZEIT = 11;
				plugin.mc.startMoveCountdown();
				killer.sendMessage(plugin.pre + "Du hast §e " + p.getDisplayName() + "§7gekillt§8.");
				if (plugin.cfg.getString("x1vs1." + p.getName() + ".Stats")== null) {
				Bukkit.broadcastMessage(plugin.pre + "§4"+ killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c0 " + p.getDisplayName());
				BarAPI.setMessage("§4"+ killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c0 " + p.getDisplayName());
        }else{
				 Bukkit.broadcastMessage(plugin.pre + "§4" + killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c" + plugin.cfg.getString("x1vs1." + p.getName() + ".Stats") + " §2" + p.getDisplayName());
				 BarAPI.setMessage("§4" + killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c" + plugin.cfg.getString("x1vs1." + p.getName() + ".Stats") + " §2" + p.getDisplayName());
			 }
		 }else{ if(plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats").equals("2")) {
				
			 // The third kill ends the match: only INGAME and RESTARTING are changed, and the move
			 // countdown is not started.
			 plugin.cfg.set("x1vs1." + killer.getName() + ".Stats" , "3");
				plugin.cfg.save(plugin.file);
				plugin.INGAME = false;
				plugin.RESTARTING = true;
				killer.sendMessage(plugin.pre + "Du hast §e" + p.getDisplayName() + "§7gekillt§8.");
				Bukkit.broadcastMessage(plugin.pre + "§e" + killer.getDisplayName() + " §7hat §egewonnen§8. §eHerzlichen Glückwunsch§8!");
				if (plugin.cfg.getString("x1vs1." + p.getName() + ".Stats")== null) {
				Bukkit.broadcastMessage(plugin.pre + "§4" + killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c0 " + p.getDisplayName());
				BarAPI.setMessage("§4"+ killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c0 " + p.getDisplayName());
        }else{
				Bukkit.broadcastMessage(plugin.pre + "§4" +  killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c" + plugin.cfg.getString("x1vs1." + p.getName() + ".Stats") + " §2" + p.getDisplayName());
				BarAPI.setMessage("§4"+ killer.getDisplayName() + " §c" + plugin.cfg.getString("x1vs1." + killer.getName() + ".Stats") + " §8| §c" + plugin.cfg.getString("x1vs1." + p.getName() + ".Stats") + " §2" + p.getDisplayName());
				 }
		                   // The restart countdown starts only after the winner and the final
		                   // score have been broadcast.
		                   plugin.rc.startRestartCountdown();
	
	}
	}
	}
					
						

		}

	}
