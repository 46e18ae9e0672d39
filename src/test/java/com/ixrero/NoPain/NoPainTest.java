/*
 * JUnit tests that enable the plugin through the stub Server after deleting config.yml, then fire
 * events through its PluginManager and check whether the plugin cancelled them. The off helper
 * replaces the whole config with only the named flags set to false and reloads it as the console,
 * so every other flag falls back to true. Messages sent to the console or to any player built here
 * all land in the shared said list.
 */
package com.ixrero.NoPain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World.Environment;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityBreakDoorEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in target/, with the plugin enabled from plugin.yml and a new config.yml.
 */
class NoPainTest {

	/**
	 * Relative to the working directory, so it points inside the plugins folder that Server.enable
	 * creates there.
	 */
	private static final File CONFIG = new File("plugins/NoPain/config.yml");

	/**
	 * JUnit builds a new test instance for each method, so each test gets its own server, handlers
	 * and message list.
	 */
	private final Server server = new Server();
	private final List<String> said = new ArrayList<>();
	private final CommandSender console = new ConsoleCommandSender(said::add);
	private JavaPlugin plugin;

	@BeforeEach
	void enable() throws Exception {
		// Deleting first makes onEnable write a full default config; the boolean result is
		// ignored, so an absent file is fine.
		CONFIG.delete();
		plugin = server.enable();
	}

	/** Sets these keys under NoPain.block false in config.yml, the others missing, and runs npreload. */
	private void off(String... keys) throws Exception {
		// Starts from an empty configuration, and set builds the nested maps, so "beds.nether"
		// becomes NoPain > block > beds > nether: false.
		YamlConfiguration config = new YamlConfiguration();
		for(String key : keys){
			config.set("NoPain.block." + key, false);
		}
		// Overwrites the whole file, so flags from an earlier off call never carry over.
		config.save(CONFIG);
		npreload(console);
	}

	private boolean npreload(CommandSender sender){
		return plugin.onCommand(sender, new Command("npreload"), "npreload", new String[0]);
	}

	private boolean cancelled(Event event){
		// Runs every matching handler in registration order; the result is the cancel flag left
		// after the last one.
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private Player player(Environment environment){
		return new Player(() -> environment, said::add);
	}

	private boolean click(Material material, Environment environment){
		return cancelled(new PlayerInteractEvent(player(environment), Action.RIGHT_CLICK_BLOCK, () -> material));
	}

	private boolean hit(Entity damager){
		return cancelled(new EntityDamageByEntityEvent(damager, player(Environment.NORMAL)));
	}

	/** A creeper's explosion primes with radius 3 and fire: "cancelled radius fire" after the event. */
	private String prime(){
		ExplosionPrimeEvent prime = new ExplosionPrimeEvent(new Creeper(), 3.0f, true);
		return cancelled(prime) + " " + prime.getRadius() + " " + prime.getFire();
	}

	private long lines(String ending) throws Exception {
		// Counts leaf lines with that ending; section lines such as "NoPain:" end in a bare colon
		// and are never counted.
		return Files.readAllLines(CONFIG.toPath()).stream().filter(line -> line.endsWith(ending)).count();
	}

	@Test
	void configListsEveryKeyKeepsFalseValuesAndDefaultsTheRestToTrue() throws Exception {
		// Nineteen flags: two bed worlds, three creeper, two ghast, one blaze, nine mob
		// player-damage flags, enderman griefing and zombie door damage.
		assertEquals(19, lines(": true"));
		// Flips all nineteen values to false, which the reload must keep rather than reset.
		Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replace("true", "false"));
		npreload(console);
		assertEquals(19, lines(": false"));
		off("beds.nether");
		// Only beds.nether was written, so the reload wrote the other eighteen flags back as true.
		assertEquals(18, lines(": true"));
		Files.writeString(CONFIG.toPath(), "NoPain: [");
		npreload(console);
		// A malformed file is left as written, yet the next line shows Nether beds blocked again
		// although the last good config had turned that off.
		assertEquals("NoPain: [", Files.readString(CONFIG.toPath()));
		assertTrue(click(Material.BED_BLOCK, Environment.NETHER));
	}

	@Test
	void npreloadRereadsTheConfigForTheConsoleAlone() throws Exception {
		Files.writeString(CONFIG.toPath(), "NoPain:\n  block:\n    zombie:\n      player-damage: false\n");
		// A stub player holds no permission, so the command returns false, sends nothing and
		// leaves the zombie flag unread.
		assertFalse(npreload(player(Environment.NORMAL)));
		assertTrue(hit(new Zombie()));
		assertTrue(said.isEmpty());
		assertTrue(npreload(console));
		assertEquals(List.of("\u00a7aReloading NoPain Config ...", "\u00a7aSucessfully reloaded NoPain Config!"), said);
		assertFalse(hit(new Zombie()));
	}

