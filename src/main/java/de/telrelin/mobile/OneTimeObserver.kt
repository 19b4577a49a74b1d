package de.telrelin.mobile

/** An observer that delivers one value and then removes itself from its LiveData. */
typealias OneTimeObserver = SelfRemovingObserver
