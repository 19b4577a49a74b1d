/*
 * Maps each price-reduction code to the string resource id of its message, returning -1 for codes
 * that have none.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.product.ReductionCode;

import java.util.EnumMap;
import java.util.Map;

public class ReductionMessages {

    /**
     * Built once when the class is initialised. It is a mutable EnumMap, so a put made elsewhere
     * changes what getReductionMessage returns for every caller.
     */
    public static final Map<ReductionCode, Integer> REDUCTION_MESSAGES = buildReductionMessages();

    public static Map<ReductionCode, Integer> buildReductionMessages() {
        final Map<ReductionCode, Integer> map = new EnumMap<>(ReductionCode.class);
        map.put(ReductionCode.RECOMMENDED, R.string.price_reduced_recommended);
        map.put(ReductionCode.RECOMMENDED_OLD, R.string.price_reduced_recommended_old);
        map.put(ReductionCode.SUMME_EINZELPRODS, R.string.price_reduced_total_single_prods);
        map.put(ReductionCode.BOOK_EX_FIXED_PRICE, R.string.price_reduced_books_fixed);
        map.put(ReductionCode.PREIS_GEB_AUSGABE, R.string.price_reduced_output);
        map.put(ReductionCode.SUMME_EINZELPR_HARDCOVER, R.string.price_reduced_total_single_prods_hardcover);
        map.put(ReductionCode.RECOMMENDED_SELLING_PRICE, R.string.price_reduced_recommended_selling_price);
        return map;
    }

    /**
     * Any code outside the seven mapped ones, and null (EnumMap.containsKey returns false for
     * null), yields -1; RECOMMENDED, for example, returns R.string.price_reduced_recommended.
     * Checking containsKey first also avoids unboxing a null Integer.
     */
    public static int getReductionMessage(final ReductionCode reductionCode) {
        if (REDUCTION_MESSAGES.containsKey(reductionCode)) {
            return REDUCTION_MESSAGES.get(reductionCode);
        }
        return -1;
    }
}
