/*
 * Holds this app's custom permission names as string constants, so code can refer to them by
 * field.
 */
package com.ixnevex.cloud.webtv.yunshang;

public final class Manifest {
   public static final class permission {
      public static final String MIPUSH_RECEIVE = "com.ixnevex.cloud.webtv.huancui.permission.MIPUSH_RECEIVE";
      public static final String C2D_MESSAGE = "com.ixnevex.cloud.webtv.huancui.permission.C2D_MESSAGE";
   }
}
