/*
 * Immutable value for a product's basket state, meaning whether it was added and how many items,
 * with field-based equals, hashCode and toString.
 */
package de.telrelin.mobile.presentation.model;

public final class BasketProductViewData {
    public final boolean isAdded;
    public final int numberOfItems;

    public BasketProductViewData(boolean isAdded, int numberOfItems) {
        this.isAdded = isAdded;
        this.numberOfItems = numberOfItems;
    }

    public final int getNumberOfItems() {
        return this.numberOfItems;
    }

    public final boolean isAdded() {
        return this.isAdded;
    }

    @Override
    public boolean equals(Object other) {
        // Two objects are equal when they are the same instance or when both fields match.
        if (this != other) {
            if (other instanceof BasketProductViewData) {
                BasketProductViewData data = (BasketProductViewData) other;
                if (this.isAdded == data.isAdded && this.numberOfItems == data.numberOfItems) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The byte step reduces to isAdded ? 1 : 0, so the hash is that flag times 31 plus the
        // count; added with 3 items gives 1*31+3 = 34.
        byte addedHash = this.isAdded ? (byte) 1 : 0;
        return (addedHash != 0 ? 1 : addedHash) * 31 + this.numberOfItems;
    }

    @Override
    public String toString() {
        return "BasketProductViewData(isAdded=" + this.isAdded + ", numberOfItems=" + this.numberOfItems + ")";
    }
}
