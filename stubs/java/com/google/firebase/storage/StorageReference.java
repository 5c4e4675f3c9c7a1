// Stand-in for Cloud Storage for Firebase's reference (see FirebaseStorage): a file or folder.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public String getName() {
        return file.getName();
    }

    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        File[] files = file.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile()) items.add(new StorageReference(f));
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    /**
     * The copied length comes back as Task<Long>, where the real call returns a FileDownloadTask;
     * a missing object fails with FileNotFoundException here, not StorageException.
     */
    public Task<Long> getFile(File destination) {
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + file));
        }
        try {
            Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(destination.length());
    }
}
