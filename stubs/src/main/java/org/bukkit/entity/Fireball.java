// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Fireball extends Projectile {

	public Fireball(Entity shooter){
		super(shooter);
	}
}
