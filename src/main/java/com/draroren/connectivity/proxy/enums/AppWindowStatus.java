/*
 * Two-valued window state: ForeGround is ordinal 0 and BackGround is ordinal 1.
 */
package com.draroren.connectivity.proxy.enums;

/**
 * Whether this application's window is in front.
 */
public enum AppWindowStatus {
	ForeGround, BackGround
}
