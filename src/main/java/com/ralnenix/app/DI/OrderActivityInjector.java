/*
 * Contract for supplying an OrderActivity with its injected dependencies.
 */
package com.ralnenix.app.DI;

import com.ralnenix.app.ui.OrderActivity;

public interface OrderActivityInjector {

    void inject(OrderActivity orderActivity);
}