	@Test
	void bedsAreBlockedInTheNetherAndTheEndOnly() throws Exception {
		assertTrue(click(Material.BED_BLOCK, Environment.NETHER));
		assertTrue(click(Material.BED_BLOCK, Environment.THE_END));
		assertEquals(List.of("\u00a7cCan't enter a bed in the Nether!", "\u00a7cCan't enter a bed in the End!"), said);
		assertFalse(click(Material.BED_BLOCK, Environment.NORMAL));
		assertFalse(click(Material.STONE, Environment.NETHER));
		off("beds.nether", "beds.the-end");
		assertFalse(click(Material.BED_BLOCK, Environment.NETHER));
		assertFalse(click(Material.BED_BLOCK, Environment.THE_END));
	}

	@Test
	void creeperExplosionAndEachOfItsDamages() throws Exception {
		assertEquals("true 3.0 true", prime());

		off("creeper.explosion");
		// With the explosion flag off and both damage flags on, the prime is allowed but defused
		// to radius 0 without fire, while the hit on a player is still cancelled.
		assertEquals("false 0.0 false", prime());
		assertFalse(cancelled(new EntityExplodeEvent(new Creeper())));
		assertTrue(hit(new Creeper()));
		// Only player damage is blocked: the same creeper hurting a zombie is allowed.
		assertFalse(cancelled(new EntityDamageByEntityEvent(new Creeper(), new Zombie())));

		off("creeper.explosion", "creeper.player-damage");
		// Once either damage flag is off, the prime keeps radius 3 and fire, and the remaining
		// damage kind is cancelled at the explode or hit step instead.
		assertEquals("false 3.0 true", prime());
		assertTrue(cancelled(new EntityExplodeEvent(new Creeper())));
		assertFalse(hit(new Creeper()));

		off("creeper.explosion", "creeper.block-damage");
		assertEquals("false 3.0 true", prime());
		assertFalse(cancelled(new EntityExplodeEvent(new Creeper())));
		assertTrue(hit(new Creeper()));
	}

	@Test
	void ghastFireballsAndBlazeSmallFireballs() throws Exception {
		assertTrue(cancelled(new EntityExplodeEvent(new Fireball(new Ghast()))));
		// A fireball with no shooter is not taken as a ghast's, so its explosion is allowed.
		assertFalse(cancelled(new EntityExplodeEvent(new Fireball(null))));
		assertTrue(hit(new Fireball(new Ghast())));
		assertTrue(hit(new SmallFireball(new Blaze())));
		assertFalse(cancelled(new EntityDamageByEntityEvent(new Fireball(new Ghast()), new Zombie())));
		assertFalse(cancelled(new EntityDamageByEntityEvent(new SmallFireball(new Blaze()), new Zombie())));
		off("ghast.block-damage", "ghast.player-damage", "blaze.player-damage");
		assertFalse(cancelled(new EntityExplodeEvent(new Fireball(new Ghast()))));
		assertFalse(hit(new Fireball(new Ghast())));
		assertFalse(hit(new SmallFireball(new Blaze())));
	}

	@Test
	void eachMobsDamageToPlayersFollowsItsFlag() throws Exception {
		// Skeleton damage arrives as an arrow whose shooter is a skeleton.
		Map<String, Entity> damagers = Map.of("skeleton", new Arrow(new Skeleton()), "zombie", new Zombie(),
				"spider", new Spider(), "cave-spider", new CaveSpider(), "wolf", new Wolf(), "zombie-pigman", new PigZombie(),
				"silverfish", new Silverfish(), "iron-golem", new IronGolem(), "enderman", new Enderman());
		for(Map.Entry<String, Entity> damager : damagers.entrySet()){
			// An empty config resets every flag to true, so each mob starts from the defaults
			// whatever order Map.of iterates in.
			off();
			assertTrue(hit(damager.getValue()), damager.getKey());
			assertFalse(cancelled(new EntityDamageByEntityEvent(damager.getValue(), new Wolf())), damager.getKey());
			off(damager.getKey() + ".player-damage");
			assertFalse(hit(damager.getValue()), damager.getKey());
		}
		off();
		// An arrow shot by a player is allowed even with every flag on.
		assertFalse(hit(new Arrow(player(Environment.NORMAL))));
	}

	@Test
	void endermanGriefingAndZombieDoorBreaking() throws Exception {
		assertTrue(cancelled(new EntityChangeBlockEvent(new Enderman())));
		assertTrue(cancelled(new EntityBreakDoorEvent(new Zombie())));
		off("enderman.griefing", "zombie.door-damage");
		assertFalse(cancelled(new EntityChangeBlockEvent(new Enderman())));
		assertFalse(cancelled(new EntityBreakDoorEvent(new Zombie())));
	}
}
