/*
 * Uses the QueueManagement singleton to check three things: register and addClient hand out
 * distinct instance ids; ids map back to their clients; and a duplicate id joins its client to the
 * first id's client list until it is removed.
 */
package com.evtanix.lib.communication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** I7: instance ids route answers back to their clients, duplicates included. */
@RunWith(RobolectricTestRunner.class)
public class QueueManagementTest {

    private final QueueManagement queue = QueueManagement.getInstance();

    @Before
    public void setUp() {
        // The singleton's registrations outlive each test, so they are released before every test.
        queue.releaseAll();
    }

    @Test
    public void aClientKeepsItsIdUntilRemoved() {
        ITCPClient a = struct -> { };
        ITCPClient b = struct -> { };
        int idA = queue.register(a);
        int idB = queue.addClient(b);
        assertNotEquals(idA, idB);
        assertEquals(idA, queue.getInstanceId(a));
        assertEquals(a, queue.getClients(idA).get(0));

        queue.removeClient(a);
        assertNull(queue.getClients(idA));
        // Only b remains registered after a is removed.
        assertEquals(1, queue.size());
    }

    @Test
    public void duplicateRequestsShareTheAnswer() {
        ITCPClient sent = struct -> { };
        ITCPClient dropped = struct -> { };
        int sentId = queue.register(sent);
        int droppedId = queue.register(dropped);
        // Links droppedId to sentId, so the client list for sentId holds both clients and an
        // answer reaches both.
        queue.putDuplicateId(sentId, droppedId);

        Vector<ITCPClient> clients = queue.getClients(sentId);
        assertEquals(2, clients.size());
        assertTrue(clients.contains(dropped));

        // Removing the duplicate id takes its client back out of the shared list.
        queue.remove(droppedId);
        assertEquals(1, queue.getClients(sentId).size());
    }
}
