package com.evtanix.component.wtauth.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** D2, I6: the trading accounts' store keeps its file encrypted and reads back what it wrote; nothing stored reads as empty. */
@RunWith(RobolectricTestRunner.class)
public class StorageImpTest {

    @Test
    public void storeEncryptsOnDiskAndReadsBack() throws Exception {
        StorageImp storage = new StorageImp();
        assertEquals("", storage.readStr("wt_accounts_test"));
        storage.write("wt_accounts_test", "[{\"account\":\"10001\"}]");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wt_accounts_test");
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains("10001"));
        assertEquals("[{\"account\":\"10001\"}]", new StorageImp().readStr("wt_accounts_test"));
    }
}
