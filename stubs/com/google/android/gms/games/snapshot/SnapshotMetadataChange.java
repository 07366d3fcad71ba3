/* Stand-in for Google Play games' SnapshotMetadataChange: the metadata is not kept. */
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    public static final class Builder {
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
