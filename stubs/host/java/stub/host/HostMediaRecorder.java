package stub.host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Host stand-in for the phone's recorder behind android.media.MediaRecorder: stop() writes what was
 * recorded since start() to the output path, in the output format set: AMR-NB (its header, a
 * 12.2 kbit/s frame per 20 ms), else MPEG-4, or 3GPP by its brand (ftyp, moov with mvhd, mdat at the
 * set video and audio bit rates). It hears and sees nothing, so the media data is silent. Used through
 * @Config(shadows = HostMediaRecorder.class).
 */
@Implements(MediaRecorder.class)
public class HostMediaRecorder extends ShadowMediaRecorder {
    private long started;

    @Implementation
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void stop() {
        super.stop();
        long ms = SystemClock.uptimeMillis() - started;
        if (getOutputPath() == null) return;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(getOutputPath()))) {
            if (getOutputFormat() == MediaRecorder.OutputFormat.AMR_NB) {
                out.writeBytes("#!AMR\n");
                for (long t = 0; t < ms; t += 20) {
                    out.write(0x3c);
                    out.write(new byte[31]);
                }
                return;
            }
            out.writeInt(24);
            out.writeBytes("ftyp");
            out.writeBytes(getOutputFormat() == MediaRecorder.OutputFormat.THREE_GPP ? "3gp4" : "mp42");
            out.writeInt(0);
            out.writeBytes("isommp42");
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]); // version, flags, creation and modification time
            out.writeInt(1000); // time scale: ms
            out.writeInt((int) ms);
            out.writeInt(0x10000); // rate 1.0
            out.writeShort(0x100); // volume 1.0
            out.write(new byte[10]);
            for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) out.writeInt(m);
            out.write(new byte[24]);
            out.writeInt(1); // next track id
            byte[] media = new byte[(int) ((getVideoEncodingBitRate() + (long) getAudioEncodingBitRate()) * ms / 8000)];
            out.writeInt(8 + media.length);
            out.writeBytes("mdat");
            out.write(media);
        } catch (IOException e) {
            throw new IllegalStateException("recorder could not write " + getOutputPath(), e);
        }
    }
}
