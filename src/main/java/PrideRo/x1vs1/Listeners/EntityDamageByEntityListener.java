/*
 * Controls damage and item handling for players during a match. Damage is cancelled when a
 * spectator attacks, when a spectator is hurt, or when players are hurt while LOBBY, ONMOVE or
 * RESTARTING is set. Fall damage is always cancelled. Several environmental causes are cancelled
 * only when the player's current health is below 2.0. Item drops and pickups are blocked for
 * everyone.
 */
package PrideRo.x1vs1.Listeners;

import PrideRo.x1vs1.Main;

import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class EntityDamageByEntityListener implements Listener{

  private Main plugin;
	public EntityDamageByEntityListener(Main plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e){
		// only player attackers are handled
		if (!(e.getDamager() instanceof Player)) {
			return;
		}
		final Player damager = (Player) e.getDamager();

		// A spectator's hit is cancelled before the victim type is checked, so it also covers mobs
		// and other non-player targets.
		if (plugin.spectator.contains(damager)) {
			e.setCancelled(true);
			return;
		}else{
			if (!(e.getEntity() instanceof Player)) {
				return;
			}
			// Player-versus-player hits are cancelled in any of these three phases.
			if(plugin.LOBBY == true || plugin.ONMOVE == true || plugin.RESTARTING == true) {
				e.setCancelled(true);
		}
	}
	}
	@EventHandler
	public void onDamage(EntityDamageEvent e){
		// only damage to players is handled
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Damageable damageable = (Damageable) e.getEntity();
		Player p = (Player) e.getEntity();


			// Spectators never take damage of any cause.
			if(plugin.spectator.contains(p)){
				e.setDamage(20.0);
				e.setCancelled(true);
				return;
			}
			// There is no return here, so the cause checks below still run. They only ever cancel
			// and never un-cancel, so a cancel set here holds.
			if(plugin.LOBBY == true || plugin.ONMOVE == true || plugin.RESTARTING == true) {
	e.setCancelled(true);
			}
		if(e.getCause() == DamageCause.FIRE){
			// With health 1.5 the fire damage is cancelled. With health 3.0 it goes through in
			// full, even if it kills the player.
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
		if(e.getCause() == DamageCause.FIRE_TICK){
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
		if(e.getCause() == DamageCause.LAVA){
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
		if(e.getCause() == DamageCause.DROWNING){
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
		// Unlike the other causes, fall damage is cancelled at any health.
		if(e.getCause() == DamageCause.FALL){

				e.setCancelled(true);
		}
		if(e.getCause() == DamageCause.THORNS){
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
		if(e.getCause() == DamageCause.FALLING_BLOCK){
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
		if(e.getCause() == DamageCause.BLOCK_EXPLOSION){
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
		if(e.getCause() == DamageCause.LIGHTNING){
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
		if(e.getCause() == DamageCause.ENTITY_EXPLOSION){
			if(damageable.getHealth() < 2.0D){
				e.setCancelled(true);
			}
		}
	}
	/**
	 * Both item handlers cancel unconditionally, for every player and in every phase.
	 */
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		e.setCancelled(true);
	}
	@EventHandler
	public void onPickup(PlayerPickupItemEvent e){
		e.setCancelled(true);
	}

	}
