package com.ixdato.safekeyboard.fix;

import java.util.ArrayList;
import java.util.Collection;

/**
 * ArrayList whose clone() is typed and copies the list (elements are shared).
 */
public class CloneableArrayList<E> extends ArrayList<E> implements Cloneable {

    public CloneableArrayList() {
        super();
    }

    public CloneableArrayList(Collection<? extends E> c) {
        super(c);
    }

    @SuppressWarnings("unchecked")
    @Override
    public CloneableArrayList<E> clone() {
        return (CloneableArrayList<E>) super.clone();
    }
}
