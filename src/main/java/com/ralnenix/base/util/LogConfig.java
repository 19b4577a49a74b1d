package com.ralnenix.base.util;

import com.ralnenix.base.util.log.DefaultLogger;
import com.ralnenix.base.util.log.Logger;

// 配置log对象
public class LogConfig {
    /**
     * This is a shared static logger. Replacing it affects every user of LogConfig.
     */
    public static Logger logger = new DefaultLogger();

    /**
     * This element has empty names and line 0, for use where no real stack frame is available.
     */
    public static final StackTraceElement emptyStackTrace = new StackTraceElement("", "", "", 0);
}
