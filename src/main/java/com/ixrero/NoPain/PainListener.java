/*
 * Cancels or weakens server events according to the static booleans in Settings, reading them on
 * every event so a reload applies at once. Each handler first narrows the event by entity or block
 * type, and it leaves the event alone unless the matching flag is true. The three creeper flags
 * span the prime, explode and damage handlers, which together split a creeper blast into its block
 * and player effects.
 */
package com.ixrero.NoPain;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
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
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityBreakDoorEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PainListener implements Listener {
	
	@EventHandler
	public void onPlayerClick(PlayerInteractEvent e){
		// Only a right-click on a bed block is considered; beds in any environment other than the
		// Nether or the End are never blocked.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getClickedBlock().getType() == Material.BED_BLOCK){
				Player p = e.getPlayer();
				World.Environment env = p.getWorld().getEnvironment();
				if(env == World.Environment.NETHER){
					if(Settings.blockBedsNether){
						e.setCancelled(true);
						p.sendMessage(ChatColor.RED+"Can't enter a bed in the Nether!");
					}
				}else{
					if(env == World.Environment.THE_END){
						if(Settings.blockBedsTheEnd){
							e.setCancelled(true);
							p.sendMessage(ChatColor.RED+"Can't enter a bed in the End!");
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onExplosionPrimeEvent(ExplosionPrimeEvent e){
		// The creeper flags combine across three handlers. With explosion blocked, the blast never
		// starts. With both damage flags set, it still goes off but with radius 0 and no fire.
		// With only block damage blocked, onEntityExplodeEvent cancels it. With only player damage
		// blocked, onEntityDamageByEntityEvent cancels its hits on players.
		if(e.getEntityType() == EntityType.CREEPER){
			if(Settings.blockCreeperExplosion){
				e.setCancelled(true);
			}else{
				if(Settings.blockCreeperPlayerDamage && Settings.blockCreeperBlockDamage){
					e.setFire(false);
					e.setRadius(0.0f);
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityExplodeEvent(EntityExplodeEvent e){
		if(e.getEntityType() == EntityType.CREEPER){
			// Matches exactly the case that onExplosionPrimeEvent left unchanged while block
			// damage is blocked. For example, explosion=false, block-damage=true and
			// player-damage=false reaches here, and the explode event is cancelled.
			if(!Settings.blockCreeperExplosion && Settings.blockCreeperBlockDamage && !Settings.blockCreeperPlayerDamage){
				e.setCancelled(true);
			}
		}else{
			if(e.getEntityType() == EntityType.FIREBALL){
				// The FIREBALL type check makes this cast hold; fireballs with any shooter other
				// than a Ghast explode normally.
				Fireball f = (Fireball)e.getEntity();
				if(f.getShooter() instanceof Ghast){
					if(Settings.blockGhastBlockDamage){
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent e){
		// An else-if chain in which the first matching damager type decides, and only hits on a
		// Player are cancelled. The subtype exclusions route a PigZombie, which is also a Zombie,
		// and a CaveSpider, which is also a Spider, to their own flags.
		if(e.getDamager() instanceof Creeper){
			if(e.getEntity() instanceof Player){
				if(Settings.blockCreeperPlayerDamage){
					e.setCancelled(true);
				}
			}
		}else{
			if(e.getDamager() instanceof Enderman){
				if(e.getEntity() instanceof Player){
					if(Settings.blockEndermanPlayerDamage){
						e.setCancelled(true);
					}
				}
			}else{
				if(e.getDamager() instanceof Arrow){
					// For arrows the damager is the projectile, so the shooter decides; arrows
					// from anything but a Skeleton are not cancelled.
					Arrow a = (Arrow) e.getDamager();
					if(a.getShooter() instanceof Skeleton){
						if(e.getEntity() instanceof Player){
							if(Settings.blockSkeletonPlayerDamage){
								e.setCancelled(true);
							}
						}
					}
				}else{
					if(e.getDamager() instanceof Zombie && !(e.getDamager() instanceof PigZombie)){
						if(e.getEntity() instanceof Player){
							if(Settings.blockZombiePlayerDamage){
								e.setCancelled(true);
							}
						}
					}else{
						if(e.getDamager() instanceof Spider && !(e.getDamager() instanceof CaveSpider)){
							if(e.getEntity() instanceof Player){
								if(Settings.blockSpiderPlayerDamage){
									e.setCancelled(true);
								}
							}
						}else{
							if(e.getDamager() instanceof CaveSpider){
								if(e.getEntity() instanceof Player){
									if(Settings.blockCaveSpiderPlayerDamage){
										e.setCancelled(true);
									}
								}
							}else{
								if(e.getDamager() instanceof Wolf){
									if(e.getEntity() instanceof Player){
										if(Settings.blockWolfPlayerDamage){
											e.setCancelled(true);
										}
									}
								}else{
									if(e.getDamager() instanceof PigZombie){
										if(e.getEntity() instanceof Player){
											if(Settings.blockZombiePigmanPlayerDamage){
												e.setCancelled(true);
											}
										}
									}else{
										// SmallFireball is a Fireball too; it is handled in its own branch below
										if(e.getDamager() instanceof Fireball && !(e.getDamager() instanceof SmallFireball)){
											Fireball f = (Fireball)e.getDamager();
											if(f.getShooter() instanceof Ghast){
												if(e.getEntity() instanceof Player){
													if(Settings.blockGhastPlayerDamage){
														e.setCancelled(true);
													}
												}
											}
										}else{
											if(e.getDamager() instanceof SmallFireball){
												// The cast works because a SmallFireball is a
												// Fireball; only small fireballs shot by a Blaze are
												// checked.
												Fireball f = (Fireball)e.getDamager();
												if(f.getShooter() instanceof Blaze){
													if(e.getEntity() instanceof Player){
														if(Settings.blockBlazePlayerDamage){
															e.setCancelled(true);
														}
													}
												}
											}else{
												if(e.getDamager() instanceof Silverfish){
													if(e.getEntity() instanceof Player){
														if(Settings.blockSilverfishPlayerDamage){
															e.setCancelled(true);
														}
													}
												}else{
													if(e.getDamager() instanceof IronGolem){
														if(e.getEntity() instanceof Player){
															if(Settings.blockIronGolemPlayerDamage){
																e.setCancelled(true);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityChangeBlockEvent(EntityChangeBlockEvent e){
		// Every block change an enderman makes is cancelled, with no check of which block it is or
		// what the change is.
		if(e.getEntityType() == EntityType.ENDERMAN){
			if(Settings.blockEndermanGriefing){
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onEntityBreakDoorEvent(EntityBreakDoorEvent e){
		// Only zombies are checked; other entities that break doors are left alone.
		if(e.getEntityType() == EntityType.ZOMBIE){
			if(Settings.blockZombieDoorDamage){
				e.setCancelled(true);
			}
		}
	}
	
}
