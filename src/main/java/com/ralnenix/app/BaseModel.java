/*
 * Gives subclasses field-based equals, hashCode and toString through Commons Lang reflection
 * builders, so each field of a subclass takes part without code in that subclass.
 */
package com.ralnenix.app;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class BaseModel {

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof BaseModel) {
      return org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, obj);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
  }
}
