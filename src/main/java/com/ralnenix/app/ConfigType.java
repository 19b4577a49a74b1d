/*
 * Lists the two configuration kinds, APP_CONFIG and SHOP, as enum constants.
 */
package com.ralnenix.app;

public enum ConfigType {
  APP_CONFIG,
  SHOP
}
