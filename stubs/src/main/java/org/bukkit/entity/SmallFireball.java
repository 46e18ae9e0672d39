// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class SmallFireball extends Fireball {

	public SmallFireball(Entity shooter){
		super(shooter);
	}
}
