// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent extends EntityEvent {

	public EntityChangeBlockEvent(Entity entity){
		super(entity);
	}
}
