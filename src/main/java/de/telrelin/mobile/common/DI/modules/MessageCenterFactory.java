/*
 * Provides the MessageCenter from AirshipModule.messageCenter each time get runs, with nothing
 * cached here, and throws NullPointerException if the module returns null. PushDatasourceFactory
 * takes a MessageCenter Provider among its inputs.
 */
package de.telrelin.mobile.common.DI.modules;

import com.urbanairship.messagecenter.MessageCenter;

import javax.inject.Provider;

public final class MessageCenterFactory implements Provider {
  public final AirshipModule module;

  public MessageCenterFactory(AirshipModule module) {
    this.module = module;
  }

  @Override
  public MessageCenter get() {
    return provideMessageCenter(module);
  }

  public static MessageCenterFactory create(AirshipModule module) {
    return new MessageCenterFactory(module);
  }

  public static MessageCenter provideMessageCenter(AirshipModule module) {
    MessageCenter messageCenter = module.messageCenter();
    dagger.internal.Preconditions.checkNotNullFromProvides(messageCenter);
    return messageCenter;
  }
}
