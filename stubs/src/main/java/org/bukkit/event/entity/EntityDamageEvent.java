// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public enum DamageCause {
		/**
		 * Real Bukkit has more causes, such as VOID and SUFFOCATION, and valueOf fails on those
		 * here.
		 */
		ENTITY_ATTACK, FIRE, FIRE_TICK, LAVA, DROWNING, FALL, THORNS, FALLING_BLOCK, BLOCK_EXPLOSION, LIGHTNING, ENTITY_EXPLOSION
	}

	private final Entity entity;
	private final DamageCause cause;
	private double damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}
}
