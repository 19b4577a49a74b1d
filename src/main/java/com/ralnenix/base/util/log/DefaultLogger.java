/*
 * A Logger implementation with no members; LogConfig installs one as the initial logger.
 */
package com.ralnenix.base.util.log;

public class DefaultLogger implements Logger {

}
