/*
 * Declares storage for Babyname records: read all, save any number at once, and delete by gender.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.domain.model.Babyname;

import java.util.List;

public interface BabynameDataSource {
  List<Babyname> getBabynames();

  void saveBabynames(Babyname... babynames);

  void deleteBabyname(String gender);
}
