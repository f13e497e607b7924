package com.tankonyako.apis.invs;

/**
 * Walks the slots of the contents from a start slot, left to right, then on to the next row.
 */
public class SlotIterator {
    /**
     * The only walking order.
     */
    public enum Type {
        HORIZONTAL
    }

    private final InventoryContents contents;
    private int row;
    private int column;

    public SlotIterator(InventoryContents contents, int row, int column) {
        this.contents = contents;
        this.row = row;
        this.column = column;
    }

    public SlotIterator set(ClickableItem item) {
        contents.set(SlotPos.of(row, column), item);
        return this;
    }

    /**
     * Wraps at the width, e.g. width 9 column 8 goes to row plus 1, column 0; rows are not bounded
     * here.
     */
    public SlotIterator next() {
        if (++column >= contents.getWidth()) {
            column = 0;
            row++;
        }
        return this;
    }
}
