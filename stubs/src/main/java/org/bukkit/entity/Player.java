// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.function.Consumer;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * A player in one world, who holds no permission.
 */
public class Player extends Entity implements CommandSender {

	private final World world;
	private final Consumer<String> chat;

	public Player(World world, Consumer<String> chat){
		this.world = world;
		this.chat = chat;
	}

	public World getWorld(){
		return world;
	}

	public void sendMessage(String message){
		chat.accept(message);
	}

	public boolean hasPermission(String name){
		return false;
	}
}
