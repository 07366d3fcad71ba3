/* Stand-in for Google Play games' saved games: snapshot bytes are kept in memory, so an open returns
 * what the last commit wrote. A test's own call to commitFromOtherDevice makes the next open of that
 * name a conflict between the kept bytes and the other device's. */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public class Snapshots {
    private final Map<String, byte[]> committed = new HashMap<String, byte[]>();
    private final Map<String, byte[]> otherDevice = new HashMap<String, byte[]>();

    public interface OpenSnapshotResult {
        Status getStatus();

        Snapshot getSnapshot();

        String getConflictId();
    }

    public synchronized void commitFromOtherDevice(String name, byte[] data) {
        otherDevice.put(name, data);
    }

    /**
     * A name never committed opens empty.
     */
    public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfNotFound) {
        byte[] data = committed.containsKey(name) ? committed.get(name) : new byte[0];
        int status = otherDevice.containsKey(name) ? GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT : 0;
        return result(status, new Snapshot(name, data), name);
    }

    /**
     * The given snapshot wins: the other device's bytes are dropped.
     */
    public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        otherDevice.remove(conflictId);
        committed.put(snapshot.name, snapshot.getSnapshotContents().data);
        return result(0, snapshot, null);
    }

    public synchronized void commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        committed.put(snapshot.name, snapshot.getSnapshotContents().data);
    }

    /**
     * Keeps the committed bytes; nothing else is held open here.
     */
    public synchronized void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    private static PendingResult<OpenSnapshotResult> result(final int status, final Snapshot snapshot, final String conflictId) {
        return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult() {
            public Status getStatus() {
                return new Status(status);
            }

            public Snapshot getSnapshot() {
                return snapshot;
            }

            public String getConflictId() {
                return conflictId;
            }
        });
    }
}
