/*
 * Bukkit plugin entry point. On enable it registers PainListener and then loads the flags through
 * Settings.firstRun. The npreload command re-runs that load, and because the listener reads the
 * static flags on each event, new values apply without registering anything again.
 */
package com.ixrero.NoPain;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class NoPain extends JavaPlugin {

	public static Logger log = Logger.getLogger("Minecraft");

    public void onEnable() {
    	
    	PluginManager pm = getServer().getPluginManager();

		pm.registerEvents(new PainListener(), this);
		
		Settings.firstRun();
    	
    	log.info("["+getDescription().getName()+"] v"+getDescription().getVersion()+" Enabled.");

    }
    
    public void onDisable() {
    	log.info("["+getDescription().getName()+"] v"+getDescription().getVersion()+" Disabled.");
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
        if(cmd.getName().equalsIgnoreCase("npreload") && sender.hasPermission("nopain.admin.npreload")){
        	sender.sendMessage(ChatColor.GREEN+"Reloading NoPain Config ...");
        	Settings.reload();
        	sender.sendMessage(ChatColor.GREEN+"Sucessfully reloaded NoPain Config!");
        	return true;
        }
        // Reached for any other command, or when the sender lacks nopain.admin.npreload; Bukkit
        // then shows the command's usage text.
        return false;
    }
}
