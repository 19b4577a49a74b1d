// Stand-in for the Webtrekk SDK's TrackingParameter (com.webtrekk.webtrekksdk.TrackingParameter),
// written from its callers (domain/model/tracking/*TrackingEvent*, WebtrekkTracker.kt): plain values
// by Parameter, and indexed values (page parameters, page categories, ...) by Parameter and index.
package com.webtrekk.webtrekksdk;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackingParameter {

    public enum Parameter {
        ACTION_NAME,
        ADVERTISEMENT,
        ADVERTISEMENT_ACTION,
        CURRENCY,
        ECOM,
        INTERN_SEARCH,
        PAGE,
        PAGE_CAT,
        PRODUCT,
        PRODUCT_CAT,
        PRODUCT_COST,
        PRODUCT_COUNT,
        PRODUCT_STATUS,
        SESSION
    }

    private final Map<Parameter, String> values = new EnumMap<>(Parameter.class);
    private final Map<Parameter, Map<String, String>> indexed = new EnumMap<>(Parameter.class);

    public TrackingParameter add(Parameter key, String value) {
        values.put(key, value);
        return this;
    }

    public TrackingParameter add(Parameter key, String index, String value) {
        indexed(key).put(index, value);
        return this;
    }

    /** The page parameters by index; the map is live. */
    public Map<String, String> getPageParameter() {
        return indexed(Parameter.PAGE);
    }

    /** The page categories by index; the map is live. */
    public Map<String, String> getPageCategories() {
        return indexed(Parameter.PAGE_CAT);
    }

    private Map<String, String> indexed(Parameter key) {
        Map<String, String> map = indexed.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            indexed.put(key, map);
        }
        return map;
    }

    /** A copy of the plain values and the non-empty indexed values. */
    public TrackingParameter copy() {
        TrackingParameter copy = new TrackingParameter();
        copy.values.putAll(values);
        for (Map.Entry<Parameter, Map<String, String>> entry : indexed.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                copy.indexed.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
        }
        return copy;
    }

    @Override
    public String toString() {
        return "TrackingParameter{" + values + ", " + indexed + "}";
    }
}
