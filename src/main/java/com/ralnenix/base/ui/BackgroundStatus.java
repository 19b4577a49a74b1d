package com.ralnenix.base.ui;

/**
 * 检查是否已到后台
 */
public interface BackgroundStatus {
    /**
     * 检查是否已到后台
     * @return boolean 结果
     */
    boolean isInBackground();
}
