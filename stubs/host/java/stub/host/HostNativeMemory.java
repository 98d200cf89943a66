package stub.host;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The host's stand-in for the image pipeline's native memory library (a JVM has no device's native
 * libraries): each chunk is a Java byte array under a handle, so downloaded images reach the decoder.
 */
@Implements(NativeMemoryChunk.class)
public class HostNativeMemory {
    private static final Map<Long, byte[]> CHUNKS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static long nativeAllocate(int size) {
        long handle = NEXT.getAndIncrement() << 32;
        CHUNKS.put(handle, new byte[size]);
        return handle;
    }

    @Implementation
    protected static void nativeFree(long address) {
        CHUNKS.remove(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(chunk(address), (int) address, array, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(array, offset, chunk(address), (int) address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long dest, long src, int count) {
        System.arraycopy(chunk(src), (int) src, chunk(dest), (int) dest, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return chunk(address)[(int) address];
    }

    /** An address is a chunk's handle (high bits) plus an offset into it (low bits). */
    private static byte[] chunk(long address) {
        return CHUNKS.get(address & 0xFFFFFFFF00000000L);
    }
}
