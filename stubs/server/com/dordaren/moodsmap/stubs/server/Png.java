// Test stand-in helper for the backend and upload stand-ins: writes small RGBA PNG images (map frames, avatars,
// seed pictures) and reads the width and height of an uploaded PNG, JPEG or GIF.
package com.dordaren.moodsmap.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
    private Png() {
    }

    /** Encodes w x h pixels given as ARGB ints, row by row. */
    static byte[] encode(int w, int h, int[] argb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0); // filter: none
                    for (int x = 0; x < w; x++) {
                        int c = argb[y * w + x];
                        z.write(c >> 16 & 255);
                        z.write(c >> 8 & 255);
                        z.write(c & 255);
                        z.write(c >>> 24);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 6, 0, 0, 0}); // 8 bit, RGBA
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A picture of one colour with a lighter diagonal band, so pictures of different colours tell apart. */
    static byte[] picture(int w, int h, int rgb) {
        int[] px = new int[w * h];
        int light = 0xFF000000 | (((rgb >> 16 & 255) + 255) / 2 << 16) | (((rgb >> 8 & 255) + 255) / 2 << 8) | ((rgb & 255) + 255) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                px[y * w + x] = Math.abs(x - y) < w / 6 ? light : 0xFF000000 | rgb;
            }
        }
        return encode(w, h, px);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** {width, height} of a PNG, JPEG or GIF image, or null for anything else. */
    static int[] size(byte[] b) {
        if (b.length > 24 && (b[0] & 255) == 137 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{int32(b, 16), int32(b, 20)};
        }
        if (b.length > 10 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return new int[]{(b[6] & 255) | (b[7] & 255) << 8, (b[8] & 255) | (b[9] & 255) << 8};
        }
        if (b.length > 4 && (b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length) {
                if ((b[i] & 255) != 0xFF) {
                    i++;
                    continue;
                }
                int m = b[i + 1] & 255;
                if (m == 0xFF) {
                    i++;
                    continue;
                }
                int len = (b[i + 2] & 255) << 8 | (b[i + 3] & 255);
                // SOF0..SOF15 except DHT (C4), JPG (C8) and DAC (CC) carry the frame size
                if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
                    return new int[]{(b[i + 7] & 255) << 8 | (b[i + 8] & 255), (b[i + 5] & 255) << 8 | (b[i + 6] & 255)};
                }
                i += 2 + len;
            }
        }
        return null;
    }

    private static int int32(byte[] b, int i) {
        return (b[i] & 255) << 24 | (b[i + 1] & 255) << 16 | (b[i + 2] & 255) << 8 | (b[i + 3] & 255);
    }
}
