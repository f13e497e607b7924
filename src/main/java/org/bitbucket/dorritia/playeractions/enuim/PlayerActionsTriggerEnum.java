/*
 * Marks what started a player action when it reaches the executor.
 */
package org.bitbucket.dorritia.playeractions.enuim;

public enum PlayerActionsTriggerEnum {
	COMMAND,
	INTERACTION,
	ADDON,
	OTHER,
	PLAYERLISTMENU,
}
