package com.ixdato.safekeyboard.jsonparse.interfaces;

/** A node of the key layout model; its parent supplies inherited attributes. */
public interface INode {
    INode getParent();
}
