/*
 * Plain enum with no fields; only the constant's identity carries meaning.
 */
package com.draroren.connectivity.protocol;

/**
 * syn: one stored frame at a time; asyn: every stored frame is scheduled at once.
 */
public enum SendMode {
	syn, asyn
}
