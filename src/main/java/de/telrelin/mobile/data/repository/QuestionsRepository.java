/*
 * Declares one lookup: a LiveData of paged questions for the product with the given SKU.
 */
package de.telrelin.mobile.data.repository;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import de.telrelin.mobile.data.model.questions.QuestionsItem;

/**
 * Interface for questions repository
 */
public interface QuestionsRepository {

    LiveData<PagedList<QuestionsItem>> getQuestions(String sku);

}
