/*
 * Passes one LiveData change to a wrapped observer and detaches itself from that LiveData first.
 */
package de.telrelin.mobile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class SelfRemovingObserver implements Observer {

    public final LiveData liveData;
    public final Observer observer;

    public SelfRemovingObserver(LiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object t) {
        // Detaching before forwarding keeps values set inside the wrapped callback from reaching
        // this wrapper again.
        liveData.removeObserver(this);
        observer.onChanged(t);
    }
}
