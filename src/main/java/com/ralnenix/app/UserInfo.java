package com.ralnenix.app;

import androidx.annotation.Keep;

/** POJO to encapsulate basic user infos **/
@Keep
public class UserInfo extends BaseModel {
  /**
   * Equality, hash code and text form of these counts come from BaseModel's reflection-based
   * methods.
   */
  public String name;
  public int basketCount;
  public int wishlistCount;
}
