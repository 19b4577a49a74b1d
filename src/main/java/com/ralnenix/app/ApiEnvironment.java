package com.ralnenix.app;

/**
 * Defines the api environment.
 */
public enum ApiEnvironment {
  /**
   * UNKNOWN has no entry in the URL maps of AppConstants, so lookups for it return null.
   */
  DEVELOPMENT, MOCK_SERVER, LIVE, PRELIVE, STABLE, UNKNOWN
}
