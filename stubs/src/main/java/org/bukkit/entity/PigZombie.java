// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class PigZombie extends Zombie {
}
