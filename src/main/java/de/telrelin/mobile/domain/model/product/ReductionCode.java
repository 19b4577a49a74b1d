/*
 * Enumerates reduction codes by name only; no values, labels or lookup logic are attached.
 */
package de.telrelin.mobile.domain.model.product;

public enum ReductionCode {

     RECOMMENDED,

     RECOMMENDED_OLD,

     SUMME_EINZELPRODS,

     BOOK_EX_FIXED_PRICE,

     PREIS_GEB_AUSGABE,

     SUMME_EINZELPR_HARDCOVER,

     RECOMMENDED_SELLING_PRICE

}
