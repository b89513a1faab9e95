/*
 * Static entry point that gives code outside this package the key-value and file storage
 * singletons.
 */
package com.obdatro.basics.storage;

public class Storage {

    public static KVService kv() {
        return KVService.getInstance();
    }

    private Storage() {
    }

    public static FileService file() {
        return FileService.getInstance();
    }
}
