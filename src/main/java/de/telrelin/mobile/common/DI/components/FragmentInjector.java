/*
 * Declares a single inject method that receives a QuestionsFragment instance.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.QuestionsFragment;

public interface FragmentInjector {
  void inject(QuestionsFragment fragment);
}
