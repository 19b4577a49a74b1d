/*
 * Supplies NotificationCenterViewModel instances, each built from one NotificationCenterInteractor
 * that is pulled from the stored provider when get() runs.
 */
package de.telrelin.mobile.presentation.viewmodel;

import de.telrelin.mobile.domain.interactor.push.NotificationCenterInteractor;

import javax.inject.Provider;

public final class PushViewModelFactory implements Provider
{
    public final Provider<NotificationCenterInteractor> pushInteractor;

    public PushViewModelFactory(Provider<NotificationCenterInteractor> pushInteractor)
    {
        this.pushInteractor = pushInteractor;
    }

    @Override
    public NotificationCenterViewModel get()
    {
        // Every call constructs a new view model. The interactor is shared between view models
        // only if the provider returns the same instance.
        return newInstance(pushInteractor.get());
    }

    public static PushViewModelFactory create(Provider<NotificationCenterInteractor> pushInteractor)
    {
        return new PushViewModelFactory(pushInteractor);
    }

    public static NotificationCenterViewModel newInstance(NotificationCenterInteractor pushInteractor)
    {
        return new NotificationCenterViewModel(pushInteractor);
    }
}
