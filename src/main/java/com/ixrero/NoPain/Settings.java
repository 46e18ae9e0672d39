/*
 * Keeps every protection toggle as a public static boolean that PainListener reads directly.
 * firstRun, which reload also uses, makes sure the folder and file exist and loads the YAML into a
 * fresh configuration. It then assigns each flag from its key with true as the default, and only
 * when the load succeeded does it write all keys back and save. The flags keep their last assigned
 * values until the next call.
 */
package com.ixrero.NoPain;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Settings {

	/**
	 * A relative path, so it resolves against the server process's working directory.
	 */
	public static File pluginFolder = new File("plugins", "NoPain");
    public static File configFile = new File(pluginFolder, "config.yml");
    /**
     * Replaced by a new YamlConfiguration on each firstRun, so nothing from an earlier load
     * carries over except what is read from disk again.
     */
    public static FileConfiguration config;
    
    public static boolean blockBedsNether;
    public static boolean blockBedsTheEnd;
    
    public static boolean blockCreeperExplosion;
    public static boolean blockCreeperPlayerDamage;
    public static boolean blockCreeperBlockDamage;
    
    public static boolean blockEndermanGriefing;
    public static boolean blockEndermanPlayerDamage;
    
    public static boolean blockSkeletonPlayerDamage;
    
    public static boolean blockZombieDoorDamage;
    public static boolean blockZombiePlayerDamage;
    
    public static boolean blockSpiderPlayerDamage;
    
    public static boolean blockCaveSpiderPlayerDamage;
    
    public static boolean blockWolfPlayerDamage;
    
    public static boolean blockZombiePigmanPlayerDamage;
    
    public static boolean blockGhastBlockDamage;
    public static boolean blockGhastPlayerDamage;

    public static boolean blockBlazePlayerDamage;
    
    public static boolean blockSilverfishPlayerDamage;
    
    public static boolean blockIronGolemPlayerDamage;

    /**
     * Creates the folder and an empty file if needed, then reads every flag and, unless the file
     * can't be read, writes all of them back. A new empty file therefore ends up listing every key
     * with its default true.
     */
    public static void firstRun(){
        config = new YamlConfiguration();

		if (!pluginFolder.exists()){
		    try{
		        pluginFolder.mkdir();
		    }catch(Exception e){
		        e.printStackTrace();
		    }
		}

		if (!configFile.exists()){
		    try{
		        // The boolean results of mkdir and createNewFile are ignored. If the file still
		        // doesn't exist, the load below throws, and every flag takes its default true.
		        configFile.createNewFile();
		    }catch(Exception e){
		        e.printStackTrace();
		    }
		}
		// A failed load skips the write, so a file that can't be read or parsed is not overwritten
		// with the defaults now in effect.
		if(loadConfig()){
			setConfig();
		}
    }
    
    public static void reload(){
    	firstRun();
    }
    
    private static boolean loadConfig(){
        boolean loaded = true;
        try {
            // Any exception, such as a missing file or invalid YAML, is printed and only marks the
            // result false; the flags below are assigned either way.
            config.load(configFile);
        } catch (Exception e) {
            e.printStackTrace();
            loaded = false;
        } 
        
        // getBoolean returns the default true when a key is absent or its value isn't a boolean;
        // for example, nether: 1 leaves blockBedsNether true.
        blockBedsNether = config.getBoolean("NoPain.block.beds.nether", true);
        blockBedsTheEnd = config.getBoolean("NoPain.block.beds.the-end", true);
        blockCreeperExplosion = config.getBoolean("NoPain.block.creeper.explosion", true);
        blockCreeperBlockDamage = config.getBoolean("NoPain.block.creeper.block-damage", true);
        blockCreeperPlayerDamage = config.getBoolean("NoPain.block.creeper.player-damage", true);
        blockEndermanGriefing = config.getBoolean("NoPain.block.enderman.griefing", true);
        blockEndermanPlayerDamage = config.getBoolean("NoPain.block.enderman.player-damage", true);
        blockSkeletonPlayerDamage = config.getBoolean("NoPain.block.skeleton.player-damage", true);
        blockZombieDoorDamage = config.getBoolean("NoPain.block.zombie.door-damage", true);
        blockZombiePlayerDamage = config.getBoolean("NoPain.block.zombie.player-damage", true);
        blockSpiderPlayerDamage = config.getBoolean("NoPain.block.spider.player-damage", true);
        blockCaveSpiderPlayerDamage = config.getBoolean("NoPain.block.cave-spider.player-damage", true);
        blockWolfPlayerDamage = config.getBoolean("NoPain.block.wolf.player-damage", true);
        blockZombiePigmanPlayerDamage = config.getBoolean("NoPain.block.zombie-pigman.player-damage", true);
        blockGhastBlockDamage = config.getBoolean("NoPain.block.ghast.block-damage", true);
        blockGhastPlayerDamage = config.getBoolean("NoPain.block.ghast.player-damage", true);
        blockBlazePlayerDamage = config.getBoolean("NoPain.block.blaze.player-damage", true);
        blockSilverfishPlayerDamage = config.getBoolean("NoPain.block.silverfish.player-damage", true);
        blockIronGolemPlayerDamage = config.getBoolean("NoPain.block.iron-golem.player-damage", true);
        // Tells firstRun whether it may write the configuration back.
        return loaded;
    }
    
    private static void setConfig(){
        // Every key is set from the flag just read, so keys missing from the file are added with
        // true, and other keys loaded from the file stay in the saved output.
        config.set("NoPain.block.beds.nether", blockBedsNether);
        config.set("NoPain.block.beds.the-end", blockBedsTheEnd);
        config.set("NoPain.block.creeper.explosion", blockCreeperExplosion);
        config.set("NoPain.block.creeper.block-damage", blockCreeperBlockDamage);
        config.set("NoPain.block.creeper.player-damage", blockCreeperPlayerDamage);
        config.set("NoPain.block.enderman.griefing", blockEndermanGriefing);
        config.set("NoPain.block.enderman.player-damage", blockEndermanPlayerDamage);
        config.set("NoPain.block.skeleton.player-damage", blockSkeletonPlayerDamage);
        config.set("NoPain.block.zombie.door-damage", blockZombieDoorDamage);
        config.set("NoPain.block.zombie.player-damage", blockZombiePlayerDamage);
        config.set("NoPain.block.spider.player-damage", blockSpiderPlayerDamage);
        config.set("NoPain.block.cave-spider.player-damage", blockCaveSpiderPlayerDamage);
        config.set("NoPain.block.wolf.player-damage", blockWolfPlayerDamage);
        config.set("NoPain.block.zombie-pigman.player-damage", blockZombiePigmanPlayerDamage);
        config.set("NoPain.block.ghast.block-damage", blockGhastBlockDamage);
        config.set("NoPain.block.ghast.player-damage", blockGhastPlayerDamage);
        config.set("NoPain.block.blaze.player-damage", blockBlazePlayerDamage);
        config.set("NoPain.block.silverfish.player-damage", blockSilverfishPlayerDamage);
        config.set("NoPain.block.iron-golem.player-damage", blockIronGolemPlayerDamage);
        
        try {
            // A failed save is only printed; the flags already in memory stay in effect.
            config.save(configFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
}
