// Stand-in for the Bukkit API.
package org.bukkit.entity;

public abstract class Projectile extends Entity {

	private final Entity shooter;

	protected Projectile(Entity shooter){
		this.shooter = shooter;
	}

	public Entity getShooter(){
		return shooter;
	}
}
