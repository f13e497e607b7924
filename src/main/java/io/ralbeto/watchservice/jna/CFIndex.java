package io.ralbeto.watchservice.jna;

import com.sun.jna.NativeLong;

/**
 * Extension of NativeLong to represent a CFIndex used in Core Foundation.
 */
public class CFIndex extends NativeLong {
  private static final long serialVersionUID = 0L;

  /**
   * Widens the int to the native long size; every int value fits, so nothing is lost.
   */
  public static CFIndex valueOf(int i) {
    CFIndex idx = new CFIndex();
    idx.setValue(i);
    return idx;
  }
}
