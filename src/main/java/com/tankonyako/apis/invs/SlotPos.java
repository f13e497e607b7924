/*
 * Immutable zero-based row and column of a menu slot, built through of.
 */
package com.tankonyako.apis.invs;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor(staticName = "of")
public class SlotPos {
    private final int row;
    private final int column;
}
