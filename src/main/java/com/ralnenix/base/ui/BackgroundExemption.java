package com.ralnenix.base.ui;

/**
 * 检查是否已到后台
 */
public interface BackgroundExemption {
    /**
     * 检查是否已到后台
     * @return boolean 结果
     */
    boolean isExemptFromBackgroundCheck();
}
