/*
 * Contract for reading and storing baby names: a blocking list call that can throw AppException,
 * LiveData streams for name responses and favourites, paged lists filtered by search text, origin,
 * similar category and priority, and a clear call for one name's search.
 */
package de.telrelin.mobile.data.repository;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.model.babyname.NamesResponse;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.Babyname;

import java.util.List;

public interface BabynameRepository {

  /**
   * Returns the baby names.
   *
   * @return a list of {@link Babyname}
   */
  List<Babyname> getBabynames() throws AppException;

  void saveBabyname(Babyname babyname);

  LiveData<NamesResponse> getNamesLiveData();

  LiveData<NamesResponse> getFavoriteNames();

  LiveData<androidx.paging.PagedList<Babyname>> getBabynamesPaged(
      String searchString, String origin, String similarCategory, String priority);

  LiveData<androidx.paging.PagedList<Babyname>> getBabynamesBySearch(String name, String priority);

  void clearSearch(String name);
}
