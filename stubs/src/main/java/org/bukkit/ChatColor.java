// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Each colour's text is the colour code that Bukkit messages carry.
 */
public enum ChatColor {
	GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}
}
