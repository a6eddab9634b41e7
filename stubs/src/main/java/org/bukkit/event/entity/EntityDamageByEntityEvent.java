// Stand-in for the Bukkit API: damage from a hit.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Player entity) {
		super(entity);
	}
}
