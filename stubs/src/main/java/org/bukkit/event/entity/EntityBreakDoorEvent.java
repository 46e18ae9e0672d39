// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityBreakDoorEvent extends EntityEvent {

	public EntityBreakDoorEvent(Entity entity){
		super(entity);
	}
}
