/*
 * Lazily created singleton that resolves file names inside the application's download-videos
 * directory.
 */
package app.base.storage;

import com.zenrevo.casttotv.tvcasting.Streaming_Application;

import java.io.File;

/**
 * Singleton class for managing storage directory paths
 */
public class StorageDirectory {

    public static StorageDirectory instance;
    public File directory = null;

    public StorageDirectory() {
        // The static field is read once, so a later change to
        // Streaming_Application.downloadVideosDir is not seen by an existing instance.
        directory = Streaming_Application.downloadVideosDir;
    }

    public static StorageDirectory getInstance() {
        if (instance == null) {
            instance = new StorageDirectory();
        }
        return instance;
    }

    public File getFile(String name) {
        return new File(directory, name);
    }

}
