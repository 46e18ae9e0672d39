// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.function.Consumer;

/**
 * The server console: it holds every permission.
 */
public class ConsoleCommandSender implements CommandSender {

	private final Consumer<String> out;

	public ConsoleCommandSender(Consumer<String> out){
		this.out = out;
	}

	public void sendMessage(String message){
		out.accept(message);
	}

	public boolean hasPermission(String name){
		return true;
	}
}
