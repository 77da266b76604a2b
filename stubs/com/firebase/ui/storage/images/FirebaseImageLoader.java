// Stand-in for FirebaseUI's FirebaseImageLoader: a Glide 3 StreamModelLoader that streams the file
// of a StorageReference from the Firebase Storage stand-in.
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.google.firebase.storage.StorageReference;

import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements StreamModelLoader<StorageReference> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final StorageReference reference, int width, int height) {
        return new DataFetcher<InputStream>() {
            private InputStream stream;

            @Override
            public InputStream loadData(Priority priority) throws IOException {
                stream = reference.openStream();
                return stream;
            }

            @Override
            public void cleanup() {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException ignored) {
                    // Nothing is left to release.
                }
            }

            @Override
            public String getId() {
                return reference.getPath();
            }

            // Cancelling does nothing in this stub, whereas FirebaseUI's fetcher cancels its
            // running download task.
            @Override
            public void cancel() {
            }
        };
    }
}
