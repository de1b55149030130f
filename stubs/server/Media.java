/*
 * Stand-in for the media the IPTV panel, the image hosts and Firebase Storage would serve: the stand-in server
 * (StandInServer) makes every body here, in memory, so that no binary media is committed. A stream is a short WAV
 * tone (8 kHz mono 16-bit), a logo/poster/flag a small one-colour PNG, the update APK a small zip.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    static final int SAMPLE_RATE = 8000;

    private Media() {
    }

    /** A RIFF/WAVE file: a sine tone of the given frequency, 8 kHz mono 16-bit PCM, with short fades. */
    static byte[] wavTone(int seconds, int frequency) {
        int samples = SAMPLE_RATE * seconds;
        int dataBytes = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataBytes);
        ascii(out, "RIFF");
        le32(out, 36 + dataBytes);
        ascii(out, "WAVE");
        ascii(out, "fmt ");
        le32(out, 16);
        le16(out, 1);                  // PCM
        le16(out, 1);                  // mono
        le32(out, SAMPLE_RATE);
        le32(out, SAMPLE_RATE * 2);    // byte rate
        le16(out, 2);                  // block align
        le16(out, 16);                 // bits per sample
        ascii(out, "data");
        le32(out, dataBytes);
        int fade = SAMPLE_RATE / 50;
        for (int i = 0; i < samples; i++) {
            double gain = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            int v = (int) Math.round(Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 12000 * gain);
            le16(out, v);
        }
        return out.toByteArray();
    }

    /** A size x size PNG (8-bit RGB) in one colour, with a darker frame. */
    static byte[] png(int size, int rgb) {
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);              // filter: none
            for (int x = 0; x < size; x++) {
                boolean frame = x < 3 || y < 3 || x >= size - 3 || y >= size - 3;
                raw.write(frame ? r / 2 : r);
                raw.write(frame ? g / 2 : g);
                raw.write(frame ? b / 2 : b);
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
            deflater.write(raw.toByteArray());
            deflater.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            be32(header, size);
            be32(header, size);
            header.write(8);           // bit depth
            header.write(2);           // colour type: RGB
            header.write(0);
            header.write(0);
            header.write(0);
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A small zip in the place of the update APK; it names the version it stands for. */
    static byte[] apk(long versionCode, String versionName) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<!-- stand-in update package, not an installable APK -->\n"
                    + "<manifest package=\"com.dream_tv_active_project.appname\" android:versionCode=\"" + versionCode
                    + "\" android:versionName=\"" + versionName + "\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("versionCode=" + versionCode + "\nversionName=" + versionName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        be32(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        be32(out, (int) crc.getValue());
    }

    private static void ascii(ByteArrayOutputStream out, String text) {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        le16(out, v & 0xffff);
        le16(out, (v >>> 16) & 0xffff);
    }

    private static void be32(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }
}
