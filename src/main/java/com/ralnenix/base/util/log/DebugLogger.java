/*
 * A Logger implementation that adds no members to the empty Logger interface.
 */
package com.ralnenix.base.util.log;

public class DebugLogger implements Logger {

}
