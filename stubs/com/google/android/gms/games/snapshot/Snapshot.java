/* Stand-in for Google Play games' Snapshot: an opened save game and its contents, which
 * Snapshots.commitAndClose keeps. */
package com.google.android.gms.games.snapshot;

import java.io.IOException;
import java.util.Arrays;

public class Snapshot {
    final String name;
    private final Contents contents;

    Snapshot(String name, byte[] data) {
        this.name = name;
        this.contents = new Contents(data);
    }

    public Contents getSnapshotContents() {
        return contents;
    }

    public static class Contents {
        byte[] data;

        Contents(byte[] data) {
            this.data = data;
        }

        public boolean writeBytes(byte[] content) {
            data = Arrays.copyOf(content, content.length);
            return true;
        }

        public byte[] readFully() throws IOException {
            return Arrays.copyOf(data, data.length);
        }
    }
}
