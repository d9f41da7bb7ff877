// Stand-in for QuickBlox's StringifyArrayList (com.quickblox.core.helper): the list type of a QuickBlox user's tags.
package com.quickblox.core.helper;

import java.util.ArrayList;
import java.util.Collection;

public class StringifyArrayList<E> extends ArrayList<E> {

    public StringifyArrayList() {
    }

    public StringifyArrayList(Collection<? extends E> items) {
        super(items);
    }
}
