/*
 * Splits an item list into pages of itemsPerPage and writes the current page's items into a slot
 * iterator. previous and next move one page within bounds, while page sets any value without a
 * check.
 */
package com.tankonyako.apis.invs;

import lombok.Getter;
import lombok.Setter;

public class Pagination {
    private ClickableItem[] items = new ClickableItem[0];
    @Setter
    private int itemsPerPage;
    @Getter
    private int page;

    public void setItems(ClickableItem... items) {
        this.items = items;
    }

    public Pagination page(int page) {
        this.page = page;
        return this;
    }

    public boolean isLast() {
        // With 10 per page and 25 items, page 2 is last because 3 times 10 reaches 25; an empty
        // list makes page 0 last.
        return (page + 1) * itemsPerPage >= items.length;
    }

    public Pagination previous() {
        if (page > 0) {
            page--;
        }
        return this;
    }

    public Pagination next() {
        if (!isLast()) {
            page++;
        }
        return this;
    }

    /**
     * Puts the items of the current page into the iterator, one slot after another.
     */
    public Pagination addToIterator(SlotIterator iterator) {
        // Stops at the end of the list, so a partial last page fills only its first slots and a
        // page past the end adds nothing.
        for (int i = page * itemsPerPage; i < Math.min(items.length, (page + 1) * itemsPerPage); i++) {
            iterator.set(items[i]).next();
        }
        return this;
    }
}
