/*
 * Ordinals index CipherSwitchMaps.roleMap, so the order of the constants matters.
 */
package cn.telvotec.card.types;

/** 口令角色 */
public enum CardRole {
	TEID_ROLE_USER, TEID_ROLE_ADMIN
}
