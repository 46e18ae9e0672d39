// Stand-in for the Bukkit server: it loads the plugin that plugin.yml names and hands it the commands
// and game events typed on standard input, one a line. No world, no game loop, no permissions file.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityBreakDoorEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	/**
	 * Makes the plugins folder, then creates the class that plugin.yml names, hands it this server and enables it.
	 */
	public JavaPlugin enable() throws Exception {
		new File("plugins").mkdir();
		PluginDescriptionFile description;
		try(InputStream in = Server.class.getResourceAsStream("/plugin.yml")){
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")){
			try{
				if(!line.isBlank()){
					server.handle(plugin, line.trim().split("\\s+"));
				}
			}catch(ArrayIndexOutOfBoundsException e){
				System.out.println("Missing argument: " + line);
			}catch(Exception e){
				System.out.println("Can't read \"" + line + "\": " + e);
			}
		}
		plugin.onDisable();
	}

	/**
	 * Calls the event that the first word names; any other word is a command, the player's after a slash.
	 */
	private void handle(JavaPlugin plugin, String[] words) throws Exception {
		Event event = switch(words[0]){
			case "click" -> {
				Material material = Material.valueOf(words[1]);
				yield new PlayerInteractEvent(player(World.Environment.valueOf(words[2])), Action.RIGHT_CLICK_BLOCK, () -> material);
			}
			case "hit" -> new EntityDamageByEntityEvent(entity(words, 1), player(World.Environment.NORMAL));
			case "prime" -> new ExplosionPrimeEvent(entity(words, 1), 3.0f, false);
			case "explode" -> new EntityExplodeEvent(entity(words, 1));
			case "grief" -> new EntityChangeBlockEvent(entity(words, 1));
			case "door" -> new EntityBreakDoorEvent(entity(words, 1));
			default -> null;
		};
		if(event == null){
			boolean byPlayer = words[0].startsWith("/");
			command(plugin, byPlayer ? player(World.Environment.NORMAL) : new ConsoleCommandSender(System.out::println),
					words[0].substring(byPlayer ? 1 : 0), Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		pluginManager.callEvent(event);
		System.out.println((event.isCancelled() ? "cancelled" : "allowed")
				+ (event instanceof ExplosionPrimeEvent prime ? " radius " + prime.getRadius() + " fire " + prime.getFire() : ""));
	}

	private static void command(JavaPlugin plugin, CommandSender sender, String label, String[] args){
		Map<String, Object> command = plugin.getDescription().getCommands().get(label);
		if(command == null){
			sender.sendMessage("Unknown command: " + label);
		}else if(!plugin.onCommand(sender, new Command(label), label, args)){
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
		}
	}

	/**
	 * The entity of the org.bukkit.entity type that words[index] names, shot by the next word's if a projectile.
	 */
	private static Entity entity(String[] words, int index) throws ReflectiveOperationException {
		Class<? extends Entity> type = Class.forName("org.bukkit.entity." + words[index]).asSubclass(Entity.class);
		if(Projectile.class.isAssignableFrom(type)){
			return type.getConstructor(Entity.class).newInstance(index + 1 < words.length ? entity(words, index + 1) : null);
		}
		return type.getConstructor().newInstance();
	}

	private static Player player(World.Environment environment){
		return new Player(() -> environment, System.out::println);
	}
}
