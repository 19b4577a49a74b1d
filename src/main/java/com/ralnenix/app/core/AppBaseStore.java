/*
 * Adds nothing to ExecutorTaskScheduler; it only gives that base class an app-level name.
 */
package com.ralnenix.app.core;

import com.ralnenix.base.ExecutorTaskScheduler;

public class AppBaseStore extends ExecutorTaskScheduler {

}
