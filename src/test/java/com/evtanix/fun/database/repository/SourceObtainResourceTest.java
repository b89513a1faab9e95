/*
 * Checks that a SourceObtainResource whose only source yields nothing still publishes the locally
 * loaded list, marked as an error. The anonymous resource always asks to fetch, loads from a
 * MutableLiveData that already holds one code, and returns null from fetchRemote. The added source
 * returns null from both search calls. Observing getResult forever drives the resource, and the
 * last recorded result must carry the error state, the message and the local list.
 */
package com.evtanix.fun.database.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtanix.fun.database.source.Source;
import com.evtanix.fun.database.vo.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local data is shown with the error when no source gives a response. */
@RunWith(RobolectricTestRunner.class)
public class SourceObtainResourceTest {

    @Test
    public void sourceWithoutResponseGivesTheLocalDataWithTheError() {
        // Created with a value, so an observer of loadFromDb gets the one-code list as soon as it
        // attaches, with no later setValue needed.
        final MutableLiveData<List<String>> local = new MutableLiveData<>(Collections.singletonList("600000"));
        SourceObtainResource<List<String>> resource = new SourceObtainResource<List<String>>() {
            @Override
            public void saveCallResult(List<String> item) {
            }

            @Override
            public boolean shouldFetch(List<String> data) {
                // Always true, so the fetch path is taken even though local data exists; the test
                // is about what the resource emits when that fetch gives nothing.
                return true;
            }

            @Override
            public LiveData<List<String>> loadFromDb() {
                return local;
            }

            @Override
            public LiveData<Result<List<String>>> fetchRemote(Source<List<String>> source) {
                // Null rather than a LiveData that never emits, so no remote result can reach the
                // resource.
                return null;
            }

            @Override
            public boolean isAcceptable(List<String> response, Source source) {
                return true;
            }
        };
        resource.addSource(new Source<List<String>>() {
            @Override
            public String getSourceName() {
                return "none";
            }

            @Override
            public LiveData<Result<List<String>>> searchAsync(String s) {
                return null;
            }

            @Override
            public Result<List<String>> search(String s) {
                return null;
            }
        });
        List<Result<List<String>>> results = new ArrayList<>();

        // Every emitted result is kept in order. Only the last one is checked, so the test does
        // not depend on how many results come before it.
        resource.getResult().observeForever(results::add);

        // If nothing was emitted at all, get(-1) throws, which fails the test as well.
        Result<List<String>> last = results.get(results.size() - 1);
        assertTrue(Result.isError(last));
        assertEquals("response is empty", last.message);
        assertEquals(Collections.singletonList("600000"), last.data);
    }
}
