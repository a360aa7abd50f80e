package standin;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the Android host's pipes under Robolectric. Robolectric makes a pipe of a plain
 * file, whose reader sees the end of the stream once it has read what was written; a device link
 * needs a reader that waits. This shadow makes each pipe a FIFO, and a descriptor that crossed a
 * Parcel opens the FIFO again while the original is still open, as the kernel's duplicate of a
 * descriptor would.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowFifoPipe extends ShadowParcelFileDescriptor {

    private static final Map<Integer, File> fifosInTransit = new ConcurrentHashMap<>();

    private File fifo;

    @Implementation
    protected static ParcelFileDescriptor[] createPipe() throws IOException {
        File fifo = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("fifo").toFile(),
                UUID.randomUUID().toString());
        try {
            if (new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor() != 0) {
                throw new IOException("mkfifo failed for " + fifo);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        ParcelFileDescriptor[] pipe = {
                ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_WRITE),
                ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_WRITE)};
        for (ParcelFileDescriptor end : pipe) {
            ((ShadowFifoPipe) Shadow.extract(end)).fifo = fifo;
        }
        return pipe;
    }

    @Implementation
    @Override
    protected void writeToParcel(Parcel out, int flags) {
        int start = out.dataPosition();
        super.writeToParcel(out, flags);
        int end = out.dataPosition();
        out.setDataPosition(start);
        fifosInTransit.put(out.readInt(), fifo);
        out.setDataPosition(end);
    }

    @Implementation
    @Override
    protected FileDescriptor getFileDescriptor() {
        int id = ReflectionHelpers.getField(this, "lazyFileId");
        try {
            return super.getFileDescriptor();
        } catch (RuntimeException e) {
            if (id == 0 || !fifosInTransit.containsKey(id)) {
                throw e;
            }
            try {
                fifo = fifosInTransit.get(id);
                RandomAccessFile again = new RandomAccessFile(fifo, "rw");
                ReflectionHelpers.setField(this, "file", again);
                return again.getFD();
            } catch (IOException io) {
                throw new IllegalStateException(io);
            }
        }
    }
}
