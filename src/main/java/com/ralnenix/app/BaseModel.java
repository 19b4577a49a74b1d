package com.ralnenix.app;

import org.apache.commons.lang3.builder.i;
import org.apache.commons.lang3.builder.k;

public abstract class BaseModel {

  @Override
  public boolean equals(Object obj) {
    // Any other BaseModel instance is compared field by field, so different subclasses may still
    // be checked against each other.
    if (obj instanceof BaseModel) {
      return org.apache.commons.lang3.builder.c.B(this, obj);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is derived reflectively from the same fields, keeping it consistent with equals.
    return org.apache.commons.lang3.builder.e.x(this);
  }

  @Override
  public String toString() {
    return i.f(this, k.C);
  }
}
