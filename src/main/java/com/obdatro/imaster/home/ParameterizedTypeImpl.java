/*
 * Run-time ParameterizedType that pairs a raw class with type arguments and never has an owner
 * type; equals accepts any ParameterizedType, so code that needs a full generic type as a value
 * can pass it.
 */
package com.obdatro.imaster.home;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A generic type built at run time (e.g. List&lt;E&gt; for a given element class), so Gson can
 * parse into it although erased generics cannot name the element type.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null array becomes empty, so toString prints just the raw class name.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A copy, so callers cannot change this type's arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType other = (ParameterizedType) o;
        // The other type must also have a null owner, since this one never has one.
        return raw.equals(other.getRawType()) && other.getOwnerType() == null
                && Arrays.equals(args, other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(args) ^ raw.hashCode();
    }

    @Override
    public String toString() {
        // Example: List with String gives java.util.List<java.lang.String>.
        StringBuilder sb = new StringBuilder(raw.getName());
        if (args.length > 0) {
            sb.append('<');
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(args[i].getTypeName());
            }
            sb.append('>');
        }
        return sb.toString();
    }
}
