/*
 * Declares no methods; it is the type of LogConfig's shared logger field.
 */
package com.ralnenix.base.util.log;

public interface Logger {
}
