// Stand-in for the Bukkit API.
package org.bukkit.entity;

public abstract class Entity {

	/**
	 * The type named after the entity's own class: CaveSpider is CAVE_SPIDER.
	 */
	public EntityType getType(){
		return EntityType.valueOf(getClass().getSimpleName().replaceAll("(?<=[a-z])(?=[A-Z])", "_").toUpperCase());
	}
}
