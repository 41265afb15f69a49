/*
 * Holds the app's custom permission name as a string constant.
 */
package com.ixnevex.cloud.webtv.huancui;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixnevex.cloud.webtv.huancui.permission.C2D_MESSAGE";
  }
}
